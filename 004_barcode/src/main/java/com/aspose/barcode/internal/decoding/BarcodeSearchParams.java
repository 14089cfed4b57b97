/*
 * Holds tuning values for a barcode region search, with abstract accessors through which
 * subclasses supply horizontal and vertical page builders and width and height maps.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.linear.ZebraBuilder;

public abstract class BarcodeSearchParams extends ParamsBase {
	/**
	 * Sets minScale, sizeRatio and strictMode after the base constructor has taken the options;
	 * the no-argument constructor leaves them at Java defaults (0, 0 and false).
	 */
	public BarcodeSearchParams(RecognitionParams options) {
		super(options);
		minScale = (float) 0.7;
		sizeRatio = 4;
		strictMode = false;
	}
	public BarcodeSearchParams() {
	}
	public abstract ZebraBuilder getHorizontalPages();

	public abstract ZebraBuilder getVerticalPages();

	public abstract Dictionary<Integer, Integer> getWidthMap();

	public abstract Dictionary<Integer, Integer> getHeightMap();


	public ZebraBuilder horizontalPages = null;
	public ZebraBuilder verticalPages = null;
	public float minScore = (float) 0.7;
	public float minConfidence = (float) 0.7;
	public int xLimit = 6;
	public int yLimit = 6;
	public float offset = 0;
	public float maxScale = 2;
	public Dictionary<Integer, Integer> widthMap;
	public Dictionary<Integer, Integer> heightMap;
	public float minScale;
	public int sizeRatio;
	public boolean strictMode;
	public float threshold;
}
