/*
 * Builds an unmodifiable list of exactly seven non-null items in argument order; the billing
 * product query uses it.
 */
package com.game;

import java.util.List;

public abstract class SevenListFactory {
    public static List of(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, Object seventh) {
        return ImmutableListFactory.fromArray(new Object[]{first, second, third, fourth, fifth, sixth, seventh});
    }
}
