/*
 * Wraps an account name, optionally qualified as "domain\name", as an IdentityReference. Equality,
 * hashing and toString all work on that one string. convertTo returns the object itself for the
 * NtAccount type, and for SecurityIdentifier it looks the name up through AccountInfo and builds
 * an identifier from the SID found there.
 */
package com.aspose.barcode.internal.principal;

import com.aspose.barcode.internal.core.ArgumentException;
import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.Exceptions.IdentityNotMappedException;
import com.aspose.barcode.internal.runtime.Iterators;
import com.aspose.barcode.internal.util.StringUtils;
import com.aspose.barcode.internal.system.TypeInfo;

public final class NtAccount extends IdentityReference {
    /**
     * Full name, never null or empty once a constructor returns.
     */
    private String accountName;

    public NtAccount(String name) {
        if (name == null) {
            throw new ArgumentNullException("name");
        }
        if (name.length() == 0) {
            throw new ArgumentException("Empty", "name");
        }
        this.accountName = name;
    }

    public NtAccount(String domain, String accountName) {
        if (accountName == null) {
            throw new ArgumentNullException("accountName");
        }
        if (accountName.length() == 0) {
            throw new ArgumentException("Empty", "accountName");
        }
        if (domain == null) {
            this.accountName = accountName;
        } else {
            this.accountName = StringUtils.concat(new String[]{domain, "\\", accountName});
        }
    }

    @Override
    public String getAccountName() {
        return this.accountName;
    }

    @Override
    public boolean equals(Object obj) {
        NtAccount ntAccount = Iterators.castOrNull(obj, NtAccount.class);
        if (ntAccount == null) {
            return false;
        }
        return StringUtils.areEqual(ntAccount.getAccountName(), getAccountName());
    }

    @Override
    public int hashCode() {
        // Hashes the same name string that equals compares.
        return getAccountName().hashCode();
    }

    @Override
    public boolean canConvertTo(TypeInfo targetType) {
        // Target types are compared by reference against the TypeInfo objects from
        // Iterators.typeOf; only these two types are accepted.
        if (targetType == Iterators.typeOf(NtAccount.class)) {
            return true;
        }
        if (targetType == Iterators.typeOf(SecurityIdentifier.class)) {
            return true;
        }
        return false;
    }

    @Override
    public String toString() {
        return getAccountName();
    }

    @Override
    public IdentityReference convertTo(TypeInfo targetType) {
        if (targetType == Iterators.typeOf(NtAccount.class)) {
            return this;
        }
        if (targetType == Iterators.typeOf(SecurityIdentifier.class)) {
            // The lookup uses the full name; a missing entry or an entry without a SID ends in
            // IdentityNotMappedException, while any type other than the two accepted ones ends in
            // ArgumentException below.
            AccountInfo info = AccountInfo.findByName(getAccountName());
            if (info != null && info.getSid() != null) {
                return new SecurityIdentifier(info.getSid());
            }
            throw new IdentityNotMappedException("Cannot map account name: " + getAccountName());
        }
        throw new ArgumentException("Unknown type", "targetType");
    }

    public static boolean areEqual(NtAccount left, NtAccount right) {
        // Null-tolerant comparison: two nulls are equal, exactly one null is not, otherwise the
        // names decide.
        if (left == null) {
            return right == null;
        }
        if (right == null) {
            return false;
        }
        return StringUtils.areEqual(left.getAccountName(), right.getAccountName());
    }

    public static boolean areNotEqual(NtAccount left, NtAccount right) {
        // Gives the exact negation of areEqual in every case, including the null cases.
        if (left == null) {
            return right != null;
        }
        if (right == null) {
            return true;
        }
        return !StringUtils.areEqual(left.getAccountName(), right.getAccountName());
    }
}
