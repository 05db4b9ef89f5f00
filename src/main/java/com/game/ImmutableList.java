package com.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public abstract class ImmutableList {
    // Unmodifiable copy of the elements; null elements are rejected
    public static List copyOf(Object[] es) {
        List result = new ArrayList<>(es.length);
        for (Object e : es) {
            result.add(Objects.requireNonNull(e));
        }
        return Collections.unmodifiableList(result);
    } 
}
