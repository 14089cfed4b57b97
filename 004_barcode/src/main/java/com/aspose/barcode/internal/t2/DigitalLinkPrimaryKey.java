package com.aspose.barcode.internal.t2;

/**
 * A GS1 Digital Link primary key: its AI and the key qualifiers that may follow it in the URI
 * path, in the order they must appear there (any of them may be left out).
 */
public final class DigitalLinkPrimaryKey {
    private static final DigitalLinkPrimaryKey[] keys = {
            new DigitalLinkPrimaryKey("00"),
            new DigitalLinkPrimaryKey("01", "22", "10", "21"),
            new DigitalLinkPrimaryKey("253"),
            new DigitalLinkPrimaryKey("255"),
            new DigitalLinkPrimaryKey("401"),
            new DigitalLinkPrimaryKey("402"),
            new DigitalLinkPrimaryKey("414", "254"),
            new DigitalLinkPrimaryKey("415", "8020"),
            new DigitalLinkPrimaryKey("417"),
            new DigitalLinkPrimaryKey("8003"),
            new DigitalLinkPrimaryKey("8004"),
            new DigitalLinkPrimaryKey("8006", "22", "10", "21"),
            new DigitalLinkPrimaryKey("8010", "8011"),
            new DigitalLinkPrimaryKey("8013"),
            new DigitalLinkPrimaryKey("8017", "8019"),
            new DigitalLinkPrimaryKey("8018", "8019")
    };

    public final String applicationIdentifier;
    public final String[] qualifiers;

    private DigitalLinkPrimaryKey(String applicationIdentifier, String... qualifiers) {
        this.applicationIdentifier = applicationIdentifier;
        this.qualifiers = qualifiers;
    }

    /**
     * The primary key with this AI, or null when the AI is no primary key.
     */
    public static DigitalLinkPrimaryKey find(String applicationIdentifier) {
        for (DigitalLinkPrimaryKey key : keys) {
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
