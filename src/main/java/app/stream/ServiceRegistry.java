package app.stream;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.ServiceLoader;

import kotlin.collections.CollectionsKt;
import io.ktor.serialization.kotlinx.KotlinxSerializationExtensionProvider;

public abstract class ServiceRegistry {
    public static final List services;

    static {
        Class<KotlinxSerializationExtensionProvider> cls = KotlinxSerializationExtensionProvider.class;
        // The list is loaded once at class initialization, using the class loader of KotlinxSerializationExtensionProvider.
        ServiceLoader load = ServiceLoader.load(cls, cls.getClassLoader());
        Intrinsics.checkNotNullExpressionValue(load, "load(it, it.classLoader)");
        services = CollectionsKt.toList(load);
    }
}
