/*
 * Shows one mall item, chosen by the id passed as mall_goods_id. On start it requests the item
 * detail and the cart list together. The detail fills the image, name, prices, sales count and
 * HTML description, and the summed cart quantity appears as a badge. Adding to the cart sends
 * quantity 1 and then requests the cart list again to refresh the badge. Buying now wraps the
 * loaded detail in one selected row with quantity 1 and hands it to order confirmation under the
 * same shopCarList key the cart screen uses.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.web.WebViewHelper;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.ShopCarData;
import com.belronia.quanyunhui.entity.ShopData;
import com.belronia.quanyunhui.entity.ShopDetailData;
import com.belronia.quanyunhui.frame.contract.ShopContract;
import com.belronia.quanyunhui.frame.model.ShopModel;
import com.belronia.quanyunhui.frame.presenter.ShopPresenter;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Description：商品详情
 */
public class ShopDetailActivity extends BaseMvpActivity<ShopPresenter, ShopModel> implements ShopContract.View {
    @BindView(R.id.iv_back)
    ImageView iv_back;
    @BindView(R.id.iv_detail)
    ImageView iv_detail;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_real_price)
    TextView tv_real_price;
    @BindView(R.id.tv_old_price)
    TextView tv_old_price;
    @BindView(R.id.tv_sale_count)
    TextView tv_sale_count;
    @BindView(R.id.details_content)
    WebView details_content;
    @BindView(R.id.rl_jump_shopcart)
    RelativeLayout rl_jump_shopcart;
    @BindView(R.id.tv_count)
    TextView tv_count;
    /**
     * Stays null until onShopDetailSuccess. The buy-now branch does nothing until the detail
     * has loaded.
     */
    ShopDetailData detail;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shop_detail;
    }

    /**
     * Read from the launching intent in initView; used for both the detail request and
     * add-to-cart.
     */
    String mallGoodsId = "";
    /**
     * Taken once in initView and compared with the membership end time when choosing the price to
     * show.
     */
    long currentTime;

    @Override
    protected void initView(Bundle savedInstanceState) {
        //透明状态栏
        CommonUtils.setTransparentStatusBar(this);
        StatusBarUtils.setColor(ShopDetailActivity.this, getResources().getColor(R.color.white));

        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        mallGoodsId = getIntent().getStringExtra("mall_goods_id");
        currentTime = CommonUtils.getCurrentTimeMillis();
        // One loading dialog covers both requests. onShopDetailSuccess or onResponseError closes
        // it, while the cart-list callback leaves it open.
        showDialogLoading(R.string.loading);
        presenter.requestShopDetail(mallGoodsId);
        presenter.requestShopCarList();

    }

    @OnClick({R.id.iv_back, R.id.ll_add_shopcar, R.id.ll_now_buy, R.id.rl_jump_shopcart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_jump_shopcart://跳转到购物车
                // Opens the cart and finishes this screen.
                Intent intent = new Intent(ShopDetailActivity.this, ShopCarActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.ll_add_shopcar://添加到购物车
                showDialogLoading(R.string.loading);
                // Always adds a single unit per tap.
                presenter.requestPutShopCar(mallGoodsId, 1);
                break;
            case R.id.ll_now_buy://立即购买
                if (detail == null) {
                    break;
                }
                ArrayList<ShopCarData> shopCarList = new ArrayList<>();
                // Builds a cart row by hand from the loaded detail: it copies the cover URL, name,
                // member and present price, and goods id, sets quantity 1 and marks it selected.
                // No cart row id is set on it.
                ShopCarData data = new ShopCarData();

                ShopCarData.MallGoodsDTO mall_goods = new ShopCarData.MallGoodsDTO();
                ShopCarData.MallGoodsDTO.CoverDTO cover = new ShopCarData.MallGoodsDTO.CoverDTO();
                cover.setUrl(detail.getCover().getUrl());
                mall_goods.setCover(cover);
                mall_goods.setName(detail.getName());
                mall_goods.setMember_price(detail.getMember_price());
                mall_goods.setPresent_price(detail.getPresent_price());

                data.setMall_goods(mall_goods);
                data.setQuantity(1);
                data.setSelected(true);
                data.setMall_goods_id(detail.getId());
                shopCarList.add(data);
                Intent buyIntent = new Intent(ShopDetailActivity.this, OrderConfirmActivity.class);
                // Same extra key as the cart checkout, so order confirmation receives a one-item
                // list of the same type.
                buyIntent.putExtra("shopCarList", shopCarList);
                startActivity(buyIntent);
                break;
        }
    }

    @Override
    public void onShopCarSuccess(List<ShopCarData> data) {
        // The badge shows the sum of quantities across all rows, not the row count. For example,
        // rows of 60 and 50 give 110, shown as 99+, and an empty or null list shows 0.
        if (data != null && data.size() > 0) {
            int count = 0;
            for (ShopCarData item : data) {
                count += item.getQuantity();
            }
            String quantity = "";
            if (count > 99) {
                quantity = "99+";
            } else {
                quantity = String.valueOf(count);
            }
            tv_count.setText(quantity);
        } else {
            tv_count.setText("0");
        }

    }

    @Override
    public void onPutShopCarSuccess(String data) {
        // Closes the dialog from the add request, shows a toast, then refetches the cart so the
        // badge includes the new unit.
        hideDialogLoading();
        ToastUtils.showMessage(ShopDetailActivity.this, "添加成功");
        //加入购物车成功，更新商品总数
        presenter.requestShopCarList();
    }

    @Override
    public void onModifyShopCarSuccess(String data) {

    }

    @Override
    public void onDeleteShopCarSuccess(String data) {

    }

    @Override
    public void onShopSuccess(ShopData data) {


    }

    @Override
    public void onShopDetailSuccess(ShopDetailData data) {
        hideDialogLoading();
        // A null detail leaves the screen unfilled and detail still null, so buy-now keeps doing
        // nothing.
        if (data != null) {
            detail = data;

            Glide.with(this).load(data.getCover().getUrl()).placeholder(R.mipmap.ic_detail_defalt).into(iv_detail);
            tv_title.setText(data.getName());
            // Same price choice as the cart total. An active membership decides first, then the
            // first pending membership order's end time, and otherwise the present price; the
            // member price applies only while currentTime has not passed that end time.
            NewUserData newUserData = SpHelper.getObject("user_data", NewUserData.class);

            if (newUserData != null) {
                if(newUserData.getActive_member()!=null){
                // Dashes become slashes before Date.parse reads the end time into epoch
                // milliseconds.
                long member_end_time = Date.parse(newUserData.getActive_member().getEnd_time().replace("-", "/"));
                if (currentTime > member_end_time) {
                    tv_real_price.setText("￥" + formatPrice(data.getPresent_price()));
                } else {
                    tv_real_price.setText("￥" + formatPrice(data.getMember_price()));
                }
                } else if(newUserData.getPending_active_member_orders()!=null&&newUserData.getPending_active_member_orders().size()>0){
                    long member_end_time = Date.parse(newUserData.getPending_active_member_orders().get(0).getMember_end_time().replace("-", "/"));
                    if (currentTime > member_end_time) {
                        tv_real_price.setText("￥" + formatPrice(data.getPresent_price()));
                    } else {
                        tv_real_price.setText("￥" + formatPrice(data.getMember_price()));
                    }

                }else {

                    tv_real_price.setText("￥" + formatPrice(data.getPresent_price()));
                }
            } else {

                tv_real_price.setText("￥" + formatPrice(data.getPresent_price()));
            }

            // The market price is shown struck through beside the real price.
            tv_old_price.setText("￥" + formatPrice(data.getMarket_price()));
            tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tv_sale_count.setText("销量：" + data.getSale_count());

            // The item description is HTML, rendered into the web view by WebViewHelper.
            WebViewHelper.loadHtmlContent(data.getContent(), details_content);

        }

    }

    @Override
    public void onResponseError(int code, String message) {
        // Shared by the detail, cart-list and add requests, so it closes the loading dialog
        // whichever one failed.
        hideDialogLoading();
        ToastUtils.showMessage(ShopDetailActivity.this, message);
    }

    /**
     * Hundredths to a display amount via the default-locale number format; for example, 2590 shows
     * as 25.9.
     */
    private String formatPrice(int price) {
        double doubleValueFen = Double.valueOf(price);
        return NumberFormat.getInstance().format(doubleValueFen / 100);
    }
}
