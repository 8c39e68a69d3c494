/*
 * These Robolectric tests drive the app from its launch through the map on tab 1. On that map each
 * province is a marker, and its info window opens a list of the province's cities. A city opens
 * its families, a family opens its card, and the card's join button opens the application form.
 * families() creates four families once, each through the backend API under its own new account,
 * and keeps the first creator's phone, token and genId in static fields so later tests can act as
 * a member or read applications as the admin. The helpers build on each other: openProvince to
 * openQinghai to openCard to openApply. Each step taps a view, runs the main looper, then takes
 * the intent of the last started activity of the expected type and builds that activity from it.
 */
package com.meldarel.family;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.luck.picture.lib.config.PictureConfig;
import com.meldarel.family.data.bean.MapListBean;
import com.meldarel.family.ui.activity.ApplyToJoinActivity;
import com.meldarel.family.ui.activity.ChatActivity;
import com.meldarel.family.ui.activity.CityListActivity;
import com.meldarel.family.ui.activity.FamilyMapActivity;
import com.meldarel.family.ui.activity.LoginActivity;
import com.meldarel.family.ui.activity.MainActivity;
import com.meldarel.family.ui.activity.ProvinceListActivity;
import com.meldarel.family.ui.weight.SlideViewPager;
import com.meldarel.family.ui.weight.tab.CommonTabLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J22–J25: the family map of tab 1, a province's families by city, a family's card, applying to join. */
public class MapJobsTest extends AppTest {

    /** Phone, token and genId of the account that created 西宁马氏 (its admin and linkman). */
    private static String creatorPhone, creatorToken, creatorGenId;

    /** Families made once by other users (as from other devices), in provinces no other test uses. */
    @Before
    public void families() throws IOException {
        // creatorToken is set only below, so it doubles as a done flag: @Before runs before every
        // test, but the families are created only once per class load, and the tests then count on
        // exactly three families in 青海省 and one in 宁夏.
        if (creatorToken != null) return;
        // createFamily returns phone, token and genId in that order.
        String[] creator = createFamily("西宁马氏", "青海省西宁市城中区祠堂路1号");
        creatorPhone = creator[0];
        creatorToken = creator[1];
        creatorGenId = creator[2];
        // Two families in 西宁市 and one in 海东市 give 青海省 two cities with counts 2 and 1; 宁夏 gets one
        // family, so its marker title ends in 有1家家族, which openProvince waits for.
        createFamily("西宁韩氏", "青海省西宁市城东区祠堂路2号");
        createFamily("海东李氏", "青海省海东市乐都区祠堂路3号");
        createFamily("银川张氏", "宁夏回族自治区银川市兴庆区祠堂路4号");
    }

    /**
     * Registers a fresh account and logs in to read token and genId from the data object, then
     * creates the family with that token, which makes the new account its creator.
     */
    private static String[] createFamily(String name, String addr) throws IOException {
        String phone = newAccount("pw1234");
        // The same password is used for newAccount and for the login.
        JSONObject user = JSON.parseObject(call(null, "user/userLogin", "username", phone, "password", "pw1234"))
                .getJSONObject("data");
        call(user.getString("token"), "family/createFamily", "name", name, "type", "1", "addr", addr);
        return new String[]{phone, user.getString("token"), user.getString("genId")};
    }

    /**
     * The API answer as a JSON string, so callers can parse it again with fastjson.
     */
    private static String call(String token, String path, String... fields) throws IOException {
        return api(token, path, fields).toJSONString();
    }

    /** The activity of that type started last (the record of started activities is kept for the whole app). */
    private static Intent started(Class<?> type) {
        // getNextStartedActivity removes each intent as it returns it, so the loop empties the
        // whole record and keeps the last match; intents of other types are dropped too, so a
        // later call cannot find them.
        Intent found = null;
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found = i;
        // Fails the test when no matching activity was started since the record was last drained.
        assertNotNull("no " + type.getSimpleName() + " started", found);
        return found;
    }

    private static <T extends Activity> T next(Class<T> type) {
        // The activity is built from the exact intent the app sent, so extras such as msg1 arrive
        // as they would on a device; setup runs create, start and resume.
        return Robolectric.buildActivity(type, started(type)).setup().get();
    }

    private static Marker marker(AMap map, String title) {
        // Searches the markers now on screen by title; null means not placed yet, which the
        // callers' waitFor polls on.
        for (Marker m : map.getMapScreenMarkers()) if (m.getTitle().equals(title)) return m;
        return null;
    }

    private static String text(RecyclerView list, int row, int id) {
        return onScreen((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    private static void clickRow(RecyclerView list, int row) {
        onScreen(list.getChildAt(row)).performClick();
        // Running the looper lets work the click posted, such as startActivity, happen before the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap, then the main looper runs (ButterKnife takes one click per frame). */
    private static void click(Activity activity, int id) {
        onScreen(activity.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** From the app's start: tab 1, then the info window of 青海省's marker (J22). */
    private static ProvinceListActivity openQinghai() {
        // The title carries the count: the three 青海省 families made in families().
        return openProvince("青海省有3家家族");
    }

    /** From the app's start: tab 1, then the info window of the marker with this title. */
    private static ProvinceListActivity openProvince(String title) {
        MainActivity main = AppStartTest.launch();
        // Child 1 of the tab layout is the map tab; clicking it switches the pager.
        onScreen(((CommonTabLayout) main.findViewById(R.id.common_tab_layout)).getChildAt(1)).performClick();
        SlideViewPager pager = main.findViewById(R.id.slide_view_pager);
        // Item 1 of the pager's adapter is the map fragment; its view holds the MapView whose AMap
        // carries the province markers.
        AMap map = ((MapView) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1).getView()
                .findViewById(R.id.map_view)).getMap();
        // Markers appear only after the app loads the families; waiting for 宁夏's marker as well
        // means more than the first province has been placed.
        waitFor(() -> marker(map, title) != null && marker(map, "宁夏回族自治区有1家家族") != null);
        Marker province = marker(map, title);
        assertEquals("点击查看详情", province.getSnippet());
        // The province list opens from a tap on the info window, not on the marker itself.
        map.clickInfoWindow(province);
        return next(ProvinceListActivity.class);
    }

    /** From the app's start to the card of 西宁马氏: tab 1 → 青海省 → 西宁市 → its row (J22–J24). */
    private static FamilyMapActivity openCard() {
        ProvinceListActivity province = openQinghai();
        RecyclerView cities = province.findViewById(R.id.recycler_view);
        // Row 1 is 西宁市, because row 0 is 海东市, as provinceListsItsCitiesAndACityItsFamilies checks.
        assertEquals("西宁市", text(cities, 1, R.id.tv_city_name));
        clickRow(cities, 1);
        CityListActivity city = next(CityListActivity.class);
        RecyclerView families = city.findViewById(R.id.recycler_view);
        // The order of the two 西宁 families is not checked, so the row holding 西宁马氏 is chosen by
        // its text.
        int row = text(families, 0, R.id.tv_family_name).equals("西宁马氏") ? 0 : 1;
        clickRow(families, row);
        return next(FamilyMapActivity.class);
    }

    @Test
    public void mapShowsAMarkerPerProvinceThatOpensItsFamilies() {
        ProvinceListActivity province = openQinghai();
        // The province list gets its families as a Parcelable list under msg1; all three must be
        // in 青海省, so no other province's families leak in.
        ArrayList<MapListBean> families = province.getIntent().getParcelableArrayListExtra("msg1");
        assertEquals(3, families.size());
        for (MapListBean family : families) assertEquals("青海省", family.getProvince());
    }

    /** S14: the server's province (广西南宁市) is not the geocoder's (广西壮族自治区); the map still loads. */
    @Test
    public void aProvinceTheGeocoderNamesOtherwiseGetsItsMarker() throws IOException {
        // The address starts with 广西南宁市 rather than a full province name, so the marker title uses
        // the server's province string, here with a count of 1.
        createFamily("南宁黄氏", "广西南宁市青秀区祠堂路5号");
        ProvinceListActivity province = openProvince("广西南宁市有1家家族");
        assertEquals("(共1家家族)", ((TextView) province.findViewById(R.id.tv_city_count)).getText().toString());
    }

    @Test
    public void provinceListsItsCitiesAndACityItsFamilies() {
        ProvinceListActivity province = openQinghai();
        assertEquals("青海省", ((TextView) province.findViewById(R.id.tv_city_name)).getText().toString());
        assertEquals("(共3家家族)", ((TextView) province.findViewById(R.id.tv_city_count)).getText().toString());
        RecyclerView cities = province.findViewById(R.id.recycler_view);
        // Two cities for three families: 海东市 with one, 西宁市 with two.
        assertEquals(2, cities.getAdapter().getItemCount());
        assertEquals("海东市", text(cities, 0, R.id.tv_city_name));
        assertEquals("1家", text(cities, 0, R.id.tv_city_count));
        assertEquals("2家", text(cities, 1, R.id.tv_city_count));
        clickRow(cities, 1);
        CityListActivity city = next(CityListActivity.class);
        RecyclerView families = city.findViewById(R.id.recycler_view);
        assertEquals(2, families.getAdapter().getItemCount());
        // Row order is not fixed, so rows are compared as a set; joining name and address with |
        // checks that both come from the same row.
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 2; i++) rows.add(text(families, i, R.id.tv_family_name) + "|" + text(families, i, R.id.tv_family_address));
        assertTrue(rows.contains("西宁马氏|祠堂地址： 青海省西宁市城中区祠堂路1号"));
        assertTrue(rows.contains("西宁韩氏|祠堂地址： 青海省西宁市城东区祠堂路2号"));
    }

    @Test
    public void familyCardJoinsAfterLoginAndContactsItsLinkman() throws IOException {
        // No sign-in has happened yet, so 申请加入 must lead to LoginActivity; the linkman button
        // opens a chat whose userId is the creator's genId.
        FamilyMapActivity card = openCard();
        assertEquals("西宁马氏", card.getSupportActionBar().getTitle().toString());
        assertEquals("祠堂地址： 青海省西宁市城中区祠堂路1号", ((TextView) card.findViewById(R.id.tv_address)).getText().toString());
        click(card, R.id.bt_linkman);
        assertEquals(creatorGenId, started(ChatActivity.class).getStringExtra("userId"));
        click(card, R.id.bt_join);
        started(LoginActivity.class);

        // The card is not rebuilt after signIn, so the join button must check the sign-in when it
        // is tapped, this time starting ApplyToJoinActivity.
        String phone = newAccount("pw1234");
        signIn(phone, "pw1234");
        click(card, R.id.bt_join);
        // The expected familyId comes from the server's full family list, not from anything the
        // card shows.
        assertEquals(familyId("西宁马氏"), started(ApplyToJoinActivity.class).getStringExtra("msg1"));
    }

    private static String familyId(String name) throws IOException {
        // Scans every family the server lists; an absent name gives null.
        for (Object f : JSON.parseObject(call(null, "family/selAllFamily")).getJSONArray("data"))
            if (((JSONObject) f).getString("name").equals(name)) return ((JSONObject) f).getString("familyId");
        return null;
    }

    /** Signs in, walks from tab 1 to 西宁马氏's card and taps 申请加入. */
    private static ApplyToJoinActivity openApply(String phone) {
        // Signing in first makes the card's join button open the form instead of LoginActivity.
        signIn(phone, "pw1234");
        FamilyMapActivity card = openCard();
        click(card, R.id.bt_join);
        return next(ApplyToJoinActivity.class);
    }

    /** Taps the photo, then 相册 (gallery), and answers the picker with a JPEG file; returns the file. */
    private static File pickPhoto(ApplyToJoinActivity apply) throws IOException {
        click(apply, R.id.iv_photo);
        // The photo tap shows a dialog; its tv_take_photo entry starts the picker.
        onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is started for a result, and its request code must be
        // PictureConfig.CHOOSE_REQUEST for the form to accept the answer.
        ShadowActivity.IntentForResult pick = shadowOf(apply).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // nanoTime gives each pick its own file, so a second pick in one test never reuses a
        // deleted one.
        File jpg = new File(apply.getCacheDir(), "photo" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            // An 8×8 bitmap at JPEG quality 90 yields a real image file, whose bytes are later
            // compared with the uploaded object.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The answer carries a file Uri to the JPEG, as the picker would return.
        shadowOf(apply).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        assertEquals(PictureConfig.CHOOSE_REQUEST, pick.requestCode);
        return jpg;
    }

    private static void grantStorage() {
        // Without these permissions, the photo tap asks for them instead of opening the picker, as
        // the refusal test shows.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    private static void fill(ApplyToJoinActivity apply, int id, String text) {
        onScreen((EditText) apply.findViewById(id)).setText(text);
    }

    private static void submitExpecting(ApplyToJoinActivity apply, String toast) {
        click(apply, R.id.bt_join);
        // The second idle runs work that the first looper pass posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void applyToJoinChecksEachFieldUploadsThePhotoAndShowsTheAnswer() throws IOException {
        ApplyToJoinActivity apply = openApply(newAccount("pw1234"));
        // The checks run in order (name, father, mother, photo), and each message shows until its
        // field is filled; a name of two spaces still counts as empty.
        submitExpecting(apply, "姓名不能为空");
        fill(apply, R.id.et_family_name, "  ");
        submitExpecting(apply, "姓名不能为空");
        fill(apply, R.id.et_family_name, "马小明");
        submitExpecting(apply, "父亲姓名不能为空");
        fill(apply, R.id.et_father, "马大山");
        submitExpecting(apply, "母亲姓名不能为空");
        fill(apply, R.id.et_mother, "李秀英");
        submitExpecting(apply, "请选择照片");

        grantStorage();
        File jpg = pickPhoto(apply);
        // Submitting and uploading finish off the main thread, so the answer is recognised as an
        // AlertDialog newer than the one held here.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        click(apply, R.id.bt_join);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != before);
        AlertDialog answer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("申请已提交，请等待管理员审核", shadowOf(answer).getMessage().toString());

        JSONObject application = null;
        // Reads the admin's pending applications with the creator's token and keeps the one named
        // 马小明.
        for (Object a : JSON.parseObject(call(creatorToken, "family/adminApply", "genId", creatorGenId)).getJSONArray("data"))
            if (((JSONObject) a).getString("name").equals("马小明")) application = (JSONObject) a;
        assertEquals("马大山", application.getString("father"));
        assertEquals("李秀英", application.getString("mother"));
        String image = application.getString("image");
        // The stored address starts with the family.oss.url system property plus /map/family; the
        // part from /oss/ is fetched from the local backend and must equal the JPEG's bytes.
        assertTrue(image, image.startsWith(System.getProperty("family.oss.url") + "/map/family"));
        assertArrayEquals(Files.readAllBytes(jpg.toPath()), get(image.substring(image.indexOf("/oss/"))));

        // The answer's positive button closes the form.
        onScreen(answer.getButton(AlertDialog.BUTTON_POSITIVE)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(apply.isFinishing());
    }

    private static byte[] get(String path) throws IOException {
        // The path is appended to the local backend's address, so it must begin with a slash.
        Request request = new Request.Builder().url("http://127.0.0.1:" + backend.getPort() + path).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return response.body().bytes();
        }
    }

    @Test
    public void applyToJoinShowsARefusedPermissionAFailedUploadAndTheServersRefusal() throws IOException {
        // The creator already belongs to 西宁马氏, which sets up the server's refusal at the end.
        ApplyToJoinActivity apply = openApply(creatorPhone);
        fill(apply, R.id.et_family_name, "马建国");
        fill(apply, R.id.et_father, "马大山");
        fill(apply, R.id.et_mother, "李秀英");
        // the user refuses the storage permission
        click(apply, R.id.iv_photo);
        onScreen(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without permission, the gallery entry asks for it; both requested permissions are
        // answered as denied.
        ShadowActivity.PermissionsRequest asked = shadowOf(apply).getLastRequestedPermission();
        apply.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("获取权限失败", ShadowToast.getTextOfLatestToast());
        // Drains the activities started for a result, to show that no picker was opened after the
        // refusal.
        for (ShadowActivity.IntentForResult r; (r = shadowOf(apply).getNextStartedActivityForResult()) != null; )
            assertNotEquals(Intent.ACTION_GET_CONTENT, r.intent.getAction());

        // the picked file is gone before the upload
        grantStorage();
        // The file is deleted after the pick but before the submit, so the upload fails with
        // 图片上传失败 and the progress dialog must no longer be showing.
        assertTrue(pickPhoto(apply).delete());
        click(apply, R.id.bt_join);
        waitFor(() -> "图片上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // the creator is already a member of 西宁马氏: the server's answer is a toast and the form stays
        pickPhoto(apply);
        click(apply, R.id.bt_join);
        waitFor(() -> "您已是该家谱成员".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(apply.isFinishing());
    }
}
