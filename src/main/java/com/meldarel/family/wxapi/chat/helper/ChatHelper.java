/*
 * Holds no state of its own. It only forwards results to the permission package's singleton, so
 * both class names reach the one callback stored there.
 */
package com.meldarel.family.wxapi.chat.helper;

/**
 * The chat screen's name for wxapi.chat.permission.ChatHelper: its permission results go to the same helper.
 */
public class ChatHelper {
    private static final ChatHelper instance = new ChatHelper();

    public static ChatHelper getInstance() {
        return instance;
    }

    public void onPermissionsResult(String[] permissions, int[] grantResults) {
        com.meldarel.family.wxapi.chat.permission.ChatHelper.getInstance().handlePermissions(permissions, grantResults);
    }
}
