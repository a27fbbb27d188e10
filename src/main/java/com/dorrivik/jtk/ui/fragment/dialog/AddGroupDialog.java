/*
 * Shows a centered dialog where the user types a group name and creates the group. A tap on the
 * create text first asks the Tencent IM SDK to create a group of type "Meeting". Only when that
 * call succeeds is the returned group id sent to the saveGroup endpoint as JSON, together with the
 * stored company id, the stored uid and the name. Views are bound in onCreateView and released in
 * onDestroyView. The IM success callback checks for a released name field before it reads it.
 */
package com.dorrivik.jtk.ui.fragment.dialog;

import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dorrivik.jtk.R;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.OkHttpHelper;
import com.dorrivik.jtk.http.Url;
import com.dorrivik.jtk.utils.SharePrefUtil;
import com.dorrivik.jtk.utils.ToastUtil;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

public class AddGroupDialog extends DialogFragment implements View.OnClickListener {

    Unbinder unbinder;
    View frView;
    private ResultBean resultBean;
    @BindView(R.id.groupTitleET)
    EditText groupTitleET;
    @BindView(R.id.createGroupTV)
    TextView createGroupTV;

    /**
     * Assigned in onCreateView, so the click handler relies on the view having been created first.
     */
    public OkHttpHelper mOkHttpHelper;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        frView = inflater.inflate(R.layout.dialog_fra_add_group, null);
        unbinder = ButterKnife.bind(this, frView);
        mOkHttpHelper = OkHttpHelper.getInstance();

        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        window.getDecorView().setPadding(0, 0, 0, 0);
        Point point = getScreenSize();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Both sides come from the screen width. On a screen 1080 px wide the dialog is 864 px
        // wide and 432 px tall, a 2:1 box whatever the screen height.
        layoutParams.width = (int) (point.x * 0.8);
        layoutParams.height = (int) (point.x * 0.4);
        window.setAttributes(layoutParams);

        createGroupTV.setOnClickListener(this);

        return frView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call groupTitleET is null, and the IM success callback checks for that.
        unbinder.unbind();
    }

    /**
     * 传递的数据
     */
    public AddGroupDialog setResultBean(ResultBean resultBean) {
        this.resultBean = resultBean;
        return this;
    }

    /**
     * Fills a Point with the default display's size through the activity's window manager.
     * requireActivity throws if the fragment is not attached.
     */
    private Point getScreenSize() {
        Point point = new Point();
        requireActivity().getWindowManager().getDefaultDisplay().getSize(point);
        return point;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.createGroupTV) {
            // TextUtils.isEmpty treats only null or zero-length text as empty, so a name made of
            // spaces passes this check.
            if (TextUtils.isEmpty(groupTitleET.getText())) {
                ToastUtil.show("请输入群名称");
                return;
            }
            // The typed name is read here for the IM group and read again inside the success
            // callback. If the user edits the field while the request is running, the server
            // receives the edited text.
            V2TIMManager.getInstance().createGroup("Meeting", null, groupTitleET.getText().toString(), new V2TIMValueCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    Log.e("AddGroupDialog",s);
                    // The IM reply can arrive after the view is destroyed. In that case unbind has
                    // nulled the field, and returning here skips the server save entirely.
                    if (groupTitleET == null) {
                        return;
                    }
                    Map<String, Object> map = new HashMap<>();
                    // Missing preferences fall back to empty strings, and those empty strings are
                    // sent as they are.
                    map.put("companyId", SharePrefUtil.getString(getContext(), "companyId", ""));
                    map.put("groupId", s);
                    map.put("groupOwn", SharePrefUtil.getString(getContext(), "uid", ""));
                    map.put("name", groupTitleET.getText().toString());
                    map.put("groupType", "Meeting");
                    mOkHttpHelper.post_json(getContext(), Url.saveGroup, map, new BaseCallback<ResultBean>() {
                        @Override
                        public void onBeforeRequest(Request request) {

                        }

                        @Override
                        public void onFailure(Request request, Exception e) {
                            ToastUtil.show("保存失败");
                        }

                        @Override
                        public void onResponse(Response response) {

                        }

                        @Override
                        public void onSuccess(Response response, ResultBean resultBean) {
                            // The dialog closes only after the server save succeeds. An IM failure
                            // shows a toast and leaves the dialog open.
                            ToastUtil.show("创建成功");
                            dismiss();
                        }

                        @Override
                        public void onError(Response response, int errorCode, Exception e) {
                            // A toast appears only for a status outside 2xx or when an exception
                            // is present. Any other error callback passes without feedback.
                            if (!response.isSuccessful() || e != null) {
                                ToastUtil.show("保存失败");
                            }
                        }
                    });
                }

                @Override
                public void onError(int i, String s) {
                    // Only the message string is logged. The error code i is neither logged nor
                    // shown.
                    Log.e("AddGroupDialog",s);
                    ToastUtil.show("创建失败");
                }
            });
        }
    }
}
