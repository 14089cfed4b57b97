package com.aspose.barcode.internal.codetables;

import com.aspose.barcode.internal.core.MathUtil;

/** 
 Accessor to a line of a bitmap; returns white-black run lengths along it.
*/
public class ScanlineRuns implements ScanSource
{
    /** 
     Cached run-length array, so that multiple checks of the same line do not repeat many times.
    */
    public com.aspose.barcode.internal.numeric.IntList runCache;
    
    /** 
     Rendered row.
    */
    public PixelSource row;
    
    /** 
     Source bitmap.
    */
    public com.aspose.barcode.internal.bitmap.ByteBitmap matrix;
    
    /** 
     Iterator for bresenham line goes over pixel array.
    */
    public ScanPointIterator lineIterator;
    
    /** 
     Row or column start x position.
    */
    public int startX;
    
    /** 
     Row or column start y position.
    */
    public int startY;
    
    /** 
     Row or column end x position.
    */
    public int endX;
    
    /** 
     Row or column end y position.
    */
    public int endY;
    
    /** 
     Threshold used for the cached runs.
    */
    public int cachedThreshold = Integer.MIN_VALUE;
    
    /** 
     Cached value of black/white threshold.
    */
    public int threshold = Integer.MIN_VALUE;
    
    /** 
     Initializes a new instance of the ScanlineRuns class.
    
     @param start The start point.
     @param end The end point.
     @param bmp Bitmap matrix.
    */
    public ScanlineRuns(com.aspose.barcode.internal.drawing.PointInt start, com.aspose.barcode.internal.drawing.PointInt end, com.aspose.barcode.internal.bitmap.ByteBitmap bmp)
        {
            this(start.getX(), start.getY(), end.getX(), end.getY(), bmp);
        }
    
    /** 
     Initializes a new instance of the ScanlineRuns class.
    
     @param startX The start point x.
     @param startY The start point y.
     @param endX The end point x.
     @param endY The end point y.
     @param bmp Bitmap matrix.
    */
    public ScanlineRuns(int startX, int startY, int endX, int endY, com.aspose.barcode.internal.bitmap.ByteBitmap bmp)
    {
        this.matrix = bmp;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.lineIterator = new ScanPointIterator(new BresenhamIterator(startX, startY, endX, endY), this.matrix);
    }
    
    /** 
     Returns the pixels of the row or column.
    
     @return The row or column.
    */
    public PixelSource buildRow()
    {
        if (this.row != null)
            return this.row;
        
        // A constant x means a vertical line, and constant y a horizontal one. For these the whole
        // column or row is wrapped, and getLine walks from the start coordinate to the end
        // coordinate.
        if (this.startX == this.endX)
            return this.row = new MatrixScanline(this.matrix, this.startX, this.matrix.height);
        
        if (this.startY == this.endY)
            return this.row = new BitMatrixColumn(this.matrix, this.startY, this.matrix.width);
        
        // For a slanted line the Bresenham pixels are copied in order, so their indices run from 0
        // upward.
        com.aspose.barcode.internal.collections.ObjectList<java.lang.Byte> pixels = new com.aspose.barcode.internal.collections.ObjectList<java.lang.Byte>();
        this.lineIterator.reset();
        while (this.lineIterator.hasNext())
        {
            com.aspose.barcode.internal.drawing.PointInt point = this.lineIterator.next();
            pixels.add(java.lang.Byte.valueOf(this.matrix.getPixelSafe(point.getX(), point.getY())));
        }

        return this.row = new ByteArrayAccessor(pixels.toArray(new java.lang.Byte[0]));
    }
    
    /** 
     Gets threshold.
    
     @value The threshold.
    */
    public final int getThreshold()
    {
        if (this.threshold == Integer.MIN_VALUE)
            this.threshold = this.otsuThreshold(this.buildRow());
        
        return this.threshold;
    }
    
    /** 
     Gets the threshold of the cached runs.
    
     @value The threshold.
    */
    public final int getCachedThreshold()
    {
        return this.cachedThreshold;
    }
    
    public final void setCachedThreshold(int value)
    {
        this.cachedThreshold = value;
    }
    
    /** 
     Gets the run-length array (white-black runs) of the row or column.
    
     @param color The threshold.
     @return The runs.
    */
    @Override
    public com.aspose.barcode.internal.numeric.IntList getLine(int color)
    {
        // The run cache is reused only for the same threshold.
        if (this.runCache != null && this.cachedThreshold == color)
            return this.runCache;
        
        this.cachedThreshold = color;
        com.aspose.barcode.internal.numeric.IntList runs = new com.aspose.barcode.internal.numeric.IntList();
        int ind = 0;
        // The first run counts pixels of the start pixel's colour, so a line starting black begins
        // with a black run.
        runs.add(0);
        PixelSource li = this.buildRow();
        int maxSteps = 0;
        int start = 0;
        int end = li.size();
        int col = 1;
        if (this.startX == this.endX)
        {
            start = this.startY;
            end = this.endY;
            maxSteps = MathUtil.abs(start - end);
        }
        else if (this.startY == this.endY)
        {
            start = this.startX;
            end = this.endX;
            maxSteps = MathUtil.abs(start - end);
        }
        else
        {
            // Along a slanted line the loop runs over all copied pixels, one step past the end;
            // that step is skipped by the bounds check.
            maxSteps = end;
        }

        if (li.size() > start)
            col = (li.byteAt(start) & 0xff) < color ? 0 : 1;
        
        int pos = start;
        for (int i = 0; pos < li.size() && i <= maxSteps; i++)
        {
            if (start < end)
                pos = start + i;
            else
                pos = start - i;
            
            // Indices outside the row are skipped, but they still use up a step.
            if (pos < 0 || pos >= li.size())
                continue;
            
            // Pixels at or above the threshold count as white, and pixels below it as black.
            boolean ncol = (li.byteAt(pos) & 0xff) < color ? false : true;
            if (ncol != (col != 0))
            {
                col = col != 0 ? 0 : 1;
                runs.add(0);
                ind++;
            }
            
            runs.set(ind, runs.get(ind) + 1);
        }
        
        this.runCache = runs;
        return runs;
    }
    
    /** 
     Computes the Otsu threshold of the data.
    
     @param data The data.
     @return The optimal threshold value.
    */
    public int otsuThreshold(PixelSource data)
    {
        int i;

        int hx = data.size();
        int[] hist = new int[256];
        int total = 0;
        double sum = 0;
        double sumB = 0;
        int wB = 0;
        int wF = 0;
        double varMax = -1;
        int threshold = 1;
        
        // find histogram
        for (i = 0; i < hx; i++)
            hist[data.byteAt(i) & 0xff] = hist[data.byteAt(i) & 0xff] + 1;
        
        // find sum of histogram elements * weight
        for (i = 0; i < 256; i++)
        {
            sum += (double) i * hist[i];
            total += hist[i];
        }
        
        // find threshold
        for (i = 0; i < 256 - 1; i++)
        {
            wB += hist[i];
            wF = total - wB;
            if (wB == 0)
                continue;
            
            if (wF == 0)
                break;
            
            sumB += ((double) i * hist[i]);
            double mB = sumB / wB;
            double mF = (sum - sumB) / wF;
            double varBetween = (double) wB * wF * (mB - mF) * (mB - mF);
            if (varBetween > varMax)
            {
                varMax = varBetween;
                threshold = i;
            }
        }
        
        // One is added so that callers can use a strict less-than test; pixels at or below the
        // best split become black.
        return threshold + 1;
    }
    
    /**
     Returns current threshold for black/white value.
    */
    @Override
    public int currentThreshold()
    {
        return this.getThreshold();
    }
    
    /**
     Returns start point for iterator.
    */
    @Override
    public com.aspose.barcode.internal.drawing.PointInt getStartPoint()
    {
        return new com.aspose.barcode.internal.drawing.PointInt(this.startX, this.startY);
    }
    
    /**
     Returns end point for iterator.
    */
    @Override
    public com.aspose.barcode.internal.drawing.PointInt getEndPoint()
    {
        return new com.aspose.barcode.internal.drawing.PointInt(this.endX, this.endY);
    }
}
