/*
 * Creates each of the five ViewModels with the single repository passed to this factory, choosing
 * by the requested class.
 */
package app.viewmodel;

import app.room.repository.RoomRepository;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class ViewModelFactory implements ViewModelProvider.Factory {

    public final RoomRepository repository;

    public ViewModelFactory(RoomRepository repository) {
        // This same repository instance is shared by every ViewModel the factory creates.
        this.repository = repository;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {

        // isAssignableFrom also matches supertypes, so a request for ViewModel.class itself passes
        // this first check and yields a TaskListsViewModel.
        if (modelClass.isAssignableFrom(TaskListsViewModel.class)) {
            return (T) new TaskListsViewModel(repository);
        } else if (modelClass.isAssignableFrom(DateFilterViewModel.class)) {
            return (T) new DateFilterViewModel(repository);
        } else if (modelClass.isAssignableFrom(DueTasksViewModel.class)) {
            return (T) new DueTasksViewModel(repository);
        } else if (modelClass.isAssignableFrom(TasksByListViewModel .class)) {
            return (T) new TasksByListViewModel(repository);
        } else if (modelClass.isAssignableFrom(AllTasksViewModel.class)) {
            return (T) new AllTasksViewModel(repository);
        }
        // Reached for any class outside the five handled above.
        throw new IllegalArgumentException("Unknown ViewModel class");
    }
}
