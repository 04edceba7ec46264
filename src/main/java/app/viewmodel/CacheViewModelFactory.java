package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.repository.CacheRepository;

import net.jalvovia.types.Intrinsics;

/**
 * Factory for VideoViewModel, holding the application and cache repository until the provider asks
 * for a model.
 */
public final class CacheViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final CacheRepository repository;

    public CacheViewModelFactory(Application application, CacheRepository cacheRepository) {
        this.application = application;
        this.repository = cacheRepository;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        return androidx.lifecycle.i_2.b(this, cls, creationExtras);
    }

    @Override
    public final ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return new VideoViewModel(this.application, this.repository);
    }
}
