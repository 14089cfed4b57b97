package com.aspose.barcode.internal.network;

import com.aspose.barcode.internal.core.NotImplementedException;
import com.aspose.barcode.internal.core.StringHelper;
import com.aspose.barcode.internal.diagnostics.Contract;
import com.aspose.barcode.internal.http.NetworkAddress;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Provides host information for the local computer.
 */
public abstract class HostInformation
{
    /**
     * Gets the host information of the local computer.
     * 
     * @return An HostInformation instance.
     */
    public static HostInformation getDefault()
    {
        // Returns a new instance on every call; only the host-name methods of that instance return
        // values.
        return new LocalHostInformation();
    }
    
    /**
     * Gets the address pairs of the local computer.
     * 
     * @return An array of type AddressPair.
     */
    public abstract AddressPair[] getAddressPairs();
    
    /**
     * Gets the IP address of the DNS servers list address information.
     * 
     * @return A NetworkAddress array that contains the _dns_ server addresses.
     */
    public abstract NetworkAddress[] getDnsServers();
    
    /**
     * Gets the IP address of the gateways list address information.
     * 
     * @return A NetworkAddress array that contains the gateways addresses.
     */
    public abstract NetworkAddress[] getGateways();
    
    /**
     * Provides Transmission Control Protocol (TCP) statistical data.
     * 
     * @return The {@link com.aspose.barcode.internal.network.TcpStatistics} instance.
     */
    public abstract TcpStatistics getTcpStatistics();
    
    /**
     * Provides User Datagram Protocol (UDP) statistical data.
     * 
     * @return The {@link com.aspose.barcode.internal.network.UdpStatistics} instance.
     */
    public abstract UdpStatistics getUdpStatistics();
    
    /**
     * Provides Internet Protocol version 4 (IPv4) statistical data.
     * 
     * @return The {@link com.aspose.barcode.internal.network.IpStatistics} instance.
     */
    public abstract IpStatistics getIpv4Statistics();
    
    /**
     * Provides Internet Protocol version 6 (IPv6) statistical data.
     * 
     * @return The {@link com.aspose.barcode.internal.network.IpStatistics} instance.
     */
    public abstract IpStatistics getIpv6Statistics();
    
    /**
     * 
     * @return The {@link com.aspose.barcode.internal.network.IpInterfaceInfo} instance.
     */
    public abstract IpInterfaceInfo getIpv4Interfaces();
    
    /**
     * 
     * @return The {@link com.aspose.barcode.internal.network.IpInterfaceInfo} instance.
     */
    public abstract IpInterfaceInfo getIpv6Interfaces();
    
    /**
     * 
     * @return The {@link com.aspose.barcode.internal.network.IpConfig} instance.
     */
    public abstract IpConfig getIpv4Config();
    
    /**
     * 
     * @return The {@link com.aspose.barcode.internal.network.IpConfig} instance.
     */
    public abstract IpConfig getIpv6Config();
    
    /**
     * 
     * @return A String instance that contains the DNS domain name.
     */
    public abstract String getDomainName();
    
    /**
     * 
     * @return A String instance that contains the fully qualified host name for the local computer.
     */
    public abstract String getCanonicalHostName();
    
    /**
     * 
     * @return A String instance that contains the host name for the local computer.
     */
    public abstract String getHostName();
    
    /**
     * 
     * @return An boolean value indicating whether routing has been enabled.
     */
    public abstract boolean isIpForwardingEnabled();
    
    /**
     * Gets the NetBIOS _node_ type.
     * 
     * @return An Int32 value that contains the _node_ type of the local computer.
     */
    public abstract int getNodeType();
    
    /**
     * Only getCanonicalHostName and getHostName return values; every other member throws
     * NotImplementedException.
     */
    public static class LocalHostInformation extends HostInformation
    {
        public LocalHostInformation()
        {
        }
        
        /**
         * Gets the address pairs of the local computer.
         * 
         * @return An array of type AddressPair.
         */
        @Override
        public AddressPair[] getAddressPairs()
        {
            throw new NotImplementedException();
        }
        
        /**
         * Gets the IP address of the DNS servers list address information.
         * 
         * @return A NetworkAddress array that contains the _dns_ server addresses.
         */
        @Override
        public NetworkAddress[] getDnsServers()
        {
            throw new NotImplementedException();
        }
        
        /**
         * Gets the IP address of the gateways list address information.
         * 
         * @return A NetworkAddress array that contains the gateways addresses.
         */
        @Override
        public NetworkAddress[] getGateways()
        {
            throw new NotImplementedException();
        }
        
        /**
         * Provides Transmission Control Protocol (TCP) statistical data.
         * 
         * @return The {@link com.aspose.barcode.internal.network.TcpStatistics} instance.
         */
        @Override
        public TcpStatistics getTcpStatistics()
        {
            throw new NotImplementedException();
        }
        
        /**
         * Provides User Datagram Protocol (UDP) statistical data.
         * 
         * @return The {@link com.aspose.barcode.internal.network.UdpStatistics} instance.
         */
        @Override
        public UdpStatistics getUdpStatistics()
        {
            throw new NotImplementedException();
        }
        
        /**
         * Provides Internet Protocol version 4 (IPv4) statistical data.
         * 
         * @return The {@link com.aspose.barcode.internal.network.IpStatistics} instance.
         */
        @Override
        public IpStatistics getIpv4Statistics()
        {
            throw new NotImplementedException();
        }
        
        /**
         * Provides Internet Protocol version 6 (IPv6) statistical data.
         * 
         * @return The {@link com.aspose.barcode.internal.network.IpStatistics} instance.
         */
        @Override
        public IpStatistics getIpv6Statistics()
        {
            throw new NotImplementedException();
        }
        
        /**
         * 
         * @return The {@link com.aspose.barcode.internal.network.IpInterfaceInfo} instance.
         */
        @Override
        public IpInterfaceInfo getIpv4Interfaces()
        {
            throw new NotImplementedException();
        }
        
        /**
         * 
         * @return The {@link com.aspose.barcode.internal.network.IpInterfaceInfo} instance.
         */
        @Override
        public IpInterfaceInfo getIpv6Interfaces()
        {
            throw new NotImplementedException();
        }
        
        /**
         * 
         * @return The {@link com.aspose.barcode.internal.network.IpConfig} instance.
         */
        @Override
        public IpConfig getIpv4Config()
        {
            throw new NotImplementedException();
        }
        
        /**
         * 
         * @return The {@link com.aspose.barcode.internal.network.IpConfig} instance.
         */
        @Override
        public IpConfig getIpv6Config()
        {
            throw new NotImplementedException();
        }
        
        /**
         * 
         * @return A String instance that contains the DNS domain name.
         */
        @Override
        public String getDomainName()
        {
            throw new NotImplementedException();
        }
        
        /**
         * 
         * @return The fully qualified host name for the local computer, or an empty string
         *         when it equals the plain host name.
         */
        @Override
        public String getCanonicalHostName()
        {
            try 
            {
                // Calls getLocalHost twice, once for each name; the two calls can resolve
                // separately.
                String HostName = InetAddress.getLocalHost().getHostName();
                String FullyQualifiedDomainName = InetAddress.getLocalHost().getCanonicalHostName();
                // When the canonical name adds nothing beyond the plain host name, an empty string
                // is returned instead of a duplicate.
                if (StringHelper.isEqual(HostName, FullyQualifiedDomainName))
                {
                    FullyQualifiedDomainName = "";
                }
                return FullyQualifiedDomainName;
            } 
            catch (UnknownHostException he)
            {
                // A lookup failure is reported and becomes an empty string, so callers cannot tell
                // failure from "no separate domain name".
                Contract.report(he);
            }
            return "";
        }
        
        /**
         * 
         * @return A String instance that contains the host name for the local computer.
         */
        @Override
        public String getHostName()
        {
            try 
            {
                // Lookup failure is reported and turned into an empty string instead of an
                // exception.
                return InetAddress.getLocalHost().getHostName();
            } catch (UnknownHostException e) {
                Contract.report(e);
            }
            return "";
        }
        
        /**
         * 
         * @return An boolean value indicating whether routing has been enabled.
         */
        @Override
        public boolean isIpForwardingEnabled()
        {
            throw new NotImplementedException();
        }
        
        /**
         * Gets the NetBIOS _node_ type.
         * 
         * @return An Int32 value that contains the _node_ type of the local computer.
         */
        @Override
        public int getNodeType()
        {
            throw new NotImplementedException();
        }
    }
}
