/*
 * Lists stories from the view model's category-1 LiveData in a RecyclerView, with a banner ad.
 * onCreate starts with the full list in a one-column grid. Each menu choice builds a fresh
 * StoryAdapter in a vertical linear layout and moves the activity's observation onto the chosen
 * LiveData. Every adapter gets a click callback that hands the tapped story to viewModel.insert.
 * Back is sent to BackNavigation.goBack() instead of the default.
 */
package ralnovan.apps.truyensongnguchobe;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.story.Story;
import app.story.StoryAdapter;
import app.story.StoryViewModel;

import java.util.List;

public class MainAudioStoryActivity extends AppCompatActivity {
    public StoryViewModel viewModel;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_audio_story);

        // The completion listener is empty, so the ad request below is sent without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // Tải mã vào hiển thị trên màn hình
        adView = (AdView) findViewById(R.id.adView);
        // Tạo quảng cáo.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.tool_bar);
        RecyclerView listView = (RecyclerView) findViewById(R.id.story_listviewID);

        // A GridLayoutManager with span 1 shows one story per row; any menu selection later swaps
        // it for a LinearLayoutManager.
        listView.setLayoutManager(new GridLayoutManager(this, 1));
        // Tells RecyclerView that its own size does not depend on the adapter's contents, so item
        // changes need not trigger a relayout of the list view itself.
        listView.setHasFixedSize(true);

        final StoryAdapter adapter = new StoryAdapter();
        listView.setAdapter(adapter);

        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(StoryViewModel.class);
        // The observer is bound to this activity's lifecycle, so it gets updates only while the
        // activity is started and is dropped on destroy. Each update replaces adapter.stories with
        // the whole new list, and notifyDataSetChanged redraws every row.
        viewModel.getCategory1Stories().observe(this, new Observer<List<Story>>() {
            @Override
            public void onChanged(List<Story> stories) {
                adapter.stories = stories;
                adapter.notifyDataSetChanged();
            }
        });

        // The adapter calls this on a tap; the story reaches viewModel.insert without being
        // changed here.
        adapter.callback = new StoryAdapter.StoryClickCallback() {
            @Override
            public void onStoryClick(Story story) {
                viewModel.insert(story);
            }
        };
    }

    @Override
    public void onBackPressed()
    {

        BackNavigation.goBack();
    }

    //Menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true below makes the inflated menu appear.
        getMenuInflater().inflate(R.menu.menu_story, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Runs on every menu selection, home and unmatched ids included. Each time, the list view
        // gets a new layout manager and a new, empty adapter before the switch decides what fills
        // it.
        RecyclerView listView = (RecyclerView) findViewById(R.id.story_listviewID);

        listView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        listView.setHasFixedSize(true);

        final StoryAdapter adapter = new StoryAdapter();
        listView.setAdapter(adapter);
        // The observers of the replaced adapters go, so only the new adapter follows a list.
        viewModel.getCategory1Stories().removeObservers(this);
        viewModel.getCategory1Liked().removeObservers(this);
        viewModel.getCategory1Read().removeObservers(this);

        switch (item.getItemId()) {
            case android.R.id.home:
                return true;
            case R.id.action_allStory:
                // Marks the chosen filter as the checked menu entry.
                item.setChecked(true);
                Toast.makeText(this, "Hiển thị tất cả.", Toast.LENGTH_SHORT).show();
                // Each selection adds an observer owned by this activity, for the new adapter.
                viewModel.getCategory1Stories().observe(this, new Observer<List<Story>>() {
                    @Override
                    public void onChanged(List<Story> stories) {
                        adapter.stories = stories;
                        adapter.notifyDataSetChanged();
                    }
                });
                adapter.callback = new StoryAdapter.StoryClickCallback() {
                    @Override
                    public void onStoryClick(Story story) {
                        viewModel.insert(story);
                    }
                };

                return true;
            // Same pattern as the case above, but fed by the liked list. Its observer is the only
            // one left after the removals above.
            case R.id.action_markisLike:
                item.setChecked(true);
                Toast.makeText(this, "Danh sách yêu thích.", Toast.LENGTH_SHORT).show();
                viewModel.getCategory1Liked().observe(this, new Observer<List<Story>>() {
                    @Override
                    public void onChanged(List<Story> stories) {
                        adapter.stories = stories;
                        adapter.notifyDataSetChanged();
                    }
                });
                adapter.callback = new StoryAdapter.StoryClickCallback() {
                    @Override
                    public void onStoryClick(Story story) {
                        viewModel.insert(story);
                    }
                };

                return true;
            // Fed by getCategory1Read; like the other cases, it replaces both the adapter's list
            // and its click callback.
            case R.id.action_markisUnread:
                item.setChecked(true);
                Toast.makeText(this, "Danh sách chưa xem.", Toast.LENGTH_SHORT).show();
                viewModel.getCategory1Read().observe(this, new Observer<List<Story>>() {
                    @Override
                    public void onChanged(List<Story> stories) {
                        adapter.stories = stories;
                        adapter.notifyDataSetChanged();
                    }
                });
                adapter.callback = new StoryAdapter.StoryClickCallback() {
                    @Override
                    public void onStoryClick(Story story) {
                        viewModel.insert(story);
                    }
                };
                return true;
            default:
                // Other items go to the superclass, after the adapter swap and observer removal
                // above have already happened.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Adds nothing to the superclass, so the menu is prepared unchanged.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // call the superclass method
        return super.onPrepareOptionsMenu(menu);
    }
}
