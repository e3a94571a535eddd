/*
 * Publishes one int constant in nested class Dummy, equal to the BaseIds value.
 */
package tv.danmaku.ijk.media.cache;

public final class CacheIds {
    public CacheIds() {
    }

    public static final class Dummy {
        public static final int ijkplayer_dummy = 0x7f060046;

        public Dummy() {
        }
    }
}
