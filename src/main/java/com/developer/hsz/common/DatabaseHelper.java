/*
 * Defines and opens the app's local SQLite database through Android's SQLiteOpenHelper, creating
 * ten text-column tables for exhibitions, countries, halls, categories, companies,
 * company-category bindings, booths, plays, articles and attachments. The file name lives in a
 * mutable static field that the two-argument constructor chain does not use, but the
 * single-context constructor, getInstance and deleteDataBase all read it. A caller that wants a
 * different file must call setCurrentDataBase before the first getInstance, because getInstance
 * caches the first helper it builds.
 */
package com.developer.hsz.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库操作类
 *
 */
public class DatabaseHelper extends SQLiteOpenHelper {
	/**
	 * Passed to the framework as the schema version; raising it on an existing file makes
	 * SQLiteOpenHelper call onUpgrade instead of onCreate.
	 */
	private final static int DATABASEVERSION = 1;
	/**
	 * Not final: setCurrentDataBase rewrites it, and its value is read only when a helper is
	 * constructed or deleteDataBase runs.
	 */
	private static String DATABASENAME = "project_hsz.db3";
	private static DatabaseHelper mInstance = null;
	   /**
	    * Synchronized so two threads making the first call cannot build two helpers; ctx is used
	    * only on that first call and ignored afterwards. For example, setCurrentDataBase("a.db")
	    * followed by the first getInstance opens a.db, but calling setCurrentDataBase("b.db")
	    * after that leaves the cached helper on a.db.
	    */
	   public static synchronized DatabaseHelper getInstance(Context ctx) {
	      if (mInstance == null) {
	         mInstance = new DatabaseHelper(ctx);
	      }
	      return mInstance;
	   }

	/**
	 * Captures the current DATABASENAME and version 1 at construction time.
	 */
	public DatabaseHelper(Context context) {
		super(context, DATABASENAME, null, DATABASEVERSION);
	}

	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * Uses version 1 for a caller-chosen file name and cursor factory.
	 */
	public DatabaseHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		this(context, name, factory, DATABASEVERSION);
	}

	/**
	 * A null factory makes SQLite use its default cursor factory.
	 */
	public DatabaseHelper(Context context, String name){
		this(context, name, null);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The framework calls this once, when the database file does not exist yet, and wraps it
		// in a transaction, so if any execSQL below throws, none of the tables are kept. Each
		// table is built and run separately because execSQL executes a single statement.
		String bt_createStr;
		bt_createStr = "create table tb_exhibition";
		bt_createStr += "(";
		// SQLite maps varchar(n) to TEXT affinity and does not enforce the length. No column is
		// declared a key or NOT NULL, so the schema itself accepts duplicate or null primary_id
		// values in every table.
		bt_createStr += "primary_id varchar(50),";
		bt_createStr += "ex_exhibitionid varchar(50),";
		bt_createStr += "ex_categoryid varchar(50),";
		bt_createStr += "ex_enimage varchar(100),";
		bt_createStr += "ex_cnimage varchar(100),";
		bt_createStr += "ex_enaboutmeImage varchar(100),";
		bt_createStr += "ex_cnaboutmeImage varchar(100),";
		bt_createStr += "ex_map varchar(100),";
		bt_createStr += "ex_mappoint varchar(50),";
		bt_createStr += "ex_cninfo varchar(200),";
		bt_createStr += "ex_eninfo varchar(200),";
		bt_createStr += "ex_cnlink varchar(100),";
		bt_createStr += "ex_enlink varchar(100),";
		bt_createStr += "ex_cntraffic varchar(100),";
		bt_createStr += "ex_entraffic varchar(100),";
		bt_createStr += "ex_cnmore varchar(100),";
		bt_createStr += "ex_enmore varchar(100),";
		bt_createStr += "ex_checkin varchar(20)";
		bt_createStr += ")";
		db.execSQL(bt_createStr);
		
		bt_createStr = "create table tb_country";
		bt_createStr += "(";
		bt_createStr += "primary_id varchar(50),";
		bt_createStr += "co_countryid varchar(50),";
		bt_createStr += "co_cncountryname varchar(50),";
		bt_createStr += "co_encountryname varchar(50)";
		bt_createStr += ")";
		db.execSQL(bt_createStr);
		
		bt_createStr = "create table tb_hall";
		bt_createStr += "(";
		bt_createStr += "primary_id varchar(50),";
		bt_createStr += "ha_hallid varchar(50),";
		bt_createStr += "ha_exhibitionid varchar(50),";
		bt_createStr += "ha_cnhallname varchar(100),";
		bt_createStr += "ha_enhallname varchar(100),";
		bt_createStr += "ha_point varchar(100),";
		bt_createStr += "ha_cnimage varchar(100),";
		bt_createStr += "ha_enimage varchar(100),";
		bt_createStr += "ha_cnpimage varchar(100),";
		bt_createStr += "ha_enpimage varchar(100)";
		bt_createStr += ")";
		db.execSQL(bt_createStr);
		
		bt_createStr = "create table tb_category";
		bt_createStr += "(";
		bt_createStr += "primary_id varchar(50),";
		bt_createStr += "ca_categoryid varchar(50),";
		bt_createStr += "ca_cncategoryname varchar(100),";
		bt_createStr += "ca_encategoryname varchar(100)";
		bt_createStr += ")";
		db.execSQL(bt_createStr);

		bt_createStr = "create table tb_company";
		bt_createStr += "(";
		bt_createStr += "primary_id varchar(50),";
		bt_createStr += "co_companyid varchar(50),";
		bt_createStr += "co_countryid varchar(50),";
		bt_createStr += "co_cncompanyname varchar(100),";
		bt_createStr += "co_encompanyname varchar(100),";
		bt_createStr += "co_cncontact varchar(100),";
		bt_createStr += "co_encontact varchar(100),";
		bt_createStr += "co_cnmanager varchar(100),";
		bt_createStr += "co_enmanager varchar(100),";
		bt_createStr += "co_cnaddress varchar(100),";
		bt_createStr += "co_enaddress varchar(100),";
		bt_createStr += "co_phone varchar(50),";
		bt_createStr += "co_fax varchar(50),";
		bt_createStr += "co_zip varchar(50),";
		bt_createStr += "co_email varchar(50),";
		bt_createStr += "co_mobile varchar(50),";
		bt_createStr += "co_website varchar(50),";
		bt_createStr += "co_cntrade varchar(100),";
		bt_createStr += "co_entrade varchar(100),";
		bt_createStr += "co_logoimage varchar(100),";
		bt_createStr += "co_standard varchar(100),";
		bt_createStr += "co_sortletter varchar(5),";
		bt_createStr += "co_collect varchar(20)";
		bt_createStr += ")";
		db.execSQL(bt_createStr);

		bt_createStr = "create table tb_bind";
		bt_createStr += "(";
		bt_createStr += "primary_id varchar(50),";
		bt_createStr += "bi_companyid varchar(50),";
		bt_createStr += "bi_categoryid varchar(50)";
		bt_createStr += ")";
		db.execSQL(bt_createStr);

		bt_createStr = "create table tb_booth";
		bt_createStr += "(";
		bt_createStr += "primary_id varchar(50),";
		bt_createStr += "bo_boothid varchar(50),";
		bt_createStr += "bo_hallid varchar(50),";
		bt_createStr += "bo_companyid varchar(50),";
		bt_createStr += "bo_point varchar(100),";
		bt_createStr += "bo_cnboothname varchar(100),";
		bt_createStr += "bo_enboothname varchar(100)";
		bt_createStr += ")";
		db.execSQL(bt_createStr);
		
		bt_createStr = "create table tb_play";
		bt_createStr += "(";
		bt_createStr += "primary_id varchar(50), ";
		bt_createStr += "pl_playid varchar(50), ";
		bt_createStr += "pl_exhibitionid varchar(50), ";
		bt_createStr += "pl_starttime varchar(50), ";
		bt_createStr += "pl_endtime varchar(50), ";
		bt_createStr += "pl_cntitle varchar(100), ";
		bt_createStr += "pl_entitle varchar(100), ";
		bt_createStr += "pl_jntitle varchar(100), ";
		bt_createStr += "pl_kntitle varchar(100), ";
		bt_createStr += "pl_cnAddress varchar(100), ";
		bt_createStr += "pl_enAddress varchar(100), ";
		bt_createStr += "pl_jnAddress varchar(100), ";
		bt_createStr += "pl_knAddress varchar(100), ";
		bt_createStr += "pl_cnunit varchar(100), ";
		bt_createStr += "pl_enunit varchar(100), ";
		bt_createStr += "pl_jnunit varchar(100), ";
		bt_createStr += "pl_knunit varchar(100), ";		
		bt_createStr += "pl_logo varchar(100), ";
		bt_createStr += "pl_cninfo varchar(500), ";
		bt_createStr += "pl_eninfo varchar(500), ";
		bt_createStr += "pl_jninfo varchar(500), ";
		bt_createStr += "pl_kninfo varchar(500), ";
		bt_createStr += "pl_addschedule varchar(3), ";
		bt_createStr += "pl_addremind varchar(3), ";
		bt_createStr += "pl_remindtime varchar(20)";
		bt_createStr += ")";
		db.execSQL(bt_createStr);
		
		bt_createStr = "create table tb_article";
		bt_createStr += "(";
		bt_createStr += "primary_id varchar(50), ";
		bt_createStr += "ar_articleid varchar(50), ";
		bt_createStr += "ar_exhibitionid varchar(50), ";
		bt_createStr += "ar_cntitle varchar(100), ";
		bt_createStr += "ar_entitle varchar(200), ";
		bt_createStr += "ar_jntitle varchar(200), ";
		bt_createStr += "ar_kntitle varchar(200), ";
		bt_createStr += "ar_imageurl varchar(50), ";
		bt_createStr += "ar_cninfo varchar(500), ";
		bt_createStr += "ar_eninfo varchar(500), ";
		bt_createStr += "ar_jninfo varchar(500), ";
		bt_createStr += "ar_kninfo varchar(500)";
		bt_createStr += ")";
		db.execSQL(bt_createStr);
		
		bt_createStr = "create table tb_attachment";
		bt_createStr += "(";
		bt_createStr += "primary_id varchar(50), ";
		bt_createStr += "at_companyid varchar(50), ";
		bt_createStr += "at_path varchar(50), ";
		bt_createStr += "at_type varchar(50), ";
		bt_createStr += "at_memorandum varchar(500), ";
		bt_createStr += "at_name varchar(40)";
		bt_createStr += ")";
		db.execSQL(bt_createStr);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	/**
	 * Deletes the file named by DATABASENAME at the moment of the call, which is not necessarily
	 * the file this helper was built on. The return value is false when the framework deletes
	 * nothing.
	 */
	public boolean deleteDataBase(Context context) {
		return context.deleteDatabase(DATABASENAME);
	}
	
	/**
	 * Only affects helpers constructed afterwards and later deleteDataBase calls; an already
	 * cached singleton keeps its file.
	 */
	public static void setCurrentDataBase(String currentdb) {
		DATABASENAME = currentdb;
	}
}
