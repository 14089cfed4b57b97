/*
 * Finds barcode candidates in each scan area by run-length encoding the pixels along the area's
 * line and passing the runs to the profile. scanRegion first scans the raw extracted pixels. In
 * SLOW mode it also scans a rendering of them made with renderFull's boolean flag set to true, and
 * it always scans a rendering with the flag set to false. Each pass gets the list gathered so far,
 * merges its own hits against that list, and the result is appended. Hits come back as positions
 * along the line and are mapped to image points; the rendered passes use a mapping scaled by the
 * rendered length.
 */
package com.aspose.barcode.internal.detection2;

import com.aspose.barcode.barcoderecognition.DeconvolutionMode;
import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.Profile;
import com.aspose.barcode.internal.decoder.ScanUtils;
import com.aspose.barcode.internal.decoder.SegmentMerger;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.RunLengthEncoder;
import com.aspose.barcode.internal.geometry3.ScaledMapper;
import com.aspose.barcode.internal.imaging.ImageBuffer;
import com.aspose.barcode.internal.limits.GroupingLimit;

import java.util.ArrayList;
import java.util.List;

class DeconvolutionLocator extends ScanUtils.ScanTask {
	/**
	 * When true, collectCandidates skips the search on the ungrouped runs and only searches the
	 * runs regrouped for each scan angle.
	 */
	private boolean singlePass;
	/**
	 * Only SLOW adds the extra rendering pass in scanRegion; every other mode runs two passes.
	 */
	private DeconvolutionMode mode;
	public DeconvolutionLocator(ImageBuffer src, List<Bounds> scanAreas, Profile profile, int groupCount, int[] scanAngles, boolean singlePass, DeconvolutionMode mode, GroupingLimit groupingLimit) {
		super(src, scanAreas, profile, groupCount, scanAngles, groupingLimit);
		this.singlePass = singlePass;
		this.mode = mode;
	}

	@Override
	protected List<Candidate> scanRegion(Profile profile, Bounds scanArea) {
		ImageBuffer crop = Binarizer.extract(source, scanArea.start, scanArea.end, (byte) -1);
		List<Candidate> umodCandidates = new ArrayList<Candidate>();
		// The list passes itself as the merge base, so each later pass is merged against all
		// earlier hits before its result is appended.
		umodCandidates.addAll(scanBinary(umodCandidates, scanArea, crop.data, profile, scanAngles));
		if (mode == DeconvolutionMode.SLOW) {
			umodCandidates.addAll(scanWithLength(umodCandidates, scanArea, ScanUtils.renderFull(crop, 2, true, 30, .90f), profile, scanAngles));
		}
		umodCandidates.addAll(scanWithLength(umodCandidates, scanArea, ScanUtils.renderFull(crop, 2, false, 30, .90f), profile, scanAngles));
		return umodCandidates;
	}

	private List<Candidate> scanWithLength(List<Candidate> candidates, Bounds sourceRegion, byte[] modData, Profile profile, int[] scanAngles) {
		// The rendered buffer's length, not the scan area's, is the scale argument handed to
		// ScaledMapper.
		int crpLength = modData.length;
		List<RunLengthEncoder.Run> segments = RunLengthEncoder.encode(modData);
		// The same factor goes to collectCandidates, where it is used for merging across angles,
		// and to the final merge here.
		float lengthFactor = 2.1f;
		List<Candidate> modCandidates = collectCandidates(segments, profile, lengthFactor, scanAngles);
		applyTransformScaled(modCandidates, sourceRegion.start, sourceRegion.end, crpLength);
		// scanRegion always passes a list, so this merge runs on every call from it; a null list
		// returns the pass's own hits unmerged.
		if (null != candidates) {
			modCandidates = SegmentMerger.merge(candidates, modCandidates, lengthFactor);
		}
		return modCandidates;
	}

	private List<Candidate> scanBinary(List<Candidate> candidates, Bounds sourceRegion, byte[] crpData, Profile profile, int[] scanAngles) {
		List<RunLengthEncoder.Run> segments = RunLengthEncoder.encode(crpData);
		float lengthFactor = 2.1f;
		List<Candidate> crpCandidates = collectCandidates(segments, profile, lengthFactor, scanAngles);
		applyTransform(crpCandidates, sourceRegion.start, sourceRegion.end); // no magnification
		if (null != candidates) {
			crpCandidates = SegmentMerger.merge(candidates, crpCandidates, lengthFactor);
		}
		return crpCandidates;
	}

	/**
	 * Replaces each candidate's start, center and end in place, using only their x positions along
	 * the line, then recomputes length as the inclusive distance. For example, start (10,0) and
	 * end (13,4) give 5 + 1 = 6.
	 */
	private static void applyTransform(List<Candidate> candidates, Point offset, Point rotation) {
		for (int idx = 0; idx < candidates.size(); idx += 1) {
			Candidate candidate = candidates.get(idx);
			Point[] spoints = Binarizer.mapPoints(offset, rotation, new int[] {
					candidate.start.getX(),
					candidate.center.getX(),
					candidate.end.getX()
			});
			candidate.start = spoints[0];
			candidate.center = spoints[1];
			candidate.end = spoints[2];
			candidate.length = (float)Geometry.pointDistance(candidate.start, candidate.end) + 1;
		}
	}

	/**
	 * Same in-place remapping as applyTransform, but through ScaledMapper with the rendered length
	 * as the scale.
	 */
	private static void applyTransformScaled(List<Candidate> candidates, Point rect, Point blockSize, int magValue) {
		for (int idx = 0; idx < candidates.size(); idx += 1) {
			Candidate candidate = candidates.get(idx);
			Point[] spoints = ScaledMapper.mapPoints(rect, blockSize, magValue, new int[] {
					candidate.start.getX(),
					candidate.center.getX(),
					candidate.end.getX()
			});
			candidate.start = spoints[0];
			candidate.center = spoints[1];
			candidate.end = spoints[2];
			candidate.length = (float)Geometry.pointDistance(candidate.start, candidate.end) + 1;
		}
	}

	/**
	 * Without singlePass, the raw runs are searched first. For each scan angle the runs are then
	 * regrouped, and the new hits are merged against everything found so far. With singlePass set
	 * and scanAngles null, the result is empty.
	 */
	private List<Candidate> collectCandidates(List<RunLengthEncoder.Run> groupedSegments, Profile profile, float magValue, int[] scanAngles) {
		List<Candidate> candidates = new ArrayList<Candidate>();
		if (!singlePass)
			candidates.addAll(profile.findCandidates(groupedSegments));
		if (null != scanAngles) {
			for (int idx = 0; idx < scanAngles.length; idx++) {
				candidates.addAll(SegmentMerger.merge(candidates, profile.findCandidates(RunLengthEncoder.group(groupedSegments, scanAngles[idx], true)), magValue));
			}
		}
		return candidates;
	}

}
