/*
 * Maps Story objects to and from rows of story_table. The constructor builds statement adapters:
 * each adapter's c() returns its SQL text, and its a(statement, entity) binds a Story's fields to
 * the placeholders in one fixed order. insert() drives the insert adapter between the database
 * calls b(), c(), m() and e(), and StoryRepository drives the update adapter the same way. The
 * three query methods bind a category, plus a liked or read flag in two of them. Each then hands
 * database.g() a Callable that reads every matching row into a new list of Story objects. Flags
 * are stored as 1 or 0 and read back as true for any non-zero value.
 */
package app.story;

import a.p.b_2;
import a.p.c_2;
import a.p.i;
import a.p.k;
import a.p.o;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StoryDaoImpl implements StoryDao {
  /**
   * Public so that StoryRepository.InsertTask can make the same database calls around its update
   * that insert() makes here.
   */
  public final i database;

  /**
   * insert() gets a statement from a(), binds and runs it, then passes it back to a(statement) in
   * a finally block.
   */
  public final c_2<Story> insertAdapter;

  /**
   * Not used inside this class; StoryRepository.InsertTask reads it to run its UPDATE.
   */
  public final b_2<Story> updateAdapter;

  public StoryDaoImpl(final i database) {
    this.database = database;
    this.insertAdapter = new c_2<Story>(database) {
      @Override
      public String c() {
        // nullif(?, 0) sends a storyId of 0 as NULL, so a Story whose id was never set goes in
        // without one, while any other id, e.g. 7, is written as given. On a constraint conflict,
        // OR ABORT stops the statement and the error surfaces as an exception.
        return "INSERT OR ABORT INTO `story_table` (`story_ID`,`story_Vietnamese_Title`,`story_English_Title`,`story_category`,`story_Content_English`,`story_Content_Vietnamese`,`story_Image`,`is_Read`,`is_Like`,`isLanguage`,`story_Audio`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void a(SupportSQLiteStatement statement, Story entity) {
        // Binding indexes must follow the column list above, from 1 for story_ID to 11 for
        // story_Audio. Reordering either side shifts values into the wrong columns.
        statement.bindLong(1, entity.storyId);
        // Nullable text fields are never passed to bindString as null; a null field is bound as
        // SQL NULL instead.
        if (entity.title == null) {
          statement.bindNull(2);
        } else {
          // title is written to story_Vietnamese_Title and author to story_English_Title, and the
          // query methods map those columns back to the same constructor arguments.
          statement.bindString(2, entity.title);
        }
        if (entity.author == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.author);
        }
        statement.bindLong(4, entity.kind);
        if (entity.subtitle == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.subtitle);
        }
        if (entity.content == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.content);
        }
        statement.bindLong(7, entity.imageResId);
        final int _tmp;
        // SQLite has no boolean type, so each flag is stored as 1 for true and 0 for false.
        _tmp = entity.read ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.liked ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        final int _tmp_2;
        // The isLanguage column is filled from isDownloaded(), and the query methods pass that
        // column back into the Story constructor.
        _tmp_2 = entity.isDownloaded() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        statement.bindLong(11, entity.audioId);
      }
    };
    new b_2<Story>(database) {
      @Override
      public String c() {
        return "DELETE FROM `story_table` WHERE `story_ID` = ?";
      }

      @Override
      public void a(SupportSQLiteStatement statement, Story entity) {
        statement.bindLong(1, entity.storyId);
      }
    };
    // Used by StoryRepository.InsertTask to rewrite an existing row from a Story.
    this.updateAdapter = new b_2<Story>(database) {
      @Override
      public String c() {
        // story_ID is set to the same value it is matched on, so the key stays the same while
        // every other column is overwritten. A storyId with no matching row changes nothing.
        return "UPDATE OR ABORT `story_table` SET `story_ID` = ?,`story_Vietnamese_Title` = ?,`story_English_Title` = ?,`story_category` = ?,`story_Content_English` = ?,`story_Content_Vietnamese` = ?,`story_Image` = ?,`is_Read` = ?,`is_Like` = ?,`isLanguage` = ?,`story_Audio` = ? WHERE `story_ID` = ?";
      }

      @Override
      public void a(SupportSQLiteStatement statement, Story entity) {
        // Indexes 1 to 11 bind in the same order as the insert adapter, so the two column lists
        // must be kept in step.
        statement.bindLong(1, entity.storyId);
        if (entity.title == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.title);
        }
        if (entity.author == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.author);
        }
        statement.bindLong(4, entity.kind);
        if (entity.subtitle == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.subtitle);
        }
        if (entity.content == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.content);
        }
        statement.bindLong(7, entity.imageResId);
        final int _tmp;
        _tmp = entity.read ? 1 : 0;
        statement.bindLong(8, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.liked ? 1 : 0;
        statement.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = entity.isDownloaded() ? 1 : 0;
        statement.bindLong(10, _tmp_2);
        statement.bindLong(11, entity.audioId);
        // Index 12 fills the WHERE placeholder, again from storyId, which picks the row whose
        // columns are rewritten.
        statement.bindLong(12, entity.storyId);
      }
    };
    new o(database) {
      @Override
      public String c() {
        return "DELETE FROM story_table";
      }
    };
  }

  /**
   * Writes one story through the insert adapter. The call order b(), c(), then the statement, m()
   * and e() matches the update path in StoryRepository.InsertTask.
   */
  public void insert(final Story story) {
    database.b();
    database.c();
    try {
      final SupportSQLiteStatement statement = insertAdapter.a();
      try {
        insertAdapter.a(statement, story);
        // The row id that executeInsert returns is discarded, so a caller cannot learn the id
        // given to a story sent with storyId 0.
        statement.executeInsert();
      } finally {
        // Releases the shared statement for reuse
        insertAdapter.a(statement);
      }
      // Reached only if binding and executing did not throw. On an exception, m() is skipped but
      // the outer finally still calls e().
      database.m();
    } finally {
      database.e();
    }
  }

  /**
   * Returns LiveData for every story whose story_category equals category. The SELECT itself runs
   * inside call() below, so this method only prepares and binds it.
   */
  public LiveData<List<Story>> getStoriesByCategory(final int category) {
    // The 1 passed with the SQL equals the number of ? placeholders in it.
    final k _statement = k.a("SELECT * FROM story_table WHERE story_category = ?", 1);
    int _argIndex = 1;
    _statement.a(_argIndex, category);
    // The table list names story_table, the only table this query reads.
    return database.g().a(new String[]{"story_table"}, false, new Callable<List<Story>>() {
      @Override
      public List<Story> call() throws Exception {
        final Cursor _cursor = a.p.r.b_2.a(database, _statement, false, null);
        try {
          // Column indexes are looked up once per call, before the loop. getColumnIndexOrThrow
          // throws IllegalArgumentException if a column is missing from the result.
          final int _cursorIndexOfStoryID = _cursor.getColumnIndexOrThrow("story_ID");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("story_Vietnamese_Title");
          final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("story_English_Title");
          final int _cursorIndexOfKind = _cursor.getColumnIndexOrThrow("story_category");
          final int _cursorIndexOfSubtitle = _cursor.getColumnIndexOrThrow("story_Content_English");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("story_Content_Vietnamese");
          final int _cursorIndexOfImageResId = _cursor.getColumnIndexOrThrow("story_Image");
          final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("is_Read");
          final int _cursorIndexOfLiked = _cursor.getColumnIndexOrThrow("is_Like");
          final int _cursorIndexOfIsLanguage = _cursor.getColumnIndexOrThrow("isLanguage");
          final int _cursorIndexOfAudioId = _cursor.getColumnIndexOrThrow("story_Audio");
          // Sized from the row count. When no rows match, the loop never runs and an empty list is
          // returned, not null.
          final List<Story> _result = new ArrayList<Story>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Story _item;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            final int _tmpKind;
            _tmpKind = _cursor.getInt(_cursorIndexOfKind);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpImageResId;
            _tmpImageResId = _cursor.getInt(_cursorIndexOfImageResId);
            final boolean _tmpRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRead);
            // Any non-zero value reads as true, so 1 or 2 give true and only 0 gives false.
            _tmpRead = _tmp != 0;
            final boolean _tmpLiked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLiked);
            _tmpLiked = _tmp_1 != 0;
            final boolean _tmpIsLanguage;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLanguage);
            _tmpIsLanguage = _tmp_2 != 0;
            final int _tmpAudioId;
            _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            // The constructor takes no id, so storyId is assigned on the new object right after it
            // is built.
            _item = new Story(_tmpKind, _tmpTitle, _tmpAuthor, _tmpSubtitle, _tmpContent, _tmpImageResId, _tmpRead, _tmpLiked, _tmpIsLanguage, _tmpAudioId);
            final int _tmpStoryId;
            _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryID);
            _item.storyId = _tmpStoryId;
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a lookup or conversion above throws.
          _cursor.close();
        }
      }

      // Java calls finalize when the Callable is garbage-collected, at no fixed time, and the
      // bound statement is passed to b() then.
      @Override
      public void finalize() {
        _statement.b();
      }
    });
  }

  /**
   * Uses the same row mapping as getStoriesByCategory, narrowed to rows whose is_Like matches
   * liked.
   */
  public LiveData<List<Story>> getLikedStoriesByCategory(final int category, final boolean liked) {
    // Two placeholders, so 2 is passed; category binds to index 1 and the flag to index 2.
    final k _statement = k.a("SELECT * FROM story_table WHERE story_category =? AND is_Like =?", 2);
    int _argIndex = 1;
    _statement.a(_argIndex, category);
    _argIndex = 2;
    final int _tmp;
    // The flag is bound as 1 or 0 to match how the adapters store it, so true selects rows with
    // is_Like = 1.
    _tmp = liked ? 1 : 0;
    _statement.a(_argIndex, _tmp);
    return database.g().a(new String[]{"story_table"}, false, new Callable<List<Story>>() {
      @Override
      public List<Story> call() throws Exception {
        final Cursor _cursor = a.p.r.b_2.a(database, _statement, false, null);
        try {
          final int _cursorIndexOfStoryID = _cursor.getColumnIndexOrThrow("story_ID");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("story_Vietnamese_Title");
          final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("story_English_Title");
          final int _cursorIndexOfKind = _cursor.getColumnIndexOrThrow("story_category");
          final int _cursorIndexOfSubtitle = _cursor.getColumnIndexOrThrow("story_Content_English");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("story_Content_Vietnamese");
          final int _cursorIndexOfImageResId = _cursor.getColumnIndexOrThrow("story_Image");
          final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("is_Read");
          final int _cursorIndexOfLiked = _cursor.getColumnIndexOrThrow("is_Like");
          final int _cursorIndexOfIsLanguage = _cursor.getColumnIndexOrThrow("isLanguage");
          final int _cursorIndexOfAudioId = _cursor.getColumnIndexOrThrow("story_Audio");
          final List<Story> _result = new ArrayList<Story>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Story _item;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            final int _tmpKind;
            _tmpKind = _cursor.getInt(_cursorIndexOfKind);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpImageResId;
            _tmpImageResId = _cursor.getInt(_cursorIndexOfImageResId);
            final boolean _tmpRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp != 0;
            final boolean _tmpLiked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLiked);
            _tmpLiked = _tmp_1 != 0;
            final boolean _tmpIsLanguage;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLanguage);
            _tmpIsLanguage = _tmp_2 != 0;
            final int _tmpAudioId;
            _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            // Constructor arguments follow the same order as in getStoriesByCategory; storyId is
            // again set afterwards.
            _item = new Story(_tmpKind, _tmpTitle, _tmpAuthor, _tmpSubtitle, _tmpContent, _tmpImageResId, _tmpRead, _tmpLiked, _tmpIsLanguage, _tmpAudioId);
            final int _tmpStoryId;
            _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryID);
            _item.storyId = _tmpStoryId;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.b();
      }
    });
  }

  /**
   * Same as getLikedStoriesByCategory but filters on is_Read instead of is_Like.
   */
  public LiveData<List<Story>> getReadStoriesByCategory(final int category, final boolean read) {
    final k _statement = k.a("SELECT * FROM story_table WHERE story_category =? AND is_Read = ?", 2);
    int _argIndex = 1;
    _statement.a(_argIndex, category);
    _argIndex = 2;
    final int _tmp;
    // false binds 0, which selects rows stored with is_Read = 0.
    _tmp = read ? 1 : 0;
    _statement.a(_argIndex, _tmp);
    return database.g().a(new String[]{"story_table"}, false, new Callable<List<Story>>() {
      @Override
      public List<Story> call() throws Exception {
        final Cursor _cursor = a.p.r.b_2.a(database, _statement, false, null);
        try {
          final int _cursorIndexOfStoryID = _cursor.getColumnIndexOrThrow("story_ID");
          final int _cursorIndexOfTitle = _cursor.getColumnIndexOrThrow("story_Vietnamese_Title");
          final int _cursorIndexOfAuthor = _cursor.getColumnIndexOrThrow("story_English_Title");
          final int _cursorIndexOfKind = _cursor.getColumnIndexOrThrow("story_category");
          final int _cursorIndexOfSubtitle = _cursor.getColumnIndexOrThrow("story_Content_English");
          final int _cursorIndexOfContent = _cursor.getColumnIndexOrThrow("story_Content_Vietnamese");
          final int _cursorIndexOfImageResId = _cursor.getColumnIndexOrThrow("story_Image");
          final int _cursorIndexOfRead = _cursor.getColumnIndexOrThrow("is_Read");
          final int _cursorIndexOfLiked = _cursor.getColumnIndexOrThrow("is_Like");
          final int _cursorIndexOfIsLanguage = _cursor.getColumnIndexOrThrow("isLanguage");
          final int _cursorIndexOfAudioId = _cursor.getColumnIndexOrThrow("story_Audio");
          final List<Story> _result = new ArrayList<Story>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Story _item;
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpAuthor;
            _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
            final int _tmpKind;
            _tmpKind = _cursor.getInt(_cursorIndexOfKind);
            final String _tmpSubtitle;
            _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            final String _tmpContent;
            _tmpContent = _cursor.getString(_cursorIndexOfContent);
            final int _tmpImageResId;
            _tmpImageResId = _cursor.getInt(_cursorIndexOfImageResId);
            final boolean _tmpRead;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfRead);
            _tmpRead = _tmp != 0;
            final boolean _tmpLiked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfLiked);
            _tmpLiked = _tmp_1 != 0;
            final boolean _tmpIsLanguage;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLanguage);
            _tmpIsLanguage = _tmp_2 != 0;
            final int _tmpAudioId;
            _tmpAudioId = _cursor.getInt(_cursorIndexOfAudioId);
            _item = new Story(_tmpKind, _tmpTitle, _tmpAuthor, _tmpSubtitle, _tmpContent, _tmpImageResId, _tmpRead, _tmpLiked, _tmpIsLanguage, _tmpAudioId);
            final int _tmpStoryId;
            _tmpStoryId = _cursor.getInt(_cursorIndexOfStoryID);
            _item.storyId = _tmpStoryId;
            _result.add(_item);
          }
          return _result;
        } finally {
          // As in the other queries, the cursor is closed whether the mapping finishes or throws.
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.b();
      }
    });
  }
}
