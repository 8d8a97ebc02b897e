/*
 * Builds a request for detail rows filtered by name, enterprise, month, state and level, and
 * describes the paged reply. Every value goes into the URL query rather than into paramsMap.
 * buildInput joins the query in two steps, encoding only dangerName and enterNo through enc, and
 * hands the finished URL to the Input constructor. That constructor passes 0 where the map-based
 * builders in this package pass 1. The reply is reached through getters and setters: a code, a
 * message and an ObjectBean with a total and a list of ListBean rows.
 */
package com.brarevex.ge.model.record;

import com.brarevex.ge.http.volley.a_2;
import com.brarevex.ge.utils.u;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class FindStatisticHiddenRecord {
    public static String urlEnd = "/HiddenCheck/findHiddenDetail";

    public static class Input extends a_2<FindStatisticHiddenRecord> {
		/**
		 * Takes the full path together with its query string; buildInput puts nothing into
		 * paramsMap for this request.
		 */
		Input(String url) {
		    super(url, 0, FindStatisticHiddenRecord.class);
		}
		/**
		 * Percent-encodes the text as UTF-8; for example, "a b&c" becomes "a+b%26c". The catch
		 * returns the unencoded text, but every Java platform must support UTF-8, so that path is
		 * not expected to run.
		 */
		private static String enc(String value) {
			String text = String.valueOf(value);
			try {
				return URLEncoder.encode(text, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				return text;
			}
		}
		/**
		 * Arguments are concatenated as given, with dangerName and enterNo URL-encoded. A null argument appears in the query as the
		 * text null, and an empty one as an empty value, for example dangerLevel= with nothing
		 * after it.
		 */
		public static a_2<FindStatisticHiddenRecord> buildInput(String dangerName, String enterNo, String yearMonth, final String page, final String pageSize, String hiddenState, String dangerLevel) {
			// page, pageSize, hiddenState and dangerLevel are appended raw, so any of them holding
			// & or = would add or break query parameters.
			String url = FindStatisticHiddenRecord.urlEnd + "?dangerName="
                    + enc(dangerName)
                    + "&enterNo="
                    + enc(enterNo)
                    + "&page="
                    + page
					+ "&pageSize="
					+ pageSize
                    + "&hiddenState="
                    + hiddenState

					+ "&dangerLevel="
					+ dangerLevel
			;

            // The second step appends yearMonth, also raw, and then isSpecDevi, whose value is
            // whatever u.b returns for the text &isSpecDevi=. The final order is dangerName,
            // enterNo, page, pageSize, hiddenState, dangerLevel, yearMonth, isSpecDevi.
            url = url
                    + "&yearMonth="
                    + yearMonth
                    + "&isSpecDevi=" + u.b("&isSpecDevi=")

			;

			Input params = new Input(url);

		    return params;
		}
    }
    /**
     * These private reply envelope fields are reached only through the accessors below.
     */
    private String message;
    private ObjectBean object;
    private int code;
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
     * total defaults to 0 and list defaults to null until set, so callers check list for null
     * before iterating it.
     */
    public static class ObjectBean {
        private List<ListBean> list;
        private int total;
        public int getTotal() {
            return total;
        }
        public void setTotal(int total) {
            this.total = total;
        }
        public List<ListBean> getList() {
            return list;
        }
        public void setList(List<ListBean> list) {
            this.list = list;
        }
        public static class ListBean {
			/**
			 * This is the row's only public field; it is set to 0 explicitly and is read or
			 * written without accessors.
			 */
			public int isClose = 0;

            /**
             * Every other row field is a private String, so times such as discoverTime and
             * rectifyTerm arrive as text and need parsing before any date arithmetic.
             */
            private String dangerNo;
            private String discoverUserName;
            private String dangerName;

            private String enterNo;
            private String hiddenState;
            private String dangerPosition;
            private String discoverTime;
            private String rectifyTerm;
            private String rectifyTime;
            private String rectifyUserName;

            public String getDangerNo() {
                return dangerNo;
            }

            public void setDangerNo(String dangerNo) {
                this.dangerNo = dangerNo;
            }

            public String getDiscoverUserName() {
                return discoverUserName;
            }

            public void setDiscoverUserName(String discoverUserName) {
                this.discoverUserName = discoverUserName;
            }

            public String getDangerName() {
                return dangerName;
            }

            public void setDangerName(String dangerName) {
                this.dangerName = dangerName;
            }

            public String getEnterNo() {
                return enterNo;
            }

            public void setEnterNo(String enterNo) {
                this.enterNo = enterNo;
            }

            public String getHiddenState() {
                return hiddenState;
            }

            public void setHiddenState(String hiddenState) {
                this.hiddenState = hiddenState;
            }

            public String getDangerPosition() {
                return dangerPosition;
            }
            public void setDangerPosition(String dangerPosition) {
                this.dangerPosition = dangerPosition;
            }
            public String getDiscoverTime() {
                return discoverTime;
            }
            public void setDiscoverTime(String discoverTime) {
                this.discoverTime = discoverTime;
            }
            public String getRectifyTerm() {
                return rectifyTerm;
            }
            public void setRectifyTerm(String rectifyTerm) {
                this.rectifyTerm = rectifyTerm;
            }
            public String getRectifyTime() {
                return rectifyTime;
            }
            public void setRectifyTime(String rectifyTime) {
                this.rectifyTime = rectifyTime;
            }
            public String getRectifyUserName() {
                return rectifyUserName;
            }
            public void setRectifyUserName(String rectifyUserName) {
                this.rectifyUserName = rectifyUserName;
            }
        }
    }
}
