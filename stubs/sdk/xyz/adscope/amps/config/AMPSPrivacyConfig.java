/* Stand-in for the AdScope AMPS ad SDK's privacy switches (see xyz.adscope.amps.AMPSSDK); each allows by default. */
package xyz.adscope.amps.config;

public abstract class AMPSPrivacyConfig {
    public boolean isCanUsePhoneState() { return true; }
    public boolean isCanUseWifiState() { return true; }
    public boolean isCanUseWriteExternal() { return true; }
    public boolean isCanUseShakeAd() { return true; }
    public boolean isSupportPersonalized() { return true; }
    public boolean isCanUseAndroidId() { return true; }
    public boolean isCanUseAppList() { return true; }
    public boolean isCanUseIP() { return true; }
    public boolean isCanUseLocation() { return true; }
    public boolean isCanUseMacAddress() { return true; }
    public boolean isCanUseOaid() { return true; }
    public boolean isCanUseRecordAudio() { return true; }
    public boolean isCanUseSimOperator() { return true; }
}
