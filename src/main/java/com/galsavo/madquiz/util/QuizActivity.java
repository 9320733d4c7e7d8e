package com.galsavo.madquiz.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.galsavo.madquiz.gameelements.GL_MotionEvent;
import com.galsavo.madquiz.level.others.ShopDialog;
import com.galsavo.madquiz.programs.ProgramManager;

import java.util.Calendar;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * The game's only screen: a GLSurfaceView whose renderer runs GameManager, with the ad banner
 * over it. Everything that touches the game (touches, back key) runs on the GL thread, because
 * GameManager's lists are not synchronized and levels and dialogs create textures.
 */
public class QuizActivity extends Activity {

    private AdManager adManager;
    private BillingClient billingClient;
    private GLSurfaceView glSurfaceView;

    /** Id of the pointer that went down first, and of the one that went down second; -1 for none. */
    private int primaryPointerId = -1;
    private int secondPointerId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The singleton outlives the activity, so it must point at this instance before any level
        // is built, also after recreate().
        GameManager.context = this;

        // Before any string is read. Null when no language was ever chosen.
        String language = SaveHelper.getLanguage(this);
        if (language != null)
            GameManager.changeToLanguage(this, language);

        setRequestedOrientation(GameManager.landscape_only(this)
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // Every Level and Dialog constructor hides the banner, so it must exist before the first
        // one is built.
        adManager = new AdManager(this);
        adManager.initializeAds();

        billingClient = BillingClient.newBuilder(this).setListener((result, purchases) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null)
                for (Purchase purchase : purchases)
                    ShopDialog.acknowledgePurchase(this, purchase);
        }).enablePendingPurchases().build();
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });

        glSurfaceView = new GLSurfaceView(this);
        glSurfaceView.setEGLContextClientVersion(2);
        glSurfaceView.setRenderer(new GameRenderer());
        glSurfaceView.setOnTouchListener(this::onGameTouch);

        FrameLayout root = new FrameLayout(this);
        root.addView(glSurfaceView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // The banner overlays the top centre of the game; the levels switch it on and off.
        adManager.getAdView().setVisibility(View.GONE);
        root.addView(adManager.getAdView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        setContentView(root);
    }

    /**
     * Runs the game on the GL thread. The level is rebuilt from the saved level number whenever the
     * surface changes, since textures and programs die with the GL context.
     */
    private class GameRenderer implements GLSurfaceView.Renderer {
        private boolean preloaded = false;

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // preloader starts the music, so it runs once per activity; later contexts only need
            // the programs again.
            if (!preloaded) {
                GameManager.getInstance().preloader();
                preloaded = true;
            } else {
                ProgramManager.init(QuizActivity.this);
            }
            GLES20.glClearColor(0f, 0f, 0f, 1f);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
            GameManager.getInstance().surfaceChanged(width, height);
            GameManager.getInstance().initGameElements();
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
            GameManager.getInstance().drawFrame();
        }
    }

    /** A GameManager touch handler, called with virtual coordinates. */
    private interface TouchHandler {
        void handle(int x, int y);
    }

    /**
     * The first pointer down is the primary touch and the next one the second pointer; a third is
     * ignored. If the primary lifts first, the survivor stays the second pointer until it lifts.
     * Cancel events are ignored, so they cannot click anything.
     */
    private boolean onGameTouch(View view, MotionEvent event) {
        GameManager gm = GameManager.getInstance();
        int index = event.getActionIndex();
        int id = event.getPointerId(index);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                primaryPointerId = id;
                secondPointerId = -1;
                // Wall clock, as the levels compare it with Calendar.
                long now = Calendar.getInstance().getTimeInMillis();
                queueTouch(view, event, index, (x, y) -> {
                    GL_MotionEvent.setTouchDownTime(now);
                    gm.handleTouchPress(x, y);
                });
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (secondPointerId == -1 && primaryPointerId != -1) {
                    secondPointerId = id;
                    queueTouch(view, event, index, gm::handlePointerTouchPress);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getPointerCount(); i++) {
                    if (event.getPointerId(i) == primaryPointerId)
                        queueTouch(view, event, i, gm::handleTouchMove);
                    else if (event.getPointerId(i) == secondPointerId)
                        queueTouch(view, event, i, gm::handlePointerTouchMove);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (id == primaryPointerId) {
                    primaryPointerId = -1;
                    queueTouch(view, event, index, gm::handleTouchUp);
                } else if (id == secondPointerId) {
                    secondPointerId = -1;
                    queueTouch(view, event, index, gm::handlePointerTouchUp);
                }
                break;
        }
        return true;
    }

    /**
     * Scales the pointer to -1..1 across the view in both axes (y pointing down, like the virtual
     * screen) and hands it to the handler on the GL thread in virtual coordinates.
     */
    private void queueTouch(View view, MotionEvent event, int index, TouchHandler handler) {
        float nx = event.getX(index) / view.getWidth() * 2 - 1;
        float ny = event.getY(index) / view.getHeight() * 2 - 1;
        glSurfaceView.queueEvent(() -> {
            GameManager gm = GameManager.getInstance();
            handler.handle(gm.convertToVirtualCoordinateX(nx), gm.convertToVirtualCoordinateY(ny));
        });
    }

    /**
     * An open dialog takes the back press; without one the activity handles it as usual.
     */
    @Override
    public void onBackPressed() {
        glSurfaceView.queueEvent(() -> {
            if (GameManager.getInstance().onBackPressed())
                runOnUiThread(QuizActivity.super::onBackPressed);
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return GameManager.getInstance().onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return GameManager.getInstance().onOptionsItemSelected(item);
    }

    /**
     * GameManager reloads the saved level number before the GL thread resumes, so the next
     * surface change rebuilds that level.
     */
    @Override
    protected void onResume() {
        super.onResume();
        GameManager.getInstance().onResume();
        glSurfaceView.onResume();
    }

    /**
     * The GL thread stops first, so no level switch in a frame races the save.
     */
    @Override
    protected void onPause() {
        super.onPause();
        glSurfaceView.onPause();
        GameManager.getInstance().onPause();
    }

    @Override
    protected void onDestroy() {
        billingClient.endConnection();
        super.onDestroy();
    }

    public AdManager getAdManager() {
        return adManager;
    }

    public BillingClient getBillingClient() {
        return billingClient;
    }
}
