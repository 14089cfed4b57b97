/*
 * Turns one detected region of a pixel grid into a bit matrix of symbol modules. sample first
 * estimates two scales: moduleSize, the region height divided by a run-count scale factor, which
 * sets the vertical step between sampled rows; and averageRatio, the pixels per module measured
 * from the leading run groups of each row. It then thresholds the region into a 0/1 copy and
 * passes it to extractMatrix. extractMatrix reads rows about one module apart, merges thin runs,
 * rounds each run group to whole modules and expands the groups into bits. Both scale fields are
 * written by sample and read by extractMatrix, so sample must run first, and either method returns
 * null when a scale or the row lengths are unusable.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.codetables.BitMatrix;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.MemoryStream;

class BarcodeSampler
{
    /**
     * Supplies the bounds to sample and the 0/1 group pattern that decides how many runs and
     * modules each group of a row holds.
     */
    private final DetectedRegion region;
    /**
     * Average pixels per module across rows, -1 until sample sets it; extractMatrix runs its
     * thin-run cleanup only when this exceeds 2.
     */
    private float averageRatio = -1;
    /**
     * Pixels per symbol row vertically; its integer part is the row step and its fractional part
     * the drift that extractMatrix corrects.
     */
    private float moduleSize = -1;

    BarcodeSampler(DetectedRegion region)
    {
        this.region = region;
    }

    // Samples image pixels into BitMatrix for further checks
    BitMatrix sample(PixelGrid pixels)
    {
        Rectangle2 r = region.bounds.copy();
        int threshold = pixels.getThreshold() & 0xff;
        int scaleFactor = BarRunAnalyzer.scanRegion(region.bounds.copy(), threshold, pixels);

        // The count of 1 entries in the pattern goes with the scanned factor to findClosestValue,
        // and a positive answer replaces the factor.
        int segments=0;
        for(int p : region.pattern)
        {
            if(p==1) segments++;
        }

        int fixedScaleFactor=BarRunAnalyzer.findClosestValue(scaleFactor,segments);
        if(fixedScaleFactor>0) scaleFactor = fixedScaleFactor;


        // For example, a 60-pixel-high region with a factor of 12 gives moduleSize 5, so rows are
        // sampled every 5 pixels.
        moduleSize = (float)r.getHeight()/scaleFactor;

        // A region of zero height gives 0 here and is rejected.
        if (moduleSize <=0) return null;

        int w = r.getWidth();
        int h = r.getHeight();
        int x0 = r.getLeft();
        int stopX0 = r.getRight();
        int y0 = r.getY();
        int stopY0 = r.getY()+h;

        FloatList rowDensity = new FloatList();
        for (int y=y0; y<stopY0; y++) {
            IntList runs = pixels.getRunsInRect(x0, y, x0+w, y);

            // Rows with fewer than 14 runs cannot hold the leading group and the group after it,
            // so they add nothing to the ratio estimate.
            if(runs.size()<14) continue;

            IntList sl1 = runs.subList(0,5);
            IntList sl2 = runs.subList(6,13);

            {
                // Pixels per module from each group: the leading group spans 10 modules and the
                // next spans 17. For example, 30 and 51 pixels both give 3, so the row adds 3.
                float v1 = (float)sl1.sum()/10f;
                float v2 = (float)sl2.sum()/17f;
                rowDensity.add((v1+v2)/2f);
            }
        }

        // With no qualifying row this is 0/0, which is NaN, and the negated test below rejects it
        // along with zero.
        averageRatio = rowDensity.sum()/rowDensity.size();

        if(!(averageRatio>0)) return null;

        BitMatrix2 result = new BitMatrix2(w, h);
        for (int x=x0; x<stopX0; x++) {
            for (int y=y0; y<stopY0; y++) {
                byte pixel = pixels.get2(x, y);
                // Dark pixels (value at most 0x80) become 1 and lighter ones 0, in coordinates
                // relative to the region's top-left corner.
                if (!((pixel & 0xff) > 0x80)) result.set(x - x0, y - y0, (byte)1);
                else result.set(x - x0, y - y0, (byte)0);
            }
        }

        return extractMatrix(region, result);
    }

    private BitMatrix extractMatrix(DetectedRegion region, BitMatrix2 matrix)
    {
        Point2 p0 = new Point2(0,0);
        Point2 p1 = new Point2(matrix.getWidth()-1,matrix.getHeight()-1);




        // Rows are sampled from half a module below the top, so each lands near the middle of a
        // symbol row. The step is moduleSize truncated, and ddy is the lost fraction: moduleSize
        // 4.5 gives start 2, step 4 and ddy 0.5.
        int startY = (int)(p0.getY()+moduleSize/2);
        int stopY = p1.getY();
        int stepY = (int)moduleSize;

        float dy = 0;
        float ddy = Math.abs((int)moduleSize - moduleSize);

        // errY gains ddy after each row, and once it passes 1 the next row moves one pixel further
        // down. With ddy 0.5, rows fall at 2, 6 and 10, then at 15 instead of 14.
        float errY = 0;

        int startX = p0.getX();
        int stopX = p1.getX();

        // Run lengths of the last row kept, used to skip rows that repeat it.
        IntList lastRow = new IntList();

        ElementListList result = new ElementListList();

        for(int y=startY; y<=stopY; y+= stepY)
        {
            IntList dens = new IntList();

            if (errY > 1f)
            {
                y++;
                errY -= 1f;
            }

            // The one-pixel shift can push y past the last pixel row.
            if (y > stopY)
            {
                break;
            }

            // dens collects one length per run of equal pixels across the row. cb is true for 0
            // pixels; a colour change starts a new entry, and a repeat adds one to the last entry.
            boolean prev = true;
            for (int x = startX; x <= stopX; x++)
            {
                byte b = matrix.get(x, y);
                boolean cb = true;
                if ((b & 0xff) < 1)
                {
                    // white pixel
                }
                else
                {
                    cb = false;
                    // black pixel
                }

                if (dens.size() == 0)
                {
                    prev = cb;
                    dens.maxAtMost(1);
                }
                else if (cb != prev)
                {
                    dens.maxAtMost(1);
                    prev = !prev;
                }
                else
                {
                    int oo = dens.get(dens.size() - 1) + 1;

                    dens.set(dens.size() - 1, oo);
                }
            }

            errY += ddy;

            // One-pixel runs are cleaned up only when a module is wider than 2 pixels, so that
            // such a run is under half a module.
            if(averageRatio>2)
            {
                for (int dc = 0; dc < dens.size(); dc++)
                {
                    int ln = dens.get(dc);

                    if (ln <= 1)
                    {
                        // A thin first run over a 0 pixel at the left edge is folded into the run
                        // after it, and dc steps back so the merged list is checked again from the
                        // same index.
                        if (dc == 0 && matrix.get(dc, y) == 0)
                        {
                            dens.set(dc + 1, dens.get(dc + 1) + ln);
                            dens.remove(dc);
                            dc--;
                        }
                        else if (dc == dens.size() - 1 && matrix.get(stopX, y) == 1)
                        {
                            // A thin last run whose right-edge pixel is 1 is folded into the run
                            // before it.
                            dens.set(dc - 1, dens.get(dc - 1) + ln);
                            dens.remove(dc);
                            dc--;
                        }
                        else
                        {
                            // The run's x is derived from the summed lengths of the earlier runs
                            // offset by startX, and the vertical neighbours at that pixel decide
                            // the merge.
                            int xpos = (dc == 0) ? startX : dens.sumRange(0, dc - 1) - 1 + startX;
                            Point2 pos = new Point2(xpos, y);
                            if (isEdgeModule(pos, matrix))
                            {
                                // merge the thin run with both neighbours
                                dens.set(dc - 1, dens.get(dc - 1) + dens.get(dc) + dens.get(dc + 1));
                                dens.remove(dc);
                                dens.remove(dc);
                                dc--;
                            }
                        }
                    }


                }
            }

                // A row with the same run lengths as the last kept row adds nothing. y is pulled
                // back half a step so the next sample lands half a module lower, and dy adds one
                // pixel whenever the accumulated ddy rounds to 1.
                if (dens.sameAs(lastRow))
                {
                    y -= (stepY / 2);
                    dy += ddy;
                    if (ddy > 0 && (int)Math.round(dy) == 1)
                    {
                        y += 1;
                        dy = 1f - dy;
                    }
                }
                else
                {
                    // Only distinct rows get here; this snapshot is what the next row is compared
                    // against.
                    lastRow = new IntList(MemoryStream.toList(dens.toArray(new Integer[0])));

                    IntList restRow = dens.copy2();
                    ElementListList row = new ElementListList();

                    // Consumes the runs group by group in pattern order, stopping once every
                    // pattern entry has a group or 3 or fewer runs remain.
                    while (restRow.size() > 0 && restRow.size() > 3 && row.size() != region.pattern.length)
                    {
                        // A pattern entry of 0 means a 6-run group spanning 10 modules; an entry
                        // of 1 means an 8-run group spanning 17 modules.
                        int mc = (region.pattern[row.size()] == 0) ? 6 : 8;
                        int mc1 = (region.pattern[row.size()] == 0) ? 10 : 17;
                        IntList temp = restRow.subList(0, mc - 1);

                        // When too few runs remain for the group, the rest is dropped and the loop
                        // ends.
                        if (temp == null)
                        {
                            restRow.clear();
                            continue;
                        }

                        FloatList sl = new FloatList();

                        for (Object t : temp)
                        {
                            sl.add((float)((Integer) t).intValue());
                        }

                        // round each run to a whole number of modules, carrying the remainder to the next run
                        for (int i = 0; i < sl.size(); i++)
                        {
                            float runLength = sl.get(i);

                            // Worked case with averageRatio 3: a 7-pixel run is 2.33 modules,
                            // below the 0.4 bump, so it becomes 2 and its spare 0.33 module (1
                            // pixel) goes to the next run. An 8-pixel run is 2.67 modules and
                            // rounds up to 3 with nothing carried.
                            float modules = runLength / averageRatio;

                            int roundedModules = (int)modules;
                            float fraction = -1f;

                            // For a run shorter than one module, fraction holds the shortfall to a
                            // full module.
                            if (roundedModules == 0)
                            {
                                fraction = 1f - modules;
                            }
                            else
                            {
                                fraction = modules - roundedModules;
                            }

                            if ((modules - (int)modules) >= 0.4)
                            {
                                roundedModules++;
                                fraction = 0f;
                            }

                            if (Math.abs(fraction - 0f) <= 0.01)
                            {
                                sl.set(i, (float)roundedModules);
                            }
                            else if (i < sl.size() - 1)
                            {
                                if (fraction < 0.5)
                                {
                                    sl.set(i, (float)(roundedModules > 0 ? roundedModules : 1));

                                    sl.set(i + 1, sl.get(i + 1) + fraction * averageRatio);
                                }
                                else
                                {
                                    // Only a run under half a module takes this branch. For
                                    // example, 0.9 pixels at ratio 3 is 0.3 modules; it is set to
                                    // 1, and the 0.9 pixels are taken back from the next run.
                                    sl.set(i, (float)roundedModules + 1);
                                    sl.set(i + 1, sl.get(i + 1) - (1f - fraction) * averageRatio);
                                }
                            }
                            else
                            {
                                // The last run absorbs the difference so the group totals exactly
                                // mc1 modules. Counts 3,2,1,2,1,1 already sum to 10, while a total
                                // of 11 trims the last run by one.
                                sl.set(i, (float)(roundedModules > 0 ? roundedModules : 1));
                                while (sl.sum() > mc1)
                                {
                                    sl.set(sl.size() - 1, sl.get(sl.size() - 1) - 1f);
                                }

                                while (sl.sum() < mc1)
                                {
                                    sl.set(sl.size() - 1, sl.get(sl.size() - 1) + 1f);
                                }
                            }
                        }

                        IntList il = new IntList();

                        for (Object sle : sl)
                        {
                            il.maxAtMost((int)((Float) sle).floatValue());
                        }

                        // adjust the module counts until they add up to the expected width
                        for (int ns = il.sum(); ns < mc1; ns = il.sum())
                        {

                            // Any shortfall is added to the first smallest count, one module per
                            // pass.
                            int maxv = il.min();

                            for (int nsi = 0; nsi < il.size(); nsi++)
                            {
                                if (il.get(nsi) == maxv)
                                {
                                    il.set(nsi, il.get(nsi) + 1);
                                    break;
                                }
                            }
                        }

                        for (int ns2 = il.sum(); ns2 > mc1; ns2 = il.sum())
                        {

                            // Any excess comes off the first largest count, never taking a count
                            // below 1.
                            int maxv = il.max();

                            for (int nsi = 0; nsi < il.size(); nsi++)
                            {
                                if (il.get(nsi) == maxv && maxv > 1)
                                {
                                    il.set(nsi, il.get(nsi) - 1);
                                    break;
                                }
                            }
                        }

                        row.add(il);

                        restRow.removeRange(0, mc);

                    }

                    // dens is rebuilt from the module counts of all groups, so from here on it
                    // holds modules rather than pixels.
                    dens.clear();
                    for (Object part : row)
                    {
                        dens.addAll(MemoryStream.toList(((IntList) part).toArray(new Integer[0])));
                    }

                    // expand the run lengths into alternating bits
                    IntList il2 = new IntList();
                    for (int i = 0; i < dens.size(); i++)
                    {
                        // Even-indexed counts become 1 bits, so each row is taken to start with a
                        // dark run; for example, counts 2,1,3 give 1,1,0,1,1,1.
                        int bit = (i % 2 == 0) ? 1 : 0;
                        for (int j = 0; j < dens.get(i); j++)
                        {
                            il2.maxAtMost(bit);
                        }
                    }
                    result.add(il2);

                }
            }

        //decode result
        int minLen = Integer.MAX_VALUE;
        int maxLen = Integer.MIN_VALUE;
        for(int r=0; r<result.size(); r++)
        {
            if(maxLen<result.get(r).size())
            {
                maxLen = result.get(r).size();
            }

            if(minLen>result.get(r).size())
            {
                minLen = result.get(r).size();
            }
        }

        // The region is rejected when row bit lengths differ by more than half; for example, 40
        // and 70 bits give 1.75.
        float d = (float)maxLen/minLen;
        if(d>1.5f)
            return null;



        // With no rows the extremes keep their start values, so d is negative and passes the test
        // above, and this check returns null.
        if(maxLen>0 && result.size()>0)
        {
            BitMatrix oResult = new BitMatrix(maxLen, result.size());
            for (int res = 0; res < result.size(); res++)
            {
                // Rows shorter than maxLen leave their remaining columns unset.
                for (int t = 0; t < result.get(res).size() && t <maxLen; t++)
                {
                    if(result.get(res).get(t)==1)
                    {
                        oResult.set(res, t);
                    }
                }
            }

            return oResult;
        }

        return null;
    }


    // checks if the pixels belongs to edge module
    private static boolean isEdgeModule(Point2 point, BitMatrix2 image)
    {
        // True when the point differs from the pixel above while the pixels above and below agree.
        // A neighbour outside the image counts as 0.
        boolean pc = (image.getAt(point.toPointF()) & 0xff) < 1;

        boolean pu = (point.getY() > 0) ? (image.get(point.getX(), point.getY() - 1) & 0xff) < 1 : true;
        boolean pd = (point.getY() < image.getHeight()-1) ? (image.get(point.getX(), point.getY() + 1) & 0xff) < 1 : true;


        // For example, a 1 pixel with 0 above and below is an edge module, while a 1 pixel with 0
        // above and 1 below is not.
        return (pc != pu && pu == pd);
    }

}
