/*
 * Wraps one untyped target and implements many unrelated callback and provider interfaces, and
 * each method casts target to the one type it needs, so an instance works only with the methods
 * that match what it was built with. The SharedPreferences methods keep a set of formatted days
 * per key, a running fire-count and a shared last-used-date. recordUsage adds at most one day per
 * calendar day and calls removeOldestEntry when the count would reach 30, collectEntries takes a
 * snapshot of the sets, and clearEntries wipes them. writeToCache, getNetworkCacheDir and
 * cacheFileName stream data into a lottie_network_cache folder under the app cache directory. A
 * CountDownLatch target is released by whichever task listener fires first.
 */
package app.shared

import adutil.AdLog
import adutil.JsonParamsWriter
import adutil.ParamsDefaults

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Path
import android.os.Build
import android.os.Bundle
import android.os.RemoteException
import android.text.TextUtils
import android.util.JsonWriter
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.lifecycle.a0_2

import app.measurement2.AnalyticsComponent
import app.measurement2.AppRuntime
import app.measurement2.EventCallback

import assembly.CompositeFactory

import async.ResultFuture

import com.airbnb.lottie.network.FileExtension
import com.airbnb.lottie.utils.Utils
import com.android.billingclient.api.ProxyBillingActivityV2
import com.google.android.gms.internal.ads.d
import com.google.android.gms.internal.ads.zzbmj
import com.google.android.gms.internal.ads.zzhcf
import com.google.android.gms.internal.ads.zzhcy
import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzjs
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener

import common.TaggedValue

import graph.Binding
import graph.WorkerFactory

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Date
import java.util.HashSet
import java.util.LinkedHashSet
import java.util.Locale
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.CountDownLatch

import jobs.JobFactory

import ads.banner.AdHub

import pool.TimedPool

import provision.ValueProvider

import records.DatedEntry
import records.TimeSource

import scheduling.Scheduler

import scope.CachedProvider
import scope.ValueFactory

import shapes.TrimPathSegment

import support.BannerRequester
import support.DataTransport
import support.TaggedTask

import transport.RuntimeComponent
import transport.Task2

import wrapping.BoxedObject

class CacheStore(
    @JvmField var target: Any?
) : zzhcf, zzbmj, Binding, JsonParamsWriter, ValueFactory, EventCallback, ActivityResultCallback<Any?>,
    OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener {
    constructor() : this(target = null)

    /**
     * kind picks the starting target: 8 gives a TimedPool on the shared scheduler, 10 an
     * ArrayList, 11 a LinkedHashSet, 22 a CountDownLatch, and any other value a
     * CopyOnWriteArraySet.
     */
    constructor(kind: Int) : this(
        when (kind) {
            8 -> TimedPool(Scheduler.shared)
            10 -> ArrayList<Any?>()
            11 -> LinkedHashSet<Any?>()
            // With a count of 1, the first of onSuccess, onFailure or onCanceled releases all
            // waiters, and later countDown calls have no effect.
            22 -> CountDownLatch(1)
            else -> CopyOnWriteArraySet<Any?>()
        }
    )

    /**
     * Segments are applied last to first, and null or hidden ones are skipped. Start and end are
     * percentages scaled to 0..1 and offset is scaled by 360, so start 25, end 75 and offset 90
     * pass 0.25, 0.75 and 0.25.
     */
    fun applyTrimPaths(path: Path) {
        @Suppress("UNCHECKED_CAST")
        val segments = target as ArrayList<TrimPathSegment?>
        for (index in segments.indices.reversed()) {
            val segment = segments[index]
            if (segment != null && !segment.hidden) {
                Utils.applyTrimPathIfNeeded(
                    path,
                    segment.start.floatValue() / 100.0f,
                    segment.end.floatValue() / 100.0f,
                    segment.offset.floatValue() / 360.0f
                )
            }
        }
    }

    /**
     * Target must be the ProxyBillingActivityV2 host, and the host is always finished at the end,
     * whether or not a receiver got the result.
     */
    override fun onActivityResult(o: Any?) {
        val host = target as ProxyBillingActivityV2
        val payload = o as ActivityResult
        val resultIntent = payload.data
        val statusCode = payload.resultCode

        var extras: Bundle? = resultIntent?.extras

        // Any code but Activity.RESULT_OK adds an error reason and details to the bundle
        // sent back, creating a bundle when the intent carried no extras.
        if (statusCode != Activity.RESULT_OK) {
            extras = extras ?: Bundle()
            zzc.zzn(
                "ProxyBillingActivityV2",
                "Launch external link flow finished with resultCode: $statusCode"
            )
            extras.putInt(
                "INTERNAL_LOG_ERROR_REASON",
                zzjs.ERROR_IN_ACTIVITY_RESULT.zza()
            )
            extras.putString(
                "INTERNAL_LOG_ERROR_ADDITIONAL_DETAILS",
                "Launch external link flow finished with error resultCode: $statusCode"
            )
        }

        // statusCode only decides whether error details are added. The code sent to the receiver
        // is read from the intent by zzc.zzi, so it can be nonzero even when the activity reported
        // RESULT_OK.
        val resultCode = zzc.zzi(resultIntent, "ProxyBillingActivityV2").a
        val resultReceiver = host.r

        // When r is null the outcome is only logged and nothing is delivered.
        if (resultReceiver != null) {
            resultReceiver.send(resultCode, extras)
        } else {
            zzc.zzn("ProxyBillingActivityV2", "Launch external link flow result receiver is null")
        }

        if (resultCode != 0) {
            zzc.zzn(
                "ProxyBillingActivityV2",
                "Launch external link flow finished with billing responseCode: $resultCode"
            )
        }

        host.finish()
    }

    /**
     * Requires a Context target. Each provider is built from component fields set just before it,
     * so contextFactory must come before creationProvider and nestedFactory, and storeProvider
     * before storeBinding and the transport, worker and job factories.
     */
    fun buildComponent(): RuntimeComponent {
        val context = target as Context?
            ?: throw IllegalStateException("${Context::class.java.canonicalName} must be set")
        val component = RuntimeComponent()
        component.baseProvider = CachedProvider.of(Task2.INSTANCE)
        val contextNode = FactoryNode(context, 14)
        component.contextFactory = contextNode
        val contextValue = TaggedValue(contextNode, 13)
        component.creationProvider = CachedProvider.of(CompositeFactory(8, contextNode, contextValue))
        val sharedContext = component.contextFactory
        component.nestedFactory = FactoryNode(sharedContext, 17)
        // A CacheStore wrapping the context factory acts as the provider whose get returns the
        // package name.
        val packageNameProvider = CachedProvider.of(CacheStore(sharedContext))
        val nested = component.nestedFactory
        val storeProvider = CachedProvider.of(CompositeFactory(24, nested, packageNameProvider))
        component.storeProvider = storeProvider
        val timeSource = TimeSource()
        val contextForStore = component.contextFactory
        val storeBinding = a0_2(contextForStore, storeProvider, timeSource, 21)
        val baseProvider = component.baseProvider
        val creationProvider = component.creationProvider
        val transport = DataTransport(baseProvider, creationProvider, storeBinding, storeProvider, storeProvider)
        val workerFactory = WorkerFactory(
            contextForStore,
            creationProvider,
            storeProvider,
            storeBinding,
            baseProvider,
            storeProvider,
            storeProvider
        )
        val jobFactory = JobFactory(baseProvider, storeProvider, storeBinding, storeProvider)
        // runtimeProvider is set last because it depends on every field assigned above.
        component.runtimeProvider = CachedProvider.of(a0_2(transport, workerFactory, jobFactory, 18))
        return component
    }

    /**
     * Scans every Set-valued preference for the smallest day string across all keys and removes
     * that one day, lowering fire-count by one. If key a holds the 3rd and key b holds the 1st and
     * 5th of one month, the 1st is removed from b.
     */
    @Synchronized
    fun removeOldestEntry() {
        val prefs = target as SharedPreferences
        val fireCount = prefs.getLong("fire-count", 0L)
        var oldestSku = ""
        var oldestDate: String? = null

        prefs.all.forEach { (sku, dates) ->
            if (dates !is Set<*>) return@forEach
            @Suppress("UNCHECKED_CAST")
            val castedDates = dates as Set<String>
            castedDates.forEach { dateStr ->
                if (oldestDate == null || dateStr < oldestDate!!) {
                    oldestSku = sku
                    oldestDate = dateStr
                }
            }
        }

        // The stored set is copied before editing because sets returned by getStringSet must not
        // be modified in place.
        val dates = HashSet<String?>(prefs.getStringSet(oldestSku, HashSet())!!)
        dates.remove(oldestDate)
        val edit = prefs.edit()
        edit.putStringSet(oldestSku, dates)
        edit.putLong("fire-count", fireCount - 1)
        // commit writes synchronously, so when recordUsage reads fire-count again it sees the
        // lowered value.
        edit.commit()
    }

    /**
     * Removes every Set-valued key and fire-count in one commit. The String last-used-date and the
     * Long fire-global are left in place.
     */
    @Synchronized
    fun clearEntries() {
        val prefs = target as SharedPreferences
        val editor = prefs.edit()
        prefs.all.forEach { (sku, dates) ->
            if (dates !is Set<*>) return@forEach
            editor.remove(sku)
        }
        editor.remove("fire-count")
        editor.commit()
    }

    /**
     * Target must be a ValueProvider whose value is a Context, and its package name is returned.
     */
    override fun get(): Any {
        val packageName = ((target as ValueProvider).get() as Context).packageName
            ?: throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        return packageName
    }

    /**
     * Builds one DatedEntry per Set-valued key, with its days copied into a list, then stores the
     * current time under fire-global. Both steps hold this instance's lock, and the inner
     * synchronized re-enters the same monitor.
     */
    fun collectEntries(): ArrayList<DatedEntry> {
        val entries = ArrayList<DatedEntry>()
        synchronized(this) {
            val prefs = target as SharedPreferences
            prefs.all.forEach { (sku, dates) ->
                if (dates !is Set<*>) return@forEach
                @Suppress("UNCHECKED_CAST")
                val castedDates = dates as Set<String>

                val dateList = ArrayList(castedDates)
                entries.add(DatedEntry(sku, dateList))
            }

            val currentTime = System.currentTimeMillis()
            synchronized(this) {
                val edit = prefs.edit()
                edit.putLong("fire-global", currentTime)
                edit.commit()
            }
        }
        return entries
    }

    /**
     * Gives the day of millis as a date string. From API 26 it goes through the helpers d.q and
     * d.n, and on earlier versions through SimpleDateFormat in the device's default time zone.
     */
    @Synchronized
    fun formatDate(millis: Long): String {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val instant = Date(millis).toInstant()
            val zoneOffset = ZoneOffset.UTC
            val localDateTime = d.q(instant).toLocalDateTime()
            val flatDateFormatter = DateTimeFormatter.ISO_LOCAL_DATE
            d.n(localDateTime)
        } else {
            // Zero-padded yyyy-MM-dd fields make string order match date order, which
            // removeOldestEntry depends on when it compares strings.
            SimpleDateFormat("yyyy-MM-dd", Locale.UK).format(Date(millis))
        }
    }

    /**
     * The banner is reattached to the hub's container only while a slot is current.
     */
    fun notifyLoaded() {
        if (AdHub.getInstance().currentSlot != null) {
            AdHub.getInstance().attachBanner(AdHub.getInstance().container as ViewGroup?)
        }
    }

    /**
     * Target must be a TaggedValue holding a Context. A plain file that has the folder's name is
     * deleted first so that mkdirs can create the directory in its place.
     */
    fun getNetworkCacheDir(): File {
        val cacheOwner = target as TaggedValue

        val networkFile = File((cacheOwner.value as Context).cacheDir, "lottie_network_cache")
        if (networkFile.isFile) {
            networkFile.delete()
        }

        if (!networkFile.exists()) {
            networkFile.mkdirs()
        }
        return networkFile
    }

    /**
     * last-used-date is shared by all keys, so at most one day is recorded per calendar day,
     * whatever key is passed. With fire-count at 29, fireCount + 1 equals 30, so the oldest day is
     * dropped, the count is read again as 28, and 29 is stored.
     */
    @Synchronized
    fun recordUsage(millis: Long, key: String) {
        val prefs = target as SharedPreferences
        val formattedDate = formatDate(millis)

        // A second call on the same day returns here and changes neither the set nor fire-count.
        if (prefs.getString("last-used-date", "") == formattedDate) return

        var fireCount = prefs.getLong("fire-count", 0L)

        // Drops the oldest recorded date before the count reaches 30
        if (fireCount + 1 == 30L) {
            removeOldestEntry()
            // Read again because removeOldestEntry has already committed a lower count, which
            // makes the local value stale.
            fireCount = prefs.getLong("fire-count", 0L)
        }

        // Copied so that the set held by the preferences is never changed in place.
        val dates = HashSet<String?>(prefs.getStringSet(key, HashSet())!!)
        dates.add(formattedDate)

        prefs.edit().apply {
            putStringSet(key, dates)
            putLong("fire-count", fireCount + 1)
            putString("last-used-date", formattedDate)
            commit()
        }
    }

    /**
     * The file name carries the .temp suffix from cacheFileName, and an existing file with that
     * name is truncated. Both streams are closed even when a read or write throws, and the
     * IOException still reaches the caller.
     */
    @Throws(IOException::class)
    fun writeToCache(layerName: String, inputStream: InputStream, extension: FileExtension): File {
        val fileName = cacheFileName(layerName, extension, true)
        val tempFile = File(getNetworkCacheDir(), fileName)

        try {
            val output = FileOutputStream(tempFile)
            try {
                val buffer = ByteArray(1024)
                var count: Int
                while ((inputStream.read(buffer).also { count = it }) != -1) {
                    // Only the count bytes actually read are written.
                    output.write(buffer, 0, count)
                }
                output.flush()
            } finally {
                output.close()
            }
        } finally {
            inputStream.close()
        }

        return tempFile
    }

    /**
     * Returns false whenever appId is non-empty. Only with an empty appId does it check that the
     * logger is initialized and ask Log.isLoggable about DEBUG for its tag.
     */
    fun isDebugLoggable(): Boolean {
        val appRuntime = target as AppRuntime
        if (!TextUtils.isEmpty(appRuntime.appId)) return false

        val appLogger = appRuntime.logger
        AppRuntime.checkInitialized(appLogger)
        return Log.isLoggable(appLogger.logTag(), Log.DEBUG)
    }

    /**
     * Cancel, failure and success all count the latch down, so a thread waiting on it wakes on any
     * outcome.
     */
    override fun onCanceled() {
        (target as CountDownLatch).countDown()
    }

    override fun onFailure(e: Exception) {
        (target as CountDownLatch).countDown()
    }

    override fun onSuccess(o: Any?) {
        (target as CountDownLatch).countDown()
    }

    /**
     * Writes a params object that has error_description only when target is a non-null String, and
     * a null target gives an empty object.
     */
    @Throws(IOException::class)
    override fun writeParams(writer: JsonWriter) {
        val defaults = ParamsDefaults.DEFAULT
        writer.name("params").beginObject()
        val description = target as String?
        if (description != null) {
            writer.name("error_description").value(description)
        }
        writer.endObject()
    }

    /**
     * Requests a BANNER ad with the requester's stored params and an empty Bundle. A
     * NullPointerException is passed to zzhcy.zzc and that result is returned instead of the
     * exception being thrown.
     */
    override fun zza(): ResultFuture {
        val requester = target as BannerRequester
        return try {
            requester.requestAd(requester.requestParams, null, "BANNER", null, null, Bundle()).zza()
        } catch (e: NullPointerException) {
            zzhcy.zzc(e)
        }
    }

    /**
     * Passes the scale type, wrapped in a BoxedObject, to the delegate b. Nothing happens if
     * either one is null, and a RemoteException is logged rather than rethrown.
     */
    override fun zza(scaleType: ImageView.ScaleType?) {
        val delegate = (target as com.google.android.gms.ads.nativead.h).b
        if (delegate != null && scaleType != null) {
            try {
                delegate.zzdC(BoxedObject(scaleType))
            } catch (e: RemoteException) {
                AdLog.warn("Unable to call setMediaViewImageScaleType on delegate", e)
            }
        }
    }

    /**
     * A null or empty name logs _err through the runtime's error log, if a runtime exists, and
     * drops the event. Otherwise the event is posted to the scheduler as a TaggedTask rather than
     * handled here.
     */
    override fun onEvent(name: String?, bundle: Bundle?) {
        val gmpApp = target as AnalyticsComponent
        if (TextUtils.isEmpty(name)) {
            val runtime = gmpApp.runtime
            if (runtime != null) {
                val logger = runtime.logger
                AppRuntime.checkInitialized(logger)
                logger.errorLog.log("AppId not known when logging event", "_err")
            }
            return
        }
        gmpApp.scheduler().post(TaggedTask(25, this, name, bundle, false))
    }

    companion object {

        /**
         * Removes every non-word character from name and adds the lottie_cache_ prefix, with .temp
         * placed before the extension for temp files. For example, name a/b.c with extension .json
         * as a temp file gives lottie_cache_abc.temp.json.
         */
        @JvmStatic
        fun cacheFileName(name: String, extension: FileExtension, isTemp: Boolean): String {
            val suffix = extension.extension
            val text = name.replace("\\W+".toRegex(), "")
            val fileSuffix = if (isTemp) ".temp$suffix" else suffix
            return "lottie_cache_$text$fileSuffix"
        }
    }
}
