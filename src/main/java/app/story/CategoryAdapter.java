/*
 * Shows a list of CategoryItem entries as cards, each with a title and an image, in a
 * RecyclerView. The adapter keeps the caller's context and list as they are given. Each bound card
 * gets a CategoryClickListener that holds the adapter and the row position and reads the item back
 * from the list when the card is tapped.
 */
package app.story;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ralnovan.apps.truyensongnguchobe.R;

public class CategoryAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * The caller's list, used directly: getItemCount and binding both read it, so an added or
     * removed entry reaches the screen only after a notify call on this adapter.
     */
    public List<CategoryItem> categories;

    public CategoryAdapter(Context context, List<CategoryItem> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is still
        // passed so the layout's own params are resolved against it.
        View v = LayoutInflater.from(context).inflate(R.layout.category_item, viewGroup, false);
        return new CategoryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        CategoryViewHolder holder = (CategoryViewHolder) viewHolder;
        holder.title.setText(categories.get(position).title);
        holder.image.setImageResource(categories.get(position).imageResId);
        // The position is fixed here, so the listener finds the right item only while the list
        // keeps its order until the next bind.
        holder.cardView.setOnClickListener(new CategoryClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public ImageView image;
        public CardView cardView;

        public CategoryViewHolder(View view) {
            super(view);
            title = view.findViewById(R.id.category_title);
            image = view.findViewById(R.id.category_image);
            cardView = view.findViewById(R.id.cardview_id);
        }
    }
}
