/*
 * Holds one LTE cell's identity, signal and connection values as nullable Integers. Its rsrq is
 * written under CS_LTE_RSRQ, which keeps it apart from the signal part's rsrq.
 */
package device.model;

/**
 * An LTE cell's identity, signal and connection status.
 */
public class LteCellState {

    public Integer ci;
    public Integer pci;
    public Integer tac;
    public Integer mcc;
    public Integer mnc;
    public Integer earfcn;
    public Integer asu;
    public Integer rsrq;
    public Integer rssnr;
    public Integer dbm;
    public Integer level;
    public Integer timingAdvance;
    public Integer connectionStatus;
}
