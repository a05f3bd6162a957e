/*
 * Stand-in for ijkplayer (tv.danmaku.ijk.media:ijkplayer-java), which no registry serves.
 * A timed-text (subtitle) cue; the app only names the type in a player callback.
 */
package tv.danmaku.ijk.media.player;

public class IjkTimedText {
}
