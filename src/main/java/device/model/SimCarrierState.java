package device.model;

/**
 * The SIM's carrier and specific carrier ids and names.
 */
public class SimCarrierState {

    public Integer carrierId;
    public Integer specificCarrierId;
    public String carrierName;
    public String specificCarrierName;
}
