package com.aspose.barcode.internal.candidates;

import com.aspose.barcode.internal.bitmap.ByteBitmap;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.parallel.LoopState;
import com.aspose.barcode.internal.parallel.ParallelExecutor;
import com.aspose.barcode.internal.parallel.ParallelTask;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.List;

/**
 * Rescans found barcode candidates with a candidate source and rebuilds each one from the hits.
 */
public class BarcodeSearcher {

    /**
     * Scans lines across the candidate's quad, each stretched about its middle by the source's
     * scaleX, keeps the hits the source accepts for this candidate and builds a new candidate
     * from them. Direction 1 scans the lines forward, 2 reversed, 3 both ways. Without hits the
     * candidate comes back unchanged.
     */
    public static BarcodeCandidate decodeEntry(BarcodeCandidate entry, ByteBitmap reader, CandidateSource source, int direction) {
        ScanParameters parameters = source.getScanParameters();
        List<LineSegment2> across = ScanLineBuilder.quadEdgeLines(entry.boundingQuad, 1);
        List<LineSegment2> lines = new ArrayList<LineSegment2>();
        for (int i = 0; i < across.size(); i++) {
            lines.add(stretch(across.get(i), parameters.scaleX));
        }
        List<LineSegment2> scanLines = new ArrayList<LineSegment2>();
        if (direction == 1 || direction == 3) {
            scanLines.addAll(lines);
        }
        if (direction == 2 || direction == 3) {
            scanLines.addAll(ScanLineBuilder.reverseSegments(lines));
        }
        List<ScanCandidate> hits = source.refineCandidates(source.findCandidates(reader, scanLines), entry);
        if (hits.size() <= 0) {
            return entry;
        }
        return source.buildCandidate(hits, reader);
    }

    public static LineSegment2 stretch(LineSegment2 line, double scale) {
        double midX = (line.from.getX() + line.to.getX()) / 2.0;
        double midY = (line.from.getY() + line.to.getY()) / 2.0;
        PointInt from = new PointInt((int)Math.round(midX + (line.from.getX() - midX) * scale), (int)Math.round(midY + (line.from.getY() - midY) * scale));
        PointInt to = new PointInt((int)Math.round(midX + (line.to.getX() - midX) * scale), (int)Math.round(midY + (line.to.getY() - midY) * scale));
        return new LineSegment2(from, to);
    }

    /**
     * Rescans its candidates in parallel; run(LoopState) is the subclass's, which calls
     * decodeEntry with its own copy of the source.
     */
    public abstract static class ParallelSearchTask implements ParallelTask {
        public List<BarcodeCandidate> input;
        public ByteBitmap reader;
        public CandidateSource context;
        public int direction;
        public List<BarcodeCandidate> results = new ArrayList<BarcodeCandidate>();

        public ParallelSearchTask(List<BarcodeCandidate> input, ByteBitmap reader, CandidateSource context, int direction) {
            this.input = input;
            this.reader = reader;
            this.context = context;
            this.direction = direction;
        }

        public List<BarcodeCandidate> collect() {
            if (this.input.size() <= 0) {
                return this.results;
            }
            this.context.getAbortCheck().checkCancelled(true);
            ParallelExecutor.DEFAULT.execute(this.input.size(), this);
            this.context.getAbortCheck().checkCancelled(true);
            return this.results;
        }

        @Override
        public abstract void run(LoopState state);
    }
}
