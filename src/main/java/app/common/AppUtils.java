package app.common;

/**
 * The app's shared static helpers: signing, hashing, distance, validation, click throttle, the
 * cached user / config / channel, gates, snackbars and dialogs.
 */
public final class AppUtils {

    private AppUtils() {
    }

    // ---- shared ----

    // ---- home ----

    // ---- mall ----

    // ---- catalog ----

    // ---- user ----

    // ---- recharge ----
}
