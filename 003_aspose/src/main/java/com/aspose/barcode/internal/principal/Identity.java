package com.aspose.barcode.internal.principal;

/**
 * The identity a principal (RoleIdentity) stands for.
 */
public interface Identity {
}
