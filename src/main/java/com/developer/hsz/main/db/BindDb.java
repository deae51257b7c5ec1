/*
 * Writes company-to-category links into tb_bind, one row per link with a random UUID key, through
 * two insertBind overloads taking either a fastjson array or a list of beans. Both open the
 * writable database from the shared DatabaseHelper, insert every element in one transaction and
 * close the database afterwards; they differ in how a failure reaches the caller.
 */
package com.developer.hsz.main.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.developer.hsz.common.DatabaseHelper;
import com.developer.hsz.main.bean.BindDataBean;

import java.util.List;

public class BindDb {
	private Context _context;
	
	public BindDb(Context context){
		_context = context;
	}
	
	/*
	 * 向绑定表中插入数据
	 */
	public void insertBind(JSONArray companys){
		// An empty array returns at once without opening the database.
		int companysCount = companys.size();
		if(companysCount > 0){

			String insertSQL = "insert into tb_bind (primary_id, bi_companyid, bi_categoryid) values (?,?,?)";
			DatabaseHelper helper = DatabaseHelper.getInstance(_context);
			SQLiteDatabase db = helper.getWritableDatabase();    
	        SQLiteStatement stat = db.compileStatement(insertSQL); 
	        try{       
	            db.beginTransaction();//手动设置开始事务    

	            for (int i = 0; i < companysCount; i++) {
	            	JSONObject c = companys.getJSONObject(i);
	    			String primaryID = java.util.UUID.randomUUID().toString();
	    			stat.bindString(1, primaryID);
					// A JSON object lacking CompanyId or CategoryId gives null here, which
					// bindString rejects, so the whole batch rolls back and the exception is
					// rethrown.
					stat.bindString(2, c.getString("CompanyId"));
					stat.bindString(3, c.getString("CategoryId"));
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
	 * 向绑定表中插入数据
	 */
	public void insertBind(List<BindDataBean> companys){
			DatabaseHelper helper = DatabaseHelper.getInstance(_context);
			SQLiteDatabase db = helper.getWritableDatabase();    
	        // Begun before the try, so endTransaction in finally only runs once a transaction
	        // actually exists.
	        db.beginTransaction();//手动设置开始事务    
	        try{       

	            for (int i = 0; i < companys.size(); i++) {
	            	BindDataBean c = companys.get(i);
	            	String primaryID = java.util.UUID.randomUUID().toString();
	            	String insert = "insert into tb_bind (primary_id, bi_companyid, bi_categoryid) values (?,?,?)";
	            	// execSQL binds each argument by its type, so a null id from the bean is
	            	// stored as SQL NULL rather than failing.
	            	db.execSQL(insert,new Object[]{primaryID,c.getCompanyId(),c.getCategoryId()});
				}
				
	            db.setTransactionSuccessful();   
	        }catch (Exception e){       
	            // Printed and swallowed: the batch rolls back in finally, but this overload
	            // returns normally, so the caller cannot tell that nothing was stored.
	            e.printStackTrace();   
	        }finally{
	        	db.endTransaction();    //处理完成                  
	        	db.close();
	        } 
		
	}
}
