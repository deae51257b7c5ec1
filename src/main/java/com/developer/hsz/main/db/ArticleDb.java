/*
 * Stores and reads articles in the local SQLite table tb_article through the shared DatabaseHelper
 * instance. InsertArticleList writes a batch in one transaction and returns the generated keys,
 * deleteArticle empties the table, and queryArticleByCondition runs a select whose cursor
 * getArticleFromCursor maps to beans, using the static LanguageChangeUtil.language to pick Chinese
 * or English text. The write methods close the database when done, so each call obtains it again
 * from the helper.
 */
package com.developer.hsz.main.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.developer.hsz.common.DatabaseHelper;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.main.bean.ArticleDataBean;

import java.util.ArrayList;
import java.util.List;

public class ArticleDb {

	/**
	 * Used only to reach the DatabaseHelper singleton; each method fetches the database anew
	 * instead of keeping it in a field.
	 */
	private Context _context;
	
	public ArticleDb(Context context){
		_context = context;
	}
	
	/*
	 * 插入文章信息
	 * 入参：文章信息列表
	 */
	public List<String> InsertArticleList(List<ArticleDataBean> articleList){
		List<String> primaryIDList = new ArrayList<String>();
		
		// Twelve placeholders, bound by position 1 to 12 below; the column order here must match
		// those bindString indices.
		String insertSQL = "insert into tb_article (primary_id,ar_articleid,ar_exhibitionid,ar_cntitle," +
				"ar_entitle,ar_jntitle,ar_kntitle,ar_imageurl,ar_cninfo,ar_eninfo,ar_jninfo,ar_kninfo) " +
				"values (?,?,?,?,?,?,?,?,?,?,?,?)";
		DatabaseHelper helper = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = helper.getWritableDatabase();    
		// Compiled once and reused for every row: each bindString overwrites the previous row's
		// value before the next executeInsert.
		SQLiteStatement stat = db.compileStatement(insertSQL);
		        
		try{       
			db.beginTransaction();//手动设置开始事务    

			for (int i = 0; i < articleList.size(); i++) {
				ArticleDataBean article = articleList.get(i);
				// A fresh random UUID per row, collected in input order, so element i of the
				// returned list is the key of articleList element i.
				String primaryID = java.util.UUID.randomUUID().toString();
				stat.bindString(1, primaryID);
				stat.bindString(2, article.getArticleId());
				stat.bindString(3, article.getExhibitionId());
				stat.bindString(4, article.getCnTitle());
				stat.bindString(5, article.getEnTitle());
				stat.bindString(6, article.getJnTitle());
				stat.bindString(7, article.getKnTitle());
				stat.bindString(8, article.getImageUrl());
				stat.bindString(9, article.getCnInfo());
				stat.bindString(10, article.getEnInfo());
				stat.bindString(11, article.getJnInfo());
				stat.bindString(12, article.getKnInfo());
				stat.executeInsert();
				primaryIDList.add(primaryID);
			}
			
			// Reached only when every row was inserted; if any bind or insert throws,
			// endTransaction in finally rolls back the whole batch, so either all rows or none are
			// stored.
			db.setTransactionSuccessful();   
		}catch (Exception e){       
			e.printStackTrace();   
			// Rethrown unchecked so the caller sees the failure instead of receiving a key list
			// for rows that were rolled back.
			throw new RuntimeException(e);
		}finally{
			// Must come before db.close(), since ending the transaction needs an open database; it
			// commits only if setTransactionSuccessful was reached.
			db.endTransaction();    //处理完成                  
			stat.close();
			db.close();
		} 
        
		return primaryIDList;
		
	}
	
	/*
	 * 删除文章信息表
	 */
	public void deleteArticle(){
		String deleteSQL = "delete from tb_article";
		DatabaseHelper helper = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = helper.getWritableDatabase();    
		try{       
			db.beginTransaction();//手动设置开始事务    

			// Removes every row; a failure here is printed and not rethrown, so the caller cannot
			// tell whether the table was emptied.
			db.execSQL(deleteSQL, new Object[0]);
			
			db.setTransactionSuccessful();   
		}catch (Exception e){       
			e.printStackTrace();   
		}finally{
			db.endTransaction();    //处理完成                  
			db.close();
		} 
	}
	
	
	/*
	 * 按照查询条件查询
	 */
	public List<ArticleDataBean> queryArticleByCondition(int queyrWay,String condition){
		List<ArticleDataBean> articles = new ArrayList<ArticleDataBean>();
		DatabaseHelper helper = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = helper.getWritableDatabase();
		Cursor cursor = null;
		
		StringBuilder sb = new StringBuilder();
		sb.append("select * from tb_article order by ar_articleid desc");
		// Only queyrWay 1 runs the query; any other value leaves cursor null, and
		// getArticleFromCursor then returns an empty list.
		switch (queyrWay) {
		case 1:
			// 查询文章列表
			cursor = db.rawQuery(sb.toString(), new String[0]);
			break;
		default:
			break;
		}
		
		articles = getArticleFromCursor(cursor);
		return articles;
		
	}
	
	/*
	 * 从cursor中获取article数据
	 */
	public List<ArticleDataBean> getArticleFromCursor(Cursor cursor){
		List<ArticleDataBean> articles = new ArrayList<ArticleDataBean>();
		if(cursor == null) {
			return articles;
		}
		while(cursor.moveToNext()){
			ArticleDataBean article = new ArticleDataBean();
			article.setPrimaryId(cursor.getString(cursor.getColumnIndex("primary_id")));
			article.setArticleId(cursor.getString(cursor.getColumnIndex("ar_articleid")));
			article.setExhibitionId(cursor.getString(cursor.getColumnIndex("ar_exhibitionid")));
			article.setImageUrl(cursor.getString(cursor.getColumnIndex("ar_imageurl")));
			String cnTitle = cursor.getString(cursor.getColumnIndex("ar_cntitle"));
			String enTitle = cursor.getString(cursor.getColumnIndex("ar_entitle"));
			String jnTitle = cursor.getString(cursor.getColumnIndex("ar_jntitle"));
			String knTitle = cursor.getString(cursor.getColumnIndex("ar_kntitle"));
			// LanguageChangeUtil.language is read for every row: exactly "chinese" selects the cn
			// title and info, and any other value, null included, selects the en ones.
			if ("chinese".equals(LanguageChangeUtil.language)) {
				// Rows whose title is empty in the chosen language are skipped, so the result can
				// be shorter than the row count; for example, en titles "A", "", "B" in English
				// mode yield two beans.
				if (cnTitle.equals("")) {
					continue;
				}
				article.setTitle(cnTitle);
				article.setInfo(cursor.getString(cursor.getColumnIndex("ar_cninfo")));
			}else {
				if (enTitle.equals("")) {
					continue;
				}
				article.setTitle(enTitle);
				article.setInfo(cursor.getString(cursor.getColumnIndex("ar_eninfo")));
			}
			
			articles.add(article);
			
		}
		// Closed once all rows are read; the caller's cursor is consumed and must not be reused,
		// while the database stays open.
		cursor.close();
		
		return articles;
	}
	
}
