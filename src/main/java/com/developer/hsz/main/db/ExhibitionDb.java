/*
 * Maps exhibition records between ExhibitionDataBean objects and the tb_exhibition table, and also
 * clears the wider set of exhibition tables. insertExhibition cuts each path-like text field down
 * to its last segment and stores it under a random UUID primary_id. queryExhibition reads every
 * row back, and getExhibitionFormCursor fills each bean from the cn or en columns according to the
 * global LanguageChangeUtil.language. Both language variants are always written, and one is picked
 * only when rows are converted.
 */
package com.developer.hsz.main.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.developer.hsz.common.DatabaseHelper;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.main.bean.ExhibitionDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ExhibitionDb {
	/**
	 * Only the Context used to reach the DatabaseHelper instance is kept; no database handle is
	 * held, so each method obtains its own.
	 */
	private Context _context;
	public ExhibitionDb(Context context){
		_context = context;
	}
	/**
	 * Stores one exhibition in its own transaction. A null field makes equals throw; the exception
	 * is printed and thrown on, and the transaction ends unmarked, so nothing is written.
	 */
	public void insertExhibition(ExhibitionDataBean bean) {
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		try {
				// Each of the following fields keeps only the text after its last '/', so
				// "img/ex/a.png" becomes "a.png". A value without '/' is stored whole, because
				// lastIndexOf gives -1 and the substring starts at 0. An empty string skips the
				// cut and is stored as empty.
				String enimage=bean.getEnImage();
				if(!enimage.equals("")){
					enimage=enimage.substring(enimage.lastIndexOf("/")+1);
				}
				String cnimage=bean.getCnImage();
				if(!cnimage.equals("")){
				 cnimage=cnimage.substring(cnimage.lastIndexOf("/")+1);
				}
				String enaboutmeImage=bean.getEnAboutMe();
				if(!enaboutmeImage.equals("")){
					enaboutmeImage=enaboutmeImage.substring(enaboutmeImage.lastIndexOf("/")+1);
				}
				String cnaboutmeImage=bean.getCnAboutMe();
				if(!cnaboutmeImage.equals("")){
					cnaboutmeImage=cnaboutmeImage.substring(cnaboutmeImage.lastIndexOf("/")+1);
				}
				String map=bean.getMap();
				if(!map.equals("")){
					map=map.substring(map.lastIndexOf("/")+1);
				}
				String cninfo=bean.getCnInfo();
				if(!cninfo.equals("")){
					cninfo=cninfo.substring(cninfo.lastIndexOf("/")+1);
				}
				String eninfo=bean.getEnInfo();
				if(!eninfo.equals("")){
					eninfo=eninfo.substring(eninfo.lastIndexOf("/")+1);
				}
				/**
				 * 添加链接分类
				 */
				String cnlink=bean.getCnLink();
				if(!cnlink.equals("")){
					cnlink=cnlink.substring(cnlink.lastIndexOf("/")+1);
				}
				String enlink=bean.getEnLink();
				if(!enlink.equals("")){
					enlink=enlink.substring(enlink.lastIndexOf("/")+1);
				}
				/**
				 * 添加交通分类
				 */
				String cntraffic=bean.getCnTraffic();
				if(!cntraffic.equals("")){
					cntraffic=cntraffic.substring(cntraffic.lastIndexOf("/")+1);
				}
				String entraffic=bean.getEnTraffic();
				if(!entraffic.equals("")){
					entraffic=entraffic.substring(entraffic.lastIndexOf("/")+1);
				}
				/**
				 * 添加更多分类
				 */
				String cnmore=bean.getCnMore();
				if(!cnmore.equals("")){
					cnmore=cnmore.substring(cnmore.lastIndexOf("/")+1);
				}
				String enmore=bean.getEnMore();
				if(!enmore.equals("")){
					enmore=enmore.substring(enmore.lastIndexOf("/")+1);
				}
				String checkin=bean.getCheckIn();
				// checkin is stored lower-cased, so "TRUE" is written as "true"; unlike the fields
				// above, it is not cut at '/'.
				checkin=checkin.toLowerCase();
				// primary_id comes from a random UUID, not from the bean, and the bean's own
				// exhibition id is stored separately in ex_exhibitionid.
				String primary_id=UUID.randomUUID().toString();//主键
				String sql = "insert into tb_exhibition(primary_id,ex_exhibitionid,ex_categoryid,ex_enimage,"+
				"ex_cnimage,ex_enaboutmeImage,ex_cnaboutmeImage,ex_map,ex_mappoint,ex_cninfo,ex_eninfo,"+
						"ex_cnlink,ex_enlink,ex_cntraffic,ex_entraffic,ex_cnmore,ex_enmore,"+
				"ex_checkin) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
					// The bound array must stay in the same order as the 18 column names above.
					// Exhibition id, category id and map point are passed as the bean holds them,
					// without the '/' cut.
					db.execSQL(sql,new Object[]{primary_id,bean.getExhibitionId(),bean.getCategoryId(),
							enimage,cnimage,enaboutmeImage,cnaboutmeImage,map,bean.getMapPoint(),cninfo,eninfo,cnlink,enlink,
							cntraffic,entraffic,cnmore,enmore,checkin});
				db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			// endTransaction commits only if setTransactionSuccessful was reached; the database is
			// then closed on both success and failure.
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * 查询所有参展信息
	 */
	public List<ExhibitionDataBean> queryExhibition() {
		List<ExhibitionDataBean> _beans = new ArrayList<ExhibitionDataBean>();
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(_context);
		// The database is left open here, and the cursor is closed inside getExhibitionFormCursor;
		// an empty table gives an empty list.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		StringBuilder sql = new StringBuilder("select * from tb_exhibition ");
		Cursor cursor = db.rawQuery(sql.toString(), new String[] {});
		_beans = getExhibitionFormCursor(cursor);
		return _beans;
	}
	/**
	 * 根据游标获取参展信息 
	 */
	public List<ExhibitionDataBean> getExhibitionFormCursor(Cursor cursor) {
		List<ExhibitionDataBean> _beans = new ArrayList<ExhibitionDataBean>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				ExhibitionDataBean bean = new ExhibitionDataBean();
				bean.setPrimaryId(cursor.getString(cursor.getColumnIndex("primary_id")));
				bean.setExhibitionId(cursor.getString(cursor.getColumnIndex("ex_exhibitionid")));
				bean.setCategoryId(cursor.getString(cursor.getColumnIndex("ex_categoryid")));
				bean.setMap(cursor.getString(cursor.getColumnIndex("ex_map")));
				bean.setMapPoint(cursor.getString(cursor.getColumnIndex("ex_mappoint")));
				// Only the exact value "chinese" selects the cn columns; "english", null or any
				// other value reads the en columns. Map, map point and check-in have no language
				// variant.
				if("chinese".equals(LanguageChangeUtil.language)){
					bean.setImage(cursor.getString(cursor.getColumnIndex("ex_cnimage")));
					bean.setAboutmeImage(cursor.getString(cursor.getColumnIndex("ex_cnaboutmeImage")));
					bean.setInfo(cursor.getString(cursor.getColumnIndex("ex_cninfo")));
					bean.setLink(cursor.getString(cursor.getColumnIndex("ex_cnlink")));//添加链接分类
					bean.setMore(cursor.getString(cursor.getColumnIndex("ex_cnmore")));//添加更多分类
					bean.setTraffic(cursor.getString(cursor.getColumnIndex("ex_cntraffic")));//添加交通分类
				}else{
					bean.setImage(cursor.getString(cursor.getColumnIndex("ex_enimage")));
					bean.setAboutmeImage(cursor.getString(cursor.getColumnIndex("ex_enaboutmeImage")));
					bean.setInfo(cursor.getString(cursor.getColumnIndex("ex_eninfo")));
					bean.setLink(cursor.getString(cursor.getColumnIndex("ex_enlink")));//添加链接分类
					bean.setMore(cursor.getString(cursor.getColumnIndex("ex_enmore")));//添加更多分类
					bean.setTraffic(cursor.getString(cursor.getColumnIndex("ex_entraffic")));//添加交通分类
				}
				bean.setCheckIn(cursor.getString(cursor.getColumnIndex("ex_checkin")));
				_beans.add(bean);
			}
			// The cursor is closed only after every row has been read; a null cursor yields an
			// empty list.
			cursor.close();
		}
		return _beans;
	}
	/**
	 * Empties the eight tables of the exhibition data, one statement at a time. If one delete
	 * fails, the tables before it are already empty.
	 */
	public void deleteAllData() {
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = dbHelper.getWritableDatabase(); 
		// No transaction wraps these deletes, and the database is not closed afterwards, unlike in
		// insertExhibition.
		db.execSQL("delete from tb_exhibition");
		db.execSQL("delete from tb_country");
		db.execSQL("delete from tb_hall");
		db.execSQL("delete from tb_category");
		db.execSQL("delete from tb_company");
		db.execSQL("delete from tb_bind");
		db.execSQL("delete from tb_booth");
		db.execSQL("delete from tb_play");
	}
}
