/*
 * For strings longer than 3 characters, moves a break at the last index back by one. For "abcd", 3
 * becomes 2.
 */
package com.aspose.barcode.internal.textlayout;

public class TrailingCharRule extends BreakRule {
    @Override
    public int priority(){
        return 0;
    }

    @Override
    public int adjust( String str, int i ){
        if( str.length() > 3 ){
            if( str.length() - 1 == i ){
                i--;
            }
        }
        return i;
    }
}
