/*
 * Holds the string keys used for intent extras and fragment arguments, each equal to its own field
 * name, so sender and receiver share one spelling.
 */
package com.ixravik.sarikamis.Utils;

public class BundleTool {
    public static final String tourDetailID = "tourDetailID";

    public static final String eventCalendarDetailID = "eventCalendarDetailID";
    public static final String eventCalendarDetailTitle = "eventCalendarDetailTitle";


    public static final String operationCalendarDetailID = "operationCalendarDetailID";
    public static final String operationCalendarDetailTitle = "operationCalendarDetailTitle";

    public static final String youTubeCode = "youTubeCode";

    /**
     * TourTab puts an int marker mode, Values.markerSingle, under this key.
     */
    public static final String googleMapMarker = "googleMapMarker";

    public static final String eventID = "eventID";
    public static final String fromYouPhotoPath = "fromYouPhotoPath";
    public static final String shareDetail = "shareDetail";
}
