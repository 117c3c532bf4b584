/*
 * Binder proxy whose two methods write the same argument layout (context, name, version, extra
 * wrapper) and differ only in transaction code, 2 or 3. Each reads one strong binder back as an
 * IObjectWrapper and recycles the reply.
 */
package remote.dynamite;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;

import ipc.RemoteProxy;

/**
 * Binder proxy for the IDynamiteLoaderV2 interface.
 */
public final class DynamiteLoaderV2Proxy extends RemoteProxy {
    public DynamiteLoaderV2Proxy(IBinder binder) { super(binder, "com.google.android.gms.dynamite.IDynamiteLoaderV2", 2);}

    public final IObjectWrapper createModuleV2(IObjectWrapper context, String name, int version, IObjectWrapper extra) throws RemoteException {
        Parcel data = this.obtainData();
        writeInterface(data, context);
        data.writeString(name);
        data.writeInt(version);
        writeInterface(data, extra);
        Parcel res = this.transact(2, data);
        // The reply is read before it is recycled; a null binder in the reply gives a null wrapper
        // from asInterface.
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(res.readStrongBinder());
        res.recycle();
        return wrapper;
    }

    /**
     * The writes match createModuleV2 exactly, so only code 3 selects this path on the remote
     * side.
     */
    public final IObjectWrapper createModuleV2WithFlag(IObjectWrapper context, String name, int version, IObjectWrapper extra) throws RemoteException {
        Parcel data = this.obtainData();
        writeInterface(data, context);
        data.writeString(name);
        data.writeInt(version);
        writeInterface(data, extra);
        Parcel res = this.transact(3, data);
        IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(res.readStrongBinder());
        res.recycle();
        return wrapper;
    }
}
