package com.meldarel.family;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.meldarel.family.f.UserPreferences;
import com.meldarel.family.helper.UserPrefs;

import org.junit.Test;

import java.io.IOException;
import java.net.URLEncoder;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;

/** J82: after login the app looks up the chat user's profile (ParseService through App's UserManager). */
public class ProfileLookupJobTest extends AppTest {

    private static JSONArray profiles(String genId) throws IOException {
        String url = System.getProperty("family.parse.url") + "classes/hxuser?where="
                + URLEncoder.encode("{\"username\":\"" + genId + "\"}", "UTF-8");
        String body = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute().body().string();
        return JSON.parseObject(body).getJSONArray("results");
    }

    @Test
    public void loginCreatesProfileThenKeepsItsNickname() throws Exception {
        String phone = newAccount("pw1234");
        signIn(phone, "pw1234");
        String genId = new UserPrefs().getGenId();
        waitFor(() -> {
            try {
                return profiles(genId).size() == 1;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        String id = profiles(genId).getJSONObject(0).getString("objectId");
        new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("family.parse.url") + "classes/hxuser/" + id)
                .put(RequestBody.create(MediaType.parse("application/json"), "{\"nickname\":\"老李\"}")).build()).execute().close();

        App.getInstance().logout(false, null);
        signIn(phone, "pw1234");
        waitFor(() -> "老李".equals(UserPreferences.getInstance().getNickname()));
        assertEquals(1, profiles(genId).size());
    }
}
