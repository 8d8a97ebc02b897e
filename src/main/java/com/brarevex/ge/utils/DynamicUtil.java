/*
 * Fetches dynamic inspection records from the server while a loading dialog is shown, then prunes
 * the returned industry tree in place and opens DynamicRiskListActivity with what remains. The
 * dialog is dismissed in both the success and the error callback. A failed request, a non-1 code,
 * or a null or empty list all show the same network-error toast. If pruning leaves nothing, a "no
 * data" toast appears instead. filterData walks industries, then "其它" sub-industries, then
 * inspection items, removing entries through their iterators.
 */
package com.brarevex.ge.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.DynamicQueryAllRecord;
import com.brarevex.ge.model.response.QueryAllRecord;
import com.brarevex.ge.ui.activity.DynamicRiskListActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.debugLog.DebugUtil;

import java.util.ArrayList;
import java.util.Iterator;

public class DynamicUtil {

    /**
     * Shows the dialog before queuing the request, so the caller must pass a dialog it can show
     * from the UI thread.
     */
    public static void getDynamicInspectData(Activity activity,LoadingDialog loadingDialog){
        loadingDialog.show();
        ObjectRequest<DynamicQueryAllRecord> dynamicQueryProjectList = new ObjectRequest<>(false, DynamicQueryAllRecord.Input.buildInput(),
                (DynamicQueryAllRecord object) -> {
                    loadingDialog.dismiss();
                    // Any response with a code other than 1 or no records falls to the same toast
                    // as a transport error, so the user cannot tell an empty result from a failed
                    // call.
                    if (object != null && object.code == 1 && object.object!=null&&object.object.size()>0) {

                        ArrayList<DynamicQueryAllRecord.ObjectBean> list = object.object;
                        // Each list's size is checked before its children are pruned, so a parent
                        // emptied in one pass is only dropped in the next. For example, an
                        // industry whose inspection items all lack content keeps an empty list
                        // after the first pass and is removed in the second. A "其它" industry whose
                        // sub-industries are all emptied that way is removed in the third.
                        DynamicUtil.filterData(list);
                        DynamicUtil.filterData(list);
                        DynamicUtil.filterData(list);

                        // Pruning can empty a non-empty response, so this check is needed to avoid
                        // opening the list screen with nothing in it.
                        if(list.size()==0){
                            DebugUtil.toast("没有数据~");
                            return;
                        }

                        Intent intent = new Intent(activity, DynamicRiskListActivity.class);
                        // putParcelableArrayListExtra requires the beans to be Parcelable, and the
                        // whole pruned tree travels in the intent under the key "object".
                        intent.putParcelableArrayListExtra("object",list);
                        activity.startActivity(intent);

                    }else{
                        DebugUtil.toast("网络异常~");
                    }
                }, error -> {
            loadingDialog.dismiss();
            DebugUtil.toast("网络异常~");
        });

        // Only queues the request; the callbacks above run later, so this method returns before
        // any result or toast.
        NetClient.request(dynamicQueryProjectList);

    }

    // Removes industries, sub-industries and inspection items that have no name or content.
    private static ArrayList<DynamicQueryAllRecord.ObjectBean> filterData(ArrayList<DynamicQueryAllRecord.ObjectBean> list){
        // Removal goes through each iterator rather than the list, which avoids
        // ConcurrentModificationException while walking.
        Iterator<DynamicQueryAllRecord.ObjectBean> iterator = list.iterator();
        while (iterator.hasNext()){
            DynamicQueryAllRecord.ObjectBean objectBean = iterator.next();
            if(TextUtils.isEmpty(objectBean.industrysMax)){
                iterator.remove();
                continue;
            }
            // Only "其它" groups hold sub-industries with their own template lists; every other
            // industry holds its templates directly.
            if("其它".equals(objectBean.industrysMax)){
                if(objectBean.industrysMinList !=null&& objectBean.industrysMinList.size()!=0){
                    Iterator<DynamicQueryAllRecord.IndustrysMinListBean> minIterator = objectBean.industrysMinList.iterator();
                    while (minIterator.hasNext()){
                        DynamicQueryAllRecord.IndustrysMinListBean industrysMinListBean = minIterator.next();
                        if(TextUtils.isEmpty(industrysMinListBean.industryName)){
                            minIterator.remove();
                            continue;
                        }
                        // A sub-industry whose items all lack content still survives this pass
                        // with an empty list, because the size was checked before the items were
                        // removed.
                        if(industrysMinListBean.industryInspectTemplateList!=null&& industrysMinListBean.industryInspectTemplateList.size()!=0){
                            Iterator<QueryAllRecord.GovIndustryInspectBean> govIndustryInspectIterator = industrysMinListBean.industryInspectTemplateList.iterator();
                            while (govIndustryInspectIterator.hasNext()){
                                QueryAllRecord.GovIndustryInspectBean govIndustryInspectBean = govIndustryInspectIterator.next();
                                if(TextUtils.isEmpty(govIndustryInspectBean.inspectContent)){
                                    govIndustryInspectIterator.remove();
                                }
                            }
                        }else{
                            minIterator.remove();
                        }
                    }
                }else{
                    iterator.remove();
                }
            }else {
                if(objectBean.industryInspectTemplateList !=null&& objectBean.industryInspectTemplateList.size()!=0){
                    Iterator<QueryAllRecord.GovIndustryInspectBean> govIndustryInspectIterator = objectBean.industryInspectTemplateList.iterator();
                    while (govIndustryInspectIterator.hasNext()){
                        QueryAllRecord.GovIndustryInspectBean govIndustryInspectBean = govIndustryInspectIterator.next();
                        if(TextUtils.isEmpty(govIndustryInspectBean.inspectContent)){
                            govIndustryInspectIterator.remove();
                        }
                    }
                }else{
                    iterator.remove();
                }
            }
        }
        // Returns the same list it was given, already changed in place, so callers can ignore the
        // return value.
        return list;
    }

}
