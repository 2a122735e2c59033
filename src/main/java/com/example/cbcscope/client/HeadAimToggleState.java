package com.example.cbcscope.client;

/** The player's head-aim choice survives closing the scope; it only takes effect while a scope is open. */
public class HeadAimToggleState {
    private boolean chosen = false;
    private boolean scopeActive = false;

    public boolean isEnabled() { return scopeActive && chosen; }

    public boolean toggle() {
        chosen = !chosen;
        return isEnabled();
    }

    public void activateScope() { scopeActive = true; }
    public void deactivateScope() { scopeActive = false; }
}
