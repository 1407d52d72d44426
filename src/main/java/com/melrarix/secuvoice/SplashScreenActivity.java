package com.melrarix.secuvoice;

import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Launcher screen. Shows the splash layout, reads the activation values of a deep link and hands
 * them, with a dialled number, to the home screen (see SplashScreenActivity_).
 */
public class SplashScreenActivity extends AppCompatActivity {

    public SecuVOICE app;
    public String scaServerUrl;
    public String scaSipPassword;
    public String scaUserName;

    /**
     * Returns the number of the tel: link that started this screen, or null when it was started
     * another way.
     */
    public String getPrefilledPhoneNumber() {
        // A null intent or data gives null.
        Intent intent = getIntent();
        Uri data = intent == null ? null : intent.getData();
        // The scheme is compared case-sensitively, so only lower-case "tel" matches. The
        // scheme-specific part comes back decoded: "tel:%2B123" gives "+123".
        if (data != null && "tel".equals(data.getScheme())) {
            return data.getSchemeSpecificPart();
        }
        return null;
    }
}
