/*
 * Holds the data of a video detail: its own fields, a nested media info object and a list of
 * related videos. It has only getters and no setters, so values come from whatever fills the
 * private fields.
 */
package com.evnora.android.ui.videodetail;

import java.util.List;

/**
 * 视频详情（qt 1005）
 */
public class VideoDetailEntity {

    private String id;
    private String title;
    private String author;
    /**
     * Stays 0 when not filled in.
     */
    private int playcount;
    private String publishdate;
    private String largepic;
    private String shareurl;
    private String sid;
    /**
     * Null when not filled in, so callers check before reading maid or avatar.
     */
    private MediaInfoBean mediaInfo;
    /**
     * Null when not filled in, rather than empty, so callers check before iterating.
     */
    private List<RelatedlistBean> relatedlist;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAuthor() {
        return author;
    }

    public int getPlaycount() {
        return playcount;
    }

    public String getPublishdate() {
        return publishdate;
    }

    public String getLargepic() {
        return largepic;
    }

    public String getShareurl() {
        return shareurl;
    }

    public String getSid() {
        return sid;
    }

    public MediaInfoBean getMediaInfo() {
        return mediaInfo;
    }

    public List<RelatedlistBean> getRelatedlist() {
        return relatedlist;
    }

    /**
     * Static nested classes can be created without an outer VideoDetailEntity instance.
     */
    public static class MediaInfoBean {
        private String maid;
        private String avatar;

        public String getMaid() {
            return maid;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * One entry of the related list; its int fields stay 0 when not filled in.
     */
    public static class RelatedlistBean {
        private String id;
        private String title;
        private int playcount;
        private int duration;
        private String largepic;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public int getPlaycount() {
            return playcount;
        }

        public int getDuration() {
            return duration;
        }

        public String getLargepic() {
            return largepic;
        }
    }
}
