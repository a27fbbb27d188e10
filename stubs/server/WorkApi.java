/*
 * Part of the backend stand-in (see ApiServer): the work half of the remote server behind Url.IP,
 * i.e. positions (both sides), projects with top placement, collections, messages, leaves and
 * replies, feedback and reports, points, combos and money (api.md 3.5-3.11, and from 3.15
 * myPositionList, addFeedback, recharge, projectPayment). Shares the Store with MemberApi.
 */
package server;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Predicate;
import java.util.regex.Pattern;

import static server.Store.answer;
import static server.Store.now;
import static server.Store.row;

/**
 * Serves the work-side endpoints of the in-memory backend. register builds one instance over the
 * server's shared Store, seeds the lookup tables only when they are empty, and binds each route
 * name to a handler. Each handler reads string parameters from Req and changes the rows (plain
 * maps) in the Store tables directly. It answers with Store.answer maps whose result is "0" on
 * success, "1" on refusal, and "2" when points or a pay password are missing. who() accepts a
 * member id, a company id or a tid, and touch() stamps the createDate and increasing seq that
 * newest(), topFirst() and paging sort by.
 */
class WorkApi {
    private static final String[] POSITION_FIELDS = {"positionType", "categoryId", "name", "content", "experience",
            "education", "settlement", "salaryId", "salaryPackage", "isOnline", "sex", "provinceCityDistrict", "detail",
            "lon", "lat", "count", "phone", "mailbox", "endDate", "isAccept"};
    private static final String[] MSG_KEYS = {"xtMsg", "qzMsg", "xmMsg", "lyMsg"};

    private final Store db;

    private WorkApi(Store db) {
        this.db = db;
    }

    static void register(ApiServer s) {
        WorkApi w = new WorkApi(s.store);
        w.seed();
        s.route("savePosition", w::savePosition);
        s.route("companyPositionList", w::companyPositionList);
        s.route("positionDetail", w::positionDetail);
        s.route("refreshPosition", w::refreshPosition);
        s.route("cancelPosition", w::cancelPosition);
        s.route("shelfPosition", w::shelfPosition);
        s.route("positionApplyList", w::positionApplyList);
        s.route("refuseOrHire", w::refuseOrHire);
        s.route("positionList", w::positionList);
        s.route("positionList1", w::positionList);
        s.route("signupPosition", w::signupPosition);
        s.route("myPositionApplyDetail", w::myPositionApplyDetail);
        s.route("cancelPositionApply", w::cancelPositionApply);
        s.route("myPositionList", w::myPositionList);
        s.route("positionTopDateList", r -> w.topDateList(r, "position", "positionId"));
        s.route("projectTopDateList", r -> w.topDateList(r, "project", "projectId"));
        s.route("topPosition", r -> w.top(r, "position", "positionId", "职位置顶"));
        s.route("topProject", r -> w.top(r, "project", "projectId", "项目置顶"));
        s.route("findTopIntegral", r -> ok("成功", "integral", String.valueOf(w.setting("topIntegral")),
                "remark", "置顶每天消耗" + w.setting("topIntegral") + "积分，置顶当天排在列表最前面"));
        s.route("saveProject", w::saveProject);
        s.route("companyProjectList", w::companyProjectList);
        s.route("projectList", w::projectList);
        s.route("projectTypeList", r -> ok("成功", "dataList", s.store.table("projectType")));
        s.route("projectDetail", w::projectDetail);
        s.route("signupProject", w::signupProject);
        s.route("cancelProjectApply", w::cancelProjectApply);
        s.route("myProjectList", w::myProjectList);
        s.route("myProjectDetail", w::myProjectDetail);
        s.route("confirmOrCancel", w::confirmOrCancel);
        s.route("remindAcceptance", w::remindAcceptance);
        s.route("confirmFinished", w::confirmFinished);
        s.route("confirmationHire", w::confirmationHire);
        s.route("refreshProject", w::refreshProject);
        s.route("cancelProject", w::cancelProject);
        s.route("confirmAcceptance", w::confirmAcceptance);
        s.route("finishProject", w::finishProject);
        s.route("saveComment", w::saveComment);
        s.route("projectPayment", w::projectPayment);
        s.route("collectionOrCancel", w::collectionOrCancel);
        s.route("collectionPositionList", r -> w.collectionList(r, "2"));
        s.route("collectionProjectList", r -> w.collectionList(r, "0"));
        s.route("collectionCompanyList", r -> w.collectionList(r, "1"));
        s.route("msgIndex", w::msgIndex);
        s.route("msgList", w::msgList);
        s.route("leave", w::leave);
        s.route("replyLeave", w::replyLeave);
        s.route("leaveReplyList", w::leaveReplyList);
        s.route("addFeedback", w::addFeedback);
        s.route("feedbackList", r -> w.page(r, w.newest(s.store.where("feedback",
                f -> s(f, "uid").equals(r.s("uid")) && !"1".equals(s(f, "clientType"))))));
        s.route("feedbackCompanyList", r -> w.page(r, w.newest(s.store.where("feedback",
                f -> r.has("companyId") && s(f, "companyId").equals(r.s("companyId"))))));
        s.route("reportTypeList", r -> ok("成功", "dataList", s.store.where("reportType", t -> s(t, "type").equals(r.s("type")))));
        s.route("saveReport", w::saveReport);
        s.route("integralSetList", r -> ok("成功", "dataList", s.store.table("integralSet")));
        s.route("comboList", r -> ok("成功", "dataList", s.store.table("combo")));
        s.route("integralMingxiList", r -> w.page(r, w.newest(s.store.where("integralRecord", x -> s(x, "companyId").equals(r.s("companyId"))))));
        s.route("comboMingxiList", r -> w.page(r, w.newest(s.store.where("comboRecord", x -> s(x, "companyId").equals(r.s("companyId"))))));
        s.route("moneyMingxiList", r -> w.page(r, w.newest(s.store.where("moneyRecord", x -> s(x, "uid").equals(w.memberId(r.s("uid")))))));
        s.route("myCombo", w::myCombo);
        s.route("recharge", w::recharge);
        s.route("withDrawMoney", w::withDrawMoney);
    }

    private void seed() {
        seed("projectType", row("id", "1", "name", "设计"), row("id", "2", "name", "软件开发"), row("id", "3", "name", "装修"));
        seed("salary", row("id", "1", "beginMoney", "100", "endMoney", "150", "unit", "元/天"),
                row("id", "2", "beginMoney", "150", "endMoney", "200", "unit", "元/天"),
                row("id", "3", "beginMoney", "15", "endMoney", "25", "unit", "元/小时"));
        seed("welfare", row("id", "1", "name", "包吃", "positionType", "0"), row("id", "2", "name", "包住", "positionType", "0"),
                row("id", "3", "name", "交通补贴", "positionType", "0"), row("id", "4", "name", "五险一金", "positionType", "1"),
                row("id", "5", "name", "带薪年假", "positionType", "1"), row("id", "6", "name", "年终奖", "positionType", "1"));
        String[] reasons = {"虚假信息", "违法违规", "其他"};
        for (int t = 0; t < 2 && db.table("reportType").size() < 2 * reasons.length; t++) {
            for (int i = 0; i < reasons.length; i++) db.insert("reportType", row("id", String.valueOf(t * 3 + i + 1), "name", reasons[i], "type", String.valueOf(t)));
        }
        seed("combo", row("id", "1", "name", "基础套餐", "price", "99", "positionQty", "5", "projectQty", "5", "refreshQty", "10"));
        seed("integralSet", row("id", "1", "integral", "100", "price", "10"), row("id", "2", "integral", "500", "price", "50"));
        seed("setting", row());
        Map<String, Object> setting = db.table("setting").get(0);
        for (String[] kv : new String[][]{{"projectIntegral", "10"}, {"positionIntegral", "10"}, {"refreshIntegral", "5"},
                {"topIntegral", "10"}, {"autoReview", "1"}}) {
            setting.putIfAbsent(kv[0], kv[1]);
        }
    }

    @SafeVarargs
    private final void seed(String table, Map<String, Object>... rows) {
        if (db.table(table).isEmpty()) for (Map<String, Object> r : rows) db.insert(table, r);
    }

    // ---- positions, company side

    private Object savePosition(Req r) {
        Map<String, Object> c = company(r);
        if (c == null) return fail("请先完成企业认证");
        Map<String, Object> p;
        String note;
        if (r.has("positionId")) {
            p = db.find("position", "id", r.s("positionId"));
            if (p == null || !s(p, "companyId").equals(s(c, "id"))) return fail("职位不存在");
            if ("2".equals(s(p, "status"))) p.put("status", reviewed());
            note = "修改成功";
        } else {
            if (!charge(c, "zw", "positionIntegral", "发布职位")) return answer("2", "积分不足，请充值！");
            p = db.insert("position", row("id", db.nextId("work"), "companyId", s(c, "id"), "status", reviewed(),
                    "readNum", "0", "topDates", new ArrayList<String>()));
            touch(p);
            note = "0".equals(s(p, "status")) ? "发布成功，请等待审核" : "发布成功";
        }
        for (String k : POSITION_FIELDS) p.put(k, r.s(k));
        p.put("welfares", split(r.s("welfares"), ","));
        p.put("workTime", split(r.s("workTime"), ","));
        p.put("categoryName", categoryName(r.s("categoryId")));
        List<String> place = split(r.s("provinceCityDistrict"), "/");
        p.put("district", place.isEmpty() ? "" : place.get(place.size() - 1));
        p.put("salary", salaryText(p));
        return ok(note, "positionId", s(p, "id"));
    }

    private Object companyPositionList(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : newest(db.where("position", p -> s(p, "companyId").equals(r.s("companyId"))
                && eq(r.s("positionType"), s(p, "positionType")) && eq(r.s("type"), s(p, "status"))))) {
            out.add(positionOut(p, null));
        }
        Map<String, Object> answer = page(r, out);
        answer.put("refreshIntegral", String.valueOf(setting("refreshIntegral")));
        return answer;
    }

    private Object positionDetail(Req r) {
        Map<String, Object> p = db.find("position", "id", r.s("positionId"));
        if (p == null) return fail("职位不存在");
        if ("0".equals(r.s("clientType"))) p.put("readNum", String.valueOf(n(p, "readNum") + 1));
        Map<String, Object> out = positionOut(p, member(r.s("uid")));
        out.putAll(answer("0", "成功"));
        return out;
    }

    private Object refreshPosition(Req r) {
        Map<String, Object> c = company(r);
        Map<String, Object> p = db.find("position", "id", r.s("positionId"));
        if (c == null || p == null || !s(p, "companyId").equals(s(c, "id"))) return fail("职位不存在");
        if (!charge(c, "sx", "refreshIntegral", "刷新职位")) return fail("积分不足，请充值！");
        touch(p);
        return ok("刷新成功");
    }

    private Object cancelPosition(Req r) {
        Map<String, Object> c = company(r);
        Map<String, Object> p = db.find("position", "id", r.s("positionId"));
        if (c == null || p == null || !s(p, "companyId").equals(s(c, "id"))) return fail("职位不存在");
        if ("0".equals(s(p, "status")) || "2".equals(s(p, "status"))) db.table("position").remove(p);
        else p.put("status", "3");
        return ok("已取消发布");
    }

    private Object shelfPosition(Req r) {
        Map<String, Object> p = db.find("position", "id", r.s("positionId"));
        if (p == null || !s(p, "companyId").equals(s(who(r.s("uid")).company, "id"))) return fail("职位不存在");
        switch (s(p, "status")) {
            case "1":
                p.put("status", "3");
                return ok("已下架");
            case "3":
                p.put("status", "1");
                touch(p);
                return ok("已重新上架");
            default:
                return fail("职位审核中，不能上下架");
        }
    }

    private Object positionApplyList(Req r) {
        Map<String, Object> p = db.find("position", "id", r.s("positionId"));
        if (p == null || r.has("companyId") && !s(p, "companyId").equals(r.s("companyId"))) return fail("职位不存在");
        List<Map<String, Object>> applies = db.where("positionApply", a -> s(a, "positionId").equals(s(p, "id")));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : newest(applies)) if (eq(r.s("type"), s(a, "status"))) out.add(applyOut(a, true));
        Map<String, Object> answer = page(r, out);
        answer.put("ybm", count(applies, a -> "0".equals(s(a, "status"))));
        answer.put("yly", count(applies, a -> "1".equals(s(a, "status"))));
        answer.put("yjj", count(applies, a -> "2".equals(s(a, "status"))));
        return answer;
    }

    private Object refuseOrHire(Req r) {
        Map<String, Object> a = db.find("positionApply", "id", r.s("positionApplyId"));
        Map<String, Object> p = a == null ? null : db.find("position", "id", s(a, "positionId"));
        if (p == null || !s(p, "companyId").equals(s(who(r.s("uid")).company, "id"))) return fail("报名不存在");
        if (!"0".equals(s(a, "status"))) return fail("该报名已处理");
        boolean hire = "1".equals(r.s("type"));
        a.put("status", hire ? "1" : "2");
        String title = hire ? "已录用" : "未录用";
        list(a, "log").add(row("title", "企业" + title, "createDate", now()));
        notify(s(a, "memberId"), "1", "1", "求职反馈", "您报名的职位「" + s(p, "name") + "」" + title, "positionId", s(p, "id"));
        return ok(hire ? "已录用" : "已拒绝");
    }

    // ---- positions, job-seeker side

    private Object positionList(Req r) {
        String type = r.s("type");
        String keyword = r.s("keyword");
        List<String> educations = split(r.s("educations"), ",");
        List<Map<String, Object>> rows = db.where("position", p -> "1".equals(s(p, "status"))
                && eq(r.s("positionType"), s(p, "positionType")) && typeMatch(type, p)
                && (!r.has("categoryId") || r.s("categoryId").equals(s(p, "categoryId")) || r.s("categoryId").equals(categoryParent(s(p, "categoryId"))))
                && s(p, "provinceCityDistrict").contains(r.s("provinceCityDistrict"))
                && (educations.isEmpty() || educations.contains("7") || educations.contains(s(p, "education")) || "7".equals(s(p, "education")))
                && code(r.s("sex"), s(p, "sex"), "2") && code(r.s("settlement"), s(p, "settlement"), "4")
                && code(r.s("experience"), s(p, "experience"), "5") && eq(r.s("salaryPackage"), s(p, "salaryPackage"))
                && (keyword.isEmpty() || (s(p, "name") + s(p, "categoryName") + s(company(s(p, "companyId")), "companyName")).contains(keyword)));
        if ("2".equals(r.s("sortType")) || ("2".equals(type) && !r.has("sortType"))) rows.sort(nearest(r));
        else if ("1".equals(r.s("sortType"))) rows = newest(rows);
        else rows = topFirst(rows);
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : rows) out.add(positionOut(p, null));
        return page(r, out);
    }

    private static boolean typeMatch(String type, Map<String, Object> p) {
        switch (type) {
            case "0":
            case "7":
                return "1".equals(s(p, "positionType"));
            case "1":
            case "8":
                return "0".equals(s(p, "positionType"));
            case "4":
                return "0".equals(s(p, "settlement"));
            case "5":
                return "1".equals(s(p, "positionType")) && n(p, "salaryPackage") >= 3;
            case "6":
                return "1".equals(s(p, "isOnline"));
            default:
                return true;
        }
    }

    private Object signupPosition(Req r) {
        Map<String, Object> m = member(r.s("uid"));
        if (m == null) return fail("请先登录");
        Map<String, Object> p = db.find("position", "id", r.s("positionId"));
        if (p == null || !"1".equals(s(p, "status"))) return fail("该职位已停止招聘");
        if (!hasResume(s(m, "id"))) return fail("请先创建简历");
        if (myPositionApply(s(p, "id"), s(m, "id")) != null) return fail("您已报名该职位");
        Map<String, Object> a = db.insert("positionApply", row("positionId", s(p, "id"), "memberId", s(m, "id"),
                "remark", r.s("remark"), "status", "0", "log", new ArrayList<>()));
        touch(a);
        list(a, "log").add(row("title", "报名成功", "createDate", now()));
        notify(s(p, "companyId"), "1", "1", "职位报名", nameOf(s(m, "id")) + "报名了职位「" + s(p, "name") + "」", "positionId", s(p, "id"));
        return ok("报名成功", "positionApplyId", s(a, "id"));
    }

    private Object myPositionApplyDetail(Req r) {
        Map<String, Object> a = db.find("positionApply", "id", r.s("positionApplyId"));
        if (a == null) return fail("报名不存在");
        Map<String, Object> out = applyOut(a, false);
        out.put("dataList", list(a, "log"));
        out.putAll(answer("0", "成功"));
        return out;
    }

    private Object cancelPositionApply(Req r) {
        Map<String, Object> a = db.find("positionApply", "id", r.s("positionApplyId"));
        if (a == null || !s(a, "memberId").equals(memberId(r.s("uid")))) return fail("报名不存在");
        if (!"0".equals(s(a, "status"))) return fail("当前状态不能取消报名");
        a.put("status", "3");
        list(a, "log").add(row("title", "已取消报名", "createDate", now()));
        return ok("已取消报名");
    }

    private Object myPositionList(Req r) {
        String mid = memberId(r.s("uid"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : newest(db.where("positionApply", a -> s(a, "memberId").equals(mid) && eq(r.s("type"), s(a, "status"))))) {
            out.add(applyOut(a, false));
        }
        return page(r, out);
    }

    // ---- top placement

    private Object topDateList(Req r, String table, String idKey) {
        Map<String, Object> item = db.find(table, "id", r.s(idKey));
        List<Map<String, Object>> dates = new ArrayList<>();
        for (Object d : list(item, "topDates")) dates.add(row("topDate", d));
        return ok("成功", "dataList", dates);
    }

    private Object top(Req r, String table, String idKey, String title) {
        Map<String, Object> item = db.find(table, "id", r.s(idKey));
        Map<String, Object> c = item == null ? null : company(s(item, "companyId"));
        if (c == null) return fail("置顶对象不存在");
        List<String> dates = new ArrayList<>(new LinkedHashSet<>(split(r.s("topDates"), ",")));
        if (dates.isEmpty()) return fail("请选择置顶日期");
        List<Object> booked = list(item, "topDates");
        for (String d : dates) {
            if (!d.matches("\\d{4}-\\d{2}-\\d{2}") || d.compareTo(today()) < 0) return fail("置顶日期不正确");
            if (booked.contains(d)) return fail(d + "已置顶，请重新选择");
        }
        int cost = dates.size() * setting("topIntegral");
        if (n(c, "integral") < cost) return fail("积分不足，请充值！");
        integral(c, -cost, title);
        booked.addAll(dates);
        booked.sort(Comparator.comparing(Object::toString));
        return ok("置顶成功，消耗" + cost + "积分");
    }

    // ---- projects

    private Object saveProject(Req r) {
        Map<String, Object> c = company(r);
        if (c == null) return fail("请先完成企业认证");
        Map<String, Object> type = db.find("projectType", "id", r.s("projectTypeId"));
        if (type == null) return fail("请选择项目类型");
        if (!charge(c, "rw", "projectIntegral", "发布项目")) return answer("2", "积分不足，请充值！");
        String check = reviewed();
        Map<String, Object> p = db.insert("project", row("id", db.nextId("work"), "companyId", s(c, "id"), "type", "0",
                "projectTypeId", s(type, "id"), "projectTypeName", s(type, "name"), "name", r.s("name"), "content", r.s("content"),
                "minMoney", r.s("minMoney"), "maxMoney", r.s("maxMoney"), "provinceCityDistrict", r.s("provinceCityDistrict"),
                "city", r.s("provinceCityDistrict"), "lon", r.s("lon"), "lat", r.s("lat"), "checkStatus", check, "status", "1",
                "topDates", new ArrayList<String>(), "teamId", "", "projectApplyId", "", "contractValue", "0", "payMoney", "0",
                "acceptanceMoney", "0", "moneyRecordList", new ArrayList<>(), "luyongDate", "", "hireDate", "", "finishDate", ""));
        touch(p);
        return ok("0".equals(check) ? "发布成功，请等待审核" : "发布成功", "projectId", s(p, "id"));
    }

    private Object companyProjectList(Req r) {
        String tab = r.s("type");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : newest(db.where("project", p -> s(p, "companyId").equals(r.s("companyId")) && !"7".equals(s(p, "status"))))) {
            String check = s(p, "checkStatus"), status = s(p, "status");
            boolean in = tab.isEmpty() || ("0".equals(tab) ? !"1".equals(check)
                    : "1".equals(check) && ("3".equals(tab) ? in(status, "3", "4") : "4".equals(tab) ? in(status, "5", "6") : tab.equals(status)));
            if (in) out.add(projectOut(p, null));
        }
        return page(r, out);
    }

    private Object projectList(Req r) {
        Map<String, Object> viewer = member(r.s("uid"));
        List<String> types = split(r.s("projectTypeIds"), ",");
        List<Map<String, Object>> rows = db.where("project", p -> recruiting(p) && eq(r.s("type"), s(p, "type"))
                && (types.isEmpty() || types.contains(s(p, "projectTypeId")))
                && s(p, "provinceCityDistrict").contains(r.s("provinceCityDistrict")));
        switch (r.s("sortType")) {
            case "0":
                rows = newest(rows);
                break;
            case "1":
                rows.sort(nearest(r));
                break;
            case "2":
                rows.sort(Comparator.comparing(p -> dec(s(p, "minMoney"))));
                break;
            case "3":
                rows.sort(Comparator.comparing((Map<String, Object> p) -> dec(s(p, "maxMoney"))).reversed());
                break;
            default:
                rows = topFirst(rows);
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : rows) {
            Map<String, Object> o = projectOut(p, viewer);
            Map<String, Object> mine = myProjectApply(s(p, "id"), s(viewer, "id"));
            o.put("status", mine == null ? "" : s(mine, "applyStatus"));
            out.add(o);
        }
        return page(r, out);
    }

    private Object projectDetail(Req r) {
        Map<String, Object> p = db.find("project", "id", r.s("projectId"));
        if (p == null) return fail("项目不存在");
        Map<String, Object> viewer = member(r.s("uid"));
        Map<String, Object> out = projectOut(p, viewer);
        Map<String, Object> mine = myProjectApply(s(p, "id"), s(viewer, "id"));
        out.put("applyStatus", mine != null ? s(mine, "applyStatus") : recruiting(p) ? "0" : "2");
        out.put("isSign", mine != null && !"3".equals(s(mine, "applyStatus")) ? "1" : "0");
        Map<String, Object> team = team(viewer);
        out.put("isAuth", team != null && "1".equals(s(team, "checkStatus")) ? "1" : "0");
        out.put("myTeamId", s(team, "id"));
        out.put("teamStatus", team == null ? "3" : s(team, "checkStatus"));
        List<Map<String, Object>> applicants = new ArrayList<>();
        for (Map<String, Object> a : newest(db.where("projectApply", a -> s(a, "projectId").equals(s(p, "id")) && !"3".equals(s(a, "applyStatus"))))) {
            Map<String, Object> t = db.find("team", "id", s(a, "teamId"));
            applicants.add(row("id", s(a, "id"), "teamId", s(a, "teamId"), "teamName", s(t, "name"), "teamLogo", s(t, "teamLogo"),
                    "score", teamScore(s(a, "teamId")), "type", s(t, "type"), "remark", s(a, "remark"), "createDate", s(a, "createDate"),
                    "status", s(a, "applyStatus")));
        }
        out.put("dataList", applicants);
        Map<String, Object> hired = db.find("projectApply", "id", s(p, "projectApplyId"));
        out.put("remark", s(hired, "remark"));
        out.put("signupDate", s(hired, "signupDate"));
        out.put("signDate", s(hired, "signupDate"));
        out.putAll(answer("0", "成功"));
        return out;
    }

    private Object signupProject(Req r) {
        Map<String, Object> m = member(r.s("uid"));
        if (m == null) return fail("请先登录");
        Map<String, Object> team = team(m);
        if (team == null || !"1".equals(s(team, "checkStatus"))) return fail("请先完成团队认证");
        Map<String, Object> p = db.find("project", "id", r.s("projectId"));
        if (p == null || !recruiting(p)) return fail("该项目已停止招募");
        Map<String, Object> mine = myProjectApply(s(p, "id"), s(m, "id"));
        if (mine != null && !"3".equals(s(mine, "applyStatus"))) return fail("您已报名该项目");
        Map<String, Object> a = db.insert("projectApply", row("projectId", s(p, "id"), "uid", s(m, "id"), "teamId", s(team, "id"),
                "remark", r.s("remark"), "applyStatus", "0", "signupDate", now(), "hireDate", ""));
        touch(a);
        notify(s(p, "companyId"), "2", "2", "项目报名", s(team, "name") + "报名了项目「" + s(p, "name") + "」", "projectId", s(p, "id"));
        return ok("报名成功", "projectApplyId", s(a, "id"));
    }

    private Object cancelProjectApply(Req r) {
        Map<String, Object> a = ownApply(r);
        if (a == null) return fail("报名不存在");
        if (!"0".equals(s(a, "applyStatus"))) return fail("当前状态不能取消报名");
        a.put("applyStatus", "3");
        return ok("已取消报名");
    }

    private Object myProjectList(Req r) {
        String mid = memberId(r.s("uid"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> a : newest(db.where("projectApply", a -> s(a, "uid").equals(mid) && eq(r.s("type"), s(a, "applyStatus"))))) {
            out.add(projectApplyOut(a));
        }
        return page(r, out);
    }

    private Object myProjectDetail(Req r) {
        Map<String, Object> a = ownApply(r);
        if (a == null) return fail("报名不存在");
        Map<String, Object> out = projectApplyOut(a);
        out.putAll(answer("0", "成功"));
        return out;
    }

    private Object confirmOrCancel(Req r) {
        Map<String, Object> a = ownApply(r);
        if (a == null) return fail("报名不存在");
        if (!"1".equals(s(a, "applyStatus"))) return fail("当前状态不能操作");
        Map<String, Object> p = db.find("project", "id", s(a, "projectId"));
        if ("0".equals(r.s("type"))) {
            a.put("applyStatus", "4");
            a.put("hireDate", now());
            p.put("status", "3");
            p.put("hireDate", now());
            notify(s(p, "companyId"), "2", "2", "项目反馈", "团队已确认接单「" + s(p, "name") + "」", "projectId", s(p, "id"));
            return ok("已确认接单");
        }
        a.put("applyStatus", "3");
        p.put("status", "1");
        p.put("teamId", "");
        p.put("projectApplyId", "");
        p.put("luyongDate", "");
        for (Map<String, Object> other : db.where("projectApply", x -> s(x, "projectId").equals(s(p, "id")) && "2".equals(s(x, "applyStatus")))) {
            other.put("applyStatus", "0");
        }
        notify(s(p, "companyId"), "2", "2", "项目反馈", "团队放弃了项目「" + s(p, "name") + "」，项目重新招募", "projectId", s(p, "id"));
        return ok("已放弃该项目");
    }

    private Object remindAcceptance(Req r) {
        Map<String, Object> a = ownApply(r);
        if (a == null || !"4".equals(s(a, "applyStatus"))) return fail("项目未在进行中");
        Map<String, Object> p = db.find("project", "id", s(a, "projectId"));
        notify(s(p, "companyId"), "2", "2", "提醒验收", "团队提醒您验收项目「" + s(p, "name") + "」", "projectId", s(p, "id"));
        return ok("已提醒企业验收");
    }

    private Object confirmFinished(Req r) {
        Map<String, Object> a = ownApply(r);
        Map<String, Object> p = a == null ? null : db.find("project", "id", s(a, "projectId"));
        if (p == null || !"4".equals(s(a, "applyStatus")) || !"3".equals(s(p, "status"))) return fail("项目未在进行中");
        p.put("status", "4");
        notify(s(p, "companyId"), "2", "2", "项目反馈", "团队已确认完工「" + s(p, "name") + "」，请验收", "projectId", s(p, "id"));
        return ok("已确认完工");
    }

    private Object confirmationHire(Req r) {
        Map<String, Object> p = db.find("project", "id", r.s("projectId"));
        Map<String, Object> chosen = db.find("projectApply", "id", r.s("projectApplyId"));
        if (p == null || chosen == null || !s(chosen, "projectId").equals(s(p, "id"))) return fail("报名不存在");
        if (!recruiting(p) || !"0".equals(s(chosen, "applyStatus"))) return fail("当前状态不能录用");
        for (Map<String, Object> a : db.where("projectApply", a -> s(a, "projectId").equals(s(p, "id")) && "0".equals(s(a, "applyStatus")))) {
            boolean hit = a == chosen;
            a.put("applyStatus", hit ? "1" : "2");
            notify(s(a, "uid"), "2", "2", "项目反馈", hit ? "您报名的项目「" + s(p, "name") + "」已被录用，请确认接单"
                    : "您报名的项目「" + s(p, "name") + "」已结束招募", "projectId", s(p, "id"));
        }
        p.put("status", "2");
        p.put("teamId", s(chosen, "teamId"));
        p.put("projectApplyId", s(chosen, "id"));
        p.put("luyongDate", now());
        return ok("录用成功");
    }

    private Object refreshProject(Req r) {
        Map<String, Object> p = db.find("project", "id", r.s("projectId"));
        if (p == null) return fail("项目不存在");
        touch(p);
        return ok("刷新成功");
    }

    private Object cancelProject(Req r) {
        Map<String, Object> p = db.find("project", "id", r.s("projectId"));
        if (p == null) return fail("项目不存在");
        if ("1".equals(s(p, "checkStatus"))) return fail("项目已通过审核，不能取消发布");
        p.put("status", "7");
        return ok("已取消发布");
    }

    private Object confirmAcceptance(Req r) {
        Map<String, Object> p = db.find("project", "id", r.s("projectId"));
        if (p == null || !in(s(p, "status"), "3", "4")) return fail("项目未在进行中");
        BigDecimal money = dec(r.s("money"));
        if (money.signum() <= 0) return fail("请输入验收金额");
        p.put("acceptanceMoney", str(dec(s(p, "acceptanceMoney")).add(money)));
        list(p, "moneyRecordList").add(row("title", "验收", "createDate", now(), "money", str(money)));
        Map<String, Object> a = db.find("projectApply", "id", s(p, "projectApplyId"));
        money(db.find("member", "id", s(a, "uid")), money, "项目验收「" + s(p, "name") + "」");
        notify(s(a, "uid"), "2", "2", "项目反馈", "项目「" + s(p, "name") + "」验收金额" + str(money) + "元已到账", "projectId", s(p, "id"));
        return ok("验收成功");
    }

    private Object finishProject(Req r) {
        Map<String, Object> p = db.find("project", "id", r.s("projectId"));
        if (p == null || !in(s(p, "status"), "3", "4")) return fail("项目未在进行中");
        p.put("status", "5");
        p.put("finishDate", now());
        Map<String, Object> a = db.find("projectApply", "id", s(p, "projectApplyId"));
        if (a != null) a.put("applyStatus", "5");
        notify(s(a, "uid"), "2", "2", "项目反馈", "项目「" + s(p, "name") + "」已完结", "projectId", s(p, "id"));
        return ok("项目已完结");
    }

    private Object saveComment(Req r) {
        Map<String, Object> p = db.find("project", "id", r.s("projectId"));
        if (p == null || !"5".equals(s(p, "status"))) return fail("项目不在待评价状态");
        BigDecimal score = dec(r.s("score"));
        if (score.signum() <= 0) return fail("请选择评分");
        Map<String, Object> c = company(s(p, "companyId"));
        Map<String, Object> comment = db.insert("comment", row("uid", r.s("uid"), "projectId", s(p, "id"), "teamId", s(p, "teamId"),
                "nickName", s(c, "companyName"), "icon", s(c, "companyLogo"), "score", str(score), "content", r.s("content"),
                "images", split(r.s("images"), "|")));
        touch(comment);
        p.put("status", "6");
        return ok("评价成功");
    }

    /**
     * Adds the amount to payMoney and to the money record list without taking any payment. The
     * "body" field in the answer is empty, so it carries nothing to hand to a payment SDK.
     */
    private Object projectPayment(Req r) {
        Map<String, Object> p = db.find("project", "id", r.s("projectId"));
        if (p == null) return fail("项目不存在");
        BigDecimal money = dec(r.s("money"));
        if (money.signum() <= 0) return fail("请输入支付金额");
        if (r.has("contractValue")) p.put("contractValue", str(dec(r.s("contractValue"))));
        p.put("payMoney", str(dec(s(p, "payMoney")).add(money)));
        list(p, "moneyRecordList").add(row("title", "支付", "createDate", now(), "money", str(money)));
        return ok("支付成功", "body", "");
    }

    // ---- collections

    private Object collectionOrCancel(Req r) {
        Map<String, Object> m = member(r.s("uid"));
        if (m == null) return fail("请先登录");
        Map<String, Object> target = target(r.s("type"), r.s("cid"));
        if (target == null) return fail("收藏对象不存在");
        Map<String, Object> old = collection(s(m, "id"), r.s("type"), r.s("cid"));
        if (old != null) {
            db.table("collection").remove(old);
            return ok("已取消收藏", "isCollection", "0");
        }
        db.insert("collection", row("uid", s(m, "id"), "type", r.s("type"), "cid", r.s("cid"), "createDate", now()));
        return ok("收藏成功", "isCollection", "1");
    }

    private Object collectionList(Req r, String type) {
        Map<String, Object> m = member(r.s("uid"));
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> rows = db.where("collection", x -> m != null && s(x, "uid").equals(s(m, "id")) && type.equals(s(x, "type")));
        Collections.reverse(rows);
        for (Map<String, Object> x : rows) {
            Map<String, Object> t = target(type, s(x, "cid"));
            if (t == null) continue;
            if ("2".equals(type)) out.add(positionOut(t, m));
            else if ("0".equals(type)) out.add(projectOut(t, m));
            else out.add(row("id", s(t, "id"), "companyName", s(t, "companyName"), "companyLogo", s(t, "companyLogo"),
                    "provinceCityDistrict", s(t, "provinceCityDistrict"), "content", s(t, "content")));
        }
        return page(r, out);
    }

    private Map<String, Object> target(String type, String id) {
        return "0".equals(type) ? db.find("project", "id", id) : "1".equals(type) ? company(id)
                : "2".equals(type) ? db.find("position", "id", id) : null;
    }

    // ---- messages, leaves, replies

    private Object msgIndex(Req r) {
        Map<String, Object> out = answer("0", "成功");
        for (int i = 0; i < MSG_KEYS.length; i++) {
            String category = String.valueOf(i);
            List<Map<String, Object>> rows = newest(db.where("message", x -> s(x, "owner").equals(r.s("uid")) && s(x, "category").equals(category)));
            out.put(MSG_KEYS[i], rows.isEmpty() ? "" : s(rows.get(0), "content"));
        }
        return out;
    }

    private Object msgList(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : newest(db.where("message", x -> r.has("uid") && s(x, "owner").equals(r.s("uid")) && s(x, "category").equals(r.s("type"))))) {
            Map<String, Object> o = new LinkedHashMap<>(x);
            Map<String, Object> p = db.find("position", "id", s(x, "positionId"));
            if (p != null) o.put("positionStatus", s(p, "status"));
            out.add(o);
        }
        Map<String, Object> answer = page(r, out);
        for (Object o : (List<?>) answer.get("dataList")) db.find("message", "id", ((Map<?, ?>) o).get("id")).put("isRead", "1");
        return answer;
    }

    private Object leave(Req r) {
        Map<String, Object> m = member(r.s("uid"));
        if (m == null) return fail("请先登录");
        if (!r.has("content")) return fail("请输入留言内容");
        Map<String, Object> t = target("0".equals(r.s("type")) ? "0" : "1".equals(r.s("type")) ? "2" : "", r.s("cid"));
        if (t == null) return fail("留言对象不存在");
        Map<String, Object> leave = db.insert("leave", row("id", db.nextId("work"), "type", r.s("type"), "cid", r.s("cid"),
                "uid", s(m, "id"), "content", r.s("content"), "replyList", new ArrayList<>()));
        touch(leave);
        notify(s(t, "companyId"), "3", r.s("type"), "留言「" + s(t, "name") + "」", r.s("content"), "leaveId", s(leave, "id"),
                "leaveType", r.s("type"), "nickName", nameOf(s(m, "id")), "0".equals(r.s("type")) ? "projectId" : "positionId", r.s("cid"));
        return ok("留言成功");
    }

    private Object replyLeave(Req r) {
        Map<String, Object> m = member(r.s("uid"));
        if (m == null) return fail("请先登录");
        Map<String, Object> leave = db.find("leave", "id", r.s("commentId"));
        if (leave == null) return fail("留言不存在");
        if (!r.has("content")) return fail("请输入回复内容");
        list(leave, "replyList").add(row("id", db.nextId("reply"), "uid", s(m, "id"), "bid", r.s("bid"), "content", r.s("content"), "createDate", now()));
        Map<String, Object> t = leaveTarget(leave);
        String companyId = s(t, "companyId"), author = author(s(m, "id"), companyId);
        String owner = s(company(companyId), "uid").equals(r.s("bid")) ? companyId : r.s("bid");
        notify(owner, "3", s(leave, "type"), "回复「" + s(t, "name") + "」", r.s("content"), "leaveId", s(leave, "id"),
                "leaveType", s(leave, "type"), "nickName", author, "0".equals(s(leave, "type")) ? "projectId" : "positionId", s(leave, "cid"));
        return ok("回复成功");
    }

    private Object leaveReplyList(Req r) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> l : newest(db.where("leave", l -> r.has("cid") && (s(l, "cid").equals(r.s("cid")) || s(l, "id").equals(r.s("cid")))))) {
            String companyId = s(leaveTarget(l), "companyId");
            List<Map<String, Object>> replies = new ArrayList<>();
            for (Object o : list(l, "replyList")) {
                @SuppressWarnings("unchecked") Map<String, Object> x = (Map<String, Object>) o;
                replies.add(row("id", s(x, "id"), "bid", s(x, "uid"), "nickName", author(s(x, "uid"), companyId), "bnickName", author(s(x, "bid"), companyId),
                        "content", s(x, "content"), "createDate", s(x, "createDate")));
            }
            out.add(row("id", s(l, "id"), "bid", s(l, "uid"), "nickName", author(s(l, "uid"), companyId), "icon", iconOf(s(l, "uid")),
                    "createDate", s(l, "createDate"), "content", s(l, "content"), "type", s(l, "type"), "replyList", replies));
        }
        return page(r, out);
    }

    // ---- feedback and report

    private Object addFeedback(Req r) {
        if (!r.has("content")) return fail("请输入反馈内容");
        String companyId = r.s("companyId");
        if (companyId.isEmpty() && "1".equals(r.s("clientType"))) companyId = s(who(r.s("uid")).company, "id");
        Map<String, Object> f = db.insert("feedback", row("uid", memberId(r.s("uid")), "companyId", companyId, "clientType", r.s("clientType"),
                "content", r.s("content"), "images", split(r.s("images"), "|"), "reply", ""));
        touch(f);
        return ok("提交成功，感谢您的反馈");
    }

    private Object saveReport(Req r) {
        if (!r.has("reportType")) return fail("请选择举报类型");
        if (target("0".equals(r.s("type")) ? "0" : "2", r.s("id")) == null) return fail("举报对象不存在");
        Map<String, Object> x = db.insert("report", row("uid", r.s("uid"), "type", r.s("type"), "targetId", r.s("id"),
                "reportType", r.s("reportType"), "content", r.s("content"), "images", split(r.s("images"), "|")));
        touch(x);
        return ok("举报成功，我们会尽快处理");
    }

    // ---- points, combos, money

    private Object myCombo(Req r) {
        Map<String, Object> c = company(r);
        if (c == null) return fail("企业不存在");
        Map<String, Object> out = answer("0", "成功");
        for (String k : new String[]{"zw", "rw", "sx"}) for (String t : new String[]{"zj", "yy", "sy"}) out.put(k + t, String.valueOf(n(c, k + t)));
        out.put("integral", String.valueOf(n(c, "integral")));
        return out;
    }

    private Object recharge(Req r) {
        Map<String, Object> c = company(r);
        if (c == null) return fail("企业不存在");
        if ("1".equals(r.s("type"))) {
            Map<String, Object> set = db.find("integralSet", "id", r.s("integralId"));
            if (set == null) return fail("请选择充值积分");
            integral(c, n(set, "integral"), "积分充值");
        } else if ("0".equals(r.s("type"))) {
            Map<String, Object> combo = db.find("combo", "id", r.s("comboId"));
            if (combo == null) return fail("请选择套餐");
            quota(c, "zw", n(combo, "positionQty"), "购买" + s(combo, "name") + "-职位");
            quota(c, "rw", n(combo, "projectQty"), "购买" + s(combo, "name") + "-项目");
            quota(c, "sx", n(combo, "refreshQty"), "购买" + s(combo, "name") + "-刷新");
        } else {
            return fail("充值类型错误");
        }
        return ok("充值成功", "body", "", "integral", String.valueOf(n(c, "integral")));
    }

    private Object withDrawMoney(Req r) {
        Map<String, Object> m = member(r.s("uid"));
        if (m == null) return fail("请先登录");
        String stored = s(m, "payPassword");
        if (stored.isEmpty()) return answer("2", "请先设置提现密码");
        if (!stored.equals(r.s("payPassword")) && !stored.equalsIgnoreCase(md5(r.s("payPassword")))) return fail("提现密码错误");
        BigDecimal money = dec(r.s("money"));
        if (money.signum() <= 0) return fail("请输入正确的提现金额");
        if (money.compareTo(dec(s(m, "balance"))) > 0) return fail("余额不足");
        String[] ways = {"微信", "支付宝", "银行卡"};
        int way = "012".indexOf(r.s("type"));
        if (r.s("type").length() != 1 || way < 0) return fail("请选择提现方式");
        Map<String, Object> rec = money(m, money.negate(), "提现到" + ways[way]);
        for (String k : new String[]{"type", "wxAccount", "aliAccount", "aliName", "bankName", "bankNumber", "realName"}) rec.put(k, r.s(k));
        return ok("提现申请已提交", "balance", s(m, "balance"));
    }

    // ---- shapes of positions, applications, projects

    private Map<String, Object> positionOut(Map<String, Object> p, Map<String, Object> viewer) {
        Map<String, Object> o = new LinkedHashMap<>(p);
        String id = s(p, "id"), vid = s(viewer, "id");
        o.put("welfares", new ArrayList<>(list(p, "welfares")));
        o.put("workTime", new ArrayList<>(list(p, "workTime")));
        o.remove("topDates");
        companyPart(o, s(p, "companyId"));
        List<Map<String, Object>> applies = db.where("positionApply", a -> s(a, "positionId").equals(id));
        o.put("signCount", count(applies, a -> !"3".equals(s(a, "status"))));
        o.put("hireNum", count(applies, a -> "1".equals(s(a, "status"))));
        o.put("isTop", isTop(p));
        o.put("positionName", s(p, "name"));
        o.put("isCollection", collection(vid, "2", id) != null ? "1" : "0");
        o.put("isSign", myPositionApply(id, vid) != null ? "1" : "0");
        o.put("isCreate", hasResume(vid) ? "1" : "0");
        return o;
    }

    private Map<String, Object> applyOut(Map<String, Object> a, boolean applicant) {
        Map<String, Object> p = db.find("position", "id", s(a, "positionId"));
        Map<String, Object> o = p == null ? new LinkedHashMap<>() : positionOut(p, null);
        o.put("id", s(a, "id"));
        o.put("positionid", s(a, "positionId"));
        o.put("positionId", s(a, "positionId"));
        o.put("positionType", s(p, "positionType"));
        o.put("status", s(a, "status"));
        o.put("remark", s(a, "remark"));
        o.put("createDate", s(a, "createDate"));
        if (applicant) {
            Map<String, Object> m = db.find("member", "id", s(a, "memberId"));
            o.put("memberId", s(a, "memberId"));
            for (String k : new String[]{"icon", "nickName", "sex", "workYears", "education", "currentCity"}) o.put(k, s(m, k));
            String start = s(m, "participateWorkDate");
            if (s(m, "workYears").isEmpty() && start.matches("\\d{4}.*")) {
                o.put("workYears", String.valueOf(Math.max(0, Integer.parseInt(today().substring(0, 4)) - Integer.parseInt(start.substring(0, 4)))));
            }
        }
        return o;
    }

    private Map<String, Object> projectOut(Map<String, Object> p, Map<String, Object> viewer) {
        Map<String, Object> o = new LinkedHashMap<>(p);
        o.put("moneyRecordList", new ArrayList<>(list(p, "moneyRecordList")));
        o.remove("topDates");
        companyPart(o, s(p, "companyId"));
        String count = count(db.table("projectApply"), a -> s(a, "projectId").equals(s(p, "id")) && !"3".equals(s(a, "applyStatus")));
        o.put("signupCount", count);
        o.put("signCount", count);
        o.put("isTop", isTop(p));
        o.put("isCollection", collection(s(viewer, "id"), "0", s(p, "id")) != null ? "1" : "0");
        return o;
    }

    private Map<String, Object> projectApplyOut(Map<String, Object> a) {
        Map<String, Object> p = db.find("project", "id", s(a, "projectId"));
        Map<String, Object> o = p == null ? new LinkedHashMap<>() : projectOut(p, null);
        o.put("id", s(a, "id"));
        o.put("projectId", s(a, "projectId"));
        o.put("projectApplyId", s(a, "id"));
        o.put("applyStatus", s(a, "applyStatus"));
        o.put("status", s(a, "applyStatus"));
        o.put("remark", s(a, "remark"));
        o.put("signupDate", s(a, "signupDate"));
        o.put("hireDate", s(a, "hireDate"));
        return o;
    }

    private void companyPart(Map<String, Object> o, String companyId) {
        Map<String, Object> c = company(companyId);
        o.put("companyName", s(c, "companyName"));
        o.put("companyLogo", s(c, "companyLogo"));
        o.put("imId", s(db.find("member", "id", s(c, "uid")), "tid"));
        o.put("liveSize", count(db.table("liveRoom"), x -> s(x, "companyId").equals(companyId)));
        o.put("groupSize", count(db.table("group"), x -> s(x, "companyId").equals(companyId)));
    }

    private String salaryText(Map<String, Object> p) {
        if (!"0".equals(s(p, "positionType"))) return s(p, "salaryPackage");
        Map<String, Object> sal = db.find("salary", "id", s(p, "salaryId"));
        List<Map<String, Object>> all = db.table("salary");
        int index = n(p, "salaryPackage");
        if (sal == null && index >= 0 && index < all.size()) sal = all.get(index);
        return sal == null ? "" : s(sal, "beginMoney") + " - " + s(sal, "endMoney") + " " + s(sal, "unit");
    }

    private Map<String, Object> category(String id) {
        for (Map<String, Object> c : db.table("category")) {
            if (s(c, "id").equals(id)) return c;
            for (Object child : list(c, "categoryList")) {
                @SuppressWarnings("unchecked") Map<String, Object> leaf = (Map<String, Object>) child;
                if (s(leaf, "id").equals(id)) return leaf;
            }
        }
        return null;
    }

    private String categoryName(String id) {
        return s(category(id), "name");
    }

    private String categoryParent(String id) {
        return s(category(id), "parentId");
    }

    // ---- identities (api.md 2: uid is a member id, then a company id, then a tid)

    private static final class Who {
        Map<String, Object> member, company;
    }

    private Who who(String uid) {
        Who w = new Who();
        if (uid.isEmpty()) return w;
        w.member = db.find("member", "id", uid);
        if (w.member == null) {
            w.company = db.find("company", "id", uid);
            w.member = w.company != null ? db.find("member", "id", s(w.company, "uid")) : db.find("member", "tid", uid);
        }
        if (w.member != null && "1".equals(s(w.member, "deleted"))) w.member = null;
        if (w.company == null && w.member != null) {
            w.company = db.find("company", "id", s(w.member, "companyId"));
            if (w.company == null) w.company = db.find("company", "uid", s(w.member, "id"));
        }
        return w;
    }

    private Map<String, Object> member(String uid) {
        return who(uid).member;
    }

    private String memberId(String uid) {
        return s(member(uid), "id");
    }

    private Map<String, Object> company(String id) {
        return id.isEmpty() ? null : db.find("company", "id", id);
    }

    private Map<String, Object> company(Req r) {
        Map<String, Object> c = company(r.s("companyId"));
        return c != null ? c : who(r.s("uid")).company;
    }

    private Map<String, Object> team(Map<String, Object> m) {
        if (m == null) return null;
        Map<String, Object> t = db.find("team", "id", s(m, "teamId"));
        return t != null ? t : db.find("team", "uid", s(m, "id"));
    }

    private boolean hasResume(String memberId) {
        return !memberId.isEmpty() && db.find("resume", "uid", memberId) != null;
    }

    private String teamScore(String teamId) {
        List<Map<String, Object>> all = db.where("comment", x -> s(x, "teamId").equals(teamId));
        double sum = 0;
        for (Map<String, Object> x : all) sum += dec(s(x, "score")).doubleValue();
        return String.format(Locale.ROOT, "%.1f", all.isEmpty() ? 0 : sum / all.size());
    }

    private String nameOf(String id) {
        Map<String, Object> c = company(id);
        if (c != null) return s(c, "companyName");
        Map<String, Object> m = member(id);
        return or(s(m, "nickName"), s(m, "phone"));
    }

    private Map<String, Object> leaveTarget(Map<String, Object> leave) {
        return target("0".equals(s(leave, "type")) ? "0" : "2", s(leave, "cid"));
    }

    private String author(String uid, String companyId) {
        Map<String, Object> c = company(companyId);
        return c != null && s(c, "uid").equals(uid) ? s(c, "companyName") : nameOf(uid);
    }

    private String iconOf(String id) {
        Map<String, Object> c = company(id);
        return c != null ? s(c, "companyLogo") : s(member(id), "icon");
    }

    private Map<String, Object> collection(String uid, String type, String cid) {
        for (Map<String, Object> x : db.table("collection")) {
            if (!uid.isEmpty() && s(x, "uid").equals(uid) && s(x, "type").equals(type) && s(x, "cid").equals(cid)) return x;
        }
        return null;
    }

    private Map<String, Object> myPositionApply(String positionId, String memberId) {
        List<Map<String, Object>> rows = db.where("positionApply", a -> s(a, "positionId").equals(positionId)
                && s(a, "memberId").equals(memberId) && in(s(a, "status"), "0", "1"));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private Map<String, Object> myProjectApply(String projectId, String uid) {
        List<Map<String, Object>> rows = newest(db.where("projectApply", a -> s(a, "projectId").equals(projectId) && s(a, "uid").equals(uid)));
        return rows.isEmpty() ? null : rows.get(0);
    }

    private Map<String, Object> ownApply(Req r) {
        Map<String, Object> a = db.find("projectApply", "id", r.s("projectApplyId"));
        return a != null && s(a, "uid").equals(memberId(r.s("uid"))) ? a : null;
    }

    private static boolean recruiting(Map<String, Object> p) {
        return "1".equals(s(p, "checkStatus")) && "1".equals(s(p, "status"));
    }

    // ---- ledgers and messages

    private String reviewed() {
        return "1".equals(s(db.table("setting").get(0), "autoReview")) ? "1" : "0";
    }

    private int setting(String key) {
        return n(db.table("setting").get(0), key);
    }

    private boolean charge(Map<String, Object> c, String kind, String costKey, String title) {
        if (n(c, kind + "sy") > 0) {
            quota(c, kind, -1, title);
            return true;
        }
        int cost = setting(costKey);
        if (n(c, "integral") < cost) return false;
        integral(c, -cost, title);
        return true;
    }

    private void integral(Map<String, Object> c, int delta, String title) {
        c.put("integral", String.valueOf(n(c, "integral") + delta));
        touch(db.insert("integralRecord", row("companyId", s(c, "id"), "title", title, "szType", delta >= 0 ? "0" : "1",
                "integral", String.valueOf(Math.abs(delta)), "laveIntegral", s(c, "integral"))));
    }

    private void quota(Map<String, Object> c, String kind, int delta, String title) {
        c.put(kind + "sy", String.valueOf(n(c, kind + "sy") + delta));
        String used = delta < 0 ? "yy" : "zj";
        c.put(kind + used, String.valueOf(n(c, kind + used) + Math.abs(delta)));
        touch(db.insert("comboRecord", row("companyId", s(c, "id"), "title", title, "szType", delta >= 0 ? "0" : "1",
                "qty", String.valueOf(Math.abs(delta)), "laveQty", s(c, kind + "sy"))));
    }

    private Map<String, Object> money(Map<String, Object> m, BigDecimal delta, String title) {
        if (m == null) return new LinkedHashMap<>();
        m.put("balance", str(dec(s(m, "balance")).add(delta)));
        Map<String, Object> rec = db.insert("moneyRecord", row("uid", s(m, "id"), "title", title, "szType", delta.signum() >= 0 ? "0" : "1",
                "money", str(delta.abs()), "laveMoney", s(m, "balance")));
        touch(rec);
        return rec;
    }

    private void notify(String owner, String category, String type, String title, String content, Object... extra) {
        if (owner.isEmpty()) return;
        Map<String, Object> m = row("owner", owner, "category", category, "type", type, "title", title, "content", content,
                "contentUrl", "", "positionId", "", "positionStatus", "", "projectId", "", "leaveId", "", "leaveType", "",
                "nickName", "", "isRead", "0");
        m.putAll(row(extra));
        touch(db.insert("message", m));
    }

    // ---- small shared helpers

    private void touch(Map<String, Object> row) {
        row.put("createDate", now());
        row.put("seq", Integer.parseInt(db.nextId("seq")));
    }

    private List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort(Comparator.comparingInt((Map<String, Object> x) -> n(x, "seq")).reversed());
        return out;
    }

    private List<Map<String, Object>> topFirst(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = newest(rows);
        out.sort(Comparator.comparing((Map<String, Object> x) -> isTop(x)).reversed());
        return out;
    }

    private static Comparator<Map<String, Object>> nearest(Req r) {
        double lon = dec(r.s("lon")).doubleValue(), lat = dec(r.s("lat")).doubleValue();
        return Comparator.comparingDouble(p -> s(p, "lon").isEmpty() || s(p, "lat").isEmpty() ? Double.MAX_VALUE
                : Math.pow(dec(s(p, "lon")).doubleValue() - lon, 2) + Math.pow(dec(s(p, "lat")).doubleValue() - lat, 2));
    }

    static String isTop(Map<String, Object> row) {
        return list(row, "topDates").contains(today()) ? "1" : "0";
    }

    private Map<String, Object> page(Req r, List<?> rows) {
        return Store.page(rows, r.i("nowPage", 1), r.i("pageNo", 10));
    }

    private static String count(List<Map<String, Object>> rows, Predicate<Map<String, Object>> test) {
        int n = 0;
        for (Map<String, Object> x : rows) if (test.test(x)) n++;
        return String.valueOf(n);
    }

    private static boolean in(String value, String... options) {
        for (String o : options) if (o.equals(value)) return true;
        return false;
    }

    private static boolean eq(String filter, String value) {
        return filter.isEmpty() || filter.equals(value);
    }

    private static boolean code(String filter, String value, String any) {
        return eq(filter, value) || any.equals(value);
    }

    private static Map<String, Object> ok(String note, Object... keyValues) {
        return answer("0", note, keyValues);
    }

    private static Map<String, Object> fail(String note) {
        return answer("1", note);
    }

    private static String s(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        return v == null ? "" : String.valueOf(v);
    }

    private static String or(String value, String fallback) {
        return value.isEmpty() ? fallback : value;
    }

    private static int n(Map<String, Object> row, String key) {
        return dec(s(row, key)).intValue();
    }

    private static BigDecimal dec(String v) {
        try {
            return new BigDecimal(v.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String str(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> row, String key) {
        Object v = row == null ? null : row.get(key);
        if (v instanceof List) return (List<Object>) v;
        List<Object> fresh = new ArrayList<>();
        if (row != null) row.put(key, fresh);
        return fresh;
    }

    private static List<String> split(String text, String sep) {
        List<String> out = new ArrayList<>();
        for (String part : text.split(Pattern.quote(sep))) if (!part.trim().isEmpty()) out.add(part.trim());
        return out;
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    private static String md5(String text) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (Exception e) {
            return "";
        }
    }
}
