/*
 * Shows a splash layout and keeps the screen on while this activity is displayed. It scales the
 * splash image to the display height, and after 2300 ms it opens QuizActivity and closes itself.
 */
package com.galsavo.madquiz;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import com.galsavo.madquiz.util.QuizActivity;

public class SplashScreen extends Activity {

    /*
     * INSTANCE VARIABLES
	 */
    /**
     * Defines how long the SplashScreen will have to be displayed.
     * -> 2300 means 2.3 sec
     */
    private final int SPLASH_DISPLAY_LENGHT = 2300;


    /*
	 * OVERWRITE METHODS
	 */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //keep screen on while app is running;

        //resize image
        ImageView img = (ImageView) findViewById(R.id.imageView);
        Display display = getWindowManager().getDefaultDisplay();
        int screenHeight;
        // Display.getSize exists only from API level 13 on, so older devices read the height
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point size_point = new Point();
            display.getSize(size_point);
            screenHeight = size_point.y;
        } else {
            screenHeight = display.getHeight(); //deprecated
        }
        // The image takes five sixths of the screen height, and its width keeps a 1.545 ratio. For
        // example, a height of 1920 gives 1600 × 2472.
        int height = 5 * screenHeight / 6;
        img.getLayoutParams().height = height;
        img.getLayoutParams().width = (int) (height * 1.545);
        // The layout params were changed in place, so a new layout pass is requested for them to
        // take effect.
        img.requestLayout();

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Create an Intent that will start the Menu-Activity
                Intent mainIntent = new Intent(SplashScreen.this, QuizActivity.class);
                SplashScreen.this.startActivity(mainIntent);
                // Finishing removes the splash from the back stack, so Back from the quiz does not
                // return here.
                SplashScreen.this.finish();
            }
        }, SPLASH_DISPLAY_LENGHT);
    }
}
