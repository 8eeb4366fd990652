/*
 * ButterKnife binding that adds the DIY confirm button to the parent gallery binding. The
 * constructor lets the parent bind its own views first and then looks up btn_diy_confirm. unbind
 * clears this class's field before handing off to the parent, and a second call throws.
 */
package com.talsatra.app.locker.applock.ui.diysetup.selectphotos;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.talsatra.app.locker.applock.R;
import com.talsatra.app.locker.applock.ui.custom.CustomButton;
import com.talsatra.app.locker.applock.ui.media.photo.gallery.GalleryPhotoActivity_ViewBinding;

public class GalleryPhotoDiyActivity_ViewBinding extends GalleryPhotoActivity_ViewBinding {
    private GalleryPhotoDiyActivity target;

    @UiThread
    public GalleryPhotoDiyActivity_ViewBinding(GalleryPhotoDiyActivity target) {
        // Without an explicit source view, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GalleryPhotoDiyActivity_ViewBinding(GalleryPhotoDiyActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mBtnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_diy_confirm, "field 'mBtnConfirm'", CustomButton.class);
    }

    @Override
    public void unbind() {
        GalleryPhotoDiyActivity target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mBtnConfirm = null;
            super.unbind();
        }
    }
}
