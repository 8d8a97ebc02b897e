/*
 * Feeds a RecyclerView from a list of AnyItem entries, where each entry's type picks the row
 * layout and its object carries the record to show. Type 0 rows are cards, type 1 inflates a
 * footer, type 2 a no-data placeholder, and any other type an error layout. The index given at
 * construction decides how every card is filled: 0 binds inspection plans, 1 binds unrectified
 * hazard records, and any other value binds records awaiting review. Hazard and review cards open
 * a detail screen or a photo preview on tap. Callers load rows through setDatas, either replacing
 * or appending, and setErrorHolder swaps the whole list for a single error row.
 */
package com.brarevex.ge.model.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.brarevex.ge.R;
import com.brarevex.ge.model.bean.AnyItem;
import com.brarevex.ge.model.response.InspectionPlanRecord;
import com.brarevex.ge.model.response.WaitReViewRecord;
import com.brarevex.ge.model.response.ZgNotListRecord;
import com.brarevex.ge.ui.activity.DangerDetailActivity;
import com.brarevex.ge.ui.widget.roundedimageview.CustomShapeImageView;
import com.brarevex.ge.utils.GalleryUtil;
import com.brarevex.ge.utils.GlideUtil;
import com.brarevex.ge.utils.GsonUtil;
import com.brarevex.ge.utils.IntentUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class BoardsAdapter extends RecyclerView.Adapter {

    private Activity activity;
    /**
     * Fixed for the adapter's lifetime; onBindViewHolder casts every card's object to the record
     * class matching this value, so the rows fed in must hold only that class.
     */
    private int index;
    private String enterpriseId;

    private final DecimalFormat decimalFormat;

    public BoardsAdapter(Activity activity, int index, String enterpriseId) {
        this.activity = activity;
        this.index = index;
        this.enterpriseId = enterpriseId;

        decimalFormat = new DecimalFormat("0.0");
    }

    /**
     * Stays null until setDatas or setErrorHolder first supplies rows; getItemCount reads null as
     * zero rows, so no bind or type lookup runs before then.
     */
    private List<AnyItem> missionItemList;

    private void previewDangerPhoto(String url, View view){
        GalleryUtil.toOnePic(activity, url);
    }
    /**
     * Wraps the text in a font element whose color attribute is the given value, so Html.fromHtml
     * renders only that part in that colour.
     */
    private String getNumFont(String color, String contant){
        return "<font color="+color+">" + contant +"</font>";
    }
    private String desc1 = "请及时巡检，安全生产！";
    private String desc2 = "请及时整改，消除隐患，安全生产！";
    private String desc3 = "警钟长鸣，安全生产！";
    /**
     * Parses photos as a JSON array of strings and returns its first entry, or null when the array
     * is empty, parses to null or starts with an empty string; for example ["a.jpg","b.jpg"] gives
     * a.jpg, while ["","b.jpg"] gives null because only index 0 is checked.
     */
    private String getUrl(String photos){
        List<String> pics = GsonUtil.getGson().fromJson(photos, new TypeToken<List<String>>() {
        }.getType());
        if(pics!=null && pics.size() > 0){
            if(!TextUtils.isEmpty(pics.get(0))){
                return pics.get(0);
            }
        }
        return null;
    }
    /**
     * Both detail openers start DangerDetailActivity with the record id turned into a string; this
     * one passes type "0" and openWaitReViewDetail passes "1", which is the only difference the
     * screen receives.
     */
    private void openNotListDetail(ZgNotListRecord.ListBean listBean, View view){
        IntentUtil.startActivityWithTwoString(activity, DangerDetailActivity.class, "id", listBean.id + "", "type", "0");
    }
    private void previewRectifyPhoto(String url, View view){
        GalleryUtil.toOnePic(activity, url);
    }
    private void openWaitReViewDetail(WaitReViewRecord.ListBean listBean, View view){
        IntentUtil.startActivityWithTwoString(activity, DangerDetailActivity.class, "id", listBean.id + "", "type", "1");
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so the RecyclerView asks for no types or bindings
        // before data arrives.
        return missionItemList == null ? 0 : missionItemList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The stored type is returned as is; onCreateViewHolder maps 0, 1 and 2 to their layouts
        // and sends every other value, such as the 3 that setErrorHolder uses, to the error
        // layout.
        return missionItemList.get(position).type;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Only card holders are bound; footer, no-data and error rows show their inflated layouts
        // unchanged.
        if(holder instanceof VH1){
            VH1 vh1 = (VH1)holder;
            // The switch uses the adapter's index rather than the row's type, so a card's object
            // must be the record class for this index or the cast throws ClassCastException.
            switch (index){
                case 0:
                    InspectionPlanRecord.ListBean planRecordListBean = (InspectionPlanRecord.ListBean)missionItemList.get(position).object;
                    // A null object returns at once, leaving the holder's text and listeners as
                    // they were.
                    if(planRecordListBean == null) {
                        return;
                    }
                    // Each label falls back to the fixed placeholder text when its field is null
                    // or empty, since TextUtils.isEmpty covers both.
                    vh1.tv_name.setText("计划名称：" + (!TextUtils.isEmpty(planRecordListBean.planName)?planRecordListBean.planName:"无"));
                    vh1.tv_kind.setText("行        业：" + (!TextUtils.isEmpty(planRecordListBean.industryMax)?planRecordListBean.industryMax:"无"));
                    vh1.tv_start_time.setText("开始时间：" + (!TextUtils.isEmpty(planRecordListBean.startTime)?planRecordListBean.startTime:"无"));
                    vh1.tv_end_time.setText("结束时间：" + (!TextUtils.isEmpty(planRecordListBean.endTime)?planRecordListBean.endTime:"无"));
                    // With inspectNum 5 and factNum 3, the text shows the total 5, then the
                    // checked count 3 coloured #FF3333 and padded with spaces, then 5 again as the
                    // total.
                    String content = "需要检查单位 " + planRecordListBean.inspectNum + " 家，已检查" + getNumFont("#FF3333", " " + planRecordListBean.factNum + " ") + "/ " + planRecordListBean.inspectNum + " 家";
                    vh1.tv_desc.setText(Html.fromHtml(content));
                    // Plan cards show no image, and the empty listener makes taps on them do
                    // nothing.
                    vh1.iv.setVisibility(View.GONE);
                    vh1.fl_root.setOnClickListener(v -> {});
                    break;
                case 1:
                    ZgNotListRecord.ListBean notListRecord = (ZgNotListRecord.ListBean)missionItemList.get(position).object;
                    if(notListRecord == null) {
                        return;
                    }
                    vh1.tv_name.setText("风险名称：" + (!TextUtils.isEmpty(notListRecord.riskPointName)?notListRecord.riskPointName:"无"));
                    vh1.tv_kind.setText("整  改  人：" + (!TextUtils.isEmpty(notListRecord.rectifyUserName)?notListRecord.rectifyUserName:"无"));
                    vh1.tv_start_time.setText("发现时间：" + (!TextUtils.isEmpty(notListRecord.discoverTime)?notListRecord.discoverTime:"无"));
                    vh1.tv_end_time.setText("整改期限：" + (!TextUtils.isEmpty(notListRecord.rectifyTerm)?notListRecord.rectifyTerm:"无"));
                    vh1.tv_desc.setText("隐患描述：" + (!TextUtils.isEmpty(notListRecord.dangerDesc)?notListRecord.dangerDesc:"无"));
                    // Visibility is set on every bind, not only when hiding, because holders are
                    // reused and a description hidden for one row would otherwise stay hidden for
                    // the next.
                    vh1.tv_desc.setVisibility(TextUtils.isEmpty(notListRecord.dangerDesc)?View.GONE:View.VISIBLE);
                    String photos = notListRecord.dangerPhoto;
                    // The string reaches Gson only when it contains both '[' and ']'; a blank
                    // value or plain text without brackets hides the image instead.
                    if(TextUtils.isEmpty(photos) || (!photos.contains("[") || !photos.contains("]"))) {
                        vh1.iv.setVisibility(View.GONE);
                    } else {
                        String photoUrl = getUrl(photos);
                        // When getUrl returns null, as for [], the image is hidden too, so a
                        // reused holder never keeps showing the previous row's photo.
                        if(!TextUtils.isEmpty(photoUrl)){
                            vh1.iv.setVisibility(View.VISIBLE);
                            GlideUtil.loadPic(activity, photoUrl, R.drawable.ic_add_photo_holder, vh1.iv);
                            // photoUrl is a local per bind, so each listener captures the URL of
                            // its own row.
                            vh1.iv.setOnClickListener(v -> previewDangerPhoto(photoUrl, v));
                        } else {
                            vh1.iv.setVisibility(View.GONE);
                        }
                    }
                    vh1.fl_root.setOnClickListener(v -> openNotListDetail(notListRecord, v));
                    break;
                default:
                    // Any index other than 0 or 1 lands here; these cards show rectification and
                    // acceptance times and use rectifyPhoto rather than dangerPhoto for the image.
                    WaitReViewRecord.ListBean waitReViewRecord = (WaitReViewRecord.ListBean)missionItemList.get(position).object;
                    if(waitReViewRecord == null) {
                        return;
                    }
                    vh1.tv_name.setText("风险名称：" + (!TextUtils.isEmpty(waitReViewRecord.riskPointName)?waitReViewRecord.riskPointName:"无"));
                    vh1.tv_kind.setText("整  改  人：" + (!TextUtils.isEmpty(waitReViewRecord.rectifyUserName)?waitReViewRecord.rectifyUserName:"无"));
                    vh1.tv_start_time.setText("整改时间：" + (!TextUtils.isEmpty(waitReViewRecord.rectifyTime)?waitReViewRecord.rectifyTime:"无"));
                    vh1.tv_end_time.setText("验收时间：" + (!TextUtils.isEmpty(waitReViewRecord.acceptTime)?waitReViewRecord.acceptTime:"无"));
                    vh1.tv_desc.setText("隐患描述：" + (!TextUtils.isEmpty(waitReViewRecord.dangerDesc)?waitReViewRecord.dangerDesc:"无"));
                    vh1.tv_desc.setVisibility(TextUtils.isEmpty(waitReViewRecord.dangerDesc)?View.GONE:View.VISIBLE);
                    String photos2 = waitReViewRecord.rectifyPhoto;
                    if(TextUtils.isEmpty(photos2) || (!photos2.contains("[") || !photos2.contains("]"))) {
                        vh1.iv.setVisibility(View.GONE);
                    } else {
                        String photoUrl = getUrl(photos2);
                        if(!TextUtils.isEmpty(photoUrl)){
                            vh1.iv.setVisibility(View.VISIBLE);
                            GlideUtil.loadPic(activity, photoUrl, R.drawable.ic_add_photo_holder, vh1.iv);
                            vh1.iv.setOnClickListener(v -> previewRectifyPhoto(photoUrl, v));
                        } else {
                            vh1.iv.setVisibility(View.GONE);
                        }
                    }
                    vh1.fl_root.setOnClickListener(v -> openWaitReViewDetail(waitReViewRecord, v));
                    break;
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach each row itself while the
        // parent's layout params still apply to the item root.
        switch (viewType) {
            case 0:
                return new VH1(LayoutInflater.from(parent.getContext()).inflate(R.layout.mission_plan_item, parent, false));
            case 1:
                return new VH2(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_footer_layout, parent, false));
            case 2:
                return new VH3(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_no_data_layout, parent, false));
            default:
                break;
        }
        return new VH4(LayoutInflater.from(parent.getContext()).inflate(R.layout.list_holder_error_layout, parent, false));
    }

    /**
     * A null or empty batch returns before any change, so a refresh that yields no results keeps
     * the old rows on screen.
     */
    public void setDatas(boolean isRefresh, List<AnyItem> scoreRecords) {
        if (scoreRecords == null || scoreRecords.size() == 0) return;
        // Creating the list here lets the first call append when isRefresh is false.
        if(missionItemList == null) {
            missionItemList = new ArrayList<>();
        }
        if (isRefresh) {
            // Refresh keeps the caller's list object itself rather than a copy, so later appends
            // go into that same list.
            missionItemList = scoreRecords;
        } else {
            missionItemList.addAll(scoreRecords);
        }
        notifyDataSetChanged();
    }

    /**
     * Leaves exactly one type-3 row, which onCreateViewHolder turns into the error layout; clear()
     * empties the held list in place, including a list handed in by setDatas.
     */
    public void setErrorHolder() {
        if(missionItemList == null) {
            missionItemList = new ArrayList<>();
        } else {
            if(missionItemList.size() > 0) {
                missionItemList.clear();
            }
        }
        AnyItem errorItem = new AnyItem(3, null);
        missionItemList.add(errorItem);
        notifyDataSetChanged();
    }

    static class VH1 extends RecyclerView.ViewHolder {
        @ViewInject(id = R.id.card)
        CardView card;
        @ViewInject(id = R.id.fl_root)
        LinearLayout fl_root;
        @ViewInject(id = R.id.tv_name)
        TextView tv_name;
        @ViewInject(id = R.id.tv_kind)
        TextView tv_kind;
        @ViewInject(id = R.id.tv_start_time)
        TextView tv_start_time;
        @ViewInject(id = R.id.tv_end_time)
        TextView tv_end_time;
        @ViewInject(id = R.id.tv_desc)
        TextView tv_desc;
        @ViewInject(id = R.id.iv)
        CustomShapeImageView iv;
        @ViewInject(id = R.id.holder)
        View holder;

        public VH1(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }


    /**
     * The footer, no-data and error holders declare no annotated fields and are never bound, so
     * they only keep their itemView.
     */
    static class VH2 extends RecyclerView.ViewHolder {
        public VH2(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH3 extends RecyclerView.ViewHolder {
        public VH3(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }

    static class VH4 extends RecyclerView.ViewHolder {
        public VH4(@NonNull View itemView) {
            super(itemView);
            ViewInjectUtil.initNotInActivity(this, itemView);
        }
    }
}
