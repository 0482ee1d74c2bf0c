/*
 * Finds a public method by name whose parameter list accepts the runtime arguments, through
 * findMethod and accepts, with box mapping primitive parameters to their wrappers. It then invokes
 * the method on the target, or on nothing for static calls. Every exception is printed and turned
 * into a null result, so callers cannot tell a null return from a failure.
 */
package com.belderix.iydtools.utils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

/**
 * Calls methods by name through reflection, choosing the public method whose parameters accept
 * the given arguments (an Integer fits an int parameter and so on). Any failure, a missing class
 * or method included, gives null.
 */
public class ReflectionHelper {

    /**
     * A null target returns null before any lookup is tried.
     */
    public static Object invokeMethod(Object target, String methodName, Object... args) {
        if (target == null) {
            return null;
        }
        try {
            Method method = findMethod(target.getClass(), methodName, args);
            // A null from findMethod (no method matched) and a void method both come back as null.
            return method != null ? method.invoke(target, args) : null;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    public static Object invokeStaticMethod(String className, String methodName, Object... args) {
        try {
            Method method = findMethod(Class.forName(className), methodName, args);
            // A matching instance method is not called here, because there is no object to call it
            // on, and the result is null.
            if (method != null && Modifier.isStatic(method.getModifiers())) {
                return method.invoke(null, args);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Method findMethod(Class<?> cls, String methodName, Object[] args) {
        // getMethods lists public methods, inherited ones included, and the first one that accepts
        // the arguments wins. When several overloads accept them, the array order decides, and
        // that order is not fixed.
        for (Method method : cls.getMethods()) {
            if (method.getName().equals(methodName) && accepts(method.getParameterTypes(), args)) {
                return method;
            }
        }
        return null;
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        // Calling with no varargs gives an empty array, which matches only methods that take no
        // parameters.
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i].isPrimitive() ? box(types[i]) : types[i];
            // A null argument fits any reference parameter but never a primitive one. An Integer 3
            // fits int, Integer, Number or Object. There is no widening, so it does not fit a long
            // parameter.
            if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }

    private static Class<?> box(Class<?> primitive) {
        if (primitive == int.class) return Integer.class;
        if (primitive == long.class) return Long.class;
        if (primitive == boolean.class) return Boolean.class;
        if (primitive == byte.class) return Byte.class;
        if (primitive == short.class) return Short.class;
        if (primitive == char.class) return Character.class;
        if (primitive == float.class) return Float.class;
        // Double is the fallback once the other seven primitives are ruled out. A parameter type
        // is never void, so no other case can reach it.
        return Double.class;
    }
}
