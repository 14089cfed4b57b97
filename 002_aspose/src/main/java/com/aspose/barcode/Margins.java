/*
 * Holds four integer margins and reports single-side changes to registered listeners. Each
 * per-side setter rejects negative values, stores the new one and sends a change event carrying a
 * side id (left 0, right 1, top 2, bottom 3) and the value as a float. The constructors and both
 * set overloads go through assign, which neither checks for negatives nor notifies. Listeners live
 * in the listeners list, whose initializer installs changeListener as a forwarder that relays each
 * event to every item in that list.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.Token;
import com.aspose.barcode.internal.ms.System.Int32;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.ItemList;

import java.util.Iterator;

public class Margins {
    private int bottom;
    private int left;
    private int right;
    private int top;
    MarginChangeListener changeListener;
    /**
     * The instance initializer of this anonymous list assigns changeListener while this field is
     * being initialized, before any constructor body runs, so notifyChanged finds a forwarder from
     * the start.
     */
    final ItemList<MarginChangeListener> listeners = new ItemList<MarginChangeListener>() {{
        // forwards each change to every registered listener
        changeListener = new MarginChangeListener() {
            @Override
            public void onChanged(Object sender, MarginChangedEventArgs args) {
                for (Iterator iterator = items.iterator(); iterator.hasNext();) {
                    MarginChangeListener listener = (MarginChangeListener) iterator.next();
                    listener.onChanged(sender, args);
                }
            }
        };
    }};

    Margins() {
        this(0, 0, 0, 0);
    }

    Margins(int left, int right, int top, int bottom) {
        assign(left, right, top, bottom);
    }

    public void set(int margin) {
        assign(margin, margin, margin, margin);
    }

    public void set(int left, int right, int top, int bottom) {
        assign(left, right, top, bottom);
    }

    /**
     * No validation or notification here: set(-1) stores -1 on every side and fires no event.
     */
    private void assign(int left, int right, int top, int bottom) {
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof Margins)) {
            return false;
        }
        Margins margins = (Margins) obj;
        return margins.left == left && margins.right == right
                && margins.top == top && margins.bottom == bottom;
    }

    // xor of the margins, each rotated left by its own amount within 32 bits
    @Override
    public int hashCode() {
        long x = left;
        long y = right;
        long z = top;
        long s = bottom;
        // Masking before the right shift keeps the sign bits of negatives out of the rotation.
        // Example: left 0, right 1, top 0, bottom 0 gives 1<<13 = 8192; right -1 rotates to all
        // ones, giving -1.
        return (int) (((x) ^ (((y << xs[0]) | (((y) & 0xFFFFFFFFl) >> (32 - xs[0])))) ^ (((z << xs[1]) | (((z) & 0xFFFFFFFFl) >> (32 - xs[1])))) ^ (((s << xs[2]) | (((s) & 0xFFFFFFFFl) >> (32 - xs[2]))))) & 0xFFFFFFFFl);
    }

    /**
     * Rotation amounts for right, top and bottom, in that order.
     */
    private static int[] xs = {13, 26, 7};

    @Override
    public String toString() {
        return Strings.concat(new String[]{"[Margins Left=", Int32.toString(this.getLeft()), " Right=", Int32.toString(this.getRight()), " Top=", Int32.toString(this.getTop()), " Bottom=", Int32.toString(this.getBottom()), "]"});
    }

    /**
     * Gets and sets size of bottom margin.
     */
    public int getBottom() {
        return this.bottom;
    }

    public void setBottom(int value) {
        // Rejects negatives before storing, so a failed call keeps the old value and sends no
        // event.
        if (value < 0) {
            throw new com.aspose.barcode.internal.Exceptions.Exception("bottom should not be less than 0");
        }
        this.bottom = value;

        // Side id 3 marks bottom, and the int is widened to float for the event.
        notifyChanged(3, value);
    }

    /**
     * Gets and sets size of left margin.
     */
    public int getLeft() {
        return this.left;
    }

    public void setLeft(int value) {
        if (value < 0) {
            throw new com.aspose.barcode.internal.Exceptions.Exception("left should not be less than 0");
        }
        this.left = value;

        notifyChanged(0, value);
    }

    /**
     * Gets and sets size of right margin.
     */
    public int getRight() {
        return this.right;
    }

    public void setRight(int value) {
        if (value < 0) {
            throw new com.aspose.barcode.internal.Exceptions.Exception("right should not be less than 0");
        }
        this.right = value;

        notifyChanged(1, value);
    }

    /**
     * Gets and sets size of top margin.
     */
    public int getTop() {
        return this.top;
    }

    public void setTop(int value) {
        if (value < 0) {
            throw new com.aspose.barcode.internal.Exceptions.Exception("top should not be less than 0");
        }
        this.top = value;

        notifyChanged(2, value);
    }

    /**
     * Builds the event even when there is no forwarder, and listeners get this Margins as sender.
     */
    private void notifyChanged(int propertyId, float propertyValue) {
        MarginChangedEventArgs args = new MarginChangedEventArgs(propertyId, propertyValue);
        if (changeListener != null) {
            changeListener.onChanged(this, args);
        }
    }

    interface MarginChangeListener {
        void onChanged(Object sender, MarginChangedEventArgs args);
    }

    /**
     * Carries the side id and the new value, both final once built.
     */
    static class MarginChangedEventArgs extends Token {
        private final int propertyId;
        private final float propertyValue;

        MarginChangedEventArgs(int propertyId, float propertyValue) {
            this.propertyId = propertyId;
            this.propertyValue = propertyValue;
        }
    }
}
