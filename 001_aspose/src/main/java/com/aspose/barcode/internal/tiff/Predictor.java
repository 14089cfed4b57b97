/*
 * Registers the TIFF predictor names None and Horizontal with codes 1 and 2 in EnumRegistry when
 * the class is initialized. The static block first caches the Class objects of this class and
 * Integer in its two fields.
 */
package com.aspose.barcode.internal.tiff;

import com.aspose.barcode.internal.enums.EnumRegistry;

final class Predictor extends EnumRegistry
{
     static Class predictorClass;
    
    static Class integerClass;
             
             private Predictor(){}
static {

Class type1 = predictorClass;                                                     
if (type1==null){
type1 = new Predictor[0].getClass().getComponentType();
predictorClass = type1;
}

Class type2 = integerClass;                                                     
if (type2==null){
type2 = new Integer[0].getClass().getComponentType();
integerClass = type2;
}
	// The inner braces are an instance initializer of the anonymous entry, so both add calls run
	// before register receives it.
	EnumRegistry.register                                                      
(new EnumRegistry.EnumEntry                                                              
(type1, type2)                                                        
{                                                                           
{                                                                       
// configureDirectory falls back to 1 unless the first sample is 8 bits and the predictor is
// already 1 or 2.
add("None", 1L); //$NON-NLS-1$
add("Horizontal", 2L); //$NON-NLS-1$
}                                                                       
}                                                                           
);                                                                          
}
    
}
