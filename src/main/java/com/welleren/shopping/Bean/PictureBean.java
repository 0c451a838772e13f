/*
 * Holds a list of picture-collection entries: a code and description around a ResultBean whose
 * content list has one ContentBean per entry. Each entry carries its own id, a creation-time
 * string and one nested AdvertBean with an attachment id and a title. ContentBean and AdvertBean
 * implement Serializable, so an entry can be serialized together with its advert; the two wrappers
 * cannot.
 */
package com.welleren.shopping.Bean;

import java.io.Serializable;
import java.util.List;

public class PictureBean {

    private int code;
    private String description;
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

        public static class ContentBean implements Serializable {

            private int pictureCollectId;
            private String createTime;
            /**
             * A single nested object, not a list; it is null if never set, so advert fields must
             * be read only after a null check.
             */
            private AdvertBean advert;

            public int getPictureCollectId() {
                return pictureCollectId;
            }

            public void setPictureCollectId(int pictureCollectId) {
                this.pictureCollectId = pictureCollectId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public AdvertBean getAdvert() {
                return advert;
            }

            public void setAdvert(AdvertBean advert) {
                this.advert = advert;
            }

            /**
             * Serializable because ContentBean holds it; serializing an entry whose advert is not
             * serializable would throw NotSerializableException.
             */
            public static class AdvertBean implements Serializable {

                private int attachId;
                private String title;

                public int getAttachId() {
                    return attachId;
                }

                public void setAttachId(int attachId) {
                    this.attachId = attachId;
                }

                public String getTitle() {
                    return title;
                }

                public void setTitle(String title) {
                    this.title = title;
                }
            }
        }
    }
}
