/*
 * Lets a ViewModelProvider build a UniversalVideoViewModel from the stored application and
 * repository, arguments a default factory could not pass. Both overloads reach the same
 * constructor.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import repository.UniversalVideoRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Factory for UniversalVideoViewModel backed by a UniversalVideoRepository, stored until the provider
 * requests a model.
 */
public final class UniversalVideoViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final UniversalVideoRepository repository;

    public UniversalVideoViewModelFactory(Application application, UniversalVideoRepository universalVideoRepository) {
        this.application = application;
        this.repository = universalVideoRepository;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        // The default for this overload calls the one-argument create, so the creation extras play
        // no part.
        return ViewModelProvider.Factory.super.create(cls, creationExtras);
    }

    @Override
    public final ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // No check is made against the requested class, so each call returns a new
        // UniversalVideoViewModel sharing the stored repository.
        return new UniversalVideoViewModel(this.application, this.repository);
    }
}
