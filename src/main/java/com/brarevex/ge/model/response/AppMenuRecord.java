/*
 * Describes the menu-name list fetched for a government id. The reply holds a code, a message and
 * a list of menu entries, each with an id, a menu name, a display name and three loosely typed
 * fields. Input is the only way to build the request, because its constructor is package-private
 * and buildInput calls it with the query already attached.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class AppMenuRecord {
    public static String urlEnd = "/sysMenu/findGovMenuNameList";
    private int code;
    private String message;
    /**
     * Null until set, so reading it before the reply is filled in gives null.
     */
    private List<ObjectBean> object;

    public static class ObjectBean {
        /**
         * children, dealType and parentMenuId are declared as Object, so callers get whatever
         * value was filled in and must check its runtime type before casting.
         */
        private Object children;
        private Object dealType;
        private String displayName;
        private int id;
        private String menuName;
        private Object parentMenuId;

        public Object getChildren() {
            return this.children;
        }

        public Object getDealType() {
            return this.dealType;
        }

        public String getDisplayName() {
            return this.displayName;
        }

        public int getId() {
            return this.id;
        }

        public String getMenuName() {
            return this.menuName;
        }

        public Object getParentMenuId() {
            return this.parentMenuId;
        }

        public void setChildren(Object children) {
            this.children = children;
        }

        public void setDealType(Object dealType) {
            this.dealType = dealType;
        }

        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setMenuName(String menuName) {
            this.menuName = menuName;
        }

        public void setParentMenuId(Object parentMenuId) {
            this.parentMenuId = parentMenuId;
        }
    }

    public int getCode() {
        return this.code;
    }

    public String getMessage() {
        return this.message;
    }

    public List<ObjectBean> getObject() {
        return this.object;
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

    public static class Input extends BaseInput<AppMenuRecord> {
        /**
         * Fixes the method to GET and the response class to AppMenuRecord; the url passed in is
         * the endpoint path with the query string already appended.
         */
        Input(String url) {
            super(url, Request.Method.GET, AppMenuRecord.class);
        }

        /**
         * govId goes into the URL query of a GET, not into paramsMap. A null govId
         * becomes "?govId=null".
         */
        public static BaseInput<AppMenuRecord> buildInput(String govId) {
            return new Input(AppMenuRecord.urlEnd + "?govId=" + govId);
        }
    }
}
