/*
 * Wide record used as a list item by several screens. ZhaopinAdapter reads positionType, salary,
 * name, isTop, companyName, district and welfares from it. Most fields are Strings that stay null
 * unless set. The int resource ids and the check flag are filled only through the six-argument
 * constructor.
 */
package com.dorrivik.jtk.bean;

import java.util.List;

public class DataListBean {

    public String id;
    public String sex;
    public String education;
    public String name;
    public String nickName;
    public String content;
    public String reply;
    public String remark;
    public String createDate;
    public String isRead;
    public String title;
    public String image;
    public String signCount;
    public String qty;
    public String count;
    public String liveSize;
    public String icon;
    public String nick;
    public String cover;
    public String url;
    public int imageSrc;
    /**
     * Local selection state, false unless the six-argument constructor or a caller sets it.
     */
    public boolean check;
    public int llBackgroundSrc;
    public int llBackgroundSrcfalse;
    public String index;
    public String pm;
    public String memberId;
    public String price;
    public String value;
    /**
     * ZhaopinAdapter hides its pinned label only when this is "0".
     */
    public String isTop;
    public String chatDate;
    public String companyLogo;
    public String companyName;
    public String unit;
    public String beginDate;
    public String avatar;
    public String money;
    public String bid;
    public String workYears;
    public String positionName;
    public String salaryPackage;
    public String experience;
    public String specialty;
    public String city;
    public String positionQty;
    public String maxMoney;
    public String minMoney;
    public String beginMoney;
    public String endMoney;
    public String groupSize;
    public String currentCity;
    public String pastTime;
    public String type;
    public String link;
    public String refreshQty;
    public String status;
    public String teamId;
    public String positionId;
    public String teamName;
    public String teamLogo;
    /**
     * Shown as-is when positionType is "0"; otherwise read as a band code "0" to "5" or empty.
     */
    public String salary;
    public String positionStatus;
    public String code;
    public String endDate;
    public String projectId;
    public String projectQty;
    public String checkStatus;
    public List<ReplyList> replyList;
    public String duration;
    public String provinceCityDistrict;
    public String district;
    /**
     * One tag per string in ZhaopinAdapter's flow layout.
     */
    public List<String> welfares;
    public String integral;
    public String score;
    public String laveQty;
    public String serviceQty;
    public String categoryName;
    public String leaveId;
    public String leaveType;
    public String laveMoney;
    public List<CategoryList> categoryList;
    public String positionType;
    public String settlement;
    public String videoUrl;
    public String contentUrl;
    public String pushUrl;
    /**
     * Boxed, so it can be null when absent, unlike the int fields above.
     */
    public Integer roomId;
    public String positionsStr;
    public List<String> images;
    public String liveStatus;
    public String anchor;
    public String readNum;
    public String companyId;
    public String laveIntegral;
    /**
     * A separate field from positionId; the two names differ only in letter case.
     */
    public String positionid;
    public String school;
    public String szType;
    public String topDate;
    public String unreadCount;

    /**
     * Sets only these six fields; every String and list stays null.
     */
    public DataListBean(int imageSrc,int llBackgroundSrc, int llBackgroundSrcfalse, String id, String name,boolean check) {
        this.imageSrc = imageSrc;
        this.llBackgroundSrc = llBackgroundSrc;
        this.llBackgroundSrcfalse = llBackgroundSrcfalse;
        this.id = id;
        this.name = name;
        this.check = check;
    }

    public DataListBean() {

    }

    /**
     * Non-static inner class, so each ReplyList instance needs an enclosing DataListBean to be
     * created.
     */
    public class ReplyList {
        public String nickName;
        public String content;
        public String bnickName;
        public String id;
        public String bid;
        public String createDate;
    }

    /**
     * Non-static inner class. parentId is private with no accessor here, so only code inside
     * DataListBean can read it.
     */
    public class CategoryList {
        public String id;
        public String name;
        private String parentId;
        public boolean check;
    }
}
