/*
 * Holds a reflected Method and its name.
 */
package com.drarenor.app.container;

import java.lang.reflect.Method;

/**
 * Stand-in for the application framework's service method.
 */
public class DWMethod {

    private final Method method;

    public DWMethod(Method method) {
        this.method = method;
    }

    public Method getMethod() {
        return method;
    }

    public String getMethodName() {
        return method.getName();
    }
}
