/*
 * Shows one story passed in the intent under "STORY_NEW": its title, image and text, two toggle
 * buttons for liked and read, and a banner ad. onCreate sets each button's drawable and label from
 * the story's flags. onClick flips the flag of the tapped button, updates that button to match,
 * shows a toast and passes the story to viewModel.insert. Stories of kind 4 or 5 have their image
 * collapsed to zero size.
 */
package ralnovan.apps.truyensongnguchobe;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.story.Story;
import app.story.StoryViewModel;

public class MainContentStoryActivity extends AppCompatActivity implements View.OnClickListener {

    public TextView titleView, contentView, likeTextView, markReadTextView;
    public Button likeButton, markReadButton;
    public ImageView storyImage;
    public StoryViewModel viewModel;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_content_story);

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
        viewModel = new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(getApplication())).get(StoryViewModel.class);
        // The activity depends on the caller putting a Story under this key. With no such extra
        // this is null, and the first field access below throws NullPointerException.
        Story selectedStory = (Story)getIntent().getSerializableExtra("STORY_NEW");


        titleView =  (TextView)findViewById(R.id.textViewDisplay_new_Title);
        titleView.setText(selectedStory.title);

        storyImage = (ImageView) findViewById(R.id.img_new_storyID);
        int kind = selectedStory.kind;
        // For example, kind 4 sets the image and then collapses it, so nothing shows; kind 2 keeps
        // the size given in the layout.
        if(kind == 4 || kind == 5) {
            storyImage.setImageResource(selectedStory.imageResId);
            // Collapse the image for these kinds of story
            LinearLayoutCompat.LayoutParams layout = new LinearLayoutCompat.LayoutParams(0,0);
            // New params with width 0 and height 0 replace those from the layout file, so the view
            // takes no room even though its image was set just above.
            storyImage.setLayoutParams(layout);

        }else {
            storyImage.setImageResource(selectedStory.imageResId);
        }

        contentView = (TextView)findViewById(R.id.txtViewDisplay_new_Content);
        contentView.setText(selectedStory.content);

        likeButton = (Button) findViewById(R.id.btn_new_storyLikeID);
        likeTextView = (TextView) findViewById(R.id.txt_new_storyLike);

        markReadButton = (Button) findViewById(R.id.btn_new_markisRead);
        markReadTextView = (TextView) findViewById(R.id.txt_new_markisRead);

        // This block fixes the initial like state. onClick must keep the same pairing,
        // ic_thumb_up_24dp with "Đã thích" and ic_thumb_up_black_24dp with "Thích", or the button
        // and its label would disagree.
        if(selectedStory.liked){
            likeButton.setBackgroundResource(R.drawable.ic_thumb_up_24dp);
            likeTextView.setText("Đã thích");
        }else{
            likeButton.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
            likeTextView.setText("Thích");
        }

        // The read state pairs ic_star_black_24dp with "Đã xem" and ic_star_border_black_24dp with
        // "Chưa xem"; the toggle in onClick uses the same pairs.
        if(selectedStory.read){
            markReadButton.setBackgroundResource(R.drawable.ic_star_black_24dp);
            markReadTextView.setText("Đã xem");
        }else{
            markReadButton.setBackgroundResource(R.drawable.ic_star_border_black_24dp);
            markReadTextView.setText("Chưa xem");
        }

        likeButton.setOnClickListener(this);
        markReadButton.setOnClickListener(this);
    }
    @Override
    public void onClick(View view){
        String notify="";
        // Reads the story from the intent again on each click instead of reusing the instance
        // loaded in onCreate.
        Story story = (Story)getIntent().getSerializableExtra("STORY_NEW");
        int id = story.storyId;

        // Each case flips one boolean and sets the drawable, label and toast to the new value. For
        // example, if liked is true on entry, the button gets the black thumb and "Thích", and
        // liked becomes false.
        switch (view.getId()){
            case R.id.btn_new_storyLikeID:
                if(story.liked){
                    likeButton.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
                    likeTextView.setText("Thích");
                    story.liked = false;
                    notify =  "Đã đánh dấu bỏ thích";
                    Toast.makeText(this, notify, Toast.LENGTH_SHORT).show();
                }else {
                    likeButton.setBackgroundResource(R.drawable.ic_thumb_up_24dp);
                    likeTextView.setText("Đã thích");
                    story.liked = true;
                    notify = "Đã đánh dấu yêu thích";
                    Toast.makeText(this, notify, Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_new_markisRead:
                if(story.read){
                    markReadButton.setBackgroundResource(R.drawable.ic_star_border_black_24dp);
                    markReadTextView.setText("Chưa xem");
                    story.read = false;
                    notify = "Đã đánh dấu chưa xem";
                    Toast.makeText(this, notify, Toast.LENGTH_SHORT).show();
                }else {
                    markReadButton.setBackgroundResource(R.drawable.ic_star_black_24dp);
                    markReadTextView.setText("Đã xem");
                    story.read = true;
                    notify = "Đã đánh dấu đã xem";
                    Toast.makeText(this, notify, Toast.LENGTH_SHORT).show();
                }

                break;

            default:
        }

        story.storyId = id;
        // This runs whichever view was clicked, including ids that match no case. The story goes
        // to viewModel.insert with its current liked and read flags.
        viewModel.insert(story);


    }

}
