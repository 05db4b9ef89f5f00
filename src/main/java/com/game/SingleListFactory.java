/*
 * Wraps one non-null item in an unmodifiable one-element list.
 */
package com.game;

import java.util.List;

public abstract class SingleListFactory {
    public static List of(Object item) {
        return ImmutableListFactory.fromArray(new Object[]{item});
    }
}
