/*
 * Stores an Android app's per-property records in a local SQLite database across six tables:
 * implementation requests, service submissions, service feedback, property submit flags, customer
 * info and service logs. Writers put model fields into ContentValues and insert them with the
 * replace conflict rule. Nested objects go in as Gson JSON text, and readers turn that text back
 * into models through Utils parsers. Readers run a parameterised SELECT on the property or mobile
 * number and fill one model from the rows the cursor returns. Update methods rewrite the rows
 * matching the model's PropertyID and return how many rows changed.
 */
package com.belnofen.saral.databaseHelper;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.belnofen.saral.model.CustomerAppData;
import com.belnofen.saral.model.FeedbackSubmitModel;
import com.belnofen.saral.model.ServiceLogModel;
import com.belnofen.saral.model.ServiceStatusModel;
import com.belnofen.saral.model.ServiceSubmitData;
import com.belnofen.saral.model.ServiceSubmitModel;
import com.belnofen.saral.model.ServiceSubmitPropertyModel;
import com.belnofen.saral.myutils.Utils;
import com.google.gson.Gson;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.json.JSONObject;

/**
 * The column and table names below are shared by the schema in onCreate, by every writer and by
 * every reader. Renaming one changes the SQL that all of them build, but not the columns of a
 * database already on the device until onUpgrade drops the tables.
 */
public class SqliteDatabasehelper extends SQLiteOpenHelper {

    private static final String ERROR = "SqliteDatabaseHelper";

    /**
     * Set only by openDataBase and closed by close(). The data methods never use it; each of them
     * asks getWritableDatabase for its own handle.
     */
    SQLiteDatabase database;
    /**
     * Used both as the database file name and as the name of the asset that copyDataBase reads, so
     * the asset must carry this exact name.
     */
    public static String DB_NAME = "services";

    public static String USERTABLE_NAME = "user";
    /**
     * Passed to SQLiteOpenHelper, which compares it with the version stored in the database file
     * and runs onUpgrade when this value is higher.
     */
    public static int VERSION = 7;
    Context context;


    /**
     * PropertyID, ServiceID and a few other names are reused as columns in several tables, so one
     * constant may stand for a column in more than one table.
     */
    private static final String SolutionID = "SolutionID";
    private static final String implementedDatA = "implementedDatA";
    private static final String RequestForVideoCall = "RequestForVideoCall";
    private static final String RequestForPhysicalVisit = "RequestForPhysicalVisit";
    private static final String PhyVisitDate = "PhyVisitDate";
    private static final String timeOfPhyVisit = "timeOfPhyVisit";
    private static final String timeOfVideoCall = "timeOfVideoCall";
    private static final String RequestStatus = "RequestStatus";
    private static final String videoCallDate = "videoCallDate";
    private static final String suggestedWork = "suggestedWork";
    private static final String implementedDate = "implementedDate";
    private static final String implementedStatus = "implementedStatus";
    private static final String DirectionFollowed = "DirectionFollowed";
    private static final String whatsAppNumber = "whatsAppNumber";
    private static final String SubmitImplementationStatus = "SubmitImplementationStatus";
    private static final String SubmitServiceStatus = "SubmitServiceStatus";


    private static final String ServiceDatA = "ServiceDatA";
    private static final String ServiceLOGSize = "ServiceLOGSize";
    private static final String MobileNumber = "MobileNumber";
    private static final String ReadyForShooting = "ReadyForShooting";
    private static final String ServiceFeedbackTable = "ServiceFeedbackTable";
    private static final String FeedbackCustomerID = "FeedbackCustomerID";
    private static final String FeedbackVisitID = "FeedbackVisitID";
    private static final String ServiceFeedBackModelData = "ServiceFeedBackModelData";
    private static final String FeedbackSubmitStatus = "FeedbackSubmitStatus";
    private static final String CustomerVisitFeedback = "CustomerVisitFeedback";
    private static final String Servicefinalsubmit = "Servicefinalsubmit";
    private static final String Implfinalsubmit = "Implfinalsubmit";
    private static final String PropertyID = "PropertyID";
    private static final String InfoData = "InfoData";

    private static final String ServicePropertyTable = "ServicePropertyTable";
    private static final String CustomerInfoTable = "CustomerInfoTable";

    private static final String TimeLastApiCall = "TimeLastApiCall";
    private static final String ServiceID = "ServiceID";
    private static final String ServiceStartTime = "ServiceStartTime";
    private static final String ServiceEndTime = "ServiceEndTime";
    private static final String ServiceLogName = "ServiceLogName";
    private static final String ServiceLogData = "ServiceLogData";
    private static final String ServiceLogTable = "ServiceLogTable";
    private static final String ServiceTable = "ServiceTable";


    private static final String ImplementationTable = "ImplementationTable";

    /**
     * One Gson instance serialises the nested models (log details, feedback model, service data,
     * implementation data) into the TEXT columns.
     */
    Gson gson = new Gson();

    /**
     * The helper only records the name and version here; SQLiteOpenHelper does not open or create
     * the database until getReadableDatabase or getWritableDatabase is first called.
     */
    public SqliteDatabasehelper(Context context) {
        super(context, DB_NAME, null, VERSION);
        this.context = context;

    }

    /**
     * Creates a empty database on the system and rewrites it with your own database.
     */
    public void createDataBase() throws IOException {
        // If the file already opens, getWritableDatabase lets SQLiteOpenHelper run onCreate or
        // onUpgrade against it as its stored version requires.
        boolean dbExist = checkDataBase();
        if (dbExist) {
            this.getWritableDatabase();
        }
        // The check is repeated because the first branch may have changed the file on disk. Only a
        // database that still will not open falls through to the asset copy.
        dbExist = checkDataBase();
        if (!dbExist) {
            // Opening through the helper creates the database file, and with it the database
            // directory, before copyDataBase writes bytes to that same path. The copied asset then
            // replaces whatever onCreate just built.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // The IOException is rethrown as an unchecked Error, so a failed copy stops the
                // caller instead of returning quietly.
                throw new Error("Error copying database");
            }
        }
        // Closes both the helper's cached connection and the database field. Later calls to
        // getWritableDatabase reopen the connection.
        close();
    }

    /**
     * Check if the database already exist to avoid re-copying the file each time you open the application.
     *
     * @return true if it exists, false if it doesn't
     */
    public boolean checkDataBase() {
        SQLiteDatabase checkDB = null;

        String myPath = context.getDatabasePath(DB_NAME).getPath();
        try {
            // The flags do not include CREATE_IF_NECESSARY, so a missing file makes openDatabase
            // throw an SQLiteException. The empty catch turns that into a null checkDB. The
            // getVersion call then reads the header of a file that did open.
            checkDB = SQLiteDatabase.openDatabase(myPath, null,
                    SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            checkDB.getVersion();

        } catch (SQLiteException e) {
        }

        if (checkDB != null) {
            checkDB.close();
        }

        // The result only shows whether openDatabase returned. If the open succeeds but getVersion
        // throws, checkDB is already set, so the method still returns true.
        return checkDB != null;
    }

    /**
     * Copies your database from your local assets-folder to the just created empty database in the system folder, from where it can be accessed and handled.
     * This is done by transferring byte stream.
     */
    public void copyDataBase() throws IOException {
        // Opening the asset comes before the try block, so if the asset is missing the IOException
        // is thrown before any output file is created.
        InputStream myInput = context.getAssets().open(DB_NAME);
        OutputStream myOutput = null;
        try {
            String outFileName = context.getDatabasePath(DB_NAME).getPath();
            myOutput = new FileOutputStream(outFileName);
            byte[] buffer = new byte[1024];
            int length;

            // InputStream.read returns -1 at end of stream, which ends the loop. Each pass writes
            // only the length actually read, so a short final read of, say, 300 bytes writes 300
            // bytes and not the whole 1024-byte buffer.
            while ((length = myInput.read(buffer)) > 0) {
                myOutput.write(buffer, 0, length);
            }
            Log.e("Chcek Database", "Database copy done");
            myOutput.flush();
        } finally {
            if (myOutput != null) {
                myOutput.close();
            }
            myInput.close();
        }
    }

    /**
     * The database is opened read-write, because NO_LOCALIZED_COLLATORS leaves the read-only flag
     * unset. It fails with an SQLiteException if the file does not exist, since nothing here
     * creates it.
     */
    public void openDataBase() throws SQLException {
        String myPath = context.getDatabasePath(DB_NAME).getPath();
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
    @Override
    public synchronized void close() {
        // The field is closed first, then SQLiteOpenHelper closes its own cached connection. Both
        // may be open at once because openDataBase opens the database separately from the helper.
        if (database != null)
            database.close();
        super.close();
    }


    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        try {

            // All six tables use TEXT columns with no primary key or UNIQUE constraint.
            // ImplementationTable is spelled out literally here, while onUpgrade drops it through
            // the ImplementationTable constant, so the two spellings have to stay the same.
            sqLiteDatabase.execSQL(
                    "CREATE TABLE ImplementationTable(" +
                            PropertyID + " TEXT," +
                            implementedDatA + " TEXT," +
                            SolutionID + " TEXT," +
                            DirectionFollowed + " TEXT," +
                            RequestForVideoCall + " TEXT," +
                            RequestForPhysicalVisit + " TEXT," +
                            PhyVisitDate + " TEXT," +
                            timeOfPhyVisit + " TEXT," +
                            timeOfVideoCall + " TEXT," +
                            RequestStatus + " TEXT," +
                            SubmitImplementationStatus + " TEXT," +
                            whatsAppNumber + " TEXT," +
                            videoCallDate + " TEXT)"
            );


            sqLiteDatabase.execSQL(
                    "CREATE TABLE " + ServiceTable + "(" +
                            PropertyID + " TEXT," +
                            ServiceDatA + " TEXT," +
                            ServiceLOGSize + " TEXT," +
                            SubmitServiceStatus + " TEXT," +
                            ServiceID + " TEXT," +
                            ReadyForShooting + " TEXT)"
            );

            sqLiteDatabase.execSQL(
                    "CREATE TABLE " + ServiceFeedbackTable + "(" +
                            PropertyID + " TEXT," +
                            FeedbackSubmitStatus + " TEXT," +
                            ServiceFeedBackModelData + " TEXT," +
                            FeedbackVisitID + " TEXT," +
                            ServiceID + " TEXT," +
                            FeedbackCustomerID + " TEXT)"
            );

            sqLiteDatabase.execSQL(
                    "CREATE TABLE " + ServicePropertyTable + "(" +
                            PropertyID + " TEXT," +
                            CustomerVisitFeedback + " TEXT," +
                            Servicefinalsubmit + " TEXT," +
                            Implfinalsubmit + " TEXT)"
            );

            sqLiteDatabase.execSQL(
                    "CREATE TABLE " + CustomerInfoTable + "(" +
                            MobileNumber + " TEXT," +
                            InfoData + " TEXT," +
                            TimeLastApiCall + " TEXT)"
            );

            sqLiteDatabase.execSQL(
                    "CREATE TABLE " + ServiceLogTable + "(" +
                            ServiceLogName + " TEXT," +
                            PropertyID + " TEXT," +
                            ServiceLogData + " TEXT," +
                            ServiceEndTime + " TEXT," +
                            ServiceStartTime + " TEXT)"
            );

        } catch (SQLiteException e) {
            // An SQLiteException from any statement is printed and swallowed. The tables after the
            // failing one are not created, and onCreate still returns normally.
            e.printStackTrace();

        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // All six tables are dropped whatever the old and new version numbers are (the i and i1
        // parameters are not read), so every locally stored row is discarded on a version change.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + ImplementationTable);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + ServiceTable);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + ServiceFeedbackTable);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + ServicePropertyTable);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + CustomerInfoTable);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + ServiceLogTable);
    }


    /**
     * The parameter PropertyID hides the static column-name constant of the same name. That is why
     * the column names in this method and the similar ones below are qualified with the class
     * name.
     */
    public void addServiceLogData(String PropertyID, ServiceLogModel serviceLogModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SqliteDatabasehelper.PropertyID, PropertyID);
        values.put(SqliteDatabasehelper.ServiceLogData, gson.toJson(serviceLogModel.getLogDetails()));
        values.put(SqliteDatabasehelper.ServiceLogName, serviceLogModel.getName());
        values.put(SqliteDatabasehelper.ServiceEndTime, serviceLogModel.getEndDate());
        values.put(SqliteDatabasehelper.ServiceStartTime, serviceLogModel.getStartDate());

        // No column carries a uniqueness constraint, so the replace rule finds no conflict and
        // each call adds another row for the property. Readers then keep the values of the last
        // row the cursor returns.
        db.insertWithOnConflict(ServiceLogTable, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        // Closing the handle here means the next getWritableDatabase call in this helper opens a
        // new connection.
        db.close();
    }

    public ServiceLogModel getServiceLogData(String PropertyID) {
        System.out.println("############## DatabaseHandler getSelectedVisit for PropertyID = " + SqliteDatabasehelper.PropertyID);
        // The property ID is bound through the ? placeholder rather than joined into the SQL text,
        // and String.valueOf turns a null argument into the text "null".
        String selectQuery = "SELECT  * FROM " + ServiceLogTable + " WHERE " + SqliteDatabasehelper.PropertyID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(PropertyID)});

        return getAllServiceLogModel(cursor);
    }


    /**
     * The loop writes each matching row into the same model, so later rows overwrite earlier ones.
     * With no match, a freshly constructed model is returned with its default field values.
     */
    private ServiceLogModel getAllServiceLogModel(Cursor cursor) {

        ServiceLogModel serviceLogModel = new ServiceLogModel();

        // moveToFirst returns false on an empty result, which skips the loop entirely. The cursor
        // is closed on both paths before the model is returned.
        if (cursor.moveToFirst()) {
            do {
                try {
                    serviceLogModel.setStartDate(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.ServiceStartTime)));
                    serviceLogModel.setName(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.ServiceLogName)));
                    serviceLogModel.setEndDate(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.ServiceEndTime)));

                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return serviceLogModel;
    }


    /**
     * The customer info is stored as the text form of the JSONObject. A null InfoData argument
     * throws, because toString is called on it.
     */
    public void addCustomerInfoData(String MobileNumber, String TimeLastApiCall, JSONObject InfoData) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SqliteDatabasehelper.MobileNumber, MobileNumber);
        values.put(SqliteDatabasehelper.TimeLastApiCall, TimeLastApiCall);
        values.put(SqliteDatabasehelper.InfoData, InfoData.toString());

        db.insertWithOnConflict(CustomerInfoTable, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    public String getSelectedCustomInfoData(String MobileNumber) {
        System.out.println("############## DatabaseHandler getSelectedVisit for PropertyID = " + SqliteDatabasehelper.MobileNumber);
        String selectQuery = "SELECT  * FROM " + CustomerInfoTable + " WHERE " + SqliteDatabasehelper.MobileNumber + " = ?";

        // Matches rows on the MobileNumber column and passes the cursor to
        // getAllCustomerInfoModel, which builds the returned string.
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(MobileNumber)});

        return getAllCustomerInfoModel(cursor);
    }

    private String getAllCustomerInfoModel(Cursor cursor) {

        String MobileN = "";
        String InfoData = "";
        String TimeLastApiCall = "";

        if (cursor.moveToFirst()) {
            do {
                try {
                    MobileN = cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.MobileNumber));
                    InfoData = cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.InfoData));
                    TimeLastApiCall = cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.TimeLastApiCall));

                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        // The three stored values are joined with underscores. For example, mobile "98", info "{}"
        // and time "t" give "98_{}_t". With no matching row, each of the three parts stays empty.
        return MobileN + "_" + InfoData + "_" + TimeLastApiCall;
    }


    /**
     * The feedback model is stored as JSON alongside the IDs and submit status. Rows for the same
     * property build up, as described for addServiceLogData.
     */
    public void addServiceFeedbackData(FeedbackSubmitModel feedbackSubmitModel) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put(SqliteDatabasehelper.PropertyID, feedbackSubmitModel.getPropertyID());
        values.put(SqliteDatabasehelper.ServiceFeedBackModelData, gson.toJson(feedbackSubmitModel.getFeedBackModel()));
        values.put(SqliteDatabasehelper.ServiceID, feedbackSubmitModel.getServiceID());
        values.put(SqliteDatabasehelper.FeedbackVisitID, feedbackSubmitModel.getVisitID());
        values.put(SqliteDatabasehelper.FeedbackCustomerID, feedbackSubmitModel.getCustomerID());
        values.put(SqliteDatabasehelper.FeedbackSubmitStatus, feedbackSubmitModel.getFeedbackSubmitStatus());

        db.insertWithOnConflict(ServiceFeedbackTable, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    public FeedbackSubmitModel getSelectedServiceFeedback(String PropertyID) {
        System.out.println("############## DatabaseHandler getSelectedVisit for PropertyID = " + SqliteDatabasehelper.PropertyID);
        String selectQuery = "SELECT  * FROM " + ServiceFeedbackTable + " WHERE " + SqliteDatabasehelper.PropertyID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(PropertyID)});

        return getAllServiceFeedbackModel(cursor);
    }

    private FeedbackSubmitModel getAllServiceFeedbackModel(Cursor cursor) {

        FeedbackSubmitModel feedbackSubmitModel = new FeedbackSubmitModel();

        if (cursor.moveToFirst()) {
            do {
                try {
                    // The JSON written by addServiceFeedbackData is parsed back into a feedback
                    // model by Utils.getServiceFeedbackDataModel before the scalar columns are
                    // copied.
                    feedbackSubmitModel.setFeedBackModel(Utils.getServiceFeedbackDataModel(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.ServiceFeedBackModelData))));
                    feedbackSubmitModel.setPropertyID(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.PropertyID)));
                    feedbackSubmitModel.setServiceID(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.ServiceID)));
                    feedbackSubmitModel.setVisitID(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.FeedbackVisitID)));
                    feedbackSubmitModel.setCustomerID(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.FeedbackCustomerID)));
                    feedbackSubmitModel.setFeedbackSubmitStatus(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.FeedbackSubmitStatus)));
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return feedbackSubmitModel;
    }

    /**
     * Unlike the add methods, this does not close the handle. It returns the number of rows whose
     * PropertyID matched, which is zero when the property has no stored feedback, and in that case
     * nothing is inserted.
     */
    public int updateServiceFeedbackData(FeedbackSubmitModel feedbackSubmitModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SqliteDatabasehelper.ServiceFeedBackModelData, gson.toJson(feedbackSubmitModel.getFeedBackModel()));
        values.put(SqliteDatabasehelper.PropertyID, feedbackSubmitModel.getPropertyID());
        values.put(SqliteDatabasehelper.FeedbackSubmitStatus, feedbackSubmitModel.getFeedbackSubmitStatus());
        values.put(SqliteDatabasehelper.ServiceID, feedbackSubmitModel.getServiceID());
        values.put(SqliteDatabasehelper.FeedbackCustomerID, feedbackSubmitModel.getCustomerID());
        values.put(SqliteDatabasehelper.FeedbackVisitID, feedbackSubmitModel.getVisitID());
        // Here PropertyID is not hidden by a parameter, so it resolves to the column-name
        // constant. Every row already stored for that property is rewritten with the same values.
        return db.update(SqliteDatabasehelper.ServiceFeedbackTable, values, PropertyID + " = ?",
                new String[]{String.valueOf(feedbackSubmitModel.getPropertyID())});
    }


    public void deletePropertyService(String id) {
        long value = 0;
        try {
            // The return value counts every ServiceTable row with that PropertyID, so all repeated
            // rows for the property go at once. Rows for that property in the other tables are
            // left as they are.
            value = getWritableDatabase().delete(ServiceTable, SqliteDatabasehelper.PropertyID + "=?", new String[]{id});
            System.out.print("Deleted PropertyServicesID :" + value);
        } catch (SQLiteException e) {
            e.printStackTrace();
        }
    }


    /**
     * Holds the per-property flags for visit feedback and for the final service and implementation
     * submits, each stored as text.
     */
    public void addServicePropertyData(ServiceSubmitPropertyModel serviceSubmitPropertyModel) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SqliteDatabasehelper.PropertyID, serviceSubmitPropertyModel.getPropertyID());
        values.put(SqliteDatabasehelper.CustomerVisitFeedback, serviceSubmitPropertyModel.getCustomerVisitFeedback());
        values.put(SqliteDatabasehelper.Servicefinalsubmit, serviceSubmitPropertyModel.getServicefinalsubmit());
        values.put(SqliteDatabasehelper.Implfinalsubmit, serviceSubmitPropertyModel.getImplfinalsubmit());

        db.insertWithOnConflict(ServicePropertyTable, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    public ServiceSubmitPropertyModel getSelectedPropertyService(String PropertyID) {
        System.out.println("############## DatabaseHandler getSelectedPropertyVisit for PropertyID = " + SqliteDatabasehelper.PropertyID);
        String selectQuery = "SELECT  * FROM " + ServicePropertyTable + " WHERE " + SqliteDatabasehelper.PropertyID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(PropertyID)});

        // getAllServicePropertyModel fills the returned model with the flag columns of the last
        // matching row, or leaves it with defaults when the property has no row.
        return getAllServicePropertyModel(cursor);
    }

    private ServiceSubmitPropertyModel getAllServicePropertyModel(Cursor cursor) {

        ServiceSubmitPropertyModel serviceSubmitPropertyModel = new ServiceSubmitPropertyModel();

        if (cursor.moveToFirst()) {
            do {
                try {
                    serviceSubmitPropertyModel.setPropertyID(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.PropertyID)));
                    serviceSubmitPropertyModel.setCustomerVisitFeedback(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.CustomerVisitFeedback)));
                    serviceSubmitPropertyModel.setServicefinalsubmit(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.Servicefinalsubmit)));
                    serviceSubmitPropertyModel.setImplfinalsubmit(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.Implfinalsubmit)));
                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return serviceSubmitPropertyModel;
    }

    /**
     * All four columns are rewritten on every row for the property, including PropertyID with its
     * own value. The return value is the number of rows changed.
     */
    public int updateServicePropertyData(ServiceSubmitPropertyModel serviceSubmitPropertyModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SqliteDatabasehelper.PropertyID, serviceSubmitPropertyModel.getPropertyID());
        values.put(SqliteDatabasehelper.CustomerVisitFeedback, serviceSubmitPropertyModel.getCustomerVisitFeedback());
        values.put(SqliteDatabasehelper.Servicefinalsubmit, serviceSubmitPropertyModel.getServicefinalsubmit());
        values.put(SqliteDatabasehelper.Implfinalsubmit, serviceSubmitPropertyModel.getImplfinalsubmit());

        return db.update(SqliteDatabasehelper.ServicePropertyTable, values, PropertyID + " = ?",
                new String[]{String.valueOf(serviceSubmitPropertyModel.getPropertyID())});
    }


    /**
     * The service data object is written as JSON, and the log size goes into ServiceLOGSize as
     * whatever value the model returns.
     */
    public void addServiceData(ServiceSubmitModel serviceSubmitModel) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SqliteDatabasehelper.PropertyID, serviceSubmitModel.getPropertyID());
        values.put(SqliteDatabasehelper.ServiceDatA, gson.toJson(serviceSubmitModel.getServiceSubmitData()));
        values.put(SqliteDatabasehelper.ServiceID, serviceSubmitModel.getServiceID());
        values.put(SqliteDatabasehelper.SubmitServiceStatus, serviceSubmitModel.getSubmitServiceStatus());
        values.put(SqliteDatabasehelper.ServiceLOGSize, serviceSubmitModel.getLogSize());

        db.insertWithOnConflict(ServiceTable, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }

    /**
     * Despite the parameter name, the argument is matched against the PropertyID column of
     * ServiceTable, so callers must pass a property ID.
     */
    public ServiceSubmitModel getSelectedService(String VisitID) {
        System.out.println("############## DatabaseHandler getSelectedVisit for PropertyID = " + PropertyID);
        String selectQuery = "SELECT  * FROM " + ServiceTable + " WHERE " + SqliteDatabasehelper.PropertyID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(VisitID)});

        return getAllServiceModel(cursor);
    }

    private ServiceSubmitModel getAllServiceModel(Cursor cursor) {

        ServiceSubmitModel serviceSubmitModel = new ServiceSubmitModel();
        ServiceSubmitData serviceSubmitData = new ServiceSubmitData();
        ServiceStatusModel serviceStatusModel = new ServiceStatusModel();

        if (cursor.moveToFirst()) {
            do {
                try {
                    serviceSubmitModel.setPropertyID(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.PropertyID)));
                    // Utils.getServiceDataModel rebuilds the service data object from the JSON
                    // that addServiceData stored in ServiceDatA.
                    serviceSubmitModel.setServiceSubmitData(Utils.getServiceDataModel(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.ServiceDatA))));
                    serviceSubmitModel.setServiceID(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.ServiceID)));
                    serviceSubmitModel.setSubmitServiceStatus(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.SubmitServiceStatus)));
                    serviceSubmitModel.setLogSize(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.ServiceLOGSize)));


                } catch (SQLiteException e) {
                    e.printStackTrace();
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return serviceSubmitModel;
    }

    /**
     * Rewrites the JSON and status columns of every ServiceTable row for the model's PropertyID
     * and returns how many rows changed. If that is zero, no row existed and nothing was added.
     */
    public int updateServiceData(ServiceSubmitModel serviceSubmitModel) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SqliteDatabasehelper.ServiceDatA, gson.toJson(serviceSubmitModel.getServiceSubmitData()));
        values.put(SqliteDatabasehelper.PropertyID, serviceSubmitModel.getPropertyID());
        values.put(SqliteDatabasehelper.SubmitServiceStatus, serviceSubmitModel.getSubmitServiceStatus());
        values.put(SqliteDatabasehelper.ServiceLOGSize, serviceSubmitModel.getLogSize());
        values.put(SqliteDatabasehelper.ServiceID, serviceSubmitModel.getServiceID());

        return db.update(SqliteDatabasehelper.ServiceTable, values, PropertyID + " = ?",
                new String[]{String.valueOf(serviceSubmitModel.getPropertyID())});
    }


    /**
     * Writes all thirteen ImplementationTable columns. The implementation data object becomes
     * JSON, and the two request values are stored as whatever ContentValues.put makes of the
     * model's values.
     */
    public void addImplementationData(CustomerAppData customerAppData) {

        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();

        values.put(SqliteDatabasehelper.PropertyID, customerAppData.getPropertyID());
        values.put(SqliteDatabasehelper.implementedDatA, gson.toJson(customerAppData.getImplementationData()));
        values.put(SqliteDatabasehelper.RequestForVideoCall, customerAppData.getVideoCallRequest());
        values.put(SqliteDatabasehelper.RequestForPhysicalVisit, customerAppData.getPHYVisitRequest());
        values.put(SqliteDatabasehelper.PhyVisitDate, customerAppData.getPHYVisitDate());
        values.put(SqliteDatabasehelper.timeOfPhyVisit, customerAppData.getPHYVisitTime());
        values.put(SqliteDatabasehelper.timeOfVideoCall, customerAppData.getVideoCallTime());
        values.put(SqliteDatabasehelper.RequestStatus, customerAppData.getRequestStatus());
        values.put(SqliteDatabasehelper.whatsAppNumber, customerAppData.getWhatsAppNumber());
        values.put(SqliteDatabasehelper.videoCallDate, customerAppData.getVideoCallDate());

        values.put(SqliteDatabasehelper.SolutionID, customerAppData.getSolutionID());
        values.put(SqliteDatabasehelper.DirectionFollowed, customerAppData.getDirectionFollowed());

        values.put(SqliteDatabasehelper.SubmitImplementationStatus, customerAppData.getSubmitStatus());

        db.insertWithOnConflict(ImplementationTable, null, values, SQLiteDatabase.CONFLICT_REPLACE);
        db.close();
    }


    /**
     * Changes only the implementation JSON, DirectionFollowed, submit status and SolutionID. The
     * request, visit, call and WhatsApp columns of the matching rows keep their earlier values.
     */
    public int updateImaplData(CustomerAppData customerAppData) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SqliteDatabasehelper.implementedDatA, gson.toJson(customerAppData.getImplementationData()));
        values.put(SqliteDatabasehelper.DirectionFollowed, customerAppData.getDirectionFollowed());
        values.put(SqliteDatabasehelper.SubmitImplementationStatus, customerAppData.getSubmitStatus());
        values.put(SqliteDatabasehelper.SolutionID, customerAppData.getSolutionID());
        return db.update(SqliteDatabasehelper.ImplementationTable, values, PropertyID + " = ?",
                new String[]{String.valueOf(customerAppData.getPropertyID())});
    }

    /**
     * Rewrites every ImplementationTable column except PropertyID. The submit status comes from
     * the Status argument instead of the model, so a caller can change it without editing the
     * model.
     */
    public int updateImaplDataReq(CustomerAppData customerAppData, String Status) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(SqliteDatabasehelper.implementedDatA, gson.toJson(customerAppData.getImplementationData()));
        values.put(SqliteDatabasehelper.RequestForVideoCall, customerAppData.getVideoCallRequest());
        values.put(SqliteDatabasehelper.RequestForPhysicalVisit, customerAppData.getPHYVisitRequest());
        values.put(SqliteDatabasehelper.PhyVisitDate, customerAppData.getPHYVisitDate());
        values.put(SqliteDatabasehelper.timeOfPhyVisit, customerAppData.getPHYVisitTime());
        values.put(SqliteDatabasehelper.timeOfVideoCall, customerAppData.getVideoCallTime());
        values.put(SqliteDatabasehelper.RequestStatus, customerAppData.getRequestStatus());
        values.put(SqliteDatabasehelper.whatsAppNumber, customerAppData.getWhatsAppNumber());
        values.put(SqliteDatabasehelper.videoCallDate, customerAppData.getVideoCallDate());
        values.put(SqliteDatabasehelper.SolutionID, customerAppData.getSolutionID());
        values.put(SqliteDatabasehelper.DirectionFollowed, customerAppData.getDirectionFollowed());
        values.put(SqliteDatabasehelper.SubmitImplementationStatus, Status);

        return db.update(SqliteDatabasehelper.ImplementationTable, values, PropertyID + " = ?",
                new String[]{String.valueOf(customerAppData.getPropertyID())});
    }


    public CustomerAppData getSelectedVisit(String PropertyID) {
        System.out.println("############## DatabaseHandler getSelectedVisit for PropertyID = " + SqliteDatabasehelper.PropertyID);
        String selectQuery = "SELECT  * FROM " + ImplementationTable + " WHERE " + SqliteDatabasehelper.PropertyID + " = ?";

        SQLiteDatabase db = this.getWritableDatabase();
        // getAllCallModel rebuilds the CustomerAppData from the matching rows, parsing the
        // implementation JSON and the two request flags.
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(PropertyID)});

        return getAllCallModel(cursor);
    }

    /**
     * Unlike the other readers, this loop has no catch, so an SQLiteException raised while reading
     * a row reaches the caller of getSelectedVisit instead of being printed.
     */
    private CustomerAppData getAllCallModel(Cursor cursor) {

        CustomerAppData customerAppData = new CustomerAppData();

        if (cursor.moveToFirst()) {
            do {
                customerAppData.setPropertyID(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.PropertyID)));
                // Utils.getImplementationStatusModelfromDb turns the implementedDatA JSON back
                // into the implementation data object set on the model.
                customerAppData.setImplementationData(Utils.getImplementationStatusModelfromDb(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.implementedDatA))));
                customerAppData.setSubmitStatus(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.SubmitImplementationStatus)));

                customerAppData.setSolutionID(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.SolutionID)));
                customerAppData.setWhatsAppNumber(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.whatsAppNumber)));
                customerAppData.setRequestStatus(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.RequestStatus)));
                customerAppData.setDirectionFollowed(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.DirectionFollowed)));

                // A stored 1, or the text "true" in any letter case, reads as true. A null
                // column or any other stored text, such as "0" or "yes", gives false.
                customerAppData.setVideoCallRequest(readFlag(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.RequestForVideoCall))));
                customerAppData.setPHYVisitRequest(readFlag(cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.RequestForPhysicalVisit))));
                customerAppData.setVideoCallDate((cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.videoCallDate))));
                customerAppData.setVideoCallTime((cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.timeOfVideoCall))));
                customerAppData.setPHYVisitTime((cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.timeOfPhyVisit))));
                customerAppData.setPHYVisitDate((cursor.getString(cursor.getColumnIndex(SqliteDatabasehelper.PhyVisitDate))));


            } while (cursor.moveToNext());
        }
        if (cursor != null) cursor.close();
        return customerAppData;
    }

    /**
     * Used only for the two request columns, so the same text-to-boolean rule applies to the video
     * call request and the physical visit request.
     */
    private static boolean readFlag(String value) {
        return "1".equals(value) || Boolean.parseBoolean(value);
    }

}
