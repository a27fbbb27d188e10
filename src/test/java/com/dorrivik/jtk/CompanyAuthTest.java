/*
 * Walks a shop user's company-verification form, reached from the positions tab. Each test signs
 * in through shop(), opens MainActivity, selects tab 1 and gets to the form through the auth
 * popup. One test fills and submits every field, then reopens the form in its under-review state.
 * The other seeds a company through the companyAuth endpoint, marks it rejected, and resubmits
 * after two refused attempts. Stored company rows are read back from the server store to check
 * what the form sent.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.dorrivik.jtk.ui.activity.MainActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** Job 42: company verification (QiyerenzhengFra), opened from the auth popup of the positions tab. */
public class CompanyAuthTest extends ShopTest {

    /** Taps "+" on the positions tab, checks the popup's message and taps its second button. */
    static Activity authForm(MainActivity main, String message) {
        // The popup's text depends on the company's auth state: a prompt to verify, 企业审核中 or
        // 企业审核不通过, as the tests pass it.
        View popup = popup(main, R.id.imPush);
        assertEquals(message, text(popup, R.id.tvContent));
        popup.findViewById(R.id.tvQuding).performClick();
        return next(main);
    }

    /**
     * Reads the given keys from a stored row in the order listed, so one assertEquals can compare
     * many columns at once.
     */
    static List<Object> fields(Map<String, Object> c, String... keys) {
        return Arrays.asList(Arrays.stream(keys).map(c::get).toArray());
    }

    @Test
    public void job42_whatIsSubmittedIsStoredAndShownUnderReview() {
        String uid = shop("13800042001", false);
        Map<String, Object> setting = server.store.find("setting", "id", "1");
        // With automatic review off, the submitted company stays at authStatus 0, which the popup
        // later reports as 企业审核中. finally puts 1 back because the setting row is shared.
        setting.put("autoReview", "0");
        try {
            MainActivity main = main();
            tab(main, 1);
            Activity act = authForm(main, "请您完成企业认证，需要填写公司及负责人相关信息");
            type(act, R.id.etShopName, "潍坊四十二科技");
            type(act, R.id.etDaima, "91370700MA42");
            image(act, R.id.riYingye);
            // Row 1 of the identity list is the choice stored below as identity 1.
            clickRow(act.findViewById(R.id.ryShenfen), 1);
            type(act, R.id.etName, "王四二");
            type(act, R.id.tvCode, "370702199001011234");
            image(act, R.id.riZheng);
            image(act, R.id.riFan);
            // The chosen region is stored as 山东省潍坊市奎文区, and the street reappears in
            // etShopSiteDetail.
            address(act, R.id.llShopSite, 3, "胜利东街42号");
            act.findViewById(R.id.llShopGuimo).performClick();
            // The second scale option is stored as 20-99人, and pick(0) below takes the first type,
            // 民营.
            pick(1);
            act.findViewById(R.id.llShopLeixing).performClick();
            pick(0);
            image(act, R.id.riShopLogo);
            // One introduction image, added through row 0 of ryShopJieshao, hence the single entry
            // in images.
            image(act, () -> clickRow(act.findViewById(R.id.ryShopJieshao), 0));
            type(act, R.id.etShopJianjie, "做软件的公司");
            act.findViewById(R.id.ckXieyi).performClick();
            act.findViewById(R.id.tvTijiao).performClick();
            toast("提交成功");
            waitFor(act::isFinishing);
            Map<String, Object> c = server.store.find("company", "uid", uid);
            // The new company's id is also saved to preferences under companyId.
            assertEquals(c.get("id"), pref("companyId"));
            assertEquals(Arrays.asList("潍坊四十二科技", "1", "370702199001011234", "山东省潍坊市奎文区", "20-99人", "民营", "0"),
                    fields(c, "companyName", "identity", "idNumber", "provinceCityDistrict", "companyScaleName", "companyTypeName", "authStatus"));
            assertEquals(1, ((List<?>) c.get("images")).size());

            // Under review the popup offers 查看: the form shows what was stored and cannot be sent again.
            Activity view = authForm(main, "企业审核中");
            // The stored values load asynchronously, so the shop name is awaited before the other
            // fields are read.
            waitFor(() -> text(view, R.id.etShopName).equals("潍坊四十二科技"));
            // In the review view every field shows the stored value, and the submit button reads
            // 审核中 and is disabled, so the form cannot be sent again.
            assertEquals(Arrays.asList("91370700MA42", "王四二", "山东省潍坊市奎文区", "胜利东街42号", "20-99人", "民营", "做软件的公司", "审核中", false),
                    Arrays.asList(text(view, R.id.etDaima), text(view, R.id.etName), text(view, R.id.tvShopSite), text(view, R.id.etShopSiteDetail),
                            text(view, R.id.tvShopGuimo), text(view, R.id.tvShopLeixing), text(view, R.id.etShopJianjie),
                            text(view, R.id.tvTijiao), view.findViewById(R.id.tvTijiao).isEnabled()));
        } finally {
            setting.put("autoReview", "1");
        }
    }

    @Test
    public void job42_rejectedFormRefusesBadIdNumberAndMissingAgreementThenUpdatesTheSameCompany() {
        String uid = shop("13800042002", false);
        // A URL to a file under the test server's files path, used for every image field.
        String pic = server.base().replace("api/", "files/none.jpg");
        // Creates the company directly; images is sent with a trailing | after the one URL.
        String id = (String) api("companyAuth", "uid", uid, "companyName", "旧名", "agencyCode", "A1", "businessLicense", pic,
                "identity", "2", "name", "李四", "idNumber", "370702198505054567", "zmImage", pic, "bmImage", pic,
                "provinceCityDistrict", "山东省潍坊市潍城区", "detail", "一路1号", "companyScaleId", "1", "companyTypeId", "2",
                "companyLogo", pic, "images", pic + "|", "content", "简介").get("companyId");
        // authStatus 2 puts the company in the rejected state that the popup reports.
        server.store.find("company", "id", id).put("authStatus", "2");
        MainActivity main = main();
        tab(main, 1);
        Activity act = authForm(main, "企业审核不通过");
        waitFor(() -> text(act, R.id.etShopName).equals("旧名"));

        // Only the last digit differs from the stored number, and the form refuses it.
        type(act, R.id.tvCode, "370702198505054568");
        act.findViewById(R.id.tvTijiao).performClick();
        toast("请输入正确身份证号");
        type(act, R.id.tvCode, "370702198505054567");
        // The loaded rejected form has the agreement ticked, so this click unticks it and the next
        // submit is refused.
        act.findViewById(R.id.ckXieyi).performClick();
        act.findViewById(R.id.tvTijiao).performClick();
        toast("请阅读并同意《相关协议》");
        // Ticks the agreement again before the final submit.
        act.findViewById(R.id.ckXieyi).performClick();
        type(act, R.id.etShopName, "新名");
        act.findViewById(R.id.tvTijiao).performClick();
        toast("提交成功");
        List<Map<String, Object>> mine = server.store.where("company", c -> uid.equals(c.get("uid")));
        // Resubmitting updates this uid's single company instead of adding a row. authStatus comes
        // back as 1 with autoReview at 1, and images holds only pic, with no entry for the
        // trailing |.
        assertEquals(1, mine.size());
        assertEquals(Arrays.asList("新名", "2", "1", Arrays.asList(pic)), fields(mine.get(0), "companyName", "identity", "authStatus", "images"));
    }
}
