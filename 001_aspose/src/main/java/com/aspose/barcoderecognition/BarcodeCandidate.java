/*
 * Holds one decoded barcode reading: its text, check digit, read type, scan positions, corner
 * points and scores. Repeated readings can vote on the text. The first addValue call creates a
 * FrequencyCounter seeded with the current text; from then on getText returns the most frequent
 * value and getCount its count, until setText drops the counter. The points list is created on
 * first access. getBounds and isLargerThan read it, while unionPoints and adoptCorners rewrite it
 * from another candidate's corners.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.render.RectangleInt;
import com.aspose.barcode.internal.ms.System.Array;
import java.util.Arrays;
import com.aspose.barcode.internal.core.MathUtil;

class BarcodeCandidate {
    private String text;

    /**
     * Once votes exist, the most frequent value wins; if the counter reports no top value, the
     * plain text is returned instead.
     */
    String getText() {
        if (counter != null) {
            Object oFreq = counter.getMostFrequent();
            return oFreq == null ? text : oFreq.toString();
        }

        return text;
    }

    void setText(String value) {
        // Dropping the counter discards all votes, so a text set here is not overridden by earlier
        // counts.
        counter = null;
        text = value;
    }

    /**
     * Returns 0 before any vote, unlike getCountOrOne, which returns 1 for the same state.
     */
    int getCount() {
        if (counter != null) {
            return counter.getMaxCount();
        }

        return 0;
    }

    private String label;

    String getLabel() {
        return label;
    }

    void setLabel(String value) {
        label = value;
    }

    /**
     * The text and the check digit (label) under the names the check-digit filters use.
     */
    String getCodeText() {
        return getText();
    }

    void setCodeText(String value) {
        setText(value);
    }

    String getCheckSum() {
        return getLabel();
    }

    void setCheckSum(String value) {
        setLabel(value);
    }

    private float moduleWidth;

    float getModuleWidth() {
        return moduleWidth;
    }

    void setModuleWidth(float value) {
        moduleWidth = value;
    }

    /**
     * Reads the stored text directly, not the voted value that getText returns.
     */
    char[] getTextChars() {
        return Array.toCharArray(text);
    }

    void setTextChars(char[] value) {
        setText(Array.fromChars(value));
    }

    /**
     * Each coordinate array is sorted on its own, so the first and last entries give the minimum
     * and maximum. Width and height are inclusive: x from 10 to 19 gives width 10. With no points
     * the empty rectangle is returned, and a null list is not created here.
     */
    RectangleInt getBounds() {
        if (points != null && points.size() > 0) {
            Integer[] xs = new Integer[points.size()];
            Integer[] ys = new Integer[points.size()];
            for (int i = 0; i < ys.length; i++) {
                xs[i] = points.getItem(i).getX();
                ys[i] = points.getItem(i).getY();
            }

            Arrays.sort(xs);
            Arrays.sort(ys);

            int width = xs[xs.length - 1] - xs[0] + 1;
            int height = ys[ys.length - 1] - ys[0] + 1;
            return new RectangleInt(xs[0], ys[0], width, height);
        } else {
            return RectangleInt.EMPTY;
        }
    }

    int startPos;
    int endPos;
    long readType;
    char startChar;
    char endChar;
    /**
     * These start at -1 rather than 0, unlike the position and marker fields above.
     */
    int minX = -1;
    int minY = -1;
    int maxX = -1;
    int maxY = -1;
    int votes = -1;
    int scanLine = -1;
    int decodeStep = -1;

    private PointList points;

    PointList getPoints() {
        // Creates the list lazily, so callers always get a list they can add to, and later calls
        // return the same instance.
        return points != null ? points : (points = new PointList());
    }

    /**
     * Starts at -1; setRankIfUnset overwrites any value of 0 or less.
     */
    private int rank = -1;

    public int getRank() {
        return rank;
    }

    public void setRank(int value) {
        rank = value;
    }

    private float confidence;

    public float getConfidence() {
        return confidence;
    }

    public void setConfidence(float value) {
        confidence = value;
    }

    Integer[] indices;

    /**
     * The parameters take endChar before startChar, the reverse of the field order.
     */
    BarcodeCandidate(char[] text, int startPos, int endPos, char endChar,
                     char startChar, long readType) {
        setConfidence(0);

        this.text = Array.fromChars(text);
        this.startPos = startPos;
        this.endPos = endPos;
        this.startChar = startChar;
        this.endChar = endChar;
        this.readType = readType;
    }

    BarcodeCandidate(Character[] scratch, int startPos, int endPos,
                     char endChar, char startChar, long readType) {
        setConfidence(0);

        // Each Character is unboxed, so a null element throws NullPointerException.
        StringBuffer sb = new StringBuffer();
        for (Character c : scratch) {
            sb.append(c.charValue());
        }
        this.text = sb.toString();

        this.startPos = startPos;
        this.endPos = endPos;
        this.startChar = startChar;
        this.endChar = endChar;
        this.readType = readType;
    }

    /**
     * The same as the char[] form, for callers that hold the text as a string.
     */
    BarcodeCandidate(String text, int startPos, int endPos, char endChar,
                     char startChar, long readType) {
        this(text.toCharArray(), startPos, endPos, endChar, startChar, readType);
    }

    BarcodeCandidate(String text, long readType) {
        setConfidence(0);
        this.text = text;
        this.readType = readType;
    }

    BarcodeCandidate(char[] text, long readType) {
        setConfidence(0);
        this.text = Array.fromChars(text);
        this.readType = readType;
    }

    BarcodeCandidate() {
        setConfidence(0);
        // Only this constructor resets hits and total, to the same zero the other constructors get
        // by default.
        hits = 0;
		total=0;
    }

    void setIndices(Integer[] value) {
        indices = value;
    }

    /**
     * Built from readType, current text and vote count, so the hash changes as votes arrive;
     * mutate only while not held in a hash-based collection.
     */
    public int hashCode() {
        return toString().hashCode();
    }

    public String toString() {
        // The count shown comes from getCountOrOne, so a candidate without votes prints 1;
        // hashCode depends on this string.
        return Array.format("y [{0}],x[{1} @ {2}]", new Object[]{readType, getText(),
                getCountOrOne()});
    }

    private FrequencyCounter counter;

    int getCountOrOne() {
        if (counter != null) {
            return counter.getMaxCount();
        }

        return 1;
    }

    /**
     * On the first call the counter is seeded once with the current text, so the original reading
     * keeps one vote. For example, text "A" followed by addValue("B", 2) gives A:1 and B:2, and
     * getText then returns "B".
     */
    void addValue(String value, int count) {
        if (counter == null) {
            counter = new FrequencyCounter();
            counter.increment(getText());
        }

        counter.addCount(value, count);
    }

    void addSingleValue(String value) {
        addValue(value, 1);
    }

    void setRankIfUnset(int rank) {
        // Only a positive rank is stored, and only over a rank of 0 or less, so the first positive
        // rank sticks.
        if (rank > 0 && getRank() <= 0) {
            setRank(rank);
        }
    }

    // Checks whether both bounds overlap along the direction the other candidate's points run in.
    boolean isLargerThan(BarcodeCandidate other) {
        boolean y = true;
        // Compares each point from index 1 on against point 0; a list with one point or none stays
        // treated as a single row.
        for (int i = 1; i < other.getPoints().size(); i++) {
            if (other.getPoints().getItem(i).getY() != other.getPoints().getItem(0)
                    .getY()) {
                y = false;
            }
        }

        // A single row is compared by horizontal extent and anything else by vertical extent. For
        // example, right edges 50 and 40 with left edges 10 and 30 give 40 against 30, so the
        // boxes overlap and true is returned. getBounds is recomputed on every call.
        if (y) {
            int hb = MathUtil.min(getBounds().getRight(),
                    other.getBounds().getRight());
            int hv = MathUtil.max(
                    getBounds().getLeft(),
                    other.getBounds().getLeft());
            if (hb <= hv) {
                return false;
            }
        } else {
            int vb = MathUtil.min(getBounds().getBottom(),
                    other.getBounds().getBottom());
            int vv = MathUtil.max(
                    getBounds().getTop(),
                    other.getBounds().getTop());
            if (vb <= vv) {
                return false;
            }
        }

        return true;
    }

    // Grows the own corners to the union with the other candidate's axis-aligned box.
    void unionPoints(BarcodeCandidate other) {
        // Only candidates where both sides are unranked and unmerged are changed. The other list
        // must hold at least four points, and once the alignment checks pass this one must as
        // well.
        if (getRank() < 0 && other.getRank() < 0 && !isMerged() && !other.isMerged()) {
            PointList points = other.getPoints();
            boolean isLeftAligned = false;
            int p0X = points.getItem(0).getX();
            int p1X = points.getItem(1).getX();
            int p2X = points.getItem(2).getX();
            int p3X = points.getItem(3).getX();
            // Any pairing of the four x values into two groups within 1 pixel counts, so the
            // corners may come in any order.
            if (MathUtil.abs(p0X - p1X) <= 1
                    && MathUtil.abs(p2X - p3X) <= 1)
                isLeftAligned = true;
            else if (MathUtil.abs(p0X - p2X) <= 1
                    && MathUtil.abs(p1X - p3X) <= 1)
                isLeftAligned = true;
            else if (MathUtil.abs(p0X - p3X) <= 1
                    && MathUtil.abs(p1X - p2X) <= 1)
                isLeftAligned = true;

            boolean isTopAligned = false;
            int p0Y = points.getItem(0).getY();
            int p1Y = points.getItem(1).getY();
            int p2Y = points.getItem(2).getY();
            int p3Y = points.getItem(3).getY();
            if (MathUtil.abs(p0Y - p1Y) <= 1
                    && MathUtil.abs(p2Y - p3Y) <= 1)
                isTopAligned = true;
            else if (MathUtil.abs(p0Y - p2Y) <= 1
                    && MathUtil.abs(p1Y - p3Y) <= 1)
                isTopAligned = true;
            else if (MathUtil.abs(p0Y - p3Y) <= 1
                    && MathUtil.abs(p1Y - p2Y) <= 1)
                isTopAligned = true;

            // Returns without changes when the other box's corners do not form an axis-aligned
            // rectangle on both axes.
            if (!(isLeftAligned && isTopAligned))
                return;

            int lnn = points.getItem(0).getX();
            lnn = MathUtil.min(lnn, points.getItem(1)
                    .getX());
            lnn = MathUtil.min(lnn, points.getItem(2)
                    .getX());
            lnn = MathUtil.min(lnn, points.getItem(3)
                    .getX());

            int tnn = points.getItem(0).getY();
            tnn = MathUtil.min(tnn, points.getItem(1).getY());
            tnn = MathUtil.min(tnn, points.getItem(2).getY());
            tnn = MathUtil.min(tnn, points.getItem(3).getY());

            int rxx = points.getItem(0).getX();
            rxx = MathUtil.max(rxx, points.getItem(1)
                    .getX());
            rxx = MathUtil.max(rxx, points.getItem(2)
                    .getX());
            rxx = MathUtil.max(rxx, points.getItem(3)
                    .getX());

            int bxx = points.getItem(0).getY();
            bxx = MathUtil.max(bxx, points.getItem(1).getY());
            bxx = MathUtil.max(bxx, points.getItem(2).getY());
            bxx = MathUtil.max(bxx, points.getItem(3).getY());

            // Negative coordinates leave the own points unchanged.
            if ((rxx < lnn) || (bxx < tnn))
                return;
            else if ((lnn < 0) || (rxx < 0) || (tnn < 0) || (bxx < 0))
                return;

            // tx, ty, tw and th are this candidate's minimum and maximum corners, widened to cover
            // the other's box. tw and th hold coordinates, not sizes.
            int tx = getPoints().getItem(0).getX();
            tx = MathUtil.min(tx, getPoints().getItem(1)
                    .getX());
            tx = MathUtil.min(tx, getPoints().getItem(2)
                    .getX());
            tx = MathUtil.min(tx, getPoints().getItem(3)
                    .getX());
            if (tx > lnn)
                tx = lnn;

            int ty = getPoints().getItem(0).getY();
            ty = MathUtil.min(ty, getPoints().getItem(1).getY());
            ty = MathUtil.min(ty, getPoints().getItem(2).getY());
            ty = MathUtil.min(ty, getPoints().getItem(3).getY());
            if (ty > tnn)
                ty = tnn;

            int tw = getPoints().getItem(0).getX();
            tw = MathUtil.max(tw, getPoints().getItem(1)
                    .getX());
            tw = MathUtil.max(tw, getPoints().getItem(2)
                    .getX());
            tw = MathUtil.max(tw, getPoints().getItem(3)
                    .getX());
            if (tw < rxx)
                tw = rxx;

            int th = getPoints().getItem(0).getY();
            th = MathUtil.max(th, getPoints().getItem(1).getY());
            th = MathUtil.max(th, getPoints().getItem(2).getY());
            th = MathUtil.max(th, getPoints().getItem(3).getY());
            if (th < bxx)
                th = bxx;

            // The list is rewritten from top-left around to bottom-left, so it ends with exactly
            // four points even if it held more.
            getPoints().clear();
            getPoints().addItem(new Point(tx, ty));
            getPoints().addItem(new Point(tw, ty));
            getPoints().addItem(new Point(tw, th));
            getPoints().addItem(new Point(tx, th));
        }
    }

    // Takes the other candidate's corners when the own ones lie on a single row and the other's do not.
    void adoptCorners(BarcodeCandidate other) {
        // tnn and rxx are the smallest and largest y of the first four own points; equal values
        // mean all four lie on one row.
        int tnn = getPoints().getItem(0).getY();
        tnn = MathUtil.min(tnn, getPoints().getItem(1).getY());
        tnn = MathUtil.min(tnn, getPoints().getItem(2).getY());
        tnn = MathUtil.min(tnn, getPoints().getItem(3).getY());

        int rxx = getPoints().getItem(0).getY();
        rxx = MathUtil.max(rxx, getPoints().getItem(1).getY());
        rxx = MathUtil.max(rxx, getPoints().getItem(2).getY());
        rxx = MathUtil.max(rxx, getPoints().getItem(3).getY());

        if (tnn == rxx) {
            int otherMin = other.getPoints().getItem(0).getY();
            otherMin = MathUtil.min(otherMin, other.getPoints().getItem(1)
                    .getY());
            otherMin = MathUtil.min(otherMin, other.getPoints().getItem(2)
                    .getY());
            otherMin = MathUtil.min(otherMin, other.getPoints().getItem(3)
                    .getY());

            int otherMax = other.getPoints().getItem(0).getY();
            otherMax = MathUtil.max(otherMax, other.getPoints().getItem(1)
                    .getY());
            otherMax = MathUtil.max(otherMax, other.getPoints().getItem(2)
                    .getY());
            otherMax = MathUtil.max(otherMax, other.getPoints().getItem(3)
                    .getY());

            // Runs only when the other's points span more than one row, and unlike unionPoints it
            // skips any rank or merge check. Copies are stored, so later edits to either list do
            // not reach the other.
            if (otherMin != otherMax) {
                getPoints().setItem(0, other.getPoints().getItem(0).copy());
                getPoints().setItem(1, other.getPoints().getItem(1).copy());
                getPoints().setItem(2, other.getPoints().getItem(2).copy());
                getPoints().setItem(3, other.getPoints().getItem(3).copy());
            }
        }
    }

    void incrementUses() {
        hits++;
    }

    private int hits;
    private double total;

    void accumulate(int value) {
        // Adds the value to a running double total.
        total += MathUtil.toDouble(value);
    }

    private boolean merged = false;

    boolean isMerged() {
        return merged;
    }

    void setMerged(boolean value) {
        merged = value;
    }
}
