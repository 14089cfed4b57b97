/*
 * Adapts the shared Pdf417Table into a CandidateExtractor. extract hands the runs, the table's
 * pattern set, its minimum count and its high and mid ratio thresholds to
 * PatternMatcher.collectMatches.
 */
package com.aspose.barcode.internal.detection;

import com.aspose.barcode.internal.candidates.CandidateExtractor;
import com.aspose.barcode.internal.candidates.PatternMatcher;
import com.aspose.barcode.internal.candidates.ScanCandidate;
import com.aspose.barcode.internal.threshold.BitMatrixScan.Run;

import java.util.List;

/**
 * Start-pattern extractor for PDF417 rows.
 */
public class Pdf417Decoder implements CandidateExtractor
{
    public Pdf417Table getTable()
    {
        return Pdf417Table.INSTANCE;
    }
    
    @Override
    public List<ScanCandidate> extract(List<Run> runs)
    {
        Pdf417Table table = getTable();
        // The last threshold is a literal 0.0f, the same value that getRatioLow returns.
        return PatternMatcher.collectMatches(runs, table.table, table.getMinCount(), table.getRatioHigh(), table.getRatioMid(), 0.0f);
    }
    
    @Override
    public double getScore()
    {
        return 4;
    }
    
    @Override
    public CandidateExtractor getExtractor()
    {
        // The decoder holds no state, so the copy constructor copies nothing and getExtractor just
        // returns a fresh instance.
        return new Pdf417Decoder(this);
    }
    
    public Pdf417Decoder(Pdf417Decoder source)
    {
    }
    
    public Pdf417Decoder()
    {
    }
}
