/*
 * Holds a jump target as plain fields with getters and setters and no other logic: two URL
 * strings, an int flag and a nested AppInfoBean. Nothing is checked or copied, so unset strings
 * and appInfo stay null and the flag stays 0.
 */
package com.calderio.home.models;

public class AssistantJumpBean {

    private AppInfoBean appInfo;
    private String appJumpUrl;
    /**
     * Kept as an int, not a boolean. It reads 0 until setFinishCourseFlag is called, so a caller
     * cannot tell an unset value from an explicit 0.
     */
    private int finishCourseFlag;
    private String miniJumpUrl;

    public AppInfoBean getAppInfo() {
        return appInfo;
    }

    public String getAppJumpUrl() {
        return appJumpUrl;
    }

    public int getFinishCourseFlag() {
        return finishCourseFlag;
    }

    public String getMiniJumpUrl() {
        return miniJumpUrl;
    }

    public void setAppInfo(AppInfoBean appInfo) {
        this.appInfo = appInfo;
    }

    public void setAppJumpUrl(String appJumpUrl) {
        this.appJumpUrl = appJumpUrl;
    }

    public void setFinishCourseFlag(int finishCourseFlag) {
        this.finishCourseFlag = finishCourseFlag;
    }

    public void setMiniJumpUrl(String miniJumpUrl) {
        this.miniJumpUrl = miniJumpUrl;
    }

    /**
     * A nested static type that is separate from the AppInfoBean classes in the other models. It
     * adds jumpUrl to the appId, miniAppId and path fields they share, so its instances cannot be
     * passed where those types are expected.
     */
    public static class AppInfoBean {

        private String appId;
        private String jumpUrl;
        private String miniAppId;
        private String path;

        public String getAppId() {
            return appId;
        }

        public String getJumpUrl() {
            return jumpUrl;
        }

        public String getMiniAppId() {
            return miniAppId;
        }

        public String getPath() {
            return path;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public void setJumpUrl(String jumpUrl) {
            this.jumpUrl = jumpUrl;
        }

        public void setMiniAppId(String miniAppId) {
            this.miniAppId = miniAppId;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
