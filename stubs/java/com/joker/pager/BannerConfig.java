// Stand-in for the BannerPager library (com.joker.pager; not served by a registry): turning interval
// and indicator look (colours, margins and spacing in dp).
package com.joker.pager;

import android.content.Context;
import android.graphics.Color;

public class BannerConfig {

    final int interval;
    final int normalColor;
    final int selectedColor;
    final int marginBottomPx;
    final int marginPx;
    final int spacingPx;

    private BannerConfig(BannerConfigBuilder builder) {
        float density = builder.context.getResources().getDisplayMetrics().density;
        interval = builder.interval;
        normalColor = builder.normalColor;
        selectedColor = builder.selectedColor;
        marginBottomPx = (int) (builder.marginBottom * density);
        marginPx = (int) (builder.margin * density);
        spacingPx = (int) (builder.spacing * density);
    }

    public static class BannerConfigBuilder {
        private final Context context;
        private int interval = 3000;
        private int normalColor = Color.GRAY;
        private int selectedColor = Color.WHITE;
        private int marginBottom = 8;
        private int margin = 8;
        private int spacing = 8;

        public BannerConfigBuilder(Context context) {
            this.context = context;
        }

        public BannerConfigBuilder setInterval(int interval) {
            this.interval = interval;
            return this;
        }

        public BannerConfigBuilder setIndicatorColors(int normalColor, int selectedColor) {
            this.normalColor = normalColor;
            this.selectedColor = selectedColor;
            return this;
        }

        public BannerConfigBuilder setIndicatorMarginBottom(int marginBottom) {
            this.marginBottom = marginBottom;
            return this;
        }

        public BannerConfigBuilder setIndicatorMargin(int margin) {
            this.margin = margin;
            return this;
        }

        public BannerConfigBuilder setIndicatorSpacing(int spacing) {
            this.spacing = spacing;
            return this;
        }

        public BannerConfig build() {
            return new BannerConfig(this);
        }
    }
}
