/*
 * A callback that receives each incoming chat message as a MessageChatBean built by NettyClient.
 */
package com.melbetro.library.netty;

import com.melbetro.library.bean.MessageChatBean;

public interface MessageListener {

    void receiveMsg(MessageChatBean messageBean);//收到消息
}
