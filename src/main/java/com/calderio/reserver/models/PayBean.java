/*
 * Wraps a single link record three levels deep: PayBean holds a LinkInfoBean, which holds one
 * LryjAndroidBean carrying a link string and an integer link type. Each level only stores and
 * returns what it is given, and toString at each level includes the next level's text.
 */
package com.calderio.reserver.models;

public class PayBean {

    private LinkInfoBean linkInfo;

    public LinkInfoBean getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(LinkInfoBean linkInfo) {
        this.linkInfo = linkInfo;
    }

    @Override
    public String toString() {
        return "PayBean{" +
                "linkInfo=" + linkInfo +
                '}';
    }

    public static class LinkInfoBean {

        private LryjAndroidBean lryj_android;

        public LryjAndroidBean getLryj_android() {
            return lryj_android;
        }

        public void setLryj_android(LryjAndroidBean lryj_android) {
            this.lryj_android = lryj_android;
        }

        @Override
        public String toString() {
            return "LinkInfoBean{" +
                    "lryj_android=" + lryj_android +
                    '}';
        }

        public static class LryjAndroidBean {

            private String link;
            /**
             * Stored as given with no range check; these classes do not define what each number
             * means, and it stays 0 until set.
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

            @Override
            public String toString() {
                return "LryjAndroidBean{" +
                        "link='" + link + '\'' +
                        ", linkType=" + linkType +
                        '}';
            }
        }
    }
}
