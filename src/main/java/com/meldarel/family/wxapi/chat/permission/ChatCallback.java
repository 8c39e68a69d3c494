/*
 * onReady means every permission is held; onFailed names the first refused one.
 */
package com.meldarel.family.wxapi.chat.permission;

/**
 * Told whether the chat's runtime permissions are granted.
 */
public interface ChatCallback {
    void onReady();

    void onFailed(String errMsg);
}
