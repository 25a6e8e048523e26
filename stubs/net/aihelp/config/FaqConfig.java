// Stand-in for the AIHelp SDK: keeps what it is told; opens no window, sends nothing.
package net.aihelp.config;

import net.aihelp.config.enums.ShowConversationMoment;

public class FaqConfig {
    public ShowConversationMoment showConversationMoment;
    public ConversationConfig conversationConfig;

    public static class Builder {
        private final FaqConfig config = new FaqConfig();

        public Builder setShowConversationMoment(ShowConversationMoment showConversationMoment) {
            config.showConversationMoment = showConversationMoment;
            return this;
        }

        public Builder setConversationConfig(ConversationConfig conversationConfig) {
            config.conversationConfig = conversationConfig;
            return this;
        }

        public FaqConfig build() {
            return config;
        }
    }
}
