/*
 * Lets any implementer expose its name as a String through a single getter.
 */
package com.meldarel.family.listener;

public interface Named {

    String getName();

}
