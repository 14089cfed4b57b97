/*
 * Filters scan candidates by where they lie, and checks the runs on either side of a range of
 * runs. filterByDistance and removeOverlapping compare candidates by the squared distance between
 * their start points, and removeOverlapping also compares end points, index and decode type. Once
 * result has more than four entries, removeOverlapping searches a KdTree built over result through
 * PointWrapper. isValidRun stands apart from the other two and only reads run lengths from a list
 * of black runs.
 */
package com.aspose.barcode.internal.linear;

import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.decoding.ScanCandidate;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.spatial.KdTree;
import com.aspose.barcode.internal.spatial.Located;
import com.aspose.barcode.internal.spatial.SpatialIndex;
import com.aspose.barcode.internal.threshold.BitMatrixScan;

import java.util.ArrayList;
import java.util.List;

public class PointFilter {
    /**
     * Gives a candidate's start point as its location, so a spatial index built over these
     * wrappers searches by start point only. The point field hands the candidate back after a
     * search.
     */
    public static class PointWrapper implements Located {
        public ScanCandidate point;

        public PointWrapper(ScanCandidate point) {
            this.point = point;
        }

        @Override
        public PointInt getPoint() {
            return point.startPoint;
        }
    }

    public static final class ZebraIntensity extends EnumBase {
        public static final int ANY = 0;
        public static final int BLACK = 1;
        public static final int WHITE = 2;

        static {
            // Registers the three constants with EnumBase under their names.
            register(new EnumBase.SequentialEnumInfo(ZebraIntensity.class, Integer.class) {
                {
                    addValue("ziAny", ZebraIntensity.ANY);
                    addValue("ziBlack", ZebraIntensity.BLACK);
                    addValue("ziWhite", ZebraIntensity.WHITE);
                }
            });
        }
    }

    /**
     * Returns, in data order, the candidates whose start point lies strictly closer than dist to
     * the start point of point. It compares squared distances, so no square root is needed. For
     * dist 3 the bound is 9: an offset of (2, 2) gives 8 and is kept, and an offset of (3, 0)
     * gives 9 and is dropped. A dist of 0 keeps nothing. If point is itself in data and dist is
     * positive, point is kept.
     */
    public static List<ScanCandidate> filterByDistance(List<ScanCandidate> data, ScanCandidate point, float dist) {
        List<ScanCandidate> arrayList = new ArrayList<ScanCandidate>();
        float distSq = dist * dist;
        for (int i = 0; i < data.size(); i++) {
            ScanCandidate scanCandidate = data.get(i);

            float dx = scanCandidate.startPoint.getX() - point.startPoint.getX();
            float dy = scanCandidate.startPoint.getY() - point.startPoint.getY();
            if (dx * dx + dy * dy < distSq) {
                arrayList.add(scanCandidate);
            }
        }

        return arrayList;
    }

    // Keeps the candidates of data for which result holds no candidate of the same index and type
    // whose start and end points both lie within dist.
    public static List<ScanCandidate> removeOverlapping(List<ScanCandidate> result, List<ScanCandidate> data, float dist) {
        // A null result, or an empty result or data, returns the data list itself rather than a
        // new list.
        if (result == null) {
            return data;
        } else {
            if (result.size() <= 0 || data.size() <= 0) {
                return data;
            }

            List<ScanCandidate> arrayList = new ArrayList<ScanCandidate>();

            SpatialIndex<PointWrapper> spatialIndex = null;
            // When result has more than four entries, the neighbours come from a KdTree radius
            // search on start points; otherwise the linear scan in filterByDistance is used.
            if (4 < result.size()) {
                List<PointWrapper> list = new ArrayList<PointWrapper>(result.size());
                for (int i = 0; i < result.size(); i++) {
                    list.add(new PointWrapper(result.get(i)));
                }

                spatialIndex = new KdTree<PointWrapper>(list);
            }

            float distSq = dist * dist;
            for (int i = 0; i < data.size(); i++) {
                ScanCandidate scanCandidate = data.get(i);

                List<ScanCandidate> list2;
                if (spatialIndex != null) {
                    List<PointWrapper> list = spatialIndex.searchRadius(scanCandidate.startPoint, dist);
                    list2 = new ArrayList<ScanCandidate>(list.size());
                    for (int j = 0; j < list.size(); j++) {
                        list2.add(list.get(j).point);
                    }
                } else {
                    list2 = filterByDistance(result, scanCandidate, dist);
                }

                // With no nearby entry in result, the candidate cannot overlap anything.
                if (list2.size() <= 0) {
                    arrayList.add(scanCandidate);
                    continue;
                }

                boolean flag = true;
                for (int j = 0; j < list2.size(); j++) {
                    ScanCandidate scanCandidate2 = list2.get(j);

                    // Only a neighbour with the same index and decode type can make the candidate
                    // an overlap.
                    if (scanCandidate2.index != scanCandidate.index || scanCandidate2.decodeType != scanCandidate.decodeType) {
                        continue;
                    }

                    float dx = scanCandidate2.endPoint.getX() - scanCandidate.endPoint.getX();
                    float dy = scanCandidate2.endPoint.getY() - scanCandidate.endPoint.getY();
                    // The end point check includes the boundary. With dist 2, an end offset of (2,
                    // 0) gives 4, which is not above 4, so the candidate counts as overlapping and
                    // is left out.
                    if (!(distSq < dx * dx + dy * dy)) {
                        flag = false;
                        break;
                    }
                }

                if (flag) {
                    arrayList.add(scanCandidate);
                }
            }

            return arrayList;
        }
    }

    // Checks the runs just before and after the range [k, k + n) against the side mode:
    // 0 accepts any, 1 rejects when both neighbours are narrow, 2 when the following one is,
    // 3 when the preceding one is, 4 when either is.
    public static boolean isValidRun(List<BitMatrixScan.Run> blackRuns, int k, int n, int side) {
        if (side == 0) {
            return true;
        }

        boolean flag = true;
        boolean flag2 = true;
        // A run is narrow when its length is below 4. The preceding run is read only when k - 1 >
        // 0, so a range that starts at 1 treats run 0 as wide.
        if (k - 1 > 0) {
            if (blackRuns.get(k - 1).length < 4) {
                flag = false;
            }
        }

        if (!flag && (side == 3 || side == 4)) {
            return false;
        }

        // The following run is read only when it is not the last run. For example, with side 2 and
        // five runs, a length of 3 at index k + n = 3 rejects the range, but at k + n = 4 that run
        // is never read.
        if (k + n < blackRuns.size() - 1) {
            if (blackRuns.get(k + n).length < 4) {
                flag2 = false;
            }
        }

        if (!flag2 && (side == 2 || side == 4)) {
            return false;
        }

        if (!flag && !flag2 && side == 1) {
            return false;
        }

        return true;
    }
}
