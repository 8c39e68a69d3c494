package com.meldarel.family.data.eventbus;

/**
 * A news article was published; the release form is cleared.
 */
public class ReleaseNewsEvent {
}
