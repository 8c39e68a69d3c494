// Stand-in for the Hyphenate (Easemob) chat SDK (com.hyphenate), written from this app's callers.
package com.hyphenate;

import java.util.List;

public interface EMMultiDeviceListener {
    void onContactEvent(int event, String target, String ext);

    void onGroupEvent(int event, String target, List<String> usernames);
}
