/*
 * Renders ShopData.RowsDTO goods in a RecyclerView as staggered cards. Each card shows a cover, a
 * name, a price, a struck-through market price and a sale count, and tapping it opens
 * ShopDetailActivity. createItemViewHolder inflates masonry_item into a ShopAdapter.ViewHolder.
 * bindView casts the base holder back to that type and fills it. The price shown depends on the
 * cached user_data membership end time, compared with a clock reading taken once when the adapter
 * is built.
 */
package com.belronia.quanyunhui.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyratro.library.util.CommonUtils;
import com.cyratro.library.util.StatusBarUtils;
import com.bumptech.glide.Glide;
import com.belronia.quanyunhui.R;
import com.belronia.quanyunhui.base.BaseRecyclerAdapter;
import com.belronia.quanyunhui.entity.NewUserData;
import com.belronia.quanyunhui.entity.ShopData;
import com.belronia.quanyunhui.ui.activity.ShopDetailActivity;
import com.belronia.quanyunhui.util.SpHelper;

import java.text.NumberFormat;
import java.util.Date;

public class ShopAdapter extends BaseRecyclerAdapter<ShopData.RowsDTO> {

    /**
     * Keeps the context passed to the constructor for Glide loads, dp conversion and starting the
     * detail screen.
     */
    Context context11;
    /**
     * Read once in the constructor, so every bind compares membership end times against creation
     * time, not against the moment the row is drawn.
     */
    long currentTime;
    public ShopAdapter(Context context) {
        super(context);

        this.context11 = context;
        currentTime = CommonUtils.getCurrentTimeMillis();
    }


    /**
     * Divides an amount in hundredths by 100 and formats it with the default locale's
     * NumberFormat. That format groups thousands and keeps at most three fraction digits without
     * padding. For example, 1999 gives "19.99", 1990 gives "19.9", 100 gives "1" and 123456 gives
     * "1,234.56".
     */
    private String formatPrice(int price) {
        double priceNew = Double.valueOf(price);
        NumberFormat numberFormat = NumberFormat.getInstance();

        return numberFormat.format(priceNew / 100);
    }

    @Override
    protected ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.masonry_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void bindView(BaseRecyclerAdapter<ShopData.RowsDTO>.ViewHolder viewHolder, int position, final ShopData.RowsDTO item) {
        ShopAdapter.ViewHolder vh = (ShopAdapter.ViewHolder) viewHolder;
        final ShopData.RowsDTO itemBean = getItem(position);
        // For a null cover, a request is still issued on this view, so a recycled card does not
        // keep the previous item's image.
        if (itemBean.getCover() != null) {
            Glide.with(context11).load(itemBean.getCover().getUrl()).placeholder(R.mipmap.ic_defalt_shop).into(vh.imageView);
        } else {
            Glide.with(context11).load("").placeholder(R.mipmap.ic_defalt_shop).into(vh.imageView);
        }

        vh.textView.setText(itemBean.getName());


        // Member price is shown while the active or pending membership has not yet expired
        NewUserData newUserData = SpHelper.getObject("user_data", NewUserData.class);
        if (newUserData != null) {
            if (newUserData.getActive_member() != null) {
                // Dashes become slashes because Date.parse reads the year/month/day slash form. It
                // returns milliseconds in the local time zone and throws IllegalArgumentException
                // on text it cannot parse.
                long endTime = Date.parse(newUserData.getActive_member().getEnd_time().replace("-", "/"));
                // Strictly later than the end time shows the present price; the exact end
                // millisecond still counts as member pricing.
                if (currentTime > endTime) {
                    vh.tv_real_price.setText("￥" + formatPrice(itemBean.getPresent_price()));
                } else {
                    vh.tv_real_price.setText("￥" + formatPrice(itemBean.getMember_price()));
                }
            } else {
                // With no active membership, only the first pending order's end time is checked;
                // an empty or null list falls back to the present price.
                if (newUserData.getPending_active_member_orders() != null && newUserData.getPending_active_member_orders().size() > 0) {
                    long endTime = Date.parse(newUserData.getPending_active_member_orders().get(0).getMember_end_time().replace("-", "/"));
                    if (currentTime > endTime) {
                        vh.tv_real_price.setText("￥" + formatPrice(itemBean.getPresent_price()));
                    } else {
                        vh.tv_real_price.setText("￥" + formatPrice(itemBean.getMember_price()));
                    }
                } else {
                    vh.tv_real_price.setText("￥" + formatPrice(itemBean.getPresent_price()));
                }
            }
        } else {
            vh.tv_real_price.setText("￥" + formatPrice(itemBean.getPresent_price()));
        }
        vh.tv_old_price.setText("￥" + formatPrice(itemBean.getMarket_price()));  //Originalprice 需要添加删除线
        vh.tv_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        vh.tv_sale_count.setText("销量:" + itemBean.getSale_count());

        ViewGroup.LayoutParams layoutParams = vh.imageView.getLayoutParams();
        // Even positions get 232dp covers and odd positions get 174dp. The height follows the
        // position, not the item, so an item that moves position changes height.
        if (position % 2 == 0) {
            layoutParams.height = StatusBarUtils.dpToPx(context11, 232); //设置图片高度
        } else {
            layoutParams.height = StatusBarUtils.dpToPx(context11, 174); //设置图片高度

        }
        vh.imageView.setLayoutParams(layoutParams);

        // A new listener is set on every bind and captures itemBean, so a recycled card always
        // opens the goods it currently shows.
        vh.ll_item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context11, ShopDetailActivity.class);
                intent.putExtra("mall_goods_id", itemBean.getId());
                // No new-task flag is added, so context11 needs to be an Activity context for this
                // start to work.
                context11.startActivity(intent);
            }
        });


    }


    /**
     * An inner class of the adapter; ButterKnife.bind fills the six annotated fields from the
     * inflated masonry_item view after the base holder is built.
     */
    class ViewHolder extends BaseRecyclerAdapter<ShopData.RowsDTO>.ViewHolder {
        @BindView(R.id.masonry_item_img)
        ImageView imageView;
        @BindView(R.id.masonry_item_title)
        TextView textView;
        @BindView(R.id.tv_real_price)
        TextView tv_real_price;
        @BindView(R.id.tv_old_price)
        TextView tv_old_price;
        @BindView(R.id.tv_sale_count)
        TextView tv_sale_count;
        @BindView(R.id.ll_item)
        LinearLayout ll_item;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
