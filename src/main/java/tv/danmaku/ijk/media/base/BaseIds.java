/*
 * Publishes one int constant through the nested class Dummy; neither class has methods.
 */
package tv.danmaku.ijk.media.base;

public final class BaseIds {
    public BaseIds() {
    }

    public static final class Dummy {
        public Dummy() {
        }

        public static final int ijkplayer_dummy = 0x7f060046;
    }
}
