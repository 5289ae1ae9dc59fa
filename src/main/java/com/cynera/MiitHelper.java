/*
 * Reads the device's OAID, VAID and AAID from one shared instance. getInfo starts initialisation
 * through MdidSdkHelper with this object as the listener, and OnSupport later stores the three IDs
 * and tells the SupportListener. Register the listener before getInfo, because the callback reads
 * it. The getters return null until a supported callback has arrived.
 */
package com.cynera;

import android.content.Context;
import android.util.Log;

import com.bun.miitmdid.core.IIdentifierListener;
import com.bun.miitmdid.core.MdidSdk;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.miitmdid.supplier.IdSupplier;

/**
 * 用于获取设备标识符辅助类
 */
public class MiitHelper implements IIdentifierListener {
    private String OAID;
    private String VAID;
    private String AAID;
    private SupportListener listener;

    public String getOAID() {
        return OAID;
    }

    public String getVAID() {
        return VAID;
    }

    public String getAAID() {
        return AAID;
    }

    private MiitHelper() {
    }

    /**
     * The holder class loads only on the first call, so the instance is created lazily, and JVM
     * class initialisation creates it exactly once.
     */
    public static MiitHelper getInstance() {
        return MiitHelperHolder.instance;
    }

    private static class MiitHelperHolder {
        private static MiitHelper instance = new MiitHelper();
    }

    /**
     * 获取设备标识符
     *
     * @param context
     */
    public void getInfo(Context context) {
        // Only the returned code is checked here: each known code gets its own log line, and any
        // other value logs nothing.
        int ret = CallFromReflect(context);
        if (ret == 1008612) {
            Log.e("msa", "初始化失败,不支持的设备");
        } else if (ret == 1008613) {
            Log.e("msa", "初始化失败,加载配置文件出错");
        } else if (ret == 1008611) {
            Log.e("msa", "初始化失败,不支持的设备厂商");
        } else if (ret == 1008614) {
            Log.e("msa", "初始化成功，等待信息获取");
        } else if (ret == 1008615) {
            Log.e("msa", "初始化失败,初始化过程出错");
        }
    }

    private int CallFromReflect(Context _appContext) {
        Log.e("msa", "初始化开始");
        return MdidSdkHelper.InitSdk(_appContext, true, this);
    }

    private int DirectCall(Context _appContext) {
        MdidSdk sdk = new MdidSdk();
        return sdk.InitSdk(_appContext, this);
    }

    @Override
    public void OnSupport(boolean isSupport, IdSupplier _supplier) {
        // With a null supplier, the listener gets cannotSupport and shutDown is skipped.
        if (_supplier == null) {
            Log.e("msa", "获取信息失败");
            if (listener != null) {
                listener.cannotSupport();
            }
            return;
        }
        // The isSupport argument is ignored, so the supplier's own flag decides. When the supplier
        // is unsupported, the listener gets cannotSupport.
        if (_supplier.isSupported()) {
            //这里开始获取需要的ID
            OAID = _supplier.getOAID();
            VAID = _supplier.getVAID();
            AAID = _supplier.getAAID();
            if (listener != null) {
                listener.onSupport();
            }
            Log.e("msa", "获取信息成功，可以开始获取需要的ID");
        } else if (listener != null) {
            listener.cannotSupport();
        }
        // This runs for every non-null supplier, after any IDs have been copied.
        _supplier.shutDown();
    }

    public void setListener(SupportListener listener) {
        this.listener = listener;
    }

    public interface SupportListener {
        void onSupport();

        void cannotSupport();
    }

}
