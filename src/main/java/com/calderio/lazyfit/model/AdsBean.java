/*
 * Parcelable models for a list of ad items: AdsBean wraps a list of ItemListBean, and each item
 * may carry an AppInfo and raw image bytes. Each type writes its fields into a Parcel in a fixed
 * order, and its Parcel constructor reads them back in exactly that order. A field added on one
 * side must therefore be added at the same position on the other. AdsBean delegates to writeList
 * and readList, which reach each item's CREATOR through the given class loader.
 */
package com.calderio.lazyfit.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class AdsBean implements Parcelable {
    /**
     * May be null: writeList writes a null list as a negative count, and readList adds nothing for
     * that count, so such a list comes back as an empty list.
     */
    private ArrayList<ItemListBean> itemList;

    public ArrayList<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.itemList);
    }

    public AdsBean(Parcel in) {
        // readList adds into the given list, so it must exist first
        this.itemList = new ArrayList<>();
        in.readList(this.itemList, ItemListBean.class.getClassLoader());
    }

    /**
     * Required by the Parcelable contract; the framework finds it by this exact field name through
     * reflection.
     */
    public static final Creator<AdsBean> CREATOR = new Creator<AdsBean>() {
        @Override
        public AdsBean createFromParcel(Parcel source) {
            return new AdsBean(source);
        }

        @Override
        public AdsBean[] newArray(int size) {
            return new AdsBean[size];
        }
    };

    /**
     * One ad entry: title, link URL and link type, id, feature URL, show duration, an int named
     * shoudleLogin, an optional AppInfo and optional image bytes.
     */
    public static class ItemListBean implements Parcelable {
        /**
         * Leaves showDuration at 0 and imageArray null; those are set only through their setters
         * or when read from a Parcel.
         */
        public ItemListBean(String title, String linkUrl, int id, String featureUrl, AppInfo appInfo,
                            int linkType, int shoudleLogin) {
            this.title = title;
            this.linkUrl = linkUrl;
            this.id = id;
            this.featureUrl = featureUrl;
            this.appInfo = appInfo;
            this.linkType = linkType;
            this.shoudleLogin = shoudleLogin;
        }

        private String title;
        private String linkUrl;
        private int id;
        private String featureUrl;
        private int showDuration;

        private AppInfo appInfo;

        private  byte[] imageArray;

        private int linkType;
        private int shoudleLogin;

        public int getShowDuration() {
            return showDuration;
        }

        public void setShowDuration(int showDuration) {
            this.showDuration = showDuration;
        }

        @Override
        public int describeContents() {
            return 0;
        }



        public void setTitle(String title) {
            this.title = title;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setFeatureUrl(String featureUrl) {
            this.featureUrl = featureUrl;
        }

        public void setLinkType(int linkType) {
            this.linkType = linkType;
        }

        public void setShoudleLogin(int shoudleLogin) {
            this.shoudleLogin = shoudleLogin;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            // showDuration is written second, between title and linkUrl, not next to the other
            // ints; the Parcel constructor reads it from that same position.
            dest.writeInt(showDuration);



            dest.writeString(this.linkUrl);
            dest.writeInt(this.id);
            dest.writeString(this.featureUrl);
            // A null appInfo is written as a null marker and read back as null; flags are passed
            // on to AppInfo.writeToParcel.
            dest.writeParcelable(this.appInfo,flags);
            // writeByteArray records the length first, or a null marker, and createByteArray uses
            // it to allocate and fill a new array, so a null array round-trips as null.
            dest.writeByteArray(imageArray);
            dest.writeInt(this.linkType);
            dest.writeInt(this.shoudleLogin);
        }

        public ItemListBean(Parcel in) {
            this.title = in.readString();
            this.showDuration = in.readInt();

            this.linkUrl = in.readString();
            this.id = in.readInt();
            this.featureUrl = in.readString();
            // The AppInfo class loader lets readParcelable find AppInfo.CREATOR.
            this.appInfo = in.readParcelable(AppInfo.class.getClassLoader());

            this.imageArray = in.createByteArray();


            this.linkType = in.readInt();
            this.shoudleLogin = in.readInt();
        }

        public static final Creator<ItemListBean> CREATOR = new Creator<ItemListBean>() {
            @Override
            public ItemListBean createFromParcel(Parcel source) {
                return new ItemListBean(source);
            }

            @Override
            public ItemListBean[] newArray(int size) {
                return new ItemListBean[size];
            }
        };

        public String getTitle() {
            return title;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public int getId() {
            return id;
        }

        public String getFeatureUrl() {
            return featureUrl;
        }

        public AppInfo getAppInfo() {
            return appInfo;
        }

        public void setAppInfo(AppInfo appInfo) {
            this.appInfo = appInfo;
        }

        public int getLinkType() {
            return linkType;
        }

        public int getShoudleLogin() {
            return shoudleLogin;
        }

        /**
         * Leaves every field at its default: null strings, array and AppInfo, and zero ints.
         */
        public ItemListBean() {
        }

        /**
         * Returns the stored array itself, so changes the caller makes to it show up in this item.
         */
        public byte[] getImageArray() {
            return imageArray;
        }

        public void setImageArray(byte[] imageArray) {
            this.imageArray = imageArray;
        }
    }

    /**
     * Writes appid before path, the reverse of its field order, and the Parcel constructor reads
     * them back in that same appid-then-path order.
     */
    public static class AppInfo implements Parcelable {
        private String path;
        private String appid;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.appid);
            dest.writeString(this.path);
        }

        public AppInfo(Parcel in) {
            this.appid = in.readString();
            this.path = in.readString();
        }

        public static final Creator<AppInfo> CREATOR = new Creator<AppInfo>() {
            @Override
            public AppInfo createFromParcel(Parcel source) {
                return new AppInfo(source);
            }

            @Override
            public AppInfo[] newArray(int size) {
                return new AppInfo[size];
            }
        };
    }
}
