/*
 * Robolectric tests for DynamiteLoaderProxy and DynamiteLoaderV2Proxy, which write each call into
 * a Parcel and send it as a binder transaction. The receiving end is Loader, a RemoteStub that
 * checks the interface token given to its constructor. Loader then records the transaction code
 * and arguments in seen and replies with module's binder. Each test checks that every call returns
 * the very module object. It also checks the exact codes and order of the recorded fields.
 */
package remote.dynamite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.os.IBinder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.gms.dynamic.IObjectWrapper;

import ipc.RemoteStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the loader proxies marshal each call over a binder to a RemoteStub, which refuses a wrong interface token. */
@RunWith(RobolectricTestRunner.class)
public class DynamiteLoaderTest {
    /**
     * The two interface tokens; a Loader accepts only the one it was built with.
     */
    private static final String V1 = "com.google.android.gms.dynamite.IDynamiteLoader";
    private static final String V2 = "com.google.android.gms.dynamite.IDynamiteLoaderV2";
    /**
     * Local stubs, so in-process their binders lead back to these same objects.
     */
    private final IObjectWrapper context = new IObjectWrapper.Stub();
    private final IObjectWrapper extra = new IObjectWrapper.Stub();
    private final IObjectWrapper module = new IObjectWrapper.Stub();

    /** A loader service: records code, context, name, then an int, and a long (code 7) or a trailing binder. */
    private class Loader extends RemoteStub {
        final List<Object> seen = new ArrayList<>();

        Loader(String descriptor) {
            super(descriptor);
        }

        @Override
        public boolean onExtraTransact(int code, Parcel data, Parcel reply, int flag) {
            // Reads fields in the order the proxies write them: the context binder, the name, then
            // an int. Code 7 then carries a long, and other codes carry a binder only if bytes
            // remain.
            seen.addAll(Arrays.asList(code, data.readStrongBinder(), data.readString(), data.readInt()));
            if (code == 7) seen.add(data.readLong());
            else if (data.dataAvail() > 0) seen.add(data.readStrongBinder());
            // The no-exception marker comes first, because the proxies read it before the result
            // binder.
            reply.writeNoException();
            reply.writeStrongBinder(module.asBinder());
            return true;
        }
    }

    @Test
    public void v1CallsMarshalled() throws Exception {
        Loader loader = new Loader(V1);
        DynamiteLoaderProxy proxy = new DynamiteLoaderProxy(loader);
        IBinder c = context.asBinder(), e = extra.asBinder();
        assertSame(module, proxy.createModule(context, "m", 3));
        assertSame(module, proxy.createModuleContext(context, "m", 4));
        assertSame(module, proxy.createModuleWithArgs(context, "m", 5, extra));
        assertSame(module, proxy.createModuleByTime(context, "m", true, 9L));
        // Codes are 2, 4, 8 and 7 in call order; createModuleWithArgs adds the extra binder, and
        // createModuleByTime writes true as the int 1 followed by 9L.
        assertEquals(Arrays.asList(2, c, "m", 3, 4, c, "m", 4, 8, c, "m", 5, e, 7, c, "m", 1, 9L), loader.seen);
    }

    @Test
    public void v2CallsMarshalled() throws Exception {
        Loader loader = new Loader(V2);
        DynamiteLoaderV2Proxy proxy = new DynamiteLoaderV2Proxy(loader);
        IBinder c = context.asBinder(), e = extra.asBinder();
        assertSame(module, proxy.createModuleV2(context, "m", 1, extra));
        assertSame(module, proxy.createModuleV2WithFlag(context, "n", 2, null));
        // The flag call uses code 3 and still writes a binder slot, so the null extra is read back
        // as null.
        assertEquals(Arrays.asList(2, c, "m", 1, e, 3, c, "n", 2, null), loader.seen);
    }

    @Test
    public void stubRefusesWrongTokenAnswersSystemCode() throws Exception {
        Loader loader = new Loader(V2);
        // The version-1 proxy sends the version-1 token to a stub expecting version 2, so the call
        // fails with SecurityException and nothing is recorded.
        assertThrows(SecurityException.class, () -> new DynamiteLoaderProxy(loader).createModule(context, "m", 1));
        assertEquals(0, loader.seen.size());
        Parcel data = Parcel.obtain(), reply = Parcel.obtain();
        // The stub answers the system interface query by writing its own token into the reply.
        loader.transact(IBinder.INTERFACE_TRANSACTION, data, reply, 0);
        assertEquals(V2, reply.readString());
    }
}
