/*
 * Describes the reply that lists an enterprise's regulations and builds its GET request.
 * buildInput appends enterNo, an encoded regulationName, page, pageSize and yearMonth after
 * urlEnd. The reply's ObjectBean holds a list of RulesList entries, and each entry carries its own
 * list of RegulationHis history entries. Both entry types are Serializable, so a whole entry,
 * history included, can be written with Java serialization.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class RulesRecord {

    /**
     * Public, static and not final. The value it holds at the time of each buildInput call is the
     * path used.
     */
    public static String urlEnd = "/DutyRegulation/findEnterAllRegulation";

    public int code;
    public String message;
    public ObjectBean object;

    /**
     * Holds only a list; this wrapper has no page or total field.
     */
    public static class ObjectBean {
        /**
         * Public and null until assigned, so callers read it directly and must check it for null.
         */
        public List<RulesList> list;
    }

    /**
     * One history entry of a regulation. It is Serializable on its own, which Java serialization
     * of a RulesList requires, since each element of regulationHis is written with it.
     */
    public static class RegulationHis implements Serializable {
        private String content;
        private String createTime;
        /**
         * Here enterId, id, rid and state are ints and read 0 until set, whereas RulesList
         * declares its id, enterId and state as Strings. Converting between the two types
         * therefore needs parsing.
         */
        private int enterId;
        private int id;
        private String invalidDate;
        private String modifyDate;
        private String name;
        private int rid;
        private String scope;
        private String setDate;
        private int state;
        private String version;

        /**
         * Accessors return and store values directly, with no copying or checks.
         */
        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getEnterId() {
            return enterId;
        }

        public int getId() {
            return id;
        }

        public String getInvalidDate() {
            return invalidDate;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public String getName() {
            return name;
        }

        public int getRid() {
            return rid;
        }

        public String getScope() {
            return scope;
        }

        public String getSetDate() {
            return setDate;
        }

        public int getState() {
            return state;
        }

        public String getVersion() {
            return version;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setEnterId(int enterId) {
            this.enterId = enterId;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setInvalidDate(String invalidDate) {
            this.invalidDate = invalidDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRid(int rid) {
            this.rid = rid;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setSetDate(String setDate) {
            this.setDate = setDate;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }

    /**
     * One regulation entry with its regulationHis list. Every scalar field is a String, including
     * id, enterId and state.
     */
    public static class RulesList implements Serializable {
        private String content;
        private String createTime;
        private String dealType;
        private String enterId;
        private String enterpriseNo;
        private String id;
        private String invalidDate;
        private String modifyDate;
        private String name;
        private String regulationNo;
        private String scope;
        private String setDate;
        private String state;
        private String version;
        /**
         * Null, not empty, until setRegulationHis runs. Its elements must stay Serializable for a
         * RulesList to serialize.
         */
        private List<RegulationHis> regulationHis;

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getDealType() {
            return dealType;
        }

        public String getEnterId() {
            return enterId;
        }

        public String getEnterpriseNo() {
            return enterpriseNo;
        }

        public String getId() {
            return id;
        }

        public String getInvalidDate() {
            return invalidDate;
        }

        public String getModifyDate() {
            return modifyDate;
        }

        public String getName() {
            return name;
        }

        public String getRegulationNo() {
            return regulationNo;
        }

        public String getScope() {
            return scope;
        }

        public String getSetDate() {
            return setDate;
        }

        public String getState() {
            return state;
        }

        public String getVersion() {
            return version;
        }

        /**
         * Returns the stored list itself, so changes made through it alter this entry.
         */
        public List<RegulationHis> getRegulationHis() {
            return regulationHis;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setDealType(String dealType) {
            this.dealType = dealType;
        }

        public void setEnterId(String enterId) {
            this.enterId = enterId;
        }

        public void setEnterpriseNo(String enterpriseNo) {
            this.enterpriseNo = enterpriseNo;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setInvalidDate(String invalidDate) {
            this.invalidDate = invalidDate;
        }

        public void setModifyDate(String modifyDate) {
            this.modifyDate = modifyDate;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRegulationNo(String regulationNo) {
            this.regulationNo = regulationNo;
        }

        public void setScope(String scope) {
            this.scope = scope;
        }

        public void setSetDate(String setDate) {
            this.setDate = setDate;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        /**
         * Stores the caller's list reference, not a copy.
         */
        public void setRegulationHis(List<RegulationHis> regulationHis) {
            this.regulationHis = regulationHis;
        }
    }

    public static class Input extends BaseInput<RulesRecord>{
        /**
         * Package-private, so outside this package requests come only from buildInput.
         */
        Input(String url) {
            super(url, Request.Method.GET, RulesRecord.class);
        }
        /**
         * regulationName is URL-encoded and the other values are appended exactly as passed; a null
         * regulationName is sent as the text "null" rather than being left out. Example: enterNo "E9", page 1 and pageSize 20 give
         * "?enterNo=E9&regulationName=...&page=1&pageSize=20&yearMonth=...".
         */
        public static BaseInput<RulesRecord> buildInput(String enterNo, String regulationName, int page,int pageSize, String yearMonth) {
            StringBuilder url = new StringBuilder();
            // Because enterNo and yearMonth skip encode, an & or a space inside them would split
            // or alter the query.
            url.append(urlEnd)
                    .append("?enterNo=" + enterNo)
                    .append("&regulationName=" + encode(regulationName))
                    .append("&page=" + page)
                    .append("&pageSize=" + pageSize)
                    .append("&yearMonth=" + yearMonth);
            // Creates a fresh Input on every call; nothing is cached.
            return new Input(url.toString());
        }

        /**
         * Encodes as application/x-www-form-urlencoded UTF-8. Spaces become +, so "fire plan" is
         * sent as "fire+plan", and non-ASCII text becomes %XX byte sequences.
         */
        private static String encode(String value) {
            try {
                // String.valueOf turns null into "null" before encoding, so URLEncoder never
                // receives null here.
                return URLEncoder.encode(String.valueOf(value), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is a charset every Java platform must support. This fallback, which sends
                // the value unencoded, is reached only if that lookup fails.
                return String.valueOf(value);
            }
        }
    }
}
