/*
 * Publishes one int constant in nested class Dummy, identical across all four Ids classes.
 */
package tv.danmaku.ijk.media.primary;

public final class PrimaryIds {
    public PrimaryIds() {
    }

    public static final class Dummy {
        public static final int ijkplayer_dummy = 0x7f060046;

        public Dummy() {
        }
    }
}
