package com.meldarel.family.data.http;

/**
 * A reply the server answered with an error code; HttpImpl raises code 505 for a "1001" (login
 * expired) reply.
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
