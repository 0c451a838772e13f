/*
 * Response holder for videos: a code and a description, plus a result that wraps a list of video
 * entries. Each entry carries an id, a video string, a text field and a creation time.
 */
package com.welleren.shopping.Bean;

import java.io.Serializable;
import java.util.List;

public class VideoBean {

    private int code;
    private String description;
    /**
     * Resolves to the nested ResultBean, not the top-level class of that name.
     */
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private List<ContentBean> content;

        public List<ContentBean> getContent() {
            return content;
        }

        public void setContent(List<ContentBean> content) {
            this.content = content;
        }

        /**
         * Serializable, so one video entry can be handed to another screen through a Bundle or an
         * Intent extra.
         */
        public static class ContentBean implements Serializable {

            private int videoId;
            /**
             * A single string for the video itself. Its format is not checked here.
             */
            private String video;
            /**
             * A text field separate from the video string, returned exactly as set.
             */
            private String context;
            /**
             * Stored as text; no conversion to a date takes place.
             */
            private String createTime;

            public int getVideoId() {
                return videoId;
            }

            public void setVideoId(int videoId) {
                this.videoId = videoId;
            }

            public String getVideo() {
                return video;
            }

            public void setVideo(String video) {
                this.video = video;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }
        }
    }
}
