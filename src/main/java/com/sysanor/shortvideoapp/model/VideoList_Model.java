/*
 * Response model for one page of videos, mirroring the JSON nesting: status, then data holding the
 * datass list of Datass rows, each with its User. Fields are filled by name from the JSON keys, so
 * a field renamed here stops receiving its value. Counts and the liked flag stay the strings the
 * server sends.
 */
package com.sysanor.shortvideoapp.model;

import java.util.ArrayList;

/**
 * One page of videos: {"status":true,"data":{"datass":[{"id":"1","video_thumb":"...",...}]}}.
 */
public class VideoList_Model {
    private boolean status;
    private Datas data;

    public boolean isStatus() {
        return status;
    }

    public Datas getData() {
        return data;
    }

    public static class Datas {
        private ArrayList<Datass> datass;

        public ArrayList<Datass> getDatass() {
            return datass;
        }

        /**
         * One feed row. Gson skips transient fields, so every parsed row keeps the initializer's
         * 2, and setViewType lets the same class carry the other row kind.
         */
        public static class Datass {
            private String id;
            // The playable and downloadable media URL.
            private String video_thumb;
            private User user;
            private String hashtags;
            private String video_like;
            private String video_view;
            private String video_share_count;
            private String video_save_count;
            private String liked;
            // Row type in the feed, never read from JSON: 2 a video, 1 an ad.
            private transient int viewType = 2;

            public String getId() {
                return id;
            }

            public String getVideo_thumb() {
                return video_thumb;
            }

            public User getUser() {
                return user;
            }

            public String getHashtags() {
                return hashtags;
            }

            public String getVideo_like() {
                return video_like;
            }

            /**
             * setVideo_like and setLiked let a row's like state change in place, without a new
             * response.
             */
            public void setVideo_like(String video_like) {
                this.video_like = video_like;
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

            public String getLiked() {
                return liked;
            }

            public void setLiked(String liked) {
                this.liked = liked;
            }

            public int getViewType() {
                return viewType;
            }

            /**
             * Returns this so that creating and tagging a row chain: new Datass().setViewType(1)
             * yields an ad row in one expression.
             */
            public Datass setViewType(int viewType) {
                this.viewType = viewType;
                return this;
            }

            /**
             * The row's poster. It is null when the JSON has no user object, so callers must check
             * before reading it.
             */
            public static class User {
                private String username;
                private String profile;

                public String getUsername() {
                    return username;
                }

                public String getProfile() {
                    return profile;
                }
            }
        }
    }
}
