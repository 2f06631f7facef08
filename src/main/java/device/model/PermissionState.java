package device.model;

/**
 * The app's grant state for the phone and location permissions.
 */
public class PermissionState {

    public Integer readPhoneState;
    public Integer accessFineLocation;
    public Integer accessCoarseLocation;
    public Integer accessBackgroundLocation;
}
