package com.aspose.barcode.internal.layout2;

import com.aspose.barcode.internal.core.Int32Helper;

import java.util.Comparator;

/**
 * Orders candidates by their position in a layout.
 */
public class CandidateComparator implements Comparator<Candidate>
{
    public SymbolLayout layout;

    public CandidateComparator(SymbolLayout layout)
    {
        this.layout = layout;
    }

    /**
     * Compares two candidates by their layout position.
     *
     * @param source First object to compare.
     * @param target Second object to compare.
     *
     * @return Negative, zero or positive as source is placed before, at or after target; a null reference sorts first.
     */
    @Override
    public int compare(Candidate source, Candidate target)
    {
        if (source == null && target == null) return 0;
        if (source != null && target != null)
            return Int32Helper.compare(this.layout.indexOf(source.symbol.cluster, -1), this.layout.indexOf(target.symbol.cluster, -1));
        // Null sorts before any non-null candidate.
        if (source == null) return -1;
        return 1;
    }
}
