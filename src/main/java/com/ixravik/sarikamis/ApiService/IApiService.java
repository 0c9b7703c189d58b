/*
 * Retrofit description of the server endpoints. Each method maps to a relative path, resolved
 * against the base URL of the Retrofit instance that creates the proxy, and its arguments become
 * query parameters. All endpoints but UpdateUserPhoto are GET requests; that one posts its
 * argument as the request body. Response bodies are turned into the declared types by the
 * converter configured on that Retrofit instance.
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

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IApiService {

        @GET("CreateUser")
        Call<String> createUser(@Query("isAndroid") Boolean isAndroid);

        @GET("GetEventList")
        Call<List<MEvent>> getEventList();

        @GET("GetCalendarCategoryList")
        Call<List<MCalendar>> getCalendarCategoryList(@Query("eventID") int eventID);

        @GET("GetCalendarList")
        Call<List<MCalendarDetail>> getCalendarList(@Query("categoryID") int categoryID);

        @GET("GetHarekatCategoryList")
        Call<List<MHarekatCalendar>> getHarekatCategoryList(@Query("eventID") int eventID);

        @GET("GetHarekatCalendarList")
        Call<List<MHarekatCalendarDetail>> getHarekatCalendarList(@Query("categoryID") int categoryID);

        @GET("GetLiveStreamUrl")
        Call<String> getLiveStreamUrl(@Query("eventID") int eventID);

        @GET("GetPlaceList")
        Call<List<MPlace>> getPlaceList(@Query("eventID") int eventID);

        @GET("GetPlaceDetail")
        Call<MPlaceDetail> getPlaceDetail(@Query("id") int id);

        /**
         * eventID and index are sent as two separate query parameters.
         */
        @GET("GetSizdenGelenList")
        Call<List<MSizdenGelen>> getSizdenGelenList(@Query("eventID") int eventID, @Query("index") int index);

        @GET("GetVideoList")
        Call<List<MVideo>> getVideoList(@Query("eventID") int eventID);

        /**
         * userID is a String here, while the entry IDs are ints.
         */
        @GET("GetVisitorBookList")
        Call<List<MVisitorBook>> getVisitorBookList(@Query("eventID") int eventID, @Query("userID") String userID, @Query("index") int index);

        @GET("GetVisitorBookDetail")
        Call<MVisitorBookDetail> getVisitorBookDetail(@Query("userID") String userID, @Query("visitorBookID") int visitorBookID);

        /**
         * RemoveLike and SetLike take the same two parameters and both answer with an Integer.
         */
        @GET("RemoveLike")
        Call<Integer> removeLike(@Query("userID") String userID, @Query("visitorBookID") int visitorBookID);

        @GET("SetLike")
        Call<Integer> setLike(@Query("userID") String userID, @Query("visitorBookID") int visitorBookID);

        /**
         * The Java parameter is sent under the query name deviceToken.
         */
        @GET("UpdateUserToken")
        Call<String> updateUserToken(@Query("userID") String userID, @Query("deviceToken") String deviceToken);

        /**
         * The Content-Type header is fixed by the annotation, and the converter serializes the
         * body object.
         */
        @Headers({"Content-Type: application/json"})
        @POST("UpdateUserPhoto")
        Call<Boolean> updateUserPhoto(@Body MUpdateUserPhoto mUpdateUserPhoto);

}
