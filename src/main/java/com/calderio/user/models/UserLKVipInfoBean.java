/*
 * Holds a card URL and a nested LkvipBean carrying an expiry time, a link URL, a name and an int
 * type. Every field has a getter and a setter, and values are stored without checks.
 */
package com.calderio.user.models;

public class UserLKVipInfoBean {

    private String cardUrl;
    private LkvipBean lkvip;

    public String getCardUrl() {
        return cardUrl;
    }

    public LkvipBean getLkvip() {
        return lkvip;
    }

    public void setCardUrl(String cardUrl) {
        this.cardUrl = cardUrl;
    }

    public void setLkvip(LkvipBean lkvip) {
        this.lkvip = lkvip;
    }

    /**
     * Prints only lkvip; cardUrl is left out of the output.
     */
    @Override
    public String toString() {
        return "UserLKVipInfoBean{" +
                "lkvip=" + lkvip +
                '}';
    }

    /**
     * Static nested, so it can be created on its own without an outer instance.
     */
    public static class LkvipBean {
        /**
         * Kept as a long with no unit fixed here; it defaults to 0 when unset.
         */
        private long expireTime;
        private String linkUrl;
        private String vipName;
        private int vipType;

        public long getExpireTime() {
            return expireTime;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public String getVipName() {
            return vipName;
        }

        public int getVipType() {
            return vipType;
        }

        public void setExpireTime(long expireTime) {
            this.expireTime = expireTime;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public void setVipName(String vipName) {
            this.vipName = vipName;
        }

        public void setVipType(int vipType) {
            this.vipType = vipType;
        }

        /**
         * Unlike the outer toString, this one prints every field of the nested bean.
         */
        @Override
        public String toString() {
            return "LkvipBean{" +
                    "expireTime=" + expireTime +
                    ", vipName='" + vipName + '\'' +
                    ", vipType=" + vipType +
                    ", linkUrl='" + linkUrl + '\'' +
                    '}';
        }
    }

}
