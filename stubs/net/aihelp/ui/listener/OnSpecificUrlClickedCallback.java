// Stand-in for the AIHelp SDK: keeps what it is told; opens no window, sends nothing.
package net.aihelp.ui.listener;

public interface OnSpecificUrlClickedCallback {
    void onSpecificUrlClicked(String url);
}
