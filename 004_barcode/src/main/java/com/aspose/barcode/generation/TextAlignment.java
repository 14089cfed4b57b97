package com.aspose.barcode.generation;

/**
 * Specifies the alignment of the code text in a stringFormat object
 */
public enum TextAlignment{
    /**
     * Aligns text near the layout position.
     *In a left-to-right layout, the near position is left.
     */
    LEFT(0),
    /**
     * Aligns text in the center of the layout rectangle.
     */
    CENTER(1),
    /**
     * Aligns text far from the layout position.
     * In a left-to-right layout, the far position is right.
     */
    RIGHT(2);

    /**
     * Values 0, 1 and 2 match NEAR, CENTER and FAR in StringAlignment.
     */
    public final int value;
//declare a constructor to assign values to each enum value
    private TextAlignment(int value){
        this.value = value;
    }

    public int getValue(){
        return value;
    }

    /**
     * Returns a new array on each call, in value order.
     */
    public static TextAlignment[] allAlignments(){
        return new TextAlignment[]{LEFT, CENTER, RIGHT};
    }
}
