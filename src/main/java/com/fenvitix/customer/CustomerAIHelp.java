/*
 * Bridges the SDK's customer-service calls to the AIHelp support library. A game first calls
 * initCustomer, which stores the caller's profile in the static customerUserProfile and then
 * starts AIHelp with this object registered as its init, session-close and URL-click listener.
 * Later, updateUserInfo refreshes the same profile and pushes it to the library. Outcomes flow
 * back to the SDK as INTLCustomerResult objects through IT.onPluginRetCallback under callback id
 * 1101, told apart by msg_type_ and method_id_, while the three FAQ methods open library screens
 * with the same bot-support configuration.
 */
package com.fenvitix.customer;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.fenvitix.api.INTLResult;
import com.fenvitix.api.INTLSDK;
import com.fenvitix.api.config.INTLConfig;
import com.fenvitix.api.customer.INTLCustomer;
import com.fenvitix.api.customer.INTLCustomerResult;
import com.fenvitix.tools.IT;

import net.aihelp.config.ConversationConfig;
import net.aihelp.config.FaqConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.ConversationIntent;
import net.aihelp.config.enums.PushPlatform;
import net.aihelp.config.enums.ShowConversationMoment;
import net.aihelp.init.AIHelpSupport;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnAIHelpSessionCloseCallback;
import net.aihelp.ui.listener.OnSpecificUrlClickedCallback;

public class CustomerAIHelp implements OnAIHelpInitializedCallback, OnAIHelpSessionCloseCallback, OnSpecificUrlClickedCallback {

    private final static String CUSTOMER_CORE_SDK = "AIHelp";
    private final static String INTL_CUSTOMER_NAME = "INTLCustomer";
    private final static String KEY_INI_AIHELP_DOMAIN = "AIHELP_DOMAIN_NAME";
    private final static String INI_AIHELP_DOMAIN_DEFAULT = "iegg.aihelp.net";
    private final static String KEY_HELP_CENTER = "helpid";
    private final static String SPECIFICURL_ERROR_MSG = "index error";
    private final static String MSG_CLOSE_WINDOW = "close window";
    /**
     * Values written to msg_type_ so the receiver of callback 1101 can tell a
     * successful-initialization report (0) from a window-closed report (100).
     */
    private final static int MSG_TYPE_INIT_SUCCESS = 0;
    private final static int MSG_TYPE_INIT_FAIL = 1;
    private final static int MSG_TYPE_CLOSE_WINDOW = 100;
    private final static int MSG_TYPE_INITIALIZE = 101;

    private final static String INTL_AIHELP_DEBUG = "AIHelp";

    public void initCustomer(final String langType, final String sign, final String openId,
                             final String name, final String gameLevel, final String pictureURL,
                             final String areaId, final String zoneId, final String serverId,
                             final String region, final String roleId, final String customParam1,
                             final String customParam2, final String customParam3,
                             final String customParam4, final String customParam5) {
        // Reports this plugin's version together with the AIHelp library version first. The
        // profile must then be saved before initAIHelp runs, because init reads sign and langType
        // from it.
        IT.reportPlugin(INTL_CUSTOMER_NAME, "1.17.00.361", CUSTOMER_CORE_SDK, AIHelpSupport.getSDKVersion(), "");
        this.saveProfile(langType, sign, openId, name, gameLevel, pictureURL, areaId, zoneId, serverId, region, roleId, customParam1, customParam2, customParam3, customParam4, customParam5);
        this.initAIHelp();
    }

    public void updateUserInfo(final String langType, final String sign, final String openId,
                               final String name, final String gameLevel, final String pictureURL,
                               final String area_id, final String zone_id, final String server_id,
                               final String region, final String roleId, final String customParam1,
                               final String customParam2, final String customParam3,
                               final String customParam4, final String customParam5) {
        // Unlike initCustomer, this does not start the library again; it overwrites the stored
        // profile and immediately pushes the new user data.
        this.saveProfile(langType, sign, openId, name, gameLevel, pictureURL, area_id, zone_id, server_id, region, roleId, customParam1, customParam2, customParam3, customParam4, customParam5);
        this.updateAIHelpUserInfo();
    }

    public void updateLanguage(String language) {
        // Changes only the library's language; the stored profile's langType keeps its old value,
        // and that stored value is what onAIHelpInitialized applies.
        AIHelpSupport.updateSDKLanguage(language);
    }

    public void openUnreadMessage(String uid, String token) {
        // Builds a user config carrying only the user id, apart from the stored profile, then
        // registers the push token under the Firebase push platform.
        UserConfig userConfig = new UserConfig.Builder().setUserId(uid).build();
        AIHelpSupport.updateUserInfo(userConfig);
        AIHelpSupport.setPushTokenAndPlatform(token, PushPlatform.FIREBASE);
    }

    public void showAllFAQSections() {
        // Flag read from the INTL config section, false when unset; it decides whether the
        // human-support button shows on the bot page.
        boolean isAlwaysShowHumanSupport = INTLConfig.getBool("AIHELP_ALWAYS_SHOW_HUMAN_SUPPORT", false, "INTL");
        ConversationConfig conversationConfig = new ConversationConfig.Builder()
                .setConversationIntent(ConversationIntent.BOT_SUPPORT)
                .setAlwaysShowHumanSupportButtonInBotPage(isAlwaysShowHumanSupport).build();

        // From FAQ pages the conversation entry is always offered, and it opens in bot-support
        // mode.
        FaqConfig faqConfig = new FaqConfig.Builder()
                .setShowConversationMoment(ShowConversationMoment.ALWAYS)
                .setConversationConfig(conversationConfig).build();
        AIHelpSupport.showAllFAQSections(faqConfig);
    }

    public void showFAQSection(String sectionId) {
        Log.i(CustomerAIHelp.class.getSimpleName(), "INTLCustomer show faq section");
        // A null or empty section id is never passed to the library. Instead, an error result is
        // reported on callback 1101 with method_id_ 1103 marking which call failed, and nothing
        // opens.
        if (TextUtils.isEmpty(sectionId)) {
            Log.i(CustomerAIHelp.class.getSimpleName(), "INTLCustomer Error: wrong arguments, check if sectionId is null.");
            INTLResult ret = new INTLCustomerResult(11);
            ret.method_id_ = 1103;

            IT.onPluginRetCallback(1101, ret, IT.createSequenceId());
            return;
        }

        // Same configuration as in showAllFAQSections, rebuilt on each call from the current flag
        // value.
        boolean isAlwaysShowHumanSupport = INTLConfig.getBool("AIHELP_ALWAYS_SHOW_HUMAN_SUPPORT", false, "INTL");
        ConversationConfig conversationConfig = new ConversationConfig.Builder()
                .setConversationIntent(ConversationIntent.BOT_SUPPORT)
                .setAlwaysShowHumanSupportButtonInBotPage(isAlwaysShowHumanSupport).build();

        FaqConfig faqConfig = new FaqConfig.Builder()
                .setShowConversationMoment(ShowConversationMoment.ALWAYS)
                .setConversationConfig(conversationConfig).build();
        AIHelpSupport.showFAQSection(sectionId, faqConfig);
    }

    public void showSingleFAQ(String faqId) {
        Log.i(CustomerAIHelp.class.getSimpleName(), "INTLCustomer show single faq");
        // Same guard as showFAQSection, but method_id_ 1104 marks the single-FAQ call as the one
        // that failed.
        if (TextUtils.isEmpty(faqId)) {
            Log.i(CustomerAIHelp.class.getSimpleName(), "INTLCustomer Error: wrong arguments, check if faqId is null.");
            INTLResult ret = new INTLCustomerResult(11);
            ret.method_id_ = 1104;

            IT.onPluginRetCallback(1101, ret, IT.createSequenceId());
            return;
        }

        boolean isAlwaysShowHumanSupport = INTLConfig.getBool("AIHELP_ALWAYS_SHOW_HUMAN_SUPPORT", false, "INTL");
        ConversationConfig conversationConfig = new ConversationConfig.Builder()
                .setConversationIntent(ConversationIntent.BOT_SUPPORT)
                .setAlwaysShowHumanSupportButtonInBotPage(isAlwaysShowHumanSupport).build();

        FaqConfig faqConfig = new FaqConfig.Builder()
                .setShowConversationMoment(ShowConversationMoment.ALWAYS)
                .setConversationConfig(conversationConfig).build();
        AIHelpSupport.showSingleFAQ(faqId, faqConfig);
    }

    public void setLogPath(String logPath) {
        AIHelpSupport.setUploadLogPath(logPath);
    }

    // AIHelp 初始化成功
    @Override
    public void onAIHelpInitialized() {
        // Runs when the library reports readiness. It applies the stored language and user data,
        // which needs saveProfile to have run, then reports success with ret_code_ 0 and msg_type_
        // 0.
        AIHelpSupport.updateSDKLanguage(customerUserProfile.langType);
        this.updateAIHelpUserInfo(); //初始化成功后调用用户信息上报接口

        INTLCustomerResult ret = new INTLCustomerResult();
        ret.ret_code_ = 0;
        ret.ret_msg_ = "AIHelp initialize success";
        ret.method_id_ = 1101;
        ret.msg_type_ = MSG_TYPE_INIT_SUCCESS;

        IT.onPluginRetCallback(1101, ret, IT.createSequenceId());
    }

    // 关闭客服
    @Override
    public void onAIHelpSessionClosed() {
        // Reports that the support window closed; ret_code_ is not set here and keeps whatever
        // INTLCustomerResult starts with.
        INTLCustomerResult ret = new INTLCustomerResult();
        ret.method_id_ = 1101;
        ret.msg_type_ = MSG_TYPE_CLOSE_WINDOW;
        ret.ret_msg_ = MSG_CLOSE_WINDOW;

        IT.onPluginRetCallback(1101, ret, IT.createSequenceId());
    }

    @Override
    public void onSpecificUrlClicked(String url) {
        // Only links carrying a helpid query parameter are acted on. For example, a URL ending in
        // ?helpid=42 opens self-help page 42, while a URL without the parameter, or with an empty
        // value, is ignored.
        Uri uri = Uri.parse(url);
        String helpIdStr = uri.getQueryParameter(KEY_HELP_CENTER);
        if (!TextUtils.isEmpty(helpIdStr)) {
            // A non-numeric value such as helpid=abc makes parseInt throw. That, or any exception
            // from openSelfHelpPage, is reported as code 9999 with the third-party message set to
            // the index error text.
            try {
                int helpId = Integer.parseInt(helpIdStr);
                INTLCustomer.openSelfHelpPage(helpId);
            } catch (Exception ex) {
                INTLResult ret = new INTLCustomerResult();

                ret.ret_code_ = 9999;
                ret.ret_msg_ = IT.getRetMsg(9999);
                ret.method_id_ = 1101;
                ret.third_msg_ = SPECIFICURL_ERROR_MSG;

                IT.onPluginRetCallback(1101, ret, IT.createSequenceId());
            }
        }
    }

    private void initAIHelp() {
        // Library logging follows the SDK debug setting for the AIHelp key and is off by default.
        boolean debug = IT.getDebugMode(INTL_AIHELP_DEBUG, false);
        AIHelpSupport.enableLogging(debug);
        // Needs customerUserProfile already filled. The three listeners are set on this same
        // instance right after init.
        AIHelpSupport.init(INTLSDK.getActivity(), customerUserProfile.sign, this.getDomain(), "", customerUserProfile.langType);
        AIHelpSupport.setOnAIHelpInitializedCallback(this);
        AIHelpSupport.setOnSpecificUrlClickedCallback(this);
        AIHelpSupport.setOnAIHelpSessionCloseCallback(this);
    }

    /**
     * Copies every argument into the shared static profile, creating a new object first when none
     * exists or when the stored sign or openId is not the one passed in.
     */
    private void saveProfile(final String langType, final String sign, final String openId,
                             final String name, final String gameLevel, final String pictureUrl,
                             final String areaId, final String zoneId, final String serverId,
                             final String region, final String roleId, final String customParam1,
                             final String customParam2, final String customParam3,
                             final String customParam4, final String customParam5) {
        if (customerUserProfile == null || customerUserProfile.sign != sign ||
                customerUserProfile.openId != openId) {
            customerUserProfile = new CustomerUserProfile();
        }
        // Every field is assigned on each call, so a reused object never keeps values from an
        // earlier profile.
        customerUserProfile.sign = sign;
        customerUserProfile.openId = openId;
        customerUserProfile.data = "";      // reserve
        customerUserProfile.langType = langType;

        customerUserProfile.nickName = name;
        customerUserProfile.gameLevel = gameLevel;
        customerUserProfile.pictureUrl = pictureUrl;
        customerUserProfile.areaId = areaId;
        customerUserProfile.zoneId = zoneId;
        customerUserProfile.serverId = serverId;
        customerUserProfile.region = region;
        customerUserProfile.roleId = roleId;
        customerUserProfile.customParam1 = customParam1;
        customerUserProfile.customParam2 = customParam2;
        customerUserProfile.customParam3 = customParam3;
        customerUserProfile.customParam4 = customParam4;
        customerUserProfile.customParam5 = customParam5;
    }

    /**
     * Sends only part of the profile: openId as user id, the nickname, the server id, customParam1
     * as user tags and customParam2 as custom data. The other stored fields are not sent by this
     * method.
     */
    private void updateAIHelpUserInfo() {
        UserConfig.Builder userConfigBuilder = new UserConfig.Builder();
        // 输入openId作为需要传入的用户标识。
        userConfigBuilder.setUserId(customerUserProfile.openId);
        // 根据游戏数据设置相关参数
        userConfigBuilder.setUserName(customerUserProfile.nickName);
        userConfigBuilder.setServerId(customerUserProfile.serverId);
        userConfigBuilder.setUserTags(customerUserProfile.customParam1);
        userConfigBuilder.setCustomData(customerUserProfile.customParam2);
        // 更新User信息
        AIHelpSupport.updateUserInfo(userConfigBuilder.build());
    }

    public String getDomain() {
        // Reads the library domain from config and falls back to the built-in default host when
        // the key is absent.
        return  INTLConfig.getConfig(KEY_INI_AIHELP_DOMAIN, INI_AIHELP_DOMAIN_DEFAULT);
    }

    /**
     * Static, so every instance and all the library callbacks share one profile. It stays null
     * until initCustomer or updateUserInfo runs, so one of those must come before initialization
     * or any callback.
     */
    public static CustomerUserProfile customerUserProfile;
}
