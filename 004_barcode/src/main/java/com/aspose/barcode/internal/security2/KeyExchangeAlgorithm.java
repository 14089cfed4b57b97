/*
 * Defines integer codes for key exchange and signature algorithms, with NONE as zero for no
 * choice, and registers each code with its display name when the class is initialized.
 */
package com.aspose.barcode.internal.security2;

import com.aspose.barcode.internal.core.Barcode;

/**Key exchange algorithms.*/
public final class KeyExchangeAlgorithm extends com.aspose.barcode.internal.core.Barcode
{
  /**Unselected algorithm.*/
  public static final int NONE = 0;
  /**Diffie-Hellman key exchange algorithm.*/
  public static final int DIFFIE_HELLMAN = 43522;
  /**RSA key exchange algorithm.*/
  public static final int RSA_KEY_X = 41984;
  /**RSA signature algorithm.*/
  public static final int RSA_SIGN = 9216;
  
  /**
   * Runs once at class initialization; each add call pairs one name with one constant cast to
   * long, so a new constant needs its own add line.
   */
  static
  {
    register(new Barcode.SequentialEnumInfo(KeyExchangeAlgorithm.class, Integer.class)
    {
      {
        add("None", (long)KeyExchangeAlgorithm.NONE);
        add("DiffieHellman", (long)KeyExchangeAlgorithm.DIFFIE_HELLMAN);
        add("RsaKeyX", (long)KeyExchangeAlgorithm.RSA_KEY_X);
        add("RsaSign", (long)KeyExchangeAlgorithm.RSA_SIGN);
      }
    });
  }
}
