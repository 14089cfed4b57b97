/*
 * Maps symbology names to numeric codes and back using two parallel arrays, where the name at
 * index i pairs with the code at the same index. Both lookups scan the arrays linearly and throw
 * BarCodeException when nothing matches.
 */
package com.aspose.barcode.aztec;

public final  class BarCodeProviders{

    private static final String[] symbologyNames = new String[]{"CODABAR", "CODE11", "CODE128", "DATAMATRIX", "EAN13", "EAN8", "INTERLEAVED2OF5", "ITF14", 
		"PDF417", "PLANET", "QR", "POSTNET","UPCA","UPCE","CODE39STANDARD", "CODE39EXTENDED", "CODE93STANDARD", 
        "CODE93EXTENDED", "MSI", "STANDARD2OF5", "BOOKLANDEAN", "EAN128", "EAN14", "SSCC18", "AZTEC", "MACROPDF417", 
        "ONECODE", "AustraliaPost", "Matrix2of5", "DeutschePostIdentcode", "PZN"};

    private static final  long[] symbologyCodes = new long[]{
		1L, 2L, 4L, 8L, 16L, 32L, 64L, 128L, 256L, 512L, 1024L, 2048L, 4096L, 8192L,
		16384L, 49152L, 65536L, 196608L, 131072L, 262144L, 524304L, 1048580L, 2097156L, 4194308L, 8388608L,
		16777472L, 33554432L, 134217728L, 268435456L, 536870912L, 1073741824L};

   	/**
	* By given name returns barcode symbology code.
	*
	* @param name Symbology name.
	* @return Symbology code.
	*/
    public static final long getBarCodeSymbology(String name)
    {
        int index = -1;

        for (int i = 0; i < symbologyNames.length; i++)
        {
            // The comparison ignores case, and a null name is turned into the string "null", which
            // matches no entry, so the method throws BarCodeException rather than
            // NullPointerException. For example, "Aztec" matches index 24 and yields 8388608.
            if (symbologyNames[i].toLowerCase().equals((""+name).toLowerCase()))
            {
                index = i;
                break;
            }
        }

        if (index == -1)
        {
            throw new BarCodeException("Unknow Symbology name '" + name + "'.");
        }

        return symbologyCodes[index];
    }

    /**
	* By given symbology code returns symbology name.
	*
	* @param code Symbology code.
	* @return Symbology name.
	*/
    public static final String getBarCodeSymbologyName(long code){
        int index = -1;

        for (int i = 0; i < symbologyCodes.length; i++)
        {
            if (symbologyCodes[i] == code)
            {
                index = i;
                break;
            }
        }

        if (index == -1)
        {
            throw new BarCodeException("Unknow Symbology '" + code + "'.");
        }

        // Returns the array's own spelling, so a name set in any case comes back as stored; for
        // example, 8388608 gives "AZTEC".
        return symbologyNames[index];
    }


}
