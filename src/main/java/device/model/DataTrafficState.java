package device.model;

/**
 * Total bytes received and sent over cellular and Wi-Fi.
 */
public class DataTrafficState {

    public Long totalRxBytesCell;
    public Long totalRxBytesWifi;
    public Long totalTxBytesCell;
    public Long totalTxBytesWifi;
}
