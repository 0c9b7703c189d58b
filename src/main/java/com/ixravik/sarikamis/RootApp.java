/*
 * Keeps the application Context in static appContext from startup, for code without its own
 * Context.
 */
package com.ixravik.sarikamis;

import android.app.Application;
import android.content.Context;

public class RootApp extends Application
{
    public static Context appContext;

    @Override
    public void onCreate()
    {
        super.onCreate();
        appContext = getApplicationContext();
    }
}
