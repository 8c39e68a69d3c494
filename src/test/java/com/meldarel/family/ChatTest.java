/*
 * Runs chat, contact, friend-request and group screens end to end against the in-process chat
 * service, with one EMClient shared in turn by several users. Accounts are made on the backend
 * through newAccount. A user is then driven either through the app's screens after signIn or, as
 * another device, by logging the chat client in directly, acting and logging out. Screens are
 * picked up in the order the app started them through next(), which builds each one and remembers
 * its controller in last. Lists are read through the string form of their adapter items, so
 * expected values such as "id: text;" follow how those items print.
 */
package com.meldarel.family;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.EMError;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroupManager;
import com.hyphenate.chat.EMMessage;
import com.meldarel.family.data.bean.MapListBean;
import com.meldarel.family.db.InviteMessgeDao;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.ui.activity.ChatActivity;
import com.meldarel.family.ui.activity.ContextMenuActivity;
import com.meldarel.family.ui.activity.FamilyMapActivity;
import com.meldarel.family.ui.activity.LoginActivity;
import com.meldarel.family.ui.fragment.ContactFragment;
import com.meldarel.family.ui.fragment.GroupFragment;
import com.meldarel.family.ui.activity.AddContactActivity;
import com.meldarel.family.ui.activity.AddFragmentActivity;
import com.meldarel.family.ui.activity.MainActivity;
import com.meldarel.family.ui.activity.NewFriendsMsgActivity;

import java.io.IOException;
import java.time.Duration;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Chat, contacts and friend requests (J60–J64) on the in-process chat service, two users taking turns. */
public class ChatTest extends AppTest {
    /**
     * Every account shares one password, on the backend and on the chat service, because connect
     * logs the chat client in with it.
     */
    private static final String PWD = "secret1";

    /** Sets a chat user's nickname on the profile server. */
    private static void setNickname(String chatId, String nickname) throws IOException {
        // Posts a JSON object naming the chat user and nickname to the hxuser class under the
        // parse URL. The response is closed unread and its status is not checked.
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("family.parse.url") + "classes/hxuser").post(RequestBody.create(
                MediaType.parse("application/json"), "{\"username\":\"" + chatId + "\",\"nickname\":\"" + nickname + "\"}")).build()).execute().close();
    }

    /** Signs in through the app and returns the chat user name (the genId). */
    private static String chatIdOf(String phone) {
        // The id is read from the chat client after the login screen finishes, so the app's
        // sign-in must have logged the chat client in by then.
        signIn(phone, PWD);
        return EMClient.getInstance().getCurrentUser();
    }

    /** The chat user name (genId) of an account, as its other device's login gives it. */
    private static String idOf(String phone) throws IOException {
        // This logs in at the backend only, so the app's session and the chat client are left as
        // they were.
        return api(null, "user/userLogin", "username", phone, "password", PWD).getJSONObject("data").getString("genId");
    }

    /**
     * Like Runnable but allowed to throw, so SDK calls with checked exceptions fit in a lambda.
     */
    interface ChatCall {
        void run() throws Exception;
    }

    /** (Re)connects the chat session of chatId, as the SDK does when the network comes back. */
    private static void connect(String chatId) {
        // A failed login throws an AssertionError from the callback instead of being ignored.
        EMClient.getInstance().login(chatId, PWD, new com.hyphenate.EMCallBack() {
            public void onSuccess() { }
            public void onError(int code, String error) { throw new AssertionError(error); }
            public void onProgress(int progress, String status) { }
        });
    }

    /** Another device: the user signs in to the chat service only, acts, and leaves. */
    private static void asOtherDevice(String chatId, ChatCall act) throws Exception {
        // Logging out first takes the shared client away from whichever user the app had. The last
        // logout leaves it signed out, so the app's user needs connect or signIn again afterwards.
        EMClient.getInstance().logout(true);
        connect(chatId);
        act.run();
        EMClient.getInstance().logout(true);
    }

    private static void befriend(String aId, String bId) throws Exception {
        // A friendship takes both steps, each in its own device session: the first user's request,
        // then the second accepting it.
        asOtherDevice(aId, () -> EMClient.getInstance().contactManager().addContact(bId, "加个好友吧"));
        asOtherDevice(bId, () -> EMClient.getInstance().contactManager().acceptInvitation(aId));
    }

    /**
     * Depth-first, the root before its children, children in index order. The first match wins,
     * and null means none.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The family card's linkman button (the family's additivesId is otherId) opens the chat. */
    private static ChatActivity chatFromFamilyCard(String otherId) {
        MapListBean family = new MapListBean();
        family.setName("李氏家族");
        family.setAddr("福建省泉州市");
        family.setAdditivesId(otherId);
        // launch() starts from the launcher every time, so the map opens over a fresh
        // MainActivity.
        NavigationHelper.openFamilyMap(AppStartTest.launch(), family);
        // onScreen waits for the map page to settle before the linkman button is tapped.
        onScreen(next(FamilyMapActivity.class).findViewById(R.id.bt_linkman)).performClick();
        return next(ChatActivity.class);
    }

    private static void send(ChatActivity chat, String text) {
        // The first EditText found in the chat window is taken to be the input box.
        onScreen(find(chat.getWindow().getDecorView(), EditText.class)).setText(text);
        onScreen(withText(chat.getWindow().getDecorView(), "发送")).performClick();
    }

    /**
     * An empty chat gives the empty string, which some tests expect after a recall or delete.
     */
    private static String messages(ChatActivity chat) {
        ListView list = find(chat.getWindow().getDecorView(), ListView.class);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.append(list.getAdapter().getItem(i)).append(';');
        return out.toString();
    }

    private static ContextMenuActivity longPress(ChatActivity chat, int row) {
        ListView list = find(chat.getWindow().getDecorView(), ListView.class);
        // The long-click listener is called directly with a null view, so it must work from the
        // position alone; position and id are both the row index.
        list.getOnItemLongClickListener().onItemLongClick(list, null, row, row);
        return next(ContextMenuActivity.class);
    }

    /** Picks a menu item (or touches outside it with null) and hands the result back to the chat. */
    private static void choose(ChatActivity chat, ContextMenuActivity menu, String item) {
        // A null item stands for a touch outside the menu: a DOWN event at (0, 0) goes straight to
        // the activity's onTouchEvent.
        if (item == null) menu.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        else onScreen(withText(menu.getWindow().getDecorView(), item)).performClick();
        assertTrue(menu.isFinishing());
        // The menu's result code goes back to the chat as the answer to the request that started
        // the menu, with no data intent.
        shadowOf(chat).receiveResult(menu.getIntent(), shadowOf(menu).getResultCode(), null);
        waitFor(() -> true);
    }

    /** The screen next() started last, to close it. */
    private static ActivityController<?> last;

    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Class<T> type) {
        waitFor(() -> true);
        // Started intents come out in the order they were started; those for other classes are
        // skipped and lost, so a screen must be taken before a later next() passes it.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        while (intent != null && !type.getName().equals(intent.getComponent().getClassName())) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue("not started: " + type.getSimpleName(), intent != null);
        // Builds a new instance with that intent and runs it through resume; this instance is the
        // screen the test then drives.
        last = Robolectric.buildActivity(type, intent).setup();
        return (T) last.get();
    }

    /** Settings tab, then its row (message list = contacts, friend = groups). */
    private static AddFragmentActivity openSettingsRow(int rowId) {
        MainActivity main = AppStartTest.launch();
        // Child 4 of the tab layout is the fifth tab, settings.
        onScreen(((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(4)).performClick();
        // The settings rows exist only after the tab's page is created, so their id is awaited
        // first.
        waitFor(() -> main.findViewById(rowId) != null);
        onScreen(main.findViewById(rowId)).performClick();
        AddFragmentActivity list = next(AddFragmentActivity.class);
        // The list view appears only once the row's fragment is attached to the new screen.
        waitFor(() -> list.findViewById(R.id.list_view) != null);
        return list;
    }

    private static View withText(View root, String text) {
        // Matches the whole text exactly and searches in the same order as find.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the first row of the activity's list. */
    private static void tapFirstRow(Activity activity) {
        ListView list = activity.findViewById(R.id.list_view);
        // onScreen makes sure the first row is laid out and visible; the click then goes in with
        // position 0 and id 0.
        list.performItemClick(onScreen(list.getChildAt(0)), 0, 0);
    }

    /** How many messages owner's conversation with other (a user or a group) holds, read on owner's other device. */
    private static int messageCount(String owner, String other) throws Exception {
        int[] count = new int[1];
        // The count leaves the lambda through an array, since the lambda cannot assign a local.
        // The last argument true creates an empty conversation when there is none, so a missing
        // conversation counts 0.
        asOtherDevice(owner, () -> count[0] = EMClient.getInstance().chatManager()
                .getConversation(other, EMConversation.EMConversationType.Chat, true).getAllMessages().size());
        return count[0];
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String rows(Activity activity) {
        ListView list = activity.findViewById(R.id.list_view);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) out.append(list.getAdapter().getItem(i)).append(';');
        return out.toString();
    }

    /**
     * Resolving the app's own strings keeps assertions in step with its resources.
     */
    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Settings, contacts, add a friend: finds the user by phone and taps add. */
    private static AddContactActivity findAndAdd(String phone) {
        onScreen(openSettingsRow(R.id.eiv_message_list).findViewById(R.id.tv_add_friend)).performClick();
        AddContactActivity add = next(AddContactActivity.class);
        // The keyword box takes the phone as it stands.
        onScreen((EditText) add.findViewById(R.id.edit_note)).setText(phone);
        onScreen(add.findViewById(R.id.search)).performClick();
        // The user row appears only after the search reply, so its visibility is awaited before
        // reading it.
        waitFor(() -> add.findViewById(R.id.ll_user).getVisibility() == View.VISIBLE);
        // The found row must show the searched phone as its name.
        assertEquals(phone, text(add, R.id.name));
        onScreen(withText(add.getWindow().getDecorView(), "添加")).performClick();
        return add;
    }

    /** J63: settings, contacts, add a friend: find by phone, send the request; the other user gets it. */
    @Test
    public void addFriendSendsRequest() throws Exception {
        // Both accounts exist; B signs in through the app once and is then signed out of chat.
        String a = newAccount(PWD), b = newAccount(PWD);
        chatIdOf(b);
        EMClient.getInstance().logout(true);
        signIn(a, PWD);
        findAndAdd(b);
        // The request counts as sent only when the app toasts its send_successful text.
        waitFor(() -> string(R.string.send_successful).equals(ShadowToast.getTextOfLatestToast()));

        EMClient.getInstance().logout(true);
        signIn(b, PWD);
        AddFragmentActivity bContacts = openSettingsRow(R.id.eiv_message_list);
        // On B's side the contact list's badge is shown and counts the one request.
        View badge = onScreen(bContacts.findViewById(R.id.unread_msg_number));
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", ((TextView) badge).getText().toString());
    }

    /** J64: a friend request in the notices, agreed; unread count reset; both users now friends. */
    @Test
    public void agreeFriendRequest() throws Exception {
        String a = newAccount(PWD), b = newAccount(PWD);
        // Each user signs in once through the app so its chat id is known; B ends signed in.
        String aId = chatIdOf(a);
        EMClient.getInstance().logout(true);
        String bId = chatIdOf(b);
        // A's request arrives while the shared client is signed out, then B signs in again through
        // the app.
        asOtherDevice(aId, () -> EMClient.getInstance().contactManager().addContact(bId, "加个好友吧"));
        signIn(b, PWD);
        AddFragmentActivity contacts = openSettingsRow(R.id.eiv_message_list);
        onScreen(contacts.findViewById(R.id.application_item)).performClick();
        NewFriendsMsgActivity notices = next(NewFriendsMsgActivity.class);
        ListView list = notices.findViewById(R.id.list);
        // Waits until the notice list holds exactly one row and that row shows A's phone as its
        // name.
        waitFor(() -> list.getChildCount() == 1 && a.equals(((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString()));
        View row = list.getChildAt(0);
        assertEquals("加个好友吧", ((TextView) row.findViewById(R.id.message)).getText().toString());
        TextView agree = row.findViewById(R.id.agree);
        onScreen(agree).performClick();
        // The button's text turns into Has_agreed_to only once the acceptance succeeds.
        waitFor(() -> string(R.string.Has_agreed_to).equals(agree.getText().toString()));
        // The contact list opened before the notices now lists A's chat id and hides its badge, so
        // it was refreshed while still open.
        assertEquals(aId + ";", rows(contacts));
        assertEquals(View.INVISIBLE, contacts.findViewById(R.id.unread_msg_number).getVisibility());

        EMClient.getInstance().logout(true);
        signIn(a, PWD);
        // Seen from A, B is now a contact too.
        assertEquals(bId + ";", rows(openSettingsRow(R.id.eiv_message_list)));
    }

    /** A closed contact list is not refreshed by a later change: a friend request shows no badge on it. */
    @Test
    public void closedContactListHearsNoChange() throws Exception {
        // A only has a backend id, B is the app's signed-in user, and only B's chat id comes from
        // the app.
        String aId = idOf(newAccount(PWD)), bId = chatIdOf(newAccount(PWD));
        View badge = openSettingsRow(R.id.eiv_message_list).findViewById(R.id.unread_msg_number);
        // This destroys the contact list just opened, the screen next() built last.
        last.pause().stop().destroy();
        asOtherDevice(aId, () -> EMClient.getInstance().contactManager().addContact(bId, "加个好友吧"));
        // B's chat session is restored after asOtherDevice signed the client out, so the request
        // reaches B; idling delivers it.
        connect(bId);
        shadowOf(Looper.getMainLooper()).idle();
        // The request is stored as one unread invite, yet the destroyed screen's badge keeps the
        // invisible state it had.
        assertEquals(1, new InviteMessgeDao(RuntimeEnvironment.getApplication()).getUnreadMessagesCount());
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }

    /** J60: chat opened from a family card's linkman and from the contact list; a message sent, then received live. */
    @Test
    public void chatFromFamilyCardAndContacts() throws Exception {
        String a = newAccount(PWD), b = newAccount(PWD);
        String aId = chatIdOf(a);
        EMClient.getInstance().logout(true);
        String bId = chatIdOf(b);
        // befriend leaves the client signed out, so A signs in again through the app.
        befriend(aId, bId);
        signIn(a, PWD);
        // A opens the chat from a family card whose additivesId is B's id.
        ChatActivity chat = chatFromFamilyCard(bId);
        send(chat, "你好");
        // An own message shows as the sender's id, a colon and the text.
        assertEquals(aId + ": 你好;", messages(chat));

        EMClient.getInstance().logout(true);
        signIn(b, PWD);
        AddFragmentActivity contacts = openSettingsRow(R.id.eiv_message_list);
        // B's contact row carries A's id with the unread count in parentheses.
        assertEquals(aId + " (1);", rows(contacts));
        tapFirstRow(contacts);
        ChatActivity bChat = next(ChatActivity.class);
        assertEquals(aId + ": 你好;", messages(bChat));
        // B's connection drops, A's phone sends, and the chat shows it when B is back online.
        asOtherDevice(aId, () -> EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("在吗", bId)));
        // Reconnecting B lets the waiting message arrive.
        connect(bId);
        // Both messages must show in the chat that is still open, without reopening it.
        waitFor(() -> messages(bChat).equals(aId + ": 你好;" + aId + ": 在吗;"));
    }

    /** J5: the chat server ends the session (other device, account removed, password changed): main opens the login. */
    @Test
    public void sessionEndedFromOutsideOpensLogin() throws Exception {
        String aId = chatIdOf(newAccount(PWD));
        AppStartTest.launch();
        // extras and codes pair up by index: each end-of-session code must restart MainActivity
        // with the matching boolean extra.
        String[] extras = {"kicked_by_another_device", "account_removed", "kicked_by_change_password"};
        int[] codes = {EMError.USER_LOGIN_ANOTHER_DEVICE, EMError.USER_REMOVED, EMError.USER_KICKED_BY_CHANGE_PASSWORD};
        for (int i = 0; i < codes.length; i++) {
            EMClient.getInstance().endSession(codes[i]);
            // MainActivity must be started again for this code, carry its extra and finish itself.
            MainActivity main = next(MainActivity.class);
            assertTrue(main.getIntent().getBooleanExtra(extras[i], false) && main.isFinishing());
            // The login screen must follow, with its button on screen.
            onScreen(next(LoginActivity.class).findViewById(R.id.bt_login));
            // Reconnecting restores the session so the next code can end it again.
            connect(aId);
        }
    }

    /** J61: a long press on a sent text opens its menu; copy puts it on the clipboard, recall takes it back from both. */
    @Test
    public void messageMenuCopiesAndRecalls() throws Exception {
        String a = newAccount(PWD), b = newAccount(PWD);
        String bId = chatIdOf(b);
        EMClient.getInstance().logout(true);
        // A signs in last, so A is the app's user and the sender.
        String aId = chatIdOf(a);
        ChatActivity chat = chatFromFamilyCard(bId);
        send(chat, "你好");
        ContextMenuActivity menu = longPress(chat, 0);
        // Recall is offered on a message the user sent.
        assertEquals(View.VISIBLE, menu.findViewById(R.id.recall).getVisibility());
        choose(chat, menu, "复制");
        ClipboardManager clipboard = (ClipboardManager) chat.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the message text on the clipboard as the first item of the primary clip.
        assertEquals("你好", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        choose(chat, longPress(chat, 0), "撤回");
        // After the recall, A's chat is empty and B's side holds nothing from A either.
        assertEquals("", messages(chat));
        assertEquals(0, messageCount(bId, aId));
    }

    /** J61 rules: a received message has no recall; an outside touch leaves it; delete removes only the own copy. */
    @Test
    public void messageMenuOnReceivedMessage() throws Exception {
        String a = newAccount(PWD), b = newAccount(PWD);
        String aId = chatIdOf(a);
        EMClient.getInstance().logout(true);
        String bId = chatIdOf(b);
        // A's message reaches B while the client is signed out; B then signs in through the app.
        asOtherDevice(aId, () -> EMClient.getInstance().chatManager().sendMessage(EMMessage.createTxtSendMessage("你好", bId)));
        signIn(b, PWD);
        // B opens the chat with A from a family card and sees the received message.
        ChatActivity chat = chatFromFamilyCard(aId);
        ContextMenuActivity menu = longPress(chat, 0);
        // Recall is hidden on a received message while forward stays offered.
        assertEquals(View.GONE, menu.findViewById(R.id.recall).getVisibility());
        assertEquals(View.VISIBLE, menu.findViewById(R.id.forward).getVisibility());
        choose(chat, menu, null);
        // The outside touch left the message in place.
        assertEquals(aId + ": 你好;", messages(chat));
        choose(chat, longPress(chat, 0), "删除");
        assertEquals("", messages(chat));
        // Deleting on B's side leaves A's copy: A's conversation with B still holds the one
        // message.
        assertEquals(1, messageCount(aId, bId));
    }

    /** J61 forward: 转发 picks a contact from the contact list; the copy is sent to it and its chat opens. */
    @Test
    public void messageMenuForwardsToContact() throws Exception {
        // All three ids come from backend logins; only C becomes A's friend, so C is the only row
        // the picker can list.
        String a = newAccount(PWD), aId = idOf(a), bId = idOf(newAccount(PWD)), cId = idOf(newAccount(PWD));
        befriend(aId, cId);
        signIn(a, PWD);
        ChatActivity chat = chatFromFamilyCard(bId);
        send(chat, "你好");
        // Forward opens the contact list as a picker.
        choose(chat, longPress(chat, 0), "转发");
        AddFragmentActivity pick = next(AddFragmentActivity.class);
        // The picker is given the chat as its caller, as startActivityForResult would record.
        shadowOf(pick).setCallingActivity(chat.getComponentName());
        tapFirstRow(pick);
        assertTrue(pick.isFinishing());
        // The picker's result, with its data intent, goes back to the chat.
        shadowOf(chat).receiveResult(pick.getIntent(), shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        // The forward opens C's chat holding the copy, and the original chat still shows the
        // message once.
        assertEquals(aId + ": 你好;", messages(next(ChatActivity.class)));
        assertEquals(aId + ": 你好;", messages(chat));
    }

    /** J62: settings opens the contact list and the group list; a contact added meanwhile shows with its nickname. */
    @Test
    public void contactAndGroupLists() throws Exception {
        String a = newAccount(PWD), bId = idOf(newAccount(PWD));
        // B's nickname is set on the profile server before A ever sees B.
        setNickname(bId, "老王");
        String aId = chatIdOf(a);
        AddFragmentActivity groups = openSettingsRow(R.id.eiv_friend);
        assertTrue(groups.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof GroupFragment);
        // A new account has no groups and no contacts.
        assertEquals("", rows(groups));
        AddFragmentActivity contacts = openSettingsRow(R.id.eiv_message_list);
        assertTrue(contacts.getSupportFragmentManager().findFragmentById(R.id.fl_content) instanceof ContactFragment);
        assertEquals("", rows(contacts));
        asOtherDevice(aId, () -> EMClient.getInstance().contactManager().addContact(bId, "加个好友吧"));
        asOtherDevice(bId, () -> EMClient.getInstance().contactManager().acceptInvitation(aId));
        // A is reconnected so the new friendship reaches the contact list that is still open.
        connect(aId);
        // The row must show B's nickname, which also has to be loaded from the profile server.
        waitFor(() -> rows(contacts).equals("老王;"));
    }

    /** J62 group chat: the title is the group's name; the user's message reaches the members, a member's reaches the open chat, a recall takes it back. */
    @Test
    public void groupChatReachesMembers() throws Exception {
        String a = newAccount(PWD), c = newAccount(PWD), aId = idOf(a), bId = idOf(newAccount(PWD)), cId = idOf(c);
        String[] group = new String[1];
        // B creates the group with A and C as members, and the group's id is kept for later.
        asOtherDevice(bId, () -> group[0] = EMClient.getInstance().groupManager().createGroup("张氏宗亲", new String[]{aId, cId}).getGroupId());
        signIn(a, PWD);
        tapFirstRow(openSettingsRow(R.id.eiv_friend));
        ChatActivity chat = next(ChatActivity.class);
        assertTrue(withText(chat.getWindow().getDecorView(), "张氏宗亲") != null);
        // The first message sent becomes row 0, the one recalled below.
        send(chat, "撤回这句");
        send(chat, "大家好");
        choose(chat, longPress(chat, 0), "撤回");
        asOtherDevice(bId, () -> EMClient.getInstance().chatManager().sendMessage(groupMessage("在吗", group[0])));
        connect(aId);
        // Only A's second message and B's live one stay, in that order.
        waitFor(() -> messages(chat).equals(aId + ": 大家好;" + bId + ": 在吗;"));
        // B's side counts two: the recalled message is gone there as well.
        assertEquals(2, messageCount(bId, group[0]));
        // C, a member from the start, sees the same two messages on opening the group.
        signIn(c, PWD);
        tapFirstRow(openSettingsRow(R.id.eiv_friend));
        assertEquals(aId + ": 大家好;" + bId + ": 在吗;", messages(next(ChatActivity.class)));
    }

    /**
     * The message is addressed to a group id; setting the chat type makes the SDK send it as a
     * group message.
     */
    private static EMMessage groupMessage(String text, String groupId) {
        EMMessage message = EMMessage.createTxtSendMessage(text, groupId);
        message.setChatType(EMMessage.ChatType.GroupChat);
        return message;
    }

    /** J64: the row of an agreed request, scrolled on and shown again for a pending request, offers its buttons again. */
    @Test
    public void agreedRowReusedForAPendingRequest() throws Exception {
        // Only A's id is needed, from a backend login, while B is the one who signs in.
        String b = newAccount(PWD), aId = idOf(newAccount(PWD)), bId = idOf(b);
        asOtherDevice(aId, () -> {
            // Twelve requests give the notice list more rows than it needs to lay out at once.
            for (int i = 0; i < 12; i++) EMClient.getInstance().contactManager().addContact(bId, "加个好友吧");
        });
        signIn(b, PWD);
        onScreen(openSettingsRow(R.id.eiv_message_list).findViewById(R.id.application_item)).performClick();
        ListView list = next(NewFriendsMsgActivity.class).findViewById(R.id.list);
        waitFor(() -> list.getChildCount() > 0);
        // The first row's view is kept to be recognised when the list reuses it.
        View row = list.getChildAt(0);
        TextView agree = row.findViewById(R.id.agree);
        onScreen(agree).performClick();
        waitFor(() -> string(R.string.Has_agreed_to).equals(agree.getText().toString()));
        // Selects later positions one at a time until the view that held position 0 is bound to a
        // later position, giving up after index 11.
        for (int i = 1; list.getPositionForView(row) <= 0 && i < 12; i++) {
            list.setSelection(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue(list.getPositionForView(row) > 0);
        // The reused row shows the pending state again, its agree label back in place.
        assertEquals("同意", onScreen(agree).getText().toString());
        assertTrue(agree.isEnabled() && onScreen(row.findViewById(R.id.refuse)).isEnabled());
    }

    /** J62, J64 groups: A is in B's group; B's invitation and B's application to A's group, agreed in the notices. */
    @Test
    public void groupInvitationAndApplicationAgreed() throws Exception {
        String a = newAccount(PWD), aId = idOf(a), bId = idOf(newAccount(PWD));
        // One group manager is read from the shared client and serves whichever user is signed in
        // at the time.
        EMGroupManager groups = EMClient.getInstance().groupManager();
        String[] home = new String[1];
        // A owns this group, and B later applies to join it.
        asOtherDevice(aId, () -> home[0] = groups.createGroup("张氏宗亲", new String[0]).getGroupId());
        asOtherDevice(bId, () -> {
            // A is a member of this group from creation, so it needs no notice.
            groups.createGroup("李氏宗亲", new String[]{aId});
            groups.inviteUser(groups.createGroup("陈氏宗亲", new String[0]).getGroupId(), new String[]{aId}, null);
            groups.applyJoinToGroup(home[0], null);
        });
        signIn(a, PWD);
        onScreen(openSettingsRow(R.id.eiv_message_list).findViewById(R.id.application_item)).performClick();
        View notices = next(NewFriendsMsgActivity.class).getWindow().getDecorView();
        // Each notice is found by its text, and its row is two parents above that text view.
        for (String text : new String[]{"邀请你加入群：陈氏宗亲", "申请加入群：张氏宗亲"}) {
            waitFor(() -> withText(notices, text) != null);
            TextView agree = ((View) withText(notices, text).getParent().getParent()).findViewById(R.id.agree);
            onScreen(agree).performClick();
            waitFor(() -> string(R.string.Has_agreed_to).equals(agree.getText().toString()));
        }
        // A's group list holds all three: its own, the one it belonged to from creation, and the
        // one it was invited to.
        assertEquals("张氏宗亲;李氏宗亲;陈氏宗亲;", rows(openSettingsRow(R.id.eiv_friend)));
        // B is in three as well: its two own groups plus A's, once A agreed to the application.
        asOtherDevice(bId, () -> assertEquals(3, groups.getAllGroups().size()));
    }

    /** J60, J62, J82: a contact's nickname (set on the profile server from its phone) names its row and its chat. */
    @Test
    public void contactsAndChatShowNickname() throws Exception {
        String a = newAccount(PWD), aId = idOf(a), bId = idOf(newAccount(PWD));
        // The nickname is set before the friendship, so the contact list can load it on first
        // show.
        setNickname(bId, "老王");
        befriend(aId, bId);
        signIn(a, PWD);
        AddFragmentActivity contacts = openSettingsRow(R.id.eiv_message_list);
        // The row is named by the nickname and not by the chat id.
        waitFor(() -> rows(contacts).equals("老王;"));
        tapFirstRow(contacts);
        // The chat screen shows the nickname too.
        assertTrue(withText(next(ChatActivity.class).getWindow().getDecorView(), "老王") != null);
    }

    /** J63 checks: empty keyword, unknown user, myself, already a friend (A's, not the next user's), expired login. */
    @Test
    public void addFriendChecks() throws Exception {
        String a = newAccount(PWD), b = newAccount(PWD), c = newAccount(PWD);
        String aId = chatIdOf(a);
        EMClient.getInstance().logout(true);
        String bId = chatIdOf(b);
        befriend(aId, bId);
        signIn(a, PWD);
        AddFragmentActivity contacts = openSettingsRow(R.id.eiv_message_list);
        onScreen(contacts.findViewById(R.id.tv_add_friend)).performClick();
        AddContactActivity add = next(AddContactActivity.class);
        EditText keyword = add.findViewById(R.id.edit_note);
        onScreen(add.findViewById(R.id.search)).performClick();
        // An empty keyword brings up a dialog, not a toast.
        assertEquals(string(R.string.Please_enter_a_username), alertMessage());
        onScreen(keyword).setText("13999999999");
        onScreen(add.findViewById(R.id.search)).performClick();
        // An unknown phone gets a toast once the search reply comes back.
        waitFor(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast()));
        // Each case pairs a phone to search with the dialog text expected after tapping add: A's
        // own phone, then B, who is already A's friend.
        String[][] cases = {{a, string(R.string.not_add_myself)}, {b, string(R.string.This_user_is_already_your_friend)}};
        for (String[] k : cases) {
            onScreen(keyword).setText(k[0]);
            onScreen(add.findViewById(R.id.search)).performClick();
            waitFor(() -> k[0].equals(text(add, R.id.name)));
            onScreen(withText(add.getWindow().getDecorView(), "添加")).performClick();
            assertEquals(k[1], alertMessage());
        }
        EMClient.getInstance().logout(true);
        signIn(c, PWD);
        // C's request to B succeeds, since B is A's friend and not C's.
        findAndAdd(b);
        waitFor(() -> string(R.string.send_successful).equals(ShadowToast.getTextOfLatestToast()));
        EMClient.getInstance().logout(true);
        signIn(a, PWD);
        // A signs in again, then the backend expires A's logins.
        backend.expireLogins(a);
        // The add screen is A's one from earlier, still open; searching from it now gets the
        // expired-login dialog.
        onScreen(add.findViewById(R.id.search)).performClick();
        waitFor(() -> "登录过期，请重新登录".equals(alertMessage()));
    }

    private static String alertMessage() {
        // Reads the message view of the newest dialog; the result is null when no dialog has been
        // shown or it has no such view.
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** J64 rules: refusing leaves the sender no notice (the list has no text for it); agreeing a request already answered fails with a toast. */
    @Test
    public void refuseAndStaleRequest() throws Exception {
        String a = newAccount(PWD), b = newAccount(PWD);
        String aId = chatIdOf(a);
        EMClient.getInstance().logout(true);
        String bId = chatIdOf(b);
        // Two requests from A give B two notice rows.
        asOtherDevice(aId, () -> EMClient.getInstance().contactManager().addContact(bId, "加个好友吧"));
        asOtherDevice(aId, () -> EMClient.getInstance().contactManager().addContact(bId, "加个好友吧"));
        signIn(b, PWD);
        onScreen(openSettingsRow(R.id.eiv_message_list).findViewById(R.id.application_item)).performClick();
        NewFriendsMsgActivity notices = next(NewFriendsMsgActivity.class);
        ListView list = notices.findViewById(R.id.list);
        waitFor(() -> list.getChildCount() == 2);
        TextView refuse = list.getChildAt(0).findViewById(R.id.refuse);
        onScreen(refuse).performClick();
        // The refuse button's text turns into Has_refused_to once the refusal is done.
        waitFor(() -> string(R.string.Has_refused_to).equals(refuse.getText().toString()));
        onScreen(list.getChildAt(1).findViewById(R.id.agree)).performClick();
        // Agreeing the second request fails, and the toast starts with Agree_with_failure.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null
                && ShadowToast.getTextOfLatestToast().startsWith(string(R.string.Agree_with_failure)));
        // No contact was added on B's side.
        assertEquals("", rows(openSettingsRow(R.id.eiv_message_list)));
        EMClient.getInstance().logout(true);
        signIn(a, PWD);
        // A, the sender, sees no badge on the contact list.
        assertEquals(View.INVISIBLE, openSettingsRow(R.id.eiv_message_list).findViewById(R.id.unread_msg_number).getVisibility());
    }
}
