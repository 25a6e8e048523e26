// Stand-in for the AIHelp SDK: keeps what it is told; opens no window, sends nothing.
package net.aihelp.config.enums;

public enum ShowConversationMoment {
    ALWAYS
}
