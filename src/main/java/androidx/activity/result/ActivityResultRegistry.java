/*
 * Hands out request codes for string keys, keeps a two-way mapping between codes and keys, and
 * routes results that come back by code. register refuses to run once a check on the owner's
 * lifecycle state passes. Otherwise it reuses or picks a code, attaches a new observer for the key
 * to a per-key LifecycleContainer, and returns an e_2 handle. dispatchResult turns the code back
 * into a key and either hands the parsed result to the callback or parks the raw result in
 * pendingResults.
 */
package androidx.activity.result;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.p_2;

import contracts.ResultContract;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Random;

public abstract class ActivityResultRegistry {
    public Random random = new Random();
    public final HashMap requestCodeToKey = new HashMap();
    public final HashMap keyToRequestCode = new HashMap();
    public final HashMap keyToLifecycleContainers = new HashMap();
    public ArrayList launchedKeys = new ArrayList();
    /**
     * dispatchResult reads this map to choose between delivering at once and parking; a key with
     * no entry here has its result parked.
     */
    public final transient HashMap keyToCallback = new HashMap();
    public final HashMap parsedPendingResults = new HashMap();
    public final Bundle pendingResults = new Bundle();


    /**
     * Returns false for request codes this registry never handed out. With a live callback the
     * result is delivered at once. Otherwise it is parked in pendingResults under the key.
     */
    public final boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = (String)this.requestCodeToKey.get(requestCode);
        if(key == null) {
            return false;
        } else {
            // The key leaves launchedKeys for every dispatched result, whether it is delivered or
            // parked.
            this.launchedKeys.remove(key);
            CallbackAndContract holder = (CallbackAndContract)this.keyToCallback.get(key);

            if(holder != null) {
                holder.callback.c(holder.contract.parseResult(resultCode, data));
            } else {
                // Any earlier parsed entry for the key is dropped, so only this newer raw result
                // stays stored for it.
                this.parsedPendingResults.remove(key);
                b_2 result = new b_2(data, resultCode);
                this.pendingResults.putParcelable(key, result);
            }
            return true;
        }
    }


    public final e_2 register(final String key, androidx.activity.f_2 owner, final ResultContract contract, final c callback) {
        p_2 lifecycle = owner.c_2;

        // When this check on the lifecycle's current state returns true, nothing is recorded and
        // IllegalStateException is thrown.
        if(lifecycle.c.a()) {
            StringBuilder message = new StringBuilder();
            message.append("LifecycleOwner ");
            message.append(owner);
            message.append(" is attempting to register while current state is ");
            message.append(lifecycle.c);
            message.append(". LifecycleOwners must call register before they are STARTED.");
            throw new IllegalStateException(message.toString());
        } else {
            Integer existingCode = (Integer) this.keyToRequestCode.get(key);

            // Pick a random request code above 0xFFFF that is not in use yet
            int nextInt;
            int requestCode;
            if(existingCode == null) {
                // The bound keeps the sum in range: a draw of 0 gives 65536, and the largest draw,
                // 2147418111, gives 2147483647 (Integer.MAX_VALUE), so the addition never
                // overflows.
                nextInt = this.random.nextInt(2147418112);

                while(true) {
                    requestCode = 65536 + nextInt;
                    // A code that is already mapped is drawn again, so the loop ends only when it
                    // reaches an unused code.
                    if(!this.requestCodeToKey.containsKey(requestCode)) {
                        break;
                    }
                    nextInt = this.random.nextInt(2147418112);
                }

                // requestCodeToKey and keyToRequestCode are updated together so they always map code
                // to key and key to code.
                this.requestCodeToKey.put(requestCode, key);
                this.keyToRequestCode.put(key, requestCode);
            } else {
                // Registering the same key again reuses its code, so neither map gains a second
                // entry for it.
                requestCode = existingCode;
            }

            LifecycleContainer container = (LifecycleContainer) this.keyToLifecycleContainers.get(key);

            // A container is built from this owner's lifecycle only when the key has none; an
            // existing container is reused along with the lifecycle it was built with.
            if(container == null) {
                container = new LifecycleContainer(lifecycle);
            }

            ActivityResultRegistry$1 observer = new ActivityResultRegistry$1(this, key, callback, contract);
            container.lifecycle.a(observer);
            // Each registration adds another observer to the list, next to the one added to the
            // lifecycle.
            container.observers.add(observer);
            this.keyToLifecycleContainers.put(key, container);
            return new e_2(this, key, requestCode, contract);
        }
    }

}
