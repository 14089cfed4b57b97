/*
 * Contract for one pluggable authentication scheme; AuthenticationRegistry asks the registered
 * modules in order and keeps the first non-null result.
 */
package com.aspose.barcode.internal.http;

public interface AuthenticationModule {

    AuthenticationResult authenticateScheme(String scheme, AuthenticationRequest request, Credentials credentials);

    AuthenticationResult authenticateModuleRequest(AuthenticationRequest request, Credentials credentials);

    String getSchemeName();

    boolean supportsPreAuthentication();

}
