/*
 * Bundles many unrelated deferred actions into one Runnable. kind picks the branch of run, and
 * target holds the object that branch casts and acts on, so the two must match or the cast throws
 * ClassCastException. Some branches reschedule or unschedule this same instance: the auto-scroll
 * branch posts itself again on the next animation frame, and the touch branch removes its own
 * pending posts. The typed constructors set kind and target together; the two generic constructors
 * leave that pairing to the caller.
 */
package app.tasks;

import common.Checks;

import dispatch.Dispatcher;

import encoding.Encoder;
import encoding.Key;
import encoding.Keys;
import encoding.Session;
import encoding.Store;

import touch.TouchView;

import config.CacheEntry;
import config.ConfigFetcher;

import callbacks.FetchCallback;

import remote.ConfigSource;

import helpers.TaskHelpers;

import views.ViewTags;

import appset.AppSetIdClient;


import adapter.ConfigUpdateListener;

import bridge.BridgeHolder;
import bridge.BridgeSession;
import bridge.Promise;

import app.consent.TextWatcherHolder;

import results.WorkResult;

import consentform.FormFailure;
import consentform.InitLoop;
import consentform.StartLoopJob;


import measurement.AnalyticsService;
import measurement.AppConfig;
import measurement.AppMeasurement;
import measurement.BackgroundEvent;
import measurement.ConfigKey;
import measurement.DatabaseHelper;
import measurement.DeepLinkHandler;
import measurement.EventHost;
import measurement.EventUploader;
import measurement.Flags;
import measurement.MeasurementHost;
import measurement.MeasurementSession;
import measurement.ServiceConfig;
import measurement.SessionController;
import measurement.SessionLogger;
import measurement.SessionState;
import measurement.StorageConfig;
import measurement.TaskRunner;
import measurement.TimerState;
import measurement.TriggerStore;
import measurement.TriggerTask;
import measurement.UploadBinder;
import measurement.UploadScheduler;
import measurement.UploadSnapshot;
import measurement.UploadTask;

import analytics.AnalyticsHelper;

import fragments.ChildHandle;
import fragments.ContentFragment;
import fragments.DeviceContext;

import adsupport.AdLoadListener;
import adsupport.AdLoadRequest;
import adsupport.AdResponse;
import adsupport.CompleteHolder;

import overlay.FinishTask;
import overlay.ViewerHandle;

import content.ContentChecker;

import logging.AdLog;


import sheets.SheetRunnable;

import scroll.AutoScroller;
import scroll.ScrollRamp;

import drag.DragHelper;

import widgets.OverflowPresenter;
import widgets.PopupListView;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.opengl.GLES20;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.work.Worker;

import com.google.android.gms.internal.ads.Qe;
import com.google.android.gms.internal.ads.W7_2;
import com.google.android.gms.internal.ads.Zb;
import com.google.android.gms.internal.ads.ca;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.Date;
import java.util.Objects;
import java.util.WeakHashMap;
import java.util.concurrent.ScheduledExecutorService;

public final class SwitchRunnable implements Runnable {
    public final int kind;
    /**
     * Not final, because the single-argument constructor leaves it null and a caller may assign it
     * afterwards. Every branch except the default reads it through a cast.
     */
    public Object target;

    public SwitchRunnable(int kind) {
        this.kind = kind;
    }

    public SwitchRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1:
                // Resets the encoder state to 0, writes the default key with code 24, then records
                // that same key on the session.
                Session session = (Session) this.target;
                Encoder encoder = session.encoder;
                encoder.setState(0);
                Key key = Keys.DEFAULT;
                encoder.write(24, key);
                session.setKey(key);
                return;
            case 2:
                // Re-dispatches the last pointer event; a mouse (tool type 3) also stops on hover exit.
                TouchView touchView = (TouchView) this.target;
                // Removing pending posts of this runnable first keeps only one repeat dispatch
                // queued for the view.
                touchView.removeCallbacks(this);
                MotionEvent lastEvent = touchView.lastEvent;
                if (lastEvent != null) {
                    boolean fromMouse = lastEvent.getToolType(0) == 3;
                    int actionMasked = lastEvent.getActionMasked();
                    // MotionEvent action 1 is ACTION_UP and 10 is ACTION_HOVER_EXIT, so nothing is
                    // re-sent once the gesture or hover has ended.
                    if (fromMouse ? actionMasked != 10 && actionMasked != 1 : actionMasked != 1) {
                        // Hover actions (7 HOVER_MOVE, 9 HOVER_ENTER) are re-sent as hover move
                        // (7). Every other action is re-sent as ACTION_MOVE (2).
                        int action = actionMasked != 7 && actionMasked != 9 ? 2 : 7;
                        TouchView touchView2 = (TouchView) this.target;
                        touchView2.dispatchTouch(lastEvent, action, touchView2.pointerId, false);
                    }
                }
                return;
            case 3:
                ConfigFetcher configFetcher = (ConfigFetcher) this.target;
                // An inactive fetcher does nothing. An active one with a cache entry whose expiry
                // is still in the future calls reset and skips the network.
                if (configFetcher.isActive()) {
                    CacheEntry cacheEntry = configFetcher.store.load();
                    configFetcher.clock.getClass();
                    if (new Date(System.currentTimeMillis()).before(cacheEntry.expiry)) {
                        configFetcher.reset();
                        return;
                    }
                    Promise[] taskArr = new Promise[2];
                    ConfigSource configSource = (ConfigSource) configFetcher.source;
                    Promise primary = configSource.fetchPrimary();
                    taskArr[0] = primary;
                    Promise secondary = configSource.fetchSecondary();
                    taskArr[1] = secondary;
                    // Both sources are fetched in parallel. The callback runs on the fetcher's
                    // executor only after both have finished, and it receives both tasks so it can
                    // read their results.
                    Promise whenAll = TaskHelpers.whenAll(taskArr);
                    FetchCallback callback = new FetchCallback(configFetcher, primary, secondary, 1);
                    ScheduledExecutorService executor = configFetcher.executor;
                    Promise continueWith = whenAll.continueWith(executor, callback);
                    taskArr = new Promise[1];
                    taskArr[0] = continueWith;
                    // The listener is attached to a whenAll over the single continuation, so it
                    // fires only once the callback's own task has succeeded.
                    TaskHelpers.whenAll(taskArr).addOnSuccessListener(executor, new ConfigUpdateListener(configFetcher, 4, continueWith));
                    return;
                }
                return;
            case 4:
                AppSetIdClient appSetIdClient = (AppSetIdClient) this.target;
                long j = AppSetIdClient.prefs((Context) appSetIdClient.context).getLong("app_set_id_last_used_time", -1);
                // A stored time of -1 means no record, and then nothing expires. Otherwise the
                // deadline is the last-used time plus a fixed window.
                long j2 = j != -1 ? j + 33696000000L : -1;
                if (j2 != -1 && System.currentTimeMillis() > j2) {
                    Context context = (Context) appSetIdClient.context;
                    // commit() writes synchronously and returns false on failure. A failed removal
                    // is only logged, and the second removal is still attempted.
                    if (!AppSetIdClient.prefs(context).edit().remove("app_set_id").commit()) {
                        String str = "AppSet";
                        String str2 = "Failed to clear app set ID generated for App ";
                        String valueOf = String.valueOf(context.getPackageName());
                        Log.e(str, valueOf.length() != 0 ? str2.concat(valueOf) : new String(str2));
                    }
                    if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                        String str3 = "AppSet";
                        String str4 = "Failed to clear app set ID last used time for App ";
                        String valueOf2 = String.valueOf(context.getPackageName());
                        Log.e(str3, valueOf2.length() != 0 ? str4.concat(valueOf2) : new String(str4));
                        return;
                    }
                    return;
                }
                return;
            case 5:
                AutoScroller autoScroller = (AutoScroller) this.target;
                // Does nothing once animation has stopped. A stopped scroller is not reposted, so
                // the frame loop ends there.
                if (autoScroller.animating) {
                    boolean needsReset = autoScroller.needsReset;
                    ScrollRamp ramp = autoScroller.ramp;
                    // After a reset request, the ramp restarts from now: no stop time, delta
                    // measured from the new start, and stop value 0.5.
                    if (needsReset) {
                        autoScroller.needsReset = false;
                        long startTime = ramp.startTime = AnimationUtils.currentAnimationTimeMillis();
                        ramp.stopTime = -1L;
                        ramp.deltaTime = startTime;
                        ramp.stopValue = 0.5f;
                    }
                    // Stops when the ramp-down after a stop time has fully elapsed, or when the
                    // scroller no longer wants to animate.
                    if (ramp.stopTime > 0L && AnimationUtils.currentAnimationTimeMillis() > ramp.stopTime + ramp.rampDownDuration || !autoScroller.shouldAnimate()) {
                        autoScroller.animating = false;
                        return;
                    }
                    View scrollView = autoScroller.targetView;
                    // Sent at most once per request. Action 3 is ACTION_CANCEL, so the target view
                    // drops its own touch handling before scrolling is driven from here.
                    if (autoScroller.needsCancel) {
                        autoScroller.needsCancel = false;
                        long uptimeMillis = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                        scrollView.onTouchEvent(cancelEvent);
                        cancelEvent.recycle();
                    }
                    // A zero delta time means the ramp never started, so no elapsed time can be
                    // measured.
                    if (ramp.deltaTime == 0L) {
                        throw new RuntimeException("Cannot compute scroll delta before calling start()");
                    }
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    float value = ramp.getValueAt(currentAnimationTimeMillis);
                    long elapsed = currentAnimationTimeMillis - ramp.deltaTime;
                    ramp.deltaTime = currentAnimationTimeMillis;
                    // The ramp value v is shaped as 4v - 4v², which peaks at v = 0.5 and gives 1;
                    // v = 0.25 gives 0.75. The result is multiplied by elapsed milliseconds and
                    // deltaY. For example, 16 ms at v = 0.5 with deltaY 2 scrolls 32 pixels.
                    autoScroller.listView.scrollListBy((int) (elapsed * (value * 4.0f + -4.0f * value * value) * ramp.deltaY));
                    WeakHashMap tags = ViewTags.tags;
                    // Reposting this same instance runs the next step on the next animation frame.
                    scrollView.postOnAnimation(this);
                    return;
                }
                return;
            case 6:
                FormFailure formFailure = new FormFailure(4, "Web view timed out.");
                // getAndSet(null) takes the pending job and clears it atomically, so only one
                // caller can complete it with the timeout failure.
                StartLoopJob startLoopJob = (StartLoopJob) ((InitLoop) this.target).pending.getAndSet(null);
                if (startLoopJob != null) {
                    startLoopJob.setResult(formFailure.asResult());
                    return;
                }
                return;
            case 8:
                Worker worker = (Worker) this.target;
                // Throwable is caught rather than Exception, so any failure of doWork is handed on
                // instead of escaping run.
                try {
                    WorkResult doWork = worker.doWork();
                    worker.D.k(doWork);
                    return;
                } catch (Throwable th) {
                    worker.D.l(th);
                    return;
                }
            case 9:
                ((DragHelper) this.target).setDragState(0);
                return;
            case 10:
                ((EventHost) ((Store) this.target).owner).flushEvents();
                return;
            case 11:
                BackgroundEvent backgroundEvent = (BackgroundEvent) this.target;
                // The host is reached through the holder's target field and cast; the holder type
                // itself plays no other part here.
                TextWatcherHolder textWatcherHolder2 = backgroundEvent.runner;
                MeasurementHost measurementHost = (MeasurementHost) textWatcherHolder2.target;
                measurementHost.ensureInitialized();
                measurementHost.getLogger().debug.log("Application going to the background");
                measurementHost.getSettings().backgroundFlag.set(true);
                measurementHost.ensureInitialized();
                measurementHost.backgrounded = true;
                AppMeasurement appMeasurement = (AppMeasurement) measurementHost.app;
                // When measurement is disabled, no session is ended. When the priority flag is on,
                // the session ends before the state is flushed; when it is off, the order is
                // reversed.
                if (!appMeasurement.config.isDisabled()) {
                    boolean isEnabled = appMeasurement.config.isEnabled((String) null, Flags.PRIORITY_CONFIG);
                    long j3 = backgroundEvent.sessionTime;
                    SessionController sessionController = measurementHost.controller;
                    if (isEnabled) {
                        sessionController.endSession(j3, false, false);
                        ((SessionState) sessionController.state).flush();
                    } else {
                        ((SessionState) sessionController.state).flush();
                        sessionController.endSession(j3, false, false);
                    }
                }
                measurementHost.getLogger().trace.log("Application backgrounded at: timestamp_millis", backgroundEvent.timestampMillis);
                ConfigKey triggerConfig = Flags.TRIGGER_CONFIG;
                // The trigger flag is checked twice, on the host's app and on the session's app,
                // before an upload is scheduled.
                if (appMeasurement.config.isEnabled((String) null, triggerConfig)) {
                    MeasurementSession measurementSession = measurementHost.getMeasurementSession();
                    measurementSession.ensureInitialized();
                    measurementSession.ensureReady();
                    AppMeasurement appMeasurement2 = (AppMeasurement) measurementSession.app;
                    if (appMeasurement2.config.isEnabled((String) null, triggerConfig)) {
                        AnalyticsService of4 = AnalyticsHelper.of(appMeasurement2);
                        // Schedules the upload when the service is not ready, or when its reported
                        // version code is at least the threshold shown.
                        if (!of4.isReady() || of4.getInfo().getVersionCode() >= 242600) {
                            AnalyticsService of5 = AnalyticsHelper.of(appMeasurement2);
                            UploadSnapshot uploadSnapshot = of5.takeSnapshot(true);
                            of5.schedule(new UploadTask(of5, uploadSnapshot, 2));
                        }
                    }
                }
                return;
            case 12:
                EventHost eventHost = (EventHost) this.target;
                eventHost.getScheduler().ensureInitialized();
                // Each upload component is built, then init() is run before it is stored on the
                // host. The counter check below compares initCount with expectedCount once all are
                // built.
                StorageConfig storageConfig = new StorageConfig();
                storageConfig.storage = eventHost.storage;
                eventHost.storageConfig = storageConfig;
                DatabaseHelper databaseHelper = new DatabaseHelper(eventHost);
                databaseHelper.init();
                eventHost.database = databaseHelper;
                AppConfig appConfig = eventHost.getConfig();
                EventUploader eventUploader = eventHost.eventUploader;
                Checks.checkNotNull(eventUploader);
                appConfig.uploader = eventUploader;
                UploadScheduler uploadScheduler = new UploadScheduler(eventHost);
                uploadScheduler.init();
                eventHost.scheduler = uploadScheduler;
                DeepLinkHandler deepLinkHandler = new DeepLinkHandler(eventHost);
                deepLinkHandler.init();
                eventHost.deepLink = deepLinkHandler;
                TaskRunner taskRunner = new TaskRunner(eventHost, 1);
                taskRunner.init();
                eventHost.runner = taskRunner;
                UploadBinder uploadBinder = new UploadBinder(eventHost);
                uploadBinder.init();
                eventHost.binder = uploadBinder;
                eventHost.store = new Store(eventHost);
                // A shortfall is only logged; the host is still marked ready.
                if (eventHost.initCount != eventHost.expectedCount) {
                    eventHost.getLogger().errors.error(eventHost.initCount, eventHost.expectedCount, "Not all upload components initialized");
                }
                eventHost.ready = true;
                eventHost.getScheduler().ensureInitialized();
                DatabaseHelper pendingDatabase = eventHost.database;
                EventHost.requireComponent(pendingDatabase);
                pendingDatabase.runPending();
                DatabaseHelper requireComponent = eventHost.database;
                EventHost.requireComponent(requireComponent);
                requireComponent.ensureInitialized();
                requireComponent.ensureReady();
                // Runs only when the trigger table exists and the window flag is non-zero. A
                // window of 0 turns the cleanup off.
                if (requireComponent.hasTriggerTable() && ((Long) Flags.STALE_URI_WINDOW.get((String) null)).longValue() != 0) {
                    SQLiteDatabase database = requireComponent.getDatabase();
                    ((AppMeasurement) requireComponent.app).clock.getClass();
                    // Deletes rows whose timestamp differs from now by more than the window, in
                    // either direction, because the query uses abs.
                    int delete = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[]{String.valueOf(System.currentTimeMillis()), String.valueOf(Flags.STALE_URI_WINDOW.get((String) null))});
                    if (delete > 0) {
                        requireComponent.getLogger().warnings.log("Deleted stale trigger uris. rowsDeleted", Integer.valueOf(delete));
                    }
                }
                // A zero timer means it was never set, so it is seeded with the current time
                // before events are flushed.
                if (eventHost.scheduler.timer.getTime() == 0) {
                    TimerState timerState = eventHost.scheduler.timer;
                    eventHost.getClock().getClass();
                    timerState.setTime(System.currentTimeMillis());
                }
                eventHost.flushEvents();
                return;
            case 13:
                AppMeasurement appMeasurement3 = (AppMeasurement) this.target;
                TriggerStore triggerStore = appMeasurement3.triggerStore;
                AppMeasurement.checkInit(triggerStore);
                triggerStore.ensureInitialized();
                // A count of exactly 1 is the only eligible case. Registration then runs on a new
                // thread, and any other count is only logged.
                if (triggerStore.getCount() == 1) {
                    MeasurementSession measurementSession2 = appMeasurement3.session;
                    AppMeasurement.checkSession(measurementSession2);
                    TriggerTask triggerTask = new TriggerTask(3);
                    triggerTask.target = measurementSession2;
                    new Thread(triggerTask).start();
                    return;
                }
                SessionLogger sessionLogger = appMeasurement3.logger;
                AppMeasurement.checkLogger(sessionLogger);
                sessionLogger.infos.log("registerTrigger called but app not eligible");
                return;
            case 14:
                // The session is released while holding the holder's lock, so it cannot change
                // between the null check and release.
                synchronized (((BridgeHolder) this.target).lock) {
                    BridgeSession bridgeSession = (BridgeSession) ((BridgeHolder) this.target).session;
                    if (bridgeSession != null) {
                        bridgeSession.release();
                    }
                }
                return;
            case 15:
                SheetRunnable sheetRunnable = (SheetRunnable) this.target;
                // Clearing pending lets the sheet post this runnable again later.
                sheetRunnable.pending = false;
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) sheetRunnable.sheet;
                DragHelper dragHelper = bottomSheetBehavior.M;
                // While the drag helper is still settling, settle continues toward the target
                // state. Once it has stopped, the target state is applied only when the
                // behaviour's field equals 2.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    if (bottomSheetBehavior.L == 2) {
                        bottomSheetBehavior.C(sheetRunnable.state);
                        return;
                    }
                    return;
                }
                sheetRunnable.settle(sheetRunnable.state);
                return;
            case 16:
                DeviceContext deviceContext = (DeviceContext) this.target;
                // Forwards the dismiss to the listener with the dialog held by the same context.
                deviceContext.dismissListener.onDismiss(deviceContext.dialog);
                return;
            case 17:
                ContentFragment contentFragment = (ContentFragment) this.target;
                if (contentFragment.host != null) {
                    contentFragment.getHost().getClass();
                    return;
                }
                return;
            case 18:
                ((ChildHandle) this.target).setCancelable(true);
                return;
            case 19:
                AdLoadListener adListener = ((AdLoadRequest) this.target).store.listener;
                if (adListener != null) {
                    // Error code 1 is passed to onAdFailedToLoad. A RemoteException from the
                    // listener is logged and swallowed, so run returns normally.
                    try {
                        adListener.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException e) {
                        AdLog.error("Could not notify onAdFailedToLoad event.", e);
                        return;
                    }
                }
                return;
            case 20:
                AdLoadListener adListener2 = ((AdResponse) this.target).listener;
                if (adListener2 != null) {
                    try {
                        adListener2.onAdFailedToLoad(1);
                        return;
                    } catch (RemoteException e2) {
                        AdLog.error("Could not notify onAdFailedToLoad event.", e2);
                        return;
                    }
                }
                return;
            case 21:
                Zb zb = ((CompleteHolder) this.target).listener;
                if (zb != null) {
                    try {
                        // Completion is reported with an empty list. A RemoteException is logged,
                        // not rethrown.
                        zb.a2(Collections.emptyList());
                        return;
                    } catch (RemoteException e22) {
                        AdLog.error("Could not notify onComplete event.", e22);
                        return;
                    }
                }
                return;
            case 22:
                Qe qe = (Qe) this.target;
                if (qe != null) {
                    try {
                        qe.v(1);
                        return;
                    } catch (RemoteException e222) {
                        AdLog.warn("#007 Could not call remote method.", e222);
                        return;
                    }
                }
                return;
            case 23:
                FinishTask finishTask = (FinishTask) this.target;
                // The activity is finished only if a finish was requested before this ran.
                if (finishTask.finishRequested) {
                    finishTask.activity.finish();
                    return;
                }
                return;
            case 24:
                ((ViewerHandle) this.target).closeViewer();
                return;
            case 25:
                Thread.currentThread();
                // The Dispatcher constructor already rejects null targets, so dispatch is reached
                // with a non-null target when that constructor is used.
                Dispatcher dispatcher = (Dispatcher) this.target;
                dispatcher.getClass();
                dispatcher.dispatch();
                return;
            case 26:
                ContentChecker contentChecker = (ContentChecker) this.target;
                if (contentChecker.enabled) {
                    // Returns early when content is already fetched and hashed, or when the remote
                    // flag read through ca.b is false.
                    if ((contentChecker.isFetched() && contentChecker.hasHash()) || !((Boolean) ca.b.r()).booleanValue()) {
                        return;
                    }
                    synchronized (contentChecker.lock) {
                        // With no main looper, nothing is started.
                        if (Looper.getMainLooper() == null) {
                            return;
                        }
                        if (contentChecker.hasher == null) {
                            contentChecker.hasher = new W7_2();
                        }
                        W7_2 hasher = contentChecker.hasher;
                        boolean alreadyStarted;
                        // The started flag is tested and set inside the hasher's own lock, so only
                        // one caller can pass and call start.
                        synchronized (hasher.B) {
                            alreadyStarted = hasher.z;
                            if (alreadyStarted) {
                                AdLog.debug("Content hash thread already started, quitting...");
                            } else {
                                hasher.z = true;
                            }
                        }
                        if (!alreadyStarted) {
                            hasher.start();
                        }
                        AdLog.info("start fetching content...");
                    }
                    return;
                }
                return;
            case 27:
                PopupListView popupListView = (PopupListView) this.target;
                // Dropping the hover resolver and refreshing the drawable state makes the list
                // redraw without the hover state.
                popupListView.hoverResolver = null;
                popupListView.drawableStateChanged();
                return;
            case 28:
                SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) this.target;
                // The flag holds a pending keyboard request. It is cleared after showSoftInput, so
                // the keyboard is asked for only once per request.
                if (searchAutoComplete.E) {
                    ((InputMethodManager) searchAutoComplete.getContext().getSystemService("input_method")).showSoftInput(searchAutoComplete, 0);
                    searchAutoComplete.E = false;
                    return;
                }
                return;
            // Every kind without its own case lands here, including 0 and 7. The target must then
            // be a Toolbar.
            default:
                ActionMenuView actionMenuView = ((Toolbar) this.target).z;
                // The overflow is shown only when both the menu view and its presenter exist.
                if (actionMenuView != null) {
                    OverflowPresenter presenter = actionMenuView.S;
                    if (presenter != null) {
                        presenter.showOverflow();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    /**
     * Fixes kind 25. requireNonNull throws NullPointerException here, before the runnable can be
     * posted.
     */
    public SwitchRunnable(Dispatcher dispatcher) {
        this.kind = 25;
        Objects.requireNonNull(dispatcher);
        this.target = dispatcher;
    }

    /**
     * Fixes kind 10; only the store is kept as target.
     */
    public SwitchRunnable(Store store, boolean flag) {
        this.kind = 10;
        this.target = store;
    }

    /**
     * Fixes kind 12; only the event host is kept as target.
     */
    public SwitchRunnable(EventHost eventHost, ServiceConfig serviceConfig) {
        this.kind = 12;
        this.target = eventHost;
    }

    /**
     * Fixes kind 19 and rejects a null request up front.
     */
    public SwitchRunnable(AdLoadRequest adLoadRequest) {
        this.kind = 19;
        Objects.requireNonNull(adLoadRequest);
        this.target = adLoadRequest;
    }

    /**
     * Fixes kind 20 and rejects a null response up front.
     */
    public SwitchRunnable(AdResponse adResponse) {
        this.kind = 20;
        Objects.requireNonNull(adResponse);
        this.target = adResponse;
    }
}
