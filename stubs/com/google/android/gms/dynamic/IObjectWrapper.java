// Stands in for the play services object wrapper interface; Stub.asInterface(binder) gives the wrapper a
// binder stands for: the local stub itself, or a proxy to a remote one.
package com.google.android.gms.dynamic;

import android.os.IBinder;
import android.os.IInterface;

import ipc.RemoteProxy;
import ipc.RemoteStub;

public interface IObjectWrapper extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    class Stub extends RemoteStub implements IObjectWrapper {
        public Stub() {
            super(DESCRIPTOR);
        }

        public static IObjectWrapper asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof IObjectWrapper ? (IObjectWrapper) local : new Proxy(binder);
        }

        public static class Proxy extends RemoteProxy implements IObjectWrapper {
            public Proxy(IBinder remote) {
                super(remote, DESCRIPTOR, 0);
            }
        }
    }
}
