/*
 * Creates an object of the type that a subclass fixed as a generic argument of its superclass, by
 * reading that argument through reflection and calling its no-argument constructor.
 */
package com.cyratro.library.util;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class TypeUtils {

    /**
     * 创建 o 的泛型父类的第 i 个类型参数的实例
     */
    @SuppressWarnings("unchecked")
    public static <T> T getGenericInstance(Object o, int i) {
        Class<?> c = o.getClass();
        // Walks up from the runtime class to the first class whose direct superclass carries type
        // arguments; for class A extends Base<Foo>, i = 0 yields a new Foo.
        while (c != null && !(c.getGenericSuperclass() instanceof ParameterizedType)) {
            c = c.getSuperclass();
        }
        if (c == null) return null;
        // An i outside the argument list throws ArrayIndexOutOfBoundsException, because this line
        // is not inside the try.
        Type type = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[i];
        // A type variable or a parameterized argument such as List<String> is not a Class, so the
        // result is null.
        if (!(type instanceof Class)) return null;
        try {
            // Fails, and so returns null, when the class is abstract, is an interface or lacks an
            // accessible no-argument constructor.
            return (T) ((Class<?>) type).newInstance();
        } catch (Exception e) {
            return null;
        }
    }
}
