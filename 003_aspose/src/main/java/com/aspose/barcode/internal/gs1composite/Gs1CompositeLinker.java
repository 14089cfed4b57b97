package com.aspose.barcode.internal.gs1composite;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.postprocessing.ResultProcessor;
import com.aspose.barcode.internal.results.CompositeResult;
import com.aspose.barcode.internal.results.LinearResult;
import com.aspose.barcode.internal.results.Pdf417Result;
import com.aspose.barcode.internal.results.RecognitionResult;
import com.aspose.barcode.internal.results.RegionUtils;
import com.aspose.barcode.internal.util.CharUtils;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Linking MicroPDF417 or PDF417 with linear barcodes into composite barcodes.
 */
public class Gs1CompositeLinker extends ResultProcessor {
	private static final char SEPARATOR = '|';

	/**
	 * Merges two barcodes, one being 2D (either MicroPDF417 or PDF417) and the other being linear (UpcA, UpcE, Ean128, etc) into one composite barcode.
	 * Produces a composite barcode (if both component barcodes are found), or the input collection of barcodes if matching either 2D or linear barcodes is not found.
	 *
	 * @param collection A collection of recognized barcodes.
	 * @return The collection of recognized barcodes. If either 2D or linear barcode is not found the source collection is unchanged. If both 2D and linear barcode is found then the final collection
	 * 		   will have them merged into one composite barcode. If several linear barcodes are possible, then the closest one is used.
	 */
	public static List<RecognitionResult> linkComposites(List<RecognitionResult> collection) {
		// Every result starts unmarked. Results marked true are removed from the output and
		// replaced by their composite.
		KeyedMap<RecognitionResult, Boolean> collected = new KeyedMap<RecognitionResult, Boolean>();
		for (int i = 0; i < collection.size(); i++) {
			collected.setValue(collection.get(i), false);
		}
		List<RecognitionResult> buffer = new ArrayList<RecognitionResult>();
		for (int i = 0; i < collection.size(); i++) {
			RecognitionResult result = collection.get(i);
			RecognitionResult linear = null; // linear barcode found close to the 2D barcode
			if (isMicroPdfLinkable(result)) {
				linear = selectCandidates(Iterators.castAs(result, Pdf417Result.class), collection);
			}
			// If both checks were true, this later PDF417 selection would overwrite the MicroPDF
			// choice.
			if (isPdfLinkable(result)) {
				linear = selectGs1Candidates(Iterators.castAs(result, Pdf417Result.class), collection);
			}
			if (null != linear) {
				collected.setValue(result, true); // marking collected barcodes
				collected.setValue(linear, true);
				RecognitionResult composite = buildCompositeRecord(Iterators.castAs(result, Pdf417Result.class), Iterators.castAs(linear, LinearResult.class));
				buffer.add(composite);
			}
		}
		// When nothing is linked, the original list object itself is returned, not a copy.
		if (buffer.size() <= 0) { // nothing to do
			return collection;
		}
		List<RecognitionResult> app = new ArrayList<RecognitionResult>();
		for (int i = 0; i < collection.size(); i++) { // filtering barcodes that were merged into a composite
			if (!(boolean) collected.getValue(collection.get(i))) {
				app.add(collection.get(i));
			}
		}
		// Composites are appended after all unmerged results, so result order changes. One linear
		// result can pair with several 2D results, because its mark does not stop later pairing.
		app.addAll(buffer);
		return app;
	}

	/*
	 * Creates a composite barcode by combining certain properties from a component 2D barcode and a corresponding linear barcode.
	 */
	private static RecognitionResult buildCompositeRecord(Pdf417Result pdf, LinearResult linear) {
		String value = linear.codeText;

		if (linear.decodeType.containsAny(new BaseDecodeType[] {DecodeType.UPCE, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED, DecodeType.EAN_8, DecodeType.DATABAR_LIMITED, DecodeType.UPCA, DecodeType.EAN_13, DecodeType.DATABAR_OMNI_DIRECTIONAL})) {
			// Add-on text is appended for these types only. GS1 Code 128 and DataBar Expanded keep
			// their plain text.
			value = StringUtils.concat(value, linear.addOnText);
		}

		String compositeText = StringUtils.concatAll(new String[] {value, CharUtils.asString(SEPARATOR), pdf.codeText});

		CompositeResult composite = new CompositeResult(DecodeType.GS_1_COMPOSITE_BAR, compositeText);
		composite.linearType = linear.decodeType;
		composite.linearCodeText = value;
		composite.twoDType = pdf.decodeType;
		composite.twoDCodeText = pdf.codeText;
		composite.isVerified = false;
		// The composite's confidence is the lower of its two parts, and it is always marked
		// unverified.
		composite.confidence = MathUtils.min(linear.confidence, pdf.confidence);
		// The composite region spans from the 2D barcode's top edge to the linear barcode's bottom
		// edge, which assumes the 2D part sits above.
		composite.region = new Quad(pdf.region.topLeft, pdf.region.topRight, linear.region.bottomRight, linear.region.bottomLeft);
		composite.angle = RegionUtils.angleOf(composite.region);

		return composite;
	}

	private static RecognitionResult selectCandidates(Pdf417Result pdf, List<RecognitionResult> collection) {
		List<RecognitionResult> sub = new ArrayList<RecognitionResult>();
		final BaseDecodeType[] stacked = new BaseDecodeType[] {DecodeType.UPCE, DecodeType.DATABAR_STACKED_OMNI_DIRECTIONAL, DecodeType.DATABAR_STACKED};
		final BaseDecodeType[] limited = new BaseDecodeType[] {DecodeType.EAN_8, DecodeType.DATABAR_LIMITED};
		final BaseDecodeType[] wide = new BaseDecodeType[] {DecodeType.UPCA, DecodeType.EAN_13, DecodeType.GS_1_CODE_128, DecodeType.DATABAR_OMNI_DIRECTIONAL, DecodeType.DATABAR_EXPANDED, DecodeType.DATABAR_EXPANDED_STACKED};
		// selecting candidates for MicroPDF by type of 2D barcode
		for (int i = 0; i < collection.size(); i++) {
			RecognitionResult result = collection.get(i);
			// The MicroPDF column count limits which linear types may pair with it. Other column
			// counts leave no candidates, so null is returned.
			switch (pdf.columnCount) {
			case 2:
				if (result.decodeType.containsAny(stacked)) {
					sub.add(result);
				}
				break;
			case 3:
				if (result.decodeType.containsAny(limited)) {
					sub.add(result);
				}
				break;
			case 4:
				if (result.decodeType.containsAny(wide)) {
					sub.add(result);
				}
				break;
			}

		}
		return pickClosest(pdf, sub);
	}

	private static RecognitionResult selectGs1Candidates(Pdf417Result pdf, List<RecognitionResult> collection) {
		List<RecognitionResult> sub = new ArrayList<RecognitionResult>();
		for (int i = 0; i < collection.size(); i++) {
			if (collection.get(i).decodeType.containsAny(DecodeType.GS_1_CODE_128)) {
				sub.add(collection.get(i));
			}
		}
		return pickClosest(pdf, sub);
	}

	private static RecognitionResult pickClosest(Pdf417Result pdf, List<RecognitionResult> candidates) {
		if (candidates.size() <= 0) {
			return null;
		}
		// common criterion for both barcode types
		Bounds bounds = Geometry.boundsOf(pdf.region);
		Point centroid2d = Geometry.centroid(pdf.region);

		double koef;
		// The divisor depends on symbology and column count, and scales the search limit to the
		// barcode's diagonal. For example, a 270-pixel diagonal with koef 54 gives a limit of 30 *
		// 5 = 150.
		if (pdf.decodeType.containsAny(DecodeType.MICRO_PDF_417)) {
			switch (pdf.columnCount) {
			case 2:
				koef = 54;
				break;
			case 3:
				koef = 81;
				break;
			case 4:
				koef = 98;
				break;
			default:
				koef = 37;
				break;
			}
		} else {
			koef = 136;
		}

		double limit = 30 * (Geometry.distance(bounds.start, bounds.end) / koef); // search distance scaled by the size of the 2D barcode

		Line bL = new Line(pdf.region.topLeft, pdf.region.bottomLeft);
		Line bR = new Line(pdf.region.topRight, pdf.region.bottomRight);
		Point tL = pdf.region.topLeft.copy();
		Point tR = pdf.region.topRight.copy();
		// The left and right edges are extended by limit beyond the bottom corners, so the search
		// area runs from the 2D top edge down into the region below.
		Point bLs = Geometry.toPoint(Geometry.extend(bL, limit, Point.copyOf(pdf.region.bottomLeft), Point.copyOf(pdf.region.topLeft), false));
		Point bRs = Geometry.toPoint(Geometry.extend(bR, limit, Point.copyOf(pdf.region.bottomRight), Point.copyOf(pdf.region.topRight), false));
		Quad areaOfInterest = new Quad(tL, tR, bRs, bLs); // if barcodes are close, then they should overlap

		RecognitionResult closest = null;

		double minDistance = Integer.MAX_VALUE;
		for (int i = 0; i < candidates.size(); i++) {
			RecognitionResult candidate = candidates.get(i);
			// Only candidates that overlap the extended area are considered. Among those, the one
			// whose centroid is nearest to the 2D centroid wins.
			if (Geometry.overlaps(areaOfInterest, candidate.region, 1.5)) {
				if (null == closest) { // case when only one barcode inside the area of interest
					closest = candidate;
				}
				double d = Geometry.distance(centroid2d, Geometry.centroid(candidate.region)); // finding the closest barcode to the 2D barcode if there is more than one linear barcode in the area of interest
				if (d < minDistance) {
					minDistance = d;
					closest = candidate;
				}
			}
		}
		return closest;
	}

	private static boolean isMicroPdfLinkable(RecognitionResult result) {
		Pdf417Result pdf = Iterators.castAs(result, Pdf417Result.class);
		if (null != pdf) {
			// Only results flagged isLinked can take part in a composite.
			return pdf.decodeType.containsAny(DecodeType.MICRO_PDF_417) && pdf.isLinked;
		}
		return false;
	}

	private static boolean isPdfLinkable(RecognitionResult result) {
		Pdf417Result pdf = Iterators.castAs(result, Pdf417Result.class);
		if (null != pdf) {
			return pdf.decodeType.containsAny(DecodeType.PDF_417, DecodeType.MACRO_PDF_417, DecodeType.COMPACT_PDF_417) && pdf.isLinked;
		}
		return false;
	}

	@Override
	public List<RecognitionResult> process(List<RecognitionResult> list) {
		return linkComposites(list);
	}
}
