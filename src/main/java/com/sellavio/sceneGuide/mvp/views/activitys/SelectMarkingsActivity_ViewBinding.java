/*
 * Finds twenty-one views of the marking selection screen by id within a root view and assigns them
 * to fields of SelectMarkingsActivity. The fields are image views, buttons, layouts and two custom
 * components. The one-argument constructor searches the activity window's decor view, so the
 * lookups succeed only once the layout is in that window. unbind nulls the same fields and lets go
 * of the activity, and it may run only once.
 */
package com.sellavio.sceneGuide.mvp.views.activitys;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sellavio.sceneGuide.R;
import com.sellavio.sceneGuide.ui.component.CameraSurfaceView;
import com.sellavio.sceneGuide.ui.component.TouchLayout;

public class SelectMarkingsActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private SelectMarkingsActivity target;

    public SelectMarkingsActivity_ViewBinding(SelectMarkingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required: a missing id, or a view of another class, makes the call throw with
     * the quoted field name in its message.
     */
    public SelectMarkingsActivity_ViewBinding(SelectMarkingsActivity target, View source) {
        this.target = target;

        // Some field names differ from their ids; for example, backButton comes from
        // socialObjectTopHeardBack and backgroundPlate from translatelayout. Search by id when
        // editing the layout.
        target.backButton = Utils.findRequiredViewAsType(source, R.id.socialObjectTopHeardBack, "field 'backButton'", ImageView.class);
        target.openProductList = Utils.findRequiredViewAsType(source, R.id.openProductList, "field 'openProductList'", ImageView.class);
        target.openCamera = Utils.findRequiredViewAsType(source, R.id.openCamera, "field 'openCamera'", ImageView.class);
        target.openAlbum = Utils.findRequiredViewAsType(source, R.id.openAlbum, "field 'openAlbum'", ImageView.class);
        target.openInventory = Utils.findRequiredViewAsType(source, R.id.openInventory, "field 'openInventory'", ImageView.class);
        target.saveScheme = Utils.findRequiredViewAsType(source, R.id.saveScheme, "field 'saveScheme'", ImageView.class);
        // The cast expects a CameraSurfaceView here and a TouchLayout for the right tool strip, so
        // changing those views' classes in the layout makes the lookup throw.
        target.mySurfaceView = Utils.findRequiredViewAsType(source, R.id.mySurfaceView, "field 'mySurfaceView'", CameraSurfaceView.class);
        target.backgroundPlate = Utils.findRequiredViewAsType(source, R.id.translatelayout, "field 'backgroundPlate'", RelativeLayout.class);
        target.cameraCancel = Utils.findRequiredViewAsType(source, R.id.camera_cancel, "field 'cameraCancel'", Button.class);
        target.cameraCapture = Utils.findRequiredViewAsType(source, R.id.camera_capture, "field 'cameraCapture'", Button.class);
        target.captureLayout = Utils.findRequiredViewAsType(source, R.id.captureLayout, "field 'captureLayout'", LinearLayout.class);
        target.lockCanvas = Utils.findRequiredViewAsType(source, R.id.lockCanvas, "field 'lockCanvas'", ImageView.class);
        target.deleteSingleSticker = Utils.findRequiredViewAsType(source, R.id.deleteSingleSticker, "field 'deleteSingleSticker'", ImageView.class);
        target.upSticker = Utils.findRequiredViewAsType(source, R.id.upSticker, "field 'upSticker'", ImageView.class);
        target.downSticker = Utils.findRequiredViewAsType(source, R.id.downSticker, "field 'downSticker'", ImageView.class);
        target.replaceSticker = Utils.findRequiredViewAsType(source, R.id.replaceSticker, "field 'replaceSticker'", ImageView.class);
        target.mirroSticker = Utils.findRequiredViewAsType(source, R.id.mirroSticker, "field 'mirroSticker'", ImageView.class);
        target.toolsrightLayout = Utils.findRequiredViewAsType(source, R.id.toolsrightLayout, "field 'toolsrightLayout'", TouchLayout.class);
        target.topToolsLayout = Utils.findRequiredViewAsType(source, R.id.topToolsLayout, "field 'topToolsLayout'", RelativeLayout.class);
        target.translateParentlayout = Utils.findRequiredViewAsType(source, R.id.translateParentlayout, "field 'translateParentlayout'", LinearLayout.class);
        target.clearScheme = Utils.findRequiredViewAsType(source, R.id.clearScheme, "field 'clearScheme'", ImageView.class);
    }

    @Override
    public void unbind() {
        SelectMarkingsActivity target = this.target;
        // A second call throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops the activity's references to the layout's views. Each field bound in the
        // constructor must also be nulled here.
        target.backButton = null;
        target.openProductList = null;
        target.openCamera = null;
        target.openAlbum = null;
        target.openInventory = null;
        target.saveScheme = null;
        target.mySurfaceView = null;
        target.backgroundPlate = null;
        target.cameraCancel = null;
        target.cameraCapture = null;
        target.captureLayout = null;
        target.lockCanvas = null;
        target.deleteSingleSticker = null;
        target.upSticker = null;
        target.downSticker = null;
        target.replaceSticker = null;
        target.mirroSticker = null;
        target.toolsrightLayout = null;
        target.topToolsLayout = null;
        target.translateParentlayout = null;
        target.clearScheme = null;
    }
}
