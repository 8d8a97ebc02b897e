/*
 * Sends prise and urge requests to the server through NetClient and reports the outcome with
 * toasts. Each method shows the given LoadingDialog, builds a request from its inputs, and
 * dismisses the dialog first in both the response and the error callback. Success means a non-null
 * response with code 1, and only then is the optional listener told isOk(true); no path calls it
 * with false. The variants differ in their record type and in whether fields travel as a built
 * input (ObjectRequest) or as a Gson-serialised PriseBean body (JsonRequest).
 */
package com.brarevex.ge.utils;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.brarevex.ge.http.volley.JsonRequest;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.PriseBean;
import com.brarevex.ge.model.response.EnterpriseUrgeRecord;
import com.brarevex.ge.model.response.GovUrgeRecord;
import com.brarevex.ge.model.response.PriseRecord;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.debugLog.DebugUtil;

public class PriseOrPressUtil {

    /**
     * loadingDialog must be non-null because show() runs first; listener may be null. Every
     * failure, including a response whose code is not 1, produces the same generic network-error
     * toast.
     */
    public static void sendPrise(Context context, final LoadingDialog loadingDialog
            , String remindContent, String enterNo, String govId, String govName, final PriseOrPressListener listener) {
        loadingDialog.show();
        // The four strings go to PriseRecord.Input.buildInput rather than into a body.
        ObjectRequest<PriseRecord> request = new ObjectRequest<>(false, PriseRecord.Input.buildInput(remindContent, enterNo, govId, govName), new Listener<PriseRecord>() {
            @Override
            public void onResponse(PriseRecord response) {
                loadingDialog.dismiss();
                if (response != null && response.code == 1) {
                    DebugUtil.toast("点赞成功~");
                    if (listener != null) {
                        listener.isOk(true);
                    }
                } else {
                    DebugUtil.toast("网络异常~");
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
        // Queues the request. The callbacks arrive later, so the dialog stays visible until one of
        // them runs.
        NetClient.request(request);
    }

    /**
     * Uses the same server record as sendPrise but sends every field as JSON. status picks the
     * success toast: "1" shows the prise message, and any other value, null included, shows the
     * urge message.
     */
    public static void sendPrise2(Context context, final LoadingDialog loadingDialog, String remindContent, String enterNo, String govId, String govName, String govUserId, String govUserName, String status, final PriseOrPressListener listener) {
        loadingDialog.show();
        PriseBean bean = new PriseBean();
        bean.setRemindContent(remindContent);
        bean.setEnterNo(enterNo);
        bean.setGovId(govId);
        bean.setGovName(govName);
        bean.setGovUserId(govUserId);
        bean.setGovUserName(govUserName);
        bean.setStatus(status);
        // buildInput() takes no arguments here; the request data is the Gson JSON of bean, passed
        // as the third argument.
        JsonRequest<PriseRecord> request = new JsonRequest<>(false, PriseRecord.Input.buildInput(), GsonUtil.getGson().toJson(bean), new Listener<PriseRecord>() {
            @Override
            public void onResponse(PriseRecord response) {
                loadingDialog.dismiss();
                if (response != null && response.code == 1) {
                    if ("1".equals(status)) {
                        DebugUtil.toast("点赞成功~");
                    } else {
                        DebugUtil.toast("催办成功~");
                    }
                    if (listener != null) {
                        listener.isOk(true);
                    }
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    DebugUtil.toast(response.message);
                } else {
                    DebugUtil.toast("网络异常~");
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
        NetClient.request(request);
    }

    /**
     * Identical to sendPrise2, except that dangerNo is also set on the bean and so is serialised
     * into the body.
     */
    public static void sendPrise3(Context context, final LoadingDialog loadingDialog, String remindContent, String enterNo, String govId, String govName, String govUserId, String govUserName, String status, String dangerNo, final PriseOrPressListener listener) {
        loadingDialog.show();
        PriseBean bean = new PriseBean();
        bean.setRemindContent(remindContent);
        bean.setEnterNo(enterNo);
        bean.setGovId(govId);
        bean.setGovName(govName);
        bean.setGovUserId(govUserId);
        bean.setGovUserName(govUserName);
        bean.setStatus(status);
        bean.setDangerNo(dangerNo);
        JsonRequest<PriseRecord> request = new JsonRequest<>(false, PriseRecord.Input.buildInput(), GsonUtil.getGson().toJson(bean), new Listener<PriseRecord>() {
            @Override
            public void onResponse(PriseRecord response) {
                loadingDialog.dismiss();
                if (response != null && response.code == 1) {
                    if ("1".equals(status)) {
                        DebugUtil.toast("点赞成功~");
                    } else {
                        DebugUtil.toast("催办成功~");
                    }
                    if (listener != null) {
                        listener.isOk(true);
                    }
                } else if (response != null && !TextUtils.isEmpty(response.message)) {
                    DebugUtil.toast(response.message);
                } else {
                    DebugUtil.toast("网络异常~");
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
        NetClient.request(request);
    }


    /**
     * Urge variant built on GovUrgeRecord. All seven values go to its buildInput, status included.
     * Even so, the success toast is always the urge message, and a rejected response never shows
     * the server's message.
     */
    public static void sendUrgeArea(Context context, final LoadingDialog loadingDialog, String remindContent, String enterNo, String govId, String govName, String govUserId, String govUserName, String status, final PriseOrPressListener listener) {
        loadingDialog.show();
        ObjectRequest<GovUrgeRecord> request = new ObjectRequest<>(false, GovUrgeRecord.Input.buildInput(remindContent, enterNo, govId, govName, govUserId, govUserName, status), new Listener<GovUrgeRecord>() {
            @Override
            public void onResponse(GovUrgeRecord response) {
                loadingDialog.dismiss();
                if (response != null && response.code == 1) {
                    DebugUtil.toast("催办成功~");
                    if (listener != null) {
                        listener.isOk(true);
                    }
                } else {
                    DebugUtil.toast("网络异常~");
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
        NetClient.request(request);
    }

    /**
     * Callback for the senders above. In the shown code it only ever receives true, after a code-1
     * response.
     */
    public interface PriseOrPressListener {
        void isOk(boolean isOk);
    }

    /**
     * Urge variant built on EnterpriseUrgeRecord with only the four shared fields; its error
     * handling matches sendPrise.
     */
    public static void sendUrgeCompany(Context context, final LoadingDialog loadingDialog, String remindContent, String enterNo, String govId, String govName, final PriseOrPressListener listener) {
        loadingDialog.show();
        ObjectRequest<EnterpriseUrgeRecord> request = new ObjectRequest<>(false, EnterpriseUrgeRecord.Input.buildInput(remindContent, enterNo, govId, govName), new Listener<EnterpriseUrgeRecord>() {
            @Override
            public void onResponse(EnterpriseUrgeRecord response) {
                loadingDialog.dismiss();
                if (response != null && response.code == 1) {
                    DebugUtil.toast("催办成功~");
                    if (listener != null) {
                        listener.isOk(true);
                    }
                } else {
                    DebugUtil.toast("网络异常~");
                }
            }
        }, new ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                loadingDialog.dismiss();
                DebugUtil.toast("网络异常~");
            }
        });
        NetClient.request(request);
    }

}
