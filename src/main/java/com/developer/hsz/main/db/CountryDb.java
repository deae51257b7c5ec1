/*
 * Writes country rows to tb_country and reads them back by country id, fetching the database from
 * the shared DatabaseHelper on each call. The Chinese or English name column is picked from
 * LanguageChangeUtil.language when rows are read.
 */
package com.developer.hsz.main.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.developer.hsz.common.DatabaseHelper;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.main.bean.CountryDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CountryDb {

	private Context _context;
	
	public CountryDb(Context _context) {
		this._context = _context;
	}
	
	/**
	 * 添加国家
	 * @param countryList
	 */
	public void insertCountry(List<CountryDataBean> countryList) {
		DatabaseHelper dh = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = dh.getWritableDatabase();
		// All rows go in one transaction: an exception skips setTransactionSuccessful,
		// endTransaction rolls every row back, and the error is rethrown as a RuntimeException.
		db.beginTransaction();
		try {
			for (int i = 0; i < countryList.size(); i++) {
				CountryDataBean cdb = countryList.get(i);
				// Each row gets a new UUID key, so the same country id sent twice is inserted
				// twice under different keys.
				String primaryId = UUID.randomUUID().toString();
				String sql = "insert into tb_country";
				sql += "(primary_id, co_countryid, co_cncountryname, co_encountryname) values (?,?,?,?)";
				db.execSQL(sql, new Object[] { primaryId, cdb.getCountryId(), cdb.getCnCountryName(),
											   cdb.getEnCoutryName() });
			}
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * 根据条件查询国家
	 * @param queryMode
	 * @param condition
	 * @return
	 */
	public List<CountryDataBean> queryCountryByCondition(int queryMode, String condition) {
		List<CountryDataBean> countryList = new ArrayList<CountryDataBean>();
		
		DatabaseHelper dh = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = dh.getWritableDatabase();
		StringBuilder sbuilder = null;
		Cursor cursor = null;
		// Only mode 1 queries; any other mode leaves cursor null and yields an empty list.
		switch (queryMode) {
		case 1:
			// 根据ID查询国家(条件:国家ID)
			sbuilder = new StringBuilder("select * from tb_country ");
			sbuilder.append("where co_countryid = ?");
			cursor = db.rawQuery(sbuilder.toString(), new String[] { condition });
			break;
			
		default:
			break;
		}
		countryList = getCountryFormCursor(cursor);
		
		return countryList;
	}
	
	/**
	 * Fills only the primary id and the name for the current language; the country id is not
	 * copied into the bean. The cursor is read to the end and then closed.
	 */
	private List<CountryDataBean> getCountryFormCursor(Cursor cursor) {
		List<CountryDataBean> countryList = new ArrayList<CountryDataBean>();
		if (cursor != null) {
			while(cursor.moveToNext()) {
				CountryDataBean cdb = new CountryDataBean();
				cdb.setPrimaryId(cursor.getString(cursor.getColumnIndex("primary_id")));
				if ("chinese".equals(LanguageChangeUtil.language)) {
					cdb.setCountryName(cursor.getString(cursor.getColumnIndex("co_cncountryname")));
				} else {
					cdb.setCountryName(cursor.getString(cursor.getColumnIndex("co_encountryname")));
				}
				countryList.add(cdb);
			}
			cursor.close();
		}
		return countryList;
	}
	
}
