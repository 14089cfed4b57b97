/*
 * Holds three constant character tables and five byte mode values; the class has no behaviour.
 */
package com.aspose.barcode.internal.tables2;

import com.aspose.barcode.internal.core.StringHelper;

public class CharTables {
    /**
     * Positions start with three asterisks and a space, so '0' sits at index 4 and 'A' at index
     * 14.
     */
    public static final String upperTable = "*** 0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Joined from 27 one-character strings in ascending character order, from '!' to '_', skipping
     * digits and letters; the backslash entry is a single character.
     */
    public static final String punctTable =
            StringHelper.concat6
            (new String[] {
                     "!"
                    ,"\""
                    ,"#"
                    ,"$"
                    ,"%"
                    ,"&"
                    ,"'"
                    ,"("
                    ,")"
                    ,"*"
                    ,"+"
                    ,","
                    ,"-"
                    ,"."
                    ,"/"
                    ,":"
                    ,";"
                    ,"<"
                    ,"="
                    ,">"
                    ,"?"
                    ,"@"
                    ,"["
                    ,"\\"
                    ,"]"
                    ,"^"
                    ,"_" });
    public static final String lowerTable = "`abcdefghijklmnopqrstuvwxyz{|}~\u007f";
    public static final byte modeUpper = 0;
    public static final byte modeLower = 1;
    public static final byte modePunct = 2;
    public static final byte modeDigit = 30;
    public static final byte modeBinary = 27;

    public CharTables() {
    }
}
