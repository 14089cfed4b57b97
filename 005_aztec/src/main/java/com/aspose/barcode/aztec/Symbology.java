/*
 * Maps symbology names to long codes that work as bit flags, and parses a name into its code. Most
 * codes take one bit of their own, but several variants set their base symbology's bit plus one
 * more, so a test such as (code & CODE128) != 0 also holds for EAN128, EAN14 and SSCC18. parse
 * compares the name against each supported name in turn, ignoring case. It returns the matching
 * constant or throws BarCodeException.
 */
package com.aspose.barcode.aztec;

/**
* Identifies the symbology to be recognized.
*/
public class Symbology {

	
	  /**
	   * Each constant from CODABAR to UPCE is a single distinct bit, running from 0x1 up to
	   * 0x2000, so these codes can be combined with | and tested with & without clashing.
	   */
	  public static final long CODABAR      = 0x00000001;
      public static final long CODE11       = 0x00000002;
      public static final long CODE128      = 0x00000004;
      public static final long DATAMATRIX   = 0x00000008;
      public static final long EAN13        = 0x00000010;
      public static final long EAN8         = 0x00000020;
      public static final long INTERLEAVED2OF5 =0x00000040;
      public static final long ITF14        = 0x00000080;
      public static final long PDF417       = 0x00000100;
      public static final long PLANET       = 0x00000200;
      public static final long QR           = 0x00000400;
      public static final long POSTNET      = 0x00000800;
      public static final long UPCA         = 0x00001000;
      public static final long UPCE         = 0x00002000;
      public static final long CODE39STANDARD  = 0x00004000;  
      /**
       * 0xC000 is 0x8000 | 0x4000, so the extended code keeps CODE39STANDARD's bit and masking
       * with CODE39STANDARD matches both Code 39 forms.
       */
      public static final long CODE39EXTENDED   = 0x0000C000;    
      public static final long CODE93STANDARD    = 0x00010000;    
      public static final long CODE93EXTENDED    = 0x00030000;  
      public static final long MSI         = 0x00020000;  
      public static final long STANDARD2OF5    = 0x00040000;    
      /**
       * 0x00080010 is 0x00080000 | EAN13 (0x10), so BOOKLANDEAN also passes an EAN13 bit test.
       */
      public static final long  BOOKLANDEAN   = 0x00080010;    
      /**
       * EAN128, EAN14 and SSCC18 each add one high bit (0x100000, 0x200000, 0x400000) to CODE128's
       * 0x4.
       */
      public static final long EAN128   = 0x00100004;    
      public static final long EAN14   = 0x00200004; 
      public static final long SSCC18    = 0x00400004;   
      public static final long AZTEC             =  0x00800000;            //	Aztec
      /**
       * 0x01000100 is 0x01000000 | PDF417 (0x100), so a PDF417 bit test matches MACROPDF417 too.
       */
      public static final long MACROPDF417    =0x01000100;                    //	MacroPdf417    
      public static final long ONECODE         =0x02000000;                   //	USPS OneCode
      public static final long AustraliaPost=0x08000000;       // Australia Post
      public static final long Matrix2of5   =0x10000000;                      //	Matrix2of5
      public static final long DeutschePostIdentcode  =0x20000000;       // Deutsche Post Identcode 
      public static final long PZN  =0x40000000;                             // PZN 
  
      public static long parse(String symbology)
      {
    	  // -1 marks "no match"; every constant is positive, so code can still be -1 after the
    	  // chain only when no name matched.
    	  long code = -1;
    	  
    	  // equalsIgnoreCase ignores case but not surrounding spaces, so "qr" yields QR (0x400)
    	  // while " QR" matches nothing. A null name throws NullPointerException on this first
    	  // call.
    	  if (symbology.equalsIgnoreCase("AZTEC"))
    	    	code = AZTEC; 
    	  else     if (symbology.equalsIgnoreCase("BOOKLANDEAN"))
  	    	code = BOOKLANDEAN; 
    	  else     if (symbology.equalsIgnoreCase("AustraliaPost"))
  	    	code = AustraliaPost; 
    	  else     if (symbology.equalsIgnoreCase("CODABAR"))
  	    	code = CODABAR; 
   	  else     if (symbology.equalsIgnoreCase("CODE11"))
	    	code = CODE11; 
    	  else     if (symbology.equalsIgnoreCase("CODE128"))
  	    	code = CODE128; 
    	  else     if (symbology.equalsIgnoreCase("CODE39EXTENDED"))
  	    	code = CODE39EXTENDED; 
    	  else     if (symbology.equalsIgnoreCase("CODE39STANDARD"))
 	    	code = CODE39STANDARD; 
    	  else     if (symbology.equalsIgnoreCase("CODE93STANDARD"))
  	    	code = CODE93STANDARD; 
    	  else     if (symbology.equalsIgnoreCase("CODE93EXTENDED"))
    	    	code = CODE93EXTENDED; 
    	  else     if (symbology.equalsIgnoreCase("DATAMATRIX"))
    	    	code = DATAMATRIX; 
    	  else     if (symbology.equalsIgnoreCase("EAN128"))
    	    	code = EAN128; 
    	  else     if (symbology.equalsIgnoreCase("EAN13"))
    	    	code = EAN13;  
    	  else     if (symbology.equalsIgnoreCase("EAN14"))
    	    	code = EAN14;  
    	  else    if (symbology.equalsIgnoreCase("EAN8"))
    	    	code = EAN8;
    	  else     if (symbology.equalsIgnoreCase("INTERLEAVED2OF5"))
    	    	code = INTERLEAVED2OF5; 
    	  else     if (symbology.equalsIgnoreCase("ITF14"))
    	    	code = ITF14;
    	  else     if (symbology.equalsIgnoreCase("MACROPDF417"))
    	    	code = MACROPDF417;
    	  else     if (symbology.equalsIgnoreCase("MSI"))
    	    	code = MSI;
    	  else     if (symbology.equalsIgnoreCase("ONECODE"))
    	    	code = ONECODE;
    	  else     if (symbology.equalsIgnoreCase("PDF417"))
     	    	code = PDF417;
    	  else     if (symbology.equalsIgnoreCase("PLANET"))
    	    	code = PLANET; 
    	  else     if (symbology.equalsIgnoreCase("POSTNET"))
    	    	code = POSTNET; 
    	  else     if (symbology.equalsIgnoreCase("QR"))
			code = QR;
    	  else     if (symbology.equalsIgnoreCase("SSCC18"))
    	    	code = SSCC18;  
    	  else     if (symbology.equalsIgnoreCase("STANDARD2OF5"))
    	    	code = STANDARD2OF5;
    	  else     if (symbology.equalsIgnoreCase("UPCA"))
    	    	code = UPCA;   		    
    	  else    if (symbology.equalsIgnoreCase("UPCE"))
    	    	code = UPCE; 	
    	  else    if (symbology.equalsIgnoreCase("Matrix2of5"))
    	    	code = Matrix2of5; 	
    	  else    if (symbology.equalsIgnoreCase("DeutschePostIdentcode"))
    	    	code = DeutschePostIdentcode; 	
    	  else     if (symbology.equalsIgnoreCase("PZN"))
  	    	code = PZN; 
    	  
    	  // Only an unmatched name leaves code at -1, because each branch assigns a positive
    	  // constant.
    	  if(code==-1)
    	  {
    		  // Callers never receive -1: an unrecognised name always ends here in
    		  // BarCodeException.
    		  throw new BarCodeException("Unvalid symbology name");
    	  }
    		  
    	  return code;
      }

    }
