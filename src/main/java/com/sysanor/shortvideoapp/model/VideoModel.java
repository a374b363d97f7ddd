/*
 * Response model for the video-update call: a status and a Data with the four counts as the server
 * reports them after the change.
 */
package com.sysanor.shortvideoapp.model;

/**
 * The answer to a count update: the video's counts after it.
 */
public class VideoModel {
    private boolean status;
    private Data data;

    public boolean isStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }

    /**
     * The counts stay strings as sent, so any arithmetic on them needs a parse first.
     */
    public static class Data {
        private String video_like;
        private String video_view;
        private String video_share_count;
        private String video_save_count;

        public String getVideo_like() {
            return video_like;
        }

        public String getVideo_view() {
            return video_view;
        }

        public String getVideo_share_count() {
            return video_share_count;
        }

        public String getVideo_save_count() {
            return video_save_count;
        }
    }
}
