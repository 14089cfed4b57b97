/*
 * Hashtable that stores int keys and values as boxed Integers.
 */
package com.aspose.barcode.aztec;

import java.util.Hashtable;

final class IntegerMap extends Hashtable
{

    //************   PUBLIC METHODS *******************************

    final int get(int key)
    {
        // For a missing key, o is null and intValue throws NullPointerException.
        final Object o = super.get(new Integer(key));
        return ((Integer)o).intValue();
    }//end: get(key)

    final void put(int key, int value)
    {
        final Integer keyInt = new Integer(key);
        final Integer valueInt = new Integer(value);
        super.put(keyInt, valueInt);
    }//end: put(key,value)

}//end: class
