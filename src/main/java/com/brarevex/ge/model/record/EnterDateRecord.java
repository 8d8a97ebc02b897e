/*
 * Describes the enterprise risk-control list reply and builds the request for it. Input.buildInput
 * turns the filters, the current user's isEmergencyDept flag and an int read through SPUtil into a
 * query string on urlEnd. The reply is read into EnterDateRecord, whose ObjectBean wraps a list of
 * EnterpriseListBean rows. Each row is Parcelable, and its Parcel constructor and writeToParcel
 * must keep one shared field order, or a row passed between Android components comes back with
 * values in the wrong fields.
 */
package com.brarevex.ge.model.record;

import android.os.Parcel;
import android.os.Parcelable;

import com.brarevex.ge.http.volley.VolleyRequest;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.UserManager;

import java.util.ArrayList;

/**
 * 企业风险管控列表
 */
public class EnterDateRecord {

    /**
     * Relative path that buildInput puts at the front of the request URL. It is public static and
     * not final, so assigning it anywhere changes the path of every request built after that.
     */
    public static String urlEnd = "/RiskControl/findRiskControlEnterList";

    /**
     * code, message and object are filled from the reply; object carries the enterprise rows.
     */
    private int code;
    private String message;
    private ObjectBean object;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Request type that carries every value in the URL query. It passes 0 as the second
     * constructor argument, while the record types that fill paramsMap pass 1.
     */
    public static class Input extends VolleyRequest<EnterDateRecord> {
        /**
         * Package-private, so code outside this package gets an Input only through buildInput.
         */
        Input(String url) {
            super(url, 0, EnterDateRecord.class);
        }

        /**
         * Joins the arguments into a query in a fixed order: areaCode, enterpriseName, yearMonth,
         * page, pageSize, then industryMax, industryMin and isSpecDevi. Values are appended as
         * given with no escaping, and a null argument appears as the text null.
         */
        public static VolleyRequest<EnterDateRecord> buildInput(String areaCode, String enterpriseName, String industry, String year, String month, String page, String pageSize) {
            StringBuilder stringBuilder = new StringBuilder();
            // 月份补足两位
            if (Integer.valueOf(month) < 10) month = "0" + month;
            stringBuilder.append(urlEnd)
                    .append("?areaCode=" + areaCode)
                    .append("&enterpriseName=" + enterpriseName)
                    .append("&yearMonth=" + year + "-" + month)
                    .append("&page=" + page)
                    .append("&pageSize=" + pageSize);
            // Both start empty, so the parameter not chosen below is still sent, with an empty
            // value.
            String industryMax = "";
            String industryMin = "";
            // Only one of the two filters gets the industry value. When isEmergencyDept is 1 it
            // goes to industryMax; for any other value it goes to industryMin. The result of
            // UserManager.getCurrentUser() is dereferenced directly here.
            if (UserManager.getCurrentUser().isEmergencyDept == 1) {
                industryMax = industry;
            } else {
                industryMin = industry;
            }
            // isSpecDevi comes from SPUtil.getInt, so it is sent as a number and is never empty.
            stringBuilder.append("&industryMax=" + industryMax)
                    .append("&industryMin=" + industryMin)
                    .append("&isSpecDevi=" + SPUtil.getInt("&isSpecDevi="));
            return new Input(stringBuilder.toString());
        }
    }

    /**
     * Holds the reply rows in one list. The getter and setter have different names, but both use
     * the same list field.
     */
    public static class ObjectBean {

        private ArrayList<EnterpriseListBean> list;


        public ArrayList<EnterpriseListBean> getEnterpriseList() {
            return list;
        }

        public void setAreaList(ArrayList<EnterpriseListBean> list) {
            this.list = list;
        }


        /**
         * One enterprise row. Its counts and rates are kept as strings, except number and isClose,
         * which are ints. The row is Parcelable so it can be put into an Intent or Bundle.
         */
        public static class EnterpriseListBean implements android.os.Parcelable {
            private String areaName;
            private String areaCode;
            private String enterpriseName;
            private String enterpriseId;
            private int number;
            private String controlRate;
            private String inspectRate;
            private String rectifyRate;
            private String isUrge;//是否催办
            private String isLike;//是否点赞
            /**
             * The only public field in the row. Like number, it is written and read as an int, not
             * a string.
             */
            public int isClose;
            private String inspectNum;
            private String noAcceptNum;
            private String noRectifyNum;
            private String overDueInspectNum;
            private String taskTotal;
            private String hiddenTotal;
            private String enterNo;
            private String govName;
            private String isStop;

            /**
             * Reads the fields in exactly the order writeToParcel writes them, using readInt for
             * number and isClose and readString for the rest. A new field must go in at the same
             * position in both methods, or every field after it is read into the wrong slot.
             */
            protected EnterpriseListBean(Parcel in) {
                areaName = in.readString();
                areaCode = in.readString();
                enterpriseName = in.readString();
                enterpriseId = in.readString();
                number = in.readInt();
                controlRate = in.readString();
                inspectRate = in.readString();
                rectifyRate = in.readString();
                isUrge = in.readString();
                isLike = in.readString();
                isClose = in.readInt();
                inspectNum = in.readString();
                noAcceptNum = in.readString();
                noRectifyNum = in.readString();
                overDueInspectNum = in.readString();
                taskTotal = in.readString();
                hiddenTotal = in.readString();
                enterNo = in.readString();
                govName = in.readString();
                isStop = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(areaName);
                dest.writeString(areaCode);
                dest.writeString(enterpriseName);
                dest.writeString(enterpriseId);
                dest.writeInt(number);
                dest.writeString(controlRate);
                dest.writeString(inspectRate);
                dest.writeString(rectifyRate);
                dest.writeString(isUrge);
                dest.writeString(isLike);
                dest.writeInt(isClose);
                dest.writeString(inspectNum);
                dest.writeString(noAcceptNum);
                dest.writeString(noRectifyNum);
                dest.writeString(overDueInspectNum);
                dest.writeString(taskTotal);
                dest.writeString(hiddenTotal);
                dest.writeString(enterNo);
                dest.writeString(govName);
                dest.writeString(isStop);
            }

            /**
             * Returns 0 because no field is a file descriptor.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Lets the Android framework rebuild single rows and row arrays from a Parcel;
             * createFromParcel hands the Parcel to the protected constructor.
             */
            public static final Creator<EnterpriseListBean> CREATOR = new Creator<EnterpriseListBean>() {
                @Override
                public EnterpriseListBean createFromParcel(Parcel in) {
                    return new EnterpriseListBean(in);
                }

                @Override
                public EnterpriseListBean[] newArray(int size) {
                    return new EnterpriseListBean[size];
                }
            };

            /**
             * Returns the areaName field; getOrganCode below returns areaCode, and both setters
             * write those same fields.
             */
            public String getOrganName() {
                return areaName;
            }

            public void setOrganName(String areaName) {
                this.areaName = areaName;
            }

            public String getOrganCode() {
                return areaCode;
            }

            public void setOrganCode(String areaCode) {
                this.areaCode = areaCode;
            }

            public String getEnterpriseName() {
                return enterpriseName;
            }

            public void setEnterpriseName(String enterpriseName) {
                this.enterpriseName = enterpriseName;
            }

            public String getEnterpriseId() {
                return enterpriseId;
            }

            public void setEnterpriseId(String enterpriseId) {
                this.enterpriseId = enterpriseId;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getControlRate() {
                return controlRate;
            }

            public void setControlRate(String controlRate) {
                this.controlRate = controlRate;
            }

            public String getInspectRate() {
                return inspectRate;
            }

            public void setInspectRate(String inspectRate) {
                this.inspectRate = inspectRate;
            }

            public String getRectifyRate() {
                return rectifyRate;
            }

            public void setRectifyRate(String rectifyRate) {
                this.rectifyRate = rectifyRate;
            }



            public String getIsUrge() {
                return isUrge;
            }

            public void setIsUrge(String isUrge) {
                this.isUrge = isUrge;
            }

            public String getIsLike() {
                return isLike;
            }

            public void setIsLike(String isLike) {
                this.isLike = isLike;
            }

            public String getInspectNum() {
                return inspectNum;
            }

            public void setInspectNum(String inspectNum) {
                this.inspectNum = inspectNum;
            }

            public String getNoAcceptNum() {
                return noAcceptNum;
            }

            public void setNoAcceptNum(String noAcceptNum) {
                this.noAcceptNum = noAcceptNum;
            }

            public String getNoRectifyNum() {
                return noRectifyNum;
            }

            public void setNoRectifyNum(String noRectifyNum) {
                this.noRectifyNum = noRectifyNum;
            }

            public String getOverDueInspectNum() {
                return overDueInspectNum;
            }

            public void setOverDueInspectNum(String overDueInspectNum) {
                this.overDueInspectNum = overDueInspectNum;
            }

            public String getTaskTotal() {
                return taskTotal;
            }

            public void setTaskTotal(String taskTotal) {
                this.taskTotal = taskTotal;
            }

            public String getHiddenTotal() {
                return hiddenTotal;
            }

            public void setHiddenTotal(String hiddenTotal) {
                this.hiddenTotal = hiddenTotal;
            }

            public String getEnterNo() {
                return enterNo;
            }

            public void setEnterNo(String enterNo) {
                this.enterNo = enterNo;
            }

            public String getGovName() {
                return govName;
            }

            public void setGovName(String govName) {
                this.govName = govName;
            }

            public String getIsStop() {
                return isStop;
            }

            public void setIsStop(String isStop) {
                this.isStop = isStop;
            }
        }
    }
}
