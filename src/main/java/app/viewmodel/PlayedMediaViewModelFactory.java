package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.repository.PlayedMediaRepository;

import net.jalvovia.types.Intrinsics;

/**
 * Factory for PlayedMediaViewModel; it keeps the application and repository and passes them to
 * every model it creates.
 */
public final class PlayedMediaViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final PlayedMediaRepository repository;

    public PlayedMediaViewModelFactory(Application application, PlayedMediaRepository playedMediaRepository) {
        this.application = application;
        this.repository = playedMediaRepository;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        return androidx.lifecycle.i_2.b(this, cls, creationExtras);
    }

    @Override
    public final ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return new PlayedMediaViewModel(this.application, this.repository);
    }
}
