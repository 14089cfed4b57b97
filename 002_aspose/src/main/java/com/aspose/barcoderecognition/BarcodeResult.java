/*
 * Holds one recognition result: its text, a numeric key, a score, the points of its outline, and
 * bookkeeping such as repeats, deviation and a flag. The text can be voted on. addVariant feeds a
 * FrequencyCounter, and from then on getText, getCount, getMultiplicity and toString read from it
 * until setText clears it. The geometry helpers derive an inclusive bounding rectangle from the
 * points, test whether two results overlap, and merge another result's quad into this one.
 * fitBoundingQuad and mergePoints index points 0 to 3, so both results must already hold at least
 * four points.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.ms.System.Array;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.Strings;

class BarcodeResult
{
	/**
	 * The raw text. getText returns it only when no histogram exists or when the histogram's
	 * getBest yields null.
	 */
	private String text;
	private String label;
	private float score;
	int index;
	int count;
	long key;
	char startChar;
	char endChar;
	/**
	 * These bounds and indexes start at -1, and no constructor here sets them.
	 */
	int minX = -1;
	int minY = -1;
	int maxX = -1;
	int maxY = -1;
	int rank = -1;
	int firstIndex = -1;
	int lastIndex = -1;
	private PointList points;
	/**
	 * -1 means unset. fitBoundingQuad goes ahead only while both results are below 0, and
	 * setRepeatsIfEmpty treats any value up to 0 as empty.
	 */
	private int repeats = -1;
	private float deviation;
	Integer[] ranks;
	/**
	 * Null until the first addVariant or addVariantCount call; setText resets it to null and
	 * discards all counted variants.
	 */
	private FrequencyCounter histogram;
	private int hits;
	private double total;
	private boolean flagged;

	String getText()
	{
		if (histogram != null)
		{
			Object best = histogram.getBest();
            return (best == null) ? text : best.toString();
        }
        return text;
    }

    void setText(String value)
    {
        // Dropping the histogram makes the new value take effect at once, instead of being
        // outvoted by earlier variants.
        histogram = null;
        text = value;
    }

    int getCount()
    {
        // Without a histogram this returns 0, whereas getMultiplicity returns 1 for the same
        // state.
        if (histogram != null)
            return histogram.getBestCount();
        return 0;
    }

    String getLabel()
    {
        return label;
    }

    void setLabel(String value)
    {
        label = value;
    }

    float getScore()
    {
        return score;
    }

    void setAngle(float value)
    {
        score = value;
    }

    /**
     * The score is the angle; these are its other names.
     */
    float getAngle()
    {
        return score;
    }

    void setScore(float value)
    {
        score = value;
    }

    char[] getTextChars()
    {
        return Strings.toCharArray(text);
    }

    void setTextChars(char[] value)
    {
        setText(Strings.newString(value));
    }

    Rectangle2 getBounds()
    {
        // Sorts copies of the x and y coordinates and takes the first and last of each as minimum
        // and maximum. Width and height count both ends, so points (3,5) and (7,9) give
        // Rectangle2(3, 5, 5, 5); with no points the empty rectangle is returned.
        if (points != null && points.size() > 0)
        {
            Integer[] x = new Integer[points.size()];
            Integer[] y = new Integer[points.size()];
            for (int j = 0; j < y.length; ++j)
            {
                x[j] = points.getPoint(j).getX();
                y[j] = points.getPoint(j).getY();
            }
            Array.sort(x);
            Array.sort(y);

            int w = x[x.length-1] - x[0] + 1;
            int h = y[y.length-1] - y[0] + 1;
            return new Rectangle2(x[0], y[0], w, h);
        }
        return Rectangle2.empty();
    }

    Rectangle2 getRegion()
    {
        return getBounds();
    }

    PointList getPoints()
    {
        // Creates and stores an empty list on first access, so this never returns null and later
        // calls share that same list object.
        PointList pt = points;
        if (pt == null)
            return (points = new PointList());
        return pt;
    }

    PointList getRegionPoints()
    {
        return getPoints();
    }

    public int getRepeats()
    {
        return repeats;
    }

    public void setRepeats(int sr)
    {
        repeats = sr;
    }

    public float getDeviation()
    {
        return deviation;
    }

    public void setDeviation(float d)
    {
        deviation = d;
    }

    BarcodeResult(char[] pattern, int index, int count, char endChar, char startChar, long key)
    {
        setDeviation(0f);
        text = Strings.newString(pattern);
        this.index = index;
        this.count = count;
        this.startChar = startChar;
        this.endChar = endChar;
        this.key = key;
    }
	
    /**
     * A null pattern throws NullPointerException from toCharArray before delegation; in every
     * index/count constructor endChar comes before startChar.
     */
    BarcodeResult(String pattern, int index, int count, char endChar, char startChar, long key)
    {
        this(pattern.toCharArray(), index, count, endChar, startChar, key);
    }

	BarcodeResult(Character[] barString, int index, int count, char endChar, char startChar, long typeKey)
	{
		setDeviation(0f);        
		StringBuilder sb = new StringBuilder();
		for (char c : barString)
		{
			// Each Character is unboxed here, so a null element throws NullPointerException.
			sb.append(c);
		}
		text = sb.toString();
		this.index = index;
		this.count = count;
		this.startChar = startChar;
		this.endChar = endChar;
		key = typeKey;
	}

    BarcodeResult(String pattern, long key)
    {
        // Only text and key are set; index and count stay 0 and the bound fields stay -1.
        setDeviation(0f);
        text = pattern;
        this.key = key;
    }

    BarcodeResult(char[] pattern, long key)
    {
        setDeviation(0f);
        text = Strings.newString(pattern);
        this.key = key;
    }

    BarcodeResult()
    {
        setDeviation(0f);
        hits = 0;
        total = 0.0;
    }
	
	/**
	 * The decoded values the reader returns as code bytes (the same array as ranks).
	 */
	void setCodewords(Integer[] codewords) {
		// Stores the caller's array itself, so later changes to that array show through
		// getCodewords.
		setRanks(codewords);
	}

	Integer[] getCodewords() {
		return ranks;
	}

	void setRanks(Integer[] ranks) {
		this.ranks = ranks;
	}

    @Override
    public int hashCode()
    {
        // The hash follows toString, so it changes whenever the text, key or multiplicity changes,
        // for example after addVariant.
        return toString().hashCode();
    }

    @Override
    public String toString()
    {
        // With key 5, text "ABC" and no histogram, this yields "y [5],x[ABC @ 1]".
        return Strings.format("y [{0}],x[{1} @ {2}]", new Object[]{Long.valueOf(key), getText(), Integer.valueOf(getMultiplicity())});
    }

    int getMultiplicity()
    {
        if (histogram != null)
        {
            return histogram.getBestCount();
        }
        return 1;
    }

    void addVariantCount(String s, int n)
    {
        if (histogram == null)
        {
            histogram = new FrequencyCounter();
            // The histogram is assigned before getText runs, so the seed comes from getBest on the
            // fresh counter, falling back to the stored text when that is null; the current text
            // is counted once before s is added with count n.
            histogram.increment(this.getText());
        }

        histogram.add(s, n);
    }

    void addVariant(String s)
    {
        addVariantCount(s, 1);
    }

    void setRepeatsIfEmpty(int v)
    {
        // Starting from -1, v=3 sets 3; a later v=5 leaves it at 3, and a zero or negative v never
        // changes anything.
        if (v > 0 && this.getRepeats() <= 0)
        {
            this.setRepeats(v);
        }
    }

    /**
     * Tests overlap, not size. When all of b's points share one y,
     * it compares horizontal spans; otherwise it compares vertical spans. The comparison is
     * strict.
     */
    boolean overlaps(BarcodeResult b)
    {
        boolean lociOneRow = true;
        // When b has zero or one point the loop never runs, so the horizontal test is used.
        for (int i = 1; i < b.getPoints().size(); ++i)
        {
            if (b.getPoints().getPoint(i).getY() != b.getPoints().getPoint(0).getY())
                lociOneRow = false;
        }
        if (lociOneRow)
        {
            // Spans whose edges only meet, such as a right of 10 and a left of 10, do not count as
            // overlapping.
            if (Math.min(this.getBounds().getRight(), b.getBounds().getRight()) > Math.max(this.getBounds().getLeft(), b.getBounds().getLeft()))
                return true;
        }
        else
        {
            if (Math.min(this.getBounds().getBottom(), b.getBounds().getBottom()) > Math.max(this.getBounds().getTop(), b.getBounds().getTop()))
                return true;
        }
        return false;
    }

    void fitBoundingQuad(BarcodeResult b)
    {
        // The merge is blocked if either result has repeats set (0 or more) or is flagged.
        if (getRepeats() >= 0 || b.getRepeats() >= 0 || isFlagged() || b.isFlagged())
            return;

        // we need a cheap test to validate the two quadrangles are equal or similar enough to allow a merge
        PointList bp = b.getPoints();
        int x0 = bp.getPoint(0).getX();
        int x1 = bp.getPoint(1).getX();
        int x2 = bp.getPoint(2).getX();
        int x3 = bp.getPoint(3).getX();

        // True when the four x values split into two pairs, each within 1 of each other. For
        // example, 10, 11, 50, 50 pairs x0 with x1 and x2 with x3. Together with mergeY, this
        // accepts only near axis-aligned rectangles.
        boolean mergeX =
            ((Math.abs(x0 - x1) <= 1 && Math.abs(x2 - x3) <= 1) 
		||  (Math.abs(x0 - x2) <= 1 && Math.abs(x1 - x3) <= 1) 
		||  (Math.abs(x0 - x3) <= 1 && Math.abs(x1 - x2) <= 1));
		
        int y0 = bp.getPoint(0).getY();
        int y1 = bp.getPoint(1).getY();
        int y2 = bp.getPoint(2).getY();
        int y3 = bp.getPoint(3).getY();

        boolean mergeY =
            ((Math.abs(y0 - y1) <= 1 && Math.abs(y2 - y3) <= 1) 
		|| (Math.abs(y0 - y2) <= 1 && Math.abs(y1 - y3) <= 1) 
		|| (Math.abs(y0 - y3) <= 1 && Math.abs(y1 - y2) <= 1));
		
        if (!mergeX || !mergeY)
            return;

        int ix1 = Math.min(Math.min(Math.min(bp.getPoint(0).getX(), bp.getPoint(1).getX()), bp.getPoint(2).getX()), bp.getPoint(3).getX());
        int iy1 = Math.min(Math.min(Math.min(bp.getPoint(0).getY(), bp.getPoint(1).getY()), bp.getPoint(2).getY()), bp.getPoint(3).getY());
        int ix2 = Math.max(Math.max(Math.max(bp.getPoint(0).getX(), bp.getPoint(1).getX()), bp.getPoint(2).getX()), bp.getPoint(3).getX());
        int iy2 = Math.max(Math.max(Math.max(bp.getPoint(0).getY(), bp.getPoint(1).getY()), bp.getPoint(2).getY()), bp.getPoint(3).getY());
        if (ix2 < ix1 || iy2 < iy1)
            return;
        // Boxes with any negative coordinate are not merged.
        if (ix1 < 0 || ix2 < 0 || iy1 < 0 || iy2 < 0)
            return;

        int left = Math.min(Math.min(Math.min(getPoints().getPoint(0).getX(), getPoints().getPoint(1).getX()), getPoints().getPoint(2).getX()), getPoints().getPoint(3).getX());
        int top = Math.min(Math.min(Math.min(getPoints().getPoint(0).getY(), getPoints().getPoint(1).getY()), getPoints().getPoint(2).getY()), getPoints().getPoint(3).getY());
        int right = Math.max(Math.max(Math.max(getPoints().getPoint(0).getX(), getPoints().getPoint(1).getX()), getPoints().getPoint(2).getX()), getPoints().getPoint(3).getX());
        int bottom = Math.max(Math.max(Math.max(getPoints().getPoint(0).getY(), getPoints().getPoint(1).getY()), getPoints().getPoint(2).getY()), getPoints().getPoint(3).getY());

        // Grows this result's box to the union of both. For example, its own (0,0)-(10,10) and b's
        // (5,5)-(20,8) give corners (0,0), (20,0), (20,10), (0,10).
        if (left > ix1) left = ix1;
        if (top > iy1) top = iy1;
        if (right < ix2) right = ix2;
        if (bottom < iy2) bottom = iy2;

        // The four corners are written clockwise from top-left, replacing whatever points were
        // there.
        getPoints().clear();
        getPoints().addPoint(new Point2(left, top));
        getPoints().addPoint(new Point2(right, top));
        getPoints().addPoint(new Point2(right, bottom));
        getPoints().addPoint(new Point2(left, bottom));
    }

    void mergePoints(BarcodeResult b)
    {
        // Only a flat quad (all four y values equal) is replaced, and only by a quad of b that is
        // not flat; in every other case the points stay as they are.
        if (Math.min(Math.min(Math.min(getPoints().getPoint(0).getY(), getPoints().getPoint(1).getY()), getPoints().getPoint(2).getY()), getPoints().getPoint(3).getY())
                 == Math.max(Math.max(Math.max(getPoints().getPoint(0).getY(), getPoints().getPoint(1).getY()), getPoints().getPoint(2).getY()), getPoints().getPoint(3).getY()))
        {
            loop:
            {
                if (Math.min(Math.min(Math.min(b.getPoints().getPoint(0).getY(), b.getPoints().getPoint(1).getY()), b.getPoints().getPoint(2).getY()), b.getPoints().getPoint(3).getY())
                         == Math.max(Math.max(Math.max(b.getPoints().getPoint(0).getY(), b.getPoints().getPoint(1).getY()), b.getPoints().getPoint(2).getY()), b.getPoints().getPoint(3).getY()))
                {
                    break loop;
                }

                getPoints().setPoint(0, b.getPoints().getPoint(0).copy());
                getPoints().setPoint(1, b.getPoints().getPoint(1).copy());
                getPoints().setPoint(2, b.getPoints().getPoint(2).copy());
                getPoints().setPoint(3, b.getPoints().getPoint(3).copy());
            }

        }
    }

    void incrementHits()
    {
        ++hits;
    }

    void addTotal(int n)
    {
        // Adds the square root of n, not n itself: n = 16 adds 4.0.
        total += Math.sqrt(n);
    }

    boolean isFlagged()
    {
        return flagged;
    }

    void setFlagged(boolean value)
    {
        flagged = value;
    }

    /**
     * The names the linear scanner uses: the code text is getText, the checksum is the label and
     * the confidence is the deviation (the reader's recognition quality).
     */
    String getCodeText()
    {
        return getText();
    }

    void setChecksum(String value)
    {
        setLabel(value);
    }

    void setConfidence(float value)
    {
        setDeviation(value);
    }
}
