/*
 * A base for item-task decoders that find segments with a TileDetector. decode picks a
 * DecodeProfile from the x-dimension and quality modes, may override its mode for slow
 * deconvolution, then runs detection. Static helpers drop weak results and rescale result geometry
 * by a factor.
 */
package com.aspose.barcode.internal.scanline2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.decoding.RecognitionParams;
import com.aspose.barcode.internal.geometry.TileDetector;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.pattern.Segment;
import com.aspose.barcode.internal.recognition3.DecodeProfile;
import com.aspose.barcode.internal.threshold.GeometryUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class ScaledDecoder extends DecoderBase
{
	public ScaledDecoder(ByteBitmap image, BaseDecodeType decodeType, RecognitionParams settings, int index)
	{
		super(image, decodeType, settings, index);
	}

	public static List<ExtendedResult> filterCandidates(List<ExtendedResult> candidates, int scale, float minSkew)
	{
		List<ExtendedResult> results = new ArrayList<ExtendedResult>();
		for (int i = 0; i < candidates.size(); i++)
		{
			ExtendedResult r = candidates.get(i);
			double length = MathUtil.min(GeometryUtil.distance(r.geometry.topLeft, r.geometry.bottomLeft), GeometryUtil.distance(r.geometry.topRight, r.geometry.bottomRight));
			if ((r.skew < minSkew))
				continue;

			// Results with multiplier under 2 and short text need more: under 4 characters needs
			// confidence 0.83 and quality 0.86, and under 3 needs 0.87 and 0.89.
			if ((r.multiplier < 2) && (r.text.length() < 4)
				&& (r.confidence < 0.83 || r.quality < 0.86))
				continue;
			if ((r.multiplier < 2) && (r.text.length() < 3)
				&& (r.confidence < 0.87 || r.quality < 0.89))
				continue;
			// Below confidence 0.93, the shorter side edge must be at least 4 times the skew.
			// Confidence 0.9 with length 30 and skew 10 gives 3 and is dropped; a zero skew gives
			// an infinite or NaN ratio, which never tests below 4.
			if ((r.confidence < 0.93) && ((length / r.skew) < 4))
				continue;
			if (scale >= 9 && r.confidence < 0.85 && r.multiplier < 2)
				continue;

			results.add(r);
		}

		return results;
	}

	public static void scaleCandidates(List<ExtendedResult> candidates, int scale)
	{
		for (int i = 0; i < candidates.size(); i++)
		{
			candidates.get(i).geometry = GeometryUtil.transform(candidates.get(i).geometry, scale, 0, 0);
			candidates.get(i).skew *= scale;
			// startOffset grows by the square of scale, for example 9 for scale 3, while skew
			// grows linearly.
			candidates.get(i).startOffset *= scale * scale;
		}
	}

	@Override
	public List<Segment> decode(ByteBitmap image, BaseDecodeType decodeType, RecognitionParams settings)
	{
		DecodeProfile p = DecodeProfile.createNormalQuality();
		XDimensionMode mode;
		// The profile is normal by default; high performance for large or normal x-dimension with
		// high quality; high quality for normal with low quality. Small uses max quality with
		// normal or low quality, and high quality otherwise.
		if (((mode = settings.resolveXDimension()) == XDimensionMode.LARGE || mode == XDimensionMode.NORMAL)
			&& settings.barcodeQuality == BarcodeQualityMode.HIGH)
			p = DecodeProfile.createHighPerformance();
		if (mode == XDimensionMode.NORMAL && settings.barcodeQuality == BarcodeQualityMode.LOW)
			p = DecodeProfile.createHighQuality();
		if (mode == (XDimensionMode.SMALL))
		{
			BarcodeQualityMode qmode;
			if ((qmode = settings.barcodeQuality) == BarcodeQualityMode.NORMAL
				|| qmode == BarcodeQualityMode.LOW)
				p = DecodeProfile.createMaxQuality();
			else
				p = DecodeProfile.createHighQuality();
		}
		if (DeconvolutionMode.SLOW == settings.deconvolutionMode)
		{
			// This switch reads the raw xDimensionMode, not the resolved mode. A minimal
			// x-dimension of 8 gives round(6) = 6, and anything rounding under 3 becomes 3.
			switch (settings.xDimensionMode)
			{
				case LARGE:
					p.setMode(5);
					break;

				case USE_MINIMAL_X_DIMENSION:
					p.setMode(MathUtil.max(3, NumberUtil.castToInt(Double.valueOf(MathUtil.round(settings.minimalXDimension * 0.75)), 14)));
					break;

				default:
					p.setMode(3);
					break;
			}
		}

		this.settings.tableProvider.shouldAbort(true);

		TileDetector sd = new TileDetector(image, p, settings.tableProvider);

		return sd.getSegments();
	}
}
