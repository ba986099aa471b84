package app.config;

import android.util.Log;

/**
 * Calls a method of a class found by name. Any failure (class or method missing, an exception in
 * the call) returns null.
 */
public class Reflection {

    public static Object invokeStaticMethod(String className, String methodName, Class[] types, Object[] args) {
        return invokeMethod(className, methodName, null, types, args);
    }

    public static Object invokeMethod(String className, String methodName, Object target, Class[] types, Object[] args) {
        try {
            return Class.forName(className).getMethod(methodName, types).invoke(target, args);
        } catch (Exception e) {
            Log.w("Reflection", className + "." + methodName + " failed: " + e);
            return null;
        }
    }
}
