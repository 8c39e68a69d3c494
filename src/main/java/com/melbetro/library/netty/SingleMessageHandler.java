/*
 * A Netty inbound handler that passes each received Message to the NettyClient it was built with.
 * NettyClient then fans the message out to its MessageListeners on the channel's event loop
 * thread.
 */
package com.melbetro.library.netty;

import com.melbetro.library.bean.MessageBase;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;

public  class SingleMessageHandler  extends SimpleChannelInboundHandler<MessageBase.Message> {


    private NettyClient nettyClient;

    public SingleMessageHandler(NettyClient nettyClient) {
        this.nettyClient = nettyClient;
    }

    @Override
    protected void channelRead0(ChannelHandlerContext ctx, MessageBase.Message msg) throws
            Exception {
        // Null messages are ignored before they reach listeners.
        if(msg==null){
            return;
        }
        nettyClient.receivedMsg(msg);
    }
}
