/*
 * Robolectric tests that drive the memorial-hall screens end to end against the shared test
 * backend and a MemorialSocketServer that the class starts once. The anni helper publishes
 * memorials through the API as an app admin acting from another device. The start and next helpers
 * then launch the screens that taps ask for and record their controllers in started, so
 * closeScreens can tear them down after each test. Visitor is a Netty client that joins a
 * memorial's chat room as a second person, using varint-length-framed protobuf
 * MessageBase.Message. The order of calls matters: startSocket runs first, then tallScreen points
 * the app's socket client at that server before each test.
 */
package com.meldarel.family;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.melbetro.library.dialog.LoadingDialog;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.helper.UserPrefs;
import com.meldarel.family.ui.activity.AnniListActivity;
import com.meldarel.family.ui.activity.MainActivity;
import com.meldarel.family.ui.activity.MemorialHallActivity;
import com.meldarel.family.ui.activity.MemorialHallInfoActivity;
import com.meldarel.family.ui.activity.PublishMemorialActivity;
import com.meldarel.family.ui.activity.SearchAnniActivity;
import com.meldarel.family.wxapi.WXPayEntryActivity;
import com.melbetro.library.bean.MessageBase;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import io.netty.bootstrap.Bootstrap;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.MessageToByteEncoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32FrameDecoder;
import io.netty.handler.codec.protobuf.ProtobufVarint32LengthFieldPrepender;
import io.reactivex.plugins.RxJavaPlugins;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.MemorialSocketServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J65–J73: the memorial hall, reached from the settings tab. */
public class MemorialHallTest extends AppTest {

    /**
     * One socket server shared by every test in the class; tallScreen reads its port before each
     * test.
     */
    private static MemorialSocketServer socket;
    /**
     * Admin login token, created on the first call to anni and reused for every later memorial the
     * tests publish.
     */
    private static String adminToken;
    /**
     * Static counter behind unique(), so names keep growing across all tests in the run.
     */
    private static int names = 0;
    /**
     * Controllers of the screens this test started, in start order; closeScreens walks this list
     * backwards, and a test that closes a screen itself removes it first.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startSocket() throws Exception {
        // The null check keeps a single server for the static field; port 0 is passed here, and
        // the port actually used is read back through getPort in tallScreen.
        if (socket == null) {
            socket = new MemorialSocketServer();
            socket.start(0);
        }
    }

    @Before
    public void tallScreen() {
        // The app's socket client reads the host and port from these properties; they are reset
        // for every test because messageWallConnectsAfterARetry points the port elsewhere.
        System.setProperty("family.socket.host", "127.0.0.1");
        System.setProperty("family.socket.port", String.valueOf(socket.getPort()));
        // A very tall screen lets the RecyclerViews lay out every row at once, which matters
        // because the helpers count and read only laid-out children (getChildCount, getChildAt).
        RuntimeEnvironment.setQualifiers("+h2000dp");
    }

    /** Closes the screens (the memorial screen's close ends its socket client). */
    @After
    public void closeScreens() {
        // Runs the work still queued on the main looper, so posted callbacks finish before their
        // screens are destroyed.
        shadowOf(Looper.getMainLooper()).idle();
        // Newest first, so a screen is destroyed before the one that opened it.
        for (int i = started.size() - 1; i >= 0; i--) started.get(i).pause().stop().destroy();
        // Clears the paid flags that worshipCountsOnlyOncePaid sets, so the next test's payments
        // start out unpaid again.
        PayTask.setPaidForTest(false);
        WXAPIFactory.setPaidForTest(false);
    }

    // ------------------------------------------------------------------ helpers


    /** Publishes a memorial as an app admin (another device) and returns its id. */
    private static String anni(String name, String birthday, int type, String music) throws IOException {
        // The admin account is made only once: a fresh account is marked admin on the backend,
        // then logged in, and the token comes from data.token of the reply.
        if (adminToken == null) {
            String phone = newAccount("pw123456");
            backend.setAppAdmin(phone);
            adminToken = api(null, "user/userLogin", "username", phone, "password", "pw123456")
                    .getJSONObject("data").getString("token");
        }
        // statusCode 1 is the success value this API returns; the key "brithday" is spelled as the
        // API expects, and the image stays empty.
        assertEquals(1, api(adminToken, "anni/addAnni", "name", name, "image", "", "brithday", birthday,
                "type", String.valueOf(type), "music", music).getIntValue("statusCode"));
        // Looks the memorial up by name and takes the first hit; because unique() names never
        // repeat, that hit is the memorial just added.
        return api(null, "anni/findAnni", "keyword", name).getJSONArray("data").getJSONObject(0).getString("anniId");
    }

    private static String unique(String prefix) {
        // Example: with names at 3, unique("今") gives "今4_" followed by nanoTime mod 100000, such
        // as "今4_12345"; the counter keeps names apart within a run and the time suffix keeps them
        // apart between runs against the same backend.
        return prefix + (++names) + "_" + System.nanoTime() % 100000;
    }

    private static String today() {
        // Locale.US keeps the digits ASCII; the same yyyy-MM-dd text is compared with the date
        // picker's output and with the stored birthday.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // setup() takes the activity through create, start and resume; the controller is kept so
        // closeScreens can destroy it later.
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    /** The screen the last tap started, started for real. */
    private <T extends Activity> T next(Activity from, Class<T> cls) {
        // Lets the tap's posted work run first, so the intent it fires is already recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent;
        // Intents without a component, such as implicit ones, are skipped; if the queue runs dry
        // before an explicit intent shows up, the assertion fails instead of looping forever.
        do {
            intent = shadowOf(from).getNextStartedActivity();
            assertNotNull("nothing started", intent);
        } while (intent.getComponent() == null);
        // Robolectric only records the intent, so after checking the class the screen is built
        // from that very intent, extras included.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return start(cls, intent);
    }

    /** Settings tab → memorial hall row. */
    private MemorialHallActivity openHall() {
        MainActivity main = AppStartTest.launch();
        // Child 4 of the tab layout is taken as the settings tab; the looper must idle before the
        // row on that tab can be tapped.
        onScreen(((ViewGroup) main.findViewById(R.id.common_tab_layout)).getChildAt(4)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        onScreen(main.findViewById(R.id.eiv_memorial_hall)).performClick();
        MemorialHallActivity hall = next(main, MemorialHallActivity.class);
        RecyclerView rv = hall.findViewById(R.id.recycler_view);
        // The hall loads its sections asynchronously; at least three laid-out section cards must
        // be present before the tests look at them.
        waitFor(() -> rv.getChildCount() >= 3);
        return hall;
    }

    /** The memorial screen as a list, the search or the hall opens it. */
    private MemorialHallInfoActivity visit(Activity from, String anniId, String name) {
        // Opens the screen through the same navigation helper the app uses, so the intent carries
        // the extras the screen really reads.
        NavigationHelper.openMemorialHallInfo(from, anniId, name);
        MemorialHallInfoActivity info = next(from, MemorialHallInfoActivity.class);
        // The popularity label starts with 人气 only once the memorial has loaded; a page showing an
        // error never passes this wait.
        waitFor(() -> text(info, R.id.tv_popularity).startsWith("人气"));
        return info;
    }

    /** A tap; ButterKnife takes the next tap only after the main looper ran. */
    private static void click(Activity a, int id) {
        onScreen(a.findViewById(id)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /** The hall's section card with this title. */
    private static View section(MemorialHallActivity hall, String title) {
        // Searches only the laid-out cards; the tall screen is what makes every section visible
        // here. A missing title fails the test with its name.
        RecyclerView rv = hall.findViewById(R.id.recycler_view);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (text(rv.getChildAt(i), R.id.tv_title).equals(title)) return rv.getChildAt(i);
        }
        throw new AssertionError("no section " + title);
    }

    private static List<String> slotNames(View card) {
        List<String> l = new ArrayList<>();
        int[] names = {R.id.tv_name1, R.id.tv_name2, R.id.tv_name3, R.id.tv_name4};
        // A slot counts only while its container is shown, so hidden slots and their leftover text
        // are skipped; the names keep slot order, which test code maps back to the rl ids.
        int[] slots = {R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4};
        for (int i = 0; i < 4; i++) if (card.findViewById(slots[i]).isShown()) l.add(text(card, names[i]));
        return l;
    }

    private static String lastToast() {
        // The latest toast of the whole test; each assertion relies on the message it expects
        // being the newest one shown.
        return ShadowToast.getTextOfLatestToast();
    }

    private static void grantPermissions() {
        // Granting on the application's shadow makes the app's permission checks pass from now on;
        // the denial path is tested before this is called.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
    }

    /** A second visitor of the memorial's room, speaking the socket's own protocol. */
    private static class Visitor {
        /**
         * Room messages (non-empty anniId) as they arrive, in order; next() takes them one at a
         * time.
         */
        final BlockingQueue<MessageBase.Message> got = new LinkedBlockingQueue<>();
        /**
         * One event-loop thread per visitor; close() shuts it down.
         */
        final NioEventLoopGroup group = new NioEventLoopGroup(1);
        final Channel ch;

        Visitor(String anniId, int port) throws InterruptedException {
            ch = new Bootstrap().group(group).channel(NioSocketChannel.class).handler(new ChannelInitializer<SocketChannel>() {
                @Override
                protected void initChannel(SocketChannel c) {
                    // Inbound, the frame decoder strips each varint length before the handler
                    // parses the frame. Outbound runs from the pipeline's tail, so the encoder
                    // writes the protobuf bytes first and the prepender then puts the varint
                    // length in front.
                    c.pipeline().addLast(new ProtobufVarint32FrameDecoder(), new ProtobufVarint32LengthFieldPrepender(),
                            new MessageToByteEncoder<MessageBase.Message>() {
                                @Override
                                protected void encode(ChannelHandlerContext ctx, MessageBase.Message m, ByteBuf out) {
                                    out.writeBytes(m.toByteArray());
                                }
                            },
                            new SimpleChannelInboundHandler<ByteBuf>() {
                                @Override
                                protected void channelRead0(ChannelHandlerContext ctx, ByteBuf b) throws Exception {
                                    // getBytes copies the frame's readable bytes, so the parsed
                                    // message stays valid after SimpleChannelInboundHandler
                                    // releases the buffer.
                                    MessageBase.Message m = MessageBase.Message.parseFrom(ByteBufUtil.getBytes(b));
                                    // Frames without an anniId are dropped, so next() only ever
                                    // returns room messages.
                                    if (!m.getAnniId().isEmpty()) got.add(m);
                                }
                            });
                }
            }).connect("127.0.0.1", port).sync().channel();
            // Joining sends the same entry notice (content 进入直播间, state 3) that the tests expect
            // from the app itself.
            send(anniId, "进入直播间", 3);
        }

        void send(String anniId, String content, int state) {
            // Every plain send uses the genId "visitor", which is different from the app user's
            // stored genId.
            send(anniId, "visitor", content, state);
        }

        /**
         * The genId overload lets a test speak as the app user from another device, as
         * messageWallSendsAndShowsMessages does with the stored genId.
         */
        void send(String anniId, String genId, String content, int state) {
            ch.writeAndFlush(MessageBase.Message.newBuilder().setAnniId(anniId).setContent(content)
                    .setGenId(genId).setName("王五").setStateValue(state).build());
        }

        MessageBase.Message next() throws InterruptedException {
            // Waits up to 15 seconds for the next room message; a timeout yields null and fails
            // the assertion with a clear message.
            MessageBase.Message m = got.poll(15, TimeUnit.SECONDS);
            assertNotNull("no message reached the other visitor", m);
            return m;
        }

        void close() {
            // The channel is closed before the event loop is shut down gracefully, so the close
            // can still be flushed.
            ch.close();
            group.shutdownGracefully();
        }
    }

    private static List<String> chatLines(MemorialHallInfoActivity info) {
        // Reads the content of the laid-out rows in layout order, top to bottom.
        RecyclerView rv = info.findViewById(R.id.rv_chat);
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) l.add(text(rv.getChildAt(i), R.id.tv_content));
        return l;
    }

    // ------------------------------------------------------------------ J65

    /** J65 (and S15): each section shows its own memorials under its title; taps open the memorial, the list, the search. */
    @Test
    public void hallHomeShowsSectionsUnderTheirTitles() throws Exception {
        // Three memorials, one per section: the one dated today is expected under 今日纪念, type 2
        // under 姓名名人, and type 3 under 祈福.
        String todayName = unique("今"), famous = unique("名"), blessed = unique("福");
        anni(todayName, today(), 1, "");
        anni(famous, "1900-01-01", 2, "");
        String blessedId = anni(blessed, "1900-01-01", 3, "");
        MemorialHallActivity hall = openHall();

        assertTrue(slotNames(section(hall, "今日纪念")).contains(todayName));
        assertTrue(slotNames(section(hall, "姓名名人")).contains(famous));
        // The negative checks show that each section lists only its own type, not just every
        // memorial.
        assertFalse(slotNames(section(hall, "姓名名人")).contains(blessed));
        assertTrue(slotNames(section(hall, "祈福")).contains(blessed));
        assertFalse(slotNames(section(hall, "祈福")).contains(famous));
        View popular = section(hall, "人气纪念");
        onScreen(popular.findViewById(R.id.iv_gift1));
        // The signed-out visitor is no admin, so the toolbar must have no publish item.
        assertNull(((android.support.v7.widget.Toolbar) hall.findViewById(R.id.toolbar)).getMenu().findItem(R.id.publish));

        View bless = section(hall, "祈福");
        int[] slots = {R.id.rl1, R.id.rl2, R.id.rl3, R.id.rl4};
        // The blessed memorial's position in the shown names picks its slot container to tap.
        onScreen(bless.findViewById(slots[slotNames(bless).indexOf(blessed)])).performClick();
        Intent open = shadowOf(hall).getNextStartedActivity();
        assertEquals(MemorialHallInfoActivity.class.getName(), open.getComponent().getClassName());
        // The memorial screen receives the memorial id under the extra "msg1".
        assertEquals(blessedId, open.getStringExtra("msg1"));

        onScreen(section(hall, "姓名名人").findViewById(R.id.ll_more)).performClick();
        // The 姓名名人 "more" link passes 2 under "msg1", the same number as that memorial type, and
        // the popular section passes 4.
        assertEquals(2, shadowOf(hall).getNextStartedActivity().getIntExtra("msg1", 0));
        onScreen(section(hall, "人气纪念").findViewById(R.id.ll_more)).performClick();
        assertEquals(4, shadowOf(hall).getNextStartedActivity().getIntExtra("msg1", 0));
        onScreen(hall.findViewById(R.id.ll_search)).performClick();
        assertEquals(SearchAnniActivity.class.getName(), shadowOf(hall).getNextStartedActivity().getComponent().getClassName());
    }

    // ------------------------------------------------------------------ J66, J67

    private static void pullUp(View layout) {
        // A synthetic drag on the refresh layout: down at the centre, five moves of 100px upward
        // 10ms apart, then up 500px above the start, which is enough to trigger loading more.
        long t = android.os.SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f, y = layout.getHeight() / 2f;
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 5; i++)
            layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, x, y - 100 * i, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, y - 500, 0));
    }

    /** J66: "more" opens the category's grid, ten a page, the next page on pulling up; a tap opens the memorial. */
    @Test
    public void categoryListPagesAndOpensMemorial() throws Exception {
        String prefix = unique("录");
        String newest = null;
        // Eleven memorials are one more than a page; newest ends up holding the id of "_10", the
        // last one added.
        for (int i = 0; i < 11; i++) newest = anni(prefix + "_" + i, "1900-01-01", 2, "");
        MemorialHallActivity hall = openHall();
        onScreen(section(hall, "姓名名人").findViewById(R.id.ll_more)).performClick();
        AnniListActivity list = next(hall, AnniListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Exactly ten rows confirms the page size of ten before the pull-up.
        waitFor(() -> rv.getChildCount() == 10);
        assertEquals("姓名名人", list.getSupportActionBar().getTitle().toString());
        // The list is newest first: "_10" is at the top.
        assertEquals(prefix + "_10", text(rv.getChildAt(0), R.id.tv_name));

        pullUp(list.findViewById(R.id.smart_refresh));
        waitFor(() -> rv.getChildCount() > 10);
        // After the pull-up, row 10 holds "_0", the oldest memorial and the only one on page two.
        assertEquals(prefix + "_0", text(rv.getChildAt(10), R.id.tv_name));
        onScreen(rv.getChildAt(0)).performClick();
        assertEquals(newest, shadowOf(list).getNextStartedActivity().getStringExtra("msg1"));
    }

    /** J67: typing searches by name (results replaced each time), the IME search key too; a tap opens the memorial. */
    @Test
    public void searchShowsMatchesAndReplacesThem() throws Exception {
        String a = unique("寻"), b = unique("觅");
        String aId = anni(a, "1900-01-01", 1, "");
        anni(b, "1900-01-01", 3, "");
        MemorialHallActivity hall = openHall();
        onScreen(hall.findViewById(R.id.ll_search)).performClick();
        SearchAnniActivity search = next(hall, SearchAnniActivity.class);
        EditText et = search.findViewById(R.id.et_search);
        RecyclerView rv = search.findViewById(R.id.recycler_view);

        // Typing alone runs the search, and exactly one row with b's name must remain.
        onScreen(et).setText(b);
        waitFor(() -> rv.getChildCount() == 1 && text(rv.getChildAt(0), R.id.tv_name).equals(b));
        onScreen(et).setText("无此人");
        // The IME search key runs the search too; with no match the list must end up empty, which
        // shows the old results were replaced.
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> rv.getChildCount() == 0);
        onScreen(et).setText(a);
        waitFor(() -> rv.getChildCount() == 1 && text(rv.getChildAt(0), R.id.tv_name).equals(a));
        onScreen(rv.getChildAt(0)).performClick();
        assertEquals(aId, shadowOf(search).getNextStartedActivity().getStringExtra("msg1"));

        // a name typed, then the screen closed at once: the closed screen searches no more (no crash)
        List<Throwable> errors = new ArrayList<>();
        // Errors that RxJava cannot deliver go to this list instead of the default handler; the
        // finally block restores the default.
        RxJavaPlugins.setErrorHandler(errors::add);
        try {
            onScreen(et).setText(b);
            onScreen(search.findViewById(R.id.tv_cancel)).performClick();
            // The search controller is removed from started before it is destroyed here, so
            // closeScreens does not destroy it a second time.
            started.remove(started.size() - 1).pause().stop().destroy();
            // Real time passes for 1.5 seconds, so any search still pending from the typed name
            // gets the chance to fire after the screen is gone.
            long end = System.currentTimeMillis() + 1500;
            waitFor(() -> System.currentTimeMillis() > end);
        } finally {
            RxJavaPlugins.setErrorHandler(null);
        }
        // An empty error list prints as "[]".
        assertEquals("[]", errors.toString());
    }

    // ------------------------------------------------------------------ J68

    private static boolean playing(MemorialHallInfoActivity info) throws Exception {
        // The player is private to the screen, so reflection reads musicPlayer and asks it whether
        // it is playing.
        java.lang.reflect.Field f = MemorialHallInfoActivity.class.getDeclaredField("musicPlayer");
        f.setAccessible(true);
        return ((com.meldarel.family.f.ExoPlayerWrapper) f.get(info)).isPlaying();
    }

    /** J68: the memorial's page (popularity, offerings, follow label), its music plays and pauses; none, or no such memorial. */
    @Test
    public void visitShowsMemorialAndPlaysItsMusic() throws Exception {
        // Registers a short music file with the backend; its id goes into the URL the memorial
        // stores, which points at the backend's /oss/music path.
        String musicId = backend.addMusic(unique("安魂曲"), new byte[]{1, 2, 3});
        String name = unique("乐"), quiet = unique("静");
        String id = anni(name, "1900-01-01", 1, "http://127.0.0.1:" + backend.getPort() + "/oss/music/" + musicId + ".mp3");
        String quietId = anni(quiet, "1900-01-01", 1, "");
        MemorialHallActivity hall = openHall();
        MemorialHallInfoActivity info = visit(hall, id, name);
        assertEquals(name, info.getSupportActionBar().getTitle().toString());
        // This first visit makes the popularity 1, and the offering counts start at zero.
        assertEquals("人气：1", text(info, R.id.tv_popularity));
        assertEquals("水果0盘", text(info, R.id.tv_fruit_dish));
        assertEquals("鲜花0支", text(info, R.id.tv_flower));
        assertEquals("关注", text(info, R.id.tv_follow));
        // Each tap on the music icon toggles playback: play, then pause.
        click(info, R.id.iv_music);
        assertTrue(playing(info));
        click(info, R.id.iv_music);
        assertFalse(playing(info));
        click(info, R.id.iv_music);
        // Pausing the activity must stop the music along with it.
        started.get(started.size() - 1).pause();
        assertFalse(playing(info));
        started.get(started.size() - 1).resume();
        // left for another screen and come back to: the music still plays
        started.get(started.size() - 1).pause().stop().restart().resume();
        onScreen(info.findViewById(R.id.iv_music));
        click(info, R.id.iv_music);
        assertTrue(playing(info));

        MemorialHallInfoActivity silent = visit(hall, quietId, quiet);
        // A memorial saved with an empty music URL answers the music tap with a toast instead of
        // playing.
        click(silent, R.id.iv_music);
        assertEquals("未找到纪念音乐", lastToast());

        // An unknown id must end on the retry view with the "not found" toast, not on a loaded
        // page.
        NavigationHelper.openMemorialHallInfo(hall, "no-such-memorial", "无");
        MemorialHallInfoActivity missing = next(hall, MemorialHallInfoActivity.class);
        waitFor(() -> missing.findViewById(R.id.tv_retry_refresh) != null && missing.findViewById(R.id.tv_retry_refresh).isShown());
        assertEquals("纪念馆不存在", lastToast());
    }

    /** J68 error state: an expired login shows the retry view; after signing in again, retry loads the memorial. */
    @Test
    public void expiredLoginShowsErrorAndRetryReloads() throws Exception {
        String name = unique("误");
        String id = anni(name, "1900-01-01", 1, "");
        String phone = newAccount("pw123456");
        signIn(phone, "pw123456");
        // The server now rejects the user's stored token, while the app still holds it as valid.
        backend.expireLogins(phone);
        MainActivity main = AppStartTest.launch();
        NavigationHelper.openMemorialHallInfo(main, id, name);
        MemorialHallInfoActivity info = next(main, MemorialHallInfoActivity.class);
        // The load fails because of the expired login, and the failure shows as the retry text
        // view.
        waitFor(() -> info.findViewById(R.id.tv_retry) != null && info.findViewById(R.id.tv_retry).isShown());
        assertEquals("加载失败，点击重试", text(info, R.id.tv_retry));

        // After a fresh sign-in, the retry tap must load the page, and the popularity label
        // returns.
        signIn(phone, "pw123456");
        onScreen(info.findViewById(R.id.tv_retry)).performClick();
        waitFor(() -> text(info, R.id.tv_popularity).startsWith("人气"));
        assertTrue(info.findViewById(R.id.tv_popularity).isShown());
    }

    // ------------------------------------------------------------------ J69

    /** J69: following needs a login; signed in, the label turns and the server keeps it; the layout waits for the reply. */
    @Test
    public void followAndUnfollow() throws Exception {
        String name = unique("随");
        String id = anni(name, "1900-01-01", 1, "");
        MemorialHallActivity hall = openHall();
        MemorialHallInfoActivity info = visit(hall, id, name);
        View concern = info.findViewById(R.id.ll_concern);
        // Signed out, the follow tap brings up the expired-login alert and does nothing else: the
        // control stays clickable.
        click(info, R.id.ll_concern);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("登录过期，请重新登录", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertTrue(concern.isClickable());

        signIn(newAccount("pw123456"), "pw123456");
        onScreen(concern).performClick();
        // Right after the tap the control is disabled until the server replies, which blocks a
        // second follow while the first is still pending.
        assertFalse(concern.isClickable());
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> "关注成功".equals(lastToast()));
        assertTrue(concern.isClickable());
        assertEquals("取消关注", text(info, R.id.tv_follow));
        // A fresh visit reads the followed state from the server, so the label there shows it too.
        assertEquals("取消关注", text(visit(hall, id, name), R.id.tv_follow));

        // Tapping again unfollows, and the label goes back.
        click(info, R.id.ll_concern);
        waitFor(() -> "已取消关注".equals(lastToast()));
        assertEquals("关注", text(info, R.id.tv_follow));
    }

    // ------------------------------------------------------------------ J70

    /** Opens the offering dialog, turns to the fruit page and taps its first item (苹果). */
    private static void offerFruit(MemorialHallInfoActivity info) {
        click(info, R.id.tv_worship);
        shadowOf(Looper.getMainLooper()).idle();
        // The offering dialog is found by its fragment tag; tab 1 must be the fruit tab.
        DialogFragment dialog = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("WorshipDialog");
        android.support.design.widget.TabLayout tabs = dialog.getView().findViewById(R.id.tab_layout);
        assertEquals("供果", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // Each page fragment carries its tab index under "msg1"; only the fruit page (1) is
        // tapped, on its first item.
        for (android.support.v4.app.Fragment f : dialog.getChildFragmentManager().getFragments()) {
            if (f.getArguments().getInt("msg1") != 1) continue;
            RecyclerView rv = f.getView().findViewById(R.id.recycler_view);
            assertEquals("苹果", text(rv.getChildAt(0), R.id.tv_name));
            onScreen(rv.getChildAt(0)).performClick();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void payWith(int which) {
        // The newest dialog with a list view is the payment chooser; item 0 must read 微信, and
        // which is the index to click (0 WeChat, 1 Alipay).
        AlertDialog pay = (AlertDialog) newest(d -> d instanceof AlertDialog && ((AlertDialog) d).getListView() != null);
        assertEquals("微信", pay.getListView().getAdapter().getItem(0).toString());
        shadowOf(pay).clickOnItem(which);
    }

    /** WeChat's answer to the page's pay request: the entry screen it starts once the order has come. */
    private static Intent wechatAnswer(Activity from) {
        // A one-slot array lets the lambda hand out the intent it found; intents without a
        // component are passed over until the explicit one arrives.
        Intent[] got = new Intent[1];
        waitFor(() -> (got[0] = shadowOf(from).getNextStartedActivity()) != null && got[0].getComponent() != null);
        assertEquals(WXPayEntryActivity.class.getName(), got[0].getComponent().getClassName());
        return got[0];
    }

    /** J70 (and S9): an offering needs the permissions; WeChat and Alipay answer unpaid until the test pays, then the page reloads at once. */
    @Test
    public void worshipCountsOnlyOncePaid() throws Exception {
        String name = unique("祭");
        String id = anni(name, "1900-01-01", 1, "");
        signIn(newAccount("pw123456"), "pw123456");
        MemorialHallActivity hall = openHall();
        MemorialHallInfoActivity info = visit(hall, id, name);

        offerFruit(info);
        android.support.v4.app.Fragment asking = info.getSupportFragmentManager().findFragmentByTag("RxPermissions");
        // Delivers a denial straight to the RxPermissions fragment, as if the user had refused, so
        // no payment may start.
        asking.onRequestPermissionsResult(42, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{android.content.pm.PackageManager.PERMISSION_DENIED});
        assertEquals("未获得权限，无法支付", lastToast());

        grantPermissions();
        offerFruit(info);
        payWith(0);
        // While unpaid, the entry screen finishes at once with a failure toast, and the fruit
        // count stays at 0.
        assertTrue(start(WXPayEntryActivity.class, wechatAnswer(info)).isFinishing());
        assertEquals("支付失败", lastToast());
        assertEquals("水果0盘", text(info, R.id.tv_fruit_dish));
        WXAPIFactory.setPaidForTest(true);
        offerFruit(info);
        payWith(0);
        Intent answer = wechatAnswer(info);
        // The order is marked paid on the backend before the entry screen sees the answer, so its
        // check reports success and the page reloads to count one plate.
        assertTrue(backend.markPaid(backend.lastOrderId()));
        start(WXPayEntryActivity.class, answer);
        assertEquals("支付成功", lastToast());
        waitFor(() -> text(info, R.id.tv_fruit_dish).equals("水果1盘"));

        offerFruit(info);
        payWith(1);
        // Alipay while unpaid reports a cancel, and the offering is not counted.
        waitFor(() -> "用户中途取消".equals(lastToast()));
        // The popularity text is kept so that the reload after the Alipay payment can be seen as a
        // change.
        String popularity = text(info, R.id.tv_popularity);
        PayTask.setPaidForTest(true);
        offerFruit(info);
        payWith(1);
        waitFor(() -> "支付成功".equals(lastToast()));
        waitFor(() -> !text(info, R.id.tv_popularity).equals(popularity));
        // The Alipay offering must not change the fruit count, which stays at one plate.
        assertEquals("水果1盘", text(info, R.id.tv_fruit_dish));

        // An order the server refuses (the login expired meanwhile) shows its message and closes the loading dialog.
        backend.expireLogins(new UserPrefs().getPhone());
        offerFruit(info);
        payWith(1);
        waitFor(() -> "登录过期，请重新登录".equals(lastToast()));
        // The loading dialog shown for the order must be closed after the refusal.
        assertFalse(newest(d -> d instanceof LoadingDialog).isShowing());
    }

    // ------------------------------------------------------------------ J71

    private static void comment(MemorialHallInfoActivity info, String words) {
        click(info, R.id.tv_think_back);
        shadowOf(Looper.getMainLooper()).idle();
        // The comment dialog is found by its fragment tag; publishing stays disabled while the
        // text is empty.
        DialogFragment d = (DialogFragment) info.getSupportFragmentManager().findFragmentByTag("comment");
        EditText et = d.getDialog().findViewById(R.id.et_content);
        TextView publish = d.getDialog().findViewById(R.id.tv_publish);
        assertFalse(publish.isEnabled());
        onScreen(et).setText(words);
        onScreen(publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** J71 (and S10): entering posts the entry notice, a comment goes to the room and comes back as "我", others' lines appear newest at the bottom; the user's own notice shows no words. */
    @Test
    public void messageWallSendsAndShowsMessages() throws Exception {
        String name = unique("思");
        String id = anni(name, "1900-01-01", 1, "");
        signIn(newAccount("pw123456"), "pw123456");
        Visitor other = new Visitor(id, socket.getPort());
        try {
            MemorialHallActivity hall = openHall();
            MemorialHallInfoActivity info = visit(hall, id, name);
            // The app's entry notice reaches the other visitor: state 3 with the entry text.
            MessageBase.Message entry = other.next();
            assertEquals("进入直播间", entry.getContent());
            assertEquals(3, entry.getStateValue());

            // A whitespace-only comment is rejected with a toast and nothing is sent.
            comment(info, "   ");
            assertEquals("评论内容不能为空", lastToast());
            comment(info, "永远怀念");
            // The comment goes to the room and comes back to the page labelled "我".
            assertEquals("永远怀念", other.next().getContent());
            waitFor(() -> chatLines(info).contains("我: 永远怀念"));
            other.send(id, "一路走好", 0);
            waitFor(() -> chatLines(info).contains("王五: 一路走好"));
            other.send(id, "进入直播间", 3);
            waitFor(() -> chatLines(info).contains("王五进入直播间"));
            RecyclerView rv = info.findViewById(R.id.rv_chat);
            // A larger top means lower on screen, so the later line sits below the earlier one.
            assertTrue(rv.getChildAt(chatLines(info).indexOf("王五: 一路走好")).getTop()
                    > rv.getChildAt(chatLines(info).indexOf("我: 永远怀念")).getTop());

            // the user's own entry notice (from another device), shown in a reused row, shows none of another line
            int lines = rv.getAdapter().getItemCount() + 40;
            // Forty lines are more than the screen shows, so walking the rows forces rows to be
            // recycled before the notice is checked.
            for (int i = 0; i < 40; i++) other.send(id, "第" + i + "句", 0);
            // Sent with the app user's own genId, this notice counts as the user's own and must
            // show no words.
            other.send(id, UserPrefs.getStoredGenId(), "进入直播间", 3);
            waitFor(() -> rv.getAdapter().getItemCount() == lines + 1);
            for (int i = lines; i > 0; i--) rowAt(rv, i);   // scrolled up to the first line, then down again
            // After the walk, the row at position 0 must show empty content, not text left behind
            // by a reused row.
            assertEquals("", text(rowAt(rv, 0), R.id.tv_content));
        } finally {
            other.close();
        }
    }

    /** S11: the socket server comes up after the screen: the client's retry connects and the wall works both ways. */
    @Test
    public void messageWallConnectsAfterARetry() throws Exception {
        int port;
        // Opens and closes a socket only to learn a free port, so nothing listens there when the
        // screen first connects.
        try (ServerSocket free = new ServerSocket(0)) {
            port = free.getLocalPort();
        }
        // Only this test points the app at that port; tallScreen restores the shared server's port
        // for the next test.
        System.setProperty("family.socket.port", String.valueOf(port));
        String name = unique("候");
        String id = anni(name, "1900-01-01", 1, "");
        signIn(newAccount("pw123456"), "pw123456");
        MemorialHallActivity hall = openHall();
        MemorialHallInfoActivity info = visit(hall, id, name);
        // Gives the app's first connection attempt time to fail before any server exists on that
        // port.
        Thread.sleep(500);
        MemorialSocketServer late = new MemorialSocketServer();
        late.start(port);
        Visitor other = new Visitor(id, port);
        try {
            // The first room message the visitor gets must be an entry notice.
            assertEquals("进入直播间", other.next().getContent());
            other.send(id, "来迟了", 0);
            // The visitor's own line comes back to it as well, and the page must show it with the
            // visitor's name.
            assertEquals("来迟了", other.next().getContent());
            waitFor(() -> chatLines(info).contains("王五: 来迟了"));
            comment(info, "欢迎");
            assertEquals("欢迎", other.next().getContent());
        } finally {
            other.close();
            // The late server stops here, so the port is free again.
            late.stop();
        }
    }

    // ------------------------------------------------------------------ J72

    /** J72: the share menu copies the memorial's link, or shares it and closes the page. */
    @Test
    public void shareCopiesLinkOrSharesAndCloses() throws Exception {
        String name = unique("享");
        String id = anni(name, "1900-01-01", 1, "");
        MemorialHallActivity hall = openHall();
        MemorialHallInfoActivity info = visit(hall, id, name);
        click(info, R.id.iv_share);
        // Item 0 copies the link: the clipboard's first item holds a URI ending in this memorial's
        // id, and the page stays open.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals("复制链接成功", lastToast());
        ClipboardManager cm = (ClipboardManager) info.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("http://share.example:8080/jp/anni/share?anniId=" + id, cm.getPrimaryClip().getItemAt(0).getUri().toString());
        assertFalse(info.isFinishing());

        click(info, R.id.iv_share);
        // Item 1 shares, which closes the page and then reports success.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        waitFor(info::isFinishing);
        assertEquals("分享成功", lastToast());
    }

    // ------------------------------------------------------------------ J73

    /** J73: an admin's publish menu; the form checks photo, name and date; the photo is uploaded and the memorial kept. */
    @Test
    public void adminPublishesMemorial() throws Exception {
        String song = unique("挽歌");
        // Registers a song so that the publish form's spinner lists it under this unique name.
        String musicId = backend.addMusic(song, new byte[]{9});
        String phone = newAccount("pw123456");
        backend.setAppAdmin(phone);
        signIn(phone, "pw123456");
        grantPermissions();
        MemorialHallActivity hall = openHall();
        // Signed in as an admin, the hall's toolbar has the publish item.
        assertNotNull(((android.support.v7.widget.Toolbar) hall.findViewById(R.id.toolbar)).getMenu().findItem(R.id.publish));
        shadowOf(hall).clickMenuItem(R.id.publish);
        PublishMemorialActivity pub = next(hall, PublishMemorialActivity.class);
        Spinner spinner = pub.findViewById(R.id.spinner);
        waitFor(() -> spinner.getAdapter() != null);
        int songAt = -1;
        // Finds the song's position in the spinner by name; -1 means it is missing.
        for (int i = 0; i < spinner.getAdapter().getCount(); i++) if (song.equals(spinner.getAdapter().getItem(i))) songAt = i;
        assertTrue(songAt >= 0);

        // The form checks in a fixed order: photo, then name, then date, each with its own toast.
        click(pub, R.id.bt_submit);
        assertEquals("请选择照片", lastToast());
        click(pub, R.id.iv_photo);
        shadowOf(Looper.getMainLooper()).idle();
        // The photo tap starts a picker for a result; the test answers with a file Uri in the
        // cache directory.
        Intent pick = shadowOf(pub).getNextStartedActivityForResult().intent;
        File photo = new File(pub.getCacheDir(), "cover.png");
        byte[] bytes = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(bytes);
        }
        shadowOf(pub).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        click(pub, R.id.bt_submit);
        assertEquals("姓名不能为空", lastToast());
        String name = unique("发");
        onScreen((EditText) pub.findViewById(R.id.et_name)).setText(name);
        click(pub, R.id.bt_submit);
        assertEquals("请选择日期", lastToast());
        click(pub, R.id.tv_birthday);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        // The date picker is confirmed through its 确定 button, which keeps the default date of
        // today.
        for (View v : picker.getWindow().getDecorView().getTouchables())
            if (v instanceof Button && ((Button) v).getText().toString().equals("确定")) onScreen(v).performClick();
        assertEquals(today(), text(pub, R.id.tv_birthday));
        onScreen((android.widget.RadioButton) pub.findViewById(R.id.rb_type3)).setChecked(true);
        spinner.setSelection(songAt);
        // A photo that cannot be read fails its upload, and the user is told so.
        File moved = new File(pub.getCacheDir(), "moved.png");
        // Renaming the photo leaves the chosen Uri unreadable, so the upload fails, the user gets
        // a toast, and the page stays open.
        assertTrue(photo.renameTo(moved));
        click(pub, R.id.bt_submit);
        waitFor(() -> "上传失败".equals(lastToast()));
        assertFalse(pub.isFinishing());
        // With the file back in place, the same submission succeeds and the page closes.
        assertTrue(moved.renameTo(photo));
        click(pub, R.id.bt_submit);
        waitFor(pub::isFinishing);
        assertEquals("发布成功", lastToast());

        JSONObject kept = api(null, "anni/findAnni", "keyword", name).getJSONArray("data").getJSONObject(0);
        // The saved memorial keeps type 3, today's date and the chosen song's URL.
        assertEquals(3, kept.getIntValue("type"));
        assertEquals(today(), kept.getString("brithday"));
        assertTrue(kept.getString("music").endsWith(musicId + ".mp3"));
        byte[] stored = new OkHttpClient().newCall(new Request.Builder()
                .url(kept.getString("image")).build()).execute().body().bytes();
        // ISO-8859-1 maps every byte to one char, so this string comparison checks that the
        // uploaded image bytes are stored unchanged.
        assertEquals(new String(bytes, "ISO-8859-1"), new String(stored, "ISO-8859-1"));
    }
}
