/*
 * Drives the family-news screens under Robolectric from a fresh app start. Each test seeds
 * articles, comments or accounts through the backend API, then taps, types and drags on real
 * views, and checks both what the screens show and what the server stored. The static helpers
 * share one lazily created admin account and the PW password. Most screens are reached by reading
 * the intent the previous activity recorded and building that activity with Robolectric, so the
 * tap must come before next() reads the intent. settle() runs the main looper after each action so
 * posted callbacks and the one-tap-a-frame reset have happened before the next assertion.
 */
package com.meldarel.family;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.contrarywind.view.WheelView;

import butterknife.internal.DebouncingOnClickListener;
import com.meldarel.family.adapter.NewsListAdapter;
import com.meldarel.family.data.bean.NewsBean;
import com.meldarel.family.data.bean.NewsCommentBean;
import com.meldarel.family.data.bean.NewsDetailBean;
import com.meldarel.family.ui.activity.EditorTextActivity;
import com.meldarel.family.ui.activity.LoginActivity;
import com.meldarel.family.ui.activity.MainActivity;
import com.meldarel.family.ui.activity.NewsCommentActivity;
import com.meldarel.family.ui.activity.NewsDetailActivity;
import com.meldarel.family.ui.activity.NewsSearchActivity;
import com.meldarel.family.ui.activity.NormalPlayVideoActivity;
import com.meldarel.family.ui.activity.PreviewNewsActivity;
import com.meldarel.family.ui.activity.ReleaseNewsActivity;
import com.meldarel.family.ui.fragment.FamilyNewsFragment;
import com.meldarel.family.ui.fragment.NewsFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Family news, tab 0 (J13–J21): run from the app's start against the backend replacement. */
public class NewsJobsTest extends AppTest {

    /**
     * Every account the tests create uses this password, so token() and the signIn calls can log
     * any of them in.
     */
    private static final String PW = "news1234";
    /**
     * The admin's phone is cached statically and stays null until admin() first runs, so later
     * tests reuse that account instead of making a new one.
     */
    private static String admin;

    // ------------------------------------------------------------ helpers


    private static String token(String phone) throws IOException {
        // Logs in over the API and takes data.token from the reply; the phone passed must belong
        // to an account created with PW.
        return api(null, "user/userLogin", "username", phone, "password", PW).getJSONObject("data").getString("token");
    }

    private static String admin() throws IOException {
        // The first call creates a fresh account and asks the backend to make it app admin; later
        // calls return the cached phone, so admin rights are granted only once.
        if (admin == null) {
            admin = newAccount(PW);
            backend.setAppAdmin(admin);
        }
        return admin;
    }

    private static JSONArray show(String key, String value) throws IOException {
        // Queries news/show filtered by a single field, page 1 with limit 100, and returns the
        // list1 array; a filter that matches more than 100 articles is cut off at 100.
        return api(null, "news/show", "page", "1", "limit", "100", key, value).getJSONObject("data").getJSONArray("list1");
    }

    /** Publishes an article from the admin's other device; returns its id. */
    private static String publish(String title, String type, String content) throws IOException {
        // Passes a fixed, non-empty cover address, so callers that don't care about the cover
        // still publish a complete article.
        return publish(title, type, content, "http://127.0.0.1/c.png");
    }

    private static String publish(String title, String type, String content, String cover) throws IOException {
        // Posts with the admin's token and a fixed source of 宗亲会, which j15 and the
        // comments-header test later expect to see on screen.
        api(token(admin()), "news/public", "title", title, "source", "宗亲会", "cover", cover,
                "type", type, "content", content);
        // Reads the new id back by title and takes the first row returned, so each test gives its
        // articles titles that no other publish call uses.
        return show("title", title).getJSONObject(0).getString("newsId");
    }

    private static String publish(String title) throws IOException {
        // Uses the 家族风景 category, which shows on tab 0 where openArticle looks, and one text block
        // in the JSON array form the article screens parse.
        return publish(title, "家族风景", "[{\"content\":\"正文一段\"}]");
    }

    /** A tap, then the frame after it (ButterKnife takes one tap a frame). */
    private static void click(View v) {
        // performClick returns false when no click listener was called, so a view without a
        // handler fails here instead of silently doing nothing.
        assertTrue(onScreen(v).performClick());
        settle();
    }

    /** Each test is a new start of the app: ButterKnife's one-tap-a-frame flag starts open. */
    @Before
    public void tapsOpen() {
        // Without this reset, a flag left closed by the previous test's last tap would swallow
        // this test's first click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    private static void settle() {
        // Runs main-looper tasks that fall due within the next 100 ms of virtual time, which
        // covers work the screens post after a tap or a network reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static String text(View root, int id) {
        // The cast is unchecked, so id must name a TextView or a subclass such as EditText; a
        // cleared box gives the empty string.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // Only the latest toast is kept, so callers read it right after the action that shows it,
        // or reset it first as j20 does before the editor's check.
        return ShadowToast.getTextOfLatestToast();
    }

    /** A finger drag on a refresh layout: down pulls to refresh, up loads more. */
    private static void drag(View v, boolean down) {
        // Builds one gesture from uptimeMillis: a down at t, four moves 10 ms apart, and an up at
        // t+50.
        long t = SystemClock.uptimeMillis();
        // Starts 10 px inside the top edge for a pull down, or 10 px above the bottom for a push
        // up, and travels 600 px; on a 1000 px view, an upward drag runs from y 990 to 390.
        float x = v.getWidth() / 2f, y = down ? 10 : v.getHeight() - 10, dy = down ? 600 : -600;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            // Each move covers another quarter of the distance, y + dy*i/4; a downward drag from y
            // 10 passes 160, 310, 460 and 610.
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y + dy * i / 4, 0));
        }
        // The up event lands at the full distance and ends the gesture, which releases the refresh
        // layout's pull.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y + dy, 0));
    }

    /** The list of one news category on tab 0. */
    private static RecyclerView newsList(MainActivity main, int category) {
        // Settles first so that the main activity's fragments are attached before the manager is
        // searched.
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof FamilyNewsFragment)) continue;
            // Child 0 of the TabLayout holds the tab views, and tapping child number category
            // selects that tab, so category is a zero-based tab position.
            TabLayout tabs = f.getView().findViewById(R.id.tab_layout);
            click(((ViewGroup) tabs.getChildAt(0)).getChildAt(category));
            settle();
            for (Fragment n : f.getChildFragmentManager().getFragments()) {
                // The list is matched through the fragment's msg1 argument, which has to equal the
                // tab position; child fragments for other tabs are skipped.
                if (n instanceof NewsFragment && n.getArguments().getInt("msg1") == category) {
                    return n.getView().findViewById(R.id.recycler_view);
                }
            }
        }
        // Reached when no FamilyNewsFragment is attached or no child fragment carries that
        // category.
        throw new AssertionError("no news category " + category);
    }

    private static List<NewsBean.List1Bean> rows(RecyclerView list) {
        // Reads the adapter's backing data rather than the laid-out views, so it also counts items
        // that have not been bound to a row yet.
        return ((NewsListAdapter) list.getAdapter()).getData();
    }

    private static int indexOf(RecyclerView list, String newsId) {
        // A linear search that returns -1 when the id is absent, so callers can poll with >= 0
        // until a freshly published article arrives.
        for (int i = 0; i < rows(list).size(); i++) if (newsId.equals(rows(list).get(i).getNewsId())) return i;
        return -1;
    }

    /** Opens an article as a user does: tab 0, its category, a tap on its row. */
    private static NewsDetailActivity openArticle(String newsId) {
        // Always opens from tab 0, so only articles in that tab's category, such as the default
        // 家族风景, can be reached this way.
        MainActivity main = AppStartTest.launch();
        RecyclerView list = newsList(main, 0);
        waitFor(() -> indexOf(list, newsId) >= 0);
        click(rowAt(list, indexOf(list, newsId)));
        // The tap only records an intent; building the detail activity from that same intent gives
        // it the same extras, including msg1 with the news id, as j13 checks.
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), intent.getComponent().getClassName());
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // The detail loads asynchronously, so this polls until the title view is filled; the
        // settle inside the poll lets the reply's UI work run.
        waitFor(() -> { settle(); return detail.findViewById(R.id.tv_title) != null && !text(detail, R.id.tv_title).isEmpty(); });
        return detail;
    }

    private static void menu(Activity a, int itemId) {
        // The result of performIdentifierAction is ignored, so an item missing from the menu
        // raises no error here; the following assertion on the next activity catches that instead.
        settle();
        Toolbar toolbar = a.findViewById(R.id.toolbar);
        toolbar.getMenu().performIdentifierAction(itemId, 0);
        settle();
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the next recorded start intent and asserts its target class, then builds and fully
        // sets up that activity with the same intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The admin signs in and opens the article's edit screen from its menu. */
    private static ReleaseNewsActivity editArticle(String id) throws IOException {
        // Storage permissions are granted before the edit screen opens, so they are already held
        // when that screen checks for them.
        signIn(admin(), PW);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewsDetailActivity detail = openArticle(id);
        // item_update is on the admin menu; j18 shows that it starts ReleaseNewsActivity with msg1
        // set to true.
        menu(detail, R.id.item_update);
        ReleaseNewsActivity release = next(detail, ReleaseNewsActivity.class);
        settle();
        return release;
    }

    private static NewsCommentActivity openComments(NewsDetailActivity detail) {
        // For a guest, this tap shows a login prompt instead of opening comments (j19), so callers
        // sign in before using this helper.
        click(detail.findViewById(R.id.ll_message));
        NewsCommentActivity comments = next(detail, NewsCommentActivity.class);
        settle();
        return comments;
    }

    /** Writes in the comment dialog the screen has open and presses publish. */
    private static TextView commentDialog(String content) {
        settle();
        // Takes whichever dialog was shown most recently, so this must be called right after the
        // tap that opens the comment dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        TextView publish = d.findViewById(R.id.tv_publish);
        onScreen((EditText) d.findViewById(R.id.et_content)).setText(content);
        // Publish is tapped only while enabled; with empty text it stays disabled, and it is
        // returned so the caller can check that state, as j19 does.
        if (publish.isEnabled()) click(publish);
        return publish;
    }

    private static File picture() throws IOException {
        // Each call creates a distinct temp file in the app cache dir, so j21 can delete one pick
        // and keep the next.
        File f = File.createTempFile("pick", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(f)) {
            // Writes a few bytes so the picked file is not empty.
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return f;
    }

    /** Answers the picker (or editor) the activity started last, as the user picking a file. */
    private static void answer(Activity a, Intent data) {
        // Pops the last started-for-result request and delivers RESULT_OK with data to the
        // activity under the request code recorded for that intent.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, data);
        settle();
    }

    // ------------------------------------------------------------ jobs

    @Test
    public void j13_browseNewsByCategoryWithRefreshAndLoadMore() throws IOException {
        // Publishes 21 articles in one category: the first page shows 20 and a load-more brings
        // the 21st, so the single extra article forces a second page.
        for (int i = 1; i <= 21; i++) publish("源流第" + i + "篇", "家族源流", "[{\"content\":\"x\"}]");
        publish("公告一则", "活动公告", "[{\"content\":\"x\"}]");
        MainActivity main = AppStartTest.launch();
        // Tab 1 holds 活动公告 articles and tab 3 holds 家族源流 articles, as the titles asserted below
        // show.
        RecyclerView notices = newsList(main, 1);
        waitFor(() -> rows(notices).size() > 0);
        assertEquals("公告一则", text(rowAt(notices, 0), R.id.tv_title));

        RecyclerView origins = newsList(main, 3);
        waitFor(() -> rows(origins).size() == 20);
        // The list is newest first, so the last article published tops it.
        assertEquals("源流第21篇", text(rowAt(origins, 0), R.id.tv_title));
        rowAt(origins, 19);
        // The drag goes to the list's parent, the refresh layout; pushing up from the bottom loads
        // more and appends the oldest article at index 20.
        drag((View) origins.getParent(), false);
        waitFor(() -> rows(origins).size() == 21);
        assertEquals("源流第1篇", rows(origins).get(20).getTitle());
        rowAt(origins, 0);
        // A pull-down refresh reloads page one, which takes the list from 21 rows back to 20.
        drag((View) origins.getParent(), true);
        waitFor(() -> rows(origins).size() == 20);

        click(rowAt(origins, 0));
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(NewsDetailActivity.class.getName(), open.getComponent().getClassName());
        // The detail screen receives the tapped row's news id as the msg1 extra.
        assertEquals(rows(origins).get(0).getNewsId(), open.getStringExtra("msg1"));
    }

    @Test
    public void j14_searchNewsAfterTypingStopsAndOnSearchKey() throws IOException {
        publish("寻根问祖甲");
        publish("寻根问祖乙");
        publish("修谱大会");
        MainActivity main = AppStartTest.launch();
        settle();
        click(main.findViewById(R.id.tv_search));
        NewsSearchActivity search = next(main, NewsSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recycler_view);
        EditText box = search.findViewById(R.id.et_search);

        // Typing alone starts a search once input pauses; the two matches appear with the
        // later-published 乙 first.
        onScreen(box).setText("寻根问祖");
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("寻根问祖乙", text(rowAt(list, 0), R.id.tv_title));

        onScreen(box).setText("修谱");
        // The IME search action searches at once instead of waiting for typing to pause.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("修谱大会", text(rowAt(list, 0), R.id.tv_title));

        click(search.findViewById(R.id.tv_cancel));
        assertTrue(search.isFinishing());
    }

    @Test
    public void j15_readArticleWithTextImageAndVideoBlocks() throws IOException {
        // Block media point at the local backend's storage path, so the image and video rows load
        // from it.
        String media = "http://127.0.0.1:" + backend.getPort() + "/oss/jiajiayp/news/";
        String id = publish("祠堂重修记", "家族风景", "[{\"content\":\"祠堂始建于明代\"},"
                + "{\"imageUrl\":\"" + media + "a.png\"},{\"video\":true,\"videoUrl\":\"" + media + "v.mp4\"}]");
        NewsDetailActivity detail = openArticle(id);
        assertEquals("宗亲会", onScreen((TextView) detail.findViewById(R.id.tv_source)).getText().toString());
        onScreen(detail.findViewById(R.id.tv_date));
        RecyclerView blocks = detail.findViewById(R.id.recycler_view);
        // Three blocks give four items; the blocks start at position 1, so block n sits at
        // position n + 1.
        assertEquals(4, blocks.getAdapter().getItemCount());
        assertEquals("祠堂始建于明代", text(rowAt(blocks, 1), R.id.tv_content));
        assertEquals(View.VISIBLE, rowAt(blocks, 2).findViewById(R.id.iv_image).getVisibility());
        // An image block hides the play button, and only the video block shows it.
        assertEquals(View.GONE, rowAt(blocks, 2).findViewById(R.id.iv_play).getVisibility());
        View video = rowAt(blocks, 3);
        assertEquals(View.VISIBLE, video.findViewById(R.id.iv_play).getVisibility());
        click(video.findViewById(R.id.iv_play));
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(NormalPlayVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the video URL as msg1.
        assertEquals(media + "v.mp4", play.getStringExtra("msg1"));
    }

    @Test
    public void j16_commentInlineNeedsTextAndALogin() throws IOException {
        String id = publish("清明祭祖通知");
        NewsDetailActivity guest = openArticle(id);
        EditText box = guest.findViewById(R.id.et_content);
        TextView publish = guest.findViewById(R.id.tv_publish);
        // Publish is not clickable while the box is empty, and text of only spaces counts as
        // empty.
        assertFalse(publish.isClickable());
        onScreen(box).setText("   ");
        assertFalse(publish.isClickable());
        onScreen(box).setText("我也参加");
        assertTrue(publish.isClickable());
        // A guest who taps publish gets the 请先登录 toast and LoginActivity is started, instead of a
        // comment being posted.
        click(publish);
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn(newAccount(PW), PW);
        NewsDetailActivity detail = openArticle(id);
        settle();
        Menu menu = ((Toolbar) detail.findViewById(R.id.toolbar)).getMenu();
        assertNotNull(menu.findItem(R.id.item_share));
        assertNull(menu.findItem(R.id.item_delete)); // J18: the admin menu is not for users
        // The surrounding spaces are trimmed before sending: the server stores 我也参加, and the box
        // is cleared after success.
        onScreen((EditText) detail.findViewById(R.id.et_content)).setText("  我也参加 ");
        click(detail.findViewById(R.id.tv_publish));
        // Polls until the comment count reads 1, which happens only after the server reply
        // arrives.
        waitFor(() -> "1".equals(text(detail, R.id.tv_comment_count)));
        assertEquals("评论成功", toast());
        assertEquals("", text(detail, R.id.et_content));
        assertEquals("我也参加", api(null, "news/getComment", "newsId", id, "page", "1")
                .getJSONArray("data").getJSONObject(0).getString("content"));
    }

    @Test
    public void j17_shareArticleAndCopyItsLink() throws IOException {
        String id = publish("家训十则");
        NewsDetailActivity detail = openArticle(id);
        menu(detail, R.id.item_share);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Seven share targets; item 1 copies the article link, and item 2 reports 分享成功.
        assertEquals(7, dialog.getListView().getAdapter().getCount());
        shadowOf(dialog).clickOnItem(1);
        assertEquals("复制链接成功", toast());
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip holds a URI made of the share address followed by the news id.
        assertEquals("http://app.example:8080/jp/news/shareNews?newsId=" + id,
                clip.getPrimaryClip().getItemAt(0).getUri().toString());

        menu(detail, R.id.item_share);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        settle();
        assertEquals("分享成功", toast());
    }

    @Test
    public void j18_adminEditsOrDeletesAnArticle() throws IOException {
        String id = publish("旧闻待删");
        signIn(admin(), PW);
        NewsDetailActivity detail = openArticle(id);
        menu(detail, R.id.item_update);
        Intent edit = shadowOf(detail).getNextStartedActivity();
        assertEquals(ReleaseNewsActivity.class.getName(), edit.getComponent().getClassName());
        // Edit opens ReleaseNewsActivity with msg1 true; j20 opens the same activity from the add
        // button to publish a new article.
        assertTrue(edit.getBooleanExtra("msg1", false));

        menu(detail, R.id.item_delete);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否删除该新闻？", shadowOf(confirm).getMessage().toString());
        // Confirming the dialog deletes the article on the server and finishes the detail screen;
        // news/show then finds no article with that title.
        click(confirm.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor(detail::isFinishing);
        assertTrue(show("title", "旧闻待删").isEmpty());

        // The article is gone: opening it again shows the server's message.
        NewsDetailActivity gone = Robolectric.buildActivity(NewsDetailActivity.class,
                new Intent().putExtra("msg1", id)).setup().get();
        // The toast text comes from the server's reply for the deleted id, and the title stays
        // empty because no detail was bound.
        waitFor(() -> "新闻不存在".equals(toast()));
        assertEquals("", text(gone, R.id.tv_title));
    }

    @Test
    public void j19_readReplyAndLikeComments() throws IOException {
        String id = publish("族谱续修进展");
        NewsDetailActivity guest = openArticle(id);
        // Opening comments as a guest is refused in the same way as posting one: a login toast and
        // LoginActivity.
        click(guest.findViewById(R.id.ll_message));
        assertEquals("请先登录", toast());
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        signIn(newAccount(PW), PW);
        NewsCommentActivity comments = openComments(openArticle(id));
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        click(comments.findViewById(R.id.ll_edit).findViewById(R.id.tv_content));
        // An empty box keeps the dialog's publish button disabled; spaces enable it, but the post
        // is refused with 评论内容不能为空.
        assertFalse(commentDialog("").isEnabled());
        commentDialog("   ");
        assertEquals("评论内容不能为空", toast());
        commentDialog("辛苦各位宗亲");
        // Two items: the article header at position 0 and the new comment at position 1.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("评论成功", toast());
        assertEquals("辛苦各位宗亲", text(rowAt(list, 1), R.id.tv_content));

        click(rowAt(list, 1).findViewById(R.id.tv_reply));
        commentDialog("同谢");
        // A reply shows inside its parent comment's ll_comment block rather than as a new row, so
        // the row count is not checked here.
        waitFor(() -> rowAt(list, 1).findViewById(R.id.ll_comment).getVisibility() == View.VISIBLE);
        click(rowAt(list, 1).findViewById(R.id.ll_zan));
        // The like count changes on screen at once; the server's count is polled separately below.
        assertEquals("1", text(rowAt(list, 1), R.id.tv_zan));

        // On the server, the reply is nested in the top comment's newsCommentList.
        JSONObject top = api(null, "news/getComment", "newsId", id, "page", "1").getJSONArray("data").getJSONObject(0);
        assertEquals("同谢", top.getJSONArray("newsCommentList").getJSONObject(0).getString("content"));
        // The server's like count is polled because it may lag behind the screen; the IOException
        // is wrapped because the lambda cannot throw checked exceptions.
        waitFor(() -> {
            try {
                return "1".equals(api(null, "news/getComment", "newsId", id, "page", "1")
                        .getJSONArray("data").getJSONObject(0).getString("zan"));
            } catch (IOException e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void j20_adminPublishesNewsThroughEditorAndPreview() throws IOException {
        signIn(admin(), PW);
        // The camera permission is granted as well, because the cover is picked through the
        // take-photo option.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = AppStartTest.launch();
        settle();
        View add = main.findViewById(R.id.rl_add);
        assertEquals(View.VISIBLE, add.getVisibility());
        click(add);
        ReleaseNewsActivity release = next(main, ReleaseNewsActivity.class);
        settle();
        View next = release.findViewById(R.id.tv_next);

        // Each tap on next reports the first missing field, in a fixed order: title, block, cover
        // picture, source, content. Filling one field moves the message on to the next.
        click(next);
        assertEquals("标题不能为空", toast());
        onScreen((EditText) release.findViewById(R.id.et_title)).setText("秋季联谊会");
        click(next);
        assertEquals("发布板块不能为空", toast());
        click(release.findViewById(R.id.tv_block));
        Dialog blocks = ShadowDialog.getLatestDialog();
        WheelView wheel = blocks.findViewById(R.id.wheel_view);
        wheel.setValue(2);
        // The change listener is called directly as well, so the dialog records index 2, which
        // tv_block then shows as 家族风景.
        shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, 2);
        click(blocks.findViewById(R.id.tv_confirm));
        assertEquals("家族风景", text(release, R.id.tv_block));
        click(next);
        assertEquals("标题图片为空", toast());
        click(release.findViewById(R.id.iv_head_image));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
        answer(release, new Intent().setData(Uri.fromFile(picture())));
        click(next);
        assertEquals("发布来源不能为空", toast());
        onScreen((EditText) release.findViewById(R.id.et_title_source)).setText("联谊会筹备组");
        click(next);
        assertEquals("内容不能为空", toast());

        click(release.findViewById(R.id.ic_add));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_text));
        // peek leaves the pending request in the queue, so answer() can still pop it when the
        // editor's result is handed back.
        EditorTextActivity editor = Robolectric.buildActivity(EditorTextActivity.class,
                shadowOf(release).peekNextStartedActivityForResult().intent).setup().get();
        // Clears the earlier 内容不能为空 from the release screen, so the check below can only pass on
        // the editor's own toast.
        ShadowToast.reset();
        click(editor.findViewById(R.id.tv_next));
        assertEquals("内容不能为空", toast());
        onScreen((EditText) editor.findViewById(R.id.et_text)).setText(" 十月初十，祠堂相聚 ");
        click(editor.findViewById(R.id.tv_next));
        assertTrue(editor.isFinishing());
        // Hands the editor's result intent back to the release screen, which adds the text block.
        answer(release, shadowOf(editor).getResultIntent());
        click(release.findViewById(R.id.ic_add));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_pic));
        answer(release, new Intent().setData(Uri.fromFile(picture())));
        RecyclerView rows = release.findViewById(R.id.recycler_view);
        // Three rows before publishing and one afterwards: a row that is always there, then the
        // two blocks, with the text block at position 1.
        assertEquals(3, rows.getAdapter().getItemCount());
        assertEquals("十月初十，祠堂相聚", text(rowAt(rows, 1), R.id.tv_text));

        click(next);
        PreviewNewsActivity preview = next(release, PreviewNewsActivity.class);
        settle();
        // The preview shows just the two content blocks.
        assertEquals(2, ((RecyclerView) preview.findViewById(R.id.recycler_view)).getAdapter().getItemCount());
        click(preview.findViewById(R.id.tv_next));
        waitFor(preview::isFinishing);
        assertEquals("发布成功", toast());

        JSONObject news = show("title", "秋季联谊会").getJSONObject(0);
        assertEquals("家族风景", news.getString("type"));
        String cover = news.getString("cover");
        // The cover was uploaded under the /news/family path of the configured storage, and
        // fetching it gives HTTP 200.
        assertTrue(cover.startsWith(System.getProperty("family.oss.url") + "/news/family"));
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(cover).build()).execute()) {
            assertEquals(200, r.code());
        }
        JSONArray content = JSON.parseArray(api(null, "news/detail", "newsId", news.getString("newsId"))
                .getJSONObject("data").getString("content"));
        assertEquals("十月初十，祠堂相聚", content.getJSONObject(0).getString("content"));
        assertTrue(content.getJSONObject(1).getString("imageUrl").startsWith(System.getProperty("family.oss.url") + "/news/family"));
        // S8: publishing clears the form for the next article.
        assertEquals("", text(release, R.id.et_title));
        // After the form is cleared, only the always-present row remains.
        assertEquals(1, rows.getAdapter().getItemCount());
    }

    @Test
    public void j21_adminEditsAnArticleAndReplacesARowImage() throws IOException {
        String media = "http://127.0.0.1:" + backend.getPort() + "/oss/jiajiayp/news/";
        String id = publish("迁徙史初稿", "家族风景", "[{\"content\":\"初稿\"},{\"imageUrl\":\"" + media + "old.png\"}]");
        ReleaseNewsActivity release = editArticle(id);
        assertEquals("迁徙史初稿", text(release, R.id.et_title));
        assertEquals("家族风景", text(release, R.id.tv_block));
        RecyclerView rows = release.findViewById(R.id.recycler_view);
        // Two stored blocks plus the always-present row make three rows.
        assertEquals(3, rows.getAdapter().getItemCount());

        // S16: the row's own image is replaced, no row is added. A picked file gone before the
        // upload fails it; the user goes back and picks again.
        File gone = picture();
        // The first pass picks a file that is deleted before publishing, and the second pass picks
        // a file that is kept.
        for (File pick : new File[]{gone, picture()}) {
            click(rowAt(rows, 2).findViewById(R.id.iv_icon));
            click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_take_photo));
            answer(release, new Intent().setData(Uri.fromFile(pick)));
            // Replacing a row's image keeps the count at three.
            assertEquals(3, rows.getAdapter().getItemCount());
            // The file is deleted after the pick but before next is tapped, so only the upload
            // step can find it missing.
            if (pick == gone) assertTrue(gone.delete());
            onScreen((EditText) release.findViewById(R.id.et_title)).setText("迁徙史定稿");
            click(release.findViewById(R.id.tv_next));
            PreviewNewsActivity preview = next(release, PreviewNewsActivity.class);
            click(preview.findViewById(R.id.tv_next));
            if (pick == gone) {
                waitFor(() -> "上传失败".equals(toast()));
                assertFalse(preview.isFinishing());
                preview.finish();
            } else {
                waitFor(preview::isFinishing);
                assertEquals("修改成功", toast());
            }
        }
        JSONObject news = api(null, "news/detail", "newsId", id).getJSONObject("data");
        assertEquals("迁徙史定稿", news.getString("title"));
        JSONArray content = JSON.parseArray(news.getString("content"));
        // Still two blocks, and the image block's URL now points at the uploaded file.
        assertEquals(2, content.size());
        assertTrue(content.getJSONObject(1).getString("imageUrl").startsWith(System.getProperty("family.oss.url") + "/news/family"));
    }

    /** A video row whose upload failed keeps its file: publishing again uploads it, no link to a missing file goes out. */
    @Test
    public void aFailedVideoUploadIsUploadedAgainOnTheNextTry() throws IOException {
        String id = publish("祭祖录像");
        ReleaseNewsActivity release = editArticle(id);
        File clip = new File(release.getCacheDir(), "rite.mp4");
        // The clip does not exist yet; a frame is registered for its path, so a metadata lookup on
        // the picked video still returns one.
        ShadowMediaMetadataRetriever.addFrame(clip.getAbsolutePath(), 1, Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        click(release.findViewById(R.id.ic_add));
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_video));
        answer(release, new Intent().setData(Uri.fromFile(clip)));
        // The first publish expects 上传失败 because the file is missing; the second expects 修改成功
        // after the loop body has written the file.
        for (String shown : new String[]{"上传失败", "修改成功"}) {
            click(release.findViewById(R.id.tv_next));
            PreviewNewsActivity preview = next(release, PreviewNewsActivity.class);
            click(preview.findViewById(R.id.tv_next));
            waitFor(() -> shown.equals(toast()));
            preview.finish();
            // The file was not yet readable; it is there for the second try.
            try (FileOutputStream out = new FileOutputStream(clip)) {
                out.write(new byte[]{1, 2, 3});
            }
        }
        // Block 1 is the added video, after the article's original text block; its URL answering
        // 200 shows that the file was uploaded on the retry.
        String video = JSON.parseArray(api(null, "news/detail", "newsId", id).getJSONObject("data").getString("content"))
                .getJSONObject(1).getString("videoUrl");
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(video).build()).execute()) {
            assertEquals(200, r.code());
        }
    }

    /**
     * Recycled rows show only their own item (J13, J15, J21): a news without a cover shows none, a
     * block without a picture or text shows none in the article and in its editor.
     */
    @Test
    public void recycledRowsShowOnlyTheirOwnCoverPictureAndText() throws Exception {
        // missing appends a suffix to a real upload, giving an image URL that does not exist.
        String picture = MediaAndServicesJobsTest.uploadedPicture(), missing = picture + ".missing";
        StringBuilder blocks = new StringBuilder("[{\"content\":\"首段\",\"imageUrl\":\"" + picture + "\"}");
        // Content layout: block 0 has text and a picture, blocks 1 to 12 have only the missing
        // picture, block 13 has text and a picture, and blocks 14 to 25 have text only.
        for (int i = 0; i < 12; i++) blocks.append(",{\"imageUrl\":\"").append(missing).append("\"}");
        blocks.append(",{\"content\":\"中段\",\"imageUrl\":\"").append(picture).append("\"}");
        for (int i = 0; i < 12; i++) blocks.append(",{\"content\":\"第").append(i).append("段\"}");
        // Twelve coverless articles are published first, so the covered one is newest at index 0
        // and the rows below it have no cover.
        for (int i = 0; i < 12; i++) publish("无封面" + i, "家族风景", "[]", "");
        String id = publish("有封面", "家族风景", blocks + "]", picture);
        signIn(admin(), PW);

        RecyclerView list = newsList(AppStartTest.launch(), 0);
        waitFor(() -> indexOf(list, id) == 0 && MediaAndServicesJobsTest.loaded(rowAt(list, 0).findViewById(R.id.iv_icon)));
        View row = rowAt(list, 0);
        // The view that showed the cover must come back for some position from 1 to 12, a
        // coverless article, and must show no loaded cover there.
        assertTrue(reusedAt(list, row, 1) <= 12);
        assertFalse(MediaAndServicesJobsTest.loaded(row.findViewById(R.id.iv_icon)));

        NewsDetailActivity detail = openArticle(id);
        RecyclerView shown = detail.findViewById(R.id.recycler_view);
        waitFor(() -> MediaAndServicesJobsTest.loaded(rowAt(shown, 1).findViewById(R.id.iv_image)));
        row = rowAt(shown, 1);
        // In the detail, block 0 sits at position 1, and positions 2 to 13 are picture-only blocks
        // whose picture is missing.
        assertTrue(reusedAt(shown, row, 2) <= 13);
        assertFalse(MediaAndServicesJobsTest.loaded(row.findViewById(R.id.iv_image)));

        menu(detail, R.id.item_update);
        RecyclerView rows = next(detail, ReleaseNewsActivity.class).findViewById(R.id.recycler_view);
        for (int first : new int[]{1, 14}) {
            waitFor(() -> MediaAndServicesJobsTest.loaded(rowAt(rows, first).findViewById(R.id.iv_icon)));
            View block = rowAt(rows, first);
            assertTrue(reusedAt(rows, block, first + 1) <= first + 12);
            // From row 1 the view is reused on a picture-only block, so its text must be empty;
            // from row 14 it lands on a text-only block, so its icon must not be loaded.
            if (first == 1) assertEquals("", text(block, R.id.tv_text));
            else assertFalse(MediaAndServicesJobsTest.loaded(block.findViewById(R.id.iv_icon)));
        }
    }

    // ------------------------------------------------------------ rules and error paths

    /** An article like toggles; a like the server refuses is undone to the count it had (S18). */
    @Test
    public void articleLikesToggleAndRefusedLikesAreUndone() throws IOException {
        String id = publish("将删的新闻");
        // A comment from another account is posted first, so the list has a comment row at
        // position 1 below the header.
        api(token(newAccount(PW)), "news/comment", "newsId", id, "partId", id, "content", "早一条");
        signIn(newAccount(PW), PW);
        NewsCommentActivity comments = openComments(openArticle(id));
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // The header's model is read reflectively, so its count and haveZan state can be checked
        // directly.
        NewsDetailBean news = ReflectionHelpers.getField(comments, "newsDetail");
        View like = rowAt(list, 0).findViewById(R.id.ll_zan);
        click(like);
        waitFor(() -> zans(id) == 1);
        click(like);
        waitFor(() -> zans(id) == 0);
        assertEquals(0, news.getZan());

        // Removing the article makes the server refuse every later like.
        api(token(admin()), "news/remove", "newsId", id);
        // A bare performClick without settle lets the next line see the optimistic count before
        // the refusal has been processed.
        onScreen(rowAt(list, 1).findViewById(R.id.ll_zan)).performClick();
        // Adapter data index 0 is view row 1, because the header occupies row 0 outside the data
        // list.
        assertEquals("1", ((NewsCommentBean) ((BaseQuickAdapter) list.getAdapter()).getData().get(0)).getZan());
        waitFor(() -> "0".equals(text(rowAt(list, 1), R.id.tv_zan)));
        onScreen(like).performClick();
        // The header count also rises to 1 at once, and after the refusal haveZan clears and the
        // count returns to 0.
        assertEquals(1, news.getZan());
        waitFor(() -> !news.isHaveZan());
        assertEquals(0, news.getZan());
    }

    /** The comments screen's header shows the article and its likes, and a like shows at once. */
    @Test
    public void commentsHeaderShowsTheArticleAndItsLikes() throws IOException {
        String id = publish("评论页头");
        signIn(newAccount(PW), PW);
        NewsCommentActivity comments = openComments(openArticle(id));
        View head = rowAt(comments.findViewById(R.id.recycler_view), 0);
        assertEquals("评论页头", text(head, R.id.tv_title));
        assertEquals("宗亲会", text(head, R.id.tv_source));
        // The date is shown exactly as the server's createTime string.
        assertEquals(api(null, "news/detail", "newsId", id).getJSONObject("data").getString("createTime"), text(head, R.id.tv_date));
        onScreen(head.findViewById(R.id.tv_date));
        assertEquals("0", text(head, R.id.tv_zan));
        click(head.findViewById(R.id.ll_zan));
        assertEquals("1", text(head, R.id.tv_zan));
        ImageView icon = head.findViewById(R.id.iv_zan);
        // A like switches the icon to ic_zan as well as raising the count.
        assertEquals(R.mipmap.ic_zan, shadowOf(icon.getDrawable()).getCreatedFromResId());
        waitFor(() -> zans(id) == 1);
    }

    /** P10: a comment posted on top shifts the server's pages; loading more must not repeat a row. */
    @Test
    public void loadingMoreCommentsRepeatsNoRow() throws IOException {
        String id = publish("评论翻页");
        String other = token(newAccount(PW));
        // Ten older comments from another account, shown with the header as 11 items.
        for (int i = 1; i <= 10; i++) api(other, "news/comment", "newsId", id, "partId", id, "content", "旧评论" + i);
        signIn(newAccount(PW), PW);
        NewsCommentActivity comments = openComments(openArticle(id));
        RecyclerView list = comments.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        click(comments.findViewById(R.id.ll_edit).findViewById(R.id.tv_content));
        // The new comment goes on top and shifts the server's pages by one.
        commentDialog("新评论");
        waitFor(() -> list.getAdapter().getItemCount() == 12);
        rowAt(list, 11);
        drag((View) list.getParent(), false);
        // No state change signals that a duplicate was dropped, so the test waits a fixed 2 s of
        // wall time for the load-more reply.
        long answered = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > answered);
        // Still 12 items: whatever the load-more returned was already shown, so 旧评论1 stays last at
        // row 11.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("旧评论1", text(rowAt(list, 11), R.id.tv_content));
    }

    /**
     * Reads the article's like count from news/detail, wrapping IOException so it can be used
     * inside waitFor lambdas.
     */
    private static int zans(String newsId) {
        try {
            return api(null, "news/detail", "newsId", newsId).getJSONObject("data").getIntValue("zan");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void expiredLoginOnCommentAsksToSignInAgain() throws IOException {
        String id = publish("过期测试");
        String phone = newAccount(PW);
        signIn(phone, PW);
        NewsDetailActivity detail = openArticle(id);
        // The login is expired on the server after the screen is open, so the post fails, a
        // re-login dialog appears, and no comment is stored.
        backend.expireLogins(phone);
        onScreen((EditText) detail.findViewById(R.id.et_content)).setText("过期后评论");
        click(detail.findViewById(R.id.tv_publish));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "登录过期，请重新登录".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
        assertTrue(api(null, "news/getComment", "newsId", id, "page", "1").getJSONArray("data").isEmpty());
    }
}
