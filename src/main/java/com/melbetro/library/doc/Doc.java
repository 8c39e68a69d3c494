/*
 * An empty class with no fields, methods or behavior.
 */
package com.melbetro.library.doc;

public class Doc {
}
