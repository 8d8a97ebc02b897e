/*
 * Requests one page of documents filtered by month, state, government id and title, and turns the
 * reply into AnyItem rows for a DocumentIView. getDocumentKind builds a year-month string, taking
 * the year from a TextView's text, and sends a Volley ObjectRequest. onDocumentListLoaded or
 * onDocumentError then delivers the outcome together with the caller's isRefresh flag.
 */
package com.brarevex.ge.presenter;

import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.iview.DocumentIView;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.DocumentListRecord;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;

public class DocumentPresenter {

    private DocumentIView iView;

    public DocumentPresenter(DocumentIView iView) {
        this.iView = iView;
    }

    private void onDocumentError(boolean isRefresh, VolleyError response) {
        iView.getDataError(isRefresh, "网络异常~");
    }

    public void getDocumentKind(boolean isRefresh, int month, String docState, String govId, String title, String curPage, String pageSize, TextView textView){
        // With no logged-in user, nothing is sent and the view gets the generic network error.
        if(LoginUtil.getUserInfo()==null){
            iView.getDataError(isRefresh, "网络异常~");
            return;
        }
        Calendar now = Calendar.getInstance();
        // The text before the first '-' in textView is taken as the year; Integer.parseInt throws
        // NumberFormatException if that part is not a number.
        int year = Integer.parseInt(textView.getText().toString().split("-")[0]);
        String timeStr = "";
        // Months below 10 get a leading zero so the month part always has two digits: month 3
        // gives a "-03" suffix and month 11 gives "-11".
        if(month < 10){
            timeStr = year + "-0" + month;
        }else {
            timeStr = year + "-" +month;
        }
        BaseInput<DocumentListRecord> input = DocumentListRecord.Input.buildInput(timeStr, docState, govId, title, curPage, pageSize);
        NetClient.request(new ObjectRequest<>(false, input, response -> {
            onDocumentListLoaded(curPage, isRefresh, response);
        }, volleyError -> {
            onDocumentError(isRefresh, volleyError);
        }));
    }

    /**
     * Rows follow the same layout as the board lists: a type-0 AnyItem per document, a type-1 row
     * once curPage is no longer below pages, and a type-2 row only for an empty refresh.
     */
    private void onDocumentListLoaded(String curPage, boolean isRefresh, DocumentListRecord response) {
        List<AnyItem> list = new ArrayList<>();
        boolean hasLoadMore = false;
        if (response != null && response.object != null && response.object.list != null && response.object.list.size() > 0) {
            List<DocumentListRecord.ListBean> docList = response.object.list;
            DebugUtil.logTest("TabThirdActivity", GsonUtil.getGson().toJson(response));
            if (docList.size() > 0) {
                for (DocumentListRecord.ListBean item : docList) {
                    list.add(new AnyItem(0, item));
                }
                // For example, curPage "1" with pages 1 leaves hasLoadMore false, so the end row
                // is added.
                if (Integer.parseInt(curPage) < response.object.pages) {
                    hasLoadMore = true;
                }
                if (!hasLoadMore) {
                    list.add(new AnyItem(1, null));
                }
            } else if(isRefresh){
                list.add(new AnyItem(2, null));
            }
        } else if(isRefresh){
            list.add(new AnyItem(2, null));
        }
        iView.getDataOk(isRefresh, list, hasLoadMore);
    }

    /**
     * 过滤掉不符合要求的数据
     */
    private List<DocumentListRecord.ListBean> filterList(List<DocumentListRecord.ListBean> list) {
        Iterator<DocumentListRecord.ListBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            DocumentListRecord.ListBean item = iterator.next();
            if(item != null && !TextUtils.isEmpty(item.docName)) {

            } else {
                iterator.remove();
            }
        }
        return list;
    }



}
