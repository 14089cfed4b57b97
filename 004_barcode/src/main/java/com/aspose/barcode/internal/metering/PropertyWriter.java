package com.aspose.barcode.internal.metering;

import java.util.Map;

/**
 * Writes a client's credentials into a request being built: target is the request URL for a GET
 * (or a copy of the body otherwise), headers the request headers.
 */
public interface PropertyWriter {
    void writeTo(StringBuilder target, Map<String, String> headers);
}
