// Stands in for the play services object wrapper interface; a_3 is its binder stub, and a_3.d(binder)
// gives the wrapper a binder stands for: the local stub itself, or a proxy to a remote one.
package x3;

import android.os.IBinder;
import android.os.IInterface;

import ipc.RemoteStub;

public interface a_2 extends IInterface {
    String DESCRIPTOR = "com.google.android.gms.dynamic.IObjectWrapper";

    class a_3 extends RemoteStub implements a_2 {
        public a_3() {
            super(DESCRIPTOR);
        }

        public static a_2 d(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof a_2 ? (a_2) local : new Proxy(binder);
        }

        public static class Proxy extends z3.a_2 implements a_2 {
            public Proxy(IBinder remote) {
                super(remote, DESCRIPTOR, 0);
            }
        }
    }
}
