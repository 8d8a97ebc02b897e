/*
 * Loads a member list through the Volley client and hands it to MembersIView as typed list items.
 * The response callback runs handleMembersResult, which reorders the members with listUsers before
 * wrapping them. Request failures and rejected replies both end in getMembersError with one fixed
 * network-error text.
 */
package com.brarevex.ge.presenter;

import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.iview.MembersIView;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.MembersRecord;

import java.util.ArrayList;
import java.util.List;

public class MembersPresenter {
    private MembersIView iView;

    public MembersPresenter(MembersIView iView) {
        this.iView = iView;
    }

    /**
     * 获取直属下级.
     */
    public void getDirectMembers(String enterpriseId,String userId) {
        BaseInput baseInput;

        // With an empty or null userId, the enterprise-only input is used, and listUsers then
        // skips moving a member to the front.
        if (TextUtils.isEmpty(userId)){
            baseInput = MembersRecord.Input.buildInput(enterpriseId);
        }else{
            baseInput = MembersRecord.Input.buildInput(enterpriseId, userId);
        }

         NetClient.request(new ObjectRequest<>(false, baseInput, (MembersRecord response) -> {
            handleMembersResult(userId,enterpriseId,response);
        }, error -> handleVolleyError(error)));
    }

    private void handleMembersResult(String userId,String enterpriseId,MembersRecord records) {
        // Success needs code 1 and a non-null list; in every other case the server's message is
        // ignored and the fixed text is shown.
        if (records != null && records.code == 1 && records.object != null) {
            List<AnyItem> itemList = new ArrayList<>();
            // Each member becomes a type-0 item, followed by one type-1 item with no data; an
            // empty list yields only a single type-2 item.
            if (records.object.size() > 0) {
                List<MembersRecord.ObjectBean> infoItems = listUsers(records.object,userId,enterpriseId);
                for (MembersRecord.ObjectBean infoItem : infoItems) {
                    itemList.add(new AnyItem(0, infoItem));
                }
                itemList.add(new AnyItem(1, null));
            }else {
                itemList.add(new AnyItem(2, null));
            }
            iView.getMembersOk(itemList);
        } else {
            iView.getMembersError("网络异常~");
        }
    }


    /**
     * Reorders the list in place and returns that same list: the member matching userId moves to
     * index 0, then the first member of another enterprise moves to index 1. For example, [A(user
     * 5, ent 10), B(7, 10), C(9, 20)] with "7" and "10" becomes [B, A, C], then [B, C, A].
     */
    private List<MembersRecord.ObjectBean> listUsers(List<MembersRecord.ObjectBean> list,String userId,String enterpriseId) {

        if (!TextUtils.isEmpty(userId)){
            int index = -1;

            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).userId == Integer.parseInt(userId)){
                    index = i;
                    break;
                }
            }

            if (index != -1){
                list.add(0,list.remove(index));
            }
        }

        if (list.size()>1){
            int index = -1;

            // first entry whose enterprise differs goes to position 1
            for (int i = 0; i < list.size(); i++) {
                // The scan starts at index 0, so if the front member belongs to another
                // enterprise, it is the one shifted to index 1. enterpriseId must parse as an int
                // here, or parseInt throws.
                if (list.get(i).enterpriseId != Integer.parseInt(enterpriseId)){
                    index = i;
                    break;
                }
            }

            if (index != -1){
                list.add(1,list.remove(index));
            }
            return list;
        }else {
            return list;
        }
    }



    private void handleVolleyError(VolleyError error) {
        iView.getMembersError("网络异常~");
    }
}
