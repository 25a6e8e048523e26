// Stand-in for the AIHelp SDK: keeps what it is told; opens no window, sends nothing.
package net.aihelp.config;

import net.aihelp.config.enums.ConversationIntent;

public class ConversationConfig {
    public ConversationIntent conversationIntent;
    public boolean alwaysShowHumanSupportButtonInBotPage;

    public static class Builder {
        private final ConversationConfig config = new ConversationConfig();

        public Builder setConversationIntent(ConversationIntent conversationIntent) {
            config.conversationIntent = conversationIntent;
            return this;
        }

        public Builder setAlwaysShowHumanSupportButtonInBotPage(boolean alwaysShow) {
            config.alwaysShowHumanSupportButtonInBotPage = alwaysShow;
            return this;
        }

        public ConversationConfig build() {
            return config;
        }
    }
}
