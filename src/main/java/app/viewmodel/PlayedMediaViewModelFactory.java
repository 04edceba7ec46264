/*
 * Builds a PlayedMediaViewModel for ViewModelProvider from the one application and repository the
 * factory holds.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import repository.PlayedMediaRepository;

import kotlin.jvm.internal.Intrinsics;

public final class PlayedMediaViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final PlayedMediaRepository repository;

    public PlayedMediaViewModelFactory(Application application, PlayedMediaRepository playedMediaRepository) {
        this.application = application;
        this.repository = playedMediaRepository;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        // Passes the call to the interface's default implementation, which ends up in the
        // one-argument create below. The extras are ignored.
        return ViewModelProvider.Factory.super.create(cls, creationExtras);
    }

    @Override
    public final ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        // The requested class is only checked for null and is never compared, so every request
        // returns a PlayedMediaViewModel.
        return new PlayedMediaViewModel(this.application, this.repository);
    }
}
