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

/**
 * Client side of a binder interface. Each method marshals its arguments in a fixed order and sends
 * a fixed transaction code. Both must match what the service unpacks.
 */
public final class CustomTabsServiceProxy implements ICustomTabsService {

    /**
     * This must be set before any call, because every method transacts on it.
     */
    public IBinder remote;

    /**
     * The reply holds an exception slot and then one int. Any nonzero value means true.
     */
    public final boolean newSession(ActivityCallbacks activityCallbacks) throws RemoteException {
        Parcel tv = Parcel.obtain();
        Parcel tv2 = Parcel.obtain();
        boolean callbackWasSuccessful = false;
        try {
            tv.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            tv.writeStrongInterface(activityCallbacks);
            // Flags 0 make this a blocking call that waits for the reply.
            this.remote.transact(3, tv, tv2, 0);
            // This rethrows an exception the service wrote, before the result is read.
            tv2.readException();
            callbackWasSuccessful = tv2.readInt() != 0;
            return callbackWasSuccessful;
        } finally {
            // Both parcels go back to the pool even when the transaction or the rethrow fails.
            tv2.recycle();
            tv.recycle();
        }
    }

    /**
     * The int read from the reply is returned as is, with no mapping.
     */
    public final int postMessage(ActivityCallbacks activityCallbacks, String str, Bundle bundle) throws RemoteException {
        Parcel tv = Parcel.obtain();
        Parcel tv2 = Parcel.obtain();
        int i = 0;
        try {
            tv.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            tv.writeStrongInterface(activityCallbacks);
            tv.writeString(str);
            ActionBar.C(tv, bundle);
            this.remote.transact(8, tv, tv2, 0);
            tv2.readException();
            i = tv2.readInt();
            return i;
        } finally {
            tv2.recycle();
            tv.recycle();
        }
    }

    public final boolean mayLaunchUrl(ActivityCallbacks activityCallbacks, Uri uri) throws RemoteException {
        Parcel tv = Parcel.obtain();
        Parcel tv2 = Parcel.obtain();
        boolean callbackWasSuccessful = false;
        try {
            tv.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            tv.writeStrongInterface(activityCallbacks);
            ActionBar.C(tv, uri);
            this.remote.transact(7, tv, tv2, 0);
            tv2.readException();
            callbackWasSuccessful = tv2.readInt() != 0;
            return callbackWasSuccessful;
        } finally {
            tv2.recycle();
            tv.recycle();
        }
    }

    public final boolean validateRelationship(ActivityCallbacks activityCallbacks, Uri uri, Bundle bundle) throws RemoteException {
        Parcel tv = Parcel.obtain();
        Parcel tv2 = Parcel.obtain();
        boolean callbackWasSuccessful = false;
        try {
            tv.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            tv.writeStrongInterface(activityCallbacks);
            ActionBar.C(tv, uri);
            ActionBar.C(tv, bundle);
            this.remote.transact(11, tv, tv2, 0);
            tv2.readException();
            callbackWasSuccessful = tv2.readInt() != 0;
            return callbackWasSuccessful;
        } finally {
            tv2.recycle();
            tv.recycle();
        }
    }

    /**
     * The int goes between the callbacks and the uri, and the service reads it in that position.
     */
    public final boolean updateRelationship(ActivityCallbacks activityCallbacks, int i, Uri uri, Bundle bundle) throws RemoteException {
        Parcel tv = Parcel.obtain();
        Parcel tv2 = Parcel.obtain();
        boolean callbackWasSuccessful = false;
        try {
            tv.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            tv.writeStrongInterface(activityCallbacks);
            tv.writeInt(i);
            ActionBar.C(tv, uri);
            ActionBar.C(tv, bundle);
            this.remote.transact(9, tv, tv2, 0);
            tv2.readException();
            callbackWasSuccessful = tv2.readInt() != 0;
            return callbackWasSuccessful;
        } finally {
            tv2.recycle();
            tv.recycle();
        }
    }

    /**
     * No callbacks are sent. The only argument after the token is a long of zero.
     */
    public final boolean warmup() throws RemoteException {
        Parcel tv = Parcel.obtain();
        Parcel tv2 = Parcel.obtain();
        boolean callbackWasSuccessful = false;
        try {
            tv.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            tv.writeLong(0);
            this.remote.transact(2, tv, tv2, 0);
            tv2.readException();
            callbackWasSuccessful = tv2.readInt() != 0;
            return callbackWasSuccessful;
        } finally {
            tv2.recycle();
            tv.recycle();
        }
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }

    /**
     * A null list throws before anything is sent. An element that is not Parcelable throws
     * ClassCastException.
     */
    public final boolean prefetchWithCandidates(ActivityCallbacks activityCallbacks, Uri uri, Bundle bundle, ArrayList arrayList) throws RemoteException {
        Parcel tv = Parcel.obtain();
        Parcel tv2 = Parcel.obtain();
        int i = 0;
        boolean z = false;
        try {
            tv.writeInterfaceToken(ICustomTabsService.DESCRIPTOR);
            tv.writeStrongInterface(activityCallbacks);
            ActionBar.C(tv, uri);
            ActionBar.C(tv, bundle);
            int size = arrayList.size();
            // The count goes before the elements so the reader knows how many follow. For example,
            // two candidates write 2 and then two entries.
            tv.writeInt(size);
            while (i < size) {
                ActionBar.C(tv, (Parcelable) arrayList.get(i));
                i++;
            }
            this.remote.transact(4, tv, tv2, 0);
            tv2.readException();
            int i2 = tv2.readInt();
            z = i2 != 0;
            return z;
        } finally {
            tv2.recycle();
            tv.recycle();
        }
    }
}
