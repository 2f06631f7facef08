/*
 * Holds one snapshot as public mutable fields: identity, versions and config values first, then
 * one reference for each state part. Callers set the fields directly and the mapper reads them. No
 * field has a default, so each stays null until it is set. The four getters return the stored part
 * as it is, with no copy and no null check.
 */
package device.model;

import device.BatteryState;

/**
 * A device state snapshot: identity, versions and config, and the state parts read at that
 * time. A part that was not read stays null.
 */
public class DeviceState {

    /**
     * The tests show that this field and the config values below are written even when null: an
     * empty snapshot yields keys such as _id and TIME mapped to null.
     */
    public Long id;
    public Long time;
    public String name;
    public Integer androidSdk;
    public String androidVersion;
    /**
     * One field, two keys: in the tests, 310 appears under both APP_VRS_CODE and CLIENT_VRS_CODE.
     */
    public Integer appVersionCode;
    public Integer dcVersionCode;
    public Integer dbVersionCode;
    public Integer reportConfigRevision;
    public Integer reportConfigId;
    public String configHash;
    public Integer cohortId;
    public Integer networkConnectionType;
    /**
     * Like androidVersion, this is absent from an empty snapshot's keys and appears as CELLS_INFO
     * only once it is set, for example to "[]".
     */
    public String cellsInfo;
    public String experimental;

    /**
     * A part that stays null adds no keys to the flattened map.
     */
    public CellularNetworkState cellularNetwork;
    public ServiceStateInfo serviceState;
    public PermissionState permissions;
    public LocationState location;
    public SubscriptionState subscription;
    public TelephonyState telephony;
    public AppActivityState appActivity;
    public WifiState wifi;
    public DhcpState dhcp;
    public NetworkCapabilitiesState networkCapabilities;
    public BatteryState battery;
    public ScreenState screenState;
    public SignalStrengthState signalStrength;
    public DataTrafficState dataTraffic;
    public EsimState esimState;
    public SimCarrierState simCarrier;
    public LteCellState lteCell;
    public GsmCellState gsmCell;
    public LteSignalStrength lteSignalStrength;
    public WcdmaCellState wcdmaCell;
    public CdmaCellState cdmaCell;

    public GsmCellState getGsmCell() {
        return gsmCell;
    }

    public LteSignalStrength getLteSignalStrength() {
        return lteSignalStrength;
    }

    public WcdmaCellState getWcdmaCell() {
        return wcdmaCell;
    }

    public CdmaCellState getCdmaCell() {
        return cdmaCell;
    }
}
