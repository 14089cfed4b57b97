/*
 * Base for row decoders that find barcodes by pattern scanning. Segments are first collected with
 * the start patterns and joined into longer candidates. Each candidate is then decoded by worker
 * copies that try several scanner variants and keep at most one result per candidate. The patterns
 * and minLength fields are working state read by extractSegments: decodeAll points them at the
 * start patterns and minRuns, and extendCandidates at the stop patterns and moduleStep. Workers
 * use their own copies of this object, so reassigning these fields in one worker does not affect
 * another.
 */
package com.aspose.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.barcode.internal.geometry3.ScanLine;
import com.aspose.barcode.internal.limits.GroupingLimit;
import com.aspose.barcode.internal.parallel.Range;
import com.aspose.barcode.internal.scanning.ScanVariants;
import com.aspose.barcode.internal.scanning.Scanner;
import com.aspose.barcode.internal.imaging.Image;
import com.aspose.barcode.internal.rowdecoder.ScanCollector;
import com.aspose.barcode.internal.rowdecoder.ZebraDecoder;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.util.ArrayBox;

import java.util.ArrayList;
import java.util.List;

/*
    Базовый класс распознавания последовательностей паттернов
*/
abstract class ScanDecoder extends SegmentRecognizer {
    // настройки декодирования
    protected AbstractDecodeSettings params;
    // текущие паттерны сканирования
    protected ScanCollector patterns;
    // минимальная длина последовательности паттернов
    protected int minLength;

    public ScanDecoder(DecodeOptions options) {
        super(options);
        // patterns starts out null, so extractSegments must not run before decodeAll or
        // extendCandidates has set it.
        this.patterns = null;
        this.minLength = 2;
    }

    /**
     * The copy shares the pattern collector and params by reference. Only the references are
     * copied, so a later reassignment in either object stays local to it.
     */
    public ScanDecoder(ScanDecoder src) {
        super(src);
        this.patterns = src.patterns;
        this.minLength = src.minLength;
        this.params = src.params;
    }

    // получить отсканированные кандидаты отдельных паттернов
    @Override
    public List<BarcodeCandidate> extractSegments(final List<ScanLine.LinePoint> linePoints) {
        // Uses the current patterns and minLength, so the result depends on which phase set them
        // last: start patterns with minRuns from decodeAll, or stop patterns with moduleStep from
        // extendCandidates.
        return ZebraDecoder.decodeAllLists(
            linePoints, // точки линии
            this.patterns.groupsByValue, // паттерны для сканирования
            this.minLength, // минимальный размер последовательности
            this.params.widthRatio,
            this.params.heightRatio,
            0.0f);
    }

    /**
     * Unlike extractSegments, this method ignores the patterns and minLength fields and always
     * uses the values from params.
     */
    @Override
    public List<BarcodeCandidate> extractReversedSegments(final List<ScanLine.LinePoint> linePoints) {
        // используются стартовые паттерны
        return ZebraDecoder.decodeAllLists(
            linePoints,
            this.params.getStartPatterns().groupsByValue,
            this.params.minRuns,
            this.params.widthRatio,
            this.params.heightRatio,
            0.0f);
    }

    @Override
    public List<DecodeResult> decodeAll(List<BarcodeCandidate> starts, Image binaryImage, BaseDecodeType expect, DecodeOptions options) {
        List<DecodeResult> result = new ArrayList<DecodeResult>();
        List<Decoder> decoders = this.createReaders(expect);
        // Cancellation is checked with true between the main stages here. The workers instead pass
        // false and test the returned flag.
        options.groupingLimit.checkCancelled(true);
        // задаем предварительные настройки сканирования
        this.patterns = this.params.getStartPatterns();
        this.minLength = this.params.minRuns;
        // сканируем по стартовым паттернам
        List<DecodeCandidate> segments = collectSegments(starts, binaryImage, this, options);
        options.groupingLimit.checkCancelled(true);
        // объединяем сегменты
        if (this.params.strictMode) {
            segments = BarcodeUtils2.joinSegmentsStrict(
                segments,
                binaryImage,
                this.params.enabled ? 3 : 2,
                this.params.minWidth,
                this.params.minWidth,
                options.groupingLimit);
        } else {
            segments = BarcodeUtils2.joinSegments(
                segments,
                binaryImage,
                this.params.minWidth,
                this.params.minWidth,
                this.params.enabled ? 3 : 2,
                1,
                options.groupingLimit);
        }
        // варианты сканирования
        Scanner[] patterns = {
            new ScanVariants.SingleScan(),
            new ScanVariants.OffsetScanAlt(),
            new ScanVariants.PairScan()
        };
        // идем по списку сегментов, по всем вариантам сканирования
        options.groupingLimit.checkCancelled(true);
        // The worker decodes the joined segments range by range; its combined results then pass
        // through the supplement filter.
        DecodeWorker worker = new DecodeWorker(this, segments, binaryImage, expect, options, decoders, patterns);
        List<DecodeResult> added = worker.collect();
        options.groupingLimit.checkCancelled(true);
        result = filterSupplements(added);
        return result;
    }

    // удаляем ошибочные результаты сканирования для дополнительных штрихкодов
    protected List<DecodeResult> filterSupplements(final List<DecodeResult> result) {
        List<DecodeResult> filtered = new ArrayList<DecodeResult>();
        for (int i = 0; i < result.size(); ++i) {
            DecodeResult unit = result.get(i);
            // короткий дополнительный штрихкод с малой шириной отбрасывается
            if (unit.decodeType.containsAny(DecodeType.SUPPLEMENT)
                && unit.data.length() <= 2
                && unit.width < 0.82
                && 2.0f < unit.threshold) {
                // All four tests must hold for a result to be dropped. A SUPPLEMENT result with
                // data "12", width 0.8 and threshold 2.5 is dropped. The same result with
                // threshold 2.0, or with width 0.82, is kept, because both comparisons are strict.
                continue;
            }
            // Kept results stay in their original order.
            filtered.add(unit);
        }
        return filtered;
    }

    // производит декодирование последовательности кандидатов, перебирает варианты сканирования
    protected List<DecodeResult> decodeWithEachPattern(DecodeCandidate candidate, Image image, BaseDecodeType expect, DecodeOptions options, List<Decoder> decoders, Scanner[] scanners) {
        // Returns a list with zero or one result.
        List<DecodeResult> decoded = new ArrayList<DecodeResult>();
        DecodeResult result = null;
        List<DecodeResult> copies = new ArrayList<DecodeResult>();
        for (int i = 0; i < scanners.length; ++i) {
            options.groupingLimit.checkCancelled(true);
            result = this.decodeSingle(candidate, image, expect, options, decoders, scanners[i]);
            if (null == result) {
                continue;
            }
            // If SingleScan yields a result with lineCount 1 and OffsetScanAlt one with lineCount
            // 3, the loop breaks and the second is returned. If every scanner yields only
            // single-line results, pickBest chooses among them.
            if (result.lineCount <= 1) {
                copies.add(result);
                result = null;
            }
            if (null != result) {
                break;
            }
        }
        if (null == result && 0 < copies.size()) {
            result = Candidate.pickBest(copies);
        }
        if (null != result) {
            decoded.add(result);
        }
        return decoded;
    }

    // производит декодирование последовательности кандидатов
    protected abstract DecodeResult decodeSingle(DecodeCandidate candidate, Image image, BaseDecodeType expect, DecodeOptions options, List<Decoder> decoders, Scanner scanner);

    // декодирование адаптированное для сегментов
    protected DecodeResult decodeCandidates(List<DecodeCandidate> candidates, List<Decoder> decoders, BaseDecodeType expect, DecodeOptions options) {
        // список считанных паттернов
        final Integer[] row = BarcodeUtils.toIntegerArray(candidates);
        // декодируем ридерами
        Decoder.DecodeResult single = this.decodeWithReaders(decoders, row, expect, options);
        // No reader accepted the row built from all the candidates, so there is nothing to fill.
        if (null == single) {
            return null;
        }
        DecodeResult result = new DecodeResult(single);
        // The wrapper is built from the reader's result, then filled from the same candidates
        // whose row was decoded.
        BarcodeUtils.fillResult(result, candidates);
        return result;
    }

    // ограничение списка кандидатов (начало или конец)
    protected List<DecodeCandidate> trimCandidates(List<DecodeCandidate> candidates, int preferredCount, boolean trimStart) {
        // When the list already fits, this returns the same list instance, not a copy, so a caller
        // that changes the result also changes the input. Otherwise a new list holds the first
        // preferredCount items when trimStart is true, or the last ones when it is false. For 5
        // candidates and preferredCount 3, that is indexes 0 to 2 or 2 to 4.
        if (candidates.size() <= preferredCount) {
            return candidates;
        }
        List<DecodeCandidate> trimmed = new ArrayList<DecodeCandidate>();
        if (trimStart) {
            trimmed.addAll(candidates.subList(0, preferredCount));
        } else {
            trimmed.addAll(candidates.subList(candidates.size() - preferredCount, candidates.size()));
        }
        return trimmed;
    }

    // продлеваем уже отсканированные данные
    protected List<DecodeCandidate> extendCandidates(List<DecodeCandidate> source, Image image, Scanner scanner, boolean strictSize, GroupingLimit disposable) {
        List<DecodeCandidate> target = new ArrayList<DecodeCandidate>(); // результирующий итоговый список
        // An empty source returns a new empty list and leaves the pattern fields untouched.
        if (source.size() <= 0) {
            return target;
        }
        // target is a new list, but it holds the same candidate objects as source.
        target.addAll(source);
        // задаем паттерны для дальнейшего сканирования
        this.patterns = this.params.getStopPatterns();
        this.minLength = this.params.moduleStep;
        // начинаем обработку с первого или последнего сегмента
        final boolean trimStart = this.params.enabled;
        DecodeCandidate segment = target.get(0);
        if (trimStart) {
            segment = target.get(target.size() - 1);
        }
        // сканируем продолжение блока паттернов
        disposable.checkCancelled(true);
        DecodeCandidate block = traceSegment(
            segment,
            image,
            this,
            scanner,
            trimStart,
            this.params.maxGap,
            this.params.maxErrors,
            this.params.enabled2,
            disposable
        );
        // With strictSize, a failed trace discards everything and an empty list is returned.
        // Without it, the unextended candidates are kept.
        if (null == block && strictSize) {
            return new ArrayList<DecodeCandidate>();
        }
        if (null == block) {
            return target;
        }
        // Receives the same edge flag, so the replaced segment is the one that was traced.
        return replaceEdgeSegment(target, block, trimStart);
    }

    // список ридеров, поддерживающих заданный тип
    public static List<BarcodeReader> createDecoders(BaseDecodeType expect, DecodeOptions options) {
        // Readers are checked in a fixed order, UPC-E first and then the supplement decoder. Only
        // those whose supports accepts expect are returned, and the list may be empty.
        List<BarcodeReader> decoders = new ArrayList<BarcodeReader>();
        final BarcodeReader upceReader = new UpceReader2(options);
        if (upceReader.supports(expect)) {
            decoders.add(upceReader);
        }
        final BarcodeReader supplementDecoder = new SupplementDecoder(options);
        if (supplementDecoder.supports(expect)) {
            decoders.add(supplementDecoder);
        }
        return decoders;
    }

    // тип декодирования из настроек
    @Override
    protected SingleDecodeType getDecodeType() {
        // The value is read from params, so a subclass must assign params before this is called.
        return this.params.decodeType;
    }

    /**
     * Decodes segments range by range. Each range gets its own copy of the owner recognizer and of
     * the readers, both made while holding range.syncRoot, and adds its results under the same
     * lock.
     */
    protected static class DecodeWorker extends SegmentRecognizer.SegmentResultCollector {
        protected List<Decoder> readers;
        protected Scanner[] patternSets;

        public DecodeWorker(final SegmentRecognizer recognizer, final List<DecodeCandidate> segments, final Image image, final BaseDecodeType expect, final DecodeOptions options, final List<Decoder> readers, final Scanner[] patternSets) {
            super(recognizer, segments, image, expect, options);
            this.readers = Decoder.cloneAll(readers);
            this.patternSets = Iterators.cast(ArrayBox.wrap((Object) patternSets).deepClone(), Scanner[].class);
        }

        @Override
        public void process(final Range range) {
            if (this.options.groupingLimit.checkCancelled(false)) {
                return;
            }
            ScanDecoder recognizer;
            List<Decoder> readers;
            // The owner and this worker's reader list are shared by every range, so they are read
            // only while the lock is held.
            synchronized (range.syncRoot) {
                recognizer = (ScanDecoder) this.owner.copy();
                readers = Decoder.cloneAll(this.readers);
            }
            List<DecodeResult> results = new ArrayList<DecodeResult>();
            // The walk is strided: a range with start 1 and step 4 handles segments 1, 5, 9 and so
            // on. Ranges with starts 0 to step-1 and the same step therefore each cover different
            // indexes.
            for (int index = range.start; index < this.segments.size(); index += range.step) {
                // If cancellation is seen mid-loop, the method returns without adding any of this
                // range's partial results.
                if (this.options.groupingLimit.checkCancelled(false)) {
                    return;
                }
                results.addAll(recognizer.decodeWithEachPattern(this.segments.get(index), this.image, this.type, this.options, readers, this.patternSets));
            }
            if (this.options.groupingLimit.checkCancelled(false)) {
                return;
            }
            // Each range adds its results in one addAll, so they stay together in scan order.
            // Between ranges, the order follows the order in which ranges reach this lock.
            synchronized (range.syncRoot) {
                this.results.addAll(results);
            }
        }
    }
}
