package device.model;

/**
 * The active SIM subscription: ids, names and the roles it serves.
 */
public class SubscriptionState {

    public Integer activeCount;
    public Integer dataRoaming;
    public Integer subscriptionId;
    public Integer slotIndex;
    public Integer cardId;
    public String carrierName;
    public String displayName;
    public String mccMncList;
    public String networkId;
    public Boolean dataSim;
    public Boolean defaultSim;
    public Boolean smsSim;
    public Boolean voiceSim;
    public Boolean embedded;
}
