/*
 * Shows the app's start screen, a two-column grid of four fixed story categories built from a
 * hard-coded list and handed to CategoryAdapter. Pressing back opens a confirmation dialog instead
 * of leaving at once. Only the dialog's positive button finishes the activity; the negative one
 * just closes the dialog.
 */
package ralnovan.apps.truyensongnguchobe;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.story.CategoryAdapter;
import app.story.CategoryItem;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity {
    public CategoryAdapter categoryAdapter;
    public RecyclerView categoryView;
    /**
     * Filled once in onCreate in display order. The ids passed are 1, 2, 4 and 5, so they do not
     * match the list positions 0 to 3.
     */
    public List<CategoryItem> categories;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.tool_bar);

        //Create a list of categories
        categories = new ArrayList<CategoryItem>();
        categories.add(new CategoryItem(1, "Audio - Truyện song ngữ", R.drawable.audiotruyen));
        categories.add(new CategoryItem(2, "Truyện cổ tích tổng hợp", R.drawable.truyencotich));
        categories.add(new CategoryItem(4, "Truyện dân gian", R.drawable.truyendangian));
        categories.add(new CategoryItem(5, "Truyện ngụ ngôn", R.drawable.truyenngungon));
        //Config RecyclerView
        categoryView = (RecyclerView) findViewById(R.id.recyclerviewCategories);
        categoryAdapter = new CategoryAdapter(this, categories);

        // A span count of 2 lays the four categories out as two rows of two.
        categoryView.setLayoutManager(new GridLayoutManager(this, 2));
        categoryView.setAdapter(categoryAdapter);


    }

    /**
     * Replaces the default back behaviour, so back asks first instead of finishing the activity.
     */
    @Override
    public void onBackPressed()
    {
       showExitDialog();
    }


    public void showExitDialog() {
        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);

        dialog.setTitle(R.string.app_name);
        dialog.setIcon(R.mipmap.ic_launcher);
        // setCancelable(false) stops back or a touch outside from dismissing the dialog, so the
        // user must pick one of the two buttons.
        dialog.setMessage("Bạn có muốn thoát ứng dụng?")
                .setCancelable(false)
                .setPositiveButton("Có",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                // MainActivity.this is needed because, inside the anonymous
                                // listener, this refers to the listener and not the activity.
                                MainActivity.this.finish();
                            }
                        })
                .setNegativeButton("Không",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert = dialog.create();
        alert.show();
    }
}
