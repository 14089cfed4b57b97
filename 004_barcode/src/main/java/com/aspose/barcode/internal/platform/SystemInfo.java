/*
 * Reads a handful of JVM system properties once, when the class is initialized, and derives
 * boolean flags for operating system families and single Windows releases from the OS name. Each
 * lookup goes through property(), which turns a SecurityException into null, so any string
 * constant may be null. The flag helpers test for null first, so without an OS name every family
 * flag is false and IS_OS_OTHER is true. The flags read OS_NAME during static initialization,
 * which runs in textual order, so OS_NAME must stay declared above them.
 */
package com.aspose.barcode.internal.platform;

/**
 * The running system as the JVM reports it (os.name, os.version, os.arch, user.home,
 * line.separator), with one flag per operating system family and Windows release.
 */
public final class SystemInfo {
    public static final String OS_NAME = property("os.name");
    public static final String OS_VERSION = property("os.version");
    public static final String OS_ARCH = property("os.arch");
    public static final String USER_HOME = property("user.home");
    public static final String LINE_SEPARATOR = System.lineSeparator();
    /** The directory files are looked up in when no other is given: the working directory. */
    public static final String DEFAULT_PATH = property("user.dir");

    /**
     * If these flags were moved above OS_NAME, osNameStarts would see null during initialization
     * and every flag would come out false.
     */
    public static final boolean IS_OS_WINDOWS = osNameStarts("Windows");
    public static final boolean IS_OS_WINDOWS_95 = osNameIs("Windows 95");
    public static final boolean IS_OS_WINDOWS_98 = osNameIs("Windows 98");
    public static final boolean IS_OS_WINDOWS_ME = osNameIs("Windows Me");
    public static final boolean IS_OS_WINDOWS_CE = osNameStarts("Windows CE");
    /**
     * Exact equality: a name with extra text after the release leaves this flag false, while
     * IS_OS_WINDOWS is still true.
     */
    public static final boolean IS_OS_WINDOWS_NT = osNameIs("Windows NT");
    public static final boolean IS_OS_WINDOWS_2000 = osNameIs("Windows 2000");
    public static final boolean IS_OS_WINDOWS_XP = osNameIs("Windows XP");
    public static final boolean IS_OS_WINDOWS_2003 = osNameIs("Windows 2003");
    public static final boolean IS_OS_WINDOWS_VISTA = osNameIs("Windows Vista");
    public static final boolean IS_OS_WINDOWS_2008 = osNameIs("Windows Server 2008");
    public static final boolean IS_OS_WINDOWS_7 = osNameIs("Windows 7");
    /**
     * Because osNameIs compares whole names, "Windows Server 2008 R2" sets only this flag and not
     * IS_OS_WINDOWS_2008.
     */
    public static final boolean IS_OS_WINDOWS_2008_R2 = osNameIs("Windows Server 2008 R2");
    public static final boolean IS_OS_WINDOWS_8 = osNameIs("Windows 8");
    public static final boolean IS_OS_WINDOWS_2012 = osNameIs("Windows Server 2012");
    public static final boolean IS_OS_WINDOWS_8_1 = osNameIs("Windows 8.1");
    public static final boolean IS_OS_WINDOWS_10 = osNameIs("Windows 10");
    public static final boolean IS_OS_MAC = osNameStarts("Mac");
    /**
     * Must be declared before IS_OS_UNIX, which reads it; a "Mac OS X" name sets IS_OS_MAC,
     * IS_OS_MAC_OSX and IS_OS_UNIX together.
     */
    public static final boolean IS_OS_MAC_OSX = osNameStarts("Mac OS X");
    /**
     * startsWith is case-sensitive, so both spellings of Linux are tested.
     */
    public static final boolean IS_OS_UNIX = osNameStarts("Linux") || osNameStarts("LINUX") || osNameStarts("AIX")
            || osNameStarts("HP-UX") || osNameStarts("Irix") || osNameStarts("SunOS") || osNameStarts("Solaris")
            || osNameStarts("FreeBSD") || osNameStarts("OpenBSD") || osNameStarts("NetBSD") || IS_OS_MAC_OSX;
    public static final boolean IS_OS_OTHER = !IS_OS_WINDOWS && !IS_OS_MAC && !IS_OS_UNIX;

    private SystemInfo() {
    }

    /** The number of processors the JVM may use. */
    public static int getProcessorCount() {
        // Queried on every call rather than cached like the constants above.
        return Runtime.getRuntime().availableProcessors();
    }

    private static String property(String name) {
        try {
            // Returns null both for an unset property and, through the catch, when the lookup is
            // refused.
            return System.getProperty(name);
        } catch (SecurityException e) {
            return null;
        }
    }

    private static boolean osNameStarts(String prefix) {
        return OS_NAME != null && OS_NAME.startsWith(prefix);
    }

    private static boolean osNameIs(String name) {
        return OS_NAME != null && OS_NAME.equals(name);
    }
}
