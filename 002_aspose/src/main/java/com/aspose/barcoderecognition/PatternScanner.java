package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.ms.System.Math;

/// <summary>
/// A handler class for scanning of the barcodes
/// </summary>
class PatternScanner {

	protected BitMatrix2 image;

	// The vectors that contain the resulting shapes
	protected ArrayList2<ScanCandidate2> patterns;
	protected ArrayList2<RegionState> candidates;

	protected int windowSize = 5;
	protected int minSpacing = 2;
	protected int maxSpacing = 10;

	public BitMatrix2 resultImage = new BitMatrix2(1, 1);

	/// <summary>
	/// Creates a new PatternScanner object
	/// </summary>
	public PatternScanner(BitMatrix2 image) {
		this.candidates = new ArrayList2<>();
		this.patterns = new ArrayList2<>();
		this.image = image;
		// All scanning happens in the constructor, so getPatterns is ready as soon as the object
		// exists.
		findPatterns(this.image);
	}

	/// <summary>
	/// Finds the data points from a blob like map build on the processed image
	/// </summary>
	/// <param name="sourceImage"> A BitMatrix2 object used for building data points</param>
	/// <param name="refWindowSize">Window size used in the binarization of the image</param>
	/// <param name="downSampleRatio">Ratio used for down sampling the image</param>
	/// <param name="imageWidth">Width of the processed image</param>
	/// <param name="imageHeight">Height of the processed image</param>
	protected void collectCandidates(BitMatrix2 sourceImage, int refWindowSize, int downSampleRatio, int minSpacing, float scoreWindowVsImageRatio, int imageWidth, int imageHeight) {
		GradientData blobHeader = new GradientData();
		RegionData blobDecodeData = new RegionData();
		BarcodeBinarizer.accumulateBlockStats(sourceImage, refWindowSize, scoreWindowVsImageRatio, blobHeader);
		BarcodeBinarizer.refineMask(blobHeader, minSpacing);
		// resultImage replaces its 1x1 placeholder only here, after refineMask and before the
		// decoding maps are built.
		this.resultImage = blobHeader.emptyImage;
		BarcodeBinarizer.buildDecodingMaps(blobHeader, blobDecodeData, minSpacing);
		BarcodeBinarizer.preprocessImage(blobDecodeData);
		BitMatrix2 canvas = ImageWarper.downscaleNearest(sourceImage, refWindowSize);
		ArrayList2<RegionState> growthResult = new ArrayList2<>();
		// The grower receives downSampleRatio * refWindowSize, 10 for half-size scans, together
		// with the full image dimensions.
		RegionGrower2.collectCandidates(blobDecodeData, canvas, downSampleRatio * refWindowSize, downSampleRatio, imageWidth, imageHeight, growthResult);
		this.candidates.addRange(growthResult);
	}

	/// <summary>
	/// Scans the image based on the size of the image
	/// </summary>
	/// <param name="image">A BitMatrix2 object used for scanning the image</param>
	protected void scanImage(BitMatrix2 image) {
		// Images whose shorter side is at most 100 are scanned at full size; larger ones at half
		// size, so 640x480 uses ratio 2.
		float minDim = Math.min(image.getWidth(), image.getHeight());
		if (minDim <= 100) {
			collectCandidates(image, windowSize, 1, minSpacing, maxSpacing, this.image.getWidth(), this.image.getHeight());
		} else {
			BitMatrix2 downscaled = ImageWarper.downscaleNearest(image, 2);
			collectCandidates(downscaled, windowSize, 2, minSpacing, maxSpacing, this.image.getWidth(), this.image.getHeight());
		}
	}

	/// <summary>
	/// Finds patterns from the given image
	/// </summary>
	/// <param name="image">A BitMatrix2 object used for finding patterns</param>
	protected void findPatterns(BitMatrix2 image) {
		scanImage(image);
		// Filtering happens before shape processing, so rejected candidates never reach the
		// patterns.
		this.candidates = CandidateFilter.filterCandidates(this.candidates);
		RegionUtils.processShapes(this.candidates, this.patterns, this.image.getWidth(), this.image.getHeight());
	}

	/// <summary>
	/// Gets the processed vector of patterns
	/// </summary>
	/// <returns>Returns the processed vector of shapes</returns>
	public ArrayList2<ScanCandidate2> getPatterns() {
		// Returns the internal list itself.
		return patterns;
	}
}
