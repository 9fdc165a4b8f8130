/*
 * Stand-in for the AdScope AMPS ad SDK (not served by any registry here): a plain stand-in that lets the app's
 * ad code run. Initialisation succeeds at once; no ad is ever available (see ad/splash/AMPSSplashAd).
 */
package xyz.adscope.amps;

import android.content.Context;
import xyz.adscope.amps.common.AMPSEnum;
import xyz.adscope.amps.init.AMPSInitConfig;
import xyz.adscope.amps.init.inter.IAMPSInitCallback;

public final class AMPSSDK {
    private static volatile AMPSEnum.AMPSSDKInitStatus status = AMPSEnum.AMPSSDKInitStatus.AMPSAdSDKInitStatusNone;

    private AMPSSDK() {
    }

    public static void init(Context context, AMPSInitConfig config, IAMPSInitCallback callback) {
        status = AMPSEnum.AMPSSDKInitStatus.AMPSAdSDKInitStatusSuccess;
        if (callback != null) callback.successCallback();
    }

    public static AMPSEnum.AMPSSDKInitStatus sdkInitStatus() {
        return status;
    }
}
