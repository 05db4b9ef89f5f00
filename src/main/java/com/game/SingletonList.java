/*
 * Wraps one element in an unmodifiable list via ImmutableList.copyOf; null throws
 * NullPointerException.
 */
package com.game;

import java.util.List;

public abstract class SingletonList {
    public static List of(Object e) {
        return ImmutableList.copyOf(new Object[] {e});
    }
}
