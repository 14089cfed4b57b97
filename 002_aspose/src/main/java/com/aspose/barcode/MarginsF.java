/*
 * Holds four non-negative float margins and reports changes made to one side at a time. The
 * constructors and both set methods validate all four values before assigning any of them, and
 * they send no notification. Each single-side setter validates its value, assigns it and then
 * passes a MarginChange to changeListener. MarginListenerList installs that listener to pass the
 * change on to its own listeners.
 */
package com.aspose.barcode;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.ms.System.SingleHelper;
import com.aspose.barcode.internal.ms.System.StringExtensions;

public class MarginsF {

    private float left;
    private float right;
    private float top;
    private float bottom;

    /**
     * Creating this list sets changeListener as a side effect. Because changeListener has no
     * initializer, field initialization leaves that value in place.
     */
    final MarginListenerList marginListeners = new MarginListenerList(this);
    MarginListener changeListener;

    public MarginsF() {
        this(0f, 0f, 0f, 0f);
    }

    public MarginsF(float left, float right, float top, float bottom) {
        applyMargins(left, right, top, bottom);
    }

    public void set(float margin) {
        applyMargins(margin, margin, margin, margin);
    }

    public void set(float left, float right, float top, float bottom) {
        applyMargins(left, right, top, bottom);
    }

    /**
     * A negative value in any position throws ArgumentException before any field is written, so a
     * failed call leaves the previous margins unchanged.
     */
    private void applyMargins(float left, float right, float top, float bottom) {
        validateMargin(left, "left");
        validateMargin(right, "right");
        validateMargin(top, "top");
        validateMargin(bottom, "bottom");

        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }

    private void validateMargin(float value, String name) {
        // Only values below zero are rejected, so 0 is accepted as a margin.
        if (value < 0) {
            throw new ArgumentException(StringExtensions.format("Invalid {0} Margin, value : {1}",
                    new Object[]{name, Float.valueOf(value)}));
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof MarginsF)) {
            return false;
        }
        MarginsF that = (MarginsF) obj;
        // Margins are compared with float ==, so 0.0f equals -0.0f. Two distinct instances with a
        // NaN margin are never equal.
        return that.left == left && that.right == right &&
                that.top == top && that.bottom == bottom;
    }

    @Override
    public int hashCode() {
        // Each margin is truncated to a long, so 1.2f and 1.9f hash the same. Values that are
        // equal under == always truncate to the same number, which keeps hashCode consistent with
        // equals.
        long l = (long) left;
        long r = (long) right;
        long t = (long) top;
        long b = (long) bottom;
        // The four values are rotated by 0, 13, 26 and 7 bits and XORed; left = 1 with the other
        // margins at 0 gives 1.
        return (int) ((l & 0xffffffffL)
                ^ ((r << 13) | ((r & 0xffffffffL) >> 19))
                ^ ((t << 26) | ((t & 0xffffffffL) >> 6))
                ^ ((b << 7) | ((b & 0xffffffffL) >> 25)));
    }

    @Override
    public String toString() {
        return StringExtensions.concat(new String[]{"[MarginsF Left=", SingleHelper.toString(getLeft()),
                " Right=", SingleHelper.toString(getRight()),
                " Top=", SingleHelper.toString(getTop()),
                " Bottom=", SingleHelper.toString(getBottom()),
                "]"});
    }

    public float getBottom() {
        return bottom;
    }

    public void setBottom(float bottom) {
        validateMargin(bottom, "Bottom");
        this.bottom = bottom;
        notifyChanged(3, bottom);
    }

    public float getLeft() {
        return left;
    }

    public void setLeft(float left) {
        validateMargin(left, "Left");
        this.left = left;
        notifyChanged(0, left);
    }

    public float getRight() {
        return right;
    }

    public void setRight(float right) {
        validateMargin(right, "Right");
        this.right = right;
        notifyChanged(1, right);
    }

    public float getTop() {
        return top;
    }

    public void setTop(float top) {
        validateMargin(top, "Top");
        this.top = top;
        notifyChanged(2, top);
    }

    // side: 0 = left, 1 = right, 2 = top, 3 = bottom
    private void notifyChanged(int side, float value) {
        MarginChange change = new MarginChange(side, value);
        // MarginsF creates a MarginListenerList during construction, and that sets changeListener
        // before any setter can run.
        if (changeListener != null) {
            changeListener.onMarginChanged(this, change);
        }
    }

    /**
     * Carries the side that changed (0 for left through 3 for bottom, as in notifyChanged) and its
     * new value.
     */
    static class MarginChange extends com.aspose.barcode.internal.core.Token {

        private final int side;

        private final float value;

        MarginChange(int side, float value) {
            this.side = side;
            this.value = value;
        }
    }

    /**
     * Implemented by the dispatcher in MarginListenerList and by the listeners that list holds.
     */
    interface MarginListener {
        void onMarginChanged(Object sender, MarginChange change);
    }
}
