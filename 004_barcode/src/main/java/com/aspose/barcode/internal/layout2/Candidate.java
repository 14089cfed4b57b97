/*
 * Wraps a barcode candidate with the state the layout steps attach to it: its own SymbolInfo, the
 * row it belongs to, a start index, a cluster id, a flag and two optional scored corner groups. It
 * is built either from a raw BarcodeCandidate or as a copy of another Candidate, and fromCodewords
 * maps a list one-to-one in order.
 */
package com.aspose.barcode.internal.layout2;

import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.grouping.ScoredGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper around barcode candidate.
 */
public class Candidate
{
    public SymbolInfo symbol;

    public ScanRow cluster = null;

    public int startIndex = -1;

    public int clusterId = -1;

    public boolean flag = false;

    public ScoredGroup cornerA = null;

    public ScoredGroup cornerB = null;

    /**
     * @param candidate Barcode candidate to reference in the current instance.
     */
    public Candidate(BarcodeCandidate candidate)
    {
        this.symbol = new SymbolInfo(candidate);
        // The cluster id starts as the symbol's cluster; the row scanner later overrides it for
        // the candidates it synthesizes.
        this.clusterId = this.symbol.cluster;
    }

    /**
     * @param source Candidate to copy; the row reference is not copied.
     */
    public Candidate(Candidate source)
    {
        // The copy gets a fresh SymbolInfo, so setting the type on the copy, as splitByType does,
        // leaves the source symbol unchanged.
        this.symbol = new SymbolInfo(source.symbol);
        this.startIndex = source.startIndex;
        this.clusterId = source.clusterId;
        this.flag = source.flag;

        // Absent corner groups stay null on the copy.
        if (null != source.cornerA)
            this.cornerA = new ScoredGroup(source.cornerA);
        if (null != source.cornerB)
            this.cornerB = new ScoredGroup(source.cornerB);
    }

    public static List<Candidate> fromCodewords(List<BarcodeCandidate> candidates)
    {
        List<Candidate> classes = new ArrayList<Candidate>();

        for (int index = 0; index < candidates.size(); index++)
        {
            classes.add(new Candidate(candidates.get(index)));
        }

        return classes;
    }
}
