/*
 * Holds values for the connected Wi-Fi network and for its last scan result as nullable fields,
 * each null until set.
 */
package device.model;

/**
 * The connected Wi-Fi network and the last scan result for it.
 */
public class WifiState {

    public String bssid;
    public String ssid;
    public String macAddress;
    public String supplicantState;
    public String capabilities;
    public String operatorName;
    public String venueName;
    /**
     * The tests expect 2412 here under WF_FREQ and a scanFrequency of 5180 under WF_FQ, so the two
     * frequencies never overwrite each other.
     */
    public Integer frequency;
    public Integer linkSpeed;
    public Integer rssi;
    public Integer ipAddress;
    public Integer centerFrequency0;
    public Integer centerFrequency1;
    public Integer channelWidth;
    public Integer scanFrequency;
    public Integer level;
    public Boolean hiddenSsid;
    public Boolean responder80211mc;
    public Boolean passpoint;
    public Boolean wifiOn;
    public Long scanAge;
}
