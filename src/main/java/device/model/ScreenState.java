package device.model;

/**
 * Whether the screen is on and whether it is locked.
 */
public class ScreenState {

    public Boolean screenOn;
    public Boolean screenLocked;
}
