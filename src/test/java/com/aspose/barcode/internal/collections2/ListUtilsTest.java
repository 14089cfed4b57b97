package com.aspose.barcode.internal.collections2;

import static org.junit.Assert.assertEquals;

import com.aspose.barcode.internal.collections.ObjectList;

import java.util.Arrays;

import org.junit.Test;

public class ListUtilsTest {
    // ObjectList's own removeRange takes (index, count); the sub-list ListUtils clears must still
    // remove just its span.
    @Test
    public void removeRangeOnAnObjectList() {
        ObjectList<Integer> list = new ObjectList<Integer>(Arrays.asList(0, 1, 2, 3, 4, 5));
        ListUtils.removeRange(list, 1, 2);
        assertEquals(Arrays.asList(0, 3, 4, 5), list);
        ListUtils.removeRange(list, 2, 10);
        assertEquals(Arrays.asList(0, 3), list);
    }
}
