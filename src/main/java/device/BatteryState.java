package device;

/**
 * A battery reading: charge level and scale, health, charger, status and sensor values.
 */
public class BatteryState {

    public Integer level;
    public Integer scale;
    public Integer health;
    public Integer plugged;
    public Integer status;
    public Integer temperature;
    public Integer voltage;
    public String technology;
    public Boolean present;
}
