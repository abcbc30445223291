// Small working replacement of the com.cr.framework library, written from the app's callers.
package com.cr.framework.utils.glide;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class GlideUtils {

    /** Loads the image at url into view, showing placeholderRes while loading and on failure. */
    public static void displayImage(Context context, ImageView view, String url, int placeholderRes) {
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(placeholderRes);
            return;
        }
        Picasso.with(context).load(url).placeholder(placeholderRes).error(placeholderRes).into(view);
    }

    public static void displayImage(Context context, ImageView view, int drawableRes) {
        view.setImageResource(drawableRes);
    }
}
