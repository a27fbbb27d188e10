package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrivik.jtk.ui.activity.MainActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Map;

/** Job 42: company verification (QiyerenzhengFra), opened from the auth popup of the positions tab. */
public class CompanyAuthTest extends ShopTest {

    @Test
    public void job42_whatIsSubmittedIsStoredAndShownUnderReview() {
        String uid = shop("13800042001", false);
        Map<String, Object> setting = server.store.find("setting", "id", "1");
        setting.put("autoReview", "0");
        try {
            MainActivity main = main();
            tab(main, 1);
            View popup = popup(main, R.id.imPush);
            assertEquals("请您完成企业认证，需要填写公司及负责人相关信息", text(popup, R.id.tvContent));
            popup.findViewById(R.id.tvQuding).performClick();
            Activity act = next(main);

            type(act, R.id.etShopName, "潍坊四十二科技");
            type(act, R.id.etDaima, "91370700MA42");
            image(act, R.id.riYingye);
            clickRow(act.findViewById(R.id.ryShenfen), 1);
            type(act, R.id.etName, "王四二");
            type(act, R.id.tvCode, "370702199001011234");
            image(act, R.id.riZheng);
            image(act, R.id.riFan);
            address(act, R.id.llShopSite, 3, "胜利东街42号");
            act.findViewById(R.id.llShopGuimo).performClick();
            pick(1);
            act.findViewById(R.id.llShopLeixing).performClick();
            pick(0);
            image(act, R.id.riShopLogo);
            RecyclerView intro = act.findViewById(R.id.ryShopJieshao);
            image(act, () -> clickRow(intro, 0));
            type(act, R.id.etShopJianjie, "做软件的公司");
            act.findViewById(R.id.ckXieyi).performClick();
            act.findViewById(R.id.tvTijiao).performClick();

            toast("提交成功");
            waitFor(act::isFinishing);
            Map<String, Object> c = server.store.find("company", "uid", uid);
            assertEquals(c.get("id"), pref("companyId"));
            assertEquals(Arrays.asList("潍坊四十二科技", "91370700MA42", "1", "王四二", "370702199001011234", "山东省潍坊市奎文区",
                    "胜利东街42号", "20-99人", "民营", "做软件的公司", "0"), Arrays.asList(c.get("companyName"), c.get("agencyCode"),
                    c.get("identity"), c.get("name"), c.get("idNumber"), c.get("provinceCityDistrict"), c.get("detail"),
                    c.get("companyScaleName"), c.get("companyTypeName"), c.get("content"), c.get("authStatus")));
            assertEquals(1, ((java.util.List<?>) c.get("images")).size());

            // Under review the popup offers 查看: the form shows what was stored and cannot be sent again.
            popup = popup(main, R.id.imPush);
            assertEquals("企业审核中", text(popup, R.id.tvContent));
            popup.findViewById(R.id.tvQuding).performClick();
            Activity view = next(main);
            waitFor(() -> text(view, R.id.etShopName).equals("潍坊四十二科技"));
            assertEquals(Arrays.asList("91370700MA42", "王四二", "370702199001011234", "山东省潍坊市奎文区", "胜利东街42号", "20-99人", "民营", "做软件的公司"),
                    Arrays.asList(text(view, R.id.etDaima), text(view, R.id.etName), text(view, R.id.tvCode), text(view, R.id.tvShopSite),
                            text(view, R.id.etShopSiteDetail), text(view, R.id.tvShopGuimo), text(view, R.id.tvShopLeixing), text(view, R.id.etShopJianjie)));
            assertEquals(2, ((RecyclerView) view.findViewById(R.id.ryShopJieshao)).getAdapter().getItemCount());
            assertEquals("审核中", text(view, R.id.tvTijiao));
            assertFalse(view.findViewById(R.id.tvTijiao).isEnabled());
        } finally {
            setting.put("autoReview", "1");
        }
    }

    @Test
    public void job42_rejectedFormRefusesBadIdNumberAndMissingAgreementThenUpdatesTheSameCompany() {
        String uid = shop("13800042002", false);
        String pic = server.base().replace("api/", "files/none.jpg");
        String id = (String) api("companyAuth", "uid", uid, "companyName", "旧名", "agencyCode", "A1", "businessLicense", pic,
                "identity", "2", "name", "李四", "idNumber", "370702198505054567", "zmImage", pic, "bmImage", pic,
                "provinceCityDistrict", "山东省潍坊市潍城区", "detail", "一路1号", "companyScaleId", "1", "companyTypeId", "2",
                "companyLogo", pic, "images", pic + "|", "content", "简介").get("companyId");
        server.store.find("company", "id", id).put("authStatus", "2");
        MainActivity main = main();
        tab(main, 1);
        View popup = popup(main, R.id.imPush);
        assertEquals("企业审核不通过", text(popup, R.id.tvContent));
        popup.findViewById(R.id.tvQuding).performClick();
        Activity act = next(main);
        waitFor(() -> text(act, R.id.etShopName).equals("旧名"));
        assertEquals(id, pref("companyId"));

        type(act, R.id.tvCode, "370702198505054568");
        act.findViewById(R.id.tvTijiao).performClick();
        toast("请输入正确身份证号");
        type(act, R.id.tvCode, "370702198505054567");
        act.findViewById(R.id.ckXieyi).performClick();
        act.findViewById(R.id.tvTijiao).performClick();
        toast("请阅读并同意《相关协议》");
        assertEquals("2", server.store.find("company", "id", id).get("authStatus"));

        act.findViewById(R.id.ckXieyi).performClick();
        type(act, R.id.etShopName, "新名");
        act.findViewById(R.id.tvTijiao).performClick();
        toast("提交成功");
        waitFor(act::isFinishing);
        java.util.List<Map<String, Object>> mine = server.store.where("company", c -> uid.equals(c.get("uid")));
        assertEquals(1, mine.size());
        assertEquals(Arrays.asList("新名", "2", "李四", "1", Arrays.asList(pic)), Arrays.asList(mine.get(0).get("companyName"),
                mine.get(0).get("identity"), mine.get(0).get("name"), mine.get(0).get("authStatus"), mine.get(0).get("images")));
    }
}
