package com.meldarel.family.data.eventbus;

/**
 * A WeChat payment ended; code 200 means paid. The no-argument event carries code 0.
 */
public class WechatPayEvent {

    private int code;

    public WechatPayEvent() {
    }

    public WechatPayEvent(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
