/*
 * Assembles Codablock F symbols from per-row Code 128 readings. decode clusters identical row
 * readings into Block objects, chains the blocks into ScanRow stacks by row indicator and
 * position, checks each stack's two symbol check characters, and turns the accepted stacks into
 * one ExtendedResult each. Block.parseRowInfo derives either a row count (rowNumber) or a row
 * index (groupKey) from the third code. groupIntoRows starts a stack at every block with a row
 * count and walks row indices upward from 1, each step taking the nearest plausible block.
 * validateRow writes text, checkText and status into the ScanRow, and toResults later reads them.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.cancellation.AbortCheck;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArrayBase;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.decoderesult.ExtendedResult;
import com.aspose.barcode.internal.drawing.PointInt;
import com.aspose.barcode.internal.gs1.Crc32;
import com.aspose.barcode.internal.gs1.Gs1Parser;
import com.aspose.barcode.internal.math.NumberUtil;
import com.aspose.barcode.internal.threshold.Corners;
import com.aspose.barcode.internal.threshold.GeometryUtil;
import com.aspose.barcode.internal.threshold.LineSegment2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CodablockFDecoder extends AbstractReader {

    public static final int MAX_ROWS = 44;
    public static final int MIN_ROWS = 2;
    public static final int MIN_ROW = 1;
    /**
     * Evaluates to 43, the highest row index that parseRowInfo accepts as groupKey.
     */
    public static final int MAX_GROUP = MAX_ROWS - MIN_ROWS + MIN_ROW;

    /**
     * Code 128 values for Shift, Code C and Code B; isValidStart accepts second codes from 98 to
     * 100, and buildRowText maps each of them to a start character.
     */
    public static final int SHIFT_CODE = 98;
    public static final int CODE_B = 100;
    public static final int CODE_C = 99;

    /**
     * DISTANCE_FACTOR times the smaller height limits how far a new reading may lie from a Block's
     * centre in matches; MAX_DISTANCE times height is the neighbour reach that groupIntoRows
     * passes to findNeighbors.
     */
    public static final float DISTANCE_FACTOR = 12;
    public static final float MAX_DISTANCE = 30;

    @Override
    public DecodeVariant copy() {
        return new CodablockFDecoder();
    }

    /**
     * Values 1 to 3 match the integers that findCodeSetIndex returns and computeCheckChars takes:
     * 1 for code set A or none found, 2 for B, 3 for C.
     */
    public static final class Mode extends EnumBase {
        public static final int MODE_ONE = 1;
        public static final int MODE_TWO = 2;
        public static final int MODE_THREE = 3;
        static {
            register(new EnumBase.SequentialEnumInfo(CodablockFDecoder.Mode.class, Integer.class) {
                {
                    this.addValue("", 1L);
                    this.addValue("", 2L);
                    this.addValue("", 3L);
                }
            });
        }
    }

    /**
     * Runs the stages in a fixed order, each consuming the previous output, and polls the abort
     * check before every stage so a long job can stop between them.
     */
    public static List<ExtendedResult> decode(List<ExtendedResult> data, RecognitionParams settings) {
        settings.tableProvider.shouldAbort(true);
        List<Block> blocks = clusterBlocks(data);
        settings.tableProvider.shouldAbort(true);
        List<ScanRow> rows = groupIntoRows(blocks, settings.tableProvider);
        settings.tableProvider.shouldAbort(true);
        rows = filterValidRows(rows, settings);
        settings.tableProvider.shouldAbort(true);
        return toResults(rows);
    }

    /**
     * Builds one result per row by pooling every reading of every block: quality and skew are
     * means, confidence is the minimum, codes are the blocks' codes joined in row order, and the
     * corners come from the farthest-apart left-edge and right-edge points.
     */
    public static List<ExtendedResult> toResults(List<ScanRow> originResults) {
        List<ExtendedResult> results = new ArrayList<ExtendedResult>();
        for (int i = 0; i < originResults.size(); ++i) {
            int nCount = 0;
            float avgQuality = 0F;
            float skew = 0F;
            float minConfidence = Integer.MAX_VALUE;
            List<PointInt> ptsLeft = new ArrayList<PointInt>();
            List<PointInt> ptsRight = new ArrayList<PointInt>();
            ScanRow row = originResults.get(i);
            ExtendedResult res = new ExtendedResult();
            res.type = DecodeType.CODABLOCK_F;
            List<Integer> buildCodes = new ArrayList<Integer>();
            for (int j = 0; j < row.blocks.size(); ++j) {
                Block block = row.blocks.get(j);
                buildCodes.addAll(Arrays.asList(block.codes));
                for (int c = 0; c < block.results.size(); ++c) {
                    ExtendedResult cRes = block.results.get(c);
                    ++nCount;
                    avgQuality += cRes.quality;
                    skew += cRes.skew;
                    minConfidence = MathUtil.min(minConfidence, cRes.confidence);
                    ptsLeft.add(cRes.geometry.topLeft.copy());
                    ptsLeft.add(cRes.geometry.bottomLeft.copy());
                    ptsRight.add(cRes.geometry.topRight.copy());
                    ptsRight.add(cRes.geometry.bottomRight.copy());
                }
            }
            // Skips a row with no readings; otherwise the means would divide by zero and the
            // geometry would have no points.
            if (nCount == 0)
                continue;
            res.codes = buildCodes.toArray(new Integer[0]);
            // status is 3 when validateRow confirmed the check characters and 0 otherwise.
            res.multiplier = row.status;
            res.text = row.text;
            res.label = row.checkText;
            avgQuality /= nCount;
            skew /= nCount;
            LineSegment2 left = BarcodeGeometry.farthestPointPair(ptsLeft);
            LineSegment2 right = BarcodeGeometry.farthestPointPair(ptsRight);
            Corners qr = BarcodeGeometry.combineLinePairs(left, right);
            double angle = BarcodeRegionUtils.computeAngleCorrection(qr);
            res.geometry = qr;
            res.angle = angle;
            res.quality = avgQuality;
            res.confidence = minConfidence;
            res.skew = skew;
            results.add(res);
        }
        return results;
    }

    /**
     * Keeps rows in input order. validateRow fills each row's text, checkText and status as a side
     * effect, including for rows it rejects.
     */
    public static List<ScanRow> filterValidRows(List<ScanRow> blocks, RecognitionParams settings) {
        List<ScanRow> acceptedRows = new ArrayList<ScanRow>();
        for (int i = 0; i < blocks.size(); ++i) {
            ScanRow row = blocks.get(i);
            if (validateRow(row, settings)) {
                acceptedRows.add(row);
            }
        }
        return acceptedRows;
    }

    /**
     * Joins the text of every block, stripping the last block's two symbol check characters. It
     * reads those characters at length-4 and length-3 and checks them against the text. A row is
     * accepted when the check passes, or in any case when checksum validation is OFF. The row must
     * have at least one block with enough codes for those indices.
     */
    public static boolean validateRow(ScanRow row, RecognitionParams settings) {
        StringBuilder full128 = new StringBuilder();
        StringBuilder checker = new StringBuilder();
        for (int i = 0; i < row.blocks.size() - 1; ++i) {
            Integer[] codes128 = row.blocks.get(i).codes;
            full128.append(buildRowText(codes128, false));
        }
        Block lastBlock = row.blocks.get(row.blocks.size() - 1);
        full128.append(buildRowText(lastBlock.codes, true));
        checker.append((char)lastBlock.codes[lastBlock.codes.length - 4].intValue());
        checker.append((char)lastBlock.codes[lastBlock.codes.length - 3].intValue());
        int mode = findCodeSetIndex(lastBlock.codes);
        String elemText = full128.toString();
        String check = checker.toString();
        // If the text parses as GS1 element strings, the parsed form becomes the row text and the
        // checksum runs over the text minus its first character; otherwise the FNC-formatted text
        // serves both purposes.
        Pair<String, Boolean> parsed = Gs1Parser.parseElements(elemText, new char[0]);
        String decoded = formatFnc(true, elemText);
        if (parsed.second) {
            row.text = parsed.first;
        } else {
            row.text = decoded;
        }
        row.checkText = check;
        String checkSource = parsed.second ? StringHelper.substringFrom(elemText, 1) : formatFnc(true, elemText);
        // The expected check pair is appended so that decodeWithCheck can split it off again; a
        // null or empty result means a mismatch.
        String decodeText = decodeWithCheck(StringHelper.concat6(new String[]{checkSource, check}), mode);
        boolean valid = !StringHelper.isNullOrEmpty(decodeText);
        if (valid) {
            row.status = 3;
            return true;
        }
        row.status = 0;
        return settings.checksumValidation == ChecksumValidation.OFF;
    }

    /**
     * Walks backwards from the fifth-from-last code down to index 1 and returns the mode of the
     * first code set switch it meets: 101 gives 1, 100 gives 2 and 99 gives 3. With none found it
     * returns 1. Example: for 12 codes the scan starts at index 7, so the trailing four codes are
     * never read.
     */
    public static int findCodeSetIndex(Integer[] codes) {
        int k = codes.length - 5;
        int mode = 1;
        while (k > 0) {
            switch (codes[k]) {
                case CODE_C:
                    mode = 3;
                    k = 0;
                    break;
                case CODE_B:
                    mode = 2;
                    k = 0;
                    break;
                case 101:
                    mode = 1;
                    k = 0;
                    break;
                default:
                    --k;
            }
        }
        return mode;
    }

    /**
     * Drops the start code, the code set code and the row indicator at the front, plus three
     * trailing codes (five when withoutSC, which also removes the two symbol check characters),
     * then puts a Code 128 start character in front. Example: 10 codes with withoutSC false give
     * len 6 and cleanCodes = [start, codes[3]..codes[7]]; with withoutSC true, len is 4 and
     * cleanCodes = [start, codes[3]..codes[5]].
     */
    public static String buildRowText(Integer[] codes, boolean withoutSC) {
        int startShift, endShift;
        if (withoutSC) {
            startShift = 1;
            endShift = 5;
        } else {
            startShift = 1;
            endShift = 3;
        }
        int len = codes.length - startShift - endShift;
        // Fewer than two entries would leave only the start character, so the block contributes no
        // text.
        if (len < 2) {
            return "";
        }
        Integer[] cleanCodes = new Integer[len];
        for (int j = 1; j < len; ++j)
            cleanCodes[j] = codes[j + startShift + 1];
        // the row's code set selects the Code 128 start character
        switch (codes[startShift]) {
            case CODE_C:
                cleanCodes[0] = 105;
                break;
            case CODE_B:
                cleanCodes[0] = 104;
                break;
            case 98:
                cleanCodes[0] = 103;
                break;
            // Any other second code is not a row code set handled here.
            default:
                return "";
        }
        return decodeText(IntegerArrayUtils.prefixToText(cleanCodes, len));
    }

    /**
     * Treats the last two characters of source as the expected check pair and recomputes the pair
     * over the rest. It returns the recomputed pair on a match, and null on a mismatch or when
     * source has fewer than three characters.
     */
    public static String decodeWithCheck(String source, int mode) {
        if (source.length() < 3) {
            return null;
        }
        String eC = StringHelper.concat(new Object[]{"", NumberUtil.charToText(source.charAt(source.length() - 2)), NumberUtil.charToText(source.charAt(source.length() - 1))});
        String gen = computeCheckChars(StringHelper.substring(source, 0, source.length() - 2), mode);
        boolean valid = gen != null && StringHelper.isEqual(gen, eC);
        return valid ? gen : null;
    }

    // Computes the two symbol check characters of the row data.
    public static String computeCheckChars(String source, int mode) {
        // C sums each character value times its 1-based position and D sums it times its 0-based
        // position, both mod 86. Example: for "A" (65), C is 65 and D is 0.
        int C = 0;
        int D = 0;
        int i = 0;
        while (i < source.length()) {
            // Each 'Ï' is replaced by the group separator 0x1D before its value is weighted.
            source = StringHelper.replaceChar(source, 'Ï', '\u001d');
            int value = source.charAt(i);
            int weighted = value * i % 86;
            C = (C + ((weighted + value) % 86)) % 86;
            D = (D + weighted) % 86;
            ++i;
        }
        // For modes 1 and 2, both sums go through an 86-entry table: indices 0-31 give 64-95,
        // 32-47 give 0-15 and 48-85 give 26-63. Because C and D stay below 86, the lookup stays in
        // range. Example: C 65 becomes 43 and D 0 becomes 64. Mode 3 keeps the raw sums.
        if (mode == 1 || mode == 2) {
            List<Integer> symbol_character_values = new ArrayList<Integer>();
            for (i = 64; i <= 95; ++i) {
                symbol_character_values.add(i);
            }
            for (i = 0; i <= 15; ++i) {
                symbol_character_values.add(i);
            }
            for (i = 26; i <= 63; ++i) {
                symbol_character_values.add(i);
            }
            C = symbol_character_values.get(C);
            D = symbol_character_values.get(D);
        }
        return StringHelper.concat(new Object[]{"", NumberUtil.charToText((char)C), NumberUtil.charToText((char)D)});
    }

    /**
     * Indexes blocks by groupKey, then starts a stack at every block whose rowNumber is at least
     * 2. For indices 1 to rowNumber-1 it appends the nearest neighbour of the block added last,
     * taken from that index's list. Example: a start block with rowNumber 3 needs blocks with
     * groupKey 1 and then 2, giving a three-block row. A stack with a missing index or no
     * neighbour is dropped, and one block may appear in several stacks.
     */
    public static List<ScanRow> groupIntoRows(List<Block> res, AbortCheck checker) {
        List<Block> scanRows = new ArrayList<Block>();
        Dictionary<Integer, List<Block>> setRows = new Dictionary<Integer, List<Block>>();
        for (int i = 0; i < res.size(); ++i) {
            Block b = res.get(i);
            if (MIN_ROWS <= b.rowNumber) {
                scanRows.add(b);
            }
            if (b.groupKey > 0) {
                List[] setTemp = new List[1];
                if (setRows.tryGetValue(b.groupKey, setTemp)) {
                    List<Block> set = (List<Block>) setTemp[0];
                    set.add(b);
                } else {
                    ArrayList<Block> nb = new ArrayList<Block>();
                    setRows.put(b.groupKey, nb);
                    nb.add(b);
                }
            }
        }
        List<ScanRow> result = new ArrayList<ScanRow>();
        for (int j = 0; j < scanRows.size(); ++j) {
            checker.shouldAbort(true);
            Block cb = scanRows.get(j);
            ScanRow nRow = new ScanRow(cb);
            int maxRowNum = cb.rowNumber;
            int neighborRow = MIN_ROW;
            boolean rowFound = true;
            while (neighborRow < maxRowNum) {
                List[] nbSetTemp = new List[1];
                if (setRows.tryGetValue(neighborRow, nbSetTemp)) {
                    List<Block> nbSet = (List<Block>) nbSetTemp[0];
                    List<Block> neighbors = findNeighbors(cb, nbSet, MAX_DISTANCE);
                    if (neighbors.size() > 0) {
                        Block nearest = findNearestBlock(cb, neighbors);
                        // The chain moves on: the next index is searched near this block, not near
                        // the start block.
                        cb = nearest;
                        nRow.addBlock(nearest);
                        ++neighborRow;
                    } else {
                        rowFound = false;
                        break;
                    }
                } else {
                    rowFound = false;
                    break;
                }
            }
            if (rowFound) {
                result.add(nRow);
            }
        }
        return result;
    }

    /**
     * Returns the first block at the smallest centre distance; to must not be empty.
     */
    public static Block findNearestBlock(Block original, List<Block> to) {
        Block res = to.get(0);
        double nearestDist = GeometryUtil.distance(original.points, res.points);
        for (int i = 0; i < to.size(); ++i) {
            Block b = to.get(i);
            double bDist = GeometryUtil.distance(original.points, b.points);
            if (bDist < nearestDist) {
                nearestDist = bDist;
                res = b;
            }
        }
        return res;
    }

    /**
     * Keeps candidates for which GeometryUtil.isBetween holds against the top-left and top-right
     * corners of the source's first reading. A candidate within the smaller height times
     * maxDistance is kept at once. A farther one is kept only if the perpendicular distance from
     * its top-edge midpoint to the source's bottom edge, and both corner-to-corner gaps, also stay
     * within that limit. Example: heights 4 and 5 with maxDistance 30 give a limit of 120.
     */
    public static List<Block> findNeighbors(Block source, List<Block> potential, float maxDistance) {
        List<Block> nRow = new ArrayList<Block>();
        for (int i = 0; i < potential.size(); ++i) {
            Block b = potential.get(i);
            if (!GeometryUtil.isBetween(source.results.get(0).geometry.topLeft, source.results.get(0).geometry.topRight, b.points)) {
                continue;
            }
            float minHeight = MathUtil.min(source.avgHeight * maxDistance, b.avgHeight * maxDistance);
            if (minHeight < (float) GeometryUtil.distance(source.points, b.points)) {
                List<PointInt> bPoints = new ArrayList<PointInt>();
                bPoints.add(b.bounds.topLeft.copy());
                bPoints.add(b.bounds.topRight.copy());
                PointInt middle = BarcodeGeometry.averagePoint(bPoints);
                double M = GeometryUtil.perpendicularDistance(middle, source.bounds.bottomLeft, source.bounds.bottomRight);
                double MAX_X = MathUtil.max(
                        GeometryUtil.distance(source.bounds.bottomLeft, b.bounds.topLeft),
                        GeometryUtil.distance(source.bounds.bottomRight, b.bounds.topRight)
                );
                MAX_X = MathUtil.max(MAX_X, M);
                if (minHeight < MAX_X) {
                    continue;
                }
            }
            nRow.add(b);
        }
        return nRow;
    }

    /**
     * Merges readings with identical codes, similar height and nearby position into one Block, so
     * repeated scan lines over the same row become one row candidate. Readings that fail
     * isValidStart are dropped. The CRC-32 of the codes mod 10 picks a bucket, and only blocks in
     * that bucket are compared. Each reading joins the first matching block or else starts a new
     * one.
     */
    public static List<Block> clusterBlocks(List<ExtendedResult> data) {
        Dictionary<Integer, List<Block>> blocksByGroup = new Dictionary<Integer, List<Block>>();
        for (int i = 0; i < data.size(); ++i) {
            ExtendedResult b = data.get(i);
            if (!isValidStart(b))
                continue;
            int hash = NumberUtil.modulo(Crc32.crc32OfInts(b.codes), 10);
            List[] blocksTemp = new List[1];
            if (blocksByGroup.tryGetValue(hash, blocksTemp)) {
                List<Block> blocks = (List<Block>) blocksTemp[0];
                boolean added = false;
                for (int k = 0; k < blocks.size(); ++k) {
                    if (blocks.get(k).matches(b)) {
                        blocks.get(k).tryAdd(b);
                        added = true;
                        break;
                    }
                }
                if (!added) {
                    blocks.add(new Block(b));
                }
            } else {
                List<Block> nBlockList = new ArrayList<Block>();
                nBlockList.add(new Block(b));
                blocksByGroup.put(hash, nBlockList);
            }
        }
        List<Block> result = new ArrayList<Block>();
        // The buckets are flattened in the dictionary's value order.
        List[] lists = new List[blocksByGroup.values().size()];
        blocksByGroup.values().copyTo(ArrayBase.wrapArray(lists), 0);
        for (int j = 0; j < lists.length; ++j) {
            result.addAll(lists[j]);
        }
        return result;
    }

    /**
     * Requires more than seven codes, a first code of 103 (Code 128 Start A) and a second code of
     * 98, 99 or 100.
     */
    public static boolean isValidStart(ExtendedResult result) {
        return 7 < result.codes.length &&
                103 == result.codes[0] &&
                SHIFT_CODE <= result.codes[1] && result.codes[1] <= CODE_B;
    }

    /**
     * Blocks are kept in chain order: first the start block carrying the row count, then the
     * blocks for row indices 1, 2 and so on. text, checkText and status keep their defaults until
     * validateRow fills them.
     */
    public static class ScanRow {

        public List<Block> blocks = new ArrayList<Block>();
        public int rowNumber = -1;
        public String text = "";
        public String checkText = "";
        public int status = 0;

        public ScanRow(Block b) {
            blocks.add(b);
            rowNumber = b.rowNumber;
        }

        public void addBlock(Block b) {
            blocks.add(b);
        }

    }

    /**
     * All readings in results share codes, since matches requires equal codes. points is the
     * centroid of the readings' left-edge corners and bounds is their combined corners;
     * updateGeometry refreshes both.
     */
    public static class Block {

        public Integer[] codes;
        public List<ExtendedResult> results = new ArrayList<ExtendedResult>();
        public PointInt points = PointInt.EMPTY.copy();
        public Corners bounds = null;
        public float avgHeight = -1;
        public int rowNumber = -1;
        public int groupKey = -1;

        public Block(ExtendedResult res) {
            // Rejecting such readings guarantees that parseRowInfo can read codes[1] and codes[2].
            if (!isValidStart(res)) {
                throw new ArgumentException("Incorrect CodeOneDResult in CodablockFTranslator");
            }
            results.add(res);
            codes = NumberUtil.convertTo(res.codes, Integer[].class);
            parseRowInfo();
            updateGeometry();
        }

        // Reads the row count and the row indicator from the third code of the row.
        public void parseRowInfo() {
            if (CODE_C == codes[1]) {
                // With code set C, the third code gives rowNumber = value + 2 and groupKey = value
                // - 42; values outside 2-44 and 1-43 become -1. Example: 10 gives rowNumber 12 and
                // no groupKey, while 50 gives groupKey 8 and no rowNumber.
                rowNumber = codes[2] + 2;
                if (MAX_ROWS < rowNumber ||  rowNumber < MIN_ROWS) {
                    rowNumber = -1;
                }
                groupKey = codes[2] - 42;
                if (MAX_GROUP < groupKey || groupKey < MIN_ROW) {
                    groupKey = -1;
                }
            } else {
                // Otherwise rowNumber is value - 62, or value + 33 when that is not positive.
                // groupKey is value - 10 below 20 and value - 20 from 20 upward. Example: 70 gives
                // rowNumber 8 and no groupKey; 25 gives groupKey 5 and no rowNumber, because 58
                // exceeds 44; 11 gives both rowNumber 44 and groupKey 1.
                rowNumber = codes[2] - 62;
                if (rowNumber <= 0) rowNumber = codes[2] + 33;
                if (MAX_ROWS < rowNumber || rowNumber < MIN_ROWS) {
                    rowNumber = -1;
                }
                groupKey = codes[2];
                if (groupKey < 20) {
                    groupKey -= 10;
                } else {
                    groupKey -= 20;
                }
                if (MAX_GROUP < groupKey || groupKey < MIN_ROW) {
                    groupKey = -1;
                }
            }
        }

        /**
         * avgHeight is the mean of the readings' skew values; results is never empty because the
         * constructor adds the first reading.
         */
        public void updateGeometry() {
            avgHeight = 0F;
            List<PointInt> allPoints = new ArrayList<PointInt>();
            List<PointInt> leftPts = new ArrayList<PointInt>();
            List<PointInt> rightPts = new ArrayList<PointInt>();
            for (int i = 0; i < results.size(); ++i) {
                ExtendedResult r = results.get(i);
                avgHeight += r.skew;
                allPoints.add(r.geometry.topLeft.copy());
                allPoints.add(r.geometry.bottomLeft.copy());
                leftPts.add(r.geometry.topLeft.copy());
                leftPts.add(r.geometry.bottomLeft.copy());
                rightPts.add(r.geometry.topRight.copy());
                rightPts.add(r.geometry.bottomRight.copy());
            }
            avgHeight /= results.size();
            PointInt middle = BarcodeGeometry.averagePoint(allPoints);
            middle.copyTo(points);
            bounds = BarcodeGeometry.combineLinePairs(BarcodeGeometry.farthestPointPair(leftPts), BarcodeGeometry.farthestPointPair(rightPts));
        }

        /**
         * Accepts a reading only if its codes equal this block's codes and its height (skew) is
         * close: within 1 when the smaller height is below 3, otherwise within 30% of the larger.
         * Example: 10 and 12 differ by about 17% and pass, while 2 and 3.5 differ by 1.5 and fail.
         * Its left-edge midpoint must also lie within the smaller height times 12 of the block
         * centre, for example 48 for height 4.
         */
        public boolean matches(ExtendedResult result) {
            if (codes.length != result.codes.length) return false;
            for (int i = 0; i < codes.length; ++i) {
                if (codes[i] != result.codes[i]) return false;
            }
            float minHeight = MathUtil.min(result.skew, avgHeight);
            float maxHeight = MathUtil.max(result.skew, avgHeight);
            float diff = (maxHeight - minHeight);
            float percentDiff = diff / maxHeight;
            if (minHeight < 3) {
                if (1 < diff) return false;
            } else {
                if (0.3F < percentDiff) return false;
            }
            List<PointInt> pts = new ArrayList<PointInt>();
            pts.add(result.geometry.topLeft.copy());
            pts.add(result.geometry.bottomLeft.copy());
            PointInt middle = BarcodeGeometry.averagePoint(pts);
            if (minHeight * DISTANCE_FACTOR < (float) GeometryUtil.distance(middle, this.points)) {
                return false;
            }
            return true;
        }

        /**
         * Recomputes the geometry after each accepted reading, so later matches compare against
         * the updated centre and height.
         */
        public boolean tryAdd(ExtendedResult result) {
            if (!matches(result)) return false;
            results.add(result);
            updateGeometry();
            return true;
        }

    }

}
