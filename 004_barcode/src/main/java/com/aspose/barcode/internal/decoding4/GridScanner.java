/*
 * Builds ordered lists of sample points, each paired with a middle index, that follow a
 * checkerboard pattern across a candidate region. scanPaths takes two families of edge lines from
 * EdgePairFinder and keeps alternating intersections of them. findCandidateCenters instead
 * estimates module counts from a transformed point set and lays out evenly spaced checkerboard
 * grids for each nearby pair of counts. Both routes emit paths in twos, normal then reversed,
 * which differ in which half of the checkerboard they keep and in traversal direction.
 * measureSpacings and countModules feed the estimates, and generateGrid builds the synthetic
 * grids.
 */
package com.aspose.barcode.internal.decoding4;

import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.ImageWarp;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.drawing.SizeInt;
import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.tuples.Pair2;

import java.util.List;

public class GridScanner {
	/**
	 * Wraps the result of scanPaths in a new list, which is empty when no symmetric line pairs are
	 * found.
	 */
	public static List<Pair2<List<PointInt>, Integer>> collectScanPaths(ByteBitmap image, ScanContext context,
			RegionCandidate candidate, AbortCheck aborter) {
		final java.util.ArrayList<Pair2<List<PointInt>, Integer>> ret = new java.util.ArrayList<Pair2<List<PointInt>, Integer>>();
		aborter.shouldAbort(true);
		ret.addAll(scanPaths(image, context, candidate, aborter));
		return ret;
	}
	public static List<Pair2<List<PointInt>, Integer>> findCandidateCenters(ByteBitmap image, Corners bounds, List<PointInt> grid, ImageWarp.PerspectiveTransform transformer, double moduleWidth, AbortCheck aborter) {
		final java.util.ArrayList<Pair2<List<PointInt>, Integer>> ret = new java.util.ArrayList<Pair2<List<PointInt>, Integer>>();
		final List<PointInt> normalizedGrid = transformer.mapIntList(grid);
		final PointInt origin = transformer.mapPoint(bounds.topLeft);
		// origin is the transformed top-left corner and gridSize spans the distances from
		// bounds.topLeft to topRight (width) and to bottomLeft (height), so every generated point
		// lies in a box anchored at origin.
		final SizeInt gridSize = new SizeInt((int) MathUtil.length(GeometryUtil.distance(bounds.topLeft, bounds.topRight)),
				(int) MathUtil.length(GeometryUtil.distance(bounds.topLeft, bounds.bottomLeft)));
		final int[] estimatedModulesH = { 0 };
		final int[] estimatedModulesV = { 0 };
		// measureSpacings writes its two estimates into element 0 of these one-element arrays.
		measureSpacings(normalizedGrid, moduleWidth, estimatedModulesH, estimatedModulesV, aborter);
		final int h = estimatedModulesH[0];
		final int v = estimatedModulesV[0];
		// Neighbouring module counts tried around the estimate
		final int[] hOffsets = { 0, -1, 0, 1, 0, -1, 1, -1, 1, -2, 2, 0, 0, 1, 2, 1, 2, -1, -2, -1, -2 };
		final int[] vOffsets = { 0, 0, -1, 0, 1, -1, 1, 1, -1, 0, 0, -2, 2, 2, 1, -2, -1, 2, 1, -2, -1 };
		final int offsetCount = hOffsets.length;
		for (int i = 0; i < offsetCount; ++i) {
			// Counts below five on either axis are rejected.
			if (h + hOffsets[i] >= 5 && v + vOffsets[i] >= 5) {
				// An odd sum means exactly one count is even, and middle is half of that even
				// count. For estimates 7 and 8 the zero offset gives sum 15 and middle 8 / 2 = 4,
				// while offset (-1, 0) gives 6 and 8, sum 14, and is skipped.
				if ((h + hOffsets[i] + v + vOffsets[i]) % 2 != 0) {
					final int middle;
					if ((h + hOffsets[i]) % 2 == 0) {
						middle = (h + hOffsets[i]) / 2;
					}
					else {
						middle = (v + vOffsets[i]) / 2;
					}
					aborter.shouldAbort(true);
					// The horizontal estimate is passed as rows and the vertical one as columns,
					// and both paths share the same middle.
					final List<PointInt> horizontalLine = generateGrid(gridSize, h + hOffsets[i], v + vOffsets[i], false, origin, aborter);
					ret.add(new Pair2<List<PointInt>, Integer>(horizontalLine, middle));
					aborter.shouldAbort(true);
					final List<PointInt> verticalLine = generateGrid(gridSize, h + hOffsets[i], v + vOffsets[i], true, origin, aborter);
					ret.add(new Pair2<List<PointInt>, Integer>(verticalLine, middle));
				}
			}
		}
		return ret;
	}
	/**
	 * Returns an empty list when EdgePairFinder finds no pair; otherwise it returns exactly two
	 * paths, forward then reversed.
	 */
	public static List<Pair2<List<PointInt>, Integer>> scanPaths(ByteBitmap image, ScanContext context,
			RegionCandidate candidate, AbortCheck aborter) {
		final java.util.ArrayList<Pair2<List<PointInt>, Integer>> ret = new java.util.ArrayList<Pair2<List<PointInt>, Integer>>();
		final Pair2<List<Line>, List<Line>> trPair = EdgePairFinder.findSymmetricPairsChecked(image, candidate, 0.0, context.getImage(), aborter, true);
		if (trPair == null) {
			return ret;
		}
		aborter.shouldAbort(true);
		final int[] middle = { 0 };
		final List<PointInt> forwardLine = sampleAlongLines(trPair.first, trPair.second, middle, false, aborter);
		final int forwardMiddle = middle[0];
		ret.add(new Pair2<List<PointInt>, Integer>(forwardLine, forwardMiddle));
		aborter.shouldAbort(true);
		middle[0] = forwardMiddle;
		// The first call has already reordered trPair's lists in place so that they run
		// nearest-first, so this call does not reverse them again. middle is recomputed from the
		// list sizes alone and therefore matches forwardMiddle.
		final List<PointInt> reversedLine = sampleAlongLines(trPair.first, trPair.second, middle, true, aborter);
		ret.add(new Pair2<List<PointInt>, Integer>(reversedLine, middle[0]));
		return ret;
	}
	/**
	 * Counts modules separately along x and along y, returning the two results through element 0
	 * of the arrays.
	 */
	public static void measureSpacings(List<PointInt> grid, double moduleWidth,
			int[] estimatedModulesH, int[] estimatedModulesV, AbortCheck aborter) {
		final java.util.ArrayList<Integer> xCoords = new java.util.ArrayList<Integer>(grid.size());
		final java.util.ArrayList<Integer> yCoords = new java.util.ArrayList<Integer>(grid.size());
		for (PointInt p : grid) {
			xCoords.add(Integer.valueOf(p.getX()));
			yCoords.add(Integer.valueOf(p.getY()));
		}
		aborter.shouldAbort(true);
		estimatedModulesH[0] = countModules(xCoords, moduleWidth);
		aborter.shouldAbort(true);
		estimatedModulesV[0] = countModules(yCoords, moduleWidth);
	}
	/**
	 * Sorts coords in place, then sums the gaps between neighbours until they reach one module
	 * width. Fewer than two coordinates give 0, and duplicate values add gaps of zero.
	 */
	public static int countModules(List<Integer> coords, double moduleWidth) {
		java.util.Collections.sort(coords);
		int ret = 0;
		int sum = 0;
		// Accumulated gaps of one to 1.6 module widths count as one module, wider gaps as two
		for (int i = 1; i < coords.size(); ++i) {
			sum += coords.get(i).intValue() - coords.get(i - 1).intValue();
			if (sum >= moduleWidth && sum < moduleWidth * 1.6) {
				ret = ret + 1;
				sum = 0;
			}
			// A reset by the first check leaves sum at zero, so this check fires only when sum
			// skips straight past 1.6 widths. With width 10, coordinates 0, 3, 12, 30 give sums 3,
			// then 12 (one module), then 18 (two modules), for 3 in all.
			if (sum >= moduleWidth * 1.6) {
				ret = ret + 2;
				sum = 0;
			}
		}
		return ret;
	}
	/**
	 * Places rows by columns lattice points over gridSize, with index 0 and the last index on
	 * opposite edges, and shifts them by origin. It keeps the cells whose x and y share parity, or
	 * the cells whose parities differ when reversed. A count of 1 makes the float step infinite;
	 * findCandidateCenters passes only counts of at least 5.
	 */
	public static List<PointInt> generateGrid(SizeInt gridSize, int rows, int columns, boolean reversed, PointInt origin, AbortCheck aborter) {
		final int lastColumn = columns - 1;
		final float xD = gridSize.getWidth() * 1.0F / lastColumn;
		final int lastRow = rows - 1;
		final float yD = gridSize.getHeight() * 1.0F / lastRow;
		final java.util.ArrayList<PointInt> ret = new java.util.ArrayList<PointInt>();
		// With an even row count the points come column by column, ascending, or fully descending
		// when reversed. With an odd count they come row by row, either from the last row up with
		// x ascending, or when reversed from row 0 down with x descending. A grid of 4 rows by 5
		// columns keeps 6 + 4 = 10 points in either mode.
		if (rows % 2 == 0) {
			aborter.shouldAbort(true);
			if (!reversed) {
				for (int x = 0; x < columns; ++x) {
					for (int y = 0; y < rows; ++y) {
						final PointInt p = GeometryUtil.toPointInt(new PointFloat(xD * x, yD * y));
						p.offset(origin);
						final int parity = x % 2;
						if (parity == 0 && y % 2 == 0) {
							ret.add(p);
						}
						if (parity == 1 && y % 2 == 1) {
							ret.add(p);
						}
					}
				}
			}
			else {
				for (int x = lastColumn; x >= 0; --x) {
					for (int y = lastRow; y >= 0; --y) {
						final PointInt p = GeometryUtil.toPointInt(new PointFloat(xD * x, yD * y));
						p.offset(origin);
						final int parity = x % 2;
						if (parity == 0 && y % 2 == 1) {
							ret.add(p);
						}
						if (parity == 1 && y % 2 == 0) {
							ret.add(p);
						}
					}
				}
			}
		}
		else if (!reversed) {
			for (int y = lastRow; y >= 0; --y) {
				aborter.shouldAbort(true);
				for (int x = 0; x < columns; ++x) {
					final PointInt p = GeometryUtil.toPointInt(new PointFloat(xD * x, yD * y));
					p.offset(origin);
					final int parity = x % 2;
					if (parity == 0 && y % 2 == 0) {
						ret.add(p);
					}
					if (parity == 1 && y % 2 == 1) {
						ret.add(p);
					}
				}
			}
		}
		else {
			for (int y = 0; y < rows; ++y) {
				aborter.shouldAbort(true);
				for (int x = lastColumn; x >= 0; --x) {
					final PointInt p = GeometryUtil.toPointInt(new PointFloat(xD * x, yD * y));
					p.offset(origin);
					final int parity = x % 2;
					if (parity == 0 && y % 2 == 1) {
						ret.add(p);
					}
					if (parity == 1 && y % 2 == 0) {
						ret.add(p);
					}
				}
			}
		}
		return ret;
	}
	/**
	 * Both lists must be non-empty, since element 0 is read, and both are reversed in place where
	 * needed, a change the caller sees. As in generateGrid, only intersections with same-parity
	 * index pairs are kept, or opposite-parity pairs when reversed.
	 */
	public static List<PointInt> sampleAlongLines(List<Line> firstLines, List<Line> secondLines, int[] middle, boolean reversed, AbortCheck aborter) {
		final java.util.ArrayList<PointInt> ret = new java.util.ArrayList<PointInt>();
		// Orient both line sets so that they start with the line nearest the origin
		if (GeometryUtil.distanceToLine(new PointInt(0, 0), firstLines.get(0))
				> GeometryUtil.distanceToLine(new PointInt(0, 0), firstLines.get(firstLines.size() - 1))) {
			java.util.Collections.reverse(firstLines);
		}
		if (GeometryUtil.distanceToLine(new PointInt(0, 0), secondLines.get(0))
				> GeometryUtil.distanceToLine(new PointInt(0, 0), secondLines.get(secondLines.size() - 1))) {
			java.util.Collections.reverse(secondLines);
		}
		// An even firstLines count sets middle to half of it and puts secondLines in the outer
		// loop. Otherwise middle is half of the secondLines count and firstLines drives the outer
		// loop, starting from its far end when not reversed.
		if (firstLines.size() % 2 == 0) {
			aborter.shouldAbort(true);
			middle[0] = firstLines.size() / 2;
			if (!reversed) {
				for (int i = 0; i < secondLines.size(); ++i) {
					for (int j = 0; j < firstLines.size(); ++j) {
						final PointInt p = GeometryUtil.intersect(firstLines.get(j), secondLines.get(i)).toPointInt();
						final int parity = i % 2;
						if (parity == 0 && j % 2 == 0) {
							ret.add(p);
						}
						if (parity == 1 && j % 2 == 1) {
							ret.add(p);
						}
					}
				}
			}
			else {
				for (int i = secondLines.size() - 1; i >= 0; --i) {
					for (int j = firstLines.size() - 1; j >= 0; --j) {
						final PointInt p = GeometryUtil.intersect(firstLines.get(j), secondLines.get(i)).toPointInt();
						final int parity = i % 2;
						if (parity == 0 && j % 2 == 1) {
							ret.add(p);
						}
						if (parity == 1 && j % 2 == 0) {
							ret.add(p);
						}
					}
				}
			}
		}
		else {
			middle[0] = secondLines.size() / 2;
			if (!reversed) {
				for (int i = firstLines.size() - 1; i >= 0; --i) {
					aborter.shouldAbort(true);
					for (int j = 0; j < secondLines.size(); ++j) {
						final PointInt p = GeometryUtil.intersect(firstLines.get(i), secondLines.get(j)).toPointInt();
						final int parity = j % 2;
						if (parity == 0 && i % 2 == 0) {
							ret.add(p);
						}
						if (parity == 1 && i % 2 == 1) {
							ret.add(p);
						}
					}
				}
			}
			else {
				for (int i = 0; i < firstLines.size(); ++i) {
					aborter.shouldAbort(true);
					for (int j = secondLines.size() - 1; j >= 0; --j) {
						final PointInt p = GeometryUtil.intersect(firstLines.get(i), secondLines.get(j)).toPointInt();
						final int parity = j % 2;
						if (parity == 0 && i % 2 == 1) {
							ret.add(p);
						}
						if (parity == 1 && i % 2 == 0) {
							ret.add(p);
						}
					}
				}
			}
		}
		return ret;
	}
}
