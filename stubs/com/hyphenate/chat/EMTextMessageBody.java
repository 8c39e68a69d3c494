// Stand-in for the Hyphenate (Easemob) chat SDK's EMTextMessageBody, written from this app's callers.
package com.hyphenate.chat;

public class EMTextMessageBody {
    private final String message;

    public EMTextMessageBody(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
