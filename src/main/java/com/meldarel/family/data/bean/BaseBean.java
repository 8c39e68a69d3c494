/*
 * Wraps a reply payload of any type T together with a status and a message; the one class carries
 * every reply, e.g. BaseBean<List<ApplyBean>> for a list.
 */
package com.meldarel.family.data.bean;

/**
 * The envelope of every backend reply: statusCode 1 means success; code is the same status as
 * text ("1001" login expired); msg is shown to the user; data is the payload.
 */
public class BaseBean<T> {
    private int statusCode;
    private String code;
    private String msg;
    /**
     * Null until set. Generic types are erased at runtime, so the concrete payload type comes only
     * from the caller's declaration.
     */
    private T data;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
