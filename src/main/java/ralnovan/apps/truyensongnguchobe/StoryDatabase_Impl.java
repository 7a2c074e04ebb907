package ralnovan.apps.truyensongnguchobe;

import a.p.g;
import a.p.j;

import android.content.Context;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.story.StoryDao;
import app.story.StoryDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StoryDatabase_Impl extends StoryDatabase {
  // volatile so that a thread passing the unsynchronized null check in getStoryDao sees a fully
  // constructed StoryDaoImpl.
  public volatile StoryDao _storyDao;

  @Override
  public SupportSQLiteOpenHelper a(a.p.a_2 configuration) {
    final j _openCallback = new j(configuration, new j.a_2(4) {
      @Override
      public void a(SupportSQLiteDatabase _db) {
        // Every INTEGER column is NOT NULL and every TEXT column is nullable; the expected column
        // map in e must list the same names, types and flags, or validation reports a mismatch.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `story_table` (`story_ID` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `story_Vietnamese_Title` TEXT, `story_English_Title` TEXT, `story_category` INTEGER NOT NULL, `story_Content_English` TEXT, `story_Content_Vietnamese` TEXT, `story_Image` INTEGER NOT NULL, `is_Read` INTEGER NOT NULL, `is_Like` INTEGER NOT NULL, `isLanguage` INTEGER NOT NULL, `story_Audio` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE with a fixed id keeps a single row in room_master_table, so running
        // creation again overwrites the stored hash instead of adding a row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'eb5bed7bd7926052eb073551b155ba49')");
      }

      @Override
      public void b(SupportSQLiteDatabase _db) {
        // Drops only story_table and leaves room_master_table in place; afterwards a() is called
        // on each element of h when h is not null.
        _db.execSQL("DROP TABLE IF EXISTS `story_table`");
        if (StoryDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = StoryDatabase_Impl.this.h.size(); _i < _size; _i++) {
            StoryDatabase_Impl.this.h.get(_i).a();
          }
        }
      }

      @Override
      public void d(SupportSQLiteDatabase _db) {
        final List<String> _existingTriggers = new ArrayList<>();
        // Trigger names are collected in full and the cursor is closed before any DROP runs, so
        // the sqlite_master query is not read while triggers are being removed.
        final Cursor _cursor = _db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
          while (_cursor.moveToNext()) {
            _existingTriggers.add(_cursor.getString(0));
          }
        } finally {
          _cursor.close();
        }
        // Drop the content sync triggers of FTS tables.
        for (String _triggerName : _existingTriggers) {
          // Only triggers with this prefix are dropped; all other triggers are kept.
          if (_triggerName.startsWith("room_fts_content_sync_")) {
            _db.execSQL("DROP TRIGGER IF EXISTS " + _triggerName);
          }
        }
      }

      @Override
      public j.b_2 e(SupportSQLiteDatabase _db) {
        final HashMap<String, a.p.r.c_2.a_2> _columnsStoryTable = new HashMap<String, a.p.r.c_2.a_2>(11);
        _columnsStoryTable.put("story_ID", new a.p.r.c_2.a_2("story_ID", "INTEGER", true, 1, null, 1));
        _columnsStoryTable.put("story_Vietnamese_Title", new a.p.r.c_2.a_2("story_Vietnamese_Title", "TEXT", false, 0, null, 1));
        _columnsStoryTable.put("story_English_Title", new a.p.r.c_2.a_2("story_English_Title", "TEXT", false, 0, null, 1));
        _columnsStoryTable.put("story_category", new a.p.r.c_2.a_2("story_category", "INTEGER", true, 0, null, 1));
        _columnsStoryTable.put("story_Content_English", new a.p.r.c_2.a_2("story_Content_English", "TEXT", false, 0, null, 1));
        _columnsStoryTable.put("story_Content_Vietnamese", new a.p.r.c_2.a_2("story_Content_Vietnamese", "TEXT", false, 0, null, 1));
        _columnsStoryTable.put("story_Image", new a.p.r.c_2.a_2("story_Image", "INTEGER", true, 0, null, 1));
        _columnsStoryTable.put("is_Read", new a.p.r.c_2.a_2("is_Read", "INTEGER", true, 0, null, 1));
        _columnsStoryTable.put("is_Like", new a.p.r.c_2.a_2("is_Like", "INTEGER", true, 0, null, 1));
        _columnsStoryTable.put("isLanguage", new a.p.r.c_2.a_2("isLanguage", "INTEGER", true, 0, null, 1));
        _columnsStoryTable.put("story_Audio", new a.p.r.c_2.a_2("story_Audio", "INTEGER", true, 0, null, 1));
        // No foreign keys or indices are expected, so both sets are empty and the table read from
        // disk must have none to compare equal.
        final HashSet<a.p.r.c_2.b_2> _foreignKeysStoryTable = new HashSet<a.p.r.c_2.b_2>(0);
        final HashSet<a.p.r.c_2.d_2> _indicesStoryTable = new HashSet<a.p.r.c_2.d_2>(0);
        final a.p.r.c_2 _infoStoryTable = new a.p.r.c_2("story_table", _columnsStoryTable, _foreignKeysStoryTable, _indicesStoryTable);

        // Read the columns of the existing table.
        final Cursor _columnCursor = _db.query("PRAGMA table_info(`" + "story_table" + "`)");
        final Map<String, a.p.r.c_2.a_2> _existingColumns = new HashMap<>();
        try {
          // If the cursor reports no columns, _existingColumns stays empty and the comparison at
          // the end fails.
          if (_columnCursor.getColumnCount() > 0) {
            final int _nameColumn = _columnCursor.getColumnIndex("name");
            final int _typeColumn = _columnCursor.getColumnIndex("type");
            final int _notNullColumn = _columnCursor.getColumnIndex("notnull");
            final int _pkColumn = _columnCursor.getColumnIndex("pk");
            final int _defaultValueColumn = _columnCursor.getColumnIndex("dflt_value");
            while (_columnCursor.moveToNext()) {
              final String _name = _columnCursor.getString(_nameColumn);
              final String _type = _columnCursor.getString(_typeColumn);
              final boolean _notNull = _columnCursor.getInt(_notNullColumn) != 0;
              // pk is 0 for columns outside the primary key and their 1-based position inside it
              // otherwise, so story_ID reads 1 and every other column reads 0.
              final int _primaryKeyPosition = _columnCursor.getInt(_pkColumn);
              final String _defaultValue = _columnCursor.getString(_defaultValueColumn);
              _existingColumns.put(_name, new a.p.r.c_2.a_2(_name, _type, _notNull, _primaryKeyPosition, _defaultValue, 2));
            }
          }
        } finally {
          _columnCursor.close();
        }

        // Read the foreign keys of the existing table.
        final Set<a.p.r.c_2.b_2> _existingForeignKeys = new HashSet<>();
        final Cursor _foreignKeyCursor = _db.query("PRAGMA foreign_key_list(`" + "story_table" + "`)");
        try {
          final int _idColumn = _foreignKeyCursor.getColumnIndex("id");
          final int _seqColumn = _foreignKeyCursor.getColumnIndex("seq");
          final int _tableColumn = _foreignKeyCursor.getColumnIndex("table");
          final int _onDeleteColumn = _foreignKeyCursor.getColumnIndex("on_delete");
          final int _onUpdateColumn = _foreignKeyCursor.getColumnIndex("on_update");
          final List<a.p.r.c_2.c_3> _mappings = a.p.r.c_2.a(_foreignKeyCursor);
          final int _count = _foreignKeyCursor.getCount();
          for (int _i = 0; _i < _count; _i++) {
            _foreignKeyCursor.moveToPosition(_i);
            // foreign_key_list gives one row per column of each key, with seq counting from 0;
            // keeping only seq 0 rows yields one entry per key id, whose columns are gathered from
            // the mappings with a matching b.
            if (_foreignKeyCursor.getInt(_seqColumn) == 0) {
              final int _id = _foreignKeyCursor.getInt(_idColumn);
              final List<String> _fromColumns = new ArrayList<>();
              final List<String> _toColumns = new ArrayList<>();
              for (a.p.r.c_2.c_3 _mapping : _mappings) {
                if (_mapping.b == _id) {
                  _fromColumns.add(_mapping.d);
                  _toColumns.add(_mapping.e);
                }
              }
              _existingForeignKeys.add(new a.p.r.c_2.b_2(_foreignKeyCursor.getString(_tableColumn),
                      _foreignKeyCursor.getString(_onDeleteColumn), _foreignKeyCursor.getString(_onUpdateColumn),
                      _fromColumns, _toColumns));
            }
          }
        } finally {
          _foreignKeyCursor.close();
        }

        // Read the indices of the existing table; they stay null when they cannot be read.
        final Cursor _indexCursor = _db.query("PRAGMA index_list(`" + "story_table" + "`)");
        HashSet<a.p.r.c_2.d_2> _existingIndices = null;
        try {
          final int _nameColumn = _indexCursor.getColumnIndex("name");
          final int _originColumn = _indexCursor.getColumnIndex("origin");
          final int _uniqueColumn = _indexCursor.getColumnIndex("unique");
          // If any of the three columns is absent, _existingIndices stays null instead of becoming
          // an empty set.
          if (_nameColumn != -1 && _originColumn != -1 && _uniqueColumn != -1) {
            _existingIndices = new HashSet<>();
            while (_indexCursor.moveToNext()) {
              // Only indices with origin "c", made by CREATE INDEX, are compared; those from
              // UNIQUE or PRIMARY KEY constraints are skipped.
              if (!"c".equals(_indexCursor.getString(_originColumn))) {
                continue;
              }
              final a.p.r.c_2.d_2 _index = a.p.r.c_2.a(_db, _indexCursor.getString(_nameColumn),
                      _indexCursor.getInt(_uniqueColumn) == 1);
              // One index that cannot be read makes the whole set null, rather than leaving a
              // partial set.
              if (_index == null) {
                _existingIndices = null;
                break;
              }
              _existingIndices.add(_index);
            }
          }
        } finally {
          _indexCursor.close();
        }

        final a.p.r.c_2 _existingStoryTable = new a.p.r.c_2("story_table", _existingColumns, _existingForeignKeys, _existingIndices);
        // When the expected and read tables are not equal, a false result is returned whose
        // message shows both, so the differing column can be spotted.
        if (! _infoStoryTable.equals(_existingStoryTable)) {
          return new j.b_2(false, "story_table(ralnovan.apps.truyensongnguchobe.Story).\n"
                  + " Expected:\n" + _infoStoryTable + "\n"
                  + " Found:\n" + _existingStoryTable);
        }
        return new j.b_2(true, null);
      }

      // Left empty, so nothing extra runs in this step.
      @Override
      public void c(SupportSQLiteDatabase _db) {
      }
    }, "eb5bed7bd7926052eb073551b155ba49", "07e56cac04ed6a8810124633b0715f98");
    final Context _context = configuration.b;
    final String _name = configuration.c;
    // Only the context is checked; the name from the configuration is passed on unchanged, even
    // when null.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(_context)
        .name(_name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.a.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public g d() {
    // No shadow tables or views are declared, so both maps are empty and story_table is the only
    // table passed in.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new g(this, _shadowTablesMap, _viewTables, "story_table");
  }

  @Override
  public StoryDao getStoryDao() {
    // The fast path skips locking once the DAO exists; the second check inside synchronized stops
    // two threads from each creating one.
    if (_storyDao != null) {
      return _storyDao;
    } else {
      synchronized(this) {
        if(_storyDao == null) {
          _storyDao = new StoryDaoImpl(this);
        }
        return _storyDao;
      }
    }
  }
}
