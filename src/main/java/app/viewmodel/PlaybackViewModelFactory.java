package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.repository.YtResponseRepository;

import net.jalvovia.types.Intrinsics;

/**
 * Factory that builds a YtResponseViewModel from the application and repository it was given,
 * whatever model class is asked for.
 */
public final class PlaybackViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final YtResponseRepository repository;

    public PlaybackViewModelFactory(Application application, YtResponseRepository repository) {
        this.application = application;
        this.repository = repository;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        return androidx.lifecycle.i_2.b(this, cls, creationExtras);
    }

    @Override
    public final ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return new YtResponseViewModel(this.application, this.repository);
    }
}
