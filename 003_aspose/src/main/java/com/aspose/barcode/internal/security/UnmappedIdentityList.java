package com.aspose.barcode.internal.security;

import com.aspose.barcode.internal.principal.IdentityCollection;

/**
 * The identities an IdentityNotMappedException could not translate (principal's
 * IdentityCollection under the name the exception uses).
 */
public class UnmappedIdentityList extends IdentityCollection {
    public UnmappedIdentityList() {
    }
}
