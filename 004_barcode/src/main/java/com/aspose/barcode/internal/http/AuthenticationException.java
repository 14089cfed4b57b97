/*
 * Result object that pairs an authentication scheme name with the exception, cancellation flag and
 * user data held by AsyncResult.
 */
package com.aspose.barcode.internal.http;

import com.aspose.barcode.internal.events.AsyncResult;

public class AuthenticationException extends AsyncResult
{
    public String scheme;

    public AuthenticationException(String scheme, Exception exception, boolean cancelled, Object userData) {
        super(exception, cancelled, userData);
        this.scheme = scheme;
    }

    public String getScheme() {
        return scheme;
    }

}
