/*
 * Fetches the advertising id by binding to the Play services identifier service, waiting on a
 * one-slot queue for the binder that the connection callback hands over, then making one raw
 * binder call with the service's interface token and reading a string back. The caller's thread
 * blocks while the main thread reports the binding, which is why the main-thread check comes
 * first. Both parcels and the binding are always released once the call is made.
 */
package com.valbeto.dltools.GAID;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcel;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class AdvertisingIdClient {

    // Asks Google Play services' advertising-ID service for the id. Blocks until the service is
    // bound, so it must not run on the main thread, where the binding is reported.
    public static String getGoogleAdId(Context context) throws Exception {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new IllegalStateException("Cannot be called from the main thread");
        }
        // Capacity one: the callback's offer fills the slot, and any later offer is dropped rather
        // than blocking the main thread.
        final BlockingQueue<IBinder> binders = new LinkedBlockingQueue<IBinder>(1);
        ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binders.offer(service);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent("com.google.android.gms.ads.identifier.service.START");
        intent.setPackage("com.google.android.gms");
        // If binding fails, this throws before the try block, so there is nothing to unbind.
        if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            throw new IllegalStateException("Advertising ID service not available");
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken("com.google.android.gms.ads.identifier.internal.IAdvertisingIdService");
            // take() blocks until onServiceConnected has offered the binder; the data parcel
            // carries only the interface token.
            binders.take().transact(IBinder.FIRST_CALL_TRANSACTION, data, reply, 0);
            // Rethrows an exception the service wrote into the reply; it has to be read before the
            // string, which follows it.
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
            // Runs even when take, transact or readException throws, so the binding never outlives
            // the call.
            context.unbindService(connection);
        }
    }
}
