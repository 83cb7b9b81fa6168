/* Stand-in for the ad SDK's AdInfo: names the ad's position. */
package com.comm.jksdk.aaa;

public class AdInfo {
    private final String mPosition;

    AdInfo(String position) {
        mPosition = position;
    }

    @Override
    public String toString() {
        return "AdInfo{position=" + mPosition + "}";
    }
}
