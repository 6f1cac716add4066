/*
 * Builds the publish request as a map of multipart parts, with the text fields first, then the
 * images, then an optional video, and hands it to PublishApi through Retrofit.
 */
package com.ap.astronomy.ui.issue;

import com.ap.astronomy.api.PublishApi;
import com.ap.astronomy.base.retrofit.HttpResult;
import com.ap.astronomy.base.retrofit.RetrofitHelper;

import io.reactivex.Flowable;

import java.io.File;
import java.util.HashMap;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class IssueModel extends IssueContract.Model {

    @Override
    Flowable<HttpResult> publish(String user_id, String content, File[] file, File video) {
        return RetrofitHelper.createApi(PublishApi.class)
                .publish(createImageBody(user_id, content, file, video));
    }

    /**
     * Every part, text included, uses the multipart/form-data media type.
     */
    public HashMap<String, RequestBody> createImageBody(String user_id, String content, File[] file, File video) {
        HashMap<String, RequestBody> params = new HashMap<>();
        RequestBody user_idBo = RequestBody.create(MediaType.parse("multipart/form-data"), user_id);
        RequestBody contentBo = RequestBody.create(MediaType.parse("multipart/form-data"), content);
        params.put("user_id", user_idBo);
        params.put("content", contentBo);
        if (file != null) {
            // Example: with two images the keys use counts 2 and 3, since user_id and content are
            // already in the map; null slots add nothing and do not advance the count.
            for (File f : file) {
                if (f != null) {
                    RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), f);
                    // The key carries a quote-escaped filename into the part header; the count of
                    // parts before it keeps two images of the same name apart.
                    params.put("image[]\";filename=\"" + params.size() + "_" + f.getName(), body);
                }
            }
        }
        if (video != null) {
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), video);
            // A single video part, named after the compressed file, with no count prefix because
            // only one is sent.
            params.put("video\";filename=\"" + video.getName(), body);
        }
        return params;
    }


}
