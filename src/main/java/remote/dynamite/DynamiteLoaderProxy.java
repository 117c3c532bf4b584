package remote.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder proxy for the IDynamiteLoader interface.
 */
public final class DynamiteLoaderProxy extends z3.a_2 {
    public DynamiteLoaderProxy(IBinder binder) { super(binder, "com.google.android.gms.dynamite.IDynamiteLoader", 2); }

    public final x3.a_2 createModule(x3.a_2 context, String name, int version) throws RemoteException {
        // Argument order and transaction codes 2, 8, 4 and 7 must match the remote loader exactly.
        Parcel data = this.C();
        b4.b_2.b(data, context);
        data.writeString(name);
        data.writeInt(version);
        // The reply holds a single strong binder, wrapped before the parcel is recycled.
        Parcel result = this.g(2, data);
        x3.a_2 res = x3.a_2.a_3.d(result.readStrongBinder());
        result.recycle();
        return res;
    }

    public final x3.a_2 createModuleWithArgs(x3.a_2 context, String name, int version, x3.a_2 extra) throws RemoteException {
        Parcel data = this.C();
        b4.b_2.b(data, context);
        data.writeString(name);
        data.writeInt(version);
        b4.b_2.b(data, extra);
        // Same arguments as createModule plus the extra wrapper, sent as transaction 8.
        Parcel result = this.g(8, data);
        x3.a_2 res = x3.a_2.a_3.d(result.readStrongBinder());
        result.recycle();
        return res;
    }

    public final x3.a_2 createModuleContext(x3.a_2 context, String name, int version) throws RemoteException {
        Parcel data = this.C();
        b4.b_2.b(data, context);
        data.writeString(name);
        data.writeInt(version);
        Parcel result = this.g(4, data);
        x3.a_2 res = x3.a_2.a_3.d(result.readStrongBinder());
        result.recycle();
        return res;
    }

    public final x3.a_2 createModuleByTime(x3.a_2 context, String name, boolean b, long l) throws RemoteException {
        Parcel data = this.C();
        b4.b_2.b(data, context);
        data.writeString(name);
        // The boolean is sent as the int 1 or 0.
        data.writeInt(b?1:0);
        data.writeLong(l);
        Parcel result = this.g(7, data);
        x3.a_2 res = x3.a_2.a_3.d(result.readStrongBinder());
        result.recycle();
        return res;
    }
}
