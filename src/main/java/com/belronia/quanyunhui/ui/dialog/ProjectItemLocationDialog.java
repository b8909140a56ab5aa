/*
 * Shows a project's plan image at screen width in a dimmed, centered dialog and places a flag
 * marker on it at the project's stored x and y. The caller passes context, image url and project
 * through getIntent before showing the dialog. onCreate restores the url and project from the
 * arguments when the dialog was recreated, and onCreateView inflates the image and flag views.
 * onStart then sizes the window, loads the image with Glide, and waits for a measured image height
 * before placing the flag.
 */
package com.belronia.quanyunhui.ui.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;

import com.cyratro.library.util.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.entity.ProjectData;

public class ProjectItemLocationDialog extends DialogFragment {

    String planUrl;
    Context mContext;
    ImageView ivLocation;
    ImageView ivLocationFlag;
    ProjectData projectData;

    /**
     * Must be called before the dialog is shown, because onStart reads mContext, planUrl and
     * projectData without null checks. The url and project are kept in the arguments too, for the
     * dialog that the system recreates, for example after the device turns.
     */
    public void getIntent(Context context, String url, ProjectData data) {
        mContext = context;
        planUrl = url;
        projectData = data;
        Bundle arguments = new Bundle();
        arguments.putString("url", url);
        arguments.putSerializable("project", data);
        setArguments(arguments);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // projectData is null only when getIntent was not called on this instance, as after
        // recreation; the activity then stands in for the lost context.
        if (projectData == null && arguments != null) {
            mContext = getActivity();
            planUrl = arguments.getString("url");
            projectData = (ProjectData) arguments.getSerializable("project");
        }
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before the content view is added to the dialog.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_item_location, container, false);
        ivLocation = view.findViewById(R.id.iv_location);
        ivLocationFlag = view.findViewById(R.id.iv_location_flag);
        ButterKnife.bind(this, view);


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.5f;
        params.gravity = Gravity.CENTER;

        // The dialog is as wide as the screen, and the flag's horizontal placement below also uses
        // the screen width as its scale.
        params.width = StatusBarUtils.getScreenWidth(mContext);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);

        // onStart runs every time the dialog starts, so the image load and the pre-draw listener
        // are set up again each time.
        Glide.with(mContext).load(planUrl).into(ivLocation);
        ivLocationFlag.setBackgroundResource(R.mipmap.ic_map_local);
        // Runs before each draw until the image has its height, so the flag follows the image once
        // it has loaded; the flag is laid out again only when its place changes.
        ivLocation.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                final int height = ivLocation.getMeasuredHeight();
                final int width = ivLocation.getMeasuredWidth();
                final int xIndex = projectData.getX();
                final int yIndex = projectData.getY();
                RelativeLayout.LayoutParams params= (RelativeLayout.LayoutParams) ivLocationFlag.getLayoutParams();
                // x and y are in ten-thousandths. left = screenWidth*x/10000 minus half the flag
                // width centers the flag on the point, and top = imageHeight*y/10000 minus the
                // flag height puts the flag's bottom on the point. With width 1080, x 5000 and a
                // 40px flag, left is 520; with height 800, y 2500 and a 60px flag, top is 140.
                int left = StatusBarUtils.getScreenWidth(mContext)*xIndex/10000-ivLocationFlag.getWidth()/2, top = height*yIndex/10000-ivLocationFlag.getHeight();
                if (height > 0) ivLocation.getViewTreeObserver().removeOnPreDrawListener(this);
                // Skipping unchanged margins avoids a new layout request on every frame; returning
                // true lets the draw go ahead.
                if (params.leftMargin == left && params.topMargin == top) return true;
                params.setMargins(left,top,0,0);
                ivLocationFlag.setLayoutParams(params);
                return true;
            }
        });
    }
}
