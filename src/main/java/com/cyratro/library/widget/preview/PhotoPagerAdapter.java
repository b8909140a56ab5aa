/*
 * Pager adapter that builds one zoomable photo page per NineImageData. instantiateItem inflates a
 * page, shows its progress bar until Glide reports success or failure, and adds the page to the
 * container. destroyItem removes the page and may recycle its bitmap. The tap listener stored by
 * setPhotoTapListener is attached only to pages created afterwards, so it must be set before pages
 * are instantiated.
 */
package com.cyratro.library.widget.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.cyratro.library.R;
import com.cyratro.library.util.ImageLoader;
import com.cyratro.library.widget.MaterialProgressBar;
import com.cyratro.library.widget.ninegridview.NineImageData;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * description: viewpager 的Adapter
 */
public class PhotoPagerAdapter extends PagerAdapter {

    private Context context;
    private List<NineImageData> items;
    private LayoutInflater inflater;
    /**
     * Applied to each page as it is built, and null until setPhotoTapListener is called.
     */
    private PhotoViewAttacher.OnViewTapListener photoTapListener;

    public PhotoPagerAdapter(Context context, List<NineImageData> items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public NineImageData getItem(int position) {
        // Returns null only when the list itself is null; an out-of-range position throws, as
        // List.get does.
        return items == null ? null : items.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);

        // When the page object is itself a PhotoView holding a bitmap, the image is cleared before
        // the bitmap is recycled, so the view never draws a recycled bitmap. A bitmap that is
        // already recycled is left alone.
        if (object instanceof PhotoView) {
            PhotoView photoView = (PhotoView) object;
            BitmapDrawable drawable = (BitmapDrawable) photoView.getDrawable();
            if (drawable != null) {
                Bitmap bitmap = drawable.getBitmap();

                if (bitmap != null && !bitmap.isRecycled()) {
                    photoView.setImageResource(0);
                    bitmap.recycle();
                }
            }

        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = inflater.inflate(R.layout.item_photoview, container, false);
        final MaterialProgressBar progressBar = itemView.findViewById(R.id.pb_load);
        PhotoView photoView = itemView.findViewById(R.id.iv_photoview);

        photoView.setOnViewTapListener(photoTapListener);

        NineImageData info = this.getItem(position);
        // A local image path is preferred; otherwise the URL is the host path, a slash and the
        // file name, so host "img" and name "a.jpg" give "img/a.jpg".
        String url = info != null && info.getLocalImage() != null ?
                info.getLocalImage() : info.getHostPath() + "/" + info.getImgName();

        // Both callbacks only hide the progress bar and return false, so Glide still applies the
        // loaded image or its failure handling to the target.
        ImageLoader.loadWithListener((Activity) context, url, photoView, new RequestListener<String, GlideDrawable>() {
            @Override
            public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

            @Override
            public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                progressBar.setVisibility(View.GONE);
                return false;
            }

        });

        container.addView(itemView, 0);

        return itemView;
    }

    public void setPhotoTapListener(PhotoViewAttacher.OnViewTapListener listener) {
        this.photoTapListener = listener;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
