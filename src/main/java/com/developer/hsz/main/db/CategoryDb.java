/*
 * Keeps product categories in tb_category and looks them up through the company links stored in
 * tb_bind. The two insertCategory overloads insert every category with a random UUID key inside
 * one transaction and rethrow any failure after rollback. queryCategoryByCondition selects the
 * categories bound to a company, and getCategoryFromCursor turns rows into beans, choosing the
 * Chinese or English name by the static LanguageChangeUtil.language. Inserts close the database
 * when done.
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
import com.developer.hsz.main.bean.CategoryDataBean;

import java.util.ArrayList;
import java.util.List;

public class CategoryDb {
	private Context _context;
	
	public CategoryDb(Context context){
		_context = context;
	}
	
	public void insertCategory(List<CategoryDataBean> categories){

			DatabaseHelper helper = DatabaseHelper.getInstance(_context);
			SQLiteDatabase db = helper.getWritableDatabase();    
	        // Begun outside the try, so endTransaction in finally runs only once the transaction
	        // exists.
	        db.beginTransaction();//手动设置开始事务    
	        try{       

	            for (int i = 0; i < categories.size(); i++) {
	            	CategoryDataBean c = categories.get(i);
	            	String primaryID = java.util.UUID.randomUUID().toString();
	            	String insert = "insert into tb_category(primary_id, ca_categoryid, ca_cncategoryname, ca_encategoryname) values (?,?,?,?)";
	            	// The statement text is passed to execSQL for every row; execSQL binds
	            	// arguments by type, so null names are stored as SQL NULL.
	            	db.execSQL(insert,new Object[]{primaryID,c.getCategoryId(),c.getCnCategoryName(),c.getEnCategoryName()});
				}
				
	            db.setTransactionSuccessful();   
	        }catch (Exception e){       
	            e.printStackTrace();   
	            // This list overload rethrows after rollback, so callers see a failed insert,
	            // unlike the list overloads in the booth and bind classes.
	            throw new RuntimeException(e);
	        }finally{
	        	db.endTransaction();    //处理完成                  
	        	db.close();
	        } 
		
	}
	
	public void insertCategory(JSONArray categories){
		int categoryCount = categories.size();
		// An empty array opens nothing and writes nothing.
		if(categoryCount > 0){
			
			String insertSQL = "insert into tb_category(primary_id, ca_categoryid, ca_cncategoryname, " +
					"ca_encategoryname) values (?,?,?,?)";
			DatabaseHelper helper = DatabaseHelper.getInstance(_context);
			SQLiteDatabase db = helper.getWritableDatabase();    
			SQLiteStatement stat = db.compileStatement(insertSQL); 
			try{       
				db.beginTransaction();//手动设置开始事务    
				
				for (int i = 0; i < categoryCount; i++) {
					JSONObject c = categories.getJSONObject(i);
					String primaryID = java.util.UUID.randomUUID().toString();
					stat.bindString(1, primaryID);
					// A missing key gives null from fastjson, which bindString rejects; the whole
					// batch then rolls back and the exception is rethrown.
					stat.bindString(2, c.getString("CategoryId"));
					stat.bindString(3, c.getString("CnCategoryName"));
					stat.bindString(4, c.getString("EnCategoryName"));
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
	
	/*
	 * 按照查询条件查询
	 * queryMode：查询方式
	 */
	public List<CategoryDataBean> queryCategoryByCondition(int queryMode,String conditionValues){
		List<CategoryDataBean> categories = new ArrayList<CategoryDataBean>();
		DatabaseHelper helper = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = null;
		
		StringBuilder sb = new StringBuilder();
		sb.append("select * from tb_category ");
		// Only mode 1 queries; any other mode leaves cursor null and returns an empty list.
		switch (queryMode) {
		case 1:
			// 根据厂商ID查询绑定分类
			sb.append("where ca_categoryid in (select bi_categoryid from tb_bind where bi_companyid = ?)");
			cursor = db.rawQuery(sb.toString(), new String[]{conditionValues});
			break;

		default:
			break;
		}
		
		categories = getCategoryFromCursor(cursor);
		
		return categories;
		
	}
	private List<CategoryDataBean> getCategoryFromCursor(Cursor cursor){
		List<CategoryDataBean> categories = new ArrayList<CategoryDataBean>();
		if(cursor == null)
			return categories;
		
		while(cursor.moveToNext()){
			CategoryDataBean c = new CategoryDataBean();
			c.setPrimaryId(cursor.getString(cursor.getColumnIndex("primary_id")));
			c.setCategoryId(cursor.getString(cursor.getColumnIndex("ca_categoryid")));
			// Exactly "chinese" selects the cn name; anything else, null included, selects the en
			// name.
			if ("chinese".equals(LanguageChangeUtil.language)) {
				c.setCategoryName(cursor.getString(cursor.getColumnIndex("ca_cncategoryname")));
			}else {
				c.setCategoryName(cursor.getString(cursor.getColumnIndex("ca_encategoryname")));
			}
			categories.add(c);
		}
		// Closed after the loop, so the caller's cursor is fully consumed; the database stays
		// open.
		cursor.close();
		
		return categories;
	}
}
