/*
 * Cleans up the barcode results held by an ImageSource after recognition. process runs a fixed
 * sequence of passes: they drop duplicates and special-key results, merge results that overlap or
 * share bounds, stretch corner edges along the image, and finally remove short-text and distorted
 * results. Every pass reads and rewrites src.getResults() in place. Some passes null out discarded
 * entries and compact the list later, while others read items without null checks, so the order in
 * process matters.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.Strings;

class ResultFilter2 extends BaseReader {
    @Override
    void process(ImageSource src) {
        // removeOverlapping compacts its own nulls, which the next two passes rely on because they
        // read each item's key directly.
        removeOverlapping(src);
        removeSpecialMarkers(src);
        removeSpecialType(src);
        mergeOverlapping(src);
        // mergeSameRegions must run before mergeCompatible: it only nulls entries, and
        // mergeCompatible skips nulls and rebuilds the list without them.
        mergeSameRegions(src);
        mergeCompatible(src);
        // Edges are stretched after all merging, on the corners of the surviving results.
        extendEdges(src);
        removeShortEntries(src);
        removeSkewed(src);
    }

    /**
     * Returns false only when the angle lies within 5 degrees of 0, 90, 180, 270 or 360, with 0
     * and 360 themselves included. For example, 93 gives false, while 45, exactly 85 or any
     * negative value gives true.
     */
    private static boolean isNotNearAxis(float deviation) {
        return !((deviation >= 0 && deviation < 5) || (deviation > 355 && deviation <= 360) || (deviation > 85 && deviation < 95) || (deviation > 175 && deviation < 185) || (deviation > 265 && deviation < 275));
    }

    //drop duplicates with the same type, text and nearly the same corners
    private void removeOverlapping(ImageSource src) {
        // Every ordered pair is compared, so in a duplicate pair the lower-indexed result survives
        // and the other is nulled. Nulled slots are then skipped by the null check.
        for (int i = 0; i < src.getResults().size(); i++) {
            for (int j = 0; j < src.getResults().size(); j++) {
                if (i == j)
                    continue;
                BarcodeResult a = src.getResults().getItem(i);
                BarcodeResult b = src.getResults().getItem(j);
                if (a == null || b == null)
                    continue;
                // Results whose key lacks the base flags are never treated as duplicates here.
                if (!BarcodeFlags.hasBaseFlags(a.key) || !BarcodeFlags.hasBaseFlags(b.key))
                    continue;
                if (a.key == b.key && Strings.equals(a.getText(), b.getText())) {
                    if (!hasSimilarCorners(a.getPoints(), b.getPoints()))
                        continue;
                    src.getResults().setItem(j, null);
                }
            }
        }
        // Nulls are removed in place, and i-- re-reads the slot the next item shifts into.
        for (int i = 0; i < src.getResults().size(); i++) {
            if (src.getResults().getItem(i) == null) {
                src.getResults().removeAt(i);
                i--;
            }
        }
    }

    private static boolean hasSimilarCorners(PointList a, PointList b) {
        // With fewer than four points the shapes are not compared and count as different.
        if (a.size() < 4 || b.size() < 4)
            return false;
        Rectangle2 f = new Rectangle2(a.getItem(0).getX(), a.getItem(0).getY(), a.getItem(2).getX(), a.getItem(2).getY());
        Rectangle2 g = new Rectangle2(b.getItem(0).getX(), b.getItem(0).getY(), b.getItem(2).getX(), b.getItem(2).getY());
        int similar = 2;
        // Results match when their rectangles, built from points 0 and 2, agree within 4 on both
        // width and x, or within 4 on both height and y. For example, widths 100 and 103 at x 10
        // and 12 match even if the heights differ.
        boolean target = (Math.abs(f.getWidth() - g.getWidth()) <= 4 && Math.abs(f.getX() - g.getX()) <= 4);
        boolean byHeight = (Math.abs(f.getHeight() - g.getHeight()) <= 4 && Math.abs(f.getY() - g.getY()) <= 4);
        return target || byHeight;
    }

    //compare the middle scan line with its neighbours to find distorted results
    private void removeSkewed(ImageSource src) {
        for (int i = 0; i < src.getResults().size(); i++) {
            BarcodeResult r = src.getResults().getItem(i);
            if (!BarcodeFlags.hasBaseFlags(r.key))
                continue;
            if (r.isFlagged())
                continue;
            // isNotNearAxis is applied to getScore(), so a score of 45 skips the test while 92
            // keeps it; base flags and an unflagged result are also required.
            if (isNotNearAxis(r.getScore()))
                continue;
            ScanSegment middle;
            ScanSegment minus;
            ScanSegment plus;
            // Bounds taller than wide are scanned top to bottom through the middle column, with
            // the neighbour lines shifted one pixel in x. Otherwise the scan runs left to right
            // through the middle row, with the neighbours shifted in y.
            if (r.getBounds().getWidth() < r.getBounds().getHeight()) {
                //vertical
                Point2 start = new Point2(r.getBounds().getX() + r.getBounds().getWidth() / 2, r.getBounds().getY());
                Point2 end = new Point2(r.getBounds().getX() + r.getBounds().getWidth() / 2, r.getBounds().getY() + r.getBounds().getHeight());
                middle = new ScanSegment(new LineScanner(start.getX(), start.getY(), end.getX(), end.getY(), src, null), -1, -1, -1);
                plus = new ScanSegment(new LineScanner(start.getX() + 1, start.getY(), end.getX() + 1, end.getY(), src, null), -1, -1, -1);
                minus = new ScanSegment(new LineScanner(start.getX() - 1, start.getY(), end.getX() - 1, end.getY(), src, null), -1, -1, -1);
            } else {
                //horizontal
                Point2 start = new Point2(r.getBounds().getX(), r.getBounds().getY() + r.getBounds().getHeight() / 2);
                Point2 end = new Point2(r.getBounds().getX() + r.getBounds().getWidth(), r.getBounds().getY() + r.getBounds().getHeight() / 2);
                middle = new ScanSegment(new LineScanner(start.getX(), start.getY(), end.getX(), end.getY(), src, null), -1, -1, -1);
                plus = new ScanSegment(new LineScanner(start.getX(), start.getY() + 1, end.getX(), end.getY() + 1, src, null), -1, -1, -1);
                minus = new ScanSegment(new LineScanner(start.getX(), start.getY() - 1, end.getX(), end.getY() - 1, src, null), -1, -1, -1);
            }
            long bit14 = 0x4000l;
            long bit16 = 0x10000l;
            long bit18 = 0x40000l;
            boolean skewed = false;
            boolean skewedBack = false;
            if (middle.isDistorted(plus))
                skewed = true;
            if (middle.isDistorted(minus))
                skewedBack = true;
            boolean remove;
            // A key equal to bit 14, 16 or 18 is removed when either neighbour line shows
            // distortion; any other key is removed only when both do.
            if (r.key == bit18 || r.key == bit16 || r.key == bit14)
                remove = (skewed || skewedBack);
            else
                remove = (skewed && skewedBack);
            if (remove) {
                // Stepping i back makes the loop visit the result that moved into this index.
                src.getResults().removeAt(i);
                i--;
            }
        }
    }

    private void removeSpecialMarkers(ImageSource src) {
        long all = 0x36300;
        // The marker key is dropped only when it is present, getBarcodeTypes() differs from it, and no
        // result's key lies wholly inside the mask.
        boolean containsOwp = false;
        for (int i = 0; i < src.getResults().size(); i++) {
            if (src.getResults().getItem(i).key == 0x2000000000000L) {
                containsOwp = true;
                break;
            }
        }
        if (!containsOwp)
            return;
        if (src.getBarcodeTypes() == 0x2000000000000L)
            return;
        boolean only = false;
        for (int i = 0; i < src.getResults().size(); i++) {
            // A key counts as inside the mask when it has no bits outside it. For example, 0x100
            // is inside, while the marker key is not.
            if ((src.getResults().getItem(i).key & all) == src.getResults().getItem(i).key) {
                only = true;
                break;
            }
        }
        if (only)
            return;
        // Every result carrying the marker key is removed, not just the first.
        for (int i = 0; i < src.getResults().size(); i++) {
            if (src.getResults().getItem(i).key == 0x2000000000000L) {
                src.getResults().removeAt(i);
                i--;
            }
        }
    }

    private void removeShortEntries(ImageSource src) {
        // This first pass drops results with empty text unless their key is 0x100000000L.
        for (int i = 0; i < src.getResults().size(); i++)
            if (src.getResults().getItem(i).getText().length() == 0) {
                if (src.getResults().getItem(i).key != 0x100000000L) {
                    src.getResults().removeAt(i);
                    i--;
                }
            }
        // mixed becomes true as soon as one key has a bit outside this mask.
        long only = 0x0020000950002L;
        boolean mixed = false;
        for (int i = 0; i < src.getResults().size(); i++) {
            if ((src.getResults().getItem(i).key & only) != src.getResults().getItem(i).key) {
                mixed = true;
                break;
            }
        }
        // Pruning happens with two or more results, or with a single result whose key is inside
        // the mask and whose deviation is below 90. It removes only texts of at most 2 characters
        // whose key lies wholly inside the mask. For example, with two results, "12" with key 0x2
        // goes while "123" stays.
        if (src.getResults().size() >= 2 || ((!mixed) && src.getResults().size() == 1 && src.getResults().getItem(0).getDeviation() < 90)) {
            for (int i = 0; i < src.getResults().size(); i++) {
                if (src.getResults().getItem(i).getText().length() > 2)
                    continue;
                if ((src.getResults().getItem(i).key & only) == src.getResults().getItem(i).key) {
                    src.getResults().removeAt(i);
                    i--;
                }
            }
        }
    }

    private void extendEdges(ImageSource src) {
        BarcodeResultList ors = src.getResults();
        for (int i = 0; i < ors.size(); i++) {
            BarcodeResult r = ors.getItem(i);
            // A key with bit 32, 30, 37 or 40 set keeps its corners unchanged; every other key has
            // its edges stretched by adjustEdges.
            if ((r.key & 0x0002l << 31l) > 0)
                continue;
            if ((r.key & 1l << 30) > 0)
                continue;
            if ((r.key & 0x0001l << 37l) > 0)
                continue;
            if ((r.key & 0x0001l << 40l) > 0)
                continue;
            if ((r.key & 0x01l << 30) > 0)
                continue;
            if ((r.key & 0x01l << 30) > 0)
                continue;
            adjustEdges(r, src);
        }
    }

    private void adjustEdges(BarcodeResult r, ImageSource src) {
        // The threshold over the bounds (decodeRow) decides the edges; edges 0-3 and 1-2 are
        // each stretched at both ends.
        int c = src.decodeRow(r.getBounds().copy());
        extendSegment(c, r.getPoints(), 0, 3, src);
        extendSegment(c, r.getPoints(), 1, 2, src);
    }

    //moves both ends of the edge outwards while the image stays below the threshold
    private void extendSegment(int c, PointList pt, int s, int e, ImageSource src) {
        Point2 start = pt.getItem(s).copy();
        Point2 end = pt.getItem(e).copy();
        LineScanner scanner = new LineScanner(start.getX(), start.getY(), end.getX(), end.getY(), src, null, null);
        // When the scan along the edge yields more than 5 pattern entries at threshold c, the edge
        // is left unchanged.
        if (scanner.getPattern(c).size() > 5)
            return;
        int dx = end.getX() - start.getX();
        int dy = end.getY() - start.getY();
        // Coincident end points give no direction to step in.
        if (dx == 0 && dy == 0)
            return;
        float dx2;
        float dy2;
        dx2 = 0;
        dy2 = 0;
        // The step is one pixel along the longer axis, pointing from end past start, with the
        // shorter axis scaled by the slope. For start (10,4) and end (20,9), dx is 10 and dy is 5,
        // so the step is (-1,-0.5).
        if (Math.abs(dx) > Math.abs(dy)) {
            dx2 = dx > 0 ? -1 : 1;
            if (dy != 0)
                dy2 = dx2 * dy / dx;
        } else {
            dy2 = dy > 0 ? -1 : 1;
            if (dx != 0)
                dx2 = dx * dy2 / dy;
        }
        int ns = 1;
        int sx = start.getX();
        int sy = start.getY();
        // ns counts steps while the sample stays below c. The loop exits at the first step that is
        // not below c, and ns-- backs up to the last step that was. If the first step already
        // fails, ns ends at 0 and the point stays put.
        while (isBelowThreshold(ns, dx2, dy2, start.copy(), src, c))
            ns++;
        ns--;
        // Adding 0.5 before the int cast rounds the position. With three good steps of (-1,-0.5)
        // from (10,4), the start becomes (7,3).
        sx = (int) (sx + dx2 * ns + 0.5);
        sy = (int) (sy + dy2 * ns + 0.5);
        start.setX(sx);
        start.setY(sy);

        ns = 1;
        sx = end.getX();
        sy = end.getY();
        // The end point is pushed the opposite way; in the example the step becomes (1,0.5), away
        // from start.
        dx2 = -dx2;
        dy2 = -dy2;
        while (isBelowThreshold(ns, dx2, dy2, end.copy(), src, c))
            ns++;
        ns--;
        sx = (int) (sx + dx2 * ns + 0.5);
        sy = (int) (sy + dy2 * ns + 0.5);
        end.setX(sx);
        end.setY(sy);
        // Copies are written back into the PointList passed in, so the result's own corners
        // change.
        pt.setItem(s, start.copy());
        pt.setItem(e, end.copy());
    }

    private boolean isBelowThreshold(int ns, float dx2, float dy2, Point2 start, ImageSource src, int c) {
        // Samples the image at the fractional point ns steps from the unchanged original point and
        // compares the sample with threshold c.
        return src.interpolate(start.getX() + dx2 * ns, start.getY() + dy2 * ns) < c;
    }

    private void mergeSameRegions(ImageSource src) {
        BarcodeResultList ors = src.getResults();
        for (int i = 0; i < ors.size(); i++)
            for (int j = 0; j < ors.size(); j++) {
                BarcodeResult a = ors.getItem(i);
                BarcodeResult b = ors.getItem(j);
                if (i == j || a == null || b == null)
                    continue;
                // Results with equal bounds and equal key are reduced to one. The entry with the
                // lower deviation is nulled, and on a tie the j entry is. The nulls stay in the
                // list until mergeCompatible compacts it.
                if (!Rectangle2.areEqual(a.getBounds().copy(), b.getBounds().copy()))
                    continue;
                if (a.key != b.key)
                    continue;
                if (a.getDeviation() >= b.getDeviation())
                    ors.setItem(j, null);
                else
                    ors.setItem(i, null);
            }
    }

    private void mergeCompatible(ImageSource src) {
        BarcodeResultList ors = src.getResults();
        for (int i = 0; i < ors.size(); i++)
            for (int j = 0; j < ors.size(); j++) {
                if (i == j)
                    continue;
                BarcodeResult a = ors.getItem(i);
                BarcodeResult b = ors.getItem(j);
                if (i == j || a == null || b == null)
                    continue;
                // Only results whose corner polygons intersect are considered for merging.
                if (!PolygonIntersection.polygonsIntersect(a.getPoints(), b.getPoints()))
                    continue;
                long ai = ors.getItem(i).key;
                long bi = ors.getItem(j).key;

                // Intersecting results merge when their keys are equal or isPairCompatible rejects
                // the pair; a compatible pair with different keys keeps both results.
                boolean compatible = TypeCompatibility.isPairCompatible(ai, bi);
                if (ai == bi || !compatible) {
                    BarcodeResult target;
                    // canMerge picks the survivor: when true, b is widened by a's corners, and
                    // otherwise a is widened by b's. Either way the survivor goes into slot i and
                    // slot j becomes null, so later passes of the loop skip it.
                    boolean canMerge = TypeCompatibility.canMerge(ors.getItem(i), ors.getItem(j));
                    if (canMerge)
                        target = mergeCorners(b, a);
                    else
                        target = mergeCorners(a, b);
                    ors.setItem(i, target);
                    ors.setItem(j, null);
                }
            }
        // The rebuilt list drops every null, including those left by mergeSameRegions.
        BarcodeResultList outs = new BarcodeResultList();
        for (int i = 0; i < ors.size(); i++)
            if (ors.getItem(i) != null)
                outs.addItem(ors.getItem(i));
        src.getResults().clear();
        src.getResults().addRange(outs);
    }

    private static class TypeCompatibility {
        /**
         * Returns true when either key equals one of four fixed keys, or when the keys are 0x200
         * and 0x2000 in either order.
         */
        public static boolean isPairCompatible(long a, long b) {
            if (a == 0x02000000000000l || b == 0x02000000000000l)
                return true;
            if (a == 0x008000l || b == 0x008000l)
                return true;
            if (a == 0x800000000000l || b == 0x800000000000l)
                return true;
            if (a == 0x01000000000000l || b == 0x01000000000000l)
                return true;
            if (a == 0x0200l && b == 0x02000l)
                return true;
            if (a == 0x02000l && b == 0x0200l)
                return true;
            return false;
        }

        public static boolean canMerge(BarcodeResult a, BarcodeResult b) {
            // Answers whether b should survive over a, checking in order. With high flags on both,
            // the longer text wins, and a tie keeps a. High flags on a alone favour b. An extended
            // flag on b but not on a, or one of the listed key pairs, also favours b. Anything
            // else keeps a.
            long ai = a.key;
            long bi = b.key;
            boolean ab = BarcodeFlags.hasBaseFlags(ai);
            boolean ax = BarcodeFlags.hasAnyExtendedFlag(ai);
            boolean ahi = BarcodeFlags.hasHighFlags(ai);
            boolean bb = BarcodeFlags.hasBaseFlags(bi);
            boolean bx = BarcodeFlags.hasAnyExtendedFlag(bi);
            boolean bhi = BarcodeFlags.hasHighFlags(bi);
            if (ahi && bhi)
                return b.getText().length() > a.getText().length();
            if (ahi)
                return true;
            if (ai == 0x1000000000l && bi == 0x400000000l)
                return true;
            if (bx && !ax)
                return true;
            if (ai == 0x100l && bi == 0x2000l)
                return true;
            if (ai == 0x100l && bi == 0x200l)
                return true;
            if (ai == 0x040000000l && bx)
                return true;
            if ((ai == 0x04l || ai == 0x08l) && bi == 0x001000000l)
                return true;
            if (ai == 0x80000l && bi == 0x20000l)
                return true;
            if (ai == 0x020000l && bi == 0x400000l)
                return true;
            if (ai == 0x020000l && bi == 0x200000l)
                return true;
            if (ai == 0x080000l && bi == 0x200000l)
                return true;
            if (ai == 0x080l && bi == 0x0400l)
                return true;
            if (ai == 0x080l && bi == 0x0800l)
                return true;
            if (ai == 0x080l && bi == 0x1000l)
                return true;
            if (ai == 0x040l && bi == 0x0080l)
                return true;
            if (ai == 0x040l && bi == 0x0400l)
                return true;
            if (ai == 0x040l && bi == 0x0800l)
                return true;
            if (ai == 0x040l && bi == 0x1000l)
                return true;
            if (ai == 0x040l && bi == 0x8000000000000L)
                return true;
            if (ai == 0x040l && bi == 0x4000000000000L)
                return true;
            return false;
        }
    }

    private BarcodeResult mergeCorners(BarcodeResult old, BarcodeResult now) {
        // Widens old toward now. Points 0 and 1 take now's y when it is smaller, and points 3 and
        // 2 when it is larger. On that change, points 0 and 3 take the larger x and points 1 and 2
        // the smaller. For example, old point 0 at (10,20) and now's at (12,15) give (12,15). old
        // is changed in place and returned.
        if (old.getPoints().getItem(0).getY() > now.getPoints().getItem(0).getY()) {
            int coma = Math.max(old.getPoints().getItem(0).getX(), now.getPoints().getItem(0).getX());
            old.getPoints().setItem(0, new Point2(coma, now.getPoints().getItem(0).getY()));
        }
        if (old.getPoints().getItem(3).getY() < now.getPoints().getItem(3).getY()) {
            int coma = Math.max(old.getPoints().getItem(3).getX(), now.getPoints().getItem(3).getX());
            old.getPoints().setItem(3, new Point2(coma, now.getPoints().getItem(3).getY()));
        }
        if (old.getPoints().getItem(1).getY() > now.getPoints().getItem(1).getY()) {
            int comi = Math.min(old.getPoints().getItem(1).getX(), now.getPoints().getItem(1).getX());
            old.getPoints().setItem(1, new Point2(comi, now.getPoints().getItem(1).getY()));
        }
        if (old.getPoints().getItem(2).getY() < now.getPoints().getItem(2).getY()) {
            int comi = Math.min(old.getPoints().getItem(2).getX(), now.getPoints().getItem(2).getX());
            old.getPoints().setItem(2, new Point2(comi, now.getPoints().getItem(2).getY()));
        }
        return old;
    }

    private void mergeOverlapping(ImageSource src) {
        int endGap = 3;
        //of two results with the same text and close ends keep the one with the longer edge
        BarcodeResultList ors = src.getResults();
        for (int i = 0; i < ors.size(); i++)
            for (int j = 0; j < ors.size(); j++) {
                BarcodeResult a = ors.getItem(i);
                BarcodeResult b = ors.getItem(j);
                if (i == j || a == null || b == null)
                    continue;
                // The keys must share at least one bit; when a has an extended flag, the pair is
                // never merged here.
                if ((a.key & b.key) <= 0)
                    continue;
                if (!Strings.equals(a.getText(), b.getText()))
                    continue;
                if (BarcodeFlags.hasAnyExtendedFlag(a.key))
                    continue;
                // segmentGap compares edge 0-3 of both results, and a gap above endGap (3) keeps
                // both.
                double gap = (GeometryUtil.segmentGap(a.getPoints().getItem(0).copy(), a.getPoints().getItem(3).copy(), b.getPoints().getItem(0).copy(), b.getPoints().getItem(3).copy()));
                if (gap > endGap)
                    continue;

                int ac = ModuleSampler.squaredDistance(a.getPoints().getItem(0).copy(), a.getPoints().getItem(3).copy());
                int bc = ModuleSampler.squaredDistance(b.getPoints().getItem(0).copy(), b.getPoints().getItem(3).copy());
                // Edge lengths are compared squared. The shorter one is nulled, and on a tie the j
                // entry goes. The survivor's hit count rises by one and bc, b's squared length, is
                // added to its total.
                if (ac < bc) {
                    ors.setItem(i, null);
                    ors.getItem(j).incrementHits();
                    ors.getItem(j).addTotal(bc);
                } else {
                    ors.setItem(j, null);
                    ors.getItem(i).incrementHits();
                    ors.getItem(i).addTotal(bc);
                }
            }
        // Survivors are copied in order into a new list that then replaces the contents of
        // src.getResults().
        BarcodeResultList outs = new BarcodeResultList();
        for (int i = 0; i < ors.size(); i++)
            if (ors.getItem(i) != null)
                outs.addItem(ors.getItem(i));
        src.getResults().clear();
        src.getResults().addRange(outs);
    }

    private void removeSpecialType(ImageSource src) {
        // Nothing is removed when getBarcodeTypes() equals the special key, or when there is at most
        // one result.
        boolean one = (src.getBarcodeTypes() == BarCodeReadType.Pharmacode);
        boolean two = (src.getBarcodeTypes() == BarCodeReadType.AllSupportedTypes);
        if (one)
            return;
        if (src.getResults().size() <= 1)
            return;
        boolean ops = false;
        boolean other = false;
        // For example, a list holding one Pharmacode result and one other result has both flags
        // set, so the Pharmacode result is removed.
        for (BarcodeResult r : src.getResults())
            if (r.key == BarCodeReadType.Pharmacode)
                ops = true;
            else
                other = true;
        // Special-key results go when other keys are present, or when they are alone and
        // getBarcodeTypes() matches the second constant.
        if ((ops && other) || (ops && !other && two))
            for (int i = 0; i < src.getResults().size(); i++)
                if (src.getResults().getItem(i).key == BarCodeReadType.Pharmacode) {
                    src.getResults().removeAt(i);
                    i--;
                }
    }
}
