// Stand-in for the GPU image library's renderer front end. There is no GPU here: the surface is
// cleared and shows nothing, the camera preview runs without being drawn, and a picture comes
// back unfiltered (as a copy).
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import filters.EffectFilter;

public class GPUImage {
    public final GPUImageRenderer mRenderer = new GPUImageRenderer();
    public GLSurfaceView glSurfaceView;
    public EffectFilter filter;
    public Bitmap mCurrentBitmap;

    public GPUImage(Context context) {
    }

    public void setGLSurfaceView(GLSurfaceView view) {
        glSurfaceView = view;
        view.setEGLContextClientVersion(2);
        view.setRenderer(mRenderer);
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * degrees, flipHorizontal and flipVertical are ignored in this stub, whereas GPUImage uses
     * them to rotate and mirror the preview it draws.
     */
    @SuppressWarnings("deprecation")
    public void setUpCamera(Camera camera, int degrees, boolean flipHorizontal, boolean flipVertical) {
        try {
            camera.setPreviewTexture(new SurfaceTexture(0));
        } catch (Exception e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    public void setFilter(EffectFilter filter) {
        this.filter = filter;
        requestRender();
    }

    public void requestRender() {
        if (glSurfaceView != null) {
            glSurfaceView.requestRender();
        }
    }

    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, true);
    }

    /** Holds the picture to draw; draws nothing but a cleared frame. */
    public static class GPUImageRenderer implements GLSurfaceView.Renderer {
        public Bitmap bitmap;

        public void setImageBitmap(Bitmap bitmap, boolean recycle) {
            // recycle is ignored here, while the library's renderer recycles the bitmap after
            // loading it as a texture when recycle is true.
            this.bitmap = bitmap;
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            GLES20.glViewport(0, 0, width, height);
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        }
    }
}
