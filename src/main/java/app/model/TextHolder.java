/*
 * Wraps a single string value set at construction.
 */
package app.model;

public class TextHolder {
    public String value;

    public TextHolder(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
