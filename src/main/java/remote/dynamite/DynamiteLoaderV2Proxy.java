package remote.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for the IDynamiteLoaderV2 interface.
 */
public final class DynamiteLoaderV2Proxy extends z3.a_2 {
    public DynamiteLoaderV2Proxy(IBinder binder) { super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 2);}

    /**
     * Writes context, name, version, extra in that order; the remote side reads them in the same
     * order.
     */
    public final x3.a_2 createModuleV2(x3.a_2 context, String name, int version, x3.a_2 extra) throws RemoteException {
        Parcel data = this.C();
        b4.b_2.b(data, context);
        data.writeString(name);
        data.writeInt(version);
        b4.b_2.b(data, extra);
        Parcel res = this.g(2, data);
        x3.a_2 wrapper = x3.a_2.a_3.d(res.readStrongBinder());
        res.recycle();
        return wrapper;
    }

    public final x3.a_2 createModuleV2WithFlag(x3.a_2 context, String name, int version, x3.a_2 extra) throws RemoteException {
        Parcel data = this.C();
        b4.b_2.b(data, context);
        data.writeString(name);
        data.writeInt(version);
        b4.b_2.b(data, extra);
        // Identical to createModuleV2 except it uses transaction 3.
        Parcel res = this.g(3, data);
        x3.a_2 wrapper = x3.a_2.a_3.d(res.readStrongBinder());
        res.recycle();
        return wrapper;
    }
}
