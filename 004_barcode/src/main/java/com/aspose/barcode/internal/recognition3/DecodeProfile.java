/*
 * Holds decoding parameters, namely bar and space ratios, an inverted flag, a mode and a list of
 * integer codes, that Android can pass between components as a Parcelable. The int constructor
 * fills these fields from one of four quality presets. The Parcel constructor restores them in the
 * same order writeToParcel writes them: barRatio, spaceRatio, inverted as a byte, mode, then
 * codes. The presets never set mode, so it stays 0 unless a setter or a parcel supplies it.
 */
package com.aspose.barcode.internal.recognition3;

import android.os.Parcel;
import android.os.Parcelable;

import com.aspose.barcode.internal.core.EnumBase;

import java.util.ArrayList;
import java.util.List;

public final class DecodeProfile implements Parcelable {

    /**
     * Registers display names for the four preset levels with EnumBase. The int constants are the
     * values the DecodeProfile constructor switches on.
     */
    public static final class QualityLevel extends EnumBase {
        public final static int HIGH_PERFORMANCE = 0;
        public final static int NORMAL_QUALITY = 1;
        public final static int HIGH_QUALITY = 2;
        public final static int MAX_QUALITY = 3;

        static {
            EnumBase.register(new SequentialEnumInfo(QualityLevel.class, Integer.class) {
                {
                    addEntry("HighPerformance", HIGH_PERFORMANCE);
                    addEntry("NormalQuality", NORMAL_QUALITY);
                    addEntry("HighQuality", HIGH_QUALITY);
                    addEntry("MaxQuality", MAX_QUALITY);
                }
            });
        }
    }

    public float barRatio;
    public float spaceRatio;
    public boolean inverted;
    public int mode;

    public List<Integer> codes;

    /**
     * Required by Parcelable so Android can rebuild single profiles and arrays of them from a
     * Parcel.
     */
    public static final Parcelable.Creator<DecodeProfile> CREATOR = new Parcelable.Creator<DecodeProfile>() {
        @Override
        public DecodeProfile createFromParcel(Parcel src) {
            return new DecodeProfile(src);
        }

        @Override
        public DecodeProfile[] newArray(int size) {
            return new DecodeProfile[size];
        }
    };

    /**
     * The reads must stay in writeToParcel's order; reordering either side would misread every
     * later field.
     */
    public DecodeProfile(Parcel src) {
        barRatio = src.readFloat();
        spaceRatio = src.readFloat();
        inverted = src.readByte() != 0;
        mode = src.readInt();

        // codes has no initializer, so it is always null here, and a fresh list receives the
        // parcelled entries.
        if (codes == null) {
            codes = new ArrayList<Integer>();
        }

        src.readList(codes, List.class.getClassLoader());
    }

    public static DecodeProfile createHighPerformance() {
        return new DecodeProfile(QualityLevel.HIGH_PERFORMANCE);
    }

    public static DecodeProfile createNormalQuality() {
        return new DecodeProfile(QualityLevel.NORMAL_QUALITY);
    }

    public static DecodeProfile createHighQuality() {
        return new DecodeProfile(QualityLevel.HIGH_QUALITY);
    }

    public static DecodeProfile createMaxQuality() {
        return new DecodeProfile(QualityLevel.MAX_QUALITY);
    }

    /**
     * Any value other than HIGH_PERFORMANCE, HIGH_QUALITY or MAX_QUALITY, including NORMAL_QUALITY
     * and out-of-range ints, falls back to the normal preset.
     */
    public DecodeProfile(int profileType) {
        switch (profileType) {
            case QualityLevel.HIGH_PERFORMANCE:
                applyHighPerformance();
                break;
            case QualityLevel.MAX_QUALITY:
                applyMaxQuality();
                break;

            case QualityLevel.HIGH_QUALITY:
                applyHighQuality();
                break;

            default:
                applyNormalQuality();
                break;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(barRatio);
        dest.writeFloat(spaceRatio);
        // The boolean travels as one byte, 1 for true, and is read back as true when nonzero.
        dest.writeByte((byte) (inverted ? 1 : 0));
        dest.writeInt(mode);

        // A null list is replaced by an empty one before writing, and this also changes the
        // object's own codes field.
        if (codes == null) {
            codes = new ArrayList<Integer>();
        }

        dest.writeList(codes);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Returns the live list, so a caller that adds to it changes the profile.
     */
    public List<Integer> getCodes() {
        return codes;
    }

    public void setCodes(List<Integer> codes) {
        this.codes = codes;
    }

    public float getBarRatio() {
        return barRatio;
    }

    public void setBarRatio(float barRatio) {
        this.barRatio = barRatio;
    }

    public float getSpaceRatio() {
        return spaceRatio;
    }

    public void setSpaceRatio(float spaceRadio) {
        spaceRatio = spaceRadio;
    }

    public boolean isInverted() {
        return inverted;
    }

    public void setInverted(boolean inverted) {
        this.inverted = inverted;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    /**
     * Each preset installs a new single-entry codes list, so any list handed out earlier by
     * getCodes is detached. High performance differs from normal quality only in spaceRatio, 0.5
     * instead of 0.3.
     */
    public final void applyHighPerformance() {
        setCodes(new ArrayList<Integer>());
        getCodes().add(15);
        setBarRatio(0.8f);
        setSpaceRatio(0.5f);
        setInverted(true);
    }

    public final void applyNormalQuality() {
        setCodes(new ArrayList<Integer>());
        getCodes().add(15);
        setBarRatio(0.8f);
        setSpaceRatio(0.3f);
        setInverted(true);
    }

    /**
     * Keeps the normal ratios but uses code 10 and turns inverted off.
     */
    public final void applyHighQuality() {
        setCodes(new ArrayList<Integer>());
        getCodes().add(10);
        setBarRatio(0.8f);
        setSpaceRatio(0.3f);
        setInverted(false);
    }

    /**
     * Like high quality, but barRatio drops to 0.7 and spaceRatio to 0.1.
     */
    public final void applyMaxQuality() {
        setCodes(new ArrayList<Integer>());
        getCodes().add(10);
        setBarRatio(0.7f);
        setSpaceRatio(0.1f);
        setInverted(false);
    }
}
