/*
 * Holds the patch-code pattern tables and the search settings for patch codes. The no-argument
 * constructor builds a six-pattern table and then one single-pattern builder per segment of that
 * table; it runs for the static instance. The constructor taking RecognitionParams builds no
 * tables and only sets limits by quality. getPatch and getBuilder read from the shared instance,
 * so parameterised objects use its tables.
 */
package com.aspose.barcode.internal.decoding;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.linear.ZebraBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Patch code symbology.
 */
public class PatchCodeSymbology extends BaseReader {
    /**
     * The names for patches.
     */
    static public String[] patchNames = {"Patch I", "Patch II", "Patch III", "Patch IV", "Patch T", "Patch VI"};

    /**
     * Created with the no-argument constructor, so it is the object that holds patchPatterns and
     * patches for every getter.
     */
    public static final PatchCodeSymbology instance = new PatchCodeSymbology();

    /**
     * Gets a patch pattern by its 1-based index.
     * @param index Index of patch pattern.
     * @return Instance of patch symbols.
     */
    public static ZebraBuilder getPatch(int index){
        // The index is 1-based: getPatch(1) returns element 0. An index of 0, or one past the list
        // size, throws IndexOutOfBoundsException from the ArrayList.
        return instance.patches.get(index - 1);
    }

    /**
     * Get patch table.
     * @return Patch table.
     */
    @Override
    public ZebraBuilder getBuilder(){
        return instance.patchPatterns;
    }

    /**
     * Get symbol table.
     * @return Always null.
     */
    @Override
    public ZebraBuilder createBuilder(){
        return null;
    }

    @Override
    public Dictionary<Integer, Integer> getMinRange(){
        return null;
    }


    @Override
    public Dictionary<Integer, Integer> getMaxRange(){
        return null;
    }

    /**
     * One builder per segment of patchPatterns, in segment order. It stays null on objects built
     * with RecognitionParams.
     */
    public List<ZebraBuilder> patches = null;

    /** Table of the six patch patterns. */
    public ZebraBuilder patchPatterns = null;

    /** Segment count a candidate line needs. */
    public BarcodeCandidateFilters.FilterOptions segments = new BarcodeCandidateFilters.FilterOptions();

    /**
     * Initializes a new instance of the PatchCodeSymbology class.
     */
    public PatchCodeSymbology(RecognitionParams recParams){
        super(recParams);

        this.decodeType = DecodeType.PATCH_CODE;
        // Without parameters, the method returns before the quality settings and before enabled is
        // set.
        if (recParams == null) {
            return;
        }

        // default is listed first but still only catches non-LOW values, so HIGH and NORMAL share
        // it. LOW lowers threshold and ratio from 0.85 to 0.78, lowRatio from 1.9 to 1.8, and
        // scaleFactor from 20 to 10.
        switch (recParams.barcodeQuality) {
            default:
                this.segments.minSegments = 10;
                this.lineMin = 5;
                this.threshold = 0.85F;
                this.startRow = 0;
                this.passes = 0;
                this.ratio = 0.85f;
                this.lowRatio = 1.9f;
                this.highRatio = 5.7f;
                this.scaleFactor = 20.0f;
                break;
            case LOW:
                this.segments.minSegments = 10;
                this.lineMin = 5;
                this.threshold = 0.78F;
                this.startRow = 0;
                this.passes = 0;
                this.ratio = 0.78f;
                this.lowRatio = 1.8f;
                this.highRatio = 5.7f;
                this.scaleFactor = 10.0f;
                break;
        }

        this.enabled = true;
    }

    /**
     * Initializes a new instance of the PatchCodeSymbology class.
     */
    public PatchCodeSymbology(){
        this.decodeType = DecodeType.PATCH_CODE;

        this.patchPatterns = new ZebraBuilder();
        // Six seven-element patterns with ids 1 to 6, the same 1-based range that getPatch
        // accepts.
        this.patchPatterns.addPattern(new int[]{3, 1, 3, 1, 1, 1, 1}, 1);
        this.patchPatterns.addPattern(new int[]{3, 1, 1, 1, 1, 1, 3}, 2);
        this.patchPatterns.addPattern(new int[]{3, 1, 1, 1, 3, 1, 1}, 3);
        this.patchPatterns.addPattern(new int[]{1, 1, 3, 1, 3, 1, 1}, 4);
        this.patchPatterns.addPattern(new int[]{1, 1, 3, 1, 1, 1, 3}, 5);
        this.patchPatterns.addPattern(new int[]{1, 1, 1, 1, 3, 1, 3}, 6);

        this.patchPatterns.groupByLength(this.decodeType);

        this.patches = new ArrayList<ZebraBuilder>();
        // Wraps each grouped segment in its own builder and builds its groups, so a single patch
        // can be matched alone through getPatch.
        for (int i = 0; i < this.patchPatterns.segments.size(); i++)
        {
            ZebraBuilder patch = new ZebraBuilder();
            patch.add(this.patchPatterns.segments.get(i));

            patch.buildMatrixGroups(this.decodeType);
            this.patches.add(patch);
        }
    }
}
