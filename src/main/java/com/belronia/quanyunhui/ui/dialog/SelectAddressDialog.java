/*
 * Shows a bottom-anchored dialog with three chained wheels for a province, a city under it and a
 * district under that city, taken from a region tree passed in the arguments, and reports the
 * three names to a listener on confirm. onCreate reads the tree, onCreateView inflates and binds
 * the views, and onStart fills the wheels and wires their change listeners. The listeners share
 * provinceIndex and cityIndex so a lower wheel can find its list in the tree. Each change of an
 * upper wheel refills the wheels below and resets them to their first item, so confirming only has
 * to read the stored names.
 */
package com.belronia.quanyunhui.ui.dialog;

import android.app.DialogFragment;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyratro.library.widget.wheel.WheelView;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.ui.adapter.CityWheelAdapter;
import com.belronia.quanyunhui.ui.adapter.DistrictWheelAdapter;
import com.belronia.quanyunhui.ui.adapter.StreetWheelAdapter;

import java.util.ArrayList;

public class SelectAddressDialog extends DialogFragment {
    Context context;
    @BindView(R.id.iv_cancel)
    ImageView ivCancel;
    @BindView(R.id.tv_sure)
    TextView tvSure;
    @BindView(R.id.wheel_p)
    WheelView wheel_p;
    @BindView(R.id.wheel_c)
    WheelView wheel_c;
    @BindView(R.id.wheel_d)
    WheelView wheel_d;
    private OnAddressSelectedListener listener;
    /**
     * Root of the region tree: its children are provinces, their children cities, and theirs
     * districts. It is set only from the "regionsDTO" argument in onCreate.
     */
    ClientData.RegionsDTO region;
    /**
     * Positions of the province and city wheels. The city and district listeners read them to walk
     * the tree from the root without asking the upper wheels.
     */
    int provinceIndex = 0;
    int cityIndex = 0;
    int districtIndex = 0;

    /**
     * Names reported on confirm. onStart sets them from the first entries, and each wheel's change
     * listener updates the ones at its level and below.
     */
    String  provinceName;
    String  cityName;
    String  districtName;
    public void setListener(OnAddressSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Cancel only closes the dialog. Confirm closes it and then passes the three stored names to
     * the listener, which must be set before the user can tap confirm.
     */
    @OnClick({R.id.iv_cancel, R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                dismiss();
                listener.onAddressSelected(provinceName,cityName,districtName);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle bundle = getArguments();
        if(bundle != null) {
            region = (ClientData.RegionsDTO) bundle.getSerializable("regionsDTO");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Android requires the title bar to be dropped before the dialog's content is set, so this
        // is done here rather than in onStart.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.fragment_select_address, container, false);
        // Binds the annotated fields and the click handler to this layout; the wheels stay null
        // until this runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Anchors the dialog to the bottom edge at full width, with a white background and a
        // height set by its content.
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.white)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        wheel_p.setOnWheelScrollListener(new WheelView.OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView view) {
            }

            @Override
            public void onScrollingFinished(WheelView view) {
            }
        });

        wheel_p.setAdapter(new CityWheelAdapter((ArrayList<ClientData.RegionsDTO.ChildrenDTO>) region.getChildren()));
        wheel_p.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Rebuilds both lower wheels for the new province and resets all three names to
                // match. Each province needs at least one city and each city at least one
                // district, or get(0) throws. For example, moving to item 3 lists province 3's
                // cities and selects city 0, then lists city 0's districts and selects district 0.
                provinceIndex = newValue;
                cityIndex = 0; // wheel_c's new adapter starts at 0 without telling its listener

                wheel_c.setAdapter(new DistrictWheelAdapter((ArrayList<ClientData.RegionsDTO.ChildrenDTO.ChildrenDTO1>) region.getChildren().get(newValue).getChildren()));
                wheel_c.setCurrentItem(0);
                wheel_d.setAdapter(new StreetWheelAdapter((ArrayList<ClientData.RegionsDTO.ChildrenDTO.ChildrenDTO1.ChildrenDTO2>) region.getChildren().get(newValue).getChildren().get(0).getChildren()));
                wheel_d.setCurrentItem(0);
                provinceName = region.getChildren().get(newValue).getName();
                cityName = region.getChildren().get(newValue).getChildren().get(0).getName();
                districtName = region.getChildren().get(newValue).getChildren().get(0).getChildren().get(0).getName();
            }
        });

        // The initial city and district lists come from the first province and its first city,
        // matching the names set at the end of onStart.
        wheel_c.setAdapter(new DistrictWheelAdapter((ArrayList<ClientData.RegionsDTO.ChildrenDTO.ChildrenDTO1>) region.getChildren().get(0).getChildren()));
        wheel_c.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Finds the city's districts through the stored provinceIndex, not the province
                // wheel. The district wheel is then refilled and sent back to its first item.
                cityIndex = newValue;
                wheel_d.setAdapter(new StreetWheelAdapter((ArrayList<ClientData.RegionsDTO.ChildrenDTO.ChildrenDTO1.ChildrenDTO2>) region.getChildren().get(provinceIndex).getChildren().get(newValue).getChildren()));
                wheel_d.setCurrentItem(0);
                cityName = region.getChildren().get(provinceIndex).getChildren().get(newValue).getName();
                districtName = region.getChildren().get(provinceIndex).getChildren().get(newValue).getChildren().get(0).getName();
            }
        });

        wheel_d.setAdapter(new StreetWheelAdapter((ArrayList<ClientData.RegionsDTO.ChildrenDTO.ChildrenDTO1.ChildrenDTO2>) region.getChildren().get(0).getChildren().get(0).getChildren()));
        wheel_d.setOnWheelChangedListener(new WheelView.OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Looks the district up under the stored province and city positions, so the name
                // is right only while those match the wheels above.
                districtName = region.getChildren().get(provinceIndex).getChildren().get(cityIndex).getChildren().get(newValue).getName();
            }
        });

        // Names for the initial state, in which every index is 0. Confirming without scrolling
        // reports the first province, its first city and that city's first district.
        provinceName = region.getChildren().get(provinceIndex).getName();
         cityName = region.getChildren().get(provinceIndex).getChildren().get(cityIndex).getName();
         districtName = region.getChildren().get(provinceIndex).getChildren().get(cityIndex).getChildren().get(districtIndex).getName();

    }
    /**
     * Receives the three selected names when the user confirms.
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(String province, String city, String district);
    }
}
