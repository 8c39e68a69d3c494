// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor (com.franmontiel.persistentcookiejar), written from this app's callers.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.Cookie;

/**
 * Keeps cookies in the "CookiePersistence" SharedPreferences, one entry per cookie.
 */
public class SharedPrefsCookiePersistor {
    private final SharedPreferences sharedPreferences;

    public SharedPrefsCookiePersistor(Context context) {
        sharedPreferences = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Object value : sharedPreferences.getAll().values()) {
            // Each value is the tab-separated form saveAll writes; the library instead stores a
            // hex-encoded serialized cookie and skips entries it cannot decode, where a malformed
            // entry here throws.
            String[] f = ((String) value).split("\t", -1);
            Cookie.Builder builder = new Cookie.Builder().name(f[0]).value(f[1]).expiresAt(Long.parseLong(f[2])).path(f[4]);
            if (Boolean.parseBoolean(f[7])) builder.hostOnlyDomain(f[3]);
            else builder.domain(f[3]);
            if (Boolean.parseBoolean(f[5])) builder.secure();
            if (Boolean.parseBoolean(f[6])) builder.httpOnly();
            cookies.add(builder.build());
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie c : cookies) {
            editor.putString(createCookieKey(c), c.name() + "\t" + c.value() + "\t" + c.expiresAt() + "\t" + c.domain()
                    + "\t" + c.path() + "\t" + c.secure() + "\t" + c.httpOnly() + "\t" + c.hostOnly());
        }
        editor.apply();
    }

    private static String createCookieKey(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        for (Cookie c : cookies) editor.remove(createCookieKey(c));
        editor.apply();
    }
}
