package com.driver.core.callback;

/**
 * The buttons of ParentActivity's message and wait dialogs: each reports the flag the dialog was
 * shown with.
 */
public interface DialogCallback {
    void onConfirm(int flag);

    void onCancel(int flag);
}
