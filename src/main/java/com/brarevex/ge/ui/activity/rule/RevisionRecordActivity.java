/*
 * Shows the revision history of a regulation as a list, taken from the intent extra "data" as
 * RulesRecord.RegulationHis entries. initView wraps each entry in an AnyItem of type 0 and ends
 * the list with a type 2 footer. When the extra is missing or empty, it adds a single type 1 item
 * for the no-data layout instead. The inner adapter reads that activity-level list directly and
 * maps each type to its own holder and layout. Only type 0 rows are bound to data.
 */
package com.brarevex.ge.ui.activity.rule;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.RulesRecord;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class RevisionRecordActivity extends BaseActivity {

    @ViewInject(id = R.id.rv)
    RecyclerView rv;

    /**
     * Built once in initView and not changed afterwards in this class; the adapter reads it
     * directly, so the type of each item decides which holder its row gets.
     */
    private List<AnyItem> list;
    private List<RulesRecord.RegulationHis> mData;

    @Override
    public void initView() {
        super.initView();
        setTitleStr("修订记录详情");
        list = new ArrayList<>();

        // Unchecked cast of the serialized extra; a missing extra gives null and falls into the
        // no-data branch below.
        mData = (List<RulesRecord.RegulationHis>) getIntent().getSerializableExtra("data");
        if(mData != null && mData.size() > 0){
            for (RulesRecord.RegulationHis object : mData){
                list.add(new AnyItem(0,object));
            }
            // Footer after the last record, so three records give four rows with types 0, 0, 0, 2.
            list.add(new AnyItem(2,""));
        } else {
            // A lone type 1 item makes the list show only the no-data layout, with no footer.
            list.add(new AnyItem(1,""));
        }

        rv.setLayoutManager(new LinearLayoutManager(this));
        MyAdapter adapter = new MyAdapter();
        rv.setAdapter(adapter);

    }


    class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }


        @Override
        public int getItemViewType(int position) {
            return list.get(position).type;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            final AnyItem item = list.get(position);
            int viewType = getItemViewType(position);

            // Types 1 and 2 use fixed layouts with nothing to fill in, so only record rows need
            // binding.
            if(viewType == 0){
                VH1 holder1 = (VH1) holder;
                RulesRecord.RegulationHis object = (RulesRecord.RegulationHis) item.object;
                if(object != null){
                    setText(holder1.tv2,object.getVersion(),"无");
                    setText(holder1.tv3,object.getSetDate(),"无");
                }
                // State "1" is shown as in force; any other value, including null, is shown as
                // voided.
                if("1".equals(object.getState())){
                    holder1.tv4.setText("已生效");
                    holder1.tv4.setTextColor(Color.parseColor("#323232"));
                } else {
                    holder1.tv4.setText("已作废");
                    // Holders are recycled, so a voided row restores the colour captured from the
                    // layout; otherwise it could keep the dark colour set earlier for an in-force
                    // row that used this holder.
                    holder1.tv4.setTextColor(holder1.tv4DefaultColors);
                }
                setText(holder1.tv1,object.getInvalidDate(),"无");

            }
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Type 0 is a record row and 1 is the no-data placeholder; any other type (only 2 is
            // produced) becomes the footer.
            switch (viewType) {
                case 0:
                    // Inflated with a null parent, so the holder constructors set the row's layout
                    // params themselves.
                    return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.revision_record_item, null));
                case 1:
                    return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, null));
                default:
                    return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, null));
            }
        }


        class VH1 extends RecyclerView.ViewHolder{

            @ViewInject(id = R.id.tv1)
            TextView tv1;

            @ViewInject(id = R.id.tv2)
            TextView tv2;

            @ViewInject(id = R.id.tv3)
            TextView tv3;

            @ViewInject(id = R.id.tv4)
            TextView tv4;

            /**
             * Text colours from the inflated layout, kept so that voided rows can return to them
             * after a bind has set a fixed colour.
             */
            ColorStateList tv4DefaultColors;

            public VH1(@NonNull View itemView) {
                super(itemView);
                // The view is inflated without a parent, so it carries no layout params.
                // MATCH_PARENT/WRAP_CONTENT make the row full width and as tall as its
                // content.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
                // Read right after injection, before any bind has changed tv4, so it holds the
                // layout's own colours.
                tv4DefaultColors = tv4.getTextColors();
            }
        }

        class VH2 extends RecyclerView.ViewHolder{
            public VH2(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }

        class VH3 extends RecyclerView.ViewHolder{
            public VH3(@NonNull View itemView) {
                super(itemView);
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this,itemView);
            }
        }


    }



    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.revision_record_activity;
    }
}
