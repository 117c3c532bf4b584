/*
 * Builds image effect filters from an integer type: createFilter looks the type up in
 * FilterTypeMapping.ordinals, and the case number found there picks a filter class and its
 * constructor arguments. Most cases return a new filter at once, while the group, spotlight and
 * tone-curve cases assign filter and reach the return after the switch. Texture filters for cases
 * 26 to 28 come from createNewFilter, which keeps one static source bitmap and recycles the
 * previous one on each call. A type whose slot was never set resolves to 0 and throws
 * IllegalStateException.
 */
package app.ui.listeners;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;

import com.beltavex.name.accessories.accessories.Act_Beauty_White;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedList;

import jp.co.cyberagent.android.gpuimage.GPUImageToneCurveFilter;
import makeup.selfiecamera.beautycam.beautyplus.R;

import filters.AdjustableFilter;
import filters.BasicFilter;
import filters.ConvolutionFilter;
import filters.EffectFilter;
import filters.FilterGroup;
import filters.GroupStepFilter;
import filters.SetMatrixTask;
import filters.SimpleFilter;
import filters.StandardFilter;
import filters.ToneFilter;
import filters.SpotlightFilter;
import filters.ExposureFilter;
import filters.SoftLightFilter;
import filters.LookupFilter;
import filters.VignetteFilter;
import filters.SaturationFilter;
import filters.ColorBalanceFilter;
import filters.ColorMatrixFilter;
import filters.ContrastFilter;
import filters.InvertFilter;
import filters.HighlightFilter;
import filters.PosterizeFilter;
import filters.BaseTextureFilter;
import filters.BlurFilter;

public class FilterFactory {
    /**
     * Holds the bitmap given to the most recently built texture filter; each createNewFilter call
     * replaces it and recycles the one it held before.
     */
    public static Bitmap sourceBitmap;

    public FilterFactory() {
    }

    /**
     * Instantiates filterClass through its no-argument constructor, decodes a resource into
     * sourceBitmap and sets that bitmap on the new filter. Any exception is printed and turns into
     * a null return, so createFilter can return null for cases 26 to 28.
     */
    public static EffectFilter createNewFilter(Context context, Class<? extends BaseTextureFilter> filterClass) {
        try {
            BaseTextureFilter baseTextureFilter = filterClass.newInstance();
            // The previous bitmap is captured before reassignment and recycled only after
            // sourceBitmap already points at the new one, so the static field does not end up
            // holding the recycled bitmap.
            Bitmap old = sourceBitmap;
            sourceBitmap = BitmapFactory.decodeResource(context.getResources(), -1);
            baseTextureFilter.setBitmap(sourceBitmap);

            // Null (no earlier call) and already recycled bitmaps are skipped; System.gc only
            // requests a collection.
            if (old != null && !old.isRecycled()) {
                old.recycle();
                System.gc();
            }

            return baseTextureFilter;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Uses type 10, which ordinals maps to case 6: an AdjustableFilter built with 0.15F and 0.
     */
    public EffectFilter createFilter(Context context) {
        return createFilter(context, 10);
    }

    /**
     * type indexes ordinals directly, so a value outside 0 to FilterTypes.values().length - 1
     * throws ArrayIndexOutOfBoundsException before the switch. Example: type 41 maps to case 20, a
     * ColorBalanceFilter with 1.5F as its first argument.
     */
    public EffectFilter createFilter(Context context, int type) {
        EffectFilter filter;
        switch (FilterTypeMapping.ordinals[type]) {
            case 1:
                return new AdjustableFilter(1.3F, 1);
            case 2:
                return new AdjustableFilter(0.5F, 3);
            case 3:
                return new BasicFilter();
            case 4:
                return new VignetteFilter(0);
            case 5:
                return new AdjustableFilter(50.0F, 4);
            case 6:
                return new AdjustableFilter(0.15F, 0);
            case 7:
                return new ToneFilter();
            case 8:
                return new ColorMatrixFilter();
            case 9:
                return new VignetteFilter(1.6F);
            case 10:
                return new InvertFilter();
            case 11: {
                ConvolutionFilter convolution = new ConvolutionFilter();
                // The nine values form a 3x3 kernel. They are stored on the filter and also
                // handed, with the filter's kernelLocation, to a SetMatrixTask queued through
                // runOnDraw.
                float[] kernel = convolution.kernel = new float[]{-1.0F, 0.0F, 1.0F, -2.0F, 2.3F, 2.0F, -1.0F, 0.0F, 1.0F};
                convolution.runOnDraw(new SetMatrixTask(convolution, convolution.kernelLocation, kernel));
                return convolution;
            }
            case 12:
                return new StandardFilter();
            case 13:
                return new SaturationFilter();
            case 14: {
                // Cases 14, 24 and 25 assign filter and break instead of returning. Here three
                // filters are chained inside a FilterGroup in the order they are added.
                LinkedList<EffectFilter> list = new LinkedList<>();
                list.add(new AdjustableFilter());
                list.add(new GroupStepFilter());
                list.add(new ToneFilter());
                filter = new FilterGroup(list);
                break;
            }
            case 15:
                return new AdjustableFilter(1.5F, 6);
            case 16:
                return new AdjustableFilter(0.5F, 2);
            case 17:
                return new ExposureFilter(0.5F, 1.0F, 0);
            case 18:
                return new ColorMatrixFilter(1.5F, new float[]{0.1F, 0.1F, 0.1F, 1.0F});
            case 19:
                return new AdjustableFilter(0.5F, 5);
            case 20:
                return new ColorBalanceFilter(1.5F, 1.0F, 1.0F);
            case 21:
                return new ColorBalanceFilter(1.0F, 1.5F, 1.0F);
            case 22:
                return new ColorBalanceFilter(1.2F, 1.2F, 1.5F);
            case 23:
                return new ExposureFilter(4500.0F, 0.0F, 1);
            case 24: {
                PointF center = new PointF();
                center.x = 0.5F;
                center.y = 0.5F;
                filter = new SpotlightFilter(center, new float[]{0.0F, 0.0F, 0.0F}, 0.3F, 0.75F);
                break;
            }
            case 25: {
                GPUImageToneCurveFilter toneCurve = new GPUImageToneCurveFilter();
                filter = toneCurve;
                // The raw resource is read as a run of shorts through the filter's readShort;
                // stream.close runs only when every read succeeds.
                InputStream stream = context.getResources().openRawResource(R.raw.tone_cuver_sample);
                try {
                    // Curve file: a version value, the curve count, then per curve its point count and (y, x) pairs
                    toneCurve.readShort(stream);
                    short curveCount = toneCurve.readShort(stream);
                    ArrayList<PointF[]> curves = new ArrayList<>(curveCount);
                    for (int i = 0; i < curveCount; i++) {
                        short pointCount = toneCurve.readShort(stream);
                        PointF[] points = new PointF[pointCount];
                        for (int j = 0; j < pointCount; j++) {
                            short y = toneCurve.readShort(stream);
                            short x = toneCurve.readShort(stream);
                            // 0.003921569 is 1/255, so a stored 255 becomes 1.0 and 128 becomes
                            // about 0.502. Each pair is read y first, then passed to PointF as (x,
                            // y).
                            points[j] = new PointF(x * 0.003921569F, y * 0.003921569F);
                        }
                        curves.add(points);
                    }
                    stream.close();
                    // Curves 0 to 3 feed composite, red, green and blue in that order. A file with
                    // fewer than four curves makes get throw IndexOutOfBoundsException, which the
                    // IOException catch below does not handle.
                    toneCurve.mRgbCompositeControlPoints = curves.get(0);
                    toneCurve.mRedControlPoints = curves.get(1);
                    toneCurve.mGreenControlPoints = curves.get(2);
                    toneCurve.mBlueControlPoints = curves.get(3);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                break;
            }
            case 26:
                // Types 35 and 45 reach cases 26 and 27, and both build a LookupFilter through
                // createNewFilter.
                return createNewFilter(context, LookupFilter.class);
            case 27:
                return createNewFilter(context, LookupFilter.class);
            case 28:
                return createNewFilter(context, HighlightFilter.class);
            case 29:
                // filter is cleared first, so an exception inside the try breaks out of the switch
                // and the method returns null.
                filter = null;
                try {
                    BaseTextureFilter textureFilter = (BaseTextureFilter) SoftLightFilter.class.newInstance();
                    int mode = Act_Beauty_White.whiteMode;
                    // Unlike createNewFilter, this path decodes nothing and leaves sourceBitmap
                    // untouched.
                    textureFilter.setBitmap(null);
                    return textureFilter;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            case 30:
                return new SimpleFilter();
            case 31:
                return new BlurFilter();
            case 32:
                return new ContrastFilter();
            case 33:
                return new PosterizeFilter();
            // Reached by every type whose ordinals slot was never assigned, because those slots
            // stay 0.
            default:
                throw new IllegalStateException("No filter of that type!");
        }
        return filter;
    }

    // Maps filter type ordinals to the cases of createFilter
    public static class FilterTypeMapping {
        /**
         * Sized to the FilterTypes enum, so unassigned slots hold 0. Slots such as 19 and 23 to 28
         * stay 0 and make createFilter throw.
         */
        public static final int[] ordinals = new int[filtertools.FilterTypes.values().length];

        static {
            ordinals[0] = 1;
            ordinals[9] = 2;
            ordinals[11] = 3;
            ordinals[13] = 4;
            ordinals[12] = 5;
            ordinals[10] = 6;
            ordinals[1] = 7;
            ordinals[3] = 8;
            ordinals[2] = 9;
            ordinals[4] = 10;
            ordinals[5] = 11;
            ordinals[7] = 12;
            ordinals[8] = 13;
            ordinals[6] = 14;
            ordinals[14] = 15;
            ordinals[15] = 16;
            ordinals[16] = 17;
            ordinals[17] = 18;
            ordinals[18] = 19;
            ordinals[41] = 20;
            ordinals[42] = 21;
            ordinals[43] = 22;
            ordinals[20] = 23;
            ordinals[21] = 24;
            ordinals[22] = 25;
            ordinals[35] = 26;
            ordinals[45] = 27;
            ordinals[29] = 28;
            ordinals[34] = 29;
            ordinals[53] = 30;
            ordinals[54] = 31;
            ordinals[55] = 32;
            // Only NoSuchFieldError is caught here. An ArrayIndexOutOfBoundsException from this or
            // any earlier assignment would fail class initialization.
            try {
                ordinals[56] = 33;
            } catch (NoSuchFieldError e) {
            }
        }
    }
}
