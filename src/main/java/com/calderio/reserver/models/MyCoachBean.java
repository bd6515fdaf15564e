/*
 * Holds one page of a coach listing together with a guidance note: the outer object carries paging
 * totals, a GuideInfoBean and a list of CoachListBean entries. Each nested class is a plain holder
 * whose fields are set and read only through its accessors. No method checks or derives anything,
 * so every value read back is the one last set, or the Java default (0, 0.0f or null) if it was
 * never set. The toString methods nest, so printing the outer object also prints the guide note
 * and each coach entry.
 */
package com.calderio.reserver.models;

import java.util.List;

public class MyCoachBean {

    /**
     * Count of items across all pages; nothing here ties it to coachList.size() or to totalPage.
     */
    private int totalNum;
    private int totalPage;
    private GuideInfoBean guideInfo;
    private List<CoachListBean> coachList;


    public int getTotalNum() {
        return totalNum;
    }

    public int getTotalPage() {
        return totalPage;
    }

    public GuideInfoBean getGuideInfo() {
        return guideInfo;
    }

    /**
     * Returns the stored list itself, not a copy, so changes the caller makes to it show up in
     * this object; null until setCoachList is called.
     */
    public List<CoachListBean> getCoachList() {
        return coachList;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    public void setGuideInfo(GuideInfoBean guideInfo) {
        this.guideInfo = guideInfo;
    }

    public void setCoachList(List<CoachListBean> coachList) {
        this.coachList = coachList;
    }

    @Override
    public String toString() {
        // Relies on List.toString, which calls toString on each CoachListBean, so the coach
        // entries appear in full inside the result.
        return "MyCoachBean{" +
                "totalNum=" + totalNum +
                ", totalPage=" + totalPage +
                ", coachList=" + coachList +
                ", guideInfo=" + guideInfo +
                '}';
    }

    public static class GuideInfoBean {

        private int id;
        private String tips;

        public int getId() {
            return id;
        }

        public String getTips() {
            return tips;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        @Override
        public String toString() {
            return "GuideInfoListBean{" +
                    "id=" + id +
                    ", tips='" + tips + '\'' +
                    '}';
        }
    }

    public static class CoachListBean {

        private int cid;
        private String stageName;
        private String defaultAvatar;
        private int coachType;
        private String personalProfile;
        /**
         * Kept as a float, so a value such as 4.8 prints through toString as 4.8 but is held only
         * to float precision.
         */
        private float score;
        private int orderCount;

        public int getCid() {
            return cid;
        }

        public String getStageName() {
            return stageName;
        }

        public String getDefaultAvatar() {
            return defaultAvatar;
        }

        public int getCoachType() {
            return coachType;
        }

        public String getPersonalProfile() {
            return personalProfile;
        }

        public float getScore() {
            return score;
        }

        public int getOrderCount() {
            return orderCount;
        }

        public void setCid(int cid) {
            this.cid = cid;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public void setDefaultAvatar(String defaultAvatar) {
            this.defaultAvatar = defaultAvatar;
        }

        public void setCoachType(int coachType) {
            this.coachType = coachType;
        }

        public void setPersonalProfile(String personalProfile) {
            this.personalProfile = personalProfile;
        }

        public void setScore(float score) {
            this.score = score;
        }

        public void setOrderCount(int orderCount) {
            this.orderCount = orderCount;
        }

        @Override
        public String toString() {
            return "CoachListBean{" +
                    "cid=" + cid +
                    ", stageName='" + stageName + '\'' +
                    ", defaultAvatar='" + defaultAvatar + '\'' +
                    ", coachType=" + coachType +
                    ", personalProfile='" + personalProfile + '\'' +
                    ", score=" + score +
                    ", orderCount=" + orderCount +
                    '}';
        }
    }
}
