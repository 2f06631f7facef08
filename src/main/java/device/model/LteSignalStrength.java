package device.model;

/**
 * The LTE signal strength values.
 */
public class LteSignalStrength {

    public Integer rsrp;
    public Integer rsrq;
    public Integer rssnr;
    public Integer cqi;
}
