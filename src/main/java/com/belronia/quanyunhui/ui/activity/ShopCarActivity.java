/*
 * Shows the shopping cart. Each time the screen resumes, it asks the presenter for the cart list,
 * fills the adapter, and keeps the select-all box and the total in step with the rows. Row events
 * arrive through tagged event-bus subscribers: a selection change only recomputes the total
 * locally, while a quantity change or a delete goes to the presenter, and the matching success
 * callback refreshes the view. currentItem carries the row being deleted from the request to
 * onDeleteShopCarSuccess. Checkout stops if any row is off sale and offers to delete it; otherwise
 * it passes the selected rows to the order confirmation screen.
 */
package com.belronia.quanyunhui.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.cyratro.library.util.ToastUtils;
import com.cyratro.library.widget.scrollview.ScrollListView;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseMvpActivity;
import com.belronia.quanyunhui.util.SpHelper;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.ShopCarData;
import com.belronia.quanyunhui.entity.ShopData;
import com.belronia.quanyunhui.entity.ShopDetailData;
import com.belronia.quanyunhui.frame.contract.ShopContract;
import com.belronia.quanyunhui.frame.model.ShopModel;
import com.belronia.quanyunhui.frame.presenter.ShopPresenter;
import com.belronia.quanyunhui.ui.adapter.ShopCarAdapter;
import com.belronia.quanyunhui.ui.dialog.AlertDialog;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class ShopCarActivity extends BaseMvpActivity<ShopPresenter, ShopModel> implements ShopContract.View {
    @BindView(R.id.slv_product_valid)
    ScrollListView slv_product_valid;
    @BindView(R.id.cbx_check_all)
    CheckBox cbx_check_all;
    @BindView(R.id.ll_balance)
    LinearLayout ll_balance;
    @BindView(R.id.tv_total)
    TextView tv_total;

    @BindView(R.id.ll_no_shop)
    LinearLayout ll_no_shop;
    @BindView(R.id.rl_data)
    RelativeLayout rl_data;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_shopcar;
    }

    /**
     * Filled in onShopCarSuccess; its getData list is what every loop here reads and updates.
     */
    ShopCarAdapter adapter;
    /**
     * Row whose delete request is in flight. It is set by onDeleteShopcar or by the checkout scan
     * before the off-shelf dialog, and onDeleteShopCarSuccess reads it to know which row to drop.
     */
    ShopCarData currentItem;
    /**
     * Captured once in initView, so membership expiry is judged against the moment the screen
     * opened, not the moment of each recount.
     */
    long currentTime;
    @Override
    protected void initView(Bundle savedInstanceState) {
        // 透明状态栏
        CommonUtils.setTransparentStatusBar(this);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.white));
        toolbar.setVisibility(View.GONE);
        viewToolbarDivide.setVisibility(View.GONE);
        //用于判断会员是否到期
        currentTime = CommonUtils.getCurrentTimeMillis();

        // The adapter starts with no rows; onShopCarSuccess fills it.
        adapter = new ShopCarAdapter(this);
        slv_product_valid.setAdapter(adapter);
        slv_product_valid.setFocusable(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the cart on every resume, so coming back from another screen shows the server's
        // current list. The success or error callback closes the loading dialog.
        showDialogLoading(R.string.loading);
        presenter.requestShopCarList();
    }

    @Override
    public void onShopCarSuccess(List<ShopCarData> data) {
        hideDialogLoading();
        // A null or empty list shows the empty-cart layout instead of the data area.
        if (data != null && data.size() > 0) {
            ll_no_shop.setVisibility(View.GONE);
            rl_data.setVisibility(View.VISIBLE);
            adapter.setData(data);
            // the reloaded rows come unselected: the total and the select-all box follow them
            onShopcarCheck("");
        } else {
            ll_no_shop.setVisibility(View.VISIBLE);
            rl_data.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPutShopCarSuccess(String data) {

    }

    @Override
    public void onModifyShopCarSuccess(String data) {
        hideDialogLoading();
        // The select-all box ends checked only when every row is selected. The loop unchecks it
        // and stops at the first unselected row, and an empty list leaves it checked.
        boolean flag = true;
        for (ShopCarData item : adapter.getData()) {
            if (item.isSelected() == false) {
                cbx_check_all.setChecked(false);
                flag = false;
                break;
            }
        }
        // The row posted with the count event already holds the new quantity (that is what was
        // sent), so the recount after the server accepts it picks up the change.
        updateTotalPrice();
        if (flag) {
            cbx_check_all.setChecked(true);
        }
    }

    @Override
    public void onDeleteShopCarSuccess(String data) {
        // Finds the row whose id matches the one being deleted. The loop breaks right after
        // removing, so the for-each iterator never advances over the changed list.
        List<ShopCarData> mData = adapter.getData();
        for (ShopCarData item : mData) {
            String id = item.getId();
            if (id.equals(currentItem.getId())) {
                mData.remove(currentItem);
                break;
            }
        }
        // Pushes the shortened list back and redraws, then recounts the total without the removed
        // row.
        adapter.setData(mData);
        adapter.notifyDataSetChanged();
        hideDialogLoading();
        updateTotalPrice();

        // Deleting the last row switches to the empty-cart layout.
        if (mData.size() > 0) {
            rl_data.setVisibility(View.VISIBLE);
            ll_no_shop.setVisibility(View.GONE);
        } else {
            rl_data.setVisibility(View.GONE);
            ll_no_shop.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onShopSuccess(ShopData data) {

    }

    @Override
    public void onShopDetailSuccess(ShopDetailData data) {

    }

    /**
     * Asks whether to delete an off-sale row. Confirming sends the delete for shopCarId, and the
     * result lands in onDeleteShopCarSuccess, which relies on currentItem already being that row.
     */
    private void showOffShelfDialog(String shopName, final String shopCarId) {
        AlertDialog.create(this, AlertDialog.TYPE_CHOICE).setTitleText("提示").setPositiveButton(getResources().getString(R.string.confirm))
                .setNegativeButton(getResources().getString(R.string.cancel), R.color.medium_gray)
                .setContent(shopName + "已下架，请选择其他商品", Gravity.CENTER, 0)
                .setButtonListener(new AlertDialog.DialogButtonListener() {
                    @Override
                    public void onPositiveClick(AlertDialog dialog) {
                        showDialogLoading(R.string.loading);
                        presenter.requestDeleteShopCar(shopCarId);
                        dialog.dismiss();
                    }

                    @Override
                    public void onNegativeClick(AlertDialog dialog) {
                        dialog.dismiss();

                    }
                }).show();
    }

    @Override
    public void onResponseError(int code, String message) {
        // Every failed request ends here, so this also closes the loading dialog opened before
        // each request.
        hideDialogLoading();
        ToastUtils.showMessage(ShopCarActivity.this, message);
    }

    /**
     * Runs when an event tagged event_shopcar_check is posted on the event bus; it only recounts
     * and re-syncs the box, with no server call.
     */
    @Subscriber(tag = "event_shopcar_check")
    public void onShopcarCheck(String tag) {
        boolean flag = true;
        for (ShopCarData item : adapter.getData()) {
            if (item.isSelected() == false) {
                cbx_check_all.setChecked(false);
                flag = false;
                break;
            }
        }
        updateTotalPrice();
        if (flag) {
            cbx_check_all.setChecked(true);
        }
    }

    /**
     * A quantity change goes straight to the server with the row's id and current quantity; the
     * total is recounted only in onModifyShopCarSuccess.
     */
    @Subscriber(tag = "event_shopcar_count")
    public void onShopcarCount(ShopCarData item) {
        showDialogLoading(R.string.loading);
        presenter.requestModifyShopCar(item.getId(), item.getQuantity());
    }

    @Subscriber(tag = "event_shopcar_delete")
    public void onDeleteShopcar(ShopCarData item) {
        // Recorded before the request so onDeleteShopCarSuccess can find and remove this row.
        currentItem = item;
        showDialogLoading(R.string.loading);
        presenter.requestDeleteShopCar(item.getId());
    }

    @OnClick({R.id.iv_back, R.id.cbx_check_all, R.id.ll_balance,R.id.tv_go_shop})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cbx_check_all:
                // Applies the box's new state to every row.
                setAllChecked(((CheckBox) view).isChecked());
                break;
            case R.id.tv_go_shop://跳转商城
                // Returns to the main screen with a tab_main_change extra naming tab_shop, then
                // closes the cart.
                Intent shop = new Intent(this, MainActivity.class);
                shop.putExtra("tab_main_change", new String[]{"tab_shop"});
                startActivity(shop);
                finish();
                break;
            case R.id.ll_balance://去结算
                // Scans every row, selected or not. The first row with on_sale 0 opens the delete
                // prompt, and checkout stops there.
                boolean isShelf = true;//是否上架
                for (ShopCarData data : adapter.getData()) {
                    if (data.getMall_goods().getOn_sale() == 0) {//0--下架
                        isShelf = false;
                        currentItem = data;
                        showOffShelfDialog(data.getMall_goods().getName(), data.getId());
                        break;
                    }
                }
                if (!isShelf) {
                    return;
                }
                // Only selected rows go on, under the shopCarList key; with none selected, a toast
                // asks the user to choose items first.
                ArrayList<ShopCarData> shopCarList = new ArrayList<>();//选购的商品
                for (ShopCarData data : adapter.getData()) {
                    if (data.isSelected()) {
                        shopCarList.add(data);
                    }
                }
                if (shopCarList.size() > 0) {
                    Intent intent = new Intent(ShopCarActivity.this, OrderConfirmActivity.class);
                    intent.putExtra("shopCarList", shopCarList);
                    startActivity(intent);
                } else {
                    ToastUtils.showMessage(ShopCarActivity.this, "请先选择商品");
                }
                break;
        }
    }

    /**
     * Sets every row to the same state, recounts, and keeps the box in step for callers other than
     * its own click. It then redraws so the row checkboxes show the change.
     */
    private void setAllChecked(boolean isSelected) {
        for (ShopCarData item : adapter.getData()) {
            item.setSelected(isSelected);
        }
        updateTotalPrice();
        cbx_check_all.setChecked(isSelected);
        adapter.notifyDataSetChanged();
    }

    /**
     * Sums unit price times quantity over the selected rows, in hundredths of the currency unit
     * (formatPrice divides by 100). A row uses its member price while the user's membership end
     * time is still ahead of currentTime, and its present price otherwise.
     */
    private void updateTotalPrice() {
        int totalPrice = 0;
        // The user data is read back through SpHelper under the key user_data; when none is
        // stored, every selected row is priced at its present price.
        NewUserData newUserData = SpHelper.getObject("user_data", NewUserData.class);

        for (ShopCarData item : adapter.getData()) {
            if (item.isSelected()) {
                int count = item.getQuantity();
                if (newUserData != null) {
                    // An active membership decides first. Only without one does the end time of
                    // the first pending membership order count, and with neither the present price
                    // applies. Dashes are swapped for slashes before Date.parse turns the end time
                    // into epoch milliseconds.
                    if(newUserData.getActive_member()!=null){
                        long member_end_time = Date.parse(newUserData.getActive_member().getEnd_time().replace("-", "/"));
                        if (currentTime > member_end_time) {
                            // Example: present price 1000, member price 800 and quantity 2 add
                            // 1600 while the membership runs, and 2000 once currentTime is past
                            // its end.
                            totalPrice += item.getMall_goods().getPresent_price() * item.getQuantity();
                        } else {
                        totalPrice += item.getMall_goods().getMember_price() * item.getQuantity();
                    }
                    } else if(newUserData.getPending_active_member_orders()!=null&&newUserData.getPending_active_member_orders().size()>0){
                        long member_end_time = Date.parse(newUserData.getPending_active_member_orders().get(0).getMember_end_time().replace("-", "/"));
                        if (currentTime > member_end_time) {
                            totalPrice += item.getMall_goods().getPresent_price() * item.getQuantity();
                        } else {
                            totalPrice += item.getMall_goods().getMember_price() * item.getQuantity();
                        }

                    } else {
                        totalPrice += item.getMall_goods().getPresent_price() * item.getQuantity();
                    }
                } else {
                    totalPrice += item.getMall_goods().getPresent_price() * item.getQuantity();
                }
            }
        }
        tv_total.setText("￥" + formatPrice(totalPrice));
    }

    /**
     * Turns hundredths into a display amount with the default-locale number format. For example,
     * 1999 becomes 19.99 and 1500 becomes 15, since a zero fraction is dropped.
     */
    private String formatPrice(int price) {
        double doubleValueFen = Double.valueOf(price);
        return NumberFormat.getInstance().format(doubleValueFen / 100);
    }
}
