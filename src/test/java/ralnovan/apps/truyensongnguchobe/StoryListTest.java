/*
 * Drives the non-audio categories through the home screen, StoryActivity and
 * MainContentStoryActivity, and also checks the home screen's title, cards and exit dialog. Cards
 * are addressed by position: 0 is the audio category, and 1 to 3 open StoryActivity for kinds 2, 4
 * and 5. Each test starts with a freshly seeded database, so every list holds two stories. Marks
 * set on one screen are checked again on a newly built list, after waiting for its background
 * load.
 */
package ralnovan.apps.truyensongnguchobe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.story.CategoryItem;
import app.story.Story;
import app.story.StoryNewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The home screen, the lists of the other categories and their story screen. */
@RunWith(RobolectricTestRunner.class)
public class StoryListTest {
    /**
     * The two seed stories of kind 4, reached through card 2.
     */
    static final String BRIDGE = "Sự tích cây cầu tre";
    static final String BUFFALO = "Người nông dân và con trâu";

    @Before
    public void freshDatabase() throws Exception {
        Screens.forgetDatabase();
    }

    /**
     * Builds a new home screen on each call and waits for its four cards, so openList can run
     * twice in one test.
     */
    static MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Screens.waitFor(() -> cards(home).getChildCount() == 4);
        return home;
    }

    static RecyclerView cards(MainActivity home) {
        return home.findViewById(R.id.recyclerviewCategories);
    }

    /** Opens the list of the home screen's card at that place (3: the folk tales, kind 4). */
    static StoryActivity openList(int card) {
        // Clicks the card on a fresh home screen and builds StoryActivity from the queued intent.
        // Card 2 gives kind 4, as types {1, 2, 4, 5} in homeCardsOpenTheirCategory show.
        cards(home()).getChildAt(card).performClick();
        StoryActivity list = Robolectric.buildActivity(StoryActivity.class, Screens.nextStarted()).setup().visible().get();
        // Two rows is the size of every seed category, so this also waits for the list's
        // background load.
        Screens.waitFor(() -> rows(list).getChildCount() == 2);
        return list;
    }

    static RecyclerView rows(StoryActivity list) {
        return list.findViewById(R.id.story_new_listviewID);
    }

    /**
     * Returns null when no laid-out row shows the title, which the filter checks rely on.
     */
    static View row(StoryActivity list, String title) {
        for (int i = 0; i < rows(list).getChildCount(); i++) {
            View row = rows(list).getChildAt(i);
            if (Screens.text(row, R.id.story_new_Title).equals(title)) {
                return row;
            }
        }
        return null;
    }

    /**
     * The resource id the view's background was created from; it tells the filled star and thumb
     * icons apart from the outlined ones.
     */
    static int icon(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void homeCardsOpenTheirCategory() {
        MainActivity home = home();
        assertEquals("Truyện song ngữ cho bé", ((TextView) home.getSupportActionBar().getCustomView()).getText().toString());
        int[] types = {1, 2, 4, 5};
        for (int card = 0; card < 4; card++) {
            cards(home).getChildAt(card).performClick();
            Intent opened = Screens.nextStarted();
            // Card 0 starts MainAudioStoryActivity and is not checked for a CATEGORY_OTHERS extra.
            // The other cards carry the CategoryItem whose type selects the list.
            if (card == 0) {
                assertEquals(MainAudioStoryActivity.class.getName(), opened.getComponent().getClassName());
            } else {
                assertEquals(StoryActivity.class.getName(), opened.getComponent().getClassName());
                assertEquals(types[card], ((CategoryItem) opened.getSerializableExtra("CATEGORY_OTHERS")).type);
            }
        }
    }

    @Test
    public void backOnHomeAsksBeforeLeaving() {
        MainActivity home = home();
        // Back on the home screen only asks. The negative button keeps the screen, and the
        // positive one finishes it.
        home.onBackPressed();
        AlertDialog question = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Bạn có muốn thoát ứng dụng?", shadowOf(question).getMessage().toString());
        question.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.waitFor(() -> !question.isShowing());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.waitFor(home::isFinishing);
    }

    @Test
    public void listShowsTheCategoryWhoseStarAndThumbFlipAndAreSaved() {
        StoryActivity list = openList(2);
        View row = row(list, BRIDGE);
        assertTrue(Screens.text(row, R.id.story_new_Content).startsWith("Hai làng"));
        ViewGroup.LayoutParams image = row.findViewById(R.id.story_new_Img).getLayoutParams();
        // Kind-4 rows use an image 100 dp high, converted with the display density. For example, a
        // density of 1.5 expects (int) 150.0, which is 150 px.
        assertEquals((int) (100 * Resources.getSystem().getDisplayMetrics().density), image.height);
        // A positive width shows that the row has been laid out with its image.
        assertTrue(row.findViewById(R.id.story_new_Img).getWidth() > 0);
        assertEquals("Chưa xem", Screens.text(row, R.id.txt_story_new_Status));
        assertEquals(R.drawable.ic_star_border_black_24dp, icon(row.findViewById(R.id.btn_story_new_Status)));

        row.findViewById(R.id.btn_story_new_Status).performClick();
        assertEquals("Đã đánh dấu đã xem", ShadowToast.getTextOfLatestToast());
        row(list, BRIDGE).findViewById(R.id.btn_story_new_Like).performClick();
        assertEquals("Đã đánh dấu yêu thích", ShadowToast.getTextOfLatestToast());
        // The status click changes the star icon as well as the text, without reloading the list.
        assertEquals(R.drawable.ic_star_black_24dp, icon(row(list, BRIDGE).findViewById(R.id.btn_story_new_Status)));
        assertEquals("Đã thích", Screens.text(row(list, BRIDGE), R.id.txt_story_new_Like));

        // A second openList builds a new home screen and list, which must read the stored marks.
        // The wait covers their background load.
        StoryActivity again = openList(2);
        Screens.waitFor(() -> Screens.text(row(again, BRIDGE), R.id.txt_story_new_Like).equals("Đã thích"));
        assertEquals("Đã xem", Screens.text(row(again, BRIDGE), R.id.txt_story_new_Status));
        assertEquals("Thích", Screens.text(row(again, BUFFALO), R.id.txt_story_new_Like));
    }

    @Test
    public void aRowOfAnotherKindGetsTheLayoutsImageSizeBack() {
        // One holder is bound first to a kind-4 story and then to a kind-2 one. It must end with
        // the width and height its layout gave it, so the kind-4 image size does not carry over to
        // other kinds when holders are reused.
        StoryNewAdapter adapter = new StoryNewAdapter();
        adapter.stories = Arrays.asList(new Story(4, BRIDGE, "", "", "", R.drawable.story_bridge, false, false, false, 0),
                new Story(2, "Cô Tấm", "", "", "", R.drawable.story_star, false, false, false, 0));
        // A LinearLayout serves as the parent and 0 as the view type; creating and binding a
        // holder needs no RecyclerView.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new LinearLayout(RuntimeEnvironment.getApplication()), 0);
        View image = holder.itemView.findViewById(R.id.story_new_Img);
        ViewGroup.LayoutParams fromLayout = image.getLayoutParams();
        adapter.onBindViewHolder(holder, 0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals(fromLayout.width, image.getLayoutParams().width);
        assertEquals(fromLayout.height, image.getLayoutParams().height);
    }

    @Test
    public void filterMenuShowsAllLikedOrUnreadStoriesOfThatCategory() {
        StoryActivity list = openList(2);
        // Liking BUFFALO makes it the only entry of the liked filter.
        row(list, BUFFALO).findViewById(R.id.btn_story_new_Like).performClick();
        shadowOf(list).clickMenuItem(R.id.action_markisLike);
        assertEquals("Danh sách yêu thích.", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> rows(list).getChildCount() == 1 && row(list, BUFFALO) != null);

        shadowOf(list).clickMenuItem(R.id.action_markisUnread);
        assertEquals("Danh sách chưa xem.", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> rows(list).getChildCount() == 2);
        // Under the unread filter, marking BRIDGE read removes it from the live list without
        // reselecting the filter.
        row(list, BRIDGE).findViewById(R.id.btn_story_new_Status).performClick();
        Screens.waitFor(() -> rows(list).getChildCount() == 1 && row(list, BRIDGE) == null);

        shadowOf(list).clickMenuItem(R.id.action_allStory);
        assertEquals("Hiển thị tất cả.", ShadowToast.getTextOfLatestToast());
        Screens.waitFor(() -> rows(list).getChildCount() == 2);
        // The content text also opens the story screen, passing the story under STORY_NEW.
        row(list, BRIDGE).findViewById(R.id.story_new_Content).performClick();
        assertEquals(BRIDGE, ((Story) Screens.nextStarted().getSerializableExtra("STORY_NEW")).title);
    }

    @Test
    public void titleImageAndTextOpenTheStoryScreenWithThatStory() {
        // Card 3 is kind 5. The first row is used whatever its title, since the checks compare
        // against the title read from that row.
        StoryActivity list = openList(3);
        String title = Screens.text(rows(list).getChildAt(0), R.id.story_new_Title);
        for (int id : new int[]{R.id.story_new_Title, R.id.story_new_Img, R.id.story_new_Content}) {
            rows(list).getChildAt(0).findViewById(id).performClick();
            Intent opened = Screens.nextStarted();
            assertEquals(MainContentStoryActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(title, ((Story) opened.getSerializableExtra("STORY_NEW")).title);
        }
    }

    static MainContentStoryActivity openStory(int card, String title) {
        StoryActivity list = openList(card);
        (title == null ? rows(list).getChildAt(0) : row(list, title)).findViewById(R.id.story_new_Title).performClick();
        return Robolectric.buildActivity(MainContentStoryActivity.class, Screens.nextStarted()).setup().visible().get();
    }

    @Test
    public void storyScreenShowsTheStoryAndFlipsAndSavesItsMarks() {
        // A kind-2 story (card 1) shows its image with a positive height, while the kind-4 story
        // below shows it with height 0.
        MainContentStoryActivity fairyTale = openStory(1, null);
        assertTrue(fairyTale.storyImage.getLayoutParams().height > 0);

        MainContentStoryActivity story = openStory(2, BRIDGE);
        assertEquals(BRIDGE, story.titleView.getText().toString());
        assertTrue(story.contentView.getText().toString().startsWith("Hai làng"));
        assertEquals(0, story.storyImage.getLayoutParams().height);
        assertEquals("Thích", story.likeTextView.getText().toString());
        assertEquals("Chưa xem", story.markReadTextView.getText().toString());

        story.likeButton.performClick();
        assertEquals("Đã thích", story.likeTextView.getText().toString());
        assertEquals(R.drawable.ic_thumb_up_24dp, icon(story.likeButton));
        assertEquals("Đã đánh dấu yêu thích", ShadowToast.getTextOfLatestToast());
        // Two clicks mark the story read and then unread, so the latest toast is the unread one. A
        // third click marks it read again.
        story.markReadButton.performClick();
        story.markReadButton.performClick();
        assertEquals("Chưa xem", story.markReadTextView.getText().toString());
        assertEquals("Đã đánh dấu chưa xem", ShadowToast.getTextOfLatestToast());
        story.markReadButton.performClick();
        assertEquals("Đã xem", story.markReadTextView.getText().toString());

        // A new list must show both marks set on the story screen, which proves they were written
        // to the database.
        StoryActivity list = openList(2);
        Screens.waitFor(() -> Screens.text(row(list, BRIDGE), R.id.txt_story_new_Like).equals("Đã thích")
                && Screens.text(row(list, BRIDGE), R.id.txt_story_new_Status).equals("Đã xem"));
    }
}
