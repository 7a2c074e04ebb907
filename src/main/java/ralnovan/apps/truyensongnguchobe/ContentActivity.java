package ralnovan.apps.truyensongnguchobe;

import android.annotation.SuppressLint;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.story.Story;
import app.story.StoryViewModel;

/**
 * Shows one story from the "STORY" intent extra in Vietnamese or English, with optional audio
 * playback.
 */
public class ContentActivity extends AppCompatActivity implements View.OnClickListener {
    public TextView titleView, contentView;
    public FloatingActionButton englishButton, vietnameseButton,playAudioButton, pauseAudioButton, stopAudioButton ;
    public Button markReadButton;
    public ImageView storyImage;
    public StoryViewModel viewModel;
    /**
     * Stays null when the story's audioId is 0. The back, stop and destroy handlers check for null,
     * while onClick checks audioId instead.
     */
    public MediaPlayer mediaPlayer = null;
    public AdView adView;

    @Override
    public void onBackPressed() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }
       // Stop first so the audio does not keep playing after leaving this screen.
       BackNavigation.goBack();
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_content);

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
        Story selectedStory = (Story)getIntent().getSerializableExtra("STORY");




        titleView =  (TextView)findViewById(R.id.textView_Vietnamese_Title);
        contentView = (TextView)findViewById(R.id.txtView_Vietnamese__Content);
        englishButton = (FloatingActionButton) findViewById(R.id.fab_ENG);
        vietnameseButton = (FloatingActionButton) findViewById(R.id.fab_VIE);
        markReadButton = (Button) findViewById(R.id.btn_Vietnamese_markisRead);
        markReadButton.setVisibility(View.INVISIBLE);
        //AudioPlayer fab
        playAudioButton = (FloatingActionButton) findViewById(R.id.btn_PlayAudio);
        pauseAudioButton = (FloatingActionButton) findViewById(R.id.btn_PauseAudio);
        stopAudioButton = (FloatingActionButton) findViewById(R.id.btn_StopAudio);
        pauseAudioButton.setVisibility(View.INVISIBLE);
        stopAudioButton.setVisibility(View.INVISIBLE);
        storyImage = (ImageView) findViewById(R.id.img_Vietnamese_story);

        titleView.setText(selectedStory.title);
        contentView.setText(selectedStory.content);
        storyImage.setImageResource(selectedStory.imageResId);
        // Every open marks the story downloaded and stores it through the view model, even if it
        // was stored before.
        selectedStory.downloaded = true;
        viewModel.insert(selectedStory);

        /** Creating a new instance of media player and
         * initialize it with the story's audio resource, if it has one
         */
        int audioId = selectedStory.audioId;
        // An audioId of 0 means the story has no audio, and no player is created.
        if(audioId != 0) {
            mediaPlayer = MediaPlayer.create(this,
                    audioId);
        }

        englishButton.setOnClickListener(this);
        vietnameseButton.setOnClickListener(this);

        playAudioButton.setOnClickListener(this);
        pauseAudioButton.setOnClickListener(this);
        stopAudioButton.setOnClickListener(this);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public void onClick(View view){
        String notify="";
        Story story = (Story)getIntent().getSerializableExtra("STORY");
        // The id is kept here and written back before the insert, so the stored story keeps its
        // original id.
        int id = story.storyId;


        switch (view.getId()){
            // English mode reuses the title and content views to show the author and subtitle
            // fields.
            case R.id.fab_ENG:
                titleView.setText(story.author);
                contentView.setText(story.subtitle);
                notify = "Đang đọc tiếng Anh";
                Toast.makeText(this, notify, Toast.LENGTH_SHORT).show();
                break;
            case R.id.fab_VIE:
                titleView.setText(story.title);
                contentView.setText(story.content);
                notify = "Đang đọc tiếng Việt";
                Toast.makeText(this, notify, Toast.LENGTH_SHORT).show();
                break;
            case R.id.btn_PlayAudio:
                // Checking audioId stands in for a null check, because onCreate creates the player
                // only when audioId is non-zero.
                if(story.audioId != 0) {
                   //Show Pause and Stop buttons
                    pauseAudioButton.setVisibility(View.VISIBLE);
                    stopAudioButton.setVisibility(View.VISIBLE);
                    /** starting the media */
                    mediaPlayer.start();
                }else{
                    notify = "Chưa có Audio cho truyện!";
                    Toast.makeText(this, notify, Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btn_PauseAudio:
                if(story.audioId != 0){
                     mediaPlayer.pause();
                }
                break;
            case R.id.btn_StopAudio:
                if(story.audioId != 0){
                //Hide Pause and Stop buttons
                pauseAudioButton.setVisibility(View.INVISIBLE);
                stopAudioButton.setVisibility(View.INVISIBLE);
                // A stopped MediaPlayer cannot start again until it is prepared again, so it is
                // released and a fresh player is created for the next Play.
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = MediaPlayer.create(this,
                        story.audioId);
            }
            break;

            default:
        }

        story.storyId = id;
        viewModel.insert(story);
    }

    /**
     * When the activity is stopped, pause the audio.
     */
    @Override
    public void onStop() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            // Pause rather than stop, so playback can continue from the same position when the
            // user comes back. A player that is not playing is left as it is.
            mediaPlayer.pause();
        }
        super.onStop();
    }

    /**
     * When the activity is destroyed, release the player.
     */
    @Override
    public void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        super.onDestroy();
    }
}
