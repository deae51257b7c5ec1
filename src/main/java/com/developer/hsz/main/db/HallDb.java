/*
 * Stores lists of hall records in tb_hall and reads them back as HallDataBean objects. insertHall
 * writes a whole list in one transaction, and queryHallByCondition chooses between all halls and a
 * single hall id. getHallFromCursor turns the rows into beans, picking name and image columns by
 * the global LanguageChangeUtil.language.
 */
package com.developer.hsz.main.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.developer.hsz.common.DatabaseHelper;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.main.bean.HallDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class HallDb {
	
	private Context _context;
	public HallDb(Context context){
		_context = context;
	}
	
	public void insertHall(List<HallDataBean> _bean) {
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
			// All rows share one transaction, so one failing insert rolls back the whole list; an
			// empty list commits with no rows written.
			for(int i = 0;i < _bean.size();i++){
				HallDataBean bean = _bean.get(i);
				// Each row gets its own random UUID primary_id, while the hall id from the bean
				// goes into ha_hallid.
				String primary_id = UUID.randomUUID().toString(); 
				String sql = "insert into tb_hall(primary_id,ha_hallid,ha_exhibitionid,"
						+ "ha_cnhallname,ha_enhallname,ha_point,ha_cnimage,ha_enimage,ha_cnpimage,ha_enpimage) values (?,?,?,?,?,?,?,?,?,?)";
				db.execSQL(sql,new Object[]{primary_id,bean.getHallId(),bean.getExhibitionId(),
						bean.getCnHallName(),bean.getEnHallName(),bean.getPoint(),bean.getCnImage(),bean.getEnImage(),bean.getCnPubImage(),bean.getEnPubImage()});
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
	 * 
	 * @param type 1.查询所有展馆信息；2.根据id来获取
	 * @return beans
	 */
	public List<HallDataBean> queryHallByCondition(int type,String condition) {
		List<HallDataBean> beans = new ArrayList<HallDataBean>();
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The trailing space lets case 2 append its where clause directly.
		StringBuilder sql = new StringBuilder("select * from tb_hall ");
		Cursor cursor = null;
		// Any type other than 1 or 2 leaves cursor null, which getHallFromCursor turns into an
		// empty list.
		switch (type) {
		case 1://查询所有展馆
			cursor = db.rawQuery(sql.toString(), new String[] {});
			break;
		case 2://根据hallId获取
			sql.append("where ha_hallid = ?");
			cursor = db.rawQuery(sql.toString(), new String[] {condition});
			break;
		}
		beans = getHallFromCursor(cursor);
		return beans;
	}
	
	public List<HallDataBean> getHallFromCursor(Cursor cursor){
		List<HallDataBean> beans = new ArrayList<HallDataBean>();
		if(cursor != null){
			while(cursor.moveToNext()){
				HallDataBean bean = new HallDataBean();
				bean.setPrimaryId(cursor.getString(cursor.getColumnIndex("primary_id")));
				bean.setHallId(cursor.getString(cursor.getColumnIndex("ha_hallid")));
				bean.setExhibitionId(cursor.getString(cursor.getColumnIndex("ha_exhibitionid")));
				bean.setPoint(cursor.getString(cursor.getColumnIndex("ha_point")));
				// There are three cases. "chinese" fills hallName, hallImage and pubImage from the
				// cn columns, and "english" fills them from the en columns. Any other value, null
				// included, sets no hall name but copies all four cn and en image columns into
				// their separate fields.
				if("chinese".equals(LanguageChangeUtil.language)){
					bean.setHallName(cursor.getString(cursor.getColumnIndex("ha_cnhallname")));
					bean.setHallImage(cursor.getString(cursor.getColumnIndex("ha_cnimage")));
					bean.setPubImage(cursor.getString(cursor.getColumnIndex("ha_cnpimage")));
				}else if("english".equals(LanguageChangeUtil.language)) {
					bean.setHallName(cursor.getString(cursor.getColumnIndex("ha_enhallname")));
					bean.setHallImage(cursor.getString(cursor.getColumnIndex("ha_enimage")));
					bean.setPubImage(cursor.getString(cursor.getColumnIndex("ha_enpimage")));
				}else{
					bean.setCnImage(cursor.getString(cursor.getColumnIndex("ha_cnimage")));
					bean.setEnImage(cursor.getString(cursor.getColumnIndex("ha_enimage")));
					bean.setCnPubImage(cursor.getString(cursor.getColumnIndex("ha_cnpimage")));
					bean.setEnPubImage(cursor.getString(cursor.getColumnIndex("ha_enpimage")));
				}
				beans.add(bean);
			}
			cursor.close();
		}
		return beans;
	}

}
