// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (SmartRefreshLayout 1.x, not served
// by any registry here). Holds only the members the app calls. It lays out its content child (the
// view declared inside it in the layout) with a text header above and a text footer below; pulling
// down where the content cannot scroll up calls onRefresh, pulling up where it cannot scroll down
// calls onLoadMore (unless setNoMoreData(true)); finishRefresh()/finishLoadMore() end those states.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_REFRESHING = 1;
    private static final int STATE_LOADING = 2;

    private final TextView mHeader;
    private final TextView mFooter;
    private final int mIndicatorHeight;
    private final int mTouchSlop;

    private OnRefreshLoadMoreListener mListener;
    private int mState = STATE_NONE;
    private boolean mNoMoreData;
    /** Vertical shift of the content: positive shows the header, negative the footer. */
    private int mOffset;

    private float mDownX;
    private float mDownY;
    /** 1 while pulling down for a refresh, -1 while pulling up for more, 0 otherwise. */
    private int mDragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        // The attributes are handed to ViewGroup only; the library's own refresh attributes in the
        // layout have no effect in this stub.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        mIndicatorHeight = (int) (60 * density);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // The header and footer are fixed text views, whereas the library lets the app set its own
        // header and footer views.
        mHeader = new TextView(context);
        mHeader.setGravity(Gravity.CENTER);
        mHeader.setText("下拉可以刷新");
        mFooter = new TextView(context);
        mFooter.setGravity(Gravity.CENTER);
        mFooter.setText("上拉加载更多");
        addView(mHeader);
        addView(mFooter);
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        mListener = listener;
    }

    public SmartRefreshLayout setEnableNestedScroll(boolean enabled) {
        setNestedScrollingEnabled(enabled);
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            mHeader.setText("下拉可以刷新");
            moveTo(0);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            mFooter.setText(mNoMoreData ? "没有更多数据了" : "上拉加载更多");
            moveTo(0);
        }
        return this;
    }

    /** Ends the refresh; the success flag only changes the header's wording in the library. */
    public SmartRefreshLayout finishRefresh(boolean success) {
        return finishRefresh();
    }

    /** Ends the load-more; the success flag only changes the footer's wording in the library. */
    public SmartRefreshLayout finishLoadMore(boolean success) {
        return finishLoadMore();
    }

    @Override
    public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        mNoMoreData = noMoreData;
        if (mState == STATE_LOADING && noMoreData) {
            finishLoadMore();
        }
        mFooter.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int maxChildHeight = 0;
        int maxChildWidth = 0;
        int hPad = getPaddingLeft() + getPaddingRight();
        int vPad = getPaddingTop() + getPaddingBottom();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader || child == mFooter || child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            maxChildWidth = Math.max(maxChildWidth, child.getMeasuredWidth());
            maxChildHeight = Math.max(maxChildHeight, child.getMeasuredHeight());
        }
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            width = maxChildWidth + hPad;
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            height = maxChildHeight + vPad;
        }
        int indicatorWidth = MeasureSpec.makeMeasureSpec(Math.max(0, width - hPad), MeasureSpec.EXACTLY);
        int indicatorHeight = MeasureSpec.makeMeasureSpec(mIndicatorHeight, MeasureSpec.EXACTLY);
        mHeader.measure(indicatorWidth, indicatorHeight);
        mFooter.measure(indicatorWidth, indicatorHeight);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    private void layoutChildren() {
        int left = getPaddingLeft();
        int top = getPaddingTop() + mOffset;
        int bottom = getHeight() - getPaddingBottom() + mOffset;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == mHeader || child == mFooter || child.getVisibility() == GONE) {
                continue;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
        mHeader.layout(left, top - mIndicatorHeight, left + mHeader.getMeasuredWidth(), top);
        mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mIndicatorHeight);
    }

    /**
     * The content jumps straight to the new offset with no animation, while the library animates
     * the header and footer into and out of view.
     */
    private void moveTo(int offset) {
        mOffset = offset;
        layoutChildren();
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                mDragging = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (mState != STATE_NONE || mListener == null) {
                    break;
                }
                float dy = ev.getY() - mDownY;
                float dx = ev.getX() - mDownX;
                if (Math.abs(dy) <= mTouchSlop || Math.abs(dy) < Math.abs(dx)) {
                    break;
                }
                if (dy > 0 && !canContentScroll(-1, mDownX, mDownY)) {
                    mDragging = 1;
                    mDownY = ev.getY();
                    return true;
                }
                if (dy < 0 && !mNoMoreData && !canContentScroll(1, mDownX, mDownY)) {
                    mDragging = -1;
                    mDownY = ev.getY();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return mState == STATE_NONE && mListener != null;
            case MotionEvent.ACTION_MOVE:
                if (mDragging == 0) {
                    float dy = ev.getY() - mDownY;
                    if (dy > mTouchSlop) {
                        mDragging = 1;
                    } else if (dy < -mTouchSlop && !mNoMoreData) {
                        mDragging = -1;
                    } else {
                        return true;
                    }
                    mDownY = ev.getY();
                }
                int pull = (int) ((ev.getY() - mDownY) / 2);
                if (mDragging == 1) {
                    moveTo(Math.max(0, Math.min(pull, mIndicatorHeight * 2)));
                    mHeader.setText(mOffset >= mIndicatorHeight ? "释放立即刷新" : "下拉可以刷新");
                } else if (mDragging == -1) {
                    moveTo(Math.min(0, Math.max(pull, -mIndicatorHeight * 2)));
                    mFooter.setText(-mOffset >= mIndicatorHeight ? "释放立即加载" : "上拉加载更多");
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int dragging = mDragging;
                mDragging = 0;
                boolean release = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (dragging == 1 && release && mOffset >= mIndicatorHeight) {
                    mState = STATE_REFRESHING;
                    mHeader.setText("正在刷新...");
                    moveTo(mIndicatorHeight);
                    // onRefresh is called at once on release here, with no rebound animation
                    // before it as in the library.
                    mListener.onRefresh(this);
                } else if (dragging == -1 && release && -mOffset >= mIndicatorHeight) {
                    mState = STATE_LOADING;
                    mFooter.setText("正在加载...");
                    moveTo(-mIndicatorHeight);
                    mListener.onLoadMore(this);
                } else if (mState == STATE_NONE) {
                    mHeader.setText("下拉可以刷新");
                    mFooter.setText(mNoMoreData ? "没有更多数据了" : "上拉加载更多");
                    moveTo(0);
                }
                return true;
        }
        return true;
    }

    /**
     * Whether a view of the content under the given point can still scroll in that direction
     * (-1 up, 1 down); then the gesture belongs to the content, not to the refresh.
     */
    private boolean canContentScroll(int direction, float x, float y) {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child == mHeader || child == mFooter || child.getVisibility() != VISIBLE) {
                continue;
            }
            if (canScrollAt(child, direction, x - child.getLeft(), y - child.getTop())) {
                return true;
            }
        }
        return false;
    }

    private static boolean canScrollAt(View view, int direction, float x, float y) {
        if (x < 0 || y < 0 || x >= view.getWidth() || y >= view.getHeight()) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (child.getVisibility() != VISIBLE) {
                    continue;
                }
                float cx = x + group.getScrollX() - child.getLeft() - child.getTranslationX();
                float cy = y + group.getScrollY() - child.getTop() - child.getTranslationY();
                if (canScrollAt(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }
}
