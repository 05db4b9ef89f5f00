package com.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class ImmutableListFactory {

    public static List fromArray(Object[] items) {
        ArrayList list = new ArrayList(items.length);
        Object[] copy = items;
        int count = items.length;

        for(int i = 0; i < count; ++i) {
            Object item = copy[i];
            list.add(Objects.requireNonNull(item));
        }

        return Collections.unmodifiableList(list);
    }
}
