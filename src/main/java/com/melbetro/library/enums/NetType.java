/*
 * The network types posted by the bus. AUTO acts as the subscriber wildcard, and NONE is posted on
 * network loss.
 */
package com.melbetro.library.enums;

public enum NetType {
    AUTO,WIFI,CMNET,CMWAP,NONE
}
