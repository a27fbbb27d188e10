/*
 * Paged result extending BaseBean, holding page counts and RenCaiListBean entries with nickname,
 * pay range, work date, education, birth, wished job and search status.
 */
package com.dorrivik.jtk.bean;

import java.io.Serializable;
import java.util.List;

public class RenCaiBean extends BaseBean implements Serializable {

    public String totalPage;
    public String totalCount;
    public String pageSize;
    public List<RenCaiListBean> dataList;

    /**
     * Non-static inner class, so each entry needs an enclosing RenCaiBean to be created, unlike
     * QunLiaoBean's static entries.
     */
    public class RenCaiListBean implements Serializable {
        public String id;
        public String nickName;
        public String payLow;
        public String workDate;
        public String payHigh;
        public String education;
        public String birth;
        public String wishJob;
        public String categoryId;
        public String jobSearchingStatus;
        public String provinceCityDistrict;
    }
}
