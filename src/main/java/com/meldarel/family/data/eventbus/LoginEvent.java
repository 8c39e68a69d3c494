package com.meldarel.family.data.eventbus;

/**
 * The user has logged in.
 */
public class LoginEvent {
}
