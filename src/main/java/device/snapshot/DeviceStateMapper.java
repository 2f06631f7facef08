/*
 * Flattens one DeviceState snapshot into a new HashMap keyed by fixed upper-case column names.
 * convert writes the top-level values first, then walks each nested group in a fixed sequence:
 * service state, permissions, location, subscription, telephony, app activity, Wi-Fi, DHCP,
 * network capabilities, battery and SIM carrier. Several other groups are handed to the public
 * add* helpers, each of which writes into the map it is given. The class has no fields, so one
 * instance can serve any number of calls, and each call builds and returns its own map. No key a
 * helper writes is written anywhere else, so the order of the helper calls does not change the
 * result.
 */
package device.snapshot;

import common.mapping.Mapper;
import device.BatteryState;
import device.model.AppActivityState;
import device.model.CdmaCellState;
import device.model.CellularNetworkState;
import device.model.DataTrafficState;
import device.model.DeviceState;
import device.model.DhcpState;
import device.model.EsimState;
import device.model.GsmCellState;
import device.model.LocationState;
import device.model.LteCellState;
import device.model.LteSignalStrength;
import device.model.NetworkCapabilitiesState;
import device.model.PermissionState;
import device.model.ScreenState;
import device.model.ServiceStateInfo;
import device.model.SignalStrengthState;
import device.model.SimCarrierState;
import device.model.SubscriptionState;
import device.model.TelephonyState;
import device.model.WcdmaCellState;
import device.model.WifiState;

import java.util.HashMap;

/**
 * Flattens a device state snapshot into a key/value map. Absent values are skipped and
 * booleans are stored as 1 or 0.
 */
public final class DeviceStateMapper implements Mapper {

    /**
     * Returns the map typed as Object, so a caller that needs the entries must cast it back to a
     * Map. A snapshot whose groups are all null yields only the top-level keys written before the
     * first group block.
     */
    @Override
    public Object convert(Object from) {
        // No instanceof test precedes the cast, so an argument of any other type fails here with
        // ClassCastException. A null argument passes the cast but fails one statement later, when
        // state.id is read.
        DeviceState state = (DeviceState) from;
        HashMap<String, Object> map = new HashMap<>();
        // These puts have no null test, unlike the guarded ANDROID_VRS and CELLS_INFO below. If
        // any of these fields is null, its key is still present with a null value, because HashMap
        // accepts null values. A consumer must therefore test the value, not containsKey. Example:
        // name null yields an entry NAME mapped to null, while androidVersion null yields no
        // ANDROID_VRS key at all.
        map.put("_id", state.id);
        map.put("TIME", state.time);
        map.put("NAME", state.name);
        map.put("ANDROID_SDK", state.androidSdk);
        // The version is copied to a local and tested, so ANDROID_VRS appears only when the
        // snapshot carries a version string. An empty string is non-null, so it is still stored.
        String androidVrs = state.androidVersion;
        if (androidVrs != null) map.put("ANDROID_VRS", androidVrs);
        map.put("APP_VRS_CODE", state.appVersionCode);
        // CLIENT_VRS_CODE is filled from the same appVersionCode field as APP_VRS_CODE, so the two
        // keys hold equal values in every map this method returns.
        map.put("CLIENT_VRS_CODE", state.appVersionCode);
        map.put("APP_VRS_CODE", state.appVersionCode);
        map.put("DC_VRS_CODE", state.dcVersionCode);
        map.put("DB_VRS_CODE", state.dbVersionCode);
        map.put("REPORT_CONFIG_REVISION", state.reportConfigRevision);
        map.put("REPORT_CONFIG_ID", state.reportConfigId);
        map.put("CONFIG_HASH", state.configHash);
        map.put("COHORT_ID", state.cohortId);
        map.put("NETWORK_CONNECTION_TYPE", state.networkConnectionType);
        String cellsInfo = state.cellsInfo;
        if (cellsInfo != null) map.put("CELLS_INFO", cellsInfo);

        // The cellular group can be null, and both DATA_ENABLED and PREFERRED_NETWORK_MODE depend
        // on it. dataEnabled stays null unless the group exists and its flag is set, which gives
        // three outcomes: no key, 1 or 0. Example: a group whose dataEnabled is Boolean.FALSE
        // yields DATA_ENABLED 0, while a null group or a null flag leaves the key out.
        CellularNetworkState cellularNetwork = state.cellularNetwork;
        Integer dataEnabled = null;
        if (cellularNetwork != null) {
            Boolean enabled = cellularNetwork.dataEnabled;
            // The inner null test is needed because the conditional unboxes the Boolean, and
            // unboxing null would throw NullPointerException instead of simply omitting the key.
            if (enabled != null) dataEnabled = enabled ? 1 : 0;
        }
        if (dataEnabled != null) map.put("DATA_ENABLED", dataEnabled);

        // The preferred mode is copied as the Integer it already is, with no translation. Either a
        // missing group or a null mode leaves the key out.
        Integer mode = null;
        if (cellularNetwork != null) mode = cellularNetwork.preferredNetworkMode;
        if (mode != null) map.put("PREFERRED_NETWORK_MODE", mode);

        {
            // Each braced block declares its own intVal, str and boolVal, so the same names can be
            // reused group by group. Every temporary is reset to null before the next field is
            // read. Without that reset, a value left over from the previous field would be written
            // under the next key whenever the group is null.
            ServiceStateInfo serviceState = state.serviceState;
            Integer intVal = null;
            if (serviceState != null) {
                // manualSelection is tested directly, not through a Boolean local. SS_IS_MANUAL is
                // therefore written as 1 or 0 as soon as a service state is present, and only a
                // missing service state leaves it out. SS_ROAMING below follows the same pattern.
                intVal = serviceState.manualSelection ? 1 : 0;
            }
            if (intVal != null) map.put("SS_IS_MANUAL", intVal);

            String str = null;
            if (serviceState != null) str = serviceState.operatorAlphaLong;
            if (str != null) map.put("SS_OPERATOR_ALPHA_LNG", str);

            str = null;
            if (serviceState != null) str = serviceState.operatorNumeric;
            if (str != null) map.put("SS_OPERATOR_NUM", str);

            intVal = null;
            if (serviceState != null) intVal = serviceState.roaming ? 1 : 0;
            if (intVal != null) map.put("SS_ROAMING", intVal);

            intVal = null;
            // The service state code is stored as the raw integer, so consumers compare it against
            // the same codes the snapshot was built with.
            if (serviceState != null) intVal = serviceState.state;
            if (intVal != null) map.put("SS_STATE", intVal);

            Boolean boolVal = null;
            // Carrier aggregation is read into a Boolean and checked before conversion. Unlike
            // SS_IS_MANUAL and SS_ROAMING, this key can be absent even when a service state
            // exists.
            if (serviceState != null) boolVal = serviceState.usingCarrierAggregation;
            if (boolVal != null) map.put("SS_IS_USING_CARRIER_AGGREGATION", boolVal ? 1 : 0);

            str = null;
            // stringValue and cellBandwidths are stored as whole strings. They are not parsed or
            // split here, so any structure inside them is left for the consumer.
            if (serviceState != null) str = serviceState.stringValue;
            if (str != null) map.put("SS_STRING_VALUE", str);

            str = null;
            if (serviceState != null) str = serviceState.cellBandwidths;
            if (str != null) map.put("SS_CELL_BANDWIDTHS", str);
        }
        {
            // Permission values are Integers copied unchanged rather than reduced to 1 or 0, so
            // whatever code the permission state holds reaches the map as it is. A null permission
            // group writes none of the four PM_ keys.
            PermissionState appPermissions = state.permissions;
            Integer appInt = null;
            if (appPermissions != null) appInt = appPermissions.readPhoneState;
            if (appInt != null) map.put("PM_READ_PHONE_STATE", appInt);

            appInt = null;
            if (appPermissions != null) appInt = appPermissions.accessFineLocation;
            if (appInt != null) map.put("PM_ACCESS_FINE_LOCATION", appInt);

            appInt = null;
            if (appPermissions != null) appInt = appPermissions.accessCoarseLocation;
            if (appInt != null) map.put("PM_ACCESS_COARSE_LOCATION", appInt);

            appInt = null;
            if (appPermissions != null) appInt = appPermissions.accessBackgroundLocation;
            if (appInt != null)
                map.put("PM_ACCESS_BACKGROUND_LOCATION", appInt);
        }
        {
            // Each location field is tested on its own, so a fix with a latitude but a null
            // longitude yields LATITUDE without LONGITUDE. Example: latitude 52.5 with longitude
            // null gives LATITUDE 52.5 and no LONGITUDE key. Consumers cannot assume the
            // coordinates arrive as a pair.
            LocationState location = state.location;
            Double doubleVal = null;
            if (location != null) doubleVal = location.altitude;
            if (doubleVal != null) map.put("ALTITUDE", doubleVal);

            doubleVal = null;
            if (location != null) doubleVal = location.latitude;
            if (doubleVal != null) map.put("LATITUDE", doubleVal);

            doubleVal = null;
            if (location != null) doubleVal = location.longitude;
            if (doubleVal != null) map.put("LONGITUDE", doubleVal);

            doubleVal = null;
            if (location != null) doubleVal = location.accuracy;
            if (doubleVal != null) map.put("LOC_ACCURACY", doubleVal);

            // The age is kept as a Long and the coordinates as Doubles. With the two flags
            // converted to Integers, this group puts three boxed number types into one map.
            Long longVal = null;
            if (location != null) longVal = location.age;
            if (longVal != null) map.put("LOC_AGE", longVal);

            Boolean boolVal = null;
            if (location != null) boolVal = location.mockingEnabled;
            if (boolVal != null) map.put("LOC_MOCKING_ENABLED", boolVal ? 1 : 0);

            doubleVal = null;
            if (location != null) doubleVal = location.speed;
            if (doubleVal != null) map.put("LOC_SPEED", doubleVal);

            boolVal = null;
            if (location != null) boolVal = location.enabled;
            if (boolVal != null) map.put("LOC_ENABLED", boolVal ? 1 : 0);
        }
        {
            // dataRoaming is an Integer copied as-is, while dataSim, defaultSim, smsSim, voiceSim
            // and embedded are Booleans turned into 1 or 0. SB_DATA_ROAMING is therefore not
            // reduced to 0 or 1 here.
            SubscriptionState subscriptionInfo = state.subscription;
            Integer intVal = null;
            if (subscriptionInfo != null) intVal = subscriptionInfo.activeCount;
            if (intVal != null) map.put("SB_ACTIVE_COUNT", intVal);

            String str = null;
            if (subscriptionInfo != null) str = subscriptionInfo.carrierName;
            if (str != null) map.put("SB_CARRIER_NAME", str);

            intVal = null;
            if (subscriptionInfo != null) intVal = subscriptionInfo.dataRoaming;
            if (intVal != null) map.put("SB_DATA_ROAMING", intVal);

            str = null;
            if (subscriptionInfo != null) str = subscriptionInfo.displayName;
            if (str != null) map.put("SB_DISPLAY_NAME", str);

            intVal = null;
            if (subscriptionInfo != null) intVal = subscriptionInfo.subscriptionId;
            if (intVal != null) map.put("SB_ID", intVal);

            Boolean boolVal = null;
            if (subscriptionInfo != null) boolVal = subscriptionInfo.dataSim;
            if (boolVal != null) map.put("SB_IS_DATA_SIM", boolVal ? 1 : 0);

            boolVal = null;
            if (subscriptionInfo != null) boolVal = subscriptionInfo.defaultSim;
            if (boolVal != null) map.put("SB_IS_DEFAULT_SIM", boolVal ? 1 : 0);

            boolVal = null;
            if (subscriptionInfo != null) boolVal = subscriptionInfo.smsSim;
            if (boolVal != null) map.put("SB_IS_SMS_SIM", boolVal ? 1 : 0);

            boolVal = null;
            if (subscriptionInfo != null) boolVal = subscriptionInfo.voiceSim;
            if (boolVal != null) map.put("SB_IS_VOICE_SIM", boolVal ? 1 : 0);

            str = null;
            // The MCC/MNC list arrives as one string and is stored whole under SB_MCCMNC_LIST,
            // without splitting into entries.
            if (subscriptionInfo != null) str = subscriptionInfo.mccMncList;
            if (str != null) map.put("SB_MCCMNC_LIST", str);

            str = null;
            // SB_NETWORK_ID is a separate key from the telephony group's NETWORK_ID. When both
            // groups are present, both ids coexist in the map.
            if (subscriptionInfo != null) str = subscriptionInfo.networkId;
            if (str != null) map.put("SB_NETWORK_ID", str);

            intVal = null;
            if (subscriptionInfo != null) intVal = subscriptionInfo.slotIndex;
            if (intVal != null) map.put("SB_SLOT_INDEX", intVal);

            intVal = null;
            if (subscriptionInfo != null) intVal = subscriptionInfo.cardId;
            if (intVal != null) map.put("SB_CARD_ID", intVal);

            boolVal = null;
            if (subscriptionInfo != null) boolVal = subscriptionInfo.embedded;
            if (boolVal != null) map.put("SB_IS_EMBEDDED", boolVal ? 1 : 0);
        }
        {
            // Call state, data activity, data state and the two network types are stored as raw
            // Integer codes. The _INT suffix on the type keys marks that no text name is produced
            // for them.
            TelephonyState telephony = state.telephony;
            Integer intVal = null;
            if (telephony != null) intVal = telephony.callState;
            if (intVal != null) map.put("CALL_STATE", intVal);

            intVal = null;
            if (telephony != null) intVal = telephony.dataActivity;
            if (intVal != null) map.put("DATA_ACTIVITY", intVal);

            intVal = null;
            if (telephony != null) intVal = telephony.dataState;
            if (intVal != null) map.put("DATA_STATE", intVal);

            Boolean boolVal = null;
            if (telephony != null) boolVal = telephony.networkRoaming;
            if (boolVal != null) map.put("IS_NETWORK_ROAMING", boolVal ? 1 : 0);

            String str = null;
            if (telephony != null) str = telephony.networkId;
            if (str != null) map.put("NETWORK_ID", str);

            str = null;
            if (telephony != null) str = telephony.networkIdSim;
            if (str != null) map.put("NETWORK_ID_SIM", str);

            str = null;
            if (telephony != null) str = telephony.networkName;
            if (str != null) map.put("NETWORK_NAME", str);

            str = null;
            if (telephony != null) str = telephony.networkNameSim;
            if (str != null) map.put("NETWORK_NAME_SIM", str);

            intVal = null;
            if (telephony != null) intVal = telephony.networkType;
            if (intVal != null) map.put("NETWORK_TYPE_INT", intVal);

            intVal = null;
            if (telephony != null) intVal = telephony.voiceNetworkType;
            if (intVal != null) map.put("VOICE_NETWORK_TYPE_INT", intVal);
        }

        {
            // appInactive, foregroundAppProcess, deviceIdle and powerSaveMode are Booleans
            // converted to 1 or 0. The standby bucket is an Integer copied unchanged.
            AppActivityState appActivity = state.appActivity;
            Boolean boolVal = null;
            if (appActivity != null) boolVal = appActivity.appInactive;
            if (boolVal != null) map.put("IS_APP_INACTIVE", boolVal ? 1 : 0);
            boolVal = null;
            if (appActivity != null) boolVal = appActivity.foregroundAppProcess;
            if (boolVal != null) map.put("FOREGROUND_APP_PROCESS", boolVal ? 1 : 0);
            boolVal = null;
            if (appActivity != null) boolVal = appActivity.deviceIdle;
            if (boolVal != null) map.put("IS_DEVICE_IDLE", boolVal ? 1 : 0);
            boolVal = null;
            if (appActivity != null) boolVal = appActivity.powerSaveMode;
            if (boolVal != null) map.put("IS_POWER_SAVE_MODE", boolVal ? 1 : 0);
            Integer intVal = null;
            if (appActivity != null) intVal = appActivity.appStandbyBucket;
            if (intVal != null) map.put("APP_STANDBY_BUCKET", intVal);
        }
        {
            // experimental is a plain string on the snapshot itself, not a nested group, so a
            // single null test is all that guards EXPERIMENTAL.
            String str = state.experimental;
            if (str != null) map.put("EXPERIMENTAL", str);
        }
        {
            // Wi-Fi values are copied field by field with no cross-checks. A snapshot with an SSID
            // but no BSSID yields WF_SSID alone.
            WifiState wifi = state.wifi;
            String str = null;
            if (wifi != null) str = wifi.bssid;
            if (str != null) map.put("WF_BSSID", str);

            // frequency goes to WF_FREQ, while scanFrequency goes to the distinct key WF_FQ
            // further down. Both can appear at once with different values.
            Integer intVal = null;
            if (wifi != null) intVal = wifi.frequency;
            if (intVal != null) map.put("WF_FREQ", intVal);

            str = null;
            if (wifi != null) str = wifi.ssid;
            if (str != null) map.put("WF_SSID", str);

            Boolean boolVal = null;
            if (wifi != null) boolVal = wifi.hiddenSsid;
            if (boolVal != null) map.put("WF_HIDDEN_SSID", boolVal ? 1 : 0);

            intVal = null;
            if (wifi != null) intVal = wifi.linkSpeed;
            if (intVal != null) map.put("WF_LINK_SPD", intVal);

            intVal = null;
            if (wifi != null) intVal = wifi.rssi;
            if (intVal != null) map.put("WF_RSSI", intVal);

            str = null;
            if (wifi != null) str = wifi.macAddress;
            if (str != null) map.put("WF_MAC_ADDRESS", str);

            intVal = null;
            // The IP address is stored as the raw Integer, not formatted as dotted text. Any
            // conversion to an address string is left to the consumer.
            if (wifi != null) intVal = wifi.ipAddress;
            if (intVal != null) map.put("WF_IP", intVal);

            str = null;
            if (wifi != null) str = wifi.supplicantState;
            if (str != null) map.put("WF_SUPPLICANT_STATE", str);

            str = null;
            if (wifi != null) str = wifi.capabilities;
            if (str != null) map.put("WF_CAPABILITIES", str);

            intVal = null;
            if (wifi != null) intVal = wifi.centerFrequency0;
            if (intVal != null) map.put("WF_CENTER_FQ_0", intVal);

            intVal = null;
            if (wifi != null) intVal = wifi.centerFrequency1;
            if (intVal != null) map.put("WF_CENTER_FQ_1", intVal);

            intVal = null;
            if (wifi != null) intVal = wifi.channelWidth;
            if (intVal != null) map.put("WF_CHANNEL_WD", intVal);

            intVal = null;
            if (wifi != null) intVal = wifi.scanFrequency;
            if (intVal != null) map.put("WF_FQ", intVal);

            boolVal = null;
            if (wifi != null) boolVal = wifi.responder80211mc;
            if (boolVal != null) map.put("WF_80211MC", boolVal ? 1 : 0);

            boolVal = null;
            if (wifi != null) boolVal = wifi.passpoint;
            if (boolVal != null) map.put("WF_PASSPOINT", boolVal ? 1 : 0);

            intVal = null;
            if (wifi != null) intVal = wifi.level;
            if (intVal != null) map.put("WF_LEVEL", intVal);

            str = null;
            if (wifi != null) str = wifi.operatorName;
            if (str != null) map.put("WF_OPERATOR_NAME", str);

            str = null;
            if (wifi != null) str = wifi.venueName;
            if (str != null) map.put("WF_VENUE_NAME", str);

            // The scan age is a Long, unlike the Integer Wi-Fi fields around it, so a consumer
            // reading WF_SCAN_AGE must expect a Long value.
            Long longVal = null;
            if (wifi != null) longVal = wifi.scanAge;
            if (longVal != null) map.put("WF_SCAN_AGE", longVal);

            boolVal = null;
            // The radio state goes to WIFI_ON, which has no WF_ prefix. A consumer that collects
            // Wi-Fi values by matching that prefix would not pick it up.
            if (wifi != null) boolVal = wifi.wifiOn;
            if (boolVal != null) map.put("WIFI_ON", boolVal ? 1 : 0);
        }
        {
            // All seven DHCP values are Integers stored raw: the DNS, gateway, IP, netmask and
            // server addresses are not formatted as text, and the lease duration is not rescaled.
            DhcpState dhcp = state.dhcp;
            Integer intVal = null;
            if (dhcp != null) intVal = dhcp.dns1;
            if (intVal != null) map.put("DHCP_DNS1", intVal);

            intVal = null;
            if (dhcp != null) intVal = dhcp.dns2;
            if (intVal != null) map.put("DHCP_DNS2", intVal);

            intVal = null;
            if (dhcp != null) intVal = dhcp.gateway;
            if (intVal != null) map.put("DHCP_GATEWAY", intVal);

            intVal = null;
            if (dhcp != null) intVal = dhcp.ipAddress;
            if (intVal != null) map.put("DHCP_IP", intVal);

            intVal = null;
            if (dhcp != null) intVal = dhcp.leaseDuration;
            if (intVal != null) map.put("DHCP_LEASE_DUR", intVal);

            intVal = null;
            if (dhcp != null) intVal = dhcp.netmask;
            if (intVal != null) map.put("DHCP_NETMASK", intVal);

            intVal = null;
            if (dhcp != null) intVal = dhcp.serverAddress;
            if (intVal != null) map.put("DHCP_SERVER_ADDR", intVal);
        }
        {
            // Each capability flag is tested and converted on its own, with no consistency check
            // between related flags. Example: a state with internetAvailable TRUE and validated
            // FALSE yields NC_IS_INTERNET_AVAILABLE 1 and NC_IS_VALIDATED 0.
            NetworkCapabilitiesState networkCapability = state.networkCapabilities;
            Boolean boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.captivePortal;
            if (boolVal != null)
                map.put("NC_IS_CAPTIVE_PORTAL", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.cbsAvailable;
            if (boolVal != null)
                map.put("NC_IS_CBS_AVAILABLE", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.dunAvailable;
            if (boolVal != null)
                map.put("NC_IS_DUN_AVAILABLE", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.eimsAvailable;
            if (boolVal != null)
                map.put("NC_IS_EIMS_AVAILABLE", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.foregroundApps;
            if (boolVal != null)
                map.put("NC_IS_FOREGROUND_APPS", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.fotaAvailable;
            if (boolVal != null)
                map.put("NC_IS_FOTA_AVAILABLE", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.iaAvailable;
            if (boolVal != null)
                map.put("NC_IS_IA_AVAILABLE", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.imsAvailable;
            if (boolVal != null)
                map.put("NC_IS_IMS_AVAILABLE", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.internetAvailable;
            if (boolVal != null)
                map.put("NC_IS_INTERNET_AVAILABLE", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.mmsAvailable;
            if (boolVal != null)
                map.put("NC_IS_MMS_AVAILABLE", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.rcsAvailable;
            if (boolVal != null)
                map.put("NC_IS_RCS_AVAILABLE", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.suplAvailable;
            if (boolVal != null)
                map.put("NC_IS_SUPL_AVAILABLE", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.wifiP2pAvailable;
            if (boolVal != null)
                map.put("NC_IS_WIFI_P2P_AVAILABLE", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.xcapAvailable;
            if (boolVal != null)
                map.put("NC_IS_XCAP_AVAILABLE", boolVal ? 1 : 0);

            boolVal = null;
            // For the negated flags, 1 means the negated condition holds. notMetered TRUE gives
            // NC_IS_NOT_METERED 1, which describes an unmetered network, and notMetered FALSE
            // gives 0 for a metered one.
            if (networkCapability != null) boolVal = networkCapability.notCongested;
            if (boolVal != null)
                map.put("NC_IS_NOT_CONGESTED", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.notMetered;
            if (boolVal != null)
                map.put("NC_IS_NOT_METERED", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.notRestricted;
            if (boolVal != null)
                map.put("NC_IS_NOT_RESTRICTED", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.notRoaming;
            if (boolVal != null)
                map.put("NC_IS_NOT_ROAMING", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.notSuspended;
            if (boolVal != null)
                map.put("NC_IS_NOT_SUSPENDED", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.notVpn;
            if (boolVal != null) map.put("NC_IS_NOT_VPN", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.trusted;
            if (boolVal != null) map.put("NC_IS_TRUSTED", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.validated;
            if (boolVal != null)
                map.put("NC_IS_VALIDATED", boolVal ? 1 : 0);

            boolVal = null;
            // Transport flags are independent, so several can be 1 in one map. Example:
            // transportWifi TRUE and transportVpn TRUE yield both NC_IS_TRANSPORT_WIFI 1 and
            // NC_IS_TRANSPORT_VPN 1.
            if (networkCapability != null) boolVal = networkCapability.transportBluetooth;
            if (boolVal != null)
                map.put("NC_IS_TRANSPORT_BLUETOOTH", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.transportCellular;
            if (boolVal != null)
                map.put("NC_IS_TRANSPORT_CELLULAR", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.transportEthernet;
            if (boolVal != null)
                map.put("NC_IS_TRANSPORT_ETHERNET", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.transportLowpan;
            if (boolVal != null)
                map.put("NC_IS_TRANSPORT_LOWPAN", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.transportVpn;
            if (boolVal != null)
                map.put("NC_IS_TRANSPORT_VPN", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.transportWifi;
            if (boolVal != null)
                map.put("NC_IS_TRANSPORT_WIFI", boolVal ? 1 : 0);

            boolVal = null;
            if (networkCapability != null) boolVal = networkCapability.transportWifiAware;
            if (boolVal != null)
                map.put("NC_IS_TRANSPORT_WIFI_AWARE", boolVal ? 1 : 0);
        }
        {
            // Level and scale are stored separately and no percentage is computed. Example: level
            // 45 and scale 100 give BT_LEVEL 45 and BT_SCALE 100, and a consumer must divide them
            // itself. Temperature and voltage are also stored as raw Integers.
            BatteryState battery = state.battery;
            Integer intVal = null;
            if (battery != null) intVal = battery.level;
            if (intVal != null) map.put("BT_LEVEL", intVal);
            intVal = null;
            if (battery != null) intVal = battery.scale;
            if (intVal != null) map.put("BT_SCALE", intVal);

            intVal = null;
            if (battery != null) intVal = battery.health;
            if (intVal != null) map.put("BT_HEALTH", intVal);

            intVal = null;
            if (battery != null) intVal = battery.plugged;
            if (intVal != null) map.put("BT_PLUGGED", intVal);

            intVal = null;
            if (battery != null) intVal = battery.status;
            if (intVal != null) map.put("BT_STATUS", intVal);

            String str = null;
            if (battery != null) str = battery.technology;
            if (str != null) map.put("BT_TECH", str);

            intVal = null;
            if (battery != null) intVal = battery.temperature;
            if (intVal != null) map.put("BT_TEMP", intVal);

            intVal = null;
            if (battery != null) intVal = battery.voltage;
            if (intVal != null) map.put("BT_VOLT", intVal);

            Boolean boolVal = null;
            if (battery != null) boolVal = battery.present;
            if (boolVal != null) map.put("BT_PRESENT", boolVal ? 1 : 0);
        }
        // Each helper receives the group object as it is, null included, and does its own null
        // handling, so convert needs no check before these calls.
        addScreenState(state.screenState, map);
        addSignalStrength(state.signalStrength, map);
        addDataTraffic(state.dataTraffic, map);
        addEsimState(state.esimState, map);
        {
            // SIM_CARRIER_NAME is a separate key from the subscription group's SB_CARRIER_NAME.
            // Both names can appear in one map, even with different values.
            SimCarrierState sim = state.simCarrier;

            Integer intVal = null;
            if (sim != null) intVal = sim.carrierId;
            if (intVal != null) map.put("SIM_CARRIER_ID", intVal);

            String str = null;
            if (sim != null) str = sim.carrierName;
            if (str != null) map.put("SIM_CARRIER_NAME", str);

            intVal = null;
            if (sim != null) intVal = sim.specificCarrierId;
            if (intVal != null) map.put("SIM_SPECIFIC_CARRIER_ID", intVal);

            str = null;
            if (sim != null) str = sim.specificCarrierName;
            if (str != null) map.put("SIM_SPECIFIC_CARRIER_NAME", str);
        }
        // lteCell is read as a field, while the other four groups come from accessor methods.
        // Whatever those return, null included, is handled inside the helper.
        addLteCell(state.lteCell, map);
        addGsmCell(state.getGsmCell(), map);
        addLteSignal(state.getLteSignalStrength(), map);
        addWcdmaCell(state.getWcdmaCell(), map);
        addCdmaCell(state.getCdmaCell(), map);
        // Nothing else keeps a reference to the map once it is returned, so the caller can modify
        // it freely.
        return map;
    }

    /**
     * Public so that other code can add screen flags to any map it holds. The method writes at
     * most the two SCREEN_ keys and leaves every other entry untouched. A null state leaves the
     * map exactly as it was.
     */
    public final void addScreenState(ScreenState state, HashMap<String, Object> map) {
        {
            Integer intVal = null;
            // The inner if is the whole body of the outer one. It keeps a state whose screenOn is
            // null from reaching the unboxing conditional, which would throw NullPointerException.
            if (state != null)
                if (state.screenOn != null) intVal = state.screenOn ? 1 : 0;
            if (intVal != null) map.put("SCREEN_ON", intVal);
        }
        {
            Integer intVal = null;
            if (state != null)
                if (state.screenLocked != null) intVal = state.screenLocked ? 1 : 0;
            if (intVal != null) map.put("SCREEN_LOCKED", intVal);
        }
    }

    /**
     * Copies seven Integer signal readings under keys without the CS_ prefix. addCdmaCell writes
     * CS_CDMA_DBM, CS_EVDO_DBM and so on from a different object, so both sets can coexist. A null
     * state writes nothing.
     */
    public final void addSignalStrength(SignalStrengthState state, HashMap<String, Object> map) {
        {
            Integer intVal = null;
            if (state != null) intVal = state.gsmSignalStrength;
            if (intVal != null) map.put("GSM_SIGNAL_STRENGTH", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.gsmBitErrorRate;
            if (intVal != null) map.put("GSM_BIT_ERROR_RATE", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.cdmaDbm;
            if (intVal != null) map.put("CDMA_DBM", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.cdmaEcio;
            if (intVal != null) map.put("CDMA_ECIO", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.evdoDbm;
            if (intVal != null) map.put("EVDO_DBM", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.evdoEcio;
            if (intVal != null) map.put("EVDO_ECIO", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.evdoSnr;
            if (intVal != null) map.put("EVDO_SNR", intVal);
        }
    }

    /**
     * Each byte counter is stored as its own Long, and no total is derived. Example: 1000 received
     * over cellular and 2000 over Wi-Fi give DT_TOT_RX_BYTES_CELL 1000 and DT_TOT_RX_BYTES_WIFI
     * 2000, with no combined key.
     */
    public final void addDataTraffic(DataTrafficState state, HashMap<String, Object> map) {
        {
            Long longVal = null;
            if (state != null) longVal = state.totalRxBytesCell;
            if (longVal != null) map.put("DT_TOT_RX_BYTES_CELL", longVal);
        }
        {
            Long longVal = null;
            if (state != null) longVal = state.totalRxBytesWifi;
            if (longVal != null) map.put("DT_TOT_RX_BYTES_WIFI", longVal);
        }
        {
            Long longVal = null;
            if (state != null) longVal = state.totalTxBytesCell;
            if (longVal != null) map.put("DT_TOT_TX_BYTES_CELL", longVal);
        }
        {
            Long longVal = null;
            if (state != null) longVal = state.totalTxBytesWifi;
            if (longVal != null) map.put("DT_TOT_TX_BYTES_WIFI", longVal);
        }
    }

    /**
     * The enabled flag is guarded before unboxing, as in addScreenState. The OS version string and
     * the card id are copied unchanged, and each of the three keys can be present independently.
     */
    public final void addEsimState(EsimState state, HashMap<String, Object> map) {
        {
            Integer intVal = null;
            if (state != null)
                if (state.enabled != null) intVal = state.enabled ? 1 : 0;
            if (intVal != null) map.put("IS_ESIM_ENABLED", intVal);
        }
        {
            String str = null;
            if (state != null) str = state.osVersion;
            if (str != null) map.put("ESIM_OS_VERSION", str);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.cardIdForDefaultEuicc;
            if (intVal != null) map.put("ESIM_CARD_ID_FOR_DEFAULT_EUICC", intVal);
        }
    }

    /**
     * Cell identity values go under GSM_ keys, while signal readings from the same object go under
     * CS_GSM_ keys. A null cell writes neither set, and a consumer cannot tell from the map
     * whether the object or only its fields were null.
     */
    public final void addGsmCell(GsmCellState state, HashMap<String, Object> map) {
        {
            Integer intVal = null;
            if (state != null) intVal = state.cid;
            if (intVal != null) map.put("GSM_CID", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.lac;
            if (intVal != null) map.put("GSM_LAC", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.mcc;
            if (intVal != null) map.put("GSM_MCC", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.mnc;
            if (intVal != null) map.put("GSM_MNC", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.arfcn;
            if (intVal != null) map.put("GSM_ARFCN", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.bsic;
            if (intVal != null) map.put("GSM_BSIC", intVal);
        }
        {
            // asu, dbm and level come from the same cell object as the identity fields above. They
            // are therefore written only when that cell is present, independently of the
            // SignalStrengthState group.
            Integer intVal = null;
            if (state != null) intVal = state.asu;
            if (intVal != null) map.put("CS_GSM_ASU", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.dbm;
            if (intVal != null) map.put("CS_GSM_DBM", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.level;
            if (intVal != null) map.put("CS_GSM_LEVEL", intVal);
        }
    }

    /**
     * Follows the same split as addGsmCell: identity values go under WCDMA_ and signal readings
     * under CS_WCDMA_. The scrambling code and channel number are copied unchanged.
     */
    public final void addWcdmaCell(WcdmaCellState state, HashMap<String, Object> map) {
        {
            Integer intVal = null;
            if (state != null) intVal = state.cid;
            if (intVal != null) map.put("WCDMA_CID", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.lac;
            if (intVal != null) map.put("WCDMA_LAC", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.mcc;
            if (intVal != null) map.put("WCDMA_MCC", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.mnc;
            if (intVal != null) map.put("WCDMA_MNC", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.psc;
            if (intVal != null) map.put("WCDMA_PSC", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.uarfcn;
            if (intVal != null) map.put("WCDMA_UARFCN", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.asu;
            if (intVal != null) map.put("CS_WCDMA_ASU", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.dbm;
            if (intVal != null) map.put("CS_WCDMA_DBM", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.level;
            if (intVal != null) map.put("CS_WCDMA_LEVEL", intVal);
        }
    }

    /**
     * The base station latitude and longitude here are Integers stored unscaled. They are separate
     * from the Double LATITUDE and LONGITUDE that the location group writes, so the two pairs
     * never overwrite each other.
     */
    public final void addCdmaCell(CdmaCellState state, HashMap<String, Object> map) {
        {
            Integer intVal = null;
            if (state != null) intVal = state.basestationId;
            if (intVal != null) map.put("CDMA_BSID", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.systemId;
            if (intVal != null) map.put("CDMA_SYS_ID", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.networkId;
            if (intVal != null) map.put("CDMA_NET_ID", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.latitude;
            if (intVal != null) map.put("CDMA_LAT", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.longitude;
            if (intVal != null) map.put("CDMA_LNG", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.asu;
            if (intVal != null) map.put("CS_CDMA_ASU", intVal);
        }
        {
            // The cell's own CDMA and EVDO readings go under CS_CDMA_ and CS_EVDO_ keys. The
            // same-named readings from addSignalStrength keep their unprefixed keys.
            Integer intVal = null;
            if (state != null) intVal = state.cdmaDbm;
            if (intVal != null) map.put("CS_CDMA_DBM", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.cdmaEcio;
            if (intVal != null) map.put("CS_CDMA_ECIO", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.cdmaLevel;
            if (intVal != null) map.put("CS_CDMA_LEVEL", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.evdoDbm;
            if (intVal != null) map.put("CS_EVDO_DBM", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.evdoEcio;
            if (intVal != null) map.put("CS_EVDO_ECIO", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.evdoLevel;
            if (intVal != null) map.put("CS_EVDO_LEVEL", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.evdoSnr;
            if (intVal != null) map.put("CS_EVDO_SNR", intVal);
        }
    }

    /**
     * The cell's rsrq and rssnr go to CS_LTE_RSRQ and CS_LTE_RSSNR, while addLteSignal writes
     * LTE_RSRQ and LTE_RSSNR from a separate object. Both pairs can therefore appear in one map
     * with different values.
     */
    public final void addLteCell(LteCellState state, HashMap<String, Object> map) {
        {
            Integer intVal = null;
            if (state != null) intVal = state.ci;
            if (intVal != null) map.put("LTE_CI", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.pci;
            if (intVal != null) map.put("LTE_PCI", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.tac;
            if (intVal != null) map.put("LTE_TAC", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.mcc;
            if (intVal != null) map.put("LTE_MCC", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.mnc;
            if (intVal != null) map.put("LTE_MNC", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.earfcn;
            if (intVal != null) map.put("LTE_EARFCN", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.asu;
            if (intVal != null) map.put("CS_LTE_ASU", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.rsrq;
            if (intVal != null) map.put("CS_LTE_RSRQ", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.rssnr;
            if (intVal != null) map.put("CS_LTE_RSSNR", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.dbm;
            if (intVal != null) map.put("CS_LTE_DBM", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.level;
            if (intVal != null) map.put("CS_LTE_LEVEL", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.timingAdvance;
            if (intVal != null) map.put("CS_LTE_TIMING_ADVANCE", intVal);
        }
        {
            // The connection status is stored under LTE_CI_CONNECTION_STATUS, a key distinct from
            // LTE_CI, so it does not replace the cell identity written at the start of this
            // method.
            Integer intVal = null;
            if (state != null) intVal = state.connectionStatus;
            if (intVal != null) map.put("LTE_CI_CONNECTION_STATUS", intVal);
        }
    }

    /**
     * Writes up to four Integer readings from the LTE signal object. Like the other helpers, it
     * leaves the map unchanged when the object is null and writes only the fields that are set.
     */
    public final void addLteSignal(LteSignalStrength state, HashMap<String, Object> map) {
        {
            Integer intVal = null;
            if (state != null) intVal = state.rsrp;
            if (intVal != null) map.put("LTE_RSRP", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.rsrq;
            if (intVal != null) map.put("LTE_RSRQ", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.rssnr;
            if (intVal != null) map.put("LTE_RSSNR", intVal);
        }
        {
            Integer intVal = null;
            if (state != null) intVal = state.cqi;
            if (intVal != null) map.put("LTE_CQI", intVal);
        }
    }

}
