/*
 * Drives the audio category from the home screen's first card to its list, through the mark
 * buttons and the filter menu, and into the story screen and its media player. Every test starts
 * from a fresh database through the @Before, so the seed stories are inserted again and the audio
 * list holds exactly two rows. Each next screen is built from the intent the previous click
 * queued. waitFor lets the background database work and LiveData deliveries finish before each
 * check.
 */
package ralnovan.apps.truyensongnguchobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.story.Story;
import app.story.StoryViewModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowToast;

/** The audio category: its list, marks, filter menu, story screen, sound and back key. */
@RunWith(RobolectricTestRunner.class)
public class AudioStoryTest {
    /**
     * The two category-1 seed stories. Only the first has an audio resource, so the tests can
     * cover both the sound and the no-sound paths.
     */
    static final String WITH_AUDIO = "Chú thỏ và củ cà rốt";
    static final String WITHOUT_AUDIO = "Bạn mèo biết đếm";

    @Before
    public void freshDatabase() throws Exception {
        // With the singleton reset, getDatabase finds no file in the new test storage and seeds
        // again.
        Screens.forgetDatabase();
        // The host's decoder: every media source plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The home screen's audio card opens the list, which shows the category's stories. */
    static MainAudioStoryActivity openList() {
        // The home grid fills from a background load, so the wait for four cards must come before
        // clicking card 0, the audio category.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Screens.waitFor(() -> ((RecyclerView) home.findViewById(R.id.recyclerviewCategories)).getChildCount() == 4);
        ((RecyclerView) home.findViewById(R.id.recyclerviewCategories)).getChildAt(0).performClick();
        // Built from the intent the card click queued, so the list receives whatever extras the
        // home screen passed.
        MainAudioStoryActivity list = Robolectric.buildActivity(MainAudioStoryActivity.class, Screens.nextStarted()).setup().visible().get();
        Screens.waitFor(() -> rows(list).getChildCount() == 2);
        return list;
    }

    static RecyclerView rows(MainAudioStoryActivity list) {
        return list.findViewById(R.id.story_listviewID);
    }

    /**
     * Searches only the rows currently laid out and returns null when no row shows that title; the
     * filter checks rely on this to prove that a story has left the list.
     */
    static View row(MainAudioStoryActivity list, String title) {
        RecyclerView rows = rows(list);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (((TextView) rows.getChildAt(i).findViewById(R.id.story_Title)).getText().toString().equals(title)) {
                return rows.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void listShowsTheAudioStoriesWithTheirMarksAndTheAudioButtonOnlyWhereThereIsSound() {
        MainAudioStoryActivity list = openList();
        View withAudio = row(list, WITH_AUDIO);
        assertTrue(Screens.text(withAudio, R.id.story_Content).startsWith("Chú thỏ nhỏ"));
        assertEquals("Chưa xem", Screens.text(withAudio, R.id.txt_story_Status));
        assertEquals("Thích", Screens.text(withAudio, R.id.txt_story_Like));
        assertEquals(View.VISIBLE, withAudio.findViewById(R.id.btn_story_Audio).getVisibility());
        // INVISIBLE rather than GONE, so a row without sound keeps the button's space.
        assertEquals(View.INVISIBLE, row(list, WITHOUT_AUDIO).findViewById(R.id.btn_story_Audio).getVisibility());
    }

    @Test
    public void eyeAndThumbFlipTheMarksAndTheyAreThereWhenTheListOpensAgain() {
        MainAudioStoryActivity list = openList();
        // Each row is looked up again through row() after a click, because the list may rebind its
        // rows after the write. The text and the toast change at once, without a wait.
        row(list, WITH_AUDIO).findViewById(R.id.btn_story_Status).performClick();
        assertEquals("Đã xem", Screens.text(row(list, WITH_AUDIO), R.id.txt_story_Status));
        assertEquals("Đã đánh dấu đã xem", ShadowToast.getTextOfLatestToast());
        row(list, WITH_AUDIO).findViewById(R.id.btn_story_Like).performClick();
        assertEquals("Đã thích", Screens.text(row(list, WITH_AUDIO), R.id.txt_story_Like));
        assertEquals("Đã đánh dấu yêu thích", ShadowToast.getTextOfLatestToast());
        row(list, WITH_AUDIO).findViewById(R.id.btn_story_Like).performClick();
        assertEquals("Thích", Screens.text(row(list, WITH_AUDIO), R.id.txt_story_Like));
        assertEquals("Đã đánh dấu bỏ thích", ShadowToast.getTextOfLatestToast());

        // A new list built without the home screen's intent still reads the stored marks. The wait
        // covers the background load; afterwards the unliked story and the untouched one must show
        // their defaults.
        MainAudioStoryActivity again = Robolectric.buildActivity(MainAudioStoryActivity.class).setup().visible().get();
        Screens.waitFor(() -> row(again, WITH_AUDIO) != null && Screens.text(row(again, WITH_AUDIO), R.id.txt_story_Status).equals("Đã xem"));
        assertEquals("Thích", Screens.text(row(again, WITH_AUDIO), R.id.txt_story_Like));
        assertEquals("Chưa xem", Screens.text(row(again, WITHOUT_AUDIO), R.id.txt_story_Status));
    }

    @Test
    public void filterMenuShowsAllLikedOrUnreadStoriesAsLiveListsWithClickableRows() {
        MainAudioStoryActivity list = openList();
        // Liking the story without sound makes it the only entry of the liked filter, which the
        // wait checks by count and by title.
        row(list, WITHOUT_AUDIO).findViewById(R.id.btn_story_Like).performClick();

        shadowOf(list).clickMenuItem(R.id.action_markisLike);
        assertEquals("Danh sách yêu thích.", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> rows(list).getChildCount() == 1 && row(list, WITHOUT_AUDIO) != null);

        shadowOf(list).clickMenuItem(R.id.action_markisUnread);
        assertEquals("Danh sách chưa xem.", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> rows(list).getChildCount() == 2);
        // With the unread filter on, marking a story read removes it from the shown list without
        // choosing the filter again, so the filters are live queries.
        row(list, WITH_AUDIO).findViewById(R.id.btn_story_Status).performClick();
        Screens.waitFor(() -> rows(list).getChildCount() == 1 && row(list, WITH_AUDIO) == null);

        shadowOf(list).clickMenuItem(R.id.action_allStory);
        assertEquals("Hiển thị tất cả.", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> rows(list).getChildCount() == 2);
        row(list, WITH_AUDIO).findViewById(R.id.story_Title).performClick();
        assertEquals(ContentActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void titleImageTextAndAudioButtonOpenTheStoryScreenWithThatStory() {
        MainAudioStoryActivity list = openList();
        // Each of the four views opens ContentActivity with the story under the STORY extra.
        // nextStarted consumes the intent, so each round of the loop sees only its own click.
        for (int id : new int[]{R.id.story_Title, R.id.story_Img, R.id.story_Content, R.id.btn_story_Audio}) {
            row(list, WITH_AUDIO).findViewById(id).performClick();
            Intent opened = Screens.nextStarted();
            assertEquals(ContentActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(WITH_AUDIO, ((Story) opened.getSerializableExtra("STORY")).title);
        }
    }

    /**
     * Goes through the real list, so ContentActivity receives the same intent that a title click
     * produces.
     */
    static ActivityController<ContentActivity> openStory(String title) {
        MainAudioStoryActivity list = openList();
        row(list, title).findViewById(R.id.story_Title).performClick();
        return Robolectric.buildActivity(ContentActivity.class, Screens.nextStarted()).setup().visible();
    }

    @Test
    public void storyScreenSwitchesLanguageAndSavesTheStoryAsDownloaded() {
        // For the story without sound, the language buttons swap the title and the text, while the
        // play button only shows a toast and leaves mediaPlayer null.
        ContentActivity story = openStory(WITHOUT_AUDIO).get();
        assertEquals(WITHOUT_AUDIO, story.titleView.getText().toString());
        assertTrue(story.contentView.getText().toString().startsWith("Mèo con"));
        story.englishButton.performClick();
        assertEquals("The Cat Who Could Count", story.titleView.getText().toString());
        assertTrue(story.contentView.getText().toString().startsWith("Little cat"));
        assertEquals("Đang đọc tiếng Anh", ShadowToast.getTextOfLatestToast());
        story.vietnameseButton.performClick();
        assertEquals(WITHOUT_AUDIO, story.titleView.getText().toString());
        assertEquals("Đang đọc tiếng Việt", ShadowToast.getTextOfLatestToast());
        story.playAudioButton.performClick();
        assertEquals("Chưa có Audio cho truyện!", ShadowToast.getTextOfLatestToast());
        assertNull(story.mediaPlayer);

        // Opening the story screen saves it as downloaded. A separate view model observes category
        // 1 until that flag shows up, because the write happens in the background.
        StoryViewModel viewModel = new StoryViewModel(RuntimeEnvironment.getApplication());
        viewModel.getCategory1Stories().observeForever(stories -> { });
        Screens.waitFor(() -> viewModel.getCategory1Stories().getValue() != null && viewModel.getCategory1Stories().getValue()
                .stream().anyMatch(saved -> saved.title.equals(WITHOUT_AUDIO) && saved.downloaded));
    }

    @Test
    public void playPauseAndStopDriveTheSoundAndLeavingPausesIt() {
        ActivityController<ContentActivity> controller = openStory(WITH_AUDIO);
        ContentActivity story = controller.get();
        // As on a device, a call in the wrong state puts the player in its error state.
        shadowOf(story.mediaPlayer).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
        // A full leave-and-return cycle must end with the player PREPARED again and the pause
        // button hidden, so a play tap right after returning starts the sound.
        controller.pause().stop().restart().resume();
        assertEquals(State.PREPARED, shadowOf(story.mediaPlayer).getState());
        assertEquals(View.INVISIBLE, story.pauseAudioButton.getVisibility());
        story.playAudioButton.performClick();
        assertEquals(View.VISIBLE, story.pauseAudioButton.getVisibility());
        assertEquals(View.VISIBLE, story.stopAudioButton.getVisibility());
        assertEquals(State.STARTED, shadowOf(story.mediaPlayer).getState());
        story.pauseAudioButton.performClick();
        assertEquals(State.PAUSED, shadowOf(story.mediaPlayer).getState());

        // Stop releases this player, which reaches END, and the screen replaces it with a new one.
        // Play must then start the new player, not the released one.
        MediaPlayer first = story.mediaPlayer;
        story.stopAudioButton.performClick();
        assertEquals(State.END, shadowOf(first).getState());
        assertEquals(View.INVISIBLE, story.stopAudioButton.getVisibility());
        assertNotSame(first, story.mediaPlayer);
        story.playAudioButton.performClick();
        assertEquals(State.STARTED, shadowOf(story.mediaPlayer).getState());

        // Leaving the screen while sound plays pauses the sound rather than stopping it.
        controller.pause().stop();
        assertEquals(State.PAUSED, shadowOf(story.mediaPlayer).getState());
    }

    @Test
    public void backStopsTheSoundAndLeavesTheStoryScreenThenTheList() {
        ActivityController<ContentActivity> controller = openStory(WITH_AUDIO);
        ContentActivity story = controller.get();
        story.playAudioButton.performClick();
        // Back stops the sound and finishes the screen. Only destroy releases the player, taking
        // it from STOPPED to END.
        story.onBackPressed();
        assertEquals(State.STOPPED, shadowOf(story.mediaPlayer).getState());
        assertTrue(story.isFinishing());
        controller.pause().stop().destroy();
        assertEquals(State.END, shadowOf(story.mediaPlayer).getState());

        MainAudioStoryActivity list = openList();
        // On the list, back finishes the screen straight away, with no dialog as on the home
        // screen.
        list.onBackPressed();
        assertTrue(list.isFinishing());
    }
}
