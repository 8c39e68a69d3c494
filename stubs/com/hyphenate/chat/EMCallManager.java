// Stand-in for the Hyphenate (Easemob) chat SDK's EMCallManager, written from this app's callers. The in-process chat
// service has no voice or video calls, so it never sends the incoming-call broadcast it names here.
package com.hyphenate.chat;

public class EMCallManager {
    /** The action of the broadcast the SDK sends for an incoming call (extras "from" and "type"). */
    public String getIncomingCallBroadcastAction() {
        return "com.hyphenate.action.incomingcall";
    }
}
