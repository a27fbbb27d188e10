/*
 * Holds the server endpoints as public static strings. IP is read from the jtk.api system
 * property, falling back to a fixed API base, and each endpoint is that base with a path name
 * appended. All values are computed once when the class is first initialised, so the property must
 * be set before any code touches Url. Reassigning IP later leaves every derived endpoint
 * unchanged. WebIP is a separate plain http base that no endpoint here is built from.
 */
package com.dorrivik.jtk.http;

public class Url {
    public static String IP = System.getProperty("jtk.api", "https://www.jobsite.example/api/");
    /**
     * Kept apart from IP, so setting the API base through the property does not change this value.
     */
    public static String WebIP = "http://203.0.113.10";
    /**
     * Static fields initialise in declaration order and IP comes first, so every line below reads
     * the already-set base. The fields are not final, so code may overwrite one endpoint at
     * runtime without affecting the others.
     */
    public static String adImageList = IP + "adImageList";//轮播图
    public static String sendSms = IP + "sendSms";//获取验证码
    public static String passwordLogin = IP + "passwordLogin";//密码登录
    public static String smsLogin = IP + "smsLogin";//验证码登录
    public static String forgetPassword = IP + "forgetPassword";//忘记密码
    /**
     * positionList and positionList1 differ only by the trailing digit, so mixing them up still
     * compiles but sends the request to a different path.
     */
    public static String positionList = IP + "positionList";//职位数据
    public static String positionList1 = IP + "positionList1";//职位列表
    public static String resumeList = IP + "resumeList";//简历列表
    public static String categoryCompanyList = IP + "categoryCompanyList";//筛选分类
    public static String judgeMember = IP + "judgeMember";//判断用户是否是团队成员
    public static String preference = IP + "preference";//获取偏好信息
    public static String bannerList = IP + "bannerList";//团队轮播图
    public static String bannerList2 = IP + "bannerList2";//个人轮播图
    public static String groupCompanyList = IP + "groupCompanyList";//团队列表
    public static String projectList = IP + "projectList";//获取项目列表
    public static String projectTypeList = IP + "projectTypeList";//项目类型
    public static String categoryList = IP + "categoryList";//项目分类
    public static String indexAd = IP + "indexAd";//首页文章轮播图
    public static String liveCompanyList = IP + "liveCompanyList";//热招团队
    public static String onlineList = IP + "onlineList";//项目上线
    public static String companyList = IP + "companyList";//公司列表
    public static String selectPreference = IP + "selectPreference";//获取偏好类型
    public static String savePreference = IP + "savePreference";//保存偏好
    public static String companyProjectList = IP + "companyProjectList";//公司发布项目列表
    public static String uploadImage = IP + "uploadImage";//上传图片
    public static String ossUploads = IP + "ossUploads";//阿里云
    public static String companyScaleList = IP + "companyScaleList";//团队规模
    public static String companyTypeList = IP + "companyTypeList";//公司类型
    /**
     * companyAuth and teamAuth carry the same label but are different paths; a request goes to
     * whichever field the caller names.
     */
    public static String companyAuth = IP + "companyAuth";//团队认证
    public static String saveProject = IP + "saveProject";//编辑项目
    public static String centerInfo = IP + "centerInfo";//个人主中心页
    public static String companyInfo = IP + "companyInfo";//个人中心-公司信息
    public static String liveCompanyListAll = IP + "liveCompanyListAll";//全部团队
    public static String cancelProject = IP + "cancelProject";//关闭项目
    public static String projectDetail = IP + "projectDetail";//项目详情
    public static String saveGroup = IP + "saveGroup";//编辑分组
    public static String refreshProject = IP + "refreshProject";//刷新项目
    public static String projectTopDateList = IP + "projectTopDateList";//置顶时间集合
    public static String topProject = IP + "topProject";//发布项目置顶
    public static String findTopIntegral = IP + "findTopIntegral";//置顶消耗积分
    public static String confirmationHire = IP + "confirmationHire";//确认招聘/取消招聘
    public static String msgList = IP + "msgList";//我的消息
    public static String resumeInfo = IP + "resumeInfo";//我的简历信息
    public static String resumeDetail = IP + "resumeDetail";//我的简历详情
    public static String saveResume = IP + "saveResume";//编辑简历
    public static String updateMemberInfo = IP + "updateMemberInfo";//编辑个人信息
    public static String moneyMingxiList = IP + "moneyMingxiList";//账户余额明细
    public static String withDrawMoney = IP + "withDrawMoney";//提现
    public static String collectionProjectList = IP + "collectionProjectList";//我收藏的项目
    public static String collectionCompanyList = IP + "collectionCompanyList";//我收藏的公司
    public static String collectionOrCancel = IP + "collectionOrCancel";//收藏或取消收藏
    public static String collectionPositionList = IP + "collectionPositionList";//我收藏的职位
    public static String myProjectList = IP + "myProjectList";//团队看到的发布中的项目列表
    public static String myPositionList = IP + "myPositionList";//团队看到的发布中的职位列表
    public static String teamAuth = IP + "teamAuth";//团队认证
    public static String teamDetail = IP + "teamDetail";//团队详情
    public static String customer = IP + "customer";//在线客服
    public static String addFeedback = IP + "addFeedback";//提交反馈
    /**
     * Unlike the camel-case names around it, this path is all lower case; the string is sent as
     * written, so its case must match the server's path.
     */
    public static String getversion = IP + "getversion";//版本更新
    public static String positionDetail = IP + "positionDetail";//职位详情
    public static String signupPosition = IP + "signupPosition";//申请职位
    public static String companyDetail = IP + "companyDetail";//公司详情
    public static String reportTypeList = IP + "reportTypeList";//举报原因类型列表
    public static String saveReport = IP + "saveReport";//保存举报
    public static String signupProject = IP + "signupProject";//项目申请
    public static String teamList = IP + "teamList";//团队管理
    /**
     * From here to saveComment the path name is the only description; each string is still IP
     * followed by that name.
     */
    public static String cancelProjectApply = IP + "cancelProjectApply";
    public static String confirmOrCancel = IP + "confirmOrCancel";
    public static String remindAcceptance = IP + "remindAcceptance";
    public static String confirmFinished = IP + "confirmFinished";
    public static String myPositionApplyDetail = IP + "myPositionApplyDetail";
    public static String myProjectDetail = IP + "myProjectDetail";
    public static String cancelPositionApply = IP + "cancelPositionApply";
    public static String msgIndex = IP + "msgIndex";
    public static String leaveReplyList = IP + "leaveReplyList";
    public static String replyLeave = IP + "replyLeave";
    public static String leave = IP + "leave";
    public static String finishProject = IP + "finishProject";
    public static String confirmAcceptance = IP + "confirmAcceptance";
    public static String projectPayment = IP + "projectPayment";
    public static String saveComment = IP + "saveComment";
    public static String companyPositionList = IP + "companyPositionList";//公司发布职位列表
    public static String welfareList = IP + "welfareList";//职位福利集合
    public static String salaryList = IP + "salaryList";//职位薪资集合
    public static String savePosition = IP + "savePosition";//编辑职位板块
    public static String positionApplyList = IP + "positionApplyList";//人才列表
    public static String refuseOrHire = IP + "refuseOrHire";//录用不录用
    public static String topPosition = IP + "topPosition";//职位置顶
    public static String refreshPosition = IP + "refreshPosition";//刷新职位
    public static String cancelPosition = IP + "cancelPosition";//关闭职位
    public static String shelfPosition = IP + "shelfPosition";//职位上下架
    public static String integralMingxiList = IP + "integralMingxiList";//积分明细
    public static String updateCompany = IP + "updateCompany";//编辑公司信息
    public static String comboList = IP + "comboList";//表格类型--保证金等
    public static String integralSetList = IP + "integralSetList";//积分类型--充值等
    public static String recharge = IP + "recharge";//积分充值
    public static String findIsBindPhone = IP + "findIsBindPhone";//查询是否绑定
    public static String thirdLogin = IP + "thirdLogin";//第三方登录
    public static String commentList = IP + "commentList";//查看评论
    public static String positionTopDateList = IP + "positionTopDateList";//职位置顶时间集合
    public static String updatePayPassword = IP + "updatePayPassword";//设置支付密码
    public static String feedbackList = IP + "feedbackList";//我的反馈
    public static String myCombo = IP + "myCombo";//我的套餐
    public static String comboMingxiList = IP + "comboMingxiList";//我的套餐明细
    public static String feedbackCompanyList = IP + "feedbackCompanyList";//团队反馈列表
    public static String updateTeam = IP + "updateTeam";//编辑临时团队
    public static String logout = IP + "logout";//退出登录
    public static String teamTemporaryDetail = IP + "teamTemporaryDetail";//临时团队详情
    public static String categoryListByType = IP + "categoryListByType";//按类型获取分类


    /**
     * getAuthCode carries the same label as sendSms, and retrievePassword as forgetPassword, but
     * the paths differ, so moving a caller from one to the other changes which endpoint it
     * reaches.
     */
    public static String getAuthCode = IP+"getAuthCode";//获取验证码
    public static String shopExist = IP+"shopExist";//判断会员是否存在
    public static String home = IP+"home";//首页数据
    public static String retrievePassword = IP+"retrievePassword";//找回密码
}
