/*
 * Serves as whichever callback its target suits: it lists element indexes into a StringBuilder,
 * appends numbers and JSON string literals into a DialogBuilder's char buffer, builds a deep link
 * service from a Context, sends billing log events through a DataTransport, and forwards menu open
 * and close events for a ToolbarHost. The DialogBuilder writers reserve room with ensureCapacity
 * before storing into buffer, reread buffer after reserving, and then advance length. suspend and
 * resume only toggle flag, so what they pause depends on the role in use.
 */
package app.json

import android.content.Context

import com.google.android.gms.internal.play_billing.zzc
import com.google.android.gms.internal.play_billing.zzkw
import com.google.android.gms.internal.playcore_hsdp.zzg
import com.google.android.play.core.hsdp.service.HsdpDeepLinkServiceFactory

import transport.DataTransport
import app.ads.tracking.AdCallbackHandler
import text.JsonEscapes
import menu.MenuModel
import menu.MenuCallback
import actionbar.ToolbarHost
import window.PanelCallback
import events.EventPriority
import events.TransportEvent

/**
 * target holds a different object per role, such as a StringBuilder, DialogBuilder, Context,
 * DataTransport or ToolbarHost. flag's meaning varies with that role.
 */
open class JsonValueWriter : ElementVisitor, MenuCallback, zzg {

    @JvmField
    var target: Any? = null

    @JvmField
    var flag: Boolean = false


    constructor(text: String?, flag: Boolean) : this() {
        target = text
        this.flag = flag
    }

    /**
     * Starting with flag true means visitIndex writes no separator before the first index, but it
     * also makes logEvent skip every event and onCloseMenu return at once until resume clears it.
     */
    constructor(o: Any?) : this() {
        target = o
        flag = true
    }

    constructor() {}

    override fun visitIndex(group: ElementGroup?, index: Int) {
        val builder = this.target as StringBuilder
        // flag marks the first element, so indices 3, 5, 7 come out as "3, 5, 7".
        if (flag) {
            flag = false
        } else {
            builder.append(", ")
        }
        builder.append(index)
    }

    fun writeShort(value: Short) {
        (this.target!! as DialogBuilder).append(value.toLong().toString())
    }

    fun writeByte(value: Byte) {
        (this.target!! as DialogBuilder).append(value.toLong().toString())
    }

    fun writeInt(value: Int) {
        (this.target!! as DialogBuilder).append(value.toLong().toString())
    }

    fun writeLong(value: Long) {
        (this.target!! as DialogBuilder).append(value.toString())
    }

    /**
     * Reserves one slot at the current length, then stores ch and advances length by one.
     */
    fun writeChar(ch: Char) {
        val writer = (this.target!! as DialogBuilder)
        writer.ensureCapacity(writer.length, 1)
        (writer.buffer as CharArray)[writer.length++] = ch
    }

    fun writeString(str: String) {
        (this.target!! as DialogBuilder).append(str)
    }

    /**
     * Fast path: reserves value.length + 2, writes the opening quote and copies value after it; if
     * no char needs escaping, only the closing quote is added. For "abc" at length 0 the quotes
     * land at 0 and 4 and length becomes 5.
     */
    fun writeEscapedString(value: String) {
        val writer = (this.target!! as DialogBuilder)
        val needed = value.length + 2
        writer.ensureCapacity(writer.length, needed)
        val chars = writer.buffer as CharArray
        val start = writer.length
        val firstIndex = start + 1
        chars[start] = '"'
        val length = value.length
        value.toCharArray(chars, firstIndex, 0, length)
        val endIndex = length + firstIndex
        // Copies the string as is; from the first char that needs escaping on, it is written again with escapes.
        for (index in firstIndex until endIndex) {
            val ch = chars[index]
            val markers = JsonEscapes.markers
            // A nonzero marker means the char needs escaping; chars whose code lies past the table
            // are copied as they are.
            if (ch.code < markers.size && markers[ch.code].toInt() != 0) {
                var position = index
                // Rewrites from this char on, starting at its own position, so the prefix already
                // copied stays; each step reserves 2 chars first.
                for (sourceIndex in index - firstIndex until value.length) {
                    writer.ensureCapacity(position, 2)
                    val current = value[sourceIndex]
                    val table = JsonEscapes.markers
                    if (current.code < table.size && table[current.code].toInt() != 0) {
                        val marker: Byte = table[current.code]
                        // Marker 1 takes its text from replacements; any other marker is written
                        // as a backslash followed by the marker byte read as a char.
                        if (marker.toInt() == 1) {
                            val replacement = JsonEscapes.replacements[current.code]!!
                            writer.ensureCapacity(position, replacement.length)
                            val buffer = writer.buffer as CharArray
                            replacement.toCharArray(buffer, position, 0, replacement.length)
                            position += replacement.length
                            writer.length = position
                        } else {
                            val buffer = writer.buffer as CharArray
                            buffer[position] = '\\'
                            buffer[position + 1] = marker.toInt().toChar()
                            position += 2
                            writer.length = position
                        }
                    } else {
                        // Plain chars advance only position; length catches up at the next escape
                        // or at the closing quote.
                        val buffer = writer.buffer as CharArray
                        buffer[position] = current
                        position++
                    }
                }
                writer.ensureCapacity(position, 1)
                val buffer = writer.buffer as CharArray
                buffer[position] = '"'
                writer.length = position + 1
                return
            }
        }
        chars[endIndex] = '"'
        writer.length = endIndex + 1
    }

    /**
     * Hands target as the Context, and flag, straight to the factory's createInternal lambda.
     */
    override fun zza(): Any? {
        return HsdpDeepLinkServiceFactory.`_lambda$createInternal$0`(target as Context?, flag)
    }

    fun flush() {}

    fun close() {}

    /**
     * A true flag stops logging; otherwise the event is sent with default priority, and any
     * Throwable from sending is logged instead of thrown.
     */
    fun logEvent(event: zzkw?) {
        // Here flag means initialization failed, so no event is sent.
        if (this.flag) {
            zzc.zzn("BillingLogger", "Skipping logging since initialization failed.")
            return
        }
        try {
            (target!! as DataTransport).send(TransportEvent(event, EventPriority.DEFAULT), AdCallbackHandler(29))
        } catch (e: Throwable) {
            zzc.zzn("BillingLogger", "logging failed.")
        }
    }

    /**
     * Reports true only when the host has a PanelCallback, which is told the menu opened with 108.
     */
    override fun onOpenMenu(menu: MenuModel): Boolean {
        val callback: PanelCallback? = (this.target!! as ToolbarHost).callback
        return if (callback != null) {
            callback.onMenuOpened(108, menu)
            true
        } else {
            false
        }
    }

    /**
     * flag guards against reentry: a call made while an earlier one is still running returns at
     * once, and flag is cleared at the end. Before the host's callback hears of the close, open
     * submenus are hidden and a showing overflow popup is dismissed.
     */
    override fun onCloseMenu(menu: MenuModel, allMenusAreClosing: Boolean) {
        val menuHost = this.target as ToolbarHost?
        if (flag) {
            return
        }
        flag = true
        val actionMenuView = menuHost!!.decorPresenter.toolbar.menuView
        if (actionMenuView != null) {
            val actionMenuPresenter = actionMenuView.t
            if (actionMenuPresenter != null) {
                actionMenuPresenter.hideSubMenus()
                val menuPopupHelper = actionMenuPresenter.overflowPopup
                if (menuPopupHelper != null && menuPopupHelper.isShowing()) {
                    menuPopupHelper.popup.dismiss()
                }
            }
        }
        val callback: PanelCallback? = menuHost.callback
        callback?.onPanelClosed(108, menu)
        flag = false
    }

    /**
     * A following visitIndex then writes no separator before its index, and clears flag again.
     */
    fun suspend() {
        this.flag = true
    }

    fun resume() {
        this.flag = false
    }
}
