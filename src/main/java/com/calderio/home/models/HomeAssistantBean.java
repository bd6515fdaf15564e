/*
 * Holds data for one screen element in plain fields with getters and setters, and nothing is
 * computed. The outer class keeps text, integer flags and two lists: one of nested
 * HomeAssistantImageInfo entries and one of HomeFlipperBean entries. Each setter stores its
 * argument without checks, and each getter returns the stored value, so nulls pass straight
 * through. Int fields read 0 until they are set. No call order is required: any getter may be
 * called at any time and returns whatever was last set.
 */
package com.calderio.home.models;

import java.util.ArrayList;
import java.util.List;

public class HomeAssistantBean {

    private String appId;
    private int cardFlag;
    private String desc;
    private String introductionPage;
    private String jumpPage;
    private String miniAppId;
    private String surplusContent;
    private String tag;
    private int memberStatus;
    /**
     * Declared as the List interface, so setImage accepts any List implementation. The same list
     * object is stored and later returned by getImage.
     */
    private List<HomeAssistantImageInfo> image;
    /**
     * Declared as the concrete ArrayList, unlike image above. A caller holding some other List
     * type must copy it into an ArrayList before passing it to setTrainingHealthData.
     */
    private ArrayList<HomeFlipperBean> trainingHealthData;
    private int  trainingHealthFlag;
    /**
     * Because this class is static it keeps no reference to an outer HomeAssistantBean, and it can
     * be created on its own. Its desc field is separate from the outer desc: setting one leaves
     * the other unchanged.
     */
    public static class HomeAssistantImageInfo {

        private String coursePage;
        private String desc;
        private String discount;
        private String firstDiscount;
        private String imagePath;
        private String planId;
        private String planName;
        private String schemePage;
        /**
         * Both status and type are plain ints. Nothing in this class limits their range, and both
         * read 0 until they are set.
         */
        private int status;
        private int type;

        public String getCoursePage() {
            return coursePage;
        }

        public String getDesc() {
            return desc;
        }

        public String getDiscount() {
            return discount;
        }

        public String getFirstDiscount() {
            return firstDiscount;
        }

        public String getImagePath() {
            return imagePath;
        }

        public String getPlanId() {
            return planId;
        }

        public String getPlanName() {
            return planName;
        }

        public String getSchemePage() {
            return schemePage;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public void setCoursePage(String coursePage) {
            this.coursePage = coursePage;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDiscount(String discount) {
            this.discount = discount;
        }

        public void setFirstDiscount(String firstDiscount) {
            this.firstDiscount = firstDiscount;
        }

        public void setImagePath(String imagePath) {
            this.imagePath = imagePath;
        }

        public void setPlanId(String planId) {
            this.planId = planId;
        }

        public void setPlanName(String planName) {
            this.planName = planName;
        }

        public void setSchemePage(String schemePage) {
            this.schemePage = schemePage;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    public String getAppId() {
        return appId;
    }

    public int getCardFlag() {
        return cardFlag;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Returns the stored reference, not a copy, so adding to or removing from the returned list
     * changes this bean's list. The result is null until setImage has been called.
     */
    public List<HomeAssistantImageInfo> getImage() {
        return image;
    }

    public String getIntroductionPage() {
        return introductionPage;
    }

    public String getJumpPage() {
        return jumpPage;
    }

    /**
     * Reads 0 on a new instance because an unset int field defaults to 0.
     */
    public int getMemberStatus(){
        return memberStatus;
    }

    public String getMiniAppId() {
        return miniAppId;
    }

    public String getSurplusContent() {
        return surplusContent;
    }

    public String getTag() {
        return tag;
    }

    /**
     * Returns the same ArrayList that was passed in, or null if setTrainingHealthData was never
     * called.
     */
    public ArrayList<HomeFlipperBean> getTrainingHealthData() {
        return trainingHealthData;
    }

    public int getTrainingHealthFlag() {
        return trainingHealthFlag;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCardFlag(int cardFlag) {
        this.cardFlag = cardFlag;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Stores the caller's list as is, so the caller and this bean share one list. Later changes
     * made through either reference are seen by both.
     */
    public void setImage(List<HomeAssistantImageInfo> image) {
        this.image = image;
    }

    public void setIntroductionPage(String introductionPage) {
        this.introductionPage = introductionPage;
    }

    public void setJumpPage(String jumpPage) {
        this.jumpPage = jumpPage;
    }

    public void setMemberStatus(int memberStatus) {
        this.memberStatus = memberStatus;
    }

    public void setMiniAppId(String miniAppId) {
        this.miniAppId = miniAppId;
    }

    public void setSurplusContent(String surplusContent) {
        this.surplusContent = surplusContent;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTrainingHealthData(ArrayList<HomeFlipperBean> trainingHealthData) {
        this.trainingHealthData = trainingHealthData;
    }

    public void setTrainingHealthFlag(int trainingHealthFlag) {
        this.trainingHealthFlag = trainingHealthFlag;
    }

}
