package rensavik.moblie.healthwallet.common.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rensavik.moblie.healthwallet.R;
import rensavik.moblie.healthwallet.common.constants.Constants;

/**
 * Every call to open builds a new DBOpenHelper, so instances share no connection or cache.
 */
public class DBManager {
    private DBOpenHelper dbOpenHelper;
    private Context mContext;

    private DBManager(Context context, String dbName) {
        mContext = context;
        this.dbOpenHelper = new DBOpenHelper(context, dbName, null, Constants.DATABASE_VERSION_NUMBER);
    }

    /**
     * open
     *
     * @param context
     * @return DBMgr 객체
     */
    public static DBManager open(Context context, String dbName) {
        return new DBManager(context, dbName);
    }

    /**
     * get Database
     */
    private SQLiteDatabase getDatabase() {
        // Asks for a writable handle even for reads, so executeSQL can run statements that change
        // data.
        return this.dbOpenHelper.getWritableDatabase();
    }

    /**
     * Sql 실행 메소드
     *
     * @param sql
     * @return JSONArray
     */
    public JSONArray executeSQL(String sql) {
        // The raw SQL runs with no bind arguments, so any values must already be inside the
        // string.
        try {
            return this.cursorToJson(this.getDatabase().rawQuery(sql, null));
        } catch (JSONException e) {
            // JSON and SQL errors both become one SQLiteException carrying a localized message,
            // and the original cause is not attached.
            throw new SQLiteException(mContext.getString(R.string.toast_database_app_local_sql_execute));
        } catch (SQLException e) {
            throw new SQLiteException(mContext.getString(R.string.toast_database_app_local_sql_execute));
        }
    }

    /**
     * Cursor 를 Json 형태로 변경하는 메소드
     *
     * @param cursor
     * @return JSONArray
     * @throws JSONException
     */
    public JSONArray cursorToJson(Cursor cursor) throws JSONException {

        // A null cursor or one with no rows yields an empty array, never null.
        JSONArray jsonArray = new JSONArray();

        // cursor 가 생성되었을 경우에만 실행.
        if (cursor != null) {

            // cursor 가 다음 항목으로 이동.
            while (cursor.moveToNext()) {
                // 현재 cursor 의 column 만큼 실행.
                int columns = cursor.getColumnCount();
                JSONObject jsonObject = new JSONObject();
                for (int i = 0; i < columns; i++) {
                    // ( cursor.getX() 함수를 사용하여 타입별로 사용하는 방법이 있지만
                    //     getString() 함수로 대응 가능하므로 간편하게 표현 )
                    // JSONObject 에담음.
                    jsonObject.put(cursor.getColumnName(i), cursor.getString(i));
                }

                // 1개 row 씩 JSONArray 에 담음.
                jsonArray.put(jsonObject);
            }

            // cursor 의 사용 끝난 후 종료
            cursor.close();
        }
        return jsonArray;
    }
}
