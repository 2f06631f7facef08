package device.model;

/**
 * The cellular data switch and the preferred network mode.
 */
public class CellularNetworkState {

    public Boolean dataEnabled;
    public Integer preferredNetworkMode;
}
