/*
 * Loads one page of a board list for a user, choosing among three server queries by an integer
 * type, and hands the result to a BoardKindIView. Each query goes out through NetClient as an
 * ObjectRequest. Its success callback turns the response into AnyItem rows plus a hasLoadMore
 * flag, and its error callback reports a generic message. The isRefresh flag passes unchanged from
 * the public call to the view, so the view can tell a first-page reload from an appended page. No
 * state is kept between calls apart from the activity and view references.
 */
package com.brarevex.ge.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.iview.BoardKindIView;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.InspectionPlanRecord;
import com.brarevex.ge.model.response.WaitReViewRecord;
import com.brarevex.ge.model.response.ZgNotListRecord;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class BoardKindPresenter implements BasePresenter {

    public static final String TAG = "BoardKindPresenter";
    private Activity activity;
    private BoardKindIView iView;

    public BoardKindPresenter(Activity activity, BoardKindIView iView) {
        this.activity = activity;
        this.iView = iView;
    }

    public void getBoardKind(boolean isRefresh, int type, String userId, String curPage, String pageSize) {
        // A missing or empty userId fails at once with the same message as a network error, so the
        // view is never left waiting on a request that was not sent.
        if (userId == null || TextUtils.isEmpty(userId)) {
            iView.getDataError(isRefresh, "网络异常~");
            return;
        }
        // Type 0 queries InspectionPlanRecord, 1 queries ZgNotListRecord and 2 queries
        // WaitReViewRecord; any other value sends no request and never calls the view back.
        if (type == 0) {
            getBoardKindXj(isRefresh, userId, curPage, pageSize);
        }
        else if (type == 1) {
            getBoardKindZg(isRefresh, userId, curPage, pageSize);
        }
        else if (type == 2) {
            // 待审核
            getBoardKindYs(isRefresh, userId, curPage, pageSize);
        }
    }

    // 安检计划
    private void getBoardKindXj(boolean isRefresh, String userId, String pageNum, String pageSize){
        // pageNum goes into the input as text and is also captured for the callback, where it is
        // parsed and compared against the server's page count.
        BaseInput<InspectionPlanRecord> input = InspectionPlanRecord.Input.buildInput(userId, pageNum, pageSize);
        NetClient.request(new ObjectRequest<>(false, input, inspectionPlanRecord -> {
            onInspectionPlanLoaded(pageNum, isRefresh, inspectionPlanRecord);
        }, volleyError -> {
            onBoardKindXjError(isRefresh, volleyError);
        }));
    }

    // 报告整改
    private void getBoardKindZg(boolean isRefresh, String userId, String pageNum, String pageSize){
        BaseInput<ZgNotListRecord> input = ZgNotListRecord.Input.buildInput(userId, pageNum, pageSize);
        NetClient.request(new ObjectRequest<>(false, input, response -> {
            onZgNotListLoaded(pageNum, isRefresh, response);
        }, volleyError -> {
            onBoardKindZgError(isRefresh, volleyError);
        }));
    }

    // 待审核列表
    private void getBoardKindYs(boolean isRefresh, String userId, String pageNum, String pageSize){
        WaitReViewRecord.Input input = WaitReViewRecord.Input.buildInput(userId, pageNum, pageSize);
        NetClient.request(new ObjectRequest<>(false, input, response -> {
            onWaitReViewLoaded(pageNum, isRefresh, response);
        }, volleyError -> {
            onBoardKindYsError(isRefresh, volleyError);
        }));
    }

    /**
     * Builds the inspection plan rows: one type-0 AnyItem per record that survives filterList,
     * then a type-1 item when this is the last page. A type-2 item is added only on refresh when
     * nothing usable came back. curPage must be a decimal integer string, because Integer.parseInt
     * throws on anything else.
     */
    private void onInspectionPlanLoaded(String curPage, boolean isRefresh, InspectionPlanRecord response) {
        List<AnyItem> list = new ArrayList<>();
        boolean hasLoadMore = false;
        if (response != null && response.object != null && response.object.list != null && response.object.list.size() > 0) {
            // filterList edits response.object.list in place, so planList is that same list with
            // null or unnamed plans removed; it can end up empty even though the outer check saw
            // records.
            List<InspectionPlanRecord.ListBean> planList = filterList(response.object.list);
            DebugUtil.logTest(TAG, GsonUtil.getGson().toJson(response));
            if (planList.size() > 0) {
                for (InspectionPlanRecord.ListBean item : planList) {
                    list.add(new AnyItem(0, item));
                }
                // For example, curPage "2" with pages 3 sets hasLoadMore and adds no end row,
                // while curPage "3" with pages 3 leaves it false, so the type-1 row is appended.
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
        // The view is called on every path, including a load-more with no usable rows, which sends
        // an empty list with hasLoadMore false.
        iView.getDataOk(isRefresh, list, hasLoadMore);
    }

    /**
     * Uses the same row layout as the inspection plan handler but applies no filtering, so every
     * record in the response becomes a type-0 row.
     */
    private void onWaitReViewLoaded(String curPage, boolean isRefresh, WaitReViewRecord response) {
        List<AnyItem> list = new ArrayList<>();
        boolean hasLoadMore = false;
        if (response != null && response.object != null && response.object.list != null && response.object.list.size() > 0) {
            DebugUtil.logTest(TAG, GsonUtil.getGson().toJson(response));
                for (WaitReViewRecord.ListBean item : response.object.list) {
                    list.add(new AnyItem(0, item));
                }
            if (Integer.parseInt(curPage) < response.object.pages) {
                hasLoadMore = true;
            }
            if (!hasLoadMore) {
                list.add(new AnyItem(1, null));
            }
        } else if(isRefresh){
            list.add(new AnyItem(2, null));
        }
        iView.getDataOk(isRefresh, list, hasLoadMore);
    }

    /**
     * Matches the wait-review handler except for the record type it reads.
     */
    private void onZgNotListLoaded(String curPage, boolean isRefresh, ZgNotListRecord response) {
        List<AnyItem> list = new ArrayList<>();
        boolean hasLoadMore = false;
        if (response != null && response.object != null && response.object.list != null && response.object.list.size() > 0) {
            DebugUtil.logTest(TAG, GsonUtil.getGson().toJson(response));
            for (ZgNotListRecord.ListBean item : response.object.list) {
                list.add(new AnyItem(0, item));
            }
            if (Integer.parseInt(curPage) < response.object.pages) {
                hasLoadMore = true;
            }
            if (!hasLoadMore) {
                list.add(new AnyItem(1, null));
            }
        } else if(isRefresh){
            list.add(new AnyItem(2, null));
        }
        iView.getDataOk(isRefresh, list, hasLoadMore);
    }

    /**
     * The VolleyError is not inspected; all three error handlers report the same text and differ
     * only in which request they serve.
     */
    private void onBoardKindYsError(boolean isRefresh, VolleyError response) {
        iView.getDataError(isRefresh, "网络异常~");
    }

    private void onBoardKindXjError(boolean isRefresh, VolleyError response) {
        iView.getDataError(isRefresh, "网络异常~");
    }

    private void onBoardKindZgError(boolean isRefresh, VolleyError response) {
        // 发送请求数据错误时调用
        iView.getDataError(isRefresh, "网络异常~");
    }

    /**
     * 过滤掉不符合要求的数据
     */
    private List<InspectionPlanRecord.ListBean> filterList(List<InspectionPlanRecord.ListBean> list) {
        // Removing through the iterator is what allows deletion during the walk, since calling
        // list.remove inside a for-each would throw ConcurrentModificationException. The method
        // returns the argument list itself.
        Iterator<InspectionPlanRecord.ListBean> iterator = list.iterator();
        while (iterator.hasNext()) {
            InspectionPlanRecord.ListBean item = iterator.next();
            // Only non-null items with a non-empty planName are kept; the empty branch means keep.
            if(item != null && !TextUtils.isEmpty(item.planName)) {

            } else {
                iterator.remove();
            }
        }
        return list;
    }

    @Override
    public void detachView() {
    }
}
