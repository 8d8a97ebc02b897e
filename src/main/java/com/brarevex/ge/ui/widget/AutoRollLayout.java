/*
 * Shows a horizontally swiping banner whose pages advance by themselves every few seconds and
 * pause while a finger is down. setItems has to run first, because it supplies the Handler that
 * every timer posts to, rebuilds the row of dots and jumps to page 1. The list is treated as
 * circular, with its first and last entries acting as padding: landing on either end jumps to the
 * matching inner page, and their dots are hidden. Two runnables share lastTime and allowAutoRoll:
 * loopRunnable ticks every 3 seconds and restarts rollRunnable after more than 4 seconds without a
 * page change, and rollRunnable then advances one page per tick.
 */
package com.brarevex.ge.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.brarevex.ge.R;
import com.brarevex.ge.ui.widget.roundedimageview.CustomShapeImageView;

import java.util.List;

/**
 * 自动轮播的Layout
 * 滑动是手动的事件,和计时播放事件, 3秒播放下一张
 */
public class AutoRollLayout extends FrameLayout {

    private Context contexts; // 上下文
    private ViewPager viewpager; // 左右滑条
    private TextView titleTv; // 标题
    private LinearLayout dotContainer; // 圆点父容器
    private Handler handler;
    /**
     * Package-private and false until setAllowAutoRoll(true); while it is false, rollRunnable
     * returns without moving or reposting, which ends its chain.
     */
    boolean allowAutoRoll;
    private GestureDetector gestureDetector;
    private List<? extends  IShowItem> items;
    /**
     * Used both as the loopRunnable tick and as the roll interval; the idle threshold in
     * loopRunnable is ROLL_DELAY + 1000, that is 4000 ms.
     */
    protected static final long ROLL_DELAY = 3000;

    private boolean hasTwoDuty;//是否是双中控

    private OnItemClickListener oicl;
    /**
     * Wall-clock millis of the last page selection or setItems call; it stays zero until setItems,
     * so loopRunnable never starts a roll before data arrives.
     */
    private long lastTime;

    private Runnable loopRunnable = new Runnable() {//每3秒执行一次
        @Override
        public void run() {
            // Reposting first keeps the 3-second tick alive whichever branch runs below; only the
            // removeCallbacks calls in setItems, onAttachedToWindow and onDetachedFromWindow stop
            // it.
            handler.postDelayed(this, ROLL_DELAY);
            long time = System.currentTimeMillis();
            // Example: lastTime 10000, the tick at 13000 sees 3000 elapsed and does nothing, the
            // tick at 16000 sees 6000 > 4000, queues a roll for 19000 and sets lastTime to 16000.
            if (items != null && items.size() > 0 //如果数据存在
                    && lastTime != 0
                    && (time - lastTime) > ROLL_DELAY + 1000) {//上次翻页4秒之后,再自动滑一张
                handler.postDelayed(rollRunnable, ROLL_DELAY);
                lastTime = time;
            }
        }
    };

    Runnable rollRunnable = new Runnable() {
        @Override
        public void run() {
            // Clears any other queued copy, so posts from loopRunnable, the touch listener and
            // setAllowAutoRoll collapse into a single roll chain.
            handler.removeCallbacks(this);
            if (!allowAutoRoll)
                return;
            int currentItem = viewpager.getCurrentItem();
            // Wraps from the last index to 0; landing on either end then makes onPageSelected jump
            // to an inner page.
            int rool = currentItem == pagerAdapter.getCount() - 1 //最后一张
                    ? 0 : currentItem + 1;//否则加一张
            viewpager.setCurrentItem(rool);
            handler.postDelayed(this, AutoRollLayout.ROLL_DELAY);
        }
    };

    private PagerAdapter pagerAdapter = new PagerAdapter() {
        @Override
        public int getCount() {
            // The count includes both padding entries.
            return items == null ? 0 : items.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            return view == o;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }


        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Every page is inflated with a null root and gets the same drawable, chosen only by
            // hasTwoDuty; neither position nor the item data is consulted. The layout is added and
            // returned as its own key, which the identity check in isViewFromObject and the cast
            // in destroyItem rely on.
            FrameLayout layout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.auto_roll_iv,null);
            CustomShapeImageView img = (CustomShapeImageView) layout.findViewById(R.id.sdv);
            if (hasTwoDuty){//如果是双中控
                img.setImageResource(R.drawable.ic_auto4);
            }else {//如果是单中控
                img.setImageResource(R.drawable.ic_auto3);
            }
            container.addView(layout);
            return layout;
        }
    };

    // 页面跳转时调用
    private ViewPager.OnPageChangeListener opcl = new ViewPager.OnPageChangeListener() {

        private int currentPosition;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Once a drag has moved more than 10 px, the parent is told not to intercept, so an
            // enclosing scroller cannot take the swipe; smaller offsets give it back.
            if (Math.abs(positionOffsetPixels) > 10){
                //阻止父控件拦截
                getParent().requestDisallowInterceptTouchEvent(true);
            }else {
                //让父控件拦截
                getParent().requestDisallowInterceptTouchEvent(false);
            }
        }

        @Override
        public void onPageSelected(int position) {
            titleTv.setText(items.get(position).getTitle());
            // The dot's enabled state marks the current page: only the dot at position is
            // disabled.
            for (int i = 0; i < pagerAdapter.getCount(); i++) {
                dotContainer.getChildAt(i).setEnabled(i != position); //设置小点为选择状态
            }

            // Example with 5 items: landing on 4 jumps to 1 and landing on 0 jumps to 3. The
            // nested setCurrentItem fires onPageSelected again for the inner page, which updates
            // the title and dots.
            if (position == items.size() - 1) {
                viewpager.setCurrentItem(1,true);
            }else if (position == 0) {
                viewpager.setCurrentItem(items.size() - 2,true);
            }


            currentPosition = position;
            // Every selection, automatic or by hand, resets the idle timer that loopRunnable
            // checks.
            lastTime = System.currentTimeMillis();
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };

    // 点击或滑动时调用
    private OnTouchListener viewPageOtl = new OnTouchListener(){

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // The detector sees every event so that onSingleTapUp can report clicks, while the
            // false return leaves the ViewPager to handle swipes.
            gestureDetector.onTouchEvent(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    handler.removeCallbacks(rollRunnable); //按住不放手,停止自动轮询
                    break;
                case MotionEvent.ACTION_UP:
                    handler.postDelayed(rollRunnable, ROLL_DELAY); //松开手指,开始自动轮询
                    break;
            }
            return false; //不消费事件
        }
    };

    private GestureDetector.OnGestureListener ogl = new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            // The index passed on is the adapter position with padding included, so the first
            // inner page reports 1.
            if (oicl != null)
                oicl.onItemClick(viewpager.getCurrentItem());
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    };

    // 点击事件
    public static interface OnItemClickListener {
        public void onItemClick(int currentPosition); // 点击时触发的方法
    }

    public static interface IShowItem {
        /** 图片 路径 */
        public String getImageUrl();
        /** 图片 标题 */
        public String getTitle();
        /** 图片 对应的 链接 */
        public String getHrefUrl();
        /** 图片 id 标识 */
        public String getId();
    }

    public AutoRollLayout(Context context) {
        this(context, null);
    }

    public AutoRollLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoRollLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.contexts = context;
        View.inflate(context, R.layout.layout_auto_roll, this);
        viewpager = findViewById(R.id.arl_view_pager);
        titleTv = findViewById(R.id.arl_title);
        dotContainer = findViewById(R.id.arl_dot_container);
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOnTouchListener(viewPageOtl);
        viewpager.setOnPageChangeListener(opcl);
        gestureDetector = new GestureDetector(context, ogl);
    }

    public void setAllowAutoRoll(boolean allowAutoRoll) {
        this.allowAutoRoll = allowAutoRoll;
        // Posts through the Handler stored by setItems, so setItems has to come first; passing
        // false still posts, but the runnable then returns at once.
        handler.postDelayed(rollRunnable, ROLL_DELAY);
    }

    // 外部调用设置数据, handler,因为要手动post了;广告轮询和 滑动时手动轮询都用到了
    public void setItems(List<? extends  IShowItem> items, Handler handler,boolean hasTwoDuty) {
        // Only the Handler from the first call is kept; later Handler arguments are ignored.
        if (this.handler == null) {
            this.handler = handler;
        }
        this.hasTwoDuty = hasTwoDuty;
        lastTime = System.currentTimeMillis(); //记录 加载数据完成时的时间
        // Removing before posting means repeated setItems calls never leave two loop chains
        // running.
        this.handler.removeCallbacks(loopRunnable); //移除3秒轮询
        this.handler.postDelayed(loopRunnable, ROLL_DELAY); //等待下一次轮询一次
        this.handler.removeCallbacks(rollRunnable);
        this.items = items;
        // Converts 7 dp to pixels: at density 2.0 size is 14 px, and each side margin is (int)
        // 10.5 = 10 px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
        dotContainer.removeAllViews();
        // items must be non-null because it is iterated directly; one dot is added per entry,
        // padding entries included.
        for (IShowItem i : items) {
            View v = new View(getContext());
            v.setBackgroundResource(R.drawable.dot);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(size, size);
            param.rightMargin = param.leftMargin = (int) (size * 0.75);
            dotContainer.addView(v, param);
        }
        dotContainer.invalidate(); //UI修改后的 刷新操作
        // Hides the dots of the two padding entries; with a single item both calls refer to the
        // same dot.
        if (dotContainer.getChildCount() >= 1) {
            dotContainer.getChildAt(0).setVisibility(View.INVISIBLE);
            dotContainer.getChildAt(dotContainer.getChildCount() - 1).setVisibility(View.INVISIBLE);
        }

        // Setting the adapter again makes the ViewPager drop its pages and instantiate new ones
        // for the new list.
        viewpager.setAdapter(pagerAdapter);
        viewpager.setOnTouchListener(viewPageOtl);
        viewpager.setOnPageChangeListener(opcl);
        // Starts on the first inner page without animation; the following onPageSelected(1) reads
        // items.get(1), so the list needs at least two entries.
        viewpager.setCurrentItem(1, false);
        opcl.onPageSelected(1); //手动设置第1页的选中状态
    }

    public void setOnItemClickListener(OnItemClickListener oicl) {
        this.oicl = oicl;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The loop is restored only once setItems has provided a handler and data; rolling resumes
        // when the loop next finds lastTime stale.
        if (handler != null && items != null) {
            handler.removeCallbacks(loopRunnable);
            handler.postDelayed(loopRunnable, ROLL_DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removing both runnables stops any posting to a view that is off screen, and the loop
        // comes back on reattach; handler is still null if setItems was never called.
        if (handler != null) {
            handler.removeCallbacks(loopRunnable);
            handler.removeCallbacks(rollRunnable);
        }
        super.onDetachedFromWindow();
    }
}
