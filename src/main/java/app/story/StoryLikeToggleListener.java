/*
 * Flips a story's liked flag when its like button is tapped. It updates the thumb icon and label
 * on the holder, shows a short toast, and then hands the story at the stored position to the
 * adapter's callback.
 */
package app.story;

import android.view.View;
import android.widget.Toast;

import ralnovan.apps.truyensongnguchobe.R;

public class StoryLikeToggleListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    /**
     * Shared with the adapter's list, so setting liked here changes what later binds show.
     */
    public final Story story;
    public final StoryAdapter.StoryViewHolder viewHolder;
    public final int position;

    public StoryLikeToggleListener(StoryAdapter adapter, Story story, StoryAdapter.StoryViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.story = story;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int storyId = story.storyId;
        // Example: liked false becomes true with the filled thumb and "Đã thích", the same look
        // onBindViewHolder gives a liked story.
        if (story.liked) {
            viewHolder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_black_24dp);
            viewHolder.likeText.setText("Thích");
            story.liked = false;
            Toast.makeText(view.getContext(), "Đã đánh dấu bỏ thích", Toast.LENGTH_SHORT).show();
        } else {
            viewHolder.likeButton.setBackgroundResource(R.drawable.ic_thumb_up_24dp);
            viewHolder.likeText.setText("Đã thích");
            story.liked = true;
            Toast.makeText(view.getContext(), "Đã đánh dấu yêu thích", Toast.LENGTH_SHORT).show();
        }
        // The callback must already be set, or this call throws after the flag has been flipped.
        adapter.callback.onStoryClick(adapter.stories.get(position));
    }
}
