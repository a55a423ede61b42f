/*
 * Wraps View.postOnAnimation, which exists only from API 16, so callers must check the API level
 * first.
 */
package com.gx.jdyy.external.ScaleView;

import android.annotation.TargetApi;
import android.view.View;

@TargetApi(16)
public class SDK16 {
    public static void postOnAnimation(final View view, final Runnable action) {
        view.postOnAnimation(action);
    }
}
