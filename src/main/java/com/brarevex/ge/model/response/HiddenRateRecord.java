/*
 * Fetches an enterprise's hidden-danger rectification statistics for one year and month.
 * Input.buildInput pads the month and builds a GET URL, and the reply is mapped onto this class,
 * whose object holds counts and rates. The counts are ints. The three rates are stored as doubles,
 * but their accessors use different types, so each rate must be read through its own getter.
 */
package com.brarevex.ge.model.response;

import com.android.volley.Request;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.utils.SPUtil;

public class HiddenRateRecord {

    public static String urlEnd = "/RiskControl/findEnterHiddenStat";

    /**
     * code : 200
     * message : 操作成功!
     * object : {"noRectifyNum":0,"hiddenTotal":4,"onTimeRectifyNum":4,"overDueNoRectifyRate":0.0,"onTimeRectifyRate":1.0,"noAcceptNum":0,"overDueNoRectifyNum":0,"rectifyRate":1.0}
     */

    private int code;
    /**
     * Reply envelope. object stays null until the parser or setObject fills it.
     */
    private String message;
    private ObjectBean object;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public ObjectBean getObject() {
        return object;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setObject(ObjectBean object) {
        this.object = object;
    }

    /**
     * Counts of hidden dangers by rectification outcome, plus three rates. In the sample,
     * hiddenTotal 4 equals onTimeRectifyNum 4, which goes with onTimeRectifyRate 1.0.
     */
    public static class ObjectBean {
        /**
         * noRectifyNum : 0
         * hiddenTotal : 4
         * onTimeRectifyNum : 4
         * overDueNoRectifyRate : 0.0
         * onTimeRectifyRate : 1.0
         * noAcceptNum : 0
         * overDueNoRectifyNum : 0
         * rectifyRate : 1.0
         */

        private int noRectifyNum;
        private int hiddenTotal;
        private int onTimeRectifyNum;
        /**
         * The rate fields are declared double, matching the sample above with values such as 1.0.
         */
        private double overDueNoRectifyRate;
        private double onTimeRectifyRate;
        private int noAcceptNum;
        private int overDueNoRectifyNum;
        private double rectifyRate;

        public int getNoRectifyNum() {
            return noRectifyNum;
        }

        public int getHiddenTotal() {
            return hiddenTotal;
        }

        public int getOnTimeRectifyNum() {
            return onTimeRectifyNum;
        }

        public int getOverDueNoRectifyRate() {
            return (int) overDueNoRectifyRate;
        }

        public int getOnTimeRectifyRate() {
            return (int) onTimeRectifyRate;
        }

        public int getNoAcceptNum() {
            return noAcceptNum;
        }

        public int getOverDueNoRectifyNum() {
            return overDueNoRectifyNum;
        }

        /**
         * Returns the rate as sent by the server, including any fractional part.
         */
        public double getRectifyRate() {
            return rectifyRate;
        }

        public void setNoRectifyNum(int noRectifyNum) {
            this.noRectifyNum = noRectifyNum;
        }

        public void setHiddenTotal(int hiddenTotal) {
            this.hiddenTotal = hiddenTotal;
        }

        public void setOnTimeRectifyNum(int onTimeRectifyNum) {
            this.onTimeRectifyNum = onTimeRectifyNum;
        }

        /**
         * Takes an int that widens into the double field. A rate set through this method is always
         * a whole number; for example, 1 is stored as 1.0.
         */
        public void setOverDueNoRectifyRate(int overDueNoRectifyRate) {
            this.overDueNoRectifyRate = overDueNoRectifyRate;
        }

        public void setOnTimeRectifyRate(int onTimeRectifyRate) {
            this.onTimeRectifyRate = onTimeRectifyRate;
        }

        public void setNoAcceptNum(int noAcceptNum) {
            this.noAcceptNum = noAcceptNum;
        }

        public void setOverDueNoRectifyNum(int overDueNoRectifyNum) {
            this.overDueNoRectifyNum = overDueNoRectifyNum;
        }

        public void setRectifyRate(int rectifyRate) {
            this.rectifyRate = rectifyRate;
        }
    }

    public static class Input extends BaseInput<HiddenRateRecord> {
        /**
         * The parameter urlEnd shadows the static field, so super receives the full URL with its
         * query string, and the method is GET.
         */
        Input(String urlEnd) {
            super(urlEnd, Request.Method.GET, HiddenRateRecord.class);
        }

        // the last argument is not used
        public static BaseInput<HiddenRateRecord> buildInput(String enterNo, String year, String month, String extra) {

            // Integer.valueOf throws NumberFormatException if month is null or not a number. Pass
            // the month unpadded, because "03" parses to 3 and would become "003".
            if (Integer.valueOf(month) < 10) {
                // Only values below 10 get a leading zero, so months 10 to 12 are sent unchanged.
                month = "0" + month;
            }

            // yearMonth is joined with a dash, so "2019" and "3" give
            // 2019-03.
            String url = urlEnd + "?enterNo=" + enterNo + "&yearMonth=" + year + "-" + month
                    + "&isSpecDevi=" +SPUtil.getInt("&isSpecDevi=");

            BaseInput<HiddenRateRecord> request = new Input(url);
            return request;
        }
    }
}
