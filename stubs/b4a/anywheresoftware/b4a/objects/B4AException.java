// Stand-in for the B4A runtime: B4AException, wraps an exception a sub threw.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

public class B4AException extends AbsObjectWrapper<Throwable> {
    public B4AException(Throwable t) { setObject(t); }

    public String getMessage() { return getObject().getMessage(); }
}
