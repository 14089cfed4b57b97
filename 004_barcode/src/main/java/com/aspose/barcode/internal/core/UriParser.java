package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.collections.Dictionary;
import com.aspose.barcode.internal.globalization.CultureInfo;
import com.aspose.barcode.internal.regex.Group;
import com.aspose.barcode.internal.regex.Regex;
import com.aspose.barcode.internal.regex.RegexMatch;

/**
 * Defines the base functionality of a custom URI parser.
 * 
 */
public class UriParser {
    /**
     * Synchronization object.
     */
    public static final Object syncLock = new Object();

    /**
     * The dictionary with parsers.
     */
    public static Dictionary schemeTable;

    /**
     * The scheme name.
     */
    public String schemeName;

    /**
     * The default port.
     */
    public int defaultPort;

    public String getSchemeName() {
        return schemeName;
    }

    public void setSchemeName(String value) {
        schemeName = value;
    }

    public int getDefaultPort() {
        return defaultPort;
    }

    public void setDefaultPort(int value) {
        defaultPort = value;
    }

    /**
     * The uri parsing pattern.
     */
    public static Regex uriPattern = new Regex("^(([^:/?#]+):)?(//([^/?#]*))?([^?#]*)(\\?([^#]*))?(#(.*))?", 0);

    /**
     * The authority parsing pattern.
     */
    public static Regex authorityPattern = new Regex("^(([^@]+)@)?(.*?)(:([0-9]+))?$");

    /**
     * Gets the authority group.
     * 
     * @param authority
     *            The authority group.
     * @return The parsed authority group.
     */
    public static RegexMatch parseAuthority(Group authority) {
        return authorityPattern.match(authority.getValue());
    }

    /**
     * Inits the schemes table.
     */
    public static void initSchemes() {
        // The first check skips building the table once it is published; the check inside the lock
        // stops a racing thread replacing a table already set.
        if (schemeTable != null) {
            return;
        }

        // The table is filled before it is published, so readers never see a part-filled table.
        Dictionary schemes = new Dictionary();

        // A default port of -1 marks a scheme with no default port.
        addScheme(schemes, new GenericUriParser(), UriReference.uriSchemeFile, -1);
        addScheme(schemes, new GenericUriParser(), UriReference.uriSchemeFtp, 21);
        addScheme(schemes, new GenericUriParser(), UriReference.uriSchemeGopher, 70);
        addScheme(schemes, new GenericUriParser(), UriReference.uriSchemeHttp, 80);
        addScheme(schemes, new GenericUriParser(), UriReference.uriSchemeHttps, 443);
        addScheme(schemes, new GenericUriParser(), UriReference.uriSchemeMailto, 25);
        addScheme(schemes, new GenericUriParser(), UriReference.uriSchemeNetPipe, -1);
        addScheme(schemes, new GenericUriParser(), UriReference.uriSchemeNetTcp, -1);
        addScheme(schemes, new GenericUriParser(), UriReference.uriSchemeNews, -1);
        addScheme(schemes, new GenericUriParser(), UriReference.uriSchemeNntp, 119);
        addScheme(schemes, new GenericUriParser(), "ldap", 389);

        // If two threads race, only the first table is kept and the other one is dropped.
        synchronized (syncLock) {
            if (schemeTable == null) {
                schemeTable = schemes;
            }
        }
    }

    /**
     * Checks if the scheme is supported.
     * 
     * @param schemeName
     *            The scheme name.
     */
    public static boolean isSchemeSupported(String schemeName) {
        // A null name throws ArgumentNullException and an empty name throws
        // ArgumentOutOfRangeException.
        if (schemeName == null) {
            throw new ArgumentNullException("schemeName");
        }

        if (schemeName.length() == 0) {
            throw new ArgumentOutOfRangeException("schemeName");
        }

        initSchemes();

        // Lookups are case-insensitive because names are lower-cased with the invariant culture,
        // so "HTTP" finds "http".
        String scheme = StringHelper.toLowerCase(schemeName, CultureInfo.getInvariantCulture());
        synchronized (syncLock) {
            return schemeTable.get(scheme) != null;
        }
    }

    /**
     * Adds the scheme.
     * 
     * @param schemes
     *            The schemes dictionary.
     * @param parser
     *            The uri parser.
     * @param schemeName
     *            The schema name.
     * @param defaultPort
     *            The default port.
     */
    public static void addScheme(Dictionary schemes, UriParser parser, String schemeName, int defaultPort) {
        parser.setSchemeName(schemeName);
        parser.setDefaultPort(defaultPort);
        // A parser that is not a SizedCollection is not stored itself; a new GenericUriParser with
        // the same name and port is stored instead, and only the given parser's onRegister is
        // called.
        if (parser instanceof SizedCollection) {
            schemes.add(schemeName, parser);
        } else {
            UriParser p = new GenericUriParser();
            p.setSchemeName(schemeName);
            p.setDefaultPort(defaultPort);
            schemes.add(schemeName, p);
        }
        parser.onRegister(schemeName, defaultPort);
    }

    /**
     * Registers the scheme.
     * 
     * @param uriParser
     *            The uri parser.
     * @param schemeName
     *            The scheme name.
     * @param defaultPort
     *            The default port.
     */
    public static void registerScheme(UriParser uriParser, String schemeName, int defaultPort) {
        if (uriParser == null) {
            throw new ArgumentNullException("uriParser");
        }

        if (schemeName == null) {
            throw new ArgumentNullException("schemeName");
        }

        // The allowed range is -1 through 65534; -1 means there is no default port.
        if (defaultPort < -1 || defaultPort >= 65535) {
            throw new ArgumentOutOfRangeException("defaultPort");
        }

        initSchemes();

        String scheme = StringHelper.toLowerCase(schemeName, CultureInfo.getInvariantCulture());
        // Registering the same scheme again in any letter case throws InvalidStateException.
        synchronized (syncLock) {
            if (schemeTable.get(scheme) != null) {
                throw new InvalidStateException(StringHelper.format("Scheme '{0}' is already registred.", new Object[] { schemeName }));
            }
            // The lower-cased name is stored, so the registered parser's schemeName is the lower-cased
            // form.
            UriParser.addScheme(schemeTable, uriParser, scheme, defaultPort);
        }

    }

    /**
     * Gets the parser.
     * 
     * @param schemeName
     *            The scheme name.
     * @return The uri parser corresponding to the scheme name.
     */
    public static UriParser getParser(String schemeName) {
        // A null name returns null instead of throwing, unlike isSchemeSupported.
        if (schemeName == null) {
            return null;
        }

        initSchemes();

        String scheme = StringHelper.toLowerCase(schemeName, CultureInfo.getInvariantCulture());
        synchronized (syncLock) {
            return (UriParser) schemeTable.get(scheme);
        }
    }

    /**
     * Returns the component of the URI.
     * 
     * @param uri
     *            The URI.
     * @param components
     *            The components type.
     * @param format
     *            The components format.
     * @return The requested components.
     */
    public String getComponents(UriReference uri, int components, int format) {
        // The format must be 1, 2 or 3, matching the cases in formatComponent.
        if (format < 1 || format > 3) {
            throw new ArgumentOutOfRangeException("format");
        }

        // Groups from uriPattern are 2 for the scheme, 4 for the authority, 5 for the path, 6 and
        // 7 for the query with and without "?", and 8 and 9 for the fragment with and without "#".
        RegexMatch match = uriPattern.match(StringHelper.trim(uri.getOriginalString()));
        String scheme = this.schemeName;
        int defaultPort = this.defaultPort;

        /* A parser for any scheme takes the scheme and its default port from the URI */
        if (scheme == null || "*".equals(scheme)) {
            scheme = match.getGroups().get(2).getValue();
            defaultPort = UriReference.getDefaultPort(scheme);
        } else {
            // A parser bound to a scheme rejects a URI with a different scheme; the comparison
            // ignores case.
            if (StringHelper.compare(scheme, match.getGroups().get(2).getValue(), true) != 0) {
                throw new BaseException(StringHelper.concatAll(
                        new String[] { "URI Parser: scheme mismatch: ", scheme, " vs. ", match.getGroups().get(2).getValue() }));
            }
        }

        /* Return early if only a single component is requested */
        // Host
        if (components == 4)
            return parseAuthority(match.getGroups().get(4)).getGroups().get(3).getValue();
        // Port, empty if only the default is present
        if (components == 8) {
            // Group 5 of the authority is the port digits, and the port is blanked when it equals
            // the default, so "h:80" under http gives "".
            String serializationInfo = parseAuthority(match.getGroups().get(4)).getGroups().get(5).getValue();
            if (serializationInfo == null || StringHelper.isEqual(serializationInfo, StringHelper.empty)
                    || StringHelper.isEqual(serializationInfo, Int32Helper.toText(defaultPort))) {
                serializationInfo = StringHelper.empty;
            }
            return serializationInfo;
        }
        // Path
        if (components == 16)
            return formatComponent(stripLeading(match.getGroups().get(5).getValue(), '/'), format);
        // Query
        if (components == 32) {
            return formatComponent(match.getGroups().get(7).getValue(), format);
        }
        // Fragment
        if (components == 64) {
            return formatComponent(match.getGroups().get(9).getValue(), format);
        }
        // Port, falling back to the default
        if (components == 128) {
            /* Return the explicitly given port if present, or the scheme default */
            Group port = parseAuthority(match.getGroups().get(4)).getGroups().get(5);
            // The explicit port comes back without ":", but the default is used when no port is
            // given, so that is -1 for a scheme with no default.
            return port.isSuccess() ? port.getValue() : Int32Helper.toText(defaultPort);
        }
        // Scheme
        if (components == 1) {
            return scheme;
        }
        // User info
        if (components == 2) {
            return parseAuthority(match.getGroups().get(4)).getGroups().get(2).getValue();
        }

        /* Integer.MIN_VALUE requests all the components */
        if (components == Integer.MIN_VALUE)
            components = 127;

        RegexMatch authority = parseAuthority(match.getGroups().get(4));

        com.aspose.barcode.internal.config2.StringBuilder value = new com.aspose.barcode.internal.config2.StringBuilder();

        if ((components & 1) != 0) {
            value.append(scheme);
            value.append(UriReference.getSchemeDelimiter(scheme));
        }

        if ((components & 2) != 0) {
            value.append(authority.getGroups().get(1).getValue());
        }

        if ((components & 4) != 0) {
            value.append(authority.getGroups().get(3).getValue());
        }

        // Authority group 4 includes the ":", so the fallback adds ":" in front of the default
        // port as well.
        if ((components & 0x80) != 0) {
            /* If the port is given, return it, otherwise use the default */
            Group port = authority.getGroups().get(4);
            String portValue = port.isSuccess() ? port.getValue()
                    : StringHelper.concatObjects(new Object[] { ":", Integer.valueOf(defaultPort) });
            value.append(portValue);
        }

        // Group 4 with its colon is appended only when the port differs from the default.
        if ((components & 8) != 0) {
            String serializationInfo = authority.getGroups().get(5).getValue();
            // Only a non-default port is included.
            if (serializationInfo != null && !StringHelper.isEqual(serializationInfo, StringHelper.empty)
                    && !StringHelper.isEqual(serializationInfo, Int32Helper.toText(defaultPort))) {
                value.append(authority.getGroups().get(4).getValue());
            }
        }

        if ((components & 0x10) != 0) {
            // Make sure the path is absolute if a path or query is requested
            if ((components & 0x30) != 0) {
                String path = match.getGroups().get(5).getValue();
                if (path == null || !StringHelper.startsWith(path, "/"))
                    value.append("/");
            }

            value.append(match.getGroups().get(5).getValue());
        }

        if ((components & 0x20) != 0) {
            value.append(match.getGroups().get(6).getValue());
        }

        // Everything before the fragment is formatted as one string; the fragment is formatted on
        // its own so that "#" is never escaped.
        String returnValue = formatComponent(value.toString(), format);

        if ((components & 0x40) != 0) {
            String fragment = match.getGroups().get(8).getValue();
            if (!StringHelper.isNullOrEmpty(fragment)) {
                // Group 8 keeps the leading "#", which is removed here and added back when
                // joining.
                String fragmentValue = StringHelper.substringFrom(fragment, 1);
                returnValue = StringHelper.concat(returnValue,
                        StringHelper.concatAll(new String[] { "#", formatComponent(fragmentValue, format) }));
            }
        }

        return returnValue;
    }

    /**
     * Validates the URI
     * 
     * @param uri
     *            The URI.
     * @param parsingError
     *            Receives the parsing error or null.
     */
    public void validate(UriReference uri, GeneralException[] parsingError) {
        // A scheme of "*" accepts any scheme; otherwise the match is exact and case-sensitive.
        if (!StringHelper.isEqual(uri.getScheme(), this.schemeName) && !"*".equals(this.schemeName)) {
            parsingError[0] = new GeneralException("The argument Uri's scheme does not match");
        } else {
            parsingError[0] = null;
        }
    }

    /**
     * Returns self.
     * 
     * @return Self.
     */
    public UriParser getSelf() {
        return this;
    }

    /**
     * Processes the registration.
     * 
     * @param schemeName
     *            The scheme name.
     * @param defaultPort
     *            The default port.
     */
    public void onRegister(String schemeName, int defaultPort) {
    }

    /**
     * Resolves the relative url.
     * 
     * @param baseUri
     *            The base URI.
     * @param relativeUri
     *            The relative URI.
     * @param parsingError
     *            The parsing error or null.
     * @return The resolved URI.
     */
    public String resolve(UriReference baseUri, UriReference relativeUri, GeneralException[] parsingError) {
        throw new NotImplementedException();
    }

    /**
     * Removes the specified character from the beginning of the string.
     * 
     * @param value
     *            The source string.
     * @param token
     *            The token.
     * @return The processed string.
     */
    public final String stripLeading(String value, char token) {
        // Only one leading token is removed, so "//a" becomes "/a".
        if (value.length() == 0) {
            return StringHelper.empty;
        }

        if (value.charAt(0) == token) {
            return StringHelper.substringFrom(value, 1);
        }

        return value;
    }

    /**
     * Formats the URI.
     * 
     * @param value
     *            The URI to format.
     * @param format
     *            The format.
     * @return The formatted URI.
     */
    public final String formatComponent(String value, int format) {
        // An empty value returns early, so a bad format value is not reported for empty input.
        if (value.length() == 0) {
            return StringHelper.empty;
        }

        switch (format) {
            case 1:
                return UriReference.escape(value, UriReference.defaultEscaping);

            case 2:
                return UriReference.unescape(value, false);

            case 3:
                return UriReference.unescapeSafely(value, true);

            default:
                throw new ArgumentOutOfRangeException("format");
        }
    }
}
