package com.meldarel.family.data.eventbus;

/**
 * A dynamic (moment) was published.
 */
public class PublishDynamicEvent {
}
