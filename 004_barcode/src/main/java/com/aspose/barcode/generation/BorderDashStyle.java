package com.aspose.barcode.generation;

/** 
 Dash style of the border.
*/
public enum BorderDashStyle
{
    /** 
     Solid style.
    */
    SOLID(0),
    /** 
     Dashed style.
    */
    DASH(1),
    /** 
     Dotted style.
    */
    DOT(2),
    /** 
     DashDot style.
    */
    DASH_DOT(3),
    /** 
     DashDotDot style.
    */
    DASH_DOT_DOT(4);

    /**
     * A fresh array is returned on each call, so callers may modify it freely. The order follows
     * the numeric values 0 to 4.
     */
    public static BorderDashStyle[] getAllStyles() {
        return new BorderDashStyle[] {
                SOLID,
                DASH,
                DOT,
                DASH_DOT,
                DASH_DOT_DOT
        };
    }

    /**
     * This numeric code is separate from ordinal(), and the two only coincide because the
     * declarations are in value order.
     */
    public final int value;

    BorderDashStyle(int aValue) {
        this.value = aValue;
    }
    public int getValue() {
        return value;
    }
}
