// Stand-in for cn.ymex.widget.banner.Banner of the ymex Banner library (not served by any registry
// here). Holds only the members the app calls: it pages through the data given to execute() in a
// ViewPager, each page made by the app's CreateViewCallBack and filled by its BindViewCallBack, and
// reports a tapped page to the OnClickBannerListener.
package cn.ymex.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import cn.ymex.widget.banner.callback.BindViewCallBack;
import cn.ymex.widget.banner.callback.CreateViewCallBack;
import cn.ymex.widget.banner.callback.OnClickBannerListener;

public class Banner extends FrameLayout {

    private final ViewPager mPager;
    private CreateViewCallBack mCreateViewCallBack;
    private BindViewCallBack mBindViewCallBack;
    private OnClickBannerListener mOnClickBannerListener;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner createView(CreateViewCallBack createViewCallBack) {
        mCreateViewCallBack = createViewCallBack;
        return this;
    }

    public Banner bindView(BindViewCallBack bindViewCallBack) {
        mBindViewCallBack = bindViewCallBack;
        return this;
    }

    public Banner setOnClickBannerListener(OnClickBannerListener onClickBannerListener) {
        mOnClickBannerListener = onClickBannerListener;
        return this;
    }

    /** Shows one page per item of a copy of the given list, starting at the first. */
    public Banner execute(List<?> datas) {
        mPager.setAdapter(new PageAdapter(new ArrayList<Object>(datas)));
        return this;
    }

    private class PageAdapter extends PagerAdapter {

        private final List<Object> mDatas;

        PageAdapter(List<Object> datas) {
            mDatas = datas;
        }

        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, final int position) {
            final View page = mCreateViewCallBack.createView(getContext(), container, 0);
            final Object data = mDatas.get(position);
            if (mBindViewCallBack != null) {
                mBindViewCallBack.bindView(page, data, position);
            }
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnClickBannerListener != null) {
                        mOnClickBannerListener.onClickBanner(page, data, position);
                    }
                }
            });
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
