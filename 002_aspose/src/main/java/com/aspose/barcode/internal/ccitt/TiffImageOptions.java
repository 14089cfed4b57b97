/*
 * Holds a set of TIFF directory entries keyed by tag code and exposes typed getters and setters
 * over them, falling back to defaults when an entry is absent or of another type. Every setter
 * asks resolveTag for an entry of the wanted type, which reuses the stored entry when the type
 * codes match and otherwise drops it. The setter then fills in the values and passes the entry to
 * addTag, which keeps tagsByCode and tagList in step. Getters cast the stored entry to the
 * expected class and return a default when that fails. The palette is built on demand from the
 * color map, and validate checks the photometric, bits-per-sample and compression combination.
 */
package com.aspose.barcode.internal.ccitt;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.raster.Palette;

class TiffImageOptions extends com.aspose.barcode.internal.raster.ImageSpec {

    /**
     * Lookup index over the same entries as tagList. addTag and removeTag update both collections
     * together, so they always agree on which codes are present.
     */
    private final com.aspose.barcode.internal.collections.Map2<Integer, TiffDataType> tagsByCode = new com.aspose.barcode.internal.collections.Map2<Integer, TiffDataType>();
    /**
     * Entries in insertion order. getTags and getTagCount read from here, and a replaced entry
     * keeps its original position.
     */
    private final com.aspose.barcode.internal.collections.ArrayList2<TiffDataType> tagList = new com.aspose.barcode.internal.collections.ArrayList2<TiffDataType>();
    /**
     * Returned by getByteOrder; nothing in this class assigns it after construction.
     */
    private int byteOrder = 0x00004949;

    public TiffImageOptions() {
    }

    /**
     * Each source entry is added as tag.copy() rather than the shared object, because setters
     * later change the stored entry in place through resolveTag.
     */
    public TiffImageOptions(TiffImageOptions options) {
        if (options == null){
            throw new com.aspose.barcode.internal.core.ArgumentNullException("options");
        }
        if (options.tagList != null)
        {
            addAll((options.tagList.toArray(new TiffDataType[0])));
        }
    }

    /**
     * A null array is rejected here. A null element would instead throw a NullPointerException in
     * addAll when copy() is called on it.
     */
    public TiffImageOptions(TiffDataType[] tags) {
        if (tags == null)
        {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("tags");
        }

        addAll(tags);
    }

    public boolean hasTag(int tagCode) {
        return tagsByCode.containsKey(tagCode);
}

    public int getByteOrder() {
        return byteOrder;
}

    /**
     * Yields {1}, one sample of one bit, when the entry is absent, is not a ShortTagValue, or
     * holds no int values; getBitsPerPixel then sums this to 1.
     */
    public int[] getBitsPerSample() {
        int[] values = getIntArray(0x0102);
        if (values == null) {
            values = new int[]{ 1 };
        }

        return values;
    }
    public void setBitsPerSample(int[] value) {
        if (value == null)
        {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("value");
        }

        // An empty array would leave samples per pixel at 0, so it is refused before anything is
        // stored.
        if (value.length == 0)
        {
            throw new com.aspose.barcode.internal.core.ArgumentOutOfRangeException("value", "At least single array value must be specified.");
        }

        setIntTag(0x0102, value);
        // Also stores the samples-per-pixel entry read by getSamplesPerPixel, so that count always
        // equals the array length: {8, 8, 8} also stores 3. The null enum type skips the
        // definedness check.
        setCheckedIntTag(0x0115, null, value.length);
    }

    public int getCompression() {
        // Masked to 16 bits; an absent entry reads as 1.
        return (getIntValue(0x0103, 0x1)
                    & 0xffff);
    }

    public void setCompression(int value) {
        // Codes not defined in CompressionType are rejected with ArgumentOutOfRangeException
        // before anything is stored.
        setCheckedIntTag(0x0103, com.aspose.barcode.internal.ms.lang.Operators.typeOf(CompressionType.class), value);
    }

    public int[] getColorMap() {
        return getIntArray(0x0140
                );
    }

    /**
     * Call setBitsPerSample first: the required length depends on bits per pixel, and samples per
     * pixel must be exactly 1.
     */
    public void setColorMap(int[] value) {
        if (value == null)
        {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("value");
        }

        if ((getSamplesPerPixel()
                & 0xffff) != 1)
        {
            throw new IllegalStateException("The color map may be defined for samples per pixel equal to 1 only.");
        }

        int bpp = getBitsPerPixel();
        // getBitsPerSample defaults to {1}, so this is reached only when the stored values sum to
        // 0.
        if (bpp == 0)
        {
            throw new IllegalStateException("The bits per sample are not defined.");
        }
        // 3 * 2^bpp entries: 8 bits gives 3 * 256 = 768, and 4 bits gives 48.
        int length = (int)(3 * com.aspose.barcode.internal.ms.System.MathHelper.pow(2.0, (double)(bpp)));
        if (value.length != length)
        {
            throw new com.aspose.barcode.internal.core.ArgumentOutOfRangeException("value", "The array length must correspond to the followign formula: 3 * (2**BitsPerSample).");
        }

        setIntTag(0x0140
                , value);
    }

    @Override
    public Palette getPalette() {
        return createPalette();
    }

    public int           getExtraSamples() {
        return(getIntValue(0x0152,
                0) & 0xffff);
    }

    public void setExtraSamples(int value) {
        setCheckedIntTag(0x0152,
                com.aspose.barcode.internal.ms.lang.Operators.typeOf(ExtraSamples.class),
                value);
    }

    public int           getFillOrder() {
        return(getIntValue(0x010a,
                1) & 0xffff);
    }

    public String getInkNames() {
        return getStringTag(0x014d
        );
    }

    public int           getPhotometric() {
        return(getIntValue(0x0106,
                0) & 0xffff);
    }

    public void setPhotometric(int value) {
        setCheckedIntTag(0x0106,
                com.aspose.barcode.internal.ms.lang.Operators.typeOf(TiffPhotometric.class),
                value);
    }

    public int           getPlanarConfiguration() {
        return(getIntValue(0x011C,
                0x1) & 0xffff);
    }

    public void setPlanarConfiguration(int value) {
        setCheckedIntTag(0x011C,
                com.aspose.barcode.internal.ms.lang.Operators.typeOf(PlanarConfiguration.class),
                value);
    }

    public int           getResolutionUnit() {
        return(getIntValue(0x0128,
                0x2) & 0xffff);
    }

    public void setResolutionUnit(int value) {
        setCheckedIntTag(0x0128,
                com.aspose.barcode.internal.ms.lang.Operators.typeOf(ResolutionUnit.class),
                value);
    }

    /**
     * Reads the first value of any array-valued entry; an absent entry reads as 0xffffffffL, the
     * largest unsigned 32-bit value.
     */
    public long           getRowsPerStrip() {
        return getFirstLongValue(0x0116,
                0xffffffffL);
    }

    public void setRowsPerStrip(long value) {
        // With packing off, values up to 65535 are stored as a short entry and larger ones as a
        // long entry.
        setLongArrayTag(0x0116,
                new long[]{value},
                false);
    }

    /**
     * When no entry exists, returns one 1 per sample: 3 samples per pixel gives {1, 1, 1}. Stored
     * values are masked to 16 bits into a new array.
     */
    public int[]           getSampleFormats() {
        int[] values = getIntArray(0x0153
        );
        int[] result;
        if (values == null) {
            result = new int[((getSamplesPerPixel()
                    & 0xffff))];
            for (int i = 0; i < result.length; i++) {
                result[i] = 1;
            }
        }
        else {
            result = new int[values.length];
            for (int i = 0; i <values.length; i++) {
                result[i] = values[i] & 0xffff;
            }
        }

        return result;
    }

    public void setSampleFormats(int[] value) {
        // The length must equal samples per pixel, so setBitsPerSample must come first: with {8,
        // 8, 8} stored, only a 3-element array passes.
        checkArrayLength(com.aspose.barcode.internal.ms.System.Array.wrap(value),
                (getSamplesPerPixel()
                        & 0xffff),
                "samples per pixel.");
        // Storing a copy keeps later changes to the caller's array from reaching the entry.
        int[] copy = new int[value.length];
        for (int i = 0; i < value.length; i++) {
            copy[i] = value[i];
        }

        setIntTag(0x0153
                ,
                copy);
    }

    /**
     * Returned unmasked, unlike most getters here; callers in this class apply & 0xffff
     * themselves.
     */
    public int           getSamplesPerPixel() {
        return getIntValue(0x0115
                , 0x1);
    }

    /**
     * Converts each element of whatever array the entry holds to long, so short and long entries
     * read back alike; null when the entry is absent.
     */
    public long[]           getStripByteCounts() {
        return getRationalArray(0x0117);
    }

    public void setStripByteCounts(long[] value) {
        setLongArrayTag(0x0117,
                value,
                false);
    }

    public long[]           getStripOffsets() {
        return getRationalArray(0x0111);
    }

    public void setStripOffsets(long[] value) {
        setLongArrayTag(0x0111,
                value,
                false);
    }

    /**
     * Null when the entry is absent or is not a RationalEntry with at least one value.
     */
    public LongRational           getXResolution() {
        return getRationalTag(0x011a);
    }

    public void setXResolution(LongRational value) {
        setSingleRationalTag(0x011a, null, value);
    }

    public LongRational           getYResolution() {
        return getRationalTag(0x011b);
    }

    public void setYResolution(LongRational value) {
        setSingleRationalTag(0x011b, null, value);
    }

    /**
     * Only a LongEntry is read; a short-typed entry for this code reads as 0.
     */
    public long           getT4Options() {
        return getLongValue(0x0124,
                0L);
    }

    public int           getPredictor() {
        return(getIntValue(0x013d,
                1)
                & 0xffff);
    }

    public void setPredictor(int value) {
        setCheckedIntTag(0x013d,
                com.aspose.barcode.internal.ms.lang.Operators.typeOf(Predictor.class),
                value);
    }

    /**
     * Reads any array-valued entry, so a width or length stored as short by setLongArrayTag reads
     * back the same as one stored as long.
     */
    public long           getImageLength() {
        return getFirstLongValue(0x0101,
                0L);
    }

    public void setImageLength(long value) {
        setLongArrayTag(0x0101,
                new long[]{value},
                false);
    }

    public long           getImageWidth() {
        return getFirstLongValue(0x0100,
                0L);
    }

    public void setImageWidth(long value) {
        setLongArrayTag(0x0100,
                new long[]{value},
                false);
    }

    public TiffDataType[] getTags() {
        return tagList.toArray(new TiffDataType[0]);
    }

    /**
     * Counts only entries that countValidTags accepts, so the result can be smaller than
     * getTags().length.
     */
    public int getTagCount() {
        return countValidTags(tagList.toArray(new TiffDataType[0]));
    }

    /**
     * The bits of each channel (sample) of a pixel, as getBitsPerSample.
     */
    public int[] getChannelBits() {
        return getBitsPerSample();
    }

    /**
     * Sums the 16-bit sample sizes: {8, 8, 8} gives 24. getBitsPerSample never returns null, so
     * the loop always runs.
     */
    public int getBitsPerPixel() {
        int[] bps = getBitsPerSample();
        int bpp = 0;
        if (bps != null) {
            for (int i = 0; i < bps.length; ++i){
                bpp += (bps[i]
                        & 0xffff);
            }


        }

        return bpp;
    }

    /**
     * Removes the entry from both collections; returns false and changes nothing when the code is
     * absent.
     */
    public boolean removeTag(int tagCode) {
        boolean removed = false;
        if (tagsByCode.containsKey(tagCode)) {
            TiffDataType tag = tagsByCode.get(tagCode);
            tagsByCode.remove(tagCode);
            tagList.remove(tag);
            removed = true;
        }

        return removed;
    }

    /**
     * Passing false makes checkValid throw IllegalStateException at the first rule broken instead
     * of returning false.
     */
    public void validate() {
        checkValid(false);
    }

    public void addTag(TiffDataType tagToAdd) {
        if (tagToAdd == null) {
            throw new ArgumentNullException("tagToAdd");
        }

        // A code already present keeps its list position and is not appended again. Its list and
        // map entries are replaced by the new tag.
        if (!tagsByCode.containsKey(tagToAdd.getTag())) {
            tagList.add(tagToAdd);
        } else {
            tagList.set(tagList.indexOf(tagsByCode.get(tagToAdd.getTag())), tagToAdd);
        }

        tagsByCode.put(tagToAdd.getTag(), tagToAdd);
    }

    public TiffDataType getTag(int tagCode) {
        TiffDataType tag = null;
        if (tagsByCode.containsKey(tagCode)) {
            tag = tagsByCode.get(tagCode);
        }

        return tag;
    }

    /**
     * Skips null slots, UnknownEntry instances and entries whose hasValues is false.
     */
    static int countValidTags(TiffDataType[] tags) {
        int count = 0;
        if (tags != null)
        {
            for (TiffDataType tag : tags)
            {
                if (tag != null && !(tag instanceof UnknownEntry) && tag.hasValues())
                {
                    ++count;
                }
            }
        }

        return count;
    }

    /**
     * The color map holds all red values, then all green, then all blue, each run being a third of
     * the array long.
     */
    private Palette createPalette() {
        Palette palette = null;
        int[] colorMap = getColorMap();
        if (colorMap != null)
        {
            boolean colorMapInShorts = false;
            int i;
            for(i = 0; i < colorMap.length; ++i)
            {
                // One value above 255 marks the whole map as 16-bit. Every entry is then reduced
                // to its high byte: 0xFF00 becomes 255 and 0x0080 becomes 0.
                if ((colorMap[i] & 0xffff) > 255)
                {
                    colorMapInShorts = true;
                    break;
                }
            }

            int[] mapInBytes;
            if (colorMapInShorts)
            {
                mapInBytes = new int[colorMap.length];

                for(i = 0; i < mapInBytes.length; ++i)
                {
                    mapInBytes[i] = (colorMap[i] & 0xffff) >> 8 & 255;
                }
            }
            else
            {
                mapInBytes = colorMap;
            }

            // A 768-entry map gives 256 colors, and color i takes entries i, i + 256 and i + 512.
            // Up to two trailing entries beyond a multiple of 3 are ignored, and a map shorter
            // than 3 gives a null palette.
            int max = mapInBytes.length / 3;
            if (max > 0)
            {
                int[] value = com.aspose.barcode.internal.raster.ArrayCopies.createIntArray(max);
                for(i = 0; i < value.length; ++i)
                {
                    value[i] = com.aspose.barcode.internal.raster.ColorConverter.toPacked(com.aspose.barcode.internal.raster.ColorConverter.fromRgbComponents(mapInBytes[i] & 0xffff, mapInBytes[i + max] & 0xffff, mapInBytes[i + max * 2] & 0xffff));
                }

                palette = new com.aspose.barcode.internal.raster.IntArrayPalette(value);
            }
        }

        return palette;
    }

    private void checkArrayLength(com.aspose.barcode.internal.ms.System.Array array, int length, String message) {
        if (array == null)
        {
            throw new com.aspose.barcode.internal.core.ArgumentNullException("array");
        }
        if (array.getLength() != length)
        {
            throw new com.aspose.barcode.internal.core.ArgumentOutOfRangeException("array", com.aspose.barcode.internal.ms.System.StringHelper.concat(new String[]{"The array length is not valid. Expected length equal to ", message}));
        }

    }

    /**
     * Works on any array-valued entry, not only rationals: each element goes through
     * Convert.toInt64. Returns null when the entry is missing or its value is not an array.
     */
    private long[] getRationalArray(int tagCode) {
        long[] values = null;
        TiffDataType tag = getTag(tagCode);
        if (tag != null && tag.getValue().getClass().isArray())
        {
            com.aspose.barcode.internal.ms.System.Array array = com.aspose.barcode.internal.ms.System.Array.wrap(tag.getValue());
            values = new long[array.getLength()];
            for (int i = 0; i < array.getLength();++i)
            {
                values[i] = com.aspose.barcode.internal.ms.System.Convert.toInt64(array.getItem(i));
            }
        }

        return values;
    }

    /**
     * Stores the values in the narrowest entry type their unsigned maximum allows. {100, 300} has
     * maximum 300 and is stored as a short entry, while {70000} is stored as a long entry. An
     * empty array has maximum 0 and also takes the short path. Every caller in this class passes
     * false for packing, so the byte path is not taken from here.
     */
    private void setLongArrayTag(int tagCode, long[] value, boolean packAsShortIfPossible) {
        long max = 0L;
        for (int i = 0; i < value.length; ++i){
            if ((value[i] & 0xffffffffL) > (max & 0xffffffffL))
            {
                max = value[i];
            }
        }

        if (packAsShortIfPossible && (max & 0xffffffffL) <= 255L)
        {
            byte[] bytes = new byte[value.length];
            for (int i = 0; i < value.length; ++i){
                bytes[i] = (byte)((int)(value[i] & 0xffffffffL));
            }

            TiffDataType tag = getTag(tagCode);
            // An existing entry of another type code is removed first, so the typed setter below
            // creates a fresh entry rather than reusing one of the wrong class.
            if (tag != null && tag.getType() != 1)
            {
                removeTag(tagCode);
            }
            setByteTag(tagCode, bytes);
        }
        else if ((max & 0xffffffffL) <= 65535L)
        {
            int[] shorts = new int[value.length];
            for (int i = 0; i < value.length; ++i){
                shorts[i] = (int)(value[i] & 0xffffffffL);
            }

            TiffDataType tag = getTag(tagCode);
            if (tag != null && tag.getType() != 3)
            {
                removeTag(tagCode);
            }

            setIntTag(tagCode, shorts);
        }
        else {
            TiffDataType tag = getTag(tagCode);
            if (tag != null && tag.getType() != 4)
            {
                removeTag(tagCode);
            }
            setLongTag(tagCode, value);
        }

    }

    /**
     * A later element with the same code as an earlier one replaces it in place, because addTag
     * keeps the first position.
     */
    private void addAll(TiffDataType[] tags) {
        for (TiffDataType tag : tags) {
            addTag(tag.copy());
        }


    }

    private void setByteTag(int tagCode, byte[] data) {
        // Each typed setter gets its entry from resolveTag, overwrites its values, and re-adds it;
        // addTag then replaces any entry with the same code in place.
        ByteDataItem tag = (ByteDataItem)this.resolveTag(tagCode, new ByteItemFactory());
        tag.setData(data);
        addTag(tag);
    }

    private void setIntTag(int tagCode, int[] value) {
        ShortTagValue tag = (ShortTagValue)this.resolveTag(tagCode, new ShortTagFactory());
        tag.setValues(value);
        addTag(tag);
    }

    private void setLongTag(int tagCode, long[] value) {
        LongEntry tag = (LongEntry)this.resolveTag(tagCode, new LongEntryFactory());
        tag.setValues(value);
        addTag(tag);
    }

    private void setRationalTag(int tagCode, LongRational[] value) {
        RationalEntry tag = (RationalEntry)this.resolveTag(tagCode, new LongRationalTagFactory());
        tag.setValues(value);
        addTag(tag);
    }

    /**
     * A null enum type skips the check, which setBitsPerSample relies on for the samples-per-pixel
     * count.
     */
    private void setCheckedIntTag(int tagCode, com.aspose.barcode.internal.ms.System.Type enumClass, int value) {
        if (enumClass != null && !com.aspose.barcode.internal.core.EnumHelper.isDefined(enumClass, value))
        {
            throw new com.aspose.barcode.internal.core.ArgumentOutOfRangeException("value", "The value is not defined.");
        }

        setIntTag(tagCode, new int[]{value});
    }

    private void setSingleRationalTag(int tagCode, com.aspose.barcode.internal.ms.System.Type enumClass, LongRational value) {
        setRationalTag(tagCode, new LongRational[]{value});
    }

    private int[] getIntArray(int tagCode) {
        int[] result = null;
        ShortTagValue tag = com.aspose.barcode.internal.ms.lang.Operators.safeCast(getTag(tagCode), ShortTagValue.class);
        if (tag != null) {
            result = tag.getIntValues();
        }

        return result;
    }

    /**
     * Returns the first value unmasked. The default applies when the entry is missing, is not a
     * ShortTagValue, or has no values.
     */
    private int getIntValue(int tagCode, int defaultValue) {
        int result = defaultValue;
        ShortTagValue tag = com.aspose.barcode.internal.ms.lang.Operators.safeCast(getTag(tagCode), ShortTagValue.class);
        if (tag != null && tag.getIntValues() != null && tag.getIntValues().length > 0) {
            result = tag.getIntValues()[0];
        }

        return result;
    }

    private long getLongValue(int tagCode, long defaultValue) {
        long result = defaultValue;
        LongEntry tag = com.aspose.barcode.internal.ms.lang.Operators.safeCast(getTag(tagCode), LongEntry.class);
        if (tag != null && tag.getValues2() != null && tag.getValues2().length > 0) {
            result = tag.getValues2()[0];
        }

        return result;
    }

    /**
     * Unlike getLongValue, any array-valued entry is accepted and its first element is converted
     * to long.
     */
    private long getFirstLongValue(int tagCode, long defaultValue) {
        long result = defaultValue;
        TiffDataType tag = getTag(tagCode);
        if (tag != null && tag.getValue() != null && tag.getValue().getClass().isArray() && com.aspose.barcode.internal.ms.System.Array.wrap(tag.getValue()).getLength() > 0) {
            result = com.aspose.barcode.internal.ms.System.Convert.toInt64(com.aspose.barcode.internal.ms.System.Array.wrap(tag.getValue()).getItem(0));
        }

        return result;
    }

    private LongRational getRationalTag(int tagCode) {
        LongRational result = null;
        RationalEntry tag = com.aspose.barcode.internal.ms.lang.Operators.safeCast(getTag(tagCode), RationalEntry.class);
        if (tag != null && tag.getLongRationals() != null && tag.getLongRationals().length > 0) {
            result = tag.getLongRationals()[0];
        }

        return result;
    }

    private String getStringTag(int tagCode) {
        String result = null;
        AsciiTagValue tag = com.aspose.barcode.internal.ms.lang.Operators.safeCast(getTag(tagCode), AsciiTagValue.class);
        if (tag != null) {
            result = tag.getText();
        }

        return result;
    }

    /**
     * The factory makes a new entry for the code on every call. A stored entry is returned for
     * in-place update only when its type code matches the new one; otherwise it is removed and the
     * new, unregistered entry is returned for the caller to add.
     */
    private TiffDataType resolveTag(int tagCode, ReaderProvider tagFactory) {
        TiffDataType newTag = tagFactory.getReader(tagCode);
        TiffDataType currentTag = null;
        if (tagsByCode.containsKey(tagCode)) {
            currentTag = tagsByCode.get(tagCode);
            if (currentTag.getType() != newTag.getType()) {
                removeTag(tagCode);
                currentTag = null;
            }
        }

        if (currentTag == null) {
            currentTag = newTag;
        }

        return currentTag;
    }

    /**
     * The first switch checks photometric against bits per sample, and the second checks
     * compression only if the first passed. Absent entries default to photometric 0, compression 1
     * and bits {1}, so an empty options object passes.
     */
    private boolean checkValid(boolean canReturnFalse) {
        boolean valid = true;
        int[] bitsPerSample = getBitsPerSample();
        int photometric = getPhotometric();
        switch(photometric) {
            // Photometric 0 and 1 need exactly one bits-per-sample entry; 2 needs at least three;
            // 3 needs one entry plus a matching color map; any other code fails.
            case 0:
            case 1:
                if (com.aspose.barcode.internal.ms.System.Array.wrap(bitsPerSample).getLength() != 1) {
                    if (canReturnFalse) {
                        valid = false;
                    }
                    else {
                        throw new IllegalStateException ("PhotometricSppMismatch:The MinIsWhite or MinIsBlack photometric for tiff images require samples per pixels to be equal 1.");
                    }
                }
                break;
            case 2:
                if (bitsPerSample.length < 3) {
                    if (canReturnFalse) {
                        valid = false;
                    }
                    else{
                        throw new IllegalStateException ("The samples per pixel are invalid. Samples per pixels should be at least 3 for RGB images.5");
                    }
                }
                break;
            case 3:
                if (bitsPerSample.length != 1) {
                    if (canReturnFalse) {
                        valid = false;
                        // Leaves the switch at once, so the color map checks below are not
                        // reached.
                        break;
                    }
                    else{
                        throw new IllegalStateException ("The palette tiff images require samples per pixels to be equal 1.5");
                    }
                }

                int[] colorMap = getColorMap();
                if (colorMap == null) {
                    if (canReturnFalse) {
                        valid = false;
                        break;
                    }
                    else{
                        throw new IllegalStateException ("The palette tiff images require ColorMap to be defined. Use ColorMap or Palette property to specify the ColorMap.1");
                    }
                }

                // Uses the stored bits value without masking: bits {4} requires 3 * 16 = 48 color
                // map entries.
                int colorMapLength = (int)(3 * com.aspose.barcode.internal.ms.System.MathHelper.pow(2.0, (double)(bitsPerSample[0])));
                if (colorMap.length != colorMapLength) {
                    if (canReturnFalse) {
                        valid = false;
                    }
                    else{
                        throw new IllegalStateException ("The palette tiff images require ColorMap length corresponding to the followign formula: 3 * (2**BitsPerSample).2");
                    }
                }
                break;
            default:
                if (canReturnFalse) {
                    valid = false;
                }
                else{
                    throw new IllegalStateException (com.aspose.barcode.internal.ms.System.StringHelper.format("The Photometric={0} format is not supported at the moment.", new Object[]{photometric}));
                }
        }

        if (valid) {
            int compression = getCompression();
            switch(compression)
            {
                // Codes 1 and 5 are accepted with no further checks.
                case 1:
                case 5:
                    break;
                case 2:
                case 3:
                case 4:
                case 32771:
                    // Codes 2, 3, 4 and 32771 need one sample, photometric 0 or 1, and exactly 1
                    // bit per sample.
                    if (bitsPerSample.length != 1) {
                        if (canReturnFalse) {
                            valid = false;
                            break;
                        }
                        else{
                            throw new IllegalStateException (com.aspose.barcode.internal.ms.System.StringHelper.concat(new String[]{"For compression ", com.aspose.barcode.internal.core.EnumBase.getName(CompressionType.class, compression), " expected 1 sample per pixel."}) + "3");
                        }
                    }

                    if (photometric != 1 && photometric != 0) {
                        if (canReturnFalse) {
                            valid = false;
                            break;
                        }
                        else{
                            throw new IllegalStateException (com.aspose.barcode.internal.ms.System.StringHelper.concat(new String[]{"For compression ", com.aspose.barcode.internal.core.EnumBase.getName(CompressionType.class, compression), " the photometric should be MinIsWhite or MinIsBlack only."}) + "4");
                        }
                    }

                    if ((bitsPerSample[0]
                            & 0xffff) != 1) {
                        if (canReturnFalse) {
                            valid = false;
                        }
                        else{
                            throw new IllegalStateException (com.aspose.barcode.internal.ms.System.StringHelper.concat(new String[]{"For compression ", com.aspose.barcode.internal.core.EnumBase.getName(CompressionType.class, compression), " expected 1 bit per sample."}) + "3");
                        }
                    }
                    break;
                default:
                    // Any other compression code is rejected.
                    if (canReturnFalse) {
                        valid = false;
                    }
                    else {
                        throw new IllegalStateException (com.aspose.barcode.internal.ms.System.StringHelper.format("The compression {0} is not supported at the moment.", new Object[]{compression}));
                    }
            }

        }

        return valid;
    }

}
