/*
 * Creates one tag kind for the TIFF tag machinery: each create call returns a new RationalArrayTag
 * for the given tag number, its values left null until read or set.
 */
package com.aspose.barcode.internal.tiff;

/**
* Factory for <code>RationalArrayTag</code>
*/
class TagFactory2 implements TagFactoryBase
{
             
               /**                                                                    
               * Creates tag instance                                                 
               * <p/>                                                                 
               * @param tagNumber Tag number                                          
               * @return RationalArrayTag                                             
               */                                                                    
               public TiffDataType create                                   
                (int tagNumber)                                                            
               {                 
               // The tag reports type 5 and length 8; writeContent throws, so its data goes out
               // through writeInline, which writes one default Rational when values are null or
               // empty.
               return new RationalArrayTag(                                   
                (tagNumber));                                                           
               }                                                                    
           
}
