package com.aspose.barcode.internal.principal;

/**
 * A principal: an identity and the roles it belongs to.
 */
public interface SecurityPrincipal {
    Identity getIdentity();

    boolean isMemberOf(String role);
}
