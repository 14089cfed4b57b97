package com.aspose.barcode.internal.core;

import com.aspose.barcode.internal.config2.StringBuilder;
import java.net.URI;

/**
 * A class that provides creation and editing of URIs.
 */
public class UriBuilder {
    public String scheme;
    public String host;
    public int port;
    public String path;
    public String query;
    public String fragment;
    public String userName;
    public String password;

    /**
     * Holds the last built URI; it is valid only while dirty is false.
     */
    public UriReference cachedUri;
    /**
     * Every setter that changes a URI part sets this so the next getUri rebuilds.
     */
    public boolean dirty;

    /**
     * Creates a new instance of the {@link UriBuilder} class with default values for all the properties.
     */
    public UriBuilder() {
        initialize(UriReference.DEFAULT_SCHEME, "localhost", -1, StringHelper.empty, StringHelper.empty);
    }

    /**
     * Creates a new instance of the {@link UriBuilder} class and make a copy of uri and parts it.
     *
     * @param uriString the uri to copy
     */
    public UriBuilder(String uriString) {
        if (uriString == null) {
            throw new ArgumentNullException("uriString");
        }

        // One-slot array that receives the parsed result from tryCreate.
        UriReference[] uri = new UriReference[1];
        uri[0] = null;

        if (UriReference.tryCreate(uriString, 1, uri)) {
            loadFrom(uri[0]);
            return;
        }

        // A string that has a scheme delimiter but failed to parse is rejected instead of being
        // given the default scheme.
        if (StringHelper.contains(uriString, UriReference.SCHEME_DELIMITER)) {
            throw new GeneralException();
        }

        // Text without a scheme is parsed again with the default scheme in front, so "host/path"
        // becomes a full URI.
        StringBuilder tempBuilder = new StringBuilder();
        tempBuilder.append(UriReference.DEFAULT_SCHEME);
        tempBuilder.append(UriReference.SCHEME_DELIMITER);
        tempBuilder.append(uriString);

        loadFrom(new UriReference(tempBuilder.toString()));
    }

    /**
     * Creates a new instance of the {@link UriBuilder} class and parts the {@link URI}.
     *
     * @param uri the URI to base the UriBuilder base
     */
    public UriBuilder(URI uri) {
        this(UriReference.fromUri(uri));
    }

    /**
     * Creates a new instance of the UriBuilder class and parts the given {@link UriReference}.
     *
     * @param uri the {@link UriReference} instance to base the {@link UriBuilder} on
     */
    public UriBuilder(UriReference uri) {
        loadFrom(uri);
    }

    /**
     * Creates a new instance of the UriBuilder class with the specified scheme and host.
     *
     * @param scheme the scheme name
     * @param host   the DNS-style domain Name or IP address
     */
    public UriBuilder(String scheme, String host) {
        initialize(scheme, host, -1, StringHelper.empty, StringHelper.empty);
    }

    /**
     * Creates a new instance of the {@link UriBuilder} class with the specified scheme, host and port.
     *
     * @param scheme the scheme name
     * @param host   the DNS-style domain Name or IP address
     * @param port   the port number of the URI
     */
    public UriBuilder(String scheme, String host, int port) {
        initialize(scheme, host, port, StringHelper.empty, StringHelper.empty);
    }

    /**
     * Creates a new instance of the {@link UriBuilder} class with the specified scheme, host, port and path.
     *
     * @param scheme the scheme name
     * @param host   the DNS-style domain name or IP address
     * @param port   the port number of the URI
     * @param path   the path to the resource with <value>scheme</value>
     */
    public UriBuilder(String scheme, String host, int port, String path) {
        initialize(scheme, host, port, path, StringHelper.empty);
    }

    /**
     * Creates a new instance of the {@link UriBuilder} class with the specified scheme, host, port, path and query.
     *
     * @param scheme     the scheme name
     * @param host       the DNS-style domain name or IP address
     * @param port       the port number of the URI
     * @param path       the path to the resource with <value>scheme</value>
     * @param extraValue the query string or fragment id
     */
    public UriBuilder(String scheme, String host, int port, String path, String extraValue) {
        initialize(scheme, host, port, path, extraValue);
    }

    public final void loadFrom(UriReference uri) {
        // Query and fragment are assigned directly after initialize so their stored prefixes are
        // not added a second time through the setters.
        initialize(uri.getScheme(), uri.getHost(), uri.getPort(), uri.getPath(), StringHelper.empty);
        fragment = uri.getFragment();
        query = uri.getQuery();

        userName = uri.getUserInfo();
        // User info is split at the first colon; the text before it is the user name and
        // everything after it is the password.
        int userNameEndIndex = StringHelper.indexOf(userName, ':');
        if (userNameEndIndex != -1) {
            password = StringHelper.substringFrom(userName, userNameEndIndex + 1);
            userName = StringHelper.substring(userName, 0, userNameEndIndex);
        } else {
            password = StringHelper.empty;
        }
    }

    /**
     * Resets every part; extraValue must be empty, start with '#' for a fragment, or start with
     * '?' for a query, otherwise ArgumentException is thrown.
     */
    public final void initialize(String scheme, String host, int port, String path, String extraValue) {
        dirty = true;

        setScheme(scheme);
        setHost(host);
        setPort(port);
        setPath(path);

        // Query and fragment are cleared before extraValue is read, so only one of them can be set
        // from it.
        query = StringHelper.empty;
        fragment = StringHelper.empty;

        setPath(path);
        userName = StringHelper.empty;
        password = StringHelper.empty;

        if (StringHelper.isNullOrEmpty(extraValue)) {
            return;
        }

        if (extraValue.charAt(0) == '#') {
            setFragment(StringHelper.remove(extraValue, 0, 1));
        } else if (extraValue.charAt(0) == '?') {
            setQuery(StringHelper.remove(extraValue, 0, 1));
        } else {
            throw new ArgumentException("extraValue");
        }
    }

    /**
     * Gets or sets the fragment portion of the URI.
     *
     * @return the fragment identifier.
     */
    public String getFragment() {
        return fragment;
    }

    /**
     * Gets or sets the fragment portion of the URI.
     *
     * @param value the fragment identifier.
     */
    public void setFragment(String value) {
        fragment = value;
        if (value == null) {
            fragment = StringHelper.empty;
        } else if (value.length() > 0) {
            // Stores the fragment with a leading '#' and turns "%23" back into '#'; an empty value
            // stays empty with no '#'.
            fragment = "#" + StringHelper.replace(value, "%23", "#");
        }

        dirty = true;
    }

    /**
     * Gets or sets the DNS host Name or IP address of a server.
     *
     * @return the DNS host Name or IP address.
     */
    public String getHost() {
        return host;
    }

    /**
     * Gets or sets the DNS host Name or IP address of a server.
     *
     * @param value the DNS host Name or IP address.
     */
    public void setHost(String value) {
        if (StringHelper.isNullOrEmpty(value)) {
            host = StringHelper.empty;
        } else if (StringHelper.indexOf(value, ':') != -1 && value.charAt(0) != '[') {
            host = "[" + value + "]";
        } else {
            host = value;
        }

        dirty = true;
    }

    /**
     * Gets or sets the password associated with the user that accesses the URI.
     *
     * @return the password.
     */
    public String getPassword() {
        return password;
    }

    /**
     * Gets or sets the password associated with the user that accesses the URI.
     *
     * @param value the password.
     */
    public void setPassword(String value) {
        if (value == null) {
            value = StringHelper.empty;
        }
        password = value;

        dirty = true;
    }

    /**
     * Gets or sets the path to the resource referenced by the URI.
     *
     * @return the path to the resource.
     */
    public String getPath() {
        return path;
    }

    /**
     * Gets or sets the path to the resource referenced by the URI.
     *
     * @param value the path to the resource.
     */
    public void setPath(String value) {
        // A null or empty path becomes "/", so the path is never empty after this setter.
        if (value == null || value.length() == 0) {
            path = "/";
        } else {
            // Backslashes become forward slashes before escaping, so Windows-style paths give URI
            // path segments.
            value = value.replace('\\', '/');
            path = UriReference.escapeString(value, UriReference.PATH_ESCAPES);
        }

        dirty = true;
    }

    /**
     * Gets or sets the port number of the URI.
     *
     * @return the port number.
     */
    public int getPort() {
        return port;
    }

    /**
     * Gets or sets the port number of the URI.
     *
     * @param value the port number.
     */
    public void setPort(int value) {
        // -1 means no port is set; anything lower is rejected. toString writes only ports above
        // zero.
        if (value < -1) {
            throw new ArgumentOutOfRangeException("value");
        }
        port = value;

        dirty = true;
    }

    /**
     * Gets or sets any query information included in the URI.
     *
     * @return the query information included in the URI.
     */
    public String getQuery() {
        return query;
    }

    /**
     * Gets or sets any query information included in the URI.
     *
     * @param value the query information included in the URI.
     */
    public void setQuery(String value) {
        if (value == null || value.length() == 0) {
            query = StringHelper.empty;
        } else {
            // The stored query keeps its leading '?' so toString can append it as it is.
            query = "?" + value;
        }

        dirty = true;
    }

    /**
     * Gets or sets the scheme name of the URI.
     *
     * @return the scheme name of the URI.
     */
    public String getScheme() {
        return scheme;
    }

    /**
     * Gets or sets the scheme name of the URI.
     *
     * @param value the scheme name.
     */
    public void setScheme(String value) {
        if (value == null) {
            value = StringHelper.empty;
        }

        // Anything from the first colon on is dropped, so "HTTP:" becomes "http".
        int index = StringHelper.indexOf(value, ':');
        if (index != -1) {
            value = StringHelper.substring(value, 0, index);
        }

        scheme = StringHelper.toLowerCase(value);
        dirty = true;
    }

    /**
     * Converts this instance to a {@link URI} instance.
     *
     * @return a {@link URI} instance.
     */
    public URI toUri() {
        return UriReference.toJavaUri(getUri());
    }

    /**
     * Gets a URI instance based on the instance data.
     *
     * @return the URI instance based on the instance data.
     */
    public UriReference getUri() {
        // The cached URI is returned as long as no setter has marked the builder dirty.
        if (!dirty) {
            return cachedUri;
        }

        cachedUri = new UriReference(toString());

        // Host and path are replaced by their parsed forms so later toString calls match the
        // cached URI.
        host = cachedUri.getHost();
        path = cachedUri.getPath();

        dirty = false;
        return cachedUri;
    }

    /**
     * Gets or sets the user name associated with the user that accesses the URI.
     *
     * @return the user name.
     */
    public String getUserName() {
        return userName;
    }

    /**
     * Gets or sets the user name associated with the user that accesses the URI.
     *
     * @param value the user name.
     */
    public void setUserName(String value) {
        if (value == null) {
            value = StringHelper.empty;
        }
        userName = value;

        dirty = true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean equals(Object rparam) {
        if (rparam == null) {
            return false;
        }
        // Compares the built URI with the other object's string form, so a matching string can
        // compare equal to a builder.
        return getUri().equals(rparam.toString());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int hashCode() {
        return getUri().hashCode();
    }

    /**
     * Returns the URI string implied by the characteristics of this {@link UriBuilder} instance.
     *
     * @return the URI string implied by the characteristics of this {@link UriBuilder} instance.
     */
    public String toString() {
        StringBuilder tempValue = new StringBuilder();

        /* --- Scheme Name --- */
        final char portDelimiter = ':';
        final char pathDelimiter = '/';
        final String userInfoDelimiter = ":";
        final String emptyString = StringHelper.empty;

        tempValue.append(scheme);
        tempValue.append(UriReference.getSchemeDelimiter(scheme));

        /* --- User Name and Password --- */
        if (!StringHelper.isEqual(userName, emptyString)) {
            tempValue.append(userName);
            if (!StringHelper.isEqual(password, emptyString)) {
                tempValue.append(StringHelper.concat6(new String[]{userInfoDelimiter, password}));
            }

            tempValue.append('@');
        }

        /* --- Host Name --- */
        if (host.length() > 0) {

            tempValue.append(host);
            // Port 0 and -1 are both left out of the output.
            if (port > 0) {
                tempValue.append(StringHelper.concat6(new String[]{String.valueOf(portDelimiter), Int32Helper.toText(port)}));
            }
        }

        /* --- Path Name --- */
        if (!StringHelper.isEqual(path, emptyString)) {

            // A slash is added only when neither the built text ends with one nor the path starts
            // with one, so no doubled separator appears.
            if (tempValue.charAt(tempValue.getLength() - 1) != pathDelimiter && path.length() > 0 && path.charAt(0) != pathDelimiter) {
                tempValue.append(pathDelimiter);
            }

            tempValue.append(path);
        }

        // Query and fragment already carry their '?' and '#' prefixes or are empty.
        tempValue.append(query);
        tempValue.append(fragment);
        return tempValue.toString();
    }
}
