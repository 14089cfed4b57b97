package com.aspose.barcode.internal.decoding4;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.recognition3.ScanSettings;

/// <summary>
/// Settings passed to barcode scanner class.
/// </summary>
public class DecodeSettings
{
    public boolean allowIncorrectBarcodes;

    /// <summary>
    /// Progress reporter used to check whether a cancellation occurred.
    /// </summary>
    public AbortCheck progress;

    /// <summary>
    /// Gets the type of the decode.
    /// </summary>
    /// <value>
    /// The type of the decode.
    /// </value>
    public BaseDecodeType decodeType;

    /// <summary>
    /// Estimated X-dimension of the barcodes to search for.
    /// </summary>
    public float xDimension;

    /// <summary>
    /// Maximum ratio of a region's width to its height and of its height to its width.
    /// </summary>
    public float aspectRatioLimit;

    /// <summary>
    /// Minimum ratio of region size and its description rectangle size.
    /// </summary>
    public float fillRatio;

    /// <summary>
    /// Minimum number of cells a barcode should have to be considered as a candidate
    /// </summary>
    public int minCellCount;

    /// <summary>
    /// Multiplier applied to the size of the scan window.
    /// </summary>
    public float widthFactor;

    /// <summary>
    /// Rotation angle tolerance in radians.
    /// </summary>
    public double angleTolerance;

    /// <summary>
    /// Initializes a new instance of the <see cref="T:DecodeSettings"/> class.
    /// Calculates angle tolerance, XDimension and other parameters based on the quality settings that user provided.
    /// </summary>
    public DecodeSettings(ScanSettings options, AbortCheck progress)
    {
        allowIncorrectBarcodes = options.quality.getAllowIncorrectBarcodes();
        this.progress = progress;
        this.decodeType = options.decodeType;
        fillRatio = 0.8f;
        minCellCount = 10;
        widthFactor = 1.2f;
        // Angle tolerances here are in radians: 0.1745 rad is 10 degrees.
        angleTolerance = 0.17453292519943295; // 10 degrees

        // The X-dimension mode sets the base cell size, and SMALL also loosens the filters.
        switch (options.quality.getXDimension())
        {
            case SMALL:
                xDimension = 2f;

                // Later rules use min and max, so the barcode-quality switch can only loosen the
                // limits set here and never tighten them.
                fillRatio = MathUtil.min(0.5f, fillRatio);
                minCellCount = MathUtil.min(3, minCellCount);
                widthFactor = MathUtil.max(1.5f, widthFactor);
                angleTolerance = MathUtil.max(0.3490658503988659, angleTolerance); // 20 degrees
                break;
            case LARGE:
                xDimension = 7;
                break;
            case AUTO:
            case NORMAL:
                xDimension = 3.5f;
                break;
            case USE_MINIMAL_X_DIMENSION:
                // Here the user's minimal X-dimension is used directly as the cell size in pixels.
                xDimension = options.quality.getMinimalXDimension();
                break;
        }

        // The aspect-ratio limit is set only for HIGH, LOW and NORMAL; for any other value it
        // keeps the Java default of 0.
        switch (options.quality.getBarcodeQuality())
        {
            case HIGH:
                aspectRatioLimit = 1.2f;
                break;
            case LOW:
                aspectRatioLimit = 1.7f;

                fillRatio = MathUtil.min(0.5f, fillRatio);
                minCellCount = MathUtil.min(3, minCellCount);
                widthFactor = MathUtil.max(1.5f, widthFactor);
                angleTolerance = MathUtil.max(0.6283185307179586, angleTolerance); // 36 degrees
                break;
            case NORMAL:
                aspectRatioLimit = 1.7f;

                fillRatio = MathUtil.min(0.5f, fillRatio);
                widthFactor = MathUtil.max(1.4f, widthFactor);
                angleTolerance = MathUtil.max(0.4487989505128276, angleTolerance); // PI / 7
                break;
        }
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="T:DecodeSettings"/> class.
    /// </summary>
    /// <param name="second">The settings to copy.</param>
    public DecodeSettings(DecodeSettings second)
    {
        // minCellCount is copied along with the other fields.
        allowIncorrectBarcodes = second.allowIncorrectBarcodes;
        progress = second.progress;
        decodeType = second.decodeType;
        xDimension = second.xDimension;
        aspectRatioLimit = second.aspectRatioLimit;
        fillRatio = second.fillRatio;
        minCellCount = second.minCellCount;
        widthFactor = second.widthFactor;
        angleTolerance = second.angleTolerance;
    }    
}
