package app.stream;

import d8.d0_2;

import java.util.List;
import java.util.ServiceLoader;

import v8.w_2;

public abstract class ServiceRegistry {
    public static final List services;

    static {
        Class<h8.c_2> cls = h8.c_2.class;
        // The list is loaded once at class initialization, using the class loader of h8.c_2.
        ServiceLoader load = ServiceLoader.load(cls, cls.getClassLoader());
        d0_2.r(load, "load(it, it.classLoader)");
        services = w_2.j1(load);
    }
}
