/*
 * Finds pairs of finder-pattern groups in a grayscale image. findPairs picks two downscale
 * factors. Unless quality is HIGH, it first runs a coarse pass over four line families to bound a
 * region of interest. It then scans that region along perpendicular angle pairs with two detector
 * profiles. LineScanTask turns each scan line into candidates, CandidateGrouper groups them, and
 * matchPairs pairs groups from the two perpendicular directions whose centers coincide, refining
 * each center by flood filling a binarized crop. Pairs from both scales are pooled, sorted and
 * thinned, and the shared GroupingLimit is handed to every task and validator.
 */
package com.aspose.barcode.internal.locate;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.decoder.SegmentMerger;
import com.aspose.barcode.internal.decoder.ScanRegion;
import com.aspose.barcode.internal.decoder.ScanLines;
import com.aspose.barcode.internal.decoder.Candidate;
import com.aspose.barcode.internal.decoder.CandidateGrouper;
import com.aspose.barcode.internal.decoder.Profile;
import com.aspose.barcode.internal.decoder.ScanUtils;
import com.aspose.barcode.internal.imaging.BinaryFrame;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.BoundingPoints;
import com.aspose.barcode.internal.geometry3.Bounds;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.FloodFill;
import com.aspose.barcode.internal.geometry3.ImageCropper;
import com.aspose.barcode.internal.geometry3.LineSampler;
import com.aspose.barcode.internal.geometry3.ResampledLine;
import com.aspose.barcode.internal.geometry3.RunLengths;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.util.Conversions;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.ItemPredicate;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Locates pairs of finder pattern groups found along scan lines.
 */
public class LineScanner extends ScanUtils{
	/**
	 * Passed to every LineScanTask and CandidateValidator built here; shouldAbort(true) is called
	 * on it after each matchPairs call.
	 */
	protected GroupingLimit limit;

	public LineScanner(GroupingLimit limit)
	{
		this.limit = limit;
	}

	/**
	 * Scans the image at one or two scales along several line directions and returns the detected finder pairs,
	 * sorted by their centers and with near-duplicate entries removed.
	 *
	 * @param image
	 *        Image to scan.
	 * @param XDimensionMode
	 *        Selects the scales to scan at.
	 * @param minX
	 *        Minimal X dimension, used with USE_MINIMAL_X_DIMENSION.
	 * @param quality
	 *        Scan quality; HIGH skips the coarse pre-scan that restricts the region of interest.
	 */
	public List<FinderPair> findPairs(GrayImage image, XDimensionMode XDimensionMode, float minX, BarcodeQualityMode quality) {

		// Collects pairs from every scale; it is sorted and thinned only after all scales finish.
		List<FinderPair> pairs = new ArrayList<FinderPair>();

		// Later rules override earlier ones. For example, NORMAL quality on a 1200x1500 image
		// first gives {2,3}, but USE_MINIMAL_X_DIMENSION with minX 1.5 resets it to {1,2}.
		int[] scales = new int[] { 1, 2 };
		if (quality.getValue() >= BarcodeQualityMode.NORMAL.getValue())
		{
			if (image.width > 1000 && image.height > 1000)
			{
				scales = new int[] { 2, 3 };
			}
		}
		if (XDimensionMode == XDimensionMode.LARGE)
		{
			scales = new int[] { 2, 3 };
		}
		if (XDimensionMode == XDimensionMode.USE_MINIMAL_X_DIMENSION)
		{
			if (minX <= 2)
			{
				scales = new int[] { 1, 2 };
			}
			else
			{
				scales = new int[] { 2, 3 };
			}
		}

		// Each scale is scanned independently, with its own image, region of interest and pair
		// list.
		for (int scaleId = 0; scaleId < scales.length; scaleId++)
		{
			int scale = scales[scaleId];

			GrayImage image1;
			// Scale 1 reuses the source image, so every coordinate inside this iteration is in the
			// downscaled frame.
			if (scale != 1)
			{
				image1 = ImageCropper.downscale(image, scale);
			}
			else
			{
				image1 = image;
			}

			List<FinderPair> thisScalePairs = new ArrayList<FinderPair>();

			// Both profiles are run on every set of lines; the booleans matchPairs receives are
			// true where a group came from the one built with true.
			ScanLineDetector laValue = new ScanLineDetector(false);
			ScanLineDetector ldValue = new ScanLineDetector(true);
			// Every task below gets these widths with reduced false, so on images over 1000 pixels
			// in both dimensions LineScanTask swaps them for {2,3}.
			int[] normWidth = new int[] { 1, 2, 3};

			// The default region is the whole downscaled image, which is what HIGH quality keeps.
			int minXCoord = 0;
			int minYCoord = 0;
			int maxXCoord = image1.width-1;
			int maxYCoord = image1.height-1;
			if (quality != BarcodeQualityMode.HIGH) // coarse pre-scan to restrict the region of interest
			{
				List<Bounds> regions = null;

				// Four line families over the full image, each sampled with step 1 and scanned by
				// both profiles, giving eight candidate lists.
				regions = ScanLines.horizontal(image1, new Rectangle(0, 0, image1.width, image1.height), 1);
				List<Bounds> regionsD45 = ScanLines.diagonal(image1, new Rectangle(0, 0, image1.width, image1.height), 1);

				List<Bounds> regionsD_45 = ScanLines.antiDiagonal(image1, new Rectangle(0, 0, image1.width, image1.height), 1);

				List<Bounds> regionsD45r = ScanLines.diagonalReversed(image1, new Rectangle(0, 0, image1.width, image1.height), 1);

				ScanTask scanH1 = new LineScanTask(image1, regions, laValue, 1, normWidth, false, this.limit);
				ScanTask scanH2 = new LineScanTask(image1, regions, ldValue, 1, normWidth, false, this.limit);

				ScanTask scanD45a1 = new LineScanTask(image1, regionsD45, laValue, 1, normWidth, false, this.limit);
				ScanTask scanD45a2 = new LineScanTask(image1, regionsD45, ldValue, 1, normWidth, false, this.limit);

				ScanTask scanD_45a1 = new LineScanTask(image1, regionsD_45, laValue, 1, normWidth, false, this.limit);
				ScanTask scanD_45a2 = new LineScanTask(image1, regionsD_45, ldValue, 1, normWidth, false, this.limit);

				ScanTask scanD45b1 = new LineScanTask(image1, regionsD45r, laValue, 1, normWidth, false, this.limit);
				ScanTask scanD45b2 = new LineScanTask(image1, regionsD45r, ldValue, 1, normWidth, false, this.limit);

				List<Candidate> outH1 = scanH1.scan();
				List<Candidate> outH2 = scanH2.scan();

				List<Candidate> outD45_1 = scanD45a1.scan();
				List<Candidate> outD45_2 = scanD45a2.scan();

				List<Candidate> outD_45_1 = scanD_45a1.scan();
				List<Candidate> outD_45_2 = scanD_45a2.scan();

				List<Candidate> outD45r_1 = scanD45b1.scan();
				List<Candidate> outD45r_2 = scanD45b2.scan();

				// The pre-scan validator accepts the full circle of angles and skips the
				// orientation check, unlike the default ScanDefaults used by the angle scan.
				ScanDefaults opts = new ScanDefaults();
				opts.angleRange = (float) (Math.PI * 2);
				opts.checkOrientation = false;

				List<Candidate> candidates = new ArrayList<Candidate>();
				candidates.addAll(outH1);
				candidates.addAll(outH2);
				candidates.addAll(outD45_1);
				candidates.addAll(outD45_2);
				candidates.addAll(outD_45_1);
				candidates.addAll(outD_45_2);
				candidates.addAll(outD45r_1);
				candidates.addAll(outD45r_2);

				// Candidates from all eight scans are pooled before grouping, so the box below
				// spans every group regardless of direction or profile.
				List<ScanRegion> cx = CandidateGrouper.group(candidates, new CandidateValidator(limit, opts), image1, true, true);

				// calc coordinates of crop
				List<Point> ptList = new ArrayList<Point>();
				// Both endpoints of every grouped segment feed the bounding box.
				for (int j = 0; j < cx.size(); j++)
				{
					for (int k = 0; k < cx.get(j).segments.size(); k++)
					{
						ptList.add(cx.get(j).segments.get(k).from.copy());
						ptList.add(cx.get(j).segments.get(k).to.copy());
					}
				}

				// With no grouped segment the whole scale is skipped: no angle scan runs and this
				// scale adds no pairs.
				if (ptList.size() == 0)
				{
					continue;
				}

				// Margin added on every side before clamping. A 400x600 image gives
				// (600+400)/20+10 = 60 pixels.
				int additionOffset = (image1.height + image1.width) / 20 + 10;
				BoundingPoints box = new BoundingPoints(ptList);
				minXCoord = box.left.getX() - additionOffset;
				maxXCoord = box.right.getX() + additionOffset;
				minYCoord = box.top.getY() - additionOffset;
				maxYCoord = box.bottom.getY() + additionOffset;

				if (minXCoord < 0)
					minXCoord = 0;
				if (minYCoord < 0)
					minYCoord = 0;
				if (maxXCoord > image1.width - 1)
					maxXCoord = image1.width - 1;
				if (maxYCoord > image1.height - 1)
					maxYCoord = image1.height - 1;
			}

			// fromLTRB then normalized keeps the rectangle's width and height non-negative.
			Rectangle ROI1 = Rectangle.fromLTRB(minXCoord, minYCoord, maxXCoord, maxYCoord);
			ROI1 = ROI1.normalized();

			// One validator with default settings is shared by all four groupings of every angle.
			CandidateValidator validator = new CandidateValidator(limit, new ScanDefaults());

			if (quality == BarcodeQualityMode.HIGH)
			{
				int highQualityAngles = 3;
			}
			// LOW quality uses 6 angles, every other mode uses 4. Steps of 90/n degrees give 0,
			// 22.5, 45 and 67.5 degrees, or 0 to 75 in steps of 15.
			int anglesNum = (quality == BarcodeQualityMode.LOW) ? 6 : 4;

			double[] angles = new double[anglesNum];

			double angleStep = 90.0 / anglesNum;
			for (int i = 0; i < anglesNum; i++)
			{
				// Degrees to radians, since ScanLines.atAngle is given angle plus Math.PI / 2
				// below.
				angles[i] = Math.PI * (i * angleStep) / 180.0;
			}

			for (int angleId = 0; angleId < angles.length; angleId++)
			{
				List<Bounds> regions = null;

				double angle = angles[angleId];
				regions = ScanLines.atAngle(image1, ROI1, angle, 1);
				// Each angle is paired with its perpendicular, so the two sets together cover
				// directions from 0 up to 180 degrees.
				List<Bounds> regionsA2 = ScanLines.atAngle(image1, ROI1, angle + Math.PI / 2, 1);

				// Two profiles times two perpendicular line sets; each task's candidates are
				// grouped on their own.
				ScanTask scanA1 = new LineScanTask(image1, regions, laValue, 1, normWidth, false, this.limit);
				ScanTask scanB1 = new LineScanTask(image1, regions, ldValue, 1, normWidth, false, this.limit);
				ScanTask scanA2 = new LineScanTask(image1, regionsA2, laValue, 1, normWidth, false, this.limit);
				ScanTask scanB2 = new LineScanTask(image1, regionsA2, ldValue, 1, normWidth, false, this.limit);

				List<Candidate> cand1 = scanA1.scan();
				List<Candidate> cand2 = scanB1.scan();
				List<Candidate> cand3 = scanA2.scan();
				List<Candidate> cand4 = scanB2.scan();

				// Wrapped in ElementList because matchPairs nulls out rejected groups and removes
				// them in place.
				ElementList<ScanRegion> res1 = new ElementList<ScanRegion>(
						CandidateGrouper.group(cand1, validator, image1, true, true));
				ElementList<ScanRegion> res2 = new ElementList<ScanRegion>(
						CandidateGrouper.group(cand2, validator, image1, true, true));
				ElementList<ScanRegion> res3 = new ElementList<ScanRegion>(
						CandidateGrouper.group(cand3, validator, image1, true, true));
				ElementList<ScanRegion> res4 = new ElementList<ScanRegion>(
						CandidateGrouper.group(cand4, validator, image1, true, true));

				// all four combinations of the two directions
				ElementList<ScanRegion>[] ea = new ElementList[] { res1, res2 };

				ElementList<ScanRegion>[] eb = new ElementList[] { res3, res4 };
				// leftId picks the profile on the first direction and rightId the profile on the
				// perpendicular one. All four combinations are matched, so a pattern whose two
				// sides respond to different profiles is still found.
				for (int leftId = 0; leftId < 2; leftId++)
				{
					for (int rightId = 0; rightId < 2; rightId++)
					{
						List<FinderPair> pairs2 = matchPairs(image1, leftId != 0, rightId != 0, ea[leftId], eb[rightId]);
						limit.shouldAbort(true);

						thisScalePairs.addAll(pairs2);
					}
				}
			}

			// Each pair is handed this iteration's factor before pooling, because the dedup below
			// measures distances against the source image size.
			for (int i = 0; i < thisScalePairs.size(); i++)
			{
				thisScalePairs.get(i).scale(scale);
			}

			pairs.addAll(thisScalePairs);
		}

		// Sorts by center x, then y, then the two inversion flags, so near-duplicates tend to sit
		// next to each other.
		pairs.sort(this::comparePairs);

		// remove almost duplicate entries.
		float diagRatio = 0.03f;
		int diagFraction = 10;

		// Tolerance is 3% of the mean side, at least 10. For 800x600 it is 0.03*1400/2 = 21; for
		// 200x200 it would be 6, raised to 10.
		int diag = (int) ((diagRatio * (image.width + image.height)) / 2.0f);
		diag = MathUtils.max(diag, diagFraction);

		// Only neighbours in sort order are compared. The i-- after a removal keeps the survivor
		// and checks it against the next entry, so a run of close pairs collapses to its first.
		// Close pairs split by one with different flags both survive.
		for (int i = 0; i < pairs.size() - 1; i++)
		{
			if (MathUtils.abs(pairs.get(i).center.getX() - pairs.get(i + 1).center.getX()) <= diag &&
					MathUtils.abs(pairs.get(i).center.getY() - pairs.get(i + 1).center.getY()) <= diag &&
					pairs.get(i).leftInverted == pairs.get(i+1).leftInverted &&
					pairs.get(i).rightInverted == pairs.get(i+1).rightInverted
			)
			{
				pairs.remove(i + 1);
				i--;
				continue;
			}
		}

		return pairs;
	}

	/**
	 * Lexicographic order on center x, center y, leftInverted, then rightInverted; 0 only when all
	 * four match.
	 */
	private int comparePairs(FinderPair f1, FinderPair f2)
	{
		if (f1.center.getX() > f2.center.getX())
			return 1;
		if (f1.center.getX() < f2.center.getX())
			return -1;
		if (f1.center.getY() > f2.center.getY())
			return 1;
		if (f1.center.getY() < f2.center.getY())
			return -1;
		if (Conversions.toInt(f1.leftInverted) > Conversions.toInt(f2.leftInverted))
			return 1;
		if (Conversions.toInt(f1.leftInverted) < Conversions.toInt(f2.leftInverted))
			return -1;
		if (Conversions.toInt(f1.rightInverted) > Conversions.toInt(f2.rightInverted))
			return 1;
		if (Conversions.toInt(f1.rightInverted) < Conversions.toInt(f2.rightInverted))
			return -1;
		return 0;
	}

	/**
	 * Matches groups of the two scan directions into finder pairs and refines the centers of the matched pairs.
	 */
	private List<FinderPair> matchPairs(
			GrayImage image,
			boolean laLeft,
			boolean laRight,
			ElementList<ScanRegion> groupsLeft,
			ElementList<ScanRegion> groupsRight)
	{
		// Pairs that pass matching and the flood-fill check.
		List<FinderPair> finderCan = new ArrayList<FinderPair>();
		// A group whose segment centers spread less than 0.2 times its pattern size is dropped. A
		// pattern size of 30 needs a spread of at least 6 pixels.
		double finderPerformance = 0.2;
		for (int i = 0; i < groupsLeft.size(); i++)
		{
			ScanRegion cnd = groupsLeft.get(i);
			// Sums are integers, so the center below is the truncated mean of the segment centers.
			int mx = 0, my = 0, minY = Integer.MAX_VALUE, maxYf = 0, minXf = Integer.MAX_VALUE, maxXf = 0;
			for (int j = 0; j < cnd.segments.size(); j++)
			{
				mx += cnd.segments.get(j).center.getX();
				my += cnd.segments.get(j).center.getY();
				minY = MathUtils.min(cnd.segments.get(j).center.getY(), minY);
				maxYf = MathUtils.max(cnd.segments.get(j).center.getY(), maxYf);
				minXf = MathUtils.min(cnd.segments.get(j).center.getX(), minXf);
				maxXf = MathUtils.max(cnd.segments.get(j).center.getX(), maxXf);
			}
			double distance = MathUtils.sqrt((maxYf - minY) * (maxYf - minY)
					+ (maxXf - minXf) * (maxXf - minXf));
			if (distance < cnd.patternSize * finderPerformance)
			{
				// Set to null rather than removed so the index loop stays valid; the nulls are
				// purged after both loops.
				groupsLeft.set(i, null);
				continue;
			}
			cnd.center = new Point(mx / cnd.segments.size(), my / cnd.segments.size());
		}
		// Same spread filter and center computation for the perpendicular direction's groups.
		for (int i = 0; i < groupsRight.size(); i++)
		{
			ScanRegion cnd = groupsRight.get(i);
			int mx = 0, my = 0, minY = Integer.MAX_VALUE, maxYf = 0, minXf = Integer.MAX_VALUE, maxXf = 0;
			for (int j = 0; j < cnd.segments.size(); j++)
			{
				mx += cnd.segments.get(j).center.getX();
				my += cnd.segments.get(j).center.getY();
				minY = MathUtils.min(cnd.segments.get(j).center.getY(), minY);
				maxYf = MathUtils.max(cnd.segments.get(j).center.getY(), maxYf);
				minXf = MathUtils.min(cnd.segments.get(j).center.getX(), minXf);
				maxXf = MathUtils.max(cnd.segments.get(j).center.getX(), maxXf);
			}
			double distance = MathUtils.sqrt((maxYf - minY) * (maxYf - minY)
					+ (maxXf - minXf) * (maxXf - minXf));
			if (distance < cnd.patternSize * finderPerformance)
			{
				groupsRight.set(i, null);
				continue;
			}
			cnd.center = new Point(mx / cnd.segments.size(), my / cnd.segments.size());
		}

		List<FinderPair> candDetect = new ArrayList<FinderPair>();

		groupsLeft.removeWhere(new ItemPredicate<ScanRegion>()
		{
			@Override
			public boolean test(ScanRegion element)
			{
				return element == null;
			}
		});

		groupsRight.removeWhere(new ItemPredicate<ScanRegion>()
		{
			@Override
			public boolean test(ScanRegion element)
			{
				return element == null;
			}
		});

		// The box starts inverted so the first segment sets it. It grows over the segments of
		// every group that ends up in a matched pair.
		int minLX = image.width - 1, minLY = image.height - 1, maxLX = 0, maxLY = 0;

		for (int i = 0; i < groupsLeft.size(); i++)
		{
			for (int j = 0; j < groupsRight.size(); j++)
			{
				// we need to calculate key information about image bound size to make appropriate crop.
				double dist = Geometry.distance(groupsLeft.get(i).center, groupsRight.get(j).center);

				double bound = 0.35;

				// Centers must be within 0.35 of the mean pattern size. Sizes 20 and 24 allow a
				// distance of 22*0.35 = 7.7.
				if (dist > (groupsLeft.get(i).patternSize + groupsRight.get(j).patternSize) / 2.0f * bound)
					continue;

				// check size ratio
				if (groupsLeft.get(i).patternSize / groupsRight.get(j).patternSize < 0.65)
					continue;
				if (groupsLeft.get(i).patternSize / groupsRight.get(j).patternSize > 1.5384615384615383)
					continue;

				// The box is extended only for pairs that passed the distance and size checks.
				FinderPair fd = new FinderPair(groupsLeft.get(i), groupsRight.get(j), laLeft, laRight);

				for (int k = 0; k < groupsLeft.get(i).segments.size(); k++)
				{
					minLX = MathUtils.min(
									MathUtils.min(minLX, groupsLeft.get(i).segments.get(k).from.getX()),
									groupsLeft.get(i).segments.get(k).to.getX());
					minLY = MathUtils.min(
									MathUtils.min(minLY, groupsLeft.get(i).segments.get(k).from.getY()),
									groupsLeft.get(i).segments.get(k).to.getY());
					maxLX = MathUtils.max(
									MathUtils.max(maxLX, groupsLeft.get(i).segments.get(k).from.getX()),
									groupsLeft.get(i).segments.get(k).to.getX());
					maxLY = MathUtils.max(
									MathUtils.max(maxLY, groupsLeft.get(i).segments.get(k).from.getY()),
									groupsLeft.get(i).segments.get(k).to.getY());
				}
				for (int k = 0; k < groupsRight.get(j).segments.size(); k++)
				{
					minLX = MathUtils.min(
									MathUtils.min(minLX, groupsRight.get(j).segments.get(k).from.getX()),
									groupsRight.get(j).segments.get(k).to.getX());
					minLY = MathUtils.min(
									MathUtils.min(minLY, groupsRight.get(j).segments.get(k).from.getY()),
									groupsRight.get(j).segments.get(k).to.getY());
					maxLX = MathUtils.max(
									MathUtils.max(maxLX, groupsRight.get(j).segments.get(k).from.getX()),
									groupsRight.get(j).segments.get(k).to.getX());
					maxLY = MathUtils.max(
									MathUtils.max(maxLY, groupsRight.get(j).segments.get(k).from.getY()),
									groupsRight.get(j).segments.get(k).to.getY());
				}
				candDetect.add(fd);
			}
		}

		// With no matched pair nothing is cropped and an empty list is returned.
		if (candDetect.size() > 0)
		{
			// region of interest around all matched pairs
			double drift = 0.1;
			int w = maxLX - minLX;
			int h = maxLY - minLY;
			int maxX = maxLX + (int) (w * drift);
			int minX = minLX - (int) (w * drift);
			int maxY = maxLY + (int) (h * drift);
			int minY = minLY - (int) (h * drift);
			if (minX < 0)
				minX = 0;
			if (minY < 0)
				minY = 0;
			if (maxX > image.width - 1)
				maxX = image.width - 1;
			if (maxY > image.height - 1)
				maxY = image.height - 1;
			Rectangle ROI = new Rectangle(minX, minY, maxX - minX, maxY - minY);
			// One binarized crop serves every candidate pair, so seeds must be shifted into crop
			// coordinates.
			GrayImage mask = Binarizer.binarize(
					ImageCropper.crop(image, ROI));

			for (int i = 0; i < candDetect.size(); i++)
			{
				FinderPair pair = candDetect.get(i);
				try
				{
					// The middle segment's center of each group is the flood seed; the copies keep
					// the groups' own points unchanged by the offset.
					Point p1 = pair.left.segments.get(pair.left.segments.size() / 2).center.copy();
					Point p2 = pair.right.segments.get(pair.right.segments.size() / 2).center.copy();
					p1.offset(-minX, -minY);
					p2.offset(-minX, -minY);

					List<Point> pl1 = LineScanner
							.floodRegion(p1, mask);
					List<Point> pl2 = LineScanner
							.floodRegion(p2, mask);

					// The centroid of each filled region is its refined pattern center in crop
					// coordinates.
					Point pc1 = LineScanner.averagePoint(pl1);
					Point pc2 = LineScanner.averagePoint(pl2);

					double dist = Geometry.distance(pc1, pc2);
					double maxdev = 0.05;
					float midSZ = (pair.left.patternSize + pair.right.patternSize) / 2.0f;

					// If the two regions' centroids differ by more than 5% of the mean pattern
					// size, the pair is discarded. At size 40 the limit is 2 pixels; continue
					// skips the add below.
					if (dist > maxdev * midSZ)
					{
						pair = null;
						continue;
					}

					// rough check, if square.
					int size = pl1.size();
					double normSize = midSZ * 3.0 / 7.0;
					normSize *= normSize;
					List<Point> pl = pl1;
					int x1 = Integer.MAX_VALUE, x2 = 0, y1 = Integer.MAX_VALUE, y2 = 0;
					for (int j = 0; j < pl.size(); j++)
					{
						x1 = MathUtils.min(pl.get(j).getX(), x1);
						x2 = MathUtils.max(pl.get(j).getX(), x2);
						y1 = MathUtils.min(pl.get(j).getY(), y1);
						y2 = MathUtils.max(pl.get(j).getY(), y2);
					}
					double x = x2 - x1;
					double y = y2 - y1;
					// A pair failing this test is still kept, with the center it already had.
					if (size <= normSize * 1.5 && size >= normSize * 0.3 && x != 0 && y != 0
							&& x / y >= 0.65 && y / x >= 0.65)
					{
						// Midpoint of the two centroids, rounded, then shifted back by the crop
						// origin into the scanned image's frame.
						pair.center = Geometry.round(Geometry.midpoint(pc1, pc2));
						// return center to image-offset value
						pair.center.offset(minX, minY);
					}
				}
				catch (RuntimeException e)
				{
					// the pair is kept with its previous center
				}

				if (pair != null)
				{
					finderCan.add(pair);
				}
			}
		}

		return finderCan;
	}

	/**
	 * Returns the points reached by flood filling from start, sorted by x then y with duplicates
	 * removed. image.data must hold at least width*height bytes, as the loop below indexes it by
	 * the frame's length.
	 */
	public static List<Point> floodRegion(Point start, GrayImage image)
	{
		// mark black pixels of the image as background in the mask
		BinaryFrame bwFrame = new BinaryFrame(image.width, image.height, (byte)0xFF);
		byte[] bmpData = image.data;
		byte[] bwData = bwFrame.getData();

		// Only pixels exactly equal to 0 are cleared in the frame; every other pixel keeps 0xFF.
		byte color = 0;
		for (int i = 0; i < bwData.length; i++)
		{
			int val = ((int) bmpData[i] & 0xFF);
			if (val == color)
				bwData[i] = (byte) 0;
		}

		List<Point> points = new ArrayList<Point>();
		List<Point> seed = new ArrayList<Point>();
		seed.add(start.copy());
		// Seeds the fill with a copy of start; the fill value 1, flag true and cap of 1000000 are
		// passed as given, and points receives the result sorted below.
		FloodFill.fill(bwFrame, seed, (byte)1, true, points, 1000000);

		// Orders points by x, then y, so equal points become adjacent for the one-pass duplicate
		// removal that follows.
		points.sort(new Comparator()
		{
			public int comparePoints(Point pt1, Point pt2)
			{
				if (pt1.getX() > pt2.getX())
					return 1;
				if (pt1.getX() < pt2.getX())
					return -1;
				if (pt1.getX() == pt2.getX())
				{
					if (pt1.getY() > pt2.getY())
						return 1;
					if (pt1.getY() < pt2.getY())
						return -1;
				}
				return 0;
			}

			@Override
			public int compare(Object pt1, Object pt2)
			{
				return comparePoints((Point) pt1, (Point) pt2);
			}
		});

		// i-- rechecks the same index after a removal, so a run of three or more equal points
		// collapses to one.
		for (int i = 0; i < points.size() - 1; i++)
		{
			if (Point.areEqual(points.get(i), points.get(i + 1)))
			{
				points.remove(i + 1);
				i--;
			}
		}
		return points;
	}

	// Average of the points, rounded to the nearest integer coordinates.
	public static Point averagePoint(List<Point> points)
	{
		// Adding 0.5 before truncation rounds non-negative means to nearest. An empty list yields
		// NaN, and casting NaN to int gives 0, so the result is (0,0).
		double mx = 0, my = 0;

		for (int i = 0; i < points.size(); i++)
		{
			Point p = points.get(i).copy();
			mx += p.getX();
			my += p.getY();
		}
		mx = mx / points.size();
		my = my / points.size();
		return new Point((int) (mx + 0.5), (int) (my + 0.5));
	}

	/**
	 * Scans each region's line as a strip twice, once on its raw bytes and once on a rendered
	 * version. It detects profile matches in the run lengths and maps the hits back to image
	 * coordinates.
	 */
	static class LineScanTask extends ScanTask
	{

		/**
		 * Becomes false only when the constructor gets reduced false on an image over 1000 pixels
		 * in both dimensions, which also swaps widths to {2,3}. Otherwise it stays true even if
		 * false was passed, so detectPairs also runs the profile on raw runs.
		 */
		private boolean reduced = true;

		public LineScanTask(
				GrayImage source,
				List<Bounds> regions,
				Profile profile, int strategy,
				int[] widths, boolean reduced,
				GroupingLimit limit)
		{
			super(source, regions, profile, strategy, widths, limit);

			if (!reduced)
			{
				if (source.height > 1000 && source.width > 1000)
				{
					this.widths = new int[] { 2, 3 };
					this.reduced = false;
				}
			}
		}

		@Override
		protected List<Candidate> scanRegion(Profile profile, Bounds region)
		{
			// Samples the pixels along the line from region.start to region.end into a strip; run
			// positions found in it are offsets along this line.
			GrayImage crop = LineSampler.extract(source, region.start, region.end, (byte)-1);

			byte[] min_gray = ScanUtils.toBytes(crop);

			byte[] modulize = ScanUtils.renderDefault(crop);

			List<Candidate> minp = new ArrayList<Candidate>();

			// scanDirect merges into the still-empty list; scanScaled then sees the direct results
			// in minp, since they were already added.
			minp.addAll(scanDirect(minp, region, min_gray, profile, this.widths, reduced));
			minp.addAll(scanScaled(minp, region, modulize, profile, this.widths, reduced));

			return minp;
		}

		private static List<Candidate> scanScaled(List<Candidate> target,
				Bounds region, byte[] data, Profile profile, int[] widths, boolean reduced)
		{
			// The rendered bytes are remapped with ResampledLine using data.length as the sample
			// count, whereas the raw bytes use LineSampler.project.
			List<RunLengths.Run> defaultR = RunLengths.fromBytes(data);
			float epsilon = 2.1f;
			List<Candidate> found = LineScanTask.detectPairs(defaultR, profile, epsilon, widths, reduced);

			LineScanTask.remapScaled(found, region.start, region.end, data.length);

			if (null != target) found = SegmentMerger.merge(target, found, epsilon);

			return found;
		}

		private static void remapScaled(List<Candidate> search, Point startPoint, Point endpoint, int coef)
		{
			for (int x = 0; x < search.size(); x++)
			{
				Candidate pair = search.get(x);

				// Maps the candidate's first and last run offsets along the line to image points.
				Point[] point = ResampledLine.project(startPoint, endpoint, coef, new int[] { pair.from.getX(), pair.to.getX() });

				EdgePattern original = Iterators.asType(pair, EdgePattern.class);
				if (original != null)
				{
					// The fractions must be taken before from and to are overwritten, keeping
					// startPoint and endPoint at the same relative place. Example: from 10, to 30,
					// start 15 gives a1 = 0.25; new ends (100,50) and (140,90) put start at
					// (110,60).
					double a1 = (double) (original.startPoint.getX() - original.from.getX()) / (double) (original.to.getX() - original.from.getX());
					double a2 = (double) (original.endPoint.getX() - original.from.getX()) / (double) (original.to.getX() - original.from.getX());

					original.startPoint.setX((int)(point[0].getX() + (point[1].getX() - point[0].getX()) * a1));
					original.startPoint.setY((int)(point[0].getY() + (point[1].getY() - point[0].getY()) * a1));
					original.endPoint.setX((int)(point[0].getX() + (point[1].getX() - point[0].getX()) * a2));
					original.endPoint.setY((int)(point[0].getY() + (point[1].getY() - point[0].getY()) * a2));

					original.from = point[0];
					original.to = point[1];
					original.center = new Point((original.startPoint.getX() + original.endPoint.getX()) / 2, (original.startPoint.getY() + original.endPoint.getY()) / 2);
					// The plus one counts both end pixels in the length.
					original.length = (float) Geometry.distance(original.from, original.to) + 1.0f;
				}
				else
				{
					pair.from = point[0];
					pair.to = point[1];
					// Other candidates only get new endpoints, after which updateGeometry
					// recomputes their derived values.
					LineScanner.updateGeometry(pair);
				}
			}
		}

		/**
		 * Same remapping as remapScaled, but projects offsets on the raw strip without a sample
		 * count.
		 */
		private static void remapDirect(List<Candidate> pairs, Point startPoint, Point endpoint)
		{
			for (int x = 0; x < pairs.size(); x++)
			{
				Candidate pair = pairs.get(x);

				Point[] point = LineSampler.project(startPoint, endpoint, new int[]{pair.from.getX(), pair.to.getX()});

				EdgePattern original = Iterators.asType(pair, EdgePattern.class);
				if (original != null)
				{
					double a1 = (double) (original.startPoint.getX() - original.from.getX()) / (double) (original.to.getX() - original.from.getX());
					double a2 = (double) (original.endPoint.getX() - original.from.getX()) / (double) (original.to.getX() - original.from.getX());

					original.startPoint.setX((int)(point[0].getX() + (point[1].getX() - point[0].getX()) * a1));
					original.startPoint.setY((int)(point[0].getY() + (point[1].getY() - point[0].getY()) * a1));
					original.endPoint.setX((int)(point[0].getX() + (point[1].getX() - point[0].getX()) * a2));
					original.endPoint.setY((int)(point[0].getY() + (point[1].getY() - point[0].getY()) * a2));

					original.from = point[0];
					original.to = point[1];
					original.center = new Point((original.startPoint.getX() + original.endPoint.getX()) / 2, (original.startPoint.getY() + original.endPoint.getY()) / 2);
					original.length = (float) Geometry.distance(original.from, original.to) + 1.0f;
				}
				else
				{
					pair.from = point[0];
					pair.to = point[1];
					LineScanner.updateGeometry(pair);
				}
			}
		}

		/**
		 * Detects on the raw strip bytes, remaps to image points, then merges with target using
		 * the same epsilon.
		 */
		private static List<Candidate> scanDirect(List<Candidate> target, Bounds region, byte[] data, Profile profile, int[] widths, boolean reduced)
		{
			List<RunLengths.Run> defaultR = RunLengths.fromBytes(data);
			float epsilon = 2.1f;
			List<Candidate> found = detectPairs(defaultR, profile, epsilon, widths, reduced);

			LineScanTask.remapDirect(found, region.start, region.end);

			if (null != target) found = SegmentMerger.merge(target, found, epsilon);

			return found;
		}

		/**
		 * Runs the profile once on raw runs when reduced is true, then once per width on runs
		 * normalized to that width, merging each pass into found. A small image gets raw plus
		 * widths 1, 2 and 3 (four passes); a large one only widths 2 and 3.
		 */
		private static List<Candidate> detectPairs(List<RunLengths.Run> runs, Profile profile,
				float epsilon, int[] widths, boolean reduced)
		{
			List<Candidate> found = new ArrayList<Candidate>();

			if (reduced)
			{
				found.addAll(profile.detect(runs));
			}

			// With null widths only the raw pass can run, and only if reduced is true; otherwise
			// the result is empty.
			if (null != widths)
			{
				for (int s = 0; s < widths.length; s++)
				{
					List<RunLengths.Run> runs2 = RunLengths.normalize(runs, widths[s], true);

					List<Candidate> pairs = profile.detect(runs2);
					found.addAll(SegmentMerger.merge(found, pairs,
							epsilon));
				}
			}

			return found;
		}
	}
}
