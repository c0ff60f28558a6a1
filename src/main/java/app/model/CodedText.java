/*
 * Holds an integer code paired with a message, set by the constructor and read through getters.
 */
package app.model;

public class CodedText {
    public int code;
    public String message;

    public CodedText(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
