/*
 * Opens ContentActivity when a story's content text is tapped. It reads the Story at the position
 * captured at bind time and puts it under key STORY, the key ContentActivity is sent from every
 * StoryAdapter tap.
 */
package app.story;

import android.content.Intent;
import android.view.View;

import ralnovan.apps.truyensongnguchobe.ContentActivity;

public class StoryContentOpenListener implements View.OnClickListener {
    public final StoryAdapter adapter;
    public final int position;

    public StoryContentOpenListener(StoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(view.getContext(), ContentActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The lookup runs at click time, so the list must still hold the story at this index.
        intent.putExtra("STORY", adapter.stories.get(position));
        view.getContext().startActivity(intent);
    }
}
