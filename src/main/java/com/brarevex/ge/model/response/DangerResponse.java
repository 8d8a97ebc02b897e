/*
 * Holds a reply made of a status code, a message and a list of category entries. Each entry
 * carries two int values and five String values, with plain accessors and no logic.
 */
package com.brarevex.ge.model.response;

import java.util.List;

public class DangerResponse {

    /**
     * code and message are public and also have accessors, so they can be changed either way.
     * object is reachable only through its accessors.
     */
    public int code;
    public String message;
    private List<ObjectBean> object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Returns null when no list was set, so callers must check before iterating.
     */
    public List<ObjectBean> getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(List<ObjectBean> object) {
        this.object = object;
    }

    public static class ObjectBean {

        private int bigCate;
        private String bigCateName;
        private String cateName;
        private String cateNameStr;
        /**
         * bigCate and id are ints and read as 0 when never set, while the String fields read as
         * null.
         */
        private int id;
        private String reType;
        private String reTypeShort;

        public int getBigCate() {
            return bigCate;
        }

        public String getBigCateName() {
            return bigCateName;
        }

        public String getCateName() {
            return cateName;
        }

        public String getCateNameStr() {
            return cateNameStr;
        }

        public int getId() {
            return id;
        }

        public String getReType() {
            return reType;
        }

        public String getReTypeShort() {
            return reTypeShort;
        }

        public void setBigCate(int bigCate) {
            this.bigCate = bigCate;
        }

        public void setBigCateName(String bigCateName) {
            this.bigCateName = bigCateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public void setCateNameStr(String cateNameStr) {
            this.cateNameStr = cateNameStr;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setReType(String reType) {
            this.reType = reType;
        }

        public void setReTypeShort(String reTypeShort) {
            this.reTypeShort = reTypeShort;
        }
    }


}
