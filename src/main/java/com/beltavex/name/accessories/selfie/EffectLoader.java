/*
 * Turns an effect type number into an EffectFilter through FilterFactory, either at once with
 * createFilter or later with loadEffect, which posts the build to the main looper.
 */
package com.beltavex.name.accessories.selfie;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.ui.listeners.FilterFactory;
import filters.EffectFilter;

/**
 * Builds the effects of the camera and filter screens through FilterFactory. loadEffect hands its
 * filter to the listener later, on the main thread, once the caller's click has finished.
 */
public class EffectLoader {

    public interface EffectLoadListener {
        void onEffectLoaded(EffectFilter filter);
    }

    /**
     * FilterFactory's filter for the type. A type the mapping leaves without a filter (the random
     * button can pick 19) gives null, which the screens ignore once a filter is set.
     */
    public static EffectFilter createFilter(Context context, int type) {
        try {
            return new FilterFactory().createFilter(context, type);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    public void loadEffect(final int index, final Context context, final EffectLoadListener listener) {
        // Posting defers the build until the current main-thread message, such as the click,
        // returns, so the listener always runs on the main thread and may receive null.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onEffectLoaded(createFilter(context, index));
            }
        });
    }
}
