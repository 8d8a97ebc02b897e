/*
 * Shows the report status of each area under the area code passed in "areaCode", reloaded on
 * pull-to-refresh, and lets the user export the data as an Excel file. getData fills list with one
 * type-0 item per area, or with a single type-1 placeholder when nothing comes back. MyAdapter
 * draws each row with a red or green status badge. Export is a chain of steps. card_commit shows
 * the loading dialog and requests the export record. The record's object is passed to FileRequest
 * to download bytes, and the bytes are written to a timestamped .xls under Constants.dir, which is
 * then opened in WebActivity. Every failing step dismisses the dialog and shows a toast.
 */
package com.brarevex.ge.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.base.Constants;
import com.brarevex.ge.http.volley.FileRequest;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.CmspReportExcelRecord;
import com.brarevex.ge.model.response.CmspReportRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.dialog.LoadingDialog;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.SmartFreshUtil;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CmspReportActivity extends BaseActivity implements View.OnClickListener{
    public static final String TAG = "CmspReportActivity";
    @ViewInject(id = R.id.recycler_view)
    private RecyclerView recycler_view;
    @ViewInject(id = R.id.refreshLayout)
    private SmartRefreshLayout refreshLayout;
    @ViewInject(id = R.id.card,needClick = true)
    private CardView card;
    @ViewInject(id = R.id.card_commit,needClick = true)
    private CardView card_commit;
    /**
     * Rows for the adapter: type 0 holds a report bean and type 1 marks the empty placeholder.
     */
    private List<AnyItem> list;
    private MyAdapter adapter;
    private LoadingDialog loadingDialog;

    private String areaCode;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_THEME;
        activity_layoutId = R.layout.cmsp_report_activity;
    }

    @Override
    public void init() {
        // This area code scopes both the list request and the export request.
        areaCode = getIntent().getStringExtra("areaCode");
        list = new ArrayList<>();
        adapter = new MyAdapter();
        loadingDialog = new LoadingDialog(this, -1, null);
    }

    @Override
    public void initData() {

        // The first load goes through the refresh layout, and getData runs from the refresh
        // listener registered in initView.
        SmartFreshUtil.autoRefresh(refreshLayout);
    }

    @Override
    public void initView() {
        setTitleStr("安全生产集中整治推进情况");
        // A single text button at index 0 opens the upload screen.
        setRightClickViews(RIGHT_BUTTON.BUTTON_STRING, Collections.singletonList("上报"),
                (index, view) -> onRightButtonClicked(index, view));
        recycler_view.setHasFixedSize(true);
        recycler_view.setNestedScrollingEnabled(false);
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        recycler_view.setAdapter(adapter);

        refreshLayout.setOnRefreshListener(refreshLayout -> {
            onRefreshRequested(refreshLayout);
        });

    }

    private void onRightButtonClicked(int index, View view) {
        IntentUtil.startActivity(this,CmspReportUpActivity.class);
    }

    private void onRefreshRequested(RefreshLayout refreshLayout) {
        getData();
    }

    private void getData() {
        NetClient.request(new ObjectRequest<>(false, CmspReportRecord.Input.buildInput(areaCode), record -> onReportListResult(record),
                error -> onReportListError(error)));
    }

    private void onReportListResult(CmspReportRecord record) {
        // The refresh indicator is stopped before anything else, so it ends on every outcome of
        // the response.
        SmartFreshUtil.finishFresh(refreshLayout);
        // On success the rows are rebuilt, and the export card is shown.
        if(record.code == 1 && record.object != null){
            list.clear();
            List<CmspReportRecord.ObjectBean> object = record.object;
            if(object != null &&  object.size()>0){
                for(CmspReportRecord.ObjectBean bean : object){
                    list.add(new AnyItem(0,bean));
                }
            }
            // An empty result still renders one placeholder row, so the list never appears blank
            // after a successful load.
            if(list.size()==0){
                list.add(new AnyItem(1,new Object()));
            }
            adapter.notifyDataSetChanged();
            card_commit.setVisibility(View.VISIBLE);
        }else {
            // A failed load hides the export card, so export is only offered after a successful
            // list load.
            card_commit.setVisibility(View.GONE);
            DebugUtil.toast(record.message);
        }
    }

    private void onReportListError(VolleyError error) {
        SmartFreshUtil.finishFresh(refreshLayout);
        card_commit.setVisibility(View.GONE);
        DebugUtil.toast("网络异常~");
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.card:
                IntentUtil.startActivityWithString(this,CmspReportDetailActivity.class,"areaCode",areaCode);
                break;
            case R.id.card_commit:
                // The dialog stays up across both the record request and the file download. Each
                // exit path of the chain dismisses it.
                loadingDialog.show();
                NetClient.request(new ObjectRequest<>(false, CmspReportExcelRecord.Input.buildInput(areaCode), record -> onExcelRecordResult(record),
                        error -> onExcelRequestError(error)));
                break;
        }
    }

    private void onExcelRequestError(VolleyError error) {
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    private void onExcelRecordResult(CmspReportExcelRecord record) {
        if(record.code == 1 && record.object != null) {
            // FileRequest delivers the downloaded bytes to saveExcelAndOpen or the error to
            // onExcelDownloadError.
            NetClient.request(new FileRequest(record.object, data -> saveExcelAndOpen(data),
                    error -> onExcelDownloadError(error)));
        }else {
            loadingDialog.dismiss();
            DebugUtil.toast(record.message);
        }
    }

    private void onExcelDownloadError(VolleyError error) {
        loadingDialog.dismiss();
        DebugUtil.toast("网络异常~");
    }

    private void saveExcelAndOpen(byte[] data) {
        loadingDialog.dismiss();
        // Creates the export directory if it is missing. The result of mkdirs is not checked, so a
        // failure only shows up as the IOException below.
        File file = new File(Constants.dir);
        if (!file.exists()) {
            file.mkdirs();
        }
        // The millisecond timestamp gives each export its own file name, so repeated exports do
        // not overwrite each other.
        String outputPath = Constants.dir + File.separator + System.currentTimeMillis() + ".xls";
        // try-with-resources closes the stream. A write failure shows a toast and returns before
        // anything is opened.
        try (FileOutputStream outputStream = new FileOutputStream(outputPath)) {
            outputStream.write(data);
            outputStream.flush();
        } catch (IOException e) {
            e.printStackTrace();
            DebugUtil.toast("文件保存失败~");
            return;
        }
        // The local file path is opened in WebActivity under the "weburl" key.
        IntentUtil.startActivityWithString(this,WebActivity.class,"weburl",outputPath);
    }

    class MyAdapter extends RecyclerView.Adapter{
        @Override
        public int getItemViewType(int position) {
            // The view type is the AnyItem type: 0 is a report row and 1 is the placeholder. Any
            // other value gets the footer holder VH3.
            return list.get(position).type;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType){
                case 0:
                    // Inflating with a null parent drops the layout's own params, so each holder
                    // sets full width itself.
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.cmsp_report_item,null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout,null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout,null));
            }

        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AnyItem anyItem = list.get(position);
            int type = getItemViewType(position);
            // Only type 0 rows bind data. The placeholder and footer rows have nothing to fill in.
            if(type == 0){
                VH1 vh1 = (VH1) holder;
                CmspReportRecord.ObjectBean bean = (CmspReportRecord.ObjectBean) anyItem.object;
                vh1.tv_name.setText(bean.areaName);
                // A whetherReport of 0 shows a red "not reported" badge. Any other value shows a
                // green "reported" badge.
                if(bean.whetherReport == 0){//未上报
                    vh1.tv_state.setText("未上报");
                    vh1.tv_state.setBackgroundResource(R.drawable.bg_drawable_red);
                }else {
                    vh1.tv_state.setText("已上报");
                    vh1.tv_state.setBackgroundResource(R.drawable.bg_drawable_green);
                }
                // Tapping a row opens the detail screen for that row's own area code. The top card
                // opens it for this screen's area code instead.
                vh1.rl_root.setOnClickListener(view -> openReportDetail(bean,view));
            }
        }

        private void openReportDetail(CmspReportRecord.ObjectBean bean, View view) {
            IntentUtil.startActivityWithString(CmspReportActivity.this, CmspReportDetailActivity.class, "areaCode", bean.areaCode);
        }

        @Override
        public int getItemCount() {
            return list!= null ? list.size() : 0;
        }

        class VH1 extends RecyclerView.ViewHolder{
            @ViewInject(id = R.id.tv_name)
            TextView tv_name;
            @ViewInject(id = R.id.tv_state)
            TextView tv_state;
            @ViewInject(id = R.id.rl_root)
            RelativeLayout rl_root;
            public VH1(View itemView) {
                super(itemView);
                // Full width and a height taken from the content.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH2 extends RecyclerView.ViewHolder{
            public VH2(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder{
            public VH3(View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }
    }
}
