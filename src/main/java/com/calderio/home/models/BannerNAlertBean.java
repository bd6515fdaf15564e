/*
 * Models a banner-and-alert payload as nested plain beans. The outer object holds an int isNewUser
 * and a ResultBean, which in turn holds one AdsAlertBean and two lists of
 * AdsAlertBean.ItemListBean. ItemListBean is the one item shape used by the alert's itemList and
 * by both banner lists. The classes only store and return what their setters are given, with no
 * checks and no defaults beyond Java's 0, false and null. The toString methods nest, so printing
 * the outer object prints the alert and the banners through result.
 */
package com.calderio.home.models;

import java.util.List;

public class BannerNAlertBean {

    /**
     * An int rather than a boolean. It stays 0 until set, so an unset value reads the same as an
     * explicit 0.
     */
    private int isNewUser;
    /**
     * Null until setResult is called, so callers that chain getResult().getBanners() must check it
     * first or get a NullPointerException.
     */
    private ResultBean result;

    public int getIsNewUser() {
        return isNewUser;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    @Override
    public String toString() {
        // Concatenates result through its own toString, so a null result prints as the text null
        // instead of throwing.
        return "BannerNAlertBean{" +
                "result=" + result +
                ", isNewUser=" + isNewUser +
                '}';
    }

    /**
     * Groups the alert with the two banner lists. All three fields start null, and the lists are
     * stored by reference, so changes made through a list passed to a setter show up through the
     * getter.
     */
    public static class ResultBean {

        private AdsAlertBean ads_alert;
        /**
         * Uses the alert's item type rather than the BannersBean declared below, so banner entries
         * carry the same fields as alert items, including the popup and seqNum values.
         */
        private List<AdsAlertBean.ItemListBean> banners;
        /**
         * Has the same element type as banners but is kept as a separate list that is set and read
         * on its own.
         */
        private List<AdsAlertBean.ItemListBean> otherBanners;

        public AdsAlertBean getAds_alert() {
            return ads_alert;
        }

        public List<AdsAlertBean.ItemListBean> getBanners() {
            return banners;
        }

        public List<AdsAlertBean.ItemListBean> getOtherBanners() {
            return otherBanners;
        }

        public void setAds_alert(AdsAlertBean ads_alert) {
            this.ads_alert = ads_alert;
        }

        public void setBanners(List<AdsAlertBean.ItemListBean> banners) {
            this.banners = banners;
        }

        public void setOtherBanners(List<AdsAlertBean.ItemListBean> otherBanners) {
            this.otherBanners = otherBanners;
        }

        @Override
        public String toString() {
            // Prints ads_alert and banners only, so otherBanners never appears in this text.
            return "ResultBean{" +
                    "ads_alert=" + ads_alert +
                    ", banners=" + banners +

                    '}';
        }

        /**
         * Describes one alert with its app, page location, count and version exactly as given,
         * plus its items. count is stored separately from itemList, so nothing here keeps it equal
         * to itemList.size().
         */
        public static class AdsAlertBean {

            private String app;
            private String pageLocation;
            private int count;
            private String version;
            /**
             * Declared with the qualified name AdsAlertBean.ItemListBean, while the accessors use
             * the short name ItemListBean. Inside this class both names refer to the same nested
             * type.
             */
            private List<AdsAlertBean.ItemListBean> itemList;

            public String getApp() {
                return app;
            }

            public int getCount() {
                return count;
            }

            public List<ItemListBean> getItemList() {
                return itemList;
            }

            public String getPageLocation() {
                return pageLocation;
            }

            public String getVersion() {
                return version;
            }

            public void setApp(String app) {
                this.app = app;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setItemList(List<ItemListBean> itemList) {
                this.itemList = itemList;
            }

            public void setPageLocation(String pageLocation) {
                this.pageLocation = pageLocation;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            @Override
            public String toString() {
                // Quotes the string fields and prints itemList through List.toString, which calls
                // each item's toString in list order.
                return "AdsAlertBean{" +
                        "app='" + app + '\'' +
                        ", pageLocation='" + pageLocation + '\'' +
                        ", count=" + count +
                        ", version='" + version + '\'' +
                        ", itemList=" + itemList +
                        '}';
            }

            /**
             * One clickable item, with link, popup and display fields side by side. This class
             * applies no rule between them, so setting one field never changes another and every
             * unset field keeps its default.
             */
            public static class ItemListBean {

                private String title;
                private String imageUrl;
                private String linkUrl;
                private String mediaType;
                /**
                 * The id is a String here, while BannersBean below keeps id as an int, so ids
                 * cannot move between the two types without conversion.
                 */
                private String id;
                /**
                 * Kept as an int and 0 when unset. openLinkShouldConfirm below is a String, so of
                 * the item's flags only shoudleLogin is a real boolean.
                 */
                private int isLink;
                private String featureUrl;
                private int activityId;
                private int seqNum;
                private String path;
                /**
                 * The field, isShoudleLogin and setShoudleLogin all use this spelling. Renaming
                 * one means renaming all three to keep them a getter and setter pair.
                 */
                private boolean shoudleLogin;

                private String confirmTip;
                /**
                 * Stored as a String rather than a boolean, so callers must compare its text with
                 * equals. A null here is distinct from any text value.
                 */
                private String openLinkShouldConfirm;
                private String pageLocation;

                private int popupNum;
                /**
                 * A long, unlike the int popup fields next to it. It is returned exactly as set,
                 * with no unit conversion and no comparison with the current time in this class.
                 */
                private long popupEndTime;
                private int popupInterval;
                private String linkAppId;

                public int getActivityId() {
                    return activityId;
                }

                public String getConfirmTip() {
                    return confirmTip;
                }

                public String getFeatureUrl() {
                    return featureUrl;
                }

                public String getId() {
                    return id;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public int getIsLink() {
                    return isLink;
                }

                public String getLinkAppId() {
                    return linkAppId;
                }

                /**
                 * Reads linkType, which is declared further down, just before toString. Java lets
                 * members use a field declared later in the class body.
                 */
                public String getLinkType() {
                    return linkType;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public String getMediaType() {
                    return mediaType;
                }

                public String getOpenLinkShouldConfirm() {
                    return openLinkShouldConfirm;
                }

                public String getPageLocation() {
                    return pageLocation;
                }

                public String getPath() {
                    return path;
                }

                public long getPopupEndTime() {
                    return popupEndTime;
                }

                public int getPopupInterval() {
                    return popupInterval;
                }

                public int getPopupNum() {
                    return popupNum;
                }

                public int getSeqNum() {
                    return seqNum;
                }

                public String getTitle() {
                    return title;
                }

                public boolean isShoudleLogin() {
                    return shoudleLogin;
                }

                public void setActivityId(int activityId) {
                    this.activityId = activityId;
                }

                public void setConfirmTip(String confirmTip) {
                    this.confirmTip = confirmTip;
                }

                public void setFeatureUrl(String featureUrl) {
                    this.featureUrl = featureUrl;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setIsLink(int isLink) {
                    this.isLink = isLink;
                }

                public void setLinkAppId(String linkAppId) {
                    this.linkAppId = linkAppId;
                }

                public void setLinkType(String linkType) {
                    this.linkType = linkType;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }

                public void setMediaType(String mediaType) {
                    this.mediaType = mediaType;
                }

                public void setOpenLinkShouldConfirm(String openLinkShouldConfirm) {
                    this.openLinkShouldConfirm = openLinkShouldConfirm;
                }

                public void setPageLocation(String pageLocation) {
                    this.pageLocation = pageLocation;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public void setPopupEndTime(long popupEndTime) {
                    this.popupEndTime = popupEndTime;
                }

                public void setPopupInterval(int popupInterval) {
                    this.popupInterval = popupInterval;
                }

                public void setPopupNum(int popupNum) {
                    this.popupNum = popupNum;
                }

                public void setSeqNum(int seqNum) {
                    this.seqNum = seqNum;
                }

                public void setShoudleLogin(boolean shoudleLogin) {
                    this.shoudleLogin = shoudleLogin;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                /**
                 * Declared after the accessors that use it. Its place in the class body has no
                 * effect on access or on its default of null.
                 */
                private String linkType;
                @Override
                public String toString() {
                    // Prints the flag, popup, id, link URL, title and feature fields. It leaves
                    // out imageUrl, path, linkAppId, linkType, confirmTip and
                    // openLinkShouldConfirm, so those never show up in this text.
                    return "ItemListBean{" +
                            "shoudleLogin=" + shoudleLogin +
                            ", popupNum=" + popupNum +
                            ", activityId=" + activityId +
                            ", pageLocation='" + pageLocation + '\'' +
                            ", popupInterval=" + popupInterval +
                            ", popupEndTime=" + popupEndTime +
                            ", seqNum=" + seqNum +
                            ", linkUrl='" + linkUrl + '\'' +
                            ", mediaType='" + mediaType + '\'' +
                            ", id='" + id + '\'' +
                            ", title='" + title + '\'' +
                            ", featureUrl='" + featureUrl + '\'' +
                            ", isLink=" + isLink +
                            '}';
                }
            }
        }

        /**
         * A separate banner shape with its own action field and an int id. ResultBean's lists hold
         * ItemListBean, not this type, so values must be copied by hand to move between the two.
         */
        public static class BannersBean {

            private boolean shoudleLogin;
            private String path;
            private int activityId;
            private String imageUrl;
            /**
             * action has no counterpart in ItemListBean, and ItemListBean's seqNum, media and
             * popup fields are absent here.
             */
            private String action;
            private int id;
            private String title;
            private int isLink;
            private String linkAppId;

            private String confirmTip;
            private String openLinkShouldConfirm;
            private String linkType;
            public String getAction() {
                return action;
            }

            public int getActivityId() {
                return activityId;
            }

            public String getConfirmTip() {
                return confirmTip;
            }

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getIsLink() {
                return isLink;
            }

            public String getLinkAppId() {
                return linkAppId;
            }

            public String getLinkType() {
                return linkType;
            }

            public String getOpenLinkShouldConfirm() {
                return openLinkShouldConfirm;
            }

            public String getPath() {
                return path;
            }

            public String getTitle() {
                return title;
            }

            public boolean isShoudleLogin() {
                return shoudleLogin;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public void setConfirmTip(String confirmTip) {
                this.confirmTip = confirmTip;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setIsLink(int isLink) {
                this.isLink = isLink;
            }

            public void setLinkAppId(String linkAppId) {
                this.linkAppId = linkAppId;
            }

            public void setLinkType(String linkType) {
                this.linkType = linkType;
            }

            public void setOpenLinkShouldConfirm(String openLinkShouldConfirm) {
                this.openLinkShouldConfirm = openLinkShouldConfirm;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public void setShoudleLogin(boolean shoudleLogin) {
                this.shoudleLogin = shoudleLogin;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            @Override
            public String toString() {
                // Lists the core banner fields but leaves out linkAppId, confirmTip,
                // openLinkShouldConfirm and linkType.
                return "BannersBean{" +
                        "shoudleLogin=" + shoudleLogin +
                        ", path='" + path + '\'' +
                        ", activityId=" + activityId +
                        ", imageUrl='" + imageUrl + '\'' +
                        ", action='" + action + '\'' +
                        ", id=" + id +
                        ", title='" + title + '\'' +
                        ", isLink=" + isLink +
                        '}';
            }
        }
    }
}
