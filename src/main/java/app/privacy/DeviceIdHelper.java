/*
 * Gets the device OAID through the identifier SDK and reports either it or an error text to an
 * IdCallback. loadDeviceIds calls initSdk, which registers this object as the SDK listener.
 * OnSupport then turns the supplier's OAID into onSuccess. Errors come from two places: the return
 * code of InitSdk, mapped to messages in loadDeviceIds, and an unsupported result in OnSupport.
 * The public callback field may be null or replaced at any time, so each use checks it.
 */
package app.privacy;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public class DeviceIdHelper implements IIdentifierListener {

    public interface IdCallback {
        void onSuccess(@NonNull String oaid);

        void onError(@NonNull String error);
    }

    public DeviceIdHelper(IdCallback callback) {
        this.callback = callback;
    }

    public IdCallback callback;

    @Override
    public void OnSupport(boolean isSupport, IdSupplier supplier) {
        // An unsupported device or a null supplier is reported as an error. callback may be null,
        // so every call is guarded.
        if (!isSupport || supplier == null) {
            if (callback != null)
                callback.onError("不支持");
            return;
        }

        String oaid = supplier.getOAID();

        if (callback != null)
            callback.onSuccess(oaid);
    }

    public final int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }


    public void loadDeviceIds(Context context) {
        Log.i("DemoHelper2", "getDeviceIds: ");
        int errCode;
        try {
            // An exception from initialization sets the code to 0, which matches no branch below,
            // so the callback hears nothing.
            errCode = this.initSdk(context);
        } catch (Exception e) {
            errCode = 0;
        }
        // 按 SDK 返回码回调错误信息
        if (errCode == 1008612) {
            if (callback != null)
                callback.onError("不支持的设备");
        } else if (errCode == 1008613) {
            if (callback != null)
                callback.onError("加载配置文件出错");
        } else if (errCode == 1008611) {
            if (callback != null)
                callback.onError("不支持的设备厂商");
        } else if (errCode == 1008614) {
            // 不做处理
        } else if (errCode == 1008615) {
            if (callback != null)
                callback.onError("反射调用出错");
        }
    }
}
