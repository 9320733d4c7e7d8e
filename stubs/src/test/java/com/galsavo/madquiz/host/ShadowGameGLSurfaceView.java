// Host stand-in for the tests and the start example only (Robolectric), not part of the app.
package com.galsavo.madquiz.host;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Host stand-in for a GLSurfaceView's GL thread under Robolectric: the renderer runs on the main
 * looper. Once the view is resumed and laid out, the surface is created and changed with the
 * view's size, then a frame is drawn about every 16 ms while it stays resumed; queued events run
 * there too. Pausing loses the surface, as on a device without a preserved GL context.
 */
@Implements(GLSurfaceView.class)
public class ShadowGameGLSurfaceView extends ShadowSurfaceView {
    @RealObject
    private GLSurfaceView view;
    private GLSurfaceView.Renderer renderer;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Runnable frame = this::frame;
    private boolean resumed, created;
    private int width, height;

    /** Keeps the renderer; no GL thread is started. */
    @Implementation
    protected void setRenderer(GLSurfaceView.Renderer renderer) {
        // A second call here replaces the renderer. GLSurfaceView throws IllegalStateException
        // instead.
        this.renderer = renderer;
    }

    @Implementation
    protected void onResume() {
        resumed = true;
        main.removeCallbacks(frame);
        main.post(frame);
    }

    @Implementation
    protected void onPause() {
        resumed = false;
        created = false;
        main.removeCallbacks(frame);
    }

    @Implementation
    protected void queueEvent(Runnable r) {
        main.post(r);
    }

    private void frame() {
        if (!resumed || renderer == null)
            return;
        // Until the first layout the view has no size, and GameManager needs one above zero.
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            if (!created) {
                // The GL10 and EGLConfig arguments are null here. GLSurfaceView passes real ones.
                renderer.onSurfaceCreated(null, null);
                created = true;
                width = height = 0;
            }
            if (view.getWidth() != width || view.getHeight() != height) {
                width = view.getWidth();
                height = view.getHeight();
                renderer.onSurfaceChanged(null, width, height);
            }
            renderer.onDrawFrame(null);
        }
        // Frames repeat whatever setRenderMode chose. GLSurfaceView in RENDERMODE_WHEN_DIRTY draws
        // only on requestRender.
        main.postDelayed(frame, 16);
    }
}
