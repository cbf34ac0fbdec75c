package rensavik.moblie.healthwallet.common.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The page creates and changes its own tables through native_executeSQLLocal, so the helper only
 * opens the file.
 */
public class DBOpenHelper extends SQLiteOpenHelper {

    public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    /**
     * No tables are made here. A new file starts empty until the page's first SQL creates them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    /**
     * A version change alters nothing here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
