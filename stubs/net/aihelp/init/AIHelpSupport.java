// Stand-in for the AIHelp SDK: keeps what it is told; opens no window, sends nothing.
package net.aihelp.init;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import net.aihelp.config.FaqConfig;
import net.aihelp.config.UserConfig;
import net.aihelp.config.enums.PushPlatform;
import net.aihelp.ui.listener.OnAIHelpInitializedCallback;
import net.aihelp.ui.listener.OnAIHelpSessionCloseCallback;
import net.aihelp.ui.listener.OnSpecificUrlClickedCallback;

public class AIHelpSupport {
    public static Context context;
    public static String appKey, domain, appId, language, pushToken, logPath;
    public static boolean logging;
    public static UserConfig userConfig;
    public static PushPlatform pushPlatform;
    public static OnAIHelpInitializedCallback initializedCallback;
    public static OnAIHelpSessionCloseCallback sessionCloseCallback;
    public static OnSpecificUrlClickedCallback urlClickedCallback;
    /** The FAQ page last asked for ("all", "section" or "single"), its id and its config. */
    public static String faqPage, faqId;
    public static FaqConfig faqConfig;

    /**
     * This stub always returns the same fixed text, whereas the real AIHelpSupport.getSDKVersion
     * reports the SDK's version.
     */
    public static String getSDKVersion() {
        return "stand-in";
    }

    public static void init(Context context, String appKey, String domain, String appId, String language) {
        AIHelpSupport.context = context;
        AIHelpSupport.appKey = appKey;
        AIHelpSupport.domain = domain;
        AIHelpSupport.appId = appId;
        AIHelpSupport.language = language;
        // Like the real SDK, init finishes later, so the callback set right after init is called.
        new Handler(Looper.getMainLooper()).post(() -> initializedCallback.onAIHelpInitialized());
    }

    public static void enableLogging(boolean enable) {
        logging = enable;
    }

    public static void setOnAIHelpInitializedCallback(OnAIHelpInitializedCallback callback) {
        initializedCallback = callback;
    }

    public static void setOnAIHelpSessionCloseCallback(OnAIHelpSessionCloseCallback callback) {
        sessionCloseCallback = callback;
    }

    public static void setOnSpecificUrlClickedCallback(OnSpecificUrlClickedCallback callback) {
        urlClickedCallback = callback;
    }

    public static void updateUserInfo(UserConfig config) {
        userConfig = config;
    }

    public static void updateSDKLanguage(String sdkLanguage) {
        language = sdkLanguage;
    }

    public static void setPushTokenAndPlatform(String token, PushPlatform platform) {
        pushToken = token;
        pushPlatform = platform;
    }

    public static void setUploadLogPath(String path) {
        logPath = path;
    }

    public static void showAllFAQSections(FaqConfig config) {
        showFaq("all", null, config);
    }

    public static void showFAQSection(String sectionId, FaqConfig config) {
        showFaq("section", sectionId, config);
    }

    public static void showSingleFAQ(String id, FaqConfig config) {
        showFaq("single", id, config);
    }

    private static void showFaq(String page, String id, FaqConfig config) {
        faqPage = page;
        faqId = id;
        faqConfig = config;
    }
}
