/*
 * Builds one array holding the white, black, extended and additional code tables back to back, in
 * that order, when the class initializes.
 */
package com.aspose.barcode.internal.ccitt;

/**
 Fax code tables.
 */
class FaxCodeTables
{
    static int[] allCodes = concatTables();

    private static int[] concatTables()
    {
        int[] result = new int[
            WhiteCodeTable.codes.length + BlackCodeTable.codes.length + ExtendedCodeTable.codes.length
                + AdditionalCodeTable.codes.length];

        for (int i = 0; i < WhiteCodeTable.codes.length; i++)
        {
            result[i] = WhiteCodeTable.codes[i];
        }

        for (int i = 0; i < BlackCodeTable.codes.length; i++)
        {
            result[i + WhiteCodeTable.codes.length] = BlackCodeTable.codes[i];
        }

        for (int i = 0; i < ExtendedCodeTable.codes.length; i++)
        {
            // Each table starts at the summed lengths of those before it. With 3 white and 2 black
            // codes, black fills indices 3 and 4, and extended starts at 5.
            result[i + WhiteCodeTable.codes.length + BlackCodeTable.codes.length] =
                ExtendedCodeTable.codes[i];
        }

        for (int i = 0; i < AdditionalCodeTable.codes.length; i++)
        {
            result[i + WhiteCodeTable.codes.length + BlackCodeTable.codes.length +
                        ExtendedCodeTable.codes.length] = AdditionalCodeTable.codes[i];
        }

        return result;
    }
}
