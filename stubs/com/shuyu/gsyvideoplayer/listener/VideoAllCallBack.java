// Stand-in for GSYVideoPlayer's VideoAllCallBack (com.shuyu.gsyvideoplayer.listener), written from this app's callers (which only clear it).
package com.shuyu.gsyvideoplayer.listener;

public interface VideoAllCallBack {
}
