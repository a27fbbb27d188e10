package com.dorrivik.jtk.bean;

import java.util.List;

/**
 * Page of live rooms (onlineList, liveCompanyList, liveCompanyListAll). totalPage is text like the
 * other paged results.
 */
public class LiveBean extends BaseBean {

    public String totalPage;
    public List<Live> dataList;

    /**
     * One live room. roomId is boxed so a missing id stays null.
     */
    public static class Live {

        private String name;
        private String cover;
        private Integer roomId;
        private String videoUrl;
        private String pushUrl;
        private String anchor;
        private String companyId;
        /**
         * "active" live now, "inactive" or "no" not live, "forbid" banned.
         */
        private String liveStatus;

        public String getName() {
            return name;
        }

        public String getCover() {
            return cover;
        }

        public Integer getRoomId() {
            return roomId;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public String getAnchor() {
            return anchor;
        }

        public String getCompanyId() {
            return companyId;
        }

        public String getLiveStatus() {
            return liveStatus;
        }
    }
}
