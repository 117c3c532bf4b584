/*
 * Marker types only: implementing either requires no methods.
 */
package effects;

/**
 * A screen that hosts effect editing; its Listener declares no callbacks (EffectEditListener only keeps the screen).
 */
public interface EffectHost {
    interface Listener {
    }
}
