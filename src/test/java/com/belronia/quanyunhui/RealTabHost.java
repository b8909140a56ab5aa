/*
 * Declares no shadowed methods, so every TabHost and TabSpec call reaches the platform's own
 * implementation.
 */
package com.belronia.quanyunhui;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost and TabSpec shadows keeps tabs in a list and never adds their indicators to the
 * TabWidget; these empty shadows (robolectric.properties) lets the device's real TabHost run.
 */
@Implements(TabHost.class)
public class RealTabHost extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }
}
