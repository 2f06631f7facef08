/*
 * Holds the telephony call, data and network values as nullable fields. Network id and name each
 * have a separate field for the SIM.
 */
package device.model;

/**
 * The telephony manager's call, data and network values.
 */
public class TelephonyState {

    public Integer callState;
    public Integer dataActivity;
    public Integer dataState;
    public Integer networkType;
    public Integer voiceNetworkType;
    public Boolean networkRoaming;
    public String networkId;
    public String networkIdSim;
    public String networkName;
    public String networkNameSim;
}
