/*
 * Application object that brings up the native voice core and holds process-wide state for it. A
 * subclass fills the public fields from resources and singletons and then calls initCore. initCore
 * picks a device profile from an XML asset, builds the file-system, SIP and core configuration,
 * creates and starts the native core and its foreground service, and handles the VPN broadcasts.
 * As a process lifecycle observer, the class tells the core service when the app enters foreground
 * or background. Client status sits in atomic fields; setClientStatus, sendClientStatus and
 * scheduleStatusUpdate form a resend cycle that onStop cancels, next to a push registration flag
 * and a partial wake lock.
 */
package com.melrarix.secuvoice;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.melrarix.secuvoice.call.InCallActivity_;
import com.melrarix.secuvoice.call.ProcessPreferredCallActivity_;
import com.melrarix.secuvoice.fcm.FcmService_;
import com.melrarix.secuvoice.fcm.RegistrationIntentService_;
import com.melrarix.secuvoice.pin.EnterPinActivity_;
import com.melrarix.secuvoice.melrarix.PlatformKeystoreSingleton;
import com.melrarix.secuvoice.melrarix.core.CoreService_;
import com.melrarix.secuvoice.melrarix.NativeLoader;
import com.melrarix.secuvoice.swig.common.FileSystem;
import com.melrarix.secuvoice.swig.common.ProductFlavor;
import com.melrarix.secuvoice.swig.core.CoreConfig;
import com.melrarix.secuvoice.swig.core.CoreHelper;
import com.melrarix.secuvoice.swig.sca.ClientConfiguration;
import com.melrarix.secuvoice.swig.sip.SipConfig;

import notify.AppNotifications;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import app.call.RegistrationManager;
import app.call.MessageEventListener;
import app.call.ChatGroupCreator;

import app.settings.SettingsPreferences;
import app.settings.DeviceProfile;
import app.settings.DeviceProfileParser;

import app.ui.ContextShellListener;
import app.ui.FileUtils;
import app.ui.VoiceServiceConnection;
import app.ui.SharedStringResolver;

import policy.PolicyManager;

import org.androidannotations.api.sharedpreferences.SharedPreferencesCompat;

import tasks.TaskScheduler;

import wrapping.AppWrapping;

/**
 * The class is its own ServiceConnection for the core service binding in initCore, and its own
 * lifecycle observer, registered in onCreate.
 */
public class SecuVOICE extends Application implements DefaultLifecycleObserver, ServiceConnection,
        ComponentCallbacks2 {

    /**
     * Static so other classes can read it; it follows the whole process lifecycle, set true in
     * onStart and false in onStop, not the lifecycle of any single activity.
     */
    public static final AtomicBoolean inForeground = new AtomicBoolean(false);

    private static final String DEVICE_PROFILE_CONFIG = "deviceprofiles.xml";
    /**
     * Set once push services have been started; registerPushServices does nothing while it is true
     * unless forced.
     */
    public final AtomicBoolean fcmRegistered = new AtomicBoolean();

    /**
     * Records whether acquireWakeLock was called more recently than releaseWakeLock, which is
     * separate from whether pushWakeLock is actually held.
     */
    public final AtomicBoolean wakeLockActive = new AtomicBoolean();
    public final AtomicBoolean clientConnected = new AtomicBoolean();
    /**
     * Last reported status; the fields start as empty strings so the equals checks in
     * setClientStatus never see null.
     */
    public final AtomicReference<String> clientStatusName = new AtomicReference<String>("");
    public final AtomicReference<String> clientStatusDetail = new AtomicReference<String>("");

    @SuppressLint("Wakelock")
    public PowerManager.WakeLock pushWakeLock;
    public boolean usesVpn;

    /**
     * Process-wide flag set by the splash activity on its first show, so later launches in the
     * same process go straight to the home screen.
     */
    public static boolean splashShown = false;

    public DeviceProfile deviceProfile;

    public String userAgentFormat;
    @SuppressWarnings("unused")
    public String userAgentDebugFormat;
    public String fallbackTag;

    // sip bean wrappers
    public Integer regMinExpiry;
    /**
     * Boxed values filled from integer resources by the subclass before initCore runs; initCore
     * unboxes them into the SIP configuration, so they must not be null at that point.
     */
    public Integer regMaxExpiry;
    public Integer regTimeout;
    public Integer regDelayBeforeRefresh;

    // android bean wrappers
    public SharedStringResolver translator;
    public PowerManager powerManager;

    public SettingsPreferences preferences;
    public PolicyManager policyManager;

    public ContextShellListener coreHandle;
    public PlatformKeystoreSingleton secureStore;
    public AppNotifications pushManager;

    /**
     * Native entry from the library loaded by the static block below; initCore calls it with the
     * software module path only after the core singleton was created.
     */
    private native boolean initializeSoftwareModule(String softwareModuleFile);

    static {
        // Runs when the class is initialised, before any instance exists, so the native method is
        // bound before onCreate can reach it.
        NativeLoader.loadNativeLibrary();
    }

    /**
     * The base form resends at once; the subclass replaces it with a task tagged
     * UPDATE_CLIENT_STATUS_INFO that calls sendClientStatus again, which is what turns sending
     * into a repeating cycle.
     */
    public void scheduleStatusUpdate() {
        sendClientStatus();
    }

    /**
     * Returns the manifest versionName of this package, or an empty string if the lookup fails;
     * initCore formats it into the SIP user agent.
     */
    public final String getAppVersion() {
        try {
            return getPackageManager()
                    .getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    @Override
    public void onCreate() {
        // Registering on the process lifecycle makes onStart and onStop fire when the app as a
        // whole enters foreground or background.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        super.onCreate();
        if (AppWrapping.isWrapped()) {
            // keep the policy manager preferences valid for another year
            SharedPreferences expires = getSharedPreferences("com.apperian.shared_preferences" +
                    ".policymanager", MODE_PRIVATE);
            if (expires != null) {
                expires.getLong("shared_preferences_expiration", 0);
                SharedPreferences.Editor editor = expires.edit();
                // 1000L keeps the product in long arithmetic: 1000*60*60*24*365 is 31,536,000,000
                // ms, beyond the int range, so the expiry is set one 365-day year past now.
                editor.putLong("shared_preferences_expiration", System.currentTimeMillis() +
                        (1000L * 60 * 60 * 24 * 365));
                editor.apply();
                expires.getLong("shared_preferences_expiration", 0);
            }

            // Four activity class names are excluded from the wrapping layer, three of them
            // generated classes of this app.
            AppWrapping.excludeActivity("com.apperian.secure.PinCodeActivity");
            AppWrapping.excludeActivity(EnterPinActivity_.class.getName());
            AppWrapping.excludeActivity(InCallActivity_.class.getName());
            AppWrapping.excludeActivity(ProcessPreferredCallActivity_.class.getName());

            // In the subclass, initCore runs before this method and cancels old notifications only
            // if channels already exist.
            pushManager.createAllChannels();
        }
    }

    @Override
    public final void finalize() throws Throwable {
        // Releases the native core singleton when this object is finalized.
        CoreHelper.releaseCoreSingleton();
        super.finalize();
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        Objects.toString(name);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        Objects.toString(name);
    }

    /**
     * Scans every running service the system reports, with Integer.MAX_VALUE as the limit, and
     * returns true if one has the core service class name; initCore uses this to avoid starting
     * the foreground service twice.
     */
    public final boolean isCoreServiceRunning() {
        boolean result = false;
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo runningServiceInfo : manager.getRunningServices
                (Integer.MAX_VALUE)) {

            if (runningServiceInfo.service.getClassName().equals(CoreService_.class.getName())) {
                result = true;
            }

        }

        return result;
    }

    @Override
    public final void onTrimMemory(int level) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        ((ActivityManager) getSystemService(ACTIVITY_SERVICE)).getMemoryInfo(memoryInfo);
        super.onTrimMemory(level);
    }

    /**
     * A null name or detail becomes an empty string. All three values are swapped in, and a send
     * happens only if one of them changed: after ("Registered", "", true), a call with
     * ("Registered", "", false) sends, while repeating the same triple does not. The three swaps
     * are separate atomic steps, not one.
     */
    public final void setClientStatus(String name, String detail, boolean connected) {
        if (name == null) {
            name = "";
        }
        if (detail == null) {
            detail = "";
        }

        String previousName = clientStatusName.getAndSet(name);
        String previousDetail = clientStatusDetail.getAndSet(detail);
        boolean previousState = clientConnected.getAndSet(connected);

        if (!previousName.equals(name) || !previousDetail.equals(detail) || previousState != connected) {
            sendClientStatus();
        }
    }

    /**
     * Expects preferences, userAgentFormat, fallbackTag, the registration values, coreHandle,
     * secureStore and pushManager to be set already. Throws RuntimeException if the core singleton
     * or the software module cannot be set up, and then the core is never started.
     */
    public final void initCore() {
        // cancel notifications left over from previous sessions
        if (AppNotifications.channelsCreated) {
            pushManager.notificationManager.cancelAll();
        }

        try {
            // Device profiles come from an asset parsed with SAX; any exception in this block is
            // swallowed and leaves deviceProfile as it was.
            InputStream xmlInputStream = getAssets().open(DEVICE_PROFILE_CONFIG);
            DeviceProfileParser dpParser = new DeviceProfileParser();
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            parser.parse(xmlInputStream, dpParser);
            String model = Build.MODEL;
            HashMap<String, DeviceProfile> profiles = dpParser.profiles;
            // Each profile key is a regular expression matched against the whole Build.MODEL
            // string and the first key found wins; HashMap keys have no defined order, so which of
            // several matching patterns is used is not fixed. No match gives a default
            // DeviceProfile.
            Optional<String> matchingKey = profiles.keySet().stream()
                    .filter(key -> model.matches(key)).findFirst();
            DeviceProfile profile;
            if (matchingKey.isPresent()) {
                profile = profiles.get(matchingKey.get());
            } else {
                profile = new DeviceProfile();
            }
            deviceProfile = profile;
            profile.toString();
        } catch (Exception e) {
        }

        // The root path is joined to perm and import with no separator added, so each result is
        // rootDir directly followed by that name.
        String rootDir = FileUtils.getFilesDirPath(this);

        FileSystem filesystem = new FileSystem();
        filesystem.setPersistedDataDirectory(new File(rootDir + "perm").getAbsolutePath());
        filesystem.setTemporaryDataDirectory(getCacheDir().getAbsolutePath());
        filesystem.setImportDataDirectory(new File(rootDir + "import").getAbsolutePath());
        filesystem.setExternalDataDirectory(getExternalFilesDir(null).getAbsolutePath());

        // The SD card mount is set only when an external app directory is found.
        String externalAppDir = FileUtils.findExternalAppDir(this, getApplicationContext().getPackageName());
        if (externalAppDir != null) {
            filesystem.setSdCardMount(externalAppDir);
        }

        CoreConfig coreConfig = new CoreConfig();
        coreConfig.setProductFlavor(ProductFlavor.valueOf("secusuite"));
        coreConfig.setUserAgent(String.format(userAgentFormat, getAppVersion()));
        coreConfig.setFileSystemEnvironment(filesystem);
        // The keystore password is a random UUID created on first launch and persisted, so later
        // launches reuse it. apply updates the in-memory preferences at once, so the getString
        // below already sees a newly written value.
        String staticKeystoreKey = "staticKeystorePass";
        if (!preferences.sharedPreferences.contains(staticKeystoreKey)) {
            SharedPreferences sharedPreferences = preferences.sharedPreferences;
            String value = UUID.randomUUID().toString();
            if (value == null) {
                value = "";
            }

            SharedPreferences.Editor edit = sharedPreferences.edit();
            SharedPreferencesCompat.apply(edit.putString(staticKeystoreKey, value));
        }
        coreConfig.setStaticKeystorePass(preferences.sharedPreferences.getString(staticKeystoreKey, ""));

        coreConfig.setWrapped(AppWrapping.isWrapped());

        // Registration timing comes from the resource values; the clock, the volumes and the
        // crypto card level come from the chosen device profile.
        SipConfig sipConfig = coreConfig.sipConfiguration();
        sipConfig.setRegTimeout(regTimeout);
        sipConfig.setRegDelayBeforeRefresh(regDelayBeforeRefresh);
        sipConfig.setReRegistrationRange(regMinExpiry, regMaxExpiry);
        sipConfig.setNoVad(true);
        sipConfig.setClock(deviceProfile.clock);
        sipConfig.setRxVolume(deviceProfile.micVolume);
        sipConfig.setTxVolume(deviceProfile.speakerVolume);
        sipConfig.setSsikapFallbackTag(fallbackTag);
        sipConfig.setCryptoCardPerformanceLevel(deviceProfile.cryptoCardPerformanceLevel);

        // The software module is initialised only if the core singleton was created, so success
        // afterwards covers both steps.
        boolean success = CoreHelper.createCoreSingleton(coreHandle, secureStore, coreConfig);

        if (success) {
            success = initializeSoftwareModule(coreConfig.getFileSystemEnvironment().getSoftwareModuleFilePath());
        }

        // The file trees of the internal files dir, the external files dir and SECONDARY_STORAGE
        // (when that variable is set) are walked whether or not setup succeeded.
        FileUtils.getFilesDirPath(this);
        FileUtils.listFilesTree(FileUtils.getFilesDirPath(this), 0, true);
        getExternalFilesDir(null).getAbsolutePath();
        FileUtils.listFilesTree(getExternalFilesDir(null).getAbsolutePath(), 0,
                true);
        String absolutePath = System.getenv("SECONDARY_STORAGE");
        if (absolutePath != null) {
            FileUtils.listFilesTree(absolutePath, 0, true);
        }

        // On success the core service is started as a foreground service only if it is not already
        // running, then bound with this object as the connection; on failure the exception stops
        // startCoreSingleton from being reached.
        if (success) {
            Intent intent = new Intent(this, CoreService_.class);

            if (!isCoreServiceRunning()) {
                ContextCompat.startForegroundService(this, intent);
            }

            bindService(intent, this, BIND_IMPORTANT);
        } else {
            throw new RuntimeException("Failed to registerCore()");
        }

        CoreHelper.startCoreSingleton();

        // When usesVpn is set, another package's main activity is opened in a new task, a flag
        // needed when starting an activity from an application context. If that package is missing
        // the exception is ignored and stopVpn still runs.
        if (usesVpn) {
            Intent mainActivityIntent = new Intent(Intent.ACTION_MAIN);
            mainActivityIntent.setComponent(new ComponentName("org.strongswan.android", "org" +
                    ".strongswan.android.ui.MainActivity"));
            mainActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent
                    .FLAG_FROM_BACKGROUND);
            try {
                startActivity(mainActivityIntent);
            } catch (ActivityNotFoundException e) {
                /* strongswan UI is not installed, do nothing */
            }

            stopVpn();
        }

        // Policies are applied only when the app is wrapped and policy support is enabled.
        if (AppWrapping.isWrapped() && AppWrapping.isPolicyEnabled()) {
            policyManager.applyPolicies();
        }
    }

    /**
     * Sends the on broadcast through startVpn before the off broadcast, both only when usesVpn is
     * set; the subclass defers this whole method.
     */
    public void stopVpn() {
        startVpn();
        if (usesVpn) {
            Intent stopVpnIntent = new Intent("android.custom.vpn.control");
            stopVpnIntent.putExtra("vpn_command", "off");
            sendBroadcast(stopVpnIntent);
        }
    }

    /**
     * Broadcasts the on command with profile index 1 on the custom control action, only when
     * usesVpn is set.
     */
    public final void startVpn() {
        if (usesVpn) {
            Intent startVpnIntent = new Intent("android.custom.vpn.control");
            startVpnIntent.putExtra("vpn_command", "on");
            startVpnIntent.putExtra("vpn_profile_index", "1");
            sendBroadcast(startVpnIntent);
        }
    }

    /**
     * Runs when push services are not yet registered or when forced, and only if Google Play
     * services report SUCCESS. The registration service and the messaging service are each started
     * and bound with their own VoiceServiceConnection. The flag is set only after both, so while
     * Play services are missing it stays false and a later call tries again.
     */
    public final void registerPushServices(boolean force) {
        AtomicBoolean fcmRegistered = this.fcmRegistered;
        if ((!fcmRegistered.get() || force) && GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this) == ConnectionResult.SUCCESS) {
            Intent fcmIntent = new Intent(this, RegistrationIntentService_.class);
            startService(fcmIntent);
            bindService(fcmIntent, new VoiceServiceConnection(this), BIND_IMPORTANT);

            fcmIntent = new Intent(this, FcmService_.class);
            startService(fcmIntent);
            bindService(fcmIntent, new VoiceServiceConnection(this), BIND_IMPORTANT);

            fcmRegistered.set(true);
        }
    }

    /**
     * The wake lock is created on first use, with a tag built from the runtime class name, and
     * acquired without a timeout. The isHeld check matters because wake locks count references by
     * default, so a second acquire would need a second release.
     */
    public void acquireWakeLock(boolean force) {
        AtomicBoolean wakeLockActive = this.wakeLockActive;
        if (!wakeLockActive.get() || force) {
            wakeLockActive.set(true);
            if (pushWakeLock == null) {
                pushWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getSimpleName() + ":SecurePushWakeLock");
            }
            if (!pushWakeLock.isHeld()) {
                pushWakeLock.acquire();
            }
        }
    }

    /**
     * Releases only if wakeLockActive was set; the guard covers a lock that was never created or
     * is already released. The subclass runs this as a scheduled task.
     */
    public void releaseWakeLock() {
        AtomicBoolean wakeLockActive = this.wakeLockActive;
        if (wakeLockActive.get()) {
            wakeLockActive.set(false);
            if (pushWakeLock != null && pushWakeLock.isHeld()) {
                pushWakeLock.release();
            }
        }
    }

    /**
     * Cancels any pending UPDATE_CLIENT_STATUS_INFO task, sends the current status triple through
     * the message controller, then calls scheduleStatusUpdate. In the subclass that queues the
     * next send under the same tag, so each send replaces the pending one instead of adding
     * another.
     */
    public void sendClientStatus() {
        TaskScheduler.cancel("UPDATE_CLIENT_STATUS_INFO", true);
        MessageEventListener messageEventListener = ChatGroupCreator.getInstance(this);
        messageEventListener.messageController.sendClientStatusInfo(clientStatusName.get(), clientStatusDetail.get(), clientConnected.get());
        scheduleStatusUpdate();
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        inForeground.set(true);

        {
            // startForegroundService with an action reaches the core service even if it is not
            // running yet.
            Intent intent = new Intent(this, CoreService_.class);
            intent.setAction("appEnterForeground");
            ContextCompat.startForegroundService(this, intent);
        }

        CoreHelper.appEnteredForeground();

        // The status cycle is restarted only when a client configuration exists and supports
        // secure push.
        ClientConfiguration clientConfiguration = RegistrationManager.getInstance(this).getClientConfiguration();
        if (clientConfiguration != null && clientConfiguration.isSecurePushSupported()) {
            sendClientStatus();
        }
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        inForeground.set(false);

        {
            Intent intent = new Intent(this, CoreService_.class);
            intent.setAction("appEnterBackground");
            ContextCompat.startForegroundService(this, intent);
        }

        CoreHelper.appEnteredBackground();

        // Cancelling the pending UPDATE_CLIENT_STATUS_INFO task ends the resend cycle while the
        // app is in background.
        TaskScheduler.cancel("UPDATE_CLIENT_STATUS_INFO", true);
    }
}
