package com.sellavio.sceneGuide.mvp.views.activitys.workManagermodule

import android.content.Context
import android.graphics.Bitmap
import com.sellavio.sceneGuide.retorfit.RetrofitUtil
import com.sellavio.sceneGuide.ui.util.FileUtil
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.FileOutputStream

/**
 * Uploads an image through the app's own upload endpoint (ApiService.fileUpLoad, /file/upload)
 * and gives back the file server URL of the uploaded image.
 */
class OSSUploadUtils private constructor() {

    /**
     * Writes [bitmap] as a JPEG named [name] in the app cache, uploads it and waits for the
     * answer (the request itself runs on an io thread). Returns the URL built from the returned
     * name and suffix, or "" when the upload fails. [type] and [dir] are kept for the callers'
     * call shape; every image goes to the same endpoint.
     */
    fun saveImage(name: String, context: Context, bitmap: Bitmap, type: Int, dir: String): String {
        return try {
            val file = File(context.cacheDir, name + "_" + System.currentTimeMillis() + ".jpg")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            val part = MultipartBody.Part.createFormData("file", file.name, file.asRequestBody("image/jpeg".toMediaTypeOrNull()))
            val response = RetrofitUtil.getInstance().mApiService.fileUpLoad(part)
                .subscribeOn(Schedulers.io())
                .blockingFirst()
            val data = response.data ?: return ""
            FileUtil.getFileURL(data.getString("name"), data.getString("suffix"), null)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    companion object {
        private val instance = OSSUploadUtils()

        @JvmStatic
        fun getInstance(): OSSUploadUtils = instance
    }
}
