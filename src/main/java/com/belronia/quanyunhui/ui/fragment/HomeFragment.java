/*
 * Runs the home tab as the view side of a presenter: requests go out through mPresenter, and
 * results come back through the contract callbacks, with failures going to onResponseError. The
 * current venue is the state everything else hangs on. It is kept both in venuesData and in the
 * VENUES_DATA cache, and it can come from a cached value, the venue nearest a location fix, the
 * first of all venues, or a switch in the venue list. Location arrives later on the EventBus tag
 * location rather than as a return value. Each home callback fills only its own header block, so
 * those requests may finish in any order.
 */
package com.belronia.quanyunhui.ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.RefreshListenerAdapter;
import com.bumptech.glide.Glide;
import com.joker.pager.BannerConfig;
import com.joker.pager.BannerPager;
import com.joker.pager.holder.BannerItemHolder;
import com.joker.pager.holder.HolderCreator;
import com.belronia.quanyunhui.AppContext;
import com.belronia.quanyunhui.Constants;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpFragment;
import com.belronia.quanyunhui.location.LocationInfo;
import com.belronia.quanyunhui.util.LogUtils;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.entity.ActivityListRes;
import com.belronia.quanyunhui.entity.BannerData;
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
import com.belronia.quanyunhui.ui.activity.ActivityDetailsActivity;
import com.belronia.quanyunhui.ui.activity.LoginActivity;
import com.belronia.quanyunhui.ui.activity.MainActivity;
import com.belronia.quanyunhui.ui.activity.MapActivity;
import com.belronia.quanyunhui.ui.activity.NotificationDetailsActivity;
import com.belronia.quanyunhui.ui.activity.SplashActivity;
import com.belronia.quanyunhui.ui.activity.VenuesListActivity;
import com.belronia.quanyunhui.ui.activity.VipFCDetailsActivity;
import com.belronia.quanyunhui.ui.adapter.HomeListAdapter;
import com.belronia.quanyunhui.ui.adapter.ProjectListAdapter2;
import com.belronia.quanyunhui.ui.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Home screen fragment. Startup runs in two lines: user info (which decides the bottom bar) and a
 * location permission request that leads to a current venue. Once a venue is known, refreshHome()
 * loads the projects, banners, notices, activities and VIP list for it.
 */
public class HomeFragment extends BaseMvpFragment<HomePresenter, HomeModel> implements HomeContract.View {
    /**
     * Hosts the inflated header as its first row; its own rows come from homeListAdapter, filled
     * with VIP entries in onVipFCSuccess.
     */
    @BindView(R.id.rv_home_container)
    ListView rvHomeContainer;

    /**
     * Empty-state layout; the venue callbacks show it and hide refreshHome together when no venue
     * could be resolved, and reverse both on success.
     */
    @BindView(R.id.ll_no_datas)
    LinearLayout ll_no_data;

    /**
     * A pull calls refreshHome(). finishRefresh() is called only from onAllProjectsSuccess and
     * onResponseError, so the spinner stops when projects arrive or when any request fails.
     */
    @BindView(R.id.refresh_home)
    RefreshLayout refreshHome;

    /**
     * Horizontal project strip inside the header, looked up in initView because it sits in the
     * separately inflated header, not the bound fragment layout.
     */
    RecyclerView recyclerView;
    private ProjectListAdapter2 projectListAdapter;

    /**
     * 默认排序
     */
    String mVenuesOrder = "descending";
    /**
     * Sort settings shared by every project, banner, notice and all-venues request made here.
     */
    String mVenuesProp = "create_time";

    /**
     * Header venue name and address, set by each venue callback; the address also opens the map.
     */
    TextView tv_cg_name;
    TextView tv_location_address;

    TextView tv_cur_venue_phone;
    ConstraintLayout ll_more_venues;
    TextView marqueeView;

    /**
     * Auto-scrolling banner built from bannerList in initBanner; turning is stopped in onPause.
     */
    BannerPager<BannerData> bannerView;

    HomeListAdapter homeListAdapter;

    /**
     * Last valid fix, set only in onHomeLocation and passed to the venue list; it is null until a
     * fix arrives.
     */
    private LocationInfo mLocation;

    LinearLayout ll_new_active;
    RelativeLayout rl_new_active_top;
    RelativeLayout rl_vipfc_top;

    LinearLayout bannerLayout;

    TextView tv_active_more;

    TextView tv_vip_more;

    ImageView iv_active_image_1;
    TextView tv_active_1;
    TextView tv_active_bm_1;

    ImageView iv_active_image_2;
    TextView tv_active_2;
    TextView tv_active_bm_2;

    RelativeLayout rl_active_1;
    RelativeLayout rl_active_2;

    /**
     * In-memory copy of the current venue, written together with the VENUES_DATA cache; dialing
     * reads its tel, so nothing happens until a venue is set.
     */
    private VenueDetailData venuesData;

    /**
     * Latest activity list; the two activity tile click handlers read rows 0 and 1 from it.
     */
    ActivityListRes activityList;

    /**
     * Rebuilds the pager from bannerList each time banners arrive. Turning starts at a 2000
     * interval only with more than one page, so a single real or placeholder banner stays still.
     */
    private void initBanner() {
        BannerConfig config = new BannerConfig.BannerConfigBuilder(getActivity())
                .setInterval(2000)
                .setIndicatorColors(Color.GRAY, Color.WHITE)
                .setIndicatorMarginBottom(16)
                .setIndicatorMargin(13)
                .setIndicatorSpacing(16)
                .build();

        bannerView.setConfig(config).setPages(bannerList, new HolderCreator<BannerViewHolder>() {
            @Override
            public BannerViewHolder createHolder() {
                return new BannerViewHolder(View.inflate(getActivity(), R.layout.item_image_banner, null));
            }
        });

        if (bannerList.size() > 1) {
            bannerView.startTurning();
        }
    }

    /**
     * Each page loads its cover into the round image, using an empty URL when there is no cover. A
     * tap opens the VIP article detail only when the banner has a non-empty member article id.
     */
    private class BannerViewHolder extends BannerItemHolder<BannerData> {
        private RoundImageView bannerImage;

        private BannerViewHolder(View itemView) {
            super(itemView);
            bannerImage = itemView.findViewById(R.id.item_banner_image);
        }

        @Override
        public void bind(View itemView, BannerData bannerData, int position) {
            Glide.with(bannerImage.getContext()).load(bannerData.getCover() != null ? bannerData.getCover().getUrl() : "").into(bannerImage);

            bannerImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (!TextUtils.isEmpty(bannerData.getMember_article_id())) {
                        startActivity(new Intent(getActivity(), VipFCDetailsActivity.class).putExtra("fcId", bannerData.getMember_article_id()));
                    }
                }
            });

        }
    }

    /**
     * 打开拨打电话界面
     *
     * @param phone
     */
    private void callPhone(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_home;
    }

    /**
     * Banner pages; onBannerSuccess refills it, and onResume checks its size to decide whether to
     * restart turning.
     */
    List<BannerData> bannerList = new ArrayList<>();

    /**
     * Wires the header and both lists, then starts the two startup lines: permission request 101
     * for location, and nowRefresh for user info.
     */
    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        // Inflated without a parent and added to the ListView afterwards, so each header widget
        // must be found through headView.
        View headView = View.inflate(getContext(), R.layout.layout_home_top, null);
        tv_cg_name = headView.findViewById(R.id.tv_cg_name);
        tv_location_address = headView.findViewById(R.id.tv_location_address);
        recyclerView = headView.findViewById(R.id.home_project_rv);
        tv_cur_venue_phone = headView.findViewById(R.id.tv_cur_venue_phone);
        ll_more_venues = headView.findViewById(R.id.ll_more_venues);
        bannerView = headView.findViewById(R.id.banner_view);
        bannerLayout = headView.findViewById(R.id.ll_banner_view);
        marqueeView = headView.findViewById(R.id.notice_content);
        tv_active_more = headView.findViewById(R.id.tv_active_more);
        tv_vip_more = headView.findViewById(R.id.tv_vip_more);

        iv_active_image_1 = headView.findViewById(R.id.iv_active_image_1);
        tv_active_1 = headView.findViewById(R.id.tv_active_1);
        tv_active_bm_1 = headView.findViewById(R.id.tv_active_bm_1);

        iv_active_image_2 = headView.findViewById(R.id.iv_active_image_2);
        tv_active_2 = headView.findViewById(R.id.tv_active_2);
        tv_active_bm_2 = headView.findViewById(R.id.tv_active_bm_2);


        rl_vipfc_top = headView.findViewById(R.id.rl_vipfc_top);
        rl_new_active_top = headView.findViewById(R.id.rl_new_active_top);
        ll_new_active = headView.findViewById(R.id.ll_new_active);
        rl_active_1 = headView.findViewById(R.id.rl_active_1);
        rl_active_2 = headView.findViewById(R.id.rl_active_2);
        // Tile 1 maps to row 0 and tile 2 to row 1. Each click checks that its row exists, because
        // the list may be missing or shorter when tapped.
        rl_active_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityList != null && activityList.getRows() != null && activityList.getRows().size() > 0) {
                    startActivity(new Intent(getContext(), ActivityDetailsActivity.class).putExtra("activityId", activityList.getRows().get(0).getId()));
                }
            }
        });

        rl_active_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (activityList != null && activityList.getRows() != null && activityList.getRows().size() > 1) {
                    startActivity(new Intent(getContext(), ActivityDetailsActivity.class).putExtra("activityId", activityList.getRows().get(1).getId()));
                }
            }
        });


        // The notice text and its detail icon do the same thing: open the notice whose id
        // onNoticeSuccess stored as the text's tag. An empty tag, meaning there is no notice,
        // makes taps do nothing.
        headView.findViewById(R.id.notice_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String notice_id = (String) marqueeView.getTag();

                if (!TextUtils.isEmpty(notice_id)) {
                    startActivity(new Intent(getContext(), NotificationDetailsActivity.class).putExtra("id", notice_id));
                }
            }
        });

        headView.findViewById(R.id.notice_content_details_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String notice_id = (String) marqueeView.getTag();

                if (!TextUtils.isEmpty(notice_id)) {
                    startActivity(new Intent(getContext(), NotificationDetailsActivity.class).putExtra("id", notice_id));
                }
            }
        });

        // The header takes position 0, shifting adapter rows by one, which the item click handler
        // below compensates for.
        rvHomeContainer.addHeaderView(headView);

        refreshHome.setOnRefreshListener(refreshListener);
        // Only pull-down refresh is used; with load more off, onLoadMore just defers to the base
        // class.
        refreshHome.setEnableLoadMore(false);

        ll_more_venues.setOnClickListener(clickListener);
        tv_cur_venue_phone.setOnClickListener(clickListener);

        tv_location_address.setOnClickListener(clickListener);

        tv_active_more.setOnClickListener(clickListener);
        tv_vip_more.setOnClickListener(clickListener);


        homeListAdapter = new HomeListAdapter(getActivity());
        rvHomeContainer.setAdapter(homeListAdapter);
        rvHomeContainer.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // 位置 0 为头部视图
                if (position < 1) {
                    return;
                }
                // Example: tapping the first VIP row gives position 1, which reads adapter item 0.
                String fcId = homeListAdapter.getData().get(position - 1).getId();
                startActivity(new Intent(getContext(), VipFCDetailsActivity.class).putExtra("fcId", fcId));
            }
        });

        projectListAdapter = new ProjectListAdapter2(getContext());
        recyclerView.setAdapter(projectListAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false));

        // Device id registration runs only when a token is stored under push_token; its success
        // callback only logs.
        String pushToken = SpHelper.getString("push_token", "");
        if (!TextUtils.isEmpty(pushToken)) {
            mPresenter.requestDeviceId(pushToken);
        }
        // The grant or refusal comes back in onHasPermissions or onRefusePermissions with code
        // 101, and that is where a venue starts being resolved.
        requestPermission(101, Constants.PERMISSIONS_LOCATION);

        nowRefresh();
    }


    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {


        @Override
        public void onLoadMore(RefreshLayout refreshLayout) {
            super.onLoadMore(refreshLayout);
        }

        @Override
        public void onRefresh(RefreshLayout refreshLayout) {
            super.onRefresh(refreshLayout);
            refreshHome();
        }
    };

    /**
     * Sends five independent requests; none waits on another, and each callback fills its own
     * block. Project, banner and notice requests get a fresh empty PostAllVenuesData plus the
     * shared sort settings, while activity and VIP requests take no arguments. The venue callbacks
     * and onHomeLocation call this after setting a venue, but a pull calls it at any time.
     */
    private void refreshHome() {
        mPresenter.requestProjects(new PostAllVenuesData(), mVenuesOrder, mVenuesProp);
        mPresenter.requestBanners(new PostAllVenuesData(), mVenuesOrder, mVenuesProp);
        mPresenter.requestNotices(new PostAllVenuesData(), mVenuesOrder, mVenuesProp);


        mPresenter.requestActivityListHome();
        mPresenter.requestVipFCHome();

    }

    NewUserData userInfo;

    @Override
    public void onUserInfoSuccess(NewUserData data) {
        hideDialogLoading();
        // If the fragment is detached, this skips both the MainActivity update and the caching
        // below.
        if (getActivity() == null) return;
        // The VIP bar is shown when the user has an active membership or at least one pending
        // activation order; it is hidden only when both are missing or the order list is empty.
        if (data.getActive_member() == null && (data.getPending_active_member_orders() == null || data.getPending_active_member_orders().size() <= 0)) {
            ((MainActivity) getActivity()).updateVipLayoutVisibility(false);
        } else {
            ((MainActivity) getActivity()).updateVipLayoutVisibility(true);
        }
        SpHelper.saveObject("user_data", data);
        userInfo = data;
    }

    /**
     * 显示加载框并请求用户信息
     */
    public void nowRefresh() {
        // The dialog is closed by onUserInfoSuccess or onResponseError. Called at startup, on the
        // refresh_home event and after result code 114.
        showDialogLoading(R.string.loading);

        mPresenter.requestUserInfoHome();


    }

    @Override
    public void onAllVenuesSuccess(List<VenuesData> list) {
        // Fallback path when permission is refused, location is off or the fix fails. Only the
        // first venue is used, and only the fields the header and map need are copied.
        if (list != null && list.size() > 0) {
            VenueDetailData data = new VenueDetailData();
            data.setId(list.get(0).getId());
            data.setName(list.get(0).getName());
            data.setTel(list.get(0).getTel());
            data.setLat(list.get(0).getLat());
            data.setLng(list.get(0).getLng());
            data.setAddress(list.get(0).getAddress());
            // Same key that onHomeLocation reads, so a later fix reuses this venue instead of
            // asking for the nearest one.
            SpHelper.saveObject("VENUES_DATA", data);
            this.venuesData = data;

            tv_cg_name.setText(list.get(0).getName());
            tv_location_address.setText(list.get(0).getAddress());
            tv_cur_venue_phone.setText(list.get(0).getTel());

            refreshHome();
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
            refreshHome.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNearVenuesSuccess(VenueDetailData venueDetailData) {
        // Nearest venue to the fix; null means none was found, and the empty state is shown.
        if (venueDetailData != null) {
            ll_no_data.setVisibility(View.GONE);
            refreshHome.setVisibility(View.VISIBLE);
            SpHelper.saveObject("VENUES_DATA", venueDetailData);
            this.venuesData = venueDetailData;

            tv_cg_name.setText(venueDetailData.getName());
            tv_location_address.setText(venueDetailData.getAddress());
            tv_cur_venue_phone.setText(venueDetailData.getTel());

            refreshHome();
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
            refreshHome.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDeviceIdSuccess(String deviceId) {
        LogUtils.log("quanyunhui");
    }

    @Override
    public void onAllFloorSuccess(List<FloorsData> list) {

    }

    @Override
    public void onFloorDetailSuccess(FloorsData floorsData) {

    }

    @Override
    public void onProjectsDetailSuccess(ProjectData projectData) {

    }

    /**
     * Shared by the venue switch, phone, address and both more links, branching on the clicked
     * view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.ll_more_venues://切换场馆
                    Intent intent = new Intent(getActivity(), VenuesListActivity.class);

                    // mLocation may still be null here if no fix has arrived. The picker is
                    // started for request code 111.
                    intent.putExtra("loactionData", mLocation);
                    startActivityForResult(intent, 111);
                    break;

                case R.id.tv_active_more:
                    // Posts the tab key on tab_main_change, then the section name on the vipFc
                    // tag. The two more links differ only in that section name: active here, vipFc
                    // below.
                    EventBus.getDefault().post(new String[]{"tab_shequ"}, "tab_main_change");
                    EventBus.getDefault().post("active", "vipFc");
                    break;
                case R.id.tv_vip_more:
                    EventBus.getDefault().post(new String[]{"tab_shequ"}, "tab_main_change");
                    EventBus.getDefault().post("vipFc", "vipFc");
                    break;
                case R.id.tv_cur_venue_phone://电话场馆
                    // The call itself happens in onHasPermissions under code 201, once the phone
                    // permission is granted.
                    requestPermission(201, Manifest.permission.CALL_PHONE);
                    break;

                case R.id.tv_location_address://地图
                    // Reads the cached venue rather than venuesData. Both coordinates must be
                    // non-empty, or a toast is shown and the map is not opened.
                    VenueDetailData data = SpHelper.getObject("VENUES_DATA", VenueDetailData.class);
                    if (data == null || TextUtils.isEmpty(data.getLng()) || TextUtils.isEmpty(data.getLat())) {
                        ToastUtils.show(getContext(), "数据异常");
                        return;
                    }
                    startActivity(new Intent(getActivity(), MapActivity.class));
                    break;

                default:
                    break;
            }
        }
    };


    @Override
    public void onHasPermissions(int requestCode) {
        super.onHasPermissions(requestCode);
        // 获取定位信息
        if (requestCode == 101) {

            // At API level Q and above, location services must also be on; if they are off, the
            // user is sent to the system settings. If the activity is null, this falls into the
            // else branch and locates directly.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && getActivity() != null) {//API level 大于等于 29(Android 10) 时
                //判断定位服务是否开启
                if (isLocationEnable(getActivity())) {
                    AppContext.getInstance()
                            .locate("location");
                } else {
                    ToastUtils.show(getActivity(), "请开启定位服务！");
                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getActivity().startActivity(intent);
                    // Until location is on, the first of all venues is taken, as without the permission.
                    mPresenter.requestAllVenues(new PostAllVenuesData(), mVenuesOrder, mVenuesProp, 0, 0);
                }
            } else {
                AppContext.getInstance()
                        .locate("location");
            }
        } else if (requestCode == 201) {

            if (venuesData != null) {
                callPhone(venuesData.getTel());
            }
        }
    }

    /**
     * 判断定位是否开启
     *
     * @param context
     * @return true 表示开启
     */
    private boolean isLocationEnable(Activity context) {
        // True when either provider is enabled; for example, network on with GPS off still counts
        // as on.
        LocationManager locationManager
                = (LocationManager) context.getSystemService(context.LOCATION_SERVICE);
        // 获取GPS状态信息
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        // 获取网络状态信息
        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        return gps || network;
    }

    @Override
    public void onRefusePermissions(int requestCode) {
        super.onRefusePermissions(requestCode);
        // Refusing location picks the first of all venues, requested with zero coordinates;
        // refusing the phone permission does nothing.
        if (requestCode == 101) {
            mPresenter.requestAllVenues(new PostAllVenuesData(), mVenuesOrder, mVenuesProp, 0, 0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The cached venue after a switch holds only id and name; the venue detail request then
        // overwrites it with address, phone and coordinates and reloads the home blocks.
        if (resultCode == 111) {//切换场馆后，重新刷新
            String vid = data.getStringExtra("vid");
            String name = data.getStringExtra("name");

            LogUtils.log("vid==" + vid);
            VenueDetailData venue = new VenueDetailData();
            venue.setId(vid);
            venue.setName(name);
            SpHelper.saveObject("VENUES_DATA", venue);
            // The dialog is closed by onCurVenuesDetailSuccess or onResponseError.
            showDialogLoading(R.string.loading);
            // The switched venue is cached before this request, which takes no venue argument.
            mPresenter.requestCurVenuesDetail();
        } else if (resultCode == 114) { //激活会员
            LogUtils.log("激活会员，刷新我的页面");
            // Result code 114 reruns the user info request so the VIP bar reflects the activation.
            nowRefresh();
        }
    }

    /**
     * 拿到定位信息，包括经纬度
     *
     * @param locationInfo
     */
    @Subscriber(tag = "location")
    public void onHomeLocation(LocationInfo locationInfo) {
        if (locationInfo.isValid()) {
            SpHelper.saveObject("locationData", locationInfo);
            mLocation = locationInfo;
            // A venue already cached under VENUES_DATA wins over the nearest one. Only when
            // nothing is cached is the nearest venue requested, with the coordinates narrowed from
            // the fix to float.
            VenueDetailData data = SpHelper.getObject("VENUES_DATA", VenueDetailData.class);
            if (data == null) {
                mPresenter.requestNearVenues((float) locationInfo.getLongitude(), (float) locationInfo.getLatitude());
            } else {
                this.venuesData = data;
                tv_cg_name.setText(data.getName());
                tv_location_address.setText(data.getAddress());
                tv_cur_venue_phone.setText(data.getTel());

                refreshHome();
            }
        } else {
            ToastUtils.show(getActivity(), "定位失败，退出重试");
            // Without a fix, as without the permission, the first of all venues is taken.
            mPresenter.requestAllVenues(new PostAllVenuesData(), mVenuesOrder, mVenuesProp, 0, 0);
        }
    }

    /**
     * Anything posting on refresh_home reruns the user info request; the posted string is ignored.
     */
    @Subscriber(tag = "refresh_home")
    public void onRefreshHomeData(String tag) {
        nowRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Matches initBanner: turning restarts only when there are several banners.
        if (bannerList.size() > 1) {
            bannerView.startTurning();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        bannerView.stopTurning();
    }

    @Override
    public void onResponseError(int code, String message) {
        // Handles errors from every request. It stops the pull spinner and the dialog first, even
        // when detached. A 401 sends the user to login and a 402 to the splash screen, each
        // followed by exitApp on MainActivity; other codes show the message.
        refreshHome.finishRefresh();
        hideDialogLoading();
        if (getActivity() == null) return;

        if (code == 401) {
            ToastUtils.show(getActivity(), "用户信息过期，请重新登录");
            Intent intent = new Intent();
            intent.setClass(getActivity(), LoginActivity.class);
            startActivity(intent);
            ((MainActivity) getActivity()).exitApp();

        } else if (code == 402) {
            ToastUtils.show(getActivity(), "服务器异常，请重新登录");
            Intent intent = new Intent();
            intent.setClass(getActivity(), SplashActivity.class);
            startActivity(intent);
            ((MainActivity) getActivity()).exitApp();
        } else {
            ToastUtils.show(getActivity(), message);
        }

    }

    @Override
    public void onBannerSuccess(List<BannerData> banner_list) {
        // With no banners, one empty BannerData keeps the pager at a single page, and a single
        // page never turns.
        bannerList.clear();
        if (banner_list != null && banner_list.size() > 0) {
            bannerList = banner_list;
        } else {
            bannerList.add(new BannerData());
        }

        initBanner();

    }

    @Override
    public void onAllProjectsSuccess(List<ProjectData> list) {

        // The projects reply is the one that ends a pull, so the spinner stops even if other
        // blocks are still loading.
        refreshHome.finishRefresh();
        projectListAdapter.setProjects(list);
    }

    @Override
    public void onCurVenuesDetailSuccess(VenueDetailData data) {
        this.hideDialogLoading();
        if (data != null) {
            ll_no_data.setVisibility(View.GONE);
            refreshHome.setVisibility(View.VISIBLE);
            SpHelper.saveObject("VENUES_DATA", data);
            this.venuesData = data;

            tv_cg_name.setText(data.getName());
            tv_location_address.setText(data.getAddress());
            tv_cur_venue_phone.setText(data.getTel());

            refreshHome();
        } else {
            ll_no_data.setVisibility(View.VISIBLE);
            refreshHome.setVisibility(View.GONE);
        }
    }

    @Override
    public void onNoticeSuccess(List<NoticeData> notice) {
        // Only the first notice is shown; its id becomes the tag the click handlers read, and an
        // empty tag turns them off.
        if (notice != null && notice.size() > 0) {
            String content = notice.get(0).getTitle();

            marqueeView.setText(content);
            marqueeView.setTag(notice.get(0).getId());
        } else {
            marqueeView.setText("");
            marqueeView.setTag("");
        }
    }


    @Override
    public void onVipFCSuccess(VipFCData data) {
        // The VIP header shows only when there is at least one row; otherwise the adapter gets
        // null and the header is hidden.
        if (data != null && data.getRows().size() > 0) {
            rl_vipfc_top.setVisibility(View.VISIBLE);
            homeListAdapter.setData(data.getRows());
        } else {
            homeListAdapter.setData(null);
            rl_vipfc_top.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityListSuccess(ActivityListRes data) {
        // Kept even when empty, so the tile clicks see the latest rows.
        this.activityList = data;

        if (data != null && data.getRows() != null && data.getRows().size() > 0) {
            rl_new_active_top.setVisibility(View.VISIBLE);
            ll_new_active.setVisibility(View.VISIBLE);
            // Both tiles start out INVISIBLE, keeping their space, and only tiles with a row are
            // shown; with one row, the second stays invisible.
            rl_active_1.setVisibility(View.INVISIBLE);
            rl_active_2.setVisibility(View.INVISIBLE);

            if (data.getRows().size() > 0) {

                rl_active_1.setVisibility(View.VISIBLE);
                ActivityListRes.RowsBean bean = data.getRows().get(0);
                ImageLoader.loadWithErrorAndPlaceholder(mContext, bean.getCover() == null ? "" : bean.getCover().getUrl(), iv_active_image_1, R.mipmap.ic_activity_list_def, R.mipmap.ic_activity_list_def);
                tv_active_1.setText(bean.getName());
                // A row is open unless its status is finished or it is full, where a max_count of
                // 0 means no limit. Example: max 20 with 20 applies shows the ended label and
                // marks the row over, while max 0 with 50 applies stays open.
                String btn_name = "报名结束";
                if (bean.getStatus().equals("finished")) {
                    bean.setOver(true);
                } else if (bean.getMax_count() == 0 || bean.getMax_count() != bean.getActivity_applies_count()) {
                    btn_name = "去报名";
                } else {
                    bean.setOver(true);
                }
                tv_active_bm_1.setText(btn_name);
            }


            if (data.getRows().size() > 1) {
                rl_active_2.setVisibility(View.VISIBLE);
                ActivityListRes.RowsBean bean = data.getRows().get(1);
                ImageLoader.loadWithErrorAndPlaceholder(mContext, bean.getCover() != null ? bean.getCover().getUrl() : "", iv_active_image_2, R.mipmap.ic_activity_list_def, R.mipmap.ic_activity_list_def);
                tv_active_2.setText(bean.getName());
                String btn_name = "报名结束";
                // Same test as the first tile written the other way round: finished or full means
                // over, and everything else shows the sign-up label.
                if (bean.getStatus().equals("finished")) {
                    bean.setOver(true);
                } else if (bean.getMax_count() != 0 && bean.getMax_count() == bean.getActivity_applies_count()) {
                    bean.setOver(true);
                } else {
                    btn_name = "去报名";
                }
                tv_active_bm_2.setText(btn_name);
            }


        } else {
            rl_new_active_top.setVisibility(View.GONE);
            ll_new_active.setVisibility(View.GONE);
        }

    }

    @Override
    public void onNoticeDetailsSuccess(NotificationDetailsData data) {

    }
}
