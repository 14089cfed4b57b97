/*
 * Builds exponent and logarithm tables for a prime field and supplies addition and subtraction
 * modulo its size. The GF(929) and GF(113) instances are created on first request and then reused.
 */
package com.aspose.barcode.internal.galois;


public class GaloisField extends com.aspose.barcode.internal.reedsolomon.GaloisField {
    // Arithmetic over a prime Galois field, with tables built from powers of a generator.

	public static GaloisField field929;
	public static GaloisField field113;

    public static com.aspose.barcode.internal.reedsolomon.GaloisField getField929(){
        if(field929 == null){
			field929 = new GaloisField(929, 3,1);
		}
		return field929;
	}


	public static com.aspose.barcode.internal.reedsolomon.GaloisField getField113(){
		if(field113 == null){
			field113 = new GaloisField(113, 3,1);
		}
		return field113;
	}


	/**
	 * Fills expTable with successive powers of size modulo primitive, so 929 and 3 give 1, 3, 9,
	 * 27, and then inverts them into logTable; logTable[0] is set to primitive - 1 because zero
	 * has no logarithm.
	 */
	public GaloisField(int primitive, int size) {
    	this.setSize(primitive);
		this.setExpTable(new int[primitive]);
		this.setLogTable(new int[primitive]);
		
    	int x = 1;
		for (int i = 0; i < this.getSize(); i++) {
			this.getExpTable()[i] = x;
			x = (x * size) % primitive;
		}
        this.getLogTable()[0] = primitive - 1;
		for (int i = 0; i < primitive - 1; i++) {            
            this.getLogTable()[this.getExpTable()[i]] = i;
		}
    }

    public GaloisField(int primitive, int size, int b) {
		this(primitive, size);
		this.setGeneratorBase(b);
	}

	@Override
	public int add(int a, int b) {
		return (a + b) % this.getSize();	// will be the same for GF(929) and GF(113)
	}
	
	@Override
	public int subtract(int a, int b) {
		// Adding the size first keeps in-range inputs non-negative: 2 - 5 in GF(929) gives 926.
		return (this.getSize() + a - b) % this.getSize();
	}
}
