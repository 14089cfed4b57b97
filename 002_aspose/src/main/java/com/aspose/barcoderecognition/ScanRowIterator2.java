/*
 * Builds every horizontal scan line up front, one every step rows from y = 1 across the full
 * context width, and hands them out in order. Each line gets a ResultMerger over the inherited
 * results list and reports to this object as its index listener.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;

/**
 * Iterator through horizontal scan lines of the context area.
 */
class ScanRowIterator2 extends BarcodeRecognitionBase implements PatternRangeIterator
{
    /** 
        * Step between rows
        * 
        */
    private final int step;

    /** 
        * Rows
        * 
        */
    private final ArrayList2<ScanLine2> rows;

    /** 
        * Current index
        * 
        */
    private int index = -1;

    ScanRowIterator2(ImageSource context, int step)
    {
        super(context);
        // A step outside the AztecConstants limits falls back to the default. With height 10 and
        // step 3 the rows are y = 1, 4 and 7.
        this.step = (step >= AztecConstants.MIN_STEP) && (step <= AztecConstants.MAX_STEP) ? step : AztecConstants.DEFAULT_STEP;
        this.rows = new ArrayList2<ScanLine2>();
        for (int y = 1; y < context.getRect().getHeight(); y += this.step)
        {
            this.rows.addItem(new ScanLine2(0, y, context.getRect().getWidth(), y, context, new ResultMerger(this.results), this));
        }

        index = -1;
    }

    // Returns the row at the current index, or null past the end.
    @Override
    public PatternRange nextRow()
    {
        try
        {
            return rows.getItem(index);
        }
        catch (RuntimeException e)
        {
            return null;
        }
    }

    @Override
    public void remove()
    {
        throw new IllegalStateException();
    }

    @Override
    public boolean hasNext()
    {
        // hasNext advances the index, so it must be called once before each next or nextRow;
        // calling it twice skips a row.
        return (++index) < rows.size();
    }

    @Override
    public void reset()
    {
        index = -1;
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public Object next()
    {
        return nextRow();
    }

}
