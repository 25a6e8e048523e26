/*
 * Robolectric run that plays the game's usual sequence and prints what reached AIHelpSupport
 * instead of asserting it, so it passes unless a call throws. Order matters: the observer is set
 * before initCustomer so the init result has somewhere to go, and the main looper is idled so the
 * posted initialized callback runs, sending the user profile and language, before the FAQ page is
 * opened.
 */
package com.fenvitix.customer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fenvitix.api.INTLResult;
import com.fenvitix.api.INTLSDK;
import com.fenvitix.api.customer.INTLCustomerResult;

import net.aihelp.init.AIHelpSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Plays the game's part: hands over an Activity and an observer, starts AIHelp and opens the FAQ. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAIHelpExample {

    @Test
    public void run() {
        INTLSDK.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
        // Every result is cast to INTLCustomerResult, so a result of another type would throw
        // here.
        INTLSDK.setObserver((int observerId, INTLResult ret, String seqId) -> System.out.println(
                "result " + observerId + ": method " + ret.method_id_ + ", code " + ret.ret_code_ + ", msg_type "
                        + ((INTLCustomerResult) ret).msg_type_ + ", \"" + ret.ret_msg_ + "\""));
        CustomerAIHelp customer = new CustomerAIHelp();
        customer.initCustomer("en", "app-key", "open-1", "Ann", "30", "", "1", "2", "s1", "eu", "role-1",
                "vip", "{\"guild\":\"north\"}", "", "", "");
        // Runs the callback posted by init; only after it are the user config and language set for
        // the print below.
        shadowOf(Looper.getMainLooper()).idle();
        customer.showAllFAQSections();
        System.out.println("AIHelp init: key " + AIHelpSupport.appKey + ", domain " + AIHelpSupport.domain
                + ", language " + AIHelpSupport.language + "; user " + AIHelpSupport.userConfig.userId + " "
                + AIHelpSupport.userConfig.userName + " on " + AIHelpSupport.userConfig.serverId
                + "; FAQ page " + AIHelpSupport.faqPage + ", " + AIHelpSupport.faqConfig.conversationConfig.conversationIntent);
    }
}
