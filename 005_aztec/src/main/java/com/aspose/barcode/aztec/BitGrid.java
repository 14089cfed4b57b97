/*
 * Stores a fixed count of bits packed 32 to an int: bit i lives in word i >> 5 at bit position i &
 * 31, and get, set and clear all address the words that way.
 */
package com.aspose.barcode.aztec;

//  /**
// A simple, fast array of bits, represented compactly by an array of ints internally. 
// */
final class BitGrid {

    private int[] bits;
    private final int size;
    BitGrid(int size){
        if(size<1)
            throw new IllegalArgumentException("size must be at least 1");
        this.size=size;
        // The word count rounds up. For size 33, 33 >> 5 gives 1 and the remainder adds 1, so two
        // ints are allocated.
        int rm=(size % 32);
        int span = size >> 5;
        if(rm != 0)
            span++;
        bits =new int[span];
    }
    final int size(){return size;}

    final boolean get(int i){
        return ((bits[i >> 5] & (1 << (i & 0x1F))) != 0);
    }

    final boolean isSet(int i){
        return get(i);
    }

    final void set(int i,boolean value){
        if(value){
            bits[i >> 5] |= 1 << (i & 0x1F);
        }
        else{
            bits[i >> 5] &= ~(1 << (i & 0x1F));
        }
    }

    final void clear(boolean value){

        int max = ((size + 32 - 1) / 32);
        for (int i = 0; i < max; i++){
            bits[i] = 0;
        }
    }

}
