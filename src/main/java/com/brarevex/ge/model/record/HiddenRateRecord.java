/*
 * Builds the statistics request for one enterprise in one month, with every value in the URL
 * query, and describes its reply. buildInput pads the month, joins it to the year as yearMonth,
 * and hands the URL to the Input constructor. The reply is a code, a message and an ObjectBean of
 * counts and rates, all reached through getters and setters.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.u;

public class HiddenRateRecord {
    public static String urlEnd = "/RiskControl/findEnterHiddenStat";

    public static class Input extends a_2<HiddenRateRecord> {
		Input(String url) {
		    super(url, 0, HiddenRateRecord.class);
		}
		public static a_2<HiddenRateRecord> buildInput(String enterNo, String year, String month, String pageSize) {
		    // months below 10 are padded to two digits
		    String monthText = Integer.valueOf(month) < 10 ? "0" + month : month;
			String url;
			// enterNo and year are appended without encoding, and isSpecDevi takes whatever u.b
			// returns for the text &isSpecDevi=.
			url = urlEnd + "?enterNo="
					+ enterNo
					+ "&yearMonth="
					+ year + "-" + monthText
					+ "&isSpecDevi=" + u.b("&isSpecDevi=")
			;
			Input params = new Input(url);

		    return params;
		}
    }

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
     * All counts and rates are ints that default to 0 until they are set.
     */
    public static class ObjectBean {
        private int hiddenTotal;
        private int noAcceptNum;
        private int noRectifyNum;
        private int rectifyRate;
        private int onTimeRectifyNum;
        private int onTimeRectifyRate;
        private int overDueNoRectifyNum;
        private int overDueNoRectifyRate;

        public int getHiddenTotal() {
            return hiddenTotal;
        }

        public void setHiddenTotal(int hiddenTotal) {
            this.hiddenTotal = hiddenTotal;
        }

        public int getNoAcceptNum() {
            return noAcceptNum;
        }

        public void setNoAcceptNum(int noAcceptNum) {
            this.noAcceptNum = noAcceptNum;
        }

        public int getNoRectifyNum() {
            return noRectifyNum;
        }

        public void setNoRectifyNum(int noRectifyNum) {
            this.noRectifyNum = noRectifyNum;
        }

        /**
         * Returns the int field widened to double, so a stored 85 comes back as 85.0. The setter
         * still takes an int, and the other rate getters return int.
         */
        public double getRectifyRate() {
            return rectifyRate;
        }

        public void setRectifyRate(int rectifyRate) {
            this.rectifyRate = rectifyRate;
        }

        public int getOnTimeRectifyNum() {
            return onTimeRectifyNum;
        }

        public void setOnTimeRectifyNum(int onTimeRectifyNum) {
            this.onTimeRectifyNum = onTimeRectifyNum;
        }

        public int getOnTimeRectifyRate() {
            return onTimeRectifyRate;
        }

        public void setOnTimeRectifyRate(int onTimeRectifyRate) {
            this.onTimeRectifyRate = onTimeRectifyRate;
        }

        public int getOverDueNoRectifyNum() {
            return overDueNoRectifyNum;
        }

        public void setOverDueNoRectifyNum(int overDueNoRectifyNum) {
            this.overDueNoRectifyNum = overDueNoRectifyNum;
        }

        public int getOverDueNoRectifyRate() {
            return overDueNoRectifyRate;
        }

        public void setOverDueNoRectifyRate(int overDueNoRectifyRate) {
            this.overDueNoRectifyRate = overDueNoRectifyRate;
        }
    }
}
