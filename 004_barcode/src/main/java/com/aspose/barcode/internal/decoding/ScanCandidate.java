package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.spatial.Located;

/**
 * A object that represents possible scan candidate.
 */
public class ScanCandidate implements Located
{
    /**
     * Possible decode type.
     */
    public SingleDecodeType decodeType;

    /**
     * Index of the line.
     */
    public int index;

    /**
     * Score of the line.
     */
    public float score;

    /**
     * Angle of the line.
     */
    public float angle;

    /**
     * Number of attached lines.
     */
    public int extraCount;

    /**
     * Number of rows.
     */
    public int rowCount;

    /**
     * Number of columns.
     */
    public int columnCount;

    /**
     * Start point of the line.
     */
    public PointInt startPoint;

    /**
     * End point of the line.
     */
    public PointInt endPoint;

    /**
     * Width of the line.
     */
    public float width;

    /**
     * Center point of the line.
     */
    public PointInt center;

    public ScanCandidate() 
    {
        decodeType = DecodeType.NONE;
        index = 0;
        score = 0.0f;
        angle = 0.0f;
        extraCount = 0;
        rowCount = 0;
        columnCount = 0;
        startPoint = PointInt.EMPTY.copy();
        endPoint = PointInt.EMPTY.copy();
        width = 0.0f;
        center = PointInt.EMPTY.copy();
    }
    
    public ScanCandidate(ScanCandidate from) 
    {
        decodeType = from.decodeType;
        index = from.index;
        score = from.score;
        angle = from.angle;
        extraCount = from.extraCount;
        rowCount = from.rowCount;
        columnCount = from.columnCount;
        startPoint = from.startPoint.copy();
        endPoint = from.endPoint.copy();
        width = from.width;
        center = from.center.copy();
    }
    
    @Override    	
    public PointInt getPoint()
    {
    	return center;
    }
}
