/*
 * Serializable category record holding a type code, a title and a drawable resource id, so a whole
 * item can travel as an intent extra.
 */
package app.story;

import java.io.Serializable;

public class CategoryItem implements Serializable {
    public int type;
    public String title;
    public int imageResId;

    public CategoryItem(int type, String title, int imageResId) {
        this.type = type;
        this.title = title;
        this.imageResId = imageResId;
    }
}
