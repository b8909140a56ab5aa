package com.belronia.quanyunhui.ui.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseActivity;
import com.belronia.quanyunhui.util.MapNavigation;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.ui.dialog.SelectMapDialogFragment;

/**
 * Shows one stored venue on an AMap 2D map and offers navigation to it in an installed map app.
 */
public class MapActivity extends BaseActivity {
    ImageView backButton;
    MapView mapView;
    RelativeLayout navigateLayout;
    VenueDetailData venue;
    TextView venueAddressText;
    TextView venueNameText;
    AMap aMap = null;

    private void showNavigationDialog() {
        SelectMapDialogFragment selectMapDialogFragment = new SelectMapDialogFragment();
        selectMapDialogFragment.setOnDialogListener(new SelectMapDialogFragment.OnMapSelectListener() {
            @Override
            public void onBaiduSelected() {
                if (MapNavigation.isBaiduMapInstalled()) {
                    // Lat and lng are stored as strings, so parseDouble throws on null or
                    // non-numeric values. All three apps receive a start point of 0.0, 0.0.
                    MapNavigation.openBaiduMap(MapActivity.this, 0.0d, 0.0d, MapActivity.this.venue.getName(), Double.parseDouble(MapActivity.this.venue.getLat()), Double.parseDouble(MapActivity.this.venue.getLng()), MapActivity.this.venue.getAddress());
                } else {
                    ToastUtils.show(MapActivity.this, "请安装百度地图");
                }
            }

            @Override
            public void onGaodeSelected() {
                if (MapNavigation.isAmapInstalled()) {
                    MapNavigation.openAmap(MapActivity.this, 0.0d, 0.0d, MapActivity.this.venue.getName(), Double.parseDouble(MapActivity.this.venue.getLat()), Double.parseDouble(MapActivity.this.venue.getLng()), MapActivity.this.venue.getAddress());
                } else {
                    ToastUtils.show(MapActivity.this, "请安装高德地图");
                }
            }

            @Override
            public void onTxSelected() {
                if (MapNavigation.isTencentMapInstalled()) {
                    MapNavigation.openTencentMap(MapActivity.this, 0.0d, 0.0d, MapActivity.this.venue.getName(), Double.parseDouble(MapActivity.this.venue.getLat()), Double.parseDouble(MapActivity.this.venue.getLng()), MapActivity.this.venue.getAddress());
                } else {
                    ToastUtils.show(MapActivity.this, "请安装腾讯地图");
                }
            }
        });
        selectMapDialogFragment.show(getSupportFragmentManager(), "map_dialog_tag");
    }

    public void addVenueMarker() {
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(Double.parseDouble(this.venue.getLat()), Double.parseDouble(this.venue.getLng()))).icon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_local)).draggable(true);
        this.aMap.addMarker(markerOptions).showInfoWindow();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_map;
    }

    @Override
    protected void initView(Bundle bundle) {
        this.toolbar.setVisibility(View.GONE);
        this.viewToolbarDivide.setVisibility(View.GONE);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        this.mapView = findViewById(R.id.map);
        this.backButton = findViewById(R.id.iv_back);
        this.navigateLayout = findViewById(R.id.rl_go_to);
        this.venueNameText = findViewById(R.id.tv_venues_name);
        this.venueAddressText = findViewById(R.id.tv_venues_address);
        // MapView needs the activity's lifecycle calls. onCreate runs before getMap, and pause,
        // resume, destroy and save-state are forwarded below.
        this.mapView.onCreate(bundle);
        // A venue must be stored under VENUES_DATA before this activity starts. Its name, address
        // and coordinates are used directly.
        this.venue = SpHelper.getObject("VENUES_DATA", VenueDetailData.class);
        this.venueNameText.setText(this.venue.getName());
        this.venueAddressText.setText(this.venue.getAddress());
        // aMap starts null, so the camera setup and marker run once per activity instance.
        if (this.aMap == null) {
            this.aMap = this.mapView.getMap();
            // The camera centres on the venue with fixed zoom, tilt and bearing values.
            CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(Double.parseDouble(this.venue.getLat()), Double.parseDouble(this.venue.getLng())), 15.0f, 0.0f, 30.0f));
            this.aMap.moveCamera(cameraUpdate);
            addVenueMarker();
        }
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MapActivity.this.finish();
            }
        });
        this.navigateLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MapActivity.this.showNavigationDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.mapView.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        this.mapView.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        this.mapView.onResume();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle, @NonNull PersistableBundle persistableBundle) {
        // This overload does not forward to the map view.
        super.onSaveInstanceState(bundle, persistableBundle);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // The map state goes into the same bundle that onCreate receives when the activity is
        // recreated.
        this.mapView.onSaveInstanceState(bundle);
    }
}
