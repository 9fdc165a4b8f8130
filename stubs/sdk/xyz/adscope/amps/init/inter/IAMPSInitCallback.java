/* Stand-in for the AdScope AMPS ad SDK's init callback (see xyz.adscope.amps.AMPSSDK). */
package xyz.adscope.amps.init.inter;

import xyz.adscope.amps.common.AMPSError;

public interface IAMPSInitCallback {
    void successCallback();

    void failCallback(AMPSError error);
}
