package com.aspose.barcode.internal.core;

/// <summary>
/// Represents a version number made of major, minor, build and revision
/// components.
/// </summary>
public final class Version implements ValueSource, Comparable<Version> {
    public int build;

    public int major;

    public int minor;

    public int revision;

    /**
     * A build or revision of -1 means the component is undefined, so this default version prints
     * as "0.0".
     */
    public Version() {
        this.build = -1;
        this.revision = -1;
        this.major = 0;
        this.minor = 0;
    }
    
    /**
     * Initializes a new instance of the Version class using the values of the
     * major and minor parameters.
     * 
     * @param major
     *            The major version number.
     * @param minor
     *            The minor version number.
     */

    public Version(int major, int minor) {
        // Undefined components are set to -1 before validation, so a constructor that omits them
        // leaves them at -1.
        this.build = -1;
        this.revision = -1;
        if (major < 0) {
            throw new ArgumentOutOfRangeException("major");
        }

        if (minor < 0) {
            throw new ArgumentOutOfRangeException("minor");
        }

        this.major = major;
        this.minor = minor;
    }

    /**
     * Initializes a new instance of the Version class using the specified major,
     * minor, and build values.
     * 
     * @param major
     *            The major version number.
     * @param minor
     *            The minor version number.
     * @param build
     *            The build number.
     */
    public Version(int major, int minor, int build) {
        // Revision stays -1 because this constructor does not take one.
        this.build = -1;
        this.revision = -1;
        if (major < 0) {
            throw new ArgumentOutOfRangeException("major");
        }

        if (minor < 0) {
            throw new ArgumentOutOfRangeException("minor");
        }

        if (build < 0) {
            throw new ArgumentOutOfRangeException("build");
        }

        this.major = major;
        this.minor = minor;
        this.build = build;
    }

    /**
     * Initializes a new instance of the Version class with the specified major,
     * minor, build, and revision numbers.
     * 
     * @param major
     *            The major version number.
     * @param minor
     *            The minor version number.
     * @param build
     *            The build number.
     * @param revision
     *            The revision number.
     */
    public Version(int major, int minor, int build, int revision) {
        this.build = -1;
        this.revision = -1;
        if (major < 0) {
            throw new ArgumentOutOfRangeException("major");
        }

        if (minor < 0) {
            throw new ArgumentOutOfRangeException("minor");
        }

        if (build < 0) {
            throw new ArgumentOutOfRangeException("build");
        }

        if (revision < 0) {
            throw new ArgumentOutOfRangeException("revision");
        }

        this.major = major;
        this.minor = minor;
        this.build = build;
        this.revision = revision;
    }

    /**
     * Initializes a new instance of the Version class with the specified string.
     * 
     * @param version
     *            A string that contains the major, minor, build, and revision numbers,
     *            where each number is delimited with a period character (.).
     */
    public Version(String version) {
        // Components that are not parsed stay at -1, which marks them as undefined.
        int num = -1;
        int num1 = -1;
        int num2 = -1;
        int num3 = -1;
        if (version == null) {
            throw new ArgumentNullException("version");
        }

        char[] pointArr = new char[1];
        pointArr[0] = '.';
        String[] strArrs = StringHelper.split(version, pointArr);
        int length = strArrs.length;
        // The string must have 2 to 4 parts. "1.2" is accepted, while "1" and "1.2.3.4.5" throw.
        if (length < 2 || length > 4) {
            throw new ArgumentException(
                    "There must be 2, 3 or 4 components in the version string.");
        }

        // These length checks always pass here, because length is at least 2 after the check
        // above.
        if (length > 0) {
            num = Int32Helper.parse(strArrs[0]);
        }
        if (length > 1) {
            num1 = Int32Helper.parse(strArrs[1]);
        }

        // Major and minor are validated only after both are parsed, so a bad minor part can throw
        // a parse error before a negative major is reported.
        if (num < 0) {
            throw new ArgumentOutOfRangeException("major");
        }

        if (num1 < 0) {
            throw new ArgumentOutOfRangeException("minor");
        }

        if (length > 2) {
            num2 = Int32Helper.parse(strArrs[2]);
            if (num2 < 0) {
                throw new ArgumentOutOfRangeException("build");
            }
        }

        if (length > 3) {
            num3 = Int32Helper.parse(strArrs[3]);
            if (num3 < 0) {
                throw new ArgumentOutOfRangeException("revision");
            }
        }

        this.major = num;
        this.minor = num1;
        this.build = num2;
        this.revision = num3;
    }
    
    /**
     * Returns a copy of this version.
     */
    @Override
    public Object get() {
        // The copy is built through the no-argument constructor and then overwritten, so it gets
        // all four fields, including any -1 values.
        Version version = new Version();
        version.major = this.major;
        version.minor = this.minor;
        version.build = this.build;
        version.revision = this.revision;
        return version;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only an object of exactly this class can be equal.
        if (obj == null || Version.class != obj.getClass()) {
            return false;
        }
        Version other = (Version) obj;
        return this.major == other.major && this.minor == other.minor && this.build == other.build
                && this.revision == other.revision;
    }

    @Override
    public int hashCode() {
        return (major & 0x0F) << 28 | (minor & 0xFF) << 20 | (build & 0xFF) << 12
                | (revision & 0xFFF);
    }

    /**
     * Compares the current Version object to a specified Version object, and returns
     * an indication of their relative values.
     * 
     * @param obj
     *            A Version or null.
     * @return A signed number indicating the relative values of this instance and
     *         value. Less than zero This instance is less than value. Zero This
     *         instance is equal to value. Greater than zero This instance is
     *         greater than value.-or-value is null.
     */
    @Override
    public int compareTo(Version obj) {
        // A non-null version always sorts after null.
        if (obj == null) {
            return 1;
        }

        if (this.major != obj.major) {
            if (this.major > obj.major) {
                return 1;
            }
            return -1;
        }

        if (this.minor != obj.minor) {
            if (this.minor > obj.minor) {
                return 1;
            }
            return -1;
        }

        // An undefined build of -1 sorts before any defined build, so 1.2 is less than 1.2.0.
        if (this.build != obj.build) {
            if (this.build > obj.build) {
                return 1;
            }
            return -1;
        }
        if (this.revision == obj.revision) {
            return 0;
        }
        if (this.revision > obj.revision) {
            return 1;
        }
        return -1;
    }
    
    /**
     * Two nulls are equal. A null and a non-null version are not.
     */
    public static boolean equal(com.aspose.barcode.internal.core.Version v1,
            com.aspose.barcode.internal.core.Version v2) {
            if (ObjectUtil.referenceEquals(v1, null)) {
                return ObjectUtil.referenceEquals(v2, null);
            }
            return v1.equals(v2);
        }

    /**
     * Both operands are swapped, so a null r throws in lessThan, while a null l compares as less
     * than r.
     */
    public static boolean greaterThan(Version l, Version r) {
        return lessThan(r, l);
    }

    public static boolean greaterThanOrEqual(Version l, Version r) {
        return lessThanOrEqual(r, l);
    }

    public static boolean notEqual(Version l, Version r) {
        return !equal(l, r);
    }

    public static boolean lessThan(Version v1, Version v2) {
        // Only v1 is checked for null, because compareTo already treats a null v2 as smaller.
        if (v1 == null) {
            throw new ArgumentNullException("v1");
        }
        return (v1.compareTo(v2) < 0);
    }

    public static boolean lessThanOrEqual(Version v1, Version v2) {
        if (v1 == null) {
            throw new ArgumentNullException("v1");
        }
        return (v1.compareTo(v2) <= 0);
    }

    /**
     * Gets the build number.
     * 
     * @return The build number, or -1 if the build number is undefined.
     */
    public int getBuild() {
        return this.build;
    }

    /**
     * Gets the major version number.
     * 
     * @return The major version number.
     */
    public int getMajor() {
        return this.major;
    }

    /**
     * Gets the high 16 bits of the revision number.
     * 
     * @return A 16-bit signed integer.
     */
    public short getMajorRevision() {
        // The shift is arithmetic, so an undefined revision of -1 gives -1.
        return (short) (this.revision >> 16);
    }

    /**
     * Gets the minor version number.
     * 
     * @return The minor version number.
     */
    public int getMinor() {
        return this.minor;
    }

    /**
     * Gets the low 16 bits of the revision number.
     * 
     * @return A 16-bit signed integer.
     */
    public short getMinorRevision() {
        // The cast to short can make the result negative. For example, a revision of 0xFFFF gives
        // -1.
        return (short) (this.revision & 0xffff);
    }

    /**
     * Gets the revision number.
     * 
     * @return The revision number, or -1 if the revision number is undefined.
     */
    public int getRevision() {
        return this.revision;
    }

    /**
     * The revision under the name OperatingSystem reads: its upper 16 bits carry the service pack.
     */
    public int getServicePackLevel() {
        return getRevision();
    }

    /** Clone: a copy of this version (see get()). */
    public Object copy() {
        return get();
    }

    /**
     * Returns the value of this Version object.
     * 
     * @param fieldCount
     *            The number of fields to include in the returned String value.
     * @return The concatenated version (major.minor.build.revision) components of
     *         this Version object that are concatenated depending on the
     *         fieldCount.
     */
    public String formatComponents(int fieldCount) {
        String str = StringHelper.empty;
        Object[] objArray;
        switch (fieldCount) {
        case 0: {
            str = StringHelper.empty;
            break;
        }
        case 1: {
            str = Integer.toString(this.major);
            break;
        }
        case 2: {
            str = this.major + "." + this.minor;
            break;
        }
        case 3: {
            // Asking for a component that is undefined (-1) throws rather than printing -1.
            if (this.build == -1) {
                throw new ArgumentException();
            }
            objArray = new Object[] { this.major, ".", this.minor, ".", this.build };
            str = StringHelper.concat8(objArray);
            break;
        }
        case 4: {
            if (this.build == -1) {
                throw new ArgumentException();
            }
            if (this.revision == -1) {
                throw new ArgumentException();
            }
            objArray = new Object[] { this.major, ".", this.minor, ".", this.build, ".",
                    this.revision };
            str = StringHelper.concat8(objArray);
            break;
        }
        // Only field counts from 0 to 4 are valid.
        default:
            throw new ArgumentException();
        }
        return str;
    }

    /**
     * Gets the value of the current Version object.
     * 
     * @return The major, minor, build, and revision numbers of the current Version
     *         object delimited by periods; for example, if the Version object's
     *         major, minor, build, and revision numbers are 5, 3, 1, and 0, this
     *         property's value is 5.3.1.0. If the Version object's build or
     *         revision number is not defined, that property and any higher-order
     *         properties are omitted. For example, if the major, minor, and build
     *         numbers are 5, 3, and 1, but the revision number is undefined, this
     *         property's value is 5.3.1.
     */
    @Override
    public String toString() {
        String str = StringHelper.empty;
        // Components are printed up to the first one that is undefined, so build -1 gives
        // "major.minor" whatever the revision holds.
        if (this.build == -1) {
            str = this.formatComponents(2);
        } else if (this.revision == -1) {
            str = this.formatComponents(3);
        } else {
            str = this.formatComponents(4);
        }
        return str;
    }


}
