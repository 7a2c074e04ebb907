/*
 * Opens MainContentStoryActivity when a story's content is tapped in the StoryNewAdapter list. It
 * sends the Story at the bound position as Serializable extra STORY_NEW and adds NEW_TASK so the
 * start works from any context.
 */
package app.story;

import android.content.Intent;
import android.view.View;

import ralnovan.apps.truyensongnguchobe.MainContentStoryActivity;

public class StoryNewContentClickListener implements View.OnClickListener {
    public final StoryNewAdapter adapter;
    public final int position;

    public StoryNewContentClickListener(StoryNewAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), MainContentStoryActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The position comes from binding, so the list must still hold this story there when
        // tapped.
        intent.putExtra("STORY_NEW", adapter.stories.get(position));
        view.getContext().startActivity(intent);
    }
}
