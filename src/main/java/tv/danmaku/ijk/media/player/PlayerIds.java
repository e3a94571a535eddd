/*
 * Publishes one int constant in nested class Dummy, matching those in BaseIds and CacheIds.
 */
package tv.danmaku.ijk.media.player;

public final class PlayerIds {
    public PlayerIds() {
    }

    public static final class Dummy {
        public static final int ijkplayer_dummy = 0x7f060046;

        public Dummy() {
        }
    }
}
