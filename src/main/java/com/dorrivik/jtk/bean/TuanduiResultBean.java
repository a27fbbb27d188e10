/*
 * Wide Serializable record extending BaseBean, with paging and team fields plus most of
 * ResultBean's field names. Its work, education and money-record lists use ResultBean's nested
 * types, not the same-named classes declared at the end of this file. Every non-list field is a
 * String left null unless set.
 */
package com.dorrivik.jtk.bean;

import java.io.Serializable;
import java.util.List;

public class TuanduiResultBean extends BaseBean implements Serializable {
    /**
     * Paged items, read together with totalCount, totalPage and pageSize.
     */
    public List<DataListBean> dataList;
    public String totalCount;
    public String totalPage;
    public String pageSize;
    public String id;
    public String name;
    public String teamId;//战队Id

    public String teamStatus;
    public String code;
    public String integral;

    public String isHas;
    public String teamLogo;
    public String isCreate;

    /**
     * Kept alongside teamId as a separate value; neither is derived from the other.
     */
    public String myTeamId;
    public String status;
    public String positionCount;
    public String positionQty;
    public String isAuth;
    public String isSign;
    public String type;

    public String createDate;
    public String score;
    public String image;
    public List<String> images;

    public String isTop;
    public String refreshIntegral;
    public String isAccept;
    /**
     * A single String here, while ResultBean declares playerNames as List<String>, so the two
     * classes do not hold this field in the same shape.
     */
    public String playerNames;

    public String acceptanceMoney;
    public String address;
    public String age;
    public String agencyCode;
    public String applyStatus;
    public String authStatus;
    public String balance;
    public String birthday;
    public String bmImage;
    public String body;
    public String businessLicense;
    public String categoryId;
    public String categoryName;
    public String checkStatus;
    public String city;
    public String commentCount;
    public String companyId;
    public String companyLogo;
    public String companyName;
    public String companyScaleId;
    public String companyScaleName;
    public String companyTypeId;
    public String companyTypeName;
    public String content;
    public String contractValue;
    public String count;
    public String currentCity;
    public String detail;
    public String duration;
    public String education;
    /**
     * Typed with ResultBean.EducationalExperienceList, so objects of this file's own
     * EducationalExperienceList cannot be added to it.
     */
    public List<ResultBean.EducationalExperienceList> educationalExperienceList;
    public String endDate;
    public String experience;
    public String finishDate;
    public String hireDate;
    public String hireNum;
    public String hukouLocation;
    public String icon;
    public String idNumber;
    public String identity;
    public String isBind;
    public String isCollection;
    public String isHire;
    public String jobSearchingStatus;
    public String lat;
    public String logo;
    public String lon;
    public String luyongDate;
    public String lyMsg;
    public String mailbox;
    public String maxMoney;
    public String minMoney;
    /**
     * Holds ResultBean.MoneyRecordList, an inner class of ResultBean. Building an element
     * therefore needs a ResultBean instance, as in resultBean.new MoneyRecordList().
     */
    public List<ResultBean.MoneyRecordList> moneyRecordList;
    public String nickName;
    public String participateWorkDate;
    public String payMoney;
    public String phone;
    public String positionApplyId;
    public String positionIntegral;
    public String positionType;
    public String positionid;
    public String principalName;
    public String principalNumber;
    public String principalPhone;
    public String projectApplyId;
    public String projectCount;
    public String projectIntegral;
    public String projectQty;
    public String projectTypeName;
    public String provinceCityDistrict;
    public String qzMsg;
    public String readNum;
    public String refreshQty;
    public String remark;
    public String rwsy;
    public String rwyy;
    public String rwzj;
    public String salary;
    public String salaryPackage;
    public String serviceQty;
    public String settlement;
    public String sex;
    public String signDate;
    public String signupCount;
    public String signupDate;
    public String sxsy;
    public String sxyy;
    public String sxzj;
    public String uid;
    public String updataAddress;
    public String updesc;
    public String versionName;
    public String versionNumber;
    public List<String> welfares;
    /**
     * Typed with ResultBean.WorkExperienceList rather than the same-named class below, so the two
     * types cannot be mixed in this list.
     */
    public List<ResultBean.WorkExperienceList> workExperienceList;
    public String workNature;
    /**
     * List of strings, matching ResultBean's workTime.
     */
    public List<String> workTime;
    public String workYears;
    public String wx;
    public String xmMsg;
    public String xtMsg;
    public String ybm;
    public String yjj;
    public String yly;
    public String zlCheckStatus;
    public String zmImage;
    public String zwsy;
    public String zwyy;
    public String zwzj;

    /**
     * The only constructor, so every field starts null.
     */
    public TuanduiResultBean() {

    }

    /**
     * Non-static and not Serializable, unlike ResultBean.MoneyRecordList, the type that the
     * moneyRecordList field actually holds.
     */
    public class MoneyRecordList {

        public String title;
        public String createDate;
        public String money;
    }

    /**
     * Same fields as ResultBean.WorkExperienceList but a distinct type; values of one cannot be
     * assigned to the other.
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
     * Same fields as ResultBean.EducationalExperienceList but a distinct type, so it cannot go
     * into educationalExperienceList above.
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
