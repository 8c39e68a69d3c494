/*
 * A singleton TCP client built on Netty that keeps one connection to a host and port, retries
 * until connected, and fans messages out to listeners. init stores the address and calls
 * resetConnect, which queues a ResetConnectRunnable on the single netty executor. That loop calls
 * reConnect, which tears down any old bootstrap, builds a new one and blocks on connect, pausing
 * between failures. Incoming messages reach receivedMsg through the channel handler, and
 * sendMessage writes on the send pool once a channel exists. isClosed and isReconnecting are
 * shared across these threads and stop or gate the loop.
 */
package com.melbetro.library.netty;

import android.util.Log;

import com.melbetro.library.bean.MessageBase;
import com.melbetro.library.bean.MessageChatBean;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelOption;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NettyClient {

    /**
     * Set by close and cleared by init and initBootstrap; the connect loop runs only while it is
     * false.
     */
    private boolean isClosed = false;
    private ExecutorFactory executorFactory;
    /**
     * True while a connect loop is queued or running, so a second resetConnect does not start
     * another.
     */
    boolean isReconnecting = false;

    public static String TAG = "netty";

    /**
     * State codes are plain ints: failure 4000, success 5000, connecting 6000.
     */
    private static int CONNECT_STATE_FAILURE = 4000;
    private static int CONNECT_STATE_CONNECTING = CONNECT_STATE_FAILURE + 2000;
    public static int CONNECT_STATE_SUCCESS = CONNECT_STATE_FAILURE + 1000;

    private int state = CONNECT_STATE_FAILURE;
    private long DEFAULT_RECONNECT_INTERVAL = 3000;//重连间隔时间 毫秒

    private Channel channel;
    private String host;
    private int port;
    private Bootstrap bootstrap;
    private static NettyClient nettyClient;
    private OnConnectListener onConnectListener;
    // Copy on write: listeners are added on the UI thread while messages are handed out on netty's.
    private List<MessageListener> messageListenerList = new CopyOnWriteArrayList<>();

    public static NettyClient getInstance() {
        if (nettyClient == null) {
            synchronized (NettyClient.class) {
                if (nettyClient == null) {
                    nettyClient = new NettyClient();
                }
            }
        }
        return nettyClient;
    }

    /**
     * Must run before sendMessage or resetConnect, because it creates the executor factory they
     * use.
     */
    public void init(String host, int port) {
        this.host = host;
        this.port = port;
        isClosed = false;
        executorFactory = new ExecutorFactory();
        resetConnect(true);
    }

    /**
     * 重新连接
     */
    public synchronized void resetConnect(boolean isFirst) {
        // A closed client or a loop already in flight turns this call into a no-op.
        if (isClosed || isReconnecting) {
            return;//不可以重新连接
        }
        isReconnecting = true;
        executorFactory.execNetty(new ResetConnectRunnable(isFirst));
    }

    public synchronized void onDestroy() {
        close();
        // The executors are shut down only here (close() also ran from reConnect and nulled the
        // executor running the connect loop, which sendMessage and resetConnect then used).
        executorFactory.close();
        nettyClient = null;
    }

    public void addMessageListener(MessageListener listener) {
        messageListenerList.add(listener);
    }

    /**
     * Each listener gets its own MessageChatBean built from the message's fields, and runs on the
     * calling netty thread.
     */
    public void receivedMsg(MessageBase.Message msg) {

        if (messageListenerList.size() == 0) {
            return;
        }

        for (MessageListener listener : messageListenerList) {
            MessageChatBean messageBean = new MessageChatBean(msg.getAnniId(), msg
                    .getContent(), msg.getGenId(), msg.getName(), msg.getState().getNumber());
            listener.receiveMsg(messageBean);
        }
    }

    /**
     * Called from the connect loop, so the listener is notified on the netty executor thread, not
     * the UI thread.
     */
    private void setState(int state) {
        this.state = state;
        if (onConnectListener != null) {
            onConnectListener.onState(state);
        }
    }

    public boolean getActive() {
        return state == CONNECT_STATE_SUCCESS;
    }

    public void setOnConnectListener(OnConnectListener onConnectListener) {
        this.onConnectListener = onConnectListener;
    }

    private int reConnect() {

        // The check, close and initBootstrap hold the lock onDestroy takes, so initBootstrap
        // clears only the isClosed that this close set, never a destroy's.
        synchronized (this) {
            if (isClosed) {
                return CONNECT_STATE_FAILURE;
            }
            // Only an earlier bootstrap is torn down. The field is cleared even if close fails, so
            // initBootstrap always starts fresh.
            try {
                if (bootstrap != null) {
                    close();
                }
            } finally {
                bootstrap = null;
            }
            initBootstrap();
        }
        // Connect runs outside the lock, so onDestroy is not held up for the whole connect
        // timeout.
        return connectServer();
    }

    public void sendMessage(MessageChatBean messageBean) {
        MessageBase.Message.Builder builder = MessageBase.Message.newBuilder();
        builder.setAnniId(messageBean.getAnniId())
                .setContent(messageBean.getContent())
                .setStateValue(messageBean.getNumber())
                .setName(messageBean.getName())
                .setGenId(messageBean.getGenId());
        MessageBase.Message msg = builder.build();
        sendMessage(msg);
    }

    /**
     * While no channel is connected, messages are dropped without notice; write errors are only
     * logged.
     */
    public void sendMessage(final MessageBase.Message msg) {
        executorFactory.execSendMessage(new Runnable() {
            @Override
            public void run() {

                if (msg == null) {
                    return;
                }
                if (channel == null) {
                    return;
                }
                try {
                    channel.writeAndFlush(msg);
                } catch (Exception e) {
                    Log.d(TAG, e.getMessage());
                }
            }
        });
    }

    private int connectServer() {
        try {
            // sync blocks the netty executor thread until the connect completes or fails, at most
            // the 3000 ms connect timeout. Any failure maps to CONNECT_STATE_FAILURE.
            channel = bootstrap.connect(host, port).sync().channel();
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, "连接失败==" + e.getMessage());
            return CONNECT_STATE_FAILURE;
        }
        return CONNECT_STATE_SUCCESS;
    }

    private void initBootstrap() {

        // Undoes the isClosed that close set inside reConnect, so the connect loop keeps running.
        isClosed = false;

        // A new event loop group is created for each attempt; close shuts down the previous one.
        NioEventLoopGroup group = new NioEventLoopGroup();
        bootstrap = new Bootstrap();
        bootstrap.group(group)
                .channel(NioSocketChannel.class)
                //保持连接
                .option(ChannelOption.SO_KEEPALIVE, true)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, getConnectTimeout())
                .handler(new MyChannelInitializer(this));
    }


    private void close() {

        // Idempotent: a second call returns at once.
        if (isClosed) {
            return;
        }
        isClosed = true;
        try {
            if (channel != null) {
                channel.close();
                channel = null;

            }

            if (bootstrap != null) {
                // Releases the event loop threads of the current bootstrap.
                bootstrap.group().shutdownGracefully();
            }

        } catch (Exception e) {
        }
    }

    /**
     * The connect loop, run on the single netty executor. It retries until a connection succeeds
     * or the client closes.
     */
    public class ResetConnectRunnable implements Runnable {

        private boolean isFirst;

        public ResetConnectRunnable(boolean isFirst) {
            this.isFirst = isFirst;
        }

        @Override
        public void run() {
            try {
                while (!isClosed) {
                    // Reports connecting at the start of every attempt.
                    setState(CONNECT_STATE_CONNECTING);

                    Log.d(TAG, "连接中=======");
                    if (!isNetworkAvailable()) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        continue;
                    }
                    int result = reConnect();
                    // Only success leaves the loop; a failed attempt waits and tries again.
                    if (result == CONNECT_STATE_SUCCESS) {
                        setState(result);
                        break;
                    }
                    try {
                        // With a 3000 ms connect timeout and this 3000 ms pause, a host that times
                        // out is retried about every 6 seconds.
                        Thread.sleep(DEFAULT_RECONNECT_INTERVAL);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                // Cleared however the loop ends, so a later resetConnect can start a new one.
                isReconnecting = false;
            }

        }


        private boolean isNetworkAvailable() {
            return true;
        }

    }

    private int getConnectTimeout() {
        return 3000;
    }
}
