/*
 * Helpers for joining a Wi-Fi network: they parse a QR code's text, build a WPA configuration and
 * open the system Wi-Fi settings.
 */
package com.prilania.tranmission.ui.mime.transfer.wifi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiConfiguration;
import android.provider.Settings;

public class WifiUtils {

    /**
     * {SSID, password} from the text of a Wi-Fi QR code, WIFI:T:WPA;S:ssid;P:password;;
     */
    public static String[] parseWifiInfo(String text) {
        String[] info = new String[2];
        // Everything up to the first colon is dropped and the rest is split on semicolons. For
        // WIFI:T:WPA;S:home;P:pw;; the result is {home, pw}, and a missing field stays null.
        for (String field : text.substring(text.indexOf(':') + 1).split(";")) {
            if (field.startsWith("S:")) {
                info[0] = field.substring(2);
            } else if (field.startsWith("P:")) {
                info[1] = field.substring(2);
            }
        }
        return info;
    }

    public static WifiConfiguration createWifiConfig(String ssid, String password) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration takes the SSID and key as plain text in double quotes.
        config.SSID = "\"" + ssid + "\"";
        config.preSharedKey = "\"" + password + "\"";
        config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
        return config;
    }

    public static void openWifiSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
        if (!(context instanceof Activity)) {
            // Starting an activity from a context that is not an Activity needs a new task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
