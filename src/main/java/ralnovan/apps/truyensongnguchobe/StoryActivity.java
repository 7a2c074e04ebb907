/*
 * Shows the stories of one category, taken from the CATEGORY_OTHERS intent extra, and lets the
 * options menu switch between three filtered lists. onCreate builds a one-column grid and attaches
 * a StoryNewAdapter. It then observes the view model's LiveData for category type 2 to 5, and each
 * update replaces the adapter's list and redraws it. onOptionsItemSelected swaps in a vertical
 * linear layout and a new adapter, drops this activity's observers on all twelve category lists,
 * then observes the list that the chosen item picks. In both paths a tapped story is passed to the
 * view model's insert.
 */
package ralnovan.apps.truyensongnguchobe;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.story.CategoryItem;
import app.story.Story;
import app.story.StoryNewAdapter;
import app.story.StoryViewModel;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Arrays;
import java.util.List;

public class StoryActivity extends AppCompatActivity {

    /**
     * Category type copied from the intent's CategoryItem in onCreate; only 2, 3, 4 and 5 match a
     * case, and any other value registers no observer, so the adapter receives no list from this
     * activity.
     */
    public int category;

    /**
     * Obtained through ViewModelProvider with this activity as owner, so the same instance and its
     * LiveData are returned again after a configuration change; onOptionsItemSelected also reads
     * its public LiveData fields directly to remove observers.
     */
    public StoryViewModel storyViewModel;

    /**
     * Banner view looked up after setContentView, since findViewById only finds views of the
     * inflated layout.
     */
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);

        // Initialize the Mobile Ads SDK.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            // The completion callback is empty, so the ad request below is sent without waiting
            // for initialization to report its status.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {}
        });

        adView = findViewById(R.id.adView);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad.
        adView.loadAd(adRequest);

        //Set Title for bar.
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        // setDisplayOptions with only DISPLAY_SHOW_CUSTOM replaces all display flags, so the
        // default title is hidden and only the inflated tool_bar layout shows.
        getSupportActionBar().setCustomView(R.layout.tool_bar);


        RecyclerView recyclerView = findViewById(R.id.story_new_listviewID);
        // A GridLayoutManager with span count 1 lays rows out as a single column; any menu
        // selection later replaces it with a LinearLayoutManager.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        //Set size for recyclerView.
        recyclerView.setHasFixedSize(true);
        // Declared final so the anonymous observers and click callback below can capture it; each
        // observer writes straight into its public stories field.
        final StoryNewAdapter adapter = new StoryNewAdapter();
        recyclerView.setAdapter(adapter);



        // get the category
        CategoryItem categoryItem = (CategoryItem) this.getIntent().getSerializableExtra("CATEGORY_OTHERS");
        // The type chooses which of the four category getters is observed below; for example, type
        // 3 observes getCategory3Stories.
        category = categoryItem.type;

        //Initialize storyViewModel.
        storyViewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(StoryViewModel.class);

        // Each case registers an observer bound to this activity's lifecycle, so updates are
        // delivered only while it is at least started and the observer is removed when it is
        // destroyed.
        switch (category){
            case 2:
                storyViewModel.getCategory2Stories().observe(this, new Observer<List<Story>>() {
                    @Override
                    public void onChanged(List<Story> stories) {
                        // Swapping the list reference and calling notifyDataSetChanged rebinds
                        // every visible row; no item-level diff is computed.
                        adapter.stories = stories;
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case 3:
                storyViewModel.getCategory3Stories().observe(this, new Observer<List<Story>>() {
                    @Override
                    public void onChanged(List<Story> stories) {
                        adapter.stories = stories;
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case 4:
                storyViewModel.getCategory4Stories().observe(this, new Observer<List<Story>>() {
                    @Override
                    public void onChanged(List<Story> stories) {
                        adapter.stories = stories;
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
            case 5:
                storyViewModel.getCategory5Stories().observe(this, new Observer<List<Story>>() {
                    @Override
                    public void onChanged(List<Story> stories) {
                        adapter.stories = stories;
                        adapter.notifyDataSetChanged();
                    }
                });
                break;
        }

        // Each tapped story is handed to storyViewModel.insert; what insert stores is decided in
        // the view model.
        adapter.callback = new StoryNewAdapter.StoryNewClickCallback() {
            @Override
            public void onStoryClick(Story story) {
                storyViewModel.insert(story);
            }
        };
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflates menu_story; its item ids action_allStory, action_markisLike and
        // action_markisUnread are handled in onOptionsItemSelected, and returning true makes the
        // menu display.
        getMenuInflater().inflate(R.menu.menu_story, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // This rebuild runs before the item id is checked, so every selection, including home,
        // replaces the layout manager and adapter set in onCreate; the one-column grid is not
        // restored afterwards.
        RecyclerView recyclerView = findViewById(R.id.story_new_listviewID);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        //Set size for recyclerView.
        recyclerView.setHasFixedSize(true);
        // A fresh adapter starts without the list or click callback of the one it replaces, so
        // both are set again in each branch below.
        final StoryNewAdapter adapter = new StoryNewAdapter();
        recyclerView.setAdapter(adapter);
        // The observers of the replaced adapters go, so only the new adapter follows a list.
        for (LiveData<List<Story>> list : Arrays.asList(storyViewModel.category2Stories, storyViewModel.category2Liked,
                storyViewModel.category2Read, storyViewModel.category3Stories, storyViewModel.category3Liked,
                storyViewModel.category3Read, storyViewModel.category4Stories, storyViewModel.category4Liked,
                storyViewModel.category4Read, storyViewModel.category5Stories, storyViewModel.category5Liked,
                storyViewModel.category5Read)) {
            // removeObservers(this) removes only observers registered with this activity as owner;
            // observers added with another owner on the same LiveData stay attached.
            list.removeObservers(this);
        }

        // get the category
        CategoryItem categoryItem = (CategoryItem) this.getIntent().getSerializableExtra("CATEGORY_OTHERS");
        // Local variable shadows the category field; it is read again from the same intent extra,
        // so it holds the same type that onCreate stored.
        int category = categoryItem.type;

        // Home consumes the event and does nothing more; ids not listed here go to the superclass
        // handler.
        switch (item.getItemId()){
            case android.R.id.home:
                return true;
            case R.id.action_allStory:
                // setChecked has a visible effect only if the menu resource makes these items
                // checkable.
                item.setChecked(true);
                if (category == 2){
                    Toast.makeText(this, "Hiển thị tất cả.", Toast.LENGTH_SHORT).show();
                    // Same observer pattern as in onCreate, but feeding the new adapter: category
                    // 2 maps to getCategory2Stories, and so on up to 5.
                    storyViewModel.getCategory2Stories().observe(this, new Observer<List<Story>>() {
                        @Override
                        public void onChanged(List<Story> stories) {
                            adapter.stories = stories;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }else if(category == 3){
                    Toast.makeText(this, "Hiển thị tất cả.", Toast.LENGTH_SHORT).show();
                    storyViewModel.getCategory3Stories().observe(this, new Observer<List<Story>>() {
                        @Override
                        public void onChanged(List<Story> stories) {
                            adapter.stories = stories;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }else if(category == 4){
                    Toast.makeText(this, "Hiển thị tất cả.", Toast.LENGTH_SHORT).show();
                    storyViewModel.getCategory4Stories().observe(this, new Observer<List<Story>>() {
                        @Override
                        public void onChanged(List<Story> stories) {
                            adapter.stories = stories;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                else if(category == 5){
                    Toast.makeText(this, "Hiển thị tất cả.", Toast.LENGTH_SHORT).show();
                    storyViewModel.getCategory5Stories().observe(this, new Observer<List<Story>>() {
                        @Override
                        public void onChanged(List<Story> stories) {
                            adapter.stories = stories;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                // The click callback must be set on this new adapter, because the adapter replaced
                // above kept its own.
                adapter.callback = new StoryNewAdapter.StoryNewClickCallback() {
                    @Override
                    public void onStoryClick(Story story) {
                        storyViewModel.insert(story);
                    }
                };
                return true;

            case R.id.action_markisLike:
                // Marks this item as the selected one before its list is attached.
                item.setChecked(true);
                item.setChecked(true);
                if (category == 2){
                    Toast.makeText(this, "Danh sách yêu thích.", Toast.LENGTH_SHORT).show();
                    // This item observes the getCategoryNLiked lists, with N being the category
                    // type from 2 to 5.
                    storyViewModel.getCategory2Liked().observe(this, new Observer<List<Story>>() {
                        @Override
                        public void onChanged(List<Story> stories) {
                            adapter.stories = stories;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }else if(category == 3){
                    Toast.makeText(this, "Danh sách yêu thích.", Toast.LENGTH_SHORT).show();
                    storyViewModel.getCategory3Liked().observe(this, new Observer<List<Story>>() {
                        @Override
                        public void onChanged(List<Story> stories) {
                            adapter.stories = stories;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }else if(category == 4){
                    Toast.makeText(this, "Danh sách yêu thích.", Toast.LENGTH_SHORT).show();
                    storyViewModel.getCategory4Liked().observe(this, new Observer<List<Story>>() {
                        @Override
                        public void onChanged(List<Story> stories) {
                            adapter.stories = stories;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                else if(category == 5){
                    Toast.makeText(this, "Danh sách yêu thích.", Toast.LENGTH_SHORT).show();
                    storyViewModel.getCategory5Liked().observe(this, new Observer<List<Story>>() {
                        @Override
                        public void onChanged(List<Story> stories) {
                            adapter.stories = stories;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                // Same callback as in the other branches: a tapped story goes to
                // storyViewModel.insert.
                adapter.callback = new StoryNewAdapter.StoryNewClickCallback() {
                    @Override
                    public void onStoryClick(Story story) {
                        storyViewModel.insert(story);
                    }
                };
                return true;
            case R.id.action_markisUnread:
                // Marks this item as the selected one before its list is attached.
                item.setChecked(true);
                if (category == 2){
                    Toast.makeText(this, "Danh sách chưa xem.", Toast.LENGTH_SHORT).show();
                    // This item observes the getCategoryNRead lists, again chosen by category type
                    // 2 to 5.
                    storyViewModel.getCategory2Read().observe(this, new Observer<List<Story>>() {
                        @Override
                        public void onChanged(List<Story> stories) {
                            adapter.stories = stories;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }else if(category == 3){
                    Toast.makeText(this, "Danh sách chưa xem.", Toast.LENGTH_SHORT).show();
                    storyViewModel.getCategory3Read().observe(this, new Observer<List<Story>>() {
                        @Override
                        public void onChanged(List<Story> stories) {
                            adapter.stories = stories;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }else if(category == 4){
                    Toast.makeText(this, "Danh sách chưa xem.", Toast.LENGTH_SHORT).show();
                    storyViewModel.getCategory4Read().observe(this, new Observer<List<Story>>() {
                        @Override
                        public void onChanged(List<Story> stories) {
                            adapter.stories = stories;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                else if(category == 5){
                    Toast.makeText(this, "Danh sách chưa xem.", Toast.LENGTH_SHORT).show();
                    storyViewModel.getCategory5Read().observe(this, new Observer<List<Story>>() {
                        @Override
                        public void onChanged(List<Story> stories) {
                            adapter.stories = stories;
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
                // Same callback as in the other branches: a tapped story goes to
                // storyViewModel.insert.
                adapter.callback = new StoryNewAdapter.StoryNewClickCallback() {
                    @Override
                    public void onStoryClick(Story story) {
                        storyViewModel.insert(story);
                    }
                };
                return true;
            default:
                // Unhandled ids still pass through the adapter rebuild above before reaching the
                // superclass.
                return super.onOptionsItemSelected(item);

        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Adds no behaviour; the menu is returned as the superclass prepares it.
        return super.onPrepareOptionsMenu(menu);
    }
}
