package com.meldarel.family.data.eventbus;

/**
 * The user's profile was edited.
 */
public class UpdateInfoEvent {
}
