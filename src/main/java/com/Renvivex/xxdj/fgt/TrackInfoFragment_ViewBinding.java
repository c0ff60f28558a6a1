/*
 * Binds the fragment's track_map field to the R.id.track_map view in the given layout, failing if
 * that view is absent or not a TextureMapView, and clears the field on unbind.
 */
package com.Renvivex.xxdj.fgt;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.Renvivex.xxly.R;
import com.amap.api.maps.TextureMapView;

public class TrackInfoFragment_ViewBinding implements Unbinder {
    public TrackInfoFragment target;
 
    @UiThread
    public TrackInfoFragment_ViewBinding(TrackInfoFragment target, View source) {
        this.target = target;

        target.track_map = Utils.findRequiredViewAsType(source, R.id.track_map, "field 'track_map'", TextureMapView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TrackInfoFragment target = this.target;
        // A second unbind throws because target was set to null by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.track_map = null;
    }
}
