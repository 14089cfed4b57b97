/*
 * Collects decoded results into a map shared with the caller, with one BarcodeResultList per
 * result key. Within a key's list a new result is folded into the first entry with the same text
 * and key whose repeat count agrees; otherwise it is appended.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.Map2;
import com.aspose.barcode.internal.ms.System.Strings;

class ResultMerger implements ResultHandler
{
    private final Map2<Long, BarcodeResultList> groups;

    /**
     * Initializes ResultMerger.
     *
     * @param groups list of groups
     */
    ResultMerger(Map2<Long, BarcodeResultList> groups)
    {
        this.groups = groups;
    }

    @Override
    public void handle(BarcodeResult result)
    {
        BarcodeResultList list = null;

        // A key that maps to null also ends up with a fresh list below.
        if (groups.containsKey(result.key))
            list = groups.get(result.key);

        if (list == null)
        {
            list = new BarcodeResultList();
            groups.put(result.key, list);
        }

        merge(list, result);
    }

    /**
     * Adds result to list or merges it into an equal result already in the list.
     *
     * @param list   result list
     * @param result result
     */
    public void merge(BarcodeResultList list, BarcodeResult result)
    {
        boolean found = false;

        for (BarcodeResult x : list)
        {
            boolean equals = Strings.compare(x.getText(), result.getText()) == 0 && x.key == result.key;
            // A repeat count of zero or less matches any count: 0 and 3 match, but 2 and 3 do not.
            boolean repetitions = x.getRepeats() <= 0 || result.getRepeats() <= 0 || x.getRepeats() == result.getRepeats();

            if (equals && repetitions)
            {
                found = true;
                x.addVariant(result.getText());
                x.setRepeatsIfEmpty(result.getRepeats());

                if (x.getRepeats() < 0 && result.getRepeats() < 0 && !x.isFlagged() && !result.isFlagged() &&
                        x.overlaps(result))
                    x.fitBoundingQuad(result);

                if (!x.isFlagged() && result.isFlagged() && x.overlaps(result))
                    x.mergePoints(result);

                // Only the first matching entry takes the result, so duplicates already in the
                // list are never merged.
                break;
            }
        }

        if (!found)
            list.addItem(result);
    }
}
