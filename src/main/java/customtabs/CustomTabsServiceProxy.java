/*
 * Acts as the client-side Binder proxy for a custom tabs service. Each method packs its arguments
 * into a Parcel headed by the interface descriptor and sends it through remote with its own
 * transaction code. It then rethrows any remote exception carried in the reply and reads back an
 * int result. Both Parcels are obtained per call and recycled in finally, whether the call returns
 * or throws. remote must be set before any call, and the order in which arguments are written must
 * match the order the service reads them.
 */
package customtabs;

import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import java.util.ArrayList;

import callbacks.ActivityCallbacks;

import ui.ActionBar;

public final class CustomTabsServiceProxy implements ICustomTabsService {

    /**
     * The service's binder: every call goes through it, and asBinder returns it unchanged.
     */
    public IBinder remote;

    public final boolean newSession(ActivityCallbacks activityCallbacks) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        try {
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(activityCallbacks);
            // Flags 0 makes the call synchronous, so reply is filled before transact returns.
            this.remote.transact(3, data, reply, 0);
            // readException must come before the result, because the reply begins with the
            // exception status the service wrote.
            reply.readException();
            // Any nonzero int in the reply counts as true.
            result = reply.readInt() != 0;
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final int postMessage(ActivityCallbacks activityCallbacks, String message, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int result = 0;
        try {
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(activityCallbacks);
            data.writeString(message);
            ActionBar.C(data, bundle);
            this.remote.transact(8, data, reply, 0);
            reply.readException();
            // Unlike the other calls, this one returns the raw int from the reply instead of
            // converting it to a boolean.
            result = reply.readInt();
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean mayLaunchUrl(ActivityCallbacks activityCallbacks, Uri uri) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        try {
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(activityCallbacks);
            ActionBar.C(data, uri);
            this.remote.transact(7, data, reply, 0);
            reply.readException();
            result = reply.readInt() != 0;
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean validateRelationship(ActivityCallbacks activityCallbacks, Uri uri, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        try {
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(activityCallbacks);
            ActionBar.C(data, uri);
            ActionBar.C(data, bundle);
            this.remote.transact(11, data, reply, 0);
            reply.readException();
            result = reply.readInt() != 0;
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean updateRelationship(ActivityCallbacks activityCallbacks, int relation, Uri uri, Bundle bundle) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        try {
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(activityCallbacks);
            // The relation int goes after the callbacks and before the uri and bundle.
            data.writeInt(relation);
            ActionBar.C(data, uri);
            ActionBar.C(data, bundle);
            this.remote.transact(9, data, reply, 0);
            reply.readException();
            result = reply.readInt() != 0;
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public final boolean warmup() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        boolean result = false;
        try {
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            // warmup sends no callbacks, only a long 0 after the descriptor.
            data.writeLong(0);
            this.remote.transact(2, data, reply, 0);
            reply.readException();
            result = reply.readInt() != 0;
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    public final boolean prefetchWithCandidates(ActivityCallbacks activityCallbacks, Uri uri, Bundle bundle, ArrayList candidates) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        int i = 0;
        boolean result = false;
        try {
            data.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            data.writeStrongInterface(activityCallbacks);
            ActionBar.C(data, uri);
            ActionBar.C(data, bundle);
            int size = candidates.size();
            // The count is written before the elements so the reader knows how many follow; each
            // element must be Parcelable, or the cast throws.
            data.writeInt(size);
            while (i < size) {
                ActionBar.C(data, (Parcelable) candidates.get(i));
                i++;
            }
            this.remote.transact(4, data, reply, 0);
            reply.readException();
            result = reply.readInt() != 0;
            return result;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }
}
