/*
 * Declares the single ad-list call: a form-encoded POST to ad-list under the base URL, with app_id
 * as a form field and the key in an AuthorizationKey header, parsed into NativeAdModel.
 */
package com.sysanor.shortvideoapp.custom_ads.nativead;

import com.sysanor.shortvideoapp.custom_ads.NativeAdModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface NativeService {
    @FormUrlEncoded
    @POST("ad-list")
    Call<NativeAdModel> GetAds(@Header("AuthorizationKey") String key,
                                         @Field("app_id") int app_id
                                         );



}
