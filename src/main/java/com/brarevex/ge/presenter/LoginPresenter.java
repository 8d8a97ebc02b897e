/*
 * Logs a user in over Volley. On success it stores the credentials, token, user info and industry
 * kind list in SPUtil before telling the LoginIView. login sends the request, and setData sorts
 * the reply into four outcomes: accepted, code -99, rejected with a server message, or rejected
 * without one. setIndustry applies the same kind-list rules as the first page presenter, writing
 * list_kind for emergency departments and list_kind_min for others.
 */
package com.brarevex.ge.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.brarevex.ge.base.BaseApplication;
import com.brarevex.ge.http.volley.BaseInput;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.iview.LoginIView;
import com.brarevex.ge.model.response.KindsRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.activity.EditActivity;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.SPUtil;

import java.util.ArrayList;
import java.util.List;

public class LoginPresenter implements BasePresenter {
    private static final String TAG = "LoginPresenter";
    private LoginIView mLoginIView;

    public LoginPresenter(LoginIView mLoginIView) {
        this.mLoginIView = mLoginIView;
    }

    public void login(String userName, String password) {
        BaseInput<LoginRecord> input = LoginRecord.Input.buildInput(userName, password);
        NetClient.request(new ObjectRequest<>(false, input, response -> {
            onLoginLoaded(userName, password, response);
        }, volleyError -> {
            onLoginError(volleyError);
        }));
    }


    private void onLoginLoaded(String name, String password, LoginRecord response) {
        setData(name, password, response);
    }


    private void onLoginError(VolleyError response) {
        mLoginIView.loginError("网络异常");
    }

    private void setData(String name, String password, LoginRecord response) {
        // Success requires code "1", a non-null object and a non-empty token; the code is compared
        // as a string.
        if (response != null && TextUtils.equals("1", response.code) && response.object != null && !TextUtils.isEmpty(response.object.token)) {
            SPUtil.put("user_name", name);
            SPUtil.put("user_password", password);
            SPUtil.put("user_token", response.object.token);
            SPUtil.put("user_info", GsonUtil.getGson().toJson(response.object));
            SPUtil.put("&isSpecDevi=", response.object.isSpecDevi);
            // setIndustry runs before loginOk, but when it has to fetch kinds from the server,
            // list_kind is written only inside that request's callback.
            setIndustry(response);
            mLoginIView.loginOk();
        } else if(response != null && TextUtils.equals("-99", response.code)){
            mLoginIView.loginError(response.message);
            Intent intent = new Intent(BaseApplication.getContext(), EditActivity.class);
            SPUtil.put("user_token", "");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            BaseApplication.getContext().startActivity(intent);
        } else if(response!=null && !TextUtils.isEmpty(response.message)){
            mLoginIView.loginError(response.message);
        }else {
            mLoginIView.loginError("网络异常");
        }
    }

    /**
     * Called only from the success branch, so response.object is non-null here. isEmergencyDept 1
     * fills list_kind from industryMax split on commas, or from the server's industry names when
     * industryMax is empty; a failed request or a reply other than "1" writes nothing.
     */
    private void setIndustry(LoginRecord response){
        LoginRecord.object obj = response.object;
        if(obj.isEmergencyDept == 1){
            if(!TextUtils.isEmpty(obj.industryMax)){
                List<String> list = new ArrayList<>();
                String[] split = obj.industryMax.split(",");
                for (String s:
                        split) {
                    list.add(s);
                }
                SPUtil.put("list_kind", GsonUtil.getGson().toJson(list));
            }else {
                BaseInput<KindsRecord> input = KindsRecord.Input.buildInput();
                NetClient.request(new ObjectRequest<>(false, input, response1 -> {
                    if(response1!=null && "1".equals(response1.getCode())){
                        List<String> list = new ArrayList<>();
                        if(response1.getObject()!=null && response1.getObject().size()>0){
                            for (KindsRecord.IndustryBean indus:
                                    response1.getObject()) {
                                list.add(indus.getIndustryName());
                            }
                        }
                        SPUtil.put("list_kind", GsonUtil.getGson().toJson(list));
                    }
                }, volleyError -> {
                }));
            }
        }else {
            // Other departments get list_kind_min from industryMin, falling back to
            // regMainIndustriesMin, and an empty JSON array when both are empty.
            List<String> list = new ArrayList<>();
            if(!TextUtils.isEmpty(obj.industryMin)){
                String[] split = obj.industryMin.split(",");
                for (String s:
                        split) {
                    list.add(s);
                }
            }else if(!TextUtils.isEmpty(obj.regMainIndustriesMin)){
                String[] split = obj.regMainIndustriesMin.split(",");
                for (String s:
                        split) {
                    list.add(s);
                }
            }
            SPUtil.put("list_kind_min", GsonUtil.getGson().toJson(list));
        }
    }

    @Override
    public void detachView() {

    }
}
