/*
 * Gives the whole process one lazily built StoryDatabase. Only when the database file did not
 * exist before this start does it queue the seed stories for insertion on the database's query
 * executor. getDatabase uses double-checked locking on the volatile instance. The first caller
 * builds StoryDatabase_Impl, initialises it with the open-helper factory, the application and the
 * file name, queues the seeding if needed, and publishes the instance last. stories() supplies the
 * seed rows, two for each home-screen category.
 */
package ralnovan.apps.truyensongnguchobe;

import android.app.Application;

import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import app.story.Story;
import app.story.StoryDao;
import app.story.StoryDaoImpl;

/**
 * The app's one story database. On its first creation story_table is filled with the stories
 * below; later starts keep the rows and the reader's marks.
 */
public abstract class StoryDatabase extends a.p.i {
    /**
     * The seeding check also looks up this name, so a file with this name made by any other means
     * suppresses the seeding.
     */
    private static final String NAME = "story_database";
    /**
     * The tests read this field by reflection under the name "instance" and set it back to null to
     * reopen the database. It is volatile so that a thread skipping the lock sees a fully set-up
     * object.
     */
    private static volatile StoryDatabase instance;

    public abstract StoryDao getStoryDao();

    public static StoryDatabase getDatabase(Application application) {
        if (instance == null) {
            synchronized (StoryDatabase.class) {
                if (instance == null) {
                    // Taken before init so that it reflects the disk as it was before this start
                    // touched the file. For example, a file left by an earlier run gives false,
                    // and its rows and marks are kept as they are.
                    boolean created = !application.getDatabasePath(NAME).exists();
                    final StoryDatabase database = new StoryDatabase_Impl();
                    database.init(new a.p.a_2(new FrameworkSQLiteOpenHelperFactory(), application, NAME));
                    if (created) {
                        // Runs before any list's query, on the same thread.
                        database.queryExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // StoryDao declares no methods, so insert is reached through the
                                // StoryDaoImpl cast, once for each seed story.
                                for (Story story : stories()) {
                                    ((StoryDaoImpl) database.getStoryDao()).insert(story);
                                }
                            }
                        });
                    }
                    // Assigned only after the seed task is queued, so no caller gets the instance
                    // before seeding has been scheduled.
                    instance = database;
                }
            }
        }
        return instance;
    }

    /** Made-up stories, two in each category that the home screen offers. */
    private static Story[] stories() {
        // The first argument is the category: 1, 2, 4 and 5, two stories each, matching the four
        // home cards. The list screens wait for exactly two rows, so adding a story to a category
        // changes what they expect. Only the first story carries an audio resource. The other
        // seven pass 0, and the audio list then hides the row's audio button. All three booleans
        // start false.
        return new Story[]{
                new Story(1, "Chú thỏ và củ cà rốt", "The Rabbit and the Carrot",
                        "A little rabbit found a big carrot in the garden. He carried it home and shared it with his friends. Everyone ate together and laughed.",
                        "Chú thỏ nhỏ tìm thấy một củ cà rốt to trong vườn. Chú mang về nhà và chia cho các bạn. Cả nhà cùng ăn và cười vui vẻ.",
                        R.drawable.story_rabbit, false, false, false, R.raw.chu_tho),
                new Story(1, "Bạn mèo biết đếm", "The Cat Who Could Count",
                        "Little cat counted the fish in the pond: one, two, three. Each day she counted one more, until the pond was full of friends.",
                        "Mèo con đếm cá trong ao: một, hai, ba. Mỗi ngày mèo đếm thêm một con, cho đến khi ao đầy bạn bè.",
                        R.drawable.story_cat, false, false, false, 0),
                new Story(2, "Cô bé và ngôi sao", "The Girl and the Star",
                        "A small star fell into the garden. A kind girl washed it with dew and sang to it, and at night it flew back to the sky to shine for her.",
                        "Một ngôi sao nhỏ rơi xuống vườn. Cô bé tốt bụng lau sao bằng sương và hát cho sao nghe, đêm đến sao bay về trời và tỏa sáng cho cô.",
                        R.drawable.story_star, false, false, false, 0),
                new Story(2, "Cây đèn của bà", "Grandma's Lamp",
                        "Grandma's old lamp glowed brighter each time someone in the house told the truth. The children soon learned to keep it shining.",
                        "Cây đèn cũ của bà sáng hơn mỗi khi có người trong nhà nói thật. Các cháu sớm học cách giữ cho đèn luôn sáng.",
                        R.drawable.story_lamp, false, false, false, 0),
                new Story(4, "Sự tích cây cầu tre", "The Tale of the Bamboo Bridge",
                        "Two villages lay on both sides of a river. Their people cut bamboo together and built a bridge, and since then they have visited each other every day.",
                        "Hai làng nằm hai bên bờ sông. Dân hai làng cùng chặt tre dựng một cây cầu, từ đó ngày nào họ cũng qua lại thăm nhau.",
                        R.drawable.story_bridge, false, false, false, 0),
                new Story(4, "Người nông dân và con trâu", "The Farmer and the Buffalo",
                        "A farmer shared his lunch with his tired buffalo. The next morning the buffalo ploughed the whole field before the sun was high.",
                        "Bác nông dân chia cơm trưa cho chú trâu mệt mỏi. Sáng hôm sau trâu cày xong cả thửa ruộng trước khi mặt trời lên cao.",
                        R.drawable.story_buffalo, false, false, false, 0),
                new Story(5, "Con kiến chăm chỉ", "The Hard-Working Ant",
                        "An ant carried one grain of rice each day. When the rain came, she had enough food for herself and for the cricket who had only sung.",
                        "Chú kiến mỗi ngày tha về một hạt gạo. Khi mùa mưa đến, kiến có đủ thức ăn cho mình và cho cả bạn dế chỉ biết ca hát.",
                        R.drawable.story_ant, false, false, false, 0),
                new Story(5, "Con rùa và chiếc lá", "The Turtle and the Leaf",
                        "A turtle wanted to cross the lake fast, so he rode on a leaf. The wind blew him back to the shore, and he learned that slow steps still arrive.",
                        "Chú rùa muốn qua hồ thật nhanh nên cưỡi lên một chiếc lá. Gió thổi rùa trở lại bờ, và rùa hiểu rằng đi chậm mà chắc vẫn tới nơi.",
                        R.drawable.story_turtle, false, false, false, 0),
        };
    }
}
