/*
 * Immutable record pairing a subscriber Method with the parameter class it takes and the NetType
 * it asks for. All three are fixed at construction and only read afterwards.
 */
package com.melbetro.library.bean;

import com.melbetro.library.enums.NetType;

import java.lang.reflect.Method;

/**
 * One NetWork-annotated subscriber method: its parameter type, the network type it wants, and the
 * method itself.
 */
public class NetBean {

    private Class<?> type;
    private NetType netType;
    private Method method;

    public NetBean(Class<?> type, NetType netType, Method method) {
        this.type = type;
        this.netType = netType;
        this.method = method;
    }

    public Class<?> getType() {
        return type;
    }

    public NetType getNetType() {
        return netType;
    }

    public Method getMethod() {
        return method;
    }
}
