/* Stand-in for the AdScope AMPS ad SDK's splash listener (see xyz.adscope.amps.AMPSSDK). */
package xyz.adscope.amps.ad.splash;

import xyz.adscope.amps.common.AMPSError;

public interface AMPSSplashLoadEventListener {
    void onAmpsAdLoaded();

    void onAmpsAdFailed(AMPSError error);

    void onAmpsAdDismiss();

    void onAmpsAdShow();

    void onAmpsAdClicked();
}
