/*
 * Helpers shared by plugins: forwarding a result to the game's observer, making a random UUID
 * string as a sequence id, turning a return code into text, logging plugin details, and reading a
 * flag from the DEBUG section of the config.
 */
package com.fenvitix.tools;

import android.util.Log;

import com.fenvitix.api.INTLResult;
import com.fenvitix.api.INTLSDK;
import com.fenvitix.api.config.INTLConfig;

import java.util.UUID;

public class IT {

    private final static String TAG = "INTL";
    private final static String DEBUG_SECTION = "DEBUG";

    public static void onPluginRetCallback(int observerId, INTLResult ret, String seqId) {
        // INTLSDK.setObserver must have run first; the observer is called directly on the caller's
        // thread.
        INTLSDK.getObserver().onResult(observerId, ret, seqId);
    }

    public static String createSequenceId() {
        return UUID.randomUUID().toString();
    }

    public static String getRetMsg(int retCode) {
        switch (retCode) {
            case 11:
                return "invalid arguments";
            case 9999:
                return "unknown error";
            default:
                // Codes without their own text, such as 0, give "error 0".
                return "error " + retCode;
        }
    }

    public static void reportPlugin(String name, String version, String coreSdk, String coreSdkVersion, String extra) {
        Log.i(TAG, "plugin " + name + " " + version + " on " + coreSdk + " " + coreSdkVersion + " " + extra);
    }

    public static boolean getDebugMode(String module, boolean defaultValue) {
        return INTLConfig.getBool(module, defaultValue, DEBUG_SECTION);
    }
}
