/*
 * Turns detected candidate regions into decoded results for one image. mergeCandidates builds
 * readers for the requested types, matches regions to them, drops overlapping candidates and
 * passes the rest to buildResults. buildResults groups candidates by symbology and pairs each
 * group with a copy of the reader for that type. DecodeTask then decodes the groups in parallel,
 * with each worker collecting results locally and appending them to the shared list under a lock.
 */
package com.aspose.barcode.internal.decoding3;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.decoding2.BarcodeCandidate;
import com.aspose.barcode.internal.decoding2.BarcodeGrouper;
import com.aspose.barcode.internal.decoding2.BarcodeReader;
import com.aspose.barcode.internal.decoding2.BarcodeUtils2;
import com.aspose.barcode.internal.decoding2.DecodeOptions;
import com.aspose.barcode.internal.decoding2.DecodeResult;
import com.aspose.barcode.internal.detection.CandidateRegion;
import com.aspose.barcode.internal.collections.KeyedMap;
import com.aspose.barcode.internal.util.MathUtils;

import java.util.ArrayList;
import java.util.List;

class DecodeHelper {

    static List<DecodeResult> mergeCandidates(List<CandidateRegion> candidates, com.aspose.barcode.internal.imaging.GrayscaleImage image, BaseDecodeType decodeType, DecodeOptions settings) {
        List<BarcodeReader> initialReaders = BarcodeReader.createReaders(decodeType, settings);
        // With no reader for the requested types there is nothing to match, so an empty list is
        // returned before any matching work.
        if (initialReaders.size() <= 0) {
            return new ArrayList<DecodeResult>();
        }
        settings.groupingLimit.check(true);
        List<BarcodeCandidate> pyramidResults = CandidateMatcher.match(
                candidates, image, initialReaders, settings);
        settings.groupingLimit.check(true);

        // Only the candidates that survive this overlap filter reach decoding.
        pyramidResults = BarcodeUtils2.filterOverlapping(pyramidResults, 0.96f, 0.9f);
        settings.groupingLimit.check(true);
        List<DecodeResult> finalResults = DecodeHelper.buildResults(pyramidResults, initialReaders, image, decodeType, settings);

        return finalResults;
    }

    static List<DecodeResult> buildResults(List<BarcodeCandidate> candidates, List<BarcodeReader> readers, com.aspose.barcode.internal.imaging.GrayscaleImage image, BaseDecodeType decodeType, DecodeOptions settings) {
        List<DecodeResult> results = new ArrayList<DecodeResult>();
        settings.groupingLimit.check(true);
        List<List<BarcodeCandidate>> groups = BarcodeGrouper.groupByType(candidates);
        KeyedMap<SingleDecodeType, BarcodeReader> readerIndex = new KeyedMap<SingleDecodeType, BarcodeReader>();
        for (int i = 0; i < readers.size(); i++) {
            readerIndex.add(readers.get(i).getDecodeType(), readers.get(i));
        }
        List<CandidateGroup> selectedGroups = new ArrayList<CandidateGroup>();
        settings.groupingLimit.check(true);
        for (int i = 0; i < groups.size(); i++) {
            List<BarcodeCandidate> group = groups.get(i);
            // Each group must be non-empty; its first candidate's type selects the reader.
            SingleDecodeType type = group.get(0).decodeType;
            BarcodeReader selectedReader = null;
            // tryGetValue reports the found reader through this one-element array.
            BarcodeReader[] readerRef = {selectedReader};
            boolean found = readerIndex.tryGetValue(type, readerRef);
            selectedReader = readerRef[0];
            // Groups whose type has no reader are dropped without error.
            if (found) {
                // Each group gets the reader's copy() rather than the instance held in
                // readerIndex, so parallel groups are not handed that same indexed object.
                selectedGroups.add(new CandidateGroup(selectedReader.copy(), group));
            }
        }
        settings.groupingLimit.check(true);
        DecodeTask decodeTask = new DecodeTask(selectedGroups, image, decodeType, settings);
        results = decodeTask.execute();
        settings.groupingLimit.check(true);
        return results;
    }

    protected static class DecodeTask implements com.aspose.barcode.internal.parallel.ParallelBody {

        protected List<CandidateGroup> groups;
        protected com.aspose.barcode.internal.imaging.GrayscaleImage image;
        protected BaseDecodeType decodeType;
        protected DecodeOptions settings;

        public DecodeTask(List<CandidateGroup> groups, com.aspose.barcode.internal.imaging.GrayscaleImage image, BaseDecodeType decodeType, DecodeOptions settings) {
            this.groups = groups;
            this.image = image;
            this.decodeType = decodeType;
            this.settings = new DecodeOptions(settings);
        }

        public List<DecodeResult> results = new ArrayList<DecodeResult>();

        /**
         * Never below 1; since execute returns early on an empty list, this equals the group count
         * whenever it is used.
         */
        protected int taskCount() {
            return MathUtils.max(groups.size(), 1);
        }

        public List<DecodeResult> execute() {
            settings.groupingLimit.check(true);
            // Reset on each call so that a repeated execute does not keep earlier results.
            results = new ArrayList<DecodeResult>();
            if (groups.size() <= 0) {
                return results;
            }
            int taskCount = taskCount();
            // Each Range handed to process covers the indices start, start + step, and so on.
            com.aspose.barcode.internal.parallel.Parallel.instance.execute(taskCount, this);
            settings.groupingLimit.check(true);
            return results;
        }

        @Override
        public void process(com.aspose.barcode.internal.parallel.Range range) {
            List<DecodeResult> localResults = new ArrayList<DecodeResult>();
            // Strided walk: with 10 groups, start 1 and step 4, this range decodes groups 1, 5 and
            // 9.
            for (int i = range.start; i < groups.size(); i += range.step) {
                // When the limit check reports true, the range returns at once and its local
                // results are never added.
                if (settings.groupingLimit.check(false)) {
                    return;
                }
                CandidateGroup groupEntry = groups.get(i);
                localResults.addAll(groupEntry.candidate.decode(groupEntry.group, image, decodeType, settings));
            }
            // Workers append only here, one at a time under syncRoot, because results is shared
            // across ranges.
            synchronized (range.syncRoot) {
                results.addAll(localResults);
            }
        }
    }

    protected static class CandidateGroup {
        public BarcodeReader candidate;
        public List<BarcodeCandidate> group;

        public CandidateGroup(BarcodeReader candidate, List<BarcodeCandidate> group) {
            this.candidate = candidate;
            this.group = group;
        }
    }

}
