/*
 * Runs the app's dynamics screens end to end under Robolectric against the test backend. Static
 * helpers sign accounts in through the API, publish and look up dynamics on the server, and find
 * rows, popups, dialogs and the image viewer in the running UI. Each test first seeds server data
 * through other accounts' tokens, then launches the app and acts through its views, checking both
 * what is shown and what the server now holds. Texts get a nanoTime suffix so lookups by content
 * never match another test's posts. The main looper is idled after taps so posted UI work has run
 * before the assertions.
 */
package com.meldarel.family;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.ielse.imagewatcher.ImageWatcher;
import com.lzy.ninegrid.NineGridView;
import com.meldarel.family.helper.UserPrefs;
import com.meldarel.family.ui.activity.DynamicInfoActivity;
import com.meldarel.family.ui.activity.LoginActivity;
import com.meldarel.family.ui.activity.MainActivity;
import com.meldarel.family.ui.activity.MyFriendCircleActivity;
import com.meldarel.family.ui.activity.MyInfoActivity;
import com.meldarel.family.ui.activity.NormalPlayVideoActivity;
import com.meldarel.family.ui.activity.PublishDynamicActivity;
import com.meldarel.family.ui.fragment.DynamicFragment;
import com.meldarel.family.ui.fragment.DynamicListFragment;
import com.meldarel.family.widget.DecorationLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class DynamicsJobsTest extends AppTest {

    /**
     * Every account the tests create shares this password, so device() can sign any of them in by
     * phone alone.
     */
    private static final String PW = "pw123456";


    /** Signs phone in on another device: {genId, token, nickName}. */
    static String[] device(String phone) throws IOException {
        // Signs in with the API directly, not through the UI, so the returned token can act for
        // this account while the app under test is signed in as someone else.
        JSONObject d = api(null, "user/userLogin", "username", phone, "password", PW).getJSONObject("data");
        // Callers rely on this order: index 0 is the genId, 1 the token passed to api(), and 2 the
        // nickname the UI is expected to show.
        return new String[]{d.getString("genId"), d.getString("token"), d.getString("nickName")};
    }

    /** Publishes from that device and returns the new dynamic as the server holds it. */
    static JSONObject post(String[] who, String content, String imageUrl, String videoUrl) throws IOException {
        // The publish call's reply is not used; the dynamic is fetched back by its content so
        // callers get the server's own fields, such as topicId and genId.
        api(who[1], "topic/publish", "genId", who[0], "content", content, "imageUrl", imageUrl, "videoUrl", videoUrl, "type", "0");
        // Returns null if the content is not found among the first 500 dynamics; callers pass
        // unique() texts so at most one can match.
        return find(content);
    }

    /** The dynamic with this text on the server (all dynamics, newest first), or null. */
    static JSONObject find(String content) throws IOException {
        // Only the first page of 500 is read, and the first match wins, which is the newest
        // dynamic with that text.
        for (Object o : api(null, "topic/selectAll", "pageNo", "1", "limit", "500", "type", "3").getJSONArray("data"))
            if (content.equals(((JSONObject) o).getString("content"))) return (JSONObject) o;
        return null;
    }

    /**
     * Fetches the topic afresh each call, so repeated calls inside waitFor see comments as they
     * arrive on the server.
     */
    static JSONArray comments(JSONObject topic) {
        try {
            // Looks the topic up by topicId, so the passed object only needs that field and may be
            // an older copy.
            return api(null, "topic/selectOne", "topicId", topic.getString("topicId")).getJSONObject("data").getJSONArray("topicComments");
        } catch (IOException e) {
            // IOException becomes an unchecked AssertionError, so this can be called inside
            // expressions such as the waitFor conditions without a throws clause.
            throw new AssertionError(e);
        }
    }

    static String unique(String s) {
        // Appends the nanosecond clock, so for example "mine" becomes "mine 1234567"; two calls
        // never share a suffix in practice, which keeps content lookups unambiguous.
        return s + " " + System.nanoTime();
    }

    /** A new account signed in through the app; returns it signed in on another device too. */
    static String[] signedIn() throws IOException {
        // The same account ends up signed in twice: once in the app through signIn, and once here
        // for server-side actions in its name.
        String phone = newAccount(PW);
        signIn(phone, PW);
        return device(phone);
    }

    /** Opens tab 3 of the app and returns its visible feed page. */
    static DynamicFragment openFeed(MainActivity main) {
        // Child 3 of the bottom tab layout is the feed tab; onScreen is applied before clicking,
        // as with every tap in these tests.
        onScreen(((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(3)).performClick();
        // Idling lets the fragment transactions and the first load request the click started run
        // before the page is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The page is found after the switch, because which page counts as visible is only known
        // once the pager has settled.
        return visiblePage(main);
    }

    /**
     * The feed sits two fragment levels down: a DynamicListFragment in the activity holds one
     * DynamicFragment per top tab as child fragments.
     */
    static DynamicFragment visiblePage(MainActivity main) {
        // The visible page is told apart by its user-visible hint, which is true only for the
        // selected tab's page.
        for (Fragment f : main.getSupportFragmentManager().getFragments())
            if (f instanceof DynamicListFragment)
                for (Fragment p : f.getChildFragmentManager().getFragments())
                    if (p instanceof DynamicFragment && p.getUserVisibleHint()) return (DynamicFragment) p;
        // Fails the test rather than returning null, so callers can use the page without checking
        // it.
        throw new AssertionError("no feed page");
    }

    /** The row showing this text, scrolled to, or null. */
    static View row(DynamicFragment feed, String content) {
        // Walks adapter positions rather than only the attached children, so rows scrolled off
        // screen are still found; rowAt brings each position into view first.
        RecyclerView rv = feed.getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View v = rowAt(rv, i);
            TextView t = v.findViewById(R.id.tv_content);
            // The null check skips rows that have no content text view; the comparison is exact,
            // so the full unique text must be passed.
            if (t != null && content.equals(t.getText().toString())) return v;
        }
        return null;
    }

    /**
     * Polls until the feed's load has produced the row, then looks it up again to return it, since
     * the condition does not keep the view it found.
     */
    static View waitRow(DynamicFragment feed, String content) {
        waitFor(() -> row(feed, content) != null);
        return row(feed, content);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** Taps fl_chat and returns the like/comment popup's content. */
    static View popup(View row) {
        View chat = row.findViewById(R.id.fl_chat);
        // Asserts the button was laid out with a width and is not cut off past its parent's right
        // edge, so the tap reaches a button a user could see.
        assertTrue("fl_chat on screen", chat.getWidth() > 0 && chat.getRight() <= ((View) chat.getParent()).getWidth());
        onScreen(chat).performClick();
        // The popup is taken from the application's shadow as the latest one shown, so this must
        // run straight after the click, before any other popup opens.
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(w.isShowing());
        return w.getContentView();
    }

    static void waitToast(String text) {
        // Compares with the latest toast only, so an expected toast followed quickly by another
        // makes this wait time out.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The showing alert with this message (the app may show its update notice too), or null. */
    static AlertDialog dialog(String message) {
        for (Dialog x : ShadowAlertDialog.getShownDialogs())
            if (x instanceof AlertDialog && x.isShowing() && message.equals(String.valueOf(shadowOf((AlertDialog) x).getMessage()))) return (AlertDialog) x;
        return null;
    }

    static void answer(AlertDialog dialog, int button) {
        // The button is picked by DialogInterface constant, so BUTTON_NEGATIVE cancels and
        // BUTTON_POSITIVE confirms.
        onScreen(dialog.getButton(button)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types into the shown CommentDialog and taps its publish button. */
    static Dialog comment(android.support.v4.app.FragmentManager fm, String text) {
        // The comment dialog is shown through a fragment transaction, so the looper must run
        // before the fragment tagged "comment" can be found.
        shadowOf(Looper.getMainLooper()).idle();
        // The tag is looked up in the given fragment manager: the feed page's child manager in the
        // feed, the activity's manager in the detail screen.
        Dialog d = ((DialogFragment) fm.findFragmentByTag("comment")).getDialog();
        onScreen((EditText) d.findViewById(R.id.et_content)).setText(text);
        onScreen(d.findViewById(R.id.tv_publish)).performClick();
        // The idle after publishing runs the click's handling, so callers can check the toast, the
        // enabled state or whether the dialog still shows.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is returned so callers can check its hint and whether it stayed open.
        return d;
    }

    static ImageWatcher viewer(Activity a) {
        // The image viewer is added as a direct child of the activity's content frame, so only
        // that level is searched.
        ViewGroup content = a.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++)
            if (content.getChildAt(i) instanceof ImageWatcher) return (ImageWatcher) content.getChildAt(i);
        return null;
    }

    static DecorationLayout decoration(ImageWatcher w) {
        // Within the viewer, the DecorationLayout holds the controls: child 0 closes it and child
        // 1 shows the 1-based index of the picture shown.
        for (int i = 0; i < w.getChildCount(); i++) if (w.getChildAt(i) instanceof DecorationLayout) return (DecorationLayout) w.getChildAt(i);
        return null;
    }

    /**
     * Sends a single synthetic gesture: one DOWN, the MOVEs, then one UP, spaced 50 ms apart from
     * one shared down time.
     */
    static void pull(View layout, boolean down) {
        long t = SystemClock.uptimeMillis();
        // Down drags from y 10 to 800 at the list top, which starts a refresh; up drags from 460
        // to -300, past the top edge, which asks for the next page.
        int[] ys = down ? new int[]{10, 60, 400, 800} : new int[]{460, 410, 100, -300};
        for (int i = 0; i < ys.length; i++) {
            // For the four points this gives DOWN, MOVE, MOVE, UP: index 0 is the down and index
            // 3, the last, is the up.
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Every event is at x 100 with meta state 0, and event i is timed at t + i*50, so the
            // UP comes 150 ms after the DOWN.
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 50, action, 100, ys[i], 0));
        }
    }

    @Test
    public void j52BrowseFeedRefreshImagesVideoAndTabs() throws Exception {
        // The viewer's own account posts too, so the family tab later has a dynamic of its own to
        // show.
        String[] me = signedIn();
        String[] other = device(newAccount(PW));
        String pics = unique("pictures"), video = unique("video"), mine = unique("mine");
        // Several pictures are sent as a JSON array of addresses, while a video dynamic carries a
        // single cover address in imageUrl and the clip in videoUrl.
        post(other, pics, "[\"http://image.cdn.example/a.jpg\",\"http://image.cdn.example/b.jpg\"]", "");
        post(other, video, "http://image.cdn.example/cover.jpg", "http://image.cdn.example/v.mp4");
        post(me, mine, "", "");

        // The app is launched only after all seeding, so its first load already includes these
        // dynamics.
        MainActivity main = AppStartTest.launch();
        DynamicFragment feed = openFeed(main);
        View row = waitRow(feed, pics);
        assertEquals(other[2], text(row, R.id.tv_name));
        // Posted moments ago, the row must show the app's label for a just-published dynamic, and
        // the label must be laid out with a width.
        assertEquals("刚刚", text(row, R.id.tv_create_time));
        assertTrue(row.findViewById(R.id.tv_create_time).getWidth() > 0);
        NineGridView grid = row.findViewById(R.id.nine_grid_view);
        // Two addresses give two grid cells; tapping the second opens the viewer on it, so its
        // index label reads 2.
        assertEquals(2, grid.getChildCount());
        onScreen(grid.getChildAt(1)).performClick();
        ImageWatcher w = viewer(main);
        assertEquals(View.VISIBLE, w.getVisibility());
        assertEquals("2", ((TextView) decoration(w).getChildAt(1)).getText().toString());
        onScreen(decoration(w).getChildAt(0)).performClick(); // ×
        assertEquals(View.GONE, w.getVisibility());

        // The video row shows a video frame instead of the grid, and tapping it starts the player
        // with the clip's address in the msg1 extra.
        View videoRow = row(feed, video);
        assertEquals(View.VISIBLE, videoRow.findViewById(R.id.rl_video).getVisibility());
        assertEquals(View.GONE, videoRow.findViewById(R.id.nine_grid_view).getVisibility());
        onScreen(videoRow.findViewById(R.id.rl_video)).performClick();
        Intent play = shadowOf(main).getNextStartedActivity();
        assertEquals(NormalPlayVideoActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("http://image.cdn.example/v.mp4", play.getStringExtra("msg1"));

        // pull to refresh, from the top of the list, shows what was posted since
        String later = unique("later");
        post(other, later, "", "");
        // A dynamic published after the feed loaded stays absent until the list is refreshed.
        assertNull(row(feed, later));
        // The position is fetched only for its side effect of scrolling the list back to the top,
        // where a pull can start a refresh.
        rowAt(feed.getView().findViewById(R.id.recycler_view), 0);
        pull(feed.getView().findViewById(R.id.smart_refresh), true);
        waitRow(feed, later);

        // the second tab (家族动态, type 1) shows only my family's dynamics: here only mine
        TabLayout tabs = feed.getParentFragment().getView().findViewById(R.id.tab_layout);
        assertEquals("家族动态", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Selecting the tab shows a different page instance, which makes its own load; it must
        // hold the viewer's post and not the other account's pictures.
        DynamicFragment family = visiblePage(main);
        assertTrue(family != feed);
        waitRow(family, mine);
        assertNull(row(family, pics));
    }

    /** J52: a recycled row shows the default head for an author without a head image, not the row's last avatar. */
    @Test
    public void j52RecycledRowShowsNoOtherAuthorsAvatar() throws Exception {
        // One author gets a head image and one keeps none; twelve posts by the plain author come
        // first, so they sit below the pictured author's newer post.
        String[] pictured = device(newAccount(PW)), plain = device(newAccount(PW));
        api(pictured[1], "user/updateUser", "headImage", MediaAndServicesJobsTest.uploadedPicture());
        for (int i = 0; i < 12; i++) post(plain, unique("no head"), "", "");
        String content = unique("head");
        post(pictured, content, "", "");
        DynamicFragment feed = openFeed(AppStartTest.launch());
        RecyclerView rv = feed.getView().findViewById(R.id.recycler_view);
        View row = waitRow(feed, content);
        // Waits until the pictured author's head has loaded into this row, so a stale image could
        // show if the row is later reused.
        waitFor(() -> MediaAndServicesJobsTest.loaded(row.findViewById(R.id.iv_head_image)));
        // reusedAt scrolls until this same view object is bound to another position, which is
        // asserted to happen within 12 positions; the row now shows a plain author's dynamic.
        assertTrue(reusedAt(rv, row, 1) <= 12);
        assertEquals(plain[2], text(row, R.id.tv_name));
        // The reused row must show the default head resource, not the loaded picture left over
        // from its previous binding.
        assertEquals(R.mipmap.ic_normal_head, shadowOf(((ImageView) row.findViewById(R.id.iv_head_image)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void j53LikeAndUnlike() throws Exception {
        String[] me = signedIn();
        String content = unique("like me");
        JSONObject topic = post(device(newAccount(PW)), content, "", "");
        DynamicFragment feed = openFeed(AppStartTest.launch());

        View p = popup(waitRow(feed, content));
        // Before liking, the popup's label reads the like text; after liking it reads the cancel
        // text instead.
        assertEquals("赞 ", text(p, R.id.tv_like));
        onScreen(p.findViewById(R.id.rl_like)).performClick();
        waitToast("点赞成功");
        View row = row(feed, content);
        // The praise line lists the liker's nickname after a heart, and the divider stays hidden
        // because there are no comments under it.
        assertEquals("♥ " + me[2], text(row, R.id.praise_widget));
        assertEquals(View.GONE, row.findViewById(R.id.divider).getVisibility());
        // The server records the like under the app account's genId, which is the one signedIn
        // returned.
        assertEquals(me[0], find(content).getJSONArray("topicZens").getJSONObject(0).getString("genId"));

        p = popup(row);
        assertEquals("取消", text(p, R.id.tv_like));
        onScreen(p.findViewById(R.id.rl_like)).performClick();
        waitToast("已取消点赞");
        assertEquals(View.GONE, row(feed, content).findViewById(R.id.ll_praise).getVisibility());
        assertTrue(find(content).getJSONArray("topicZens").isEmpty());
        // Unliking does not remove the dynamic: it is still found with the same topicId.
        assertEquals(topic.getString("topicId"), find(content).getString("topicId"));
    }

    @Test
    public void j54CommentAndReply() throws Exception {
        String[] me = signedIn();
        String[] other = device(newAccount(PW));
        String content = unique("comment me");
        JSONObject topic = post(other, content, "", "");
        String tid = topic.getString("topicId");
        // A first comment made through the API is top-level: its parentId is the topic's own id
        // and it is addressed to the author.
        api(other[1], "topic/commentTopic", "genId", other[0], "topicId", tid, "passiveGenId", other[0], "parentId", tid, "content", "first");
        MainActivity main = AppStartTest.launch();
        DynamicFragment feed = openFeed(main);

        onScreen(popup(waitRow(feed, content)).findViewById(R.id.rl_comment)).performClick();
        // With an empty text, publishing stays disabled and the dialog shows the default hint.
        Dialog d = comment(feed.getChildFragmentManager(), "");
        assertEquals("说点什么吧…", ((EditText) d.findViewById(R.id.et_content)).getHint().toString());
        assertFalse(d.findViewById(R.id.tv_publish).isEnabled());
        // A text of only spaces is refused with a toast, and the dialog stays open for another
        // try, reusing the same dialog.
        comment(feed.getChildFragmentManager(), "   ");
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        comment(feed.getChildFragmentManager(), "nice");
        // Waits both for the server to hold two comments and for the row to list two, since the
        // list is redrawn after the server replies.
        waitFor(() -> comments(topic).size() == 2 && ((ViewGroup) row(feed, content).findViewById(R.id.comment_layout)).getChildCount() == 2);
        JSONObject mine = comments(topic).getJSONObject(1);
        assertEquals("nice", mine.getString("content"));
        assertEquals(me[0], mine.getString("genId"));
        assertEquals(tid, mine.getString("parentId"));
        // A comment line in the row reads the commenter's nickname, a colon and a space, then the
        // text.
        assertEquals(me[2] + ": nice", ((TextView) ((ViewGroup) row(feed, content).findViewById(R.id.comment_layout)).getChildAt(1)).getText().toString());

        // tapping someone else's comment replies to it
        onScreen((ViewGroup) row(feed, content).findViewById(R.id.comment_layout)).getChildAt(0).performClick();
        // Tapping another user's comment opens the dialog with a reply hint naming that comment's
        // author.
        d = comment(feed.getChildFragmentManager(), "thanks");
        assertEquals("回复" + other[2], ((EditText) d.findViewById(R.id.et_content)).getHint().toString());
        waitFor(() -> comments(topic).size() == 3);
        JSONObject reply = comments(topic).getJSONObject(2);
        assertEquals("thanks", reply.getString("content"));
        // A reply is linked to the comment it answers: its parentId is that comment's commentId
        // rather than the topic's, and passiveGenId is the commenter.
        assertEquals(comments(topic).getJSONObject(0).getString("commentId"), reply.getString("parentId"));
        assertEquals(other[0], reply.getString("passiveGenId"));
    }

    @Test
    public void j55DeleteMyCommentAfterConfirming() throws Exception {
        String[] me = signedIn();
        String content = unique("my comment");
        JSONObject topic = post(device(newAccount(PW)), content, "", "");
        String tid = topic.getString("topicId");
        // The comment is made in the app account's name through the API, so tapping it in the feed
        // offers deletion.
        api(me[1], "topic/commentTopic", "genId", me[0], "topicId", tid, "passiveGenId", topic.getString("genId"), "parentId", tid, "content", "oops");
        DynamicFragment feed = openFeed(AppStartTest.launch());
        ViewGroup list = waitRow(feed, content).findViewById(R.id.comment_layout);

        onScreen(list.getChildAt(0)).performClick();
        // Cancelling the confirmation leaves the comment on the server.
        answer(dialog("确定要删除吗？"), DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, comments(topic).size());

        onScreen(list.getChildAt(0)).performClick();
        answer(dialog("确定要删除吗？"), DialogInterface.BUTTON_POSITIVE);
        waitToast("删除成功");
        assertTrue(comments(topic).isEmpty());
        // With its last comment gone, the row hides the whole comment list.
        assertEquals(View.GONE, row(feed, content).findViewById(R.id.comment_layout).getVisibility());
    }

    @Test
    public void j56DeleteMyDynamicOnlyMine() throws Exception {
        String[] me = signedIn();
        String mine = unique("mine"), theirs = unique("theirs");
        post(device(newAccount(PW)), theirs, "", "");
        post(me, mine, "", "");
        DynamicFragment feed = openFeed(AppStartTest.launch());

        // The delete control is tapped on any row; the server decides whose dynamic may be
        // deleted.
        onScreen(waitRow(feed, mine).findViewById(R.id.tv_delete_moment)).performClick();
        answer(dialog("确定要删除吗？"), DialogInterface.BUTTON_POSITIVE);
        waitToast("删除成功");
        // The row goes from the feed and the dynamic from the server.
        assertNull(row(feed, mine));
        assertNull(find(mine));

        // the server refuses someone else's dynamic, and the row stays
        onScreen(row(feed, theirs).findViewById(R.id.tv_delete_moment)).performClick();
        answer(dialog("确定要删除吗？"), DialogInterface.BUTTON_POSITIVE);
        // For someone else's dynamic the server refuses with its own message, which the app shows
        // as a toast; both the row and the server copy stay.
        waitToast("只能删除自己的动态");
        assertNotNull(row(feed, theirs));
        assertNotNull(find(theirs));
    }

    /** Answers the picker the publish screen started with this file. */
    static void pick(Activity a, File file) {
        // The publish screen starts its picker as it is created or clicked, so the looper must run
        // before the request can be read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent chooser = chooser(a);
        // Only an ACTION_GET_CONTENT request is answered, so a camera or other request fails the
        // assertion.
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        shadowOf(a).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity started last. */
    static Intent chooser(Activity a) {
        // Takes the request off the activity's shadow, so each started request can be read once.
        return shadowOf(a).getNextStartedActivityForResult().intent;
    }

    static File file(String name, String bytes) throws IOException {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // Writes the text's bytes in the platform default charset; callers compare uploads with
        // the same getBytes call, so the charset always matches.
        Files.write(f.toPath(), bytes.getBytes());
        return f;
    }

    static byte[] uploaded(String url) throws IOException {
        Request get = new Request.Builder().url(url).build();
        // Downloads the stored file with a plain OkHttp GET; try-with-resources closes the
        // response after its body is read.
        try (Response r = new OkHttpClient().newCall(get).execute()) {
            return r.body().bytes();
        }
    }

    static PublishDynamicActivity openPublish(MainActivity main, int menuItem, int mode) {
        // Uses the main activity's menu item, which starts the publish screen with a mode in the
        // msg1 extra.
        shadowOf(main).clickMenuItem(menuItem);
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(PublishDynamicActivity.class.getName(), i.getComponent().getClassName());
        assertEquals(mode, i.getIntExtra("msg1", -1));
        // Robolectric does not launch started activities by itself, so the publish screen is built
        // from the captured intent and taken through its lifecycle here.
        return Robolectric.buildActivity(PublishDynamicActivity.class, i).setup().get();
    }

    @Test
    public void j57PublishPhotos() throws Exception {
        // signed out, the menu leads to the login screen; signing in there returns to the feed
        MainActivity main = AppStartTest.launch();
        DynamicFragment feed = openFeed(main);
        // Signed out, the same menu item starts the login screen instead of publishing.
        shadowOf(main).clickMenuItem(R.id.more);
        Intent i = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), i.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, i).setup().get();
        onScreen((EditText) login.findViewById(R.id.text_input_phone)).setText(newAccount(PW));
        onScreen((EditText) login.findViewById(R.id.text_input_password)).setText(PW);
        onScreen(login.findViewById(R.id.bt_login)).performClick();
        // Login finishes itself once the server accepts, and idling afterwards lets the main
        // screen react before publishing.
        waitFor(login::isFinishing);
        shadowOf(Looper.getMainLooper()).idle();

        // Storage permissions are granted up front, so the picker request is sent straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PublishDynamicActivity pub = openPublish(main, R.id.open_photo_album, 1);
        pick(pub, file("a.jpg", "first picture"));
        RecyclerView grid = pub.findViewById(R.id.recycler_view);
        // One picked picture gives two grid items: the picture and the add tile after it.
        assertEquals(2, grid.getAdapter().getItemCount());
        onScreen(rowAt(grid, 0).findViewById(R.id.iv_image)).performClick(); // the picture, in the add tile's old row
        ShadowActivity.IntentForResult started = shadowOf(pub).peekNextStartedActivityForResult();
        // Tapping a picture already chosen must not start another picker: either nothing is
        // requested or the request is not ACTION_GET_CONTENT.
        assertTrue(started == null || !Intent.ACTION_GET_CONTENT.equals(started.intent.getAction())); // no picker
        onScreen(rowAt(grid, 1).findViewById(R.id.iv_image)).performClick(); // the add tile
        pick(pub, file("b.png", "second picture"));
        // A second pick adds a picture before the add tile, so the grid holds three items.
        assertEquals(3, grid.getAdapter().getItemCount());
        String content = unique("two photos");
        onScreen((EditText) pub.findViewById(R.id.et_content)).setText(content);
        onScreen(pub.findViewById(R.id.tv_next)).performClick();
        waitFor(pub::isFinishing);

        JSONObject topic = find(content);
        // A dynamic published from the photo album mode is stored with type 1 and an empty
        // videoUrl.
        assertEquals(1, topic.getIntValue("type"));
        assertEquals("", topic.getString("videoUrl"));
        JSONArray urls = JSON.parseArray(topic.getString("imageUrl"));
        assertEquals(2, urls.size());
        // Uploads are named by their index in the list: the first ends in 0.jpg under the dynamic
        // folder at the storage address from the family.oss.url property, the second in 1.png.
        assertTrue(urls.getString(0), urls.getString(0).matches(System.getProperty("family.oss.url") + "/dynamic/family\\d+0\\.jpg"));
        assertTrue(urls.getString(1).endsWith("1.png"));
        // The stored files hold the exact bytes written, so each upload matches its picked file.
        assertArrayEquals("first picture".getBytes(), uploaded(urls.getString(0)));
        assertArrayEquals("second picture".getBytes(), uploaded(urls.getString(1)));
        // the feed refreshes by itself
        assertEquals(2, ((NineGridView) waitRow(feed, content).findViewById(R.id.nine_grid_view)).getChildCount());
    }

    @Test
    public void j57PublishVideoAndTheChecks() throws Exception {
        // Camera permission is granted as well, so the camera request starts without asking.
        signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivity main = AppStartTest.launch();
        openFeed(main);

        // nothing written and nothing picked
        PublishDynamicActivity pub = openPublish(main, R.id.more, 0);
        // With no text and no picture, publishing is refused with a toast and nothing is sent.
        onScreen(pub.findViewById(R.id.tv_next)).performClick();
        assertEquals("内容不能为空", ShadowToast.getTextOfLatestToast());

        // a picked file that can no longer be read: the upload fails and nothing is published
        File gone = file("gone.jpg", "x");
        onScreen(pub.findViewById(R.id.iv_image)).performClick();
        pick(pub, gone);
        // The file is deleted after picking, so the picture is chosen but cannot be read at upload
        // time.
        assertTrue(gone.delete());
        String lost = unique("lost");
        onScreen((EditText) pub.findViewById(R.id.et_content)).setText(lost);
        onScreen(pub.findViewById(R.id.tv_next)).performClick();
        waitToast("上传失败");
        // When the upload fails, the screen stays open and no dynamic is published.
        assertFalse(pub.isFinishing());
        assertNull(find(lost));

        // a photo taken with the camera
        pub = openPublish(main, R.id.camera, 2);
        Intent camera = chooser(pub);
        assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The camera result carries an 8x8 bitmap in the data extra, as a thumbnail capture
        // returns it.
        shadowOf(pub).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        String shot = unique("a shot");
        onScreen((EditText) pub.findViewById(R.id.et_content)).setText(shot);
        onScreen(pub.findViewById(R.id.tv_next)).performClick();
        waitFor(pub::isFinishing);
        // A dynamic published from the camera mode is stored with type 2 and one picture ending in
        // 0.jpg.
        assertEquals(2, find(shot).getIntValue("type"));
        String photo = JSON.parseArray(find(shot).getString("imageUrl")).getString(0);
        assertTrue(photo, photo.endsWith("0.jpg") && uploaded(photo).length > 0);

        pub = openPublish(main, R.id.select_video, 3);
        File clip = file("clip.mp4", "moving pictures");
        // Registers a frame at time 1 for the clip's path, so the media retriever returns a
        // picture when the app takes the clip's cover.
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        Intent chooser = chooser(pub);
        assertEquals("video/*", chooser.getType());
        shadowOf(pub).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        String content = unique("a video");
        onScreen((EditText) pub.findViewById(R.id.et_content)).setText(content);
        onScreen(pub.findViewById(R.id.tv_next)).performClick();
        waitFor(pub::isFinishing);
        JSONObject topic = find(content);
        // A video dynamic is stored with type 3; its videoUrl holds the clip's exact bytes, and
        // imageUrl is the cover's single address, not a JSON array.
        assertEquals(3, topic.getIntValue("type"));
        assertTrue(topic.toJSONString(), topic.getString("videoUrl").endsWith("0.mp4"));
        assertArrayEquals("moving pictures".getBytes(), uploaded(topic.getString("videoUrl")));
        assertTrue(topic.getString("imageUrl").endsWith("0.jpg"));
        assertTrue(uploaded(topic.getString("imageUrl")).length > 0);
    }

    /** Moves a dynamic's date on the server (as if posted long ago). */
    @SuppressWarnings("unchecked")
    static void backdate(JSONObject topic, String createTime) throws Exception {
        // Reaches into the backend's topics map, keyed by topicId, and overwrites the stored
        // createTime; this assumes the backend keeps such a field.
        Field f = backend.getClass().getDeclaredField("topics");
        f.setAccessible(true);
        ((Map<String, JSONObject>) f.get(backend)).get(topic.getString("topicId")).put("createTime", createTime);
    }

    static MyFriendCircleActivity openMyMoments() {
        // My moments is reached from the profile screen, and the started intent is built into the
        // activity by hand.
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        onScreen(info.findViewById(R.id.tv_my_friend_circle)).performClick();
        Intent i = shadowOf(info).getNextStartedActivity();
        assertEquals(MyFriendCircleActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(MyFriendCircleActivity.class, i).setup().get();
    }

    @Test
    public void j58MyMomentsHeaderYearLabelAndToolbar() throws Exception {
        String[] me = signedIn();
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        post(device(newAccount(PW)), unique("not mine"), "", "");
        JSONObject old = null;
        // Twenty dynamics are dated to March of last year, and old keeps the last one posted; the
        // other account's post must not appear in my moments.
        for (int i = 0; i < 20; i++) backdate(old = post(me, unique("last year"), "[\"http://image.cdn.example/p.jpg\"]", ""), (year - 1) + "-03-04 10:00:00");
        post(me, "this year", "", "");
        MyFriendCircleActivity circle = openMyMoments();
        RecyclerView rv = circle.findViewById(R.id.recycler_view);
        // 21 items are a header row plus the first page of 20: this year's post and 19 of last
        // year's.
        waitFor(() -> rv.getAdapter().getItemCount() == 21);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(me[2], text(rv.getChildAt(0), R.id.tv_name));
        assertEquals("this year", text(rv.getChildAt(1), R.id.tv_content));
        // The first entry of each year shows that year as a label, here the current year.
        assertEquals(year + "年", text(rv.getChildAt(1), R.id.tv_year));

        View toolbar = circle.findViewById(R.id.ll_toolbar);
        View title = circle.findViewById(R.id.tv_title);
        // With the header on screen, the toolbar title is hidden.
        assertEquals(View.GONE, title.getVisibility());
        // scroll the header away: the toolbar fades in and the label tells the year of the top row
        rv.smoothScrollBy(0, rv.getChildAt(0).getHeight() + 5);
        waitFor(() -> rv.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        assertEquals(1f, toolbar.getAlpha(), 0.001);
        assertEquals(View.VISIBLE, title.getVisibility());
        assertEquals("this year", text(rv.getChildAt(0), R.id.tv_content));
        // The floating label above the list names the top row's year.
        assertEquals(year + "年", text(circle, R.id.tv_date));
        assertEquals((year - 1) + "年", text(rv.getChildAt(1), R.id.tv_year));
        // Only the first entry of last year shows the year; the next one hides it.
        assertEquals(View.GONE, rv.getChildAt(2).findViewById(R.id.tv_year).getVisibility());

        onScreen(rv.getChildAt(1).findViewById(R.id.ll_content)).performClick();
        Intent i = shadowOf(circle).getNextStartedActivity();
        assertEquals(DynamicInfoActivity.class.getName(), i.getComponent().getClassName());
        // Tapping an entry opens the detail screen with its topicId in the msg1 extra; this row is
        // old, the newest of last year's posts.
        assertEquals(old.getString("topicId"), i.getStringExtra("msg1"));

        // a page holds 20: pulling up at the end loads the 21st, also when the pull before failed
        rv.scrollToPosition(20);
        shadowOf(Looper.getMainLooper()).idle();
        // The toast count is taken before stopping the backend, so a failure toast after the pull
        // can be told from earlier ones.
        int port = backend.getPort(), toasts = ShadowToast.shownToastCount();
        backend.stop();
        try {
            pull(circle.findViewById(R.id.smart_refresh_layout), false);
            waitFor(() -> ShadowToast.shownToastCount() > toasts);
        } finally {
            // The backend is restarted on the same port in finally, so the app's next request and
            // later tests still reach it even if the wait fails.
            backend.start(port);
        }
        pull(circle.findViewById(R.id.smart_refresh_layout), false);
        // After a failed page load, the next pull up still loads the 21st entry, making 22 items
        // with the header.
        waitFor(() -> rv.getAdapter().getItemCount() == 22);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * J58 recycled rows: an entry without text or picture shows none of another entry's, and the
     * year heads only its first entry, also when the list is scrolled back up.
     */
    @Test
    public void j58MyMomentsRecycledRowsShowTheirOwnEntry() throws Exception {
        String[] me = signedIn();
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR);
        String picture = MediaAndServicesJobsTest.uploadedPicture();
        for (int i = 0; i < 16; i++) {
            // Even i posts text only; odd i posts an entry with empty text and one picture whose
            // address is the uploaded picture's with a suffix. All are moved to last year.
            JSONObject entry = i % 2 == 0 ? post(me, unique("words"), "", "") : post(me, "", "[\"" + picture + ".missing\"]", "");
            backdate(entry, (year - 1) + "-03-04 10:00:00");
        }
        // Two newer posts with text and the real picture take positions 1 and 2, just under the
        // header.
        for (int i = 0; i < 2; i++) post(me, unique("words and picture"), "[\"" + picture + "\"]", "");
        MyFriendCircleActivity circle = openMyMoments();
        RecyclerView rv = circle.findViewById(R.id.recycler_view);
        // 19 items are the header, the two newer posts and the sixteen older ones.
        waitFor(() -> rv.getAdapter().getItemCount() == 19);
        for (int i = 1; i <= 2; i++) {
            ImageView image = rowAt(rv, i).findViewById(R.id.iv_image);
            // Those two pictures must load, so their image views hold a real picture when they are
            // reused further down.
            waitFor(() -> MediaAndServicesJobsTest.loaded(image));
        }
        for (int i = 3; i <= 18; i++) {
            View row = rowAt(rv, i);
            // Newest first, position p holds the entry with i = 18 - p: odd positions are the
            // empty-text entries, even positions are the text entries.
            if (i % 2 == 1) assertEquals("", text(row, R.id.tv_content));
            else assertFalse(MediaAndServicesJobsTest.loaded(row.findViewById(R.id.iv_image)));
        }
        // rowAt brings position 3 back into view; it is the first of last year's entries and must
        // show the year.
        View first = rowAt(rv, 3);   // scrolled back up: bound before the rows above it
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_year).getVisibility());
        assertEquals((year - 1) + "年", text(first, R.id.tv_year));
        // The entry right after it, of the same year, hides its label.
        assertEquals(View.GONE, rowAt(rv, 4).findViewById(R.id.tv_year).getVisibility());
    }

    /** J58: a video dynamic, whose imageUrl is its cover's plain address, is listed with the others. */
    @Test
    public void j58MyMomentsListAVideoDynamic() throws Exception {
        String[] me = signedIn();
        String content = unique("my video");
        post(me, content, "http://image.cdn.example/cover.jpg", "http://image.cdn.example/v.mp4");
        MyFriendCircleActivity circle = openMyMoments();
        RecyclerView rv = circle.findViewById(R.id.recycler_view);
        // Two items are the header and the single video dynamic.
        waitFor(() -> rv.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        // A video dynamic, whose imageUrl is a plain address and not a JSON array, is still listed
        // with its text.
        assertEquals(content, text(rv.getChildAt(1), R.id.tv_content));
    }

    @Test
    public void j59DetailLikeCommentDeleteAndViewer() throws Exception {
        String[] me = signedIn();
        String content = unique("detail");
        JSONObject topic = post(me, content, "[\"http://image.cdn.example/x.jpg\",\"http://image.cdn.example/y.jpg\"]", "");
        MyFriendCircleActivity circle = openMyMoments();
        RecyclerView rv = circle.findViewById(R.id.recycler_view);
        waitFor(() -> rv.getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        onScreen(rv.getChildAt(1).findViewById(R.id.ll_content)).performClick();
        // The captured intent is built into the detail activity, which loads the dynamic by the
        // topicId it carries.
        DynamicInfoActivity info = Robolectric.buildActivity(DynamicInfoActivity.class, shadowOf(circle).getNextStartedActivity()).setup().get();
        waitFor(() -> content.equals(text(info, R.id.tv_content)));
        assertEquals(me[2], text(info, R.id.tv_name));

        NineGridView grid = info.findViewById(R.id.nine_grid_view);
        assertEquals(2, grid.getChildCount());
        onScreen(grid.getChildAt(0)).performClick();
        assertEquals(View.VISIBLE, viewer(info).getVisibility());
        // Tapping the first cell opens the viewer on the first picture, so its index label reads
        // 1.
        assertEquals("1", ((TextView) decoration(viewer(info)).getChildAt(1)).getText().toString());
        onScreen(decoration(viewer(info)).getChildAt(0)).performClick();

        // The popup helper is given the detail's whole window, since it only needs a view that
        // holds fl_chat.
        View p = popup(info.getWindow().getDecorView());
        onScreen(p.findViewById(R.id.rl_like)).performClick();
        waitToast("点赞成功");
        assertEquals("♥ " + me[2], text(info, R.id.praise_widget));

        onScreen(popup(info.getWindow().getDecorView()).findViewById(R.id.rl_comment)).performClick();
        // In the detail screen the comment dialog is shown by the activity's fragment manager, not
        // a child manager.
        comment(info.getSupportFragmentManager(), "my own words");
        ViewGroup list = info.findViewById(R.id.comment_layout);
        waitFor(() -> list.getChildCount() == 1);
        // With a comment present, the divider between likes and comments is shown.
        assertEquals(View.VISIBLE, info.findViewById(R.id.divider).getVisibility());
        assertEquals(1, comments(topic).size());
        // in the detail my comment goes at a tap, without asking
        onScreen(list.getChildAt(0)).performClick();
        waitToast("删除成功");
        assertTrue(comments(topic).isEmpty());
        // Deleting the last comment hides the list.
        assertEquals(View.GONE, list.getVisibility());

        // a dynamic deleted on another device meanwhile
        api(me[1], "topic/delete", "genId", me[0], "topicId", topic.getString("topicId"));
        onScreen(rv.getChildAt(1).findViewById(R.id.ll_content)).performClick();
        Robolectric.buildActivity(DynamicInfoActivity.class, shadowOf(circle).getNextStartedActivity()).setup();
        // Building the detail screen for a dynamic that is gone leads to a toast rather than a
        // failure.
        waitToast("动态不存在");
    }

    @Test
    public void expiredLoginAsksToSignInAgain() throws Exception {
        String phone = newAccount(PW);
        signIn(phone, PW);
        // The backend invalidates this account's login, so the app's next request with its stored
        // token is refused.
        backend.expireLogins(phone);
        MainActivity main = AppStartTest.launch();
        openFeed(main);
        // A one-element array holds the dialog found inside the lambda, because a lambda can only
        // capture effectively final locals.
        AlertDialog[] d = new AlertDialog[1];
        waitFor(() -> (d[0] = dialog("登录过期，请重新登录")) != null);
        answer(d[0], DialogInterface.BUTTON_POSITIVE);
        // Confirming signs the app out: the stored genId is emptied and the login screen is
        // started.
        assertEquals("", UserPrefs.getStoredGenId());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
