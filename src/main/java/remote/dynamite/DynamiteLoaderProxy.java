/*
 * Client-side binder proxy. Each method builds a request Parcel with obtainData and writes the
 * context wrapper, module name and an int or flag in a fixed order. It sends the Parcel with
 * transact under a per-method code, then reads back one strong binder that
 * IObjectWrapper.Stub.asInterface turns into a wrapper. The write order must match what the remote
 * side reads, and the reply Parcel is recycled once the binder is read.
 */
package remote.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import ipc.RemoteProxy;

/**
 * Binder proxy for the IDynamiteLoader interface.
 */
public final class DynamiteLoaderProxy extends RemoteProxy {
    public DynamiteLoaderProxy(IBinder binder) { super(binder, "com.google.android.gms.dynamite.IDynamiteLoader", 2); }

    /**
     * Sent under transaction code 2, with the arguments in the order context, name, version.
     */
    public final IObjectWrapper createModule(IObjectWrapper context, String name, int version) throws RemoteException {
        Parcel data = this.obtainData();
        writeInterface(data, context);
        data.writeString(name);
        data.writeInt(version);
        Parcel result = this.transact(2, data);
        // The binder is read before recycle, since a recycled Parcel must not be read; a null
        // binder gives a null wrapper.
        IObjectWrapper res = IObjectWrapper.Stub.asInterface(result.readStrongBinder());
        result.recycle();
        return res;
    }

    /**
     * Uses code 8 and appends the extra wrapper after the version.
     */
    public final IObjectWrapper createModuleWithArgs(IObjectWrapper context, String name, int version, IObjectWrapper extra) throws RemoteException {
        Parcel data = this.obtainData();
        writeInterface(data, context);
        data.writeString(name);
        data.writeInt(version);
        writeInterface(data, extra);
        Parcel result = this.transact(8, data);
        IObjectWrapper res = IObjectWrapper.Stub.asInterface(result.readStrongBinder());
        result.recycle();
        return res;
    }

    public final IObjectWrapper createModuleContext(IObjectWrapper context, String name, int version) throws RemoteException {
        Parcel data = this.obtainData();
        writeInterface(data, context);
        data.writeString(name);
        data.writeInt(version);
        Parcel result = this.transact(4, data);
        IObjectWrapper res = IObjectWrapper.Stub.asInterface(result.readStrongBinder());
        result.recycle();
        return res;
    }

    /**
     * The boolean goes on the wire as an int, 1 for true and 0 for false, followed by the long,
     * under code 7.
     */
    public final IObjectWrapper createModuleByTime(IObjectWrapper context, String name, boolean b, long l) throws RemoteException {
        Parcel data = this.obtainData();
        writeInterface(data, context);
        data.writeString(name);
        data.writeInt(b?1:0);
        data.writeLong(l);
        Parcel result = this.transact(7, data);
        IObjectWrapper res = IObjectWrapper.Stub.asInterface(result.readStrongBinder());
        result.recycle();
        return res;
    }
}
