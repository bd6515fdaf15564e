/*
 * Holds a nested banner and alert response shape, with no logic beyond getters, setters and
 * toString. The top object carries an int isNewUser and a ResultBean. ResultBean holds one
 * AdsAlertBean plus two lists, banners and otherBanners. Their elements are the same
 * AdsAlertBean.ItemListBean type used in the alert's itemList, so one item class describes every
 * banner and alert entry. BannersBean is a separate, flatter item shape nested in ResultBean.
 * Unset fields read as Java defaults: 0, false or null.
 */
package com.calderio.reserver.models;

import java.util.List;

public class BannerNAlertBean {

    /**
     * Plain int rather than boolean, so any integer is accepted; an absent value and an explicit 0
     * both read back as 0.
     */
    private int isNewUser;
    /**
     * Null until setResult is called, so callers walking into getAds_alert() or getBanners() must
     * check each level for null first.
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

    /**
     * Prints result before isNewUser, the reverse of field order; result expands through
     * ResultBean.toString or prints null. Example: isNewUser 1 with no result gives
     * BannerNAlertBean{result=null, isNewUser=1}.
     */
    @Override
    public String toString() {
        return "BannerNAlertBean{" +
                "result=" + result +
                ", isNewUser=" + isNewUser +
                '}';
    }

    /**
     * Groups the single alert with the two banner lists. Setters store and getters return the same
     * list references without copying, so a caller that changes a returned list changes what this
     * object holds.
     */
    public static class ResultBean {

        /**
         * Single alert object, null when absent; its accessors keep the underscore name as
         * getAds_alert and setAds_alert.
         */
        private AdsAlertBean ads_alert;
        /**
         * Elements are AdsAlertBean.ItemListBean, not the sibling BannersBean class; a null list
         * and an empty list are distinct states here.
         */
        private List<AdsAlertBean.ItemListBean> banners;
        /**
         * Same element type as banners, but kept as an independent list with its own reference.
         */
        private List<AdsAlertBean.ItemListBean> otherBanners;

        public List<AdsAlertBean.ItemListBean> getOtherBanners() {
            return otherBanners;
        }

        public void setOtherBanners(List<AdsAlertBean.ItemListBean> otherBanners) {
            this.otherBanners = otherBanners;
        }

        public AdsAlertBean getAds_alert() {
            return ads_alert;
        }

        public List<AdsAlertBean.ItemListBean> getBanners() {
            return banners;
        }

        public void setAds_alert(AdsAlertBean ads_alert) {
            this.ads_alert = ads_alert;
        }

        public void setBanners(List<AdsAlertBean.ItemListBean> banners) {
            this.banners = banners;
        }

        /**
         * Prints ads_alert and banners only; otherBanners is not part of the output, so logged
         * results do not show it.
         */
        @Override
        public String toString() {
            return "ResultBean{" +
                    "ads_alert=" + ads_alert +
                    ", banners=" + banners +
                    '}';
        }

        /**
         * Describes one alert group: the strings app, pageLocation and version, an int count, and
         * the itemList of entries; toString covers all five.
         */
        public static class AdsAlertBean {

            private String app;
            /**
             * ItemListBean has its own pageLocation field; nothing here links the two values.
             */
            private String pageLocation;
            /**
             * Stored independently of itemList: nothing here keeps it equal to itemList.size(), so
             * the two can disagree.
             */
            private int count;
            private String version;
            private List<ItemListBean> itemList;

            public String getApp() {
                return app;
            }

            public String getPageLocation() {
                return pageLocation;
            }

            public int getCount() {
                return count;
            }

            public String getVersion() {
                return version;
            }

            public List<ItemListBean> getItemList() {
                return itemList;
            }

            public void setApp(String app) {
                this.app = app;
            }

            public void setPageLocation(String pageLocation) {
                this.pageLocation = pageLocation;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setItemList(List<ItemListBean> itemList) {
                this.itemList = itemList;
            }

            /**
             * String fields are quoted, so app "x" prints app='x' and a null app prints
             * app='null'; itemList expands element by element through ItemListBean.toString.
             */
            @Override
            public String toString() {
                return "AdsAlertBean{" +
                        "app='" + app + '\'' +
                        ", pageLocation='" + pageLocation + '\'' +
                        ", count=" + count +
                        ", version='" + version + '\'' +
                        ", itemList=" + itemList +
                        '}';
            }

            /**
             * One banner or alert entry, used for itemList, banners and otherBanners alike. Its
             * nineteen fields are independent: no setter validates input or derives another field.
             */
            public static class ItemListBean {

                /**
                 * Boolean whose getter is isShoudleLogin, following the bean convention for
                 * booleans; reads false when never set.
                 */
                private boolean shoudleLogin;
                private int popupNum;
                private int activityId;
                private String pageLocation;
                /**
                 * popupInterval is an int and popupEndTime a long; neither is checked here or
                 * related to the other.
                 */
                private int popupInterval;
                private long popupEndTime;
                private int seqNum;
                private String linkUrl;
                private String mediaType;
                /**
                 * id is a String in this class but an int in BannersBean, so ids cannot pass
                 * between the two without conversion.
                 */
                private String id;
                private String title;
                private String confirmTip;
                private String imageUrl;
                /**
                 * isLink is an int and openLinkShouldConfirm a String; neither value is
                 * range-checked here.
                 */
                private int isLink;
                private String linkType;
                private String linkAppId;
                private String openLinkShouldConfirm;
                private String path;
                /**
                 * Declared last, yet toString prints it between title and isLink.
                 */
                private String featureUrl;//特性功能url

                public String getFeatureUrl() {
                    return featureUrl;
                }

                public void setFeatureUrl(String featureUrl) {
                    this.featureUrl = featureUrl;
                }

                public String getLinkType() {
                    return linkType;
                }

                public void setLinkType(String linkType) {
                    this.linkType = linkType;
                }

                public String getLinkAppId() {
                    return linkAppId;
                }

                public void setLinkAppId(String linkAppId) {
                    this.linkAppId = linkAppId;
                }

                public String getOpenLinkShouldConfirm() {
                    return openLinkShouldConfirm;
                }

                public void setOpenLinkShouldConfirm(String openLinkShouldConfirm) {
                    this.openLinkShouldConfirm = openLinkShouldConfirm;
                }

                public String getPath() {
                    return path;
                }

                public void setPath(String path) {
                    this.path = path;
                }

                public boolean isShoudleLogin() {
                    return shoudleLogin;
                }

                public int getPopupNum() {
                    return popupNum;
                }

                public int getActivityId() {
                    return activityId;
                }

                public String getPageLocation() {
                    return pageLocation;
                }

                public int getPopupInterval() {
                    return popupInterval;
                }

                public long getPopupEndTime() {
                    return popupEndTime;
                }

                public int getSeqNum() {
                    return seqNum;
                }

                public String getLinkUrl() {
                    return linkUrl;
                }

                public String getMediaType() {
                    return mediaType;
                }

                public String getId() {
                    return id;
                }

                public String getTitle() {
                    return title;
                }

                public String getConfirmTip() {
                    return confirmTip;
                }

                public String getImageUrl() {
                    return imageUrl;
                }

                public int getIsLink() {
                    return isLink;
                }

                public void setShoudleLogin(boolean shoudleLogin) {
                    this.shoudleLogin = shoudleLogin;
                }

                public void setPopupNum(int popupNum) {
                    this.popupNum = popupNum;
                }

                public void setActivityId(int activityId) {
                    this.activityId = activityId;
                }

                public void setPageLocation(String pageLocation) {
                    this.pageLocation = pageLocation;
                }

                public void setPopupInterval(int popupInterval) {
                    this.popupInterval = popupInterval;
                }

                public void setPopupEndTime(long popupEndTime) {
                    this.popupEndTime = popupEndTime;
                }

                public void setSeqNum(int seqNum) {
                    this.seqNum = seqNum;
                }

                public void setLinkUrl(String linkUrl) {
                    this.linkUrl = linkUrl;
                }

                public void setMediaType(String mediaType) {
                    this.mediaType = mediaType;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public void setTitle(String title) {
                    this.title = title;
                }

                public void setConfirmTip(String confirmTip) {
                    this.confirmTip = confirmTip;
                }

                public void setImageUrl(String imageUrl) {
                    this.imageUrl = imageUrl;
                }

                public void setIsLink(int isLink) {
                    this.isLink = isLink;
                }

                /**
                 * Prints thirteen of the nineteen fields. confirmTip, imageUrl, linkType,
                 * linkAppId, openLinkShouldConfirm and path are not included, so a field added to
                 * this class appears in logs only if it is added here too.
                 */
                @Override
                public String toString() {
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
         * Flatter banner entry with twelve fields, including action, which ItemListBean lacks;
         * here id and activityId are both ints.
         */
        public static class BannersBean {

            private boolean shoudleLogin;
            private String path;
            private int activityId;
            private String imageUrl;
            private String action;
            private String linkType;
            private String linkAppId;
            private String openLinkShouldConfirm;

            public String getLinkType() {
                return linkType;
            }

            public void setLinkType(String linkType) {
                this.linkType = linkType;
            }

            public String getLinkAppId() {
                return linkAppId;
            }

            public void setLinkAppId(String linkAppId) {
                this.linkAppId = linkAppId;
            }

            public String getOpenLinkShouldConfirm() {
                return openLinkShouldConfirm;
            }

            public void setOpenLinkShouldConfirm(String openLinkShouldConfirm) {
                this.openLinkShouldConfirm = openLinkShouldConfirm;
            }

            /**
             * These fields are declared after the link accessors but belong to the same object;
             * declaration placement has no effect on behaviour.
             */
            private int id;
            private String title;
            private int isLink;
            private String confirmTip;

            public String getConfirmTip() {
                return confirmTip;
            }

            public void setConfirmTip(String confirmTip) {
                this.confirmTip = confirmTip;
            }

            public boolean isShoudleLogin() {
                return shoudleLogin;
            }

            public void setShoudleLogin(boolean shoudleLogin) {
                this.shoudleLogin = shoudleLogin;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }

            public int getActivityId() {
                return activityId;
            }

            public void setActivityId(int activityId) {
                this.activityId = activityId;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public String getAction() {
                return action;
            }

            public void setAction(String action) {
                this.action = action;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public int getIsLink() {
                return isLink;
            }

            public void setIsLink(int isLink) {
                this.isLink = isLink;
            }

            /**
             * Prints eight of the twelve fields; linkType, linkAppId, openLinkShouldConfirm and
             * confirmTip are left out.
             */
            @Override
            public String toString() {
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
