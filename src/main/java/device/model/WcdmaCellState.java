package device.model;

/**
 * A WCDMA cell's identity and signal.
 */
public class WcdmaCellState {

    public Integer cid;
    public Integer lac;
    public Integer mcc;
    public Integer mnc;
    public Integer psc;
    public Integer uarfcn;
    public Integer asu;
    public Integer dbm;
    public Integer level;
}
