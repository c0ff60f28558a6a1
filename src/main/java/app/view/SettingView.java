package app.view;

/**
 * The settings screen; it confirms the logout through DialogCallback.onConfirm.
 */
public interface SettingView extends BaseView {
}
