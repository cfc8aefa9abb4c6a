/*
 * Routes many unrelated callbacks and helpers through one class: each constructor fixes kind and
 * fills primary and secondary with the objects that kind's methods later cast them to, so calling
 * a method meant for another kind would fail on a cast. Ad callbacks drive AppLovin load, show,
 * hide and click events, tracking, daily click counts and splash refills. Other methods keep
 * RecyclerView layout records, snap checks, a growable position array, WorkManager database
 * queries, crash-report task chains and string resource lookups. Instances also reach into each
 * other: requestAd builds kind 11 handlers, onAdLoaded wraps helpers in kind 12 handlers, kind 14
 * hides destroy through a nested handler, and onComplete edits another handler's map.
 */
package app.dispatch2

import a5.x_2
import android.content.Context
import android.content.res.Resources
import android.database.Cursor
import android.util.Log
import android.util.SparseIntArray
import android.view.ActionMode
import android.view.Menu
import android.view.View
import ads.AdDailyLimit
import ads.AdEventTracker
import ads.max.AdEventListener
import ads.max.RewardedAdWrapper
import ads.mediation.NativeAdCallback
import ads.mediation.NativeAdEventHandler
import ads.mediation.RewardedAdSlot
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuWrapperICS
import androidx.collection.SimpleArrayMap
import androidx.core.view.ViewCompat
import androidx.core.view.ViewPropertyAnimatorCompat
import androidx.lifecycle.a0_2
import androidx.recyclerview.widget.RecyclerView.ViewHolder as c1_2
import androidx.recyclerview.widget.RecyclerView.ItemAnimator.ItemHolderInfo as j0_2
import androidx.recyclerview.widget.h1_2
import androidx.recyclerview.widget.l1_2
import androidx.recyclerview.widget.m0_2
import androidx.work.impl.WorkDatabase_Impl
import app.ads.AppGlobals
import app.ads4.AdAdapter
import app.ads4.AdUnit
import app.ads4.SplashAdAdapter
import app.ui.ActionTarget
import app.ui.AppOpenAdHolder
import app.ui.AppOpenSlot
import app.ui2.AppUtils
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxAppOpenAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.example.myapplication.SplashActivity
import com.example.myapplication.camera.cameraview.CameraView
import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.j_2
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.common.internal.e0_2
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import compat.AdUnitCallback
import ea.k1_2
import ea.x0_2
import ea.y0_2
import f.r_2
import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import kotlin.reflect.KClass
import m6.z_2
import manager.AdManager
import screen.mirroring.screenmirroring.R

/**
 * Shared implementation behind several callbacks and helpers; [kind] selects
 * which behaviour the overloaded members use.
 */
class MultiHandler : AdEventListener, SuccessContinuation<Any?, Any?>, ActionTarget, OnCompleteListener<Any?>, NativeAdCallback, k1_2, y0_2 {
    /**
     * Set once by a constructor and used by the when blocks in the ad callbacks, then() and
     * toString() to pick a branch; values with no branch of their own fall to the else branches.
     */
    @JvmField
    val kind: Int
    /**
     * Main state object whose type depends on kind, for example the layout-record map, the
     * position IntArray, the WorkDatabase_Impl, a Presenter or an Executor; methods cast it
     * without checking.
     */
    @JvmField
    var primary: Any? = null
    /**
     * Second state object, also typed by kind, for example an AdUnit, a RewardedAdSlot, an
     * AppOpenSlot, a synchronized map, a package name or a snap-check record.
     */
    @JvmField
    var secondary: Any? = null

    /**
     * General form that stores both objects as given; the ad callback kinds are built this way.
     */
    constructor(kind: Int, secondary: Any?, primary: Any?) {
        this.kind = kind
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * The marker flag is not stored, and primary is left null; onAdLoaded builds kind 12 handlers
     * this way around an AppOpenAdHolder.
     */
    constructor(kind: Int, secondary: Any?, marker: Boolean) {
        this.kind = kind
        this.primary = null
        this.secondary = secondary
    }

    /**
     * Leaves primary and secondary null; methods that need them must have them assigned later.
     */
    constructor(kind: Int, marker: Boolean) {
        this.kind = kind
    }

    /**
     * Leaves secondary null; shiftInsert and shiftDelete skip their list step while it is null.
     */
    constructor(primary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = null
    }

    /**
     * requestAd uses this with kind 11, so primary holds the Presenter that onAdLoadFailed and
     * onAdLoaded call and secondary holds the AppOpenAdHolder.
     */
    constructor(primary: Any?, marker: Boolean, secondary: Any?, kind: Int) {
        this.kind = kind
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Kind 19 backs getStringResource: primary is the Resources of the given context and secondary
     * is the package that owns the common Google Play services string, so later identifier lookups
     * search that package.
     */
    constructor(context: Context) {
        kind = 19
        e0_2.h(context)
        val resources = context.resources
        primary = resources
        secondary = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue)
    }

    /**
     * Kind 18 collects "name=value" pairs through addPair for toString; the owner is used only for
     * its simple class name.
     */
    constructor(owner: Any?) {
        kind = 18
        secondary = owner
        primary = ArrayList<String>()
    }

    /**
     * Kinds 24, 25 and 26 pair e2.b_2 with 1, 3 and 6, any other kind with 0; the query and insert
     * methods below use primary as the database and insertWork uses secondary.
     */
    constructor(database: WorkDatabase_Impl, kind: Int) {
        this.kind = kind
        when (kind) {
            24 -> {
                primary = database
                secondary = e2.b_2(database, 1)
            }
            25 -> {
                primary = database
                secondary = e2.b_2(database, 3)
            }
            26 -> {
                primary = database
                secondary = e2.b_2(database, 6)
            }
            else -> {
                primary = database
                secondary = e2.b_2(database, 0)
            }
        }
    }

    /**
     * Kind 13 keeps the listener as primary and installs a new a0_2 built from this handler and
     * the ad ids as the listener's displayHandler; onAdHidden later clears it in the else branch.
     */
    constructor(adListener: callbacks.Listener, adUnitId: String, adName: String) {
        kind = 13
        primary = adListener
        adListener.displayHandler = a0_2(this, adUnitId, adName)
    }

    /**
     * Only kinds 10, 16 and 20 get special state; every other kind, including the one used by the
     * layout-record methods, gets a SimpleArrayMap keyed by holder plus an s.h list.
     */
    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            10 -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
            16 -> {
                // Kind 16 holds two synchronized weak-keyed maps whose values are Booleans;
                // failPendingCalls reads them and onComplete removes finished entries.
                primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
            20 -> {
                val availability = k5.e_2.d_2
                primary = SparseIntArray()
                secondary = availability
            }
            else -> {
                primary = SimpleArrayMap<Any?, Any?>(0)
                secondary = s.h<Any?>()
            }
        }
    }

    /**
     * Kind 27 backs b(): secondary is built from this handler, and lookups go through it by the
     * type's mapped key.
     */
    constructor(function: Function1<*, *>) {
        kind = 27
        primary = function
        secondary = ea.p_2(this)
    }

    /**
     * Kind 28 backs e(): the function computes values on a cache miss and secondary holds the
     * per-type caches.
     */
    constructor(function: Function2<*, *, *>) {
        kind = 28
        primary = function
        secondary = ea.r_2()
    }

    /**
     * Kind 3 backs the snap checks: one reusable record is shared by findSnappableView and
     * isViewSnappable and rewritten before each check, so calls must not overlap across threads.
     */
    constructor(helper: m0_2) {
        kind = 3
        primary = helper
        val boundFlags = androidx.recyclerview.widget.k1_2()
        boundFlags.a = 0
        secondary = boundFlags
    }

    /**
     * Kind 6 is used by then(); the marker string is not stored.
     */
    constructor(crashHandler: b7.g, executor: Executor, marker: String) {
        kind = 6
        secondary = crashHandler
        primary = executor
    }

    /**
     * Kind 0 keeps the camera view and a value built from this class's simple name.
     */
    constructor(cameraView: CameraView) {
        kind = 0
        secondary = cameraView
        primary = e3.b_2.a(MultiHandler::class.java.simpleName)
    }

    companion object {
        private const val FLAG_PRE = 4
        private const val FLAG_POST = 8

        /**
         * An id starting with "wds|" loads a native ad with the prefix removed, so "wds|abc" loads
         * "abc"; any other id loads a MaxAppOpenAd with the id unchanged. Both paths record the
         * request with AdEventTracker.
         */
        @JvmStatic
        fun requestAd(context: Context, adUnitId: String, adName: String, callback: presenters.Presenter) {
            if (adUnitId.startsWith("wds|")) {
                val realId = adUnitId.substring(4)
                val helper = AppOpenAdHolder(realId, adName, context)
                // The kind 11 handler is attached before loading so the catch block and the native
                // listener can report back to the presenter through it.
                helper.multiHandler = MultiHandler(callback, false, helper, 11)
                // A holder that already has a loaded ad is released before the new load.
                if (helper.loadedAd != null) {
                    helper.release()
                }

                try {
                    val listener = NativeAdEventHandler(helper, 1)
                    val adLoader = MaxNativeAdLoader(realId)
                    helper.nativeLoader = adLoader
                    adLoader.setNativeAdListener(listener)
                    adLoader.loadAd()
                    AdEventTracker.getInstance().trackRequest(adName, realId)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val adListener = helper.multiHandler
                    adListener?.onAdLoadFailed(2456)
                    helper.release()
                    helper.requestContext = null
                }
                return
            }
            val listener = a0_2(adName, adUnitId, callback, 3)
            val ad = MaxAppOpenAd(adUnitId)
            ad.setListener(callbacks.Listener(17, listener, ad))
            ad.loadAd()
            AdEventTracker.getInstance().trackRequest(adName, adUnitId)
        }
    }

    /**
     * Calls the wrapped callback's onDestroyActionMode, then tears down the delegate's action UI:
     * it removes the pending runnable from the decor view if one is set and fades the bar view to
     * alpha 0.
     */
    fun finishActionMode(actionMode: AdAdapter) {
        val wrapper = primary as c2.i_2
        (wrapper.a as ActionMode.Callback).onDestroyActionMode(wrapper.f(actionMode))
        val delegate = secondary as r_2
        if (delegate.p != null) {
            delegate.e_3.decorView.removeCallbacks(delegate.q)
        }
        if (delegate.o != null) {
            val running: ViewPropertyAnimatorCompat? = delegate.r
            // The previous animation is cancelled and the new one stored in delegate.r, so a later
            // call can cancel this fade in turn.
            running?.cancel()
            val fadeOut = ViewCompat.animate(delegate.o)
            fadeOut.alpha(0.0f)
            delegate.r = fadeOut
            fadeOut.setListener(f.m_2(this, 2))
        }
        // Cleared whether or not there was a view to fade.
        delegate.n = null
    }

    /**
     * Forwards to the wrapped callback, reusing one MenuWrapperICS per native menu, so repeated
     * prepare calls on the same menu get the same wrapper instead of a new one each time.
     */
    fun prepareActionMode(actionMode: AdAdapter, menu: Menu): Boolean {
        val wrapper = primary as c2.i_2
        val callback = wrapper.a as ActionMode.Callback
        val wrappedMode = wrapper.f(actionMode)
        val menus = wrapper.d_2 as SimpleArrayMap<Any?, Any?>
        var wrappedMenu = menus.get(menu) as Menu?
        if (wrappedMenu == null) {
            wrappedMenu = MenuWrapperICS(wrapper.b as Context, menu as MenuBuilder)
            menus.put(menu, wrappedMenu)
        }
        return callback.onPrepareActionMode(wrappedMode, wrappedMenu)
    }

    /**
     * When the unit has a listener and SplashAdAdapter's cooldown is over, a new splash ad is
     * requested before the unit is destroyed and its loading state reset; a null holder does
     * nothing.
     */
    fun destroyAd() {
        val holder = secondary as AdUnitCallback?
        if (holder != null) {
            val manager = holder.unit as AdUnit
            if (manager.listener != null) {
                val splashAdapter = SplashAdAdapter.getInstance()
                if (splashAdapter.isCooldownOver()) {
                    splashAdapter.obtainAd(null)
                }
            }
            manager.destroy()
            manager.adapter.resetLoading()
        }
    }

    /**
     * Returns the stored pre-layout (FLAG_PRE, 4) or post-layout (FLAG_POST, 8) info for the
     * holder and clears that bit. For example, with a = 12 and flag 4 the method returns info.b
     * and leaves a = 8; a later call with flag 8 returns info.c, drops the record and hands it to
     * l1_2.d.b. It returns null when there is no record or the bit is not set.
     */
    fun popPreLayoutInfo(holder: c1_2, flag: Int): j0_2? {
        val layoutInfo = primary as SimpleArrayMap<Any?, Any?>
        val index = layoutInfo.indexOfKey(holder)
        if (index >= 0) {
            val info = layoutInfo.valueAt(index) as l1_2?
            if (info != null && info.a and flag != 0) {
                info.a = info.a and flag.inv()
                // A flag that shares bits with a but is neither 4 nor 8 has its bits cleared
                // before this throws.
                val result: j0_2? = if (flag == FLAG_PRE) {
                    info.b
                } else if (flag == FLAG_POST) {
                    info.c
                } else {
                    throw IllegalArgumentException("Must provide flag PRE or POST")
                }
                // if not pre/post anymore, remove it
                if (info.a and (FLAG_PRE or FLAG_POST) == 0) {
                    layoutInfo.removeAt(index)
                    info.a = 0
                    info.b = null
                    info.c = null
                    l1_2.d.b(info)
                }
                return result
            }
        }
        return null
    }

    /**
     * Clears bit 1 of the holder's record and keeps every other bit; a holder with no record is
     * ignored.
     */
    fun clearAppearFlag(holder: c1_2) {
        val info = (primary as SimpleArrayMap<Any?, Any?>)[holder] as l1_2? ?: return
        info.a = info.a and 1.inv()
    }

    /**
     * Drops every trace of the holder: its entry in the s.h list and its record in the map.
     */
    fun removeLayoutInfo(holder: c1_2) {
        val oldChangedHolders = secondary as s.h<Any?>
        // Scans from the end and stops at the first match. The slot value is replaced by s.i_2.a,
        // and the list's a flag is set only when the slot held something else.
        for (i in oldChangedHolders.g() - 1 downTo 0) {
            if (holder === oldChangedHolders.h(i)) {
                val values = oldChangedHolders.c
                if (values[i] !== s.i_2.a) {
                    values[i] = s.i_2.a
                    oldChangedHolders.a = true
                }
                break
            }
        }
        // The removed record is reset to a = 0 with both infos null before it is handed to
        // l1_2.d.b.
        val info = (primary as SimpleArrayMap<Any?, Any?>).remove(holder) as l1_2?
        if (info != null) {
            info.a = 0
            info.b = null
            info.c = null
            l1_2.d.b(info)
        }
    }

    /**
     * Kind 16 only. Each pending result or task whose Boolean value is true, or every one of them
     * when failAll is set, is failed with the given status.
     */
    fun failPendingCalls(failAll: Boolean, status: Status) {
        // Both maps are copied under their own lock and iterated outside it, so callbacks fired by
        // the failures can change the maps, as onComplete does, without disturbing the loops.
        val pendingResults = synchronized(primary as Map<*, *>) {
            HashMap(primary as Map<*, *>)
        }
        val pendingTasks = synchronized(secondary as Map<*, *>) {
            HashMap(secondary as Map<*, *>)
        }
        for ((key, value) in pendingResults) {
            if (!failAll && !(value as Boolean)) {
                continue
            }
            (key as BasePendingResult<*>).forceFailureUnlessReady(status)
        }
        for ((key, value) in pendingTasks) {
            if (!failAll && !(value as Boolean)) {
                continue
            }
            (key as TaskCompletionSource<*>).trySetException(j_2(status))
        }
    }

    /**
     * Used by kind 11 handlers, whose primary is the Presenter passed to requestAd; the error code
     * is not passed on.
     */
    override fun onAdLoadFailed(errorCode: Int) {
        (primary as presenters.Presenter).onLoadFailed()
    }

    /**
     * Kind 27: looks up the entry for the type's mapped key in secondary and returns its field a.
     */
    override fun b(type: KClass<*>): aa.b_2<*>? {
        return ((secondary as ea.p_2).get(z_2.Q(type)) as ea.j_2).a
    }

    /**
     * Clears the unit's app-open state and starts loading the next ad; a null holder does nothing.
     */
    override fun onAction() {
        val holder = secondary as AdUnitCallback?
        if (holder != null) {
            val manager = holder.unit as AdUnit
            manager.clearAppOpen()
            manager.loadNext()
        }
    }

    /**
     * Kind 5 marks the rewarded dialog as unfinished and watching and logs a HomePage AdShow event
     * only when a dialog exists; kind 14 does nothing; other kinds tell the unit's adapter the ad
     * was shown.
     */
    override fun onAdDisplayed() {
        when (kind) {
            5 -> {
                val screen = (secondary as RewardedAdSlot).dialog
                if (screen != null) {
                    screen.unfinished = true
                    screen.watchingAd = true
                    AppUtils.logEvent("HomePage", "AdShow")
                }
            }
            14 -> {}
            else -> (secondary as AdUnit).adapter.onAdShown()
        }
    }

    /**
     * Kind 28 memoizes the function per type and argument list. On a miss the function runs; a
     * Throwable it raises is passed to w8.a_2.b instead, and the value is wrapped in w8.i_2 before
     * caching.
     */
    override fun e(type: KClass<*>, typeArguments: ArrayList<Any>): Any? {
        val cache = ((secondary as ea.r_2).get(z_2.Q(type)) as x0_2).a as ConcurrentHashMap<Any?, Any?>
        var cached: Any?

        // Try to retrieve the value from the cache
        cached = cache.get(typeArguments)
        if (cached == null) {
            // Cache miss, compute the value
            val computed: Any? = try {
                (primary as Function2<Any?, Any?, Any?>).invoke(type, typeArguments)
            } catch (t: Throwable) {
                w8.a_2.b(t)
            }

            // Store the result in the cache
            cached = w8.i_2(computed)
            // putIfAbsent makes racing callers settle on the first stored wrapper, so a losing
            // thread returns the value the winner stored and drops its own result.
            val previousValue = cache.putIfAbsent(typeArguments, cached)
            if (previousValue != null) {
                cached = previousValue
            }
        }

        return (cached as w8.i_2).a
    }

    /**
     * Kind 5 shows the unfinished dialog if one exists, resets the slot and drops the pending
     * reward. Kind 14 detaches and discards the app-open session. Other kinds refill the splash if
     * allowed, destroy the unit and clear the listener's display handler.
     */
    override fun onAdHidden() {
        when (kind) {
            5 -> {
                val ad = secondary as RewardedAdSlot
                val screen = ad.dialog
                screen?.showUnfinishedDialog()
                ad.reset()
                (primary as RewardedAdWrapper).pendingReward = null
            }
            14 -> {
                val session = secondary as AppOpenSlot
                val listener = session.ad
                // The session's listener is unhooked from whichever side it uses: a nested handler
                // loses its secondary, otherwise the holder loses its event listener.
                if (listener != null) {
                    val inner = listener.primary as MultiHandler?
                    if (inner != null) {
                        inner.secondary = null
                    } else {
                        val helper = listener.secondary as AppOpenAdHolder?
                        if (helper != null) {
                            helper.eventListener = null
                        }
                    }
                }
                session.ad = null
                // The global cached ad is cleared before primary, a kind 14 handler's nested
                // MultiHandler, destroys its ad unit.
                AdManager.getInstance().cachedAd = null
                (primary as MultiHandler).destroyAd()
            }
            else -> {
                val element = secondary as AdUnit
                if (element.listener != null) {
                    val splashAdapter = SplashAdAdapter.getInstance()
                    if (splashAdapter.isCooldownOver()) {
                        splashAdapter.obtainAd(null)
                    }
                }
                element.destroy()
                element.adapter.resetLoading()
                (primary as callbacks.Listener).displayHandler = null
            }
        }
    }

    override fun onAdVideoStarted() {
        when (kind) {
            5 -> {
                val ad = secondary as RewardedAdSlot
                AdEventTracker.getInstance().trackImpression(ad.adUnitKey, ad.currentUnitId)
            }
            14 -> {}
            else -> {
                val element = secondary as AdUnit
                AdEventTracker.getInstance().trackImpression(element.placement, element.currentId)
            }
        }
    }

    /**
     * Kind 5 runs the same steps as a display followed by a hide, so the dialog is marked, the
     * event logged and the unfinished dialog shown in one step, and then the slot is reset. Kind
     * 14 tears the session down as onAdHidden does.
     */
    override fun onAdDisplayFailed(error: MaxError) {
        when (kind) {
            5 -> {
                val ad = secondary as RewardedAdSlot
                val screen = ad.dialog
                if (screen != null) {
                    screen.unfinished = true
                    screen.watchingAd = true
                    AppUtils.logEvent("HomePage", "AdShow")
                    ad.dialog.showUnfinishedDialog()
                }
                ad.reset()
                (primary as RewardedAdWrapper).pendingReward = null
            }
            14 -> {
                val session = secondary as AppOpenSlot
                val listener = session.ad
                if (listener != null) {
                    val inner = listener.primary as MultiHandler?
                    if (inner != null) {
                        inner.secondary = null
                    } else {
                        val helper = listener.secondary as AppOpenAdHolder?
                        if (helper != null) {
                            helper.eventListener = null
                        }
                    }
                }
                session.ad = null
                AdManager.getInstance().cachedAd = null
                (primary as MultiHandler).destroyAd()
            }
            else -> {
                // On display failure, onAdShown() then resetLoading() run on the adapter before the
                // splash adapter is refilled and the element is reset.
                val element = secondary as AdUnit
                val adapter = element.adapter
                adapter.onAdShown()
                adapter.resetLoading()
                if (element.listener != null) {
                    val splashAdapter = SplashAdAdapter.getInstance()
                    if (splashAdapter.isCooldownOver()) {
                        splashAdapter.obtainAd(null)
                    }
                }
                element.destroy()
                (primary as callbacks.Listener).displayHandler = null
            }
        }
    }

    /**
     * Used by kind 11 handlers after a native app-open ad loads: the session's load time is
     * stamped and it becomes the global cached ad.
     */
    override fun onAdLoaded(view: View?) {
        val callback = primary as presenters.Presenter
        // Kind 12 listener wrapping the native helper. It becomes the session's ad and the session
        // becomes the global current one.
        val listener = MultiHandler(12, secondary as AppOpenAdHolder?, false)
        val session = callback.target as AppOpenSlot
        session.ad = listener
        AdManager.getInstance().cachedAd = session
        session.loadTime = System.currentTimeMillis()
        val owner = session.owner
        // If a waiting owner exists, its unit's timeout task is cancelled, the load time is
        // recorded and the owner stored, and a waiting SplashActivity is told the ad is ready.
        if (owner != null) {
            val holder = owner.secondary as AdUnitCallback?
            if (holder != null) {
                val tracker = AppGlobals.INSTANCE
                val manager = holder.unit as AdUnit
                tracker.cancel(manager.timeoutTask)
                manager.loadTime = System.currentTimeMillis()
                manager.appOpenHolder = owner
                val host = manager.waitingScreen
                if (host != null) {
                    (host as SplashActivity).onSplashAdLoaded()
                }
            }
        }
    }

    /**
     * Kind 18: appends "name=value" using toString on the value, so a null value appears as
     * "null".
     */
    fun addPair(value: Any?, name: String) {
        (primary as ArrayList<String>).add(name + "=" + value.toString())
    }

    /**
     * Creates the holder's record on first use, stores the post-layout info and sets FLAG_POST;
     * for example a = 4 becomes 12 and a = 0 becomes 8. popPreLayoutInfo later reads the info back
     * and clears the bit.
     */
    fun setPostInfo(view: c1_2, infoPost: j0_2?) {
        val layoutInfo = primary as SimpleArrayMap<Any?, Any?>
        var info = layoutInfo[view] as l1_2?
        if (info == null) {
            info = l1_2.a()
            layoutInfo.put(view, info)
        }
        info!!.c = infoPost
        info.a = info.a or FLAG_POST
    }

    /**
     * Creates an empty file named by primary inside the directory held by the g7.b_2 store. An
     * existing file is left as it is; an IOException is logged and not rethrown.
     */
    fun createMarker() {
        val markerName = primary as String
        try {
            val fileStore = secondary as g7.b_2
            File(fileStore.c_2 as File, markerName).createNewFile()
        } catch (e: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + markerName, e)
        }
    }

    /**
     * Grows the position array so that index minSize is valid; new slots hold -1. A null array
     * becomes max(minSize, 10) + 1 long, so minSize 3 gives 11 slots. Otherwise the size is
     * doubled until it exceeds minSize: size 11 and minSize 25 give 22, then 44, with slots 11 to
     * 43 set to -1.
     */
    fun ensureCapacity(minSize: Int) {
        val oldArray = primary as IntArray?
        if (oldArray == null) {
            val newArray = IntArray(Math.max(minSize, 10) + 1)
            primary = newArray
            Arrays.fill(newArray, -1)
            return
        }
        if (minSize >= oldArray.size) {
            var newSize = oldArray.size
            while (newSize <= minSize) {
                newSize *= 2
            }
            val newArray = IntArray(newSize)
            primary = newArray
            System.arraycopy(oldArray, 0, newArray, 0, oldArray.size)
            Arrays.fill(newArray, oldArray.size, newArray.size, -1)
        }
    }

    /**
     * Walks children from startIndex toward endIndex, which is excluded, stepping +1 or -1; 5 to
     * -1 visits 5 down to 0. The first child that passes the snapPreference check is returned at
     * once. Otherwise the method returns the last child visited that passed the snapPos check, or
     * null. A zero flag skips its check.
     */
    fun findSnappableView(
        startIndex: Int,
        endIndex: Int,
        snapPreference: Int,
        snapPos: Int
    ): View? {
        val place = secondary as androidx.recyclerview.widget.k1_2
        val helper = primary as m0_2
        val start = helper.d()
        val end = helper.c()
        val next = if (endIndex > startIndex) 1 else -1

        var closestPrecedingView: View? = null
        var i = startIndex
        while (i != endIndex) {
            val current = helper.b.t(i)
            val childStart = helper.b(current)
            val childEnd = helper.a(current)
            // The shared record is loaded with the parent's bounds and this child's bounds before
            // each flag check, because a() reads them from the record.
            place.b = start
            place.c = end
            place.d = childStart
            place.e = childEnd
            if (snapPreference != 0) {
                place.a = snapPreference
                if (place.a()) {
                    return current
                }
            }
            if (snapPos != 0) {
                place.a = snapPos
                if (place.a()) {
                    closestPrecedingView = current
                }
            }
            i += next
        }
        return closestPrecedingView
    }

    /**
     * Binds the id, or binds null through l(1) when the id is null, then collects column 0 of
     * every row into a list sized to the row count; an empty result gives an empty list.
     */
    fun getDependentWorkIds(id: String?): ArrayList<String> {
        val _statement: h1.j_2 = h1.j_2.f(1, "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?")
        if (id == null) {
            _statement.l(1)
        } else {
            _statement.m(1, id)
        }
        (primary as WorkDatabase_Impl).b()

        val _cursor: Cursor = (primary as WorkDatabase_Impl).g(_statement)
        try {
            val _result: ArrayList<String> = ArrayList<String>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: String
                _item = _cursor.getString(0)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.n()
        }
    }

    /**
     * Kinds 11 and 14 ignore clicks. Kind 5 and the default branch record the click with the
     * slot's or unit's ids and add one to the daily count.
     */
    override fun onAdClicked() {
        when (kind) {
            5 -> {
                val ad = secondary as RewardedAdSlot
                AdEventTracker.getInstance().trackClick(ad.adUnitKey, ad.currentUnitId)
                AdDailyLimit.incrementDailyCount()
            }
            11, 14 -> {}
            else -> {
                val element = secondary as AdUnit
                AdEventTracker.getInstance().trackClick(element.placement, element.currentId)
                AdDailyLimit.incrementDailyCount()
            }
        }
    }

    /**
     * primary is a TaskCompletionSource and secondary a kind 16 handler; the finished source is
     * removed from that handler's task map so failPendingCalls no longer fails it.
     */
    override fun onComplete(task: Task<Any?>) {
        ((secondary as MultiHandler).secondary as MutableMap<Any?, Any?>).remove(primary as TaskCompletionSource<*>)
    }

    /**
     * Returns null both when no row matches the key and when the stored value is SQL NULL; only
     * the first row is read.
     */
    fun getLongPreference(workSpecId: String): Long? {
        val _statement: h1.j_2 = h1.j_2.f(1, "SELECT long_value FROM Preference where `key`=?")
        _statement.m(1, workSpecId)
        (primary as WorkDatabase_Impl).b()
        val _cursor: Cursor = (primary as WorkDatabase_Impl).g(_statement)
        try {
            val _result: Long?
            _result = if (_cursor.moveToFirst()) {
                if (_cursor.isNull(0)) {
                    null
                } else {
                    _cursor.getLong(0)
                }
            } else {
                null
            }
            return _result
        } finally {
            _cursor.close()
            _statement.n()
        }
    }

    /**
     * getIdentifier returns 0 when the name is not found in the stored package, which becomes null
     * instead of a resource lookup that would throw.
     */
    fun getStringResource(stringIdentifier: String): String? {
        val bundleResourcePackage = (secondary as String)
        val resources = (primary as Resources)
        val resourceId = resources.getIdentifier(stringIdentifier, "string", bundleResourcePackage)
        return if (resourceId == 0) {
            null
        } else {
            resources.getString(resourceId)
        }
    }

    /**
     * Same binding, cursor and cleanup pattern as getDependentWorkIds; DISTINCT in the query keeps
     * each tag once.
     */
    fun getTagsForWork(workSpecId: String?): ArrayList<String> {
        val _statement: h1.j_2 = h1.j_2.f(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        if (workSpecId == null) {
            _statement.l(1)
        } else {
            _statement.m(1, workSpecId)
        }
        (primary as WorkDatabase_Impl).b()
        val _cursor: Cursor = (primary as WorkDatabase_Impl).g(_statement)
        try {
            val _result: ArrayList<String> = ArrayList<String>(_cursor.count)
            while (_cursor.moveToNext()) {
                val _item: String
                _item = _cursor.getString(0)
                _result.add(_item)
            }
            return _result
        } finally {
            _cursor.close()
            _statement.n()
        }
    }

    /**
     * h() runs only if the insert through secondary returns without throwing; f() runs in every
     * case, after the insert either succeeds or fails.
     */
    fun insertWork(work: e2.c) {
        (primary as WorkDatabase_Impl).b()
        (primary as WorkDatabase_Impl).c()
        try {
            (secondary as e2.b_2).e(work)
            (primary as WorkDatabase_Impl).h()
        } finally {
            (primary as WorkDatabase_Impl).f()
        }
    }

    /**
     * Runs the same bounds check as findSnappableView for one view with the fixed flag mask 24579,
     * sharing and overwriting the same record.
     */
    fun isViewSnappable(view: View): Boolean {
        val place = secondary as androidx.recyclerview.widget.k1_2
        val start = (primary as m0_2).d()
        val end = (primary as m0_2).c()
        val childStart = (primary as m0_2).b(view)
        val childEnd = (primary as m0_2).a(view)
        place.b = start
        place.c = end
        place.d = childStart
        place.e = childEnd
        place.a = 24579
        return place.a()
    }

    /**
     * Kind 6 starts the report-sending tasks on the stored executor once settings arrive. Kind 7
     * does the same through the crash handler held by the owner and then completes its o source.
     * Any other kind passes the Boolean result on through d_2.m. Null settings log a warning and
     * yield a task already completed with null.
     */
    override fun then(result: Any?): Task<Any?> {
        when (kind) {
            6 -> {
                val settings = result as i7.b_2?
                val controller = (secondary as b7.g).e
                val task: Task<*> = if (settings == null) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Received null app settings, cannot send reports at crash time.",
                        null
                    )
                    Tasks.forResult(null)
                } else {
                    Tasks.whenAll(b7.j_2.b(controller), controller.k.g(null, primary as Executor))
                }
                return task as Task<Any?>
            }
            7 -> {
                val settings = result as i7.b_2?
                val owner = secondary as x_2
                val task: Task<*>
                if (settings == null) {
                    Log.w(
                        "FirebaseCrashlytics",
                        "Received null app settings at app startup. Cannot send cached reports",
                        null
                    )
                    task = Tasks.forResult(null)
                } else {
                    val crashHandler = owner.c as MultiHandler
                    b7.j_2.b(crashHandler.secondary as b7.j_2)
                    (crashHandler.secondary as b7.j_2).k.g(null, primary as Executor)
                    (crashHandler.secondary as b7.j_2).o.trySetResult(null)
                    task = Tasks.forResult(null)
                }
                return task as Task<Any?>
            }
            else -> {
                val flag = result as Boolean?
                return (secondary as b7.j_2).d_2.m(x_2(this, false, flag, 1)) as Task<Any?>
            }
        }
    }

    /**
     * Kind 18 prints the owner's simple class name and the collected pairs, so owner class Foo
     * with pairs x=3 and y=null gives "Foo{x=3, y=null}"; other kinds use the default toString.
     */
    override fun toString(): String {
        when (kind) {
            18 -> {
                val list = primary as ArrayList<String>
                val sb = StringBuilder(100)
                sb.append(secondary!!.javaClass.simpleName).append('{')
                val sz = list.size
                for (i in 0 until sz) {
                    sb.append(list[i])
                    if (i < sz - 1) {
                        sb.append(", ")
                    }
                }
                return sb.append('}').toString()
            }
            else -> return super.toString()
        }
    }

    /**
     * Opens count slots of -1 at start, moving later entries right, and adds count to every item
     * at or after start. For example, start 1 and count 2 turn [a, b, c, ...] into [a, -1, -1, b,
     * c, ...]. Nothing happens when primary is not an IntArray or start is past its end.
     */
    fun shiftInsert(start: Int, count: Int) {
        if (primary !is IntArray || (primary as IntArray).size <= start) {
            return
        }
        ensureCapacity(start + count)
        // The copy length is measured after growth, and entries pushed past the end are dropped.
        System.arraycopy(primary as IntArray, start, (primary as IntArray), start + count,
            (primary as IntArray).size - start - count)
        Arrays.fill((primary as IntArray), start, start + count, -1)
        if (secondary != null) {
            for (i in (secondary as ArrayList<h1_2>?)!!.indices.reversed()) {
                val item = (secondary as ArrayList<h1_2>?)!![i]
                if (item!!.a >= start) {
                    item!!.a += count
                }
            }
        }
    }

    /**
     * Removes count slots at start, moving later entries left and filling the last count slots
     * with -1. Items inside the removed range are dropped; items after it move down by count, so
     * with start 2 and count 3 an item at 7 moves to 4.
     */
    fun shiftDelete(start: Int, count: Int) {
        if (primary !is IntArray || (primary as IntArray).size <= start) {
            return
        }
        ensureCapacity(start + count)
        System.arraycopy(primary as IntArray, start + count, primary as IntArray, start,
            (primary as IntArray).size - start - count)
        Arrays.fill(primary as IntArray, (primary as IntArray).size - count,
            (primary as IntArray).size, -1)
        if (secondary != null) {
            // The list is walked from the end so removeAt does not shift items that have not been
            // visited yet.
            for (i in (secondary as ArrayList<h1_2>?)!!.indices.reversed()) {
                val item = (secondary as ArrayList<h1_2>?)!![i]
                if (item!!.a >= start) {
                    if (item!!.a < start + count) {
                        (secondary as ArrayList<h1_2?>?)!!.removeAt(i)
                    } else {
                        item!!.a -= count
                    }
                }
            }
        }
    }
}
