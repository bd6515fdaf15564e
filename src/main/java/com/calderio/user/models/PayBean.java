/*
 * Nested data holders: PayBean wraps a LinkInfoBean, which wraps an LryjAndroidBean holding a link
 * string and an int link type. Reading the link means calling getLinkInfo, then getLryj_android,
 * then getLink, and any level left unset is null.
 */
package com.calderio.user.models;

public class PayBean {

    private LinkInfoBean linkInfo;

    public LinkInfoBean getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(LinkInfoBean linkInfo) {
        this.linkInfo = linkInfo;
    }

    public static class LinkInfoBean {
        /**
         * The field name keeps its underscore as written, and the getter and setter are named to
         * match it.
         */
        private LryjAndroidBean lryj_android;

        public LryjAndroidBean getLryj_android() {
            return lryj_android;
        }

        public void setLryj_android(LryjAndroidBean lryj_android) {
            this.lryj_android = lryj_android;
        }

        public static class LryjAndroidBean {
            private String link;
            /**
             * An int with no range check; it reads as 0 when never set.
             */
            private int linkType;

            public String getLink() {
                return link;
            }

            public int getLinkType() {
                return linkType;
            }

            public void setLink(String link) {
                this.link = link;
            }

            public void setLinkType(int linkType) {
                this.linkType = linkType;
            }
        }
    }
}
