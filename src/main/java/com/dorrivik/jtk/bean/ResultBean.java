/*
 * Wide Serializable record extending BaseBean that gathers profile, company, position, project,
 * team, version and paging fields in one class. Almost every field is a String left null unless
 * set. Nested lists hold DataListBean items, money records, and work and education history, and ad
 * holds one nested advertisement record.
 */
package com.dorrivik.jtk.bean;

import java.io.Serializable;
import java.util.List;

public class ResultBean extends BaseBean implements Serializable {

    public String id;
    public String sex;
    public String education;
    public String name;
    public String nickName;
    public String phone;
    public String content;
    public String remark;
    public String createDate;
    public String image;
    public String count;
    public String icon;
    public String isTop;
    public String categoryId;
    public String categoryName;
    public String logo;
    public String workYears;
    public String salaryPackage;
    public String experience;
    public String city;
    public String positionQty;
    public String maxMoney;
    public String minMoney;
    public String currentCity;
    public String type;
    public String refreshQty;
    public String status;
    public String teamId;
    public String teamLogo;
    public String salary;
    public String code;
    public String endDate;
    public String tid;
    public String projectQty;
    public String checkStatus;
    public String duration;
    public String provinceCityDistrict;
    /**
     * List of welfare labels, the same shape DataListBean uses for its tags.
     */
    public List<String> welfares;
    public String integral;
    public String score;
    public String serviceQty;
    public String positionType;
    public String settlement;
    public String signupCount;
    public List<String> images;
    public String teamStatus;
    public String lat;
    public String lon;
    public String body;

    /**
     * Paged items, read together with totalCount and totalPage.
     */
    public List<DataListBean> dataList;
    public String totalCount;
    public String totalPage;
    public String isAccept;
    public String mailbox;
    public String isOnline;
    public String salaryId;
    public String readNum;
    public String isAuth;
    public String projectCount;
    /**
     * A list here, whereas TuanduiResultBean declares playerNames as a single String.
     */
    public List<String> playerNames;
    public String agencyCode;

    public String acceptanceMoney;
    public String finishDate;
    public String contractValue;
    public String zwzj;
    public String zwyy;
    public String zwsy;
    public String yjj;
    public String rwyy;
    public String rwzj;
    public String rwsy;
    public String sxzj;
    public String sxyy;
    public String sxsy;
    public String hireNum;
    public String hireDate;
    public String luyongDate;
    public String yly;
    public String lyMsg;
    public List<MoneyRecordList> moneyRecordList;

    public String projectTypeName;
    public String isHire;
    public String xmMsg;
    public String xtMsg;
    public String zlCheckStatus;
    public String age;
    public String qzMsg;
    public String bmImage;
    public String zmImage;
    public String workNature;
    /**
     * Kept as separate strings rather than one joined value.
     */
    public List<String> workTime;
    public String identity;
    public String userSign;
    /**
     * Typed with the static nested classes below; TuanduiResultBean reuses these same types for
     * its matching lists.
     */
    public List<EducationalExperienceList> educationalExperienceList;
    public List<WorkExperienceList> workExperienceList;
    public String uid;
    public String wishJob;
    public String wishJobName;
    public String jobSearchingStatus;
    public String positionIntegral;
    public String projectIntegral;
    public String wx;
    public String isBind;
    public String refreshIntegral;
    public String myTeamId;
    public String idNumber;
    public String versionNumber;
    public String versionName;
    public String updesc;
    public String updataAddress;

    /**
     * The field and its type share the name ad. This compiles because Java keeps type names and
     * variable names in separate namespaces.
     */
    public ad ad;
    public String address;
    public String applyStatus;
    public String authStatus;
    public String balance;
    public String birthday;
    public String businessLicense;
    public String commentCount;
    public String companyId;
    public String companyLogo;
    public String companyName;
    public String companyScaleId;
    public String companyScaleName;
    public String companyTypeId;
    public String companyTypeName;
    public String detail;
    public String hukouLocation;
    public String imId;
    public String isCollection;
    public String isCreate;
    public String isHas;
    public String isSign;
    public String pageSize;
    public String participateWorkDate;
    public String payHigh;
    public String payLow;
    public String payMoney;
    public String positionApplyId;
    public String positionCount;
    public String positionid;
    public String principalName;
    public String principalNumber;
    public String principalPhone;
    public String projectApplyId;
    public String signDate;
    public String signupDate;
    public String twoSign;
    public String userType;
    public String video;
    public String ybm;

    /**
     * The only constructor, so a new instance starts with every field null.
     */
    public ResultBean() {

    }

    /**
     * Static nested class, so an ad can be created without a ResultBean. roomId is boxed and may
     * be null.
     */
    public static class ad implements Serializable {
        public String id;
        public String cover;
        public String adType;
        public String videoUrl;
        public Integer roomId;
        public String link;
        public String name;
        public String anchor;
    }

    /**
     * Non-static, unlike the other nested types here, but Serializable. Each instance needs an
     * enclosing ResultBean.
     */
    public class MoneyRecordList implements Serializable {

        public String title;
        public String createDate;
        public String money;
    }

    /**
     * Static nested class, so entries can be created on their own; TuanduiResultBean's
     * workExperienceList also uses this type.
     */
    public static class WorkExperienceList implements Serializable {

        public String beginDate;
        public String id;
        public String companyName;
        public String positionName;
        public String endDate;
        public String content;
    }

    /**
     * Static nested class; TuanduiResultBean's educationalExperienceList also uses this type
     * rather than its own same-named class.
     */
    public static class EducationalExperienceList implements Serializable {

        public String beginDate;
        public String id;
        public String education;
        public String specialty;
        public String school;
        public String endDate;

    }


}
