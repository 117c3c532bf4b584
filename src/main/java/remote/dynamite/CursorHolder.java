/*
 * Holds a mutable Cursor field that neither constructor sets, so it starts null.
 */
package remote.dynamite;

import android.database.Cursor;

public final class CursorHolder {
    public Cursor cursor;

    public CursorHolder() {}

    public CursorHolder(Object source) {}
}
