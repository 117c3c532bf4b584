/*
 * Base Binder that is its own IInterface. It registers itself under the given descriptor.
 * onTransact checks the interface token of user calls before passing them to onExtraTransact,
 * which returns false unless a subclass overrides it.
 */
package ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public class RemoteStub extends Binder implements IInterface {

    public RemoteStub(String descriptor)
    {
        attachInterface(this, descriptor);
    }

    @Override
    public final boolean onTransact(int action, Parcel data, Parcel reply, int flag) throws RemoteException {
        // Codes above the last user call code are system transactions
        if (action > 0xffffff)
        {
            // System codes handled by the base Binder stop here. Any system code it does not
            // handle still falls through to onExtraTransact.
            if (super.onTransact(action, data, reply, flag))
                return true;
        }
        else
        {
            // enforceInterface throws SecurityException when the caller wrote a different
            // descriptor, so user calls reach onExtraTransact only with a matching token.
            data.enforceInterface(getInterfaceDescriptor());
        }
        return onExtraTransact(action, data, reply, flag);
    }

    @Override
    public final IBinder asBinder()
    {
        return this;
    }

    public boolean onExtraTransact(int action, Parcel data, Parcel reply, int flag)
    {
        return false;
    }
}
