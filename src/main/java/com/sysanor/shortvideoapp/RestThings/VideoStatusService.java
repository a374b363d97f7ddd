/*
 * Retrofit declarations of three form-encoded POST calls: the category list, one page of a
 * category's videos, and a count update for one video. Each call sends the secret field. The paths
 * are relative, so they resolve against the base URL of whichever Retrofit instance creates this
 * service. The Gson converter fills Category, VideoList_Model and VideoModel from the replies.
 */
package com.sysanor.shortvideoapp.RestThings;

import com.sysanor.shortvideoapp.model.Category;
import com.sysanor.shortvideoapp.model.VideoList_Model;
import com.sysanor.shortvideoapp.model.VideoModel;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VideoStatusService {
    @FormUrlEncoded
    @POST("category-list")
    Call<Category> getCategory(@Field("secret") String secret);

    @FormUrlEncoded
    @POST("video-list")
    Call<VideoList_Model> GetVideoList(@Field("secret") String secret,
                                       @Field("cat_id") int cat_id,
                                       @Field("page") int page);

    // count_type: 1 view, 2 share, 3 save, 4 like
    @FormUrlEncoded
    @POST("video-update")
    Call<VideoModel> getVideoUpdate(@Field("video_id") String video_id,
                                    @Field("count_type") int count_type,
                                    @Field("secret") String secret);
}
