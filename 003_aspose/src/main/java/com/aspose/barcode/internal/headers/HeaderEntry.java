/*
 * Mutable holder for a header's name, value and an HttpCookie.
 */
package com.aspose.barcode.internal.headers;

import java.net.HttpCookie;

public class HeaderEntry {
    public String name;
    public String value;
    public HttpCookie cookie;
}
