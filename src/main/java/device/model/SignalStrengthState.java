package device.model;

/**
 * The GSM, CDMA and EVDO signal strength values.
 */
public class SignalStrengthState {

    public Integer gsmSignalStrength;
    public Integer gsmBitErrorRate;
    public Integer cdmaDbm;
    public Integer cdmaEcio;
    public Integer evdoDbm;
    public Integer evdoEcio;
    public Integer evdoSnr;
}
