/*
 * Finds candidate barcode regions in an image and turns each width sequence found there into a
 * FinderPattern ready for reading. The constructor runs detectCodes on the source's bit matrix.
 * PatternScanner output is grouped into CandidateRegions. Linear regions are scanned strip by
 * strip with scanStripes; other regions go through scanSymbol, which binarizes them and hands them
 * to scanCandidates and collectCandidateCodes, and then through scanBlocks. The creation helpers
 * map region or strip coordinates back to image coordinates, register patterns in the image
 * source's candidate list and gather them into ScanResult objects that mergeResults concatenates.
 * One ScanContext is shared by all passes of a detection, and PatternRegistry instances drop width
 * sequences already seen; initItems finally wraps each pattern in a ReadResultIterator.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.ms.System.Drawing.Rectangle;
import com.aspose.barcode.internal.bitmap.Size;

class CandidateBarcodeScanner extends BarcodeRecognitionBase {
    /**
     * Mutable state shared by all scan passes of one detectCodes call; scanStripes, scanBlocks and
     * scanCandidates increment passCount, and the value at creation time plus one becomes each
     * pattern's pass number.
     */
    private static class ScanContext {
        /**
         * Starts at 1, so the first pass increments it to 2 before any pattern is made, and that
         * pattern gets pass number 3.
         */
        public int passCount = 1;
        /**
         * Set once per detectCodes from hasInvertedMarker; when true, scanSymbol and
         * scanCandidates use histogram thresholding only and skip the dark-image and stretch
         * checks.
         */
        public boolean inverted;

        public ScanContext() {
            passCount = 1;
            inverted = false;
        }
    }

    /**
     * Output of one scan step: codes holds the created patterns and points their mapped
     * rectangles. The two arrays need not match in length, since scanCandidates fills points with
     * one rectangle per detected region but codes with one pattern per new width sequence.
     */
    private static class ScanResult {
        public FinderPattern[] codes = new FinderPattern[0];
        /**
         * Set to an empty Rectangle array by the constructor, so mergeResults can read its length
         * without a null check.
         */
        public Rectangle[] points;

        public ScanResult() {
            points = (Rectangle[]) com.aspose.barcode.internal.ms.System.Array.unwrap(com.aspose.barcode.internal.ms.System.Array.createInstance(com.aspose.barcode.internal.ms.lang.Operators.typeOf(Rectangle.class), 0));
        }
    }

    /**
     * One ReadResultIterator per detected pattern, built once in initItems; getItems returns this
     * list itself.
     */
    private com.aspose.barcode.internal.collections.List<ReadResultIterator> items;
    private ScanResult result;
    /**
     * Storage map received from the constructor; every pattern made here gets a new ResultMerger
     * over this same map.
     */
    private com.aspose.barcode.internal.collections.Map2<Long, BarcodeResultList> resultsById;

    com.aspose.barcode.internal.collections.List<ReadResultIterator> getItems() {
        return this.items;
    }

    /**
     * Detection runs inside the constructor, so the items list is ready once it returns. Storage
     * is assigned before initItems because pattern creation during detection builds ResultMergers
     * from it.
     */
    CandidateBarcodeScanner(ImageSource imageSource, com.aspose.barcode.internal.collections.Map2<Long, BarcodeResultList> storage) {
        super(imageSource);
        this.resultsById = storage;
        initItems(imageSource);
    }

    /**
     * Runs detectCodes and converts its codes into read iterators. Any RuntimeException from
     * detection is swallowed, so construction does not fail on it.
     */
    private void initItems(ImageSource imageSource) {
        try {
            this.result = detectCodes(imageSource.getMatrix(), imageSource);
        } catch (RuntimeException e) {
            // a failed detection falls back to an empty result below
        }
        // result is still null when detectCodes threw, since the assignment never happened; the
        // empty result keeps the loop below valid.
        if (this.result == null) {
            this.result = new ScanResult();
            this.result.codes = new FinderPattern[0];
            this.result.points = (Rectangle[]) com.aspose.barcode.internal.ms.System.Array.unwrap(com.aspose.barcode.internal.ms.System.Array.createInstance(com.aspose.barcode.internal.ms.lang.Operators.typeOf(Rectangle.class), 0));
        }
        FinderPattern[] results = this.result.codes;
        this.items = new com.aspose.barcode.internal.collections.List<>();

        // Each pattern becomes its own iterator over a one-element list, in the order detectCodes
        // produced them, which puts the last scanned region first.
        for (int i = 0; i < results.length; i++) {
            com.aspose.barcode.internal.collections.List<FinderPattern> tempList = new com.aspose.barcode.internal.collections.List<>();
            tempList.addItem(results[i]);
            // The rectangle spans from the bottom-left x to the bottom-right x and from the
            // top-left y to the bottom-left y, both ends included: corners at x 10..49 and y 5..24
            // give Rectangle(10, 5, 40, 20).
            Rectangle rect = new Rectangle(results[i].getBottomLeft().getX(), results[i].getTopLeft().getY(), results[i].getBottomRight().getX() - results[i].getBottomLeft().getX() + 1, results[i].getBottomLeft().getY() - results[i].getTopLeft().getY() + 1);
            this.items.addItem(new ReadResultIterator(rect.duplicate(), tempList));
        }
    }

    private boolean hasInvertedMarker(ImageSource imageSource) {
        // Sources that are not a BitmapSource are never treated as inverted; a 1 bpp indexed
        // bitmap (format 196865) is.
        BitmapSource inverseMarker = com.aspose.barcode.internal.ms.lang.Operators.safeCast(imageSource.getScanner(), BitmapSource.class);
        if (inverseMarker == null) {
            return false;
        }
        if (inverseMarker.getBitmap().getPixelFormat() == 196865)
            return true;
        return false;
    }

    /**
     * Drives the whole search. Each CandidateRegion gets a pyramid scale from its size. Linear
     * regions are scanned on the full matrix with scanStripes. Other regions are fetched at that
     * scale, resized when the X and Y resolutions differ, read with scanSymbol and then searched
     * again with scanBlocks. Each region's results are prepended to the running result with
     * mergeResults.
     */
    private ScanResult detectCodes(BitMatrix2 bitMatrix, ImageSource imageSource) {
        Iterable candidateRegions = CandidateRegion.fromPatterns(new PatternScanner(bitMatrix).getPatterns());
        ScanResult localResult = new ScanResult();
        localResult.codes = new FinderPattern[0];
        localResult.points = (Rectangle[]) com.aspose.barcode.internal.ms.System.Array.unwrap(com.aspose.barcode.internal.ms.System.Array.createInstance(com.aspose.barcode.internal.ms.lang.Operators.typeOf(Rectangle.class), 0));
        ImagePyramid scaler = new ImagePyramid(bitMatrix);
        ScanContext context = new ScanContext();

        // Computed once, before the loop, so every region of this detection is treated the same
        // way.
        context.inverted = hasInvertedMarker(imageSource);

        // barcodeWidth and barcodeHeight hold the source's X and Y resolutions; they are used only
        // to decide on and size the resampling below.
        float barcodeWidth = imageSource.getResolutionX();
        float barcodeHeight = imageSource.getResolutionY();

        for (CandidateRegion candidateRegion : (Iterable<CandidateRegion>) candidateRegions) {
            // Pyramid scale is the region size divided by 5, rounded, with a floor of 1: size 12
            // gives 2.4 and scale 2, while size 2 gives 0.4, rounds to 0 and is raised to 1.
            int scale = (int) com.aspose.barcode.internal.ms.System.MathHelper.round(candidateRegion.size / 5f);
            if (scale < 1) scale = 1;

            ScanResult regionResult = new ScanResult();
            // Linear regions are scanned on the full-resolution matrix, with scale passed as both
            // mapping factors for the found strips.
            if (candidateRegion.linear) {
                scanStripes(bitMatrix, candidateRegion, imageSource, scale, scale, context, regionResult);

                localResult = mergeResults(regionResult, localResult);
            } else {
                float rotAngle = (float) GeometryUtil.angleDifference(candidateRegion.angle, 0.0);
                rotAngle = Math.min(rotAngle, (float) GeometryUtil.angleDifference(candidateRegion.angle, 1.5707963267948966));

                // Later mapping multiplies coordinates in this region by the scale factors and
                // adds the region's left and top, which is how results get back to image
                // coordinates.
                BitMatrix2 fetchedRegion = scaler.getRegion(scale, toRect2(candidateRegion.bounds));
                // attempted collects the patterns with finder centers that scanSymbol found; after
                // scanBlocks it is used to drop block results that repeat them.
                com.aspose.barcode.internal.collections.List<FinderPattern> attempted = new com.aspose.barcode.internal.collections.List<>();

                // Resizing is skipped when the two resolutions match, when either is zero (the
                // aspect ratios below would divide by zero), or when the region is within 0.157
                // rad (about 9 degrees) of an axis. rotAngle is the smaller of the region angle's
                // differences from 0 and from pi/2.
                if (barcodeWidth == barcodeHeight || 0f == barcodeHeight || 0f == barcodeWidth || rotAngle <= 0.15707963267948966) {
                    regionResult = scanSymbol(fetchedRegion, imageSource, candidateRegion.bounds.getLeft(), candidateRegion.bounds.getTop(), scale, scale, context, attempted);
                } else {
                    // Resolutions are normalised by the larger one: X 300 and Y 150 give xScale 1
                    // and yScale 0.5, so a 100x80 region is resampled to 100x40.
                    float area = com.aspose.barcode.internal.ms.System.MathHelper.max(barcodeWidth, barcodeHeight);
                    float xScale = barcodeWidth / area;
                    float yScale = barcodeHeight / area;

                    BitMatrix2 rotatedRegion = ImageResampler.resampleBilinear(fetchedRegion, new Size((int) com.aspose.barcode.internal.ms.System.MathHelper.round(xScale * fetchedRegion.getWidth()), (int) com.aspose.barcode.internal.ms.System.MathHelper.round(yScale * fetchedRegion.getHeight())));
                    // Mapping factors are the pyramid scale divided by the resize factors, which
                    // undoes the resampling: with scale 2 and yScale 0.5 the Y factor is 4.
                    regionResult = scanSymbol(rotatedRegion, imageSource, candidateRegion.bounds.getLeft(), candidateRegion.bounds.getTop(), scale * (1f / xScale), scale * (1f / yScale), context, attempted);
                }

                // scanSymbol output goes ahead of everything found for earlier regions.
                ScanResult merged = regionResult;
                merged = mergeResults(merged, localResult);

                regionResult = new ScanResult();

                com.aspose.barcode.internal.collections.List<FinderPattern> array = new com.aspose.barcode.internal.collections.List<>();
                // scanBlocks runs on the fetched region without the resolution resize, with plain
                // scale factors and the region's left and top as offset.
                scanBlocks(fetchedRegion, candidateRegion, imageSource, scale, scale, context, regionResult);
                // Block codes that share a center of the same kind and position with a symbol-scan
                // pattern are dropped; only codes are filtered, and regionResult.points keeps
                // every block rectangle.
                for (int k = 0; k < regionResult.codes.length; k++) {
                    if (!isDuplicate(regionResult.codes[k], attempted)) {
                        array.addItem(regionResult.codes[k]);
                    }
                }
                regionResult.codes = array.toArray(new FinderPattern[0]);
                // Final order for this region: filtered block codes, then symbol codes, then the
                // results of earlier regions.
                localResult = mergeResults(regionResult, merged);
            }
        }
        return localResult;
    }

    /**
     * True when any center of mainRegion matches any center of any pattern in result1, both by
     * kind and by ObjectHelper.areEqual on position. A pattern without centers, or an empty list,
     * yields false.
     */
    private boolean isDuplicate(FinderPattern mainRegion,
                                com.aspose.barcode.internal.collections.List<FinderPattern> result1) {
        for (int i = 0; i < mainRegion.getCenters().size(); i++) {
            CodeCenter center1 = mainRegion.getCenters().getItem(i);
            for (int j = 0; j < result1.size(); j++) {
                FinderPattern item1 = result1.getItem(j);
                for (int k = 0; k < item1.getCenters().size(); k++) {
                    CodeCenter center2 = item1.getCenters().getItem(k);
                    if (center2.kind != center1.kind) {
                        continue;
                    }
                    if (com.aspose.barcode.internal.ms.System.ObjectHelper.areEqual(center2.getPosition(), center1.getPosition())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads width sequences from strips across the region's bounds in the full matrix and makes a
     * linear pattern for each sequence and for its reversed copy. Results go to imageSource's
     * candidates and, if any were made, into scanResult.
     */
    private void scanStripes(BitMatrix2 bitMatrix, CandidateRegion candidateRegion,
                             ImageSource imageSource, float imageWidth, float imageHeight, ScanContext scanContext,
                             ScanResult scanResult) {
        // The angle is classified with a tolerance of 0.31415927 radians; bit 1 of the result
        // means horizontal scanning, bit 2 vertical, and a region with neither bit is left
        // unscanned.
        int orientation = BarcodeScanUtils.classifyAngleWithTolerance((float) candidateRegion.angle, 0.31415927f);
        if ((orientation & 1) != 1 && (orientation & 2) != 2) {
            return;
        }
        // When both bits are set, horizontal wins.
        boolean horizontal = (orientation & 1) == 1;
        com.aspose.barcode.internal.collections.List<FinderPattern> plots = new com.aspose.barcode.internal.collections.List<>();
        com.aspose.barcode.internal.collections.List<Rectangle> points = new com.aspose.barcode.internal.collections.List<>();

        PatternRegistry removedCodes = new PatternRegistry();
        CentralBinarizationFilter patterns = new CentralBinarizationFilter();

        // One increment for the whole call, so all patterns from these strips share a pass number.
        scanContext.passCount++;

        // single-element holder that receives the scan's output array
        int[][] bounds = {null};
        // The bounds written through the holder feed createSegmentRects, and pairWithBounds pairs
        // the resulting strips with the sequences; the loop reads both lists by the same index.
        com.aspose.barcode.internal.collections.ArrayList2<int[]> savedCodes = ZebraUtils.extractZebrasInRect(bitMatrix, toRect2(candidateRegion.bounds), horizontal, 8, 1, 7, patterns, bounds);
        int[] foundBounds = bounds[0];
        com.aspose.barcode.internal.collections.ArrayList2<com.aspose.barcode.internal.bitmap.Rectangle2> strips = ZebraUtils.createSegmentRects(bitMatrix, toRect2(candidateRegion.bounds), horizontal, 1, foundBounds);
        com.aspose.barcode.internal.collections.List<Rectangle> inverseCodes = pairWithBounds(savedCodes, strips, horizontal, 1);

        for (int i = 0; i < savedCodes.size(); i++) {
            int[] currentCode = savedCodes.getItem(i);
            BarcodeScanUtils.BarRun[] markers = BarcodeScanUtils.runsFromInts(currentCode);
            // Sequences with one uniform value, or with fewer than 5 bar runs, are skipped.
            if (ZebraUtils.isUniform(currentCode) || markers.length < 5)
                continue;

            // Both border extents are the larger matrix side, for example 640 for a 640x480
            // matrix; they go to padWithBorder when the pattern is built.
            ScanExtent conformity = new ScanExtent();
            conformity.left = com.aspose.barcode.internal.ms.System.MathHelper.max(bitMatrix.getWidth(), bitMatrix.getHeight());
            conformity.right = com.aspose.barcode.internal.ms.System.MathHelper.max(bitMatrix.getWidth(), bitMatrix.getHeight());

            // Both the forward width sequence and its reversed copy are tried, and the reversed
            // one is flagged as read inverse. The PatternRegistry drops any sequence already
            // produced earlier in this call.
            if (!removedCodes.markSeen(currentCode)) {
                FinderPattern newCode = createLinearResult(currentCode, conformity, (inverseCodes.getItem(i)).duplicate(), horizontal, imageSource, 0, 0, imageWidth, imageHeight, false, scanContext.passCount);
                imageSource.getCandidates().addItem(newCode);

                plots.addItem(newCode);

                // The strips come from the full matrix, so no region offset is added; only the
                // scale factors imageWidth and imageHeight apply.
                points.addItem(mapRect((inverseCodes.getItem(i)).duplicate(), 0, 0, imageWidth, imageHeight).duplicate().duplicate());
            }

            // A cloned and reversed copy, so currentCode itself stays in read order.
            int[] invertedCode = (int[]) com.aspose.barcode.internal.ms.System.Array.unwrap((com.aspose.barcode.internal.ms.System.Array) com.aspose.barcode.internal.ms.System.Array.wrap(currentCode).cloneArray());
            com.aspose.barcode.internal.ms.System.Array.reverse(com.aspose.barcode.internal.ms.System.Array.wrap(invertedCode));
            if (!removedCodes.markSeen(invertedCode)) {
                FinderPattern newInverseCode = createLinearResult(invertedCode, conformity, (inverseCodes.getItem(i)).duplicate(), horizontal, imageSource, 0, 0, imageWidth, imageHeight, true, scanContext.passCount);
                imageSource.getCandidates().addItem(newInverseCode);

                plots.addItem(newInverseCode);

                points.addItem(mapRect((inverseCodes.getItem(i)).duplicate(), 0, 0, imageWidth, imageHeight).duplicate().duplicate());
            }
        }

        // With nothing found, scanResult keeps its default empty arrays.
        if (0 < plots.size()) {
            scanResult.codes = plots.toArray(new FinderPattern[0]);
            scanResult.points = points.toArray(new Rectangle[0]);
        }
    }

    /**
     * Searches blocks of the given matrix for linear width sequences, with three extraction passes
     * per block of at least 900 pixels, then runs one more pass over the whole matrix. Patterns
     * are offset by the candidate region's left and top and scaled by imageWidth and imageHeight.
     * They are added to imageSource's candidates and, if any exist, stored in scanResult.
     */
    private void scanBlocks(BitMatrix2 bitMatrix, CandidateRegion candidateRegion, ImageSource imageSource, float imageWidth, float imageHeight, ScanContext scanContext, ScanResult scanResult) {
        // Unlike scanStripes, the angle is classified without an explicit tolerance; the bit rules
        // are the same.
        int orientation = BarcodeScanUtils.classifyAngle((float) candidateRegion.angle);
        boolean horizontal;

        if ((orientation & 1) != 1 && (orientation & 2) != 2) {
            return;
        }

        horizontal = (orientation & 1) == 1;

        com.aspose.barcode.internal.collections.GenericList<CandidateRegion> blocks = BarcodeDetector.detect(bitMatrix, 1, 5, 3);

        ImagePyramid scaler = new ImagePyramid(bitMatrix);

        com.aspose.barcode.internal.collections.List<Rectangle> points = new com.aspose.barcode.internal.collections.List<>();
        com.aspose.barcode.internal.collections.List<FinderPattern> savedCodes = new com.aspose.barcode.internal.collections.List<>();

        // removedCodes gathers every sequence marked in any block and is consulted only by the
        // final whole-matrix pass, so that pass skips sequences already found in a block.
        PatternRegistry removedCodes = new PatternRegistry();
        CandidateRegion lastBlock;

        CentralBinarizationFilter patterns = new CentralBinarizationFilter();

        ErosionFilter linearPatterns = new ErosionFilter();

        int min;
        // single-element holder that receives the scan's output array
        int[][] bounds;

        for (int i = 0; i < blocks.size(); i++) {
            // blockRemovedCodes decides duplicates inside one block, so a sequence found in two
            // different blocks yields a pattern in each.
            PatternRegistry blockRemovedCodes = new PatternRegistry();

            lastBlock = blocks.getItem(i);

            // Blocks under 900 pixels of area are skipped: 30x30 is scanned, 29x31 (899) is not.
            if ((lastBlock.bounds.getWidth() * lastBlock.bounds.getHeight()) < 900) {
                continue;
            }

            // Each block is fetched at pyramid level 1 from a pyramid over the matrix this method
            // received.
            BitMatrix2 lastScaled = scaler.getRegion(1, toRect2(lastBlock.bounds));
            BitMatrix2 lastScaledOrig = lastScaled;

            // The check runs on the whole matrix passed in, not on the block, so every block of
            // this call gets the same choice; when it holds, the first pass reads a copy stretched
            // with factor 2 and the horizontal flag.
            boolean noinverse = BarcodeScanUtils.hasBarcodePattern(bitMatrix, horizontal);
            if (noinverse) {
                lastScaled = BarcodeScanUtils.stretchImage(lastScaled, 2, horizontal);
            }

            scanContext.passCount++;

            // min is the pairing factor for the first pass: 2 when the block was stretched,
            // otherwise 1; the later passes read the unstretched block and use 1.
            min = 1;
            if (noinverse)
                min = 2;
            bounds = new int[][] {null};
            // First pass, with the CentralBinarizationFilter and parameters 8, 1, 7; only this
            // pass also tries the invert result and the reversed copy of each sequence.
            com.aspose.barcode.internal.collections.ArrayList2<int[]> savedCodes2 = ZebraUtils.extractZebras(lastScaled, horizontal, 8, 1, 7, patterns, bounds);
            int[] bc = bounds[0];
            com.aspose.barcode.internal.collections.ArrayList2<com.aspose.barcode.internal.bitmap.Rectangle2> strips = ZebraUtils.createSegmentRects(bitMatrix, toRect2(lastBlock.bounds), horizontal, 1, bc);

            com.aspose.barcode.internal.collections.List<Rectangle> inverseCodes = pairWithBounds(savedCodes2, strips, horizontal, min);
            for (int k = 0; k < savedCodes2.size(); k++) {
                int[] currentCode = savedCodes2.getItem(k);
                if (ZebraUtils.isUniform(currentCode))
                    continue;

                ScanExtent conformity = new ScanExtent();
                conformity.left = com.aspose.barcode.internal.ms.System.MathHelper.max(bitMatrix.getWidth(), bitMatrix.getHeight());
                conformity.right = com.aspose.barcode.internal.ms.System.MathHelper.max(bitMatrix.getWidth(), bitMatrix.getHeight());

                // A new sequence is also marked in removedCodes so the final pass skips it.
                if (!blockRemovedCodes.markSeen(currentCode)) {
                    removedCodes.markSeen(currentCode);

                    FinderPattern newCode = createLinearResult(currentCode, conformity, (inverseCodes.getItem(k)).duplicate(), horizontal, imageSource, candidateRegion.bounds.getLeft(), candidateRegion.bounds.getTop(), imageWidth, imageHeight, false, scanContext.passCount);
                    imageSource.getCandidates().addItem(newCode);

                    savedCodes.addItem(newCode);

                    points.addItem(mapRect((inverseCodes.getItem(k)).duplicate(), candidateRegion.bounds.getLeft(), candidateRegion.bounds.getTop(), imageWidth, imageHeight).duplicate().duplicate());
                }

                // The ZebraUtils.invert result is tried as well, against the same strip.
                int[] iv = ZebraUtils.invert(currentCode);
                if (!blockRemovedCodes.markSeen(iv)) {
                    removedCodes.markSeen(iv);

                    // Unlike the reversed copy below, the ZebraUtils.invert result is created
                    // with the read-inverse flag false.
                    FinderPattern newCode = createLinearResult(iv, conformity, (inverseCodes.getItem(k)).duplicate(), horizontal, imageSource, candidateRegion.bounds.getLeft(), candidateRegion.bounds.getTop(), imageWidth, imageHeight, false, scanContext.passCount);
                    imageSource.getCandidates().addItem(newCode);

                    savedCodes.addItem(newCode);

                    points.addItem(mapRect((inverseCodes.getItem(k)).duplicate(), candidateRegion.bounds.getLeft(), candidateRegion.bounds.getTop(), imageWidth, imageHeight).duplicate().duplicate());
                }

                int[] invertedCode = (int[]) com.aspose.barcode.internal.ms.System.Array.unwrap((com.aspose.barcode.internal.ms.System.Array) com.aspose.barcode.internal.ms.System.Array.wrap(currentCode).cloneArray());
                com.aspose.barcode.internal.ms.System.Array.reverse(com.aspose.barcode.internal.ms.System.Array.wrap(invertedCode));
                if (!blockRemovedCodes.markSeen(invertedCode)) {
                    removedCodes.markSeen(invertedCode);

                    FinderPattern newCode = createLinearResult(invertedCode, conformity, (inverseCodes.getItem(k)).duplicate(), horizontal, imageSource, candidateRegion.bounds.getLeft(), candidateRegion.bounds.getTop(), imageWidth, imageHeight, true, scanContext.passCount);
                    imageSource.getCandidates().addItem(newCode);

                    savedCodes.addItem(newCode);

                    points.addItem(mapRect((inverseCodes.getItem(k)).duplicate(), candidateRegion.bounds.getLeft(), candidateRegion.bounds.getTop(), imageWidth, imageHeight).duplicate().duplicate());
                }
            }

            bounds[0] = bc;

            // Second pass, on the unstretched block with the ErosionFilter and 12 in place of 8;
            // only forward sequences are added.
            savedCodes2 = ZebraUtils.extractZebras(lastScaledOrig, horizontal, 12, 1, 7, linearPatterns, bounds);
            bc = bounds[0];
            strips = ZebraUtils.createSegmentRects(bitMatrix, toRect2(lastBlock.bounds), horizontal, 1, bc);

            inverseCodes = pairWithBounds(savedCodes2, strips, horizontal, 1);

            for (int k = 0; k < savedCodes2.size(); k++) {
                int[] currentCode = savedCodes2.getItem(k);
                if (ZebraUtils.isUniform(currentCode))
                    continue;

                ScanExtent conformity = new ScanExtent();
                conformity.left = com.aspose.barcode.internal.ms.System.MathHelper.max(bitMatrix.getWidth(), bitMatrix.getHeight());
                conformity.right = com.aspose.barcode.internal.ms.System.MathHelper.max(bitMatrix.getWidth(), bitMatrix.getHeight());

                if (!blockRemovedCodes.markSeen(currentCode)) {
                    removedCodes.markSeen(currentCode);

                    FinderPattern newCode = createLinearResult(currentCode, conformity, (inverseCodes.getItem(k)).duplicate(), horizontal, imageSource, candidateRegion.bounds.getLeft(), candidateRegion.bounds.getTop(), imageWidth, imageHeight, false, scanContext.passCount);
                    imageSource.getCandidates().addItem(newCode);

                    savedCodes.addItem(newCode);

                    points.addItem(mapRect((inverseCodes.getItem(k)).duplicate(), candidateRegion.bounds.getLeft(), candidateRegion.bounds.getTop(), imageWidth, imageHeight).duplicate().duplicate());
                }
            }

            bounds[0] = bc;

            // Third pass, extractZebrasScaled on the unstretched block with the extra argument 5;
            // again forward sequences only.
            savedCodes2 = ZebraUtils.extractZebrasScaled(lastScaledOrig, horizontal, 8, 1, 7, 5, patterns, bounds);
            bc = bounds[0];
            strips = ZebraUtils.createSegmentRects(bitMatrix, toRect2(lastBlock.bounds), horizontal, 1, bc);

            inverseCodes = pairWithBounds(savedCodes2, strips, horizontal, 1);
            for (int k = 0; k < savedCodes2.size(); k++) {
                int[] currentCode = savedCodes2.getItem(k);
                if (ZebraUtils.isUniform(currentCode))
                    continue;

                ScanExtent conformity = new ScanExtent();
                conformity.left = com.aspose.barcode.internal.ms.System.MathHelper.max(bitMatrix.getWidth(), bitMatrix.getHeight());
                conformity.right = com.aspose.barcode.internal.ms.System.MathHelper.max(bitMatrix.getWidth(), bitMatrix.getHeight());

                if (!blockRemovedCodes.markSeen(currentCode)) {
                    removedCodes.markSeen(currentCode);

                    FinderPattern newCode = createLinearResult(currentCode, conformity, (inverseCodes.getItem(k)).duplicate(), horizontal, imageSource, candidateRegion.bounds.getLeft(), candidateRegion.bounds.getTop(), imageWidth, imageHeight, false, scanContext.passCount);
                    imageSource.getCandidates().addItem(newCode);

                    savedCodes.addItem(newCode);

                    points.addItem(mapRect((inverseCodes.getItem(k)).duplicate(), candidateRegion.bounds.getLeft(), candidateRegion.bounds.getTop(), imageWidth, imageHeight).duplicate().duplicate());
                }
            }
        }

        // Whole-matrix pass after the blocks, with its own pass number; strips come from
        // createBoundaryRects over the whole matrix rather than from a block's bounds.
        BitMatrix2 lastScaled = bitMatrix;
        scanContext.passCount++;
        bounds = new int[][] {null};
        com.aspose.barcode.internal.collections.ArrayList2<int[]> savedCodes2 = ZebraUtils.extractZebras(lastScaled, horizontal, 8, 1, 7, patterns, bounds);

        com.aspose.barcode.internal.collections.ArrayList2<com.aspose.barcode.internal.bitmap.Rectangle2> strips = ZebraUtils.createBoundaryRects(lastScaled, horizontal, 1, bounds[0]);

        com.aspose.barcode.internal.collections.List<Rectangle> inverseCodes = pairWithBounds(savedCodes2, strips, horizontal, 1);

        for (int j = 0; j < savedCodes2.size(); j++) {
            int[] currentCode = savedCodes2.getItem(j);
            if (ZebraUtils.isUniform(currentCode))
                continue;

            ScanExtent conformity = new ScanExtent();
            conformity.left = com.aspose.barcode.internal.ms.System.MathHelper.max(bitMatrix.getWidth(), bitMatrix.getHeight());
            conformity.right = com.aspose.barcode.internal.ms.System.MathHelper.max(bitMatrix.getWidth(), bitMatrix.getHeight());

            // Any sequence or reversed copy marked during a block pass is skipped here.
            if (!removedCodes.markSeen(currentCode)) {
                FinderPattern newCode = createLinearResult(currentCode, conformity, (inverseCodes.getItem(j)).duplicate(), horizontal, imageSource, candidateRegion.bounds.getLeft(), candidateRegion.bounds.getTop(), imageWidth, imageHeight, false, scanContext.passCount);
                imageSource.getCandidates().addItem(newCode);

                savedCodes.addItem(newCode);

                points.addItem(mapRect((inverseCodes.getItem(j)).duplicate(), candidateRegion.bounds.getLeft(), candidateRegion.bounds.getTop(), imageWidth, imageHeight).duplicate().duplicate());
            }

            int[] invertedCode = (int[]) com.aspose.barcode.internal.ms.System.Array.unwrap((com.aspose.barcode.internal.ms.System.Array) com.aspose.barcode.internal.ms.System.Array.wrap(currentCode).cloneArray());
            com.aspose.barcode.internal.ms.System.Array.reverse(com.aspose.barcode.internal.ms.System.Array.wrap(invertedCode));
            if (!removedCodes.markSeen(invertedCode)) {
                FinderPattern newCode = createLinearResult(invertedCode, conformity, (inverseCodes.getItem(j)).duplicate(), horizontal, imageSource, candidateRegion.bounds.getLeft(), candidateRegion.bounds.getTop(), imageWidth, imageHeight, true, scanContext.passCount);
                imageSource.getCandidates().addItem(newCode);

                savedCodes.addItem(newCode);

                points.addItem(mapRect((inverseCodes.getItem(j)).duplicate(), candidateRegion.bounds.getLeft(), candidateRegion.bounds.getTop(), imageWidth, imageHeight).duplicate().duplicate());
            }
        }

        // As in scanStripes, scanResult is only replaced when at least one pattern was made.
        if (0 < savedCodes.size()) {
            scanResult.codes = savedCodes.toArray(new FinderPattern[0]);
            scanResult.points = points.toArray(new Rectangle[0]);
        }
    }

    /**
     * Picks one binarization of the fetched region and passes it, together with a second matrix,
     * to scanCandidates. The patterns with centers gathered in attempted are appended to results,
     * so detectCodes can filter scanBlocks output against them.
     */
    private ScanResult scanSymbol(BitMatrix2 bitMatrix, ImageSource imageSource, int pointX, int pointY, float scaleX, float scaleY, ScanContext scanContext, com.aspose.barcode.internal.collections.List<FinderPattern> results) {
        ScanResult regionResult;
        com.aspose.barcode.internal.collections.List<FinderPattern> attempted = new com.aspose.barcode.internal.collections.List<>();

        // Inverted sources use plain histogram binarization with the region itself as second
        // matrix; mostly dark regions get their background removed and are binarized at level 5;
        // other regions are cleaned with ImageCleaner.
        if (scanContext.inverted) {
            regionResult = scanCandidates(HistogramUtil.binarize(bitMatrix), bitMatrix, imageSource, pointX, pointY, scaleX, scaleY, scanContext, attempted);
        } else {
            if (ThresholdUtil.isMostlyDark(bitMatrix)) {
                BitMatrix2 invBitMatrix = ThresholdUtil.removeBackground(bitMatrix);
                regionResult = scanCandidates(HistogramUtil.binarizeWithLevel(invBitMatrix, 5), invBitMatrix, imageSource, pointX, pointY, scaleX, scaleY, scanContext, attempted);
            } else {
                BitMatrix2 invBitMatrix = bitMatrix;
                regionResult = scanCandidates(ImageCleaner.cleanImage(invBitMatrix), invBitMatrix, imageSource, pointX, pointY, scaleX, scaleY, scanContext, attempted);
            }
        }
        results.addRange(attempted);
        return regionResult;
    }

    /**
     * Copies x, y, width and height unchanged into the Rectangle2 type that the zebra and pyramid
     * helpers take.
     */
    private static com.aspose.barcode.internal.bitmap.Rectangle2 toRect2(Rectangle rect) {
        return new com.aspose.barcode.internal.bitmap.Rectangle2(rect.getX(), rect.getY(), rect.getWidth(), rect.getHeight());
    }

    // Pairs each width sequence with its scan strip (ZebraUtils.reconcileZebrasAndRects) and hands
    // the strips back as the rectangles the candidates are mapped with.
    private static com.aspose.barcode.internal.collections.List<Rectangle> pairWithBounds(com.aspose.barcode.internal.collections.ArrayList2<int[]> widths, com.aspose.barcode.internal.collections.ArrayList2<com.aspose.barcode.internal.bitmap.Rectangle2> strips, boolean horizontal, int factor) {
        ZebraUtils.reconcileZebrasAndRects(widths, strips, horizontal, factor);
        com.aspose.barcode.internal.collections.List<Rectangle> rects = new com.aspose.barcode.internal.collections.List<>();
        for (int i = 0; i < strips.size(); i++) {
            com.aspose.barcode.internal.bitmap.Rectangle2 strip = strips.getItem(i);
            rects.addItem(new Rectangle(strip.getX(), strip.getY(), strip.getWidth(), strip.getHeight()));
        }
        return rects;
    }

    /**
     * Rounds coordinate times scale, then adds offset: 7 at scale 2 with offset 100 gives 114.
     */
    private static int scaleCoord(int coordinate, float scale, int offset) {
        return (int) com.aspose.barcode.internal.ms.System.MathHelper.round(coordinate * scale) + offset;
    }

    /**
     * The sum of the two coordinates is scaled and rounded, then halved with integer division
     * before the offset: 10 and 14 at scale 1.5 with offset 100 give 36, halved to 18, so 118; an
     * odd sum loses its half, so 10 and 13 at scale 1 give 11 plus offset.
     */
    private static int scaleMidpoint(int c1, int c2, float scale, int offset) {
        return (int) com.aspose.barcode.internal.ms.System.MathHelper.round((c1 + c2) * scale) / 2 + offset;
    }

    /**
     * Detects regions in bitMatrix with RegionDetector and records each region's scaled bounding
     * rectangle in points. It then reads width sequences from each region under one or more
     * binarizations and collects the patterns collectCandidateCodes returns.
     */
    private ScanResult scanCandidates(BitMatrix2 bitMatrix,
                                      BitMatrix2 invertedMatrix,
                                      ImageSource imageSource, int pointX, int pointY, float scaleX, float scaleY,
                                      ScanContext scanContext, com.aspose.barcode.internal.collections.List<FinderPattern> results) {
        ScanResult scanResult = new ScanResult();
        // The two-matrix detector is used when a second matrix is given; scanSymbol passes the
        // region or its background-removed form here.
        RegionDetector barcodeScanner = null == invertedMatrix ? new RegionDetector(bitMatrix) : new RegionDetector(bitMatrix, invertedMatrix);
        com.aspose.barcode.internal.collections.List<FinderPattern> savedCodes = new com.aspose.barcode.internal.collections.List<>();

        // points has one entry per region: its bounding box scaled by scaleX and scaleY and offset
        // by pointX and pointY, copied into the array slot.
        Rectangle[] cs = (Rectangle[]) com.aspose.barcode.internal.ms.System.Array.unwrap(com.aspose.barcode.internal.ms.System.Array.createInstance(com.aspose.barcode.internal.ms.lang.Operators.typeOf(Rectangle.class), barcodeScanner.getCount()));
        for (int i = 0; i < barcodeScanner.getCount(); i++) {
            Rectangle transf = Rectangle.fromAwtRectangle(BarcodeScanUtils.scaledBoundingRect(barcodeScanner.getRegion(i), scaleX, scaleY, pointX, pointY).toRectangle());
            transf.duplicate().copyTo(cs[i]);
        }

        scanResult.points = cs;

        for (int c = 0; c < barcodeScanner.getCount(); c++) {
            RotatedRect filtered;
            ScanExtent middleConform;

            // A fresh registry and a new pass number per region, shared by all binarizations of
            // that region.
            PatternRegistry removedCodes = new PatternRegistry();

            scanContext.passCount++;

            RotatedRect original = new RotatedRect(barcodeScanner.getRegion(c));

            // Tall narrow regions skip QuadHelper.locate and use their height as both border
            // extents: a 150-wide, 320-high region qualifies (320 >= 300 and 320/150 is about
            // 2.13), a 200-wide one does not (1.6).
            if (300 <= original.getHeight() && 2 <= (float) original.getHeight() / (float) original.getWidth()) {
                middleConform = new ScanExtent();
                middleConform.left = original.getHeight();
                middleConform.right = original.getHeight();
            } else {
                middleConform = QuadHelper.locate(original, bitMatrix);
            }

            // Inverted sources get one read per region, thresholded at the level computed from its
            // histogram.
            if (scanContext.inverted) {
                RotatedRect inverted = new RotatedRect(barcodeScanner.getRegion(c));

                BitMatrix2 bimg = HistogramUtil.applyThreshold(inverted, (byte) (HistogramUtil.computeThreshold(inverted) & 0xff));

                // markSeenImage skips a binarization identical to one already read for this
                // region; otherwise the binary pixels are written into the RotatedRect that
                // collectCandidateCodes reads.
                if (!removedCodes.markSeenImage(bimg)) {
                    copyPixels(inverted, bimg);
                    savedCodes.addRange(collectCandidateCodes(inverted, middleConform, imageSource, pointX, pointY, scaleX, scaleY, scanContext.passCount, results, removedCodes));
                }
            } else {
                // Both checks are evaluated (non-short-circuit &); when both hold, the region is
                // stretched by 2 and original is replaced by the stretched copy; filtered is the
                // starting image for the later threshold reads.
                if (BarcodeScanUtils.hasBarcodePattern(original, true) & ThresholdUtil.isMostlyDark(original)) {
                    filtered = BarcodeScanUtils.stretchMatrix(original, 2, true);
                    original = new RotatedRect(filtered);
                } else {
                    filtered = new RotatedRect(original);
                }

                // First read: the ImageCleaner output, written into original.
                BitMatrix2 bimg = ImageCleaner.cleanImage(original);
                if (!removedCodes.markSeenImage(bimg)) {
                    copyPixels(original, bimg);
                    savedCodes.addRange(collectCandidateCodes(original, middleConform, imageSource, pointX, pointY, scaleX, scaleY, scanContext.passCount, results, removedCodes));
                }

                // The computed-threshold read is only tried for regions at most 500 high, measured
                // on the detector's unstretched region.
                if (barcodeScanner.getRegion(c).getHeight() <= 500) {
                    RotatedRect originalFiltered = new RotatedRect(filtered);
                    bimg = HistogramUtil.applyThreshold(originalFiltered, (byte) (HistogramUtil.computeThreshold(originalFiltered) & 0xff));
                    if (!removedCodes.markSeenImage(bimg)) {
                        copyPixels(originalFiltered, bimg);
                        savedCodes.addRange(collectCandidateCodes(originalFiltered, middleConform, imageSource, pointX, pointY, scaleX, scaleY, scanContext.passCount, results, removedCodes));
                    }
                }

                // Last read: the fixed level-5 binarization of a fresh RotatedRect built from
                // filtered.
                RotatedRect normalizedFiltered = new RotatedRect(filtered);
                bimg = HistogramUtil.binarizeWithLevel(normalizedFiltered, 5);

                if (!removedCodes.markSeenImage(bimg)) {
                    copyPixels(normalizedFiltered, bimg);
                    savedCodes.addRange(collectCandidateCodes(normalizedFiltered, middleConform, imageSource, pointX, pointY, scaleX, scaleY, scanContext.passCount, results, removedCodes));
                }
            }
        }
        // Codes are copied out in the order regions and binarizations were read.
        FinderPattern[] codes = new FinderPattern[savedCodes.size()];
        for (int resInd = 0; resInd < savedCodes.size(); resInd++) {
            codes[resInd] = savedCodes.getItem(resInd);
        }
        scanResult.codes = codes;
        return scanResult;
    }

    /**
     * Turns each width sequence found in the binarized picture into patterns, skipping sequences
     * removedCodes has already seen for this region. Each new sequence yields two patterns. One
     * uses an extent of at least 200 and is registered in imageSource's candidates, and also in
     * results when it has centers. The other uses the caller's extent and is returned.
     */
    private com.aspose.barcode.internal.collections.List<FinderPattern> collectCandidateCodes(RotatedRect picture, ScanExtent conformity, ImageSource imageSource, int pointX, int pointY, float scaleX, float scaleY, int passCount, com.aspose.barcode.internal.collections.List<FinderPattern> results, PatternRegistry removedCodes) {

        com.aspose.barcode.internal.collections.List<FinderPattern> savedCodes = new com.aspose.barcode.internal.collections.List<>();

        ScanExtent initialConform = new ScanExtent();
        // The extent is the picture height, raised to 200 for shorter pictures: height 120 gives
        // 200, height 350 gives 350.
        initialConform.left = com.aspose.barcode.internal.ms.System.MathHelper.max(picture.getHeight(), 200);
        initialConform.right = com.aspose.barcode.internal.ms.System.MathHelper.max(picture.getHeight(), 200);

        com.aspose.barcode.internal.collections.GenericList<int[]> patterns = LinearBarcodeScanner.collectCandidates(picture);
        for (int i = 0; i < patterns.size(); i++) {
            int[] toCompare = (int[]) com.aspose.barcode.internal.ms.System.Array.unwrap((com.aspose.barcode.internal.ms.System.Array) com.aspose.barcode.internal.ms.System.Array.wrap(patterns.getItem(i)).cloneArray());

            boolean complexCode = false;
            // Only the last of two or more sequences is flagged, and the flag goes to createResult
            // as readInverse: with 3 sequences, index 2 is marked reversed; a single sequence is
            // not.
            if (1 < patterns.size() && i == patterns.size() - 1) {
                complexCode = true;
            }
            FinderPattern code;

            if (!removedCodes.markSeen(toCompare)) {
                code = createResult(toCompare, initialConform, picture, imageSource, pointX, pointY, scaleX, scaleY, complexCode, passCount);

                imageSource.getCandidates().addItem(code);

                // Only patterns with at least one center reach results, which is what isDuplicate
                // later compares against.
                if (0 < code.getCenters().size()) {
                    results.addItem(code);
                }

                savedCodes.addItem(createResult(toCompare, conformity, picture, imageSource, pointX, pointY, scaleX, scaleY, complexCode, passCount));
            }
        }
        return savedCodes;
    }

    /**
     * (5, 8) at scales 2 and 3 with offset (10, 20) becomes (20, 44).
     */
    private static Point mapPoint(com.aspose.barcode.internal.bitmap.Point2 pp, int pointX, int pointY, float scaleX, float scaleY) {
        return new Point((int) com.aspose.barcode.internal.ms.System.MathHelper.round(pp.getX() * scaleX) + pointX, (int) com.aspose.barcode.internal.ms.System.MathHelper.round(pp.getY() * scaleY) + pointY);
    }

    private Rectangle mapRect(Rectangle rect, int pointX, int pointY, float scaleX, float scaleY) {
        return mapRect(rect.getLeft(), rect.getTop(), rect.getRight(), rect.getBottom(), pointX, pointY, scaleX, scaleY);
    }

    /**
     * Scales each edge separately and rebuilds a rectangle with both ends inclusive: left 2, right
     * 11, scale 2 and offset 100 give x 104, xMax 122 and width 19.
     */
    private Rectangle mapRect(int left, int top, int right, int bottom, int pointX, int pointY, float scaleX, float scaleY) {
        int x = scaleCoord(left, scaleX, pointX);
        int xMax = scaleCoord(right, scaleX, pointX);
        int y = scaleCoord(top, scaleY, pointY);
        int yMax = scaleCoord(bottom, scaleY, pointY);
        return new Rectangle(x, y, xMax - x + 1, yMax - y + 1);
    }

    /**
     * Builds a pattern from a rotated region. The width sequence is padded by padWithBorder with
     * the given extent and 0xFF. The scan line runs from the midpoint of the left edge to the
     * midpoint of the right edge, each scaled and offset; mapPoint maps the four corners
     * separately. The stored pass number is passCount plus one.
     */
    private FinderPattern createResult(int[] codeWidthsPtr, ScanExtent middleConform, RotatedRect picture, ImageSource imageSource, int pointX, int pointY, float scaleX, float scaleY, boolean readInverse, int passCount) {
        int[] codeWidths = ZebraUtils.padWithBorder(codeWidthsPtr, middleConform, (byte) 0xFF);

        int x1 = scaleMidpoint(picture.getBottomLeft().getX(), picture.getTopLeft().getX(), scaleX, pointX);
        int x2 = scaleMidpoint(picture.getBottomRight().getX(), picture.getTopRight().getX(), scaleX, pointX);

        int y1 = scaleMidpoint(picture.getBottomLeft().getY(), picture.getTopLeft().getY(), scaleY, pointY);
        int y2 = scaleMidpoint(picture.getBottomRight().getY(), picture.getTopRight().getY(), scaleY, pointY);

        // Each pattern gets its own ResultMerger, all of them over the shared resultsById map.
        FinderPattern newCode = new FinderPattern(x1, y1, x2, y2, imageSource, new ResultMerger(resultsById), this, codeWidths);
        newCode.setPassNumber(passCount + 1);
        newCode.setBottomLeft(mapPoint(picture.getBottomLeft().copy(), pointX, pointY, scaleX, scaleY).copy());
        newCode.setBottomRight(mapPoint(picture.getBottomRight().copy(), pointX, pointY, scaleX, scaleY).copy());
        newCode.setTopLeft(mapPoint(picture.getTopLeft().copy(), pointX, pointY, scaleX, scaleY).copy());
        newCode.setTopRight(mapPoint(picture.getTopRight().copy(), pointX, pointY, scaleX, scaleY).copy());
        newCode.setReversed(readInverse);
        return newCode;
    }

    /**
     * Builds a pattern from an axis-aligned strip: the strip is mapped to image coordinates, the
     * scan line runs through its middle along the scan direction, and its corners come straight
     * from the mapped rectangle.
     */
    private FinderPattern createLinearResult(int[] codeWidthsPtr, ScanExtent middleConform, Rectangle bbox, boolean horizontal, ImageSource imageSource, int pointX, int pointY, float scaleX, float scaleY, boolean readInverse, int passCount) {
        int[] codeWidths = ZebraUtils.padWithBorder(codeWidthsPtr, middleConform, (byte) 0xFF);

        Rectangle rp = mapRect(bbox.duplicate(), pointX, pointY, scaleX, scaleY).duplicate();

        int midX1, midY1, midX2, midY2;
        // For a mapped strip with top 20 and height 9, a horizontal line runs at y 20 + 9/2 = 24
        // from left to right; a vertical one runs at x left + width/2 from top to bottom.
        if (horizontal) {
            midX1 = rp.getLeft();
            midX2 = rp.getRight();
            midY2 = midY1 = rp.getTop() + (rp.getHeight() / 2);
        } else {
            midX2 = midX1 = rp.getLeft() + (rp.getWidth() / 2);
            midY1 = rp.getTop();
            midY2 = rp.getBottom();
        }

        FinderPattern newCode = new FinderPattern(midX1, midY1, midX2, midY2, imageSource, new ResultMerger(resultsById), this, codeWidths);
        newCode.setPassNumber(passCount + 1);
        newCode.setBottomLeft(new Point(rp.getLeft(), rp.getBottom()));
        newCode.setBottomRight(new Point(rp.getRight(), rp.getBottom()));
        newCode.setTopLeft(new Point(rp.getLeft(), rp.getTop()));
        newCode.setTopRight(new Point(rp.getRight(), rp.getTop()));
        newCode.setReversed(readInverse);
        return newCode;
    }

    /**
     * Concatenates two results with restrictedResult's entries first. Codes are copied by
     * reference; points are copied into the new array's slots with copyTo, so neither input is
     * changed.
     */
    private ScanResult mergeResults(ScanResult restrictedResult, ScanResult generalResult) {
        ScanResult merged = new ScanResult();
        merged.codes = new FinderPattern[restrictedResult.codes.length + generalResult.codes.length];
        merged.points = (Rectangle[]) com.aspose.barcode.internal.ms.System.Array.unwrap(com.aspose.barcode.internal.ms.System.Array.createInstance(com.aspose.barcode.internal.ms.lang.Operators.typeOf(Rectangle.class), restrictedResult.points.length + generalResult.points.length));

        int ptr = 0;
        for (int i = 0; i < restrictedResult.codes.length; i++) {
            merged.codes[ptr] = restrictedResult.codes[i];
            ptr++;
        }

        for (int i = 0; i < generalResult.codes.length; i++) {
            merged.codes[ptr] = generalResult.codes[i];
            ptr++;
        }

        // ptr restarts because the points and codes arrays can differ in length.
        ptr = 0;
        for (int i = 0; i < restrictedResult.points.length; i++) {
            restrictedResult.points[i].copyTo(merged.points[ptr]);
            ptr++;
        }

        for (int i = 0; i < generalResult.points.length; i++) {
            generalResult.points[i].copyTo(merged.points[ptr]);
            ptr++;
        }
        return merged;
    }

    /**
     * Overwrites the RotatedRect's data array byte for byte over its own length; a shorter source
     * array makes the copy throw part way.
     */
    private void copyPixels(RotatedRect copyTo, BitMatrix2 copyFrom) {
        byte[] to = copyTo.getData();
        byte[] from = copyFrom.getData();
        for (int i = 0; i < to.length; i++) {
            to[i] = from[i];
        }
    }

}
