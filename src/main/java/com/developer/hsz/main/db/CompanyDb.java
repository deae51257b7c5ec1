/*
 * Stores and reads exhibitor companies and their attachments in the local SQLite tables tb_company
 * and tb_attachment, fetching the database from the shared DatabaseHelper inside each method.
 * Company rows come in either as a fastjson array or as a bean list. Each inserted row gets a
 * fresh random UUID primary key and a one-character sort letter taken from a company name, and
 * each batch runs in one transaction. Reads go through numbered query modes or a free-text search.
 * Each result cursor is turned into beans by getCompanyFromCursor or getAttachmentFromCursor,
 * which pick Chinese or English columns from the global LanguageChangeUtil.language value at read
 * time.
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
import com.developer.hsz.common.PingYinUtil;
import com.developer.hsz.main.bean.AttachmentBean;
import com.developer.hsz.main.bean.CompanyDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class CompanyDb {
	
	/**
	 * Used only to reach the DatabaseHelper singleton on each call; no database handle is kept
	 * between calls.
	 */
	private Context _context;
	
	public CompanyDb(Context _context) {
		this._context = _context;
	}
	
	
	/**
	 * 批量插入公司
	 * @param jAry
	 * @return
	 */
	public List<String> imageListByInsertCompanyList(JSONArray jAry) {
		// Collects the full LogoImage value of every row that has one, so the caller gets the
		// source paths while the table keeps only file names.
		List<String> imageList = new ArrayList<String>();
		int jSize = jAry.size();
		// 插入
		if (jSize > 0) {
			// 有语句
			String insertSql = "insert into tb_company";
			// The 22 columns are listed in the same order as bind indexes 1 to 22 below;
			// co_collect is not written here and is later set by updateCompany.
			insertSql += "(primary_id, co_companyid, co_countryid, co_cncompanyname, co_encompanyname, co_cncontact, co_encontact, ";
			insertSql += "co_cnmanager, co_enmanager, co_cnaddress, co_enaddress, co_phone, co_fax, co_zip, co_email, co_mobile, ";
			insertSql += "co_website, co_cntrade, co_entrade, co_logoimage, co_standard, co_sortletter) values ";
			insertSql += "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			DatabaseHelper dh = DatabaseHelper.getInstance(_context);
			SQLiteDatabase db = dh.getWritableDatabase();
			// Compiled once and reused for every row; each loop pass overwrites all 22 bindings
			// before executeInsert.
			SQLiteStatement stat = db.compileStatement(insertSql);
			try {
				// 开启事物
				db.beginTransaction();
				// 遍历
				for (int i = 0; i < jSize; i++) {
					JSONObject jo = jAry.getJSONObject(i);
					// The primary key is a new UUID per row and does not come from CompanyId, so
					// the same CompanyId sent twice is inserted under two different keys.
					String primaryId = UUID.randomUUID().toString();
					String logoImage = jo.getString("LogoImage");
					// Only the part after the last slash is stored, so "img/logo/a.png" is saved
					// as "a.png"; a value with no slash gives lastIndexOf -1, which plus 1 keeps
					// the whole string.
					if (logoImage.length() > 0) {
						imageList.add(logoImage);
						logoImage = logoImage.substring(logoImage.lastIndexOf("/") + 1);
					}
					String cncompanyName = jo.getString("CnCompanyName");
					// Sort letter rule: a Latin first character is used lowercased ("Acme" gives
					// "a"); any other first character goes through PingYinUtil and the first
					// character of its result is kept; a null or empty Chinese name leaves the
					// letter as "".
					String sortLetter = "";
					if (cncompanyName != null && !cncompanyName.equals("")) {
						String sChar = cncompanyName.substring(0, 1).toLowerCase();
						if (sChar.matches("[A-Za-z]")) {
							sortLetter = sChar;
						} else {
							sortLetter = PingYinUtil.changeToPingYin(sChar, false);
							if(sortLetter.length() > 0) {
								sortLetter = Character.toString(sortLetter.toCharArray()[0]);
							}
						}
					}
					
					// Every bound value must be non-null, because bindString does not accept null;
					// any failure in the loop aborts the whole batch.
					stat.bindString(1, primaryId);
					stat.bindString(2, jo.getString("CompanyId"));
					stat.bindString(3, jo.getString("CountryId"));
					stat.bindString(4, cncompanyName);
					stat.bindString(5, jo.getString("EnCompanyName"));
					stat.bindString(6, jo.getString("CnContact"));
					stat.bindString(7, jo.getString("EnContact"));
					stat.bindString(8, jo.getString("CnManager"));
					stat.bindString(9, jo.getString("EnManager"));
					stat.bindString(10, jo.getString("CnAddress"));
					stat.bindString(11, jo.getString("EnAddress"));
					stat.bindString(12, jo.getString("Phone"));
					stat.bindString(13, jo.getString("Fax"));
					stat.bindString(14, jo.getString("Zip"));
					stat.bindString(15, jo.getString("Email"));
					stat.bindString(16, jo.getString("Mobile"));
					stat.bindString(17, jo.getString("WebSite"));
					stat.bindString(18, jo.getString("CnTrade"));
					stat.bindString(19, jo.getString("EnTrade"));
					stat.bindString(20, logoImage);
					stat.bindString(21, jo.getString("Standard"));
					stat.bindString(22, sortLetter);
					stat.executeInsert();
				}
				// 提交事物
				db.setTransactionSuccessful();
				// Returning inside try still runs the finally block, so the transaction is
				// committed and the statement and database are closed before the caller gets the
				// list.
				return imageList;
			} catch (Exception e) {
				e.printStackTrace();
				// setTransactionSuccessful was not reached, so endTransaction in finally rolls
				// back every row of this batch before the exception reaches the caller.
				throw new RuntimeException(e);
			} finally {
				// The transaction is ended before the statement and database are closed.
				db.endTransaction();
				stat.close();
				db.close();
			}
		}
		// An empty array returns an empty list without opening the database.
		return imageList;
	}
	
	/**
	 * 批量插入公司
	 * @param jAry
	 */
	public void insertCompanyList(JSONArray jAry) {
		// Same insert and sort-letter rules as imageListByInsertCompanyList, except that no list
		// of logo paths is built.
		int jSize = jAry.size();
		// 插入
		if (jSize > 0) {
			// 有语句
			String insertSql = "insert into tb_company";
			insertSql += "(primary_id, co_companyid, co_countryid, co_cncompanyname, co_encompanyname, co_cncontact, co_encontact, ";
			insertSql += "co_cnmanager, co_enmanager, co_cnaddress, co_enaddress, co_phone, co_fax, co_zip, co_email, co_mobile, ";
			insertSql += "co_website, co_cntrade, co_entrade, co_logoimage, co_standard, co_sortletter) values ";
			insertSql += "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
			DatabaseHelper dh = DatabaseHelper.getInstance(_context);
			SQLiteDatabase db = dh.getWritableDatabase();
			SQLiteStatement stat = db.compileStatement(insertSql);
			try {
				// 开启事物
				db.beginTransaction();
				// 遍历
				for (int i = 0; i < jSize; i++) {
					JSONObject jo = jAry.getJSONObject(i);
					String primaryId = UUID.randomUUID().toString();
					String logoImage = jo.getString("LogoImage");
					if (logoImage.length() > 0) {
						logoImage = logoImage.substring(logoImage.lastIndexOf("/") + 1);
					}
					String cncompanyName = jo.getString("CnCompanyName");
					String sortLetter = "";
					if (cncompanyName != null && !cncompanyName.equals("")) {
						String sChar = cncompanyName.substring(0, 1).toLowerCase();
						if (sChar.matches("[A-Za-z]")) {
							sortLetter = sChar;
						} else {
							sortLetter = PingYinUtil.changeToPingYin(sChar, false);
							if(sortLetter.length() > 0) {
								sortLetter = Character.toString(sortLetter.toCharArray()[0]);
							}
						}
					}
					
					stat.bindString(1, primaryId);
					stat.bindString(2, jo.getString("CompanyId"));
					stat.bindString(3, jo.getString("CountryId"));
					stat.bindString(4, cncompanyName);
					stat.bindString(5, jo.getString("EnCompanyName"));
					stat.bindString(6, jo.getString("CnContact"));
					stat.bindString(7, jo.getString("EnContact"));
					stat.bindString(8, jo.getString("CnManager"));
					stat.bindString(9, jo.getString("EnManager"));
					stat.bindString(10, jo.getString("CnAddress"));
					stat.bindString(11, jo.getString("EnAddress"));
					stat.bindString(12, jo.getString("Phone"));
					stat.bindString(13, jo.getString("Fax"));
					stat.bindString(14, jo.getString("Zip"));
					stat.bindString(15, jo.getString("Email"));
					stat.bindString(16, jo.getString("Mobile"));
					stat.bindString(17, jo.getString("WebSite"));
					stat.bindString(18, jo.getString("CnTrade"));
					stat.bindString(19, jo.getString("EnTrade"));
					stat.bindString(20, logoImage);
					stat.bindString(21, jo.getString("Standard"));
					stat.bindString(22, sortLetter);
					stat.executeInsert();
				}
				// 提交事物
				db.setTransactionSuccessful();
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			} finally {
				db.endTransaction();
				stat.close();
				db.close();
			}
		}
	}
	
	/**
	 * 批量插入公司
	 * @param companyList
	 */
	public void insertCompanyList(List<CompanyDataBean> companyList) {
		// Unlike the JSON variants, an error here is printed and not rethrown; because
		// setTransactionSuccessful is then skipped, endTransaction rolls back the whole batch and
		// the method returns normally.
		DatabaseHelper dh = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = dh.getWritableDatabase();
		// 开启事物
		db.beginTransaction();
		try {
			for (int i = 0; i < companyList.size(); i++) {
				CompanyDataBean cdb = companyList.get(i);
				String primaryId = UUID.randomUUID().toString();
				
				String sortLetter = "";
				// The English name takes priority: its first character, lowercased, becomes the
				// sort letter even if it is not a letter, so "3Tech" gives "3". The Chinese-name
				// rule applies only when the English name is null or empty.
				if (cdb.getEnCompanyName() != null && !"".equals(cdb.getEnCompanyName())) {
					sortLetter = cdb.getEnCompanyName().substring(0, 1).toLowerCase();
				} else {
					String cncompanyName = cdb.getCnCompanyName();
					if (cncompanyName != null && !cncompanyName.equals("")) {
						String sChar = cncompanyName.substring(0, 1).toLowerCase();
						if (sChar.matches("[A-Za-z]")) {
							sortLetter = sChar;
						} else {
							sortLetter = PingYinUtil.changeToPingYin(sChar, false);
							if(sortLetter.length() > 0) {
								sortLetter = Character.toString(sortLetter.toCharArray()[0]);
							}
						}
					} else {
						// A company with neither an English nor a Chinese name is skipped and not
						// inserted.
						continue;
					}
				}
				String insertSql = "insert into tb_company";
				insertSql += "(primary_id, co_companyid, co_countryid, co_cncompanyname, co_encompanyname, co_cncontact, co_encontact, ";
				insertSql += "co_cnmanager, co_enmanager, co_cnaddress, co_enaddress, co_phone, co_fax, co_zip, co_email, co_mobile, ";
				insertSql += "co_website, co_cntrade, co_entrade, co_logoimage, co_standard, co_sortletter) values ";
				insertSql += "(?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
				
				// Values follow the column order of the SQL above. The logo path is stored exactly
				// as the bean holds it, without trimming it to the file name.
				Object[] bindArgs = new Object[] { primaryId, cdb.getCompanyId(), cdb.getCountryId(),
												   cdb.getCnCompanyName(), cdb.getEnCompanyName(), cdb.getCnContact(),
												   cdb.getEnContact(), cdb.getCnManager(), cdb.getEnManager(),
												   cdb.getCnAddress(), cdb.getEnAddress(), cdb.getPhone(),
												   cdb.getFax(), cdb.getZip(), cdb.getEmail(), cdb.getMobile(),
												   cdb.getWebSite(), cdb.getCnTrade(), cdb.getEnTrade(),
												   cdb.getLogoImage(), cdb.getStandard(), sortLetter };
				
				db.execSQL(insertSql, bindArgs);
			}
			// 提交事物
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * 根据条件查询公司
	 * @param queryMode
	 * @param condition
	 * @return
	 */
	public List<CompanyDataBean> queryCompanyByCondition(int queryMode, String condition) {
		List<CompanyDataBean> companyList = new ArrayList<CompanyDataBean>();
		
		DatabaseHelper dh = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = dh.getWritableDatabase();
		StringBuilder sbuilder = null;
		Cursor cursor = null;
		// Modes 1 and 3 ignore condition; modes 2 and 4 bind it as the only parameter. Any other
		// mode leaves cursor null, which yields an empty list.
		switch (queryMode) {
		case 1:
			// 查询所有公司(按首字母排序)
			sbuilder = new StringBuilder("select * from tb_company ");
			sbuilder.append("order by co_sortletter");
			cursor = db.rawQuery(sbuilder.toString(), new String[] {});
			break;

		case 2:
			// 获取某个公司(条件:公司ID)
			sbuilder = new StringBuilder("select * from tb_company ");
			sbuilder.append("where co_companyid = ?");
			cursor = db.rawQuery(sbuilder.toString(), new String[] { condition });
			break;
			
		case 3:
			// 获取收藏的公司
			sbuilder = new StringBuilder("select * from tb_company ");
			// Compared as the text '1', which is the value updateCompany writes when a company is
			// marked as collected.
			sbuilder.append("where co_collect = '1'");
			cursor = db.rawQuery(sbuilder.toString(), new String[] {});
			break;
			
		case 4:
			// 获取某个展位号的公司(条件:展位编号)
			sbuilder = new StringBuilder("select * from tb_company ");
			// Matches companies linked through tb_booth rows whose bo_point equals the condition;
			// a company with several matching booths still appears once, because of the IN
			// subquery.
			sbuilder.append("where co_companyid in (select bo_companyid from tb_booth where bo_point = ?)");
			cursor = db.rawQuery(sbuilder.toString(), new String[] { condition });
			break;
			
		default:
			break;
		}
		
		// getCompanyFromCursor consumes and closes the cursor.
		companyList = getCompanyFromCursor(cursor);
		
		return companyList;
	}
	
	/**
	 * 从查询结果集获取公司
	 * @param cursor
	 * @return
	 */
	public ArrayList<CompanyDataBean> getCompanyFromCursor(Cursor cursor) {
		// A null cursor gives an empty list. Otherwise every row is read in cursor order and the
		// cursor is closed at the end, so a caller must not reuse it.
		ArrayList<CompanyDataBean> companyList = new ArrayList<CompanyDataBean>();
		if (cursor != null) {
			while(cursor.moveToNext()) {
				CompanyDataBean cdb = new CompanyDataBean();
				cdb.setPrimaryId(cursor.getString(cursor.getColumnIndex("primary_id")));
				cdb.setPhone(cursor.getString(cursor.getColumnIndex("co_phone")));
				cdb.setFax(cursor.getString(cursor.getColumnIndex("co_fax")));
				cdb.setZip(cursor.getString(cursor.getColumnIndex("co_zip")));
				cdb.setEmail(cursor.getString(cursor.getColumnIndex("co_email")));
				cdb.setMobile(cursor.getString(cursor.getColumnIndex("co_mobile")));
				cdb.setWebSite(cursor.getString(cursor.getColumnIndex("co_website")));
				cdb.setLogoImage(cursor.getString(cursor.getColumnIndex("co_logoimage")));
				cdb.setStandard(cursor.getString(cursor.getColumnIndex("co_standard")));
				cdb.setSortLetter(cursor.getString(cursor.getColumnIndex("co_sortletter")));
				cdb.setCompanyId(cursor.getString(cursor.getColumnIndex("co_companyid")));
				cdb.setCollect(cursor.getString(cursor.getColumnIndex("co_collect")));
				cdb.setCountryId(cursor.getString(cursor.getColumnIndex("co_countryid")));
				String cnCoName = cursor.getString(cursor.getColumnIndex("co_cncompanyname"));
				String enCoName = cursor.getString(cursor.getColumnIndex("co_encompanyname"));
				// The list's English letter headers read the English name.
				cdb.setEnCompanyName(enCoName);
				// The language is checked for each row at read time, so the same stored row yields
				// Chinese or English name, trade, contact, manager and address depending on the
				// current setting.
				if ("chinese".equals(LanguageChangeUtil.language)) {
					// 中文
					cdb.setTrade(cursor.getString(cursor.getColumnIndex("co_cntrade")));
					// An empty Chinese name falls back to the English one, so ("", "Acme") shows
					// "Acme"; a null Chinese name is not replaced, because "".equals(null) is
					// false.
					cdb.setCompanyName("".equals(cnCoName) ? enCoName : cnCoName);
					cdb.setContact(cursor.getString(cursor.getColumnIndex("co_cncontact")));
					cdb.setManager(cursor.getString(cursor.getColumnIndex("co_cnmanager")));
					cdb.setAddress(cursor.getString(cursor.getColumnIndex("co_cnaddress")));
				} else {
					// 英文
					cdb.setTrade(cursor.getString(cursor.getColumnIndex("co_entrade")));
					cdb.setCompanyName(enCoName);
					cdb.setContact(cursor.getString(cursor.getColumnIndex("co_encontact")));
					cdb.setManager(cursor.getString(cursor.getColumnIndex("co_enmanager")));
					cdb.setAddress(cursor.getString(cursor.getColumnIndex("co_enaddress")));
				}
				
				companyList.add(cdb);
			}
			// Closed only when it is not null.
			cursor.close();
		}
		return companyList;
	}
	
	/**
	 * 修改公司
	 * @param cdb
	 */
	public void updateCompany(CompanyDataBean cdb) {
		// Only co_collect is changed, and the row is found by primary_id, so the bean must carry
		// the primary id set by getCompanyFromCursor. Errors are printed and not rethrown.
		DatabaseHelper dh = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = dh.getWritableDatabase();
		if (db != null) {
			try {
				StringBuilder sb = new StringBuilder("update tb_company set co_collect = ? where primary_id = ?");
				db.execSQL(sb.toString(), new String[] { cdb.getCollect(),cdb.getPrimaryId()});
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.close();
			}
		}
	}
	
	
	
	/**
	 * 插入附件
	 * @param abean
	 */
	public void insertAttachment(AttachmentBean abean) {
		// Inserts one attachment row under a new UUID key without a transaction. An error is
		// printed and the database is closed either way.
		DatabaseHelper dh = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = dh.getWritableDatabase();
		try {
			String primaryId = UUID.randomUUID().toString();
			String sql = "insert into tb_attachment";
			sql += "(primary_id, at_companyid, at_path, at_type, at_memorandum, at_name) values (?,?,?,?,?,?)";
			
			db.execSQL(sql, new String[] { primaryId, abean.getCompanyId(), abean.getPath(), abean.getType(), abean.getMemorandum(), abean.getName() });
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}
	
	
	/**
	 * 根据条件查询附件
	 * @param queryMode
	 * @param condition
	 * @return
	 */
	public List<AttachmentBean> queryAttachment(int queryMode, String condition) {
		// Only mode 1 runs a query, matching at_companyid to the condition; any other mode returns
		// an empty list.
		List<AttachmentBean> attachmentList = new ArrayList<AttachmentBean>();
		
		DatabaseHelper dh = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = dh.getWritableDatabase();
		StringBuilder sbuilder = null;
		Cursor cursor = null;
		switch (queryMode) {
		case 1:
			// 查询某个公司下面的所有附件(条件:公司ID)
			sbuilder = new StringBuilder("select * from tb_attachment ");
			sbuilder.append("where at_companyid = ?");
			cursor = db.rawQuery(sbuilder.toString(), new String[] { condition });
			break;
			
		default:
			break;
		}
		
		attachmentList = getAttachmentFromCursor(cursor);
		
		return attachmentList;
	}
	
	/**
	 * 从结果集获取附件
	 * @param cursor
	 * @return
	 */
	public List<AttachmentBean> getAttachmentFromCursor(Cursor cursor) {
		// Same pattern as getCompanyFromCursor: a null cursor gives an empty list, and a non-null
		// cursor is read to the end and then closed.
		List<AttachmentBean> attachmentList = new ArrayList<AttachmentBean>();
		if (cursor != null) {
			while(cursor.moveToNext()) {
				AttachmentBean abean = new AttachmentBean();
				abean.setPrimaryId(cursor.getString(cursor.getColumnIndex("primary_id")));
				abean.setCompanyId(cursor.getString(cursor.getColumnIndex("at_companyid")));
				abean.setMemorandum(cursor.getString(cursor.getColumnIndex("at_memorandum")));
				abean.setName(cursor.getString(cursor.getColumnIndex("at_name")));
				abean.setPath(cursor.getString(cursor.getColumnIndex("at_path")));
				abean.setType(cursor.getString(cursor.getColumnIndex("at_type")));
				
				attachmentList.add(abean);
			}
			cursor.close();
		}
		return attachmentList;
	}

	
	/**
	 * 查询公司
	 * @param param
	 * @return
	 */
	public List<CompanyDataBean> queryCompany(String param) {
		// Runs three substring searches in a fixed order (category name, company name, booth name)
		// and appends their results. A company matched by more than one search appears once per
		// matching search, in that order.
		List<CompanyDataBean> companyList = new ArrayList<CompanyDataBean>();
		
		DatabaseHelper dh = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = dh.getWritableDatabase();
		String sql = null;
		Cursor cursor = null;
		
		// The language setting picks which name columns are searched; for example, in Chinese mode
		// the searches use ca_cncategoryname, co_cncompanyname and bo_cnboothname.
		if ("chinese".equals(LanguageChangeUtil.language)) {
			// 分类
			sql = "select * from tb_company where co_companyid in (select bi_companyid from tb_bind where bi_categoryid in (select ca_categoryid from tb_category where ca_cncategoryname like ?))";
			// The parameter is wrapped in % on both sides, so "tea" matches any name containing
			// "tea".
			cursor = db.rawQuery(sql, new String[] { "%" + param + "%" });
			companyList.addAll(getCompanyFromCursor(cursor));
			
			// 名称
			sql = "select * from tb_company where co_cncompanyname like ?";
			cursor = db.rawQuery(sql, new String[] { "%" + param + "%" });
			companyList.addAll(getCompanyFromCursor(cursor));
			
			// 编号
			sql = "select * from tb_company where co_companyid in (select bo_companyid from tb_booth where bo_cnboothname like ?)";
			cursor = db.rawQuery(sql, new String[] { "%" + param + "%" });
			companyList.addAll(getCompanyFromCursor(cursor));
		} else {
			// 分类
			sql = "select * from tb_company where co_companyid in (select bi_companyid from tb_bind where bi_categoryid in (select ca_categoryid from tb_category where ca_encategoryname like ?))";
			// Same three searches as the Chinese branch, against the English category, company and
			// booth name columns.
			cursor = db.rawQuery(sql, new String[] { "%" + param + "%" });
			companyList.addAll(getCompanyFromCursor(cursor));
			
			// 名称
			sql = "select * from tb_company where co_encompanyname like ?";
			cursor = db.rawQuery(sql, new String[] { "%" + param + "%" });
			companyList.addAll(getCompanyFromCursor(cursor));
			
			// 编号
			sql = "select * from tb_company where co_companyid in (select bo_companyid from tb_booth where bo_enboothname like ?)";
			cursor = db.rawQuery(sql, new String[] { "%" + param + "%" });
			companyList.addAll(getCompanyFromCursor(cursor));
		}
		
		
		return companyList;
	}
	
}
