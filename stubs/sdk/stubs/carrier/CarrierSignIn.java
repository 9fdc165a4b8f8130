/*
 * Stand-in for the carrier one-click sign-in SDK that OneClickLoginManager calls (no such SDK is served here).
 * This device has no carrier number, so every token request answers NO_NUMBER and no carrier page is shown.
 */
package stubs.carrier;

import android.content.Context;

public final class CarrierSignIn {
    public static final int NO_NUMBER = 1;
    public static final int CANCELLED = 2;

    public interface Callback {
        void onToken(String token);

        void onFailure(int reason, String message);
    }

    private CarrierSignIn() {
    }

    public static void requestToken(Context context, Callback callback) {
        callback.onFailure(NO_NUMBER, "本机没有可用的运营商号码");
    }
}
