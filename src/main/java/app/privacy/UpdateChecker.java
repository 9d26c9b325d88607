/*
 * Decides whether a newer app version exists, caching the answer in App's state field: 0 means no
 * update, 1 means update, and any other value triggers a fetch of a remote JSON config through
 * HttpUtil. The response also sets App fields for the ad channel, the privacy mode and
 * skipAdOnResume. Results reach the caller through ResultCallback, from OkHttp's background thread
 * when a fetch was needed.
 */
package app.privacy;

import android.util.Log;

import com.vr9.cv62.tvl.application.App;

import com.blankj.utilcode.util.AppUtils;

import java.io.IOException;
import java.util.Objects;

import okhttp3.Response;
import okhttp3.Call;
import okhttp3.Callback;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateChecker {
    public interface ResultCallback {
        void onResult(boolean isUpdate);
    }

    public static void checkUpdate(ResultCallback callback) {
        if (App.getInstance().state == 0) {
            callback.onResult(false);
            return;
        } else if (App.getInstance().state == 1) {
            callback.onResult(true);
            return;
        }
        //尚未请求过配置
        App.getInstance().skipAdOnResume = true;

        // skipAdOnResume was set to true just above and is left true on failure, on an empty body
        // or on a parse error before the version comparison.
        HttpUtil.get("https://www.appsite.example/fund/other/dataJson.txt", new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                App.getInstance().state = 0;
                callback.onResult(false);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String jsonString = Objects.requireNonNull(response.body()).string();
                if (!jsonString.equals("")) {
                    Log.e("hhc", "json= " + jsonString);
                    try {
                        JSONObject jsonObject = new JSONObject(jsonString);
                        String updateVersion = jsonObject.getString("update_version");
                        if (jsonString.contains("adServer") && jsonObject.getString("adServer").equals("youlianghui")) {
                            App.getInstance().channel = "youlianghui";
                        }
                        if (jsonString.contains("privacyPolicy")) {
                            App.getInstance().mode = jsonObject.getString("privacyPolicy");
                        }
                        int newVersion = Integer.parseInt(updateVersion);
                        int version = AppUtils.getAppVersionCode();
                        // skipAdOnResume is true only when the installed build is newer than the
                        // remote one; e.g. installed 13 and remote 12 set it, while equal versions
                        // clear it.
                        if (version > newVersion) {
                            App.getInstance().skipAdOnResume = true;
                        } else {
                            App.getInstance().skipAdOnResume = false;
                        }
                        // An update is reported only when the remote version is strictly higher,
                        // e.g. remote 12 over installed 10 stores state 1.
                        if (newVersion > version) {
                            App.getInstance().state = 1;
                            callback.onResult(true);
                        } else {
                            App.getInstance().state = 0;
                            callback.onResult(false);
                        }
                    } catch (JSONException | NumberFormatException e) {
                        e.printStackTrace();
                        App.getInstance().state = 0;
                        callback.onResult(false);
                    }
                } else {
                    App.getInstance().state = 0;
                    callback.onResult(false);
                }
            }
        });
    }
}
