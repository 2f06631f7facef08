package device.model;

/**
 * The telephony service state: operator, roaming, selection mode and bandwidths.
 */
public class ServiceStateInfo {

    public boolean manualSelection;
    public boolean roaming;
    public Integer state;
    public Boolean usingCarrierAggregation;
    public String operatorAlphaLong;
    public String operatorNumeric;
    public String stringValue;
    public String cellBandwidths;
}
