/*
 * Holds three strings, first, second and third, read through getters.
 */
package app.model;

public class Triple {
    public String first;
    public String second;
    public String third;

    /**
     * This one-argument form leaves second and third null, so getSecond and getThird return null.
     */
    public Triple(String first) {
        this.first = first;
    }

    public String getThird() {
        return third;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }

    public Triple(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
