package com.aspose.barcode.internal.decoder;

import com.aspose.barcode.internal.geometry3.Segments;

import java.util.List;

/**
 * Finds the candidates of one pattern in the runs of a scan line; weight scales the scan to the pattern's
 * module size.
 */
public interface Profile
{
    List<Candidate> toCandidates(List<Segments.Segment> segments);

    double weight();

    /**
     * Must return an independent instance, since each scan worker uses its own.
     */
    Profile copy();
}
