/*
 * Tests cover the events tab, the event detail's schedule button and reminder, the schedule tab's
 * day list and toggle, and the alarm screen's snooze and cancel. The data's plays fall in 2015.
 * toCome rewrites a play's year to 2099 wherever a test needs an event still to come. Alarms are
 * read back from the shadow AlarmManager, and stored state is read back through PlayDb.
 */
package com.developer.hsz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.developer.hsz.campaign.CampaignDetialActivity;
import com.developer.hsz.main.bean.PlayDataBean;
import com.developer.hsz.main.db.PlayDb;
import com.developer.hsz.schedule.ScheduleAlarmActivity;
import com.developer.hsz.schedule.ScheduleListActivity;
import com.developer.hsz.schedule.adapter.ScheduleListAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.util.List;

public class EventsTest extends AppTestCase {

	static PlayDb playDb() {
		return new PlayDb(RuntimeEnvironment.getApplication());
	}

	/** The play as it would be were it still to come: the data's days are in 2015. */
	static PlayDataBean toCome(PlayDataBean play) {
		// Keeps everything after the year. For example, "2015-07-02 09:00" becomes "2099-07-02
		// 09:00". The same object is changed and returned.
		play.setStartTime("2099" + play.getStartTime().substring(4));
		return play;
	}

	static ShadowAlarmManager.ScheduledAlarm alarm() {
		// Looks at the next scheduled alarm without removing it.
		return shadowOf((AlarmManager) RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
	}

	@Test
	public void eventsOfTheChosenDayAndTheDetailSchedulesAndSetsAReminder() throws Exception {
		firstLaunch(R.id.btn_index_cn);
		Activity events = tab("CampaignGroupActivity", "campaign");
		ListView list = (ListView) events.findViewById(R.id.campaign_group_list);
		// The default day lists two events; the third day tab narrows the list to one.
		assertEquals(2, list.getAdapter().getCount());
		events.findViewById(R.id.campaign_third_layout).performClick();
		assertEquals(1, list.getAdapter().getCount());
		assertEquals("珠宝鉴赏会", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.campaign_title_text)).getText().toString());
		// The click needs no row view; position 0 picks the first event.
		list.performItemClick(null, 0, 0);
		Intent detailIntent = started(events);
		assertEquals("campaign", detailIntent.getStringExtra("tag"));

		// Unchanged, the bean lies in 2015, so the detail hides the add button.
		CampaignDetialActivity past = open(CampaignDetialActivity.class, detailIntent);
		assertEquals(View.GONE, past.findViewById(R.id.campaignAddBtn).getVisibility());

		PlayDataBean play = toCome((PlayDataBean) detailIntent.getSerializableExtra("bean"));
		// putExtra replaces the bean in the same intent with the 2099 copy.
		CampaignDetialActivity detail = open(CampaignDetialActivity.class, detailIntent.putExtra("bean", play));
		View add = detail.findViewById(R.id.campaignAddBtn);
		View reminder = detail.findViewById(R.id.setTimeBtn);
		assertEquals(View.VISIBLE, add.getVisibility());
		// The reminder button stays hidden until the play is in the schedule.
		assertEquals(View.GONE, reminder.getVisibility());
		add.performClick();
		// Condition 3 with a primary id reads back that one play; adding stores "1".
		assertEquals("1", playDb().queryPlayBycondition(3, play.getPrimaryId()).get(0).getAddSchedule());
		assertEquals(R.drawable.campaign_ytj, shadowOf(add.getBackground()).getCreatedFromResId());

		reminder.performClick();
		TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
		// Midnight is picked, so the expected trigger time is the play's first 11 characters plus
		// "00:00". For example, "2099-07-02 " becomes "2099-07-02 00:00", parsed in the default
		// time zone.
		picker.updateTime(0, 0);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(play.getStartTime().substring(0, 11) + "00:00").getTime(), alarm().triggerAtTime);
		// The alarm's pending intent opens the alarm screen and carries the same play.
		Intent alarmIntent = shadowOf(alarm().operation).getSavedIntent();
		assertEquals(ScheduleAlarmActivity.class.getName(), alarmIntent.getComponent().getClassName());
		assertEquals(play.getPrimaryId(), ((PlayDataBean) alarmIntent.getSerializableExtra("bean")).getPrimaryId());

		// A copied intent leaves the original's bean alone. The first play of 2015-07-02, moved to
		// 2099, is the opening ceremony.
		CampaignDetialActivity opening = open(CampaignDetialActivity.class, new Intent(detailIntent).putExtra("bean", toCome(playDb().queryPlayBycondition(1, "2015-07-02").get(0))));
		opening.findViewById(R.id.campaignAddBtn).performClick();
		opening.findViewById(R.id.setTimeBtn).performClick();
		((TimePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The picker's default time is accepted, and the next alarm now carries the opening
		// ceremony.
		assertEquals("开幕式", ((PlayDataBean) shadowOf(alarm().operation).getSavedIntent().getSerializableExtra("bean")).getTitle());
		play.setRemindTime("2099-07-02 09:00");
		// updatePlayAlarm stores the reminder time, which reads back unchanged.
		playDb().updatePlayAlarm(play);
		assertEquals("2099-07-02 09:00", playDb().queryPlayBycondition(3, play.getPrimaryId()).get(0).getRemindTime());

		// A second tap on the first detail's add button takes the play out again: "0" is stored
		// and the reminder button hides.
		add.performClick();
		assertEquals("0", playDb().queryPlayBycondition(3, play.getPrimaryId()).get(0).getAddSchedule());
		assertEquals(View.GONE, reminder.getVisibility());
	}

	@Test
	public void scheduleListsThePlaysAddedAndItsToggleIsStored() throws Exception {
		firstLaunch(R.id.btn_index_en);
		// The day's second play is put in the schedule, so the schedule list for that day should
		// hold just this one.
		PlayDataBean show = playDb().queryPlayBycondition(1, "2015-07-02").get(1);
		show.setAddSchedule("1");
		playDb().updatePlay(show);

		Activity schedule = tab("ScheduleGroupActivity", "schedule");
		schedule.findViewById(R.id.schedule_first_layout).performClick();
		Intent day = started(schedule);
		// The first day tab opens the list for 2015-07-02.
		assertEquals("2015-07-02", day.getStringExtra("selectDay"));
		ScheduleListActivity list = open(ScheduleListActivity.class, day);
		ListView rows = (ListView) list.findViewById(R.id.schedule_list);
		assertEquals(1, rows.getAdapter().getCount());
		assertEquals("Bridal Fashion Show", ((TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.text_schedule_title)).getText().toString());
		rows.performItemClick(null, 0, 0);
		// Rows open the detail with the "schedule" tag.
		assertEquals("schedule", started(list).getStringExtra("tag"));

		// An adapter built directly lets the test feed plays moved to 2099, whose toggle then
		// shows.
		ScheduleListAdapter adapter = new ScheduleListAdapter(list, playDb());
		List<PlayDataBean> plays = playDb().queryPlayBycondition(2, "2015-07-02");
		toCome(plays.get(0));
		adapter.setData(plays);
		View toggle = adapter.getView(0, null, rows).findViewById(R.id.btn_schedule_switch);
		assertEquals(View.VISIBLE, toggle.getVisibility());
		toggle.performClick();
		// Condition 2 with a date counts the day's added plays: the first tap takes the play out
		// (0), the second puts it back (1).
		assertEquals(0, playDb().queryPlayBycondition(2, "2015-07-02").size());
		toggle.performClick();
		assertEquals(1, playDb().queryPlayBycondition(2, "2015-07-02").size());

		plays = playDb().queryPlayBycondition(1, "2015-07-02");
		adapter.setData(plays);
		toCome(plays.get(0));
		// The row made for position 1 is passed back as the recycled view, so the toggle checked
		// is the one rebound to play 0.
		toggle = adapter.getView(0, adapter.getView(1, null, rows), rows).findViewById(R.id.btn_schedule_switch);
		assertEquals(View.VISIBLE, toggle.getVisibility());
		toggle.performClick();
		// Toggling a play that was not added stores "1".
		assertEquals("1", playDb().queryPlayBycondition(3, plays.get(0).getPrimaryId()).get(0).getAddSchedule());
	}

	@Test
	public void alarmPlaysWithSnoozeAndCancel() throws Exception {
		firstLaunch(R.id.btn_index_cn);
		Uri sound = Uri.parse("content://media/internal/audio/media/7");
		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ALARM_ALERT, sound.toString());
		// The alarm sound is set to a content uri, and the shadow player learns its media info
		// (60000 ms long, no prepare delay) so the screen can play it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), sound), new ShadowMediaPlayer.MediaInfo(60000, 0));
		Intent intent = new Intent().putExtra("bean", playDb().queryPlayBycondition(1, "2015-07-02").get(0));

		ScheduleAlarmActivity snoozed = open(ScheduleAlarmActivity.class, intent);
		MediaPlayer music = ReflectionHelpers.getField(snoozed, "alarmMusic");
		assertTrue(music.isPlaying());
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(string(R.string.schedule_alarm), shadowOf(dialog).getTitle());
		assertEquals("开幕式", shadowOf(dialog).getMessage());
		// Captured before the snooze tap so the next alarm can be checked against it.
		long now = System.currentTimeMillis();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// The snooze sets an alarm ten minutes out (600000 ms), with 5 s allowed for the time the
		// tap takes.
		assertEquals(now + 600000, alarm().triggerAtTime, 5000);
		assertEquals(ScheduleAlarmActivity.class.getName(), shadowOf(alarm().operation).getSavedIntent().getComponent().getClassName());
		assertEquals(string(R.string.suspend_alarm_text), ShadowToast.getTextOfLatestToast());
		assertFalse(music.isPlaying());
		assertTrue(snoozed.isFinishing());

		ScheduleAlarmActivity cancelled = open(ScheduleAlarmActivity.class, intent);
		MediaPlayer again = ReflectionHelpers.getField(cancelled, "alarmMusic");
		AlertDialog shown = (AlertDialog) ShadowDialog.getLatestDialog();
		// Back must not close the dialog; only its buttons end the alarm.
		shown.onBackPressed();
		assertTrue(shown.isShowing());
		// The negative button stops the sound and finishes the screen with no new alarm asserted.
		shown.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(again.isPlaying());
		assertTrue(cancelled.isFinishing());

		// With no alarm sound set, the screen still opens and its negative button still finishes
		// it.
		Settings.System.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.System.ALARM_ALERT, null);
		ScheduleAlarmActivity silent = open(ScheduleAlarmActivity.class, intent);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(silent.isFinishing());
	}
}
