package device.model;

/**
 * A CDMA cell's identity, position and CDMA and EVDO signal.
 */
public class CdmaCellState {

    public Integer basestationId;
    public Integer systemId;
    public Integer networkId;
    public Integer latitude;
    public Integer longitude;
    public Integer asu;
    public Integer cdmaDbm;
    public Integer cdmaEcio;
    public Integer cdmaLevel;
    public Integer evdoDbm;
    public Integer evdoEcio;
    public Integer evdoLevel;
    public Integer evdoSnr;
}
