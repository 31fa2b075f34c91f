// Stand-in for the B4A runtime: Timer (the app only declares and creates one).
package anywheresoftware.b4a.objects;

/**
 * Empty, unlike B4A's Timer, which has Initialize, Interval and Enabled and raises a Tick event.
 */
public class Timer {
}
