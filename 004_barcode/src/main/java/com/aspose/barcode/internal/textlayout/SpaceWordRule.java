package com.aspose.barcode.internal.textlayout;

/**
 * Moves the break index back to avoid splitting at a space, based on the characters at i, i-1 and
 * i-2. Characters outside the checked range count as non-space 'm'.
 */
public class SpaceWordRule extends BreakRule {
    @Override
    public int priority(){
        return 1;
    }

    @Override
    public int adjust( String str, int i ){
        char c1 = 'm', c2 = 'm', c3 = 'm';
        // The checks are strict at 0, so index 0 is never read and also counts as non-space.
        if( i < str.length() && i > 0 )
            c1 = str.charAt(i);
        if( i < str.length() - 1 && i - 1 > 0)
            c2 = str.charAt(i - 1);
        if( i < str.length() - 2 && i - 2 > 0)
            c3 = str.charAt(i - 2);
        if(
                (c3 != ' ' && c2 != ' ' && c1 == ' ')
                        || (c3 != ' ' && c2 == ' ' && c1 != ' ')
                        || (c3 == ' ' && c2 != ' ' && c1 == ' ')
        ) {
            i--;
        }
        else if(
                (c3 != ' ' && c2 == ' ' && c1 == ' ')
        ){
            i -= 2;
        }
        else if(
                (c3 == ' ' && c2 != ' ' && c1 != ' ')
                       || (c3 == ' ' && c2 == ' ' && c1 != ' ')
                       || (c3 == ' ' && c2 == ' ' && c1 == ' ')
        ){
            i -= 3;
        }
        return i;
    }
}
