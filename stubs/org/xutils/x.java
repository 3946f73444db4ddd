// Stand-in for xUtils3's x entry class (library not served here): Ext.init/setDebug keep the app and
// the debug flag; view().inject fills @ViewInject fields by reflection from a view; image().bind loads
// a URL into an ImageView with Glide.
package org.xutils;

import android.app.Application;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;

import org.xutils.image.ImageOptions;
import org.xutils.view.annotation.ViewInject;

import java.lang.reflect.Field;

public final class x {
    private static Application sApp;
    private static boolean sDebug;
    private static final ViewInjector VIEW = new ViewInjector();
    private static final ImageManager IMAGE = new ImageManager();

    private x() {
    }

    public static Application app() {
        return sApp;
    }

    public static boolean isDebug() {
        return sDebug;
    }

    public static ViewInjector view() {
        return VIEW;
    }

    public static ImageManager image() {
        return IMAGE;
    }

    public static class Ext {
        private Ext() {
        }

        public static void init(Application app) {
            sApp = app;
        }

        public static void setDebug(boolean debug) {
            sDebug = debug;
        }
    }

    public static class ViewInjector {
        public void inject(Object holder, View view) {
            Class<?> cls = holder.getClass();
            while (cls != null && cls != Object.class) {
                for (Field field : cls.getDeclaredFields()) {
                    ViewInject inject = field.getAnnotation(ViewInject.class);
                    if (inject == null) {
                        continue;
                    }
                    View found = view.findViewById(inject.value());
                    if (found == null) {
                        continue;
                    }
                    try {
                        field.setAccessible(true);
                        field.set(holder, found);
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                }
                cls = cls.getSuperclass();
            }
        }
    }

    public static class ImageManager {
        public void bind(ImageView view, String url, ImageOptions options) {
            if (options != null) {
                view.setScaleType(options.getImageScaleType());
            }
            // Loading goes through Glide in this stub, whereas xUtils3's image().bind uses
            // xUtils3's own image loader and caches.
            DrawableRequestBuilder<String> request = Glide.with(view.getContext()).load(url);
            if (options != null) {
                if (options.getLoadingDrawableId() != 0) {
                    request = request.placeholder(options.getLoadingDrawableId());
                }
                if (options.getFailureDrawableId() != 0) {
                    request = request.error(options.getFailureDrawableId());
                }
                request = request.skipMemoryCache(!options.isUseMemCache());
            }
            request.into(view);
        }
    }
}
