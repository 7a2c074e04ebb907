/*
 * Binds Story objects into story_new_item rows with a title, image, content, a read toggle shown
 * as a star and a like toggle. Taps on the title, image or content start MainContentStoryActivity
 * with the Story as extra STORY_NEW. Kinds 4 and 5 get a fixed-height image sized from screen
 * density, while other kinds get back the params saved in the holder at inflation. Read and like
 * taps change the shared Story and the holder in place, then report through callback.
 */
package app.story;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import ralnovan.apps.truyensongnguchobe.R;

public class StoryNewAdapter extends RecyclerView.Adapter {
    public List<Story> stories = new ArrayList<>();
    /**
     * Must be set before any read or like button is tapped, since both toggle listeners call it
     * without a check.
     */
    public StoryNewClickCallback callback;

    public interface StoryNewClickCallback {
        void onStoryClick(Story s);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.story_new_item, parent, false);
        return new StoryNewViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StoryNewViewHolder viewHolder = (StoryNewViewHolder) holder;
        final Story story = stories.get(position);

        viewHolder.title.setText(story.title);
        viewHolder.title.setOnClickListener(new StoryNewTitleClickListener(this, position));

        // Stories of kind 4 and 5 get an image 100dp high
        if (story.kind == 4 || story.kind == 5) {
            viewHolder.image.setImageResource(Integer.parseInt(String.valueOf(story.imageResId)));
            // Resources.getSystem() gives the system display's density rather than a context's.
            // Example: density 2.0 gives 200 pixels.
            final float scale = Resources.getSystem().getDisplayMetrics().density;
            // The cast truncates toward zero; at density 1.5 the result is 150.
            int pixels = (int) (100 * scale);
            // Width 0 with weight 1 shares the row with the text, and height is the computed pixel
            // count. These params replace the image's earlier ones.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, pixels, 1);
            viewHolder.image.setLayoutParams(layoutParams);
        } else {
            viewHolder.image.setImageResource(Integer.parseInt(String.valueOf(story.imageResId)));
            // A recycled holder may still carry a kind 4 or 5 row's params.
            viewHolder.image.setLayoutParams(viewHolder.imageParams);
        }
        viewHolder.image.setOnClickListener(new StoryNewImageClickListener(this, position));

        viewHolder.content.setText(story.content);
        viewHolder.content.setOnClickListener(new StoryNewContentClickListener(this, position));

        // Both branches set the star and the label, so a recycled holder loses the previous row's
        // read state.
        if (story.read) {
            viewHolder.statusButton.setBackgroundResource(R.drawable.ic_star_black_24dp);
            viewHolder.statusText.setText("Đã xem");
        } else {
            viewHolder.statusButton.setBackgroundResource(R.drawable.ic_star_border_black_24dp);
            viewHolder.statusText.setText("Chưa xem");
        }
        // The listener keeps this holder and Story; rebinding replaces it, so the toggle always
        // acts on the row shown.
        viewHolder.statusButton.setOnClickListener(new StoryNewReadToggleListener(this, story, viewHolder, position));

        if (story.liked) {
            viewHolder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_24dp);
            viewHolder.likeText.setText("Đã thích");
        } else {
            viewHolder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
            viewHolder.likeText.setText("Thích");
        }
        viewHolder.likeButton.setOnClickListener(new StoryNewLikeToggleListener(this, story, viewHolder, position));
    }

    @Override
    public int getItemCount() {
        return this.stories.size();
    }

    /**
     * Inner class, so each holder refers to its adapter.
     */
    public class StoryNewViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public TextView content;
        public ImageView image;
        public Button likeButton;
        public Button statusButton;
        public TextView likeText;
        public TextView statusText;
        /** The image's params from the layout, which rows of other kinds keep. */
        public ViewGroup.LayoutParams imageParams;

        public StoryNewViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.story_new_Title);
            content = itemView.findViewById(R.id.story_new_Content);
            image = itemView.findViewById(R.id.story_new_Img);
            // Saved right after the lookup, before any bind replaces the params, so it holds the
            // values inflated from the layout.
            imageParams = image.getLayoutParams();
            likeButton = itemView.findViewById(R.id.btn_story_new_Like);
            statusButton = itemView.findViewById(R.id.btn_story_new_Status);
            likeText = itemView.findViewById(R.id.txt_story_new_Like);
            statusText = itemView.findViewById(R.id.txt_story_new_Status);
        }
    }
}
