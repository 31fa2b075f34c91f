// Stand-in for the B4A runtime: JavaObject, calls public methods of an object (or a class's static ones) by name.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import java.lang.invoke.MethodType;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class JavaObject extends AbsObjectWrapper<Object> {
    // Picks the public method with that name and argument count, preferring one whose parameter types
    // (boxed) take the arguments; reflection unboxes Integer to int and so on.
    public Object RunMethod(String name, Object[] args) throws Exception {
        Object o = getObject();
        int n = args == null ? 0 : args.length;
        Method pick = null;
        for (Method m : (o instanceof Class<?> k ? k : o.getClass()).getMethods()) {
            if (!m.getName().equals(name) || m.getParameterCount() != n) continue;
            if (pick == null) pick = m;
            if (fits(m.getParameterTypes(), args)) { pick = m; break; }
        }
        if (pick == null) throw new NoSuchMethodException(name);
        try {
            return pick.invoke(o, args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof Exception x ? x : e;
        }
    }

    private static boolean fits(Class<?>[] types, Object[] args) {
        for (int i = 0; i < types.length; i++)
            if (args[i] != null && !MethodType.methodType(types[i]).wrap().returnType().isInstance(args[i])) return false;
        return true;
    }
}
