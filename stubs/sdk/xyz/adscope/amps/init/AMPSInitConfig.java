/* Stand-in for the AdScope AMPS ad SDK's init settings (see xyz.adscope.amps.AMPSSDK). */
package xyz.adscope.amps.init;

import xyz.adscope.amps.config.AMPSPrivacyConfig;

public class AMPSInitConfig {
    public final String appId;
    final String appName;

    private AMPSInitConfig(Builder b) {
        appId = b.appId;
        appName = b.appName;
    }

    public static class Builder {
        private String appId;
        private String appName;
        private AMPSPrivacyConfig privacyConfig;
        private boolean debugLog;

        public Builder setAppId(String appId) { this.appId = appId; return this; }
        public Builder setAppName(String appName) { this.appName = appName; return this; }
        public Builder openDebugLog(boolean open) { this.debugLog = open; return this; }
        public Builder setAMPSPrivacyConfig(AMPSPrivacyConfig config) { this.privacyConfig = config; return this; }
        public AMPSInitConfig build() { return new AMPSInitConfig(this); }
    }
}
