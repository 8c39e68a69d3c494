/*
 * These Robolectric tests cover the app's media screens and background services. They play video
 * from a news block and from a feed row, show a news photo full screen, and check the call,
 * push-token and headset receivers through their log lines. They also dispatch network changes to
 * NetManager subscribers by NetType, run the NettyClient against a local MemorialSocketServer, and
 * upload through OssUploader into the local backend's bucket. Content is published through the
 * backend API under new accounts, then opened from a fresh app launch; started drains the app-wide
 * record of started activities, as in the map tests. Log tests clear ShadowLog first and compare
 * the exact list for one tag, and the NetManager and NettyClient singletons outlive each test, so
 * tests unregister or destroy what they added.
 */
package com.meldarel.family;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.OSSResult;
import com.hyphenate.chat.EMClient;
import com.meldarel.family.base.BaseApp;
import com.meldarel.family.helper.NavigationHelper;
import com.meldarel.family.helper.OssUploader;
import com.meldarel.family.ui.activity.MainActivity;
import com.meldarel.family.ui.activity.NewsDetailActivity;
import com.meldarel.family.ui.activity.NormalPlayVideoActivity;
import com.meldarel.family.ui.activity.PhotoActivity;
import com.meldarel.family.ui.weight.EmptyControlVideo;
import com.meldarel.family.ui.weight.PhotoLayout;
import com.melbetro.library.NetManager;
import com.melbetro.library.annotation.NetWork;
import com.melbetro.library.bean.MessageChatBean;
import com.melbetro.library.enums.NetType;
import com.melbetro.library.netty.NettyClient;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import butterknife.internal.DebouncingOnClickListener;
import io.netty.channel.Channel;
import io.netty.handler.timeout.IdleStateEvent;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.MemorialSocketServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J74–J81: the video player and photo viewer, the receivers, network events, the memorial chat socket, uploads. */
public class MediaAndServicesJobsTest extends AppTest {

    /**
     * Every account made here uses this password, because token() logs in with it.
     */
    private static final String PW = "media123";

    /** Each test is a new start of the app: ButterKnife's one-tap-a-frame flag starts open. */
    @Before
    public void tapsOpen() {
        // The flag is static, so it outlives a test that ended between a tap and the frame that
        // reopens it; setting it true makes each test's first tap count.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    private static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(View v) {
        // performClick returns false when the view has no click listener, so a missing handler
        // fails here.
        assertTrue(onScreen(v).performClick());
        idle();
    }


    private static String token(String phone) throws IOException {
        return api(null, "user/userLogin", "username", phone, "password", PW).getJSONObject("data").getString("token");
    }

    /** Publishes an article from an admin's other device; returns its id. */
    private static String publishNews(String title, String blocks) throws IOException {
        // A new account is made and the backend marks it as app admin, which news/public needs;
        // the list call then looks the article up by title and takes the first match, so titles
        // should be unique.
        String admin = newAccount(PW);
        backend.setAppAdmin(admin);
        api(token(admin), "news/public", "title", title, "source", "宗亲会", "cover", "", "type", "家族风景", "content", blocks);
        return api(null, "news/show", "page", "1", "limit", "100", "title", title)
                .getJSONObject("data").getJSONArray("list1").getJSONObject(0).getString("newsId");
    }

    /** The activity of that type started last (the record of started activities is app-wide). */
    private static Intent started(Class<?> type) {
        Intent found = null;
        for (Intent i; (i = shadowOf(app()).getNextStartedActivity()) != null; )
            if (i.getComponent() != null && i.getComponent().getClassName().equals(type.getName())) found = i;
        assertNotNull("no " + type.getSimpleName() + " started", found);
        return found;
    }

    /** Opens the article as the news list does, and returns its content block at position (0 is the header). */
    private static View newsBlock(String newsId, int position) {
        // Opens the article through NavigationHelper, as the news list does, from a freshly
        // launched MainActivity, then builds the detail screen from the intent that was started.
        NavigationHelper.openNewsDetail(AppStartTest.launch(), newsId);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, started(NewsDetailActivity.class)).setup().get();
        RecyclerView blocks = detail.findViewById(R.id.recycler_view);
        // Blocks load asynchronously; position 0 is the header, so the first content block at
        // position 1 needs a count above 1.
        waitFor(() -> blocks.getAdapter().getItemCount() > position);
        return rowAt(blocks, position);
    }

    /** Starts the player the tap asked for and checks that it plays that address, looping. */
    private static ActivityController<NormalPlayVideoActivity> player(String url) {
        Intent intent = started(NormalPlayVideoActivity.class);
        // The address travels in msg1; mUrl and mLooping, read by reflection from
        // EmptyControlVideo, show the player was given that address with looping on, and setup
        // alone must have started playback.
        assertEquals(url, intent.getStringExtra("msg1"));
        ActivityController<NormalPlayVideoActivity> c = Robolectric.buildActivity(NormalPlayVideoActivity.class, intent).setup();
        EmptyControlVideo video = c.get().findViewById(R.id.playVideo);
        assertEquals(url, ReflectionHelpers.getField(video, "mUrl"));
        assertTrue(ReflectionHelpers.<Boolean>getField(video, "mLooping"));
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, video.getCurrentState());
        return c;
    }

    @Test
    public void j74_playVideoFromNewsBlockAndDynamicRow() throws Exception {
        // An address served under the local backend's /oss path; the content JSON holds a single
        // video block.
        String url = "http://127.0.0.1:" + backend.getPort() + "/oss/jiajiayp/news/qingming.mp4";
        View block = newsBlock(publishNews("清明祭祖录像", "[{\"video\":true,\"videoUrl\":\"" + url + "\"}]"), 1);
        click(block.findViewById(R.id.iv_play));
        ActivityController<NormalPlayVideoActivity> c = player(url);
        EmptyControlVideo video = c.get().findViewById(R.id.playVideo);
        // Pausing and resuming the activity pauses and resumes playback.
        c.pause();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PAUSE, video.getCurrentState());
        c.resume();
        assertEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, video.getCurrentState());
        // rl_back finishes the activity; after destroy, the player must no longer report playing.
        click(video.findViewById(R.id.rl_back));
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
        assertNotEquals(StandardGSYVideoPlayer.CURRENT_STATE_PLAYING, video.getCurrentState());

        // a dynamic's video row in tab 3
        String phone = newAccount(PW), clip = "http://127.0.0.1:" + backend.getPort() + "/oss/jiajiayp/topic/clip.mp4";
        JSONObject me = api(null, "user/userLogin", "username", phone, "password", PW).getJSONObject("data");
        String content = "祠堂落成 " + System.nanoTime();
        // A topic with a video address and no image, published under the new account's genId.
        api(me.getString("token"), "topic/publish", "genId", me.getString("genId"), "content", content, "imageUrl", "", "videoUrl", clip, "type", "0");
        MainActivity main = AppStartTest.launch();
        // The DynamicsJobsTest helpers open the tab 3 feed and wait for the row with this unique
        // content, whose rl_video tap starts the same player.
        click(DynamicsJobsTest.waitRow(DynamicsJobsTest.openFeed(main), content).findViewById(R.id.rl_video));
        player(clip);
    }

    /** A 40×30 picture uploaded through the app's uploader; returns its address. */
    static String uploadedPicture() throws Exception {
        // A blank 40×30 image encoded as PNG; its 4:3 ratio is what j75 checks once the photo
        // loads.
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        String key = "news/" + System.nanoTime() + ".png";
        assertEquals("ok", upload(key, png.toByteArray()));
        // The object lands under the jiajiayp bucket of the backend's /oss path.
        return "http://127.0.0.1:" + backend.getPort() + "/oss/jiajiayp/" + key;
    }

    /** Whether the view shows a loaded picture (not a resource nor nothing). */
    static boolean loaded(ImageView view) {
        // A drawable not built from a resource reports -1 as its resource id, so a placeholder
        // from a resource counts as not loaded.
        return view.getDrawable() != null && shadowOf(view.getDrawable()).getCreatedFromResId() == -1;
    }

    @Test
    public void j75_viewNewsPhotoFullScreen() throws Exception {
        String url = uploadedPicture();

        click(newsBlock(publishNews("祠堂旧照", "[{\"imageUrl\":\"" + url + "\"}]"), 1).findViewById(R.id.iv_image));
        Intent intent = started(PhotoActivity.class);
        assertEquals(url, intent.getStringExtra("msg1"));
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, intent).setup().get();
        PhotoLayout layout = photo.findViewById(R.id.photo_layout);
        waitFor(() -> layout.getPhotoView().getDrawable() != null);
        // The shown picture must keep the 40/30 ratio, about 1.333, within 0.01, since the decoded
        // size may be scaled.
        assertEquals(40 / 30f, layout.getPhotoView().getDrawable().getIntrinsicWidth() / (float) layout.getPhotoView().getDrawable().getIntrinsicHeight(), 0.01);
        // A tap anywhere on the photo layout closes the screen.
        click(layout);
        assertTrue(photo.isFinishing());
    }

    private static List<String> logs(String tag) {
        List<String> out = new ArrayList<>();
        // Each entry is the numeric log level followed by the message, so with Log.DEBUG being 3,
        // a debug line reads as 3 and then its text.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) out.add(item.type + " " + item.msg);
        return out;
    }

    /** A broadcast as the system or the chat SDK sends it; the chat helper registered the receivers for it. */
    private static void deliver(Intent intent) {
        // The broadcast reaches receivers registered at runtime; idling delivers it on the main
        // looper.
        app().sendBroadcast(intent);
        idle();
    }

    @Test
    public void j76_incomingCallIsTakenOnlyWhenChatIsSignedIn() throws Exception {
        ShadowLog.clear();
        // The action comes from the chat SDK's call manager, so it matches what the call receiver
        // registered for; from and type are the extras of a video call.
        Intent call = new Intent(EMClient.getInstance().callManager().getIncomingCallBroadcastAction()).putExtra("from", "13800000001").putExtra("type", "video");
        deliver(call);
        // Before the chat sign-in, the receiver ignores the call and logs nothing; after it,
        // exactly one debug line appears.
        assertEquals(Collections.emptyList(), logs("CallReceiver"));
        signIn(newAccount(PW), PW);
        assertTrue(EMClient.getInstance().isLoggedInBefore());
        deliver(call);
        assertEquals(Arrays.asList(Log.DEBUG + " app received a incoming call"), logs("CallReceiver"));
    }

    @Test
    public void j77_pushTokenGoesToChatServerAndAnEmptyOneIsLogged() {
        ShadowLog.clear();
        String token = "hms-" + System.nanoTime();
        // setPackage limits delivery to this app; each send copies the registration intent with
        // its own token bytes.
        Intent registration = new Intent("com.huawei.android.push.intent.REGISTRATION").setPackage(app().getPackageName());
        app().sendBroadcast(new Intent(registration).putExtra("device_token", token.getBytes(StandardCharsets.UTF_8)));
        idle();
        assertEquals(token, EMClient.getInstance().getPushToken());
        // An empty token leaves the earlier one in place and logs an error instead of a success.
        app().sendBroadcast(new Intent(registration).putExtra("device_token", new byte[0]));
        idle();
        assertEquals(token, EMClient.getInstance().getPushToken());
        assertEquals(Arrays.asList(Log.DEBUG + " register huawei hms push token success token:" + token,
                Log.ERROR + " register huawei hms push token fail!"), logs("HWHMSPush"));
    }

    @Test
    public void j78_headsetPlugIsLogged() {
        ShadowLog.clear();
        // The first plug has state 1 and microphone 1, so true and true; the unplug carries no
        // microphone extra, so it reads as false.
        deliver(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 1).putExtra("name", "h2w").putExtra("microphone", 1));
        deliver(new Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0).putExtra("name", "h2w"));
        assertEquals(Arrays.asList(Log.DEBUG + " 耳机插入: true, 有麦克风: true", Log.DEBUG + " 耳机插入: false, 有麦克风: false"),
                logs("HeadsetReceiver"));
    }

    /** A subscriber as the library's users write them. */
    public static class NetSubscriber {
        /**
         * any is a CopyOnWriteArrayList because onAny runs on a separate thread in j79's last part
         * while the test thread reads it; wifi and none are only touched on one thread.
         */
        final List<NetType> any = new CopyOnWriteArrayList<>(), wifi = new ArrayList<>(), none = new ArrayList<>();
        /** Each call waits for it to open; set, the subscriber then leaves. */
        CountDownLatch hold = new CountDownLatch(0);
        /**
         * When set, onAny unregisters its own subscriber while the dispatch is still running.
         */
        boolean leave;

        @NetWork
        public void onAny(NetType type) throws InterruptedException {
            any.add(type);
            hold.await();
            if (leave) NetManager.getDefault().unRegister(this);
        }

        @NetWork(netType = NetType.WIFI)
        public void onWifi(NetType type) { wifi.add(type); }

        @NetWork(netType = NetType.NONE)
        public void onNone(NetType type) { none.add(type); }
    }

    @Test
    public void j79_networkChangesReachNetWorkSubscribersByType() throws Exception {
        ConnectivityManager cm = app().getSystemService(ConnectivityManager.class);
        if (shadowOf(cm).getNetworkCallbacks().isEmpty()) {
            // An earlier test's app used this JVM's NetManager (its register-once guard is per process):
            // start as a new process does, without one.
            ReflectionHelpers.setStaticField(NetManager.class, "instance", null);
            app().onCreate();
        }
        // Exactly one system callback must exist; it is the one the system would call on changes.
        assertEquals(1, shadowOf(cm).getNetworkCallbacks().size());
        ConnectivityManager.NetworkCallback system = shadowOf(cm).getNetworkCallbacks().iterator().next();
        NetSubscriber s = new NetSubscriber();
        // The same subscriber is registered twice, yet every list below holds one entry per
        // change, so a repeat registration adds no second delivery.
        NetManager.getDefault().register(s).register(s);
        // The network value only identifies the network in callbacks; the NetType comes from the
        // active NetworkInfo set before each call.
        Network network = ShadowNetwork.newInstance(7);

        // With Wi-Fi active, onAvailable delivers WIFI to onAny and onWifi.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        system.onAvailable(network);
        NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED);
        // A mobile network whose extra info is cmnet is delivered as NetType.CMNET, which reaches
        // only onAny.
        shadowOf(mobile).setExtraInfo("cmnet");
        shadowOf(cm).setActiveNetworkInfo(mobile);
        system.onAvailable(network);
        // onLost delivers NONE to onAny and onNone.
        system.onLost(network);
        assertEquals(Arrays.asList(NetType.WIFI, NetType.CMNET, NetType.NONE), s.any);
        assertEquals(Arrays.asList(NetType.WIFI), s.wifi);
        assertEquals(Arrays.asList(NetType.NONE), s.none);

        NetManager.getDefault().unRegister(s);
        // After unRegister, further changes no longer reach s.
        system.onLost(network);
        assertEquals(3, s.any.size());

        // Subscribers that leave from their own callback: each still hears the change, once.
        NetSubscriber a = new NetSubscriber(), b = new NetSubscriber();
        a.leave = b.leave = true;
        NetManager.getDefault().register(a).register(b);
        // The first onLost reaches a and b once each, and a removing itself mid-dispatch does not
        // make b miss it; the second onLost reaches neither.
        system.onLost(network);
        system.onLost(network);
        assertEquals(Arrays.asList(NetType.NONE), a.any);
        assertEquals(Arrays.asList(NetType.NONE), b.any);

        // The system calls back on its own thread while a screen registers on the main thread.
        CountDownLatch hold = new CountDownLatch(1);
        NetSubscriber c = new NetSubscriber(), d = new NetSubscriber(), screen = new NetSubscriber();
        // c and d share one latch with count 1, so whichever is called first blocks the callback
        // thread.
        c.hold = d.hold = hold;
        NetManager.getDefault().register(c).register(d);
        Thread callback = new Thread(() -> system.onLost(network));
        callback.start();
        // Exactly one of c and d has been entered, and the dispatching thread is held inside it
        // while the screen registers on the test thread.
        waitFor(() -> c.any.size() + d.any.size() == 1);
        NetManager.getDefault().register(screen);
        // Releasing the latch lets the dispatch finish; c and d must each still get exactly one
        // NONE, with no deadlock or failure from the concurrent register.
        hold.countDown();
        callback.join();
        assertEquals(Arrays.asList(NetType.NONE), c.any);
        assertEquals(Arrays.asList(NetType.NONE), d.any);
        // NetManager is shared by the whole JVM, so these subscribers are removed before later
        // tests.
        NetManager.getDefault().unRegister(c).unRegister(d).unRegister(screen);
    }

    private static int freePort() throws IOException {
        // Port 0 asks the system for a free port; the socket is closed right away, so nothing
        // listens there when the client first connects.
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    public void j80_socketClientRetriesUntilTheServerIsUpAndFansMessagesOut() throws Exception {
        int port = freePort();
        // NettyClient is a singleton; its listeners are added here, and onDestroy in finally stops
        // it for the next test.
        NettyClient client = NettyClient.getInstance();
        List<Integer> states = new CopyOnWriteArrayList<>();
        List<MessageChatBean> first = new CopyOnWriteArrayList<>(), second = new CopyOnWriteArrayList<>();
        client.setOnConnectListener(states::add);
        client.addMessageListener(first::add);
        client.addMessageListener(second::add);
        MemorialSocketServer server = new MemorialSocketServer();
        try {
            ShadowLog.clear();
            client.init("127.0.0.1", port);
            // The log line starting with 连接失败== shows an attempt failed while no server was
            // running.
            waitFor(() -> ShadowLog.getLogsForTag(NettyClient.TAG).stream().anyMatch(l -> l.msg.startsWith("连接失败==")));
            assertFalse(client.getActive());
            server.start(port);
            // The client keeps retrying on its own and becomes active once the server starts.
            waitFor(client::getActive);
            client.sendMessage(new MessageChatBean("anni-80", "清明追思", "gen-80", "张三", 0));
            // The sent message comes back to the client, and each listener receives a copy;
            // assertNotSame shows the two copies are distinct objects.
            waitFor(() -> first.size() == 1 && second.size() == 1);
            assertEquals("清明追思", first.get(0).getContent());
            assertEquals("张三", second.get(0).getName());
            assertNotSame(first.get(0), second.get(0));
        } finally {
            client.onDestroy();
            server.stop();
        }
    }

    private static long heartbeatReplies() {
        return ShadowLog.getLogsForTag(NettyClient.TAG).stream().filter(l -> l.msg.equals("获取到服务端的心跳消息====")).count();
    }

    @Test
    public void j80_heartbeatWhenWriterIdleAndReconnectWhenReaderIdle() throws Exception {
        MemorialSocketServer server = new MemorialSocketServer();
        // Port 0 lets the server pick a port, which getPort then reports to the client.
        server.start(0);
        NettyClient client = NettyClient.getInstance();
        List<Integer> states = new CopyOnWriteArrayList<>();
        List<MessageChatBean> got = new CopyOnWriteArrayList<>();
        client.setOnConnectListener(states::add);
        client.addMessageListener(got::add);
        try {
            ShadowLog.clear();
            client.init("127.0.0.1", server.getPort());
            waitFor(client::getActive);
            // The channel is read by reflection so idle events can be fired straight into its
            // pipeline instead of waiting for timeouts.
            Channel channel = ReflectionHelpers.getField(client, "channel");
            // A writer-idle event makes the client send a heartbeat; the server's reply is counted
            // by its log line.
            channel.pipeline().fireUserEventTriggered(IdleStateEvent.WRITER_IDLE_STATE_EVENT);
            waitFor(() -> heartbeatReplies() == 1);

            // The size is noted first so a CONNECT_STATE_SUCCESS at or after that index proves a
            // fresh connection after the reader-idle event.
            int before = states.size();
            channel.pipeline().fireUserEventTriggered(IdleStateEvent.READER_IDLE_STATE_EVENT);
            waitFor(() -> states.lastIndexOf(NettyClient.CONNECT_STATE_SUCCESS) >= before);
            // After reconnecting, the old channel is closed and the client's field holds a new
            // one.
            waitFor(() -> !channel.isOpen());
            assertNotSame(channel, ReflectionHelpers.getField(client, "channel"));
            // A message sent over the new channel still comes back to the listener.
            client.sendMessage(new MessageChatBean("anni-81", "重连后留言", "gen-81", "李四", 0));
            waitFor(() -> got.size() == 1);
            assertEquals("重连后留言", got.get(0).getContent());
        } finally {
            client.onDestroy();
            server.stop();
        }
    }

    /** Uploads through the app's uploader; "ok" or what the callback reported. */
    private static String upload(String key, byte[] data) throws Exception {
        // uploadObject takes a file path, so the bytes are first written to a temporary file.
        File f = File.createTempFile("upload", ".bin");
        Files.write(f.toPath(), data);
        CompletableFuture<String> done = new CompletableFuture<>();
        OssUploader.getInstance((BaseApp) app()).uploadObject(key, f.getPath(), new OSSCompletedCallback() {
            @Override
            public void onSuccess(OSSRequest request, OSSResult result) {
                done.complete("ok");
            }

            @Override
            public void onFailure(OSSRequest request, ClientException client, ServiceException service) {
                // Reports the ServiceException when there is one, otherwise the ClientException,
                // as text.
                done.complete(String.valueOf(service != null ? service : client));
            }
        });
        // Waits at most 10 seconds; past that, get throws a TimeoutException and the test fails.
        return done.get(10, TimeUnit.SECONDS);
    }

    @Test
    public void j81_uploadLandsInTheBucketSignedByTheServer() throws Exception {
        // A unique key under tree/ is uploaded, then fetched back from the backend's jiajiayp
        // bucket and compared byte for byte.
        byte[] data = "族谱扫描件第一页".getBytes(StandardCharsets.UTF_8);
        String key = "tree/" + System.nanoTime() + ".txt";
        assertEquals("ok", upload(key, data));
        try (Response r = new OkHttpClient().newCall(new Request.Builder()
                .url("http://127.0.0.1:" + backend.getPort() + "/oss/jiajiayp/" + key).build()).execute()) {
            assertArrayEquals(data, r.body().bytes());
        }
    }
}
