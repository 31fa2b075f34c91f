// Stand-in for the B4A runtime: receives the result of an activity started for a result.
package anywheresoftware.b4a;

public interface IOnActivityResult {
    void ResultArrived(int resultCode, android.content.Intent data);
}
