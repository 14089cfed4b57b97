/*
 * Picks the single template in matchSet closest to matchList, scaling widths and applying the same
 * third-of-template-sum threshold as the row decoder's matcher. Returns null when no template
 * passes, and otherwise returns one IntList.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class NearestPatternMatcher {
    public static IntList matchPattern(IntList matchList, IntListSet matchSet) {
        // The first template sets scale and threshold, so matchSet must hold at least one list.
        float num = (float) matchSet.getItem(0).size() / (float) matchList.size();
        float num2 = (float) matchList.sum() / (float) matchSet.getItem(0).sum() * num;

        // Convert matches into unit per bar width format
        float[] array = new float[matchList.size()];
        for (int i = 0; i < matchList.size(); i++) {
            array[i] = (float) matchList.getItem(i) / num2;
        }

        float num4 = (float) matchSet.getItem(0).sum() / 3f / num;
        ObjectList<PatternCandidate> objectList = new ObjectList<PatternCandidate>();
        Iterator iterator = _Iterable.iterator(matchSet);

        while (iterator.hasNext()) {
            IntList list = (IntList) iterator.next();
            float num5 = 0f;
            // The loop stops at the shorter of the two lists, so neither is read past its end.
            boolean flag2 = list.size() >= array.length;
            //避免array越界、list越界
            for (int i = 0; i < array.length && i < list.size() && i < array.length; i++) {
                // A pattern shorter than matchList is not accepted as a candidate.
                num5 += MathUtil.abs((float) list.getItem(i) - array[i]);
                if (num5 > num4) {
                    flag2 = false;
                    break;
                }
            }

            if (flag2) {
                objectList.addItem(new PatternCandidate(list, num5));
            }
        }

        if (objectList.size() == 0) return null;
        if (objectList.size() == 1) {
            return objectList.getItem(0).pattern;
        }

        float closest = Float.MAX_VALUE;
        for (int i = 0; i < objectList.size(); i++) {
            if (objectList.getItem(i).distance < closest) {
                closest = objectList.getItem(i).distance;
            }
        }

        IntListSet intListSet = new IntListSet();
        for (int i = 0; i < objectList.size(); i++) {
            if (MathUtil.abs(objectList.getItem(i).distance - closest) <= 0.01 && !intListSet.containsList(objectList.getItem(i).pattern)) {
                intListSet.addItem(objectList.getItem(i).pattern);
            }
        }
        // Among candidates within 0.01 of the best distance, the first in matchSet order is
        // returned.
        return intListSet.getItem(0);
    }
}
