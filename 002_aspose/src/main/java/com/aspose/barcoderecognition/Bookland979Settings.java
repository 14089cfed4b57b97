/*
 * Shared settings object whose only override returns the read type 281474976710656, the key
 * Bookland979Processor stamps on accepted results.
 */
package com.aspose.barcoderecognition;

class Bookland979Settings extends Rss14Table
{

    @Override
    long getReadType()
    {
        return 281474976710656L;
    }


    private static Bookland979Settings instance;


    static Bookland979Settings getInstance5()
    {
        return instance != null ? instance : (instance = new Bookland979Settings());
    }

    protected Bookland979Settings()
    {

    }
}
