package device.model;

/**
 * The eSIM switch, its OS version and the default eUICC's card id.
 */
public class EsimState {

    public Boolean enabled;
    public String osVersion;
    public Integer cardIdForDefaultEuicc;
}
