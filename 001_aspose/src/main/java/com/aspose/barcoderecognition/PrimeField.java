package com.aspose.barcoderecognition;

import com.aspose.barcode.internal.reedsolomon.GaloisField;

class PrimeField extends GaloisField
{
    /**
     Initializes a new instance of the PrimeField class.
     
     @param size Determines the size of the range.
     @param generator Alpha, the generator of the Galois Field.
     */
    PrimeField(int size, int generator)
    {
        super.setSize(size);

        setLogTable(new int[size]);
        setExpTable(new int[size]);

        // expTable[i] = generator^i mod size. Example, size 7 and generator 3: 1, 3, 2, 6, 4, 5,
        // 1.
        int x = 1;
        for (int i = 0; i < getSize(); i++)
        {
            getExpTable()[i] = x; // put x into exponent form
            // x stays below size, so size times generator must fit in an int.
            x *= generator; // find the next element
            x %= size;
        }

        // Stops at size - 1, where expTable wraps back to 1 and would overwrite log 1; logTable[0]
        // is never set.
        for (int i = 0; i < size - 1; i++)
        {
            getLogTable()[getExpTable()[i]] = i; // logarithm in table form
        }
    }

    /**
     Adds two elements of the Galois Field.
     
     @param a Addend 1
     @param b Addend 2
     @return Sum
     */
    public int add(int a, int b)
    {
        return (a + b) % getSize();
    }

    /**
     Subtracts two elements of the Galois Field.
     
     @param a Minuend
     @param b Subtrahend
     @return Difference
     */
    public int subtract(int a, int b)
    {
        // Adding size keeps the result non-negative for a and b in [0, size). Size 7: 2 - 5 gives
        // 4.
        return (getSize() + a - b) % getSize();
    }
}
