package com.aspose.barcode.internal.core;

/**
 * Bit flags for URI parts; values can be combined with bitwise OR, and the shorthand constants
 * below are such combinations.
 */
@Marker
public final class UriComponents extends EnumBase {
    /**
     * The Scheme component.
     */
    public static final int Scheme = 0x0001;
    /**
     * The UserInfo portion of the URI.
     */
    public static final int UserInfo = 0x0002;
    /**
     * The host portion of the URI.
     */
    public static final int Host = 0x0004;
    /**
     * The port portion of the URI.
     */
    public static final int Port = 0x0008;
    /**
     * The path portion of the URI.
     */
    public static final int Path = 0x0010;
    /**
     * The query portion of the URI.
     */
    public static final int Query = 0x0020;
    /**
     * The fragment portion of the URI.
     */
    public static final int Fragment = 0x0040;
    /**
     * StrongPort is a separate bit from Port, so HostAndPort and StrongAuthority do not include
     * Port (0x0008).
     */
    public static final int StrongPort = 0x0080;
    /**
     * The delimiter shall be included.
     */
    public static final int KeepDelimiter = 0x40000000;
    /**
     * A shorthand representation of Host + StrongPort
     */
    public static final int HostAndPort = Host | StrongPort;
    /**
     * A shorthand representation of UserInfo + Host + StrongPort
     */
    public static final int StrongAuthority = UserInfo | Host | StrongPort;
    /**
     * A shorthand representation for a complete URI. It is
     * equivalent to: Scheme | UserInfo | Host | Port | Path | Query | Fragment
     */
    public static final int AbsoluteUri = Scheme | UserInfo | Host | Port | Path | Query | Fragment;
    /**
     * A shorthand representation of Path + Query
     */
    public static final int PathAndQuery = Path | Query;
    /**
     * A shorthand representation equivalent to: Scheme | Host | Port | Path | Query
     */
    public static final int HttpRequestUrl = Scheme | Host | Port | Path | Query;
    /**
     * A shorthand representation equivalent to: Scheme | Host | Port
     */
    public static final int SchemeAndServer = Scheme | Host | Port;
    /**
     * 0x80000000 is the sign bit of an int, so this constant is negative as an int and must be
     * tested with a bitwise AND, not compared with zero.
     */
    public static final int SerializationInfoString = 0x80000000;

    static {
        // Every constant, combined ones included, is registered by name so the enum helpers can
        // map names and values both ways; a new constant needs its own addValue line here.
        register(new FlagEnumInfo(UriComponents.class, Integer.class) {
            {
                addValue("Scheme", UriComponents.Scheme);
                addValue("UserInfo", UriComponents.UserInfo);
                addValue("Host", UriComponents.Host);
                addValue("Port", UriComponents.Port);
                addValue("Path", UriComponents.Path);
                addValue("Query", UriComponents.Query);
                addValue("Fragment", UriComponents.Fragment);
                addValue("StrongPort", UriComponents.StrongPort);
                addValue("KeepDelimiter", UriComponents.KeepDelimiter);
                addValue("HostAndPort", UriComponents.HostAndPort);
                addValue("StrongAuthority", UriComponents.StrongAuthority);
                addValue("AbsoluteUri", UriComponents.AbsoluteUri);
                addValue("PathAndQuery", UriComponents.PathAndQuery);
                addValue("HttpRequestUrl", UriComponents.HttpRequestUrl);
                addValue("SchemeAndServer", UriComponents.SchemeAndServer);
                addValue("SerializationInfoString", UriComponents.SerializationInfoString);
            }
        });
    }
}
