/*
 * Finds and decodes barcodes in a grayscale image in stages. detect binarizes the image, groups
 * candidate blobs, and hands them to ScanTask, which processes candidates in parallel. For each
 * candidate, PatternLocator yields sectors, and detectFromPoints turns each sector into a grid
 * detection, refines it, clusters it and locates a quad. scanCandidate then warps that region to
 * an axis-aligned frame and tries each sampled pattern: bits become 9-bit codewords, are
 * Reed-Solomon corrected block by block, unmasked, and passed to BarcodeBuilder.
 * settings.groupingLimit is ticked between stages and is shared by all parallel workers;
 * single-element arrays act as out parameters throughout.
 */
package com.aspose.barcode.internal.locator2;

import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.NumberUtils;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.parallel.Parallel;
import com.aspose.barcode.internal.parallel.ParallelBody;
import com.aspose.barcode.internal.parallel.Range;
import com.aspose.barcode.internal.drawing.Dimensions;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.encoding.CodewordTables;
import com.aspose.barcode.internal.galois.FieldFactory;
import com.aspose.barcode.internal.geometry3.Binarizer;
import com.aspose.barcode.internal.geometry3.ConvexPolygon;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.PerspectiveWarp;
import com.aspose.barcode.internal.geometry3.PerspectiveWarp.Mapping;
import com.aspose.barcode.internal.geometry3.Quad;
import com.aspose.barcode.internal.imaging.GrayImage;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.pixels.ImageBounds;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.reedsolomon.GaloisField;
import com.aspose.barcode.internal.reedsolomon.ReedSolomonDecoder;
import com.aspose.barcode.internal.results.BarcodeHit;
import com.aspose.barcode.internal.tuples.Pair;

import java.util.Arrays;
import java.util.Iterator;

/**
 * Second-pass barcode locator.
 *
 * Binarizes the image, groups candidate regions, detects a grid inside each
 * candidate and decodes the bit pattern sampled along the detected points.
 */
class BarcodeLocator2 {

    /**
     * Always returns a non-null list. Any RuntimeException from any stage, including the parallel
     * scan, yields an empty list, because barcodes is only reassigned after scan() returns.
     */
    public static ElementList<BarcodeHit> detect(GrayImage image, DecodeSettings settings) {
        ElementList<BarcodeHit> barcodes = new ElementList<>();

        try {
            GrayImage binary = Binarizer.binarize(image, 0.15f, 20, settings.groupingLimit);
            // Ticks the shared limit once binarization is done, before blob grouping starts.
            settings.groupingLimit.tick(true);

            ElementList<Detection> blobs = RegionGrouper.findBlobs(binary, settings);
            barcodes = new ScanTask(image, blobs, settings, binary).scan();
        } catch( RuntimeException e ) {
            // \u5ffd\u7565\u68c0\u6d4b\u9519\u8bef\uff0c\u8fd4\u56de\u7a7a\u7ed3\u679c
        }

        return barcodes;
    }

    /**
     * Apply the full barcode-decoding pipeline to all candidates in one
     * sector.  The binary image is first refined (perspective warp + rebinarize).
     * With the refined binary, pattern candidates are detected and each is
     * tried for barcode decoding.
     *
     * @return the decoded barcodes; empty if nothing was decoded
     */
    private static ElementList<BarcodeHit> scanCandidate(GrayImage binary, Sector sector, Detection detection, DecodeSettings settings) {
        ElementList<BarcodeHit> barcodes = new ElementList<>();
        // Without a quad there is nothing to warp, so the candidate is skipped with an empty
        // result.
        if (detection.getQuad() == null) return barcodes;

        // Warp to an axis-aligned frame and rebinarize.
        Detection[] dRef = new Detection[]{detection};
        // refineDetection writes replacements into these arrays. The detection object itself is
        // also mutated in place, so the caller's detection has its quad, hull and average length
        // changed too.
        Sector[] sRef = new Sector[]{sector};
        GrayImage refinedBinary = refineDetection(binary, dRef, sRef, settings.groupingLimit);
        Detection refinedDetection = dRef[0];
        Sector refinedSector = sRef[0];
        // Null means the sector, once transformed into the warped frame, failed isValidCandidate.
        if (refinedBinary == null) return barcodes;
        settings.groupingLimit.tick(true);
        // Each candidate is a pair of sampled grid points and the number of points per side.
        // Results from every candidate are accumulated rather than stopping at the first hit.
        Iterator iterator = PatternScanner.detectCandidates(refinedBinary, refinedDetection, refinedSector, settings.groupingLimit).getIterator();
        while (iterator.hasNext()) {
            Pair<ElementList<Point>, Integer> detectPair = (Pair<ElementList<Point>, Integer>) iterator.next();
            settings.groupingLimit.tick(true);
            ElementList<BarcodeHit> results = tryCandidate(refinedBinary, detectPair, refinedDetection, settings);
            if (results != null)
                barcodes.addRange(results);
        }
        return barcodes;
    }

    /**
     * Warp the binary image to a rectangular frame and recompute the sector.
     * <p>
     * Performs a perspective correction of the expanded detection quadrilateral
     * and rebinarizes the warped image.
     *
     * @return the refined binary image (the sector and detection references are
     * updated), or null if the transformed sector is not a valid candidate
     */
    private static GrayImage refineDetection(GrayImage binary, Detection[] d, Sector[] s, GroupingLimit limit) {
        // Works on the expanded quad, but the detection's new quad is later built from the raw
        // quad. Width is the rounded top edge length and height the rounded right edge length; for
        // example, corners (10,10) and (110,10) give width 100, so the target spans x from 0 to
        // 99.
        Quad quad = BarcodeLocator.expand(d[0].getQuad(), d[0].getSize());
        int width = (int) MathUtils.round(Geometry.distance(quad.topLeft, quad.topRight));
        int height = (int) MathUtils.round(Geometry.distance(quad.topRight, quad.bottomRight));
        Quad target = new Quad(new Point(0, 0), new Point(width - 1, 0), new Point(width - 1, height - 1), new Point(0, height - 1));
        // map takes the expanded source quad to the target rectangle, and inv goes back; the warp
        // receives inv.
        Mapping map = new Mapping(quad, target);
        Mapping inv = new Mapping(target, quad);

        // The sector is replaced before validation, so the caller receives the transformed sector
        // even when null is returned.
        s[0] = s[0].transform(map);
        if (!isValidCandidate(s[0]))
            return null;

        d[0].setQuad(map.applyToQuad(d[0].getRawQuad()));
        // The hull becomes the whole target rectangle, in the same corner order as the Quad
        // constructor.
        d[0].setHull(new ConvexPolygon(new ElementList<Point>(Arrays.asList(
                target.topLeft, target.topRight, target.bottomRight, target.bottomLeft
        ))));
        d[0].setAverageLength(s[0].getAverageLength());

        return Binarizer.rebinarize(
                PerspectiveWarp.warp(binary, new Dimensions(width, height), inv, (byte) 0xff),
                limit
        );
    }

    /**
     * Four rejections apply: mean angle above the 10-degree limit, skew above 45 degrees, radius
     * ratio above 1.5, or either radius below 5. For example, radii 6 and 10 give 10/6 ≈ 1.67,
     * which is rejected. If angleBetween returns π/6, skew is π/3, which is also rejected.
     */
    private static boolean isValidCandidate(Sector s) {
        // mean angle must not exceed 10 degrees
        double meanAngle = (s.startAngle + s.endAngle) / 2;
        if (meanAngle > 0.17453292519943295)
            return false;
        double skew = Math.PI / 2 - Geometry.angleBetween(s.startAngle, s.endAngle);
        if (skew > Math.PI / 4)
            return false;
        if (s.startRadius / s.endRadius > 1.5 || s.endRadius / s.startRadius > 1.5)
            return false;
        if (s.startRadius < 5 || s.endRadius < 5)
            return false;
        return true;
    }

    /**
     * Attempt to decode a barcode region from the pattern candidate.
     *
     * @return the barcode, or null if no matching pattern was found
     */
    private static ElementList<BarcodeHit> tryCandidate(GrayImage binary, Pair<ElementList<Point>, Integer> pair, Detection detection, DecodeSettings settings) {
        // Sampling is tried twice. Window 0 reads only the point itself; a second pass averages
        // over a window of detection size / 5, rounded, for example 5 for size 23.
        settings.groupingLimit.tick(true);
        ElementList<Point> points = pair.first;
        int size = pair.second;
        settings.groupingLimit.tick(true);
        ElementList<BarcodeHit> barcodes = decodeBits(binary, points, size, 0, detection.getQuad(), settings);
        if (barcodes != null)
            return barcodes;
        if ((barcodes = decodeBits(binary, points, size, (int) MathUtils.round(detection.getSize() / 5.0), detection.getQuad(), settings)) != null)
            return barcodes;
        return null;
    }

    /**
     * Returns false as soon as any hull vertex lies inside a found barcode quad, or any barcode
     * corner lies inside the hull. An empty barcode list always gives true.
     */
    private static boolean noOverlap(ElementList<BarcodeHit> barcodes, ConvexPolygon hull) {
        for (int i = 0; i < barcodes.size(); i++) {
            for (int j = 0; j < hull.getHull().size(); j++) {
                if (Geometry.quadContains(barcodes.getItem(i).quad, (Point) hull.getHull().getItem(j)))
                    return false;
            }
            for (int j = 0; j < 4; j++) {
                if (hull.containsPoint(barcodes.getItem(i).quad.getCorner(j)))
                    return false;
            }
        }
        return true;
    }

    private static ElementList<BarcodeHit> decodeBits(GrayImage binary, ElementList<Point> points, int size, int brightnessWindowSize, Quad quad, DecodeSettings settings) {
        String bits = sampleBits(binary, points, brightnessWindowSize, size);
        // Rejects strings with fewer than 28% ones or fewer than 28% zeros. For example, 27 ones
        // in 100 bits is rejected because 27 < 28.
        if (isDegenerate(bits))
            return null;
        return decodeBitString(bits, quad, settings);
    }

    private static ElementList<BarcodeHit> decodeBitString(String bits, Quad quad, DecodeSettings settings) {
        int[][] et = new int[][]{null};
        int[] mfRef = new int[]{0};
        int[] codewords = parseCodewords(bits, mfRef, et);
        int mf = mfRef[0];
        int[] erasures = et[0];
        // Unknown words were stored as 0, so a string that is more than 80% erasures is also
        // dropped. For example, 9 zeros in 10 codewords exceeds 8.
        if (isMostlyZero(codewords))
            return null;

        int ecCount, dataLen;
        ecCount = dataLen = 0;
        int[] ecCountRef = new int[]{ecCount};
        int[] dataLenRef = new int[]{dataLen};
        // computeBlockLayout depends only on the codeword count; fewer than 4 codewords gives
        // dataLen 0 and a rejection below.
        computeBlockLayout(codewords, ecCountRef, dataLenRef);
        ecCount = ecCountRef[0];
        dataLen = dataLenRef[0];
        if (ecCount <= 0 || dataLen <= 0)
            return null;

        // The two-bit leading value is placed at index 0, shifting every codeword by one. This is
        // why parseCodewords records erasures as 1-based: they then match indices in ecCodewords.
        int[] ecCodewords = new int[codewords.length + 1];
        System.arraycopy(codewords, 0, ecCodewords, 1, codewords.length);
        ecCodewords[0] = mf;
        boolean dataUnverified = false;
        int[] deint = deinterleave(ecCodewords, ecCount, erasures);
        if (deint == null) {
            if (!settings.allowIncorrectBarcodes)
                return null;
            // The uncorrected fallback is taken only when incorrect barcodes are allowed and the
            // codeword count (without the leading value) leaves remainder 5 mod 6. For example, 11
            // is accepted and 12 is not. The payload is then flagged as unverified.
            if ((ecCodewords.length - 1) % 6 == 5)
                deint = ecCodewords;
            else
                return null;
            dataUnverified = true;
        }

        // The possibly corrected leading value selects the masking key.
        int maskingKey = deint[0];
        byte[] payload = unmaskCodewords(dataLen, maskingKey, deint);
        return BarcodeBuilder.build(
                payload,
                quad,
                dataUnverified);
    }

    private static boolean isMostlyZero(int[] codewords) {
        int z = 0;
        for (int i = 0; i < codewords.length; i++) {
            if (codewords[i] == 0)
                z++;
        }

        if (z > codewords.length * 0.8)
            return true;
        return false;
    }

    private static boolean isDegenerate(String s) {
        int ones = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == '1') ones++;
        }
        int zeros = s.length() - ones;
        if (ones < s.length() * .28 || zeros < s.length() * .28) return true;
        return false;
    }

    /**
     * dataLen starts as (total-3)*2/3 and is bumped by one if dataLen+3+dataLen/2 is still below
     * total; ecCount is 3+dataLen/2. For example, total 13 gives 20/3=6, and 6+3+3=12 < 13 bumps
     * it to 7, so ecCount is 6. Total 12 stays at dataLen 6, ecCount 6.
     */
    private static void computeBlockLayout(int[] codewords, int[] ecCountOut, int[] dataLenOut) {
        int numEcBlocks;
        int totalCodewords = codewords.length;
        dataLenOut[0] = (totalCodewords - 3) * 2 / 3;
        if (dataLenOut[0] + 3 + (dataLenOut[0] / 2) < totalCodewords)
            dataLenOut[0]++;
        numEcBlocks = 3 + dataLenOut[0] / 2;
        ecCountOut[0] = numEcBlocks;
    }

    /**
     * Remove the per-position masking from codewords. If the masking key is zero,
     * the codewords are the data.
     */
    private static byte[] unmaskCodewords(int dataLen, int maskingKeyIndex, int[] codewords) {
        // The payload reads codewords 1..dataLen; index 0 holds the masking key index.
        byte[] bs = new byte[dataLen];
        if (maskingKeyIndex == 0)
            for (int i = 0; i < bs.length; i++) {
                bs[i] = (byte) codewords[i + 1];
            }
        else {
            int key = CodewordTables.keys[maskingKeyIndex];
            // Copying the first byte gives the same result as the loop would, since i*key is 0 for
            // i = 0.
            bs[0] = (byte) codewords[1];
            for (int i = 1; i < dataLen; i++) {
                // Subtracts (i*key) % 113 and wraps negatives into 0..112. For example, with key
                // 7, i = 2 and codeword 5: n = 14, b = -9, which becomes 104.
                int n = (i * key) % 113;
                int b = codewords[i + 1] - n;
                if (b < 0)
                    b = (b + 113) % 113;
                bs[i] = (byte) b;
            }
        }
        return bs;
    }

    /**
     * Remove interleaving and perform Reed-Solomon decoding block by block.
     * Returns null if a block cannot be decoded or the result is all zero.
     */
    private static int[] deinterleave(int[] codewords, int numEcCodewords, int[] erasures) {
        // Codewords are split into blocks, each at most size-1 long, and block b takes positions
        // b, b+blocks, b+2*blocks and so on. For example, field size 256 and 300 codewords give
        // (300+254)/255 = 2 blocks.
        int numDataCodewords = codewords.length - numEcCodewords;
        int[] recovered = new int[codewords.length];
        int size = FieldFactory.getField().getSize();
        int blocks = (codewords.length + size - 2) / (size - 1);
        for (int b = 0; b < blocks; b++) {
            int[] recv = decodeBlock(codewords, erasures, numDataCodewords, b, blocks);
            if (recv == null)
                return null;
            // Block b holds ceil((numData-b)/blocks) data codewords. With 2 blocks and 7 data
            // codewords, block 0 gets 4 and block 1 gets 3.
            int dl = (numDataCodewords - b + blocks - 1) / blocks;
            int el = (codewords.length - b + blocks - 1) / blocks - dl;
            for (int k = 0; k < dl; k++)
                recovered[b + k * blocks] = recv[k];
            int el2 = ((codewords.length - b) + blocks - 1) / blocks;
            // Together the two loops write every position of this block, data then
            // error-correction, back to its interleaved index with the corrected value.
            for (int k = dl; k < el2; k++)
                recovered[b + k * blocks] = recv[k];
        }
        if (allZero(recovered)) return null;
        return recovered;
    }

    /**
     * An empty array counts as all zero.
     */
    private static boolean allZero(int[] a) {
        int z = 0;
        for (int i = 0; i < a.length; i++) {
            if (a[i] == 0) z++;
        }
        if (z == a.length) return true;
        return false;
    }

    /**
     * Gathers this block's codewords at stride blocks, data first, then error-correction. Global
     * erasure positions are translated into indices within the block; for example, with 2 blocks,
     * erasure 3 in block 1 becomes index 1.
     */
    private static int[] decodeBlock(int[] codewords, int[] erasures, int numDataCodewords, int block, int blocks) {
        GaloisField field = FieldFactory.getField();
        ReedSolomonDecoder rsd = new ReedSolomonDecoder(field);
        int numDataRsCodewords = (numDataCodewords - block + blocks - 1) / blocks;
        int rawCodewordsInRs = (codewords.length - block + blocks - 1) / blocks;
        int numEcRsCodewords = rawCodewordsInRs - numDataRsCodewords;
        int[] dataEc = new int[rawCodewordsInRs];
        ElementList<Integer> it = new ElementList<>();
        int j = 0;
        for (int i = 0; i < numDataRsCodewords; i++) {
            dataEc[i] = codewords[block + i * blocks];
            // The single cursor j only works because erasures arrive in ascending order, as
            // parseCodewords produces them.
            if (j < erasures.length && erasures[j] == block + i * blocks)
                it.addItem(i);
            while (j < erasures.length && erasures[j] <= block + i * blocks)
                j++;
        }
        for (int i = numDataRsCodewords; i < rawCodewordsInRs; i++) {
            dataEc[i] = codewords[block + i * blocks];
            if (j < erasures.length && erasures[j] == block + i * blocks)
                it.addItem(i);
            while (j < erasures.length && erasures[j] <= block + i * blocks)
                j++;
        }
        return rsd.decode(
                dataEc,
                numEcRsCodewords - 2,
                numEcRsCodewords,
                it.stream().mapToInt(i -> i).toArray()
        );
    }

    /**
     * Splits the bit string into 9-bit words and maps each one to its codeword.
     * The value of the first two bits is returned through mfaRef; words that are
     * not in the table become zero and their 1-based positions are returned as
     * erasures through eieRef.
     */
    private static int[] parseCodewords(String bits, int[] mfaRef, int[][] eieRef) {
        // The leading value is the two bits read as binary, so it lies in 0..3.
        mfaRef[0] = NumberUtils.parseInt(StringUtils.slice(bits, 0, 2), 2);

        String shortBits = bits.substring(2);

        char[] chars = StringUtils.toChars(shortBits);

        int numWords = shortBits.length() / 9;

        // Drops one word when the count including the leading value would be a multiple of 3. For
        // example, 17 words (18 with the leading value) become 16. Trailing bits that do not fill
        // a kept word, including the appended corner bits, are ignored.
        if ((numWords + 1) % 3 == 0) {
            numWords--;
        }

        int[] codewords = new int[numWords];
        ElementList<Integer> epos = new ElementList<>();
        KeyedMap<String, Byte> ic = CodewordTables.table;
        int i = 0;

        for (; i < codewords.length; i++) {
            String word = StringUtils.charsToString(chars, i * 9, 9);

            if (ic.containsKey(word)) {
                // The mask turns the signed table byte into 0..255.
                codewords[i] = ic.get(word) & 0xFF;
            } else {
                epos.addItem(i + 1);
                codewords[i] = 0;
            }
        }

        eieRef[0] = new int[epos.size()];
        for (i = 0; i < epos.size(); i++) {
            eieRef[0][i] = epos.get(i);
        }

        return codewords;
    }

    /**
     * Samples from the pattern candidate to determine a string of bits
     * ('1' for dark points).
     * <p>
     * The six corner points are collected separately and appended after
     * all other bits.
     *
     * @param brightnessWindowSize radius of the circular window in which the
     *                             brightness around each point is averaged
     */
    private static String sampleBits(GrayImage image, ElementList<Point> points, int brightnessWindowSize, int pointsPerSide) {
        // fixed 6 guide points for patterns
        char[] corners = new char[6];

        // With n points per side and N points, the corner slots 0..5 take the points at indices
        // N-1, n-1, N-n-1, 2n-1, N-n and 0. For example, n = 10 and N = 40 gives 39, 9, 29, 19, 30
        // and 0. If two positions coincide, only the first matching branch applies.
        TextBuilder sb = new TextBuilder();
        for (int i = 0; i < points.size(); i++) {
            byte values = estimateBrightness(image, points.getItem(i), brightnessWindowSize);
            int index = -1;
            // set corners
            if (i == points.size() - 1) {
                index = 0;
            } else if (i == pointsPerSide - 1)
                index = 1;
            else if (i == points.size() - pointsPerSide - 1)
                index = 2;
            else if (i == 2 * pointsPerSide - 1)
                index = 3;
            else if (i == points.size() - pointsPerSide)
                index = 4;
            else if (i == 0)
                index = 5;

            if (index >= 0) {
                // estimateBrightness normally returns only 0 or 0xFF, so the threshold 25 just
                // separates dark from light.
                if ((values & 0xFF) < 25)
                {
                    corners[index] = '1';
                } else {
                    corners[index] = '0';
                }
            } else {
                if ((values & 0xFF) < 25)
                {
                    sb.append("1");
                } else {
                    sb.append("0");
                }
            }
        }
        sb.appendChars(corners);
        return sb.toString();
    }

    /**
     * Returns 0 if the mean brightness inside the circular window is below 200,
     * otherwise 0xFF. If no pixel of the window lies inside the image, the pixel
     * at the point itself is returned.
     */
    private static byte estimateBrightness(GrayImage binary, Point point, int window) {
        // Averages pixels within the circle dx²+dy² ≤ window² that lie inside the image, using
        // integer division. Window 0 reads only the point itself; window 2 covers 13 pixels.
        int sum = 0;
        int count = 0;
        for (int x = point.getX() - window; x <= point.getX() + window; x++) {
            for (int y = point.getY() - window; y <= point.getY() + window; y++) {
                if (ImageBounds.isInside(binary, x, y)) {
                    if ((x - point.getX()) * (x - point.getX()) + (y - point.getY()) * (y - point.getY()) <= window * window) {
                        sum += binary.getPixel(x, y) & 0xFF;
                        count++;
                    }
                }
            }
        }
        if (count == 0)
            return binary.getPixelByIndex(ImageBounds.indexOf(binary, point));
        else if (sum / count < 200)
            return 0;
        else
            return (byte) 0xFF;
    }

    /**
     * Tries each sector in turn: detects and refines a grid, locates the barcode
     * and decodes it. Returns the barcodes of the first sector that yields any,
     * or null if none does.
     */
    public static ElementList<BarcodeHit> detectFromPoints(GrayImage image, GrayImage binarized, DecodeSettings settings, ElementList<Sector> sl) {

        for (int i = 0; i < sl.size(); i++) {
            // binary is reset to the shared binarized image for each sector, because refinement
            // may replace it through imgRef.
            GrayImage binary = binarized;
            Sector s = sl.getItem(i);
            settings.groupingLimit.tick(true);
            Detection d = GridDetector.detect(binary, s, settings.groupingLimit);
            if (d == null)
                continue;
            settings.groupingLimit.tick(true);
            Mapping map = null;
            GrayImage[] imgRef = new GrayImage[]{binary};
            Sector[] sRef = new Sector[]{s};
            Mapping[] mapRef = new Mapping[]{map};
            // Refinement may replace the image, the sector and the mapping; map stays null unless
            // refinement sets it.
            Detection refined = GridDetector.refineDetection(imgRef, image, sRef, d, mapRef, settings.groupingLimit);
            binary = imgRef[0];
            s = sRef[0];
            map = mapRef[0];
            if (refined == null) continue;
            settings.groupingLimit.tick(true);
            Detection clustered = GridDetector.clusterRegions(refined, s);
            if (clustered == null) continue;
            settings.groupingLimit.tick(true);
            clustered.setQuad(BarcodeLocator.locateFromAngles(binary, clustered, s, settings.groupingLimit));
            settings.groupingLimit.tick(true);
            ElementList<BarcodeHit> barcodes = scanCandidate(binary, s, clustered, settings);
            if (barcodes.size() == 0) continue;
            // Hits are converted back through the refinement mapping before return. The first
            // sector that yields any hit ends the search.
            applyTransform(barcodes, map);
            return barcodes;
        }
        return null;
    }

    /**
     * A null map leaves hits unchanged. Otherwise, the first hit's corners are mapped through the
     * inverse, and that single resulting quad is assigned to every hit.
     */
    private static void applyTransform(ElementList<BarcodeHit> barcodes, Mapping map) {
        if (map == null) return;
        Quad quad = barcodes.getItem(0).quad;
        Point[] corners = new Point[]{
                quad.topLeft, quad.topRight, quad.bottomRight, quad.bottomLeft
        };
        Mapping inv = map.inverse();
        corners = inv.apply(corners);
        quad = new Quad(corners[0], corners[1], corners[2], corners[3]);
        for (int i = 0; i < barcodes.size(); i++) {
            barcodes.getItem(i).quad = quad;
        }
    }


    /**
     * Parallel.instance.run calls process with ranges; each call visits indices r.start,
     * r.start+r.step and so on. It collects hits locally and merges them into results under
     * r.lock.
     */
    static class ScanTask implements ParallelBody {
        private ElementList<Detection> candidates;
        private GrayImage image;
        private GrayImage binaryImage;
        private DecodeSettings options;
        /**
         * Shared across workers; written only inside synchronized(r.lock).
         */
        public ElementList<BarcodeHit> results = new ElementList<>();

        public ScanTask(GrayImage image, ElementList<Detection> candidates, DecodeSettings options, GrayImage binaryImage) {
            this.image = image;
            this.candidates = candidates;
            this.options = options;
            this.binaryImage = binaryImage;
        }

        public ElementList<BarcodeHit> scan() {
            // With no candidates, the parallel run is skipped and the empty list is returned.
            if (candidates.size() <= 0)
                return this.results;

            options.groupingLimit.tick(true);
            Parallel.instance.run(candidates.size(), this);
            options.groupingLimit.tick(true);

            return this.results;
        }

        @Override
        public void process(Range r) {
            // This list is local to one range, so the overlap test only sees hits this call has
            // already found, not those found by other ranges.
            ElementList<BarcodeHit> results = new ElementList<>();

            for (int i = r.start; i < candidates.size(); i += r.step) {
                // Skips a candidate whose hull overlaps a barcode already decoded in this range.
                if (!noOverlap(results, candidates.getItem(i).getHull()))
                    continue;
                options.groupingLimit.tick(true);

                ElementList<Sector> sl = PatternLocator.locate(
                        binaryImage, candidates.getItem(i), options
                );
                ElementList<BarcodeHit> d = detectFromPoints(
                        image, binaryImage, options, sl
                );
                if (d != null)
                    results.addRange(d);
            }

            // Merging under the range lock keeps concurrent addRange calls on the shared list from
            // interleaving.
            synchronized (r.lock) {
                this.results.addRange(results);
            }
        }
    }
}
