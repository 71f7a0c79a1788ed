/*
 * Keeps a local SQLite search history of KeywordsSearchDto entries, one row per title and source
 * type, each stamped with a time that orders results newest first. onCreate builds the table, and
 * onUpgrade drops it and builds it again, losing every saved entry. Each public method opens the
 * writable database, works inside a transaction and closes the database before returning, so no
 * connection stays open between calls. insert either adds a row or refreshes the time on an
 * existing one, and query turns rows back into new DTOs ordered by that time.
 */
package com.talvedor.findmacau.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;
import android.util.Log;

import com.talvedor.findmacau.data.remote.dto.KeywordsSearchDto;

import java.util.ArrayList;
import java.util.List;

public class GlobalSearchOpenHelper extends SQLiteOpenHelper {
    /**
     * Database file name used by the one-argument constructor; the other constructors take the
     * name from the caller.
     */
    private static final String DB_NAME = "search_history.db";
    private static final String TABLE_NAME = "globalsearch";
    /**
     * Schema version passed to SQLiteOpenHelper; raising it triggers onUpgrade, which wipes the
     * table.
     */
    private static final int SQL_VERSION = 1;
    private static final String ID = "_id";
    private static final String TITLE = "title";
    private static final String CONTENT_URL = "content_url";
    private static final String SOURCE_TYPE = "source_type";
    private static final String SOURCE_ID = "source_id";
    /**
     * Milliseconds from System.currentTimeMillis, written on every insert or update and used as
     * the sort key in query.
     */
    private static final String UPDATE_TIME = "update_time";
    private static final String ICON_URL = "icon_url";

    public GlobalSearchOpenHelper(Context context) {
        super(context, DB_NAME, null, SQL_VERSION);
    }

    public GlobalSearchOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    public GlobalSearchOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version, DatabaseErrorHandler errorHandler) {
        super(context, name, factory, version, errorHandler);
    }

    public GlobalSearchOpenHelper(Context context, String name, int version, SQLiteDatabase.OpenParams openParams) {
        super(context, name, version, openParams);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // _id autoincrements; source_type, source_id and update_time are integers and the rest are
        // text. IF NOT EXISTS makes a second run harmless.
        String sql = "CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " " + "(" + ID
                + " INTEGER PRIMARY KEY AUTOINCREMENT," + TITLE
                + " TEXT," + CONTENT_URL
                + " TEXT," + SOURCE_TYPE
                + " INTEGER," + SOURCE_ID
                + " INTEGER," + UPDATE_TIME
                + " INTEGER," + ICON_URL
                + " TEXT)";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int i, int i1) {
        // The old and new version numbers are ignored: any upgrade drops all history and recreates
        // an empty table.
        String sql = "drop table if exists " + TABLE_NAME;
        db.execSQL(sql);
        onCreate(db);
    }

    public void insert(KeywordsSearchDto dto) {
        // A null dto returns before the database is opened.
        if (dto == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        String title = dto.getTitle();
        int source_type = dto.getSource_type();
        // A null or empty title skips both the lookup and the write, but the transaction still
        // commits with nothing changed.
        if (!TextUtils.isEmpty(title)) {
            // source_type is bound as text, such as "2"; SQLite's affinity rules convert it so it
            // matches the integer column.
            Cursor cursor = db.rawQuery("select * from " + TABLE_NAME + " Where title =? and source_type =? ", new String[]{title, source_type + ""});
            // A match means this title was searched before with this source type, so only its time
            // is refreshed, which moves it to the top of query results.
            if (cursor.getCount() > 0) {
                ContentValues values = new ContentValues();
                values.put(TITLE, title);
                values.put(UPDATE_TIME, System.currentTimeMillis());
                // The WHERE clause here uses the title alone, so every row with this title gets
                // the new time, whatever its source_type.
                db.update(TABLE_NAME, values, TITLE + " = ?", new String[]{title});
            } else {
                // New entry: six DTO fields are bound as parameters, and SQLite assigns _id.
                String sql = "insert into " + TABLE_NAME + " (" + SOURCE_TYPE + "," + SOURCE_ID + "," + ICON_URL + "," + CONTENT_URL + "," + TITLE + "," + UPDATE_TIME + ") values( ?, ?,?, ?,?,?)";
                db.execSQL(sql, new Object[]{dto.getSource_type(), dto.getSource_id(), dto.getIcon_url(), dto.getContent_url(), dto.getTitle(), System.currentTimeMillis()});
            }
            cursor.close();
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public void delete(String title) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        // Removes every row whose title matches exactly, across all source types.
        db.delete(TABLE_NAME, TITLE + " = ?", new String[]{title});
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    /**
     * Renames all rows titled oldTitle to newTitle and refreshes their time; if no row matches,
     * the table stays as it is.
     */
    public void updata(String oldTitle, String newTitle) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        ContentValues values = new ContentValues();
        values.put(TITLE, newTitle);
        values.put(UPDATE_TIME, System.currentTimeMillis());
        int count = db.update(TABLE_NAME, values, TITLE + " = ?", new String[]{oldTitle});
        // count is the number of rows renamed.
        System.out.println(count);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }


    public List<KeywordsSearchDto> query(Integer type) {
        List<KeywordsSearchDto> list = new ArrayList<>();
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        Cursor cursor;
        // A null type returns the whole history; otherwise only rows of that source_type whose
        // source_id is not null are returned.
        if (null == type) {
            cursor = db.query(TABLE_NAME, null, null, null, null, null, UPDATE_TIME + " DESC");
        } else {
            cursor = db.rawQuery("select * from " + TABLE_NAME + " Where source_id is not null and source_type " + "=? order by " + UPDATE_TIME + " desc", new String[]{type + ""});

        }
        while (cursor.moveToNext()) {
            KeywordsSearchDto dto = new KeywordsSearchDto();
            int source_id = cursor.getInt(cursor.getColumnIndex(SOURCE_ID));
            int source_type = cursor.getInt(cursor.getColumnIndex(SOURCE_TYPE));
            String title = cursor.getString(cursor.getColumnIndex(TITLE));
            String icon_url = cursor.getString(cursor.getColumnIndex(ICON_URL));
            String content_url = cursor.getString(cursor.getColumnIndex(CONTENT_URL));
            Log.d("GlobalSearchOpenHelper", "title: " + title);
            // update_time and _id are read but not copied into the DTO.
            dto.setSource_id(source_id);
            dto.setSource_type(source_type);
            dto.setTitle(title);
            dto.setIcon_url(icon_url);
            dto.setContent_url(content_url);
            list.add(dto);
        }
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
        cursor.close();
        return list;
    }

    /**
     * Deletes all rows but keeps the table, and the AUTOINCREMENT counter keeps counting from
     * where it was.
     */
    public void clear() {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        db.execSQL("delete from " + TABLE_NAME);
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }
}
