/*
 * Drives the home shell, the update flow, the session handling and the account screens under
 * Robolectric against the test backend, with one test per job. Screens are built through open,
 * which records each controller so closeScreens can tear them down after every test, and the
 * backend's published version is reset there too. Navigation is checked by draining
 * started-activity intents with next and matching the target class or action; only screens a test
 * must then use are built from the matched intent. Asynchronous replies are awaited with waitFor,
 * settle, or idling the main looper after a click, so assertions see the state those replies
 * leave.
 */
package com.meldarel.family;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.meldarel.family.helper.UserPrefs;
import com.meldarel.family.ui.activity.AddFragmentActivity;
import com.meldarel.family.ui.activity.ApplyListActivity;
import com.meldarel.family.ui.activity.EditInfoActivity;
import com.meldarel.family.ui.activity.EditTextActivity;
import com.meldarel.family.ui.activity.FamilyMoneyChangActivity;
import com.meldarel.family.ui.activity.FamilyTreeListActivity;
import com.meldarel.family.ui.activity.FamilyTreeManagerActivity;
import com.meldarel.family.ui.activity.InviteListActivity;
import com.meldarel.family.ui.activity.LoginActivity;
import com.meldarel.family.ui.activity.MainActivity;
import com.meldarel.family.ui.activity.MemorialHallActivity;
import com.meldarel.family.ui.activity.MyInfoActivity;
import com.meldarel.family.ui.activity.SetPasswordActivity;
import com.meldarel.family.ui.activity.SplashActivity;
import com.meldarel.family.ui.fragment.SettingFragment;
import com.meldarel.family.ui.weight.tab.CommonTabLayout;
import com.melbetro.library.ZoarManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J1–J12: the home shell, the update, the session and the account screens. */
public class ShellAccountJobsTest extends AppTest {

    /**
     * Every controller built by open, in order, so the teardown can reach screens a test never
     * closed itself.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    /** Screens left open would keep hearing EventBus events in the next test. */
    @After
    public void closeScreens() {
        // A failure while tearing down one screen is swallowed so the remaining screens still get
        // destroyed.
        for (ActivityController<?> c : opened) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
            }
        }
        // Puts the backend back to version 1 with no notes and an empty package, so an update
        // prompt set up by one test cannot appear in the next.
        backend.setVersion(1, "1.0", "", new byte[0]);
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent);
        opened.add(c);
        // setup takes the activity through its creation and resume steps, so views and listeners
        // exist when the test touches them.
        return c.setup().get();
    }

    /** The launcher's way in: SplashActivity opens MainActivity. */
    private MainActivity launch() {
        // The same intent a launcher would fire for the app's package.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.meldarel.family");
        open(SplashActivity.class, launcher);
        // MainActivity is built from the intent the splash actually started, so any extras the
        // splash adds reach it.
        return open(MainActivity.class, next(MainActivity.class));
    }

    /** The next activity started for this class (earlier ones, like the battery settings page, are skipped). */
    private static Intent next(Class<?> type) {
        // Only explicit intents can match; implicit ones without a component, such as ACTION_VIEW
        // or settings pages, are passed over.
        return next(i -> i.getComponent() != null && i.getComponent().getClassName().equals(type.getName()));
    }

    private static Intent next(Predicate<Intent> match) {
        // A one-slot array lets the lambda hand its match back out, since a local variable
        // captured by a lambda cannot be reassigned.
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent i;
            // getNextStartedActivity removes each intent as it returns it, so non-matching intents
            // drained here are gone for later next calls; returning false once the queue is empty
            // makes waitFor poll again.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (match.test(i)) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Runs the main looper for a while, so that replies that show nothing have come back. */
    private static void settle() {
        // The deadline is fixed before polling, so the wait lasts about 1.5 seconds however often
        // the condition is checked.
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    private static void click(Activity a, int id) {
        // Idling the main looper after the click runs whatever the click posted before the
        // caller's next assertion.
        onScreen(a.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void type(Activity a, int id, String text) {
        onScreen((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** A text on the settings tab (other tabs use the same ids). */
    private static String settingText(MainActivity main, int id) {
        // The first SettingFragment found is used; if the settings tab has not been added yet, the
        // lookup fails with an AssertionError instead of a NullPointerException.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) {
                return ((TextView) f.getView().findViewById(id)).getText().toString();
            }
        }
        throw new AssertionError("settings tab not shown");
    }

    private static void waitToast(String text) {
        // Only the latest toast is compared, so an earlier toast with the same text that is still
        // the latest satisfies the wait immediately.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static AlertDialog waitDialog(String message) {
        AlertDialog[] d = new AlertDialog[1];
        waitFor(() -> {
            d[0] = ShadowAlertDialog.getLatestAlertDialog();
            // The dialog must still be showing and carry exactly this message; a dismissed or
            // different latest dialog keeps the wait going, and a null message compares as the
            // text "null".
            return d[0] != null && d[0].isShowing() && message.equals(String.valueOf(shadowOf(d[0]).getMessage()));
        });
        return d[0];
    }


    /**
     * No-op callback for chat logins whose outcome the test does not wait on.
     */
    private static final EMCallBack QUIET = new EMCallBack() {
        public void onSuccess() { }
        public void onError(int code, String error) { }
        public void onProgress(int progress, String status) { }
    };

    @SuppressWarnings("unchecked")
    private static Set<Integer> badges(CommonTabLayout tabs) throws Exception {
        // Reads the tab layout's private badges field by reflection; it holds the indices of
        // badged tabs, and a renamed field fails here with NoSuchFieldException.
        java.lang.reflect.Field f = CommonTabLayout.class.getDeclaredField("badges");
        f.setAccessible(true);
        return (Set<Integer>) f.get(tabs);
    }

    // ------------------------------------------------------------------ J1 home and unread badge

    @Test
    public void homeBadgesTheSettingsTabForUnreadChat() throws Exception {
        String phone = newAccount("pw1234");
        signIn(phone, "pw1234");
        String me = new UserPrefs().getGenId();
        MainActivity main = launch();
        CommonTabLayout tabs = main.findViewById(R.id.common_tab_layout);
        // Five tabs; index 4 is the settings tab used throughout these tests.
        assertEquals(5, tabs.getChildCount());
        onScreen(tabs.getChildAt(4)).performClick();
        assertFalse(badges(tabs).contains(4));
        assertEquals("好友", settingText(main, R.id.eiv_message_list));

        // A friend writes while this device is away from chat; the message arrives when it signs in again.
        EMClient chat = EMClient.getInstance();
        // The device's chat session is swapped to the friend and back, so the message from the
        // friend is waiting when this user logs in again.
        chat.logout(true);
        chat.login("friend", "x", QUIET);
        chat.chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", me));
        chat.logout(true);
        chat.login(me, "pw1234", QUIET);
        // The wait ends once the settings tab (index 4) carries a badge; the row below then shows
        // a count of 1.
        waitFor(() -> {
            try {
                return badges(tabs).contains(4);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals("好友 (1)", settingText(main, R.id.eiv_message_list));
    }

    // ------------------------------------------------------------------ J2 pending invitation

    @Test
    public void pendingInvitationPromptOpensInviteList() throws Exception {
        String admin = newAccount("pw1234"), invited = newAccount("pw1234");
        // The inviter is set up entirely through the app server API, using the token and genId
        // returned by its login.
        JSONObject a = api("", "user/userLogin", "mode", "phone", "username", admin, "password", "pw1234").getJSONObject("data");
        String t = a.getString("token"), g = a.getString("genId");
        // Builds a family, reads its id and the root member, adds a father member, and invites the
        // second phone to take that member's place.
        api(t, "family/createFamily", "genId", g, "name", "李氏家谱", "type", "1", "addr", "广东省广州市");
        String fid = api(t, "family/selFamily", "genId", g).getJSONArray("data").getJSONObject(0).getString("familyId");
        String root = api(t, "tree/selectFamilyUserData", "genId", g, "familyId", fid, "coreId", g)
                .getJSONObject("data").getString("memberId");
        api(t, "tree/addRela", "genId", g, "coreId", root, "familyId", fid, "memberName", "李父", "call", "父亲",
                "rela", "fq", "sex", "0");
        String father = api(t, "tree/selectFamilyUserData", "genId", g, "familyId", fid, "coreId", g)
                .getJSONObject("data").getJSONObject("father").getString("memberId");
        // statusCode 1 is what the server returns for an accepted invitation.
        assertEquals(1, api(t, "tree/inviteJoin", "genId", g, "memberId", father, "familyId", fid, "name", "李父",
                "code", "+86", "phone", invited).getIntValue("statusCode"));

        signIn(invited, "pw1234");
        launch();
        // The invited account sees a prompt on launch because the pending invitation exists on the
        // server.
        AlertDialog prompt = waitDialog("您有家族邀请或申请需要处理是否进入");
        onScreen(prompt.getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent list = next(InviteListActivity.class);
        // The invite list receives one pending item in its msg1 extra.
        assertEquals(1, list.getParcelableArrayListExtra("msg1").size());
    }

    // ------------------------------------------------------------------ J3 update check

    @Test
    public void newerServerVersionAsksToUpdate() {
        launch();
        // An absent prompt cannot be awaited, so the looper runs for a fixed time before checking
        // that no dialog appeared.
        settle();
        assertNull("same version: no prompt", ShadowAlertDialog.getLatestAlertDialog());

        // Version 2 is newer than the installed version 1, so the next launch must ask.
        backend.setVersion(2, "2.0", "发现新版本2.0", new byte[]{1});
        launch();
        AlertDialog ask = waitDialog("发现新版本2.0");
        assertEquals("提示", shadowOf(ask).getTitle().toString());
        onScreen(ask.getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(ApkService.class.getName(), service.getComponent().getClassName());
        // The download service is handed the package URL ending in /app/version/apk.
        assertTrue(service.getStringExtra("msg1").endsWith("/app/version/apk"));
    }

    // ------------------------------------------------------------------ J4 download and install

    @Test
    public void apkServiceDownloadsAndOpensInstaller() throws Exception {
        // Arbitrary bytes; the downloaded file is later compared with them byte for byte.
        byte[] apk = "PK-family-2.0".getBytes("UTF-8");
        backend.setVersion(2, "2.0", "发现新版本2.0", apk);
        // The download is written to family.apk in external storage, so that directory has to
        // exist first.
        Environment.getExternalStorageDirectory().mkdirs();
        MainActivity main = launch();
        onScreen(waitDialog("发现新版本2.0").getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();

        // startCommand(0, 1) delivers the start intent with no flags and start id 1, which begins
        // the download.
        ServiceController<ApkService> service = Robolectric.buildService(ApkService.class, start).create().startCommand(0, 1);
        NotificationManager nm = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals("版本升级", shadowOf(nm).getAllNotifications().get(0).extras.getCharSequence("android.title").toString());

        // Not yet allowed to install: the settings page comes first, then the installer.
        Intent allow = next(i -> Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(i.getAction()));
        // Install permission is granted before the settings page reports RESULT_OK, so the app can
        // move on to the installer.
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(allow, Activity.RESULT_OK, null);
        Intent install = next(i -> Intent.ACTION_VIEW.equals(i.getAction()));
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The file on disk must equal the bytes the backend served.
        assertArrayEquals(apk, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "family.apk").toPath()));

        service.destroy();
        // Destroying the service must also remove its download notification.
        assertEquals("the download notice is taken down", 0, shadowOf(nm).getAllNotifications().size());
    }

    // ------------------------------------------------------------------ J5 expired login

    @Test
    public void expiredLoginAsksToLogInAgain() throws Exception {
        String phone = newAccount("pw1234");
        signIn(phone, "pw1234");
        // The backend invalidates this phone's login, so the session check on launch reports an
        // expired login.
        backend.expireLogins(phone);
        launch();
        onScreen(waitDialog("登录过期，请重新登录").getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Confirming the prompt opens the login screen with msg1 set to 1 and clears both the
        // stored genId and the chat session.
        assertEquals(1, next(LoginActivity.class).getIntExtra("msg1", 0));
        assertEquals("", new UserPrefs().getGenId());
        assertNull(EMClient.getInstance().getCurrentUser());

        // Signed in on another device: the home closes and the login screen opens.
        MainActivity kicked = open(MainActivity.class, new Intent().putExtra("kicked_by_another_device", true));
        // The kicked_by_another_device extra alone makes the home screen finish as soon as it is
        // set up.
        assertTrue(kicked.isFinishing());
        next(LoginActivity.class);
    }

    // ------------------------------------------------------------------ J6 log in

    @Test
    public void loginFromSettingsTab() throws Exception {
        String phone = newAccount("secret1");
        MainActivity main = launch();
        // Tab 4 is the settings tab; its login row opens the login screen.
        onScreen(((CommonTabLayout) main.findViewById(R.id.common_tab_layout)).getChildAt(4)).performClick();
        click(main, R.id.rl_login);
        LoginActivity login = open(LoginActivity.class, next(LoginActivity.class));
        Button bt = login.findViewById(R.id.bt_login);
        EditText phoneField = login.findViewById(R.id.text_input_phone);
        // Flag set from the receiver, because the lambda-like callback cannot assign a local
        // variable.
        boolean[] broadcast = new boolean[1];
        LocalBroadcastManager.getInstance(login).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context c, Intent i) { broadcast[0] = true; }
        }, new IntentFilter("com.family.login"));

        // The login button stays off until both fields hold text; "1380" then fails the phone
        // format check on click.
        type(login, R.id.text_input_phone, "1380");
        assertFalse("empty password: button off", bt.isClickable());
        type(login, R.id.text_input_password, "secret1");
        assertTrue(bt.isClickable());
        click(login, R.id.bt_login);
        assertEquals("手机号格式错误", String.valueOf(phoneField.getError()));

        type(login, R.id.text_input_phone, phone);
        type(login, R.id.text_input_password, "wrong");
        // Each retry waits over a second before clicking, and every later attempt in this test
        // does the same.
        Thread.sleep(1100);
        click(login, R.id.bt_login);
        waitToast("账号或密码错误");
        assertFalse(login.isFinishing());

        // The app server accepts, the chat server refuses.
        type(login, R.id.text_input_password, "secret1");
        // With another user already logged into chat, the app's own chat login fails even though
        // the app server accepts the password.
        EMClient.getInstance().login("someone", "x", QUIET);
        Thread.sleep(1100);
        click(login, R.id.bt_login);
        waitToast("聊天登录异常");
        assertFalse(login.isFinishing());

        // Freeing the chat session lets the next attempt succeed on both servers.
        EMClient.getInstance().logout(true);
        Thread.sleep(1100);
        click(login, R.id.bt_login);
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        UserPrefs prefs = new UserPrefs();
        assertEquals(phone, prefs.getPhone());
        assertEquals("secret1", prefs.getPassword());
        // The stored values are checked for the plain password, so the password must be kept in
        // some other form than the typed text.
        assertFalse("no raw password in the preferences file",
                ZoarManager.getDefault().getSharedPreferences().getAll().containsValue("secret1"));
        assertFalse(UserPrefs.getToken().isEmpty());
        assertEquals(prefs.getGenId(), EMClient.getInstance().getCurrentUser());
        // Neither the password nor the token is written to the device log.
        for (ShadowLog.LogItem line : ShadowLog.getLogs())
            assertFalse(line.msg, line.msg.contains("secret1") || line.msg.contains(UserPrefs.getToken()));
        // A successful login sends a local broadcast with the com.family.login action.
        assertTrue(broadcast[0]);
        // MainActivity heard LoginEvent: the settings header now shows the user.
        waitFor(() -> settingText(main, R.id.tv_user_id).equals("ID: " + prefs.getGenId()));
        // After the login event, the settings tab shows the personal info row with the phone as
        // the name.
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_my_info).getVisibility());
        assertEquals(phone, settingText(main, R.id.tv_name));
    }

    /** A login made on another tab shows on the settings tab, whose view the pager kept. */
    @Test
    public void settingsTabShowsALoginMadeOnAnotherTab() throws Exception {
        String phone = newAccount("pw1234");
        MainActivity main = launch();
        CommonTabLayout tabs = main.findViewById(R.id.common_tab_layout);
        // The settings tab is shown and then left for tab 3 before signing in, so the login
        // happens while its view is off screen.
        onScreen(tabs.getChildAt(4)).performClick();
        onScreen(tabs.getChildAt(3)).performClick();
        signIn(phone, "pw1234");
        onScreen(tabs.getChildAt(4)).performClick();
        waitFor(() -> settingText(main, R.id.tv_name).equals(phone));
        onScreen(main.findViewById(R.id.rl_my_info));
        // The login row is hidden once the kept settings view updates.
        assertFalse(main.findViewById(R.id.rl_login).isShown());
    }

    // ------------------------------------------------------------------ J7 register

    @Test
    public void registerWithSmsCaptcha() throws Exception {
        // A number not created through newAccount, so registration starts from nothing.
        String phone = "13912340001";
        LoginActivity login = open(LoginActivity.class, new Intent());
        ((ViewPager) login.findViewById(R.id.view_pager)).setCurrentItem(1);
        // Idling lets the pager finish switching to the register page before its views are used.
        shadowOf(Looper.getMainLooper()).idle();
        Button captchaButton = login.findViewById(R.id.bt_get_captcha);

        // "139" is too short, so the captcha request is refused with a phone format error.
        type(login, R.id.et_phone, "139");
        click(login, R.id.bt_get_captcha);
        assertEquals("手机号格式错误", String.valueOf(((EditText) login.findViewById(R.id.et_phone)).getError()));

        type(login, R.id.et_phone, phone);
        click(login, R.id.bt_get_captcha);
        // The countdown starts at 59 seconds, and the button stays unclickable while it runs.
        waitFor(() -> captchaButton.getText().toString().equals("59秒后重发"));
        assertFalse(captchaButton.isClickable());

        // Registering with captcha and password empty is refused before any request is sent.
        click(login, R.id.bt_register);
        assertEquals("验证码和密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_password, "newpw1");
        type(login, R.id.et_captcha, "x1");
        click(login, R.id.bt_register);
        waitToast("验证码错误或已过期");

        // The backend keeps the last code it sent to each phone, so the test can type the right
        // one.
        type(login, R.id.et_captcha, backend.lastCaptcha(phone));
        click(login, R.id.bt_register);
        waitToast("注册成功，请登录");
        // Successful registration returns the pager to page 0 with the phone filled into the login
        // field.
        assertEquals(0, ((ViewPager) login.findViewById(R.id.view_pager)).getCurrentItem());
        assertEquals(phone, text(login, R.id.text_input_phone));

        // The server now holds the account: logging in with it works.
        Button bt = login.findViewById(R.id.bt_login);
        // No password is typed here; the test expects the fields left after registration to be
        // enough to log in.
        onScreen(bt).performClick();
        waitFor(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ J8 forgotten password

    @Test
    public void forgottenPasswordIsResetBySms() throws Exception {
        String phone = newAccount("old123");
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.text_input_phone, phone);
        click(login, R.id.tv_forget_password);
        SetPasswordActivity reset = open(SetPasswordActivity.class, next(SetPasswordActivity.class));
        // The phone typed on the login screen is carried to the reset screen.
        assertEquals(phone, text(reset, R.id.et_phone));

        click(reset, R.id.bt_get_captcha);
        waitToast("验证码已发送");
        waitFor(() -> text(reset, R.id.bt_get_captcha).equals("59秒后重发"));
        type(reset, R.id.et_password, "new456");
        type(reset, R.id.et_captcha, "x1");
        click(reset, R.id.bt_submit);
        waitToast("验证码错误或已过期");
        assertFalse(reset.isFinishing());
        // The password is typed again with the right captcha before submitting.
        type(reset, R.id.et_captcha, backend.lastCaptcha(phone));
        type(reset, R.id.et_password, "new456");
        click(reset, R.id.bt_submit);
        waitFor(reset::isFinishing);
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());

        // The new password must now be accepted by the server.
        signIn(phone, "new456");
        assertEquals(phone, new UserPrefs().getPhone());
    }

    // ------------------------------------------------------------------ J9 log out

    @Test
    public void logoutForgetsTheUser() throws Exception {
        String phone = newAccount("pw1234");
        // Marks the account as an app administrator so the logout is seen to clear that role as
        // well.
        backend.setAppAdmin(phone);
        signIn(phone, "pw1234");
        assertEquals("admin", UserPrefs.getUserAdmin());
        MyInfoActivity info = open(MyInfoActivity.class, new Intent());
        click(info, R.id.bt_logout);
        Intent again = next(LoginActivity.class);
        // Logout opens the login screen with msg1 set to 1.
        assertEquals(1, again.getIntExtra("msg1", 0));
        UserPrefs prefs = new UserPrefs();
        // Concatenating the four values equals "" only when every one of them is empty.
        assertEquals("", prefs.getPhone() + prefs.getGenId() + prefs.getPassword() + UserPrefs.getToken());
        assertEquals("name and avatar", "", UserPrefs.getUsername() + UserPrefs.getUserIcon());
        // A freshly built login screen must not see administrator rights after logout.
        assertFalse("no admin menu after logout", open(LoginActivity.class, new Intent()).isAdmin());
        assertNull(EMClient.getInstance().getCurrentUser());

        // Logging in again from there returns to the home screen.
        LoginActivity login = open(LoginActivity.class, again);
        // Logging in from the intent that logout produced returns to the home screen below.
        type(login, R.id.text_input_phone, phone);
        type(login, R.id.text_input_password, "pw1234");
        click(login, R.id.bt_login);
        waitFor(login::isFinishing);
        next(MainActivity.class);
    }

    // ------------------------------------------------------------------ J10 my profile, J11 edit it

    @Test
    public void myProfileShowsAndEditsTheServerRecord() throws Exception {
        String phone = newAccount("pw1234");
        signIn(phone, "pw1234");
        String me = new UserPrefs().getGenId();
        MainActivity main = launch();
        onScreen(((CommonTabLayout) main.findViewById(R.id.common_tab_layout)).getChildAt(4)).performClick();
        waitFor(() -> settingText(main, R.id.tv_name).equals(phone));
        click(main, R.id.rl_my_info);
        MyInfoActivity info = open(MyInfoActivity.class, next(MyInfoActivity.class));
        // The profile screen fills from the server, so the wait ends when the user id arrives.
        waitFor(() -> text(info, R.id.tv_user_id).equals("ID: " + me));
        assertEquals(phone, text(info, R.id.tv_name));
        // A new account starts with 0 family currency and the male sex.
        assertEquals("0家族币", text(info, R.id.tv_family_currency));
        assertEquals("男", text(info, R.id.tv_sex));

        click(info, R.id.tv_next);
        EditInfoActivity edit = open(EditInfoActivity.class, next(EditInfoActivity.class));
        // The name goes through EditTextActivity, which refuses an empty one.
        click(edit, R.id.ll_name);
        Intent nameIntent = next(EditTextActivity.class);
        EditTextActivity nameScreen = open(EditTextActivity.class, nameIntent);
        assertEquals(phone, text(nameScreen, R.id.et_name));
        type(nameScreen, R.id.et_name, "");
        click(nameScreen, R.id.tv_next);
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        type(nameScreen, R.id.et_name, "李明");
        click(nameScreen, R.id.tv_next);
        assertTrue(nameScreen.isFinishing());
        // The name screen's result is delivered to the edit screen as if it had returned normally.
        shadowOf(edit).receiveResult(nameIntent, Activity.RESULT_OK, shadowOf(nameScreen).getResultIntent());
        assertEquals("李明", text(edit, R.id.tv_user_name));

        click(edit, R.id.ll_birthday);
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are collected in layout order: 0 is year, 1 is month, 2 is day.
        collect(picker.getWindow().getDecorView(), wheels);
        wheels.get(0).setValue(1990);
        // The month wheel counts from 0, so value 4 is shown as 05 in the date below.
        wheels.get(1).setValue(4);
        wheels.get(2).setValue(20);
        Button ok = findButton(picker.getWindow().getDecorView(), "确定");
        onScreen(ok).performClick();
        assertEquals("1990-05-20", text(edit, R.id.tv_birthday));
        click(edit, R.id.rb_woman);

        // Avatar from the gallery: refused storage permission first, then granted.
        click(edit, R.id.ll_icon);
        onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo)).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(edit).getLastRequestedPermission();
        // -1 is the denied result, given for both requested permissions.
        edit.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{-1, -1});
        waitToast("获取权限失败");
        // After real permission is granted, the same taps reach the gallery picker instead of the
        // refusal toast.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(edit.storagePermissions);
        click(edit, R.id.ll_icon);
        onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo)).performClick();
        Intent gallery = next(i -> Intent.ACTION_GET_CONTENT.equals(i.getAction()));
        // A short fake image; the uploaded avatar is later downloaded and compared with these
        // bytes.
        byte[] image = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        // The gallery answers with a content: address, as a picker does.
        Uri picked = Uri.parse("content://com.meldarel.family.fileprovider/external/face.png");
        // The content resolver serves the bytes for that address, so the app can read the picked
        // image.
        shadowOf(edit.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(image));
        shadowOf(edit).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked));

        click(edit, R.id.tv_next);
        waitFor(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> text(info, R.id.tv_name).equals("李明"));
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals("1990-05-20", text(info, R.id.tv_birthday));
        // The server record is read back over the API to confirm that the nickname and avatar were
        // saved.
        JSONObject user = api(UserPrefs.getToken(), "user/getUser", "genId", me).getJSONObject("data");
        assertEquals("李明", user.getString("nickName"));
        // The saved avatar URL ends in 0.png, which the download below must serve.
        assertTrue(user.getString("headImg"), user.getString("headImg").endsWith("0.png"));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(user.getString("headImg")).build()).execute()) {
            assertArrayEquals("the avatar loads from the uploaded file", image, r.body().bytes());
        }
    }

    /**
     * Walks the tree depth-first in layout order; a NumberPicker is taken whole and not descended
     * into, even though it is itself a ViewGroup.
     */
    private static void collect(View v, List<NumberPicker> out) {
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
    }

    /**
     * Returns the first button whose text equals the label in depth-first order, or null when none
     * matches.
     */
    private static Button findButton(View v, String label) {
        if (v instanceof Button && label.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = findButton(((ViewGroup) v).getChildAt(i), label);
                if (b != null) return b;
            }
        return null;
    }

    // ------------------------------------------------------------------ J12 settings tab rows

    @Test
    public void settingsRowsOpenTheirScreens() throws Exception {
        MainActivity main = launch();
        onScreen(((CommonTabLayout) main.findViewById(R.id.common_tab_layout)).getChildAt(4)).performClick();
        // Signed out, the personal info row is hidden and the family manager row leads to the
        // login screen.
        assertEquals(View.GONE, main.findViewById(R.id.rl_my_info).getVisibility());
        click(main, R.id.eiv_family_manager);
        next(LoginActivity.class);

        String phone = newAccount("pw1234");
        signIn(phone, "pw1234");
        waitFor(() -> main.findViewById(R.id.rl_my_info).getVisibility() == View.VISIBLE);
        // Each list row is named for the list it opens: contacts (type 1), groups (type 2).
        assertEquals("好友", settingText(main, R.id.eiv_message_list));
        assertEquals("群组", settingText(main, R.id.eiv_friend));
        // Each row gives the row id, the screen it must open, and the expected msg1 value, or null
        // to skip that check.
        Object[][] rows = {
                {R.id.rl_my_info, MyInfoActivity.class, null},
                {R.id.eiv_family_manager, FamilyTreeManagerActivity.class, null},
                {R.id.eiv_family_permission_setting, FamilyTreeListActivity.class, 0},
                {R.id.eiv_pay, FamilyMoneyChangActivity.class, null},
                {R.id.eiv_donate, FamilyTreeListActivity.class, 2},
                {R.id.eiv_message_list, AddFragmentActivity.class, 1},
                {R.id.eiv_friend, AddFragmentActivity.class, 2},
                {R.id.eiv_family_apply, ApplyListActivity.class, null},
                {R.id.eiv_memorial_hall, MemorialHallActivity.class, null}};
        for (Object[] row : rows) {
            click(main, (Integer) row[0]);
            Intent i = next((Class<?>) row[1]);
            // getIntExtra falls back to -1, so a missing msg1 fails against any expected value.
            if (row[2] != null) assertEquals(row[2], i.getIntExtra("msg1", -1));
        }
        click(main, R.id.eiv_service_email);
        // The service email row shows its address in an alert dialog and opens no screen.
        assertEquals("service@app.example", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
    }
}
