/*
 * Shows a numbered list of post safety duty texts passed in the "data" extra, which
 * ResponseActivity fills with a post's duty list. initView reads the extra once, copies it into
 * the list field that the inner adapter reads, and notifies the adapter. Nothing is loaded from
 * the network here.
 */
package com.brarevex.ge.ui.activity.response;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.ArrayList;
import java.util.List;

public class ResponseDetailActivity extends BaseActivity {

    @ViewInject(id = R.id.rv)
    RecyclerView rv;

    /**
     * Backing list for the adapter. It is filled once in initView and never changed afterwards.
     */
    private List<String> list = new ArrayList<>();




    @Override
    public void initView() {
        super.initView();
        setTitleStr("岗位安全责任制");
        rv.setLayoutManager(new LinearLayoutManager(this));
        MyAdapter adapter = new MyAdapter();
        rv.setAdapter(adapter);

        // Reads back the Serializable that ResponseActivity puts under "data" and treats it as a
        // list of strings.
        List<String> listSera = (List<String>) getIntent().getSerializableExtra("data");

        // A missing or empty extra leaves the list empty, and the screen shows no rows.
        if(listSera != null && listSera.size() > 0){
            list.addAll(listSera);
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.WHITE_BULE_THEME;
        activity_layoutId = R.layout.response_detail_activity;
    }

    class MyAdapter extends RecyclerView.Adapter<MyAdapter.DetailItemHolder>{

        @Override
        public int getItemCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public void onBindViewHolder(@NonNull ResponseDetailActivity.MyAdapter.DetailItemHolder holder, int position) {
            String str = list.get(position);
            // The number shown is the row position plus one, so the first duty is shown as 1.
            holder.tv1.setText(String.valueOf(position + 1));
            holder.tv2.setText(str);
        }

        @NonNull
        @Override
        public DetailItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new DetailItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.response_detail_item , null));
        }

        class DetailItemHolder extends RecyclerView.ViewHolder{

            @ViewInject(id = R.id.tv1)
            TextView tv1;

            @ViewInject(id = R.id.tv2)
            TextView tv2;

            public DetailItemHolder(@NonNull View itemView) {
                super(itemView);
                // Inflating with a null parent drops the root's XML layout params. Restoring
                // MATCH_PARENT width and WRAP_CONTENT height.
                itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                ViewInjectUtil.initNotInActivity(this , itemView);
            }
        }
    }
}
