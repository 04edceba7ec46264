package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import app.repository.LibraryRepository;

import net.jalvovia.types.Intrinsics;

/**
 * Factory for UniversalVideoViewModel backed by a LibraryRepository, stored until the provider
 * requests a model.
 */
public final class LibraryViewModelFactory implements ViewModelProvider.Factory {
    public final Application application;
    public final LibraryRepository repository;

    public LibraryViewModelFactory(Application application, LibraryRepository libraryRepository) {
        this.application = application;
        this.repository = libraryRepository;
    }

    @Override
    public final ViewModel create(Class cls, CreationExtras creationExtras) {
        return androidx.lifecycle.i_2.b(this, cls, creationExtras);
    }

    @Override
    public final ViewModel create(Class cls) {
        Intrinsics.checkNotNullParameter(cls, "modelClass");
        return new UniversalVideoViewModel(this.application, this.repository);
    }
}
