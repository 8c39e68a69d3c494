/*
 * Reads and writes the signed-in user's details as string preferences through SpUtils, except the
 * password, which stays in a static field. Setters return this so that calls can be chained, and
 * every getter returns an empty string when nothing is stored.
 */
package com.meldarel.family.helper;

import com.melbetro.library.util.SpUtils;

public class UserPrefs {

    private static volatile UserPrefs instance;

    /** Kept in memory only, so the raw password never reaches the preferences file. */
    private static String password = "";

    public static UserPrefs getInstance() {
        if (instance == null) {
            instance = new UserPrefs();
        }
        return instance;
    }

    public UserPrefs setPassword(String password) {
        UserPrefs.password = password;
        // A copy that an earlier version stored is dropped.
        SpUtils.putString("password", null);
        return this;
    }

    public UserPrefs setPhone(String phone) {
        SpUtils.putString("phone", phone);
        return this;
    }

    public String getPassword() {
        // Returns an empty string until setPassword runs in this process; nothing restores the
        // password after a restart.
        return password;
    }

    public String getPhone() {
        return SpUtils.getString("phone", "");
    }


    /** 已弃用，使用setGenId */
    @Deprecated
    public UserPrefs setGenIdLegacy(String genId) {
        // The legacy pair and setGenId/getGenId use the same gen_id key, so each of them sees what
        // the others wrote.
        SpUtils.putString("gen_id", genId);
        return this;
    }

    /** 已弃用，使用getGenId */
    @Deprecated
    public String getGenIdLegacy() {
        return SpUtils.getString("gen_id", "");
    }

    public UserPrefs setGenId(String genId) {
        SpUtils.putString("gen_id", genId);
        return this;
    }

    public String getGenId() {
        return SpUtils.getString("gen_id", "");
    }


    /**
     * Token, userIcon, username and userAdmin have static getters but instance setters. Both sides
     * spell each key the same way, including the capital T of Token.
     */
    public static String getToken() {
        return SpUtils.getString("Token", "");
    }

    public static String getUserIcon() {
        return SpUtils.getString("userIcon", "");
    }

    public static String getUsername() {
        return SpUtils.getString("username", "");
    }

    /**
     * A static reader of the same gen_id key, usable without calling getInstance.
     */
    public static String getStoredGenId() {
        return SpUtils.getString("gen_id", "");
    }

    public UserPrefs setToken(String token) {
        SpUtils.putString("Token", token);
        return this;
    }

    public UserPrefs setUserIcon(String icon) {
        SpUtils.putString("userIcon", icon);
        return this;
    }

    public UserPrefs setUsername(String username) {
        SpUtils.putString("username", username);
        return this;
    }
    public UserPrefs setUserAdmin(String userAdmin) {
        SpUtils.putString("userAdmin", userAdmin);
        return this;
    }
    public static String getUserAdmin() {
        return SpUtils.getString("userAdmin", "");
    }
}
