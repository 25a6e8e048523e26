// Stand-in for the AIHelp SDK: keeps what it is told; opens no window, sends nothing.
package net.aihelp.config;

public class UserConfig {
    public String userId, userName, serverId, userTags, customData;

    public static class Builder {
        private final UserConfig config = new UserConfig();

        public Builder setUserId(String userId) {
            config.userId = userId;
            return this;
        }

        public Builder setUserName(String userName) {
            config.userName = userName;
            return this;
        }

        public Builder setServerId(String serverId) {
            config.serverId = serverId;
            return this;
        }

        public Builder setUserTags(String userTags) {
            config.userTags = userTags;
            return this;
        }

        public Builder setCustomData(String customData) {
            config.customData = customData;
            return this;
        }

        public UserConfig build() {
            return config;
        }
    }
}
