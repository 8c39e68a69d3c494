package com.meldarel.family.data.eventbus;

/**
 * A family was created or changed.
 */
public class CreateFamilyEvent {
}
