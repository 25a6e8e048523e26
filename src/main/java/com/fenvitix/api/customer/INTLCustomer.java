/*
 * Opens the self-help web page: takes the SELF_HELP_URL setting from the INTL section, appends the
 * id as a helpid query parameter and starts a VIEW intent from INTLSDK's Activity, which must be
 * set first.
 */
package com.fenvitix.api.customer;

import android.content.Intent;
import android.net.Uri;

import com.fenvitix.api.INTLSDK;
import com.fenvitix.api.config.INTLConfig;

public class INTLCustomer {

    private final static String KEY_SELF_HELP_URL = "SELF_HELP_URL";
    private final static String KEY_HELP_ID = "helpid";

    public static void openSelfHelpPage(int helpId) {
        Uri uri = Uri.parse(INTLConfig.getConfig(KEY_SELF_HELP_URL, "")).buildUpon()
                .appendQueryParameter(KEY_HELP_ID, String.valueOf(helpId)).build();
        INTLSDK.getActivity().startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }
}
