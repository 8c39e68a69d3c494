/*
 * Sits after the decoder in the Netty pipeline and sorts inbound MessageBase.Message objects by
 * state, passing only NORMAL and NOTICE on to the next handler. It also reacts to IdleStateEvents
 * from the IdleStateHandler at the head of the pipeline. A writer-idle event sends a heartbeat
 * request through the NettyClient, and a reader-idle event asks that client to reconnect. The
 * client reference is its only state and is shared with the other message handler of the channel.
 */
package com.melbetro.library.netty;

import android.util.Log;

import com.melbetro.library.bean.MessageBase;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;
import io.netty.handler.timeout.IdleState;
import io.netty.handler.timeout.IdleStateEvent;

/**
 * Passes NORMAL messages and NOTICEs (a visitor's entry) on down the pipeline and stops heartbeat
 * messages here. It also turns idle events into heartbeats or reconnects.
 */
public class HeartbeatHandler  extends ChannelInboundHandlerAdapter {

	/**
	 * Used only to send heartbeats and to trigger reconnects.
	 */
	private final NettyClient nettyClient;

    private static String TAG = NettyClient.TAG;

    public HeartbeatHandler(NettyClient nettyClient) {
		this.nettyClient = nettyClient;
	}

	@Override
	public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {


        // Expects an earlier handler to have decoded a MessageBase.Message; any other type throws
        // ClassCastException into exceptionCaught.
        MessageBase.Message message = (MessageBase.Message) msg;

        if(message==null){
            return;
        }

        Log.d(TAG,"收到了默认的消息====");
        // getState maps unknown numbers to UNRECOGNIZED, which lands in default and is dropped
        // like a heartbeat, so later handlers see only NORMAL and NOTICE.
        switch (message.getState()) {
            case NORMAL:
            case NOTICE:
                Log.d(TAG,"收到了默认的消息====");
                ctx.fireChannelRead(msg);//传到下一步
                break;
            // A heartbeat request from the server is only logged; nothing is written back.
            case HEARTBEAT_REQUEST:
                Log.d(TAG,"收到了发送的心跳消息====");
                break;
            case HEARTBEAT_RESPONSE:
                Log.d(TAG,"获取到服务端的心跳消息====");
                break;
            default:
                break;
        }
    }

	@Override
	public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
		// super forwards the event to the next handler before the idle state is handled.
		super.userEventTriggered(ctx, evt);
		// Other user events were already forwarded by super and need nothing more here.
		if(evt instanceof IdleStateEvent){
			IdleState state = ((IdleStateEvent)evt).state();
			// ALL_IDLE has no case because the initializer passes 0 for it, which turns that timer
			// off.
			switch (state) {
			/**
			 * 用户事件的处理-----发送心跳信息
			 */
			case WRITER_IDLE:
                Log.d(TAG,"发送心跳消息的心跳消息");
                // Only the state is set and the strings stay empty, so the body is two bytes (8,
                // 1) before the one-byte length prefix.
                MessageBase.Message.Builder builder = MessageBase.Message.newBuilder();
                builder.setState(MessageBase.Message.CommandType.HEARTBEAT_REQUEST);
                nettyClient.sendMessage(builder.build());

                break;
            // No inbound data in the configured time. resetConnect(false) does nothing while a
            // reconnect is already running.
            case READER_IDLE:
                Log.d(TAG,"规定时间内没有收到服务端的心跳消息");
                nettyClient.resetConnect(false);
				break;
			}
		}
	}
	
	@Override
	public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
		// super passes the exception on along the pipeline; the channel is not closed here.
		super.exceptionCaught(ctx, cause);
		Log.d(TAG,"错误信息=="+cause.getMessage());
	}
}
