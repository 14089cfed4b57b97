package com.aspose.barcode.aztec;

import java.util.ArrayList;

/** List of characters that grows with null characters on demand */

final class TextInput extends ArrayList {


    /**
     * Creates an empty character list.
     */
    TextInput(AztecEncoder enc, int size) {
    	super(128);
    }

    final char charAt(int index) {
    	growTo(index);
        return ((Character) super.get(index)).charValue();
    }

    final void setChar(int index, char c) {
       	growTo(index);
        super.set(index, new Character(c));
    }
    
    private void growTo(int index){
    	if(index >= super.size()){
          	int missing = index - super.size() + 1;
          	for(int i = 0; i < missing; i++)
           		super.add(new Character('\u0000'));
           }
     }
}
