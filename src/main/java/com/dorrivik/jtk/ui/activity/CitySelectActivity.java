/*
 * Lists a located city and every city from the bundled city2.json, and returns whichever one the
 * user taps. onCreate parses the file into a flat list of City names held by cityModel and hands
 * that list to CityAdapter. Both an item click and a tap on the located city go through select,
 * which updates the shared AppConsts.city before sending the result and finishing.
 */
package com.dorrivik.jtk.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dorrivik.jtk.AppConsts;
import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.City;
import com.dorrivik.jtk.bean.CityModel;
import com.dorrivik.jtk.bean.Jsontwobean;
import com.dorrivik.jtk.utils.GetJsonDataUtil;
import com.dorrivik.jtk.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市
 * 定位城市（extra "city"）在上，下面是 city2.json 里的全部城市；选中后写入 AppConsts.city，
 * 并以结果码 888 把 "cityStr" 交回调用方（请求码 666 / 999 由调用方定）
 */
public class CitySelectActivity extends BaseFragAct implements View.OnClickListener {

    @BindView(R.id.imFinish)
    ImageView imFinish;
    @BindView(R.id.tvLocation)
    TextView tvLocation;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private CityModel cityModel = new CityModel();
    private CityAdapter cityAdapter;
    /**
     * Located city as passed in; it may be null or the failure text, and onClick rejects both.
     */
    private String city;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_select);
        ButterKnife.bind(this);

        //定位城市
        city = getIntent().getStringExtra("city");
        tvLocation.setText(city);

        //全部城市
        List<Jsontwobean> provinces = new Gson().fromJson(new GetJsonDataUtil().getJson(this, "city2.json"),
                new TypeToken<List<Jsontwobean>>() {
                }.getType());
        // Flattens provinces into one list: a file with two provinces of 3 and 5 cities gives 8
        // rows in file order, and the province names are dropped.
        for (int i = 0; i < provinces.size(); i++) {
            for (int j = 0; j < provinces.get(i).getC().size(); j++) {
                City item = new City();
                item.name = provinces.get(i).getC().get(j).getName();
                cityModel.cities.add(item);
            }
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        cityAdapter = new CityAdapter();
        cityAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // position indexes the adapter's current data, which is the cityModel.cities list
                // handed over below.
                select(cityAdapter.getData().get(position).name);
            }
        });
        recyclerView.setAdapter(cityAdapter);
        // setNewInstance replaces the empty list the adapter was built with, so the rows appear
        // only after parsing has finished.
        cityAdapter.setNewInstance(cityModel.cities);

        imFinish.setOnClickListener(this);
        tvLocation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imFinish:
                finish();
                break;
            case R.id.tvLocation:
                //没有定位到城市时不能选
                if (StringUtil.isEmpty(city) || city.equals("定位失败")) {
                    return;
                }
                select(city);
                break;
        }
    }

    /**
     * Sets AppConsts.city before returning, so code that reads that field sees the choice even if
     * the caller ignores result code 888.
     */
    private void select(String cityStr) {
        AppConsts.city = cityStr;
        Intent intent = new Intent();
        intent.putExtra("cityStr", cityStr);
        setResult(888, intent);
        finish();
    }

    /**
     * 城市列表适配器
     */
    private class CityAdapter extends BaseQuickAdapter<City, BaseViewHolder> {
        public CityAdapter() {
            // Starts with an empty list; onCreate supplies the real rows.
            super(R.layout.item_city, new ArrayList<>());
        }

        @Override
        protected void convert(BaseViewHolder helper, City item) {
            helper.setText(R.id.tvName, item.name);
        }
    }
}
