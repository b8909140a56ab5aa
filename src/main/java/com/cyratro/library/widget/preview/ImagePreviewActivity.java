/*
 * Shows images full screen. launch packs a serializable list and a start index into an Intent.
 * onCreate inflates the layout, binds the back button and counter, then builds a PhotoPagerAdapter
 * over the list. A page-change listener keeps the counter text in step with the pager. The current
 * page index is written to the saved state so a recreated activity reopens at the same image.
 */
package com.cyratro.library.widget.preview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.cyratro.library.R;
import com.cyratro.library.widget.ninegridview.NineImageData;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Activity of Preview</p>
 */
public class ImagePreviewActivity extends AppCompatActivity {

    public static final String EXTRA_LIST = "args_list";//需要预览的图片
    public static final String EXTRA_POSITION = "args_position";//开始预览的图片索引
    public static final String STATE_CURRENT_ITEM = "data";//旋转屏幕时 ，传递当前索引的key

    protected TextView counterText;
    protected HackyViewPager viewPager;
    protected int itemCount;
    /**
     * The index shown when the screen opens, set once in initData from the saved state or the
     * intent.
     */
    protected int currentPosition;

    public static void launch(Context context, ArrayList<NineImageData> infolist) {
        launch(context, 0, infolist);
    }

    private void initViews() {
        setTitle("照片预览");
        counterText = findViewById(R.id.tv_num);
        viewPager = findViewById(R.id.viewPager);

        findViewById(R.id.image_preview_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_preview);
        initViews();
        initData(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_CURRENT_ITEM, viewPager.getCurrentItem());
    }

    public static void launch(Context context, int currentPosition, ArrayList<NineImageData> infolist) {
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        // NEW_TASK lets a non-Activity context start this screen, and EXCLUDE_FROM_RECENTS keeps
        // it out of the recents list.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.putExtra(EXTRA_LIST, infolist);
        intent.putExtra(EXTRA_POSITION, currentPosition);

        context.startActivity(intent);
    }

    private void initData(Bundle savedInstanceState) {
        List<NineImageData> infoList = (List<NineImageData>) getIntent().getSerializableExtra(EXTRA_LIST);
        // When the list extra is missing, nothing is bound: the pager gets no adapter and the
        // counter stays blank.
        if (infoList != null) {
            itemCount = infoList.size();

            // An index saved before recreation takes precedence over the launch extra, which
            // defaults to 0.
            if (savedInstanceState != null) {
                currentPosition = savedInstanceState.getInt(STATE_CURRENT_ITEM);
            } else {
                currentPosition = getIntent().getIntExtra(EXTRA_POSITION, 0);
            }

            viewPager.setAdapter(new PhotoPagerAdapter(this, infoList));
            viewPager.setCurrentItem(currentPosition);
            viewPager.addOnPageChangeListener(pageChangeListener);
            // The counter is 1-based, so position 2 of 5 images reads "3/5".
            counterText.setText((currentPosition + 1) + "/" + itemCount);
        }
    }

    protected ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            counterText.setText((position + 1) + "/" + itemCount);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
