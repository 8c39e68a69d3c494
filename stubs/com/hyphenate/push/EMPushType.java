// Stand-in for the Hyphenate (Easemob) chat SDK's push helper (com.hyphenate.push), written from this app's callers (push: plain stand-in).
package com.hyphenate.push;

public enum EMPushType { NORMAL }
