package com.aspose.barcode.internal.decoder;

import com.aspose.barcode.internal.bitmap.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * A region built from a group of candidates: its centre, its width and module size, and how well the candidates
 * agree (quality).
 */
public class ScanRegion
{
    public Point center = Point.EMPTY.copy();

    public float width = 0;

    public float size = 0;

    public float moduleSize = 0;

    public float quality = 0;

    public List<Candidate> candidates = new ArrayList<Candidate>();

    public ScanRegion()
    {
    }

    /**
     * A copy that can be changed apart from the source: the centre and the candidate list are its own (the
     * candidates themselves are shared).
     */
    public ScanRegion(ScanRegion source)
    {
        this.center = source.center.copy();
        this.width = source.width;
        this.size = source.size;
        this.moduleSize = source.moduleSize;
        this.quality = source.quality;
        this.candidates = new ArrayList<Candidate>(source.candidates);
    }
}
