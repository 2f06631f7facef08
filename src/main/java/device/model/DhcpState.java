package device.model;

/**
 * The DHCP lease, with addresses held as Integers.
 */
public class DhcpState {

    public Integer dns1;
    public Integer dns2;
    public Integer gateway;
    public Integer ipAddress;
    public Integer leaseDuration;
    public Integer netmask;
    public Integer serverAddress;
}
