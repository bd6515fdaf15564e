package com.calderio.third.http;

import unnamed.DownloadCall;
import unnamed.DownloadResponseBody;
import unnamed.RxSource;
import unnamed.Query;
import unnamed.Streaming;
import unnamed.Url;
import unnamed.Get;

public interface Apis {
    /**
     * Downloads the file at the given absolute URL as a stream.
     */
    @Streaming
    @Get
    RxSource<DownloadResponseBody> downloadFile(@Url String url);


    @Get("sns/oauth2/access_token")
    DownloadCall<DownloadResponseBody> getWxToken(@Query("appid") String appid, @Query("secret") String secret, @Query("code") String code, @Query("grant_type") String type);

    @Get("sns/userinfo")
    DownloadCall<DownloadResponseBody> getWXUserInfo(@Query("access_token") String access_token, @Query("openid") String openid);
}
