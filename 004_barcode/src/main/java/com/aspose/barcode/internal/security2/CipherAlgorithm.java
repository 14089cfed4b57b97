package com.aspose.barcode.internal.security2;

import com.aspose.barcode.internal.core.Barcode;

/**Cipher algorithms.*/
public final class CipherAlgorithm extends com.aspose.barcode.internal.core.Barcode
{
  /**Unselected cipher algorithm.*/
  public static final int NONE = 0;
  /**Null cipher algorithm.*/
  public static final int NULL = 24576;
  /**Advanced Encryption Standard cipher algorithm.*/
  public static final int AES = 26129;
  /**Advanced Encryption Standard supporting 128-bit keys.*/
  public static final int AES128 = 26126;
  /**Advanced Encryption Standard supporting key lengths of 192 bits.*/
  public static final int AES192 = 26127;
  /**Advanced Encryption Standard supporting key lengths of 256 bits.*/
  public static final int AES256 = 26128;
  /**DES encryption algorithm.*/
  public static final int DES = 26113;
  /**RC2 symmetric encryption algorithm.*/
  public static final int RC2 = 26114;
  /**RC4 stream encryption algorithm.*/
  public static final int RC4 = 26625;
  /**Triple DES encryption algorithm.*/
  public static final int TRIPLE_DES = 26115;
  
  /**
   * Registers a name for each constant; keep each string paired with its constant when adding or
   * renaming values.
   */
  static
  {
    register(new Barcode.SequentialEnumInfo(CipherAlgorithm.class, Integer.class)
    {
      {
        add("None", (long)CipherAlgorithm.NONE);
        // Codes are not in listing order, since NULL is 24576 and RC4 is 26625. Compare against
        // the constants and never rely on position.
        add("Null", (long)CipherAlgorithm.NULL);
        add("Aes", (long)CipherAlgorithm.AES);
        add("Aes128", (long)CipherAlgorithm.AES128);
        add("Aes192", (long)CipherAlgorithm.AES192);
        add("Aes256", (long)CipherAlgorithm.AES256);
        add("Des", (long)CipherAlgorithm.DES);
        add("Rc2", (long)CipherAlgorithm.RC2);
        add("Rc4", (long)CipherAlgorithm.RC4);
        add("TripleDes", (long)CipherAlgorithm.TRIPLE_DES);
      }
    });
  }
}
