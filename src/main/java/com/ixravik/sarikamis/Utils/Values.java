/*
 * Shared app-wide state: fixed ids and marker-mode flags, plus mutable static fields that screens
 * write and read instead of passing the data through intents.
 */
package com.ixravik.sarikamis.Utils;

import com.ixravik.sarikamis.Models.MMarker;

import java.util.List;

@SuppressWarnings("ConstantConditions")
public class Values {

    public static final int eventCalendar = 0;
    public static final int oparationCalendar = 1;
    public static final int documentary = 2;
    public static final int liveBroadcast = 3;
    public static final int share = 4;
    public static final int shares = 5;
    public static final int fromYou = 6;
    public static final int tour = 7;

    public static String eventName = "Evlat";
    public static String pagesBacground;

    /**
     * Null until TourTab's first successful place request, then replaced on each later one.
     */
    public static List<MMarker> mMarkers;
    /**
     * Set by TourTab just before it opens MapsActivity with markerSingle.
     */
    public static MMarker mMarker;

    public static final int markerSingle = 0;
    public static final int markerAll = 1;

    public static int sharesLikeCount;
    public static boolean sharesBack;
    public static boolean sharesBackControl;

}
