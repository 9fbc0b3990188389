package dk.lorrelio.sunsWrath.beam.util;

/**
 * Easing curves that map a progress in [0, 1] to [0, 1]. Each returns 0 at 0 and 1 at 1, so a
 * phase's first and last ticks land exactly on its start and end values.
 */
public final class Easing {

    private Easing() {}

    /**
     * Linear interpolation: a at t = 0, b at t = 1.
     */
    public static double lerp(double a, double b, double t) {
        return a + (b - a) * t;
    }

    /**
     * Rises slowly at first and then fast. 2^(10t - 10) is about 0.001 at 0, so 0 is returned
     * exactly there.
     */
    public static double easeInExpo(double t) {
        return t == 0 ? 0 : Math.pow(2, 10 * t - 10);
    }

    /**
     * Slow start, fast end.
     */
    public static double easeInCubic(double t) {
        return t * t * t;
    }

    /**
     * Fast start, slow end.
     */
    public static double easeOutCubic(double t) {
        return 1 - Math.pow(1 - t, 3);
    }
}
