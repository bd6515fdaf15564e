/*
 * Holds one image folder as four plain fields that can travel in a Parcel. writeToParcel writes
 * dir, name, count and firstImagePath in that order, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.calderio.picture.gallery;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image folder of the gallery: its path, shown name, photo count and first photo. Passed to
 * ImageFolderActivity in a parcelable list.
 */
public class ImageFolder implements Parcelable {
    private String dir;
    private String name;
    private int count;
    private String firstImagePath;

    public ImageFolder() {
    }

    /**
     * The reads must follow the exact order of writeToParcel. Changing one side alone misreads the
     * stream: for example, writing count before name would make this constructor read a string
     * where an int was written.
     */
    protected ImageFolder(Parcel in) {
        dir = in.readString();
        name = in.readString();
        count = in.readInt();
        firstImagePath = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild ImageFolder objects and typed arrays of them
     * from a Parcel.
     */
    public static final Creator<ImageFolder> CREATOR = new Creator<ImageFolder>() {
        @Override
        public ImageFolder createFromParcel(Parcel in) {
            return new ImageFolder(in);
        }

        @Override
        public ImageFolder[] newArray(int size) {
            return new ImageFolder[size];
        }
    };

    public String getDir() {
        return dir;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    @Override
    public int describeContents() {
        // 0: the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(dir);
        dest.writeString(name);
        dest.writeInt(count);
        dest.writeString(firstImagePath);
    }
}
