/*
 * Binds MessageDetailsActivity's title text and web-container fields to the views in its layout by
 * id. unbind nulls both fields and the stored target, and calling it a second time throws
 * IllegalStateException.
 */
package com.Renvivex.xxdj.aty.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import com.Renvivex.xxly.R;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessageDetailsActivity_ViewBinding implements Unbinder {

    public MessageDetailsActivity target;

    @UiThread
    public MessageDetailsActivity_ViewBinding(MessageDetailsActivity target, View view) {
        this.target = target;
        // Both lookups fail with an error naming the field if the id is missing or its view has
        // another type.
        target.title_txt = Utils.findRequiredViewAsType(view, R.id.title, "field 'title_txt'", TextView.class);
        target.url_view = Utils.findRequiredViewAsType(view, com.Renvivex.xxly.R.id.url_view, "field 'url_view'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDetailsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.title_txt = null;
        target.url_view = null;
    }
}
