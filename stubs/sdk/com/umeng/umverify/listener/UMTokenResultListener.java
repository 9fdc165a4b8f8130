/*
 * Stand-in for the Umeng U-Verify carrier one-click sign-in SDK (not served by any registry here): the listener
 * that receives the SDK's JSON result ({"code": "...", "msg": "...", "token": "..."}).
 */
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
