/*
 * Wraps the platform MeasurementManager callback API in suspending functions. Each status or
 * registration call suspends its coroutine and passes the manager sa_2(1) together with a
 * ContinuationReceiver built on the continuation. The manager's answer comes back through that
 * receiver. All calls share the one manager fetched when the client is built.
 */
package app.measurement

import android.adservices.measurement.MeasurementManager
import android.content.Context
import android.net.Uri
import android.view.InputEvent
import app.outcome.ContinuationReceiver
import com.applovin.impl.sa_2
import kotlinx.coroutines.suspendCancellableCoroutine

class MeasurementClient(context: Context) {

    /**
     * Looked up once per client and reused by every suspending call below.
     */
    val manager: MeasurementManager = context.getSystemService(MeasurementManager::class.java)

    /**
     * The returned Int is the status code the manager delivers through its callback.
     */
    suspend fun getMeasurementStatus(): Int = suspendCancellableCoroutine { continuation ->
        manager.getMeasurementApiStatus(sa_2(1), ContinuationReceiver(continuation))
    }

    /**
     * Registers uri as an attribution source, with event as the input event that produced it, and
     * returns once the callback resumes the continuation.
     */
    suspend fun registerSource(uri: Uri, event: InputEvent) = suspendCancellableCoroutine<Unit> { continuation ->
        manager.registerSource(uri, event, sa_2(1), ContinuationReceiver(continuation))
    }

    /**
     * Registers uri as a trigger and resumes like registerSource.
     */
    suspend fun registerTrigger(uri: Uri) = suspendCancellableCoroutine<Unit> { continuation ->
        manager.registerTrigger(uri, sa_2(1), ContinuationReceiver(continuation))
    }

    suspend fun registerWebSource(request: WebSourceParams): Unit = suspendCancellableCoroutine {
        com.google.android.gms.internal.ads.b_2.r()
        throw NullPointerException()
    }

    suspend fun registerWebTrigger(request: WebTriggerParams): Unit = suspendCancellableCoroutine {
        com.google.android.gms.internal.ads.b_2.B()
        throw NullPointerException()
    }

    suspend fun deleteRegistrations(request: DeletionParams): Unit = suspendCancellableCoroutine {
        com.google.android.gms.internal.ads.b_2.D()
        throw NullPointerException()
    }
}
