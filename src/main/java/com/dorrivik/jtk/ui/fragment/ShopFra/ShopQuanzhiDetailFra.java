/*
 * Shows one job position to the user who posted it and offers the actions that apply to it, with a
 * set of actions chosen by the "seach" argument. onCreateView binds the views and calls initView.
 * initView sets the button labels and starts positionDetail, whose async success callback fills
 * the screen and stores lat, lng, phone, companyId and positionType for later taps. onClick routes
 * each tap: the take-down and cancel actions post to the server and finish the host on success,
 * re-edit opens an editing fragment, and the navigation icon dims the window under a bottom popup
 * that hands the address to an installed map app or to its market page.
 */
package com.dorrivik.jtk.ui.fragment.ShopFra;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.adapter.TimeAdapter;
import com.dorrivik.jtk.bean.DataListBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.LngLonUtilCui;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.TellUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.dorrivik.jtk.view.NormalDialog;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class ShopQuanzhiDetailFra extends TitleFragment implements View.OnClickListener {

    Unbinder unbinder;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvPrice)
    TextView tvPrice;
    @BindView(R.id.tvSite)
    TextView tvSite;
    @BindView(R.id.tvXiajia)
    TextView tvXiajia;
    @BindView(R.id.tvDaiyu)
    TextView tvDaiyu;
    @BindView(R.id.tvShopSite)
    TextView tvShopSite;
    @BindView(R.id.imDaohang)
    ImageView imDaohang;
    @BindView(R.id.tvPhone)
    TextView tvPhone;
    @BindView(R.id.tvEmail)
    TextView tvEmail;
    @BindView(R.id.tvDetail)
    TextView tvDetail;
    @BindView(R.id.tvLiulanNumber)
    TextView tvLiulanNumber;
    @BindView(R.id.tvShuaxin)
    TextView tvShuaxin;
    @BindView(R.id.tvLuyong)
    TextView tvLuyong;
    @BindView(R.id.tvZhaopin)
    TextView tvZhaopin;
    @BindView(R.id.tvLiuyan)
    TextView tvLiuyan;
    @BindView(R.id.tvChakanbaoming)
    TextView tvChakanbaoming;
    @BindView(R.id.llButton)
    LinearLayout llButton;
    @BindView(R.id.tag)
    TagFlowLayout tag;
    /**
     * positionId comes from the fragment arguments and is sent by every request here. companyId is
     * filled from the detail response, but cancelPosition sends the value stored in SharePrefUtil
     * instead.
     */
    private String positionId, companyId;
    /**
     * Read from the arguments and compared only with "0" to "3". Any other value leaves the button
     * row as the layout inflates it.
     */
    private String seach;
    /**
     * Stays null until positionDetail succeeds, so the re-edit branch of onClick does nothing
     * before the response arrives.
     */
    private String positionType;
    private List<String> hot_list = new ArrayList<>();
    private List<DataListBean> listBeans = new ArrayList<>();

    private View popupView3;
    private PopupWindow popupWindow3;
    private TranslateAnimation animation3;
    /**
     * Hold the arguments of the latest showNavigationPopup call. The click listeners are created
     * once and read these fields, not the arguments of the call that built them.
     */
    private String popLat, popLng, popAddress;
    /**
     * Set by positionDetail and dialled by pmsLocationSuccess. It is null until the detail
     * response arrives.
     */
    private String phone;
    private TimeAdapter timeAdapter;
    private TagAdapter<String> adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pans the window instead of resizing it when the soft keyboard opens.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        rootView = inflater.inflate(R.layout.fra_shopquanzhidetail, container, false);
        // Binding must come before initView, because initView touches the bound views right away.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Both arguments must be present. seach is dereferenced directly by the equals calls
        // below.
        positionId = getArguments().getString("positionId");
        seach = getArguments().getString("seach");

        // The label text set here also acts as state: onClick compares the labels of
        // tvChakanbaoming and tvLiuyan to pick an action. For example, with "0" the label reads
        // "取消发布", so a tap leads to the cancel dialog, while "1" to "3" give "查看报名", which opens
        // the sign-up list.
        if (seach.equals("0")) {
            llButton.setVisibility(View.VISIBLE);
            tvXiajia.setVisibility(View.GONE);
            tvLiuyan.setVisibility(View.GONE);
            tvChakanbaoming.setText("取消发布");
        } else if (seach.equals("1")) {
            llButton.setVisibility(View.VISIBLE);
            tvChakanbaoming.setVisibility(View.VISIBLE);
            tvChakanbaoming.setText("查看报名");
            tvXiajia.setVisibility(View.VISIBLE);
            tvXiajia.setText("下架职位");

        } else if (seach.equals("2")) {
            llButton.setVisibility(View.VISIBLE);
            tvXiajia.setVisibility(View.GONE);
            tvLiuyan.setVisibility(View.VISIBLE);
            tvChakanbaoming.setVisibility(View.VISIBLE);
            tvLiuyan.setText("重新编辑");
            tvChakanbaoming.setText("查看报名");
        } else if (seach.equals("3")) {
            llButton.setVisibility(View.VISIBLE);
            tvXiajia.setVisibility(View.GONE);
            tvLiuyan.setVisibility(View.VISIBLE);
            tvChakanbaoming.setVisibility(View.VISIBLE);
            tvLiuyan.setText("重新编辑");
            tvXiajia.setText("上架职位");
            tvChakanbaoming.setText("查看报名");
        }


        // All four clickable views share this fragment's onClick, which tells them apart by view
        // id.
        tvChakanbaoming.setOnClickListener(this);
        tvLiuyan.setOnClickListener(this);
        imDaohang.setOnClickListener(this);
        tvXiajia.setOnClickListener(this);

        // Started last, after the labels are set. The response fills the views later on the
        // callback.
        positionDetail();
    }


    @Override
    public void onClick(View view) {
        // A fresh Bundle is made on each tap and is used only by the branches that open another
        // fragment.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.imDaohang:
                // lat and lng are the values stored by positionDetail's success callback. Slashes
                // are stripped from the displayed address before it is passed on as the
                // destination name.
                showNavigationPopup(lat, lng, tvShopSite.getText().toString().replaceAll("/", ""));
                // Dims the window behind the popup. Every way of closing the popup calls lighton
                // to undo this.
                lightoff();
                break;
            case R.id.tvXiajia:
                //下架
                NormalDialog dialog = new NormalDialog(getContext(), "确定下架职位?", "取消", "确定", true);
                dialog.show();
                dialog.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                    @Override
                    public void OnLeftClick() {

                    }

                    @Override
                    public void OnRightClick() {
                        shelfPosition();
                    }
                });
                break;
            case R.id.tvLiuyan:
                //重新编辑
                switch (tvLiuyan.getText().toString()) {
                    case "重新编辑":
                        if (positionType == null) {
                            break;
                        }
                        // positionType "0" opens PushJianzhiOneFra, and any other value opens
                        // PushQuanzhiOneFra. Both receive only positionId.
                        if (positionType.equals("0")) {
                            //兼职
                            bundle.putString("positionId", positionId);
                            ActivitySwitcher.startFragment(getActivity(), PushJianzhiOneFra.class, bundle);
                        } else {
                            //全职
                            bundle.putString("positionId", positionId);
                            ActivitySwitcher.startFragment(getActivity(), PushQuanzhiOneFra.class, bundle);
                        }
                        break;

                }
                break;
            case R.id.tvChakanbaoming:
                //查看报名  取消发布
                String s = tvChakanbaoming.getText().toString();
                switch (s) {
                    case "查看报名":
                        // BaomingXiangqingFra receives the position id, the title text shown on
                        // screen as "gangwei", and an empty "remark".
                        bundle.putString("positionId", positionId);
                        bundle.putString("gangwei", tvTitle.getText().toString());
                        bundle.putString("remark","");
                        ActivitySwitcher.startFragment(getActivity(), BaomingXiangqingFra.class, bundle);
                        break;
                    case "取消发布":
                        //取消发布
                        NormalDialog dialog1 = new NormalDialog(getContext(), "确定取消发布？", "取消", "确定", true);
                        dialog1.show();
                        dialog1.setOnButtonClickListener(new NormalDialog.OnButtonClick() {
                            @Override
                            public void OnLeftClick() {

                            }

                            @Override
                            public void OnRightClick() {
                                // Passes the positionId field to cancelPosition, whose parameter
                                // of the same name shadows it.
                                cancelPosition(positionId);
                            }
                        });
                        break;
                }

                break;

        }
    }

    private void positionDetail() {
        Map<String, Object> map = new HashMap<>();
        // The detail request sends the user id, the position id and a fixed clientType of "1".
        map.put("uid", userId);
        map.put("positionId", positionId);
        map.put("clientType", "1");
        mOkHttpHelper.post_json(getContext(), Url.positionDetail, map, new BaseCallback<ResultBean>() {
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
                // ButterKnife's unbind in onDestroyView nulls the bound views. If the response
                // arrives after the view is gone, the callback returns here instead of writing to
                // null views.
                if (tvTitle == null) {
                    return;
                }
                tvTitle.setText(resultBean.name);
                // These fields are kept for later taps: the navigation popup, dialling, re-edit
                // and the cancel request.
                lat = resultBean.lat;
                lng = resultBean.lon;
                phone = resultBean.phone;
                companyId = resultBean.companyId;
                positionType = resultBean.positionType;
                // Type "0" shows the salary text as sent by the server. Any other type maps a
                // salaryPackage code to a range, so "2" shows "5~10k". A code outside "0" to "5"
                // leaves tvPrice unchanged.
                if (resultBean.positionType.equals("0")) {
                    tvPrice.setText(resultBean.salary);
                } else {
                    switch (resultBean.salaryPackage) {
                        case "0":
                            tvPrice.setText("3k以下");
                            break;
                        case "1":
                            tvPrice.setText("3~5k");
                            break;
                        case "2":
                            tvPrice.setText("5~10k");
                            break;
                        case "3":
                            tvPrice.setText("10~20k");
                            break;
                        case "4":
                            tvPrice.setText("20~50k");
                            break;
                        case "5":
                            tvPrice.setText("50k以上");
                            break;
                    }
                }
                tvSite.setText(resultBean.provinceCityDistrict);
                tvDetail.setText(resultBean.content);
                tvEmail.setText(resultBean.mailbox);
                tvPhone.setText(resultBean.phone);
                tvLiulanNumber.setText("浏览 " + resultBean.readNum);
                tvShuaxin.setText("刷新时间 \u00a0" + resultBean.createDate);
                tvLuyong.setText("已录用：" + resultBean.hireNum);
                tvZhaopin.setText("招聘人数：" + resultBean.count);
                // Joins the welfare items, each followed by a comma, so ["A","B"] gives "A,B," and
                // an empty list gives "".
                String s = "";
                for (int i = 0; i < resultBean.welfares.size(); i++) {
                    s += resultBean.welfares.get(i) + ",";
                }
                tvDaiyu.setText(s);
                // The same welfare list is also shown as tags, each a TextView inflated from
                // item_tag inside the flow layout.
                adapter = new TagAdapter<String>(resultBean.welfares) {
                    @Override
                    public View getView(FlowLayout parent, int position, String o) {
                        TextView tv = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_tag, parent, false);
                        tv.setText(o);
                        return tv;
                    }
                };
                tag.setAdapter(adapter);

                // Province, city and district are joined to the detailed address with no
                // separator. The navigation icon later reads this text.
                tvShopSite.setText(resultBean.provinceCityDistrict + resultBean.detail);
            }


            @Override
            public void onError(Response response, int errorCode, Exception e) {


            }
        });
    }

    //下架职位
    private void shelfPosition() {
        Map<String, Object> map = new HashMap<>();
        // The take-down request sends only the user id and the position id.
        map.put("uid", userId);
        map.put("positionId", positionId);
        mOkHttpHelper.post_json(getContext(), Url.shelfPosition, map, new BaseCallback<ResultBean>() {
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
                // On success the server's note is shown and the host screen is closed, so the list
                // it returns to has to reload to show the change.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    //取消发布
    private void cancelPosition(String positionId) {
        Map<String, Object> map = new HashMap<>();
        // Uses the company id saved in shared preferences, with "" when none was saved, rather
        // than the companyId field.
        map.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
        map.put("positionId", positionId);
        mOkHttpHelper.post_json(getContext(), Url.cancelPosition, map, new BaseCallback<ResultBean>() {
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
                // As in shelfPosition, a successful cancel shows the server note and closes the
                // host.
                act.finishSelf();
            }

            @Override
            public void onError(Response response, int errorCode, Exception e) {

            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public String getTitleName() {
        return "职位详情";
    }

    /**
     * The popup and its listeners are built only on the first call. The listeners use the lat, lng
     * and address of the latest call.
     */
    private void showNavigationPopup(String lat, String lng, final String jutiStrAdd) {
        // Stored before the creation check, so a popup built on an earlier call still acts on this
        // call's location.
        popLat = lat;
        popLng = lng;
        popAddress = jutiStrAdd;
        if (popupWindow3 == null) {
            popupView3 = View.inflate(getActivity(), R.layout.pop_layout_dao_layout1, null);
            final TextView tvGaode = popupView3.findViewById(R.id.tv1);
            final TextView tvBaidu = popupView3.findViewById(R.id.tv2);
            final TextView tvTengxun = popupView3.findViewById(R.id.tv3);
            popupWindow3 = new PopupWindow(popupView3, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A tap outside the popup or the back key also restores the window brightness through
            // this listener.
            popupWindow3.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    lighton();
                }
            });

            tvGaode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //高德
                    gaoDe(getActivity(), popLng, popLat, popAddress);
                    popupWindow3.dismiss();
                    lighton();
                }
            });
            tvBaidu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //百度
                    if (StringUtil.isEmpty(popLat)) {
                        ToastUtil.show("当前位置暂不可用");
                        return;
                    }
                    if (StringUtil.isEmpty(popLng)) {
                        ToastUtil.show("当前位置暂不可用");
                        return;
                    }
                    // Converts the stored coordinates with gcj02_To_Bd09 and passes the two
                    // results on as strings, first as lat and second as lng.
                    double[] db = LngLonUtilCui.gcj02_To_Bd09(Double.parseDouble(popLat), Double.parseDouble(popLng));//经纬度转换为百度地图经纬度
                    goToBaiduActivity(getActivity(), popAddress, String.valueOf(db[0]), String.valueOf(db[1]));
                    popupWindow3.dismiss();
                    lighton();
                }
            });
            tvTengxun.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoTengxun(getActivity(), popAddress, popLat, popLng);
                    popupWindow3.dismiss();
                    lighton();
                }
            });

            // The background drawable, focus and outside-touch settings together let a tap outside
            // or the back key dismiss the popup.
            popupWindow3.setBackgroundDrawable(new BitmapDrawable());
            popupWindow3.setFocusable(true);
            popupWindow3.setOutsideTouchable(true);
            //底部动画
            animation3 = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
                    Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 1f,
                    Animation.RELATIVE_TO_PARENT, 0f);
            // The animation starts one parent height below its final place and slides to it over
            // 200 ms, speeding up as it goes.
            animation3.setInterpolator(new AccelerateInterpolator());
            animation3.setDuration(200);
            popupView3.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow3.dismiss();
                    lighton();
                }
            });


            popupView3.findViewById(R.id.cancelImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow3.dismiss();
                    lighton();
                }
            });
        }
        // A popup that is already showing is closed first, then shown again with the new location
        // and a fresh slide-in.
        if (popupWindow3.isShowing()) {
            popupWindow3.dismiss();
            lighton();
        }
        // Anchored at the bottom of the fragment's root view, full width.
        popupWindow3.showAtLocation(getView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupView3.startAnimation(animation3);
    }


    private void lightoff() {
        // Sets the whole window's alpha to 0.3 to dim everything behind the popup.
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = (float) 0.30;
        getActivity().getWindow().setAttributes(attributes);
    }

    private void lighton() {
        // Sets the alpha back to fully opaque. Repeated calls are harmless, since each one sets
        // the same value.
        WindowManager.LayoutParams attributes = getActivity().getWindow().getAttributes();
        attributes.alpha = (float) 1;
        getActivity().getWindow().setAttributes(attributes);

    }

    /**
     * 腾讯地图
     */
    private static void gotoTengxun(Context context, String jutiStrAdd, String currentLat, String currentLng) {
        // Empty coordinate strings become 0. tocoord is latitude then longitude, so lat "30.5" and
        // lng "114.3" give "tocoord=30.5,114.3".
        if (isAvailable(context, "com.tencent.map")) {

            double startLongitude;
            if (!TextUtils.isEmpty(currentLng)) {
                startLongitude = Double.parseDouble(currentLng);
            } else {
                startLongitude = 0;
            }
            double startLatitude;
            if (!TextUtils.isEmpty(currentLat)) {
                startLatitude = Double.parseDouble(currentLat);
            } else {
                startLatitude = 0;
            }
            Intent intent = new Intent("android.intent.action.VIEW",
                    android.net.Uri.parse("qqmap://map/routeplan?type=drive&from=&fromcoord=&to="
                            + jutiStrAdd + "&tocoord=" + startLatitude + "," + startLongitude + "&policy=0&referer=appName"));
            context.startActivity(intent);
        } else {
            // If the map app's package is missing, a toast is shown and the market details page
            // for that package is opened instead.
            Toast.makeText(context, "您尚未安装腾讯地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.tencent.map");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }
    }

    /**
     * Starts a driving route whose destination is given by the address text. The origin is a fixed
     * text value.
     */
    private static void goToBaiduActivity(Context context, String jutiStrAdd, String lat, String lng) {
        if (isAvailable(context, "com.baidu.BaiduMap")) {
            double jingdu;
            if (!TextUtils.isEmpty(lat)) {
                jingdu = Double.parseDouble(lat);
            } else {
                jingdu = 0;
            }
            double weidu;
            if (!TextUtils.isEmpty(lng)) {
                weidu = Double.parseDouble(lng);
            } else {
                weidu = 0;
            }
            // The destination address is placed into the URI as it is, without encoding.
            String uri = "baidumap://map/direction?origin=我的位置" + "&destination=" + jutiStrAdd + "&mode=driving" + "&src=" + "yourCompanyName|yourAppName" + "#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end";
            Intent intent = new Intent("android.intent.action.VIEW", android.net.Uri.parse(uri));
            context.startActivity(intent); // 启动调用
        } else {
            Toast.makeText(context, "您尚未安装百度地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.baidu.BaiduMap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }
    }

    /**
     * The first parameter is the longitude and the second the latitude. The popup passes popLng,
     * popLat in that order.
     */
    private static void gaoDe(Context context, String slong, String slat, String daddress) {
        if (isAvailable(context, "com.autonavi.minimap")) {
            try {
                // The coordinate strings go into dlat and dlon without being parsed, so empty
                // values stay empty in the URI.
                Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + slat + "&dlon=" + slong + "&dname=" + daddress + "&dev=0&t=0");
                Intent intent = new Intent("android.intent.action.VIEW", uri);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "您尚未安装高德地图", Toast.LENGTH_LONG).show();
            Uri uri = Uri.parse("market://details?id=com.autonavi.minimap");
            Intent it = new Intent(Intent.ACTION_VIEW, uri);
            context.startActivity(it);
        }
    }

    /**
     * Shows a toast asking the user to grant the phone permission.
     */
    public void pmsLocationError() {
        ToastUtil.show("请设置电话权限");
    }

    /**
     * Dials the phone number stored from the detail response through TellUtil.
     */
    public void pmsLocationSuccess() {
        TellUtil.tell(getContext(), phone);
    }

    /**
     * 判断地图是否安装
     */
    public static boolean isAvailable(Context context, String packageName) {
        //获取packagemanager
        final PackageManager packageManager = context.getPackageManager();
        //获取所有已安装程序的包信息
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(0);
        //用于存储所有已安装程序的包名
        List<String> packageNames = new ArrayList<String>();
        //将包名逐一取出，存入packageNames中
        if (packageInfos != null) {
            // Collects the package name of every installed package, then checks the target name
            // against that list. If the package manager returns null, the result is false.
            for (int i = 0; i < packageInfos.size(); i++) {
                String name = packageInfos.get(i).packageName;
                packageNames.add(name);
            }
        }
        //判断packageNames中是否有目标程序的包名，有TRUE，没有FALSE
        return packageNames.contains(packageName);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings, which nulls the views. positionDetail's success
        // callback checks for this.
        unbinder.unbind();

    }
}
