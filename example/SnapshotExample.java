/*
 * Builds one DeviceState with identity fields and four parts (battery, Wi-Fi, LTE cell and
 * screen), converts it with a DeviceStateMapper through the Mapper interface, and prints each
 * entry as key=value. Parts that are never assigned stay null.
 */
import common.mapping.Mapper;
import device.BatteryState;
import device.model.DeviceState;
import device.model.LteCellState;
import device.model.ScreenState;
import device.model.WifiState;
import device.snapshot.DeviceStateMapper;

import java.util.Map;
import java.util.TreeMap;

/**
 * Fills a snapshot with a few parts, flattens it and prints the map sorted by key.
 */
public class SnapshotExample {

    public static void main(String[] args) {
        DeviceState state = new DeviceState();
        state.id = 1L;
        state.time = System.currentTimeMillis();
        state.name = "pixel";
        state.androidSdk = 34;
        state.androidVersion = "14";
        state.appVersionCode = 42;

        state.battery = new BatteryState();
        state.battery.level = 80;
        state.battery.scale = 100;
        state.battery.present = true;

        state.wifi = new WifiState();
        state.wifi.ssid = "home";
        state.wifi.rssi = -55;
        state.wifi.wifiOn = true;

        state.lteCell = new LteCellState();
        state.lteCell.ci = 12345;
        state.lteCell.pci = 7;
        state.lteCell.rsrq = -10;

        state.screenState = new ScreenState();
        state.screenState.screenOn = true;
        state.screenState.screenLocked = false;

        Mapper mapper = new DeviceStateMapper();
        // convert is declared to return Object, so this unchecked cast is needed to read entries;
        // the tests treat the result the same way.
        @SuppressWarnings("unchecked")
        Map<String, Object> map = (Map<String, Object>) mapper.convert(state);
        // Copying into a TreeMap sorts the entries by key, which keeps the output order stable.
        // Keys the mapper always writes still print when they are unset, for example
        // DC_VRS_CODE=null.
        new TreeMap<>(map).forEach((key, value) -> System.out.println(key + "=" + value));
    }
}
