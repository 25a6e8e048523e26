/*
 * Keeps two static slots, the host Activity and the result observer, each replaced by its setter
 * and null until set; INTLCustomer starts pages from the Activity and IT.onPluginRetCallback sends
 * results to the observer.
 */
package com.fenvitix.api;

import android.app.Activity;

public class INTLSDK {

    public interface Observer {
        void onResult(int observerId, INTLResult ret, String seqId);
    }

    private static Activity activity;
    private static Observer observer;

    public static void setActivity(Activity gameActivity) {
        activity = gameActivity;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static void setObserver(Observer resultObserver) {
        observer = resultObserver;
    }

    public static Observer getObserver() {
        return observer;
    }
}
