/*
 * Name and path pair with plain getters and setters. The setters store the given value as is, null
 * included, without checks.
 */
package com.Renvivex.xxdj.json;

public class RecordInfo {
    public String name;
    public String path;

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
