/*
 * Indexes patterns made by merging each inner run of a segment with its two neighbours. A pattern
 * of n runs yields up to n - 2 merged patterns, each of n - 2 runs and with the same total width.
 * Each distinct merged pattern gets a numeric id from counter, recorded in hashIndex. indexLists
 * maps that id to the distinct indices of the segments that produced it. Passing in a starting
 * counter lets the ids continue from an earlier set.
 */
package com.aspose.barcode.internal.linear;

import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.collections.Dictionary;

import java.util.ArrayList;
import java.util.List;

public class ZebraMergedSet extends ZebraBase {
    public Dictionary<Integer, List<Integer>> indexLists = new Dictionary<Integer, List<Integer>>();
    public int counter = 0;
    public int threshold = Integer.MAX_VALUE;

    public ZebraMergedSet(List<ZebraSegment> zebras, SingleDecodeType decodeType, int counter, int threshold) {
        // The base is sized for merged patterns, which are two runs shorter than the input. The
        // four-run minimum is checked only on the first segment, after the base constructor has
        // already read it.
        super(zebras.get(0).data.length - 2, zebras.get(0).sum, decodeType);
        if (zebras.get(0).data.length < 4) {
            throw new ArgumentException("Must be at least four segments in zebra.");
        }

        this.counter = counter;
        this.threshold = threshold;

        for (int i = 0; i < zebras.size(); i++) {
            this.addSegment(zebras.get(i));
        }
    }

    // Joins the run at ind with both of its neighbours into one run; null if ind is out of range
    // or the run at ind is wider than thresh.
    public static byte[] mergeSegments(byte[] data, int ind, int thresh) {
        // Example: [2, 1, 3, 4, 5] with ind 1 gives [6, 4, 5], with 2 + 1 + 3 replacing three
        // runs. The total width is unchanged, which keeps merged patterns comparable with
        // totalWidth.
        if (ind >= 1 && data.length > ind) {
            if (thresh < (data[ind] & 0xFF)) {
                return null;
            }

            byte[] array = new byte[data.length - 2];
            for (int i = 0; i < ind - 1; i++) {
                array[i] = data[i];
            }

            array[ind - 1] = (byte)((data[ind - 1] & 0xFF) + (data[ind] & 0xFF) + (data[ind + 1] & 0xFF));
            int ind2 = ind + 2;

            while (ind2 < data.length) {
                array[ind2 - 2] = data[ind2];
                ind2++;
            }

            return array;
        } else {
            return null;
        }
    }

    public boolean hasIndex(int idx) {
        return this.indexLists.containsKey(idx);
    }

    public void addSegment(ZebraSegment zebra) {
        if (this.totalWidth != zebra.sum) {
            throw new ArgumentException("Zebra width must be the same.");
        }

        if (this.patternLength != zebra.data.length - 2) {
            throw new ArgumentException("Zebra count must be the same.");
        }

        // Only inner runs, from index 1 to length - 2, are merged, so each has a neighbour on both
        // sides. Runs wider than threshold are skipped.
        for (int i = 1; i < zebra.data.length - 1; i++) {
            byte[] array = mergeSegments(zebra.data, i, this.threshold);
            if (array != null) {
                int hash = this.hashPattern(array);
                Integer[] array2 = new Integer[1];
                array2[0] =  -1;

                // A new packed pattern gets the next counter value as its id, and only this case
                // widens the min and max bounds. A known pattern reuses its id.
                boolean flag = !this.hashIndex.tryGetValue(hash, array2);
                int val = array2[0];
                if (flag) {
                    this.counter++;
                    val = this.counter;
                    this.hashIndex.add(hash, val);
                    this.updateMinMax(array);
                }

                this.addIndex(val, zebra.index);
            }
        }
    }

    public void addIndex(int idx, int val) {
        List[] array = new List[1];
        array[0] = null;

        // Each id keeps a list of segment indices without repeats, in the order they were first
        // seen.
        boolean flag = !this.indexLists.tryGetValue(idx, array);
        List list = array[0];
        if (flag) {
            ArrayList arrayList = (ArrayList)(list = new ArrayList());
            this.indexLists.add(idx, list);
            arrayList.add(val);
        } else if (list.indexOf(val) < 0) {
            list.add(val);
        }
    }
}
