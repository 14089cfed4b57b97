/*
 * Records what later stages need from an accepted candidate: its center point, module size,
 * confidence, a variant code, and two axis angles kept in centerX and centerY. The position is
 * stored and handed out through copy() rather than by sharing the caller's point.
 */
package com.aspose.barcode.internal.scan;

import com.aspose.barcode.internal.candidates.BarcodeCandidate;
import com.aspose.barcode.internal.core.EnumBase;
import com.aspose.barcode.internal.drawing.PointInt;

public class ResultSnapshot {
    /**
     * Variant codes 0 to 2 are registered with names, and the int field variant holds one of them.
     */
    public static final class CodeVariant extends EnumBase {
        public static final int COMPACT = 0;
        public static final int REGULAR = 1;
        public static final int RUNE = 2;

        static {
            EnumBase.register(new SequentialEnumInfo(CodeVariant.class, Integer.class) {
                {
                    addValue("Compact", 0L);
                    addValue("Regular", 1L);
                    addValue("Rune", 2L);
                }
            });
        }
    }

    public double centerX;
    public double centerY;
    public int variant;
    /**
     * Both constructors replace this initial point through setPosition.
     */
    public PointInt position = new PointInt();
    public float moduleSize;
    public float confidence;

    /**
     * Module size and confidence both come from averageRatio, and the two angle fields stay at 0.0
     * until they are set.
     */
    public ResultSnapshot(BarcodeCandidate candidate, int i) {
        setPosition(candidate.center.copy());
        setModuleSize(candidate.averageRatio);
        setConfidence(candidate.averageRatio);
        setVariant(i);
    }

    /**
     * Copies all six values, taking the position through copy().
     */
    public ResultSnapshot(ResultSnapshot other) {
        setPosition(other.getPosition().copy());
        setModuleSize(other.getModuleSize());
        setConfidence(other.getConfidence());
        setCenterX(other.getCenterX());
        setCenterY(other.getCenterY());
        setVariant(other.getVariant());
    }

    public double getCenterX() {
        return this.centerX;
    }

    public void setCenterX(double d) {
        this.centerX = d;
    }

    public double getCenterY() {
        return this.centerY;
    }

    public void setCenterY(double d) {
        this.centerY = d;
    }

    /**
     * The angles of the symbol's two axes are held in centerX and centerY; the pattern locator
     * reads and sets them under these names.
     */
    public double getFirstAngle() {
        return getCenterX();
    }

    public void setFirstAngle(double d) {
        setCenterX(d);
    }

    public double getSecondAngle() {
        return getCenterY();
    }

    public void setSecondAngle(double d) {
        setCenterY(d);
    }

    /**
     * Returns the same value as getPosition, so the result is also a copy.
     */
    public PointInt getCenter() {
        return getPosition();
    }

    /** The variant, under the name the Aztec grid sampler reads it by. */
    public int getSymbolType() {
        return getVariant();
    }

    public int getVariant() {
        return this.variant;
    }

    /**
     * No range check is made, so any int is stored, not only 0 to 2.
     */
    public void setVariant(int i) {
        this.variant = i;
    }

    public PointInt getPosition() {
        // Hands out copy() of the stored point rather than the field itself.
        return this.position.copy();
    }

    public void setPosition(PointInt position) {
        this.position = position.copy();
    }

    public float getModuleSize() {
        return this.moduleSize;
    }

    public void setModuleSize(float f) {
        this.moduleSize = f;
    }

    public float getConfidence() {
        return this.confidence;
    }

    public void setConfidence(float f) {
        this.confidence = f;
    }
}
