/*
 * Decodes MICR E-13B text from a grayscale bitmap. decodeMicr scans inked bands bottom-up and
 * passes each band at least 8 high to decodeLine. decodeLine binarizes the band, builds and merges
 * runs from inverted column sums, and cuts candidate rectangles with LineFinder.findSegments. It
 * tests each rectangle with matchesPattern against the digit templates, then the guard templates.
 * Accepted lines become DecodeResult objects whose corners are in full-image coordinates.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.tuples.Pair2;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.DecodeResult;
import com.aspose.barcode.internal.decoderesult.ResultGeometry;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.threshold.Binarizer;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.Histogram;
import com.aspose.barcode.internal.threshold.ImageResampler;
import com.aspose.barcode.internal.threshold.LineRun;
import com.aspose.barcode.internal.threshold.Point3D;

/**
 * Decodes MICR E-13B digits using pattern templates.
 *
 */
public class MicrDecoder
{
	public static ObjectList<DecodeResult> decodeMicr(ByteBitmap image, AbortCheck abortCheck)
	{
		ObjectList<DecodeResult> results = new ObjectList<DecodeResult>();
		// Scanning from the last index toward 0 makes each pair (larger, smaller), so second is
		// the band's top and first minus second is its height.
		ObjectList lines = LineFinder.scanColumns(image, image.height - 1, 0, abortCheck);

		for (int i = 0; i < lines.size(); i++)
		{
			abortCheck.shouldAbort(true);
			IntRect lineBounds = new IntRect();
			IntRect rect = lineBounds;
			rect.setLeft(0);
			rect.setTop((int) ((Pair2) lines.getItem(i)).second);
			rect.setHeight((int) ((Pair2) lines.getItem(i)).first - (int) ((Pair2) lines.getItem(i)).second);
			rect.setWidth(image.width);

			if (rect.getHeight() < 8)
				continue;

			ByteBitmap cropped = BitmapUtils.cropBytes(image, lineBounds);

			abortCheck.shouldAbort(true);
			MicrResult result;
			// decodeLine returns null when nothing matched or quality is 70 or below; the corners
			// it returns already include the band's top offset.
			if ((result = decodeLine(cropped, lineBounds.getTop(), abortCheck)) != null)
			{
				DecodeResult micr = new DecodeResult(DecodeType.MICR_E_13_B, result.text);
				micr.quality = result.confidence;
				micr.geometry = new Corners(result.bounds);
				micr.angle = ResultGeometry.computeAngle(result.bounds);
				results.addItem(micr);
			}
		}
		return results;
	}

	/**
	 * Applies pattern matching to a single MICR row.
	 *
	 */
	public static MicrResult decodeLine(ByteBitmap image, int top, AbortCheck abortCheck)
	{
		abortCheck.shouldAbort(true);
		ByteBitmap img;
		// Rows under 14 high are upscaled 2x bilinearly before Otsu binarization; the same 14 test
		// later picks the divisor that maps coordinates back.
		if (image.height < 14)
		{
			abortCheck.shouldAbort(true);
			ByteBitmap tmp = ImageResampler.resizeBilinear(image, new SizeInt(image.width * 2, image.height * 2));
			abortCheck.shouldAbort(true);
			img = Binarizer.otsuBinarize(tmp);
		}
		else
			img = Binarizer.otsuBinarize(image);

		abortCheck.shouldAbort(true);
		// Single-element arrays act as out parameters for the two results of findExtrema.
		Point3D[][] threeLines_out = new Point3D[][]{ null };
		ObjectList<LineRun>[] linePoints_out = new ObjectList[]{ null };
		Histogram.findExtrema(com.aspose.barcode.internal.threshold.Histogram.inverseColumnSums(img), threeLines_out, linePoints_out);
		Point3D[] threeLines = threeLines_out[0];
		ObjectList<LineRun> linePoints = linePoints_out[0];

		linePoints = mergeRuns(linePoints);

		abortCheck.shouldAbort(true);
		// Detect candidates.
		ObjectList<IntRect> candidates = LineFinder.findSegments(threeLines, linePoints, img, abortCheck);

		// detect symbols and discard ambiguous candidates.
		ObjectList<IntRect> parts = new ObjectList<IntRect>();
		String result = "";
		String micrText = "";
		int totalWeight = 0;
		int w = 0;
		for (int i = 0; i < candidates.size(); i++)
		{
			abortCheck.shouldAbort(true);
			boolean found = false;
			int k = 0;
			for (; k < com.aspose.barcode.internal.decoding2.BarcodePatterns.digitPatterns.length; k++)
			{
				// Digit templates are tried in order and the first match wins, adding one to
				// totalWeight and the candidate width to w.
				if (MicrDecoder.matchesPattern(img, candidates.getItem(i), com.aspose.barcode.internal.decoding2.BarcodePatterns.digitPatterns[k]))
				{
					found = true;
					parts.addItem(candidates.getItem(i).copy());
					result = StringHelper.concat4(result, BarcodePatterns.digitPatterns[k].symbol);
					totalWeight++;
					w += candidates.getItem(i).getWidth();
					break;
				}
			}

			abortCheck.shouldAbort(true);
			if (!found)
			{
				for (k = 0; k < com.aspose.barcode.internal.decoding2.BarcodePatterns.guardPatterns.length; k++)
				{
					// A guard match appends its symbol to micrText. Once the accumulated string is
					// a charCodes key, the mapped value is emitted, totalWeight rises by the
					// sequence length and micrText resets, but only this last candidate joins
					// parts; w grows on every guard match.
					if (MicrDecoder.matchesPattern(img, candidates.getItem(i), com.aspose.barcode.internal.decoding2.BarcodePatterns.guardPatterns[k]))
					{
						micrText = StringHelper.concat4(micrText, com.aspose.barcode.internal.decoding2.BarcodePatterns.guardPatterns[k].symbol);
						String character;
						if (BarcodePatterns.charCodes.containsKey((character = micrText)))
						{
							parts.addItem(candidates.getItem(i).copy());
							result = StringHelper.concat5(result, BarcodePatterns.charCodes.getValue(character));
							totalWeight += micrText.length();
							micrText = "";
						}
						w += candidates.getItem(i).getWidth();
						break;
					}
				}
			}
		}

		// Compute actual quality.
		float quality = 0;
		if (candidates.size() > 0)
		{
			int len = 0;
			for (int i = 0; i < candidates.size(); i++)
				len += candidates.getItem(i).getWidth();
			// Quality is the larger of the matched-width share and the weight share, in percent.
			// With 10 candidates 200 wide in total, a matched width of 150 and a weight of 6 give
			// max(75, 60) = 75.
			quality = MathUtil.max(w * 100.0f / len, totalWeight * 100.0f / candidates.size());
		}

		if (parts.size() <= 0)
			return null;

		IntRect bbox = parts.getItem(0).copy();
		for (int i = 0; i < parts.size(); i++)
			bbox = com.aspose.barcode.internal.drawing.IntRect.union(bbox, parts.getItem(i));

		// Convert coordinates back to image.
		if (quality > 70)
		{
			int s = image.height < 14 ? 2 : 1;
			// Dividing by s undoes the upscaling, and adding top moves the rows into the full
			// image; the corners go top-left, top-right, bottom-right, bottom-left.
			Corners c = new Corners(new PointInt(bbox.getX() / s, bbox.getY() / s + top), new PointInt(bbox.getRight() / s, bbox.getY() / s + top), new PointInt(bbox.getRight() / s, bbox.getBottom() / s + top), new PointInt(bbox.getX() / s, bbox.getBottom() / s + top));
			return new MicrResult(result, quality, c);
		}

		return null;
	}

	public static boolean matchesPattern(ByteBitmap b, IntRect rect, SymbolPattern pattern)
	{
		int l = rect.getLeft();
		int t = rect.getTop();
		int w = rect.getWidth();
		int h = rect.getHeight();

		int threshold = 1;
		int errors = 0;

		// A single error rejects the template, and the first test is the width/height ratio, which
		// must be within 0.175 of pattern.width; for example, a 14x20 box (0.7) fits a 0.6
		// template.
		if (!(MathUtil.abs(
			(1.0f * rect.getWidth()) / rect.getHeight() - pattern.width)
			< 0.175))
			errors = 1;
		if (errors >= threshold)
			return false;

		for (int i = 0; i < pattern.elements.length; i++)
		{
			PatternBar el = pattern.elements[i];
			// Each element samples a smoothed pixel at its fractional position in the rectangle,
			// rounded to the nearest pixel.
			byte pixel = BitmapUtils.smoothPixel(
				b,
				(int) (l + el.x * 1.0f * w + 0.5f),
				(int) (t + el.y * 1.0f * h + 0.5f));

			// The nested tests count an error when a flagged element samples 153 or below, or an
			// unflagged one samples above 153.
			if (!pattern.elements[i].flagged || ((pixel & 0xFF) <= 153))
			{
				if (pattern.elements[i].flagged || (pixel & 0xFF) > 153)
				{
					errors++;
				}
			}
			if (errors >= threshold)
				return false;
		}

		if (errors >= threshold)
			return false;
		return true;
	}

	public static ObjectList<LineRun> mergeRuns(ObjectList<LineRun> line)
	{
		int pos = -1;
		ObjectList<LineRun> connected = new ObjectList<LineRun>(line.size());
		for (int i = 0; i < line.size(); i++)
		{
			// A run closes its group when it is last or the next run's group differs. The merged
			// run clones the group's last run with the first run's start; groups 1,1,2 with starts
			// 3,8,15 give runs starting at 3 and 15.
			if ((i == line.size() - 1) || (line.getItem(i).group != line.getItem(i + 1).group))
			{
				LineRun ls = line.getItem(i).Clone();
				if (pos != -1)
					ls.start = pos;
				connected.addItem(ls.Clone());

				pos = -1;
			}
			else if (pos == -1)
				pos = line.getItem(i).start;
		}

		return connected;
	}

	public static class MicrResult
	{
		public MicrResult()
		{
		}

		public MicrResult(String text, float confidence, Corners bounds)
		{
			this.text = text;
			this.confidence = confidence;
			this.bounds = new Corners(bounds);
		}

		public String text;
		public float confidence;
		public Corners bounds;
	}
}
