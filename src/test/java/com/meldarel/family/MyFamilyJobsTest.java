/*
 * Drives the family tab end to end under Robolectric. Each test builds accounts, families and
 * relatives over HTTP through Device, which acts as the user's second device. It then signs in on
 * the app, taps through its screens, and checks both what the screens show and what the server
 * stored. Screens are reached by catching the intent an activity started and running it with
 * start. Dialogs are found by their text with inDialog, and the tree widget is read and tapped
 * through its private members and boxes lists. openTab2 sets main, so each test opens the tab
 * before any start(main, ...) or inDialog(main, ...).
 */
package com.meldarel.family;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.contrarywind.view.WheelView;
import com.hyphenate.chat.EMClient;
import com.meldarel.family.data.bean.FamilyMember;
import com.meldarel.family.ui.activity.AddSIBActivity;
import com.meldarel.family.ui.activity.AddStoryActivity;
import com.meldarel.family.ui.activity.AdminQueryUserActivity;
import com.meldarel.family.ui.activity.BindUserActivity;
import com.meldarel.family.ui.activity.ContactsInfoActivity;
import com.meldarel.family.ui.activity.CountryCodeActivity;
import com.meldarel.family.ui.activity.CreateFamilyActivity;
import com.meldarel.family.ui.activity.CreateFamilyTreeActivity;
import com.meldarel.family.ui.activity.InviteFriendActivity;
import com.meldarel.family.ui.activity.InviteListActivity;
import com.meldarel.family.ui.activity.LoginActivity;
import com.meldarel.family.ui.activity.MainActivity;
import com.meldarel.family.ui.activity.MemberEditActivity;
import com.meldarel.family.ui.activity.StoryDetailActivity;
import com.meldarel.family.ui.weight.NewFamilyTreeView;
import com.meldarel.family.ui.weight.tab.CommonTabLayout;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;


import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 2 "我的家族": trees, members, stories, invitations (jobs J26–J41). */
public class MyFamilyJobsTest extends AppTest {

    /**
     * Every account made here uses this password, and Device's constructor logs in with it, so an
     * account made with any other password cannot become a Device.
     */
    private static final String PW = "pw123456";
    /**
     * Set by openTab2 on every launch; start(main, ...) and inDialog(main, ...) read it, so a test
     * must open the tab before using them.
     */
    private MainActivity main;

    // ------------------------------------------------------------------ jobs

    @Test
    public void j26j27_loginPanel_createFamilyWithChecks_treeAndSheet() throws Exception {
        // Signed out at first, so the tab shows the login panel, and its button must start
        // LoginActivity.
        View tab = openTab2();
        assertEquals(View.VISIBLE, tab.findViewById(R.id.ll_login).getVisibility());
        click(tab.findViewById(R.id.bt_login));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        String phone = newAccount(PW);
        signIn(phone, PW);
        // The add-family button appears only once the tab has picked up the new login.
        waitFor(() -> tab.findViewById(R.id.bt_add_Family).getVisibility() == View.VISIBLE);
        click(tab.findViewById(R.id.bt_add_Family));
        CreateFamilyActivity form = start(main, CreateFamilyActivity.class).get();
        // The form opens with the paternal line checked, so the first submissions go out as
        // paternal.
        assertTrue(((RadioButton) form.findViewById(R.id.rb_paternal)).isChecked());   // the line the form sends
        // Each press of done checks the next empty field in turn: name, then area, then address.
        // Each toast is read before that field is filled.
        View done = form.findViewById(R.id.tv_next);
        assertEquals(str(R.string.please_input_family_name), toastOf(done));
        type(form, R.id.et_family_name, "王氏家族");
        assertEquals(str(R.string.please_select_area), toastOf(done));
        click(form.findViewById(R.id.ll_area));
        // Every province-level division by name, then 新疆 and its 喀什地区.
        ViewGroup wheels = (ViewGroup) ((ViewGroup) inDialog("城市选择").getParent().getParent()).getChildAt(1);
        WheelView provinces = onScreen((WheelView) wheels.getChildAt(0)), cities = onScreen((WheelView) wheels.getChildAt(1));
        List<String> names = Arrays.asList(provinces.getDisplayedValues());
        // The province wheel must list exactly 34 names.
        assertEquals(34, names.size());
        int xinjiang = names.indexOf("新疆维吾尔自治区");
        // setValue alone does not call the listener, so the change is sent by hand. That makes the
        // city wheel load this province's cities before 喀什地区 is looked up in it.
        provinces.setValue(xinjiang);
        shadowOf(provinces).getOnValueChangeListener().onValueChange(provinces, 0, xinjiang);
        cities.setValue(Arrays.asList(cities.getDisplayedValues()).indexOf("喀什地区"));
        clickInDialog("确定");
        // Confirming joins province and city into one area string with no separator.
        assertEquals("新疆维吾尔自治区喀什地区", ((TextView) form.findViewById(R.id.tv_area)).getText().toString());
        assertEquals(str(R.string.please_input_detailed_address), toastOf(done));
        type(form, R.id.et_address, "人民路5号");
        // Meanwhile the user's other device created a paternal family: the server refuses a second one.
        Device other = new Device(phone);
        other.call("family/createFamily", "name", "李氏", "type", "1", "addr", "上海市1号");
        assertEquals("您已创建过父系家谱", toastOf(done));
        assertFalse(form.isFinishing());
        // Switching to the maternal line lets the same data through, and success finishes the
        // form.
        onScreen((RadioButton) form.findViewById(R.id.rb_maternal)).setChecked(true);
        assertEquals("创建成功", toastOf(done));
        assertTrue(form.isFinishing());
        // The list now holds 李氏 first and the new family second, hence index 1. The stored type is
        // 0 for the maternal line, and addr is the area followed by the typed address.
        JSONObject made = other.call("family/selFamily").getJSONArray("data").getJSONObject(1);
        assertEquals("王氏家族|0|新疆维吾尔自治区喀什地区人民路5号", made.getString("name") + "|" + made.get("type") + "|" + made.getString("addr"));

        ViewPager pager = tab.findViewById(R.id.view_pager);
        // With both families in place, the pager gets two pages, paternal first.
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 2);
        assertEquals("父系|母系", pager.getAdapter().getPageTitle(0) + "|" + pager.getAdapter().getPageTitle(1));
        waitFor(() -> tab.findViewById(R.id.new_family_tree_view) != null);
        NewFamilyTreeView tree = tab.findViewById(R.id.new_family_tree_view);
        waitFor(() -> names(tree).size() == 1);
        // A new account's only member is named by its phone number.
        assertEquals(phone, names(tree).get(0));
        // Tapping a member opens a sheet whose options include 添加亲人; its cancel must close it.
        tapMember(tree, phone);
        assertEquals(View.VISIBLE, inDialog("添加亲人").getVisibility());
        clickInDialog("取消");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void j28j29_addRelativeWithChecks_thenTreeCentredOnHim() throws Exception {
        // owner() already made a paternal family over HTTP, so the signed-in app shows its tree on
        // the first load.
        Device owner = owner();
        signIn(owner.phone, PW);
        NewFamilyTreeView tree = openTree();
        waitFor(() -> names(tree).size() == 1);
        tapMember(tree, owner.phone);
        clickInDialog("添加亲人");
        AddSIBActivity add = start(main, AddSIBActivity.class).get();
        // Submit checks, in order: name, call, photo, relation, then sex. Each toast is read
        // before its field is filled.
        View submit = add.findViewById(R.id.bt_submit);
        assertEquals(str(R.string.name_not_null), toastOf(submit));
        type(add, R.id.et_family_name, "王父");
        assertEquals(str(R.string.call_not_null), toastOf(submit));
        type(add, R.id.et_call, "父亲");
        assertEquals(str(R.string.photo_not_null), toastOf(submit));
        pickPhoto(add);
        assertEquals(str(R.string.please_select_concern), toastOf(submit));
        onScreen((RadioButton) add.findViewById(R.id.rb_father)).setChecked(true);
        assertEquals(str(R.string.please_select_sex), toastOf(submit));
        onScreen((RadioButton) add.findViewById(R.id.rb_man)).setChecked(true);
        // Reset so that showedToast below sees only toasts from this submit onward.
        ShadowToast.reset();
        click(submit);
        waitFor(add::isFinishing);
        assertTrue(ShadowToast.showedToast("添加成功"));   // the event also reloads trees of earlier tests' screens
        waitFor(() -> names(tree).contains("王父"));
        // The server's tree around the owner must now hold a father with the typed call and an
        // uploaded image whose path ends in .png.
        JSONObject father = owner.tree(owner.phone).getJSONObject("father");
        assertEquals("父亲", father.getString("call"));
        assertTrue(father.getString("memberImg").endsWith(".png"));

        // The server refuses a second father: its message shows and the form stays open.
        tapMember(tree, owner.phone);
        clickInDialog("添加亲人");
        AddSIBActivity again = start(main, AddSIBActivity.class).get();
        type(again, R.id.et_family_name, "二父");
        type(again, R.id.et_call, "父亲");
        pickPhoto(again);
        onScreen((RadioButton) again.findViewById(R.id.rb_father)).setChecked(true);
        onScreen((RadioButton) again.findViewById(R.id.rb_man)).setChecked(true);
        // This form is complete, so only the server can refuse it; its message is shown and the
        // form does not finish.
        assertEquals("该成员已有父亲", toastOf(again.findViewById(R.id.bt_submit)));
        assertFalse(again.isFinishing());

        tapMember(tree, "王父");
        // This option opens a separate tree screen rooted at the tapped member, which the widget's
        // private root field confirms.
        clickInDialog("查看TA的家族树");
        CreateFamilyTreeActivity centred = start(main, CreateFamilyTreeActivity.class).get();
        NewFamilyTreeView around = centred.findViewById(R.id.new_family_tree_view);
        waitFor(() -> names(around).contains(owner.phone));
        assertEquals("王父", ((FamilyMember) field(around, "root")).getMemberName());
        tapMember(around, owner.phone);
        // On that screen, tapping another member offers 成员资料.
        assertNotNull(inDialog("成员资料"));
    }

    @Test
    public void j30j32j33j34j35j36_profileEditStoriesAndDelete() throws Exception {
        Device owner = owner();
        // The father is added over HTTP before sign-in, so the first tree load already holds him.
        owner.addFather("王父");
        signIn(owner.phone, PW);
        NewFamilyTreeView tree = openTree();
        waitFor(() -> names(tree).contains("王父"));
        tapMember(tree, "王父");
        clickInDialog("成员资料");
        // The controller is kept so the page can be paused and resumed, which replays the return
        // from each editor.
        ActivityController<AdminQueryUserActivity> page = start(main, AdminQueryUserActivity.class);
        AdminQueryUserActivity info = page.get();
        // The info text fills in after a load; it starts with the birthday line once loaded.
        waitFor(() -> text(info, R.id.tv_info).startsWith("生日："));

        // J34: phone is required; a picked birthday is saved; a later edit keeps it (S17).
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        click(info.findViewById(R.id.bt_edit));
        MemberEditActivity edit = start(info, MemberEditActivity.class).get();
        // A submit with no phone is refused first.
        assertEquals(str(R.string.please_input_phone), toastOf(edit.findViewById(R.id.bt_submit)));
        type(edit, R.id.et_phone, "13912345678");
        click(edit.findViewById(R.id.tv_birthday));
        clickInDialog("确定");
        // Marking the member dead brings up the death-day field, which is then picked like the
        // birthday.
        onScreen((RadioButton) edit.findViewById(R.id.rb_die)).setChecked(true);
        click(edit.findViewById(R.id.tv_die_day));
        clickInDialog("确定");
        assertEquals("保存成功", toastOf(edit.findViewById(R.id.bt_submit)));
        // A successful save returns RESULT_OK to the info page.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        page.pause().resume();
        waitFor(() -> text(info, R.id.tv_info).contains("电话：13912345678"));
        // The second edit changes only the email; the stored birthday, death day and alive flag
        // must survive it.
        assertTrue(text(info, R.id.tv_info).contains("生日：" + today));
        click(info.findViewById(R.id.bt_edit));
        MemberEditActivity edit2 = start(info, MemberEditActivity.class).get();
        type(edit2, R.id.et_email, "w@x.cn");
        assertEquals("保存成功", toastOf(edit2.findViewById(R.id.bt_submit)));
        JSONObject held = owner.memberInfo("王父").getJSONObject("familyMemberInfo");
        assertEquals("w@x.cn", held.getString("email"));
        assertEquals(today, held.getString("birthday"));
        assertEquals(today, held.getString("deathTime"));
        // alive is "0" because the death toggle was set in the first edit.
        assertEquals("0", held.getString("alive"));

        // J35: title required; the story is listed; J36 reads it; edit keeps its fields.
        click(info.findViewById(R.id.bt_add_story));
        AddStoryActivity story = start(info, AddStoryActivity.class).get();
        // Without a title the story is refused.
        assertEquals("标题不能为空", toastOf(story.findViewById(R.id.bt_submit)));
        type(story, R.id.et_title, "参军");
        type(story, R.id.et_time, "1950");
        type(story, R.id.et_addr, "北京");
        type(story, R.id.et_desc, "他参军了");
        // The click toggles the box. Afterwards the edit form must show it unchecked, and the
        // server must store visible as 0.
        click(onScreen(story.findViewById(R.id.checkbox)));   // hidden
        assertEquals("保存成功", toastOf(story.findViewById(R.id.bt_submit)));
        assertTrue(story.isFinishing());
        page.pause().resume();
        RecyclerView list = info.findViewById(R.id.recycler_view);
        // The list holds one row ahead of the stories, so the new story is row 1 and the count
        // becomes 2.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // Tapping the title opens the detail page, which must show the four fields as typed.
        click(rowAt(list, 1).findViewById(R.id.tv_title));
        StoryDetailActivity detail = start(info, StoryDetailActivity.class).get();
        assertEquals("参军|1950|北京|他参军了", text(detail, R.id.tv_title) + "|" + text(detail, R.id.tv_time)
                + "|" + text(detail, R.id.tv_address) + "|" + text(detail, R.id.tv_content));
        click(rowAt(list, 1).findViewById(R.id.iv_menu));
        // Item 0 of a row's menu edits the story; item 1 deletes it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        AddStoryActivity editStory = start(info, AddStoryActivity.class).get();
        assertEquals("他参军了", text(editStory, R.id.et_desc));
        assertFalse(((CheckBox) editStory.findViewById(R.id.checkbox)).isChecked());
        type(editStory, R.id.et_title, "入伍");
        assertEquals("保存成功", toastOf(editStory.findViewById(R.id.bt_submit)));
        // The stored story carries the edited title and keeps its visible flag.
        JSONObject saved = owner.memberInfo("王父").getJSONArray("deedsUserMembers").getJSONObject(0);
        assertEquals("入伍|0", saved.getString("title") + "|" + saved.get("visible"));

        // J33: delete the story; J32: delete the member, the tree reloads without him.
        click(rowAt(list, 1).findViewById(R.id.iv_menu));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Deleting removes the row from the list at once, while the server's copy is waited for.
        assertEquals(1, list.getAdapter().getItemCount());
        waitFor(() -> owner.memberInfo("王父").getJSONArray("deedsUserMembers").isEmpty());
        ShadowToast.reset();
        click(info.findViewById(R.id.bt_delete));
        // Deleting the member goes through a confirm dialog; the page then finishes and the tree
        // reloads without him.
        clickInDialog("确定");
        waitFor(info::isFinishing);
        assertTrue(ShadowToast.showedToast("删除成功"));
        waitFor(() -> !names(tree).contains("王父"));
    }

    @Test
    public void j37j38j39j41_inviteWithPickers_inviteeAnswers() throws Exception {
        Device owner = owner();
        owner.addFather("王父");
        String invitee = newAccount(PW);
        signIn(owner.phone, PW);
        NewFamilyTreeView tree = openTree();
        waitFor(() -> names(tree).contains("王父"));
        tapMember(tree, "王父");
        clickInDialog("成员资料");
        AdminQueryUserActivity info = start(main, AdminQueryUserActivity.class).get();
        click(info.findViewById(R.id.bt_invite));
        InviteFriendActivity invite = start(info, InviteFriendActivity.class).get();
        // With no phone, the invite is refused before anything is sent.
        assertEquals(str(R.string.please_input_phone), toastOf(invite.findViewById(R.id.bt_submit)));

        // J38: the number comes from the device contacts.
        Contacts.people = new String[][]{{"张三", "13700000000"}, {"李四", invitee}};
        // Registered under the contacts authority, so the picker's queries land on Contacts.
        Robolectric.setupContentProvider(Contacts.class, "com.android.contacts");
        // A denied request shows the permissions toast and must start no screen. The loop drains
        // every started intent and fails on any that names a component.
        answerContactsPermission(invite, PackageManager.PERMISSION_DENIED);
        assertEquals(str(R.string.permissions_error), ShadowToast.getTextOfLatestToast());
        for (Intent i; (i = shadowOf(invite).getNextStartedActivity()) != null; ) assertNull(i.getComponent());   // no list
        // Granted at the app level as well, so the screen's own check passes on the second tap.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        answerContactsPermission(invite, PackageManager.PERMISSION_GRANTED);
        // The request intent is kept so the picker's result can be handed back to the invite form
        // through receiveResult.
        Intent ask = shadowOf(invite).peekNextStartedActivityForResult().intent;
        ContactsInfoActivity contacts = start(invite, ContactsInfoActivity.class).get();
        RecyclerView people = contacts.findViewById(R.id.recycler_view);
        waitFor(() -> people.getAdapter().getItemCount() == 2);
        // Picking the second row returns its number as the picker's result.
        click(rowAt(people, 1));
        shadowOf(invite).receiveResult(ask, shadowOf(contacts).getResultCode(), shadowOf(contacts).getResultIntent());
        assertEquals(invitee, text(invite, R.id.et_phone));

        // J39: the country code comes from the list, China first, by the side index.
        click(invite.findViewById(R.id.tv_city_code));
        ask = shadowOf(invite).peekNextStartedActivityForResult().intent;
        CountryCodeActivity codes = start(invite, CountryCodeActivity.class).get();
        RecyclerView countries = codes.findViewById(R.id.recycler_view);
        // The country list has 16 rows, with China first.
        waitFor(() -> countries.getAdapter().getItemCount() == 16);
        assertEquals("中国", text(rowAt(countries, 0), R.id.tv_city_name));
        // scrolled to the end, the rows bind from the last up: a letter still heads its first country only
        assertEquals(View.GONE, rowAt(countries, 15).findViewById(R.id.tv_title).getVisibility());
        TextView letter = rowAt(countries, 14).findViewById(R.id.tv_title);
        assertTrue(letter.isShown() && letter.getText().toString().equals("U"));
        // The touch lands at 10.5/27 of the bar's height. For a 270-pixel bar that is y = 105, the
        // middle of the 11th of 27 equal bands.
        View bar = codes.findViewById(R.id.side_index_bar);
        touch(bar, bar.getWidth() / 2f, bar.getHeight() * 10.5f / 27);   // "J": Japan comes to the top
        // The index jumps the list so that row 8 sits flush at the top. Its code is then picked
        // and sent back like the contact was.
        assertEquals(0, rowAt(countries, 8).getTop());
        assertEquals("+81", text(rowAt(countries, 8), R.id.tv_city_code));
        click(rowAt(countries, 8));
        shadowOf(invite).receiveResult(ask, shadowOf(codes).getResultCode(), shadowOf(codes).getResultIntent());
        assertEquals("+81", text(invite, R.id.tv_city_code));

        // Submitting sends the invite. A dialog naming the member follows, and its positive button
        // closes the form.
        assertEquals("邀请已发送", toastOf(invite.findViewById(R.id.bt_submit)));
        AlertDialog sent = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(sent).getMessage().toString().contains("王父"));
        click(sent.getButton(AlertDialog.BUTTON_POSITIVE));
        assertTrue(invite.isFinishing());

        // J41: the invitee starts the app, is asked, and accepts: bound to 王父.
        switchUser(invitee);
        // Limited to dialogs of this launch's main screen, since screens from earlier launches
        // still react to events.
        click(inDialog(main, "进入"));
        InviteListActivity answers = start(main, InviteListActivity.class).get();
        RecyclerView rows = answers.findViewById(R.id.recycler_view);
        // The invite row names the inviter by phone and the family in quotes.
        assertEquals(owner.phone + "邀请您加入\"王氏家族\"", text(rowAt(rows, 0), R.id.tv_content));
        click(rowAt(rows, 0).findViewById(R.id.tv_consent));
        // Consenting swaps the row's action buttons for a state label. The server then binds 王父 to
        // the invitee's genId.
        waitFor(() -> rowAt(rows, 0).findViewById(R.id.tv_state).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rowAt(rows, 0).findViewById(R.id.ll_dispose).getVisibility());
        assertEquals(new Device(invitee).genId, owner.memberInfo("王父").getJSONObject("familyMemberInfo").getString("genId"));
    }

    @Test
    public void j40j31_adminBindsUser_memberPaysToSeeProfile() throws Exception {
        Device owner = owner();
        String mid = owner.addFather("王父");
        // The father gets pay "1", phone "1" and alive "1"; the pay flag locks his profile for
        // ordinary members below.
        owner.call("tree/updFamilyMemberInfo", "memberId", mid, "pay", "1", "phone", "1", "alive", "1");
        Device user = new Device(newAccount(PW));
        // The owner is the admin who agrees, so this user joins the family with no binding yet.
        owner.admit(user);

        // J40: the admin binds the new family user to 王父.
        signIn(owner.phone, PW);
        NewFamilyTreeView tree = openTree();
        waitFor(() -> names(tree).contains("王父"));
        tapMember(tree, "王父");
        clickInDialog("绑定用户");
        BindUserActivity bind = start(main, BindUserActivity.class).get();
        RecyclerView users = bind.findViewById(R.id.recycler_view);
        // Only the admitted, unbound user is offered. Binding removes that row and stores the
        // user's genId on 王父.
        waitFor(() -> users.getAdapter().getItemCount() == 1);
        assertEquals(user.phone, text(rowAt(users, 0), R.id.tv_name));
        assertEquals("绑定成功", toastOf(rowAt(users, 0).findViewById(R.id.tv_bind)));
        waitFor(() -> users.getAdapter().getItemCount() == 0);
        assertEquals(user.genId, owner.memberInfo("王父").getJSONObject("familyMemberInfo").getString("genId"));

        // J31: another family user (no admin) must pay to see 王父; unpaid stays locked.
        Device other = new Device(newAccount(PW));
        // A second admitted user, not an admin, signs in on the app after the chat logout.
        owner.admit(other);
        switchUser(other.phone);
        NewFamilyTreeView seen = openTree();
        waitFor(() -> names(seen).contains("王父"));
        tapMember(seen, "王父");
        // For a non-admin, the sheet hides 添加亲人 but still offers 成员资料.
        assertEquals(View.GONE, inDialog("成员资料").getRootView().findViewById(R.id.tv_add_sib).getVisibility());
        clickInDialog("成员资料");
        ShadowToast.reset();
        AdminQueryUserActivity info = start(main, AdminQueryUserActivity.class).get();
        // The locked profile shows the pay panel and a toast saying viewing costs money.
        waitFor(() -> info.findViewById(R.id.ll_pay).getVisibility() == View.VISIBLE);
        assertEquals("查看需付费", ShadowToast.getTextOfLatestToast());
        // The payment flow needs these; granting them up front keeps it from stopping at a
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        // The finally block resets PayTask's test flag even when an assertion fails, so later
        // tests get the default outcome.
        try {
            click(info.findViewById(R.id.bt_pay));
            shadowOf(Looper.getMainLooper()).idle();
            ShadowToast.reset();
            // Item 1 of the method dialog starts the payment. With the flag off, the result is the
            // user-cancel toast and the panel stays.
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            waitFor(() -> ShadowToast.shownToastCount() > 0);
            assertEquals("用户中途取消", ShadowToast.getTextOfLatestToast());
            assertEquals(View.VISIBLE, info.findViewById(R.id.ll_pay).getVisibility());
            // The backend's last order is marked paid and the pay result is forced to success, so
            // the second attempt unlocks the profile.
            assertTrue(backend.markPaid(backend.lastOrderId()));
            PayTask.setPaidForTest(true);
            click(info.findViewById(R.id.bt_pay));
            shadowOf(Looper.getMainLooper()).idle();
            ShadowToast.reset();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
            waitFor(() -> info.findViewById(R.id.ll_pay).getVisibility() == View.GONE);
            assertTrue(ShadowToast.showedToast("支付成功"));
        } finally {
            PayTask.setPaidForTest(false);
        }
    }

    /** J40: a user without a head image, shown in a reused row, shows the default head, not the row's last avatar. */
    @Test
    public void j40_reusedRowShowsNoOtherUsersAvatar() throws Exception {
        Device owner = owner();
        owner.addFather("王父");
        Device pictured = new Device(newAccount(PW));
        // One user gets an uploaded head image; the twelve added below have none, giving 13 rows
        // in the bind list.
        pictured.call("user/updateUser", "headImage", MediaAndServicesJobsTest.uploadedPicture());
        owner.admit(pictured);
        for (int i = 0; i < 12; i++) owner.admit(new Device(newAccount(PW)));
        signIn(owner.phone, PW);
        NewFamilyTreeView tree = openTree();
        waitFor(() -> names(tree).contains("王父"));
        tapMember(tree, "王父");
        clickInDialog("绑定用户");
        RecyclerView users = start(main, BindUserActivity.class).get().findViewById(R.id.recycler_view);
        // Waits until all 13 rows are bound and the first row's icon has finished loading.
        waitFor(() -> users.getAdapter().getItemCount() == 13 && MediaAndServicesJobsTest.loaded(rowAt(users, 0).findViewById(R.id.iv_icon)));
        View row = rowAt(users, 0);
        // reusedAt must report at most 12 for the view that shows position 0. After that, its icon
        // must have been created from the default head resource.
        assertTrue(reusedAt(users, row, 1) <= 12);
        assertEquals(R.mipmap.ic_normal_head, shadowOf(((ImageView) row.findViewById(R.id.iv_icon)).getDrawable()).getCreatedFromResId());
    }

    // ------------------------------------------------------------------ rules and error paths

    @Test
    public void tab2_expiredLogin_asksToLogInAndOffersRetry() throws Exception {
        Device owner = owner();
        signIn(owner.phone, PW);
        // Sessions expire after the app signed in, so the tab's first load meets an expired login.
        backend.expireLogins(owner.phone);
        View tab = openTab2();
        // The tab shows retry and an alert with the expiry message. The alert's 登录 must start
        // LoginActivity, which start checks by class.
        waitFor(() -> tab.findViewById(R.id.bt_retry).getVisibility() == View.VISIBLE);
        assertEquals("登录过期，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        clickInDialog("登录");
        start(main, LoginActivity.class);
    }

    // ------------------------------------------------------------------ helpers

    /** Taps 通讯录 and answers the READ_CONTACTS request it makes. */
    private static void answerContactsPermission(Activity invite, int answer) {
        click(onScreen(invite.findViewById(R.id.tv_linkman)));
        ShadowActivity.PermissionsRequest asked = shadowOf(invite).getLastRequestedPermission();
        // Tapping 通讯录 must request exactly READ_CONTACTS and nothing else.
        assertArrayEquals(new String[]{Manifest.permission.READ_CONTACTS}, asked.requestedPermissions);
        // The answer goes straight into the activity's callback, as the system's reply would. The
        // looper then runs whatever the callback posted.
        invite.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{answer});
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app from the launcher and opens tab 2; returns its fragment's view. */
    private View openTab2() {
        // Each call launches a fresh MainActivity and replaces main.
        main = AppStartTest.launch();
        // Child 2 of the tab layout is the family tab.
        click(((CommonTabLayout) main.findViewById(R.id.common_tab_layout)).getChildAt(2));
        ViewPager pager = main.findViewById(R.id.slide_view_pager);
        // The view is taken from the adapter's fragment at the same index; callers look up views
        // inside it.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(2).getView();
    }

    /** Tab 2 of a signed-in user: the tree of the first family, once drawn. */
    private NewFamilyTreeView openTree() {
        View tab = openTab2();
        // Waits until the widget exists and has at least one member, so callers can tap right
        // away.
        waitFor(() -> tab.findViewById(R.id.new_family_tree_view) != null && !names(tab.findViewById(R.id.new_family_tree_view)).isEmpty());
        return tab.findViewById(R.id.new_family_tree_view);
    }

    /** The previous user leaves the chat service first (as the settings' logout does), then signs in. */
    private static void switchUser(String phone) {
        EMClient.getInstance().logout(true);
        signIn(phone, PW);
    }

    /** Runs the activity the given one started last, checking its class. */
    private static <T extends Activity> ActivityController<T> start(Activity from, Class<T> type) {
        // Intents with no component are dropped from the queue; the wait ends once an explicit
        // intent is next.
        waitFor(() -> {
            Intent n;
            while ((n = shadowOf(from).peekNextStartedActivity()) != null && n.getComponent() == null) shadowOf(from).getNextStartedActivity();
            return n != null;
        });
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails when the next explicit intent names another screen. Otherwise it builds the screen
        // from that intent, and setup carries it to the resumed state.
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup();
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static void type(Activity a, int id, String text) {
        // setText puts the text into the field directly, without key events.
        onScreen((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return onScreen((TextView) v.findViewById(id)).getText().toString();
    }

    /** Clicks as a user does: one click at a time (the click debounce is reset when the looper runs). */
    private static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        onScreen(v).performClick();
        // Idling after the click runs what it posted, so callers see its effects at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the view and returns the toast it leads to. */
    private static String toastOf(View v) {
        // Resetting first makes the count start at zero, so only toasts caused by this click end
        // the wait; the latest one is returned.
        ShadowToast.reset();
        click(v);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Waits for a showing dialog (picker, sheet or alert) with a view of this text. */
    private static View inDialog(String text) {
        return inDialog(null, text);
    }

    /** The same, in a dialog of this activity (activities of earlier tests still hear EventBus). */
    private static View inDialog(Activity owner, String text) {
        // Filled from inside the lambda, so the result survives the wait.
        ArrayList<View> found = new ArrayList<>();
        waitFor(() -> {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            // Searches newest dialog first and stops at the first dialog with an exact match.
            for (int i = shown.size() - 1; i >= 0 && found.isEmpty(); i--) {
                Dialog d = shown.get(i);
                if (d.isShowing() && (owner == null || activityOf(d.getContext()) == owner))
                    d.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
                found.removeIf(v -> !((TextView) v).getText().toString().equals(text));
            }
            return !found.isEmpty();
        });
        // Returns the first exact match in the newest matching dialog.
        return found.get(0);
    }

    private static Activity activityOf(android.content.Context c) {
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private static void clickInDialog(String text) {
        click(inDialog(text));
    }

    private static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // DOWN and UP share one time and one point, making a tap with no movement.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        // Idling runs the handlers the view posted for the tap.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Names drawn by the tree widget. */
    private static List<String> names(NewFamilyTreeView tree) {
        List<String> out = new ArrayList<>();
        // members is read by reflection; its order matches the boxes list.
        for (Object m : (List<?>) field(tree, "members")) out.add(((FamilyMember) m).getMemberName());
        return out;
    }

    /** Taps the box the tree drew for this name. */
    private static void tapMember(NewFamilyTreeView tree, String name) {
        // boxes holds the drawn rectangles in the members' order, in content coordinates. A name
        // that is not drawn gives index -1, and get fails.
        RectF box = ((List<RectF>) field(tree, "boxes")).get(names(tree).indexOf(name));
        // Scroll is subtracted to get view coordinates: a box centred at (400, 300) with scroll
        // (100, 50) is touched at (300, 250).
        touch(tree, box.centerX() - tree.getScrollX(), box.centerY() - tree.getScrollY());
    }

    private static Object field(Object o, String name) {
        try {
            // getDeclaredField looks only at the object's own class, not its superclasses.
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            // Reflection failures become AssertionError, so the test fails and shows the cause.
            throw new AssertionError(e);
        }
    }

    /** Picks a PNG from the gallery for the form's photo (storage granted). */
    private static void pickPhoto(Activity form) throws IOException {
        // Storage is granted first, so the photo option goes straight to the gallery request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(form.findViewById(R.id.iv_icon));
        clickInDialog("从相册选择");
        // A small file in the cache dir gives the returned URI something to read.
        File png = new File(form.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        }
        // The gallery request must be a GET_CONTENT intent; the file's URI goes back as its OK
        // result.
        Intent ask = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, ask.getAction());
        shadowOf(form).receiveResult(ask, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** A family created by a new account (over HTTP, as its other device would); returns that device. */
    private static Device owner() throws IOException {
        Device d = new Device(newAccount(PW));
        // Type "1" is the paternal line, the one the create-family test finds refused as a second
        // paternal family.
        d.call("family/createFamily", "name", "王氏家族", "type", "1", "addr", "北京市北京市1号");
        // The only family's id is stored, so every later call carries it.
        d.familyId = d.call("family/selFamily").getJSONArray("data").getJSONObject(0).getString("familyId");
        return d;
    }

    /** The device contacts. */
    public static class Contacts extends ContentProvider {
        /**
         * Static, so a test can set the rows before Robolectric creates the provider. It must be
         * non-null before any query, and it stays set for later tests.
         */
        static String[][] people;

        @Override
        public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            // Every query returns all rows under the columns display_name and data1, whatever URI,
            // projection or selection it was given.
            MatrixCursor c = new MatrixCursor(new String[]{"display_name", "data1"});
            for (String[] person : people) c.addRow(person);
            return c;
        }

        /**
         * The write methods change nothing; the provider only serves reads.
         */
        @Override
        public String getType(Uri uri) { return null; }

        @Override
        public Uri insert(Uri uri, ContentValues v) { return null; }

        @Override
        public int delete(Uri uri, String s, String[] a) { return 0; }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Another device of a user, signed in over HTTP. */
    static class Device {
        /**
         * genId and token come from the login reply; call sends both with every request.
         */
        final String phone, genId, token;
        /**
         * Set by owner(). When set, call adds it to every request that does not already carry the
         * string familyId.
         */
        String familyId;

        Device(String phone) {
            this.phone = phone;
            // Logs in with no token, using the shared password.
            JSONObject d = post("user/userLogin", null, "mode", "phone", "username", phone, "password", PW).getJSONObject("data");
            genId = d.getString("genId");
            token = d.getString("token");
        }

        JSONObject call(String path, String... kv) {
            List<String> all = new ArrayList<>(java.util.Arrays.asList(kv));
            all.add("genId");
            all.add(genId);
            // The contains check looks at keys and values alike.
            if (familyId != null && !all.contains("familyId")) {
                all.add("familyId");
                all.add(familyId);
            }
            return post(path, token, all.toArray(new String[0]));
        }

        /** The user applies to this family and this admin agrees. */
        void admit(Device user) {
            user.call("family/applyFamily", "familyId", familyId, "name", user.phone);
            // Takes the first entry the admin's application list returns and agrees to it with
            // agree "1".
            String joinId = call("family/adminApply").getJSONArray("data").getJSONObject(0).getString("joinId");
            call("family/joinFamily", "joinId", joinId, "agree", "1");
        }

        String addFather(String name) {
            // The root's memberId comes from the tree around this device's own genId.
            String me = tree("").getString("memberId");
            // Adds a relation of kind "fq" to the root, with sex "0". The tree is read again to
            // get the new member's id.
            call("tree/addRela", "coreId", me, "memberName", name, "call", "父亲", "rela", "fq", "sex", "0", "memberImg", "", "rank", "");
            return tree("").getJSONObject("father").getString("memberId");
        }

        JSONObject tree(String core) {
            // An empty core means this device's own genId is sent as coreId; the reply's data
            // object is returned.
            return call("tree/selectFamilyUserData", "coreId", core.isEmpty() ? genId : core).getJSONObject("data");
        }

        /** The info of the member with this name, found in the tree around the root. */
        JSONObject memberInfo(String name) {
            JSONObject t = tree("");
            // Only the root and its father are reachable here: any name other than the root's
            // resolves to the father.
            String mid = name.equals(t.getString("memberName")) ? t.getString("memberId") : t.getJSONObject("father").getString("memberId");
            return call("tree/getMemberInfo", "memberId", mid).getJSONObject("data");
        }

        static JSONObject post(String path, String token, String... kv) {
            try {
                // IOException is rethrown unchecked, so the constructor and lambda callers need no
                // throws clause.
                return api(token, path, kv);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
    }
}
