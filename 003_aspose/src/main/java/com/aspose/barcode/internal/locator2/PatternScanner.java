/*
 * Finds checkerboard-like sets of grid points for a barcode and pairs each set with a run count.
 * detectCandidates hands off to detectSeedCandidates, which takes two families of lines from
 * BoundaryTracer and intersects them. It keeps alternating intersections in a forward walk and in
 * a reverse walk. buildCandidatePairs instead counts gaps between mapped points to estimate the
 * grid size, then generates synthetic lattices of nearby sizes over a quad. Both paths choose
 * points with the same parity rules and make the same odd/even traversal choice.
 */
package com.aspose.barcode.internal.locator2;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Size;
import com.aspose.barcode.internal.drawing.Vector2;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.geometry3.Calibration;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.Line;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.imaging.BinaryImage;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.List;

class PatternScanner {

	/**
	 * Detects grid patterns.
	 * 
	 * @param image     binary image of barcode
	 * @param searchRange  area of barcode
	 */
	public static ElementList<Pair<ElementList<Point>, Integer>> detectCandidates(
			BinaryImage image, SearchRange searchRange, Sector sector, GroupingLimit groupingLimit) {
		
		// Holds exactly what detectSeedCandidates returns, so it ends up with either zero or two
		// entries.
		ElementList<Pair<ElementList<Point>, Integer>> candidateLines = new ElementList<>();

		groupingLimit.check(true);
		candidateLines.addRange(detectSeedCandidates(image, searchRange, sector, groupingLimit));		

		return candidateLines;
	}

	/**
	 * Builds candidate grids of the quad size around the run counts estimated from the grid points.
	 */
	private static ElementList<Pair<ElementList<Point>, Integer>> buildCandidatePairs(
			BinaryImage image, Quad quad, List<Point> gridPoints, Calibration.Mapper mapper, double runInterval, GroupingLimit groupingLimit) {
		
		ElementList<Pair<ElementList<Point>, Integer>> candidates = new ElementList<>();

		// Map grid points
		gridPoints = mapper.mapPoints(gridPoints);

		// topLeft is passed through the mapper, but quadSize is measured on the unmapped corners:
		// width is the top edge length and height is the right edge length, each rounded to an
		// int.
		Point topLeft = mapper.mapPoint(quad.topLeft);
		Size quadSize = new Size(
				(int) MathUtils.round(Geometry.distance(quad.topLeft, quad.topRight)),
				(int) MathUtils.round(Geometry.distance(quad.topRight, quad.bottomRight)));

		// Single-element arrays act as out parameters that estimateRunCounts fills.
		int[] xLen = { 0 };
		int[] yLen = { 0 };

		{
			// The 21 offset pairs cover every combination of -2..2 except the four (±2,±2)
			// corners, starting with the unchanged seed (0,0) and then the ±1 steps, so nearer
			// sizes are tried first.
			int[] AdjustedByXLen = { 0, -1, 0, 1, 0, -1, 1, -1, 1, -2, 2, 0, 0, 1, 2, 1, 2, -1, -2, -1, -2 };
			int[] AdjustedByYLen = { 0, 0, -1, 0, 1, -1, 1, 1, -1, 0, 0, -2, 2, 2, 1, -2, -1, 2, 1, -2, -1 };

			// estimate seed
			estimateRunCounts(gridPoints, runInterval, xLen, yLen, groupingLimit);

			// test seed and around
			for (int i = 0; i < AdjustedByYLen.length; i++) {

				int localXLen = xLen[0] + AdjustedByXLen[i];
				int localYLen = yLen[0] + AdjustedByYLen[i];

				// Rejecting sizes below 5 also keeps numRow-1 and numCol-1 well above zero for the
				// divisions in generateGridPoints.
				if (localXLen < 5 || localYLen < 5)
					continue;

				// only sizes with an odd sum are tried
				if ((localXLen + localYLen) % 2 == 0)
					continue;

				// Because the sum is odd, exactly one of the two lengths is even, and maxRuns is
				// half of it. For example, 8 and 11 give 4, while 9 and 12 give 6.
				int maxRuns = (localXLen % 2 == 0) ? localXLen / 2 : localYLen / 2;

				// generate seed-grids

				groupingLimit.check(true);

				// localXLen goes in as numRow and localYLen as numCol, and each accepted size adds
				// two candidates: the normal checkerboard and its complement.
				ElementList<Point> generatedCandidateNormal = generateGridPoints(quadSize, localXLen, localYLen, false, topLeft, groupingLimit);
				candidates.addItem(new Pair<>(generatedCandidateNormal, maxRuns));


				groupingLimit.check(true);

				ElementList<Point> generatedCandidateReverse = generateGridPoints(quadSize, localXLen, localYLen, true, topLeft, groupingLimit);
				candidates.addItem(new Pair<>(generatedCandidateReverse, maxRuns));
			}
		}

		return candidates;
	}

	private static ElementList<Pair<ElementList<Point>, Integer>> detectSeedCandidates(
			BinaryImage image, SearchRange rect, Sector sector, GroupingLimit groupingLimit) {
		
		ElementList<Pair<ElementList<Point>, Integer>> output = new ElementList<Pair<ElementList<Point>, Integer>>();

		// curve.first is used as rows and curve.second as columns; a null result leaves the output
		// empty.
		Pair<ElementList<Line>, ElementList<Line>> curve = BoundaryTracer.buildCurvePair(image, sector, 0.0, rect.getBounds(), groupingLimit,
				true);
		if (curve != null) {

			int[] maxRuns = { 0 };

			groupingLimit.check(true);
			ElementList<Line> inverseLink = curve.second;

			// traceGridIntersections may reverse both lists in place, so the second call sees them
			// already oriented. maxRuns is rewritten by each call, with the same value both times
			// because the list sizes do not change.
			ElementList<Point> result = traceGridIntersections(
					curve.first,
					inverseLink,
					maxRuns,
					false, groupingLimit);
			output.addItem(new Pair<ElementList<Point>, Integer>(result, maxRuns[0]));

			groupingLimit.check(true);
			output.addItem(new Pair<ElementList<Point>, Integer>(
					traceGridIntersections(
							curve.first,
							inverseLink,
							maxRuns,
							true, groupingLimit),
					maxRuns[0]));
		}

		return output;
	}

	private static void estimateRunCounts(List<Point> points, double runInterval, int[] xLen, int[] yLen,
			GroupingLimit groupingLimit) {
		
		// The axes are swapped here: xRun collects Y coordinates and yRun collects X coordinates,
		// so xLen counts runs along the vertical axis.
		ElementList<Integer> xRun = new ElementList<Integer>(points.size());
		ElementList<Integer> yRun = new ElementList<Integer>(points.size());
		for (Point pt : points) {
			xRun.addItem(pt.getY());
			yRun.addItem(pt.getX());
		}
		groupingLimit.check(true);
		xLen[0] = countRuns(xRun, runInterval);
		groupingLimit.check(true);
		yLen[0] = countRuns(yRun, runInterval);
	}

	private static int countRuns(ElementList<Integer> xRun, double runInterval) {
		// Sorts the caller's list in place, then sums consecutive gaps until the running total
		// reaches one run interval.
		xRun.sort();
		int runVal = 0;
		int nRuns = 0;
		for (int i = 1; i < xRun.size(); i++) {
			runVal += xRun.getItem(i) - xRun.getItem(i - 1);
			// A total from 1x up to 1.6x the interval counts as one run, and anything larger
			// counts as two, however large it is. With interval 10 and sorted values 0,3,12,30 the
			// totals are 3, then 12 (one run, reset), then 18 (two runs), which returns 3.
			if (runVal >= runInterval && runVal < runInterval * 1.6) {
				nRuns++;
				runVal = 0;
			}
			if (runVal >= runInterval * 1.6) {
				nRuns += 2;
				runVal = 0;
			}
		}
		return nRuns;
	}

	private static ElementList<Point> generateGridPoints(Size quadSize, int numRow, int numCol,
			boolean reverse, Point topLeft, GroupingLimit groupingLimit) {

		// Dividing by numCol-1 puts the first and last columns on the quad edges. For example,
		// width 100 with 6 columns gives a spacing of 20.
		float sizeX = 1.0f * quadSize.getWidth() / (numCol - 1);
		float sizeY = 1.0f * quadSize.getHeight() / (numRow - 1);

		ElementList<Point> generatedCandidate = new ElementList<Point>();

		// The parity of numRow selects the traversal: an even count walks column by column, and an
		// odd count walks row by row.
		if (numRow % 2 == 0) {

			groupingLimit.check(true);

			if (!reverse) {
				for (int q = 0; q < numCol; ++q) {
					for (int p = 0; p < numRow; ++p) {
						Point currentPoint = Geometry.toPoint(new Vector2(sizeX * q, sizeY * p));

						currentPoint.offset(topLeft);

						// The normal pass keeps cells whose q and p share parity, and the reverse
						// pass keeps the opposite half. A 5x6 lattice therefore yields 15 points
						// in each.
						if (q % 2 == 0 && p % 2 == 0) {
							generatedCandidate.addItem(currentPoint);
						}

						if (q % 2 == 1 && p % 2 == 1) {
							generatedCandidate.addItem(currentPoint);
						}
					}
				}
			} else {
				// The reverse walk starts from the last column and the last row.
				for (int q = numCol - 1; q >= 0; --q) {
					for (int p = numRow - 1; p >= 0; --p) {
						Point currentPoint = Geometry.toPoint(new Vector2(sizeX * q, sizeY * p));

						currentPoint.offset(topLeft);

						if (q % 2 == 0 && p % 2 == 1) {
							generatedCandidate.addItem(currentPoint);
						}

						if (q % 2 == 1 && p % 2 == 0) {
							generatedCandidate.addItem(currentPoint);
						}
					}
				}
			}
		} else {
			if (!reverse) {
				// With an odd row count, the normal pass starts at the bottom row and goes left to
				// right. The reverse pass starts at the top row and goes right to left.
				for (int p = numRow - 1; p >= 0; --p) {

					groupingLimit.check(true);

					for (int q = 0; q < numCol; ++q) {
						Point currentPoint = Geometry.toPoint(new Vector2(sizeX * q, sizeY * p));

						currentPoint.offset(topLeft);

						if (q % 2 == 0 && p % 2 == 0) {
							generatedCandidate.addItem(currentPoint);
						}

						if (q % 2 == 1 && p % 2 == 1) {
							generatedCandidate.addItem(currentPoint);
						}
					}
				}
			} else {
				for (int p = 0; p < numRow; ++p) {

					groupingLimit.check(true);

					for (int q = numCol - 1; q >= 0; --q) {
						Point currentPoint = Geometry.toPoint(new Vector2(sizeX * q, sizeY * p));

						currentPoint.offset(topLeft);

						if (q % 2 == 0 && p % 2 == 1) {
							generatedCandidate.addItem(currentPoint);
						}

						if (q % 2 == 1 && p % 2 == 0) {
							generatedCandidate.addItem(currentPoint);
						}
					}
				}
			}
		}

		return generatedCandidate;
	}

	/**
	 * Collects alternating intersections of the row and column lines.
	 * 
	 * @param rows
	 *            The rows.
	 * @param columns
	 *            The columns.
	 * @param reverse
	 *            if set to true, the lines are walked in reverse order.
	 */
	private static ElementList<Point> traceGridIntersections(
			ElementList<Line> rows, ElementList<Line> columns, int[] maxRunsCount, boolean reverse, GroupingLimit groupingLimit) {
		
		ElementList<Point> intersections = new ElementList<Point>();

		// Reorders the list so it starts with the line nearer the origin, reversing the caller's
		// list in place. Item 0 is read, so both lists must be non-empty.
		if (Geometry.distanceToLine(new Point(0, 0),
				rows.getItem(0)) > Geometry.distanceToLine(new Point(0, 0),
						rows.getItem(rows.size() - 1))) {
			rows.reverse();
		}

		if (Geometry.distanceToLine(new Point(0, 0),
				columns.getItem(0)) > Geometry.distanceToLine(new Point(0, 0),
						columns.getItem(columns.size() - 1))) {
			columns.reverse();
		}		

		// An even row count sets maxRuns to half the rows and walks column by column. Otherwise
		// maxRuns is half the columns, so 7 rows and 10 columns give 5.
		if ((rows.size() % 2 == 0)) {

			groupingLimit.check(true);

			maxRunsCount[0] = rows.size() / 2;
			if (!reverse) {

				for (int i = 0; i < columns.size(); ++i) {

					for (int j = 0; j < rows.size(); ++j) {
						Line crossI = rows.getItem(j);
						Line lineJ = columns.getItem(i);

						Point intersection = Geometry.intersect(crossI, lineJ).getPoint();

						// Intersections whose indices share parity are kept here. The reverse
						// branch keeps the opposite parity, so together the two results split
						// every intersection between them.
						if ((i % 2 == 0) && (j % 2 == 0)) {
							intersections.addItem(intersection);
						}

						if ((i % 2 == 1) && (j % 2 == 1)) {
							intersections.addItem(intersection);
						}
					}
				}

			} else {

				for (int i = columns.size() - 1; i >= 0; --i) {
					for (int j = rows.size() - 1; j >= 0; --j) {

						Line crossI = rows.getItem(j);
						Line lineJ = columns.getItem(i);

						Point intersection = Geometry.intersect(crossI, lineJ).getPoint();

						if ((i % 2 == 0) && (j % 2 == 1)) {
							intersections.addItem(intersection);
						}

						if ((i % 2 == 1) && (j % 2 == 0)) {
							intersections.addItem(intersection);
						}
					}
				}
			}
		} else {

			maxRunsCount[0] = columns.size() / 2;
			if (!reverse) {
				// With an odd row count, the normal pass walks rows from last to first and columns
				// left to right. The reverse pass walks rows from first to last and columns right
				// to left.
				for (int i = rows.size() - 1; i >= 0; --i) {

					groupingLimit.check(true);

					for (int j = 0; j < columns.size(); ++j) {
						Line crossI = rows.getItem(i);
						Line lineJ = columns.getItem(j);

						Point intersection = Geometry.intersect(crossI, lineJ).getPoint();

						if ((j % 2 == 0) && (i % 2 == 0)) {
							intersections.addItem(intersection);
						}

						if ((j % 2 == 1) && (i % 2 == 1)) {
							intersections.addItem(intersection);
						}
					}
				}
			} else {
				for (int i = 0; i < rows.size(); ++i) {

					groupingLimit.check(true);

					for (int j = columns.size() - 1; j >= 0; --j) {
						Line crossI = rows.getItem(i);
						Line lineJ = columns.getItem(j);

						Point intersection = Geometry.intersect(crossI, lineJ).getPoint();

						if ((j % 2 == 0) && (i % 2 == 1)) {
							intersections.addItem(intersection);
						}

						if ((j % 2 == 1) && (i % 2 == 0)) {
							intersections.addItem(intersection);
						}
					}
				}
			}
		}		

		return intersections;
	}
}
