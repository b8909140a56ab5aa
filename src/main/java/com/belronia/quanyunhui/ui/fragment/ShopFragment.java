/*
 * Shows a paged, two-column grid of shop goods that can be narrowed by search text and category
 * and ordered by price or sales count, plus a cart quantity badge. Every list query goes through
 * mPresenter.requestShopList with the current name, category, order and prop, and the answer comes
 * back through onShopSuccess or onResponseError. A fresh query sets page to 1 and mIsLoadMore to
 * false, while load more leaves page alone, so after each success page names the next page to
 * fetch. Because the popups, the sales toggle and the search key share these fields, a category or
 * search change keeps the current order, and an order change keeps the current category and search
 * text.
 */
package com.belronia.quanyunhui.ui.fragment;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.pulltorefresh.RefreshLayout;
import com.cyratro.library.widget.pulltorefresh.RefreshListenerAdapter;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpFragment;
import com.belronia.quanyunhui.entity.ClientData;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.PostAllVenuesData;
import com.belronia.quanyunhui.entity.ShopCarData;
import com.belronia.quanyunhui.entity.ShopData;
import com.belronia.quanyunhui.entity.ShopDetailData;
import com.belronia.quanyunhui.frame.contract.ShopContract;
import com.belronia.quanyunhui.frame.model.ShopModel;
import com.belronia.quanyunhui.frame.presenter.ShopPresenter;
import com.belronia.quanyunhui.ui.activity.ShopCarActivity;
import com.belronia.quanyunhui.ui.adapter.ShopAdapter;
import com.belronia.quanyunhui.ui.dialog.CatePopupWindow;
import com.belronia.quanyunhui.ui.dialog.PXPopupWindow;
import com.belronia.quanyunhui.util.SpHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ShopFragment extends BaseMvpFragment<ShopPresenter, ShopModel> implements ShopContract.View {

    @BindView(R.id.header_sx)
    LinearLayout header_sx;
    @BindView(R.id.edt_search)
    EditText edt_search;
    @BindView(R.id.ll_defalt)
    LinearLayout ll_defalt;
    @BindView(R.id.ll_sale_count)
    LinearLayout ll_sale_count;
    @BindView(R.id.iv_type_right)
    ImageView iv_type_right;
    @BindView(R.id.iv_defalt_right)
    ImageView iv_defalt_right;
    @BindView(R.id.ll_fenlei)
    LinearLayout ll_fenlei;
    @BindView(R.id.rv_shop)
    RecyclerView rv_shop;
    @BindView(R.id.refresh_shop)
    RefreshLayout refresh_shop;
    @BindView(R.id.ll_no_shop)
    LinearLayout ll_no_shop;

    List<ShopData.RowsDTO> shopList = new ArrayList<>();
    ShopAdapter shopAdapter;
    //分页下拉刷新
    int page_size = 10;//每页显示的条目数
    /**
     * Reset to 1 by every fresh query; onShopSuccess then sets it to 2 or adds one, so it always
     * holds the next page to request.
     */
    int page = 1;//第几页


    @BindView(R.id.tv_defalt)
    TextView tv_defalt; // 默认排序item

    PXPopupWindow shopPxPopup;
    /**
     * Snapshot of the search box taken by the popups, the sales toggle and the search key;
     * getShopList reads the box itself instead.
     */
    String mSearchKeyword;
    /**
     * Category key, sort direction and sort field sent with every request; all start empty, which
     * is also what position 0 of each popup sets.
     */
    String mCate = "";
    String mVenuesOrder = "";
    String mVenuesProp = "";
    /**
     * Tells the response callbacks whether to append rows and finish load more, or replace rows
     * and finish refresh.
     */
    boolean mIsLoadMore;
    /**
     * Index into sxtLit of the chosen price order, restored into the popup when it reopens; the
     * sales toggle resets it to 0.
     */
    int checkedPos = 0;
    List<String> sxtLit = new ArrayList<>();
    /**
     * Price order: position 0 clears order and prop, 1 sends ascending and 2 descending, on
     * member_price when isVip() is true and present_price otherwise. Example: a non-VIP picking
     * position 2 sends descending and present_price from page 1.
     */
    private PXPopupWindow.ItemSelectListener onItemClickListener = new PXPopupWindow.ItemSelectListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position) {
            page = 1;
            mIsLoadMore = false;
            mSearchKeyword = edt_search.getText().toString();
            checkedPos = position;
            // sxtLit is filled in initData, so this label lookup needs initData to have run.
            tv_defalt.setText(sxtLit.get(position));

            PostAllVenuesData data = new PostAllVenuesData();
            data.setName(mSearchKeyword);
            data.setCate(mCate);
            if (position == 0) {
                mVenuesOrder = "";
                mVenuesProp = "";
            } else if (position == 1) {
                mVenuesOrder = "ascending";
                if (isVip()) {
                    mVenuesProp = "member_price";
                } else {
                    mVenuesProp = "present_price";
                }
            } else {
                mVenuesOrder = "descending";
                if (isVip()) {
                    mVenuesProp = "member_price";
                } else {
                    mVenuesProp = "present_price";
                }
            }
            // The loading dialog opened here is closed by onShopSuccess or onResponseError,
            // whichever answers.
            showDialogLoading(R.string.loading);
            mPresenter.requestShopList(data, mVenuesOrder, mVenuesProp, page_size, page);
        }
    };

    CatePopupWindow catePopup;
    ClientData clientData;
    /**
     * Index into cateList of the chosen category, restored when the category popup reopens.
     */
    int checkedPos1 = 0;
    @BindView(R.id.tv_count)
    TextView tv_count;
    List<ClientData.DictDTO.GoodsCateDTO> cateList = new ArrayList<>();
    /**
     * Category choice: position 0 is the entry with key "", so picking it sends an empty category;
     * the current order and prop are kept.
     */
    private CatePopupWindow.ItemSelectListener onCateItemClickListener = new CatePopupWindow.ItemSelectListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position) {
            page = 1;
            mIsLoadMore = false;
            mSearchKeyword = edt_search.getText().toString();
            checkedPos1 = position;
            mCate = cateList.get(position).getKey();

            PostAllVenuesData data = new PostAllVenuesData();
            data.setName(mSearchKeyword);
            data.setCate(mCate);

            showDialogLoading(R.string.loading);
            mPresenter.requestShopList(data, mVenuesOrder, mVenuesProp, page_size, page);
        }
    };
    /**
     * True while the sales order is descending; each tap on the sales header flips it.
     */
    boolean isSaleCount = false; //销量排序

    @Override
    protected int initLayout() {
        return R.layout.fragment_shop;
    }

    @Override
    protected int initToolbar() {
        return R.layout.layout_shop_toolbar;
    }

    @Override
    protected void initData() {
        // The first load sends an empty request body with the initial empty order and prop, before
        // either popup is built.
        PostAllVenuesData data = new PostAllVenuesData();
        showDialogLoading(R.string.loading);
        mPresenter.requestShopList(data, mVenuesOrder, mVenuesProp, page_size, page);
        // List positions match the sort listener's branches: 0 is default, 1 price low to high, 2
        // price high to low.
        sxtLit.add("默认排序");
        sxtLit.add("价格从低到高");
        sxtLit.add("价格从高到低");
        shopPxPopup = new PXPopupWindow(getActivity());
        shopPxPopup.setItemSelectListener(onItemClickListener);
        shopPxPopup.setDismissOnFillClick(true);
        shopPxPopup.setItems(sxtLit);
        catePopup = new CatePopupWindow(getActivity());
        catePopup.setItemSelectListener(onCateItemClickListener);
        catePopup.setDismissOnFillClick(true);
        // Popup position i maps to cateList.get(i); the entries themselves are added in initView.
        catePopup.setCates(cateList);

        //拦截EditText输入空格
        setEditSearch();
    }

    /**
     * Besides blocking typed spaces, makes the keyboard's search action run a page-1 query with
     * the box text and the current category and order; returning true consumes that action, while
     * any other action returns false and is left to default handling.
     */
    private void setEditSearch() {
        setEditTextInhibitInputSpace(edt_search);
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    page = 1;
                    mIsLoadMore = false;
                    mSearchKeyword = edt_search.getText().toString();
                    PostAllVenuesData data = new PostAllVenuesData();
                    data.setName(mSearchKeyword);
                    data.setCate(mCate);
                    showDialogLoading(R.string.loading);
                    mPresenter.requestShopList(data, mVenuesOrder, mVenuesProp, page_size, page);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 输入框禁止输入空格
     */
    public static void setEditTextInhibitInputSpace(EditText editText) {
        // Returning "" drops the inserted text and null keeps it. Only an insertion equal to a
        // single space is dropped, so pasted text such as "a b" goes through; setFilters also
        // replaces any filters already on the field.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end,
                                       Spanned dest, int dstart, int dend) {
                if (source.equals(" ")) {// 输入的内容为空格点击无效
                    return "";
                }
                return null;
            }
        };
        editText.setFilters(new InputFilter[]{filter});
    }

    @Override
    protected void initView(Bundle savedInstanceState, View view) {
        StatusBarUtils.setStatusBarDarkMode(getActivity(), true);

        // The decoration below adds 10 px on the left and right of each item, so items in
        // neighbouring columns end up 20 px apart.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rv_shop.setLayoutManager(staggeredGridLayoutManager);
        shopAdapter = new ShopAdapter(getActivity());
        rv_shop.setAdapter(shopAdapter);
        int spacing = 10;
        SpaceItemDecoration itemDecoration = new SpaceItemDecoration(spacing);
        rv_shop.addItemDecoration(itemDecoration);
        refresh_shop.setOnRefreshListener(refreshListener);
        refresh_shop.setEnableRefresh(true);
        refresh_shop.setEnableLoadMore(true);

        // The list starts with an "全部" entry whose key is "", so popup position 0 means no
        // category, followed by the cached goods_cate entries in their stored order. client_data
        // must already be in the cache, since its result is used without a null check.
        clientData = SpHelper.getObject("client_data", ClientData.class);
        ClientData.DictDTO.GoodsCateDTO cate = new ClientData.DictDTO.GoodsCateDTO();
        cate.setKey("");
        cate.setValue("全部");
        cateList.add(cate);
        for (int i = 0; i < clientData.getDict().getGoods_cate().size(); i++) {
            cateList.add(clientData.getDict().getGoods_cate().get(i));
        }
    }

    /**
     * Requests page at its current value, so it serves both refresh (page just reset to 1) and
     * load more (page already the next page). It reads the box text directly and leaves
     * mSearchKeyword unchanged.
     */
    private void getShopList() {
        PostAllVenuesData data = new PostAllVenuesData();
        data.setName(edt_search.getText().toString());
        data.setCate(mCate);
        showDialogLoading(R.string.loading);
        mPresenter.requestShopList(data, mVenuesOrder, mVenuesProp, page_size, page);
    }

    /**
     * Both paths set mIsLoadMore before requesting, so the response callbacks know which indicator
     * to finish.
     */
    RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            super.onLoadMore(refreshlayout);
            mIsLoadMore = true;
            getShopList();
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {
            super.onRefresh(refreshlayout);
            page = 1;
            mIsLoadMore = false;
            getShopList();
        }
    };

    @OnClick({R.id.ll_defalt, R.id.ll_sale_count, R.id.ll_fenlei, R.id.rl_jump_shopcart})
    public void onClick(View v) {
        switch (v.getId()) {
            // Order and prop are cleared as soon as the popup opens, before any choice; the
            // request itself is sent only by the popup listener.
            case R.id.ll_defalt: //默认排序
                isSaleCount = false;
                mVenuesOrder = "";
                mVenuesProp = "";
                iv_defalt_right.setBackgroundResource(R.mipmap.ic_shop_down_checked);
                iv_type_right.setBackgroundResource(R.mipmap.ic_shop_down_uncheck);
                shopPxPopup.setSelectedPosition(checkedPos);
                shopPxPopup.showAsDropDown(header_sx);
                break;
            case R.id.ll_fenlei: //选择分类
                catePopup.setSelectedPosition(checkedPos1);
                catePopup.showAsDropDown(header_sx);
                break;
            // Each tap flips the sales order: the first goes descending with the checked icon, the
            // next ascending with the unchecked icon, and so on. It also resets the price popup to
            // position 0 and restarts from page 1.
            case R.id.ll_sale_count: //销量
                // 默认排序恢复defalt
                checkedPos = 0;
                tv_defalt.setText(sxtLit.get(checkedPos));
                if (!isSaleCount) {
                    isSaleCount = true;
                    mVenuesOrder = "descending";
                    mVenuesProp = "sale_count";
                    iv_type_right.setBackgroundResource(R.mipmap.ic_shop_down_checked);
                } else {
                    isSaleCount = false;
                    mVenuesOrder = "ascending";
                    mVenuesProp = "sale_count";
                    iv_type_right.setBackgroundResource(R.mipmap.ic_shop_down_uncheck);
                }
                iv_defalt_right.setBackgroundResource(R.mipmap.ic_shop_down_uncheck);
                page = 1;
                mIsLoadMore = false;
                mSearchKeyword = edt_search.getText().toString();
                PostAllVenuesData data = new PostAllVenuesData();
                data.setName(mSearchKeyword);
                data.setCate(mCate);
                showDialogLoading(R.string.loading);
                mPresenter.requestShopList(data, mVenuesOrder, mVenuesProp, page_size, page);
                break;
            case R.id.rl_jump_shopcart:
                startActivity(new Intent(getActivity(), ShopCarActivity.class));
                break;
        }
    }

    @Override
    public void onResponseError(int errorCode, String errorMsg) {
        hideDialogLoading();
        // Ends whichever indicator the failed request started; page is left as it was, so a retry
        // asks for the same page.
        if (mIsLoadMore) {
            refresh_shop.finishLoadMore();
        } else {
            refresh_shop.finishRefresh();
        }
        ToastUtils.showToast(getActivity(), errorMsg);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the cart badge each time the fragment resumes, for example on return from
        // ShopCarActivity.
        mPresenter.requestShopCarList();
    }

    @Override
    public void onShopSuccess(ShopData shopData) {
        hideDialogLoading();
        refresh_shop.setEnableLoadMore(true);

        // An empty result on a page above 1 means load more has run out, while on page 1 the list
        // is swapped for the empty view. Example: after a refresh and one load more page is 3, so
        // an empty third page shows "没有更多数据" and marks no more data.
        if (shopData == null || shopData.getRows().size() <= 0) {
            if (page > 1) {
                ToastUtils.showToast(getActivity(), "没有更多数据");
                refresh_shop.finishLoadMore();
                // 加载更多状态改为完成
                refresh_shop.setHasMoreData(false);
            } else {
                refresh_shop.setVisibility(View.GONE);
                ll_no_shop.setVisibility(View.VISIBLE);
            }
        } else {
            // A non-empty result clears an earlier no-more-data state, such as one left by the
            // previous query.
            refresh_shop.setHasMoreData(true);
            refresh_shop.setVisibility(View.VISIBLE);
            ll_no_shop.setVisibility(View.GONE);

            // Refresh sets page to 2 and each appended page adds one, so a refresh followed by two
            // successful load-mores leaves it at 4.
            if (mIsLoadMore) {
                page++;
                refresh_shop.finishLoadMore(); //加载完成
                shopAdapter.addAll(shopData.getRows());
                shopAdapter.notifyDataSetChanged();
            } else {
                page = 2;
                refresh_shop.finishRefresh(); //刷新完成
                shopAdapter.setItems(shopData.getRows());
                shopAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onShopCarSuccess(List<ShopCarData> shopCarDatas) {
        // The badge sums quantities over all cart lines rather than counting lines, capped at
        // "99+": quantities 40 and 70 give 110, shown as "99+", while 3 and 5 give "8".
        if (shopCarDatas != null && shopCarDatas.size() > 0) {
            int count = 0;
            for (ShopCarData data : shopCarDatas) {
                count += data.getQuantity();
            }
            tv_count.setText(count > 99 ? "99+" : String.valueOf(count));
        } else {
            tv_count.setText("0");
        }
    }

    @Override
    public void onPutShopCarSuccess(String data) {

    }

    /**
     * True if the cached active membership has not ended, or, only when there is no active
     * membership, if the first pending order's end time has not passed. An expired active
     * membership returns false without looking at pending orders, and missing user_data gives
     * false. Hyphens in the stored time are replaced by slashes before Date.parse, and the end
     * instant itself still counts as valid.
     */
    private boolean isVip() {
        long nowTime = CommonUtils.getCurrentTimeMillis();
        NewUserData userData = SpHelper.getObject("user_data", NewUserData.class);
        if (userData == null) {
            return false;
        }

        if (userData.getActive_member() != null) {
            long endTime = Date.parse(userData.getActive_member().getEnd_time().replace("-", "/"));
            if (nowTime <= endTime) {
                return true;
            }
        } else if (userData.getPending_active_member_orders() != null && userData.getPending_active_member_orders().size() > 0) {
            long endTime = Date.parse(userData.getPending_active_member_orders().get(0).getMember_end_time().replace("-", "/"));
            if (nowTime <= endTime) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onShopDetailSuccess(ShopDetailData shopDetailData) {

    }

    @Override
    public void onDeleteShopCarSuccess(String data) {
    }

    @Override
    public void onModifyShopCarSuccess(String data) {
    }

    /**
     * Offsets are in pixels and apply per item, so in the two-column grid neighbouring items sit 2
     * × spacing apart horizontally and spacing apart vertically.
     */
    public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

        private int spacing;

        public SpaceItemDecoration(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Top margin only for the first item
            outRect.left = spacing;//设置左边间距
            outRect.right = spacing;
            outRect.bottom = spacing;
            // getChildAdapterPosition returns NO_POSITION (-1) for a view being removed, which
            // simply gives no top offset.
            if (parent.getChildAdapterPosition(view) == 0) {
                outRect.top = spacing;
            }
        }
    }
}
