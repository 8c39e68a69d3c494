package com.meldarel.family.f;

import com.melbetro.library.util.SpUtils;

/**
 * Nickname and avatar of the current chat user, kept in the app's preferences file.
 */
public class UserPreferences {

    private static UserPreferences instance;

    public static synchronized UserPreferences getInstance() {
        if (instance == null) {
            instance = new UserPreferences();
        }
        return instance;
    }

    public void saveNickname(String nickname) {
        SpUtils.putString("nickname", nickname);
    }

    public String getNickname() {
        return SpUtils.getString("nickname", "");
    }

    public void saveAvatar(String avatar) {
        SpUtils.putString("avatar", avatar);
    }

    public String getAvatar() {
        return SpUtils.getString("avatar", "");
    }

    public void clearUserInfo() {
        saveNickname("");
        saveAvatar("");
    }
}
