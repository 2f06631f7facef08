package device.model;

/**
 * A GSM cell's identity and signal.
 */
public class GsmCellState {

    public Integer cid;
    public Integer lac;
    public Integer mcc;
    public Integer mnc;
    public Integer arfcn;
    public Integer bsic;
    public Integer asu;
    public Integer dbm;
    public Integer level;
}
