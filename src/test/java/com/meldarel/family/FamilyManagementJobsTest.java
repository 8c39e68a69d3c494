/*
 * Exercises the settings-tab screens for families, funds, donations and coins under Robolectric,
 * with one test per job plus tests for rules, branches and error paths. Two groups of helpers do
 * the work. asUser, families, family, member, genId and roles call the backend directly to set up
 * or check server state, logging each phone in once and reusing its token. fromSettings, next,
 * click and rows drive the UI: fromSettings signs in, launches MainActivity, opens the settings
 * tab and taps an item, and next builds whatever activity the last tap asked for. MainActivity is
 * kept in main so a test can tap further settings items on it.
 */
package com.meldarel.family;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.melbetro.library.dialog.LoadingDialog;
import com.meldarel.family.ui.activity.CreateFamilyActivity;
import com.meldarel.family.ui.activity.DonateActivity;
import com.meldarel.family.ui.activity.FamilyMemberListActivity;
import com.meldarel.family.ui.activity.FamilyPermissionActivity;
import com.meldarel.family.ui.activity.FamilySituationActivity;
import com.meldarel.family.ui.activity.LoginActivity;
import com.meldarel.family.ui.activity.MainActivity;
import com.meldarel.family.ui.activity.MemberDonateActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J42–J51: family management, funds, donations and coins, all reached from the settings tab. */
public class FamilyManagementJobsTest extends AppTest {

    /**
     * Every account is created with this password, because asUser logs in with it on a phone's
     * first call.
     */
    private static final String PWD = "secret1";
    /**
     * Holds one token per phone for the life of one test instance, so each phone logs in only once
     * however many backend calls a test makes.
     */
    private final Map<String, String> tokens = new HashMap<>();
    /**
     * Set by fromSettings. Later steps tap other settings items on it (j46, j49, j51,
     * serverRefusals), and j49 reads the coin counter from it.
     */
    private MainActivity main;

    @After
    public void unpaid() {
        // Runs after every test, so a test that switches the paid flag on cannot leave it on for
        // the next one.
        PayTask.setPaidForTest(false);
    }

    // ---------------------------------------------------------------- helpers

    /** Calls the backend as the owner of this phone from a second device. */
    private JSONObject asUser(String phone, String path, String... fields) throws IOException {
        // A null phone skips login entirely and sends the request with no token. Otherwise the
        // first call for a phone logs in and caches data.token.
        if (phone != null && !tokens.containsKey(phone)) {
            tokens.put(phone, api(null, "user/userLogin", "username", phone, "password", PWD)
                    .getJSONObject("data").getString("token"));
        }
        return api(phone == null ? null : tokens.get(phone), path, fields);
    }

    private JSONArray families(String phone) throws IOException {
        JSONArray a = asUser(phone, "family/selFamily").getJSONArray("data");
        // A missing data array is treated as an empty list, so size() is 0 for an account in no
        // family; j47 and j50 rely on this.
        return a == null ? new JSONArray() : a;
    }

    /** Creates a family for this phone and returns its id. */
    private String family(String phone, String name, int type) throws IOException {
        asUser(phone, "family/createFamily", "name", name, "type", String.valueOf(type), "addr", "广东省广州市");
        JSONArray a = families(phone);
        // Returns the id of the last listed family, so callers assume a newly created family is
        // listed last.
        return a.getJSONObject(a.size() - 1).getString("familyId");
    }

    /** A new account that applies to the family and is let in by its admin. */
    private String member(String admin, String familyId) throws IOException {
        String phone = newAccount(PWD);
        asUser(phone, "family/applyFamily", "familyId", familyId, "name", "王五");
        // Takes the first pending application. Callers use this only when this phone's application
        // is the only one pending.
        JSONObject apply = asUser(admin, "family/adminApply").getJSONArray("data").getJSONObject(0);
        // agree "1" admits the applicant; j50 sends "0" to refuse one.
        asUser(admin, "family/joinFamily", "joinId", apply.getString("joinId"), "familyId", familyId, "agree", "1");
        return phone;
    }

    private String genId(String phone) throws IOException {
        return asUser(phone, "user/getUser").getJSONObject("data").getString("genId");
    }

    private JSONArray roles(String phone, String familyId) throws IOException {
        return asUser(phone, "family/selRole", "familyId", familyId).getJSONArray("data");
    }

    /** Signs in through the app, starts it, opens the settings tab and taps one of its items. */
    private <T extends Activity> T fromSettings(String phone, int item) {
        // With a null phone nobody is signed in here. The loggedOut test uses this both to reach
        // LoginActivity and to reuse a sign-in made earlier.
        if (phone != null) signIn(phone, PWD);
        main = AppStartTest.launch();
        // Child 4 of the tab layout is the settings tab; the idle lets it attach before its item
        // is tapped.
        click(((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(4));
        idle();
        click(main.findViewById(item));
        // Returns whatever screen the tap started, which is LoginActivity when nobody is signed
        // in.
        return next(main);
    }

    /** Starts the screen the given one asked for. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) {
        Intent intent = nextIntent(from);
        try {
            // The class comes from the intent's component, and the same intent is passed on so its
            // extras reach the new screen; setup() takes it through create, start and resume.
            return (T) Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static String nextName(Activity from) {
        // Reads only the requested class name without building the screen, for taps whose target
        // is merely checked.
        return nextIntent(from).getComponent().getClassName();
    }

    /** The next screen started, past MainActivity's battery-optimisation request (no component). */
    private static Intent nextIntent(Activity from) {
        // Intents with no component, such as MainActivity's battery-optimisation request, are
        // skipped until a real screen request turns up.
        Intent intent = shadowOf(from).getNextStartedActivity();
        while (intent.getComponent() == null) intent = shadowOf(from).getNextStartedActivity();
        return intent;
    }

    /** A tap, then the main looper runs (ButterKnife ignores a second tap in the same frame). */
    private static void click(View v) {
        onScreen(v).performClick();
        // Running the looper after each tap lets the next tap in the same test register.
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView rows(Activity a, int count) {
        RecyclerView rv = a.findViewById(R.id.recycler_view);
        // Waits until the list holds exactly count child views. Tests also use this to wait for a
        // row to disappear after a delete.
        waitFor(() -> rv.getChildCount() == count);
        return rv;
    }

    private static String text(View row, int id) {
        return onScreen((TextView) row.findViewById(id)).getText().toString();
    }

    private static void waitToast(String text) {
        // Only the latest toast is compared, so an earlier toast with other text does not end the
        // wait.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static void confirm(String message) {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        // Checks the dialog's message before tapping its positive button, so the test confirms the
        // expected question rather than just the newest dialog.
        assertEquals(message, shadowOf(d).getMessage().toString());
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Picks WeChat (0) or Alipay (1) in the pay-mode dialog. */
    private static void payWith(int mode) {
        // The pay-mode chooser is found as the newest AlertDialog with a list view, and mode is
        // the index of the list item clicked.
        shadowOf((AlertDialog) newest(d -> d instanceof AlertDialog && ((AlertDialog) d).getListView() != null)).clickOnItem(mode);
        idle();
    }

    private static void grantPayPermissions() {
        // Grants the two permissions the payment flow asks for; donate_needsTermsAndPermissions
        // shows the toast shown when they are denied.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
    }

    /** An Alipay order the server refuses (the login expired meanwhile) shows its message and closes the loading dialog. */
    private static void refusedAlipayOrderClosesTheLoadingDialog(String phone, View item) {
        // The logins are expired on the server, so the order request after the tap is refused.
        // Resetting toasts first keeps an older identical toast from ending the wait.
        backend.expireLogins(phone);
        ShadowToast.reset();
        click(item);
        payWith(1);
        waitToast("登录过期，请重新登录");
        // The newest LoadingDialog must be closed once the refusal arrives.
        assertFalse(newest(d -> d instanceof LoadingDialog).isShowing());
    }

    private static double wallet(JSONArray families, int i) {
        return families.getJSONObject(i).getDoubleValue("wallet");
    }

    // ---------------------------------------------------------------- one test per job

    @Test
    public void j42_manageFamilies_listDeleteAdd() throws Exception {
        String me = newAccount(PWD);
        family(me, "张氏宗亲", 1);
        family(me, "李氏宗亲", 2);
        // Two families are created through the backend, so the list shows two rows and the add
        // button stays hidden.
        Activity a = fromSettings(me, R.id.eiv_family_manager);
        RecyclerView rv = rows(a, 2);
        assertEquals("张氏宗亲", text(rv.getChildAt(0), R.id.tv_family_name));
        // The second family was created with type 2, and this checks the type label shown for it.
        assertEquals("母系", text(rv.getChildAt(1), R.id.tv_type));
        assertEquals(View.GONE, a.findViewById(R.id.bt_add_Family).getVisibility());
        click(rv.getChildAt(0));
        assertEquals(FamilySituationActivity.class.getName(), nextName(a));

        // Deleting the second row leaves one family, which brings back the add button and leaves
        // only the first family on the server.
        click(rv.getChildAt(1).findViewById(R.id.tv_delete));
        confirm("是否删除该家族？");
        waitToast("已退出该家谱");
        rows(a, 1);
        waitFor(() -> a.findViewById(R.id.bt_add_Family).getVisibility() == View.VISIBLE);
        assertEquals("张氏宗亲", families(me).getJSONObject(0).getString("name"));
        assertEquals(1, families(me).size());
        click(a.findViewById(R.id.bt_add_Family));
        assertEquals(CreateFamilyActivity.class.getName(), nextName(a));
    }

    @Test
    public void j43_familySituation_showsFundAndLinks() throws Exception {
        String me = newAccount(PWD);
        String fid = family(me, "张氏宗亲", 1);
        // A 12.5 donation order is placed through the backend and marked paid, so the fund line on
        // the situation screen shows 12.5.
        asUser(me, "family/aliPayDonetion", "familyId", fid, "money", "12.5");
        backend.markPaid(backend.lastOrderId());
        Activity list = fromSettings(me, R.id.eiv_family_manager);
        click(rows(list, 1).getChildAt(0));
        Activity a = next(list);
        assertEquals("家族基金12.5元", ((TextView) a.findViewById(R.id.tv_family_money)).getText().toString());
        // The buy button only shows a toast and starts no screen.
        click(a.findViewById(R.id.tv_buy));
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.ll_member_list));
        assertEquals(FamilyMemberListActivity.class.getName(), nextName(a));
        click(a.findViewById(R.id.ll_family_member_donate));
        assertEquals(MemberDonateActivity.class.getName(), nextName(a));
    }

    @Test
    public void j44_memberList_showsEveryRegisteredMember() throws Exception {
        String me = newAccount(PWD);
        String other = member(me, family(me, "张氏宗亲", 1));
        Activity list = fromSettings(me, R.id.eiv_family_manager);
        click(rows(list, 1).getChildAt(0));
        Activity situation = next(list);
        click(situation.findViewById(R.id.ll_member_list));
        // The list shows the creator first, then the member who joined.
        RecyclerView rv = rows(next(situation), 2);
        assertEquals(me, text(rv.getChildAt(0), R.id.tv_name));
        assertEquals(other, text(rv.getChildAt(1), R.id.tv_name));
    }

    @Test
    public void j45_donationRecords_listPaidDonations() throws Exception {
        String me = newAccount(PWD);
        String fid = family(me, "张氏宗亲", 1);
        String other = member(me, fid);
        asUser(other, "family/weChatDonetion", "familyId", fid, "money", "20");
        backend.markPaid(backend.lastOrderId());
        // A second donation order of 50 is placed but never marked paid, so the records show one
        // row: the paid 20, formatted as "20.0元".
        asUser(other, "family/weChatDonetion", "familyId", fid, "money", "50"); // never paid: not listed
        Activity list = fromSettings(me, R.id.eiv_family_manager);
        click(rows(list, 1).getChildAt(0));
        Activity situation = next(list);
        click(situation.findViewById(R.id.ll_family_member_donate));
        RecyclerView rv = rows(next(situation), 1);
        assertEquals(other, text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("20.0元", text(rv.getChildAt(0), R.id.tv_money));
    }

    @Test
    public void j46_chooseFamily_modeZeroPermissions_modeTwoDonation() throws Exception {
        String me = newAccount(PWD);
        family(me, "张氏宗亲", 1);
        // The same family list opens from two settings items. From the permission item a row leads
        // to FamilyPermissionActivity, and from the donate item to DonateActivity.
        Activity perm = fromSettings(me, R.id.eiv_family_permission_setting);
        click(rows(perm, 1).getChildAt(0));
        assertEquals(FamilyPermissionActivity.class.getName(), nextName(perm));
        click(main.findViewById(R.id.eiv_donate));
        Activity donate = next(main);
        click(rows(donate, 1).getChildAt(0));
        Intent intent = nextIntent(donate);
        assertEquals(DonateActivity.class.getName(), intent.getComponent().getClassName());
        // the donation screen, once left, keeps no receiver registered
        Robolectric.buildActivity(DonateActivity.class, intent).setup().pause().stop().destroy();
        assertFalse(shadowOf(RuntimeEnvironment.getApplication())
                .hasReceiverForIntent(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")));
    }

    @Test
    public void j47_permissions_setRoleAndRemoveMember() throws Exception {
        String me = newAccount(PWD);
        String fid = family(me, "张氏宗亲", 1);
        String other = member(me, fid);
        Activity list = fromSettings(me, R.id.eiv_family_permission_setting);
        click(rows(list, 1).getChildAt(0));
        Activity a = next(list);
        RecyclerView rv = rows(a, 2);
        View row = rv.getChildAt(1);
        assertEquals(other, text(row, R.id.tv_name));
        click(row.findViewById(R.id.rb_admin));
        // Polls the backend until the second role entry reads admin; an IOException is rethrown as
        // AssertionError because the lambda cannot throw checked exceptions.
        waitFor(() -> {
            try {
                return "admin".equals(roles(me, fid).getJSONObject(1).getString("role"));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });

        click(rv.getChildAt(1).findViewById(R.id.tv_delete));
        confirm("确定要删除吗？");
        waitToast("移除成功");
        rows(a, 1);
        assertEquals(1, roles(me, fid).size());
        // The removed member's own family list is empty afterwards.
        assertEquals(0, families(other).size());
    }

    @Test
    public void j48_donate_unpaidAnswersLeaveFundEmpty_paidAnswerShowsSuccess() throws Exception {
        String me = newAccount(PWD);
        family(me, "张氏宗亲", 1);
        grantPayPermissions();
        Activity list = fromSettings(me, R.id.eiv_donate);
        click(rows(list, 1).getChildAt(0));
        DonateActivity a = next(list);
        // The donation screen offers ten amount rows: row 2 is 10.0 and row 9 is the custom-amount
        // entry.
        RecyclerView rv = rows(a, 10);
        assertEquals("10.0元", text(rv.getChildAt(2), R.id.tv_money));
        assertEquals("自定义", text(rv.getChildAt(9), R.id.tv_money));
        // This is the terms checkbox. Without it a tap on an amount only shows the agreement toast
        // (see donate_needsTermsAndPermissions).
        onScreen((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);

        // The paid flag is still off, so the first Alipay attempt ends with the cancel toast. The
        // WeChat attempt is detected only by a new order id on the backend.
        click(rv.getChildAt(2));
        payWith(1);
        waitToast("用户中途取消");
        String aliOrder = backend.lastOrderId();
        click(rv.getChildAt(2));
        payWith(0);
        waitFor(() -> !aliOrder.equals(backend.lastOrderId()));
        // Neither order was marked paid, so the family fund is still 0.
        assertEquals(0.0, wallet(families(me), 0), 0);

        click(rv.getChildAt(9));
        idle();
        Dialog pay = ShadowDialog.getLatestDialog();
        onScreen((EditText) pay.findViewById(R.id.et_money)).setText("12.5");
        // With the paid flag on, the client reports success, but the fund stays 0 until the
        // backend marks the order paid, then reads 12.5.
        PayTask.setPaidForTest(true);
        click(pay.findViewById(R.id.bt_donate));
        payWith(1);
        waitToast("支付成功");
        assertEquals(0.0, wallet(families(me), 0), 0);
        assertTrue(backend.markPaid(backend.lastOrderId()));
        assertEquals(12.5, wallet(families(me), 0), 0);
        refusedAlipayOrderClosesTheLoadingDialog(me, rv.getChildAt(2));
    }

    @Test
    public void j49_buyCoins_fourTiers_unpaidUntilMarkedPaid() throws Exception {
        String me = newAccount(PWD);
        grantPayPermissions();
        Activity a = fromSettings(me, R.id.eiv_pay);
        RecyclerView rv = rows(a, 4);
        // Four tiers, each a coin count with a price shown to one decimal.
        String[][] tiers = {{"1族币", "1.0元"}, {"10族币", "9.0元"}, {"100族币", "85.0元"}, {"1000族币", "750.0元"}};
        for (int i = 0; i < 4; i++) {
            assertEquals(tiers[i][0], text(rv.getChildAt(i), R.id.tv_family_money));
            assertEquals(tiers[i][1], text(rv.getChildAt(i), R.id.tv_money));
        }
        click(rv.getChildAt(1).findViewById(R.id.tv_buy));
        // A purchase without the terms checked only shows the agreement toast.
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        onScreen((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);

        click(rv.getChildAt(1).findViewById(R.id.tv_buy));
        payWith(1);
        waitToast("用户中途取消");
        // After the cancelled payment, money is still "0". The 10-coin order is then marked paid
        // on the server anyway.
        assertEquals("0", asUser(me, "user/getUser").getJSONObject("data").getString("money"));
        assertTrue(backend.markPaid(backend.lastOrderId()));

        PayTask.setPaidForTest(true);
        // This 1-coin purchase reports success on the client but is never marked paid. The counter
        // therefore shows 10, which comes only from the order marked paid above.
        click(rv.getChildAt(0).findViewById(R.id.tv_buy));
        payWith(1);
        waitToast("支付成功");
        TextView coins = main.findViewById(R.id.tv_family_currency);
        waitFor(() -> "10家族币".equals(coins.getText().toString()));
        refusedAlipayOrderClosesTheLoadingDialog(me, rv.getChildAt(1).findViewById(R.id.tv_buy));
    }

    @Test
    public void j50_applications_agreeAndRefuse_handledElsewhereShowsServerMessage() throws Exception {
        String me = newAccount(PWD);
        String fid = family(me, "张氏宗亲", 1);
        String first = newAccount(PWD), second = newAccount(PWD), third = newAccount(PWD);
        asUser(first, "family/applyFamily", "familyId", fid, "name", "王五");
        asUser(second, "family/applyFamily", "familyId", fid, "name", "赵六");
        asUser(third, "family/applyFamily", "familyId", fid, "name", "孙七");
        Activity a = fromSettings(me, R.id.eiv_family_apply);
        RecyclerView rv = rows(a, 3);
        // Applications are listed newest first, so the third applicant is row 0 and the first is
        // row 2.
        assertEquals("孙七 申请加入你的家族", text(rv.getChildAt(0), R.id.tv_content));
        // Consenting to row 2 admits the first applicant and refusing row 1 turns the second away.
        // Each row then shows its state and hides its buttons.
        click(rv.getChildAt(2).findViewById(R.id.tv_consent));
        waitFor(() -> rv.getChildAt(2).findViewById(R.id.tv_state).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rv.getChildAt(2).findViewById(R.id.ll_dispose).getVisibility());
        click(rv.getChildAt(1).findViewById(R.id.tv_refuse));
        waitFor(() -> rv.getChildAt(1).findViewById(R.id.tv_state).getVisibility() == View.VISIBLE);
        assertEquals(1, families(first).size());
        assertEquals(0, families(second).size());

        // The last pending application is refused through the backend while the screen still
        // offers it. Consenting then shows the server's message, leaves the buttons in place and
        // admits nobody.
        String joinId = asUser(me, "family/adminApply").getJSONArray("data").getJSONObject(0).getString("joinId");
        asUser(me, "family/joinFamily", "joinId", joinId, "familyId", fid, "agree", "0"); // on another device
        click(rv.getChildAt(0).findViewById(R.id.tv_consent));
        waitToast("该申请已处理");
        assertEquals(View.VISIBLE, rv.getChildAt(0).findViewById(R.id.ll_dispose).getVisibility());
        assertEquals(0, families(third).size());
    }

    @Test
    public void j51_termsPages_openFromDonationAndPurchase() throws Exception {
        String me = newAccount(PWD);
        family(me, "张氏宗亲", 1);
        Activity list = fromSettings(me, R.id.eiv_donate);
        click(rows(list, 1).getChildAt(0));
        Activity donate = next(list);
        click(donate.findViewById(R.id.tv_donate_protocol));
        WebView web = next(donate).findViewById(R.id.web_view);
        // The donation terms link loads asset 2.html, and the purchase terms link below loads
        // 3.html.
        assertEquals("file:///android_asset/2.html", shadowOf(web).getLastLoadedUrl());
        click(main.findViewById(R.id.eiv_pay));
        Activity buy = next(main);
        click(buy.findViewById(R.id.tv_pay_protocol));
        assertEquals("file:///android_asset/3.html", shadowOf((WebView) next(buy).findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    // ---------------------------------------------------------------- rules, branches and error paths

    @Test
    public void donate_needsTermsAndPermissions_payDialogChecksAmount() throws Exception {
        String me = newAccount(PWD);
        family(me, "张氏宗亲", 1);
        Activity list = fromSettings(me, R.id.eiv_donate);
        click(rows(list, 1).getChildAt(0));
        DonateActivity a = next(list);
        RecyclerView rv = rows(a, 10);
        click(rv.getChildAt(0));
        assertEquals("请先阅读并同意协议", ShadowToast.getTextOfLatestToast());
        onScreen((CheckBox) a.findViewById(R.id.checkbox)).setChecked(true);

        click(rv.getChildAt(0));
        // Both permissions are answered as denied (-1), using the request code the screen itself
        // asked with.
        int code = shadowOf(a).getLastRequestedPermission().requestCode;
        a.onRequestPermissionsResult(code, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE}, new int[]{-1, -1});
        idle();
        assertEquals("未获得权限，无法支付", ShadowToast.getTextOfLatestToast());

        click(rv.getChildAt(9));
        idle();
        Dialog pay = ShadowDialog.getLatestDialog();
        EditText money = pay.findViewById(R.id.et_money);
        View button = pay.findViewById(R.id.bt_donate);
        // The donate button starts disabled while the amount is empty.
        assertFalse(button.isEnabled());
        // The amount field rewrites a leading "." as "0." and keeps at most two decimals, so
        // typing 5, 6 and 7 yields "0.56".
        money.getText().insert(0, ".");
        assertEquals("0.", money.getText().toString());
        money.getText().append("5");
        money.getText().append("6");
        money.getText().append("7");
        assertEquals("0.56", money.getText().toString());
        // A single space enables the button, but tapping it only shows the enter-amount toast and
        // leaves the dialog open.
        onScreen(money).setText(" ");
        assertTrue(button.isEnabled());
        click(button);
        assertEquals("请输入金额", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isShowing());
    }

    @Test
    public void loggedOut_opensLogin_expiredLogin_showsDialog() throws Exception {
        // With nobody signed in, the family manager item opens LoginActivity.
        Activity login = fromSettings(null, R.id.eiv_family_manager);
        assertTrue(login instanceof LoginActivity);

        String me = newAccount(PWD);
        family(me, "张氏宗亲", 1);
        // The app signs in and the server then expires that login. fromSettings(null) keeps the
        // stale sign-in, so the list request gets the expiry dialog and the list stays empty.
        signIn(me, PWD);
        backend.expireLogins(me);
        Activity a = fromSettings(null, R.id.eiv_family_manager);
        waitFor(() -> "登录过期，请重新登录".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals(0, ((RecyclerView) a.findViewById(R.id.recycler_view)).getChildCount());
    }

    @Test
    public void serverRefusals_nonAdminAndRemovedMember() throws Exception {
        String admin = newAccount(PWD);
        String fid = family(admin, "张氏宗亲", 1);
        String me = member(admin, fid);
        // Here the signed-in user is an ordinary member, not the family's admin.
        Activity list = fromSettings(me, R.id.eiv_family_permission_setting);
        click(rows(list, 1).getChildAt(0));
        Activity perm = next(list);
        RecyclerView rv = rows(perm, 2);
        // The server refuses the role change: its message appears and the row returns to the user
        // role.
        click(rv.getChildAt(1).findViewById(R.id.rb_admin));
        waitToast("只有管理员可以修改权限");
        waitFor(() -> ((android.widget.RadioButton) rv.getChildAt(1).findViewById(R.id.rb_user)).isChecked());
        click(rv.getChildAt(0).findViewById(R.id.tv_delete));
        confirm("确定要删除吗？");
        // Removal is refused too, and both rows stay.
        waitToast("只有管理员可以移除成员");
        assertEquals(2, rv.getChildCount());

        click(main.findViewById(R.id.eiv_family_manager));
        Activity manager = next(main);
        click(rows(manager, 1).getChildAt(0));
        Activity situation = next(manager);
        // The admin removes this user through the backend while the situation screen is open, so
        // the next screen shows the server's not-a-member toast.
        asUser(admin, "family/delMember", "familyId", fid, "passiveGenId", genId(me));
        click(situation.findViewById(R.id.ll_family_member_donate));
        next(situation);
        waitToast("您不是该家谱成员");
    }
}
