/*
 * Supplies a ViewModelProvider with YtResponseViewModel instances built from the application and
 * repository passed in. Either create overload ends in the same constructor.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import repository.YtResponseRepository;

import kotlin.jvm.internal.Intrinsics;

/**
 * Factory that builds a YtResponseViewModel from the application and repository it was given,
 * whatever model class is asked for.
 */
public final class YtResponseViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final YtResponseRepository repository;

    public YtResponseViewModelFactory(Application application, YtResponseRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        // The interface default forwards to create(Class), so the extras are dropped.
        return ViewModelProvider.Factory.super.create(cls, creationExtras);
    }

    @Override
    public final ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The requested class is only null-checked, and a new model is made on each call with the
        // same stored repository.
        return new YtResponseViewModel(this.application, this.repository);
    }
}
