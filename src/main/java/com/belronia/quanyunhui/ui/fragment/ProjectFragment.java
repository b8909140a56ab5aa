/*
 * Shows a filterable list of projects. The floor popup, the type popup and the search box each
 * build a new PostAllVenuesData from the current keyword, the floor index checkedPos and the type
 * index checkedPos1. Each then asks the presenter for projects in the fixed order held in
 * mVenuesOrder and mVenuesProp. The presenter answers through the HomeContract.View callbacks:
 * onAllProjectsSuccess fills the adapter or shows the empty view, and onResponseError handles
 * failures. Floors are fetched on the first floor tap, while type options are built in initData
 * from the stored client_data. A row's location button saves the row, requests its floor, and
 * onFloorDetailSuccess opens a dialog with the floor plan URL.
 */
package com.belronia.quanyunhui.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.RefreshListenerAdapter;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpFragment;
import com.belronia.quanyunhui.entity.ActivityListRes;
import com.belronia.quanyunhui.entity.BannerData;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.FloorsData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.NoticeData;
import com.belronia.quanyunhui.entity.NotificationDetailsData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.ProjectData;
import com.belronia.quanyunhui.entity.VenueDetailData;
import com.belronia.quanyunhui.entity.VenuesData;
import com.belronia.quanyunhui.entity.VipFCData;
import com.belronia.quanyunhui.frame.contract.HomeContract;
import com.belronia.quanyunhui.frame.model.HomeModel;
import com.belronia.quanyunhui.frame.presenter.HomePresenter;
import com.belronia.quanyunhui.ui.activity.LoginActivity;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.ProjectDetailActivity;
import com.belronia.quanyunhui.ui.activity.ProjectMapListActivity;
import com.belronia.quanyunhui.ui.activity.SplashActivity;
import com.belronia.quanyunhui.ui.adapter.ProjectListAdapter;
import com.belronia.quanyunhui.ui.dialog.FloorFilterPopupWindow;
import com.belronia.quanyunhui.ui.dialog.FloorPopupWindow;
import com.belronia.quanyunhui.ui.dialog.ProjectItemLocationDialog;
import com.belronia.quanyunhui.util.LogUtils;
import com.belronia.quanyunhui.util.SpHelper;

import java.util.ArrayList;
import java.util.List;

public class ProjectFragment extends BaseMvpFragment<HomePresenter, HomeModel> implements HomeContract.View {
    @BindView(R.id.lv_project)
    ListView lvProject;
    @BindView(R.id.ll_no_pdata)
    LinearLayout ll_no_data;
    @BindView(R.id.rl_toolbar)
    RelativeLayout rlToolbar;
    @BindView(R.id.ll_floor)
    LinearLayout ll_floor;
    @BindView(R.id.ll_type)
    LinearLayout ll_type;
    @BindView(R.id.iv_floor_left)
    ImageView iv_floor_left;
    @BindView(R.id.tv_floor)
    TextView tv_floor;
    @BindView(R.id.iv_floor_right)
    ImageView iv_floor_right;
    @BindView(R.id.iv_type_left)
    ImageView iv_type_left;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.iv_type_right)
    ImageView iv_type_right;
    @BindView(R.id.header_sx)
    LinearLayout header_sx;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.refresh_project)
    RefreshLayout refresh_project;
    /**
     * Floor popup; a pick comes back through onItemClickListener, and dismissing it resets the
     * floor arrow icon.
     */
    FloorPopupWindow sxPopup;
    FloorFilterPopupWindow sxPopup1;
    /**
     * checkedPos indexes floorList and checkedPos1 indexes sxtLit. Index 0 in both lists is the
     * added entry with an empty id, so 0 means no filter.
     */
    int checkedPos = 0;
    int checkedPos1 = 0;
    /**
     * Stays empty until onAllFloorSuccess fills it with a leading empty-id entry plus the server
     * floors. onClick checks whether it is empty to choose between opening the popup and
     * requesting floors.
     */
    List<FloorsData> floorList = new ArrayList<>();
    /**
     * The sort direction and sort field sent with every requestProjects call; nothing in this
     * class changes them.
     */
    private String mVenuesOrder = "descending";
    private String mVenuesProp = "create_time";
    /**
     * Reread from edt_search just before each request, so typed text that was never submitted
     * still applies when a popup item is picked.
     */
    private String mSearchKeyword = "";

    ProjectListAdapter projectListAdapter;
    /**
     * The most recently built request. Each filter change replaces it rather than editing it, and
     * onRefresh resends it.
     */
    PostAllVenuesData postAllVenuesData;
    /**
     * Set to 0 after a floor-tab tap and to 1 after a type-tab tap.
     */
    int checkType = 0;
    /**
     * Type options built once in initData: index 0 is an entry with an empty id, followed by each
     * subject type from client_data, using its key as the id.
     */
    List<FloorsData> sxtLit = new ArrayList<>();
    /**
     * The row whose location button was tapped; onFloorDetailSuccess passes it to the dialog.
     */
    ProjectData projectData;

    @Override
    protected int initToolbar() {
        return R.layout.layout_project_toolbar;
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_project;
    }

    /**
     * Handles a floor pick. Position indexes floorList, so position 0 sends an empty floor_id, and
     * the type comes from sxtLit at checkedPos1 unless that index is 0. Example: picking position
     * 2 while type index 3 is active sends floorList[2]'s id with sxtLit[3]'s id and the current
     * search text.
     */
    private FloorPopupWindow.ItemSelectListener onItemClickListener = ((parent, view, position) -> {
        mSearchKeyword = edt_search.getText().toString();
        checkedPos = position;
        FloorsData floorsData = floorList.get(position);
        tv_floor.setText(floorsData.getName());
        postAllVenuesData = new PostAllVenuesData();
        if (position == 0) {
            postAllVenuesData.setFloor_id("");
        } else {
            postAllVenuesData.setFloor_id(floorsData.getId());
        }
        postAllVenuesData.setName(mSearchKeyword);

        if (checkedPos1 == 0) {
            postAllVenuesData.setType("");
        } else {
            postAllVenuesData.setType(sxtLit.get(checkedPos1).getId());
        }


        showDialogLoading(R.string.loading);
        mPresenter.requestProjects(postAllVenuesData, mVenuesOrder, mVenuesProp);
    });

    /**
     * Handles a type pick. Unlike the floor listener, it sends the picked item's id even at
     * position 0, which is the empty id anyway. floor_id stays empty when checkedPos is 0 or when
     * no floors have been loaded yet.
     */
    private FloorFilterPopupWindow.ItemSelectListener onItemClickListener1 = ((parent, view, position) -> {
        mSearchKeyword = edt_search.getText().toString();
        checkedPos1 = position;
        FloorsData floorsData = sxtLit.get(position);
        tv_type.setText(floorsData.getName());
        postAllVenuesData = new PostAllVenuesData();
        if (checkedPos == 0 || floorList.size() == 0) {
            postAllVenuesData.setFloor_id("");
        } else {
            postAllVenuesData.setFloor_id(floorList.get(checkedPos).getId());
        }
        postAllVenuesData.setName(mSearchKeyword);
        postAllVenuesData.setType(floorsData.getId());
        showDialogLoading(R.string.loading);
        mPresenter.requestProjects(postAllVenuesData, mVenuesOrder, mVenuesProp);
    });

    private void setEditSearch() {
        setEditTextInhibitInputSpace(edt_search);
        // Only the IME search action starts a request and returns true. Returning false for other
        // actions leaves them to the default editor handling.
        edt_search.setOnEditorActionListener((v, actionId, event) -> {
            boolean isSearch = false;

            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                mSearchKeyword = edt_search.getText().toString();
                postAllVenuesData = new PostAllVenuesData();
                // Combines the typed keyword with the current floor and type picks, using the same
                // rule as the popup listeners: index 0 means no filter.
                if (checkedPos == 0) {
                    postAllVenuesData.setFloor_id("");
                } else {
                    postAllVenuesData.setFloor_id(floorList.get(checkedPos).getId());
                }
                postAllVenuesData.setName(mSearchKeyword);

                if (checkedPos1 == 0) {
                    postAllVenuesData.setType("");
                } else {
                    postAllVenuesData.setType(sxtLit.get(checkedPos1).getId());
                }

                showDialogLoading(R.string.loading);
                mPresenter.requestProjects(postAllVenuesData, mVenuesOrder, mVenuesProp);
                isSearch = true;
            }

            return isSearch;
        });
    }

    /**
     * Blocks typing a lone space. The filter returns an empty replacement when the inserted text
     * is exactly " ", and null (keep the input) otherwise. Inserted text that holds spaces among
     * other characters, such as a paste, is still accepted.
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {

        InputFilter filter = new InputFilter() {

            @Override

            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                if (source.equals(" "))
                    return "";

                return null;

            }

        };

        // setFilters replaces the view's whole filter array with this one filter.
        editText.setFilters(new InputFilter[]{filter});

    }

    @Override
    protected void initData() {
        super.initData();
        // The adapter must be attached before the first requestProjects result arrives, because
        // onAllProjectsSuccess writes into it.
        projectListAdapter = new ProjectListAdapter(getActivity());
        lvProject.setAdapter(projectListAdapter);
        // The adapter reports taps by position, and both callbacks read the row from the adapter's
        // current data.
        projectListAdapter.setListener(new ProjectListAdapter.ProjectActionListener() {
            @Override
            public void onItemClick(int position) {
                //项目详情
                Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                // The project id reaches the detail screen under the subject_id extra.
                intent.putExtra("subject_id", projectListAdapter.getData().get(position).getId());
                startActivity(intent);
            }

            @Override
            public void onLocationClick(int position) {
                //场馆位置
                projectData = projectListAdapter.getItem(position);
                showDialogLoading(R.string.loading);
                // The result arrives in onFloorDetailSuccess, which also uses the projectData
                // saved just above.
                mPresenter.requestFloorDetail(projectListAdapter.getData().get(position).getFloor_id());
            }
        });
        refresh_project.setOnRefreshListener(refreshListener);
        refresh_project.setEnableRefresh(true);
        // Only pull-to-refresh is active, so nothing here pages the list.
        refresh_project.setEnableLoadMore(false);
        // The first request carries no floor or type filter and no name.
        postAllVenuesData = new PostAllVenuesData();
        postAllVenuesData.setFloor_id("");
        postAllVenuesData.setType("");
        mPresenter.requestProjects(postAllVenuesData, mVenuesOrder, mVenuesProp);

        sxPopup = new FloorPopupWindow(getActivity());
        sxPopup.setItemSelectListener(onItemClickListener);
        sxPopup.setDismissOnFillClick(true);
        // Puts the arrow back in the down state when the popup closes, undoing the up arrow that
        // onClick set.
        sxPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_floor_right.setBackgroundResource(R.mipmap.ic_down_w);
            }
        });

        //类型popup
        sxPopup1 = new FloorFilterPopupWindow(getActivity());
        sxPopup1.setItemSelectListener(onItemClickListener1);
        sxPopup1.setDismissOnFillClick(true);
        // Type options come from the client_data object kept in SpHelper. This step needs that
        // object and its dict to be present.
        ClientData clientData = SpHelper.getObject("client_data", ClientData.class);
        List<ClientData.DictDTO.SubjectTypeDTO> subjectTypes = clientData.getDict().getSubject_type();

        // This leading empty-id entry is what position 0 stands for in the type listener and in
        // the search handler.
        FloorsData floorsData = new FloorsData();
        floorsData.setId("");
        floorsData.setName("全部");
        sxtLit.add(floorsData);
        for (ClientData.DictDTO.SubjectTypeDTO venueStatusDTO : subjectTypes) {
            FloorsData typeItem = new FloorsData();
            typeItem.setId(venueStatusDTO.getKey());
            typeItem.setName(venueStatusDTO.getValue());
            sxtLit.add(typeItem);
        }
        sxPopup1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                iv_type_right.setBackgroundResource(R.mipmap.ic_down_w);
            }
        });

        setEditSearch();
    }

    @Override
    protected void initView(@Nullable Bundle savedInstanceState, @Nullable View view) {
        // Only sets the status bar mode, with the flag true; everything else is set up in
        // initData.
        StatusBarUtils.setStatusBarMode(getActivity(), true);

    }

    /**
     * onLoadMore only calls super and issues no request. onRefresh resends whatever
     * postAllVenuesData was built last.
     */
    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            // Resends the last request with the same order and field. finishRefresh in the success
            // or error callback then stops the spinner.
            mPresenter.requestProjects(postAllVenuesData, mVenuesOrder, mVenuesProp);
        }
    };


    /**
     * A floor or type tap moves the green highlight and white text to that header button, greys
     * the other one, and then opens a popup. The map icon opens the map list screen.
     */
    @OnClick({R.id.ll_floor, R.id.ll_type, R.id.iv_map})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_map:
                startActivity(new Intent(getActivity(), ProjectMapListActivity.class));
                break;
            case R.id.ll_floor:
                checkType = 0;
                ll_floor.setBackgroundResource(R.drawable.bg_button_solid_radius_green);
                iv_floor_left.setBackgroundResource(R.mipmap.project_search_level_check);
                tv_floor.setTextColor(Color.parseColor("#ffffff"));
                iv_floor_right.setBackgroundResource(R.mipmap.ic_up_white);

                ll_type.setBackgroundResource(0);
                iv_type_left.setBackgroundResource(R.mipmap.project_search_fenlei_uncheck);
                tv_type.setTextColor(Color.parseColor("#979797"));
                iv_type_right.setBackgroundResource(R.mipmap.ic_down_g);
                // If floorList is already filled, the popup opens at once at checkedPos. Otherwise
                // floors are requested and onAllFloorSuccess opens the popup when they arrive.
                if (floorList != null && floorList.size() > 0) {
                    sxPopup.setSelectedPosition(checkedPos);
                    sxPopup.showAsDropDown(header_sx);
                } else {
                    showDialogLoading(R.string.loading);
                    // This replaces the request that onRefresh would resend with an empty one.
                    postAllVenuesData = new PostAllVenuesData();
                    mPresenter.requestAllFloors(postAllVenuesData, mVenuesOrder, mVenuesProp);
                }
                break;
            case R.id.ll_type:
                checkType = 1;
                ll_floor.setBackgroundResource(0);
                iv_floor_left.setBackgroundResource(R.mipmap.project_search_level_uncheck);
                tv_floor.setTextColor(Color.parseColor("#979797"));
                iv_floor_right.setBackgroundResource(R.mipmap.ic_down_g);

                ll_type.setBackgroundResource(R.drawable.bg_button_solid_radius_green);
                iv_type_left.setBackgroundResource(R.mipmap.project_search_fenlei_check);
                tv_type.setTextColor(Color.parseColor("#ffffff"));
                iv_type_right.setBackgroundResource(R.mipmap.ic_up_white);
                //类型筛选
                sxPopup1.setFloors(sxtLit);
                sxPopup1.setSelectedPosition(checkedPos1);
                sxPopup1.showAsDropDown(header_sx);


                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 114 is handled. It reloads user_data and shows or hides the layout
        // through MainActivity.updateVipLayoutVisibility, depending on whether getActive_member()
        // is non-null.
        if (resultCode == 114) {
            // Guards the MainActivity cast below against a fragment that is no longer attached.
            if (getActivity() == null) return;
            LogUtils.log("激活会员，刷新我的页面");
            NewUserData userData = SpHelper.getObject("user_data", NewUserData.class);
            ((MainActivity) getActivity()).updateVipLayoutVisibility(userData.getActive_member() != null);
        }
    }


    @Override
    public void onAllProjectsSuccess(List<ProjectData> data) {
        // Ends both the loading dialog and the refresh spinner, since a request can start from
        // either path.
        hideDialogLoading();
        refresh_project.finishRefresh();

        // A null or empty result hides the refresh container and shows ll_no_data. The adapter
        // keeps its previous rows while they are hidden.
        if (data != null && data.size() > 0) {
            ll_no_data.setVisibility(View.GONE);
            refresh_project.setVisibility(View.VISIBLE);
            projectListAdapter.setData(data);
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
            refresh_project.setVisibility(View.GONE);
        }
    }

    /**
     * This and the later empty callbacks exist only to satisfy HomeContract.View; the screen shows
     * nothing for those results.
     */
    @Override
    public void onProjectsDetailSuccess(ProjectData data) {

    }

    /**
     * Rebuilds floorList from scratch with the added first entry. If the server returns no floors,
     * the list stays empty, no popup opens, and the next floor tap requests floors again.
     */
    @Override
    public void onAllFloorSuccess(List<FloorsData> data) {
        hideDialogLoading();
        floorList.clear();
        if (data != null && data.size() > 0) {
            FloorsData floorsData = new FloorsData();
            floorsData.setId("");
            floorsData.setName("全部");
            floorList.add(floorsData);
            floorList.addAll(data);

            sxPopup.setFloors(floorList);
            sxPopup.setSelectedPosition(checkedPos);
            sxPopup.showAsDropDown(header_sx);
        }
    }

    @Override
    public void onFloorDetailSuccess(FloorsData data) {
        hideDialogLoading();
        if (data != null) {
            ProjectItemLocationDialog projectItemLocationDialog = new ProjectItemLocationDialog();
            // Passes the floor plan URL together with the row saved in onLocationClick. If two
            // location taps overlap, the dialog shows whichever row was saved last.
            projectItemLocationDialog.getIntent(mContext, data.getPlan().getUrl(), projectData);
            projectItemLocationDialog.show(getChildFragmentManager(), "dialog_fragment_tag");
        }
    }

    @Override
    public void onAllVenuesSuccess(List<VenuesData> data) {

    }

    @Override
    public void onNearVenuesSuccess(VenueDetailData data) {

    }

    @Override
    public void onCurVenuesDetailSuccess(VenueDetailData data) {

    }

    @Override
    public void onBannerSuccess(List<BannerData> data) {

    }

    @Override
    public void onNoticeSuccess(List<NoticeData> data) {

    }

    @Override
    public void onNoticeDetailsSuccess(NotificationDetailsData data) {

    }

    @Override
    public void onDeviceIdSuccess(String deviceId) {

    }

    @Override
    public void onUserInfoSuccess(NewUserData data) {

    }

    @Override
    public void onActivityListSuccess(ActivityListRes data) {

    }

    @Override
    public void onVipFCSuccess(VipFCData data) {

    }

    /**
     * Sends an unfiltered request. checkedPos, checkedPos1 and the header labels keep their
     * earlier values.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        postAllVenuesData = new PostAllVenuesData();
        postAllVenuesData.setFloor_id("");
        postAllVenuesData.setType("");
        mPresenter.requestProjects(postAllVenuesData, mVenuesOrder, mVenuesProp);
    }

    @Override
    public void onResponseError(int code, String error) {
        // Hides the loading dialog first; the rest needs an attached activity for the toasts and
        // the MainActivity cast.
        hideDialogLoading();
        if (getActivity() == null) return;
        refresh_project.finishRefresh();
        // Code 401 opens LoginActivity and 402 opens SplashActivity, each followed by
        // MainActivity.exitApp(). Any other code only shows the error text in a toast.
        if (code == 401) {
            ToastUtils.showToast(getActivity(), "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
            ((MainActivity) getActivity()).exitApp();
        } else if (code == 402) {
            ToastUtils.showToast(getActivity(), "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(getActivity(), SplashActivity.class);
            startActivity(intent);
            ((MainActivity) getActivity()).exitApp();
        } else {
            ToastUtils.showToast(getActivity(), error);
        }
    }
}
