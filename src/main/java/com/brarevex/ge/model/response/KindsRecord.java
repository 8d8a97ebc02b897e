/*
 * Fetches the list of industry types with a GET that takes no parameters, and maps the reply onto
 * this class. getObject returns one IndustryBean per industry, each with an id and a name. The
 * class also declares data and success, so it has fields for both reply shapes used by the sibling
 * classes.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;

import java.util.List;

public class KindsRecord {

    public static String urlEnd="/Search/getIndustryType";


    /**
     * code : 200
     * message : 操作成功!
     * object : [{"industryId":"00","industryName":"农、林、牧、渔业"},{"industryId":"01","industryName":"采矿业"},{"industryId":"02","industryName":"制造业"},{"industryId":"03","industryName":"电力、热力、燃气及水生产和供应业"},{"industryId":"04","industryName":"建筑业"},{"industryId":"05","industryName":"批发和零售业"},{"industryId":"06","industryName":"交通运输、仓储邮政业"},{"industryId":"07","industryName":"住宿和餐饮业"},{"industryId":"08","industryName":"信息传输、软件和信息技术服务业"},{"industryId":"09","industryName":"房地产业"},{"industryId":"10","industryName":"租赁、商务服务业"},{"industryId":"11","industryName":"科学、研究和技术服务业"},{"industryId":"12","industryName":"水利、环境和公共设施管理业"},{"industryId":"13","industryName":"居民服务和其他服务业"},{"industryId":"14","industryName":"教育"},{"industryId":"15","industryName":"卫生和社会工作"},{"industryId":"16","industryName":"文化、体育和娱乐业"},{"industryId":"17","industryName":"公共管理、社会保障和社会组织"}]
     */

    private String code;
    /**
     * code is a String here, while several sibling classes use int for the same key.
     */
    private String message;
    /**
     * data and success do not appear in the sample reply; they stay null unless a reply carries
     * them.
     */
    private List<String> data;
    private List<IndustryBean> object;
    private String success;

    public String getCode() {
        return code;
    }

    public List<String> getData() {
        return data;
    }

    /**
     * getMsg and setMsg read and write the field named message, so the accessor names do not match
     * the field name.
     */
    public String getMsg() {
        return message;
    }

    public void setData(List<String> data) {
        this.data = data;
    }

    public List<IndustryBean> getObject() {
        return object;
    }

    public String getSuccess() {
        return success;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setMsg(String message) {
        this.message = message;
    }

    public void setObject(List<IndustryBean> object) {
        this.object = object;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    /**
     * One industry. In the sample, industryId is a two-character String, so leading zeros such as
     * those in 00 are kept.
     */
    public static class IndustryBean {
        /**
         * industryId : 00
         * industryName : 农、林、牧、渔业
         */

        private String industryId;
        private String industryName;

        public String getIndustryId() {
            return industryId;
        }

        public String getIndustryName() {
            return industryName;
        }

        public void setIndustryId(String industryId) {
            this.industryId = industryId;
        }

        public void setIndustryName(String industryName) {
            this.industryName = industryName;
        }
    }

    public static class Input extends BaseInput<KindsRecord> {
        Input() {
            super(urlEnd, Request.Method.GET, KindsRecord.class);
        }

        /**
         * Takes no filters: the request is just the endpoint path sent with GET.
         */
        public static BaseInput<KindsRecord> buildInput() {
            BaseInput<KindsRecord> request;
            request = new Input();
            return request;
        }
    }
}
