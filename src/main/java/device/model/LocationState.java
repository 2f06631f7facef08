package device.model;

/**
 * The last known location fix and the location settings.
 */
public class LocationState {

    public Double altitude;
    public Double latitude;
    public Double longitude;
    public Double accuracy;
    public Double speed;
    public Long age;
    public Boolean mockingEnabled;
    public Boolean enabled;
}
