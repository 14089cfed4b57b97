/*
 * Holds tuning values for barcode region detection (scan window sizes, a similarity coefficient, a
 * region likelihood threshold, a diagonal-search switch and a median filter window size) and
 * carries them between Android components as a Parcelable. An instance comes from one of four
 * quality presets, chosen by an integer through the switch constructor or the static getters, or
 * from a Parcel filled by writeToParcel. The Parcel constructor must read fields in exactly the
 * order writeToParcel writes them, so the two change together. All fields are public and mutable,
 * so callers can adjust a preset after building it.
 */
package com.aspose.barcode.barcoderecognition;

import android.os.Parcel;
import android.os.Parcelable;

import com.aspose.barcode.internal.core.EnumBase;

import java.util.ArrayList;
import java.util.List;

public final class BarcodeSvmDetectorSettings implements android.os.Parcelable {
    /**
     * Returns 0 because the parceled values are floats, a byte, an int and a list, with no file
     * descriptors among them.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The setter stores the caller's list by reference, so later changes the caller makes to that
     * list show up here.
     */
    public List<Integer> scanWindowSizes;

    public List<Integer> getScanWindowSizes() {
        return scanWindowSizes;
    }

    public void setScanWindowSizes(List<Integer> value) {
        this.scanWindowSizes = value;
    }

    public float similarityCoef;

    public float getSimilarityCoef() {
        return similarityCoef;
    }

    public void setSimilarityCoef(float value) {
        this.similarityCoef = value;
    }

    public float regionLikelihoodThresholdPercent;

    public float getRegionLikelihoodThresholdPercent() {
        return regionLikelihoodThresholdPercent;
    }

    public void setRegionLikelihoodThresholdPercent(float value) {
        this.regionLikelihoodThresholdPercent = value;
    }

    public boolean skipDiagonalSearch;

    public boolean getSkipDiagonalSearch() {
        return skipDiagonalSearch;
    }

    public void setSkipDiagonalSearch(boolean value) {
        this.skipDiagonalSearch = value;
    }

    /**
     * No apply method sets this field, so an instance built from a quality keeps Java's default of
     * 0 unless it is set separately.
     */
    public int medianFilterWindowSize;

    public int getMedianFilterWindowSize() {
        return medianFilterWindowSize;
    }

    public void setMedianFilterWindowSize(int value) {
        this.medianFilterWindowSize = value;
    }

    // Quality preset identifiers, registered by name with the enum helper.
    public static final class Quality extends EnumBase {
        /**
         * These values are the case labels of the int constructor, so changing one changes which
         * preset it selects.
         */
        public static final int HIGH_PERFORMANCE = 0;

        public static final int NORMAL_QUALITY = 1;

        public static final int HIGH_QUALITY = 2;

        public static final int MAX_QUALITY = 3;

        static {
            // Registers each constant under a name with EnumBase, with the value cast to long.
            register(new SequentialEnumInfo(Quality.class, Integer.class) {
                {
                    addValue("HighPerformance", (long) HIGH_PERFORMANCE);
                    addValue("NormalQuality", (long) NORMAL_QUALITY);
                    addValue("HighQuality", (long) HIGH_QUALITY);
                    addValue("MaxQuality", (long) MAX_QUALITY);
                }
            });
        }
    }


    /**
     * Reads two floats, a byte for the boolean (any nonzero byte is true), the int, then the list.
     * The field has no initializer, so the list is null here and a new one is made for readList to
     * append into.
     */
    public BarcodeSvmDetectorSettings(Parcel in) {
        this.similarityCoef = in.readFloat();
        this.regionLikelihoodThresholdPercent = in.readFloat();
        this.skipDiagonalSearch = in.readByte() != 0;
        this.medianFilterWindowSize = in.readInt();
        if (this.scanWindowSizes == null) {
            this.scanWindowSizes = new ArrayList<>();
        }
        in.readList(this.scanWindowSizes, List.class.getClassLoader());
    }

    /**
     * Each getter builds a new instance, so changing one result never affects later calls.
     */
    public static BarcodeSvmDetectorSettings getHighPerformance() {
        return new BarcodeSvmDetectorSettings(Quality.HIGH_PERFORMANCE);
    }

    public static BarcodeSvmDetectorSettings getNormalQuality() {
        return new BarcodeSvmDetectorSettings(Quality.NORMAL_QUALITY);
    }


    public static BarcodeSvmDetectorSettings getHighQuality() {
        return new BarcodeSvmDetectorSettings(Quality.HIGH_QUALITY);
    }


    public static BarcodeSvmDetectorSettings getMaxQuality() {
        return new BarcodeSvmDetectorSettings(Quality.MAX_QUALITY);
    }


    /**
     * Any value outside 0..3 takes the default branch. For example, 7 gives normal quality: window
     * 15, coefficient 0.8, threshold 0.3, diagonal search skipped.
     */
    public BarcodeSvmDetectorSettings(final int quality) {
        switch (quality) {
            case Quality.HIGH_PERFORMANCE:
                applyHighPerformance();
                break;
            case Quality.NORMAL_QUALITY:
                applyNormalQuality();
                break;
            case Quality.HIGH_QUALITY:
                applyHighQuality();
                break;
            case Quality.MAX_QUALITY:
                applyMaxQuality();
                break;
            default:
                applyNormalQuality();
        }
    }

    /**
     * A null list is replaced by an empty one before writing, which also changes this object, so
     * the reader always finds a list.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(this.similarityCoef);
        dest.writeFloat(this.regionLikelihoodThresholdPercent);
        dest.writeByte((byte) (this.skipDiagonalSearch ? 1 : 0));
        dest.writeInt(this.medianFilterWindowSize);
        if (this.scanWindowSizes == null) {
            this.scanWindowSizes = new ArrayList<>();
        }
        dest.writeList(this.scanWindowSizes);
    }

    /**
     * Android uses this field to rebuild instances, and it delegates to the Parcel constructor.
     */
    public static final Parcelable.Creator<BarcodeSvmDetectorSettings> CREATOR = new Parcelable.Creator<BarcodeSvmDetectorSettings>() {
        @Override
        public BarcodeSvmDetectorSettings createFromParcel(Parcel source) {
            return new BarcodeSvmDetectorSettings(source);
        }

        @Override
        public BarcodeSvmDetectorSettings[] newArray(int size) {
            return new BarcodeSvmDetectorSettings[size];
        }
    };

    /**
     * Each preset first installs a fresh list, so a list taken earlier from getScanWindowSizes is
     * not altered. This one differs from normal quality only in its higher threshold, 0.5 instead
     * of 0.3.
     */
    public final void applyHighPerformance() {
        this.setScanWindowSizes(new ArrayList<Integer>());
        this.getScanWindowSizes().add(15);
        this.setSimilarityCoef(0.8f);
        this.setRegionLikelihoodThresholdPercent(0.5f);
        this.setSkipDiagonalSearch(true);
    }

    public final void applyNormalQuality() {
        this.setScanWindowSizes(new ArrayList<Integer>());
        this.getScanWindowSizes().add(15);
        this.setSimilarityCoef(0.8f);
        this.setRegionLikelihoodThresholdPercent(0.3f);
        this.setSkipDiagonalSearch(true);
    }

    /**
     * Compared with normal quality, this uses a smaller window of 10 and turns diagonal search on.
     */
    public final void applyHighQuality() {
        this.setScanWindowSizes(new ArrayList<Integer>());
        this.getScanWindowSizes().add(10);
        this.setSimilarityCoef(0.8f);
        this.setRegionLikelihoodThresholdPercent(0.3f);
        this.setSkipDiagonalSearch(false);
    }

    /**
     * This preset has the lowest similarity (0.7) and the lowest threshold (0.1), with window 10
     * and diagonal search on.
     */
    public final void applyMaxQuality() {
        this.setScanWindowSizes(new ArrayList<Integer>());
        this.getScanWindowSizes().add(10);
        this.setSimilarityCoef(0.7f);
        this.setRegionLikelihoodThresholdPercent(0.1f);
        this.setSkipDiagonalSearch(false);
    }

}
