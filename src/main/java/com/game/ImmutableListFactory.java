/*
 * Copies an array into a new list, throwing NullPointerException on any null element, and returns
 * it wrapped as unmodifiable; the single and seven-item factories build their lists through it.
 */
package com.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class ImmutableListFactory {

    public static List fromArray(Object[] items) {
        ArrayList list = new ArrayList(items.length);
        for(int i = 0; i < items.length; ++i) {
            list.add(Objects.requireNonNull(items[i]));
        }

        return Collections.unmodifiableList(list);
    }
}
