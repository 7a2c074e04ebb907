/*
 * Checks StoryDatabase against real SQLite files in Robolectric's per-test storage. It covers the
 * seeding, marks that pass through the view model's live lists and survive a reopening, the
 * threading and id rules of the DAO's insert, and how a file written by plain SQLiteDatabase is
 * accepted, rebuilt or refused. Files made elsewhere exist before getDatabase runs, so they are
 * never seeded. A refusal only shows when the first write uses the database off the main thread.
 */
package ralnovan.apps.truyensongnguchobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.LiveData;

import app.story.Story;
import app.story.StoryDaoImpl;
import app.story.StoryViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Predicate;

@RunWith(RobolectricTestRunner.class)
public class StoryDatabaseTest {
    private Application application;

    @Before
    public void freshDatabase() throws Exception {
        Screens.forgetDatabase();
        application = RuntimeEnvironment.getApplication();
    }

    /**
     * LiveData is delivered only to active observers, so an empty observeForever keeps the list
     * active. The wait then polls until the predicate holds and returns that list.
     */
    private static List<Story> observe(LiveData<List<Story>> list, Predicate<List<Story>> until) {
        list.observeForever(stories -> { });
        Screens.waitFor(() -> list.getValue() != null && until.test(list.getValue()));
        return list.getValue();
    }

    private static Story withTitle(List<Story> stories, String title) {
        return stories.stream().filter(story -> story.title.equals(title)).findFirst().orElse(null);
    }

    @Test
    public void firstCreationFillsEachCategoryOfTheHomeScreen() {
        StoryViewModel viewModel = new StoryViewModel(application);
        List<Story> audio = observe(viewModel.getCategory1Stories(), stories -> stories.size() >= 2);
        // Category 1 must hold one story with an audio resource and one with 0.
        assertTrue(audio.stream().anyMatch(story -> story.audioId != 0));
        assertTrue(audio.stream().anyMatch(story -> story.audioId == 0));
        for (LiveData<List<Story>> list : List.of(viewModel.getCategory2Stories(), viewModel.getCategory4Stories(),
                viewModel.getCategory5Stories())) {
            for (Story story : observe(list, stories -> stories.size() >= 2)) {
                assertFalse(story.title.isEmpty() || story.author.isEmpty() || story.content.isEmpty()
                        || story.subtitle.isEmpty());
                assertFalse(story.read || story.liked || story.downloaded);
            }
        }
    }

    @Test
    public void marksReachTheLiveListsAndSurviveAReopeningWithoutCopies() throws Exception {
        StoryViewModel viewModel = new StoryViewModel(application);
        List<Story> all = observe(viewModel.getCategory2Stories(), stories -> stories.size() >= 2);
        // Before any mark, the liked list is empty and getCategory2Read holds every story. After a
        // story is marked read, it holds one fewer, so this list holds the stories not yet read.
        observe(viewModel.getCategory2Liked(), List::isEmpty);
        observe(viewModel.getCategory2Read(), stories -> stories.size() == all.size());
        Story marked = all.get(0);
        marked.liked = true;
        marked.read = true;
        marked.downloaded = true;
        // Through the view model, a story with an existing id keeps a single row. The DAO's own
        // insert, used below, refuses a taken id instead.
        viewModel.insert(marked);

        observe(viewModel.getCategory2Liked(), stories -> stories.size() == 1);
        assertEquals(marked.storyId, viewModel.getCategory2Liked().getValue().get(0).storyId);
        observe(viewModel.getCategory2Read(), stories -> withTitle(stories, marked.title) == null);
        assertEquals(all.size() - 1, viewModel.getCategory2Read().getValue().size());

        // The reopening finds the file present, so nothing is seeded again. The equal count proves
        // the marked story was not added as a copy.
        Screens.forgetDatabase();
        List<Story> reopened = observe(new StoryViewModel(application).getCategory2Stories(), stories -> !stories.isEmpty());
        assertEquals(all.size(), reopened.size());
        Story kept = withTitle(reopened, marked.title);
        assertTrue(kept.liked && kept.read && kept.downloaded);
        Story other = withTitle(reopened, all.get(1).title);
        assertFalse(other.liked || other.read || other.downloaded);
    }

    @Test
    public void writesAreRefusedOnTheMainThreadAndATakenIdAborts() throws Exception {
        StoryViewModel viewModel = new StoryViewModel(application);
        Story taken = observe(viewModel.getCategory4Stories(), stories -> !stories.isEmpty()).get(0);
        StoryDaoImpl dao = (StoryDaoImpl) viewModel.repository.dao;
        try {
            // On the main thread the insert is refused outright. Off the main thread, the same
            // story hits the id already stored and aborts with a constraint error.
            dao.insert(taken);
            throw new AssertionError("a write ran on the main thread");
        } catch (IllegalStateException expected) {
            assertTrue(expected.getMessage().contains("main thread"));
        }
        assertTrue(Screens.failureOffMain(() -> dao.insert(taken)) instanceof SQLiteConstraintException);
    }

    /**
     * The file is only checked when the database is first used. So this opens through getDatabase
     * and inserts an empty Story on another thread, returning what that threw, or null.
     */
    private Throwable openFailure() throws Exception {
        StoryDatabase database = StoryDatabase.getDatabase(application);
        return Screens.failureOffMain(() -> ((StoryDaoImpl) database.getStoryDao()).insert(new Story()));
    }

    private SQLiteDatabase fileMadeElsewhere() {
        // mkdirs is needed because the databases directory may not exist yet in fresh storage. The
        // file this creates makes getDatabase skip seeding.
        application.getDatabasePath("story_database").getParentFile().mkdirs();
        return SQLiteDatabase.openOrCreateDatabase(application.getDatabasePath("story_database"), null);
    }

    @Test
    public void aStoryTableOfAnotherShapeIsRefusedWithTheExpectedAndFoundTables() throws Exception {
        SQLiteDatabase file = fileMadeElsewhere();
        // Two columns where eleven are expected, so the failure message names the table and lists
        // both the expected and the found shapes.
        file.execSQL("CREATE TABLE story_table (story_ID INTEGER PRIMARY KEY, story_Vietnamese_Title TEXT)");
        file.close();
        Throwable failure = openFailure();
        assertNotNull(failure);
        assertTrue(failure.getMessage(), failure.getMessage().contains("story_table(ralnovan.apps.truyensongnguchobe.Story)"));
        assertTrue(failure.getMessage().contains("Expected:") && failure.getMessage().contains("Found:"));
    }

    @Test
    public void aFileOfAnotherIdentityIsRefusedAndOneOfAnOlderVersionIsMadeAgain() throws Exception {
        SQLiteDatabase file = fileMadeElsewhere();
        // The file holds a master table with a foreign identity hash at version 4, and the open
        // must refuse it rather than rebuild it.
        file.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        file.execSQL("INSERT INTO room_master_table VALUES (42, 'another')");
        file.setVersion(4);
        file.close();
        assertTrue(openFailure().getMessage().contains("matches neither"));

        Screens.forgetDatabase();
        file = fileMadeElsewhere();
        // Drops the master table left over from the first half, so only an old two-column
        // story_table at version 3 remains.
        file.execSQL("DROP TABLE room_master_table");
        file.execSQL("CREATE TABLE story_table (story_ID INTEGER PRIMARY KEY, old TEXT)");
        file.execSQL("INSERT INTO story_table VALUES (1, 'old')");
        file.setVersion(3);
        file.close();
        assertNull(openFailure());
        file = fileMadeElsewhere();
        // Eleven columns is the app's shape, as in the CREATE of the next test. The one row is the
        // empty Story that openFailure inserted; the old row is gone, since keeping it would give
        // two rows.
        try (Cursor rows = file.rawQuery("SELECT * FROM story_table", null)) {
            assertEquals(1, rows.getCount());
            assertEquals(11, rows.getColumnCount());
        }
        file.close();
    }

    @Test
    public void aMatchingTableMadeElsewhereIsTakenButNotOnceItHasAnIndexMore() throws Exception {
        SQLiteDatabase file = fileMadeElsewhere();
        file.execSQL("CREATE TABLE `story_table` (`story_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `story_Vietnamese_Title` TEXT, `story_English_Title` TEXT, `story_category` INTEGER NOT NULL, `story_Content_English` TEXT, `story_Content_Vietnamese` TEXT, `story_Image` INTEGER NOT NULL, `is_Read` INTEGER NOT NULL, `is_Like` INTEGER NOT NULL, `isLanguage` INTEGER NOT NULL, `story_Audio` INTEGER NOT NULL)");
        file.close();
        // A table identical to the app's is accepted even without a master table.
        assertNull(openFailure());

        Screens.forgetDatabase();
        file = fileMadeElsewhere();
        // The accepted open wrote a master table, or this DROP would fail. Removing it leaves the
        // file as it was made elsewhere, plus the new index.
        file.execSQL("DROP TABLE room_master_table");
        file.execSQL("CREATE INDEX by_category ON story_table (story_category)");
        file.close();
        Throwable failure = openFailure();
        assertTrue(failure.getMessage().contains("Found:") && failure.getMessage().contains("by_category"));
    }
}
