/*
 * Starts a screen when a category card is tapped. Type 1 opens the audio story activity with no
 * extras, and every other type opens the story activity with the CategoryItem under key
 * CATEGORY_OTHERS.
 */
package app.story;

import android.content.Intent;
import android.view.View;

import ralnovan.apps.truyensongnguchobe.MainAudioStoryActivity;
import ralnovan.apps.truyensongnguchobe.StoryActivity;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final int position;

    public CategoryClickListener(CategoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.context, MainAudioStoryActivity.class);
        Intent intent1 = new Intent(adapter.context, StoryActivity.class);
        // Only this intent gets NEW_TASK, which lets startActivity succeed from a context that is
        // not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The item is read at click time through the position captured when the card was bound.
        CategoryItem item = adapter.categories.get(position);
        // Category type 1 opens the audio story screen
        if (item.type == 1) {
            adapter.context.startActivity(intent);
        } else {
            intent1.putExtra("CATEGORY_OTHERS", item);
            adapter.context.startActivity(intent1);
        }
    }
}
