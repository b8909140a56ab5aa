/*
 * Lets the user pick a province, then a city, then a district, and returns the chosen names to the
 * caller. The region tree comes from the ClientData object cached under "client_data". Its first
 * region is the root, whose children are provinces, whose children are cities, whose children are
 * districts. Each list click records its index, fills the next list from that node's children and
 * updates the breadcrumb labels, which also step back a level. The activity finishes with result
 * code 200 and extras p_address, c_address and d_address once a district, or any node with no
 * children, is chosen.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseActivity;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.ui.adapter.SelectCAdapter;
import com.belronia.quanyunhui.ui.adapter.SelectDAdapter;
import com.belronia.quanyunhui.ui.adapter.SelectPAdapter;

public class SelectAreaActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.tv_choosed_p)
    TextView tv_choosed_p;
    @BindView(R.id.tv_choosed_city)
    TextView tv_choosed_city;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.lv_address)
    ListView lv_address;
    @BindView(R.id.lv_address_area)
    ListView lv_address_area;
    @BindView(R.id.lv_address_d)
    ListView lv_address_d;
    SelectPAdapter provinceAdapter;
    SelectCAdapter cityAdapter;
    SelectDAdapter districtAdapter;
    /**
     * Stays null when nothing is cached. The province list then has no data, so none of the item
     * listeners can fire.
     */
    ClientData.RegionsDTO rootRegion;
    /**
     * Each index points both into its adapter and into the same position of rootRegion's child
     * lists. This holds because each adapter is filled with exactly that child list.
     */
    int provinceIndex = 0;
    int cityIndex = 0;
    int districtIndex = 0;
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_select_address;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        CommonUtils.setTransparentStatusBar(this);
        StatusBarUtils.setStatusBar(this,getResources().getColor(R.color.white));
        // The screen uses its own back button and breadcrumbs instead of the base toolbar.
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        ClientData clientData = SpHelper.getObject("client_data", ClientData.class);
        if (clientData!=null){
            // Only the first top-level region is used as the root of the picker.
            rootRegion = clientData.getRegions().get(0);
        }

        provinceAdapter = new SelectPAdapter(this);
        lv_address.setAdapter(provinceAdapter);
        if (rootRegion != null) {
            provinceAdapter.setData(rootRegion.getChildren());
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The province breadcrumb returns to the province list and hides both breadcrumbs and the
        // lower lists. The stored indexes remain until the next pick overwrites them.
        tv_choosed_p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameLayout.setVisibility(View.VISIBLE);
                lv_address_area.setVisibility(View.GONE);
                lv_address_d.setVisibility(View.GONE);
                tv_choosed_p.setVisibility(View.GONE);
                tv_choosed_city.setVisibility(View.GONE);
            }
        });
        // The city breadcrumb returns to the current province's cities. cityAdapter still holds
        // them, because it is replaced only on a province click, and this label is visible only
        // after a city click.
        tv_choosed_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                frameLayout.setVisibility(View.GONE);
                lv_address_area.setVisibility(View.VISIBLE);
                lv_address_d.setVisibility(View.GONE);
                tv_choosed_p.setVisibility(View.VISIBLE);
                tv_choosed_city.setVisibility(View.GONE);
            }
        });
        lv_address.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                provinceIndex = position;
                frameLayout.setVisibility(View.GONE);
                lv_address_area.setVisibility(View.VISIBLE);
                lv_address_d.setVisibility(View.GONE);
                tv_choosed_p.setVisibility(View.VISIBLE);
                tv_choosed_city.setVisibility(View.GONE);
                tv_choosed_p.setText(provinceAdapter.getItem(position).getName());
                // A province without cities is returned as province, city and district at once
                if (rootRegion.getChildren().get(position).getChildren() == null){
                    Intent intent = new Intent();
                    intent.putExtra("p_address", provinceAdapter.getItem(provinceIndex).getName());
                    intent.putExtra("c_address", provinceAdapter.getItem(provinceIndex).getName());
                    intent.putExtra("d_address", provinceAdapter.getItem(provinceIndex).getName());
                    setResult(200, intent);
                    finish();
                    return;
                }
                // A fresh adapter is built for each province, so the city list never shows a
                // previous province's cities.
                cityAdapter = new SelectCAdapter(SelectAreaActivity.this);
                cityAdapter.setData(rootRegion.getChildren().get(position).getChildren());
                lv_address_area.setAdapter(cityAdapter);
            }
        });
        lv_address_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                cityIndex = position;
                frameLayout.setVisibility(View.GONE);
                lv_address_area.setVisibility(View.GONE);
                lv_address_d.setVisibility(View.VISIBLE);
                tv_choosed_p.setVisibility(View.VISIBLE);
                tv_choosed_city.setVisibility(View.VISIBLE);
                // Province text is rewritten from provinceIndex, which was set by the click that
                // filled this city list, so it matches the cities shown.
                tv_choosed_p.setText(provinceAdapter.getItem(provinceIndex).getName());
                tv_choosed_city.setText(cityAdapter.getItem(position).getName());
                // A city without districts is returned as city and district at once
                if (rootRegion.getChildren().get(provinceIndex).getChildren().get(position).getChildren() == null){
                    Intent intent = new Intent();
                    intent.putExtra("p_address", provinceAdapter.getItem(provinceIndex).getName());
                    intent.putExtra("c_address", cityAdapter.getItem(cityIndex).getName());
                    intent.putExtra("d_address", cityAdapter.getItem(cityIndex).getName());
                    setResult(200, intent);
                    finish();
                    return;
                }
                // District adapter is rebuilt per city for the same reason the city adapter is
                // rebuilt per province.
                districtAdapter = new SelectDAdapter(SelectAreaActivity.this);
                districtAdapter.setData(rootRegion.getChildren().get(provinceIndex).getChildren().get(position).getChildren());
                lv_address_d.setAdapter(districtAdapter);
            }
        });
        lv_address_d.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Reaching this list means earlier clicks set provinceIndex and cityIndex and
                // created both adapters, so all three names follow the current path. For example,
                // indexes 2, 0 and 5 give province 2, its city 0 and that city's district 5.
                districtIndex = position;
                Intent intent = new Intent();
                intent.putExtra("p_address", provinceAdapter.getItem(provinceIndex).getName());
                intent.putExtra("c_address", cityAdapter.getItem(cityIndex).getName());
                intent.putExtra("d_address", districtAdapter.getItem(districtIndex).getName());
                // Uses the same result code 200 as the early exits, so the caller gets one format
                // whatever depth the tree reaches.
                setResult(200, intent);
                finish();
            }
        });
    }
}
