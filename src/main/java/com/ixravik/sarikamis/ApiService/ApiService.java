/*
 * Static front for the server API. Each method returns an unsent Retrofit Call, built by one
 * shared IApiService proxy, which the caller runs with enqueue or execute. Methods that act for
 * the current user fill the userID query parameter from UserData.getUserID(), so callers pass only
 * the entry ID, paging index or token. The proxy is made on first use from the Retrofit instance
 * that ApiServiceRoot returns, and every later call reuses it.
 */
package com.ixravik.sarikamis.ApiService;

import com.ixravik.sarikamis.Models.MCalendar;
import com.ixravik.sarikamis.Models.MCalendarDetail;
import com.ixravik.sarikamis.Models.MEvent;
import com.ixravik.sarikamis.Models.MHarekatCalendar;
import com.ixravik.sarikamis.Models.MHarekatCalendarDetail;
import com.ixravik.sarikamis.Models.MPlace;
import com.ixravik.sarikamis.Models.MPlaceDetail;
import com.ixravik.sarikamis.Models.MSizdenGelen;
import com.ixravik.sarikamis.Models.MUpdateUserPhoto;
import com.ixravik.sarikamis.Models.MVideo;
import com.ixravik.sarikamis.Models.MVisitorBook;
import com.ixravik.sarikamis.Models.MVisitorBookDetail;
import com.ixravik.sarikamis.Utils.UserData;

import java.util.List;

import retrofit2.Call;

public class ApiService {

    private static IApiService iApiService;

    /**
     * Creates the proxy on the first request and returns the cached one after that.
     */
    private static IApiService getiApiService() {
        if (iApiService == null)
            iApiService = ApiServiceRoot.getService().create(IApiService.class);
        
        return iApiService;
    }

    /**
     * isAndroid goes to the server as a query parameter; the reply body is read as a String.
     */
    public static Call<String> createUser(boolean isAndroid) {
        return getiApiService().createUser(isAndroid);
    }

    public static Call<List<MEvent>> getEventList() {
        return getiApiService().getEventList();
    }

    public static Call<List<MCalendar>> getCalendarCategoryList(int eventID) {
        return getiApiService().getCalendarCategoryList(eventID);
    }

    public static Call<List<MCalendarDetail>> getCalendarList(int categoryID) {
        return getiApiService().getCalendarList(categoryID);
    }

    public static Call<List<MHarekatCalendar>> getHarekatCategoryList(int eventID) {
        return getiApiService().getHarekatCategoryList(eventID);
    }

    public static Call<List<MHarekatCalendarDetail>> getHarekatCalendarList(int categoryID) {
        return getiApiService().getHarekatCalendarList(categoryID);
    }

    public static Call<String> getLiveStreamUrl(int eventID) {
        return getiApiService().getLiveStreamUrl(eventID);
    }

    public static Call<List<MPlace>> getPlaceList(int eventID) {
        return getiApiService().getPlaceList(eventID);
    }

    public static Call<MPlaceDetail> getPlaceDetail(int id) {
        return getiApiService().getPlaceDetail(id);
    }

    /**
     * The index is forwarded unchanged alongside the event ID.
     */
    public static Call<List<MSizdenGelen>> getSizdenGelenList(int eventID, int index) {
        return getiApiService().getSizdenGelenList(eventID, index);
    }

    public static Call<List<MVideo>> getVideoList(int eventID) {
        return getiApiService().getVideoList(eventID);
    }

    /**
     * The current user's ID is added here, so callers supply only the event and the index.
     */
    public static Call<List<MVisitorBook>> getVisitorBookList(int eventID, int index) {
        return getiApiService().getVisitorBookList(eventID, UserData.getUserID(), index);
    }

    /**
     * The user ID comes from UserData, and the entry ID from the caller.
     */
    public static Call<MVisitorBookDetail> getVisitorBookDetail(int visitorBookID) {
        return getiApiService().getVisitorBookDetail(UserData.getUserID(), visitorBookID);
    }

    /**
     * The Integer reply is what SharesAdapter stores as the entry's new like count.
     */
    public static Call<Integer> removeLike(int visitorBookID) {
        return getiApiService().removeLike(UserData.getUserID(), visitorBookID);
    }

    public static Call<Integer> setLike(int visitorBookID) {
        return getiApiService().setLike(UserData.getUserID(), visitorBookID);
    }

    /**
     * The token is sent as the deviceToken parameter together with the current user's ID.
     */
    public static Call<String> updateUserToken(String userToken) {
        return getiApiService().updateUserToken(UserData.getUserID(), userToken);
    }

    /**
     * No user ID is added here; the given object is sent as the request body and the reply is a
     * Boolean.
     */
    public static Call<Boolean> updateUserPhoto(MUpdateUserPhoto mUpdateUserPhoto) {
        return getiApiService().updateUserPhoto(mUpdateUserPhoto);
    }
}
