/* Stand-in for the AdScope AMPS ad SDK's enums (see xyz.adscope.amps.AMPSSDK). */
package xyz.adscope.amps.common;

public final class AMPSEnum {
    private AMPSEnum() {
    }

    public enum AMPSSDKInitStatus {
        AMPSAdSDKInitStatusNone,
        AMPSAdSDKInitStatusSuccess,
        AMPSAdSDKInitStatusFail
    }
}
