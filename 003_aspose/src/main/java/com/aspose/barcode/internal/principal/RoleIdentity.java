/*
 * Pairs an identity with its own copy of a list of group names and answers membership by a
 * case-insensitive match of the whole name.
 */
package com.aspose.barcode.internal.principal;

import com.aspose.barcode.internal.core.ArgumentNullException;
import com.aspose.barcode.internal.util.StringUtils;

public class RoleIdentity implements SecurityPrincipal {
    private Identity identity;
    private String[] groups;

    public RoleIdentity(Identity identity, String[] groups) {
        if (identity == null) {
            throw new ArgumentNullException("identity");
        }
        this.identity = identity;
        // The array is copied element by element, so later changes to the caller's array do not
        // alter membership; a null array leaves groups null, and isMemberOf then always returns
        // false.
        if (groups != null) {
            this.groups = new String[groups.length];
            for (int i = 0; i < groups.length; i++) {
                this.groups[i] = groups[i];
            }
        }
    }

    /**
     * Hands out the internal array itself, so changes made through it affect isMemberOf.
     */
    String[] getGroups() {
        return this.groups;
    }

    public Identity getIdentity() {
        return this.identity;
    }

    public boolean isMemberOf(String name) {
        if (this.groups == null) {
            return false;
        }
        // name must not be null once groups is set, since its length is read here; null entries
        // inside groups are skipped below.
        int length = name.length();
        for (String group : this.groups) {
            // case-insensitive comparison of equally long names
            if (group != null && length == group.length() && StringUtils.compare(name, 0, group, 0, length, true) == 0) {
                return true;
            }
        }
        return false;
    }
}
