package com.aspose.barcode.internal.headers;

import com.aspose.barcode.internal.util.Cookie;

/**
 * Plain holder for one header: a name, a value and an optional cookie.
 */
public class HeaderEntry {
    public String name;
    public String value;
    public Cookie cookie;
}
