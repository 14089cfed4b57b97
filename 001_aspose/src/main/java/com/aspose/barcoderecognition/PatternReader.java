/*
 * Runs the DataMatrix and GS1 DataMatrix pass over an image as an AbortableTask step. execute
 * hands the context's result list to filterAndScan, which builds candidate regions from the image
 * and drops regions that overlap results already found. It tries each remaining region with
 * decodeSymbol, and only when that pass adds nothing does it retry the same regions with
 * decodeSymbolAlt, which deskews first. Both decoders get a module grid from GridDetector, accept
 * grids whose dimension is 10 to 144, decode them with DataDecoder, pass GS1 text through the
 * overridable makeResult and replace character 232 before building a candidate with four corners.
 * New results are appended to the passed list itself, and cancellation is checked between regions.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.ms.System.CharUtil;
import com.aspose.barcode.internal.ms.System.FloatUtil;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.ObjectUtil;
import com.aspose.barcode.internal.ms.lang.Struct;
import com.aspose.barcode.internal.text.TextBuilder;
import net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

class PatternReader extends AbortableTask
{
    /**
     * Acts only when bit 30 or bit 31 of getReadType() is set; otherwise symbols is returned
     * unchanged.
     */
    BarcodeCandidateList filterAndScan(ScanContext2 context, BarcodeCandidateList symbols)
    {
        if ((context.getReadType() & BarCodeReadType.DataMatrix) != 0 || (context.getReadType() & BarCodeReadType.GS1DataMatrix) != 0)
        {
            // Candidate regions come from the image alone; the region list is then pruned in
            // place.
            CandidateList cs = new CandidateList(context.getImage());
            long decodeOneAr = 2199033692162L;
            BarcodeCandidateList filteredIcons = new BarcodeCandidateList();
            Iterator iterator = _Iterable.iterator(symbols);

            // results that are short or only carry masked types do not block candidate regions
            while (iterator.hasNext())
            {
                BarcodeCandidate icode = (BarcodeCandidate) iterator.next();
                // A result is passed over only when all its readType bits lie inside the mask and
                // it is either a UPCE result or has text of at most 2 characters; any other result
                // stays as a blocker.
                if (icode.readType == BarCodeReadType.UPCE && (icode.readType & 2199033692162L) == icode.readType
                        || icode.getText().length() <= 2 && (icode.readType & 2199033692162L) == icode.readType)
                {
                    continue;
                }
                filteredIcons.addItem(icode);
            }

            int sz;
            // Removing at sz shifts the next region into that index, so sz is decremented to test
            // it as well.
            for (sz = 0; sz < cs.getRegions().size(); ++sz)
            {
                if (HitGeometry.overlapsAny(filteredIcons, ((CandidateRegion) cs.getRegions().getAt(sz)).getRect().copy()))
                {
                    cs.getRegions().removeAt(sz);
                    --sz;
                }
            }

            // scanCandidates appends to this same list, so comparing against the size taken here
            // shows whether the first pass decoded anything; only if it did not is the deskewing
            // pass run on the remaining regions.
            sz = symbols.size();
            symbols = this.scanCandidates(context, cs, symbols);
            if (symbols.size() == sz)
            {
                symbols = this.scanCandidatesAlt(context, cs, symbols);
            }
        }

        return symbols;
    }

    BarcodeCandidateList scanCandidates(ScanContext2 context, CandidateList cs, BarcodeCandidateList symbols)
    {
        // For each region until cancelled, attempts 0 to 5 are tried in turn, and the first
        // decoded candidate ends that region. The attempt becomes GridDetector's searchRange, so
        // attempt 0 uses the edge counts alone and attempt 5 probes five neighbouring lines.
        for (int i = 0; i < cs.getRegions().size() && !context.isCancelled(); ++i)
        {
            for (int c = 0; c <= 5; ++c)
            {
                // A runtime exception from any stage abandons only this attempt, and the loop goes
                // on with the next one.
                try
                {
                    // By the constructor's argument order, context.isInverted() fills the
                    // stripFnc1 field.
                    BarcodeCandidate icode = this.decodeSymbol(context.getImage(), new ScanParams((CandidateRegion) cs.getRegions().getAt(i), c, context.isInverted(), context.getReadType()));
                    if (icode != null)
                    {
                        symbols.addItem(icode);
                        break;
                    }
                }
                catch (RuntimeException e)
                {
                }
            }
        }

        return symbols;
    }

    /**
     * Same region and attempt loop as scanCandidates, but each attempt goes through
     * decodeSymbolAlt.
     */
    BarcodeCandidateList scanCandidatesAlt(ScanContext2 context, CandidateList cs, BarcodeCandidateList symbols)
    {
        for (int i = 0; i < cs.getRegions().size() && !context.isCancelled(); ++i)
        {
            for (int c = 0; c <= 5; ++c)
            {
                try
                {
                    BarcodeCandidate icode = this.decodeSymbolAlt(context.getImage(), new ScanParams((CandidateRegion) cs.getRegions().getAt(i), c, context.isInverted(), context.getReadType()));
                    if (icode != null)
                    {
                        symbols.addItem(icode);
                        break;
                    }
                }
                catch (RuntimeException e)
                {
                }
            }
        }

        return symbols;
    }

    private BarcodeCandidate decodeSymbol(ByteMatrix image, ScanParams sp)
    {
        BitMatrix bm = null;
        Point[] points = null;
        float barWidth = -1.0F;
        // The attempt index is passed on as the range of neighbouring-line probes.
        Triple<BitMatrix, Point[], Float> result = GridDetector.detectRotated(image, sp.quad, sp.attempt);
        if (result == null)
        {
            return null;
        }

        bm = (BitMatrix) result.first;
        if (bm == null)
        {
            return null;
        }

        points = result.second;
        // third carries the orientation angle from detectWithRotation (0, 90, 180 or 270), and it
        // is stored below through setModuleWidth.
        barWidth = result.third;
        // Only grids whose dimension is 10 to 144 are decoded; any other size gives null.
        if (bm.getDimension() > 9 && bm.getDimension() < 145)
        {
            TextBuilder decoded = DataDecoder.decode(bm);
            if (decoded == null)
            {
                return null;
            }

            boolean isGs1 = false;
            // The same GS1 DataMatrix bit (31) that filterAndScan tests.
            if ((sp.flags & BarCodeReadType.GS1DataMatrix) != 0L)
            {
                Pair<String, Boolean> mic = this.makeResult(decoded.toString());
                decoded = new TextBuilder(mic.getFirst());
                isGs1 = mic.getSecond();
            }

            int fnc1Code = 232;
            // Character 232 in the decoded text is removed when stripFnc1 is set and otherwise
            // replaced by the literal <FNC1>.
            decoded = decoded.replace(CharUtil.toString('\u00e8'), sp.stripFnc1 ? "" : "<FNC1>");
            if (points == null)
            {
                points = new Point[4];
                points[0] = new Point(sp.quad.left, sp.quad.top);
                points[1] = new Point(sp.quad.right, sp.quad.top);
                points[2] = new Point(sp.quad.left, sp.quad.bottom);
                points[3] = new Point(sp.quad.right, sp.quad.bottom);
            }

            if (points.length > 3)
            {
                // The result flag is bit 31 when makeResult reported GS1 text, otherwise bit 30.
                // Corners are stored in the order points 1, 0, 2, 3.
                BarcodeCandidate icode = new BarcodeCandidate(decoded.toString(), isGs1 ? BarCodeReadType.GS1DataMatrix : BarCodeReadType.DataMatrix);
                // With points from detectWithRotation ordered A, B, D, C, the stored list is B, A,
                // D, C; for orientation 0 that is (right, top), (left, top), (right, bottom),
                // (left, bottom).
                icode.getPoints().clear();
                icode.getPoints().addItem(points[1].copy());
                icode.getPoints().addItem(points[0].copy());
                icode.getPoints().addItem(points[2].copy());
                icode.getPoints().addItem(points[3].copy());
                if (barWidth >= 0)
                    icode.setModuleWidth(barWidth);
                else
                {
                    // The angle from points 0 and 1 is used only when no non-negative rotation
                    // came with the grid, and a negative angle is not stored.
                    float angle = computeAngle(points[0].copy(), points[1].copy());
                    if (angle >= 0)
                        icode.setModuleWidth(angle);
                }
                return icode;
            }
            else
                return new BarcodeCandidate(decoded.toString(), BarCodeReadType.DataMatrix);
        }
        return null;
    }

    /**
     * Returns the text unchanged with no GS1 text reported; a subclass may override this to strip the
     * text and report GS1 text.
     */
    protected Pair<String, Boolean> makeResult(String strResult)
    {
        return new Pair<>(strResult, false);
    }

    /**
     * Forms a right triangle whose third corner is (vertex.x, rightTop.y), takes the angle at
     * rightTop by the law of cosines and returns its complement. For example, vertex (0,0) with
     * rightTop (10,0) gives cos 1, angle 0 and result 90, while rightTop (10,10) gives 45. Any
     * NaN, such as from a zero-length horizontal leg, yields 0.
     */
    private static float computeAngle(Point vertex, Point rightTop)
    {
        Point vertexNorm = vertex.copy();
        Point rightTopNorm = rightTop.copy();

        Point altnernativeVertex = new Point(vertexNorm.getX(),rightTopNorm.getY());
        float vertex_rightTop = (float) MathUtil.sqrt((vertexNorm.getX() - rightTopNorm.getX()) * (vertexNorm.getX() - rightTopNorm.getX()) + (vertexNorm.getY() - rightTopNorm.getY()) * (vertexNorm.getY() - rightTopNorm.getY()));
        float vertex_altVertex = (float)   MathUtil.sqrt((vertexNorm.getX() - altnernativeVertex.getX()) * (vertexNorm.getX() - altnernativeVertex.getX()) + (vertexNorm.getY() - altnernativeVertex.getY()) * (vertexNorm.getY() - altnernativeVertex.getY()));
        float rightTop_altVertex  = (float) MathUtil.sqrt((rightTopNorm.getX() - altnernativeVertex.getX()) * (rightTopNorm.getX() - altnernativeVertex.getX()) + (rightTopNorm.getY() - altnernativeVertex.getY()) * (rightTopNorm.getY() - altnernativeVertex.getY()));
        float cosAngle = (vertex_altVertex * vertex_altVertex -rightTop_altVertex * rightTop_altVertex - vertex_rightTop * vertex_rightTop)/(-2.0F*rightTop_altVertex*vertex_rightTop);
        float angle = (float)( (float)MathUtil.acos(cosAngle)* 180/Math.PI);
        angle = FloatUtil.isNaN(angle)?0:90 - angle;
        return angle;
    }

    private BarcodeCandidate decodeSymbolAlt(ByteMatrix image, ScanParams sp)
    {
        // The region is deskewed first, and grid detection then runs on the deskewed image and
        // quadrilateral taken from the result.
        RegionDeskewer.Result twist = RegionDeskewer.deskew(image, sp.quad);
        if (twist == null)
        {
            return null;
        }

        float blockRot = -1.0F;
        BitMatrix bm = GridDetector.detect(twist.image, twist.quad, sp.attempt);
        if (bm == null)
        {
            return null;
        }
        // This path stores the deskew angle, not an orientation, through setModuleWidth.
        blockRot = twist.angle;

        if (bm.getDimension() > 9 && bm.getDimension() < 145)
        {
            TextBuilder decoded = DataDecoder.decode(bm);
            if (decoded == null)
            {
                return null;
            }

            boolean isGs1 = false;
            if ((sp.flags & BarCodeReadType.GS1DataMatrix) != 0L)
            {
                Pair<String, Boolean> mic = this.makeResult(decoded.toString());
                decoded = new TextBuilder(mic.getFirst());
                isGs1 = mic.getSecond();
            }

            int fnc1Code = 232;
            decoded = decoded.replace(CharUtil.toString('\u00e8'), sp.stripFnc1 ? "" : "<FNC1>");
            // Corners are the region's axis-aligned bounds, not the deskewed quad, stored as
            // (right, top), (left, top), (left, bottom), (right, bottom).
            Point[] points = new Point[4];
            points[0] = new Point(sp.quad.left, sp.quad.top);
            points[1] = new Point(sp.quad.right, sp.quad.top);
            points[2] = new Point(sp.quad.left, sp.quad.bottom);
            points[3] = new Point(sp.quad.right, sp.quad.bottom);
            if (points.length > 3)
            {
                BarcodeCandidate icode = new BarcodeCandidate(decoded.toString(), isGs1 ? BarCodeReadType.GS1DataMatrix : BarCodeReadType.DataMatrix);
                icode.getPoints().clear();
                icode.getPoints().addItem(points[1].copy());
                icode.getPoints().addItem(points[0].copy());
                icode.getPoints().addItem(points[2].copy());
                icode.getPoints().addItem(points[3].copy());
                icode.setModuleWidth(blockRot);
                return icode;
            }
            else
                return new BarcodeCandidate(decoded.toString(), BarCodeReadType.DataMatrix);
        }
        return null;
    }

    void execute(DecodeContext context)
    {
        // Nothing runs unless the read type includes a DataMatrix flag. Results reach
        // context.getResults() because filterAndScan appends to that list, so the returned list is
        // not needed.
        if ((context.getReadType() & BarCodeReadType.DataMatrix) != 0 || (context.getReadType() & BarCodeReadType.GS1DataMatrix) != 0)
        {
            scanAll(context, context.getResults());
        }
    }

    private BarcodeCandidateList scanAll(DecodeContext context, BarcodeCandidateList symbols)
    {
        symbols = this.filterAndScan(context, symbols);
        return symbols;
    }

    /**
     * Per-attempt settings: the region, the attempt index used as search range, the read-type
     * flags, and whether FNC1 markers are dropped.
     */
    private static class ScanParams extends Struct
    {
        public CandidateRegion quad;
        public int attempt;
        public long flags;
        public boolean stripFnc1;
        static final boolean assertionsDisabled = !PatternReader.class.desiredAssertionStatus();

        public ScanParams()
        {
        }

        /**
         * Parameter order differs from field order: the third parameter is stripFnc1 and the
         * fourth is the flags.
         */
        public ScanParams(CandidateRegion quad_, int attempt_, boolean stripFnc1_, long flags_)
        {
            this.quad = quad_;
            this.attempt = attempt_;
            this.stripFnc1 = stripFnc1_;
            this.flags = flags_;
        }

        public void copyTo(ScanParams v)
        {
            // The region reference is shared, so a copy and its source point at the same
            // CandidateRegion.
            v.quad = this.quad;
            v.attempt = this.attempt;
            v.flags = this.flags;
            v.stripFnc1 = this.stripFnc1;
        }

        public ScanParams copy()
        {
            ScanParams v = new ScanParams();
            this.copyTo(v);
            return v;
        }

        public Object clone()
        {
            return this.copy();
        }

        private boolean sameAs(ScanParams obj)
        {
            // Regions compare through ObjectUtil.areEqual, and the other fields compare by value.
            return ObjectUtil.areEqual(obj.quad, this.quad) && obj.attempt == this.attempt && obj.flags == this.flags && obj.stripFnc1 == this.stripFnc1;
        }

        public boolean equals(Object obj)
        {
            // With assertions enabled for PatternReader, a null argument raises AssertionError;
            // otherwise null returns false.
            if (!assertionsDisabled && obj == null)
            {
                throw new AssertionError();
            }
            else if (ObjectUtil.referenceEquals((Object) null, obj))
            {
                return false;
            }
            else if (ObjectUtil.referenceEquals(this, obj))
            {
                return true;
            }
            else if (!(obj instanceof ScanParams))
            {
                return false;
            }
            else
            {
                return this.sameAs((ScanParams) obj);
            }
        }

        public Object copyObject()
        {
            return this.copy();
        }
    }
}
