/*
 * Builds an unmodifiable three-element list in argument order via ImmutableList.copyOf; any null
 * throws.
 */
package com.game;

import java.util.List;

public abstract class TripleList {
    public static List of(Object e1, Object e2, Object e3) {
        return ImmutableList.copyOf(new Object[] {e1, e2, e3});
    }
}
