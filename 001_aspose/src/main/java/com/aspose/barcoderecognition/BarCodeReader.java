/*
 * Reads bar codes from an image through a private RecognitionEngine that holds the settings, the
 * current image source and a result cursor. Constructors and setBarCodeImage turn a file, stream
 * or BufferedImage into a Bitmap, copy it through preprocessImage for the file and bitmap
 * overloads, and hand it to the engine, which resets the cursor. The first read() runs recognition
 * once and turns the engine's raw results into ReadResult and PossibleBarCode lists. Each later
 * read() moves the cursor, and the getters report the result under it. close() and dispose()
 * release the image source.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.collections.GenericList;
import com.aspose.barcode.internal.drawing.Bitmap;
import com.aspose.barcode.internal.bitmap.Point;
import com.aspose.barcode.internal.bitmap.Rect;
import com.aspose.barcode.internal.enums.EnumSupport;
import com.aspose.barcode.internal.imaging.BitmapData;
import com.aspose.barcode.internal.interop.Marshal;
import com.aspose.barcode.internal.filesystem.FileUtil;
import com.aspose.barcode.internal.io.Stream;
import com.aspose.barcode.internal.licensing.LicenseManager;
import com.aspose.barcode.internal.licensing.LicenseState;
import com.aspose.barcode.internal.ms.System.GC;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.ms.System.IntPtr;
import com.aspose.barcode.internal.core.MathUtil;
import com.aspose.barcode.internal.ms.System.RuntimeType;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.lang.Operators;
import com.aspose.barcode.internal.text.Encoding;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads bar codes from an image.
 */
public class BarCodeReader implements IDisposable {

    /**
     * Every public member forwards here. dispose sets it to null, and only setImage,
     * setBarCodeImage and setBarCodeReadType build a new engine when it is null.
     */
    private RecognitionEngine impl;

    /**
     * Holds the data of one recognized bar code, copied field by field from a RecognitionResult by
     * fromResult, so later reads do not depend on the recognizer's objects.
     */
    private static class ReadResult {

        /**
         * -1 is also the fallback the engine's getters return when no result is current.
         */
        int segmentId = -1;
        int fileId = -1;
        int segmentsCount = -1;
        String checkSum = "";
        int symbolVariant = -1;
        int structuredAppendQuantity;
        int structuredAppendIndex;
        int parityData;
        private Integer[] codeByteValues;
        private byte[] codeBytes;
        private float recognitionQuality;
        private float angle;
        private String codeText;
        private PointList regions;
        private long readType;
        private BarCodeRegion region;

        long getReadType2() {
            return this.readType;
        }

        BarCodeRegion getRegion2() {
            return this.region;
        }

        String getCodeText2() {
            return this.codeText;
        }

        float getAngle2() {
            return this.angle;
        }

        float getRecognitionQuality2() {
            return this.recognitionQuality;
        }

        /**
         * Builds the byte array on first call and caches it. codeByteValues is preferred, and the
         * code text is used only when it is null.
         */
        byte[] getCodeBytes2() {
            if (this.codeBytes == null) {
                if (this.codeByteValues != null) {
                    this.codeBytes = new byte[this.codeByteValues.length];
                    for (int i = 0; i < this.codeBytes.length; i++) {
                        // Keeps only the low 8 bits of each value, so 200 becomes the byte -56.
                        this.codeBytes[i] = (byte) (int) this.codeByteValues[i];
                    }
                } else {
                    this.codeBytes = new byte[this.codeText.length()];
                    for (int i = 0; i < this.codeBytes.length; i++) {
                        // Each char is cut to its low 8 bits, so a char above 255 does not survive
                        // the round trip: 0x141 becomes 0x41.
                        this.codeBytes[i] = (byte) this.codeText.charAt(i);
                    }
                }
            }
            return this.codeBytes;
        }

        /**
         * The region is built from the point list only when there is at least one point; otherwise
         * getRegion2 returns null.
         */
        static ReadResult fromResult(RecognitionResult result) {
            ReadResult readResult = new ReadResult();

            readResult.readType = result.readType;
            readResult.regions = result.getRegions();
            readResult.codeText = result.getCodeText();
            if ((readResult.regions != null) && (readResult.regions.size() > 0)) {
                readResult.region = new BarCodeRegion(readResult.regions.toArray(new Point[0]));
            }
            readResult.angle = result.getAngle();
            readResult.codeByteValues = result.codeByteValues;
            readResult.fileId = result.fileId;
            readResult.segmentId = result.segmentId;
            readResult.segmentsCount = result.segmentsCount;
            readResult.symbolVariant = result.getSymbolVariant();
            readResult.checkSum = result.getCheckSum();
            readResult.recognitionQuality = result.getRecognitionQuality();
            readResult.structuredAppendQuantity = result.structuredAppendQuantity;
            readResult.structuredAppendIndex = result.structuredAppendIndex;
            readResult.parityData = result.parityData;
            return readResult;
        }
    }

    /**
     * Represents possible bar code presented in image.
     */
    public static final class PossibleBarCode {

        private float recognitionQuality;
        private String codeText;
        private BarCodeRegion region;
        private float angle;
        private long barCodeReadType;

        /**
         * Private, so instances come only from fromCandidate.
         */
        private PossibleBarCode() {
        }

        /**
         * Read type bit of the candidate, copied unchanged.
         */
        public long getBarCodeReadType() {
            return this.barCodeReadType;
        }

        /**
         * Gets a possible code text.
         *
         * @return Possible code text.
         */
        public String getCodetext() {
            return this.codeText;
        }

        /**
         * Gets the measure of certainty.
         *
         * @return Measure of certainty.
         */
        public float getRecognitionQuality() {
            return this.recognitionQuality;
        }

        /**
         * Gets the region where possible bar code is located.
         *
         * @return The region where possible bar code is located.
         */
        public BarCodeRegion getRegion() {
            return this.region;
        }

        /**
         * Gets an angle at which possible bar code was founded.
         *
         * @return Possible bar code angle.
         */
        public float getAngle() {
            return this.angle;
        }

        /**
         * Converts one candidate entry. Quality and angle pass through MathUtil rounding, and the
         * region stays null when the candidate has no points.
         */
        static PossibleBarCode fromCandidate(RecognitionResultList.Candidate candidate) {
            PossibleBarCode possibleBarCode = new PossibleBarCode();

            possibleBarCode.barCodeReadType = candidate.readType;
            possibleBarCode.codeText = candidate.codeText;
            possibleBarCode.recognitionQuality = (float) MathUtil.round((double) candidate.recognitionQuality, 3);
            possibleBarCode.angle = (float) MathUtil.roundToWhole(candidate.angle);
            if ((candidate.regions != null) && (candidate.regions.size() > 0)) {
                possibleBarCode.region = new BarCodeRegion(candidate.regions.toArray(new Point[0]));
            }
            return possibleBarCode;
        }
    }

    /**
     * Keeps the reader's settings, the image source and a cursor over results. state is 0 before
     * recognition, 1 while iterating, 3 when iteration ended with results kept, and 4 after close.
     * index points into results.
     */
    static class RecognitionEngine extends ReaderEngineBase {

        /**
         * Class of BarCodeReadType, filled on the first setReadType call and reused after that.
         */
        static Class barCodeReadTypeClass;
        private int timeout;
        /**
         * Caps how many results read2 hands out. It is not passed to buildResults, so all results
         * are still built.
         */
        private int expectedBarCodeCount = Integer.MAX_VALUE;
        private boolean stripFnc;
        /**
         * 0 matches ChecksumValidation.Default.
         */
        private int checksumValidation = 0;
        /**
         * 2 matches CustomerInformationInterpretingType.Other.
         */
        private int customerInformationInterpretingType = 2;
        /**
         * Kept within 3..10 by the setter.
         */
        private int medianSmoothingWindowSize = 3;
        private final RecognitionHints hints = new RecognitionHints();
        private int state = 0;
        /**
         * -1 means no result is current yet. The getters then fall into their catch blocks and
         * return fallbacks.
         */
        private int index = -1;
        /**
         * Bit mask of accepted read types. setReadType replaces it only with a value whose every
         * set bit is a defined BarCodeReadType.
         */
        private long readType = 0x001FFFFFFFFFFFFFL;
        /**
         * Null until the first read2 runs recognize, and reset to null by setImage.
         */
        private GenericList<ReadResult> results = null;
        private GenericList<PossibleBarCode> possibleBarCodes = null;
        /**
         * When null, read2 throws, for example after close or dispose.
         */
        ImageSource imageSource = null;

        //region Properties

        int getTimeout2() {
            return this.timeout;
        }

        void setTimeout2(int value) {
            this.timeout = value;
        }

        int getExpectedBarCodeCount2() {
            return this.expectedBarCodeCount;
        }

        void setExpectedBarCodeCount2(int value) {
            this.expectedBarCodeCount = value;
        }

        public boolean getStripFNC2() {
            return this.stripFnc;
        }

        public void setStripFNC2(boolean value) {
            this.stripFnc = value;
        }

        int getChecksumValidation2() {
            return this.checksumValidation;
        }

        void setChecksumValidation2(int value) {
            this.checksumValidation = value;
        }

        int getCustomerInformationInterpretingType2() {
            return this.customerInformationInterpretingType;
        }

        void setCustomerInformationInterpretingType2(int value) {
            this.customerInformationInterpretingType = value;
        }

        int getMedianSmoothingWindowSize2() {
            return this.medianSmoothingWindowSize;
        }

        void setMedianSmoothingWindowSize2(int value) {
            // Clamps the value: 1 becomes 3, 15 becomes 10, and 5 stays 5.
            value = value < 3 ? 3 : value;
            value = value > 10 ? 10 : value;
            this.medianSmoothingWindowSize = value;
        }

        int getOrientationHints2() {
            return this.hints.getOrientationHints();
        }

        void setOrientationHints2(int value) {
            this.hints.setOrientationHints(value);
        }

        int getImageBinarizationHints2() {
            return this.hints.getImageBinarizationHints();
        }

        void setImageBinarizationHints2(int value) {
            this.hints.setImageBinarizationHints(value);
        }

        long getReadType3() {
            return this.readType;
        }

        /**
         * An invalid mask is ignored silently, and the previous readType stays.
         */
        void setReadType(long value) {
            java.lang.Class clsBarCodeReadType = barCodeReadTypeClass;
            if (clsBarCodeReadType == null) {
                // Gets the Class through an array's component type, then caches it in the static
                // field.
                clsBarCodeReadType = new BarCodeReadType[0].getClass().getComponentType();
                barCodeReadTypeClass = clsBarCodeReadType;
            }

            if (isValidReadType(value, Operators.typeOf(clsBarCodeReadType))) {
                this.readType = value;
            }
        }

        // Every set bit of the value has to be a defined read type.
        private static boolean isValidReadType(long value, RuntimeType enumType) {
            // Rejects 0. It also rejects any value with bit 63 set, since such a long is negative.
            if (value <= 0) {
                return false;
            }
            boolean result = true;
            int i = 0;
            long value2 = value;
            // Walks the bits from the lowest. For 5 (binary 101) it checks 1L<<0 and 1L<<2, and it
            // stops at the first bit that is not defined.
            while (result && (value2 > 0)) {
                if (((value2 & 0x01) == 0x01)) {
                    result = (EnumSupport.isDefined(enumType, (1L << i)));
                }
                value2 = value2 >> 1;
                i++;
            }

            return result;
        }
        //endregion

        //region Public Methods

        void close2() {
            // close3 already sets state 4 and clears the image source. read2 then throws until
            // setImage supplies a new image.
            this.close3(true);
            this.state = 4;
        }

        /**
         * Each true return moves to the next result; the first call runs the full recognition.
         * Once the state reaches 3 or 4, every further call returns false until a new image is
         * set.
         */
        boolean read2() {
            if (this.imageSource == null) {
                throw new BarCodeRecognitionException("No image found to recognize. Please set with the BarCodeReader methods.");
            }

            switch (this.state) {
                case 0: // initial state

                    // Runs only in state 0. If recognize throws, state stays 0, so the next read2
                    // tries again.
                    recognize();
                    this.state = 1; // continue;

                    // With results but expectedBarCodeCount 0, index+1 = 0 is not below 0, so the
                    // first read returns false. The next call then finds index -1 and moves to
                    // state 3.
                    if ((this.results.size() > 0) && ((this.index + 1) < this.expectedBarCodeCount)) {
                        ++this.index;
                        return true;
                    }
                    break;

                case 1: // continue state

                    // For 3 results and expectedBarCodeCount 2, the first call set index 0 and
                    // this branch moves it to 1. On the next call index+1 = 2 is not below 2, so
                    // read2 returns false.
                    if ((this.results.size() > 0) && (this.index > -1) && (this.index < (this.results.size() - 1)) && ((this.index + 1) < this.expectedBarCodeCount)) {
                        ++this.index;
                        return true;
                    }
                    // index is left on the last result handed out, so the getters keep reporting
                    // it after read2 returns false.
                    this.state = 3; // finish state (don't free resources)
                    break;

                default:
                    // do nothing
            }

            return false;
        }

        /**
         * Before the first read, results is null and index is -1. Any RuntimeException from the
         * lookup is caught, and null is returned.
         */
        String getCodeText3() {
            try {
                return this.results.getItem(this.index).getCodeText2();
            } catch (RuntimeException ex) {
                return null;
            }
        }

        String getCodeText4(Encoding encoding) {
            String result;
            try {
                // Decodes the raw code bytes with the given encoding instead of returning the
                // stored text.
                result = encoding.getString(this.results.getItem(this.index).getCodeBytes2());
            } catch (RuntimeException ex) {
                result = null;
            }
            return result;
        }

        String getCheckSum2() {
            String result;
            try {
                result = this.results.getItem(this.index).checkSum;
            } catch (RuntimeException ex) {
                result = null;
            }
            return result;
        }

        float getAngle3() {
            float result;
            try {
                result = this.results.getItem(this.index).getAngle2();
            } catch (RuntimeException ex) {
                result = 0.0f;
            }
            return result;
        }

        byte[] getCodeBytes3() {
            byte[] result;
            try {
                result = this.results.getItem(this.index).getCodeBytes2();
            } catch (RuntimeException ex) {
                result = null;
            }
            return result;
        }

        /**
         * The Macro PDF417 and structured append getters below all return -1 when there is no
         * current result or the lookup fails.
         */
        int getMacroPdf417FileId() {
            int result;
            try {
                result = this.results.getItem(this.index).fileId;
            } catch (RuntimeException ex) {
                result = -1;
            }
            return result;
        }

        int getMacroPdf417SegmentId() {
            int result;
            try {
                result = this.results.getItem(this.index).segmentId;
            } catch (RuntimeException ex) {
                result = -1;
            }
            return result;
        }

        int getMacroPdf417SegmentsCount2() {
            int result;
            try {
                result = this.results.getItem(this.index).segmentsCount;
            } catch (RuntimeException ex) {
                result = -1;
            }
            return result;
        }

        int getQRStructuredAppendModeBarCodesQuantity2() {
            int result;
            try {
                result = this.results.getItem(this.index).structuredAppendQuantity;
            } catch (RuntimeException ex) {
                result = -1;
            }
            return result;
        }

        int getQRStructuredAppendModeBarCodeIndex2() {
            int result;
            try {
                result = this.results.getItem(this.index).structuredAppendIndex;
            } catch (RuntimeException ex) {
                result = -1;
            }
            return result;
        }

        int getQRStructuredAppendModeParityData2() {
            int result;
            try {
                result = this.results.getItem(this.index).parityData;
            } catch (RuntimeException ex) {
                result = -1;
            }
            return result;
        }

        BarCodeRegion getRegion3() {
            // Unlike the other getters, this has no catch, so a failed lookup propagates to the
            // caller.
            return this.results.getItem(this.index).getRegion2();
        }

        /**
         * Returns the read type of the current result, not the configured mask, and -1 when there
         * is none.
         */
        long getCurrentReadType() {
            try {
                return this.results.getItem(this.index).getReadType2();
            } catch (RuntimeException ex) {
                return -1L;
            }
        }

        float getRecognitionQuality3() {
            float result;
            try {
                result = this.results.getItem(this.index).getRecognitionQuality2();
            } catch (RuntimeException ex) {
                result = 0;
            }
            return result;
        }

        /**
         * Returns an empty array, not null, before recognition or after setImage.
         */
        PossibleBarCode[] getAllPossibleBarCodes2() {
            if (this.possibleBarCodes == null) {
                return new PossibleBarCode[0];
            }
            return this.possibleBarCodes.toArray(new PossibleBarCode[0]);
        }

        /**
         * Sets the default mask through the validating setter.
         */
        RecognitionEngine() {
            this.setReadType(0x001FFFFFFFFFFFFFL);
        }

        void close3(boolean disposing) {
            if (this.imageSource != null) {
                this.imageSource.dispose();
                this.imageSource = null;
            }
            this.state = 4;
        }

        void setImage(Bitmap image) {
            if (this.getReadType3() == 1073741824L) {
            }

            {
                // The new source is built before the old one is disposed, and the finally block
                // disposes the old one even if the build throws, leaving imageSource null.
                ImageSource oldImageSource = this.imageSource;
                this.imageSource = null;
                try {
                    this.imageSource = (ImageSource) new BitmapImageSource(image);
                } finally {
                    if (oldImageSource != null) {
                        oldImageSource.dispose();
                    }
                }
                // Resets the cursor so the next read2 recognizes the new image from scratch.
                this.state = 0;
                this.index = -1;
                this.results = null;
                this.possibleBarCodes = null;
            }
        }

        /**
         * Only the region constructor calls this, on a new engine whose state, index and results
         * are still at their initial values. That is why it does not reset them.
         */
        void setImageRegion(Bitmap image, Rect region) {
            ImageSource oldImageSource = this.imageSource;
            {
                try {
                    this.imageSource = (ImageSource) new BitmapImageSource(image, region.copy());
                } finally {
                    if (oldImageSource != null) {
                        oldImageSource.dispose();
                    }
                }
            }
        }

        void assignReadType(long readType) {
            this.setReadType(readType);
        }

        /**
         * Applies the read type first, then the image, which resets the cursor.
         */
        void setReadTypeAndImage(long readType, Bitmap image) {
            this.assignReadType(readType);
            this.setImage(image);
        }

        /**
         * Picks a recognizer by number. Any value other than 1 or 2 gives DefaultRecognizer, and
         * recognize always passes 0.
         */
        static Recognizer createRecognizer(int implementation, RecognitionContext context) {
            switch (implementation) {
                case 1:
                    return new AlternativeRecognizer(context);

                case 2:
                    return new SecondaryRecognizer(context);

                default:
                    return new DefaultRecognizer(context);
            }
        }

        /**
         * Builds a context from a settings adapter over this engine and an empty result holder.
         * The recognizer fills the holder, and the context is disposed even when recognition
         * throws, in which case results stays null.
         */
        private void recognize() {
            final RecognitionResultList holder = new RecognitionResultList();
            RecognitionContext context = new RecognitionContext(new ReaderSettingsAdapter(this), holder);
            try {
                Recognizer recognizer = createRecognizer(0, context);
                recognizer.recognize(context);
                Pair<GenericList<ReadResult>, GenericList<PossibleBarCode>> tmp;
                tmp = buildResults(holder);
                this.results = tmp.getFirst();
                this.possibleBarCodes = tmp.getSecond();
            } finally {
                if (context != null) {
                    context.dispose();
                }
            }
        }

        /**
         * Accessors used from outside this class, forwarding to the property getters.
         */
        ImageSource getImageSource() {
            return this.imageSource;
        }

        long getReadTypeValue() {
            return this.getReadType3();
        }

        int getTimeoutValue() {
            return this.getTimeout2();
        }

        int getChecksumValidationValue() {
            return this.getChecksumValidation2();
        }

        boolean getStripFNCValue() {
            return this.getStripFNC2();
        }

        int getCustomerInformationInterpretingTypeValue() {
            return this.getCustomerInformationInterpretingType2();
        }

        int getMedianSmoothingWindowSizeValue() {
            return getMedianSmoothingWindowSize2();
        }

        /**
         * Converts the holder's results and candidates into two new lists, keeping their order,
         * and returns both as a pair.
         */
        private static Pair<GenericList<ReadResult>, GenericList<PossibleBarCode>> buildResults(RecognitionResultList holder) {
            GenericList<ReadResult> resultList = new GenericList<ReadResult>();
            for (int i = 0; i < holder.size(); i++) {
                ReadResult barCode = ReadResult.fromResult(holder.getResult(i));

                resultList.addItem(barCode);
            }

            GenericList<PossibleBarCode> barCodeList = new GenericList<PossibleBarCode>();
            for (int i = 0; i < holder.candidates.size(); i++) {
                PossibleBarCode barCode = PossibleBarCode.fromCandidate(holder.candidates.getEntry(i).getCandidate());

                barCodeList.addItem(barCode);
            }
            return new Pair<GenericList<ReadResult>, GenericList<PossibleBarCode>>(resultList, barCodeList);
        }
    }

    //endregion

    //region Lifecycle

    public static boolean isLicensed() {
        // True only when the license manager reports the LICENSED state.
        return LicenseManager.getLicenseState() == LicenseState.LICENSED;
    }

    /**
     * Timeout of recognize.
     */
    public int getTimeout() { return this.impl.getTimeout2(); }

    public void setTimeout(int value) { this.impl.setTimeout2(value); }

    /**
     * Gets or sets checksum validation.
     */
    public int getChecksumValidation() { return this.impl.getChecksumValidation2(); }

    public void setChecksumValidation(int value) { this.impl.setChecksumValidation2(value); }

    /**
     * Sets median smoothing window size
     */
    public int getMedianSmoothingWindowSize() { return this.impl.getMedianSmoothingWindowSize2(); }

    public void setMedianSmoothingWindowSize(int value) { this.impl.setMedianSmoothingWindowSize2(value); }

    /**
     * Gets or sets the count for search. Default value is Integer max value
     */
    public int getExpectedBarCodeCount() { return this.impl.getExpectedBarCodeCount2(); }

    /**
     * Rejects negative counts. 0 is accepted, and then read returns false even when bar codes are
     * found.
     */
    public void setExpectedBarCodeCount(int value) {
        if (value < 0) {
            throw new ArgumentException(Strings.format("{0} must be greater or equal 0", new Object[]{"ExpectedBarCodeCount"}));
        }
        this.impl.setExpectedBarCodeCount2(value);
    }

    /**
     * Gets or sets the strip FNC flag. Default value is false
     */
    public boolean getStripFNC() { return this.impl.getStripFNC2(); }

    public void setStripFNC(boolean value) { this.impl.setStripFNC2(value); }

    /**
     * Gets or sets type of customer's information interpreting.
     */
    public int getCustomerInformationInterpretingType() { return this.impl.getCustomerInformationInterpretingType2(); }

    public void setCustomerInformationInterpretingType(int value) { this.impl.setCustomerInformationInterpretingType2(value); }

    /**
     * Close reader, free inner resources.
     */
    public void close() { this.impl.close2(); }
    //endregion

    //region Public Methods

    /**
     * Search for one bar code by one pass on provided image.
     *
     * @return If found bar code, then true, else false.
     */
    public boolean read() { return this.impl.read2(); }

    /**
     * Gets hints for orientation.
     */
    public int getOrientationHints() { return this.impl.getOrientationHints2(); }

    public void setOrientationHints(int value) { this.impl.setOrientationHints2(value); }

    /**
     * Gets hints for image binarization.
     */
    public int getImageBinarizationHints() { return this.impl.getImageBinarizationHints2(); }

    public void setImageBinarizationHints(int value) { this.impl.setImageBinarizationHints2(value); }

    /**
     * Gets bar code text.
     *
     * @return Bar code text
     */
    public String getCodeText() { return this.impl.getCodeText3(); }

    String decodeText(Encoding encoding) {
        return this.impl.getCodeText4(encoding);
    }

    /**
     * Converts the Charset and decodes the current result's code bytes with it.
     */
    public String getCodeText(Charset encoding) {
        return this.decodeText(Encoding.fromCharset(encoding));
    }

    /**
     * Gets check sum.
     *
     * @return Check sum.
     */
    public String getCheckSum() { return this.impl.getCheckSum2(); }

    /**
     * Gets an angle at which bar code was founded.
     *
     * @return Bar code angle.
     */
    public float getAngle() { return this.impl.getAngle3(); }

    /**
     * Gets bar code raw data.
     *
     * @return Raw data.
     */
    public byte[] getCodeBytes() { return this.impl.getCodeBytes3(); }

    /**
     * Each of these returns -1 when there is no current result.
     */
    public int getMacroPdf417FileID() { return this.impl.getMacroPdf417FileId(); }

    public int getMacroPdf417SegmentID() { return this.impl.getMacroPdf417SegmentId(); }

    public int getMacroPdf417SegmentsCount() { return this.impl.getMacroPdf417SegmentsCount2(); }

    public int getQRStructuredAppendModeBarCodesQuantity() { return this.impl.getQRStructuredAppendModeBarCodesQuantity2(); }

    public int getQRStructuredAppendModeBarCodeIndex() { return this.impl.getQRStructuredAppendModeBarCodeIndex2(); }

    public int getQRStructuredAppendModeParityData() { return this.impl.getQRStructuredAppendModeParityData2(); }

    /**
     * Gets decoded bar code region on image.
     *
     * @return Decoded bar code region.
     */
    public BarCodeRegion getRegion() { return this.impl.getRegion3(); }

    /**
     * Read type of the current result, or -1, not the mask set with setBarCodeReadType.
     */
    public long getReadType() { return this.impl.getCurrentReadType(); }

    /**
     * Gets the measure of certainty.
     *
     * @return Measure of certainty.
     */
    public float getRecognitionQuality() { return this.impl.getRecognitionQuality3(); }

    /**
     * Gets the possible bar codes which were founded on provided image.
     *
     * @return The possible bar codes
     */
    public PossibleBarCode[] getAllPossibleBarCodes() { return this.impl.getAllPossibleBarCodes2(); }
    //endregion

    public BarCodeReader() {
        // No image yet. read throws until setBarCodeImage is called.
        this.impl = new RecognitionEngine();
        this.impl.assignReadType(0x001FFFFFFFFFFFFFL);
    }

    /**
     * Passes the bitmap on without preprocessImage, unlike the file overload.
     */
    void setImage(Bitmap bitmap) {
        if (this.impl == null) {
            this.impl = new RecognitionEngine();
        }
        this.impl.setImage(bitmap);
    }

    public void setBarCodeImage(BufferedImage barCodeImage) {
        setImage(Bitmap.fromBufferedImage(barCodeImage));
    }

    public void setBarCodeImage(String fileName) {
        // A null, empty or nonexistent path throws ArgumentException.
        if (!Strings.isNullOrEmpty(fileName) && (FileUtil.exists(fileName))) {
            if (this.impl == null) {
                this.impl = new RecognitionEngine();
            }
            // The loaded bitmap is disposed in finally after it is copied, and the engine keeps
            // only the copy.
            Bitmap image = new Bitmap(fileName);
            try {
                this.impl.setImage(preprocessImage(image));
            } finally {
                if (image != null) image.dispose();
            }
        } else {
            throw new ArgumentException("Wrong filename passed.");
        }
    }

    /**
     * Recreates the engine if dispose cleared it. An invalid mask is ignored by setReadType.
     */
    public void setBarCodeReadType(long barCodeReadType) {
        if (this.impl == null) {
            this.impl = new RecognitionEngine();
        }
        this.impl.assignReadType(barCodeReadType);
    }

    // Bitmap/Image constructors -------------------------------------------------------------------------
    BarCodeReader(Bitmap image) {
        if (image == null) {
            throw new ArgumentNullException("image");
        }
        this.impl = new RecognitionEngine();
        // The engine gets a copy of the bitmap, not the caller's object.
        this.impl.setReadTypeAndImage(0x001FFFFFFFFFFFFFL, preprocessImage(image));
    }

    public BarCodeReader(BufferedImage bitmap) {
        this(Bitmap.fromBufferedImage(bitmap));
    }

    BarCodeReader(Bitmap bitmap, long barCodeReadType) {
        if (bitmap == null) {
            throw new ArgumentNullException("image");
        }
        this.impl = new RecognitionEngine();
        this.impl.setReadTypeAndImage(barCodeReadType, preprocessImage(bitmap));
    }

    public BarCodeReader(BufferedImage bitmap, long barCodeReadType) {
        this(Bitmap.fromBufferedImage(bitmap), barCodeReadType);
    }

    // Copies the pixels into a new bitmap; falls back to a clone if that fails.
    static Bitmap preprocessImage(Bitmap bitmap) {
        try {
            Rect region = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            BitmapData bitmapData = bitmap.lockBits(region.copy(), 1, bitmap.getPixelFormat());
            IntPtr ptr = bitmapData.getScan0();
            // abs keeps the byte count positive when the stride is negative: a stride of -40 and a
            // height of 5 give 200 bytes.
            int nbytes = MathUtil.abs(bitmapData.getStride()) * bitmap.getHeight();
            final byte[] pixels = new byte[nbytes];
            Marshal.copyToArray(ptr, pixels, 0, pixels.length);
            bitmap.unlockBits(bitmapData);

            Bitmap resultImage = new Bitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getPixelFormat());
            try {
                // A palette failure is ignored, and the pixels are still copied.
                resultImage.setPalette(bitmap.getPalette()); // may throw for some pixel formats
            } catch (RuntimeException ex) {
            }
            BitmapData bitmapData2 = resultImage.lockBits(region.copy(), 2, resultImage.getPixelFormat());
            Marshal.copyFromArray(pixels, 0, bitmapData2.getScan0(), pixels.length);
            resultImage.unlockBits(bitmapData2);
            resultImage.setResolution(bitmap.getHorizontalResolution(), bitmap.getVerticalResolution());
            return resultImage;
        } catch (RuntimeException ex) {
            // The caller still owns and disposes the original.
            return (Bitmap) bitmap.cloneImage();
        }
    }

    BarCodeReader(Bitmap bitmap, Rect region, long barCodeReadType) {
        if (bitmap == null) {
            throw new ArgumentNullException("image");
        }
        this.impl = new RecognitionEngine();
        // The image region is set before the read type. If the read type is invalid, the default
        // mask from the engine's constructor stays.
        this.impl.setImageRegion(bitmap, region.copy());
        this.impl.assignReadType(barCodeReadType);
    }

    public BarCodeReader(BufferedImage bitmap, Rectangle rectangle, long barCodeReadType) {
        this(Bitmap.fromBufferedImage(bitmap), Rect.fromAwtRectangle(rectangle), barCodeReadType);
    }

    // String constructors ---------------------------------------------------------------
    public BarCodeReader(String path) {
        if (!Strings.isNullOrEmpty(path) && (FileUtil.exists(path))) {
            this.impl = new RecognitionEngine();
            Bitmap image = new Bitmap(path);
            try {
                this.impl.setImage(preprocessImage(image));
            } finally {
                if (image != null) image.dispose();
            }
            // Sets the same default mask the engine constructor already applied.
            this.impl.assignReadType(0x001FFFFFFFFFFFFFL);
        } else {
            throw new ArgumentException("Wrong filename passed.");
        }
    }

    public BarCodeReader(String path, long barCodeReadType) {
        if (!Strings.isNullOrEmpty(path) && (FileUtil.exists(path))) {
            this.impl = new RecognitionEngine();
            Bitmap image = new Bitmap(path);
            try {
                this.impl.setReadTypeAndImage(barCodeReadType, preprocessImage(image));
            } finally {
                if (image != null) image.dispose();
            }
        } else {
            throw new ArgumentException("Wrong filename passed.");
        }
    }

    // Stream constructors------------------------------------------------------------------------
    BarCodeReader(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        this.impl = new RecognitionEngine();
        // Stream images skip preprocessImage, and the decoded bitmap goes to the engine directly.
        this.impl.setReadTypeAndImage(0x001FFFFFFFFFFFFFL, new Bitmap(stream));
    }

    public BarCodeReader(InputStream stream) {
        this(Stream.fromInputStream(stream));
    }

    BarCodeReader(Stream stream, long barCodeReadType) {
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }
        this.impl = new RecognitionEngine();
        this.impl.setReadTypeAndImage(barCodeReadType, new Bitmap(stream));
    }

    public BarCodeReader(InputStream stream, long barCodeReadType) {
        this(Stream.fromInputStream(stream), barCodeReadType);
    }

    //endregion

    //region IDisposable

    protected void dispose(boolean disposing) {
        // Close reader in Dispose: when you stop using the reader it will close automatically and free any resource acquired before.
        if (this.impl != null) {
            // Closes the engine and drops it. The public getters then have no engine until a
            // setter recreates it.
            this.impl.close3(true);
            this.impl = null;
        }
    }

    public void dispose() {
        dispose(true);
        // dispose(true) has already released everything, so finalization is suppressed.
        GC.suppressFinalize(this);
    }
    //endregion
}
