/*
 * Builds the story lists that UI code observes and performs writes off the main thread. The
 * constructor gets the DAO from StoryDatabase and asks it for all stories, liked stories and
 * unread stories in each of categories 1 to 5. insert() hands a Story to InsertTask, which runs
 * the DAO's update adapter on a background thread, with the same database calls that
 * StoryDaoImpl.insert() uses.
 */
package app.story;

import android.app.Application;
import android.os.AsyncTask;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.List;

import ralnovan.apps.truyensongnguchobe.StoryDatabase;

public class StoryRepository {
    /**
     * Typed as the StoryDao interface, but every use casts it to StoryDaoImpl.
     */
    public StoryDao dao;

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

    public StoryRepository(Application application) {
        StoryDatabase db = StoryDatabase.getDatabase(application);
        dao = db.getStoryDao();

        // The casts require getStoryDao() to return a StoryDaoImpl. Any other StoryDao throws
        // ClassCastException here.
        category1Stories = ((StoryDaoImpl) dao).getStoriesByCategory(1);
        // liked is true, so the ...Liked fields hold stories stored with is_Like = 1.
        category1Liked = ((StoryDaoImpl) dao).getLikedStoriesByCategory(1, true);
        // read is false, so the ...Read fields hold stories stored with is_Read = 0, that is,
        // unread ones.
        category1Read = ((StoryDaoImpl) dao).getReadStoriesByCategory(1, false);

        category2Stories = ((StoryDaoImpl) dao).getStoriesByCategory(2);
        category2Liked = ((StoryDaoImpl) dao).getLikedStoriesByCategory(2, true);
        category2Read = ((StoryDaoImpl) dao).getReadStoriesByCategory(2, false);

        category3Stories = ((StoryDaoImpl) dao).getStoriesByCategory(3);
        category3Liked = ((StoryDaoImpl) dao).getLikedStoriesByCategory(3, true);
        category3Read = ((StoryDaoImpl) dao).getReadStoriesByCategory(3, false);

        category4Stories = ((StoryDaoImpl) dao).getStoriesByCategory(4);
        category4Liked = ((StoryDaoImpl) dao).getLikedStoriesByCategory(4, true);
        category4Read = ((StoryDaoImpl) dao).getReadStoriesByCategory(4, false);

        category5Stories = ((StoryDaoImpl) dao).getStoriesByCategory(5);
        category5Liked = ((StoryDaoImpl) dao).getLikedStoriesByCategory(5, true);
        category5Read = ((StoryDaoImpl) dao).getReadStoriesByCategory(5, false);
    }

    /**
     * The task updates the row whose story_ID equals story.storyId; a story with no such row
     * leaves the table unchanged.
     */
    public void insert(Story story) {
        // A new task is created per call because an AsyncTask instance can be executed only once.
        new InsertTask(dao).execute(story);
    }

    public static class InsertTask extends AsyncTask<Story, Void, Void> {
        public StoryDao repository;

        public InsertTask(StoryDao repository) {
            this.repository = repository;
        }

        // Writes the given story back to story_table as an update, off the main thread
        @Override
        public Void doInBackground(Story... stories) {
            // Casts to the implementation to reach its public database and updateAdapter fields.
            StoryDaoImpl storyDao = (StoryDaoImpl) repository;
            storyDao.database.b();
            storyDao.database.c();
            try {
                final SupportSQLiteStatement statement = storyDao.updateAdapter.a();
                try {
                    // Only stories[0] is written and any further stories are ignored; calling
                    // execute() with no stories throws ArrayIndexOutOfBoundsException.
                    storyDao.updateAdapter.a(statement, stories[0]);
                    // The count of changed rows is discarded, so a missing row is not reported.
                    statement.executeUpdateDelete();
                } finally {
                    storyDao.updateAdapter.a(statement);
                }
                // Skipped if binding or the update throws; e() below runs in every case.
                storyDao.database.m();
                return null;
            } finally {
                storyDao.database.e();
            }
        }
    }
}
