/*
 * Shows the details of one dangerous-goods record whose id arrives as the danId extra. initData
 * shows a loading dialog and requests the record through NetClient. Both the success and error
 * callbacks dismiss the dialog. Only a response with code 1 and a non-null object fills the ten
 * text views, one field each.
 */
package com.brarevex.ge.ui.activity;

import android.widget.TextView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.DanDetailRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.inject.ViewInject;

/**
 * 查看危险品详情
 */
public class DanDetailActivity extends BaseActivity {
    public static final String TAG = "DanDetailActivity";
    @ViewInject(id = R.id.tv1)
    private TextView tv1;
    @ViewInject(id = R.id.tv2)
    private TextView tv2;
    @ViewInject(id = R.id.tv3)
    private TextView tv3;
    @ViewInject(id = R.id.tv4)
    private TextView tv4;
    @ViewInject(id = R.id.tv5)
    private TextView tv5;
    @ViewInject(id = R.id.tv6)
    private TextView tv6;
    @ViewInject(id = R.id.tv7)
    private TextView tv7;
    @ViewInject(id = R.id.tv8)
    private TextView tv8;
    @ViewInject(id = R.id.tv9)
    private TextView tv9;
    @ViewInject(id = R.id.tv10)
    private TextView tv10;
    /**
     * Read once in init and sent unchanged as the only request input; a missing extra is passed on
     * as null.
     */
    private String danId;  // 危险品ID
    private LoadingDialog loadingDialog;

    @Override
    public void setThemeAndLayoutId() {
        this.activity_theme = APP_THEME.WHITE_THEME;
        this.activity_layoutId = R.layout.dan_detail_activity;
    }

    @Override
    public void init() {
        danId = getIntent().getStringExtra("danId");
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {
        // 获取数据
        loadingDialog.show();
        NetClient.request(
                new ObjectRequest<>(
                        false,
                        DanDetailRecord.Input.buildInput(danId),
                        record -> showDetail(record),
                        e -> onDetailError(e)
                )
        );

    }

    @Override
    public void initView() {
        setTitleStr("危险品详情");
    }

    /**
     * A failed request only closes the dialog; no message is shown and the views keep their layout
     * defaults.
     */
    private void onDetailError(VolleyError volleyError) {
        loadingDialog.dismiss();
    }

    private void showDetail(DanDetailRecord danDetailRecord) {
        loadingDialog.dismiss();
        // A code other than 1 or a missing object leaves the screen unfilled, with no message.
        if (danDetailRecord.getCode() != 1 || danDetailRecord.getObject() == null) {
            return;
        }
        DanDetailRecord.ObjectBean objectBean = danDetailRecord.getObject();
        tv1.setText(objectBean.getClassify());
        tv2.setText(objectBean.getCnNo());
        tv3.setText(objectBean.getCreateTime());
        tv4.setText(objectBean.getDanName());
        tv5.setText(objectBean.getDanNikeName());
        tv6.setText(objectBean.getDanType());
        tv7.setText(objectBean.getRemark());
        // The numeric state becomes a label: 2 shows the deleted text and every other value shows
        // the valid text.
        tv8.setText(objectBean.getState() == 2 ? "删除" : "有效");
        tv9.setText(objectBean.getUnNo());
        tv10.setText(objectBean.getUserName());

    }
}
