package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.core.ArgumentOutOfRangeException;
import com.aspose.barcode.internal.core.ArrayCopier;
import com.aspose.barcode.internal.raster.ColorConverter;
import com.aspose.barcode.internal.imaging.ColorPalette;
import com.aspose.barcode.internal.codec.IndexedPalette;
import com.aspose.barcode.internal.enums.EnumRegistry;
import com.aspose.barcode.internal.ms.System.Array;
import com.aspose.barcode.internal.ms.System.Convert;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.ms.System.Type;
import com.aspose.barcode.internal.ms.lang.Operators;
import net.sf.retrotranslator.runtime.java.lang._Integer;

class TiffOptions extends com.aspose.barcode.internal.codec.ImageOptionsBase
{
	/**
	 * tagMap gives lookup by ID and tagList keeps insertion order. Both must hold the same tags,
	 * so add and remove only through addTag and removeTag.
	 */
	private final com.aspose.barcode.internal.collections.Dictionary<Integer, TiffDataType> tagMap = new com.aspose.barcode.internal.collections.Dictionary<Integer, TiffDataType>();
	private final com.aspose.barcode.internal.collections.List<TiffDataType> tagList = new com.aspose.barcode.internal.collections.List<TiffDataType>();
	private int byteOrder = 18761;

	/** 
	 Initializes a new instance of TiffOptions class.
	 
	*/
	public TiffOptions()
	{
	}

	/** 
	 Initializes a new instance of TiffOptions class.
	 
	 @param options The other TIFF options.
	*/
	public TiffOptions(TiffOptions options)
	{
		if (options == null)
		{
			throw new ArgumentNullException("options");
		}

		// Tags are added in order. A later tag with a repeated ID replaces the earlier one in
		// tagMap.
		if (options.tagList != null)
		{
			this.addTags(options.tagList.toArray(new TiffDataType[0]));
		}
	}

	/** 
	 Initializes a new instance of TiffOptions class.
	 
	 @param tags The collection of default tiff tags.
	*/
	public TiffOptions(TiffDataType[] tags)
	{
		if (tags == null)
		{
			throw new ArgumentNullException("tags");
		}

		this.addTags(tags);
	}

	/** 
	 Gets a value indicating whether tag is defined.
	 
	 @param tagId The tag ID.
	 @return <c>true</c> if associated tag has been set; <c>false</c> otherwise.
	*/
	public boolean hasTag(int tagId)
	{
		return this.tagMap.containsKey(_Integer.valueOf(tagId));
	}

	/** 
	 Gets the byte order.
	 
	*/
	public int getByteOrder()
	{
		return this.byteOrder;
	}

	/** 
	 Gets the value of bitsPerSample.
	 Returns [1] if the tag is not set.
	 
	*/
	public int[] getBitsPerSample()
	{
		int[] values = this.getShortValues(258);
		if (values == null)
		{
			values = new int[] { 1 };
		}

		return values;
	}

	/** 
	 Sets the value of bitsPerSample.
	 The samples per pixel are set to the array length.
	 
	 @param value BitsPerSample
	*/
	public void setBitsPerSample(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		if (value.length == 0)
		{
			throw new ArgumentOutOfRangeException("value", "At least single array value must be specified.");
		}

		this.setIntArray(258, value);
		// Samples per pixel (tag 277) follows the array length, so {8, 8, 8} also stores 3. A null
		// type skips the enum check.
		this.setEnumValue(277, (Type)null, value.length);
	}

	/** 
	 Gets the value of Compression.
	 Specifies the compression scheme.
	 
	*/
	public int getCompression()
	{
		// The mask keeps the stored value in the unsigned 16-bit range.
		return this.getShortValue(259, 1) & 0xffff;
	}

	/** 
	 Sets the value of Compression.
	 Specifies the compression scheme.
	 
	 @param value CompressionScheme
	*/
	public void setCompression(int value)
	{
		this.setEnumValue(259, Operators.typeOf(TiffCompression.class), value);
	}

	/** 
	 Gets the value of colorMap.
	 
	*/
	public int[] getColorMap()
	{
		return this.getShortValues(320);
	}

	/** 
	 Sets the value of colorMap.
	 
	 @param value ColorMap
	*/
	public void setColorMap(int[] value)
	{
		if (value == null)
		{
			throw new ArgumentNullException("value");
		}

		// Samples per pixel must already be 1 and bits per sample must be set. This means
		// setBitsPerSample has to be called before this setter.
		if ((this.getSamplesPerPixel() & 0xffff) != 1)
		{
			throw new IllegalStateException("The color map may be defined for samples per pixel equal to 1 only.");
		}

		int bps = this.getTotalBitsPerSample();
		// getBitsPerSample defaults to [1], so this is 0 only when the stored values are all zero.
		if (bps == 0)
		{
			throw new IllegalStateException("The bits per sample are not defined.");
		}

		// For example, 4 total bits needs 3 * 16 = 48 entries.
		int expectedLen = (int)(3 * MathUtils.pow(2, bps));
		if (value.length != expectedLen)
		{
			throw new ArgumentOutOfRangeException("value", "The array length must correspond to the followign formula: 3 * (2**BitsPerSample)." );
		}

		this.setIntArray(320, value);
	}

	/** 
	 Gets the color palette built from the color map.
	 
	*/
	public ColorPalette getPalette()
	{
		return this.buildPalette();
	}

	/** 
	 Gets the value of extraSamples.
	 Specifies the meaning of the extra samples.
	 
	*/
	public int getExtraSamples()
	{
		return this.getShortValue(338, 0) & 0xffff;
	}

	/** 
	 Sets the value of extraSamples.
	 Specifies the meaning of the extra samples.
	 
	 @param value ExtraSamples
	*/
	public void setExtraSamples(int value)
	{
		this.setEnumValue(338, Operators.typeOf(AlphaMode.class), value);
	}

	/** 
	 Gets the value of fillOrder.
	 
	*/
	public int getFillOrder()
	{
		return this.getShortValue(266, 1) & 0xffff;
	}

	/** 
	 Gets the value of inkSet.
	 Specifies the set of inks used.
	 
	*/
	public String getInkSet()
	{
		return this.getStringValue(333);
	}

	/** 
	 Gets the value of photometric.
	 Specifies the colorspace of the image data
	 
	*/
	public int getPhotometric()
	{
		return this.getShortValue(262, 0) & 0xffff;
	}

	/** 
	 Sets the value of photometric.
	 Specifies the colorspace of the image data
	 
	 @param value PhotometricInterpretation
	*/
	public void setPhotometric(int value)
	{
		this.setEnumValue(262, Operators.typeOf(PhotometricInterpretation.class), value);
	}

	/** 
	 Gets the value of planarConfiguration.
	 Specifies how components are stored.
	 
	*/
	public int getPlanarConfiguration()
	{
		return this.getShortValue(284, 1) & 0xffff;
	}

	/** 
	 Sets the value of planarConfiguration.
	 Specifies how components are stored.
	 
	 @param value Planarity
	*/
	public void setPlanarConfiguration(int value)
	{
		this.setEnumValue(284, Operators.typeOf(PlanarConfiguration.class), value);
	}

	/** 
	 Gets the value of resolutionUnit.
	 
	*/
	public int getResolutionUnit()
	{
		return this.getShortValue(296, 2) & 0xffff;
	}

	/** 
	 Sets the value of resolutionUnit.
	 
	 @param value MeasurementUnit
	*/
	public void setResolutionUnit(int value)
	{
		this.setEnumValue(296, Operators.typeOf(ResolutionUnit.class), value);
	}

	/** 
	 Gets the value of rowsPerStrip.
	 How many rows per strip.
	 
	*/
	public long getRowsPerStrip()
	{
		// The default is the largest unsigned 32-bit value.
		return this.getNumericValue(278, 4294967295L);
	}

	/** 
	 Sets the value of rowsPerStrip.
	 How many rows per strip.
	 
	 @param value RowsPerStrip
	*/
	public void setRowsPerStrip(long value)
	{
		this.setNumericValues(278, new long[] { value }, false);
	}

	/** 
	 Gets the value of sampleFormat.
	 
	*/
	public int[] getSampleFormat()
	{
		int[] values = this.getShortValues(339);
		int[] dstValues = null;
		// When the tag is unset, each sample gets format 1, and the array length follows samples
		// per pixel.
		if (values == null)
		{
			dstValues = new int[this.getSamplesPerPixel() & 0xffff];
			for (int i = 0; i < dstValues.length; i++)
			{
				dstValues[i] = 1;
			}
		}
		else
		{
			dstValues = new int[values.length];
			for (int i = 0; i < values.length; i++)
			{
				dstValues[i] = values[i] & 0xffff;
			}
		}

		return dstValues;
	}

	/** 
	 Sets the value of sampleFormat.
	 
	 @param value SampleFormat
	*/
	public void setSampleFormat(int[] value)
	{
		// The length must equal samples per pixel, so set bits per sample first.
		this.checkArrayLength(Array.wrap(value), this.getSamplesPerPixel() & 0xffff, "samples per pixel." );
		int[] valueCopy = new int[value.length];
		for (int i = 0; i < value.length; i++)
		{
			valueCopy[i] = value[i];
		}

		this.setIntArray(339, valueCopy);
	}

	/** 
	 Gets the value of samplesPerPixel.
	 
	*/
	public int getSamplesPerPixel()
	{
		// This is not masked here, so callers apply & 0xffff to read it as unsigned.
		return this.getShortValue(277, 1);
	}

	/** 
	 Gets the value of StripOffsets.
	 
	*/
	public long[] getStripOffsets()
	{
		return this.getLongValues(273);
	}

	/** 
	 Sets the value of StripByteCounts.
	 
	 @param value
	*/
	public void setStripByteCounts(long[] value)
	{
		this.setNumericValues(279, value, false);
	}

	/** 
	 Gets the value of StripByteCount.
	 
	*/
	public long[] getStripByteCountsValues()
	{
		return this.getLongValues(279);
	}

	public long[] getStripByteCounts()
	{
		return this.getStripByteCountsValues();
	}

	/** 
	 Sets the value of StripOffsets.
	 
	 @param value
	*/
	public void setStripOffsets(long[] value)
	{
		this.setNumericValues(273, value, false);
	}

	/** 
	 Gets the value of xResolution.
	 
	*/
	public Rational getXResolution()
	{
		return this.getRationalValue(282);
	}

	/** 
	 Sets the value of xResolution.
	 
	 @param value Resolution
	*/
	public void setXResolution(Rational value)
	{
		this.setRationalValue(282, (Type)null, value);
	}

	/** 
	 Gets the value of yResolution.
	 
	*/
	public Rational getYResolution()
	{
		return this.getRationalValue(283);
	}

	/** 
	 Sets the value of yResolution.
	 
	 @param value Resolution
	*/
	public void setYResolution(Rational value)
	{
		this.setRationalValue(283, (Type)null, value);
	}

	/** 
	 Gets the value of T4 (CCITT Group 3) options.
	 
	*/
	public long getT4Options()
	{
		return this.getLongValue(292, 0);
	}

	/** 
	 Gets the value of Predictor.
	 
	*/
	public int getPredictor()
	{
		return this.getShortValue(317, 1) & 0xffff;
	}

	/** 
	 Sets the value of Predictor.
	 
	 @param value PredictionScheme
	*/
	public void setPredictor(int value)
	{
		this.setEnumValue(317, Operators.typeOf(Predictor.class), value);
	}

	/** 
	 Gets an image's length (height).
	 
	*/
	public long getImageLength()
	{
		return this.getNumericValue(257, 0);
	}

	/** 
	 Sets an image's length (height).
	 
	 @param value The image length.
	*/
	public void setImageLength(long value)
	{
		this.setNumericValues(257, new long[] { value }, false);
	}

	/** 
	 Gets an image's width.
	 
	*/
	public long getImageWidth()
	{
		return this.getNumericValue(256, 0);
	}

	/** 
	 Sets an image's width.
	 
	 @param value The image width.
	*/
	public void setImageWidth(long value)
	{
		this.setNumericValues(256, new long[] { value }, false);
	}

	/** 
	 Gets the tiff tags.
	 
	*/
	public TiffDataType[] getTags()
	{
		return this.tagList.toArray(new TiffDataType[0]);
	}

	/** 
	 Gets the number of defined tags that have values, unknown fields excluded.
	 
	*/
	public int getTagCount()
	{
		return TiffOptions.countTags(this.tagList.toArray(new TiffDataType[0]));
	}

	/** 
	 Gets the total bits per single pixel.
	 
	*/
	public int getTotalBitsPerSample()
	{
		int[] values = this.getBitsPerSample();
		int result = 0;
		// Each entry is read as unsigned 16-bit and summed, so {8, 8, 8} gives 24.
		if (values != null)
		{
			int i = 0;
			while (i < values.length)
			{
				result += values[i] & 0xffff;
				i++;
			}

		}

		return result;
	}

	/** 
	 Removes the tag with by specified id.
	 
	 @param tagId The tag ID.
	 @return <c>true</c> if tag was removed; <c>false</c> otherwise.
	*/
	public boolean removeTag(int tagId)
	{
		boolean result = false;
		if (this.tagMap.containsKey(_Integer.valueOf(tagId)))
		{
			TiffDataType tag = this.tagMap.get(_Integer.valueOf(tagId));
			this.tagMap.remove(_Integer.valueOf(tagId));
			// The tag is removed from both collections to keep them in step.
			this.tagList.remove(tag);
			result = true;
		}

		return result;
	}

	/** 
	 Throws exception if options are invalid.
	 
	*/
	public void validate()
	{
		this.verify(false);
	}

	/** 
	 Adds the tag, replacing a tag with the same ID.
	 
	 @param tagToAdd The tag to add.
	*/
	public void addTag(TiffDataType tagToAdd)
	{
		if (tagToAdd == null)
		{
			throw new ArgumentNullException("tagToAdd");
		}

		// Each ID enters tagList once. A repeated ID with a new tag object replaces the entry in both collections.
		TiffDataType existing = this.getTag(tagToAdd.getTagId());
		if (existing != tagToAdd)
		{
			if (existing != null)
			{
				this.tagList.remove(existing);
			}

			this.tagList.add(tagToAdd);
		}

		this.tagMap.set(_Integer.valueOf(tagToAdd.getTagId()), tagToAdd);
	}

	/** 
	 Gets the tag by ID if such tag exists.
	 
	 @param tagId The tag ID.
	 @return Tiff data type if requested tag existed; otherwise, <c>null</c>.
	*/
	public TiffDataType getTag(int tagId)
	{
		TiffDataType ret = null;
		if (this.tagMap.containsKey(_Integer.valueOf(tagId)))
		{
			ret = this.tagMap.get(_Integer.valueOf(tagId));
		}

		return ret;
	}

	static int countTags(TiffDataType[] tags)
	{
		int count = 0;
		if (tags != null)
		{
			for (TiffDataType tag : tags)
			{
				// Null entries, UnknownField tags and tags without values are not counted.
				if (tag != null && !(tag instanceof UnknownField) && tag.hasValues())
				{
					count++;
				}

			}

		}

		return count;
	}

	// Builds the palette from the color map; 16-bit entries are scaled down to 8 bits.
	private ColorPalette buildPalette()
	{
		IndexedPalette p = null;
		int[] map = this.getColorMap();
		if (map != null)
		{
			int[] scaledArray = null;
			boolean needScale = false;
			for (int i = 0; i < map.length; i++)
			{
				if ((map[i] & 0xffff) > 255)
				{
					needScale = true;
					break;
				}

			}

			if (needScale)
			{
				scaledArray = new int[map.length];
				for (int i = 0; i < scaledArray.length; i++)
				{
					scaledArray[i] = ((map[i] & 0xffff) >> 8) & 0xff;
				}

			}
			else
			{
				scaledArray = map;
			}

			int len = scaledArray.length / 3;
			if (len > 0)
			{
				int[] converted = ArrayCopier.allocate(len);
				for (int i = 0; i < converted.length; i++)
				{
					converted[i] = ColorConverter.toArgb(ColorConverter.fromRgb(scaledArray[i] & 0xffff, scaledArray[i + len] & 0xffff, 
						scaledArray[i + (len * 2)] & 0xffff));
				}

				p = new IndexedPalette(converted);
			}

		}

		return p;
	}

	private void checkArrayLength(com.aspose.barcode.internal.ms.System.Array values, int requiredLength, String what)
	{
		if (values == null)
		{
			throw new ArgumentNullException("array");
		}

		if (values.getLength() != requiredLength)
		{
			throw new ArgumentOutOfRangeException("array", StringUtils.concat(new String[] { "The array length is not valid. Expected length equal to ", what }));
		}

	}

	/**
	 * This returns null when the tag is missing or its value is not an array.
	 */
	private long[] getLongValues(int tagId)
	{
		long[] v = null;
		TiffDataType tag = this.getTag(tagId);
		if (tag != null && tag.getValue().getClass().isArray())
		{
			com.aspose.barcode.internal.ms.System.Array arr = com.aspose.barcode.internal.ms.System.Array.wrap(tag.getValue());
			v = new long[arr.getLength()];
			for (int i = 0; i < arr.getLength(); i++)
			{
				v[i] = Convert.toUInt32(arr.getValue(i));
			}

		}

		return v;
	}

	// Stores the values with the smallest tag type that holds the largest unsigned value.
	private void setNumericValues(int tagId, long[] values, boolean forceByteEncoding)
	{
		long maxValue = 0;
		for (int i = 0; i < values.length; i++)
		{
			if ((values[i] & 0xffffffffL) > (maxValue & 0xffffffffL))
			{
				maxValue = values[i];
			}

		}

		if (forceByteEncoding && (maxValue & 0xffffffffL) <= 255)
		{
			byte[] bytePoints = new byte[values.length];
			for (int i = 0; i < values.length; i++)
			{
				bytePoints[i] = (byte)(values[i] & 0xffffffffL);
			}

			TiffDataType currTag = this.getTag(tagId);
			// A tag of another type is dropped so the set call below creates one of the matching
			// type.
			if (currTag != null && currTag.getTagType() != 1)
			{
				this.removeTag(tagId);
			}

			this.setByteArray(tagId, bytePoints);
		}
		else if ((maxValue & 0xffffffffL) <= 65535)
		{
			int[] intPoints = new int[values.length];
			for (int i = 0; i < values.length; i++)
			{
				intPoints[i] = (int)(values[i] & 0xffffffffL);
			}

			TiffDataType currTag = this.getTag(tagId);
			if (currTag != null && currTag.getTagType() != 3)
			{
				this.removeTag(tagId);
			}

			this.setIntArray(tagId, intPoints);
		}
		else
		{
			TiffDataType currTag = this.getTag(tagId);
			if (currTag != null && currTag.getTagType() != 4)
			{
				this.removeTag(tagId);
			}

			this.setLongArray(tagId, values);
		}

	}

	private void addTags(TiffDataType[] tags)
	{
		for (TiffDataType item : tags)
		{
			this.addTag(item.deepClone());
		}

	}

	private void setByteArray(int tagId, byte[] value)
	{
		ByteArrayValue baseTag = (ByteArrayValue)this.getOrCreateTag(tagId, new ByteValueFactory());
		baseTag.setData(value);
		this.addTag(baseTag);
	}

	private void setIntArray(int tagId, int[] value)
	{
		ShortArrayValue baseTag = (ShortArrayValue)this.getOrCreateTag(tagId, new ShortArrayValueFactory());
		baseTag.setValues(value);
		this.addTag(baseTag);
	}

	private void setLongArray(int tagId, long[] value)
	{
		LongTag baseTag = (LongTag)this.getOrCreateTag(tagId, new TagFactory());
		baseTag.setValues(value);
		this.addTag(baseTag);
	}

	private void setRationalArray(int tagId, Rational[] value)
	{
		RationalArrayTag baseTag = (RationalArrayTag)this.getOrCreateTag(tagId, new TagFactory2());
		baseTag.setValues(value);
		this.addTag(baseTag);
	}

	/**
	 * Only a non-null type is checked against its registered values.
	 */
	private void setEnumValue(int tagId, Type enumType, int value)
	{
		if (enumType != null)
		{
			if (!EnumRegistry.isDefined(enumType, value))
			{
				throw new ArgumentOutOfRangeException("value", "The value is not defined." );
			}

		}

		this.setIntArray(tagId, new int[] { value });
	}

	private void setRationalValue(int tagId, Type enumType, Rational value)
	{
		this.setRationalArray(tagId, new Rational[] { value });
	}

	private int[] getShortValues(int tagId)
	{
		int[] values = null;
		TiffDataType tag = this.getTag(tagId);
		ShortArrayValue x = Operators.asType(tag, ShortArrayValue.class);
		if (x != null)
		{
			values = x.getValues();
		}

		return values;
	}

	/**
	 * The default is returned when the tag is missing, is not a short array, or is empty.
	 */
	private int getShortValue(int tagId, int defaultValue)
	{
		int res = defaultValue;
		TiffDataType tag = this.getTag(tagId);
		ShortArrayValue x = Operators.asType(tag, ShortArrayValue.class);
		if (x != null && x.getValues() != null && x.getValues().length > 0)
		{
			res = x.getValues()[0];
		}

		return res;
	}

	private long getLongValue(int tagId, long defaultValue)
	{
		long res = defaultValue;
		TiffDataType tag = this.getTag(tagId);
		LongTag x = Operators.asType(tag, LongTag.class);
		if (x != null && x.getValues() != null && x.getValues().length > 0)
		{
			res = x.getValues()[0];
		}

		return res;
	}

	// Reads the first value of any array-valued tag.
	private long getNumericValue(int tagId, long defaultValue)
	{
		long res = defaultValue;
		TiffDataType tag = this.getTag(tagId);
		if (tag != null && tag.getValue() != null && tag.getValue().getClass().isArray())
		{
			com.aspose.barcode.internal.ms.System.Array arr = com.aspose.barcode.internal.ms.System.Array.wrap(tag.getValue());
			if (arr.getLength() > 0)
			{
				res = Convert.toUInt32(arr.getValue(0));
			}

		}

		return res;
	}

	private Rational getRationalValue(int tagId)
	{
		Rational res = null;
		TiffDataType tag = this.getTag(tagId);
		RationalArrayTag x = Operators.asType(tag, RationalArrayTag.class);
		if (x != null && x.getValues() != null && x.getValues().length > 0)
		{
			res = x.getValues()[0];
		}

		return res;
	}

	private String getStringValue(int tagId)
	{
		String res = null;
		TiffDataType tag = this.getTag(tagId);
		StringTagValue x = Operators.asType(tag, StringTagValue.class);
		if (x != null)
		{
			res = x.getValue2();
		}

		return res;
	}

	// Returns the existing tag if its type matches the factory's; otherwise a new one.
	private TiffDataType getOrCreateTag(int tagId, TagFactoryBase factory)
	{
		TiffDataType originElement = null;
		TiffDataType element = factory.create(tagId);
		if (this.tagMap.containsKey(_Integer.valueOf(tagId)))
		{
			originElement = this.tagMap.get(_Integer.valueOf(tagId));
			if (originElement.getTagType() != element.getTagType())
			{
				this.removeTag(tagId);
				originElement = null;
			}

		}

		return originElement != null ? originElement : element;
	}

	/**
	 * When lenientMode is true, a failed check returns false instead of throwing. A break inside a
	 * failed check leaves the whole switch and skips the remaining checks of that case. Only
	 * photometric 0 to 3 can pass.
	 */
	private boolean verify(boolean lenientMode)
	{
		boolean result = true;
		int[] bitsPerSample = this.getBitsPerSample();
		int photometric = this.getPhotometric();
		switch (photometric)
		{
			// MinIsWhite falls through to MinIsBlack, so both need exactly one bits-per-sample
			// entry.
			case 0: // MinIsWhite
				;
			case 1: // MinIsBlack
				{
					if (Array.wrap(bitsPerSample).getLength() != 1)
					{
						if (lenientMode)
						{
							result = false;
						}
						else
						{
							throw new IllegalStateException("PhotometricSppMismatch:The MinIsWhite or MinIsBlack photometric for tiff images require samples per pixels to be equal 1.");
						}

					}

					break;
				}
			case 2: // Rgb
				{
					if (bitsPerSample.length < 3)
					{
						if (lenientMode)
						{
							result = false;
						}
						else
						{
							throw new IllegalStateException("The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images.5");
						}

					}

					break;
				}
			case 3: // Palette
				{
					if (bitsPerSample.length != 1)
					{
						if (lenientMode)
						{
							result = false;
							break;
						}
						else
						{
							throw new IllegalStateException("The palette tiff images require samples per pixels to be equal 1.5");
						}

					}

					int[] map = this.getColorMap();
					if (map == null)
					{
						if (lenientMode)
						{
							result = false;
							break;
						}
						else
						{
							throw new IllegalStateException("The palette tiff images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap.1");
						}

					}

					// Here bitsPerSample[0] gives the expected map length. For example, 8 bits
					// needs 3 * 256 = 768 entries.
					int expectedLen = (int)(3 * MathUtils.pow(2, bitsPerSample[0]));
					if (map.length != expectedLen)
					{
						if (lenientMode)
						{
							result = false;
						}
						else
						{
							throw new IllegalStateException("The palette tiff images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample).2");
						}

					}

					break;
				}

			default:
				{
					if (lenientMode)
					{
						result = false;
					}
					else
					{
						throw new IllegalStateException(StringUtils.format("The Photometric={0} format is not supported at the moment.", new Object[] { _Integer.valueOf(photometric) }));
					}

					break;
				}
		}

		if (result)
		{
			int compression = this.getCompression();
			switch (compression)
			{
				case 1:
					;
				case 5:
					{
						break;
					}
				case 2:
					;
				case 3:
					;
				case 4:
					;
				case 32771:
					{
						if (bitsPerSample.length != 1)
						{
							if (lenientMode)
							{
								result = false;
								break;
							}
							else
							{
								throw new IllegalStateException(new StringBuffer().append(StringUtils.concat(new String[] { "For compression ", EnumRegistry.getName(TiffCompression.class, compression), " expected 1 sample per pixel." })).append(3).toString());
							}

						}

						if (photometric != 1 && photometric != 0)
						{
							if (lenientMode)
							{
								result = false;
								break;
							}
							else
							{
								throw new IllegalStateException(new StringBuffer().append(StringUtils.concat(new String[] { "For compression ", EnumRegistry.getName(TiffCompression.class, compression), " the photometric should be MinIsWhite or MinIsBlack only." })).append(4).toString());
							}

						}

						if ((bitsPerSample[0] & 0xffff) != 1)
						{
							if (lenientMode)
							{
								result = false;
							}
							else
							{
								throw new IllegalStateException(new StringBuffer().append(StringUtils.concat(new String[] { "For compression ", EnumRegistry.getName(TiffCompression.class, compression), " expected 1 bit per sample." })).append(3).toString());
							}

						}

						break;
					}

				default:
					{
						if (lenientMode)
						{
							result = false;
						}
						else
						{
							throw new IllegalStateException(StringUtils.format("The compression {0} is not supported at the moment.", new Object[] { _Integer.valueOf(compression) }));
						}

						break;
					}
			}

		}

		return result;
	}
}
