/*
 * Declares Retrofit endpoints: a streamed download from any absolute URL, and two WeChat OAuth
 * GETs whose relative paths resolve against the caller's base URL.
 */
package com.calderio.third.http;

import retrofit2.Call;
import okhttp3.ResponseBody;
import io.reactivex.Observable;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;
import retrofit2.http.GET;

public interface Apis {
    /**
     * Downloads the file at the given absolute URL as a stream.
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);


    @GET("sns/oauth2/access_token")
    Call<ResponseBody> getWxToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String type);

    /**
     * Takes the access token and openid that getWxToken returns.
     */
    @GET("sns/userinfo")
    Call<ResponseBody> getWXUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);
}
