/*
 * Lets the user pick province, city and district from a list parsed from a bundled JSON file, type
 * a street address, and hand both back to the calling activity. Each level's dialog is built from
 * the entries under the level above it, and a choice clears the levels below it. Confirming first
 * checks that every level the data offers is filled and that the detail text is not blank. Only
 * then does it set the result and finish.
 */
package com.dorrivik.jtk.ui.fragment.map;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.Jsontwobean;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.utils.GetJsonDataUtil;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.StringUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

/**
 * Address picker (opened for result, request 222). Without a map it offers province, city and
 * district from assets/city2.json plus a typed detail address, starting at the stored city. It
 * answers result code 111 with the String extras title (the detail address), province, city,
 * town, lng and lat; lng/lat are the stored location.
 */
public class SelectAddressFra extends TitleFragment implements View.OnClickListener {

    @BindView(R.id.tvProvince)
    TextView tvProvince;
    @BindView(R.id.tvCity)
    TextView tvCity;
    @BindView(R.id.tvTown)
    TextView tvTown;
    @BindView(R.id.etDetail)
    EditText etDetail;
    @BindView(R.id.tvQueding)
    TextView tvQueding;
    Unbinder unbinder;
    /**
     * Replaced in initView by the parsed file. Dialog item positions index straight into this
     * list.
     */
    private List<Jsontwobean> provinceList = new ArrayList<>();
    /**
     * Chosen entries; null until picked. Picking a province clears city and town, picking a city
     * clears town.
     */
    private Jsontwobean province;
    private Jsontwobean.CBean city;
    /**
     * Holds only the district name, because the name is all that is returned.
     */
    private String town = "";

    @Override
    public String getTitleName() {
        return "选择地址";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        rootView = inflater.inflate(R.layout.fra_selectaddress, container, false);
        // Binding comes first because initView() writes to the bound labels.
        unbinder = ButterKnife.bind(this, rootView);
        initView();
        return rootView;
    }

    public void initView() {
        // Parses the whole file into one Jsontwobean per province, each holding its cities in
        // getC().
        provinceList = new Gson().fromJson(new GetJsonDataUtil().getJson(getContext(), "city2.json"),
                new TypeToken<List<Jsontwobean>>() {
                }.getType());
        // Starts at the stored city, the one lat/lng belong to.
        String site = SharePrefUtil.getString(getContext(), "city", "");
        // Scans every city of every province. The city == null test keeps the first match, so if
        // two provinces list the same city name, the one earlier in the file wins. If nothing
        // matches, province and city stay null. town is never preset, so a city with districts
        // still needs a district pick.
        for (Jsontwobean p : provinceList) {
            for (Jsontwobean.CBean c : p.getC()) {
                if (c.getName().equals(site) && city == null) {
                    province = p;
                    city = c;
                    tvProvince.setText(p.getName());
                    tvCity.setText(c.getName());
                }
            }
        }
        tvProvince.setOnClickListener(this);
        tvCity.setOnClickListener(this);
        tvTown.setOnClickListener(this);
        tvQueding.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvProvince:
                // Names are copied in list order, so the dialog's which argument equals the index
                // into provinceList.
                String[] provinces = new String[provinceList.size()];
                for (int i = 0; i < provinceList.size(); i++) {
                    provinces[i] = provinceList.get(i).getName();
                }
                new AlertDialog.Builder(getContext()).setTitle("请选择省份").setItems(provinces, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        province = provinceList.get(which);
                        // A new province clears the old city and district, even when the same
                        // province is picked again.
                        city = null;
                        town = "";
                        tvProvince.setText(province.getName());
                        tvCity.setText("");
                        tvTown.setText("");
                    }
                }).show();
                break;
            case R.id.tvCity:
                // Returns before any dialog is built when no province is set.
                if (province == null) {
                    ToastUtil.show("请先选择省份");
                    return;
                }
                String[] cities = new String[province.getC().size()];
                for (int i = 0; i < province.getC().size(); i++) {
                    cities[i] = province.getC().get(i).getName();
                }
                new AlertDialog.Builder(getContext()).setTitle("请选择城市").setItems(cities, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which indexes province.getC() directly, because cities was filled in
                        // that order.
                        city = province.getC().get(which);
                        town = "";
                        tvCity.setText(city.getName());
                        tvTown.setText("");
                    }
                }).show();
                break;
            case R.id.tvTown:
                if (city == null) {
                    ToastUtil.show("请先选择城市");
                    return;
                }
                // A city without districts in city2.json has no "d"; town then stays "".
                if (city.getD() == null) {
                    return;
                }
                String[] towns = new String[city.getD().size()];
                for (int i = 0; i < city.getD().size(); i++) {
                    towns[i] = city.getD().get(i).getName();
                }
                new AlertDialog.Builder(getContext()).setTitle("请选择区县").setItems(towns, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        town = city.getD().get(which).getName();
                        tvTown.setText(town);
                    }
                }).show();
                break;
            case R.id.tvQueding:
                // A district is required only when the chosen city has a district list. For a city
                // without one, town stays "" and the check passes. Example: with province and city
                // set, city.getD() non-null and town "", the toast is shown.
                if (province == null || city == null || (city.getD() != null && StringUtil.isEmpty(town))) {
                    ToastUtil.show("请选择所在地区");
                    return;
                }
                // The text is trimmed, so spaces alone count as empty. The same trimmed text is
                // sent as title.
                if (StringUtil.isEmpty(etDetail.getText().toString().trim())) {
                    ToastUtil.show("请输入详细地址");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("title", etDetail.getText().toString().trim());
                intent.putExtra("province", province.getName());
                intent.putExtra("city", city.getName());
                intent.putExtra("town", town);
                intent.putExtra("lng", lng);
                intent.putExtra("lat", lat);
                // The result is set on the activity, so the opener receives it in onActivityResult
                // once the activity finishes.
                getActivity().setResult(111, intent);
                act.finishSelf();
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view fields bound in onCreateView; they stay null until the next
        // onCreateView.
        unbinder.unbind();
    }
}
