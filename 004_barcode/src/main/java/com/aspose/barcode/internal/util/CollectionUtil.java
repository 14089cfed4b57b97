/*
 * Static helpers for counting into dictionaries, grouping values by integer key, joining integers,
 * picking the keys with the largest value and matching bytes at an offset.
 */
package com.aspose.barcode.internal.util;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.config2.StringBuilder;
import com.aspose.barcode.internal.core.Int32Helper;
import com.aspose.barcode.internal.core.StringHelper;

import java.util.ArrayList;

public class CollectionUtil
{

    public static <TKey> void incrementCount(Dictionary<TKey, Integer> dict, TKey key)
    {
        // A missing key starts at zero, so its first increment stores 1.
        if (!dict.containsKey(key))
        {
            dict.put(key, 0);
        }
        dict.set(key, dict.get(key) + 1);
    }


    /**
     * Keeps the larger of the stored value and toAtLeast: stored 3 with toAtLeast 5 becomes 5,
     * with toAtLeast 2 it stays 3.
     */
    public static <TKey> void raiseCount(Dictionary<TKey, Integer> dict, TKey key, int toAtLeast)
    {
        if (!dict.containsKey(key))
        {
            dict.put(key, toAtLeast);
        }
        else if (toAtLeast > dict.get(key))
        {
            dict.set(key, toAtLeast);
        }
    }

    public static <TValueItem> void addToGroup(Dictionary<Integer, ArrayList<TValueItem>> g, int group, TValueItem value)
    {
        if (!g.containsKey(group))
        {
            g.put(group, new ArrayList<TValueItem>());
        }
        g.get(group).add(value);
    }


    public static String joinInts(GenericList<Integer> list)
    {
        StringBuilder builder = new StringBuilder();
        for (int item : list)
        {
            // Every item, the last one too, is followed by a comma and a space, so [1, 2] gives
            // "1, 2, ".
            builder.append(StringHelper.concat6(new String[] {Int32Helper.toText(item), ", "}));
        }
        return builder.toString();
    }

    public static java.util.List<Integer> maxValueKeys(Dictionary<Integer, Integer> d)
    {
        java.util.List<Integer> result = new java.util.ArrayList<Integer>();
        // Ties at the maximum are all returned, e.g. {1:4, 2:4, 3:1} gives [1, 2]; because the
        // maximum starts at zero, a dictionary whose values are all negative gives an empty list.
        int maxValue = 0;
        for (int key : d.keys())
        {
            if (d.get(key) > maxValue)
            {
                maxValue = d.get(key);
            }
        }
        for (int key : d.keys())
        {
            if (d.get(key) == maxValue)
            {
                result.add(key);
            }
        }
        return result;
    }


    public static boolean startsWithAt(byte[] array, int startIndex, byte[] subArray)
    {
        // startIndex + subArray.length must not exceed array.length or the indexing throws; an
        // empty subArray returns true.
        for (int i = 0; i < subArray.length; i++)
        {
            if (array[startIndex + i] != subArray[i])
            {
                return false;
            }
        }
        return true;
    }

}
