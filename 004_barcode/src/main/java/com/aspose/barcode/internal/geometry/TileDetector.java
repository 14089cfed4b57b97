/*
 * Finds candidate barcode regions in a byte bitmap by scoring tiles for the direction of their
 * features. The constructor runs the whole pipeline once: it validates the profile, optionally
 * median-filters the bitmap, builds per-direction score maps for each listed window size and
 * resamples them to the first window's grid, then groups cells into clusters per direction. The
 * clusters are built in parallel, or one direction at a time when a listener is given, then
 * filtered and merged by orientation. Each surviving cluster becomes a Segment holding a clipped
 * rectangle and an angle. getSegments and detect return the stored results; cancellation is
 * checked between stages.
 */
package com.aspose.barcode.internal.geometry;

import com.aspose.barcode.internal.recognition3.DecodeProfile;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.v1.ClassifierTables;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.IntRect;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.collections.TypedList;
import com.aspose.barcode.internal.interpolation.BasisCache;
import com.aspose.barcode.internal.interpolation.RecursiveInterpolator;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.pattern.Direction;
import com.aspose.barcode.internal.pattern.DirectionGrid;
import com.aspose.barcode.internal.pattern.DirectionHelper;
import com.aspose.barcode.internal.pattern.Segment;
import com.aspose.barcode.internal.pattern.SegmentSource;
import com.aspose.barcode.internal.threshold.BitmapUtils;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.MedianFilter;

public class TileDetector implements SegmentSource {

	public ObjectList<Segment> results;

	public TileDetector(ByteBitmap bitmap, DecodeProfile profile, AbortCheck abort) {
		this(bitmap, profile, abort, null);
	}

	public TileDetector(ByteBitmap bitmap, DecodeProfile profile, AbortCheck abort, TileListener debug) {
		validate(profile);
		// Mode is the median window size; 0 skips filtering, and validate has already limited it
		// to 0..10.
		if (profile.getMode() > 0) {
			bitmap = MedianFilter.median(bitmap, profile.getMode(), abort);
		}
		// The first listed window is the target grid: every map is resampled to it, and it picks
		// the direction grid.
		int code = profile.getCodes().get(0);
		// One-element out parameter that buildDirectionMaps sets to the target grid's row width.
		int[] stride = new int[1];
		stride[0] = 0;
		DirectionMaps maps = buildDirectionMaps(bitmap, profile, code, abort, stride);
		int mapWidth = stride[0];
		abort.shouldAbort(true);
		ObjectList<PointCluster> tiles;
		if (debug == null) {
			tiles = buildTiles(maps, profile, code, mapWidth, abort);
		} else {
			tiles = collectTiles(maps, profile, code, mapWidth, abort, debug);
		}
		tiles = ProfileDetector.mergeByOrientation(ProfileDetector.filterClusters(tiles, profile.getSpaceRatio()));
		abort.shouldAbort(true);
		IntRect page = new IntRect(0, 0, bitmap.width, bitmap.height);
		// Passing the bitmap width makes each cluster's scale ceil(width / columns) pixels per
		// cell.
		results = computeCandidates(tiles, bitmap.width, maps.getFilter(), code, page);
	}

	@Override
	public ObjectList<Segment> getSegments() {
		return results;
	}

	public ObjectList<Segment> detect() {
		return results;
	}

	public final void setResults(ObjectList<Segment> value) {
		results = value;
	}

	/** 
	 Проверка входных параметров.
	*/
	public final void validate(DecodeProfile profile) {
		// An empty list is rejected first because the constructor reads its first entry.
		if (profile.getCodes().size() == 0) {
			throw new ArgumentException("SvmTileSizes can not be empty.");
		}

		ObjectList<Integer> allowCodes = new ObjectList<Integer>();
		allowCodes.addItem(10);
		allowCodes.addItem(15);
		allowCodes.addItem(20);
		allowCodes.addItem(25);
		allowCodes.addItem(30);
		for (Integer code : profile.getCodes()) {
			if (!allowCodes.containsItem(code)) {
				throw new ArgumentException("Wrong window size. Allowed sizes are 10, 15, 20, 25, 30.");
			}
		}
		if (profile.getMode() < 0 || profile.getMode() > 10) {
			throw new ArgumentException("Median filter window size must be between [0, 10]");
		}
		if (profile.getSpaceRatio() < 0.05f || profile.getSpaceRatio() > 0.90f) {
			throw new ArgumentException("Region likelihood threshold must be between [0.05, 0.9]");
		}
		if (profile.getBarRatio() < 0.5f || profile.getBarRatio() > 0.9f) {
			throw new ArgumentException("Similarity coefficient must be between [0.5, 0.9]");
		}
	}

	public final ObjectList<PointCluster> collectTiles(DirectionMaps maps, DecodeProfile profile, int code, int mapWidth,
			AbortCheck abort, TileListener debug) {
		// Runs the directions one after another as 0, 1, 2, 3; inverted profiles get only
		// horizontal and vertical, since their diagonal maps are null.
		ObjectList<PointCluster> result = new ObjectList<PointCluster>();
		ProfileDetector compute = new ProfileDetector(profile.getBarRatio(), profile.getSpaceRatio());
		result.addRange(compute.detect(maps.getHorizontal(), code, mapWidth, 0, abort, debug));
		result.addRange(compute.detect(maps.getVertical(), code, mapWidth, 1, abort, debug));
		if (!profile.isInverted()) {
			result.addRange(compute.detect(maps.getDiagonal(), code, mapWidth, 2, abort, debug));
			result.addRange(compute.detect(maps.getAntiDiagonal(), code, mapWidth, 3, abort, debug));
		}
		return result;
	}

	public final ObjectList<PointCluster> buildTiles(DirectionMaps maps, DecodeProfile profile, int code, int mapWidth,
			AbortCheck abort) {
		// The pending list holds direction indices, and the executor is asked for one run per
		// entry; inverted profiles queue only 0 and 1 because their diagonal maps are null.
		ProfileTask job = new ProfileTask();
		job.setProfile(profile);
		job.setMaps(maps);
		job.setIndex(code);
		job.setWidth(mapWidth);
		job.setAbortCheck(abort);
		job.setResults(new ObjectList<PointCluster>());
		job.setPending(new TypedList<Integer>());
		job.getPending().append(0);
		job.getPending().append(1);
		if (!profile.isInverted()) {
			job.getPending().append(3);
			job.getPending().append(2);
		}
		ParallelExecutor.DEFAULT.execute(job.getPending().size(), job);
		return job.getResults();
	}

	public final ObjectList<Segment> computeCandidates(ObjectList<PointCluster> tilesByDirection, int mapWidth,
			DirectionGrid filter, int windowSize, IntRect page) {
		ObjectList<Segment> candidates = new ObjectList<Segment>();
		for (PointCluster tile : tilesByDirection) {
			// Find most probable direction.
			float[] energies = sampleTileEnergies(tile, filter);
			// Ties keep the lower index, and if no energy is above zero, direction 0 is chosen.
			int dir = 0;
			float energy = 0.0f;
			for (int i = 0; i < energies.length; ++i) {
				if (energy < energies[i]) {
					dir = i;
					energy = energies[i];
				}
			}
			int rows = tile.getPoints().size();
			float angle = computeTileAngle(energies, dir);
			IntRect bounds = tile.getScaledBounds(mapWidth);
			// Pads by twice the window size and then clips to the page so the segment stays inside
			// the bitmap.
			bounds.inflateBy(2 * windowSize, 2 * windowSize);
			IntRect clipped = IntRect.intersection(bounds, page);
			mergeCandidate(candidates, new Segment(clipped, angle));
		}
		return candidates;
	}

	public final void mergeCandidate(ObjectList<Segment> candidates, Segment region) {
		// A region joins an existing candidate only if their angles differ by at most 1.0 and the
		// overlap exceeds half their union, since the test reads overlap > union - overlap; two
		// 10x10 boxes overlapping 70 merge (70 > 60), overlapping 60 do not (60 > 80 fails).
		int area2 = region.area.getHeight() * region.area.getWidth();
		for (Segment candidate : candidates) {
			if (MathUtil.abs(candidate.weight - region.weight) > 1.0f) {
				continue;
			}
			IntRect intersect = IntRect.intersection(candidate.area, region.area);
			if (intersect.isEmpty()) {
				continue;
			}
			int area1 = candidate.area.getHeight() * candidate.area.getWidth();
			int areaInt = intersect.getHeight() * intersect.getWidth();
			if (areaInt > area1 + area2 - areaInt * 2) {
				// The first match absorbs the region, covering both rectangles with the mean
				// angle, and no further candidates are checked.
				candidate.area = GeometryUtil.unionRects(candidate.area, region.area);
				candidate.weight = (candidate.weight + region.weight) / 2.0f;
				return;
			}
		}
		candidates.addItem(region);
	}

	public final float[] sampleTileEnergies(PointCluster tile, DirectionGrid filter) {
		// The cluster must use the same grid as the direction grid, else ArgumentException.
		if (tile.getRows() != filter.getChannels()) {
			throw new ArgumentException("Wrong tile size");
		}
		float[] energies = new float[4];
		for (TileCell cell : tile.getPoints()) {
			// Start and length are the cell x and y; energies go 0 horizontal, 1 at 45 degrees, 2
			// vertical, 3 at 135 degrees, which is not the numbering of
			// DirectionMaps.getDirection, and computeTileAngle reads the winning index as a
			// Direction ordinal.
			energies[0] += filter.getHorizontal().getValue(cell.getStart(), cell.getLength());
			energies[1] += filter.getAngle45().getValue(cell.getStart(), cell.getLength());
			energies[2] += filter.getVertical().getValue(cell.getStart(), cell.getLength());
			energies[3] += filter.getAngle135().getValue(cell.getStart(), cell.getLength());
		}
		return energies;
	}

	/**
	 * Refines the base angle of the winning direction: it takes the strongest direction other than
	 * dir and its flipBits partner, measures that one against its own partner, and shifts by the
	 * gap over the winning energy times 0.3926991; with winner 8 and gap 2 the shift is 0.098, its
	 * sign set per case.
	 */
	public final float computeTileAngle(float[] energies, int dir) {
		// Find the strongest remaining direction
		float energy = 0.0f;
		int perp = 0;
		int prevPerp = DirectionHelper.flipBits(dir);
		for (int i = 0; i < energies.length; ++i) {
			if (i == dir || i == prevPerp) {
				continue;
			}
			if (energy < energies[i]) {
				energy = energies[i];
				perp = i;
			}
		}

		energy = MathUtil.abs(energy - energies[DirectionHelper.flipBits(perp)]);
		float angle = 0.0f;
		float sign = 1;
		switch (Direction.values()[dir]) {
		case Horizontal:
			if (3 == perp) {
				sign = -1;
			}
			angle = 0.0f;
			break;
		case Vertical:
			if (1 == perp) {
				sign = -1;
			}
			angle = (float) (Math.PI / 2);
			break;
		case Angle45:
			if (0 == perp) {
				sign = -1;
			}
			angle = (float) (Math.PI / 4);
			break;
		case Angle135:
			if (2 == perp) {
				sign = -1;
			}
			angle = -(float) (Math.PI / 4);
			break;
		default:
			break;
		}
		angle += sign * (energy / energies[dir] * 0.3926991f);
		return angle;
	}

	public final DirectionMaps buildDirectionMaps(ByteBitmap bitmap, DecodeProfile profile, int code, AbortCheck abort,
			int[] avgWidth) {

		// get all models for the profile
		ObjectList<ClassifierModel> models = new ObjectList<ClassifierModel>();
		// Keeps only models whose window size the profile lists.
		for (ClassifierModel model : ClassifierTables.models) {
			if (profile.getCodes().contains(model.getWindowSize())) {
				models.add(model);
			}
		}

		avgWidth[0] = 0;
		ObjectList<ScaledProfile> horizontalProfiles = new ObjectList<ScaledProfile>();
		ObjectList<ScaledProfile> verticalProfiles = new ObjectList<ScaledProfile>();
		ObjectList<ScaledProfile> antiDiagonalProfiles = new ObjectList<ScaledProfile>();
		ObjectList<ScaledProfile> diagonalProfiles = new ObjectList<ScaledProfile>();
		DirectionGrid grid = null;
		for (int window : profile.getCodes()) {
			BasisCache basisHorizontal = null;
			BasisCache basisVertical = null;
			BasisCache basisAntiDiagonal = null;
			BasisCache basisDiagonal = null;
			// For each window, picks a basis by direction code 0 horizontal, 1 vertical, 2
			// diagonal, 3 antidiagonal; a later model with the same window and direction replaces
			// an earlier one.
			for (ClassifierModel model : models) {
				if (model.getWindowSize() == window) {
					switch (model.getDirection()) {
					case 0:
						basisHorizontal = model.getBasis();
						break;
					case 1:
						basisVertical = model.getBasis();
						break;
					case 2:
						basisDiagonal = model.getBasis();
						break;
					case 3:
						basisAntiDiagonal = model.getBasis();
						break;
					default:
						break;
					}
				}
			}
			// create feature grid
			int initialScale = models.get(0).getScale();
			FeatureExtractor fe = new FeatureExtractor(bitmap, window, initialScale, abort);
			ObjectList<double[]> dataset = fe.getFeatures();
			// Records this window's feature grid width with its profiles so combineProfiles can
			// index them; it is overwritten after the loop.
			avgWidth[0] = fe.getWidth();

			// create direction maps
			if (null == grid || window == code) {
				grid = fe.getMatrix();
			}
			RecursiveInterpolator classifier = new RecursiveInterpolator(basisHorizontal);
			double[] horizontal = classifier.evaluate(dataset, 0);
			classifier = new RecursiveInterpolator(basisVertical);
			double[] vertical = classifier.evaluate(dataset, 0);
			// Each pair becomes two one-sided contrasts clipped at zero, so a cell scores in at
			// most one map of the pair: 0.7 and 0.4 give 0.3 and 0.
			double[] hv = subtractClamped(horizontal, vertical);
			double[] vh = subtractClamped(vertical, horizontal);
			horizontalProfiles.add(new ScaledProfile(window, avgWidth[0], hv));
			verticalProfiles.add(new ScaledProfile(window, avgWidth[0], vh));

			// Inverted profiles skip the diagonals, leaving those profile lists empty.
			if (!profile.isInverted()) {
				classifier = new RecursiveInterpolator(basisAntiDiagonal);
				double[] antiDiagonal = classifier.evaluate(dataset, 0);
				classifier = new RecursiveInterpolator(basisDiagonal);
				double[] diagonal = classifier.evaluate(dataset, 0);
				double[] ad = subtractClamped(antiDiagonal, diagonal);
				double[] da = subtractClamped(diagonal, antiDiagonal);
				antiDiagonalProfiles.add(new ScaledProfile(window, avgWidth[0], ad));
				diagonalProfiles.add(new ScaledProfile(window, avgWidth[0], da));
			}
		}
		// unify all the data to the code size grid.
		avgWidth[0] = BitmapUtils.ceilDiv(bitmap.width, code);
		double[] horizontal = combineProfiles(horizontalProfiles, bitmap.width, bitmap.height, code);
		double[] vertical = combineProfiles(verticalProfiles, bitmap.width, bitmap.height, code);
		double[] antiDiagonal = combineProfiles(antiDiagonalProfiles, bitmap.width, bitmap.height, code);
		double[] diagonal = combineProfiles(diagonalProfiles, bitmap.width, bitmap.height, code);
		return new DirectionMaps(horizontal, vertical, antiDiagonal, diagonal, grid);
	}

	/**
	 * A single profile is returned without resampling and an empty list gives null; otherwise each
	 * target cell averages the cell of every profile covering the same pixel position.
	 */
	public final double[] combineProfiles(ObjectList<ScaledProfile> profiles, int width, int height, int window) {
		if (profiles.size() == 1) {
			return profiles.getItem(0).getValues();
		}
		if (profiles.size() == 0) {
			return null;
		}
		int stride = BitmapUtils.ceilDiv(width, window);
		int rows = BitmapUtils.ceilDiv(height, window);
		int count = profiles.size();
		double[] values = new double[stride * rows];
		for (int x = 0; x < stride; ++x) {
			for (int y = 0; y < rows; ++y) {
				for (ScaledProfile profile : profiles) {
					// Target window 10 with a profile of window 20 maps target x = 5 (pixel 50) to
					// source x = 2 by integer division.
					int sx = (window * x / profile.getWindowSize());
					int sy = (window * y / profile.getWindowSize());
					// The profile's scale is the row stride of its own grid; each value is
					// narrowed to float before it is added.
					values[x + y * stride] += (float) profile.getValues()[sx + sy * profile.getScale()];
				}
				// Dividing by the profile count gives the mean over window sizes.
				values[x + y * stride] /= count;
			}
		}

		return values;
	}

	public final double[] subtractClamped(double[] first, double[] second) {
		// The result has the first array's length, so the second must be at least that long.
		double[] result = new double[first.length];
		for (int i = 0; i < first.length; ++i) {
			double value = first[i] - second[i];
			result[i] = value > 0.0 ? value : 0.0;
		}
		return result;
	}

	public static final int MAX_TILE_COUNT = 600;

}
