package com.aspose.barcode.internal.security2;

import com.aspose.barcode.internal.core.Barcode;
import com.aspose.barcode.internal.core.Marker;

/** Secure Sockets Layer and Transport Layer Security protocols. */
@Marker
public final class SslProtocol extends com.aspose.barcode.internal.core.Barcode
{
  /** Unselected protocol. */
  public static final int NONE = 0;
  /** Secure Sockets Layer 2. */
  public static final int SSL2 = 12;
  /** Secure Sockets Layer 3. */
  public static final int SSL3 = 48;
  /** Transport Layer Security. */
  public static final int TLS = 192;
  /** Default protocol. */
  public static final int DEFAULT = 240;
  
  static
  {
    // Flag-style registration, because each protocol occupies its own bits (SSL2 12, SSL3 48, TLS
    // 192) and values combine with OR.
    register(new Barcode.FlagEnumInfo(SslProtocol.class, Integer.class)
    {
      {
        add("None", (long)SslProtocol.NONE);
        add("Ssl2", (long)SslProtocol.SSL2);
        add("Ssl3", (long)SslProtocol.SSL3);
        add("Tls", (long)SslProtocol.TLS);
        // DEFAULT is 240, which is SSL3 | TLS (48 | 192); it leaves out SSL2.
        add("Default", (long)SslProtocol.DEFAULT);
      }
    });
  }
}
