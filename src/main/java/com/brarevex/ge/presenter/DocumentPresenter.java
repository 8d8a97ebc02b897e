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

    private void onDocumentError(boolean isLoadMore, VolleyError response) {
        iView.getDataError(isLoadMore, "网络异常~");
    }

    public void getDocumentKind(boolean isLoadMore, int type, String userId, String docName, String docType, String curPage, String pageSize, TextView textView){
        if(LoginUtil.getUserInfo()==null){
            iView.getDataError(isLoadMore, "网络异常~");
            return;
        }
        Calendar now = Calendar.getInstance();
        int time = Integer.parseInt(textView.getText().toString().split("-")[0]);
        String timeStr = "";
        if(type < 10){
            timeStr = time + "-0" + type;
        }else {
            timeStr = time + "-" +type;
        }
        BaseInput<DocumentListRecord> input = DocumentListRecord.Input.buildInput(timeStr, userId, docName, docType, curPage, pageSize);
        NetClient.request(new ObjectRequest<>(false, input, response -> {
            onDocumentListLoaded(curPage, isLoadMore, response);
        }, volleyError -> {
            onDocumentError(isLoadMore, volleyError);
        }));
    }

    private void onDocumentListLoaded(String curPage, boolean isLoadMore, DocumentListRecord response) {
        List<AnyItem> list = new ArrayList<>();
        boolean hasLoadMore = false;
        if (response != null && response.object != null && response.object.list != null && response.object.list.size() > 0) {
            List<DocumentListRecord.ListBean> list1 = response.object.list;
            DebugUtil.logTest("TabThirdActivity", GsonUtil.getGson().toJson(response));
            if (list1.size() > 0) {
                for (DocumentListRecord.ListBean item : list1) {
                    list.add(new AnyItem(0, item));
                }
                if (Integer.parseInt(curPage) < response.object.pages) {
                    hasLoadMore = true;
                }
                if (!hasLoadMore) {
                    list.add(new AnyItem(1, null));
                }
            } else if(isLoadMore){
                list.add(new AnyItem(2, null));
            }
        } else if(isLoadMore){
            list.add(new AnyItem(2, null));
        }
        iView.getDataOk(isLoadMore, list, hasLoadMore);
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
