/*
 * Declares an empty public class that gets only Java's default no-argument constructor.
 */
package tv.danmaku.ijk.media.base;

public class PlayerBase {
}
