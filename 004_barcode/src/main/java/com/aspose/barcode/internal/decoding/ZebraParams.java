package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.linear.ZebraBuilder;

/**
 * Zebra pattern parameters
 */
public abstract class ZebraParams extends ParamsBase
{
    /// <summary>
    /// Primary patterns 
    /// </summary>
    public ZebraBuilder primaryBuilder;

    /// <summary>
    /// Secondary patterns 
    /// </summary>
    public ZebraBuilder secondaryBuilder;

    /// <summary>
    /// Primary equivalents map
    /// </summary>
    public Dictionary<Integer, Integer> primaryMap;

    /// <summary>
    /// Secondary equivalents map
    /// </summary>
    public Dictionary<Integer, Integer> secondaryMap;

    /// <summary>
    /// Minimum distinct segment count in sequence  
    /// </summary>
    public int minSegments;

    /// <summary>
    /// Minimum segments repetition
    /// </summary>
    public int minRepeat;

    /// <summary>
    /// Max segment count in primary patterns  
    /// </summary>
    public int maxSegments;

    /// <summary>
    /// Maximum segment modules
    /// </summary>
    public int maxWidth;

    /// <summary>
    /// Max zebra segments ratio low threshold
    /// </summary>
    public float ratioLow;

    /// <summary>
    /// Max zebra segments ratio high threshold
    /// </summary>
    public float ratioHigh;

    /// <summary>
    /// Pattern start point
    /// </summary>
    public int startOffset;

    /// <summary>
    /// Pattern end point
    /// </summary>
    public int endOffset;

    /// <summary>
    /// Whether pattern is reversed
    /// </summary>
    public boolean reversed;

    /// <summary>
    /// Number of digits to find
    /// </summary>
    public int count;

    /// <summary>
    /// Allow short sequences
    /// </summary>
    public boolean allowShort;

    /// <summary>
    /// Use checksum 
    /// </summary>
    public boolean useChecksum;

    /// <summary>
    /// Strict mode 
    /// </summary>
    public boolean strictMode;

    /// <summary>
    /// Minimum pattern scale
    /// </summary>
    public float minScale;

    /// <summary>
    /// Maximum pattern scale
    /// </summary>
    public float maxScale;

    /// <summary>
    /// Primary and secondary patterns distribution tolerance
    /// </summary>
    public float tolerance;

    /// <summary>
    /// Use checksum skipping if wrong checksum
    /// </summary>
    public boolean skipChecksum;

    /**
     * Only this constructor also sets the inherited edgeFactor, maxRatio and enabled fields; the
     * no-argument constructor leaves them untouched.
     */
    public ZebraParams(RecognitionParams recognitionParams)
    {
		super(recognitionParams);

		primaryBuilder = null;
		secondaryBuilder = null;
		minSegments = 2;
		minRepeat = 1;
		// maxSegments bounds the segment count of primary patterns and should be no lower than
		// minSegments.
		maxSegments = 6;
		maxWidth = 12;
		// ratioLow and ratioHigh share the default 0.75, so the default window has no width until
		// a subclass widens it.
		ratioLow = 0.75f;
		ratioHigh = 0.75f;
		startOffset = 0;
		endOffset = 0;
		reversed = false;
		// A count of zero means no fixed digit count is set by default.
		count = 0;
		allowShort = true;
		useChecksum = true;
		strictMode = true;
		minScale = 1.5f;
		maxScale = 5.0f;
		tolerance = 2.0f;
		// By default a failed checksum rejects the result instead of being skipped.
		skipChecksum = false;

		edgeFactor = 0.5f;
		maxRatio = 6.0f;
		enabled = true;
	}

	/**
	 * Keep these defaults equal to the ones set in the other constructor.
	 */
	public ZebraParams()
	{
		primaryBuilder = null;
		secondaryBuilder = null;
		minSegments = 2;
		minRepeat = 1;
		maxSegments = 6;
		maxWidth = 12;
		ratioLow = 0.75f;
		ratioHigh = 0.75f;
		startOffset = 0;
		endOffset = 0;
		reversed = false;
		count = 0;
		allowShort = true;
		useChecksum = true;
		strictMode = true;
		minScale = 1.5f;
		maxScale = 5.0f;
		tolerance = 2.0f;
		skipChecksum = false;
	}

    /// <summary>
    /// Builds primary patterns
    /// </summary>
    public abstract ZebraBuilder createPrimaryBuilder();

    /// <summary>
    /// Builds secondary patterns
    /// </summary>
    public abstract ZebraBuilder createSecondaryBuilder();

    /// <summary>
    /// Returns convertion map from existing segments to patterns
    /// </summary>
    public abstract Dictionary<Integer, Integer> createPrimaryMap();

    /// <summary>
    /// Returns convertion map from existing secondary segments to patterns
    /// </summary>
    public abstract Dictionary<Integer, Integer> createSecondaryMap();
}
