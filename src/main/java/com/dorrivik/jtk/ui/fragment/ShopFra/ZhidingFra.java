/*
 * Lets the user pick future days on a calendar pop-up and spend points to pin either a project or
 * a position to the top for those days. On creation it chooses the mode from whether a projectId
 * argument is present. It then starts two requests: one for the already pinned dates and one for
 * the per-day point cost. Opening the pop-up marks each day in mSchemeDates as pinned, selectable
 * or chosen, and each tap recounts the chosen days and the total cost. Dismissing the pop-up
 * copies the chosen days into timeList, and the confirm button sends them as a comma-joined string
 * and closes the screen on success.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.StringUtils;
import com.dorrivik.jtk.utils.ToastUtil;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Its bound text views are filled by ButterKnife in onCreateView and nulled again in
 * onDestroyView, so asynchronous callbacks may find them null.
 */
public class ZhidingFra extends TitleFragment implements View.OnClickListener {
    @BindView(R.id.tvRiqi)
    TextView tvRiqi;
    @BindView(R.id.tvZhiwei)
    TextView tvZhiwei;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvJifen)
    TextView tvJifen;
    @BindView(R.id.tvLijizhiding)
    TextView tvLijizhiding;
    @BindView(R.id.tvRemark)
    TextView tvRemark;
    Unbinder unbinder;
    /**
     * Read from the fragment arguments in initView; an empty projectId selects position mode,
     * otherwise project mode, and the title and every request below follow that split.
     */
    private String title, site, projectId, positionId;
    /**
     * Chosen days as yyyy-MM-dd strings, rebuilt only when the pop-up is dismissed; its size is
     * the days value sent to the server.
     */
    private List<String> timeList = new ArrayList<>();
    /**
     * Already pinned days as yyyyMMdd strings plus today's date, filled by the date-list request;
     * matching days are marked 3 and cannot be toggled.
     */
    private List<String> YizhidingtimeList = new ArrayList<>();
    /**
     * Per-day point cost as returned by the server; it stays null until findTopIntegral succeeds,
     * which is why the date picker will not open before then.
     */
    private String integral;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_zhiding, container, false);
        // Binding must happen before initView, because initView writes to the bound text views.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        title = getArguments().getString("title");
        site = getArguments().getString("site");
        projectId = getArguments().getString("projectId");
        positionId = getArguments().getString("positionId");
        // Position mode asks for cost type 1 and project mode for type 0.
        if (StringUtil.isEmpty(projectId)) {
            act.titleTv.setText("置顶职位");
            positionTopDateList();
            findTopIntegral("1");
        } else {
            act.titleTv.setText("置顶项目");
            projectTopDateList();
            findTopIntegral("0");
        }
        tvZhiwei.setText(title);
        tvSite.setText(site);
        tvRiqi.setOnClickListener(this);
        tvLijizhiding.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRiqi://日期
                // Without a loaded cost the selection listener would pass null to BigDecimal, so
                // the tap is ignored until findTopIntegral succeeds.
                if (StringUtil.isEmpty(integral)) {
                    return;
                }
                // coupon builds a fresh pop-up on every open; the slide-in animation is applied to
                // its inner panel before the window is shown at the bottom.
                coupon();
                ll_all_item.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.in_from_bottom));
                popupWindow.showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tvLijizhiding://立即置顶
                if (timeList.size() == 0) {
                    ToastUtil.show("请选择置顶日期");
                    return;
                } else {
                    // Joins the days with a trailing comma, e.g. two days d1 and d2 become
                    // "d1,d2,"; the request methods then strip the last character.
                    String top = "";
                    for (int i = 0; i < timeList.size(); i++) {
                        top = top + timeList.get(i) + ",";
                    }
                    if (StringUtil.isEmpty(projectId)) {//职位置顶
                        act.titleTv.setText("置顶职位");
                        topPosition(String.valueOf(timeList.size()), top);
                    } else {//项目置顶
                        topProject(String.valueOf(timeList.size()), top);
                    }
                }

                break;
        }
    }

    /**
     * Posts the project id, day count and comma-separated dates; on success it shows the server
     * note and closes the hosting screen, while the other callbacks do nothing.
     */
    private void topProject(String days, String key) {

        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("days", days);//置顶天数
        // key is never empty here, because onClick returns first when no day is chosen; dropping
        // its last character removes the trailing comma.
        params.put("topDates", key.substring(0, key.length() - 1));//置顶日期集合，逗号分隔
        mOkHttpHelper.post_json(getContext(), Url.topProject, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Same flow as topProject, but keyed by positionId and posted to the position endpoint.
     */
    private void topPosition(String days, String key) {
        Map<String, Object> params = new HashMap<>();
        params.put("positionId", positionId);
        params.put("days", days);//置顶天数
        params.put("topDates", key.substring(0, key.length() - 1));//置顶日期集合，逗号分隔
        mOkHttpHelper.post_json(getContext(), Url.topPosition, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                ToastUtil.show(resultBean.resultNote);
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Pop-up panel, backdrop and window, recreated by each call to coupon and used by the backdrop
     * and dismiss handlers.
     */
    private LinearLayout ll_all_item;
    private RelativeLayout ll_all;
    private PopupWindow popupWindow;

    /**
     * Builds and wires the date-picker pop-up: it dims the activity window, limits the calendar
     * range and marks the candidate days. It also installs listeners that count the selections and
     * later copy them to timeList.
     */
    public void coupon() {
        popupWindow = new PopupWindow(getContext());

        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);


        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        // Dims the activity content behind the pop-up; lighton restores alpha to 1.0 when the
        // pop-up closes.
        lp.alpha = 0.6f;
        getActivity().getWindow().setAttributes(lp);

        View startView = getLayoutInflater()
                .inflate(R.layout.popup_coupon, null);


        ll_all_item = startView.findViewById(R.id.ll_all_item);


        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        // Focusable and outside-touchable, so taps outside the content or Back can dismiss the
        // window, which runs the dismiss listener.
        popupWindow.setFocusable(true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(startView);

        // 弹出窗体动画效果
        popupWindow.setAnimationStyle(R.style.ani_bottom);


        ll_all = startView.findViewById(R.id.ll_all);

        TextView tvNumber = startView.findViewById(R.id.tvNumber);

        CalendarView calendarView = startView.findViewById(R.id.calendarView);


        // The range runs from day 1 of the current month to day 31 of the month from getMonthLater.
        // That value's string is read as characters 0–3 for the year and 4–5 for the month.
        calendarView.setRange(calendarView.getCurYear(), calendarView.getCurMonth(), 1,
                Integer.parseInt(StringUtils.getMonthLater(new Date()).substring(0, 4)), Integer.parseInt(StringUtils.getMonthLater(new Date()).substring(4, 6)), 31);
        // Opens the calendar on today's month.
        calendarView.scrollToCalendar(calendarView.getCurYear(), calendarView.getCurMonth(), calendarView.getCurDay());

        // 已置顶的日期标记为 3，其余可选日期标记为 2
        for (int i = 0; i < StringUtils.getDateList(30).size(); i++) {
            // getDateList(30) is called again on each pass; an entry equal to one of
            // YizhidingtimeList's yyyyMMdd strings gets scheme 3 and any other gets 2.
            if (YizhidingtimeList.contains(StringUtils.getDateList(30).get(i))) {
                Calendar calendar = new Calendar();
                calendar.setSchemeColor(Color.parseColor("#ffffff"));
                // Only the day field is set, holding the whole parsed date number. The map key is
                // the string form minus its first three characters, so a later call with the same
                // list overwrites these entries and resets them to 2 or 3.
                calendar.setDay(Integer.parseInt(StringUtils.getDateList(30).get(i)));
                Calendar.Scheme scheme = new Calendar.Scheme();
                scheme.setObj(3);
                calendar.addScheme(scheme);

                mSchemeDates.put(calendar.toString().substring(3), calendar);
            } else {
                Calendar calendar = new Calendar();
                calendar.setSchemeColor(Color.parseColor("#ffffff"));
                calendar.setDay(Integer.parseInt(StringUtils.getDateList(30).get(i)));
                Calendar.Scheme scheme = new Calendar.Scheme();
                scheme.setObj(2);
                calendar.addScheme(scheme);

                mSchemeDates.put(calendar.toString().substring(3), calendar);
            }
        }

        calendarView.update();
        calendarView.setSchemeDate(mSchemeDates);

        calendarView.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {

            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                // Tapped days carrying no scheme are rejected with a toast.
                if (StringUtil.isEmpty(calendar.getScheme())) {
                    ToastUtil.show("日期超出限制");
                    return;
                }


                // Only user taps change state; programmatic selections such as scrollToCalendar
                // fall straight through to the recount.
                if (isClick) {
                    if (mSchemeDates.containsKey(calendar.toString())) {
                        // 在可选(2)与已选(0)之间切换
                        Calendar c = mSchemeDates.get(calendar.toString());
                        // Scheme value 3 (already pinned) matches neither branch, so those days
                        // stay fixed.
                        int aa = (int) c.getSchemes().get(0).getObj();
                        if (aa == 2) {
                            c.getSchemes().get(0).setObj(0);
                        } else if (aa == 0) {
                            c.getSchemes().get(0).setObj(2);

                        }

                        calendarView.update();
                    } else {

                        // Past days are ignored; a future day not yet in the map is added as
                        // chosen (0), in blue, under its full string key.
                        if (System.currentTimeMillis() > calendar.getTimeInMillis())
                            return;

                        if (calendar.getSchemes() != null && calendar.getSchemes().size() > 0) {
                            calendar.getSchemes().clear();
                        }
                        calendar.setSchemeColor(Color.parseColor("#3B99FB"));
                        Calendar.Scheme scheme = new Calendar.Scheme();
                        scheme.setObj(0);

                        calendar.addScheme(scheme);

                        mSchemeDates.put(calendar.toString(), calendar);

                        calendarView.update();
                    }
                }


                // Recounts from scratch over every map entry, so the count is right after both
                // toggles and additions.
                int selectNjumber = 0;//选中的日期数
                Set key = mSchemeDates.keySet();
                for (Object o : key) {
                    Calendar c = mSchemeDates.get(o.toString());
                    if ((int) c.getSchemes().get(0).getObj() == 0) {
                        selectNjumber++;
                    }
                }

                tvNumber.setText("已选" + selectNjumber + "天");
                tvRiqi.setText(selectNjumber + "天");
                //积分更新
                BigDecimal a1 = new BigDecimal(integral);
                BigDecimal b1 = new BigDecimal(selectNjumber);
                BigDecimal c1 = a1.multiply(b1);
                tvJifen.setText(c1.toString() + "积分");


            }
        });


        // The root layout acts as the backdrop; tapping it dismisses the pop-up, and lighton runs
        // here as well as in the dismiss listener.
        ll_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                ll_all.clearAnimation();
                lighton();
            }
        });




        // timeList is rebuilt only here, so it reflects the selection at the moment the pop-up
        // closes; onClick reads it afterwards.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                lighton();
                timeList.clear();
                Set key = mSchemeDates.keySet();
                for (Object o : key) {
                    Calendar c = mSchemeDates.get(o.toString());
                    if ((int) c.getSchemes().get(0).getObj() == 0) {
                        // Reformats the string form minus its first three characters by slicing
                        // characters 0–4, 4–6 and 6 onward, e.g. yyyyMMdd becomes yyyy-MM-dd.
                        timeList.add(c.toString().substring(3).substring(0, 4) + "-" + c.toString().substring(3).substring(4, 6) + "-" + c.toString().substring(3).substring(6));
                    }
                }
            }
        });
    }

    /**
     * Calendar marks shared by coupon and its listeners: scheme value 3 means already pinned, 2
     * selectable and 0 chosen. Because it is a field, it outlives each pop-up.
     */
    Map<String, Calendar> mSchemeDates = new HashMap<>();


    /**
     * Fetches the project's pinned days; the list is replaced only on success, so a pop-up opened
     * before the response arrives marks no day as 3.
     */
    private void projectTopDateList() {//项目已置顶时间
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        mOkHttpHelper.post_json(getContext(), Url.projectTopDateList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                YizhidingtimeList.clear();

                // Today is added first so the current day is also marked as pinned and cannot be
                // toggled.
                Date date = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                String dateString = formatter.format(date);
                YizhidingtimeList.add(dateString);

                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    // Server dates lose their dashes, so yyyy-MM-dd becomes yyyyMMdd for
                    // comparison with the calendar entries.
                    YizhidingtimeList.add(resultBean.dataList.get(i).topDate.replaceAll("-", ""));
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Same as projectTopDateList, but keyed by positionId.
     */
    private void positionTopDateList() {//职位已置顶时间
        Map<String, Object> params = new HashMap<>();
        params.put("positionId", positionId);
        mOkHttpHelper.post_json(getContext(), Url.positionTopDateList, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {

                YizhidingtimeList.clear();

                Date date = new Date();
                SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
                String dateString = formatter.format(date);
                YizhidingtimeList.add(dateString);

                for (int i = 0; i < resultBean.dataList.size(); i++) {
                    YizhidingtimeList.add(resultBean.dataList.get(i).topDate.replaceAll("-", ""));
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {

            }
        });
    }

    /**
     * Sends both ids, one of which may be empty, with type 1 for positions or 0 for projects;
     * success fills the cost text, the remark and the integral field.
     */
    private void findTopIntegral(String type) {//置顶需要的积分
        Map<String, Object> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("positionId", positionId);
        params.put("type", type);

        mOkHttpHelper.post_json(getContext(), Url.findTopIntegral, params, new BaseCallback<ResultBean>() {
            @Override
            public void onBeforeRequest(Request request) {

            }

            @Override
            public void onFailure(Request request, Exception e) {
                ToastUtil.show("获取置顶积分失败");
            }

            @Override
            public void onResponse(Response response) {

            }

            @Override
            public void onSuccess(Response response, ResultBean resultBean) {
                // The response may arrive after onDestroyView has unbound the views and set them
                // to null, so it stops here.
                if (tvJifen == null) {
                    return;
                }
                tvJifen.setText(resultBean.integral + "积分");
                tvRemark.setText(resultBean.remark);
                integral = resultBean.integral;
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                // Toasts on an unsuccessful response or on any exception.
                if (!response.isSuccessful() || e != null) {
                    ToastUtil.show("获取置顶积分失败");
                }
            }
        });
    }

    /**
     * Undoes the 0.6 dimming set in coupon.
     */
    private void lighton() {
        //        内容透明度
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = 1.0f;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onResume() {
        super.onResume();

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding, which nulls the bound views; the success handler in
        // findTopIntegral checks for that.
        unbinder.unbind();
    }

    /**
     * Fixed title; initView replaces the activity's title text with the mode-specific one.
     */
    @Override
    public String getTitleName() {
        return "置顶职位";
    }



}
