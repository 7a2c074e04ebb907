/*
 * Flips a story's read flag from a StoryNewAdapter row. It swaps the star between filled and
 * outlined, sets the label, shows a toast, and then reports the story at the stored position
 * through the adapter's callback.
 */
package app.story;

import android.view.View;
import android.widget.Toast;

import ralnovan.apps.truyensongnguchobe.R;

public class StoryNewReadToggleListener implements View.OnClickListener {
    public final StoryNewAdapter adapter;
    /**
     * Shared with the adapter's list, so the flag flip is seen on later binds as well.
     */
    public final Story story;
    public final StoryNewAdapter.StoryNewViewHolder viewHolder;
    public final int position;

    public StoryNewReadToggleListener(StoryNewAdapter adapter, Story story, StoryNewAdapter.StoryNewViewHolder viewHolder, int position) {
        this.adapter = adapter;
        this.story = story;
        this.viewHolder = viewHolder;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        int storyId = story.storyId;
        // Example: read false becomes true with the filled star and "Đã xem". These match
        // onBindViewHolder's read look, so a rebind keeps the row looking the same.
        if (story.read) {
            viewHolder.statusButton.setBackgroundResource(R.drawable.ic_star_border_black_24dp);
            viewHolder.statusText.setText("Chưa xem");
            story.read = false;
            Toast.makeText(view.getContext(), "Đã đánh dấu chưa xem", Toast.LENGTH_SHORT).show();
        } else {
            viewHolder.statusButton.setBackgroundResource(R.drawable.ic_star_black_24dp);
            viewHolder.statusText.setText("Đã xem");
            story.read = true;
            Toast.makeText(view.getContext(), "Đã đánh dấu đã xem", Toast.LENGTH_SHORT).show();
        }
        // The callback receives the list entry read again now, normally the same object as story.
        // A null callback throws after the flip.
        adapter.callback.onStoryClick(adapter.stories.get(position));
    }
}
