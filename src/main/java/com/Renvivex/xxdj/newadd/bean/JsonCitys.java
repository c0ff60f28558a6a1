/*
 * Holds a result list of region entries, each with citycode, id, level, name, parent_id and pinyin
 * kept as strings, exposed through public fields and matching getters and setters. getResult
 * returns the list field itself, which is null until something assigns it.
 */
package com.Renvivex.xxdj.newadd.bean;

import java.util.List;

public class JsonCitys {
    public List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }
    public static class ResultBean {

        public String citycode;
        public String id;
        public String level;
        public String name;
        /**
         * Stored under its snake_case name but read and written through getParentId and
         * setParentId; because every field here is a String, ids compare as text.
         */
        public String parent_id;
        public String pinyin;

        public String getCitycode() {
            return citycode;
        }

        public String getId() {
            return id;
        }

        public String getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public String getParentId() {
            return parent_id;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setCitycode(String citycode) {
            this.citycode = citycode;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParentId(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

    }
}
