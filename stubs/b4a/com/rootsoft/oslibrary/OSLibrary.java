// Stand-in for the B4A library OSLibrary: the process id and killing a process through android.os.Process.
package com.rootsoft.oslibrary;

import anywheresoftware.b4a.BA;

public class OSLibrary {
  public void Initialize(BA ba, String eventName) {}

  public int myPid() { return android.os.Process.myPid(); }

  public void killProcess(int pid) { android.os.Process.killProcess(pid); }
}
