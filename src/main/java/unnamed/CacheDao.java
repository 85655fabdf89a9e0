/*
 * Keeps one SQLite database, "dinger.db" at schema version 1, with a single table of recording
 * files, and maps that table's rows to DingerEntryObject and back. The database opens lazily:
 * getDb runs the synchronized init with the app's context on every use, so the first use opens it
 * and later uses reuse it. toValues writes only the fields that are set, so a null field takes its
 * column default on insert. fromCursor reads every column. queryOne returns at most the first
 * matching row.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.alibaba.dingtalk.dingerimpl.db.DingerEntryObject;
import com.alibaba.dingtalk.dingerimpl.db.DingerTableEntry;

/**
 * The recording badge's local database: the table of its recording files.
 */
public class CacheDao {
    private static final CacheDao INSTANCE = new CacheDao();

    /**
     * Null until an open succeeds.
     */
    private SQLiteDatabase db;
    /**
     * The application context the current database was opened for, compared on each init to decide
     * whether to reuse it.
     */
    private Context openedFor;

    public static CacheDao getInstance() {
        return INSTANCE;
    }

    /** Opens the database; 0 when it is open, -1 when it cannot be opened. */
    public synchronized int init(Context context) {
        // With no context nothing can be opened, so the result only reports whether an earlier
        // open succeeded.
        if (context == null) {
            return db != null ? 0 : -1;
        }
        // Comparing application contexts means callers that pass different activities of the same
        // app reuse the one open database.
        Context app = context.getApplicationContext();
        if (db != null && app == openedFor) {
            return 0;
        }
        try {
            openedFor = app;
            // getWritableDatabase creates the file and runs onCreate on the first open, then
            // returns the same schema on later opens.
            db = new SQLiteOpenHelper(app, "dinger.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase database) {
                    // UNIQUE(fid, deviceId) allows one row per file and device pair. The defaults
                    // fill in any column an insert leaves out, for example fileSize -1 and
                    // isInRecycleBin 1.
                    database.execSQL("CREATE TABLE " + DingerTableEntry.getTableName() + " (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                            + " fid INTEGER, deviceId INTEGER, fileId TEXT, fileName TEXT, accountId TEXT, filePath TEXT,"
                            + " doaPath TEXT, md5 TEXT, fileDTO TEXT, minutesId TEXT, mobileMinutesUrl TEXT, dentryUuid TEXT,"
                            + " spaceId TEXT, groupId INTEGER DEFAULT 0, createTime INTEGER DEFAULT 0, fileSize INTEGER DEFAULT -1,"
                            + " updateStatusTime INTEGER DEFAULT 0, accountType INTEGER DEFAULT 0, duration INTEGER DEFAULT 0,"
                            + " fileStatus INTEGER DEFAULT 0, isEncrypt INTEGER DEFAULT 0, minutesStatus INTEGER DEFAULT 0,"
                            + " needRedDot INTEGER DEFAULT 0, isInRecycleBin INTEGER DEFAULT 1, belongingDeviceUnbind INTEGER DEFAULT 0,"
                            + " UNIQUE(fid, deviceId))");
                }

                @Override
                public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
                }
            }.getWritableDatabase();
            return 0;
        } catch (RuntimeException e) {
            // The open can fail with a RuntimeException, SQLiteException among them. That failure
            // is logged and reported as -1 instead of being thrown to the caller.
            DingerLog.log("CacheDao", "[init] " + e.getMessage());
            return -1;
        }
    }

    /** The open database, opened on first use with the app's context. */
    public synchronized SQLiteDatabase getDb() {
        // The app context comes from the holder, so callers need no Context. If that open fails,
        // the earlier db, or null, is returned.
        init(AppContextHolder2.getInstance().getContext());
        return db;
    }

    /** The columns of the entry's fields that are set (fid and deviceId always). */
    static ContentValues toValues(DingerEntryObject e) {
        ContentValues v = new ContentValues();
        // fid and deviceId make up the table's unique key, so they are always written, unlike the
        // optional fields below.
        v.put("fid", e.fid);
        v.put("deviceId", e.deviceId);
        if (e.fileId != null) {
            v.put("fileId", e.fileId);
        }
        if (e.fileName != null) {
            v.put("fileName", e.fileName);
        }
        if (e.accountId != null) {
            v.put("accountId", e.accountId);
        }
        if (e.filePath != null) {
            v.put("filePath", e.filePath);
        }
        if (e.doaPath != null) {
            v.put("doaPath", e.doaPath);
        }
        if (e.md5 != null) {
            v.put("md5", e.md5);
        }
        if (e.fileDTO != null) {
            v.put("fileDTO", e.fileDTO);
        }
        if (e.minutesId != null) {
            v.put("minutesId", e.minutesId);
        }
        if (e.mobileMinutesUrl != null) {
            v.put("mobileMinutesUrl", e.mobileMinutesUrl);
        }
        if (e.dentryUuid != null) {
            v.put("dentryUuid", e.dentryUuid);
        }
        if (e.spaceId != null) {
            v.put("spaceId", e.spaceId);
        }
        // Each nullable field from here on is skipped when null. An insert then takes the column
        // default (groupId 0, fileSize -1), and an update leaves that column unchanged.
        if (e.groupId != null) {
            v.put("groupId", e.groupId);
        }
        if (e.createTime != null) {
            v.put("createTime", e.createTime);
        }
        if (e.fileSize != null) {
            v.put("fileSize", e.fileSize);
        }
        if (e.updateStatusTime != null) {
            v.put("updateStatusTime", e.updateStatusTime);
        }
        if (e.accountType != null) {
            v.put("accountType", e.accountType);
        }
        if (e.duration != null) {
            v.put("duration", e.duration);
        }
        if (e.fileStatus != null) {
            v.put("fileStatus", e.fileStatus);
        }
        if (e.isEncrypt != null) {
            v.put("isEncrypt", e.isEncrypt);
        }
        if (e.minutesStatus != null) {
            v.put("minutesStatus", e.minutesStatus);
        }
        if (e.needRedDot != null) {
            v.put("needRedDot", e.needRedDot);
        }
        if (e.isInRecycleBin != null) {
            v.put("isInRecycleBin", e.isInRecycleBin);
        }
        if (e.belongingDeviceUnbind != null) {
            v.put("belongingDeviceUnbind", e.belongingDeviceUnbind);
        }
        return v;
    }

    /**
     * Columns are looked up by name with getColumnIndexOrThrow, so the cursor must carry every
     * column of the table or this throws IllegalArgumentException.
     */
    static DingerEntryObject fromCursor(Cursor c) {
        DingerEntryObject e = new DingerEntryObject();
        e._id = c.getLong(c.getColumnIndexOrThrow("_id"));
        e.fid = c.getLong(c.getColumnIndexOrThrow("fid"));
        e.deviceId = c.getLong(c.getColumnIndexOrThrow("deviceId"));
        e.fileId = c.getString(c.getColumnIndexOrThrow("fileId"));
        e.fileName = c.getString(c.getColumnIndexOrThrow("fileName"));
        e.accountId = c.getString(c.getColumnIndexOrThrow("accountId"));
        e.filePath = c.getString(c.getColumnIndexOrThrow("filePath"));
        e.doaPath = c.getString(c.getColumnIndexOrThrow("doaPath"));
        e.md5 = c.getString(c.getColumnIndexOrThrow("md5"));
        e.fileDTO = c.getString(c.getColumnIndexOrThrow("fileDTO"));
        e.minutesId = c.getString(c.getColumnIndexOrThrow("minutesId"));
        e.mobileMinutesUrl = c.getString(c.getColumnIndexOrThrow("mobileMinutesUrl"));
        e.dentryUuid = c.getString(c.getColumnIndexOrThrow("dentryUuid"));
        e.spaceId = c.getString(c.getColumnIndexOrThrow("spaceId"));
        e.groupId = c.getLong(c.getColumnIndexOrThrow("groupId"));
        e.createTime = c.getLong(c.getColumnIndexOrThrow("createTime"));
        e.fileSize = c.getLong(c.getColumnIndexOrThrow("fileSize"));
        e.updateStatusTime = c.getLong(c.getColumnIndexOrThrow("updateStatusTime"));
        e.accountType = c.getInt(c.getColumnIndexOrThrow("accountType"));
        e.duration = c.getInt(c.getColumnIndexOrThrow("duration"));
        e.fileStatus = c.getInt(c.getColumnIndexOrThrow("fileStatus"));
        e.isEncrypt = c.getInt(c.getColumnIndexOrThrow("isEncrypt"));
        e.minutesStatus = c.getInt(c.getColumnIndexOrThrow("minutesStatus"));
        e.needRedDot = c.getInt(c.getColumnIndexOrThrow("needRedDot"));
        e.isInRecycleBin = c.getInt(c.getColumnIndexOrThrow("isInRecycleBin"));
        e.belongingDeviceUnbind = c.getInt(c.getColumnIndexOrThrow("belongingDeviceUnbind"));
        return e;
    }

    /** The first file the query finds, or null. */
    DingerEntryObject queryOne(String selection, String... args) {
        // A null projection selects all columns, which fromCursor needs. The limit "1" stops at
        // the first row, args bind the selection's ? placeholders in order, and try-with-resources
        // closes the cursor even when fromCursor throws.
        try (Cursor c = getDb().query(DingerTableEntry.getTableName(), null, selection, args, null, null, null, "1")) {
            return c.moveToFirst() ? fromCursor(c) : null;
        }
    }
}
