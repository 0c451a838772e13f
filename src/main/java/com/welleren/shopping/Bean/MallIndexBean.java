/*
 * Models the mall home page as a tree of plain getter/setter objects: an int code and a
 * description wrap one ResultBean, which splits into four sections (banner, star goods, goods and
 * video). Each section holds only a list named content, and each list has its own element type, so
 * items from different sections cannot be mixed in one list even where their fields overlap.
 * Nothing here validates or transforms data: every getter returns exactly what its setter stored,
 * unset references stay null and unset numbers stay 0. None of these classes implements
 * Serializable.
 */
package com.welleren.shopping.Bean;

import java.util.List;

public class MallIndexBean {

    /**
     * Because this is a primitive int, a response that never set it and one that stored 0 look the
     * same to any reader.
     */
    private int code;
    private String description;
    /**
     * Holds all four home-page sections; it is null until set, so callers must check it before
     * reaching into any section.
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

    /**
     * Groups the home-page sections; the four references are independent, and any of them may be
     * null while the others are filled.
     */
    public static class ResultBean {

        private BannerBean banner;
        private StarGoodsBean starGoods;
        private GoodsBean goods;
        private VideoBean video;

        public BannerBean getBanner() {
            return banner;
        }

        public void setBanner(BannerBean banner) {
            this.banner = banner;
        }

        public StarGoodsBean getStarGoods() {
            return starGoods;
        }

        public void setStarGoods(StarGoodsBean starGoods) {
            this.starGoods = starGoods;
        }

        public GoodsBean getGoods() {
            return goods;
        }

        public void setGoods(GoodsBean goods) {
            this.goods = goods;
        }

        public VideoBean getVideo() {
            return video;
        }

        public void setVideo(VideoBean video) {
            this.video = video;
        }

        /**
         * The banner section is a single list of ContentBeanX items; getContent returns the stored
         * list reference itself, so changes made through it show up in this object.
         */
        public static class BannerBean {

            private List<ContentBeanX> content;

            public List<ContentBeanX> getContent() {
                return content;
            }

            public void setContent(List<ContentBeanX> content) {
                this.content = content;
            }

            /**
             * One banner entry made of two int ids and the relationModule string; either id reads
             * 0 when it was never set.
             */
            public static class ContentBeanX {

                private int attachId;
                private int advertId;
                private String relationModule;

                public int getAttachId() {
                    return attachId;
                }

                public void setAttachId(int attachId) {
                    this.attachId = attachId;
                }

                public int getAdvertId() {
                    return advertId;
                }

                public void setAdvertId(int advertId) {
                    this.advertId = advertId;
                }

                public String getRelationModule() {
                    return relationModule;
                }

                public void setRelationModule(String relationModule) {
                    this.relationModule = relationModule;
                }
            }
        }

        /**
         * The star-goods section has the same shape as GoodsBean, but its items (ContentBean)
         * carry no sales count.
         */
        public static class StarGoodsBean {

            private List<ContentBean> content;

            public List<ContentBean> getContent() {
                return content;
            }

            public void setContent(List<ContentBean> content) {
                this.content = content;
            }

            /**
             * One starred product: its id, name and price, plus its own list of image references.
             */
            public static class ContentBean {

                private int goodId;
                private String goodName;
                /**
                 * The price is a double, so sums computed from it carry binary rounding; for
                 * example, 0.1 + 0.2 gives 0.30000000000000004, not exactly 0.3.
                 */
                private double price;
                /**
                 * Each image element carries only an attachId; the list is null, not empty, when
                 * it was never set.
                 */
                private List<GoodSpuImgsBean> goodSpuImgs;

                public int getGoodId() {
                    return goodId;
                }

                public void setGoodId(int goodId) {
                    this.goodId = goodId;
                }

                public String getGoodName() {
                    return goodName;
                }

                public void setGoodName(String goodName) {
                    this.goodName = goodName;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public List<GoodSpuImgsBean> getGoodSpuImgs() {
                    return goodSpuImgs;
                }

                public void setGoodSpuImgs(List<GoodSpuImgsBean> goodSpuImgs) {
                    this.goodSpuImgs = goodSpuImgs;
                }

                /**
                 * Holds the same single field as GoodSpuImgsBeanX under GoodsBean, but it is a
                 * separate type, so a list of one cannot be assigned to a variable typed as a list
                 * of the other.
                 */
                public static class GoodSpuImgsBean {

                    private int attachId;

                    public int getAttachId() {
                        return attachId;
                    }

                    public void setAttachId(int attachId) {
                        this.attachId = attachId;
                    }
                }
            }
        }

        /**
         * The general goods section; its items (ContentBeanXX) repeat the starred-product fields
         * and add sales.
         */
        public static class GoodsBean {

            private List<ContentBeanXX> content;

            public List<ContentBeanXX> getContent() {
                return content;
            }

            public void setContent(List<ContentBeanXX> content) {
                this.content = content;
            }

            /**
             * One general product entry; it differs from the starred entry only by the sales field
             * and its image element type.
             */
            public static class ContentBeanXX {

                private int goodId;
                private String goodName;
                private double price;
                /**
                 * The sales count reads 0 both when it was never sent and when the stored value
                 * really is zero.
                 */
                private int sales;
                private List<GoodSpuImgsBeanX> goodSpuImgs;

                public int getGoodId() {
                    return goodId;
                }

                public void setGoodId(int goodId) {
                    this.goodId = goodId;
                }

                public String getGoodName() {
                    return goodName;
                }

                public void setGoodName(String goodName) {
                    this.goodName = goodName;
                }

                public double getPrice() {
                    return price;
                }

                public void setPrice(double price) {
                    this.price = price;
                }

                public int getSales() {
                    return sales;
                }

                public void setSales(int sales) {
                    this.sales = sales;
                }

                public List<GoodSpuImgsBeanX> getGoodSpuImgs() {
                    return goodSpuImgs;
                }

                public void setGoodSpuImgs(List<GoodSpuImgsBeanX> goodSpuImgs) {
                    this.goodSpuImgs = goodSpuImgs;
                }

                /**
                 * An image reference for a general product; it is kept apart from GoodSpuImgsBean
                 * even though both hold only attachId.
                 */
                public static class GoodSpuImgsBeanX {

                    private int attachId;

                    public int getAttachId() {
                        return attachId;
                    }

                    public void setAttachId(int attachId) {
                        this.attachId = attachId;
                    }
                }
            }
        }

        /**
         * The video section is a list of ContentBeanXXX items, each holding one string.
         */
        public static class VideoBean {

            private List<ContentBeanXXX> content;

            public List<ContentBeanXXX> getContent() {
                return content;
            }

            public void setContent(List<ContentBeanXXX> content) {
                this.content = content;
            }

            public static class ContentBeanXXX {

                /**
                 * A plain String with no format check, so any value, including an empty string or
                 * null, is passed through as is.
                 */
                private String video;

                public String getVideo() {
                    return video;
                }

                public void setVideo(String video) {
                    this.video = video;
                }
            }
        }
    }
}
