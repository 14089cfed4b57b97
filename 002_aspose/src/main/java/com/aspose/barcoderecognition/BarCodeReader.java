/*
 * Reads barcodes from an image: it takes an image plus a set of enabled symbology flags and lets
 * callers step through the recognized barcodes one at a time. BarCodeReader is a thin facade whose
 * constructors turn a file, stream or image into a Bitmap, usually copied through preprocessImage,
 * and hand it with the read type to a ReaderEngine. Nearly every property then delegates straight
 * to that engine. The engine runs recognition lazily on the first read(), converts the decoder's
 * result list into BarCodeResult and PossibleBarCode lists, and later reads advance currentIndex
 * through them. The per-barcode getters all look at the entry at currentIndex, so they only yield
 * data after read() has returned true.
 */
package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.arrays.ArrayCopier;
import com.aspose.barcode.internal.bitmap.Bitmap;
import com.aspose.barcode.internal.bitmap.Point2;
import com.aspose.barcode.internal.bitmap.Rectangle2;
import com.aspose.barcode.internal.cache.EnumNameRegistry;
import com.aspose.barcode.internal.collections.ArrayList2;
import com.aspose.barcode.internal.config2.CharsetCodec;
import com.aspose.barcode.internal.imaging.BitmapData;
import com.aspose.barcode.internal.io2.FileUtils;
import com.aspose.barcode.internal.io2.InputSource;
import com.aspose.barcode.internal.licensing.LicenseManager;
import com.aspose.barcode.internal.licensing.LicenseState;
import com.aspose.barcode.internal.core.MemoryHelper;
import com.aspose.barcode.internal.ms.System.IDisposable;
import com.aspose.barcode.internal.ms.System.IntPtrValue;
import com.aspose.barcode.internal.ms.System.Math;
import com.aspose.barcode.internal.ms.System.Strings;
import com.aspose.barcode.internal.ms.System.Type;
import com.aspose.barcode.internal.ms.lang.TypeHelper;

import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads barcodes from image.
 * 
 */
public class BarCodeReader implements IDisposable
{
    /**
     * Gets the value indicating whether the library is licensed.
     * 
     * @return Returns <b>true</b> if the library is licensed; <b>false</b>
     * otherwise.
     */
    public static boolean isLicensed()
    {
        // True only when the license manager reports exactly LICENSED; any other state counts as
        // unlicensed.
        return LicenseManager.getState() == LicenseState.LICENSED;
    }

    /**
     * Gets or sets maximum allowed time for image scan.
     * 
     */
    public int getTimeout()
    {
        // Stored in the engine, where a new engine starts at 0. The same value is also what the
        // engine returns from its getWidth override.
        return engine.getTimeout2();
    }

    public void setTimeout(int value)
    {
        // No range check is made, so any int is stored as is.
        engine.setTimeout2(value);
    }

    /**
     * Gets or sets checksum validation type. Default is 0.
     * 
     */
    public int getChecksumValidation()
    {
        // A new engine starts at 0. The value is also what the engine returns from its getHeight
        // override.
        return engine.getChecksumValidation2();
    }

    public void setChecksumValidation(int value)
    {
        engine.setChecksumValidation2(value);
    }

    /**
     * Gets or sets the size of window for median smoothing algorithm (values are limited to the range from 3 to 10;
     * "3" is used by default).
     * 
     */
    public int getMedianSmoothingWindowSize()
    {
        return engine.getMedianSmoothingWindowSize2();
    }

    public void setMedianSmoothingWindowSize(int value)
    {
        // Out-of-range values are clamped by the engine rather than rejected; for example, 1 is
        // stored as 3 and 15 as 10.
        engine.setMedianSmoothingWindowSize2(value);
    }
    
    /**
     * Gets or sets the number of expected barcodes in a specific image; reading stops after this many barcodes.
     * If not set, the count is not limited.
     * 
     */
    public int getExpectedBarCodeCount()
    {
        // A new engine starts at Integer.MAX_VALUE, which leaves the count effectively unlimited.
        return engine.getExpectedBarCodeCount2();
    }
    
    public void setExpectedBarCodeCount(int value)
    {
        // Zero is accepted. It makes the first read() return false even when barcodes were found,
        // because the test currentIndex + 1 < 0 fails when currentIndex is -1.
        if (value < 0)
        {
            throw new ArgumentException(Strings.format("{0} must be greater or equal 0", new Object[]{"ExpectedBarCodeCount"}));
        }
        engine.setExpectedBarCodeCount2(value);
    }

    /**
     * Gets or Sets the parameter indicating whether FNC symbols are stripped.
     * 
     */
    public boolean getStripFNC()
    {
        // Also returned from the engine's isInverted override. A new engine starts at false.
        return engine.getStripFNC2();
    }

    public void setStripFNC(boolean value)
    {
        engine.setStripFNC2(value);
    }

    /**
     * Gets or sets the customer information interpreting type. Default is 2.
     */
    public int getCustomerInformationInterpretingType()
    {
        // The default of 2 comes from the engine's field initializer. The value is also returned
        // from the engine's getLeft override.
        return engine.getCustomerInformationInterpretingType2();
    }

    public void setCustomerInformationInterpretingType(int value)
    {
        engine.setCustomerInformationInterpretingType2(value);
    }

    /**
     * Closes and releases any resources associated with <see cref="BarCodeReader"/> .
     */
    public void close()
    {
        // Disposes the engine's image source and marks the engine closed. A later read() then
        // throws, because read checks for a missing image before anything else.
        engine.close2();
    }

    /**
     * Moves to the next recognized barcode; the image is recognized on the first call.
     * 
     * @return Returns true if a next barcode is available; otherwise false.
     */
    public boolean read()
    {
        // The first call triggers recognition and moves to result 0. Each later call moves one
        // entry forward until the results or the expected count run out.
        return engine.read2();
    }

    /**
     * Gets or sets orientation hints used for recognition.
     * 
     */
    public int getOrientationHints()
    {
        // Orientation hints are kept in the engine's RecognitionHints and reached through the
        // inherited members.
        return engine.getOrientation();
    }

    public void setOrientationHints(int value)
    {
        engine.setOrientation(value);
    }

    /**
     * Gets or sets hints on applied image binarization methods.
     * 
     */
    public int getImageBinarizationHints()
    {
        return engine.getBinarization();
    }

    public void setImageBinarizationHints(int value)
    {
        engine.setBinarization(value);
    }

    /**
     * Gets the displayable text code, decoded from barcode.
     * 
     * @return The code text.
     */
    public String getCodeText()
    {
        // Returns null before the first successful read() and whenever the current entry cannot be
        // fetched, because the engine catches RuntimeException and falls back to null.
        return engine.getCodeText4();
    }

    String getCodeTextWith(CharsetCodec encoding)
    {
        return engine.getCodeTextWith(encoding);
    }

    /**
     * Gets the displayable text code, decoded from barcode, with the specified encoding.
     * 
     * @param encoding the charset used for decoding.
     * @return The code text.
     */
    public String getCodeText(Charset encoding)
    {
        // Converts the Charset and decodes the current barcode's bytes. The text therefore comes
        // from the same bytes as getCodeBytes, not from the stored code text.
        return getCodeTextWith(CharsetCodec.fromCharset(encoding));
    }

    /**
     * Gets the automatically calculated barcode check sum value.
     * 
     * @return The barcode check sum value.
     */
    public String getCheckSum()
    {
        return engine.getCheckSum2();
    }

    /**
     * Gets the barcode region angle.
     * 
     * @return The barcode region angle value.
     */
    public float getAngle()
    {
        return engine.getAngle3();
    }

    /**
     * Gets the bytes of the code decoded from barcode.
     * 
     * @return The code bytes.
     */
    public byte[] getCodeBytes()
    {
        // The bytes come from the decoder's per-symbol values when present; otherwise they are the
        // low 8 bits of each character of the code text.
        return engine.getCodeBytes3();
    }

    /**
     * Gets the MacroPDF417 file ID from barcode.
     * 
     * @return The file ID.
     */
    public int getMacroPdf417FileID()
    {
        // Returns -1 when there is no current barcode. Otherwise the value is the one copied from
        // the decoder result's minY field.
        return engine.getMacroPdf417FileID2();
    }

    /**
     * Gets the current MacroPDF417 segment ID from barcode.
     * 
     * @return The segment ID.
     */
    public int getMacroPdf417SegmentID()
    {
        // Returns -1 when there is no current barcode. Otherwise it is copied from the decoder
        // result's minX field.
        return engine.getMacroPdf417SegmentID2();
    }

    /**
     * Gets the MacroPDF417 segments quantity from barcode.
     * 
     * @return The segments quantity.
     */
    public int getMacroPdf417SegmentsCount()
    {
        // Returns -1 when there is no current barcode. Otherwise it is copied from the decoder
        // result's maxX field.
        return engine.getMacroPdf417SegmentsCount2();
    }

    /**
     * Gets the quantity of barcodes forming this barcode in Structured Append mode (QR only).
     * 
     * @return The quantity of barcodes.
     */
    public int getQRStructuredAppendModeBarCodesQuantity()
    {
        // Returns -1 when there is no current barcode. Otherwise it is copied from the decoder
        // result's maxY field.
        return engine.getQRStructuredAppendModeBarCodesQuantity2();
    }

    /**
     * Gets the index number of this barcode in Structured Append mode (QR only).
     * 
     * @return The index number of this barcode.
     */
    public int getQRStructuredAppendModeBarCodeIndex()
    {
        // Returns -1 when there is no current barcode. Otherwise it is copied from the decoder
        // result's rank field.
        return engine.getQRStructuredAppendModeBarCodeIndex2();
    }

    /**
     * Gets the parity data of original barcode in Structured Append mode (QR only).
     * 
     * @return The parity data of original barcode.
     */
    public int getQRStructuredAppendModeParityData()
    {
        // Returns -1 when there is no current barcode. Otherwise it is copied from the decoder
        // result's firstIndex field.
        return engine.getQRStructuredAppendModeParityData2();
    }

    /**
     * Gets the barcode region.
     * 
     * @return The barcode region.
     */
    public BarCodeRegion getRegion()
    {
        // Unlike the other accessors, this has no fallback. Calling it before any read() throws,
        // because the engine's result list is still null.
        return engine.getRegion3();
    }

    /**
     * Gets the barcode read type.
     * 
     * @return The barcode read type.
     */
    public long getReadType()
    {
        // Returns -1 when there is no current barcode. Otherwise it returns the key the decoder
        // attached to that result.
        return engine.getReadType2();
    }

    /**
     * Gets the barcode recognition quality value.
     * 
     * @return The barcode recognition quality value.
     */
    public float getRecognitionQuality()
    {
        // Returns 0 when there is no current barcode.
        return engine.getRecognitionQuality3();
    }

    /**
     * Gets the list of all possible barcodes.
     * 
     * @return The list of all possible barcodes.
     */
    public BarCodeReader.PossibleBarCode[] getAllPossibleBarCodes()
    {
        // Returns an empty array before recognition. After recognition there is one entry per
        // decoder snapshot, in collection order and independent of currentIndex.
        return engine.getAllPossibleBarCodes2();
    }

    /**
     * Represents possible barcode.
     */
    public static final class PossibleBarCode
    {
        /**
         * Gets the barcode read type.
         * 
         * @return The barcode read type.
         */
        public long getBarCodeReadType()
        {
            return barCodeReadType;
        }

        private long barCodeReadType;

        /**
         * Gets the displayable text code, decoded from barcode.
         * 
         * @return The code text.
         */
        public String getCodetext()
        {
            return codeText;
        }

        private String codeText;

        /**
         * Gets the barcode recognition quality value.
         * 
         * @return The barcode recognition quality value.
         */
        public float getRecognitionQuality()
        {
            return recognitionQuality;
        }

        private float recognitionQuality;

        /**
         * Gets the barcode region.
         * 
         * @return The barcode region.
         */
        public BarCodeRegion getRegion()
        {
            return region;
        }

        private BarCodeRegion region;

        /**
         * Gets the barcode region angle.
         * 
         * @return The barcode region angle value.
         */
        public float getAngle()
        {
            return angle;
        }

        private float angle;

        private PossibleBarCode()
        {
            
        }	
		
        /**
         * Builds an entry from an already copied snapshot. The key becomes the read type, the
         * deviation goes through Math.round with 3 to become the quality, and the score is passed
         * through Math.normalizeAngle to become the angle.
         */
        static PossibleBarCode create(BarcodeResultList.Snapshot source)
        {
            PossibleBarCode result = new PossibleBarCode();
            result.barCodeReadType = source.key;
            result.codeText = source.text;
            result.recognitionQuality = (float)Math.round((double)source.deviation, 3);
            result.angle = Math.normalizeAngle(source.score);
            // The region stays null when the snapshot has no points or a null point list, so
            // callers of getRegion must allow for null.
            if (source.points != null && source.points.size() > 0)
            {
                result.region = new BarCodeRegion(source.points.toArray(new Point2[0] ));
            }
			
            return result;
        }
    }
	
	/**
	 * Record of one recognized barcode, filled once by create from the decoder's BarcodeResult.
	 * The engine's accessors read its fields through currentIndex.
	 */
	private static class BarCodeResult
    {
		
		/**
		 * Gets the barcode read type.
		 * 
		 * @return The barcode read type.
		 */
		long getBarCodeReadType2()
		{
			return barCodeReadType;
		}

        private long barCodeReadType;
		
		/**
		 * Gets the barcode region.
		 * 
		 * @return The barcode region.
		 */
		BarCodeRegion getRegion2()
		{
			return region;
		}

        /**
         * points holds the decoder's outline. region is built from it only when the outline is
         * non-empty, and otherwise stays null.
         */
        private PointList points;
        private BarCodeRegion region;
		
		/**
		 * Gets the displayable text code, decoded from barcode.
		 * 
		 * @return The code text.
		 */
		String getCodeText3()
		{
			return codeText;
		}

        private String codeText;
		
		/**
		 * Gets the barcode region angle.
		 * 
		 * @return The barcode region angle value.
		 */
		float getAngle2()
		{
			return angle;
		}

        private float angle;
		
		/**
		 * Gets the barcode recognition quality value.
		 * 
		 * @return The barcode recognition quality value.
		 */
		float getRecognitionQuality2()
		{
			return recognitionQuality;
		}

        private float recognitionQuality;
		
		/**
		 * Gets the bytes of the code, taken from the byte values if present, otherwise from the code text.
		 * 
		 * @return The code bytes.
		 */
		byte[] getCodeBytes2()
		{
			// Computed on the first call and cached in bytes. Later calls return the same array
			// instance, so a caller that changes its contents changes what later callers see.
			if (bytes == null)
			{
				if (codeByteValues != null)
				{
					bytes = new byte[codeByteValues.length];
					for (int i = 0; i < bytes.length; i++)
					{
						// Each Integer keeps only its low 8 bits; for example, 300 becomes 44 and
						// 200 becomes -56 as a signed byte.
						bytes[i] = (byte)(int)codeByteValues[i];
					}
				}
				else
				{
					bytes = new byte[codeText.length()];
					for (int i = 0; i < bytes.length; i++)
					{
						// Each char is cut to its low 8 bits, so characters above U+00FF lose
						// information; for example, U+0141 gives 0x41.
						bytes[i] = (byte)codeText.charAt(i);
					}
				}
			}
			
			return bytes;
		}

        private byte[] bytes;
        private Integer[] codeByteValues;
		
        int orientation = -1;
		
        int macroPdf417SegmentID = -1;
		
        int macroPdf417FileID = -1;
		
        int macroPdf417SegmentsCount = -1;
		
        String checkSum = "";
		
        int qrStructuredAppendQuantity;
        int qrStructuredAppendIndex;
        int qrStructuredAppendParity;

        /**
         * Copies one decoder result field by field, using this mapping from the decoder's
         * generically named members. minY becomes the file ID, minX the segment ID and maxX the
         * segments count. maxY becomes the QR quantity, rank the QR index and firstIndex the QR
         * parity. getLabel becomes the checksum, getMultiplicity the orientation, getDeviation the
         * quality, getScore the angle and ranks the byte values. Any change to how the decoder
         * fills these members must keep this table in step.
         */
        static BarCodeResult create(BarcodeResult barcode)
        {
            BarCodeResult result = new BarCodeResult();
            result.barCodeReadType = barcode.key;
            result.points = barcode.getPoints();
            result.codeText = barcode.getText();
            if (result.points != null && result.points.size() > 0)
            {
                result.region = new BarCodeRegion(result.points.toArray(new Point2[0] ));
            }
		
            result.angle = barcode.getScore();
            result.codeByteValues = barcode.ranks;
            result.macroPdf417FileID = barcode.minY;
            result.macroPdf417SegmentID = barcode.minX;
            result.macroPdf417SegmentsCount = barcode.maxX;
            result.orientation = barcode.getMultiplicity();
            result.checkSum = barcode.getLabel();
            result.recognitionQuality = barcode.getDeviation();
            result.qrStructuredAppendQuantity = barcode.maxY;
            result.qrStructuredAppendIndex = barcode.rank;
            result.qrStructuredAppendParity = barcode.firstIndex;
		
            return result;
        }
    }
	
	/**
	 * Holds all reader settings, the image source, the recognized results and the cursor state. It
	 * extends ScanStateAccess, so recognize can wrap the engine itself in a ReaderAdapter for the
	 * decoder, and its overrides of the base members return these settings.
	 */
	static class ReaderEngine extends ScanStateAccess
    {
		
		private int timeout;
		
		/**
		 * Gets or sets maximum allowed time for image scan.
		 * 
		 */
		int getTimeout2()
		{
			return this.timeout;
		}
		void setTimeout2(int value)
		{
			this.timeout = value;
		}
		
		private int expectedBarCodeCount = Integer.MAX_VALUE;
		
		/**
		 * Gets or sets the number of expected barcodes in a specific image; reading stops after this many barcodes.
		 * 
		 */
		int getExpectedBarCodeCount2()
		{
			return this.expectedBarCodeCount;
		}
		void setExpectedBarCodeCount2(int value)
		{
			this.expectedBarCodeCount = value;
		}

		private boolean stripFNC;
		
		/**
		 * Gets or Sets whether FNC symbols are stripped.
		 * 
		 */
		public boolean getStripFNC2()
		{
			return this.stripFNC;
		}
		public void setStripFNC2(boolean value)
		{
			this.stripFNC = value;
		}
		
		private int checksumValidation = 0;
		
		/**
		 * Gets or sets checksum validation type.
		 * 
		 */
		int getChecksumValidation2()
		{
			return this.checksumValidation;
		}
		void setChecksumValidation2(int value)
		{
			this.checksumValidation = value;
		}
		
		private int customerInformationInterpretingType = 2;
		
		/**
		 * Gets or sets the customer information interpreting type.
		 * 
		 */
		int getCustomerInformationInterpretingType2()
		{
			return this.customerInformationInterpretingType;
		}
		void setCustomerInformationInterpretingType2(int value)
		{
			this.customerInformationInterpretingType = value;
		}
		
		private int medianSmoothingWindowSize = 3;
		
		/**
		 * Gets or sets the size of window for median smoothing algorithm (limited to the range from 3 to 10;
		 * "3" is used by default).
		 * 
		 */
		int getMedianSmoothingWindowSize2()
		{
			return this.medianSmoothingWindowSize;
		}

		void setMedianSmoothingWindowSize2(int value)
		{
			// Clamps into the range 3 to 10; for example, 1 becomes 3, 7 stays 7 and 42 becomes
			// 10.
			this.medianSmoothingWindowSize = value < 3 ? 3 : (value > 10 ? 10 : value);
		}

		/**
		 * Final, so the hint values persist across image changes and repeated recognition on the
		 * same engine.
		 */
		private final RecognitionHints recognitionHints = new RecognitionHints();

		@Override
		int getOrientation()
		{
			return this.recognitionHints.getOrientation();
		}
		
		@Override
		void setOrientation(int value)
		{
			this.recognitionHints.setOrientation(value);
		}

		@Override
		int getBinarization()
		{
			return this.recognitionHints.getBinarization();
		}
		
		@Override
		void setBinarization(int value)
		{
			this.recognitionHints.setBinarization(value);
		}

		/**
		 * The state values are 0 for not yet recognized, 1 for iterating results, 3 for exhausted
		 * and 4 for closed. Only 0 and 1 let read2 return true. currentIndex stays -1 until the
		 * first read2 that returns true.
		 */
		private int state = 0;
		private int currentIndex = -1;
		/**
		 * Starts as every flag. It is replaced only through setConfiguredReadType, and only when
		 * the new value passes checkReadTypeFlags.
		 */
		private long readType = BarCodeReadType.AllSupportedTypes;
		
		long getConfiguredReadType()
		{
			return readType;
		}
		
		void setConfiguredReadType(long value)
		{
			// Invalid values (zero, negative, or carrying an unregistered bit) are ignored without
			// any error, so the previous read type stays in effect.
			if (checkReadTypeFlags(value, TypeHelper.getTypeInfo(BarCodeReadType.class)))
			{
			    readType = value;
			}
		}
		
		void close2()
		{
			// Releases the image and sets state 4. imageSource is now null, so read2 throws
			// instead of reaching the state switch.
			releaseResources(true);
			state = 4;
		}
		
		boolean read2()
		{
			// Checked before the state switch, so a reader that has no image, or has been closed,
			// throws on every call.
			if (imageSource == null)
			{
				throw new BarCodeRecognitionException("No image found to recognize. Please set with the BarCodeReader methods.");
			}
			
			switch (state)
			{
				case 0:
					// recognize runs before state changes. If it throws, state stays 0 and the
					// next call runs recognition again.
					recognize();
					state = 1;
					// Example with 3 results and expectedBarCodeCount 2: this call moves
					// currentIndex from -1 to 0 and returns true. The next call moves it to 1. The
					// third call finds 1 + 1 < 2 false, sets state 3 and returns false.
					if (codeResults.size() > 0 && currentIndex + 1 < expectedBarCodeCount)
					{
						++currentIndex;
						return true;
					}
					else
					{
						return false;
					}
				case 1:
					// The test currentIndex > -1 excludes the case where the first call found
					// nothing. The last two tests stop at the end of the list or at the expected
					// count.
					if (codeResults.size() > 0 && currentIndex > -1 && currentIndex < codeResults.size() - 1 && currentIndex + 1 < expectedBarCodeCount)
					{
						++currentIndex;
						return true;
					}
					else
					{
						// There is no break, so execution falls into default and returns false.
						// Every later call also lands in default.
						state = 3;
					}
				default:
					return false;
			}
		}

        /**
         * Both lists stay null until the first recognition. Each recognition run replaces them
         * wholesale.
         */
        private ArrayList2<BarCodeResult> codeResults = null;
        private ArrayList2<PossibleBarCode> possibleBarCodes = null;
		
		String getCodeText4()
		{
			try
			{
				// All the per-barcode getters below follow this shape. A null list gives the
				// default, and any RuntimeException raised while fetching the entry at
				// currentIndex gives the same default. Callers therefore see null, 0 or -1 rather
				// than an exception.
				return (codeResults == null) ? (null) : (codeResults.getItem(currentIndex).getCodeText3());
			}
			catch(RuntimeException e)
			{
				return null;
			}
		}
		
		String getCodeTextWith(CharsetCodec encoding)
		{
			try
			{
				// Decodes the cached bytes from getCodeBytes2, not the stored text, so the result
				// depends on the given encoding applied to those bytes.
				return (codeResults == null) ? (null) : (encoding.decode(codeResults.getItem(currentIndex).getCodeBytes2()));
			}
			catch(RuntimeException e)
			{
				return null;
			}
		}
		
		String getCheckSum2()
		{
			try
			{
				return (codeResults == null) ? (null) : (codeResults.getItem(currentIndex).checkSum);
			}
			catch(RuntimeException e)
			{
				return null;
			}
		}
		
		float getAngle3()
		{
			try
			{
				// Returns 0 both before recognition and when the entry lookup fails.
				return (codeResults == null) ? (0f) : (codeResults.getItem(currentIndex).getAngle2());
			}
			catch(RuntimeException e)
			{
				return (float)0.0;
			}
		}
		
		byte[] getCodeBytes3()
		{
			try
			{
				return (codeResults == null) ? (null) : (codeResults.getItem(currentIndex).getCodeBytes2());
			}
			catch(RuntimeException e)
			{
				return null;
			}
		}
		
		int getMacroPdf417FileID2()
		{
			try
			{
				// Returns -1 both when the list is null and when the lookup fails, the same value
				// BarCodeResult uses as its field default.
				return (codeResults == null) ? (-1) : (codeResults.getItem(currentIndex).macroPdf417FileID);
			}
			catch(RuntimeException e)
			{
				return -1;
			}
		}
		
		int getMacroPdf417SegmentID2()
		{
			try
			{
				return (codeResults == null) ? (-1) : (codeResults.getItem(currentIndex).macroPdf417SegmentID);
			}
			catch(RuntimeException e)
			{
				return -1;
			}
		}
		
		int getMacroPdf417SegmentsCount2()
		{
			try
			{
				return (codeResults == null) ? (-1) : (codeResults.getItem(currentIndex).macroPdf417SegmentsCount);
			}
			catch(RuntimeException e)
			{
				return -1;
			}
		}
		
		int getQRStructuredAppendModeBarCodesQuantity2()
		{
			try
			{
				return (codeResults == null) ? (-1) : (codeResults.getItem(currentIndex).qrStructuredAppendQuantity);
			}
			catch(RuntimeException e)
			{
				return -1;
			}
		}
		
		int getQRStructuredAppendModeBarCodeIndex2()
		{
			try
			{
				return (codeResults == null) ? (-1) : (codeResults.getItem(currentIndex).qrStructuredAppendIndex);
			}
			catch(RuntimeException e)
			{
				return -1;
			}
		}
		
		int getQRStructuredAppendModeParityData2()
		{
			try
			{
				return (codeResults == null) ? (-1) : (codeResults.getItem(currentIndex).qrStructuredAppendParity);
			}
			catch(RuntimeException e)
			{
				return -1;
			}
		}
		
		BarCodeRegion getRegion3()
		{
			// Has neither the null check nor the catch used by the other accessors, so a missing
			// list or an unusable index surfaces to the caller as an exception.
			return codeResults.getItem(currentIndex).getRegion2();
		}
		
		long getReadType2()
		{
			try
			{
				// The -1 fallback cannot be mistaken for a valid combination of flags, because
				// checkReadTypeFlags rejects every value that is not positive.
				return (codeResults == null) ? (-1) : (codeResults.getItem(currentIndex).getBarCodeReadType2());
			}
			catch(RuntimeException e)
			{
				return -1;
			}
		}
		
		float getRecognitionQuality3()
		{
			try
			{
				return (codeResults == null) ? (0f) : (codeResults.getItem(currentIndex).getRecognitionQuality2());
			}
			catch(RuntimeException e)
			{
				return (float)0.0;
			}
		}
		
		PossibleBarCode[] getAllPossibleBarCodes2()
		{
			// Builds a new array on every call. It is empty, never null, before recognition.
			return (possibleBarCodes == null) ? (new PossibleBarCode[0]) : (possibleBarCodes.toArray(new PossibleBarCode[0] ));
		}

        /**
         * These overrides expose the engine's state under ScanStateAccess member names. Any change
         * to the settings must keep this mapping.
         */
        @Override
        ScanCursor getImageSource()
		{
			return imageSource;
		}

        @Override
        long getReadTypes()
		{
			return getConfiguredReadType();
		}

        @Override
        int getTimeout()
		{
			return getTimeout2();
		}

        @Override
        int getChecksumValidation()
		{
			return getChecksumValidation2();
		}

        @Override
        boolean isStripFNC()
		{
			return getStripFNC2();
		}

        @Override
        int getCustomerInformationInterpretingType()
		{
			return getCustomerInformationInterpretingType2();
		}

        @Override
        int getMedianSmoothingWindowSize()
		{
			return getMedianSmoothingWindowSize2();
		}

        ReaderEngine()
		{
			// Routes the default through the same flag validation as later changes.
			// AllSupportedTypes passes because each of bits 0 through 52 is registered.
			setConfiguredReadType(BarCodeReadType.AllSupportedTypes);
		}

        void releaseResources(boolean disposing)
		{
			// The disposing parameter is not consulted. A repeated call finds imageSource null and
			// only sets state to 4 again.
			if (imageSource != null)
			{
				imageSource.dispose();
				imageSource = null;
			}
			state = 4;
		}

        ScanCursor imageSource = null;

        void setImage(Bitmap source)
		{
			if (getConfiguredReadType() == BarCodeReadType.DataMatrix)
			{
			}
			// The old source is disposed in finally, so it is released whether or not building the
			// new BitmapSource succeeds.
			IDisposable previous = imageSource;
			imageSource = null;
			try
			{
				imageSource = new BitmapSource(source);
			}
			finally
			{
				if (previous != null)
					previous.dispose();
			}
			state = 0;
			currentIndex = -1;
			codeResults = null;
			possibleBarCodes = null;
		}

        void setImageWithArea(Bitmap source, Rectangle2 rect)
		{
			// Same replacement order as setImage, but the BitmapSource is limited to the given
			// area of the bitmap.
			IDisposable previous = imageSource;
			try
			{
				imageSource = new BitmapSource(source, rect.toRect());
			}
			finally
			{
				if (previous != null)
					previous.dispose();
			}
		}

        void setBarCodeReadType2(long value)
		{
			setConfiguredReadType(value);
		}

        void configure(long readType, Bitmap source)
		{
			// Sets the read type before the image.
			setBarCodeReadType2(readType);
			setImage(source);
		}

        /**
         * config picks the decoder: 1 gives DecoderPipeline, 2 gives BasicReaderChain, and any
         * other value gives FullReaderChain.
         */
        static BarcodeRuleSet createDecoder(int config, DecodeOptions options)
		{
			switch (config)
			{
				case 1:
					return new DecoderPipeline(options);
				case 2:
					return new BasicReaderChain(options);
				default:
					return new FullReaderChain(options);
			}
		}

        private void recognize()
		{
			// Creates a fresh result list for each run. options combines an adapter over this
			// engine with the list that collectResults reads once execute returns.
			BarcodeResultList barcodeResults = new BarcodeResultList();
			DecodeOptions options = new DecodeOptions(new ReaderAdapter(this), barcodeResults);
			try
			{
				// config 0 selects the full reader chain
				ReaderEngine.createDecoder(0, options).process(options);
				Pair<ArrayList2<BarCodeResult>, ArrayList2<PossibleBarCode>> results = collectResults(barcodeResults);
				codeResults = results.getFirst();
				possibleBarCodes = results.getSecond();
			}
			finally
			{
				// options are disposed even when decoding throws. In that case codeResults and
				// possibleBarCodes keep their previous values.
				if (options != null)
					options.dispose();
			}
		}

        /**
         * Converts each decoded result, in order, into a BarCodeResult, and each snapshot, copied
         * first, into a PossibleBarCode. The two lists are filled independently, so their sizes
         * can differ.
         */
        private static Pair<ArrayList2<BarCodeResult>, ArrayList2<PossibleBarCode>> collectResults(BarcodeResultList barcodeResults)
		{
			ArrayList2<BarCodeResult> resultList = new ArrayList2<BarCodeResult>();
			for (int i = 0; i < barcodeResults.size(); i++)
			{
				resultList.addItem(BarCodeResult.create(barcodeResults.getItem(i)));
			}
			
			ArrayList2<PossibleBarCode> possibleBarCodes = new ArrayList2<PossibleBarCode>();
			for (int i = 0; i < barcodeResults.snapshots.size(); i++)
			{
				possibleBarCodes.addItem(PossibleBarCode.create(barcodeResults.snapshots.getItem(i).copy()));
			}
			
			return new Pair<ArrayList2<BarCodeResult>, ArrayList2<PossibleBarCode>>(resultList, possibleBarCodes);
		}

        /**
         * Returns true only when value is positive and every set bit is a registered flag. For
         * example, 5 checks bit 0 (value 1) and bit 2 (value 4), both registered, so the result is
         * true. 2^53 reaches bit 53, which matches none of the registered values, so the result is
         * false. Negative values have bit 63 set and are rejected at the start by value <= 0.
         */
        private static boolean checkReadTypeFlags(long value, Type flagsType)
		{
			if (value <= 0)
			{
				return false;
			}
			boolean result = true;
			int bitCounter = 0;
			// every set bit must be a registered read type
			while (result && value > 0)
			{
				if ((value & 1) == 1)
				{
					result = EnumNameRegistry.hasValue(flagsType, (long)1 << bitCounter);
				}
				
				// value is positive here, so the shift drains it to 0. The loop ends then, or as
				// soon as one bit fails the check.
				value >>= (long)1;
				bitCounter++;
			}
			
			return result;
		}
    }
	
	/**
	 * Null after dispose. setImage, setBarCodeImage(String) and setBarCodeReadType create a fresh
	 * engine with default settings in that case, while the other members use the field directly.
	 */
	private ReaderEngine engine;

    public BarCodeReader()
    {
        engine = new ReaderEngine();
        engine.setBarCodeReadType2(BarCodeReadType.AllSupportedTypes);
    }
    
    void setImage(Bitmap image)
    {
        // A rebuilt engine starts from the default settings and the full read type.
        if (engine == null)
        {
            engine = new ReaderEngine();
        }

        engine.setImage(image);
    }

    /** Sets the image.
    * @param barCodeImage The bar code image.
    * 
    */
    public void setBarCodeImage(BufferedImage barCodeImage)
    {
        // Converts the BufferedImage and passes it through setImage. Unlike the file overload, the
        // converted bitmap does not go through preprocessImage.
        setImage(Bitmap.fromBufferedImage(barCodeImage));
    }
    
    public void setBarCodeImage(String barcodeImageFilePath)
    {
        // The path is checked before anything is loaded. A null, empty or missing path raises the
        // same ArgumentException.
        if (Strings.isNullOrEmpty(barcodeImageFilePath) || !FileUtils.fileExists(barcodeImageFilePath))
        {
            throw new ArgumentException("Wrong filename passed.");
        }
        
        if (engine == null)
        {
            engine = new ReaderEngine();
        }
        
        // b is disposed once preprocessImage has copied it, so the engine keeps only the copy.
        Bitmap b = new Bitmap(barcodeImageFilePath);
        try
        {
            engine.setImage(preprocessImage(b));
        }
        finally
        {
            if (b != null)
                b.dispose();
        }
    }
    
    public void setBarCodeReadType(long readType)
    {
        if (engine == null)
        {
            engine = new ReaderEngine();
        }
        
        engine.setBarCodeReadType2(readType);
    }
    
    /** Initializes a new instance of the <see cref="BarCodeReader" /> class.
    * 
    * @param barCodeImage The bar code image to recognize.
    */
    BarCodeReader(Bitmap barCodeImage)
    {
        if (barCodeImage == null)
        {
            throw new ArgumentNullException("image");
        }
        
        engine = new ReaderEngine();
        // The engine receives the copy from preprocessImage, not the caller's bitmap.
        engine.configure(BarCodeReadType.AllSupportedTypes, preprocessImage(barCodeImage));
    }
    
    public BarCodeReader(BufferedImage barCodeImage)
    {
        this(Bitmap.fromBufferedImage(barCodeImage));
    }

    /**
     * Initializes a new instance of the <see cref="BarCodeReader" /> class.
     * 
     * @param barCodeImage The bar code image.
     * @param readTypes Specifies bar code types to recognize.
     */
    BarCodeReader(Bitmap barCodeImage, long readTypes)
    {
        if (barCodeImage == null)
        {
            throw new ArgumentNullException("image");
        }
    	
        engine = new ReaderEngine();
        engine.configure(readTypes, preprocessImage(barCodeImage));
    }
    
    /**
     * Initializes a new instance of the <see cref="BarCodeReader" /> class.
     * 
     * @param barCodeImage The bar code image.
     * @param readTypes Specifies bar code types to recognize.
     */
    public BarCodeReader(BufferedImage barCodeImage, long readTypes)
    {
        this(Bitmap.fromBufferedImage(barCodeImage), readTypes);
    }

    // Copies the pixels into a new bitmap; falls back to a clone if that fails.
    static Bitmap preprocessImage(Bitmap barCodeImage)
    {
        // Copies the pixel data byte for byte. The source is locked over its full rectangle and
        // its pixels are read into a managed buffer. The same bytes are then written into a newly
        // locked bitmap of equal size and pixel format.
        Bitmap b = null;
        BitmapData locked = null;
        try
        {
            Rectangle2 rect = new Rectangle2(0, 0, barCodeImage.getWidth(), barCodeImage.getHeight());
            BitmapData s = barCodeImage.lock(rect.toRect(), 1, barCodeImage.getPixelFormat());
            locked = s;
            IntPtrValue dataPtr = s.getPixels();
            // The absolute value of the stride keeps the size positive when the stride is
            // negative; for example, stride 300 and height 50 give a 15000-byte buffer.
            byte[] data = new byte[Math.abs(s.getStride()) * barCodeImage.getHeight()];
        
            ArrayCopier.copyFromUnmanaged(dataPtr, data, 0, data.length);
            barCodeImage.resetStream(s);
            locked = null;
            
            b = new Bitmap(barCodeImage.getWidth(), barCodeImage.getHeight(), barCodeImage.getPixelFormat());
            // A failure to copy the stream is ignored, so the pixel copy still goes ahead.
            try { b.setStream(barCodeImage.getStream()); } catch(RuntimeException e) {}
            s = b.lock(rect.toRect(), 2, b.getPixelFormat());
            dataPtr = s.getPixels();
            ArrayCopier.copyToUnmanaged(data, 0, dataPtr, data.length);
            b.resetStream(s);
            
            // Called on the copy with the source's X and Y resolution.
            b.setResolution(barCodeImage.getResolutionX(), barCodeImage.getResolutionY());
            
            return b;
        }
        catch (RuntimeException e)
        {
            // Any runtime failure during the manual copy falls back to a deepClone of the input.
            if (locked != null)
                barCodeImage.resetStream(locked);
            if (b != null)
                b.dispose();
            return (Bitmap)barCodeImage.deepClone();
        }
    }
    
    /**
     * Initializes a new instance of the <see cref="BarCodeReader" /> class.
     * 
     * @param barCodeImage The bar code image.
     * @param rect Specifies the area of the image to recognize.
     * @param readTypes Specifies bar code types to recognize.
     */
    BarCodeReader(Bitmap barCodeImage, Rectangle2 rect, long readTypes)
    {
        if (barCodeImage == null)
        {
            throw new ArgumentNullException("image");
        }
    	
        engine = new ReaderEngine();
        // The caller's bitmap is used as given, without preprocessImage, and the read type is set
        // only after the area-limited image.
        engine.setImageWithArea(barCodeImage, rect.toRect());
        engine.setBarCodeReadType2(readTypes);
    }
    
    /**
     * Initializes a new instance of the <see cref="BarCodeReader" /> class.
     * 
     * @param barCodeImage The bar code image.
     * @param rect Specifies the area of the image to recognize.
     * @param readTypes Specifies bar code types to recognize.
     */
    public BarCodeReader(BufferedImage barCodeImage, Rectangle rect, long readTypes)
    {
        this(Bitmap.fromBufferedImage(barCodeImage), Rectangle2.fromRectangle(rect), readTypes);
    }

    /**
     * Initializes a new instance of the <see cref="BarCodeReader" /> class.
     * 
     * @param barcodeImageFilePath The filename of the image
     */
    public BarCodeReader(String barcodeImageFilePath)
    {
        if (Strings.isNullOrEmpty(barcodeImageFilePath) || !FileUtils.fileExists(barcodeImageFilePath))
        {
            throw new ArgumentException("Wrong filename passed.");
        }
        
        engine = new ReaderEngine();
        Bitmap b = new Bitmap(barcodeImageFilePath);
        
        try
        {
            // The preprocessed copy is handed over before b is disposed in finally.
            engine.setImage(preprocessImage(b));
        }
        finally
        {
            if (b != null)
                b.dispose();
        }
        
        // The engine constructor has already set this value, so the read type ends up as
        // AllSupportedTypes either way.
        engine.setBarCodeReadType2(BarCodeReadType.AllSupportedTypes);
    }
    
    /**
     * Initializes a new instance of the <see cref="BarCodeReader" /> class.
     * 
     * @param barcodeImageFilePath The filename of the image
     * @param readTypes Specifies bar code types to recognize.
     */
    public BarCodeReader(String barcodeImageFilePath, long readTypes)
    {
        if (Strings.isNullOrEmpty(barcodeImageFilePath) || !FileUtils.fileExists(barcodeImageFilePath))
        {
            throw new ArgumentException("Wrong filename passed.");
        }
        
        engine = new ReaderEngine();
        Bitmap b = new Bitmap(barcodeImageFilePath);
        try
        {
            // configure applies the read type and then the copied image. The original is disposed
            // afterwards even if configure throws.
            engine.configure(readTypes, preprocessImage(b));
        }
        finally
        {
            if (b != null)
                b.dispose();
        }
    }
    
    /**
     * Initializes a new instance of the <see cref="BarCodeReader" /> class.
     * 
     * @param barCodeImageStream The bar code image stream.
     */
    BarCodeReader(InputSource barCodeImageStream)
    {
        if (barCodeImageStream == null)
        {
            throw new ArgumentNullException("stream");
        }
        
        engine = new ReaderEngine();
        // The bitmap is built straight from the stream and does not go through preprocessImage.
        engine.configure(BarCodeReadType.AllSupportedTypes, new Bitmap(barCodeImageStream));
    }
    
    public BarCodeReader(InputStream barCodeImageStream)
    {
        this(InputSource.fromStream(barCodeImageStream));
    }

    /**
     * Initializes a new instance of the <see cref="BarCodeReader" /> class.
     * 
     * @param barCodeImageStream The bar code image stream.
     * @param readTypes Specifies bar code types to recognize.
     */
    BarCodeReader(InputSource barCodeImageStream, long readTypes)
    {
        if (barCodeImageStream == null)
        {
            throw new ArgumentNullException("stream");
        }
    	
        engine = new ReaderEngine();
        engine.configure(readTypes, new Bitmap(barCodeImageStream));
    }

    public BarCodeReader(InputStream barCodeImageStream, long readTypes)
    {
        this(InputSource.fromStream(barCodeImageStream), readTypes);
    }

    /** Releases all resources used by this reader. */
    protected void dispose(boolean disposing)
    {
        // Releases the engine's image and drops the engine. A second call finds engine null and
        // does nothing.
        if (engine != null)
        {
            engine.releaseResources(true);
            engine = null;
        }
    }

    /** Dispose. */
    @Override
    public void dispose()
    {
        dispose(true);
        MemoryHelper.suppressFinalize(this);
    }
}
