/*
 * Loads four weights of one typeface from the app's assets once, when the class is first used;
 * RootApp.appContext must already be set by then, since the static initializers read it.
 */
package com.ixravik.sarikamis.Utils;

import android.graphics.Typeface;

import com.ixravik.sarikamis.RootApp;

public class Font {

    public static Typeface Light=Typeface.createFromAsset(RootApp.appContext.getAssets(),"Font/ZillaSlab-Light.ttf");
    public static Typeface Regular=Typeface.createFromAsset(RootApp.appContext.getAssets(),"Font/ZillaSlab-Regular.ttf");
    public static Typeface SemiBold=Typeface.createFromAsset(RootApp.appContext.getAssets(),"Font/ZillaSlab-SemiBold.ttf");
    public static Typeface Bold=Typeface.createFromAsset(RootApp.appContext.getAssets(),"Font/ZillaSlab-Bold.ttf");

}
