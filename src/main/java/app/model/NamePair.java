/*
 * Holds two strings, first and second, read through getters.
 */
package app.model;

public class NamePair {
    public String first;
    public String second;

    public NamePair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    /**
     * This single-argument form leaves second null, so getSecond returns null.
     */
    public NamePair(String first) {
        this.first = first;
    }
}
