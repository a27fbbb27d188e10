/*
 * Part of the backend stand-in (see ApiServer); replaces the remote server's endpoints for login and
 * members, resumes, teams, companies, dictionaries, preferences, banners, ads, version, live rooms
 * and uploads (api.md 3.1-3.4, 3.12, 3.13 and their uncalled siblings of 3.15).
 * With setting autoReview "1" (seeded) certifications and team edits are approved at once, as there is
 * no back office here.
 */
package server;

import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static server.Store.answer;
import static server.Store.row;

final class MemberApi {

    private static final String[] PROFILE = {"phone", "nickName", "icon", "sex", "birthday", "education",
            "participateWorkDate", "currentCity", "hukouLocation", "mailbox", "balance", "tid", "userSign", "twoSign"};
    private static final String[] COMPANY = {"uid", "companyName", "agencyCode", "businessLicense", "identity", "name",
            "idNumber", "zmImage", "bmImage", "provinceCityDistrict", "detail", "district", "lon", "lat",
            "companyScaleId", "companyScaleName", "companyTypeId", "companyTypeName", "companyLogo", "content",
            "authStatus", "integral", "zwzj", "zwyy", "zwsy", "rwzj", "rwyy", "rwsy", "sxzj", "sxyy", "sxsy", "createDate"};
    private static final String[] TEAM = {"uid", "type", "name", "count", "provinceCityDistrict", "address", "lon", "lat",
            "principalName", "principalPhone", "principalNumber", "zmImage", "bmImage", "businessLicense", "teamLogo",
            "content"};
    private static final String[] COMPANY_PRIVATE = {"agencyCode", "businessLicense", "identity", "name", "idNumber",
            "zmImage", "bmImage", "integral", "zwzj", "zwyy", "zwsy", "rwzj", "rwyy", "rwsy", "sxzj", "sxyy", "sxsy",
            "projectIntegral", "positionIntegral", "refreshIntegral"};
    private static final String[] TEAM_PRIVATE = {"principalPhone", "principalNumber", "zmImage", "bmImage", "businessLicense"};
    private static final String[] MEMBER_EDIT = {"icon", "nickName", "sex", "birthday", "participateWorkDate",
            "currentCity", "hukouLocation", "phone", "mailbox", "education", "workYears"};

    private final Store st;

    private MemberApi(Store st) {
        this.st = st;
    }

    static void register(ApiServer s) {
        MemberApi m = new MemberApi(s.store);
        m.seed();
        s.route("sendSms", m::sendSms);
        s.route("getAuthCode", m::sendSms);
        s.route("passwordLogin", m::passwordLogin);
        s.route("smsLogin", m::smsLogin);
        s.route("thirdLogin", m::thirdLogin);
        s.route("findIsBindPhone", m::findIsBindPhone);
        s.route("forgetPassword", m::forgetPassword);
        s.route("retrievePassword", m::forgetPassword);
        s.route("shopExist", m::shopExist);
        s.route("logout", m::logout);
        s.route("centerInfo", m::centerInfo);
        s.route("judgeMember", m::judgeMember);
        s.route("updateMemberInfo", m::updateMemberInfo);
        s.route("updatePayPassword", m::updatePayPassword);
        s.route("resumeInfo", m::resumeInfo);
        s.route("resumeDetail", r -> m.resume(member(m.st, r.s("id"))));
        s.route("saveResume", m::saveResume);
        s.route("resumeList", m::resumeList);
        s.route("teamAuth", m::teamAuth);
        s.route("updateTeam", m::updateTeam);
        s.route("teamDetail", r -> m.teamDetail(r, false));
        s.route("teamTemporaryDetail", r -> m.teamDetail(r, true));
        s.route("teamList", m::teamList);
        s.route("commentList", m::commentList);
        s.route("companyAuth", m::companyAuth);
        s.route("companyInfo", m::companyInfo);
        s.route("companyDetail", m::companyDetail);
        s.route("updateCompany", m::updateCompany);
        s.route("companyList", m::companyList);
        s.route("categoryCompanyList", m::categoryCompanyList);
        s.route("groupCompanyList", r -> list(m.st.where("group", g -> r.s("companyId").equals(v(g, "companyId"))),
                "id", "groupId", "groupOwn", "name", "faceUrl", "number", "groupType"));
        s.route("saveGroup", m::saveGroup);
        s.route("categoryList", m::categoryList);
        s.route("categoryListByType", m::categoryListByType);
        s.route("selectPreference", m::selectPreference);
        s.route("savePreference", m::savePreference);
        s.route("preference", m::preference);
        s.route("salaryList", r -> list(m.st.table("salary"), "id", "beginMoney", "endMoney", "unit"));
        s.route("welfareList", r -> list(m.st.where("welfare", w -> !r.has("positionType")
                || r.s("positionType").equals(v(w, "positionType"))), "id", "name"));
        s.route("companyScaleList", r -> list(m.st.table("companyScale"), "id", "name"));
        s.route("companyTypeList", r -> list(m.st.table("companyType"), "id", "name"));
        s.route("bannerList", r -> list(m.st.where("banner", b -> v(b, "city").isEmpty() || !r.has("city")
                        || r.s("city").contains(v(b, "city"))), "id", "image", "type", "projectId", "positionId",
                "companyId", "link", "liveStatus", "name", "roomId", "videoUrl", "anchor", "cover"));
        s.route("bannerList2", r -> list(m.st.table("banner2"), "id", "image", "link"));
        s.route("home", r -> list(m.st.table("banner"), "id", "image", "type", "link"));
        s.route("adImageList", r -> list(m.st.table("adImage"), "id", "image", "link"));
        s.route("indexAd", m::indexAd);
        s.route("getversion", m::getversion);
        s.route("customer", m::customer);
        s.route("onlineList", r -> Store.page(m.lives(m.st.where("liveRoom", l -> !"forbid".equals(v(l, "liveStatus")))), r.i("pageNo", 1), r.i("pageSize", 10)));
        s.route("liveCompanyList", r -> answer("0", "成功", "dataList", m.lives(m.st.where("liveRoom",
                l -> r.s("companyId").equals(v(l, "companyId")) && !"forbid".equals(v(l, "liveStatus")))), "totalPage", "1"));
        s.route("liveCompanyListAll", r -> answer("0", "成功", "dataList", m.lives(m.st.where("liveRoom",
                l -> r.s("companyId").equals(v(l, "companyId")))), "totalPage", "1"));
        s.route("ossUploads", m::upload);
        s.route("uploadImage", m::upload);
    }

    private void seed() {
        Object[][] categories = {{"1", "技术", "0", "1"}, {"11", "Java开发", "1", "1"}, {"12", "测试", "1", "1"},
                {"2", "销售", "0", "1"}, {"21", "销售代表", "2", "1"},
                {"3", "服务", "0", "0"}, {"31", "服务员", "3", "0"}, {"32", "促销员", "3", "0"}};
        for (Object[] c : categories) st.insert("category", row("id", c[0], "name", c[1], "parentId", c[2], "type", c[3]));
        st.insert("salary", row("beginMoney", "100", "endMoney", "150", "unit", "元/天"));
        st.insert("salary", row("beginMoney", "150", "endMoney", "200", "unit", "元/天"));
        st.insert("salary", row("beginMoney", "15", "endMoney", "25", "unit", "元/小时"));
        for (String w : new String[]{"包吃", "包住", "交通补贴"}) st.insert("welfare", row("name", w, "positionType", "0"));
        for (String w : new String[]{"五险一金", "带薪年假", "年终奖"}) st.insert("welfare", row("name", w, "positionType", "1"));
        for (String n : new String[]{"0-20人", "20-99人", "100-499人", "500人以上"}) st.insert("companyScale", row("name", n));
        for (String n : new String[]{"民营", "国企", "外企"}) st.insert("companyType", row("name", n));
        st.insert("version", row("versionNumber", "1", "versionName", "1.0", "updesc", "", "updataAddress", ""));
        st.insert("setting", row("id", "1", "projectIntegral", "10", "positionIntegral", "10", "refreshIntegral", "5",
                "topIntegral", "10", "autoReview", "1", "newCompanyIntegral", "100", "servicePhone", "", "serviceWx", "", "serviceContent", "工作日 9:00-18:00"));
    }

    // ---- shared lookups ----

    /** The member a uid names: a member id, else the owner of a company id, else a member's tid. */
    static Map<String, Object> member(Store st, String uid) {
        if (uid.isEmpty()) return null;
        Map<String, Object> m = st.find("member", "id", uid);
        if (m == null) {
            Map<String, Object> c = st.find("company", "id", uid);
            if (c != null) m = st.find("member", "id", c.get("uid"));
        }
        if (m == null) m = st.find("member", "tid", uid);
        return m == null || "1".equals(m.get("deleted")) ? null : m;
    }

    static String v(Map<String, Object> row, String key) {
        Object o = row == null ? null : row.get(key);
        return o == null ? "" : String.valueOf(o);
    }

    private static List<String> split(String joined, String sep) {
        List<String> out = new ArrayList<>();
        for (String p : joined.split(java.util.regex.Pattern.quote(sep))) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    private static Map<String, Object> fail(String note) {
        return answer("1", note);
    }

    private static Map<String, Object> pick(Map<String, Object> from, Map<String, Object> to, String... keys) {
        for (String k : keys) to.put(k, v(from, k));
        return to;
    }

    private static Map<String, Object> publicView(Map<String, Object> view, String[] hidden) {
        for (String k : hidden) view.remove(k);
        return view;
    }

    private static Map<String, Object> list(List<Map<String, Object>> rows, String... keys) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            Map<String, Object> o = pick(r, new LinkedHashMap<>(), keys);
            if (r.get("roomId") instanceof Number) o.put("roomId", r.get("roomId"));
            else o.remove("roomId");
            out.add(o);
        }
        return answer("0", "成功", "dataList", out, "totalPage", "1", "totalCount", String.valueOf(out.size()));
    }

    private Map<String, Object> byPhone(String phone) {
        for (Map<String, Object> m : st.where("member", x -> phone.equals(x.get("phone")) && !"1".equals(x.get("deleted")))) return m;
        return null;
    }

    private Map<String, Object> companyOf(Map<String, Object> m) {
        return m == null ? null : st.find("company", "uid", m.get("id"));
    }

    private Map<String, Object> teamOf(Map<String, Object> m) {
        return m == null ? null : st.find("team", "uid", m.get("id"));
    }

    private String categoryName(String id) {
        return v(st.find("category", "id", id), "name");
    }

    private Map<String, Object> setting() {
        return st.find("setting", "id", "1");
    }

    private String reviewed() {
        return "1".equals(v(setting(), "autoReview")) ? "1" : "0";
    }

    private static int yearsSince(String date) {
        try {
            String d = date.length() >= 10 ? date.substring(0, 10) : date.length() == 7 ? date + "-01" : date;
            return Period.between(LocalDate.parse(d), LocalDate.now()).getYears();
        } catch (Exception e) {
            return -1;
        }
    }

    // ---- auth / member ----

    private boolean codeOk(String phone, String code) {
        Map<String, Object> sms = st.find("smsCode", "phone", phone);
        return sms != null && !code.isEmpty() && code.equals(sms.get("code"));
    }

    private Object sendSms(Req r) {
        String phone = r.s("phone");
        if (phone.isEmpty()) return fail("请输入手机号");
        String n = st.nextId("smsCode");
        // This endpoint is meant to deliver the code to the phone by text message, but this stub
        // sends nothing. Instead it derives a six-digit code from the next smsCode id and the
        // phone, and returns it in the answer as "code". It also keeps only the latest code per
        // phone, and codeOk checks later logins, password resets and team edits against that code.
        String code = String.format("%06d", 100000 + Math.floorMod((n + "#" + phone).hashCode(), 900000));
        st.table("smsCode").removeIf(x -> phone.equals(x.get("phone")));
        st.insert("smsCode", row("id", n, "phone", phone, "code", code, "createDate", Store.now()));
        return answer("0", "验证码已发送", "code", code, "phone", phone);
    }

    private Map<String, Object> newMember(String phone) {
        String n = st.nextId("member");
        Map<String, Object> m = row("id", "u" + n, "tid", "t" + n, "phone", phone, "password", "", "payPassword", "",
                "nickName", "用户" + (phone.length() > 4 ? phone.substring(phone.length() - 4) : phone), "icon", "",
                "sex", "", "birthday", "", "education", "", "workYears", "", "participateWorkDate", "", "currentCity", "",
                "hukouLocation", "", "mailbox", "", "balance", "0", "userSign", "sig-u" + n, "twoSign", "sig-t" + n,
                "thirdUid", "", "teamId", "", "companyId", "", "deleted", "0", "createDate", Store.now());
        return st.insert("member", m);
    }

    private Map<String, Object> loginAnswer(Map<String, Object> m, String note) {
        Map<String, Object> out = pick(m, answer("0", note), PROFILE);
        out.put("uid", m.get("id"));
        out.put("companyId", v(companyOf(m), "id"));
        out.put("isBind", v(m, "thirdUid").isEmpty() ? "0" : "1");
        return out;
    }

    private Object passwordLogin(Req r) {
        Map<String, Object> m = byPhone(r.s("phone"));
        if (m == null || v(m, "password").isEmpty() || !v(m, "password").equalsIgnoreCase(r.s("password"))) {
            return answer("2", "手机号或密码错误");
        }
        return loginAnswer(m, "登录成功");
    }

    private Object smsLogin(Req r) {
        String phone = r.s("phone");
        if (!codeOk(phone, r.s("code"))) return fail("验证码错误");
        Map<String, Object> m = byPhone(phone);
        if (m == null) m = newMember(phone);
        if (r.has("password")) m.put("password", r.s("password"));
        return loginAnswer(m, "登录成功");
    }

    private Object thirdLogin(Req r) {
        String phone = r.s("phone");
        if (!r.has("thirdUid")) return fail("缺少第三方账号");
        if (!codeOk(phone, r.s("code"))) return fail("验证码错误");
        Map<String, Object> m = byPhone(phone);
        if (m == null) m = newMember(phone);
        for (Map<String, Object> x : st.where("member", x -> r.s("thirdUid").equals(x.get("thirdUid")))) x.put("thirdUid", "");
        m.put("thirdUid", r.s("thirdUid"));
        m.put("thirdType", r.has("type") ? r.s("type") : "0");
        if (r.has("nickName")) m.put("nickName", r.s("nickName"));
        if (r.has("icon") && v(m, "icon").isEmpty()) m.put("icon", r.s("icon"));
        return loginAnswer(m, "绑定成功");
    }

    private Object findIsBindPhone(Req r) {
        Map<String, Object> m = null;
        if (r.has("thirdUid")) {
            for (Map<String, Object> x : st.where("member", x -> r.s("thirdUid").equals(x.get("thirdUid"))
                    && !"1".equals(x.get("deleted")))) m = x;
        }
        if (m == null) return answer("0", "未绑定手机号", "isBind", "0", "uid", "", "phone", "", "tid", "", "twoSign", "", "userSign", "");
        return loginAnswer(m, "登录成功");
    }

    private Object forgetPassword(Req r) {
        String phone = r.s("phone");
        if (!r.has("password")) return fail("请输入密码");
        if (!codeOk(phone, r.s("code"))) return fail("验证码错误");
        Map<String, Object> m = byPhone(phone);
        if (m == null) m = newMember(phone);
        m.put("password", r.s("password"));
        return answer("0", "密码设置成功", "uid", m.get("id"), "phone", phone);
    }

    private Object shopExist(Req r) {
        return answer("0", "成功", "isHas", byPhone(r.s("phone")) == null ? "0" : "1");
    }

    private Object logout(Req r) {
        Map<String, Object> m = member(st, r.s("uid"));
        if (m == null) return fail("用户不存在");
        m.put("deleted", "1");
        return answer("0", "账号已注销");
    }

    private String workYears(Map<String, Object> m) {
        if (!v(m, "workYears").isEmpty()) return v(m, "workYears");
        int y = yearsSince(v(m, "participateWorkDate"));
        return y < 0 ? "" : String.valueOf(y);
    }

    private String education(Map<String, Object> m, Map<String, Object> resume) {
        if (!v(m, "education").isEmpty()) return v(m, "education");
        String best = "";
        for (Map<String, Object> e : experiences(resume, "educationalExperienceList")) {
            String ed = v(e, "education");
            if (ed.matches("[0-6]") && ed.compareTo(best) > 0) best = ed;
        }
        return best;
    }

    private String isHas(Map<String, Object> team) {
        if (team == null) return "0";
        return st.where("project", p -> v(team, "id").equals(v(p, "teamId"))
                && Arrays.asList("2", "3", "4", "5").contains(v(p, "status"))).isEmpty() ? "0" : "1";
    }

    private Object centerInfo(Req r) {
        Map<String, Object> m = member(st, r.s("uid"));
        if (m == null) return fail("用户不存在");
        Map<String, Object> out = pick(m, answer("0", "成功"), PROFILE);
        Map<String, Object> team = teamOf(m), company = companyOf(m);
        out.put("uid", m.get("id"));
        out.put("id", m.get("id"));
        out.put("workYears", workYears(m));
        out.put("teamId", v(team, "id"));
        out.put("checkStatus", team == null ? "3" : v(team, "checkStatus"));
        out.put("zlCheckStatus", team == null ? "3" : v(team, "zlCheckStatus"));
        out.put("isHas", isHas(team));
        out.put("companyId", v(company, "id"));
        out.put("authStatus", company == null ? "3" : v(company, "authStatus"));
        out.put("companyName", v(company, "companyName"));
        out.put("companyLogo", v(company, "companyLogo"));
        out.put("integral", company == null ? "0" : v(company, "integral"));
        out.put("isPayPassword", v(m, "payPassword").isEmpty() ? "0" : "1");
        return out;
    }

    private Object judgeMember(Req r) {
        Map<String, Object> m = member(st, r.s("uid"));
        if (m == null) return fail("用户不存在");
        return answer("0", "成功", "id", m.get("id"), "tid", v(m, "tid"), "nickName", v(m, "nickName"), "icon", v(m, "icon"),
                "userType", r.s("uid").equals(m.get("id")) ? "0" : "1",
                "wishJob", v(st.find("resume", "uid", m.get("id")), "wishJob"), "companyId", v(companyOf(m), "id"));
    }

    private Object updateMemberInfo(Req r) {
        Map<String, Object> m = member(st, r.s("uid"));
        if (m == null) return fail("请先登录");
        Map<String, Object> other = r.has("phone") ? byPhone(r.s("phone")) : null;
        if (other != null && other != m) return fail("该手机号已被其他账号使用");
        for (String k : MEMBER_EDIT) if (r.has(k)) m.put(k, r.s(k));
        return answer("0", "保存成功");
    }

    private Object updatePayPassword(Req r) {
        Map<String, Object> m = member(st, r.s("uid"));
        if (m == null) return fail("请先登录");
        if (!r.has("payPassword")) return fail("请输入支付密码");
        if (r.has("code") && !codeOk(v(m, "phone"), r.s("code"))) return fail("验证码错误");
        m.put("payPassword", r.s("payPassword"));
        return answer("0", "支付密码设置成功");
    }

    // ---- resume ----

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> experiences(Map<String, Object> resume, String key) {
        Object o = resume == null ? null : resume.get(key);
        return o == null ? new ArrayList<>() : (List<Map<String, Object>>) o;
    }

    private Object resumeInfo(Req r) {
        return resume(member(st, r.s("uid")));
    }

    private Object resume(Map<String, Object> m) {
        if (m == null) return fail("用户不存在");
        Map<String, Object> resume = st.find("resume", "uid", m.get("id"));
        Map<String, Object> out = pick(m, answer("0", "成功"), PROFILE);
        pick(resume, out, "jobSearchingStatus", "workNature", "wishJob", "payLow", "payHigh", "createDate");
        out.put("uid", m.get("id"));
        out.put("imId", m.get("id"));
        out.put("wishJobName", categoryName(v(resume, "wishJob")));
        out.put("workYears", workYears(m));
        out.put("education", education(m, resume));
        out.put("workExperienceList", experiences(resume, "workExperienceList"));
        out.put("educationalExperienceList", experiences(resume, "educationalExperienceList"));
        out.put("isCreate", resume == null ? "0" : "1");
        return out;
    }

    private List<Map<String, Object>> entries(List<Map<String, Object>> sent, String... keys) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> e : sent) {
            Map<String, Object> x = pick(e, new LinkedHashMap<>(), keys);
            if (v(x, "id").isEmpty()) x.put("id", st.nextId("experience"));
            out.add(x);
        }
        return out;
    }

    private Object saveResume(Req r) {
        Map<String, Object> m = member(st, r.s("uid"));
        if (m == null) return fail("请先登录");
        Map<String, Object> old = st.find("resume", "uid", m.get("id"));
        st.table("resume").remove(old);
        Map<String, Object> resume = row("id", old == null ? st.nextId("resume") : old.get("id"), "uid", m.get("id"),
                "jobSearchingStatus", r.s("jobSearchingStatus"), "workNature", r.s("workNature"), "wishJob", r.s("wishJob"),
                "payLow", r.s("payLow"), "payHigh", r.s("payHigh"),
                "workExperienceList", entries(r.list("workExperienceList"), "id", "beginDate", "endDate", "companyName", "positionName", "content"),
                "educationalExperienceList", entries(r.list("educationalExperienceList"), "id", "beginDate", "endDate", "education", "specialty", "school"),
                "createDate", old == null ? Store.now() : old.get("createDate"), "updateDate", Store.now());
        st.insert("resume", resume);
        return answer("0", "简历保存成功");
    }

    private static double num(String s, double def) {
        try {
            return Double.parseDouble(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    private static String ageBand(int age) {
        return age < 0 ? "" : age < 20 ? "1" : age < 25 ? "2" : age < 30 ? "3" : age < 35 ? "4" : "5";
    }

    private static String workDate(String years) {
        if (years.isEmpty()) return "";
        double y = num(years, 0);
        return y < 1 ? "1" : y < 3 ? "2" : y < 5 ? "3" : "4";
    }

    private Object resumeList(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> res : st.table("resume")) {
            Map<String, Object> m = st.find("member", "id", res.get("uid"));
            if (m == null || "1".equals(m.get("deleted"))) continue;
            String nature = v(res, "workNature"), edu = education(m, res), years = workYears(m), city = v(m, "currentCity");
            int age = yearsSince(v(m, "birthday"));
            if (r.s("workNature").equals("1") && !Arrays.asList("1", "2").contains(nature)
                    || r.s("workNature").equals("0") && !Arrays.asList("1", "3").contains(nature)) continue;
            if (r.has("sex") && !r.s("sex").equals(v(m, "sex"))) continue;
            if (r.has("educations") && !r.s("educations").contains("7") && (edu.isEmpty() || !r.s("educations").contains(edu))) continue;
            if (r.has("jobSearchingStatus") && !r.s("jobSearchingStatus").equals("4") && !r.s("jobSearchingStatus").equals(v(res, "jobSearchingStatus"))) continue;
            if (r.has("wishJob") && !r.s("wishJob").equals(v(res, "wishJob"))) continue;
            if (r.has("payLow") && num(v(res, "payHigh"), Double.MAX_VALUE) < num(r.s("payLow"), 0)) continue;
            if (r.has("payHigh") && num(v(res, "payLow"), 0) > num(r.s("payHigh"), Double.MAX_VALUE)) continue;
            if (r.has("provinceCityDistrict") && !city.isEmpty() && !city.contains(r.s("provinceCityDistrict"))
                    && !r.s("provinceCityDistrict").contains(city)) continue;
            if (r.has("birth") && !r.s("birth").equals(ageBand(age))) continue;
            if (r.has("workdate") && !r.s("workdate").equals(workDate(years))) continue;
            Map<String, Object> row = pick(res, new LinkedHashMap<>(), "payLow", "payHigh", "jobSearchingStatus", "workNature");
            row.put("id", m.get("id"));
            row.put("nickName", v(m, "nickName"));
            row.put("icon", v(m, "icon"));
            row.put("sex", v(m, "sex"));
            row.put("workDate", workDate(years));
            row.put("education", edu);
            row.put("birth", age < 0 ? "" : String.valueOf(age));
            row.put("wishJob", categoryName(v(res, "wishJob")));
            row.put("categoryId", v(res, "wishJob"));
            row.put("provinceCityDistrict", city);
            rows.add(row);
        }
        if (r.s("sortType").equals("1")) Collections.reverse(rows);
        return Store.page(rows, r.i("nowPage", 1), r.i("pageNo", 10));
    }

    // ---- team ----

    private void fillTeam(Map<String, Object> t, Req r) {
        for (String k : TEAM) if (!k.equals("uid")) t.put(k, r.s(k));
        t.put("playerNames", split(r.s("playerNames"), ","));
        t.put("images", split(r.s("images"), "|"));
    }

    private Object teamAuth(Req r) {
        Map<String, Object> m = member(st, r.s("uid"));
        if (m == null) return fail("请先登录");
        if (!codeOk(r.s("principalPhone"), r.s("code"))) return fail("验证码错误");
        Map<String, Object> t = teamOf(m);
        if (t == null) t = st.insert("team", row("uid", m.get("id"), "createDate", Store.now()));
        fillTeam(t, r);
        t.put("checkStatus", reviewed());
        t.put("zlCheckStatus", reviewed().equals("1") ? "1" : "3");
        t.remove("pending");
        m.put("teamId", t.get("id"));
        return answer("0", "提交成功", "teamId", t.get("id"));
    }

    private Object updateTeam(Req r) {
        Map<String, Object> m = member(st, r.s("uid"));
        Map<String, Object> t = st.find("team", "id", r.s("teamId"));
        if (t == null) return fail("团队不存在");
        if (m == null || !v(t, "uid").equals(m.get("id"))) return fail("无权修改该团队");
        if (!codeOk(r.s("principalPhone"), r.s("code"))) return fail("验证码错误");
        Map<String, Object> pending = row("id", t.get("id"), "uid", t.get("uid"));
        fillTeam(pending, r);
        if (reviewed().equals("1")) fillTeam(t, r);
        t.put("pending", pending);
        t.put("zlCheckStatus", reviewed());
        return answer("0", reviewed().equals("1") ? "修改成功" : "修改成功, 等待后台审核！");
    }

    private String score(Map<String, Object> t) {
        List<Map<String, Object>> cs = st.where("comment", c -> v(t, "id").equals(v(c, "teamId")));
        double sum = 0;
        for (Map<String, Object> c : cs) sum += num(v(c, "score"), 0);
        return String.format(Locale.ROOT, "%.1f", cs.isEmpty() ? 0 : sum / cs.size());
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> teamView(Map<String, Object> t, Map<String, Object> to, boolean temporary) {
        Map<String, Object> src = temporary && t.get("pending") != null ? (Map<String, Object>) t.get("pending") : t;
        pick(src, to, TEAM);
        to.put("id", t.get("id"));
        to.put("teamId", t.get("id"));
        to.put("images", src.get("images"));
        to.put("playerNames", temporary ? String.join(",", (List<String>) src.get("playerNames")) : src.get("playerNames"));
        to.put("checkStatus", v(t, "checkStatus"));
        to.put("zlCheckStatus", v(t, "zlCheckStatus"));
        to.put("score", score(t));
        to.put("serviceQty", String.valueOf(st.where("project", p -> v(t, "id").equals(v(p, "teamId"))
                && ("5".equals(v(p, "status")) || "6".equals(v(p, "status")))).size()));
        to.put("duration", String.valueOf(Math.max(0, yearsSince(v(t, "createDate")))));
        to.put("createDate", v(t, "createDate"));
        to.put("isHas", isHas(t));
        return to;
    }

    private Object teamDetail(Req r, boolean temporary) {
        Map<String, Object> t = st.find("team", "id", r.s("teamId"));
        if (t == null) return fail("团队不存在");
        return teamView(t, answer("0", "成功"), temporary);
    }

    private Object teamList(Req r) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> t : st.where("team", t -> "1".equals(t.get("checkStatus"))
                && (!r.has("keyword") || v(t, "name").contains(r.s("keyword")))
                && (!r.has("provinceCityDistrict") || v(t, "provinceCityDistrict").contains(r.s("provinceCityDistrict"))))) {
            rows.add(publicView(teamView(t, new LinkedHashMap<>(), false), TEAM_PRIVATE));
        }
        String sort = r.s("sortType");
        if (sort.equals("1")) rows.sort((a, b) -> Double.compare(num(v(b, "score"), 0), num(v(a, "score"), 0)));
        if (sort.equals("4")) Collections.reverse(rows);
        return Store.page(rows, r.i("nowPage", 1), r.i("pageNo", 10));
    }

    private Object commentList(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> c : st.where("comment", c -> r.s("teamId").equals(v(c, "teamId")))) {
            Map<String, Object> o = pick(c, new LinkedHashMap<>(), "id", "uid", "projectId", "teamId", "score", "content", "createDate");
            Map<String, Object> author = member(st, v(c, "uid"));
            Map<String, Object> company = st.find("company", "id", v(st.find("project", "id", v(c, "projectId")), "companyId"));
            o.put("nickName", company != null ? v(company, "companyName") : v(author, "nickName"));
            o.put("icon", company != null ? v(company, "companyLogo") : v(author, "icon"));
            o.put("images", c.get("images") instanceof List ? c.get("images") : split(v(c, "images"), "|"));
            rows.add(0, o);
        }
        return Store.page(rows, r.i("nowPage", 1), r.i("pageNo", 10));
    }

    // ---- company ----

    private Object companyAuth(Req r) {
        Map<String, Object> m = member(st, r.s("uid"));
        if (m == null) return fail("请先登录");
        Map<String, Object> c = r.has("id") ? st.find("company", "id", r.s("id")) : companyOf(m);
        if (c != null && !v(c, "uid").equals(m.get("id"))) return fail("无权修改该企业");
        if (c == null) {
            String start = v(setting(), "newCompanyIntegral");
            c = st.insert("company", row("id", "c" + st.nextId("company"), "uid", m.get("id"), "integral", start,
                    "zwzj", "0", "zwyy", "0", "zwsy", "0", "rwzj", "0", "rwyy", "0", "rwsy", "0", "sxzj", "0", "sxyy", "0",
                    "sxsy", "0", "video", "", "createDate", Store.now()));
        }
        for (String k : new String[]{"companyName", "agencyCode", "businessLicense", "identity", "name", "idNumber",
                "zmImage", "bmImage", "provinceCityDistrict", "detail", "lon", "lat", "companyScaleId", "companyTypeId",
                "companyLogo", "content"}) {
            c.put(k, r.s(k));
        }
        List<String> place = split(r.s("provinceCityDistrict"), "/");
        c.put("district", place.isEmpty() ? "" : place.get(place.size() - 1));
        c.put("companyScaleName", v(st.find("companyScale", "id", r.s("companyScaleId")), "name"));
        c.put("companyTypeName", v(st.find("companyType", "id", r.s("companyTypeId")), "name"));
        c.put("images", split(r.s("images"), "|"));
        c.put("authStatus", reviewed());
        m.put("companyId", c.get("id"));
        return answer("0", "提交成功", "companyId", c.get("id"));
    }

    private Map<String, Object> companyView(Map<String, Object> c, Map<String, Object> to) {
        pick(c, to, COMPANY);
        pick(setting(), to, "projectIntegral", "positionIntegral", "refreshIntegral");
        to.put("id", c.get("id"));
        to.put("companyId", c.get("id"));
        to.put("images", c.get("images") == null ? new ArrayList<>() : c.get("images"));
        if (!v(c, "video").isEmpty()) to.put("video", c.get("video"));
        to.put("liveSize", String.valueOf(st.where("liveRoom", l -> v(c, "id").equals(v(l, "companyId"))).size()));
        to.put("groupSize", String.valueOf(st.where("group", g -> v(c, "id").equals(v(g, "companyId"))).size()));
        return to;
    }

    private Object companyInfo(Req r) {
        Map<String, Object> c = st.find("company", "id", r.s("companyId"));
        return c == null ? fail("企业不存在") : companyView(c, answer("0", "成功"));
    }

    private List<Map<String, Object>> openPositions(Map<String, Object> c) {
        return st.where("position", p -> v(c, "id").equals(v(p, "companyId")) && "1".equals(v(p, "status")));
    }

    private Object companyDetail(Req r) {
        Map<String, Object> c = st.find("company", "id", r.s("companyId"));
        if (c == null) return fail("企业不存在");
        Map<String, Object> out = publicView(companyView(c, answer("0", "成功")), COMPANY_PRIVATE);
        Map<String, Object> viewer = member(st, r.s("uid"));
        out.put("isCollection", viewer != null && !st.where("collection", x -> viewer.get("id").equals(x.get("uid"))
                && "1".equals(v(x, "type")) && v(c, "id").equals(v(x, "cid"))).isEmpty() ? "1" : "0");
        List<Object> positions = new ArrayList<>();
        for (Map<String, Object> p : openPositions(c)) {
            Map<String, Object> o = new LinkedHashMap<>(p);
            o.put("companyName", v(c, "companyName"));
            o.put("companyLogo", v(c, "companyLogo"));
            o.put("isTop", WorkApi.isTop(p));
            positions.add(o);
        }
        out.put("dataList", positions);
        return out;
    }

    private Object updateCompany(Req r) {
        Map<String, Object> c = st.find("company", "id", r.s("companyId"));
        if (c == null) return fail("企业不存在");
        c.put("companyLogo", r.s("companyLogo"));
        c.put("images", split(r.s("images"), "|"));
        c.put("video", r.s("video"));
        c.put("content", r.s("content"));
        return answer("0", "修改成功");
    }

    private Object companyList(Req r) {
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> c : st.where("company", c -> "1".equals(v(c, "authStatus")))) {
            Map<String, Object> o = publicView(companyView(c, new LinkedHashMap<>()), COMPANY_PRIVATE);
            List<String> names = new ArrayList<>();
            for (Map<String, Object> p : openPositions(c)) names.add(v(p, "name"));
            o.put("positionsStr", String.join(",", names));
            rows.add(o);
        }
        return Store.page(rows, r.i("pageNo", 1), r.i("pageSize", 10));
    }

    private Object categoryCompanyList(Req r) {
        Map<String, Map<String, Object>> seen = new LinkedHashMap<>();
        for (Map<String, Object> p : st.where("position", p -> r.s("companyId").equals(v(p, "companyId")))) {
            String id = v(p, "categoryId");
            if (!id.isEmpty()) seen.putIfAbsent(id, row("id", id, "categoryName", categoryName(id), "name", categoryName(id)));
        }
        return answer("0", "成功", "dataList", new ArrayList<>(seen.values()));
    }

    private Object saveGroup(Req r) {
        if (st.find("company", "id", r.s("companyId")) == null) return fail("企业不存在");
        if (!r.has("groupId")) return fail("缺少群组");
        st.insert("group", row("companyId", r.s("companyId"), "groupId", r.s("groupId"), "groupOwn", r.s("groupOwn"),
                "name", r.s("name"), "groupType", r.s("groupType"), "faceUrl", "", "number", "", "createDate", Store.now()));
        return answer("0", "创建成功");
    }

    // ---- dictionaries, preference, banners, ads, version, live ----

    private List<Object> categories(String type, String parentId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : st.where("category", c -> type.equals(c.get("type")) && parentId.equals(c.get("parentId")))) {
            out.add(row("id", c.get("id"), "name", c.get("name"), "parentId", c.get("parentId"),
                    "categoryList", categories(type, v(c, "id"))));
        }
        return out;
    }

    private Object categoryList(Req r) {
        return answer("0", "成功", "dataList", categories(r.s("type"), "0"));
    }

    private Object categoryListByType(Req r) {
        String type = r.s("type").equals("1") ? "1" : "0";
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : st.where("category", c -> type.equals(c.get("type")) && !"0".equals(c.get("parentId")))) {
            out.add(row("id", c.get("id"), "name", c.get("name"), "parentId", c.get("parentId"), "categoryList", new ArrayList<>()));
        }
        return answer("0", "成功", "dataList", out);
    }

    private static Map<String, Object> preferenceOf(Req r) {
        List<String> two = split(r.s("twoIds"), ",");
        return row("positionType", r.s("positionType").equals("1") ? "1" : "0", "oneIds", r.s("oneIds"),
                "twoIds", r.s("twoIds"), "categoryId", two.isEmpty() ? "" : two.get(0), "createDate", Store.now());
    }

    private Object selectPreference(Req r) {
        Map<String, Object> p = preferenceOf(r);
        p.put("id", "p" + st.nextId("anonPreference"));
        st.insert("anonPreference", p);
        return answer("0", (String) p.get("id"), "uuid", p.get("id"));
    }

    private Object savePreference(Req r) {
        Map<String, Object> m = member(st, r.s("uid"));
        if (m == null) return fail("请先登录");
        m.put("preference", preferenceOf(r));
        return answer("0", "保存成功");
    }

    @SuppressWarnings("unchecked")
    private Object preference(Req r) {
        Map<String, Object> m = member(st, r.has("userId") ? r.s("userId") : r.s("uid"));
        Map<String, Object> p = m == null ? null : (Map<String, Object>) m.get("preference");
        if (p == null && r.has("uuid")) p = st.find("anonPreference", "id", r.s("uuid"));
        if (p == null) return answer("0", "暂无偏好");
        Map<String, Object> out = pick(p, answer("0", "成功"), "positionType", "oneIds", "twoIds", "categoryId");
        out.put("categoryName", categoryName(v(p, "categoryId")));
        return out;
    }

    private Object indexAd(Req r) {
        Map<String, Object> ad = new LinkedHashMap<>();
        List<Map<String, Object>> ads = st.table("ad");
        if (!ads.isEmpty()) {
            Map<String, Object> a = ads.get(ads.size() - 1);
            pick(a, ad, "id", "cover", "adType", "videoUrl", "link", "name", "anchor");
            if (a.get("roomId") instanceof Number) ad.put("roomId", a.get("roomId"));
        }
        return answer("0", "成功", "ad", ad);
    }

    private Object getversion(Req r) {
        List<Map<String, Object>> versions = st.table("version");
        return pick(versions.get(versions.size() - 1), answer("0", "成功"), "versionNumber", "versionName", "updesc", "updataAddress");
    }

    private Object customer(Req r) {
        Map<String, Object> s = setting();
        return answer("0", "成功", "phone", v(s, "servicePhone"), "wx", v(s, "serviceWx"), "content", v(s, "serviceContent"));
    }

    private List<Object> lives(List<Map<String, Object>> rooms) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> l : rooms) {
            Map<String, Object> o = pick(l, new LinkedHashMap<>(), "id", "companyId", "name", "cover", "videoUrl", "pushUrl", "anchor", "liveStatus");
            o.put("roomId", l.get("roomId") instanceof Number ? l.get("roomId") : (int) num(v(l, "roomId"), 0));
            o.put("companyName", v(st.find("company", "id", v(l, "companyId")), "companyName"));
            out.add(o);
        }
        return out;
    }

    // ---- upload ----

    private Object upload(Req r) {
        if (r.files.isEmpty()) return fail("未收到文件");
        List<String> urls = new ArrayList<>();
        for (Object[] f : r.files) {
            String original = (String) f[0];
            String ext = original.matches(".*\\.[A-Za-z0-9]{1,5}") ? original.substring(original.lastIndexOf('.')) : "";
            String name = "f" + st.nextId("upload") + ext;
            st.files.put(name, (byte[]) f[1]);
            urls.add(r.host + "/files/" + name);
        }
        return answer("0", "上传成功", "dataList", urls, "url", urls.get(0));
    }
}
