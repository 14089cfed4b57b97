package com.aspose.barcode.internal.tuples;

/**
 * Five values held in public, mutable fields, named after what the edge-pair search keeps in them:
 * the variance and mean of a chord's runs, its dark sample count and the indexes of its start and
 * end points.
 */
public class Tuple5<T1, T2, T3, T4, T5>
{
    public T1 variance;
    public T2 mean;
    public T3 darkCount;
    public T4 rowIndex;
    public T5 colIndex;

    public Tuple5(T1 variance, T2 mean, T3 darkCount, T4 rowIndex, T5 colIndex)
    {
        this.variance = variance;
        this.mean = mean;
        this.darkCount = darkCount;
        this.rowIndex = rowIndex;
        this.colIndex = colIndex;
    }
}
