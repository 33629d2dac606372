/*
 * Six states whose ordinals follow declaration order, IDLE 0 to TIPS_RELEASE 5.
 */
package swiperefresh;

public enum RefreshState {
    IDLE,
    REFRESHING,
    SUCCESS,
    ERROR,
    TIPS_DOWN,
    TIPS_RELEASE,
}
