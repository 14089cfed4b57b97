/*
 * Base settings for decoders that match start, data and stop pattern tables held in ScanCollector
 * objects. Subclasses supply the three tables through the abstract getters. The constructor gives
 * every tuning field a fixed default, and a subclass constructor may overwrite any of them after
 * calling super.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.internal.rowdecoder.ScanCollector;

/** 
 Barcode settings with pattern support
*/
abstract class AbstractDecodeSettings extends BarcodeDecoderBase
{
	/** 
	 Start patterns
	*/
	protected ScanCollector startPatterns = null;
	/** 
	 Body parts
	*/
	protected ScanCollector dataPatterns = null;
	/** 
	 Stop patterns
	*/
	protected ScanCollector stopPatterns = null;
	public float widthRatio;
	public float heightRatio;
	public int minWidth;
	public int maxWidth2;
	public float threshold2;
	public boolean strictMode;
	public int startSkip;
	public int minLength;
	public int maxGap;
	public int minRuns;
	public int endSkip;
	public int moduleStep;
	public boolean enabled2;
	public int maxErrors;

	protected AbstractDecodeSettings(DecodeOptions options)
	{
		super(options);

		startPatterns = null;
		dataPatterns = null;
		stopPatterns = null;
		widthRatio = 0.7f;
		heightRatio = 0.7f;
		minWidth = 6;
		maxWidth2 = 6;
		threshold2 = 0.85f;
		strictMode = false;
		startSkip = 4;
		minLength = 6;
		maxGap = 8;
		minRuns = 2;
		endSkip = 2;
		moduleStep = 1;
		enabled2 = true;
		maxErrors = 10;

		// enabled is inherited from BarcodeDecoderBase, so setting it after super(options)
		// replaces whatever the base constructor left there.
		this.enabled = true;
	}

	public abstract ScanCollector getStartPatterns();

	public abstract ScanCollector getDataPatterns();

	public abstract ScanCollector getStopPatterns();
}
