/*
 * Binds Story objects into story_item rows with a title, image, content, a read toggle, a like
 * toggle and an audio button. Taps on the title, image, content or audio button each start
 * ContentActivity with the Story as extra STORY. Read and like taps go to listeners that change
 * the shared Story and this holder's views in place, then report the story through callback. The
 * list starts empty and is filled by the owner through the public field.
 */
package app.story;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ralnovan.apps.truyensongnguchobe.R;

public class StoryAdapter extends RecyclerView.Adapter {
    /**
     * Filled or replaced by the owner; call a notify method on the adapter after changing it so
     * rows are redrawn.
     */
    public List<Story> stories = new ArrayList<>();
    /**
     * Must be set before any read or like button is tapped, because both toggle listeners call it
     * without a null check.
     */
    public StoryClickCallback callback;

    public interface StoryClickCallback {
        void onStoryClick(Story s);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.story_item, parent, false);
        return new StoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StoryViewHolder viewHolder = (StoryViewHolder) holder;
        final Story story = stories.get(position);

        viewHolder.title.setText(story.title);
        viewHolder.title.setOnClickListener(new StoryTitleOpenListener(this, position));

        // Turning the int into a String and parsing it back yields the same drawable id.
        viewHolder.image.setImageResource(Integer.parseInt(String.valueOf(story.imageResId)));
        viewHolder.image.setOnClickListener(new StoryImageOpenListener(this, position));

        viewHolder.content.setText(story.content);
        viewHolder.content.setOnClickListener(new StoryContentOpenListener(this, position));

        // Both branches set the icon and the label, because a recycled holder keeps whatever the
        // previous row showed.
        if (story.read) {
            viewHolder.statusButton.setBackgroundResource(R.drawable.ic_remove_red_eye_red_24dp);
            viewHolder.statusText.setText("Đã xem");
        } else {
            viewHolder.statusButton.setBackgroundResource(R.drawable.ic_remove_red_eye_black_24dp);
            viewHolder.statusText.setText("Chưa xem");
        }
        // The listener holds this holder and this Story; a rebind gives the button a new listener,
        // so the pair it acts on always matches what the row shows.
        viewHolder.statusButton.setOnClickListener(new StoryEyeToggleListener(this, story, viewHolder, position));

        if (story.liked) {
            viewHolder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_24dp);
            viewHolder.likeText.setText("Đã thích");
        } else {
            viewHolder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
            viewHolder.likeText.setText("Thích");
        }
        viewHolder.likeButton.setOnClickListener(new StoryLikeToggleListener(this, story, viewHolder, position));

        // Example: audioId 0 hides the button, while any other value, even a negative one, shows
        // it. INVISIBLE keeps the button's space so the rows stay aligned.
        if (story.audioId != 0) {
            viewHolder.audioButton.setVisibility(View.VISIBLE);
            viewHolder.audioButton.setBackgroundResource(R.drawable.ic_play_circle_outline_black_24dp);
        } else {
            viewHolder.audioButton.setVisibility(View.INVISIBLE);
        }
        // Set whatever the visibility, so a row that becomes visible later already has a working
        // listener.
        viewHolder.audioButton.setOnClickListener(new StoryAudioClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.stories.size();
    }

    /**
     * An inner rather than static class, so each holder keeps a reference to its adapter.
     */
    public class StoryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;
        public ImageView image;
        public Button likeButton;
        public Button statusButton;
        public TextView likeText;
        public TextView statusText;
        public Button audioButton;

        /**
         * Every child is looked up once per inflated row, so binding only sets values and does no
         * view searches.
         */
        public StoryViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.story_Title);
            content = itemView.findViewById(R.id.story_Content);
            image = itemView.findViewById(R.id.story_Img);
            likeButton = itemView.findViewById(R.id.btn_story_Like);
            statusButton = itemView.findViewById(R.id.btn_story_Status);
            likeText = itemView.findViewById(R.id.txt_story_Like);
            statusText = itemView.findViewById(R.id.txt_story_Status);
            audioButton = itemView.findViewById(R.id.btn_story_Audio);
        }
    }
}
