/*
 * Gathers helpers used across the app: task logging, migration cleanups, permission and app-op
 * checks, file and stream copying, and duration and protocol formatting. It also checks ad refresh
 * and loading by reading stored timestamps and adapter state, and maps request-type strings. The
 * analytics helpers share state in this object's fields. logFirstOpenOnce stores a day_versionCode
 * stamp in preferences, and logVersionedEvent later loads it into launchMarker and
 * storedDayNumber. logDailyUsage throttles through lastDauTimeMillis before delegating to
 * logVersionedEvent.
 */
package app.utils

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.os.StrictMode
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.Log
import android.util.Pair
import androidx.core.content.PermissionChecker
import analytics.AnalyticsSender
import app.ads.AppGlobals
import app.ads4.AdRegistry
import app.ads4.InterstitialAdapter
import app.ads4.SplashAdAdapter
import app.banner.AppContextWrapper
import app.builders.CollectionBuilder
import app.migration.DataUpdater
import app.migration.MigrationsUpdate
import app.prefs.PreferencesProvider
import app.protocol.Protocol
import app.runnables.AdRequestParcel
import app.runnables.ClientConfig
import app.signals.SignalLogRunnable
import app.tasks.Task
import app.tasks.TaskQueue
import app.tasks.TaskRunner
import app.time.DayClock
import com.google.android.gms.internal.ads.zzbix
import com.google.android.gms.internal.ads.zzbjg
import com.google.android.gms.internal.ads.zzcgj
import com.google.android.gms.internal.ads.zzeao
import com.google.android.gms.internal.ads.zzflw
import com.google.android.gms.internal.ads.zzfrl
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.MappedByteBuffer
import java.nio.channels.FileChannel
import java.util.Collections

object AppUtils {
    /**
     * Cached first-open stamp; while it is empty, logVersionedEvent reads preferences again on
     * each call.
     */
    var launchMarker: String? = ""
    /**
     * Day number parsed from launchMarker before its first underscore; -1 means not parsed yet.
     */
    var storedDayNumber = -1
    /**
     * Wall-clock millis of the last DAU attempt, or -1 before the first; kept only in memory, so
     * it resets with the process.
     */
    var lastDauTimeMillis: Long = -1

    /**
     * Pads message to 22 characters so task names line up, e.g. queue Q1 and message "starting"
     * give "Q1 starting              : taskName".
     */
    fun logMessage(task: Task, queue: TaskQueue, message: String) {
        TaskRunner.logger.fine("${queue.name} ${String.format("%-22s", message)}: ${task.name}")
    }

    // Runs the migrations, then every cleanup; the first cleanup failure is rethrown with the rest suppressed
    suspend fun runMigrations(migrations: List<Any?>, api: DataUpdater) {
        // updateData fills this list while it runs the migrations; the cleanups run only after it
        // returns, so if updateData throws none of them run.
        val cleanUps = ArrayList<suspend () -> Unit>()
        api.updateData(MigrationsUpdate(migrations, cleanUps, null))
        var cleanUpFailure: Throwable? = null
        for (cleanUp in cleanUps) {
            try {
                cleanUp()
            } catch (e: Throwable) {
                if (cleanUpFailure == null) {
                    cleanUpFailure = e
                } else {
                    cleanUpFailure.addSuppressed(e)
                }
            }
        }
        // Thrown only after the loop, so every cleanup gets its turn before the caller sees a
        // failure.
        if (cleanUpFailure != null) throw cleanUpFailure
    }

    /**
     * transform takes priority when given. Null and CharSequence go through append(CharSequence?),
     * so null appends "null". A Char is appended as a character, not its code, and anything else
     * uses toString().
     */
    fun <T> appendTo(builder: StringBuilder, value: T, transform: ((T) -> CharSequence)?) {
        when {
            transform != null -> builder.append(transform.invoke(value))
            value == null || value is CharSequence -> builder.append(value as CharSequence?)
            value is Char -> builder.append(value)
            else -> builder.append(value.toString())
        }
    }

    // Freezes the builder; an empty one is replaced by the shared empty instance
    fun buildReadOnly(builder: CollectionBuilder): CollectionBuilder {
        builder.checkIsMutable()
        builder.isReadOnly = true
        // Callers must use the return value: an empty builder is still marked read-only but EMPTY
        // is returned in its place.
        if (builder.size > 0) return builder
        return CollectionBuilder.EMPTY
    }

    /**
     * Returns PERMISSION_GRANTED, PERMISSION_DENIED, or PERMISSION_DENIED_APP_OP when the
     * permission is held but its app op is not allowed.
     */
    fun checkPermissionOp(context: Context, perm: String): Int {
        // Both checks below run against this process's own pid and uid.
        val pid = android.os.Process.myPid()
        val uid = android.os.Process.myUid()
        var packageName = context.packageName

        // First check the requested permission
        if (context.checkPermission(perm, pid, uid) == PackageManager.PERMISSION_DENIED) return PackageManager.PERMISSION_DENIED

        // A permission with no associated app op is granted on the permission check alone.
        val op = AppOpsManager.permissionToOp(perm) ?: return PackageManager.PERMISSION_GRANTED

        // Now check the op
        if (packageName == null) {
            // Falls back to the first package sharing this uid; finding none counts as a plain
            // denial.
            val packages = context.packageManager.getPackagesForUid(uid)
            if (packages == null || packages.size <= 0) return PackageManager.PERMISSION_DENIED
            packageName = packages[0]
        }

        // uid came from myUid, so this holds unless packageName was taken from the
        // getPackagesForUid fallback. On Q and later, the op is checked for the calling uid and,
        // only if allowed, again for this uid with opPackageName, so both must be MODE_ALLOWED.
        val mode: Int = if (android.os.Process.myUid() == uid && context.packageName == packageName) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val manager = context.getSystemService(AppOpsManager::class.java)
                // A missing AppOpsManager reads as MODE_IGNORED, giving PERMISSION_DENIED_APP_OP.
                var newMode = manager?.checkOpNoThrow(op, Binder.getCallingUid(), packageName) ?: AppOpsManager.MODE_IGNORED
                if (newMode == AppOpsManager.MODE_ALLOWED) {
                    newMode = manager?.checkOpNoThrow(op, uid, context.opPackageName) ?: AppOpsManager.MODE_IGNORED
                }
                newMode
            } else {
                // Before Q the op is noted as a proxy op for packageName instead of being checked.
                context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
            }
        } else {
            // The fallback-package case is also handled by noting a proxy op.
            context.getSystemService(AppOpsManager::class.java)!!.noteProxyOpNoThrow(op, packageName)
        }

        // Any mode other than MODE_ALLOWED, including MODE_DEFAULT, maps to
        // PERMISSION_DENIED_APP_OP.
        return if (mode == AppOpsManager.MODE_ALLOWED)
            PackageManager.PERMISSION_GRANTED
        else
            PermissionChecker.PERMISSION_DENIED_APP_OP
    }

    @JvmStatic
    fun shouldRefresh(): Boolean {
        val settings = AppGlobals.INSTANCE.configReader
        // The config value is multiplied by 1000 so it compares with millisecond timestamps; a
        // result of 0 or less makes the method return true at once.
        val refreshInterval = settings.getIntOrDefault(0, "LuOYVBcg") * 1000
        if (refreshInterval <= 0) return true

        // Latest timestamp stored for any adapter
        val lastSuccess1 = PreferencesProvider.getPreferences().getLong(SplashAdAdapter.getInstance().config.prefKey, 0L)
        val lastSuccess2 = PreferencesProvider.getPreferences().getLong(SplashAdAdapter.getAltInstance().config.prefKey, 0L)
        val lastSuccess = maxOf(lastSuccess1, lastSuccess2)
        var globalMax = lastSuccess
        // Every registered adapter's stored timestamp is considered, and the cast treats every
        // registry value as a SplashAdAdapter.
        for (adapter in AdRegistry.entries.values as Collection<SplashAdAdapter>) {
            val time = PreferencesProvider.getPreferences().getLong(adapter.config.prefKey, 0L)
            if (time > globalMax) {
                globalMax = time
            }
        }
        // A timestamp under a separate key also counts; missing keys read as 0.
        val latestTime = maxOf(PreferencesProvider.getPreferences().getLong("QTsRDmP7", 0L), globalMax)
        // Example: an interval of 30 gives 30000 ms, so a latest timestamp 45000 ms old returns
        // true. With nothing stored, latestTime is 0 and downtime is the whole epoch time.
        val downtime = System.currentTimeMillis() - latestTime
        return downtime > refreshInterval
    }

    /**
     * Null is ignored, and only IOException from close is swallowed; other exceptions still
     * propagate.
     */
    fun closeQuietly(closeable: Closeable?) {
        try {
            closeable?.close()
        } catch (_: IOException) {
        }
    }

    /**
     * The resource stream is closed here whether copying succeeds or throws, since
     * copyStreamToFile leaves its input open.
     */
    fun copyResourceToFile(file: File, res: Resources, id: Int): Boolean {
        var ins: InputStream? = null
        try {
            ins = res.openRawResource(id)
            return copyStreamToFile(file, ins)
        } finally {
            closeQuietly(ins)
        }
    }

    fun copyStreamToFile(file: File, stream: InputStream): Boolean {
        // Disk writes are allowed on this thread for the copy, and the previous StrictMode policy
        // is restored in finally, even on failure.
        val oldPolicy = StrictMode.allowThreadDiskWrites()
        var outputStream: FileOutputStream? = null
        try {
            // false truncates any existing file content instead of appending to it.
            outputStream = FileOutputStream(file, false)
            val buffer = ByteArray(1024)
            while (true) {
                val read = stream.read(buffer)
                if (read == -1) break
                outputStream.write(buffer, 0, read)
            }
        } catch (exc: IOException) {
            Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: ${exc.message}")
            // An IOException while reading or writing is logged and returns false; bytes already
            // written stay in the file.
            return false
        } finally {
            closeQuietly(outputStream)
            StrictMode.setThreadPolicy(oldPolicy)
        }
        return true
    }

    /**
     * Rounds half away from zero into µs, ms or s, then left-pads to six characters. Each
     * threshold sits half a unit below a boundary: 999499 ns gives (999499+500)/1000 = 999 µs,
     * while 999500 ns goes to ms as (999500+500000)/1000000 = 1 ms. Negatives subtract the half
     * unit because Long division truncates toward zero: -1500 ns gives -2 µs. The trailing space
     * keeps "s " two characters wide like "ms" and "µs".
     */
    fun formatDuration(nanos: Long): String {
        val roundedNanos = when {
            nanos <= -999500000L -> "${(nanos - 500000000) / 1000000000} s "
            nanos <= -999500L -> "${(nanos - 500000) / 1000000} ms"
            nanos <= 0L -> "${(nanos - 500) / 1000} \u00B5s"
            nanos < 999500L -> "${(nanos + 500) / 1000} \u00B5s"
            nanos < 999500000L -> "${(nanos + 500000) / 1000000} ms"
            else -> "${(nanos + 500000000) / 1000000000} s "
        }
        return String.format("%6s", roundedNanos)
    }

    /**
     * Matching is exact and case-sensitive; any string not listed throws IOException.
     */
    fun parseProtocol(protocol: String): Protocol = when (protocol) {
        "http/1.0" -> Protocol.HTTP_1_0
        "http/1.1" -> Protocol.HTTP_1_1
        "h2_prior_knowledge" -> Protocol.H2_PRIOR_KNOWLEDGE
        "h2" -> Protocol.HTTP_2
        "spdy/3.1" -> Protocol.SPDY_3
        "quic" -> Protocol.QUIC
        else -> throw IOException("Unexpected protocol: $protocol")
    }

    /**
     * Tries names built from pid, thread id and a counter 0..99 in the cache dir, returning the
     * first file createNewFile actually created. Returns null if there is no cache dir or all 100
     * attempts fail; nothing here deletes the file.
     */
    fun createTempFontFile(context: Context): File? {
        val cacheDir = context.cacheDir ?: return null
        val prefix = ".font" + android.os.Process.myPid() + "-" + android.os.Process.myTid() + "-"
        for (i in 0..99) {
            val file = File(cacheDir, prefix + i)
            try {
                if (file.createNewFile()) return file
            } catch (_: IOException) {
            }
        }
        return null
    }

    @JvmStatic
    fun isInitialized(): Boolean {
        if (SplashAdAdapter.getInstance().loading || SplashAdAdapter.getAltInstance().loading) return true
        for (adapter in AdRegistry.entries.values as Collection<SplashAdAdapter>) {
            if (adapter.loading) return true
        }
        if (InterstitialAdapter.instance == null) {
            InterstitialAdapter.instance = InterstitialAdapter()
        }
        if (!InterstitialAdapter.instance!!.loading) {
            return false
        }
        return true
    }

    fun singletonListOf(element: Any?): List<Any?> {
        // The list is immutable and has size one even when element is null.
        return Collections.singletonList(element)
    }

    /**
     * Maps the whole content of uri read-only. use closes the descriptor and stream, and the
     * mapping stays valid afterwards because a mapped buffer does not depend on its channel
     * staying open. Returns null when the resolver gives no descriptor or any IOException occurs.
     */
    fun mapUriToBuffer(context: Context, uri: Uri): MappedByteBuffer? = try {
        val fd: ParcelFileDescriptor? = context.contentResolver.openFileDescriptor(uri, "r", null)
        if (fd != null) {
            fd.use {
                FileInputStream(fd.fileDescriptor).use { inputStream ->
                    val fileChannel = inputStream.channel
                    fileChannel.map(FileChannel.MapMode.READ_ONLY, 0, fileChannel.size())
                }
            }
        } else null
    } catch (_: IOException) {
        null
    }

    /**
     * Only exact "GET" and "HEAD" are excluded, so a lowercase "get" counts as permitting a body.
     */
    fun permitsRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

    fun logVersionedEvent(eventName: String) {
        try {
            // Preferences are read only while the cached stamp is empty, and the event is dropped
            // if no first-open stamp exists yet.
            if (launchMarker?.isEmpty() == true) {
                launchMarker = PreferencesProvider.getPreferences().getString("grcKcljB", "")
                if (launchMarker?.isEmpty() == true) return
            }

            if (storedDayNumber == -1) {
                // Example: a stamp "120_7" gives day 120. A non-numeric prefix throws, and the
                // catch below swallows it, leaving storedDayNumber at -1.
                storedDayNumber = launchMarker?.split("_")?.get(0)?.toInt() ?: -1
            }
            if (storedDayNumber != -1) {
                val currentDayNumber = DayClock.dayToMillis(DayClock.currentDay())
                val loadedDayNumber = DayClock.dayToMillis(storedDayNumber)
                // Both day numbers are converted to millis and divided by DAY_IN_MILLIS; 36 or
                // more whole days skips the event, while exactly 35 still logs.
                val daysSince = ((currentDayNumber - loadedDayNumber) / DateUtils.DAY_IN_MILLIS).toInt()
                if (daysSince > 35) return
            }

            val bundle = Bundle()
            // The event name is also the bundle key, and the full stamp is its value.
            bundle.putString(eventName, launchMarker)

            AnalyticsSender.logEvent(eventName, true, bundle)
        } catch (e: Exception) {
            // Any failure only prints a stack trace and never reaches the caller.
            e.printStackTrace()
        }
    }

    @JvmStatic
    fun logDailyUsage(){
        // Allows at most one DAU attempt per ten minutes in this process.
        if(lastDauTimeMillis != -1L && System.currentTimeMillis() - lastDauTimeMillis < 600000L) //10 mins
            return

        // Set before logVersionedEvent runs, so a call that ends up logging nothing still starts
        // the ten-minute window.
        lastDauTimeMillis = System.currentTimeMillis()
        logVersionedEvent("DAU")
    }

    @JvmStatic
    fun logFirstOpenOnce(context: AppContextWrapper) {
        try {
            // Runs only while the stamp key is absent, so first_open is logged once per install of
            // the stored preferences.
            if (!PreferencesProvider.getPreferences().contains("grcKcljB")) {
                val timeStamp = DayClock.currentDay().toString()

                var versionCode = 0
                try {
                    val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                    // On P and later the long version code is truncated to Int; a failed package
                    // lookup leaves the version at 0.
                    versionCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        packageInfo.longVersionCode.toInt()
                    } else {
                        packageInfo.versionCode
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }

                // Example: day 120 and version 7 give "120_7", which logVersionedEvent later
                // splits to recover the day.
                val launchVersionStamp = "${timeStamp}_$versionCode"
                // apply writes to disk asynchronously, but the in-memory preferences hold the new
                // value at once, so logVersionedEvent's read right after finds it.
                PreferencesProvider.getPreferences().edit()
                    .putString("grcKcljB", launchVersionStamp)
                    .apply()

                logVersionedEvent("first_open")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun normalizeRequesterType(value: String?): String? {
        // Null or empty input becomes "unspecified"; the nine known values become their digit, and
        // any other string is returned unchanged.
        if (TextUtils.isEmpty(value)) return "unspecified"
        return when (value) {
            "requester_type_0" -> "0"
            "requester_type_1" -> "1"
            "requester_type_2" -> "2"
            "requester_type_3" -> "3"
            "requester_type_4" -> "4"
            "requester_type_5" -> "5"
            "requester_type_6" -> "6"
            "requester_type_7" -> "7"
            "requester_type_8" -> "8"
            else -> value
        }
    }

    fun getQueryInfoType(signal: AdRequestParcel?): String? {
        // A null signal, or one without extras, yields "unspecified". Otherwise the raw value is
        // returned unnormalized and may be null.
        val extras = signal?.extras ?: return "unspecified"
        return extras.getString("query_info_type")
    }

    fun parseRequestType(extraBundle: Bundle): zzfrl {
        // The nested bundle stored under the adapter class-name key takes priority over the
        // top-level bundle; missing, empty or unknown values all give
        // SCAR_REQUEST_TYPE_UNSPECIFIED.
        val extras = extraBundle.getBundle("com.google.ads.mediation.admob.AdMobAdapter") ?: extraBundle
        val raw = extras.getString("query_info_type")
        if (TextUtils.isEmpty(raw)) return zzfrl.SCAR_REQUEST_TYPE_UNSPECIFIED
        return when (raw) {
            "requester_type_0" -> zzfrl.SCAR_REQUEST_TYPE_ADMOB
            "requester_type_1" -> zzfrl.SCAR_REQUEST_TYPE_INBOUND_MEDIATION
            "requester_type_2" -> zzfrl.SCAR_REQUEST_TYPE_GBID
            "requester_type_3" -> zzfrl.SCAR_REQUEST_TYPE_GOLDENEYE
            "requester_type_4" -> zzfrl.SCAR_REQUEST_TYPE_YAVIN
            "requester_type_5" -> zzfrl.SCAR_REQUEST_TYPE_UNITY
            "requester_type_6" -> zzfrl.SCAR_REQUEST_TYPE_PAW
            "requester_type_7" -> zzfrl.SCAR_REQUEST_TYPE_GUILDER
            "requester_type_8" -> zzfrl.SCAR_REQUEST_TYPE_GAM_S2S
            else -> zzfrl.SCAR_REQUEST_TYPE_UNSPECIFIED
        }
    }

    fun postSignalLog(signal: zzeao, event: String, vararg params: Pair<*, *>) {
        val flag: zzbix = zzbjg.zzhZ
        // Does nothing unless the zzhZ flag reads true in the client config; otherwise the log
        // runnable is handed to zzcgj.zza.execute.
        if (!(ClientConfig.instance.flags.zzd(flag) as Boolean)) return
        zzcgj.zza.execute(SignalLogRunnable(signal, event, params, 2))
    }

    fun getSignalType(flw: zzflw): Int {
        // Returns 2 when zzs is set, whatever the request holds. Otherwise it encodes which of
        // extra and extraTag are present: neither gives 1, only extra 3, only the tag 4, both 5.
        if (flw.zzs) return 2
        val request = flw.zzd
        val extra = request.extra
        val tag = request.extraTag

        return when {
            extra == null && tag == null -> 1
            extra != null && tag != null -> 5
            extra != null -> 3
            else -> 4
        }
    }
}
