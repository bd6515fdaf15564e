/*
 * Plain holder for one media file's path, size, display name and parent folder path and name, with
 * a getter and setter for each field.
 */
package com.calderio.picture.gallery;

public class MediaBean {
    private String displayName;
    private String parentName;
    private String parentPath;
    private String path;
    /**
     * The size is kept as an int, and its getter and setter use the name "Siz".
     */
    private int size;

    /**
     * The arguments are ordered path, size, displayName, parentPath, parentName, which differs
     * from the order of the fields.
     */
    public MediaBean(String path, int size, String displayName, String parentPath, String parentName) {
        this.displayName = displayName;
        this.path = path;
        this.size = size;
        this.parentName = parentName;
        this.parentPath = parentPath;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public String getParentName() {
        return this.parentName;
    }

    public String getParentPath() {
        return this.parentPath;
    }

    public String getPath() {
        return this.path;
    }

    public int getSiz() {
        return this.size;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setParentName(String parentName) {
        this.parentName = parentName;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setSiz(int size) {
        this.size = size;
    }
}
