/*
 * Keeps state for one of several unrelated jobs in the untyped slots owner, entry and value plus
 * the closed flag, and each constructor fills them for one job: editing a disk cache entry,
 * placing an ad slot's view in a container, or reading and writing one string preference. Each
 * method casts the slots to the types its own job expects, so it works only on an instance built
 * by the matching constructor. A cache edit writes through newSource into the entry's dirty files
 * and then ends with one commit or abort, taken under the cache's lock.
 */
package ads.mediation

import android.content.Context
import android.content.SharedPreferences
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.google.android.gms.common.internal.e0_2

import app.ads3.HomeAdSlot
import cache.DiskCache
import cache.Entry
import cache.ErrorCatchingSink
import callbacks.Listener
import app.ads.AppGlobals
import dispatch.IndexedCallback
import measurement.AppPrefs
import sink.NullSink
import sink.OutputSink
import sink.WriteSink
import util.FeatureFlags

import java.io.File
import java.io.FileNotFoundException

class CacheEditor {

    /**
     * Holds the DiskCache, AppPrefs or Listener, or an AdListenerNode built around this instance,
     * depending on the constructor.
     */
    @JvmField
    val owner: Any?

    @JvmField
    var entry: Any? = null

    @JvmField
    var closed: Boolean = false

    @JvmField
    var value: Any? = null

    constructor(prefs: AppPrefs?, key: String?) {
        this.owner = prefs
        e0_2.e(key)
        this.entry = key
    }

    constructor(viewGroup: ViewGroup?, homeAdSlot: HomeAdSlot?) {
        this.closed = true
        this.owner = AdListenerNode(this)
        this.entry = viewGroup
        this.value = homeAdSlot
    }

    constructor(context: Context?, str: String?, listener: Listener?, closed: Boolean) {
        this.entry = context
        this.value = str
        this.owner = listener
        this.closed = closed
    }

    /**
     * A readable entry needs no tracking; otherwise value holds one written flag for each of
     * indexes 0 and 1.
     */
    constructor(cache: DiskCache, entry: Entry) {
        this.owner = cache
        this.entry = entry
        this.value = if (entry.readable) { null } else { BooleanArray(2) }
    }


    /**
     * check throws IllegalStateException on a second commit or abort; completeEdit runs only while
     * this is still the entry's current editor, but closed is set either way.
     */
    fun abort() {
        val cache = this.owner!! as DiskCache
        synchronized(cache) {
            check(!closed)
            if ((this.entry!! as Entry).currentEditor == this) {
                cache.completeEdit(this, false)
            }
            this.closed = true
        }
    }

    /**
     * Same steps as abort, but passes true to completeEdit.
     */
    fun commit() {
        val cache = this.owner!! as DiskCache
        synchronized (cache) {
            check(!this.closed)
            if ((this.entry!! as Entry).currentEditor == this) {
                cache.completeEdit(this, true)
            }
            this.closed = true
        }
    }

    /**
     * Takes no lock and ignores closed: a current editor is completed as failed if the cache is
     * closing; otherwise its entry is only marked zombie.
     */
    fun discard() {
        val cacheEntry = this.entry!! as Entry
        if (cacheEntry.currentEditor == this) {
            val cache = this.owner!! as DiskCache
            if (cache.closing) {
                cache.completeEdit(this, false)
            } else {
                cacheEntry.zombie = true
            }
        }
    }

    /**
     * Drops an expired secondary holder first, so the view taken below can only come from a holder
     * that has loaded, meaning loadTime above 0 and a loader present.
     */
    fun clearView() {
        val slot = this.value!! as AdSlotBase
        if (slot.secondary?.isExpired() == true) {
            val expired = slot.secondary!!
            expired.release()
            expired.loader?.destroy(false)
            expired.loader = null
            slot.secondary = null
        }

        var view: View?

        val holder = slot.secondary
        if (holder != null && holder.loadTime > 0L && holder.loader != null) {
            view = holder.view
            if (slot.primary === holder) {
                slot.primary = null
            }
        } else {
            view = null
        }

        // Nothing is attached until AppGlobals has its application.
        if (AppGlobals.INSTANCE.application != null && view != null) {
            this.attachView(view, holder!!.layoutParams)
        }
    }

    /**
     * Returns a NullSink once this editor is no longer the entry's current one, or when the dirty
     * file cannot be opened even after its parent directories are made; errors while writing go to
     * IndexedCallback(1, cache, this).
     */
    fun newSource(index: Int) : WriteSink {
        val cache = this.owner!! as DiskCache
        synchronized (cache) {
            if (this.closed) {
                check(false)
            }
            val cacheEntry = this.entry!! as Entry
            if (cacheEntry.currentEditor != this) {
                return NullSink()
            }

            // Marks the slot as written so the cache knows to publish it on commit.
            if (!cacheEntry.readable) {
                val written = this.value!! as BooleanArray
                written[index] = true
            }

            // Writes go to the dirty file; the cache publishes it over the clean one only on commit.
            val file = cacheEntry.dirtyFiles!![index] as File
            try {
                val output: OutputSink = try {
                    FeatureFlags.openSink(file)
                } catch (e: FileNotFoundException) {
                    file.parentFile.mkdirs()
                    FeatureFlags.openSink(file)
                }
                return ErrorCatchingSink(output, IndexedCallback(1, cache, this))
            } catch (e: FileNotFoundException) {
                return NullSink()
            }
        }
    }

    /**
     * Does nothing for a null view or one already inside the container; a view under another
     * parent is detached first, because addView rejects a child that already has a parent.
     */
    fun attachView(view: View?, params: FrameLayout.LayoutParams) {
        if (view == null) {
            return
        }

        val parent = view.parent as ViewGroup?
        if (parent != null) {
            if (parent === this.entry) {
                return
            }

            if (this.entry != null) {
                parent.removeView(view)
            }
        }

        if (this.entry != null) {
            (this.entry as ViewGroup).removeAllViews()
            (this.entry as ViewGroup).addView(view, params)
        }
    }

    /**
     * Only the first call reads the preference; later calls return the cached string, even if the
     * stored value changed elsewhere.
     */
    fun loadValue(): String? {
        if (!this.closed) {
            this.closed = true
            this.value = (this.owner!! as AppPrefs).prefs().getString(this.entry as String?, null)
        }
        return this.value as String?
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background; value
     * is updated, but closed is not set, so a first loadValue after this still rereads the
     * preference.
     */
    fun saveValue(newValue: String?) {
        val editor: SharedPreferences.Editor = (this.owner!! as AppPrefs).prefs().edit()
        editor.putString(this.entry as String?, newValue)
        editor.apply()
        this.value = newValue
    }
}
