/*
 * Shows three cards, and each one opens an area-level list screen for the logged-in user's area.
 * Before opening it, loadKind fetches a kind list and stores it as JSON in SPUtil.
 * Emergency-department users get a request with no arguments; others get one keyed by their user
 * id. Every outcome of that request ends in loadData: success, a rejected reply or a network
 * error. Navigation therefore never depends on the cache being written. loadData then builds the
 * Intent carrying the user's area code.
 */
package com.brarevex.ge.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.KindsMinRecord;
import com.brarevex.ge.model.response.KindsRecord;
import com.brarevex.ge.model.response.LoginRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.LoginUtil;
import com.brarevex.ge.utils.SPUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;

public class TabSafeActivity extends BaseActivity implements View.OnClickListener {
    public static final String TAG = TabSafeActivity.class.getSimpleName();

    @ViewInject(id = R.id.card1, needClick = true)
    private CardView card1;
    @ViewInject(id = R.id.card2, needClick = true)
    private CardView card2;
    @ViewInject(id = R.id.card3, needClick = true)
    private CardView card3;

    @ViewInject(id = R.id.tv_card1)
    private TextView tv_card1;
    @ViewInject(id = R.id.tv_card2)
    private TextView tv_card2;
    @ViewInject(id = R.id.tv_card3)
    private TextView tv_card3;

    private LoadingDialog loadingDialog;

    @Override
    public void init() {
        setTitleStr("单位安全资源");
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.tab_safe_activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.card1:
                // All three cards pass a null key, so only areaCode is sent to the target screen.
                loadKind(TabEquAreaActivity.class, null, null);
                break;
            case R.id.card2:
                loadKind(TabSecurityAreaActivity.class, null, null);
                break;
            case R.id.card3:
                loadKind(TabPermitAreaActivity.class, null, null);
                break;
            default:
                break;
        }
    }

    // Caches the kind list for the user, then opens the target activity
    private void loadKind(Class t, String key, String value) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // With no logged-in user, it returns silently without showing the loading dialog.
        if(userInfo == null) return;
        loadingDialog.show();
        //应急人员
        if ( userInfo.isEmergencyDept==1) {
            // Request with no arguments; a usable result is cached under list_kind.
            NetClient.request(new ObjectRequest<>(false, KindsRecord.Input.buildInput(), (KindsRecord kindsRecord) -> {
                onKindsLoaded(t,key,value, kindsRecord);
            }, (VolleyError error) -> {
                onKindsError(t,key,value, error);
            }));
            //非应急人员
        } else {
            // Request by user id; a usable result is cached under the separate key list_kind_min.
            NetClient.request(new ObjectRequest<>(false, KindsMinRecord.Input.buildInput(userInfo.id+""), (KindsMinRecord kindsMinRecord) -> {
                onKindsMinLoaded(t,key,value, kindsMinRecord);
            }, (VolleyError error) -> {
                onKindsMinError(t,key,value, error);
            }));

        }

    }


    private void onKindsLoaded(Class t,String key,String value, KindsRecord kindsRecord) {
        loadingDialog.dismiss();
        // Success means the flag equals the string true. The cache is written only for a non-empty
        // list, so a failed or empty reply keeps the previously stored value.
        if (kindsRecord != null && TextUtils.equals("true", kindsRecord.getSuccess())) {
            if (kindsRecord.getData()!=null && kindsRecord.getData().size()>0){
                SPUtil.put("list_kind", GsonUtil.getGson().toJson(kindsRecord.getData()));
            }
        }

        // Called whatever the reply, so the target screen opens even when the kinds were not
        // refreshed.
        loadData(t, key,value);

    }

    private void onKindsError(Class t,String key,String value, VolleyError error) {
        loadingDialog.dismiss();

        // An error still continues to navigation, just without updating the cache.
        loadData(t, key,value);

    }


    private void onKindsMinLoaded(Class t,String key,String value, KindsMinRecord kindsMinRecord) {
        loadingDialog.dismiss();
        if (kindsMinRecord != null && TextUtils.equals("true", kindsMinRecord.getSuccess())) {
            if (kindsMinRecord.getData()!=null && kindsMinRecord.getData().size()>0){
                // This key is separate from list_kind, so values stored for the two kinds of user
                // do not overwrite each other.
                SPUtil.put("list_kind_min", GsonUtil.getGson().toJson(kindsMinRecord.getData()));
            }
        }

        loadData(t, key,value);

    }

    private void onKindsMinError(Class t,String key,String value, VolleyError error) {
        loadingDialog.dismiss();
        // Same fallback as onKindsError: navigation goes ahead without a cache update.
        loadData(t, key, value);
    }

    private void loadData(Class t,String key,String value) {
        LoginRecord.object userInfo = LoginUtil.getUserInfo();
        // The user is read again here. Without an area code nothing opens and a no-data toast
        // appears, even though the kinds request has already run.
        if(userInfo == null || TextUtils.isEmpty(userInfo.areaCode)) {
            DebugUtil.toast("当期区域暂无数据录入~");
            return;
        }
        Intent intent = new Intent(TabSafeActivity.this, t);
        intent.putExtra("areaCode", userInfo.areaCode);
        // The extra pair is added only when the key is non-empty.
        if (!TextUtils.isEmpty(key)) intent.putExtra(key, value);
        startActivity(intent);
        // Applies the transition animation right after starting the activity.
        IntentUtil.startAnim(this);
    }


}
