/*
 * Persists hall booths in tb_booth and reads them back as beans. The two insertBooth overloads
 * take a fastjson array or a bean list, give each row a random UUID key and insert all rows in one
 * transaction. queryBoothByCondition builds a select filtered by hall, company, or company plus a
 * booth-name fragment, then getBoothFormCursor maps each row, taking the booth name from the
 * Chinese or English column according to the static LanguageChangeUtil.language. Insert methods
 * close the database when done.
 */
package com.developer.hsz.main.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.developer.hsz.common.DatabaseHelper;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.main.bean.BoothDataBean;

import java.util.ArrayList;
import java.util.List;

public class BoothDb {
	private Context _context;
	
	public BoothDb(Context context){
		_context = context;
	}
	
	public void insertBooth(JSONArray booths){
		// An empty array does no work and never opens the database.
		int boothCount = booths.size();
		if(boothCount > 0){

			String insertSQL = "insert into tb_booth(primary_id, bo_boothid, bo_hallid, bo_companyid, " +
					"bo_point, bo_cnboothname, bo_enboothname) values(?,?,?,?,?,?,?)";
			DatabaseHelper helper = DatabaseHelper.getInstance(_context);
			SQLiteDatabase db = helper.getWritableDatabase();    
	        SQLiteStatement stat = db.compileStatement(insertSQL); 
	        try{       
	            db.beginTransaction();//手动设置开始事务    

	            for (int i = 0; i < boothCount; i++) {
	            	JSONObject b = booths.getJSONObject(i);
	    			String primaryID = java.util.UUID.randomUUID().toString();
	    			stat.bindString(1, primaryID);
	    			// Values are read by fastjson key; a missing key yields null, which bindString
	    			// rejects, rolling back all rows and rethrowing.
	    			stat.bindString(2, b.getString("BoothId"));
	    			stat.bindString(3, b.getString("HallId"));
	    			stat.bindString(4, b.getString("CompanyId"));
	    			stat.bindString(5, b.getString("Point"));
	    			stat.bindString(6, b.getString("CnBoothName"));
	    			stat.bindString(7, b.getString("EnBoothName"));
					stat.executeInsert();
					
				}
				
	            db.setTransactionSuccessful();   
	        }catch (Exception e){       
	            e.printStackTrace();   
	            throw new RuntimeException(e);
	        }finally{
	        	db.endTransaction();    //处理完成                  
	        	stat.close();
	        	db.close();
	        } 
		}	
	}
	
	public void insertBooth(List<BoothDataBean> booths){

			DatabaseHelper helper = DatabaseHelper.getInstance(_context);
			SQLiteDatabase db = helper.getWritableDatabase();    
	        db.beginTransaction();//手动设置开始事务    
	        try{       

	            for (int i = 0; i < booths.size(); i++) {
	            	BoothDataBean b = booths.get(i);
	    			String primaryID = java.util.UUID.randomUUID().toString();
	    			String insert = "insert into tb_booth(primary_id, bo_boothid, bo_hallid, bo_companyid, " +
	    					"bo_point, bo_cnboothname, bo_enboothname) values(?,?,?,?,?,?,?)";
	    			// execSQL binds each Object by its type, so null bean values are stored as SQL
	    			// NULL here, unlike the JSON overload.
	    			db.execSQL(insert,new Object[]{primaryID,b.getBoothId(),b.getHallId(),b.getCompanyId(),b.getPoint(),b.getCnBoothName(),b.getEnBoothName()});
				}
				
	            db.setTransactionSuccessful();   
	        }catch (Exception e){       
	            // Printed only: the batch rolls back, but the method returns normally, so the
	            // caller gets no signal of the failure.
	            e.printStackTrace();   
	        }finally{
	        	db.endTransaction();    //处理完成                  
	        	db.close();
	        } 
		
	}
	
	/*
	 * 按照查询条件查询
	 * queryMode：查询方式
	 */
	public List<BoothDataBean> queryBoothByCondition(int queryMode,String conditionValues){
		List<BoothDataBean> booths = new ArrayList<BoothDataBean>();
		DatabaseHelper helper = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = null;
		StringBuilder sb = new StringBuilder();
		// The trailing space lets each case append its where clause directly.
		sb.append("select * from tb_booth ");
		// Modes 1 to 3 each run a query; any other mode leaves cursor null and yields an empty
		// list.
		switch (queryMode) {
		case 1:
			// 根据展厅ID查询该展厅所有展位
			sb.append("where bo_hallid = ?");
			cursor = db.rawQuery(sb.toString(), new String[]{conditionValues});
			break;
		case 2:
			// 根据厂商ID查询该厂商的展位
			sb.append("where bo_companyid = ?");
			cursor = db.rawQuery(sb.toString(), new String[]{conditionValues});
			break;
		case 3:
			// 查询该厂商下展位名称中包含某些字符的展位
			String[] args = conditionValues.split(",", -1);
			// Name matching looks only at bo_cnboothname, whatever language is active.
			sb.append("where bo_companyid = ? and bo_cnboothname like ?");
			cursor = db.rawQuery(sb.toString(), new String[]{args[0],"%" + args[1] + "%"});
			break;

		default:
			break;
		}
		
		booths = getBoothFormCursor(cursor);
		return booths;
	}
	
	/*
	 * 通过cursor获取展位相关信息
	 */
	private List<BoothDataBean> getBoothFormCursor(Cursor cursor){
		List<BoothDataBean> booths = new ArrayList<BoothDataBean>();
		
		if(cursor == null)
			return booths;
		
		while(cursor.moveToNext()){
			BoothDataBean b = new BoothDataBean();
			b.setPrimaryId(cursor.getString(cursor.getColumnIndex("primary_id")));
			b.setBoothId(cursor.getString(cursor.getColumnIndex("bo_boothid")));
			b.setHallId(cursor.getString(cursor.getColumnIndex("bo_hallid")));
			b.setCompanyId(cursor.getString(cursor.getColumnIndex("bo_companyid")));
			b.setPoint(cursor.getString(cursor.getColumnIndex("bo_point")));
			
			// Exactly "chinese" picks the cn name; any other value, null included, picks the en
			// name.
			if ("chinese".equals(LanguageChangeUtil.language)) {
				b.setBoothName(cursor.getString(cursor.getColumnIndex("bo_cnboothname")));
			}else {
				b.setBoothName(cursor.getString(cursor.getColumnIndex("bo_enboothname")));
			}
			
			booths.add(b);
			
		}
		// Closed once every row is read; the database itself is left open.
		cursor.close();
		
		return booths;
	}
	
	
}
