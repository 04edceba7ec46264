/*
 * Lets a ViewModelProvider build a VideoViewModel that needs an application and a repository,
 * which a default factory cannot supply. Both create overloads end in the same constructor.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import repository.HomeVideoRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Factory for VideoViewModel, holding the application and home video repository until the provider asks
 * for a model.
 */
public final class HomeVideoViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final HomeVideoRepository repository;

    public HomeVideoViewModelFactory(Application application, HomeVideoRepository homeVideoRepository) {
        this.application = application;
        this.repository = homeVideoRepository;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        // The interface default for the extras overload calls create(Class), so the extras are
        // ignored.
        return ViewModelProvider.Factory.super.create(cls, creationExtras);
    }

    @Override
    public final ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The class is only null-checked and never compared, so every request returns a new
        // VideoViewModel built from the stored pair.
        return new VideoViewModel(this.application, this.repository);
    }
}
