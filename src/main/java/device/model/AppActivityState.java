package device.model;

/**
 * The app's activity and the device's idle and power-save modes.
 */
public class AppActivityState {

    public Boolean appInactive;
    public Boolean foregroundAppProcess;
    public Boolean deviceIdle;
    public Boolean powerSaveMode;
    public Integer appStandbyBucket;
}
