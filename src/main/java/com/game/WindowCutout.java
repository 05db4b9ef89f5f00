/*
 * Stores the given int as the layout params' display-cutout mode, unchecked, returning nothing.
 */
package com.game;

import android.view.WindowManager;

public abstract class WindowCutout {
   public static void setCutoutMode(WindowManager.LayoutParams lp, int mode) {
       lp.layoutInDisplayCutoutMode = mode;
   }
}
