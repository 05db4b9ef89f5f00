/*
 * Checks four list factories against List.of. Each must return a list equal to the given elements
 * in the same order, refuse add with UnsupportedOperationException, and throw NullPointerException
 * when any element is null.
 */
package com.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

import java.util.List;

public class ListHelpersTest {

    @Test
    public void listsAreUnmodifiableCopies() {
        List Seven = SevenListFactory.of(1, 2, 3, 4, 5, 6, 7);
        List Single = SingleListFactory.of("a");
        List Singleton = SingletonList.of("b");
        List Triple = TripleList.of("c", "d", "e");

        assertEquals(List.of(1, 2, 3, 4, 5, 6, 7), Seven);
        assertEquals(List.of("a"), Single);
        assertEquals(List.of("b"), Singleton);
        assertEquals(List.of("c", "d", "e"), Triple);
        // add(0) is tried on every list. The raw List type lets an Integer go into the String
        // lists, so the only failure possible is the refusal.
        for (List Each : List.of(Seven, Single, Singleton, Triple)) {
            assertThrows(UnsupportedOperationException.class, () -> Each.add(0));
        }
    }

    @Test
    public void nullsAreRefused() {
        assertThrows(NullPointerException.class, () -> SevenListFactory.of(1, 2, 3, null, 5, 6, 7));
        assertThrows(NullPointerException.class, () -> SingleListFactory.of(null));
        assertThrows(NullPointerException.class, () -> SingletonList.of(null));
        assertThrows(NullPointerException.class, () -> TripleList.of("c", null, "e"));
    }
}
