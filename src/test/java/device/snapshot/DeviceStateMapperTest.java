/*
 * Checks DeviceStateMapper through its two entry points. The first is convert, reached through the
 * Mapper interface, which flattens a whole DeviceState into a map keyed by strings. The second is
 * the public add helpers, which write one part's keys into a map the caller passes in. The tests
 * fix the key names, the rule that Booleans become 1 or 0 while other values keep their boxed
 * type, which keys appear even when empty, and how null or wrong input behaves. Each test builds
 * its own state objects.
 */
package device.snapshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import common.mapping.Mapper;
import device.BatteryState;
import device.model.CdmaCellState;
import device.model.DataTrafficState;
import device.model.DeviceState;
import device.model.EsimState;
import device.model.GsmCellState;
import device.model.LocationState;
import device.model.LteCellState;
import device.model.LteSignalStrength;
import device.model.ScreenState;
import device.model.ServiceStateInfo;
import device.model.SignalStrengthState;
import device.model.WcdmaCellState;
import device.model.WifiState;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

public class DeviceStateMapperTest {

    private final DeviceStateMapper mapper = new DeviceStateMapper();

    @SuppressWarnings("unchecked")
    private Map<String, Object> convert(Object from) {
        // Calling through the Mapper type makes the tests exercise the interface method; the
        // Object result is then cast to the map that the tests read.
        Mapper asMapper = mapper;
        return (Map<String, Object>) asMapper.convert(from);
    }

    @Test
    public void convertFlattensSnapshotParts() {
        DeviceState state = new DeviceState();
        state.id = 5L;
        state.androidVersion = "14";
        state.battery = new BatteryState();
        state.battery.level = 80;
        state.battery.technology = "Li-ion";
        state.wifi = new WifiState();
        state.wifi.ssid = "home";
        state.wifi.frequency = 2412;
        state.wifi.scanFrequency = 5180;
        state.screenState = new ScreenState();
        state.screenState.screenOn = true;
        state.gsmCell = new GsmCellState();
        state.gsmCell.cid = 77;

        // Only the parts set above are non-null, so the map holds their keys alongside the
        // identity keys that are always written.
        Map<String, Object> map = convert(state);

        assertEquals(5L, map.get("_id"));
        assertEquals("14", map.get("ANDROID_VRS"));
        assertEquals(80, map.get("BT_LEVEL"));
        assertEquals("Li-ion", map.get("BT_TECH"));
        assertEquals("home", map.get("WF_SSID"));
        assertEquals(2412, map.get("WF_FREQ"));
        // The Wi-Fi frequency and the scan frequency land under different keys, so both 2412 and
        // 5180 survive.
        assertEquals(5180, map.get("WF_FQ"));
        // A Boolean true arrives as the Integer 1, not as true.
        assertEquals(1, map.get("SCREEN_ON"));
        assertEquals(77, map.get("GSM_CID"));
    }

    @Test
    public void statusHelpersAddToCallersMap() {
        ScreenState screen = new ScreenState();
        screen.screenOn = false;
        screen.screenLocked = true;
        SignalStrengthState signal = new SignalStrengthState();
        signal.gsmSignalStrength = 20;
        signal.evdoSnr = 3;
        DataTrafficState traffic = new DataTrafficState();
        traffic.totalRxBytesCell = 1000L;
        traffic.totalTxBytesWifi = 5_000_000_000L;
        EsimState esim = new EsimState();
        esim.enabled = true;
        esim.osVersion = "2.1";
        esim.cardIdForDefaultEuicc = 4;
        HashMap<String, Object> map = new HashMap<>();

        // The helpers write into the map passed to them instead of returning a new one, so these
        // four calls build up one map.
        mapper.addScreenState(screen, map);
        mapper.addSignalStrength(signal, map);
        mapper.addDataTraffic(traffic, map);
        mapper.addEsimState(esim, map);

        assertEquals(0, map.get("SCREEN_ON"));
        assertEquals(1, map.get("SCREEN_LOCKED"));
        assertEquals(20, map.get("GSM_SIGNAL_STRENGTH"));
        assertEquals(3, map.get("EVDO_SNR"));
        assertEquals(1000L, map.get("DT_TOT_RX_BYTES_CELL"));
        // 5_000_000_000 is larger than Integer.MAX_VALUE, so this checks that the traffic counters
        // stay Long all the way through.
        assertEquals(5_000_000_000L, map.get("DT_TOT_TX_BYTES_WIFI"));
        assertEquals(1, map.get("IS_ESIM_ENABLED"));
        assertEquals("2.1", map.get("ESIM_OS_VERSION"));
        assertEquals(4, map.get("ESIM_CARD_ID_FOR_DEFAULT_EUICC"));
        // Nine keys: two for the screen, two for the signal, two for traffic and three for the
        // eSIM. Unset fields add no key, and unlike convert, the helpers add no identity keys.
        assertEquals(9, map.size());
    }

    @Test
    public void cellHelpersAddToCallersMap() {
        GsmCellState gsm = new GsmCellState();
        gsm.lac = 10;
        gsm.dbm = -70;
        WcdmaCellState wcdma = new WcdmaCellState();
        wcdma.psc = 300;
        wcdma.level = 2;
        CdmaCellState cdma = new CdmaCellState();
        cdma.latitude = 123;
        cdma.evdoSnr = 6;
        LteCellState lte = new LteCellState();
        lte.earfcn = 1300;
        lte.timingAdvance = 9;
        lte.connectionStatus = 1;
        LteSignalStrength lteSignal = new LteSignalStrength();
        lteSignal.rsrp = -95;
        lteSignal.cqi = 12;
        HashMap<String, Object> map = new HashMap<>();

        mapper.addGsmCell(gsm, map);
        mapper.addWcdmaCell(wcdma, map);
        mapper.addCdmaCell(cdma, map);
        mapper.addLteCell(lte, map);
        mapper.addLteSignal(lteSignal, map);

        assertEquals(10, map.get("GSM_LAC"));
        // The dbm, level, evdoSnr and timingAdvance values carry a CS_ prefix, while identity
        // values such as lac, psc and latitude do not.
        assertEquals(-70, map.get("CS_GSM_DBM"));
        assertEquals(300, map.get("WCDMA_PSC"));
        assertEquals(2, map.get("CS_WCDMA_LEVEL"));
        assertEquals(123, map.get("CDMA_LAT"));
        assertEquals(6, map.get("CS_EVDO_SNR"));
        assertEquals(1300, map.get("LTE_EARFCN"));
        assertEquals(9, map.get("CS_LTE_TIMING_ADVANCE"));
        // connectionStatus has no CS_ prefix, unlike timingAdvance from the same part.
        assertEquals(1, map.get("LTE_CI_CONNECTION_STATUS"));
        assertEquals(-95, map.get("LTE_RSRP"));
        assertEquals(12, map.get("LTE_CQI"));
        // Eleven keys: two each from the GSM, WCDMA and CDMA cells, three from the LTE cell and
        // two from the LTE signal. Null fields are skipped.
        assertEquals(11, map.size());
    }

    @Test
    public void booleansBecomeOneOrZeroAndOtherValuesKeepTheirType() {
        DeviceState state = new DeviceState();
        state.location = new LocationState();
        state.location.latitude = 52.5;
        state.location.age = 30L;
        state.location.mockingEnabled = false;
        state.location.enabled = null;
        state.battery = new BatteryState();
        state.battery.present = true;

        Map<String, Object> map = convert(state);

        // Integer.valueOf pins the type: false must become Integer 0, not Boolean false.
        assertEquals(Integer.valueOf(0), map.get("LOC_MOCKING_ENABLED"));
        assertEquals(Integer.valueOf(1), map.get("BT_PRESENT"));
        // A null Boolean is skipped entirely; it is not written as 0 or as null.
        assertFalse(map.containsKey("LOC_ENABLED"));
        // Doubles and Longs pass through with their type unchanged.
        assertEquals(Double.valueOf(52.5), map.get("LATITUDE"));
        assertEquals(Long.valueOf(30L), map.get("LOC_AGE"));
    }

    @Test
    public void emptySnapshotKeepsUnconditionalKeysMappedToNull() {
        Map<String, Object> map = convert(new DeviceState());

        // Exactly these thirteen keys exist for an empty snapshot. Null parts and optional fields
        // such as androidVersion add nothing.
        assertEquals(Set.of("_id", "TIME", "NAME", "ANDROID_SDK", "APP_VRS_CODE", "CLIENT_VRS_CODE",
                "DC_VRS_CODE", "DB_VRS_CODE", "REPORT_CONFIG_REVISION", "REPORT_CONFIG_ID",
                "CONFIG_HASH", "COHORT_ID", "NETWORK_CONNECTION_TYPE"), map.keySet());
        // These keys are present with null values, so containsKey is true even though get returns
        // null.
        for (Object value : map.values()) assertNull(value);

        DeviceState state = new DeviceState();
        state.appVersionCode = 310;
        state.cellsInfo = "[]";
        map = convert(state);
        assertEquals(310, map.get("APP_VRS_CODE"));
        assertEquals(310, map.get("CLIENT_VRS_CODE"));
        assertEquals("[]", map.get("CELLS_INFO"));
    }

    @Test
    public void serviceStateAlwaysWritesManualAndRoaming() {
        DeviceState state = new DeviceState();
        state.serviceState = new ServiceStateInfo();
        // A fresh ServiceStateInfo has the primitive false in manualSelection and roaming, so both
        // keys appear as 0. The boxed usingCarrierAggregation is null, so its key is absent.
        Map<String, Object> map = convert(state);
        assertEquals(0, map.get("SS_IS_MANUAL"));
        assertEquals(0, map.get("SS_ROAMING"));
        assertFalse(map.containsKey("SS_IS_USING_CARRIER_AGGREGATION"));

        state.serviceState.roaming = true;
        state.serviceState.usingCarrierAggregation = false;
        map = convert(state);
        assertEquals(1, map.get("SS_ROAMING"));
        // Once it is set to false, the Boolean field is written as 0.
        assertEquals(0, map.get("SS_IS_USING_CARRIER_AGGREGATION"));
    }

    @Test
    public void cellAndSignalKeysComeFromSeparatePartsAndKeepOtherKeys() {
        DeviceState state = new DeviceState();
        state.lteCell = new LteCellState();
        state.lteCell.rsrq = -10;
        state.lteSignalStrength = new LteSignalStrength();
        state.lteSignalStrength.rsrq = -12;
        Map<String, Object> map = convert(state);
        // rsrq exists in both LteCellState and LteSignalStrength. The cell's value goes to
        // CS_LTE_RSRQ and the signal's to LTE_RSRQ, so neither overwrites the other.
        assertEquals(-10, map.get("CS_LTE_RSRQ"));
        assertEquals(-12, map.get("LTE_RSRQ"));

        SignalStrengthState signal = new SignalStrengthState();
        signal.cdmaDbm = -80;
        CdmaCellState cell = new CdmaCellState();
        cell.cdmaDbm = -90;
        HashMap<String, Object> callers = new HashMap<>();
        callers.put("OWN", "kept");
        mapper.addSignalStrength(signal, callers);
        mapper.addCdmaCell(cell, callers);
        assertEquals(-80, callers.get("CDMA_DBM"));
        assertEquals(-90, callers.get("CS_CDMA_DBM"));
        // The helpers add to the map without clearing it, so the caller's own entry survives.
        assertEquals("kept", callers.get("OWN"));
    }

    @Test
    public void badArgumentsThrowAndNullPartsAddNothing() {
        // convert rejects anything that is not a DeviceState with ClassCastException, and null
        // with NullPointerException, instead of returning an empty map.
        assertThrows(ClassCastException.class, () -> mapper.convert("not a state"));
        assertThrows(NullPointerException.class, () -> mapper.convert(null));

        HashMap<String, Object> map = new HashMap<>();
        // The helpers, by contrast, accept a null part, or a part whose fields are all null, and
        // add nothing.
        mapper.addScreenState(null, map);
        mapper.addEsimState(new EsimState(), map);
        mapper.addLteCell(null, map);
        // After all three calls the map is still empty.
        assertEquals(Map.of(), map);
    }
}
