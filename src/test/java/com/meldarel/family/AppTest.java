/*
 * Shared set-up for Robolectric tests of the whole app. One backend server serves the test JVM,
 * and its URLs go into system properties before each class. Every test starts from a signed-out,
 * reset state. Static helpers let tests run the main looper until a condition holds, check what a
 * user could see, walk RecyclerView rows, and act as another device through direct HTTP calls or
 * through the login screen.
 */
package com.meldarel.family;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.meldarel.family.helper.UserPrefs;
import com.meldarel.family.ui.activity.LoginActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import server.BackendServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the real Application (BaseApp, from the manifest) talks to the backend
 * replacement on a free loopback port, which the settings point at.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * It is static, so every test class in the JVM shares one server; the null check below starts
     * it only once.
     */
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() throws Exception {
        if (backend == null) {
            backend = new BackendServer();
            // 0 lets the server take any free port, and getPort reports the port it got.
            backend.start(0);
        }
        // The properties are written again for every class, even when the server is reused, and
        // before any test code runs.
        System.setProperty("family.api.url", "http://127.0.0.1:" + backend.getPort() + "/app/");
        System.setProperty("family.oss.url", "http://127.0.0.1:" + backend.getPort() + "/oss");
        System.setProperty("family.parse.url", "http://127.0.0.1:" + backend.getPort() + "/parse/");
    }

    /**
     * Each test is a new start of the app: the in-process chat service has no session yet, the chat
     * helper no contacts nor a profile lookup left waiting, no local broadcast reaches an earlier test's
     * screens, no password is kept in memory, and ButterKnife's one-tap-a-frame flag starts open.
     */
    @Before
    public void newProcess() {
        App.getInstance().logout(true, null);
        new UserPrefs().setPassword("");
        // The field name has to match the library's private static field. Clearing it makes the
        // next getInstance build a manager with no receivers.
        ReflectionHelpers.setStaticField(LocalBroadcastManager.class, "mInstance", null);
        // ButterKnife clears this flag on a click and posts a runnable that sets it again. If a
        // test ends before the looper runs that runnable, the next test's first click would be
        // ignored.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** The newest dialog shown that matches: a start-up request the expired login refuses may add its own dialog. */
    protected static Dialog newest(Predicate<Dialog> which) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        // Newest first, since the shadow lists dialogs in the order they were shown; an older
        // match wins only when no later dialog matches.
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (which.test(shown.get(i))) return shown.get(i);
        }
        throw new AssertionError("no such dialog");
    }

    /** Runs the main looper until the condition holds (network replies come back on it). */
    protected static void waitFor(BooleanSupplier condition) {
        // The ten-second limit uses wall-clock time, because replies come from real network
        // threads and not from looper time.
        long end = System.currentTimeMillis() + 10000;
        // A condition that already holds returns at once, without running the looper at all.
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // idle() runs whatever those threads have posted so far; the 20 ms sleep gives them
            // time to post more before the next check.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * What a user must see before tapping or typing: the view shown inside its window with a nonzero
     * size, once its scrolling parents have brought it into view and the screen has settled (a page
     * sliding in, a dialog opening: frames drawn for up to two seconds). Returns the view.
     */
    protected static <V extends View> V onScreen(V view) {
        Rect visible = new Rect();
        // Each round asks scrolling parents to bring the whole view into view, then checks. On
        // failure it advances the looper 50 ms and draws the window so layout and animations move
        // on. The assertion fails when the round with 2000 ms waited is reached, after 40 waits.
        for (int waited = 0; ; waited += 50) {
            // Passing true scrolls at once instead of animating.
            view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
            if (view.isShown() && view.getWidth() > 0 && view.getHeight() > 0 && view.getGlobalVisibleRect(visible)
                    && visible.width() > 0 && visible.height() > 0) return view;
            assertTrue(view + " is not on screen", waited < 2000);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            View root = view.getRootView();
            // Math.max(1, …) keeps createBitmap from rejecting a zero size while the window is not
            // yet measured. The bitmap is thrown away; only the drawing matters.
            root.draw(new Canvas(Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                    Bitmap.Config.ARGB_8888)));
        }
    }

    /** The row at this adapter position, once the list has scrolled to it as a user scrolls. */
    protected static View rowAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        // scrollToPosition only asks for a layout; idling 100 ms lets that layout run so the
        // holder exists.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position the list never laid out has no holder, including any past the end of the
        // adapter.
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }

    /** Scrolls on from position from, as a user does, until this row's view is bound again; returns that position. */
    protected static int reusedAt(RecyclerView list, View row, int from) {
        // There is no bound of its own; the loop ends at a match or when rowAt's assertion fails
        // at a position with no row.
        for (int i = from; ; i++) if (rowAt(list, i) == row) return i;
    }

    /**
     * Shared by all tests in the JVM, so every account gets a new phone: the first call gives
     * 13800000001, the twelfth 13800000012. Past 9999 the number grows by a digit.
     */
    private static int phones = 0;

    /** Registers a new account on the backend (as a second device would) and returns its phone. */
    protected static String newAccount(String password) throws IOException {
        String phone = String.format("1380000%04d", ++phones);
        // The captcha request must come first; registration then sends back the code the backend
        // recorded for this phone.
        api(null, "user/getCaptcha", "mode", "phone", "username", phone);
        api(null, "user/userRegister", "mode", "phone", "username", phone, "password", password,
                "captchaClient", backend.lastCaptcha(phone));
        return phone;
    }

    /** A call to the backend as another device would make it (token null: signed out). */
    protected static JSONObject api(String token, String path, String... fields) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        // fields alternate name and value, so the count must be even; an odd count throws on the
        // last name.
        for (int i = 0; i < fields.length; i += 2) body.add(fields[i], fields[i + 1]);
        Request.Builder request = new Request.Builder().url(System.getProperty("family.api.url") + path).post(body.build());
        if (token != null) request.header("Token", token);
        // try-with-resources closes the response after the body has been read into a string.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return JSON.parseObject(response.body().string());
        }
    }

    /** Logs in through the app's own login screen, as a user does. */
    protected static void signIn(String phone, String password) {
        // A new login screen on every call; setup() runs it through resume so its views exist.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.text_input_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.text_input_password)).setText(password);
        // Idling runs anything posted in reply to the typed text before the tap.
        shadowOf(Looper.getMainLooper()).idle();
        login.findViewById(R.id.bt_login).performClick();
        // Sign-in counts as done when the login screen finishes itself; waitFor keeps the looper
        // running so the network reply is handled.
        waitFor(login::isFinishing);
    }
}
