// Stand-in for the Cocos2d-x engine's activity: the engine itself (GL view, renderer, input) is not
// rebuilt. It loads the game's native library, whose own stand-in is stubs/native/game.c.
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class Cocos2dxActivity extends Activity {

    private boolean EnableVirtualButton = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.loadLibrary("cocos2dcpp");
        Log.d("Cocos2dxActivity", "onCreate: loaded cocos2dcpp");
    }

    public void setEnableVirtualButton(boolean value) {
        EnableVirtualButton = value;
        Log.d("Cocos2dxActivity", "setEnableVirtualButton(" + EnableVirtualButton + ")");
    }
}
