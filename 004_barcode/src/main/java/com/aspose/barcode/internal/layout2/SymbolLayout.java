package com.aspose.barcode.internal.layout2;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.core.ArgumentException;

/**
 * Raw layout specification.
 */
public class SymbolLayout
{
    public Standard mode = Standard.ISO_24728_Main;

    /**
     * Number of codeword positions in the layout.
     */
    public int count;

    public int[] stackCounts;

    public int stackedRows;

    public int[] clusters;

    public int[] rnaIndexes;

    /**
     * Layout fit score.
     */
    public double score = 0.0;

    public Dictionary<Integer, IndexEntry> indexMap = new Dictionary<Integer, IndexEntry>();

    /**
     * Both arrays are copied, so later changes to the caller's arrays do not affect the layout.
     */
    public SymbolLayout(Standard std, int behaviour, int[] clusters, int[] indexes, int width, double recovery)
    {
        this.mode = std;
        this.stackedRows = behaviour;

        this.clusters = new int[clusters.length];
        System.arraycopy(clusters, 0, this.clusters, 0, this.clusters.length);
        this.rnaIndexes = new int[indexes.length];
        System.arraycopy(indexes, 0, this.rnaIndexes, 0, this.rnaIndexes.length);
        // count follows the length of indexes; clusters must have the same length or construction
        // fails.
        this.count = this.rnaIndexes.length;
        this.score = recovery;
        // Only a single width is stored.
        this.stackCounts = new int[] { width };

        // Checked after copying, so a length mismatch throws before the index map is built.
        if (this.clusters.length != this.rnaIndexes.length) throw new ArgumentException("Clusters.Length != RNAIndexes.Length");

        this.buildIndex();
    }

    /**
     * Retrieves the cluster of the given raw codeword index.
     *
     * @return Cluster value or {@code or} if the index is not part of the layout.
     */
    public int clusterOf(int index, int or)
    {
        IndexEntry[] found = new IndexEntry[] { null };
        // Lookups go through indexMap, so a duplicated raw index resolves to its first position.
        boolean missing = !this.indexMap.tryGetValue(Integer.valueOf(index), found);
        IndexEntry result = found[0];
        if (missing) return or;
        return result.cluster;
    }

    /**
     * Retrieves the position of the given raw codeword index.
     *
     * @return Position of the codeword or {@code or} if the index is not part of the layout.
     */
    public int indexOf(int index, int or)
    {
        IndexEntry[] found = new IndexEntry[] { null };
        boolean missing = !this.indexMap.tryGetValue(Integer.valueOf(index), found);
        IndexEntry result = found[0];
        if (missing) return or;
        return result.position;
    }

    /**
     * Indexes the complete layout map; the first position of a raw index wins.
     */
    public void buildIndex()
    {
        for (int index = 0; index < this.rnaIndexes.length; index++)
        {
            // Later duplicates are skipped, which keeps the first position and cluster for that
            // raw index.
            if (this.indexMap.containsKey(this.rnaIndexes[index])) continue;

            this.indexMap.add(Integer.valueOf(this.rnaIndexes[index]), new IndexEntry(this.rnaIndexes[index], index, this.clusters[index]));
        }
    }

    public static class IndexEntry
    {
        public int rnaIndex, position, cluster;

        public IndexEntry(int raw, int index, int cluster)
        {
            this.rnaIndex = raw;
            this.position = index;
            this.cluster = cluster;
        }
    }
}
