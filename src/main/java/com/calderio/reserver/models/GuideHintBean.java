/*
 * Pairs an int haveCourse with an optional GuideInfoBean holding an id and a tips string; both
 * levels override toString for logging.
 */
package com.calderio.reserver.models;

public class GuideHintBean {

    private int haveCourse;
    private GuideInfoBean guideInfo;

    public int getHaveCourse() {
        return haveCourse;
    }

    public GuideInfoBean getGuideInfo() {
        return guideInfo;
    }

    public void setHaveCourse(int haveCourse) {
        this.haveCourse = haveCourse;
    }

    public void setGuideInfo(GuideInfoBean guideInfo) {
        this.guideInfo = guideInfo;
    }

    /**
     * The nested guideInfo expands through its own toString. Example: haveCourse 1 with id 3 and
     * tips "a" prints GuideHintBean{haveCourse=1, guideInfo=GuideInfoBean{id=3, tips='a'}}.
     */
    @Override
    public String toString() {
        return "GuideHintBean{" +
                "haveCourse=" + haveCourse +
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
            return "GuideInfoBean{" +
                    "id=" + id +
                    ", tips='" + tips + '\'' +
                    '}';
        }
    }
}
