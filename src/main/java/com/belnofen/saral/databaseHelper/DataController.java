/*
 * Keeps the app's local SQLite data behind one shared helper: the single stored user, one action
 * per post keyed by content id, and the content languages written when the database is first
 * created. Every public data method is synchronized on the one instance, reads through a cursor
 * closed in finally, and returns plain lists or beans. Raising DB_VERSION makes onUpgrade drop all
 * three tables and recreate them, which discards the stored user and post actions and reseeds the
 * languages.
 */
package com.belnofen.saral.databaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belnofen.saral.model.Content_Action;
import com.belnofen.saral.model.Language;
import com.belnofen.saral.model.Userdata_Bean;

import java.util.ArrayList;

/**
 * The app's local SQLite data: the stored user (one row), the actions taken on posts, and the
 * content languages (seeded when the database is created).
 */
public class DataController extends SQLiteOpenHelper {

    private static final String TAG = "DataController";

    public static final String DB_NAME = "saral_data";
    public static final int DB_VERSION = 1;

    public static final String TABLE_USER = "user_data";
    public static final String USER_ID = "user_id";
    public static final String USER_NAME = "user_name";
    public static final String USER_FNAME = "user_fname";
    public static final String USER_MAIL = "mail";
    public static final String USER_CONTACT1 = "contact1";
    public static final String USER_DOB = "dob";
    public static final String USER_GENDER = "gender";
    public static final String USER_STATE = "state";
    public static final String USER_STATE_NAME = "state_name";

    public static final String TABLE_CONTENT_ACTION = "content_action";
    public static final String CONTENT_ID = "content_id";
    public static final String CONTENT_ACTION = "action";

    public static final String TABLE_LANGUAGE = "language";
    public static final String LANGUAGE_ID = "lang_id";
    public static final String LANGUAGE_NAME = "lang_name";

    /** The content languages: id as the posts carry it, and name. */
    private static final String[][] LANGUAGES = {
            {"5", "English"},
            {"6", "Hindi"},
            {"7", "Kannada"},
            {"8", "Telugu"},
            {"9", "Tamil"},
            {"10", "Marathi"},
            {"11", "Gujarati"},
    };

    private static DataController sInstance;

    /**
     * Synchronized so two threads cannot create two helpers; the application context is kept so
     * the singleton holds no activity.
     */
    public static synchronized DataController getsInstance(Context context) {
        if (sInstance == null) {
            sInstance = new DataController(context.getApplicationContext());
        }
        return sInstance;
    }

    private DataController(Context context) {
        // A null cursor factory uses the default cursors.
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The user table has no key; doprocessData keeps it at one row by deleting before each
        // insert.
        db.execSQL("CREATE TABLE " + TABLE_USER + " ("
                + USER_ID + " TEXT, "
                + USER_NAME + " TEXT, "
                + USER_FNAME + " TEXT, "
                + USER_MAIL + " TEXT, "
                + USER_CONTACT1 + " TEXT, "
                + USER_DOB + " TEXT, "
                + USER_GENDER + " TEXT, "
                + USER_STATE + " TEXT, "
                + USER_STATE_NAME + " TEXT)");
        // content_id is the primary key, so a post can have at most one stored action.
        db.execSQL("CREATE TABLE " + TABLE_CONTENT_ACTION + " ("
                + CONTENT_ID + " TEXT PRIMARY KEY, "
                + CONTENT_ACTION + " TEXT)");
        // Language ids are stored as text, which is why languageList casts them to sort.
        db.execSQL("CREATE TABLE " + TABLE_LANGUAGE + " ("
                + LANGUAGE_ID + " TEXT PRIMARY KEY, "
                + LANGUAGE_NAME + " TEXT)");
        // Runs only when the database is first created or rebuilt by onUpgrade, so the seeded
        // languages are not duplicated.
        for (String[] language : LANGUAGES) {
            ContentValues values = new ContentValues();
            values.put(LANGUAGE_ID, language[0]);
            values.put(LANGUAGE_NAME, language[1]);
            db.insert(TABLE_LANGUAGE, null, values);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USER);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CONTENT_ACTION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LANGUAGE);
        onCreate(db);
    }

    /**
     * Whether a user is stored.
     */
    public synchronized boolean isUserExist() {
        // Only the row count matters, so a single column is fetched.
        Cursor cursor = getReadableDatabase().query(TABLE_USER, new String[]{USER_CONTACT1},
                null, null, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    /**
     * Stores the user as the one user row (a stored user is replaced). A missing name is taken
     * from the first name and a missing user id from the contact number, the id the app uses
     * for a user.
     */
    public synchronized void doprocessData(Userdata_Bean bean) {
        if (bean == null) {
            // A null bean leaves any stored user unchanged.
            return;
        }
        String userName = bean.getUserName();
        // Empty and null are treated alike, e.g. a bean with an empty user name and a first name
        // set stores the first name in both columns.
        if (userName == null || userName.isEmpty()) {
            userName = bean.getUserFName();
        }
        String userId = bean.getUserId();
        // A bean without a user id gets its contact number as id, so the stored row can still be
        // identified.
        if (userId == null || userId.isEmpty()) {
            userId = bean.getContact1();
        }
        ContentValues values = new ContentValues();
        values.put(USER_ID, userId);
        values.put(USER_NAME, userName);
        values.put(USER_FNAME, bean.getUserFName());
        values.put(USER_MAIL, bean.getMail());
        values.put(USER_CONTACT1, bean.getContact1());
        values.put(USER_DOB, bean.getDob());
        values.put(USER_GENDER, bean.getGender());
        values.put(USER_STATE, bean.getState());
        values.put(USER_STATE_NAME, bean.getState_name());

        SQLiteDatabase db = getWritableDatabase();
        // Delete and insert run in one transaction: if an exception is thrown, the transaction is
        // never marked successful and endTransaction rolls it back, leaving the previous user in
        // place.
        db.beginTransaction();
        try {
            db.delete(TABLE_USER, null, null);
            db.insert(TABLE_USER, null, values);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            Log.e(TAG, "user not stored: " + e.getMessage());
        } finally {
            // endTransaction runs even after a caught error, so the database is not left inside an
            // open transaction.
            db.endTransaction();
        }
    }

    /**
     * The stored users (at most one); an empty list when none is stored.
     */
    public synchronized ArrayList<Userdata_Bean> getAllData() {
        ArrayList<Userdata_Bean> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_USER, null, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                Userdata_Bean bean = new Userdata_Bean();
                // getColumnIndexOrThrow throws when a column is missing, so these names must match
                // the table created in onCreate.
                bean.setUserId(cursor.getString(cursor.getColumnIndexOrThrow(USER_ID)));
                bean.setUserName(cursor.getString(cursor.getColumnIndexOrThrow(USER_NAME)));
                bean.setUserFName(cursor.getString(cursor.getColumnIndexOrThrow(USER_FNAME)));
                bean.setMail(cursor.getString(cursor.getColumnIndexOrThrow(USER_MAIL)));
                bean.setContact1(cursor.getString(cursor.getColumnIndexOrThrow(USER_CONTACT1)));
                bean.setDob(cursor.getString(cursor.getColumnIndexOrThrow(USER_DOB)));
                bean.setGender(cursor.getString(cursor.getColumnIndexOrThrow(USER_GENDER)));
                bean.setState(cursor.getString(cursor.getColumnIndexOrThrow(USER_STATE)));
                bean.setState_name(cursor.getString(cursor.getColumnIndexOrThrow(USER_STATE_NAME)));
                list.add(bean);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The stored actions on posts.
     */
    public synchronized ArrayList<Content_Action> contentActionList() {
        ArrayList<Content_Action> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().query(TABLE_CONTENT_ACTION,
                new String[]{CONTENT_ID, CONTENT_ACTION}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                // Indexes 0 and 1 follow the projection order above: content id, then action.
                list.add(new Content_Action(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The content languages, ordered by id.
     */
    public synchronized ArrayList<Language> languageList() {
        ArrayList<Language> list = new ArrayList<>();
        // Ordering by the cast value sorts numerically; as plain text "10" and "11" would come
        // before "5".
        Cursor cursor = getReadableDatabase().query(TABLE_LANGUAGE,
                new String[]{LANGUAGE_ID, LANGUAGE_NAME}, null, null, null, null,
                "CAST(" + LANGUAGE_ID + " AS INTEGER)");
        try {
            while (cursor.moveToNext()) {
                list.add(new Language(cursor.getString(0), cursor.getString(1)));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Closes the open database; the next call opens it again.
     */
    public synchronized void closeDB() {
        // SQLiteOpenHelper reopens the database on the next getReadableDatabase or
        // getWritableDatabase call, so closing does not end the singleton.
        close();
    }
}
