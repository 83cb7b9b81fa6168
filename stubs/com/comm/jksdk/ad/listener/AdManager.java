/* Stand-in for the ad SDK's AdManager, used only as a field type. */
package com.comm.jksdk.ad.listener;

public interface AdManager {
}
