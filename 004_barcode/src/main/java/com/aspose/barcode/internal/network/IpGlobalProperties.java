package com.aspose.barcode.internal.network;

/**
 * Provides information about network connectivity and traffic for the local computer.
 */
public abstract class IpGlobalProperties
{
    /**
     * Declared return types differ from what the method names suggest; implementors must follow
     * the declared types.
     */
    public abstract UnicastAddressList getAnycastAddresses();
    
    public abstract UnicastAddressCollection getRoutes();
    
    public abstract UnicastAddressCollection getNeighbors();
    
    public abstract String getDomainName();
    
    /**
     * Returns a collection of RouteEntry despite the name.
     */
    public abstract PhysicalAddressCollection getTcpConnections();
    
    public abstract UnicastAddressInfo getUnicastAddresses();
    
    /**
     * Returns a single port range.
     */
    public abstract PortRange getMulticastAddresses();
    
    public abstract NetworkStatisticCollection getTcpListeners();
    
    public abstract IcmpStatisticCollection getUdpListeners();
    
    public abstract UnicastAddressCollection getDnsSettings();
    
    /**
     * Gets a value that indicates whether Internet Protocol version 4 (IPv4) is
     * enabled on the network interface.
     * 
     * @return true if IPv4 is enabled on the interface; otherwise, false.
     */
    public abstract boolean isIpv4Enabled();
    
    /**
     * Gets a value that indicates whether Internet Protocol version 6 (IPv6) is
     * enabled on the network interface.
     * 
     * @return true if IPv6 is enabled on the interface; otherwise, false.
     */
    public abstract boolean isIpv6Enabled();
}
