/*
 * Serializable story record with its text, a drawable id, an audio id and flags for read, liked
 * and downloaded. List adapters display and flip the flags on the shared object and send whole
 * Story objects to other screens as intent extras.
 */
package app.story;

import java.io.Serializable;

public class Story implements Serializable {
    public int kind;
    public String title;
    public String author;
    public String subtitle;
    public String content;
    public int imageResId;
    /**
     * Zero means the story has no audio, and StoryAdapter hides the audio button then.
     */
    public int audioId;
    public boolean read;
    public boolean liked;
    public boolean downloaded;
    /**
     * Neither constructor sets it, so it stays 0 unless assigned afterwards.
     */
    public int storyId;

    public Story() {
    }

    public Story(int kind, String title, String author, String subtitle, String content, int imageResId, boolean read, boolean liked, boolean favorited, int audioId) {
        this.kind = kind;
        this.title = title;
        this.author = author;
        this.subtitle = subtitle;
        this.content = content;
        this.imageResId = imageResId;
        this.read = read;
        this.liked = liked;
        // The argument named favorited is stored in downloaded.
        this.downloaded = favorited;
        this.audioId = audioId;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

}
