// Stand-in for the GPU image library's filtered-picture view. There is no GPU here: it shows its
// picture unfiltered and saves that picture as a JPEG under Pictures/<folder>/<file>.
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import filters.EffectFilter;

public class GPUImageView extends ImageView {
    /** The renderer behind this view. */
    public final GPUImage a;

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        a = new GPUImage(context);
    }

    public void setImage(Bitmap bitmap) {
        a.mCurrentBitmap = bitmap;
        setImageBitmap(bitmap);
    }

    public void setFilter(EffectFilter filter) {
        a.setFilter(filter);
        invalidate();
    }

    public interface OnPictureSavedListener {
        void onPictureSaved(Uri uri);
    }

    /** Writes the shown picture, then tells the listener on the main thread. */
    public class SaveTask extends AsyncTask<Void, Void, Uri> {
        public final String folderName;
        public final String fileName;
        public final OnPictureSavedListener listener;

        public SaveTask(String folderName, String fileName, OnPictureSavedListener listener) {
            this.folderName = folderName;
            this.fileName = fileName;
            this.listener = listener;
        }

        @Override
        protected Uri doInBackground(Void... params) {
            File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    folderName + "/" + fileName);
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                a.mCurrentBitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                // Gives a file URI and adds nothing to the media store, unlike GPUImageView, which
                // has the saved file scanned and reports the resulting content URI.
                return Uri.fromFile(file);
            } catch (IOException | RuntimeException e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Uri uri) {
            if (uri != null && listener != null) {
                listener.onPictureSaved(uri);
            }
        }
    }
}
