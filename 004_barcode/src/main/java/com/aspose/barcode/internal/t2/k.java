package com.aspose.barcode.internal.t2;

/**
 * A GS1 Digital Link primary key: its AI and the key qualifiers that may follow it in the URI
 * path, in the order they must appear there (any of them may be left out).
 */
public final class k {
    private static final k[] keys = {
            new k("00"),
            new k("01", "22", "10", "21"),
            new k("253"),
            new k("255"),
            new k("401"),
            new k("402"),
            new k("414", "254"),
            new k("415", "8020"),
            new k("417"),
            new k("8003"),
            new k("8004"),
            new k("8006", "22", "10", "21"),
            new k("8010", "8011"),
            new k("8013"),
            new k("8017", "8019"),
            new k("8018", "8019")
    };

    public final String applicationIdentifier;
    public final String[] qualifiers;

    private k(String applicationIdentifier, String... qualifiers) {
        this.applicationIdentifier = applicationIdentifier;
        this.qualifiers = qualifiers;
    }

    /**
     * The primary key with this AI, or null when the AI is no primary key.
     */
    public static k b(String applicationIdentifier) {
        for (k key : keys) {
            if (key.applicationIdentifier.equals(applicationIdentifier)) {
                return key;
            }
        }
        return null;
    }

    /**
     * The position of the AI among this key's qualifiers, or -1 when it is none of them.
     */
    public int indexOfQualifier(String applicationIdentifier) {
        for (int index = 0; index < qualifiers.length; index++) {
            if (qualifiers[index].equals(applicationIdentifier)) {
                return index;
            }
        }
        return -1;
    }
}
