/*
 * Stand-in for the banner library (not served by any registry): own code, written from the app's
 * calls. One banner page: makes its view, then shows the item of its position.
 */
package com.bigkoo.convenientbanner.holder;

import android.content.Context;
import android.view.View;

public interface Holder<T> {
    View createView(Context context);

    void UpdateUI(Context context, int position, T data);
}
