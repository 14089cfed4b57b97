/*
 * Supplies process and platform facts through static methods: command line, host and user names,
 * OS identity and version, special-folder paths and environment variables. Environment variables
 * come from a dictionary built once by running the platform's set or env command and parsing its
 * output with lowercased names. getVariable, expandVariables, setVariable and the XDG and Windows
 * folder lookups all read or write that shared cache. Special-folder lookups branch on isWindows:
 * Windows answers come from registry queries run through runCommand or from environment variables,
 * and other systems get paths built from the home directory and XDG settings.
 */
package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.collections.ObjectList;
import com.aspose.barcode.internal.filesystem.FileOperations;
import com.aspose.barcode.internal.Exceptions.FileNotFoundException;
import com.aspose.barcode.internal.filesystem.IoException;
import com.aspose.barcode.internal.filesystem.PathHelper;
import com.aspose.barcode.internal.filesystem.StreamReader;
import com.aspose.barcode.internal.platform.SystemInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Iterator;

public class SystemEnvironment {
    public static int currentMode = 0;
    /**
     * Kept apart from the cache behind getEnvironmentMap; in this class only setVariableForTarget
     * writes it, using the name's original case, and getEnvironmentForTarget returns it for target
     * 1.
     */
    public static com.aspose.barcode.internal.collections.Dictionary environmentMap = new com.aspose.barcode.internal.collections.Dictionary();
    public static String lineSeparator = com.aspose.barcode.internal.platform.SystemInfo.LINE_SEPARATOR;
    /**
     * NEW_LINE and NewLine copy lineSeparator's value during class initialization, so assigning
     * lineSeparator later changes getLineSeparator, getStackTraceText and the joining of
     * multi-line environment values, but not these constants.
     */
    public static final String NEW_LINE = lineSeparator;
    public static final String NewLine = NEW_LINE;
    public static boolean isWindows = com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS;
    /**
     * Calls getVariable while the class is still initializing, so the environment command runs at
     * that point. environmentCache is declared further down without an initializer, so the map
     * filled here survives; an explicit initializer on that field would run after this line and
     * reset it.
     */
    public static final boolean hasProgramFilesX86 = getVariable("ProgramFiles(x86)") != null;
    /**
     * False when the sun.arch.data.model property is absent, because "64".equals(null) is false.
     */
    public static final boolean is64Bit = "64".equals(System.getProperty("sun.arch.data.model"));

    public static int ProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static String[] getCommandLineArgsNative() {
        // Returns an empty array when sun.java.command is not set; otherwise the property text is
        // handed to StringHelper.split.
        return System.getProperty("sun.java.command") == null ? new String[0] : StringHelper.split(System.getProperty("sun.java.command"));
    }

    /**
     * Rebuilds a single command-line string from getCommandLineArgsNative: each argument is
     * written followed by one space, and the last space is cut off at the end.
     */
    public static String getCommandLine() {
        com.aspose.barcode.internal.config2.StringBuilder cmdLine = new com.aspose.barcode.internal.config2.StringBuilder();
        String[] args = getCommandLineArgsNative();
        int argCount = args.length;

        for (int argIndex = 0; argIndex < argCount; ++argIndex) {
            String arg = args[argIndex];
            boolean backslash = false;
            String argWrapper = "";

            // arguments containing whitespace are wrapped in quotes
            for (int i = 0; i < arg.length(); ++i) {
                if (argWrapper.length() == 0 && CharHelper.isWhiteSpace(arg.charAt(i))) {
                    argWrapper = "\"";
                } else if (arg.charAt(i) == '"') {
                    backslash = true;
                }
            }

            // Embedded quotes are escaped only when the argument is also being wrapped. For
            // example, a "b" c is written as "a \"b\" c", while x"y has no whitespace and is
            // written unchanged as x"y.
            if (backslash && argWrapper.length() != 0) {
                arg = StringHelper.replace(arg, "\"", "\\\"");
            }

            Object[] formatArgs = new Object[]{argWrapper, arg};
            // argWrapper is either empty or one double quote, and {0} stands on both sides, so an
            // argument comes out either bare or enclosed in a matching pair.
            cmdLine.appendFormat("{0}{1}{0} ", formatArgs);
        }

        // Removes the space after the last argument; with no arguments the builder is empty and
        // nothing is cut.
        if (cmdLine.getLength() > 0) {
            cmdLine.setLength(cmdLine.getLength() - 1);
        }

        return cmdLine.toString();
    }

    public static String getUserName() {
        return System.getProperty("user.name");
    }

    public static void throwNotSupported(String methodName) {
        throw new NotImplementedException();
    }

    public static int getMode() {
        return currentMode;
    }

    public static void setMode(int level) {
        currentMode = level;
    }

    public static boolean throwUnsupported() {
        throw new NotImplementedException();
    }

    public static String getHostName() {
        try {
            // A failed local host lookup is rethrown as SystemException with the original
            // exception as cause; getComputerName inherits this behaviour.
            return InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException ex) {
            throw new SystemException(ex.getMessage(), ex);
        }
    }

    public static String getLineSeparator() {
        return lineSeparator;
    }

    /**
     * Maps the platform flags to an OperatingSystem. The Windows flags are tested in a fixed
     * order, and the first one that is set picks a fixed major and minor version. Other systems,
     * and any Windows whose specific flag is not set, get a version parsed from os.version. If no
     * platform flag matches, an InvalidStateException names the OS name, version and architecture.
     */
    public static OperatingSystem getOperatingSystem() {
        String osName = com.aspose.barcode.internal.platform.SystemInfo.OS_NAME;
        String osVersion = com.aspose.barcode.internal.platform.SystemInfo.OS_VERSION;
        String osArch = com.aspose.barcode.internal.platform.SystemInfo.OS_ARCH;
        if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS) {
            if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS_95) {
                return newOsInfoWithVersion(1, 4, 0, osArch);
            } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS_98) {
                return newOsInfoWithVersion(1, 4, 10, osArch);
            } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS_ME) {
                return newOsInfoWithVersion(1, 4, 90, osArch);
            } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS_CE) {
                return newOsInfoWithVersion(3, 3, 0, osArch);
            } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS_NT) {
                // An os.version of exactly "4.0" yields version 4.0; every other NT version string
                // yields 3.51.
                return osVersion.equals("4.0") ? newOsInfoWithVersion(2, 4, 0, osArch) : newOsInfoWithVersion(2, 3, 51, osArch);
            } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS_XP) {
                return newOsInfoWithVersion(2, 5, 1, osArch);
            } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS_VISTA) {
                return newOsInfoWithVersion(2, 6, 0, osArch);
            } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS_7) {
                return newOsInfoWithVersion(2, 6, 1, osArch);
            } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS_8) {
                return newOsInfoWithVersion(2, 6, 2, osArch);
            } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS_8_1) {
                return newOsInfoWithVersion(2, 6, 3, osArch);
            } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS_2000) {
                return newOsInfoWithVersion(2, 5, 0, osArch);
            } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS_2003) {
                return newOsInfoWithVersion(2, 5, 2, osArch);
            } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS_2008) {
                return newOsInfoWithVersion(2, 6, 0, osArch);
            } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS_2008_R2) {
                return newOsInfoWithVersion(2, 6, 1, osArch);
            } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS_2012) {
                return newOsInfoWithVersion(2, 6, 2, osArch);
            } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_WINDOWS_10) {
                return newOsInfoWithVersion(2, 10, 0, osArch);
            } else {
                Version version = parseVersion(osVersion);
                return newOsInfo(2, version, osArch);
            }
        } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_MAC_OSX) {
            return newOsInfo(6, parseVersion(osVersion), osArch);
        } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_UNIX) {
            return newOsInfo(4, parseVersion(osVersion), osArch);
        } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_MAC) {
            return newOsInfo(7, parseVersion(osVersion), osArch);
        } else if (com.aspose.barcode.internal.platform.SystemInfo.IS_OS_OTHER) {
            return newOsInfo(8, parseVersion(osVersion), osArch);
        } else {
            Object[] formatArgs = new Object[]{osName, osVersion, osArch};
            throw new InvalidStateException(StringHelper.format("Unrecognized OS: {0}, {1}, {2}", formatArgs));
        }
    }

    /**
     * Splits a version string into at most four integer parts. A '.' is appended first so the last
     * part gets closed. Characters before the first digit are dropped, a '.' or '-' ends a
     * non-empty part, and a space stops the scan. For example, "10.15.7" becomes "10.15.7." with
     * parts 10, 15 and 7, giving Version(10,15,7); "v2.1" loses the v and gives Version(2,1).
     */
    public static Version parseVersion(String version) {
        version = version.trim() + '.';
        ObjectList nodes = new ObjectList();
        String buffer = StringHelper.empty;
        char[] chars = version.toCharArray();
        int charCount = chars.length;

        for (int charIndex = 0; charIndex < charCount; ++charIndex) {
            char ch = chars[charIndex];
            // Whatever is still in the buffer when the space is reached is never added. So "10.0.1
            // build" keeps only 10 and 0 and yields Version(10,0).
            if (ch == ' ') {
                break;
            }

            if (ch != '.' && ch != '-' || StringHelper.isNullOrEmpty(buffer)) {
                // Until a first part has been stored, only digits are kept. After that, any
                // character goes into the buffer, including a '.' that follows an empty buffer,
                // and is left for parseLeadingInt to read.
                if (nodes.size() != 0 || Character.isDigit(ch)) {
                    buffer = buffer + String.valueOf(ch);
                }
            } else {
                nodes.add(buffer);
                buffer = StringHelper.empty;
            }
        }

        int[] values = new int[]{0, 0, 0, 0};
        int length;
        // Parts beyond the fourth are ignored.
        if ((length = nodes.size()) > 4) {
            length = 4;
        }

        for (int i = 0; i < length; ++i) {
            values[i] = parseLeadingInt((String) nodes.get(i));
        }

        // A single part takes its minor value 0 from the zero-filled array, and no parts at all
        // gives Version(0,0).
        switch (length) {
            case 1:
            case 2:
                return new Version(values[0], values[1]);
            case 3:
                return new Version(values[0], values[1], values[2]);
            case 4:
                return new Version(values[0], values[1], values[2], values[3]);
            default:
                return new Version(0, 0);
        }
    }

    /**
     * ret[0] starts at 0 and Int32Helper.tryParseDefault writes its result through the one-element
     * array; this returns whatever that slot holds after the call.
     */
    public static int parseLeadingInt(String value) {
        int[] ret = new int[]{0};
        Int32Helper.tryParseDefault(value, ret);
        return ret[0];
    }

    public static OperatingSystem newOsInfo(int osid, Version osversion, String osarch) {
        return new OperatingSystem(osid, osversion, osarch);
    }

    public static OperatingSystem newOsInfoWithVersion(int osid, int major, int minor, String osarch) {
        return newOsInfo(osid, new Version(major, minor), osarch);
    }

    /**
     * Captures the current call stack by creating a SystemException without throwing it. Each
     * frame is then written on its own line, with getLineSeparator() appended after every frame,
     * the last one included.
     */
    public static String getStackTraceText() {
        StringBuilder builder = new StringBuilder();
        StackTraceElement[] stackTrace = (new SystemException()).getStackTrace();
        int length = stackTrace.length;

        for (int i = 0; i < length; ++i) {
            StackTraceElement element = stackTrace[i];
            builder.append(element.toString());
            builder.append(getLineSeparator());
        }

        return builder.toString();
    }

    public static String getSystemDirectory() {
        // 37 is SpecialFolder.system, so on Windows this resolves to SystemRoot joined with
        // System32; on other systems it gives an empty string.
        return getSpecialFolderPath(37);
    }

    public static int getZeroValue() {
        return 0;
    }

    public static String getComputerName() {
        return getHostName();
    }

    public static boolean isEnabled() {
        return false;
    }

    public static String getDefaultPath() {
        return com.aspose.barcode.internal.platform.SystemInfo.DEFAULT_PATH;
    }

    public static Version getUnsupportedInfo() {
        throw new NotImplementedException();
    }

    public static long getZeroLong() {
        return 0L;
    }

    public static void exit(int exitCode) {
        System.exit(exitCode);
    }

    /**
     * Replaces every %key% token with that key's value from the environment cache, trying each key
     * in turn. After each replacement the search restarts from the start of the string. For
     * example, if the cache maps temp to /tmp, "%temp%/x" becomes "/tmp/x"; text without tokens is
     * returned unchanged.
     */
    public static String expandVariables(String name) {
        Iterator iterator = getEnvironmentMap().getKeys().iterator();

        while (iterator.hasNext()) {
            Object key = iterator.next();
            String toExpand = "%" + key + "%";

            for (int start = StringHelper.indexOf(name, toExpand, (short) 3); start != -1; start = StringHelper.indexOf(name, toExpand, (short) 3)) {
                name = StringHelper.remove(name, start, toExpand.length());
                name = StringHelper.insert(name, start, (String) getEnvironmentMap().getItem(key));
            }
        }

        return name;
    }

    public static com.aspose.barcode.internal.collections.Dictionary environmentCache;

    /**
     * Builds the environment cache on first use by running a shell command and parsing its
     * NAME=value lines. Later calls return the same dictionary, so changes made by setVariable
     * stay visible in this process but never reach the real process environment.
     */
    public static com.aspose.barcode.internal.collections.Dictionary getEnvironmentMap() {
        if (environmentCache == null) {
            Runtime r = Runtime.getRuntime();
            String operatingSystem = System.getProperty("os.name").toLowerCase();

            // The cache is assigned before the command runs, so if starting or reading the command
            // throws, later calls return this partly filled dictionary instead of trying again.
            environmentCache = new Dictionary();
            try {
                Process process;
                // The "windows 9" test has to come before the others because those names also
                // contain "windows". The "nt" and "windows" branches run the same command.
                if (operatingSystem.contains("windows 9")) {
                    process = r.exec("command.com /c set");
                } else if (operatingSystem.contains("nt")) {
                    process = r.exec("cmd.exe /c set");
                } else if (operatingSystem.contains("windows")) {
                    process = r.exec("cmd.exe /c set");
                } else {
                    process = r.exec("env");
                }
                BufferedReader br = new BufferedReader(new InputStreamReader(process.getInputStream()));
                try {
                    String variableName = null;
                    String line;

                    while (true) {
                        line = br.readLine();
                        if (line == null) {
                            break;
                        }
                        int idx = line.indexOf('=');
                        // a line without '=' continues the value of the previous variable
                        if (idx < 0) {
                            // Continuation lines that appear before any NAME=value line have no
                            // variable to join and are dropped.
                            if (variableName != null) {
                                String variableValue = (String) environmentCache.getItem(variableName);

                                environmentCache.setItem(variableName, variableValue + SystemEnvironment.getLineSeparator() + line);
                            }
                            continue;
                        }

                        // The name is split off at the first '=' and lowercased, so getVariable
                        // and setVariable lowercase their names too, and a value may itself
                        // contain '='. For example, the line Path=C:\a=b stores the key path with
                        // the value C:\a=b.
                        variableName = line.substring(0, idx).toLowerCase();
                        String vardata = line.substring(idx + 1);
                        environmentCache.setItem(variableName, vardata);
                    }
                } finally {
                    // This runs even when reading fails: the three process streams are closed and
                    // the process is destroyed.
                    br.close();
                    process.getErrorStream().close();
                    process.getOutputStream().close();
                    process.destroy();
                }

            } catch (IOException e) {
                throw new IoException(e.getMessage(), e);
            }
        }
        return environmentCache;
    }

    public static Dictionary getEnvironment() {
        return getEnvironmentMap();
    }

    public static String getSpecialFolderPath(int specialFolder) {
        // Every non-Windows system, macOS included, is answered by getLinuxSpecialFolder.
        return isWindows ? getWindowsSpecialFolder(specialFolder) : getLinuxSpecialFolder(specialFolder);
    }

    /**
     * Resolves one XDG user directory in three steps. A non-empty environment variable wins; next
     * comes a matching line in config_dir/user-dirs.dirs; otherwise home is joined with fallback.
     * For example, XDG_DESKTOP_DIR="$HOME/Work" gives home joined with Work, while a value that
     * starts with / is returned as written.
     */
    public static String getXdgDirectory(String config_dir, String home, String env_var, String fallback) {
        String value = getVariable(env_var);
        if (value != null && !StringHelper.isEqual(value, StringHelper.empty)) {
            return value;
        }

        String home_dir_file = PathHelper.combine(config_dir, "user-dirs.dirs");
        if (!FileOperations.exists(home_dir_file)) {
            return PathHelper.combine(home, fallback);
        }

        try {
            StreamReader sr = new StreamReader(home_dir_file);
            try {
                String line;
                while ((line = sr.readLine()) != null) {
                    line = StringHelper.trim(line);
                    int pos = StringHelper.indexOf(line, '=');
                    // Lines whose '=' is missing (index -1) or sits at index 8 or earlier are
                    // skipped before the name is compared.
                    if (pos <= 8)
                        continue;
                    if (StringHelper.isEqual(StringHelper.substring(line, 0, pos), env_var)) {
                        // Surrounding double quotes are trimmed. A $HOME/ prefix is then stripped,
                        // and any value that does not start with / is joined to home.
                        value = StringHelper.trim(StringHelper.substringFrom(line, pos + 1), new char[]{'\"'});
                        boolean relative = true;
                        if (StringHelper.startsWith(value, "$HOME/")) {
                            value = StringHelper.substringFrom(value, "$HOME/".length());
                        } else if (StringHelper.startsWith(value, "/")) {
                            relative = false;
                        }
                        if (relative) {
                            value = PathHelper.combine(home, value);
                        }
                        return value;
                    }
                }
            } finally {
                sr.dispose();
            }
        } catch (FileNotFoundException e) {
            // fall back to the default folder below
        }
        return PathHelper.combine(home, fallback);
    }

    /**
     * Maps a SpecialFolder value to a path for non-Windows systems, mostly under the user's home.
     * Folders with no counterpart, and any unlisted value, give an empty string. On macOS a few
     * folders use fixed Library or home subfolders instead of XDG settings.
     */
    public static String getLinuxSpecialFolder(int specialFolder) {
        String home_dir = SystemInfo.USER_HOME;
        String config_dir = PathHelper.combine(home_dir, ".config");
        String data_dir = PathHelper.combine(PathHelper.combine(home_dir, ".local"), "share");
        boolean is_osx = SystemInfo.IS_OS_MAC || SystemInfo.IS_OS_MAC_OSX;

        switch (specialFolder) {
            // SpecialFolder.personal has the same value 5, so it lands here too; Java does not
            // allow a second case label with that value.
            case SpecialFolder.myDocuments:
                return home_dir;
            case SpecialFolder.desktop:
            case SpecialFolder.desktopDirectory:
                return getXdgDirectory(config_dir, home_dir, "XDG_DESKTOP_DIR", "Desktop");
            case SpecialFolder.applicationData:
                return config_dir;
            case SpecialFolder.localApplicationData:
                return data_dir;
            case SpecialFolder.internetCache:
                return is_osx ? PathHelper.combine(PathHelper.combine(home_dir, "Library"), "Caches") : StringHelper.empty;
            case SpecialFolder.programFiles:
                return is_osx ? "/Applications" : StringHelper.empty;
            case SpecialFolder.myPictures:
                return is_osx ? PathHelper.combine(home_dir, "Pictures") : getXdgDirectory(config_dir, home_dir, "XDG_PICTURES_DIR", "Pictures");
            case SpecialFolder.myMusic:
                return is_osx ? PathHelper.combine(home_dir, "Music") : getXdgDirectory(config_dir, home_dir, "XDG_MUSIC_DIR", "Music");
            case SpecialFolder.templates:
                return getXdgDirectory(config_dir, home_dir, "XDG_TEMPLATES_DIR", "Templates");
            case SpecialFolder.favorites:
                return is_osx ? PathHelper.combine(PathHelper.combine(home_dir, "Library"), "Favorites") : StringHelper.empty;
            case SpecialFolder.system:
            case SpecialFolder.startMenu:
            case SpecialFolder.startup:
            case SpecialFolder.sendTo:
            case SpecialFolder.programs:
            case SpecialFolder.recent:
            case SpecialFolder.cookies:
            case SpecialFolder.history:
                return StringHelper.empty;
            case SpecialFolder.commonApplicationData:
                // Along with /Applications on macOS, this is one of the fixed absolute paths, and
                // it is returned on macOS as well.
                return "/usr/share";
            case SpecialFolder.myComputer:
            case SpecialFolder.commonProgramFiles:
                return StringHelper.empty;
            default:
                return "";
        }
    }

    /**
     * Runs a command and returns the last field of its output. The text is split on runs of two or
     * more whitespace characters, then the last piece is split on tabs and its last part is
     * returned. For example, reg query output ending in "AppData    REG_SZ    C:\Data\Roaming"
     * plus blank lines yields C:\Data\Roaming, because String.split drops trailing empty pieces.
     */
    public static String runCommand(String cmd) {
        try {
            Process p = Runtime.getRuntime().exec(cmd);
            p.waitFor();

            InputStream in = p.getInputStream();
            // Reads only what is already buffered after the process exits; output larger than the
            // pipe buffer can block waitFor.
            byte[] b = new byte[in.available()];
            in.read(b);
            in.close();
            String[] fields = new String(b).split("\\s\\s+");
            if (fields.length == 0) {
                return "";
            }

            fields = fields[fields.length - 1].split("\\t");
            if (fields.length == 0) {
                return "";
            }

            return fields[fields.length - 1];
        } catch (Exception e) {
            // Any failure returns an empty string, the same as when no value is found.
            return "";
        }
    }

    /**
     * Answers most folders by running reg query against the Explorer Shell Folders key and taking
     * the last field of the output through runCommand. The system and program-files folders come
     * from environment variables instead. Folders without a branch give an empty string.
     */
    public static String getWindowsSpecialFolder(int specialFolder) {
        switch (specialFolder) {
            case SpecialFolder.system:
                // getVariable lowercases the name, so this reads the systemroot entry of the
                // environment cache.
                return PathHelper.combine(getVariable("SystemRoot"), "System32");
            case SpecialFolder.applicationData:
                return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v AppData");
            case SpecialFolder.localApplicationData:
                return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Local AppData\"");
            case SpecialFolder.programFiles:
                return getVariable("ProgramFiles");
            case SpecialFolder.commonProgramFiles:
                return getVariable("CommonProgramFiles");
            case SpecialFolder.startMenu:
                return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Start Menu\"");
            case SpecialFolder.startup:
                return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Startup");
            case SpecialFolder.desktopDirectory:
            case SpecialFolder.desktop:
                return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Desktop");
            case SpecialFolder.myDocuments:
                return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Personal");
            case SpecialFolder.favorites:
                return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Favorites");
            case SpecialFolder.programs:
                return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Programs");
            case SpecialFolder.sendTo:
                return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v SendTo");
            case SpecialFolder.recent:
                return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Recent");
            case SpecialFolder.commonApplicationData:
                // commonApplicationData reads the machine-wide shared data folder.
                return runCommand("reg query \"HKLM\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"Common AppData\"");
            case SpecialFolder.internetCache:
                return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Cache");
            case SpecialFolder.cookies:
                return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Cookies");
            case SpecialFolder.history:
                return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v History");
            case SpecialFolder.myPictures:
                return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Pictures\"");
            case SpecialFolder.myMusic:
                return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v \"My Music\"");
            case SpecialFolder.templates:
                return runCommand("reg query \"HKCU\\Software\\Microsoft\\Windows\\CurrentVersion\\Explorer\\Shell Folders\" /v Templates");
            case SpecialFolder.myVideos:
            case SpecialFolder.myComputer:
                return "";
            default:
                return "";
        }
    }


    /**
     * Returns one string per filesystem root reported by File.listRoots, for example C:\ on
     * Windows or / on Unix-like systems.
     */
    public static String[] getRootDirectories() {
        File[] pathnames = File.listRoots();

        String[] ret = new String[pathnames.length];

        for (int i = 0; i < pathnames.length; i++) {
            ret[i] = pathnames[i].toString();
        }
        return ret;
    }

    /**
     * Looks up the lowercased name in the environment cache, so the case of the caller's name does
     * not matter. hasProgramFilesX86 compares this result with null to detect a missing name.
     */
    public static String getVariable(String variable) {
        return (String) getEnvironmentMap().get(variable.toLowerCase());
    }


    /**
     * Targets 0 and 2 read the shared cache, target 1 always gives null, and any other value
     * throws ArgumentException.
     */
    public static String getVariableForTarget(String name, int target) {
        switch (target) {
            case 0:
            case 2:
                return getVariable(name);
            case 1:
                return null;
            default:
                throw new ArgumentException("target");
        }
    }

    /**
     * Target 1 returns environmentMap rather than the cache; in this class that map is filled only
     * by setVariableForTarget.
     */
    public static Dictionary getEnvironmentForTarget(int target) {
        switch (target) {
            case 0:
            case 2:
                return getEnvironment();
            case 1:
                return environmentMap;
            default:
                throw new ArgumentException("target");
        }
    }

    /**
     * The checks run in this order: null name, null value, empty name, a name containing '=', and
     * a first character of U+0000. The name is then lowercased and stored in the cache only, so
     * the real process environment does not change.
     */
    public static void setVariable(String variable, String value) {
        if (variable == null) {
            throw new ArgumentNullException("variable");
        } else if (value == null) {
            throw new ArgumentNullException("value");
        } else if (StringHelper.isEqual(variable, StringHelper.empty)) {
            throw new ArgumentException("String cannot be of zero length.", "variable");
        } else if (StringHelper.indexOf(variable, '=') != -1) {
            throw new ArgumentException("Environment variable name cannot contain an equal character.", "variable");
        } else if (variable.charAt(0) == 0) {
            throw new ArgumentException("The first char in the string is the null character.", "variable");
        } else {
            variable = variable.toLowerCase();
            if (getEnvironmentMap().containsKey(variable)) {
                getEnvironmentMap().setItem(variable, value);
            } else {
                getEnvironmentMap().addItem(variable, value);
            }
        }
    }

    /**
     * Validates like setVariable, but reports every failure under the parameter name variable.
     * Target 0 or 2 also writes the cache through setVariable, and target 1 skips that step. Any
     * other target throws before environmentMap is touched; every accepted call then records the
     * name, in its original case, in environmentMap.
     */
    public static void setVariableForTarget(String name, String value, int target) {
        if (name == null) {
            throw new ArgumentNullException("variable");
        } else if (value == null) {
            throw new ArgumentNullException("value");
        } else if (StringHelper.isEqual(name, StringHelper.empty)) {
            throw new ArgumentException("String cannot be of zero length.", "variable");
        } else if (StringHelper.indexOf(name, '=') != -1) {
            throw new ArgumentException("Environment variable name cannot contain an equal character.", "variable");
        } else if (name.charAt(0) == 0) {
            throw new ArgumentException("The first char in the string is the null character.", "variable");
        } else {
            switch (target) {
                case 1:
                    break;
                case 0:
                case 2:
                    setVariable(name, value);
                    break;
                default:
                    throw new ArgumentException("target");
            }

            if (environmentMap.contains(name)) {
                environmentMap.setItem(name, value);
            } else {
                environmentMap.addItem(name, value);
            }

        }
    }

    public static void runFinalizers(String name) {
        System.runFinalization();
    }

    /**
     * Integer codes for special folders, passed to getSpecialFolderPath and its two platform
     * branches. The static block registers the same name and value pairs with EnumBase, so
     * changing a value here means changing it there as well.
     */
    public static final class SpecialFolder extends EnumBase {
        public static final int applicationData = 26;
        public static final int commonApplicationData = 35;
        public static final int localApplicationData = 28;
        public static final int cookies = 33;
        public static final int desktop = 0;
        public static final int favorites = 6;
        public static final int history = 34;
        public static final int internetCache = 32;
        public static final int programs = 2;
        public static final int myComputer = 17;
        public static final int myMusic = 13;
        public static final int myPictures = 39;
        public static final int myVideos = 14;
        public static final int recent = 8;
        public static final int sendTo = 9;
        public static final int startMenu = 11;
        public static final int startup = 7;
        public static final int system = 37;
        public static final int templates = 21;
        public static final int desktopDirectory = 16;
        /**
         * personal and myDocuments share the value 5 and are registered as two names for that
         * single value.
         */
        public static final int personal = 5;
        public static final int myDocuments = 5;
        public static final int programFiles = 38;
        public static final int commonProgramFiles = 43;

        static {
            EnumBase.register(new EnumBase.SequentialEnumInfo(SpecialFolder.class, Integer.class) {
                {
                    addConstant("ApplicationData", 26L);
                    addConstant("CommonApplicationData", 35L);
                    addConstant("LocalApplicationData", 28L);
                    addConstant("Cookies", 33L);
                    addConstant("Desktop", 0L);
                    addConstant("Favorites", 6L);
                    addConstant("History", 34L);
                    addConstant("InternetCache", 32L);
                    addConstant("Programs", 2L);
                    addConstant("MyComputer", 17L);
                    addConstant("MyMusic", 13L);
                    addConstant("MyPictures", 39L);
                    addConstant("MyVideos", 14L);
                    addConstant("Recent", 8L);
                    addConstant("SendTo", 9L);
                    addConstant("StartMenu", 11L);
                    addConstant("Startup", 7L);
                    addConstant("System", 37L);
                    addConstant("Templates", 21L);
                    addConstant("DesktopDirectory", 16L);
                    addConstant("Personal", 5L);
                    addConstant("MyDocuments", 5L);
                    addConstant("ProgramFiles", 38L);
                    addConstant("CommonProgramFiles", 43L);
                }
            });
        }
    }
}
