/*
 * Keeps a list of BarcodeResult objects and can record snapshots of them. takeSnapshot appends one
 * Snapshot per current result to snapshots without clearing earlier ones, so repeated calls
 * accumulate. Snapshot is a value struct whose equality compares key, text, deviation, points and
 * score.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.ObjectHelper;
import com.aspose.barcode.internal.ms.lang.Struct;

class BarcodeResultList extends ArrayList2<BarcodeResult>
{
    /**
     * Grows only through takeSnapshot; nothing here removes entries.
     */
    ArrayList2<BarcodeResultList.Snapshot> snapshots = new ArrayList2<BarcodeResultList.Snapshot>();

    void takeSnapshot()
    {
        for (BarcodeResult i : this)
        {
            snapshots.addItem(new BarcodeResultList.Snapshot(i));
        }
    }

    static class Snapshot extends Struct
    {
        public long key;
        public String text;
        public float deviation;
        public PointList points;
        public float score;

        public Snapshot()
        {
        }

        public Snapshot(BarcodeResult i)
        {
            key = i.key;
            text = i.getText();
            deviation = i.getDeviation();
            // Stores the result's own PointList, creating one on the result if it had none, so
            // later point edits on the result show in this snapshot.
            points = i.getPoints();
            score = i.getScore();
        }

        public void copyTo(BarcodeResultList.Snapshot copy)
        {
            copy.key = key;
            copy.text = text;
            copy.deviation = deviation;
            // Shallow: the copy and the original share the same PointList and text.
            copy.points = points;
            copy.score = score;
        }

        public BarcodeResultList.Snapshot copy()
        {
            BarcodeResultList.Snapshot copy = new BarcodeResultList.Snapshot();
            copyTo(copy);
            return copy;
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        private boolean sameAs(BarcodeResultList.Snapshot snapshot)
        {
            // Floats are compared with ==, so a NaN deviation or score makes two snapshots unequal
            // even when every other field matches.
            return snapshot.key == this.key && ObjectHelper.valueEquals(snapshot.text, this.text) &&
                snapshot.deviation == this.deviation && ObjectHelper.valueEquals(snapshot.points, this.points) &&
                snapshot.score == this.score;
        }

        @Override
        public boolean equals(Object o)
        {
            if (ObjectHelper.referenceEquals(null, o))
            {
                return false;
            }

            if (ObjectHelper.referenceEquals(this, o))
            {
                return true;
            }

            if (!(o instanceof BarcodeResultList.Snapshot))
            {
                return false;
            }

            return this.sameAs((BarcodeResultList.Snapshot)o);
        }

        @Override
        public Object cloneValue()
        {
            return this.copy();
        }
    }

    /**
     * Appends every result of the given list, in its order.
     */
    void addItem(BarcodeResultList results)
    {
        addRange(results);
    }

    void add(BarcodeResultList results)
    {
        // Same as addItem(BarcodeResultList): appends every element of results.
        addRange(results);
    }

    /**
     * Appends one result, as add does.
     */
    void addResult(BarcodeResult result)
    {
        add(result);
    }
}
