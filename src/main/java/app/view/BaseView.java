package app.view;

/**
 * A screen that can load its data again: BaseActivity calls onNetworkRetry when the user taps its
 * no-network page and the network is back, BaseNoNetNoTitleActivity when the network returns.
 */
public interface BaseView {
    void onNetworkRetry();
}
