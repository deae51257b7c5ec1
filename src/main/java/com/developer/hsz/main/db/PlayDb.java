/*
 * Stores programme entries in tb_play, with per-language titles, addresses, units and info, and
 * reads them back as PlayDataBean objects. insertPlay writes a list through one precompiled
 * statement inside a single transaction. queryPlay and queryPlayBycondition build select
 * statements and hand the cursor to getPlayFromCursor, which picks cn or en text by the global
 * LanguageChangeUtil.language. updatePlay and updatePlayAlarm each change one column of the row
 * found by primary_id, the UUID assigned at insert and read back by getPlayFromCursor.
 */
package com.developer.hsz.main.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.developer.hsz.common.DatabaseHelper;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.main.bean.PlayDataBean;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class PlayDb {
	private Context _context;

	public PlayDb(Context context) {
		_context = context;
	}

	public void insertPlay(List<PlayDataBean> _beans) {
		String sql = "insert into tb_play(primary_id,pl_playid,pl_exhibitionid,pl_starttime,pl_endtime,pl_cntitle,";
		sql += "pl_entitle,pl_jntitle,pl_kntitle,pl_cnAddress,pl_enAddress,pl_jnAddress,pl_knAddress,pl_cnunit,";
		sql += "pl_enunit,pl_jnunit,pl_knunit,pl_logo,pl_cninfo,pl_eninfo,pl_jninfo,pl_kninfo,pl_addschedule,";
		sql += "pl_addremind,pl_remindtime) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";

		DatabaseHelper dbHelper = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// The statement is compiled once and reused for every bean; each of the 25 indexes is
		// rebound on every pass, so no value carries over from the previous row.
		SQLiteStatement stat = db.compileStatement(sql);
		try {
			// One transaction covers the whole list, so a failure on any bean rolls back every row
			// inserted before it.
			db.beginTransaction();// 开启事务
			for (int i = 0; i < _beans.size(); i++) {
				PlayDataBean bean = _beans.get(i);
				// 生成一个数据库主键
				String primary_id = UUID.randomUUID().toString();
				// Indexes 1 to 25 follow the column order in sql. bindString rejects null, so any
				// null getter value throws and aborts the whole batch.
				stat.bindString(1, primary_id);
				stat.bindString(2, bean.getPlayId());
				stat.bindString(3, bean.getExhibitionId());
				stat.bindString(4, bean.getStartTime());
				stat.bindString(5, bean.getEndTime());
				stat.bindString(6, bean.getCnTitle());
				stat.bindString(7, bean.getEnTitle());
				stat.bindString(8, bean.getJnTitle());
				stat.bindString(9, bean.getKnTitle());
				stat.bindString(10, bean.getCnAddress());
				stat.bindString(11, bean.getEnAddress());
				stat.bindString(12, bean.getJnAddress());
				stat.bindString(13, bean.getKnAddress());
				stat.bindString(14, bean.getCnUnit());
				stat.bindString(15, bean.getEnUnit());
				stat.bindString(16, bean.getJnUnit());
				stat.bindString(17, bean.getKnUnit());
				stat.bindString(18, bean.getLogo());
				stat.bindString(19, bean.getCnInfo());
				stat.bindString(20, bean.getEnInfo());
				stat.bindString(21, bean.getJnInfo());
				stat.bindString(22, bean.getKnInfo());
				stat.bindString(23, bean.getAddSchedule());
				stat.bindString(24, bean.getAddRemind());
				stat.bindString(25, bean.getRemindTime());
				stat.executeInsert();
			}
			db.setTransactionSuccessful();// 事务设置成功
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			// The statement is closed before the transaction ends, on both success and failure.
			stat.close();
			db.endTransaction();// 关闭事务
			db.close();
		}
	}

	public List<PlayDataBean> queryPlay() {
		List<PlayDataBean> _beans = new ArrayList<PlayDataBean>();
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		StringBuilder s = new StringBuilder("select * from tb_play");
		// No filter on language or schedule is applied, and no order is requested.
		Cursor cursor = db.rawQuery(s.toString(), new String[] {});
		_beans = getPlayFromCursor(cursor);
		return _beans;
	}

	/**
	 * 根据条件查询
	 * 
	 * @param condition
	 *            条件 1.根据开始日期过滤做为查询条件;2.根据开始日期查询已添加日程的节目；3.唯一标识
	 * @param mDate
	 *            开始日期或唯一标识
	 */

	public List<PlayDataBean> queryPlayBycondition(int condition, String mDate) {
		List<PlayDataBean> _beans = new ArrayList<PlayDataBean>();
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		StringBuilder s = new StringBuilder("select * from tb_play ");
		Cursor cursor = null;
		switch (condition) {
		// Case 1 wraps mDate in %, so it matches anywhere inside pl_starttime: mDate "10:00"
		// matches any start time containing that text. Rows whose title in the current language is
		// empty are skipped, with cn checked only for "chinese" and en otherwise. Results are
		// ordered by pl_starttime.
		case 1:
			if ("chinese".equals(LanguageChangeUtil.language)) {
				s.append("where pl_starttime like ? and pl_cntitle != ''");
				s.append(" order by pl_starttime");
				cursor = db.rawQuery(s.toString(), new String[] { "%" + mDate
						+ "%" });
			} else {
				s.append("where pl_starttime like ? and pl_entitle != ''");
				s.append(" order by pl_starttime");
				cursor = db.rawQuery(s.toString(), new String[] { "%" + mDate
						+ "%" });
			}
			break;
		case 2:// 查询添加日程的节目
			// Case 2 uses the same start time match but keeps only rows whose pl_addschedule
			// equals 1. It applies no language check, so titles may be empty.
			s.append("where pl_starttime like ? and pl_addschedule = 1");
			s.append(" order by pl_starttime");
			cursor = db.rawQuery(s.toString(), new String[] { "%" + mDate + "%" });
			break;
		case 3:
			// Case 3 treats mDate as a primary_id and matches it exactly; any other condition
			// leaves cursor null and returns an empty list.
			s.append("where primary_id = ?");
			cursor = db.rawQuery(s.toString(), new String[] { mDate });
		}

		_beans = getPlayFromCursor(cursor);
		return _beans;
	}

	public List<PlayDataBean> getPlayFromCursor(Cursor cursor) {
		List<PlayDataBean> _beans = new ArrayList<PlayDataBean>();
		if (cursor != null) {
			while (cursor.moveToNext()) {
				PlayDataBean bean = new PlayDataBean();
				bean.setPrimaryId(cursor.getString(cursor
						.getColumnIndex("primary_id")));
				bean.setPlayId(cursor.getString(cursor
						.getColumnIndex("pl_playid")));
				bean.setExhibitionId(cursor.getString(cursor
						.getColumnIndex("pl_exhibitionid")));
				bean.setStartTime(cursor.getString(cursor
						.getColumnIndex("pl_starttime")));
				bean.setEndTime(cursor.getString(cursor
						.getColumnIndex("pl_endtime")));
				// Logo, schedule flag and remind time are read as strings, whatever the language.
				bean.setLogo(cursor.getString(cursor.getColumnIndex("pl_logo")));
				bean.setAddRemind(cursor.getString(cursor
						.getColumnIndex("pl_addremind")));
				bean.setAddSchedule(cursor.getString(cursor
						.getColumnIndex("pl_addschedule")));
				bean.setRemindTime(cursor.getString(cursor
						.getColumnIndex("pl_remindtime")));

				// Only "chinese" selects the cn columns, and any other value reads en. The jn and
				// kn columns written by insertPlay are never read here.
				if ("chinese".equals(LanguageChangeUtil.language)) {
					bean.setTitle(cursor.getString(cursor
							.getColumnIndex("pl_cntitle")));
					bean.setUnit(cursor.getString(cursor
							.getColumnIndex("pl_cnunit")));
					bean.setInfo(cursor.getString(cursor
							.getColumnIndex("pl_cninfo")));
					bean.setAddress(cursor.getString(cursor
							.getColumnIndex("pl_cnAddress")));
				} else {
					bean.setTitle(cursor.getString(cursor
							.getColumnIndex("pl_entitle")));
					bean.setUnit(cursor.getString(cursor
							.getColumnIndex("pl_enunit")));
					bean.setInfo(cursor.getString(cursor
							.getColumnIndex("pl_eninfo")));
					bean.setAddress(cursor.getString(cursor
							.getColumnIndex("pl_enAddress")));
				}
				_beans.add(bean);
			}
			cursor.close();
		}
		return _beans;
	}

	/**
	 * 根据主键更新计划表
	 */
	public void updatePlay(PlayDataBean bean) {
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db != null) {
			try {
				StringBuilder s = new StringBuilder(
						"update tb_play set pl_addschedule = ? where primary_id = ?");
				// Only pl_addschedule changes, set to the bean's value, on the row with the
				// matching primary_id. Case 2 of queryPlayBycondition later finds the rows where
				// it is 1.
				db.execSQL(s.toString(), new String[] { bean.getAddSchedule(),
						bean.getPrimaryId() });
			} catch (Exception e) {
				// Unlike the inserts, a failed update is printed and not rethrown, so the method
				// returns normally; the database is closed either way.
				e.printStackTrace();
			} finally {
				db.close();
			}
		}
	}

	/**
	 * Sets only pl_remindtime, taking the value from getRemindTime(), for the row with the matching
	 * primary_id. No match changes nothing.
	 */
	public void updatePlayAlarm(PlayDataBean bean) {
		DatabaseHelper dbHelper = DatabaseHelper.getInstance(_context);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (db != null) {
			try {
				StringBuilder s = new StringBuilder(
						"update tb_play set pl_remindtime = ? where primary_id = ?");
				db.execSQL(s.toString(), new String[] { bean.getRemindTime(),
						bean.getPrimaryId() });
			} catch (Exception e) {
				// As in updatePlay, a failure is printed and not rethrown, and the database is
				// closed in finally.
				e.printStackTrace();
			} finally {
				db.close();
			}
		}
	}

}
