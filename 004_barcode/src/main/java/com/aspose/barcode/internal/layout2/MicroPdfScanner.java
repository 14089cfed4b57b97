/*
 * Fills gaps in a row by predicting where missing codewords should lie. scanAll walks the left,
 * centre and right rows of each detection candidate, and scanEach walks a row list; both call
 * decodeCluster and OR its results. decodeCluster maps the row's codewords to layout positions and
 * accepts those whose height and angle fit the row. From the accepted ones it estimates a
 * per-position spacing, projects neighbours along the row to place each empty position, and adds
 * flagged synthetic candidates. The row's codewords list is modified in place and re-sorted by
 * layout position.
 */
package com.aspose.barcode.internal.layout2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.drawing.PointFloat;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.Line;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.List;

/**
 * Scanning layer of the barcode layout pipeline.
 */
public class MicroPdfScanner
{

    /**
     * Scans all rows in the given detection candidates.
     */
    public static boolean scanAll(List<DetectionCandidate> input, AbortCheck abortCheck)
    {
        boolean success = false;

        // One set of default options is shared by every row.
        ScanOptions options = new ScanOptions();

        for (int index = 0; index < input.size(); index++)
        {
            DetectionCandidate result = input.get(index);
            ScanRow row;

            if (null != (row = result.leftRow))
                success |= MicroPdfScanner.decodeCluster(row, options, abortCheck);

            if (null != (row = result.centerRow))
                success |= MicroPdfScanner.decodeCluster(row, options, abortCheck);

            if (null != (row = result.rightRow))
                success |= MicroPdfScanner.decodeCluster(row, options, abortCheck);
        }

        return success;
    }

    /**
     * Scans each of the given rows.
     */
    public static boolean scanEach(ObjectList<ScanRow> rows, AbortCheck abortCheck)
    {
        boolean success = false;

        for (int index = 0; index < rows.size(); index++)
        {
            // Each row gets fresh default options, which hold the same values as in scanAll.
            success |= MicroPdfScanner.decodeCluster(rows.getItem(index), new ScanOptions(), abortCheck);
        }

        return success;
    }

    /**
     * Attempts to fill in the missing codeword candidates of a row/cluster.
     *
     * @return true if new codeword candidates have been added, false otherwise.
     */
    public static boolean decodeCluster(ScanRow cluster, ScanOptions options, AbortCheck abortCheck)
    {
        abortCheck.shouldAbort(true);

        // Trace row direction vectors
        PointInt startPoint = GeometryUtil.midpointInt(cluster.corners.topLeft, cluster.corners.topRight);
        // The tracer runs from the middle of the row's top edge to the middle of its bottom edge.
        PointInt endPoint = GeometryUtil.midpointInt(cluster.corners.bottomLeft, cluster.corners.bottomRight);

        Line tracer = new Line(startPoint, endPoint);
        Line dfromA = new Line(cluster.corners.topLeft, cluster.corners.bottomLeft);
        Line cfromB = new Line(cluster.corners.topRight, cluster.corners.bottomRight);

        PointInt vRC = GeometryUtil.midpointInt(cluster.corners.topLeft, cluster.corners.bottomLeft);
        Line tracer1 = GeometryUtil.perpendicularLine(tracer.getAngle(), vRC);
        // The segment from the left side's midpoint to pt crosses the row perpendicular to the
        // tracer; each candidate's angle is compared against it.
        PointInt pt = GeometryUtil.intersect(tracer1, cfromB).getPixelPoint();

        boolean success = false;

        Candidate[] sorted = new Candidate[cluster.spec.count];
        Candidate[] candidates = new Candidate[cluster.spec.count];
        int index;

        for (index = 0; index < cluster.codewords.size(); index++)
        {
            Candidate result = cluster.codewords.get(index);
            int position;
            if (0 <= (position = cluster.spec.indexOf(result.symbol.cluster, -1)))
            {
                // Every codeword with a known position is recorded, whether or not it passes the
                // checks below; a later codeword at the same position overwrites an earlier one.
                sorted[position] = result; // Store the result at the detected candidate position.

                Corners corners;

                corners = result.symbol.boundingQuad;
                PointInt vLL = GeometryUtil.midpointInt(corners.topLeft, corners.topRight);
                corners = result.symbol.boundingQuad;
                Line fromC = new Line(corners.bottomLeft, corners.bottomRight);
                // The distance from the candidate's top-edge midpoint to its bottom edge line is
                // its extent along the row, compared with the row spacing.
                double rcd = GeometryUtil.distanceToLine(vLL, fromC);

                corners = result.symbol.boundingQuad;
                PointInt vLTL = GeometryUtil.midpointInt(corners.topLeft, corners.bottomLeft);
                corners = result.symbol.boundingQuad;
                PointInt vLBL = GeometryUtil.midpointInt(corners.topRight, corners.bottomRight);

                double deviation = MathUtil.abs(rcd - cluster.spacing);
                // Rejects only when the deviation exceeds both limits. With spacing 10, a value of
                // 13 deviates by 3 and a ratio of 0.3, so it is rejected; a value of 11.5 deviates
                // by 1.5 and is accepted.
                if (!(options.maxRadius < deviation) || !(options.maxRatio < deviation / cluster.spacing))
                {
                    // The width of the candidate fits to the row spacing; check its angle next.

                    rcd = GeometryUtil.angleBetween(new Line(vLTL, vLBL), new Line(vRC, pt));
                    // The value returned by angleBetween must not exceed maxAngle, which is π/8 by
                    // default.
                    if (!(options.maxAngle < rcd))
                    {
                        // The angle of the candidate fits to the row.

                        candidates[position] = result;
                    }
                }
            }
        }

        // Assemble the missing codewords from the positions of the accepted neighbours inside the row.
        for (int s = 0; s < cluster.spec.count; s++)
        {
            // The first empty position triggers a single pass that fills every gap, and the loop
            // then breaks.
            if (null == sorted[s])
            {
                // Average distance between accepted candidates per position step.
                double w = 0.0;
                double hr = 0.0;
                for (int c = 0; c < cluster.spec.count; c++)
                {
                    Candidate result;
                    if (null != (result = candidates[c]))
                    {
                        // The window of up to 2*window+1 positions is shifted to stay inside the
                        // layout. With count 10 and window 3, position 1 uses 0 to 6, position 5
                        // uses 2 to 8, and position 8 uses 3 to 9.
                        int end = MathUtil.min(cluster.spec.count - 1, MathUtil.max(0, c - options.window) + options.window * 2);
                        for (index = MathUtil.max(0, end - options.window * 2); index <= end; index++)
                        {
                            Candidate width;
                            if (index != c && null != (width = candidates[index]))
                            {
                                hr = hr + MathUtil.abs(c - index);
                                // Each pair is counted in both directions, which leaves the ratio
                                // unchanged. Accepted positions 2 and 4 with centres 20 px apart
                                // give hr 4 and w 42, so 10.5 px per step.
                                w += GeometryUtil.distance(result.symbol.center, width.symbol.center) + 1.0;
                            }
                        }
                    }
                }

                // Without at least two accepted candidates in a window, nothing is added and false
                // is returned.
                if (0.0 == hr)
                {
                    // No neighbouring candidates to estimate the spacing from.
                    return success;
                }
                w = w / hr;

                // Far points along the row in both directions, used as movement targets.
                double threshold = GeometryUtil.distance(startPoint, endPoint) * 4.0;
                // Both far points lie four times the traced length away and serve only as
                // direction targets for moving along the row.
                PointInt gsl = GeometryUtil.toIntPoint(GeometryUtil.chordEndpoint(tracer.getAngle(), threshold, PointInt.toFloatPoint(startPoint), PointInt.toFloatPoint(endPoint), false));
                PointInt gslr = GeometryUtil.toIntPoint(GeometryUtil.chordEndpoint(tracer.getAngle(), threshold, PointInt.toFloatPoint(endPoint), PointInt.toFloatPoint(startPoint), false));

                ObjectList<Candidate> layout = new ObjectList<Candidate>();

                for (int c = 0; c < cluster.spec.count; c++)
                {
                    if (null != sorted[c]) continue;

                    ObjectList<PointFloat> centers = new ObjectList<PointFloat>();

                    int end = MathUtil.min(cluster.spec.count - 1, MathUtil.max(0, c - options.window) + options.window * 2);
                    int start = MathUtil.max(0, end - options.window * 2);

                    for (int i = start; i <= end; i++)
                    {
                        Candidate result;
                        if (i != c && null != (result = candidates[i]))
                        {
                            // The direction target depends on whether the missing position lies
                            // before or after the neighbour.
                            PointInt direction = c < i ? gslr : gsl;
                            // Each accepted neighbour predicts a centre by moving w times the
                            // position gap along the row.
                            centers.addItem(GeometryUtil.chordEndpoint(tracer.getAngle(), w * MathUtil.abs(c - i), PointInt.toFloatPoint(result.symbol.center), PointInt.toFloatPoint(direction), false));
                        }
                    }

                    if (0 < centers.size())
                    {
                        double sumX = 0.0;
                        double sumY = 0.0;
                        for (int k = 0; k < centers.size(); k++)
                        {
                            sumX += (double) centers.getItem(k).getX();
                            sumY += (double) centers.getItem(k).getY();
                        }
                        // The predicted centre is the mean of all predictions, rounded by adding
                        // 0.5 before truncation.
                        PointInt center = new PointInt((int)(sumX / centers.size() + 0.5), (int)(sumY / centers.size() + 0.5));

                        Line height_ = GeometryUtil.lineAtAngle(tracer1.getAngle(), center);
                        PointFloat pL = GeometryUtil.intersect(height_, dfromA).getFloatPoint();
                        // The line at tracer1's angle through the centre meets the row's left and
                        // right sides, giving the endpoints of the new codeword.
                        PointFloat pR = GeometryUtil.intersect(height_, cfromB).getFloatPoint();

                        // The quad is built from chords of radius max(spacing/2, 1.5) along each
                        // side line; spacing 10 gives 5, and spacing 2 gives the 1.5 floor.
                        Corners bounding = GeometryUtil.quadFromSegments(new LineSegment2(GeometryUtil.circleLineChord(MathUtil.max(cluster.spacing / 2.0, 1.5), dfromA.getAngle(), pL)), new LineSegment2(GeometryUtil.circleLineChord(MathUtil.max(cluster.spacing / 2.0, 1.5), cfromB.getAngle(), pR)));

                        BarcodeCandidate rca = new BarcodeCandidate(DecodeType.MICRO_PDF_417, cluster.spec.rnaIndexes[c]);
                        rca.averageSize = 0;
                        rca.averageDistance = (float)GeometryUtil.distance(pL, pR);
                        rca.averageRatio = (float)cluster.moduleSize;
                        rca.angle = tracer.getAngle();
                        rca.boundingQuad = bounding;
                        center.copyTo(rca.center);

                        Candidate b = new Candidate(rca);
                        // The type derived by SymbolInfo is replaced by the layout's stacked-row
                        // value.
                        b.symbol.type = cluster.spec.stackedRows;
                        // The flag marks this candidate as synthesized rather than detected.
                        b.flag = true;
                        // The cluster id and start index come from the layout entry for this
                        // position, not from the detected symbols.
                        b.clusterId = cluster.spec.rnaIndexes[c];
                        b.startIndex = cluster.spec.clusters[c];
                        b.cluster = cluster;
                        layout.addItem(b);
                    }
                }

                cluster.codewords.addAll(layout);
                // The sort places codewords by layout position; any codeword whose cluster is not
                // in the layout gets -1 and sorts first.
                cluster.codewords.sort(new CandidateComparator(cluster.spec));
                // Success is reported only when at least one codeword was synthesized.
                success = 0 < layout.size();
                break;
            }
        }

        return success;
    }

    /**
     * Limits used while scanning a row.
     */
    public static class ScanOptions
    {
        public float maxRadius;
        public float maxRatio;
        public float maxAngle;
        public int window;

        public ScanOptions()
        {
            // Defaults are a 2 px or 20 % height tolerance, a π/8 angle limit and a window of 3,
            // which covers up to 7 positions.
            this.maxRadius = 2f;
            this.maxRatio = 0.2f;
            this.maxAngle = (float)Math.PI / 8f;
            this.window = 3;
        }
    }
}
