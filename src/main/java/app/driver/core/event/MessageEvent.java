package app.driver.core.event;

/**
 * The H5 registration result: code "1" means the driver was registered with this phone.
 */
public class MessageEvent {
    private final String code;
    private final String phone;

    public MessageEvent(String code, String phone) {
        this.code = code;
        this.phone = phone;
    }

    public String getCode() {
        return code;
    }

    public String getPhone() {
        return phone;
    }
}
