/*
 * Stand-in for the AdScope AMPS splash ad (see xyz.adscope.amps.AMPSSDK): there is no ad network here, so every
 * load reports on the main thread that no ad is available.
 */
package xyz.adscope.amps.ad.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;
import xyz.adscope.amps.common.AMPSError;
import xyz.adscope.amps.config.AMPSRequestParameters;

public class AMPSSplashAd {
    private final AMPSSplashLoadEventListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public AMPSSplashAd(Context context, AMPSRequestParameters parameters, AMPSSplashLoadEventListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        handler.post(() -> listener.onAmpsAdFailed(new AMPSError(204, "no ad available")));
    }

    public void show(ViewGroup container) {
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
