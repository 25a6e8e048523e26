/*
 * Robolectric tests that drive CustomerAIHelp against AIHelpSupport and check what lands in its
 * static fields and which results reach the observer. setUp gives each test a fresh Activity and
 * an observer that requires observer id 1101 on every result and records results and sequence ids
 * in arrival order. Tests that depend on the initialized callback idle the main looper themselves.
 */
package com.fenvitix.customer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.fenvitix.api.INTLResult;
import com.fenvitix.api.INTLSDK;
import com.fenvitix.api.customer.INTLCustomerResult;

import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.ConversationIntent;
import net.aihelp.config.enums.PushPlatform;
import net.aihelp.config.enums.ShowConversationMoment;
import net.aihelp.init.AIHelpSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomerAIHelpTest {

    /**
     * Results in arrival order, so results.get(0) is the first one sent.
     */
    private final List<INTLCustomerResult> results = new ArrayList<>();
    /**
     * Sequence ids kept parallel to results, letting a test check that two reports got different
     * ids.
     */
    private final List<String> seqIds = new ArrayList<>();
    private final CustomerAIHelp customer = new CustomerAIHelp();
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        INTLSDK.setActivity(activity);
        INTLSDK.setObserver((int observerId, INTLResult ret, String seqId) -> {
            // A result sent under any other observer id fails the test from inside the callback.
            assertEquals(1101, observerId);
            results.add((INTLCustomerResult) ret);
            seqIds.add(seqId);
        });
        // Reset so a test can tell a FAQ call that opened nothing (null) from one that opened a
        // page.
        AIHelpSupport.faqPage = null;
    }

    @Test
    public void initCustomerStartsAIHelpAndSendsTheUserOnceReady() {
        customer.initCustomer("en", "appKey", "open1", "Ann", "30", "pic", "area", "zone", "s1",
                "eu", "role", "vip", "{\"a\":1}", "p3", "p4", "p5");
        assertEquals("appKey", AIHelpSupport.appKey);
        assertEquals("iegg.aihelp.net", AIHelpSupport.domain);
        assertEquals("", AIHelpSupport.appId);
        assertSame(activity, AIHelpSupport.context);
        assertFalse(AIHelpSupport.logging);
        assertSame(customer, AIHelpSupport.sessionCloseCallback);
        assertSame(customer, AIHelpSupport.urlClickedCallback);
        // The initialized callback is only posted, not yet run, so no result has been sent at this
        // point.
        assertTrue(results.isEmpty());

        // Clearing the language shows that the callback sets it again, not just init.
        AIHelpSupport.language = null;
        // Runs the posted callback; this is what sends the user config and the success result.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("en", AIHelpSupport.language);
        UserConfig user = AIHelpSupport.userConfig;
        assertEquals("open1", user.userId);
        assertEquals("Ann", user.userName);
        assertEquals("s1", user.serverId);
        assertEquals("vip", user.userTags);
        assertEquals("{\"a\":1}", user.customData);
        INTLCustomerResult ret = results.get(0);
        assertEquals(0, ret.ret_code_);
        assertEquals("AIHelp initialize success", ret.ret_msg_);
        assertEquals(1101, ret.method_id_);
        // A successful init is code 0 with msg_type 0 under method id 1101.
        assertEquals(0, ret.msg_type_);
    }

    @Test
    public void updateUserInfoSavesTheProfileAndSendsIt() {
        customer.updateUserInfo("de", "sign", "open2", "Bob", "30", "pic", "area", "zone", "s2",
                "eu", "role", "t2", "d2", "p3", "p4", "p5");
        assertEquals("eu", CustomerAIHelp.customerUserProfile.region);
        // The profile's data field is expected to stay empty, while "d2" reaches AIHelp as custom
        // data.
        assertEquals("", CustomerAIHelp.customerUserProfile.data);
        // The user reaches AIHelp at once, with no init or looper idle needed.
        assertEquals("open2", AIHelpSupport.userConfig.userId);
        assertEquals("Bob", AIHelpSupport.userConfig.userName);
        assertEquals("s2", AIHelpSupport.userConfig.serverId);
        assertEquals("t2", AIHelpSupport.userConfig.userTags);
        assertEquals("d2", AIHelpSupport.userConfig.customData);
    }

    @Test
    public void updateLanguageAndLogPathReachAIHelp() {
        customer.updateLanguage("fr");
        customer.setLogPath("/sdcard/log");
        assertEquals("fr", AIHelpSupport.language);
        assertEquals("/sdcard/log", AIHelpSupport.logPath);
    }

    @Test
    public void openUnreadMessageSendsUserThenFirebaseToken() {
        customer.openUnreadMessage("uid9", "token9");
        assertEquals("uid9", AIHelpSupport.userConfig.userId);
        assertEquals("token9", AIHelpSupport.pushToken);
        assertEquals(PushPlatform.FIREBASE, AIHelpSupport.pushPlatform);
    }

    @Test
    public void faqPagesOpenWithBotSupportAndConfiguredHumanButton() {
        customer.showAllFAQSections();
        assertEquals("all", AIHelpSupport.faqPage);
        // Each FAQ call is expected to pass a config that always shows the conversation entry,
        // opens in bot support and hides the human-support button.
        assertEquals(ShowConversationMoment.ALWAYS, AIHelpSupport.faqConfig.showConversationMoment);
        assertEquals(ConversationIntent.BOT_SUPPORT, AIHelpSupport.faqConfig.conversationConfig.conversationIntent);
        assertFalse(AIHelpSupport.faqConfig.conversationConfig.alwaysShowHumanSupportButtonInBotPage);

        customer.showFAQSection("42");
        assertEquals("section", AIHelpSupport.faqPage);
        assertEquals("42", AIHelpSupport.faqId);
        customer.showSingleFAQ("7");
        assertEquals("single", AIHelpSupport.faqPage);
        assertEquals("7", AIHelpSupport.faqId);
        assertEquals(ConversationIntent.BOT_SUPPORT, AIHelpSupport.faqConfig.conversationConfig.conversationIntent);
        // FAQ calls with valid ids send no result to the observer.
        assertTrue(results.isEmpty());
    }

    @Test
    public void emptyFaqIdsShowNothingAndReportInvalidArguments() {
        // Both an empty and a null id count as missing.
        customer.showFAQSection("");
        customer.showSingleFAQ(null);
        assertNull(AIHelpSupport.faqPage);
        // Each FAQ method reports under its own method id, 1103 for a section and 1104 for a
        // single FAQ, both with code 11.
        assertEquals(1103, results.get(0).method_id_);
        assertEquals(1104, results.get(1).method_id_);
        for (INTLCustomerResult ret : results) {
            assertEquals(11, ret.ret_code_);
            assertEquals("invalid arguments", ret.ret_msg_);
        }
        // Each report gets its own sequence id.
        assertNotEquals(seqIds.get(0), seqIds.get(1));
    }

    @Test
    public void sessionClosedReportsCloseWindow() {
        customer.onAIHelpSessionClosed();
        INTLCustomerResult ret = results.get(0);
        assertEquals(1101, ret.method_id_);
        // Closing the session is reported with msg_type 100 and the text "close window" under
        // method 1101.
        assertEquals(100, ret.msg_type_);
        assertEquals("close window", ret.ret_msg_);
    }

    @Test
    public void urlWithNumericHelpIdOpensSelfHelpPage() {
        // The numeric helpid 12 is expected to be carried over to the configured self-help page.
        customer.onSpecificUrlClicked("https://game.example.com/faq?helpid=12");
        // Robolectric records started activities instead of launching them, so the intent can be
        // read back.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://selfhelp.example.com/?helpid=12", intent.getDataString());
        assertTrue(results.isEmpty());
    }

    @Test
    public void urlWithBadOrNoHelpIdOpensNothing() {
        // A URL without a helpid parameter is ignored: nothing opens and no result is sent.
        customer.onSpecificUrlClicked("https://game.example.com/faq?page=3");
        assertTrue(results.isEmpty());
        customer.onSpecificUrlClicked("https://game.example.com/faq?helpid=12a");
        // Null here shows that neither of the two URLs started an activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
        INTLCustomerResult ret = results.get(0);
        // A helpid that is not all digits, such as "12a", is reported as code 9999 with third_msg_
        // "index error".
        assertEquals(9999, ret.ret_code_);
        assertEquals("unknown error", ret.ret_msg_);
        assertEquals(1101, ret.method_id_);
        assertEquals("index error", ret.third_msg_);
    }

    @Test
    public void domainComesFromConfig() {
        // Expected to match the domain the init test sees passed to AIHelpSupport.init.
        assertEquals("iegg.aihelp.net", customer.getDomain());
    }
}
