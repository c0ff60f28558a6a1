package com.Renvivex.xxdj.json;

/**
 * One row of an order's details: a title and its content.
 */
public class JsonOrderDetails {
    private final String title;
    private final String content;

    public JsonOrderDetails(String title, String content) {
        this.title = title;
        this.content = content;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
