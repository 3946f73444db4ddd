package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

/**
 * Intent extra keys of the camera / picture screens.
 */
object CameraConstants {
    /** ArrayList<String> of the pictures or videos a viewer screen shows. */
    const val PICTURES_SHOW = "pictures_show"
}
