/*
 * Exposes the story lists and the write operation to UI code through an AndroidViewModel. The
 * constructor creates a StoryRepository for the application and copies the repository's 15
 * LiveData references. Observers of a getter therefore watch the same objects the repository
 * built. insert() passes straight through to the repository, whose background task writes the
 * story.
 */
package app.story;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

public class StoryViewModel extends AndroidViewModel {
    /**
     * Each StoryViewModel creates its own repository, so each instance asks the DAO for its own 15
     * lists.
     */
    public StoryRepository repository;

    public LiveData<List<Story>> category1Stories;
    public LiveData<List<Story>> category1Liked;
    public LiveData<List<Story>> category1Read;
    public LiveData<List<Story>> category2Stories;
    public LiveData<List<Story>> category2Liked;
    public LiveData<List<Story>> category2Read;
    public LiveData<List<Story>> category3Stories;
    public LiveData<List<Story>> category3Liked;
    public LiveData<List<Story>> category3Read;
    public LiveData<List<Story>> category4Stories;
    public LiveData<List<Story>> category4Liked;
    public LiveData<List<Story>> category4Read;
    public LiveData<List<Story>> category5Stories;
    public LiveData<List<Story>> category5Liked;
    public LiveData<List<Story>> category5Read;

    public StoryViewModel(Application application) {
        super(application);
        // Must come before the copies below, which read the repository's fields once, here.
        // Reassigning a repository field later would not reach these fields.
        repository = new StoryRepository(application);

        category1Stories = repository.category1Stories;
        // Holds unread stories, since the repository builds it with read set to false.
        category1Read = repository.category1Read;
        category1Liked = repository.category1Liked;

        category2Stories = repository.category2Stories;
        category2Read = repository.category2Read;
        category2Liked = repository.category2Liked;

        category3Stories = repository.category3Stories;
        category3Read = repository.category3Read;
        category3Liked = repository.category3Liked;

        category4Stories = repository.category4Stories;
        category4Read = repository.category4Read;
        category4Liked = repository.category4Liked;

        category5Stories = repository.category5Stories;
        category5Read = repository.category5Read;
        category5Liked = repository.category5Liked;
    }

    /**
     * Returns at once; the write runs later on the repository's background task.
     */
    public void insert(Story story) {
        repository.insert(story);
    }

    /**
     * Each getter returns the field set in the constructor, the same instance on every call.
     */
    public LiveData<List<Story>> getCategory1Stories() {
        return category1Stories;
    }

    public LiveData<List<Story>> getCategory1Liked() {
        return category1Liked;
    }

    public LiveData<List<Story>> getCategory2Stories() {
        return category2Stories;
    }

    public LiveData<List<Story>> getCategory1Read() {
        return category1Read;
    }

    public LiveData<List<Story>> getCategory2Liked() {
        return category2Liked;
    }

    public LiveData<List<Story>> getCategory2Read() {
        return category2Read;
    }

    public LiveData<List<Story>> getCategory3Liked() {
        return category3Liked;
    }

    public LiveData<List<Story>> getCategory3Stories() {
        return category3Stories;
    }

    public LiveData<List<Story>> getCategory3Read() {
        return category3Read;
    }

    public LiveData<List<Story>> getCategory4Liked() {
        return category4Liked;
    }

    public LiveData<List<Story>> getCategory4Stories() {
        return category4Stories;
    }

    public LiveData<List<Story>> getCategory4Read() {
        return category4Read;
    }

    public LiveData<List<Story>> getCategory5Liked() {
        return category5Liked;
    }

    public LiveData<List<Story>> getCategory5Stories() {
        return category5Stories;
    }

    /**
     * Like the other getters, returns the stored reference without copying it or querying again.
     */
    public LiveData<List<Story>> getCategory5Read() {
        return category5Read;
    }

}
