package com.belnofen.saral.model;

import java.io.Serializable;

/**
 * Media of one post (an entry of "ContentDetails"): content type, media type (700002 YouTube id,
 * 700003 image, 700004 HTML text), media path and thumbnail path.
 *
 * contentId is static: PostsAdapter's like/dislike handlers store the tapped post's id with
 * setContentId on a fresh instance and then read it back through the class, ContentDetail
 * .getContentId(). Being static, it is neither serialized nor filled from JSON.
 */
public class ContentDetail implements Serializable {

    private static String contentId;

    private String ContentType;
    private String MediaType;
    private String MediaPath;
    private String ThumbnailPath;

    public static String getContentId() {
        return contentId;
    }

    public static void setContentId(String id) {
        contentId = id;
    }

    public String getContentType() {
        return ContentType;
    }

    public void setContentType(String contentType) {
        ContentType = contentType;
    }

    public String getMediaType() {
        return MediaType;
    }

    public void setMediaType(String mediaType) {
        MediaType = mediaType;
    }

    public String getMediaPath() {
        return MediaPath;
    }

    public void setMediaPath(String mediaPath) {
        MediaPath = mediaPath;
    }

    public String getThumbnailPath() {
        return ThumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        ThumbnailPath = thumbnailPath;
    }
}
