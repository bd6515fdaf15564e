/*
 * Pairs an int haveCourse with a nested GuideInfoBean that holds an id and a tips string. The
 * toString output nests, printing guideInfo through its own toString, or the text null when it is
 * unset.
 */
package com.calderio.home.models;

public class GuideHintBean {

    /**
     * An int rather than a boolean, so it reads 0 both when unset and when set to 0.
     */
    private int haveCourse;
    private GuideInfoBean guideInfo;

    public GuideInfoBean getGuideInfo() {
        return guideInfo;
    }

    public int getHaveCourse() {
        return haveCourse;
    }

    public void setGuideInfo(GuideInfoBean guideInfo) {
        this.guideInfo = guideInfo;
    }

    public void setHaveCourse(int haveCourse) {
        this.haveCourse = haveCourse;
    }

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
