/*
 * Stand-in for the AdScope AMPS ad SDK (not served by any registry here): a plain stand-in that lets the app's
 * ad code run. Initialisation succeeds at once for a non-empty app id and fails without one; no ad is ever available
 * (see ad/splash/AMPSSplashAd).
 */
package xyz.adscope.amps;

import android.content.Context;
import xyz.adscope.amps.common.AMPSEnum;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.init.AMPSInitConfig;
import xyz.adscope.amps.init.inter.IAMPSInitCallback;

public final class AMPSSDK {
    private static volatile AMPSEnum.AMPSSDKInitStatus status = AMPSEnum.AMPSSDKInitStatus.AMPSAdSDKInitStatusNone;

    private AMPSSDK() {
    }

    public static void init(Context context, AMPSInitConfig config, IAMPSInitCallback callback) {
        if (config.appId == null || config.appId.isEmpty()) {
            status = AMPSEnum.AMPSSDKInitStatus.AMPSAdSDKInitStatusFail;
            if (callback != null) callback.failCallback(new AMPSError(1001, "app id is empty"));
            return;
        }
        status = AMPSEnum.AMPSSDKInitStatus.AMPSAdSDKInitStatusSuccess;
        if (callback != null) callback.successCallback();
    }

    public static AMPSEnum.AMPSSDKInitStatus sdkInitStatus() {
        return status;
    }
}
