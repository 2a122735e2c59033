package com.example.cbcscope.client;

/** The player's choice outlives the scope; it takes effect only while a scope is open. */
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
