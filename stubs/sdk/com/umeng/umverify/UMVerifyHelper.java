/*
 * Stand-in for the Umeng U-Verify carrier one-click sign-in SDK (not served by any registry here). A device here
 * has no SIM card, so the carrier can never supply the phone number: getLoginToken always answers code 600007
 * ("no SIM card") through onTokenFailed and no authorisation page is shown.
 */
package com.umeng.umverify;

import android.content.Context;
import com.umeng.umverify.listener.UMTokenResultListener;
import org.json.JSONException;
import org.json.JSONObject;

public final class UMVerifyHelper {
    private final UMTokenResultListener listener;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void getLoginToken(Context context, int timeoutMillis) {
        JSONObject ret = new JSONObject();
        try {
            ret.put("code", "600007");
            ret.put("msg", "未检测到sim卡");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onTokenFailed(ret.toString());
    }

    public void quitLoginPage() {
    }
}
