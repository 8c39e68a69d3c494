package com.meldarel.family.data.eventbus;

/**
 * A sibling or relative was added to the family tree.
 */
public class AddFamilyEvent {
}
