/*
 * Displays a vertical list of images whose relative paths arrive in the "list" string-array extra,
 * each fetched from a fixed CDN host and stretched to screen width. Tapping any item toggles a
 * title bar and a footer by sliding them 75dp off or back onto the screen, while starting a touch
 * scroll only hides them. The isShow flag is the state both paths read and flip, so the bars move
 * only when it changes. When scrolling stops, the title shows the first visible position as "n /
 * total", and a button flips the screen between portrait and landscape.
 */
package com.brarevex.ge.ui.activity;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.photo.util.WindowUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.brarevex.ge.R;
import com.brarevex.ge.ui.base.BaseActivity;
import com.brarevex.ge.ui.widget.ZoomAdvancedListView;
import com.brarevex.ge.utils.MyScrollListener;
import com.brarevex.ge.utils.ScreenUtil;
import com.brarevex.ge.utils.UIUtil;
import com.brarevex.ge.utils.inject.ViewInject;
import com.brarevex.ge.utils.inject.ViewInjectUtil;

import java.util.ArrayList;

public class AttaReadActivity extends BaseActivity implements View.OnClickListener{

    public static final String TAG = "AttaReadActivity";

    @ViewInject(id = R.id.title_view)
    private View title_layout;

    @ViewInject(id = R.id.tv_title_back,needClick = true)
    private TextView tv_title_back;

    @ViewInject(id = R.id.tv_title_title)
    private TextView tv_title_title;

    @ViewInject(id = R.id.ll_footer)
    private View footer_layout;

    @ViewInject(id = R.id.listview)
    private ZoomAdvancedListView listview;

    @ViewInject(id = R.id.iv_change,needClick = true)
    private ImageView iv_change;

    /**
     * True while the bars are on screen. hideOrShow must run exactly once per change of this flag,
     * because it moves the bars relative to where they already are.
     */
    private boolean isShow = true;

    /**
     * Image paths from the launching intent. The value can be null, which the adapter and
     * setTitles treat as an empty list.
     */
    private ArrayList<String> list;

    @Override
    public void setThemeAndLayoutId() {
        activity_theme = APP_THEME.NONE_THEME;
        activity_layoutId = R.layout.atta_read_activity;
    }

    /**
     * The click arguments are ignored. The method only flips isShow and hides the bars (type 0) or
     * shows them (type 1) to match.
     */
    private void toggleBars(AdapterView parent, View view, int position, long id) {
        if(isShow){
            isShow = false;
			hideOrShow(0);
        }else{
            isShow = true;
			hideOrShow(1);
        }
    }

    /**
     * Animates both bars from their current translation rather than to fixed positions. Type 0
     * moves the title up and the footer down by 75dp, and any other type moves them back. For
     * example, if 75dp is 150px, the title goes from 0 to -150 on hide and from -150 back to 0 on
     * show.
     */
    private synchronized void hideOrShow(int type) {
		float trans_y = title_layout.getTranslationY();
		ObjectAnimator top_animator = ObjectAnimator.ofFloat(title_layout, "translationY",
				trans_y,type == 0 ? (trans_y - UIUtil.dip2px(75.0D)) : (trans_y + UIUtil.dip2px(75.0D)));
		top_animator.setDuration(50);
		top_animator.start();
		trans_y = footer_layout.getTranslationY();
		ObjectAnimator bottom_animator = ObjectAnimator.ofFloat(footer_layout, "translationY",
				trans_y,type == 0 ? (trans_y + UIUtil.dip2px(75.0D)) : (trans_y - UIUtil.dip2px(75.0D)));
		bottom_animator.setDuration(50);
		bottom_animator.start();

    }

    @Override
    public void init() {
        WindowUtil.setupWindow(getWindow());
        // getStringArrayListExtra returns null when the extra is absent, so every reader of list
        // checks for null.
        list = getIntent().getStringArrayListExtra("list");
    }

    @SuppressLint("SetTextI18n")
    private void setTitles(int cur_title) {
        if(list != null && list.size() > 0){
            tv_title_title.setText(cur_title+" / "+list.size());
        }
    }

    @Override
    public void initView() {
        MyAdapter adapter = new MyAdapter();
        listview.setAdapter(adapter);

        listview.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> toggleBars(parent, view, position, id));

        listview.setOnScrollListener(new MyScrollListener() {
            @Override
            protected void scroll(int scrollState) {
                switch (scrollState){
                    // A touch scroll only hides the bars and never shows them, so a tap on an item
                    // is needed to bring them back.
                    case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                        if(isShow){
                            isShow = false;
                            hideOrShow(0);
                        }
                        break;
                    case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                        if(list != null && list.size() > 0){
                            // getFirstVisiblePosition is 0-based, hence the +1. With ten images
                            // and position 2 on top, the title reads "3 / 10".
                            int page_index = listview.getFirstVisiblePosition();
                            setTitles(page_index+1);
                        }
                        break;
                }
            }
        });
        //初始化
        setTitles(1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_title_back:
                finish();
                break;
            case R.id.iv_change:
                // Any orientation other than forced landscape, including the unspecified default,
                // switches to landscape on the first tap.
                if(getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    iv_change.setImageResource(R.drawable.ic_change_land);
                }else{
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    iv_change.setImageResource(R.drawable.ic_change_portrait);
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key closes the screen directly and returns true, so the event is consumed and
        // not passed to the superclass.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Cached in each recycled row's tag. target holds the Glide request currently bound to the row
     * so it can be cleared when the row is reused.
     */
    static class ViewHolder {
        @ViewInject(id = R.id.tv_title)
        TextView tv_title;
        @ViewInject(id = R.id.iv_cartoon)
        ImageView iv_cartoon;
        SimpleTarget<Drawable> target;

        ViewHolder(View view) {
            ViewInjectUtil.initNotInActivity(this, view);
        }
    }

    private class MyAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return list != null ? list.size() : 0;
        }

        @Override
        public String getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports the same id, 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            if(convertView == null){
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.pic_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ViewHolder) convertView.getTag();
            }

            String item = getItem(position);
            final ViewHolder viewHolder = holder;

            // Resets to the placeholder so a reused row does not keep showing the previous
            // position's image while the new one loads.
            holder.iv_cartoon.setImageResource(R.drawable.holder_540);
            // Cancels the row's earlier request; otherwise a slow earlier load could later paint
            // another position's image into this row.
            if(holder.target != null){
                Glide.with(AttaReadActivity.this).clear(holder.target);
            }

			holder.target = Glide.with(AttaReadActivity.this)
					.load("http://cdn.platform.example/" + item)
					.into(new SimpleTarget<Drawable>() {
						@Override
						public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
							int w = resource.getIntrinsicWidth();
							int h = resource.getIntrinsicHeight();
							// Keeps the aspect ratio at full screen width. Multiplying before
							// dividing keeps integer precision: an 800x1200 image on a 1080px-wide
							// screen gets 1080*1200/800 = 1620px of height.
							int new_h = ScreenUtil.getScreenWid() * h / w;
							ViewGroup.LayoutParams params = viewHolder.iv_cartoon.getLayoutParams();
							params.height = new_h;
							params.width = ScreenUtil.getScreenWid();
							viewHolder.iv_cartoon.setLayoutParams(params);
							viewHolder.iv_cartoon.setImageDrawable(resource);
						}
					});

            return convertView;
        }
    }
}
