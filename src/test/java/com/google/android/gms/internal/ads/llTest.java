/*
 * Checks that sorting ff_2 entries with an ll made from null puts their b values in descending
 * order: 2, 9, 5 must come out as 9, 5, 2.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class llTest {

    @Test
    public void ordersByDescendingCount() {
        List<ff_2> entries = new ArrayList<>();
        for (int count : new int[] {2, 9, 5}) {
            ff_2 entry = new ff_2();
            entry.b = count;
            entries.add(entry);
        }

        entries.sort(new ll(null));

        assertEquals(9, entries.get(0).b);
        assertEquals(5, entries.get(1).b);
        assertEquals(2, entries.get(2).b);
    }
}
