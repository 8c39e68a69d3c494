/*
 * A callback that receives NettyClient's connection state codes on the thread running the connect
 * loop.
 */
package com.melbetro.library.netty;

public interface OnConnectListener {

    void onState(int state);
}
