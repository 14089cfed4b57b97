/*
 * Shared settings object whose only override returns the read type 32768, the same key
 * Bookland978Processor stamps on the results it accepts.
 */
package com.aspose.barcoderecognition;

class Bookland978Settings extends Rss14Table
{

    @Override
    long getReadType()
    {
        return 32768L;
    }

    private static Bookland978Settings instance;

    static Bookland978Settings getInstance4()
    {
        return instance != null ? instance : (instance = new
            Bookland978Settings());
    }

    protected Bookland978Settings()
    {

    }
}
