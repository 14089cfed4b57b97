package com.aspose.barcode.internal.metering;

import java.util.Map;

/**
 * The billing client's id and secret, written into each request that HttpClient sends.
 */
public class ApiConfig implements PropertyWriter {
    private final String clientId;
    private final String clientSecret;

    public ApiConfig(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    /**
     * Adds the id and secret to the target as query parameters and to the headers.
     */
    public void writeTo(StringBuilder target, Map<String, String> headers) {
        target.append(target.indexOf("?") < 0 ? '?' : '&').append("client_id=").append(clientId)
                .append("&client_secret=").append(clientSecret);
        headers.put("client_id", clientId);
        headers.put("client_secret", clientSecret);
    }
}
