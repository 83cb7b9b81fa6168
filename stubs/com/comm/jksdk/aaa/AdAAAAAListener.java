/* Stand-in for the ad SDK's listener. */
package com.comm.jksdk.aaa;

public interface AdAAAAAListener {
    void adSuccess(AdInfo adInfo);

    void adShow(AdInfo adInfo);

    void adClicked(AdInfo adInfo);

    void adClose(AdInfo adInfo);

    void adError(AdInfo adInfo, int errorCode, String errorMsg);
}
