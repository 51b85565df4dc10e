/*
 * Looks up Android system service managers lazily and caches them behind one shared instance. get
 * builds that instance on its first call from the Context passed then, and returns the same
 * instance afterwards, ignoring any later Context. The instance holds a ServiceManager that stores
 * the Context and one field per manager type. Each getter asks the stored Context for its service
 * only while the matching field is null, then returns the stored object, so every later caller
 * reuses the first lookup of each manager.
 */
package com.joe.lib;

import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraManager;
import android.location.LocationManager;
import android.os.PowerManager;
import android.telephony.TelephonyManager;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * {@link Context}的<code>getSystemService(String)</code>调用系统管理者缺少缓存，因此封装在此类提供一处获取
 * 系统管理者的方法
 *
 * <h3>获取系统管理者注意事项</h3>
 *
 * <p>本类为单例，只保存第一次传入的Context，注意传入的Context有效性，防止内存泄露，建议传入
 * {@link Context#getApplicationContext()}</p>
 *
 * <p>例如：</p>
 * <p><pre><code>
 * public class MainActivity extends AppCompatActivity{
 *     &#064;Override
 *     protected void onCreate(@Nullable Bundle savedInstanceState) {
 *          super.onCreate(savedInstanceState);
 *          setContentView(R.layout.activity_main);
 *          LocationManager location = SystemService.get(this.getApplicationContext()).getLocationManager();
 *     }
 * }
 * </code></pre></p>
 */
public class SystemService {
    /**
     * The one shared instance; it stays null until get is first called.
     */
    private static SystemService mSystemService;

    /**
     * Holds the Context from the first get call and the managers that the getters fill in.
     */
    private ServiceManager mServiceManager;

    public CameraManager getCameraManager() {
        // Null means either not looked up yet or the lookup returned null; in the second case the
        // next call asks the Context again.
        if (mServiceManager.camera == null) {
            mServiceManager.camera = (CameraManager) mServiceManager.context.getSystemService(Context.CAMERA_SERVICE);
        }

        return mServiceManager.camera;
    }

    public ClipboardManager getClipboardManager() {
        if (mServiceManager.clipboard == null) {
            mServiceManager.clipboard = (ClipboardManager) mServiceManager.context.getSystemService(Context.CLIPBOARD_SERVICE);
        }

        return mServiceManager.clipboard;
    }

    public InputMethodManager getInputMethodManager() {
        if (mServiceManager.inputMethod == null) {
            mServiceManager.inputMethod = (InputMethodManager) mServiceManager.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        }

        return mServiceManager.inputMethod;
    }

    public LocationManager getLocationManager() {
        if (mServiceManager.location == null) {
            mServiceManager.location = (LocationManager) mServiceManager.context.getSystemService(Context.LOCATION_SERVICE);
        }

        return mServiceManager.location;
    }

    public NotificationManager getNotificationManager() {
        if (mServiceManager.notification == null) {
            mServiceManager.notification = (NotificationManager) mServiceManager.context.getSystemService(Context.NOTIFICATION_SERVICE);
        }

        return mServiceManager.notification;
    }

    public PowerManager getPowerManager() {
        if (mServiceManager.power == null) {
            mServiceManager.power = (PowerManager) mServiceManager.context.getSystemService(Context.POWER_SERVICE);
        }

        return mServiceManager.power;
    }

    public SensorManager getSensorManager() {
        if (mServiceManager.sensor == null) {
            mServiceManager.sensor = (SensorManager) mServiceManager.context.getSystemService(Context.SENSOR_SERVICE);
        }

        return mServiceManager.sensor;
    }

    public TelephonyManager getTelephonyManager() {
        if (mServiceManager.telephony == null) {
            mServiceManager.telephony = (TelephonyManager) mServiceManager.context.getSystemService(Context.TELEPHONY_SERVICE);
        }

        return mServiceManager.telephony;
    }

    public WindowManager getWindowManager() {
        if (mServiceManager.window == null) {
            mServiceManager.window = (WindowManager) mServiceManager.context.getSystemService(Context.WINDOW_SERVICE);
        }

        return mServiceManager.window;
    }

    /**
     * Private so that the only way to get an instance is through get.
     */
    private SystemService(Context context) {
        // Only the first get call reaches this check, so a null Context fails there; once the
        // instance exists, a null passed to get is ignored.
        if (context == null) {
            throw new RuntimeException("context is null");
        }

        mServiceManager = new ServiceManager(context);
    }

    /**
     * Synchronized so that only one instance is built when the first calls come from several
     * threads at once.
     */
    public static synchronized SystemService get(Context context) {
        if (mSystemService == null) {
            mSystemService = new SystemService(context);
        }

        return mSystemService;
    }

    /**
     * A non-static inner class, so each ServiceManager also refers to its enclosing SystemService;
     * the getters write its public fields, and any caller can read or overwrite them directly.
     */
    public class ServiceManager {
        public Context context;
        public CameraManager camera;
        public ClipboardManager clipboard;
        public InputMethodManager inputMethod;
        public LocationManager location;
        public NotificationManager notification;
        public PowerManager power;
        public SensorManager sensor;
        public TelephonyManager telephony;
        public WindowManager window;

        public ServiceManager(Context context) {
            this.context = context;
        }
    }
}
