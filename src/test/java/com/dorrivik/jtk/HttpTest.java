/*
 * Checks the order and content of the callbacks that OkHttpHelper.post_json delivers when it talks
 * to the test server. Recorder logs the name of each callback and keeps the parsed bean and the
 * error code. send posts with a Recorder and returns once the log shows a full sequence or a
 * failure. The four tests cover a parsed success, a request the server refuses, an unknown
 * endpoint answered with 404, and a port with no server.
 */
package com.dorrivik.jtk;

import static org.junit.Assert.assertEquals;

import com.dorrivik.jtk.bean.CategoryBean;
import com.dorrivik.jtk.bean.ResultBean;
import com.dorrivik.jtk.http.BaseCallback;
import com.dorrivik.jtk.http.OkHttpHelper;
import com.dorrivik.jtk.http.Url;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Request;
import okhttp3.Response;

/** The callback contract of OkHttpHelper, which every job's requests rest on. */
public class HttpTest extends AppTest {

    /**
     * Appends the name of each callback to calls in the order they arrive, so a test can compare
     * the whole sequence in one assertion; bean is set by onSuccess and code by onError.
     */
    static class Recorder<T> extends BaseCallback<T> {
        final List<String> calls = new ArrayList<>();
        T bean;
        int code;

        @Override
        public void onBeforeRequest(Request request) {
            calls.add("before");
        }

        @Override
        public void onFailure(Request request, Exception e) {
            calls.add("failure");
        }

        @Override
        public void onResponse(Response response) {
            calls.add("response");
        }

        @Override
        public void onSuccess(Response response, T t) {
            calls.add("success");
            bean = t;
        }

        @Override
        public void onError(Response response, int code, Exception e) {
            calls.add("error");
            this.code = code;
        }
    }

    private static <T> Recorder<T> send(String url, Map<String, Object> params, Recorder<T> recorder) {
        OkHttpHelper.getInstance().post_json(RuntimeEnvironment.getApplication(), url, params, recorder);
        // An answer that arrives produces three entries (before, response, then success or error),
        // but a connection failure produces only two, so the contains check is what ends the wait
        // on that path.
        waitFor(() -> recorder.calls.size() >= 3 || recorder.calls.contains("failure"));
        return recorder;
    }

    @Test
    public void successIsParsedIntoTheCallbacksBean() {
        Map<String, Object> params = new HashMap<>();
        params.put("type", "1");
        // The trailing {} makes an anonymous subclass, which keeps CategoryBean as the type
        // argument of its generic superclass, where reflection can read it.
        Recorder<CategoryBean> r = send(Url.categoryList, params, new Recorder<CategoryBean>() {});
        assertEquals(java.util.Arrays.asList("before", "response", "success"), r.calls);
        assertEquals("0", r.bean.result);
        // The expected size is counted straight from the server's store: category rows with type
        // "1", which matches the posted param, and parentId "0".
        assertEquals(server.store.where("category", c -> "1".equals(c.get("type")) && "0".equals(c.get("parentId"))).size(),
                r.bean.dataList.size());
    }

    @Test
    public void refusedRequestShowsItsNoteAndGoesToOnError() {
        // The empty params are refused by the server, and the note it sends back is shown as a
        // toast and routed to onError instead of onSuccess.
        Recorder<ResultBean> r = send(Url.savePreference, new HashMap<>(), new Recorder<ResultBean>() {});
        assertEquals(java.util.Arrays.asList("before", "response", "error"), r.calls);
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void non200AnswerGoesToOnErrorWithItsCode() {
        Recorder<ResultBean> r = send(Url.IP + "noSuchEndpoint", new HashMap<>(), new Recorder<ResultBean>() {});
        assertEquals(java.util.Arrays.asList("before", "response", "error"), r.calls);
        assertEquals(404, r.code);
    }

    @Test
    public void noServerGoesToOnFailure() {
        // Port 1 on loopback is expected to have no listener, so the call ends in onFailure
        // without any onResponse.
        Recorder<ResultBean> r = send("http://127.0.0.1:1/api/categoryList", new HashMap<>(), new Recorder<ResultBean>() {});
        assertEquals(java.util.Arrays.asList("before", "failure"), r.calls);
    }
}
