// Stands in for the play services parcel helper: writes an interface as a strong binder (null as null).
package b4;

import android.os.IInterface;
import android.os.Parcel;

public class b_2 {
    public static void b(Parcel parcel, IInterface value) {
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }
}
