/*
 * Wraps xUtils HTTP calls against one base URL for the app's API. Each request method copies the
 * parameter map into body parameters, appends the relative url to the base, and on success hands
 * the outcome to an HttpCallback, on error to a dialog. The string variants pass the raw body
 * through. The JSONObject variants call back only when the response msg is one of three fixed
 * success texts and otherwise toast msg; they pass the data field as is, or for the four-argument
 * xpostToData with its first and last characters removed.
 */
package com.galbeno.bussiness.Base;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import java.util.Map;

import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class XutilsHttp {
    /**
     * Base prefix for every request, taken from the bussiness.api system property when it is set;
     * each method joins the url argument to it by plain string concatenation.
     */
    private static String httpUrl = System.getProperty("bussiness.api", "http://api.example/index.php/api/v1/");

    /** The dialog shown when a request gets no answer. */
    private static void showFailure(Context context) {
        // The context has to be able to host a dialog, such as an Activity context; only onError
        // handlers call this.
        new AlertDialog.Builder(context)
                .setTitle("错误提示")
                .setMessage("获取失败")
                .setPositiveButton("确定", null)
                .show();
    }

    public static void xpostToData(final Context context, final String url, Map<String, String> paramsMap, String dialogMsg, final HttpCallback httpCallback) {

        RequestParams params = new RequestParams(httpUrl + url);
        // A null map sends the request with no body parameters.
        if (paramsMap != null) {
            for (Map.Entry<String, String> map : paramsMap.entrySet()) {
                params.addBodyParameter(map.getKey(), map.getValue());
            }
        }
        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Because the callback is wrapped, any exception it throws, such as a parse error
                // in the caller, is printed here and does not reach xUtils.
                try {
                    httpCallback.result(result);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(url);
                showFailure(context);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    public static void xpostToData(final Context context, String url, Map<String, String> paramsMap, final HttpCallback httpCallback) {
        RequestParams params = new RequestParams(httpUrl + url);
        if (paramsMap != null) {
            for (Map.Entry<String, String> map : paramsMap.entrySet()) {
                params.addBodyParameter(map.getKey(), map.getValue());
            }
        }
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    // getString throws JSONException when msg is missing; the catch below prints
                    // it and the callback is skipped.
                    String msg = result.getString("msg");
                    // Only these three exact texts count as success; any other msg is toasted to
                    // the user and the callback is never invoked.
                    if (msg.equals("操作成功") || msg.equals("登录成功") || msg.equals("密码修改成功")) {
                        String data = result.getString("data");
                        // Drops the first and last characters of data, e.g. a data value of
                        // [{"a":1}] arrives as {"a":1}; data with fewer than two characters makes
                        // substring throw, which the catch handles.
                        httpCallback.result(data.substring(1, data.length() - 1));

                    } else {

                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(url);
                DebugLog.e(ex);
                showFailure(context);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex);
            }

            @Override
            public void onFinished() {
                DebugLog.d("onFinished");
            }
        });
    }

    /**
     * Unlike the other string variant, the callback is not wrapped in a try here, so an exception
     * it throws is not caught; on error it logs context, url and exception together and shows a
     * more general message.
     */
    public static void requstDataPost(final Context context, final String url, Map<String, String> paramsMap, String dialogMsg, final HttpCallback httpCallback) {
        RequestParams params = new RequestParams(httpUrl + url);
        if (paramsMap != null) {
            for (Map.Entry<String, String> map : paramsMap.entrySet()) {
                params.addBodyParameter(map.getKey(), map.getValue());

            }
        }

        x.http().post(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DebugLog.d(result);
                httpCallback.result(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(context + "---" + url + "---------" + ex);
                new AlertDialog.Builder(context)
                        .setTitle("错误提示")
                        .setMessage("某些地方出错了，请稍后再试")
                        .setPositiveButton("确定", null)
                        .show();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Same as the four-argument xpostToData, except that the data field is passed whole, without
     * trimming its ends.
     */
    public static void xpostToDataNew(final Context context, String url, Map<String, String> paramsMap, final HttpCallback httpCallback) {
        RequestParams params = new RequestParams(httpUrl + url);
        if (paramsMap != null) {
            for (Map.Entry<String, String> map : paramsMap.entrySet()) {
                params.addBodyParameter(map.getKey(), map.getValue());
            }
        }
        x.http().post(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    String msg = result.getString("msg");
                    if (msg.equals("操作成功") || msg.equals("登录成功") || msg.equals("密码修改成功")) {
                        String data = result.getString("data");
                        httpCallback.result(data);

                    } else {

                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(url);
                DebugLog.e(ex);
                showFailure(context);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex);
            }

            @Override
            public void onFinished() {
                DebugLog.d("onFinished");
            }
        });
    }

    /**
     * Same success and error handling as xpostToDataNew but sent as a GET; the parameters are
     * added the same way as in the POST methods.
     */
    public static void xgetToDataNew(final Context context, String url, Map<String, String> paramsMap, final HttpCallback httpCallback) {
        RequestParams params = new RequestParams(httpUrl + url);
        if (paramsMap != null) {
            for (Map.Entry<String, String> map : paramsMap.entrySet()) {
                params.addBodyParameter(map.getKey(), map.getValue());
            }
        }
        x.http().get(params, new Callback.CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject result) {
                try {
                    String msg = result.getString("msg");
                    if (msg.equals("操作成功") || msg.equals("登录成功") || msg.equals("密码修改成功")) {
                        String data = result.getString("data");
                        httpCallback.result(data);

                    } else {

                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                DebugLog.e(url);
                DebugLog.e(ex);
                showFailure(context);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                DebugLog.e(cex);
            }

            @Override
            public void onFinished() {
                DebugLog.d("onFinished");
            }
        });
    }

}
