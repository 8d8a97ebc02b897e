/*
 * Shows the details of one risk point, chosen by the pointNo and enterNo intent extras. initData
 * reads both extras and sends one request. On success, setData copies each field of the returned
 * object into its TextView with a fallback text and appends the risk contents to list, which
 * MyAdapter shows as numbered rows. A failed reply or a network error only shows a toast and
 * leaves the views as they were. setData uses mMyAdapter, which initView creates.
 */
package com.brarevex.ge.ui.activity.risk;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.brarevex.ge.R;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.RiskGridInfoRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.debugLog.DebugUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class RiskGridInfoActivity extends BaseActivity {

    private String mPointNo;
    private String mEnterNo;
    private MyAdapter mMyAdapter;
    /**
     * Risk content rows, each an AnyItem of type 0 holding a RiskContentPosBean; setData appends
     * to it.
     */
    private List<AnyItem> list = new ArrayList<>();

    /**
     * A null reply, or one whose code is not 1, stops here; the server message is toasted when a
     * reply exists.
     */
    private void onInfoLoaded(RiskGridInfoRecord record) {
        if (record==null || record.code!=1){
            if (record!=null){
                DebugUtil.toast(record.message);
            }
            return;
        }
        setData(record.object);
    }

    private void getData() {
        NetClient.request(new ObjectRequest<>(false,
                RiskGridInfoRecord.Input.buildInput(mPointNo, mEnterNo),
                (RiskGridInfoRecord record) -> onInfoLoaded(record),
                (VolleyError error) -> DebugUtil.toast("网络异常~")));
    }

    private void setData(RiskGridInfoRecord.ObjectBean item){
        // A successful reply with no object leaves every view and the list unchanged.
        if (item==null){
            return;
        }

        setText(tv1,item.getRiskPointName(),"无");
        // The suffix is added only when the level is set; a null level shows the fallback.
        setText(tv2,item.getRiskLevel()==null?null:item.getRiskLevel()+"级","无");
        // The colour follows the raw level value, not the suffixed text: Ⅰ gives #FF0000, Ⅱ
        // #FF9100, Ⅲ #FED327, and any other value, null included, #02A2FD.
        if ("Ⅰ".equals(item.getRiskLevel())){
            tv2.setTextColor(Color.parseColor("#FF0000"));
        }else if ("Ⅱ".equals(item.getRiskLevel())){
            tv2.setTextColor(Color.parseColor("#FF9100"));
        }else if ("Ⅲ".equals(item.getRiskLevel())){
            tv2.setTextColor(Color.parseColor("#FED327"));
        }else {
            tv2.setTextColor(Color.parseColor("#02A2FD"));
        }
        setText(tv3,item.getPointNo(),"无");

        setText(tv4,item.getRiskPointArea(),"无");
        setText(tv5,item.getInchargeUserName(),"无");
        setText(tv6,item.getRiskPointDesc(),"无");
        setText(tv7,item.getPossibleConsequence(),"无");
        setText(tv8,item.getDetailLocation(),"无");
        setText(tv9,item.getTypesInducedAccident(),"无");
        setText(tv10,item.getLossPrediction(),"无");
        setText(tv11,item.getManagementMeasure(),"无");
        setText(tv12,item.getHiddenDangerDamage(),"无");
        setText(tv13,item.getEmergencyMeasure(),"无");
        setText(tv14,item.getTechEnsureMeasure(),"无");
        // Only the flag value "1" gives "是"; any other value passes an empty string, with "否" as
        // the fallback argument to setText.
        setText(tv_is_is_spec_devi,"1".equals(item.getIsSpecDevi())?"是":"","否");

        List<RiskGridInfoRecord.ObjectBean.RiskContentPosBean> riskContentPos = item.getRiskContentPos();
        // A null or empty content list adds no rows, but notifyDataSetChanged still runs.
        if (riskContentPos!=null && riskContentPos.size()>0){
            for (RiskGridInfoRecord.ObjectBean.RiskContentPosBean riskContentPosBean : riskContentPos) {
                list.add(new AnyItem(0,riskContentPosBean));
            }
        }
        mMyAdapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        super.initData();
        mPointNo = getIntent().getStringExtra("pointNo");
        mEnterNo = getIntent().getStringExtra("enterNo");
        getData();
    }

    @Override
    public void initView() {
        super.initView();
        setTitleStr("风险详情");
        rv.setLayoutManager(new LinearLayoutManager(this));
        mMyAdapter = new MyAdapter();
        rv.setAdapter(mMyAdapter);
    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme= APP_THEME.WHITE_BULE_THEME;
        activity_layoutId=R.layout.risk_grid_info_activity;
    }

    @ViewInject (id = R.id.rv)
    RecyclerView rv;

    @ViewInject (id = R.id.tv1)
    TextView tv1;

    @ViewInject (id = R.id.tv2)
    TextView tv2;

    @ViewInject (id = R.id.tv3)
    TextView tv3;

    @ViewInject (id = R.id.tv4)
    TextView tv4;

    @ViewInject (id = R.id.tv5)
    TextView tv5;

    @ViewInject (id = R.id.tv6)
    TextView tv6;

    @ViewInject (id = R.id.tv7)
    TextView tv7;

    @ViewInject (id = R.id.tv8)
    TextView tv8;

    @ViewInject (id = R.id.tv9)
    TextView tv9;

    @ViewInject (id = R.id.tv10)
    TextView tv10;

    @ViewInject (id = R.id.tv11)
    TextView tv11;

    @ViewInject (id = R.id.tv12)
    TextView tv12;

    @ViewInject (id = R.id.tv13)
    TextView tv13;

    @ViewInject (id = R.id.tv14)
    TextView tv14;

    @ViewInject (id = R.id.tv_is_is_spec_devi)
    TextView tv_is_is_spec_devi;

    /**
     * Every row uses the same layout: getItemViewType reports the AnyItem type, but
     * onCreateViewHolder ignores it.
     */
    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with a null root, so the row has no RecyclerView layout params until VH1
            // sets them.
            return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.risk_info_item,null));
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

            AnyItem item = list.get(position);
            VH1 vh1= (VH1) holder;
            // The cast holds because setData adds only RiskContentPosBean items.
            RiskGridInfoRecord.ObjectBean.RiskContentPosBean contentBean= (RiskGridInfoRecord.ObjectBean.RiskContentPosBean) item.object;
            // Rows are numbered from 1, so position 0 shows "1".
            vh1.tv1.setText(String.valueOf(position + 1));
            vh1.tv2.setText(contentBean.getRiskContent());

        }

        @Override
        public int getItemCount() {
            return list==null?0:list.size();
        }
        
        class VH1 extends RecyclerView.ViewHolder{
    
            @ViewInject(id = R.id.tv1)
            TextView tv1;
    
            @ViewInject(id = R.id.tv2)
            TextView tv2;

            public VH1(View inflate) {
                super(inflate);
                // Needed because the view was inflated without a parent; this gives it full width
                // and wrap-content height.
                inflate.setLayoutParams(new RecyclerView.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this, inflate);
            }
        }
    }

}
