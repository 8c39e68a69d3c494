/*
 * Checks the profile record that the app keeps on the Parse server's hxuser class for each
 * signed-in chat user. The first test signs in and polls the server until exactly one record for
 * the user's genId exists. It then renames that record directly over REST, signs out and back in,
 * and expects the app to adopt the server's nickname rather than create a second record. The
 * second test points the Parse client's static server URL at a local HTTP server that finds
 * nothing and refuses saves, and expects fetchCurrentUser to report that refusal through onError.
 */
package com.meldarel.family;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.easeui.domain.EaseUser;
import com.meldarel.family.e.ParseService;
import com.meldarel.family.f.UserPreferences;
import com.meldarel.family.helper.UserPrefs;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.CompletableFuture;

import com.sun.net.httpserver.HttpServer;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Okio;

import static org.junit.Assert.assertEquals;

/** J82: after login the app looks up the chat user's profile (ParseService through App's UserManager). */
public class ProfileLookupJobTest extends AppTest {

    /**
     * Asks the hxuser class for records whose username equals genId, passing the filter as
     * URL-encoded JSON in the where parameter, and returns the results array; the call blocks, so
     * callers poll it inside waitFor.
     */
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
                // Exactly one is required, so a duplicate record created by the login would keep
                // this wait from succeeding.
                return profiles(genId).size() == 1;
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
        // The objectId of that single record addresses the PUT below, which changes only the
        // nickname field on the server, behind the app's back.
        String id = profiles(genId).getJSONObject(0).getString("objectId");
        new OkHttpClient().newCall(new Request.Builder()
                .url(System.getProperty("family.parse.url") + "classes/hxuser/" + id)
                .put(RequestBody.create(MediaType.parse("application/json"), "{\"nickname\":\"老李\"}")).build()).execute().close();

        // Signing out and in again makes the app look up the profile a second time, now against a
        // record that already exists.
        App.getInstance().logout(false, null);
        signIn(phone, "pw1234");
        waitFor(() -> "老李".equals(UserPreferences.getInstance().getNickname()));
        // Still one record: the second login reused the existing profile instead of saving a new
        // one.
        assertEquals(1, profiles(genId).size());
    }

    /** No profile yet, and the profile server then fails to save the new one: the lookup ends with its error. */
    @Test
    public void profileThatCannotBeSavedEndsInAnError() throws Exception {
        signIn(newAccount("pw1234"), "pw1234");
        // A profile server that finds no profile and refuses the save.
        HttpServer failing = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Requests are told apart by body alone, so every path under the root gets the same
        // handler.
        failing.createContext("/", ex -> {
            // A request whose body carries the GET method override is treated as the find; every
            // other request is treated as the save.
            boolean find = Okio.buffer(Okio.source(ex.getRequestBody())).readUtf8().contains("\"_method\":\"GET\"");
            // The find gets an empty results list, so no profile exists, and the save gets code 1
            // with its message, which onError turns into "1 save failed".
            byte[] body = (find ? "{\"results\":[]}" : "{\"code\":1,\"error\":\"save failed\"}").getBytes("UTF-8");
            // 200 for the find and 400 for the save, with the exact body length so the client
            // reads the whole reply.
            ex.sendResponseHeaders(find ? 200 : 400, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        failing.start();
        // The Parse REST class keeps its base URL in a static field, so swapping it redirects
        // every Parse call in the process.
        Class<?> rest = Class.forName("com.parse.ParseRESTCommand");
        URL server = ReflectionHelpers.getStaticField(rest, "server");
        // Port 0 let the system pick a free port when the server was created; the real port is
        // read back from its bound address here.
        ReflectionHelpers.setStaticField(rest, "server", new URL("http://127.0.0.1:" + failing.getAddress().getPort() + "/parse/"));
        try {
            CompletableFuture<String> outcome = new CompletableFuture<>();
            ParseService.getInstance().fetchCurrentUser(new EMValueCallBack<EaseUser>() {
                public void onSuccess(EaseUser user) { outcome.complete(user.getUsername()); }
                // Both callbacks complete the same future with a string, so one assertEquals
                // covers both outcomes, and a success shows up as a wrong value rather than a
                // hang.
                public void onError(int code, String message) { outcome.complete(code + " " + message); }
            });
            waitFor(outcome::isDone);
            assertEquals("1 save failed", outcome.get());
        } finally {
            // Restoring the saved URL in finally keeps later tests on the real profile server even
            // when the assertion fails.
            ReflectionHelpers.setStaticField(rest, "server", server);
            failing.stop(0);
        }
    }
}
