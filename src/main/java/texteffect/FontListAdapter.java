/*
 * Adapts a list of Typeface objects for a spinner. Each row is a TextView numbered from its
 * position plus one. The adapter keeps the list itself, so the list's later changes appear after
 * notifyDataSetChanged.
 */
package texteffect;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Spinner rows for the loaded fonts: each row shows the label and its number, drawn in its font.
 */
public class FontListAdapter extends BaseAdapter {
    public final Context context;
    public final ArrayList<Typeface> fonts;
    public final String label;

    public FontListAdapter(Context context, ArrayList<Typeface> fonts, String label) {
        this.context = context;
        this.fonts = fonts;
        this.label = label;
    }

    @Override
    public int getCount() {
        return fonts.size();
    }

    @Override
    public Object getItem(int position) {
        return fonts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list order does.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView; every property is set again because
        // a reused row still holds the previous row's values.
        TextView textView = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        textView.setPadding(20, 15, 20, 15);
        textView.setTextSize(20);
        textView.setText(label + " " + (position + 1));
        textView.setTypeface(fonts.get(position));
        return textView;
    }
}
