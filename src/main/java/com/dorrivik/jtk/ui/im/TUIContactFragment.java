/*
 * Shows the TUIKit contact list inside a titled fragment and routes taps from it. onCreateView
 * inflates the layout, binds it with ButterKnife and calls initViews. initViews builds a
 * ContactPresenter for the ContactLayout, registers a click listener through TUIConfig and sets
 * the list's item handler. The TUIConfig listener posts a tapped view's tag as a uid to
 * Url.judgeMember. Depending on the returned userType and the stored loginstate, it then either
 * checks the company's job categories before opening QiYeResumeFra or opens ShopDetailFra. List
 * taps open the friend, group or blacklist screens or a chat, and the title-bar button opens
 * AddGroupDialog.
 */
package com.dorrivik.jtk.ui.im;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.actlink.NaviRightListener;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.biz.ActivitySwitcher;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.ui.fragment.TitleFragment;
import com.dorrivik.jtk.ui.fragment.UserFra.QiYeResumeFra;
import com.dorrivik.jtk.ui.fragment.UserFra.ShopDetailFra;
import com.dorrivik.jtk.ui.fragment.dialog.AddGroupDialog;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.tencent.qcloud.tuicore.TUIConfig;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuikit.tuicontact.TUIContactService;
import com.tencent.qcloud.tuikit.tuicontact.bean.ContactItemBean;
import com.tencent.qcloud.tuikit.tuicontact.presenter.ContactPresenter;
import com.tencent.qcloud.tuikit.tuicontact.ui.pages.BlackListActivity;
import com.tencent.qcloud.tuikit.tuicontact.ui.pages.GroupListActivity;
import com.tencent.qcloud.tuikit.tuicontact.ui.pages.NewFriendActivity;
import com.tencent.qcloud.tuikit.tuicontact.ui.view.ContactLayout;
import com.tencent.qcloud.tuikit.tuicontact.ui.view.ContactListView;
import com.tencent.qcloud.tuikit.tuicontact.util.ContactUtils;
import com.tencent.qcloud.tuikit.tuicontact.util.TUIContactLog;
import com.tencent.qcloud.tuikit.tuiconversation.bean.ConversationInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class TUIContactFragment extends TitleFragment implements View.OnClickListener, NaviRightListener {
    private static final String TAG = com.tencent.qcloud.tuikit.tuicontact.ui.pages.TUIContactFragment.class.getSimpleName();

    private ContactLayout              mContactLayout;
    private ContactPresenter           presenter;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_fragment, container, false);
        // Binding happens before initViews runs, and the Unbinder is kept in the field; rootView
        // is the inherited field this method returns.
        unbinder = ButterKnife.bind(TUIContactFragment.this, view);
        rootView = view;
        initViews(view);

        return rootView;
    }

    /**
     * mContactLayout and presenter are only assigned here, so anything using them depends on
     * onCreateView having inflated a layout containing R.id.contact_layout.
     */
    private void initViews(View view) {
        mContactLayout = view.findViewById(R.id.contact_layout);

        // A new presenter is made each time the view is created; setFriendListListener is called
        // on it before the layout gets it and initDefault runs.
        presenter = new ContactPresenter();
        presenter.setFriendListListener();
        mContactLayout.setPresenter(presenter);
        mContactLayout.initDefault();
        // This listener is handed to TUIConfig rather than to a view of this layout. The clicked
        // view's tag string is the uid sent to the server, and the reply's userType decides which
        // screen opens.
        TUIConfig.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("MessageListFra",v.getTag().toString());
                Map<String, Object> params = new HashMap<>();
                params.put("uid",v.getTag().toString());
                // A failed lookup shows the user a toast.
                mOkHttpHelper.post_json(getContext(), Url.judgeMember, params, new BaseCallback<ResultBean>() {
                    @Override
                    public void onBeforeRequest(Request request) {

                    }

                    @Override
                    public void onFailure(Request request, Exception e) {
                        ToastUtil.show("网络连接失败，请稍后重试");
                    }

                    @Override
                    public void onSuccess(Response response, ResultBean resultBean) {
                        // First case: userType "0" while the stored loginstate is anything but "0"
                        // (an unset value reads as "0"). A null or empty wishJob ends here with a
                        // toast. Otherwise the company's categories are fetched using the stored
                        // companyId.
                        if (resultBean.userType.equals("0")&& !SharePrefUtil.getString(getActivity(), "loginstate","0").equals("0")){//找人才

                        if (resultBean.wishJob == null || resultBean.wishJob.length() == 0) {
                            ToastUtil.show("该用户没有简历信息");
                            return;
                        }
                        Map<String, Object> params = new HashMap<>();
                        params.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
                        mOkHttpHelper.post_json(getContext(), Url.categoryCompanyList, params, new BaseCallback<ResultBean>() {
                            @Override
                            public void onBeforeRequest(Request request) {

                            }

                            @Override
                            public void onFailure(Request request, Exception e) {
                                ToastUtil.show("网络连接失败，请稍后重试");
                            }

                            @Override
                            public void onSuccess(Response response, ResultBean bean) {
                                // The resume opens only if some category id equals the outer
                                // reply's wishJob, and the loop does not stop at the first match.
                                // For example, ids "3" and "7" with wishJob "7" set yes.
                                // QiYeResumeFra then gets uid, categoryId "7" and companyId. A
                                // null dataList does nothing, not even a toast.
                                if (bean.dataList != null) {
                                    boolean yes=false;
                                    for (int i = 0; i < bean.dataList.size(); i++) {
                                        if (bean.dataList.get(i).id.equals(resultBean.wishJob)){
                                            yes=true;
                                        }
                                    }
                                    if (yes){
                                        Bundle bundle = new Bundle();
                                        bundle.putString("uid",resultBean.id);
                                        bundle.putString("categoryId",resultBean.wishJob);
                                        bundle.putString("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
                                        ActivitySwitcher.startFragment(getActivity(), QiYeResumeFra.class, bundle);
                                    }else {
                                        ToastUtil.show("查看详细的求职者简历，需要您先去发布相关职位哦~");
                                    }
                                }
                            }
                            @Override
                            public void onResponse(Response response) {

                            }

                            @Override
                            public void onError(Response response, int errorCode, Exception e) {

                            }
                        });}
                        // Checked separately from the first case: userType "1" with loginstate "0"
                        // or unset opens ShopDetailFra for the returned companyId. Any other
                        // pairing of userType and loginstate leaves the click without effect.
                        if (resultBean.userType.equals("1")&& SharePrefUtil.getString(getActivity(), "loginstate","0").equals("0")){
                            Bundle bundle = new Bundle();
                            bundle.putString("companyId", resultBean.companyId);
                            ActivitySwitcher.startFragment(getActivity(), ShopDetailFra.class, bundle);
                        }
                    }

                    @Override
                    public void onResponse(Response response) {

                    }

                    @Override
                    public void onError(Response response, int errorCode, Exception e) {

                    }
                });
            }
        });
        // Positions 0, 1 and 2 open NewFriendActivity, GroupListActivity and BlackListActivity;
        // any higher position is treated as a contact to chat with.
        mContactLayout.getContactListView().setOnItemClickListener(new ContactListView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, ContactItemBean contact) {
                if (position == 0) {
                    Intent intent = new Intent(TUIContactService.getAppContext(), NewFriendActivity.class);
                    // The intent is started from the application context rather than an Activity,
                    // and Android requires FLAG_ACTIVITY_NEW_TASK for that.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIContactService.getAppContext().startActivity(intent);
                } else if (position == 1) {
                    Intent intent = new Intent(TUIContactService.getAppContext(), GroupListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIContactService.getAppContext().startActivity(intent);
                } else if (position == 2) {
                    Intent intent = new Intent(TUIContactService.getAppContext(), BlackListActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    TUIContactService.getAppContext().startActivity(intent);
                } else {
                    // The chat title falls back from remark to nickname to id. For example, an
                    // empty remark and nickname "n1" give "n1", and both empty give the contact
                    // id.
                    String titleName = contact.getId();
                    if (!TextUtils.isEmpty(contact.getRemark())) {
                        titleName = contact.getRemark();
                    } else if (!TextUtils.isEmpty(contact.getNickName())) {
                        titleName = contact.getNickName();
                    }
                    ContactUtils.startChatActivity(contact.getId(),1, titleName, "");
                }
            }
        });
    }

    private void startChatActivity(ConversationInfo conversationInfo) {
        Bundle bundle = new Bundle();
        // 2 = group chat, 1 = one-to-one chat
        bundle.putInt("chatType", conversationInfo.isGroup() ? 2 : 1);
        bundle.putString("chatId", conversationInfo.getId());
        bundle.putString("chatName", conversationInfo.getTitle());
        if (conversationInfo.getDraft() != null) {
            bundle.putString("draftText", conversationInfo.getDraft().getDraftText());
            bundle.putLong("draftTime", conversationInfo.getDraft().getDraftTime());
        }
        bundle.putBoolean("isTopChat", conversationInfo.isTop());
        bundle.putString("faceUrl", conversationInfo.getIconPath());
        if (conversationInfo.isGroup()) {
            bundle.putString("groupType", conversationInfo.getGroupType());
            bundle.putSerializable("atInfoList", (Serializable) conversationInfo.getGroupAtInfoList());
        }

        if (conversationInfo.isGroup()) {
            TUICore.startActivity("TUIGroupChatActivity", bundle);
        } else {
            TUICore.startActivity("TUIC2CChatActivity", bundle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        TUIContactLog.i(TAG, "onResume");
    }

    @Override
    public String getTitleName() {
        return "通讯录";
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public String rightText() {
        return "创建群聊";
    }

    @Override
    public void onRightClicked(View v) {
        // Shown through the child fragment manager, so the dialog belongs to this fragment, under
        // the tag "AddGroupDialog".
        new AddGroupDialog().show(getChildFragmentManager(), "AddGroupDialog");
    }
}
