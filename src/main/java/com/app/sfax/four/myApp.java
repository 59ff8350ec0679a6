/*
 * Holds the ordered drawable resource ids that MainActivity steps through by index, filled once
 * when the class loads.
 */
package com.app.sfax.four;

import android.app.Application;

import com.jalrorex.sfax.fannous.R;

public class myApp extends Application {
     public static int[] photoArray = new int[4];

    static {
    	photoArray[0] = R.drawable.fannous1;
    	photoArray[1] = R.drawable.fannous2;
    	photoArray[2] = R.drawable.fannous3;
    	photoArray[3] = R.drawable.fannous4;
        }
}
