/*
 * Shown when a schedule alarm fires: it loops the device's default alarm sound and shows a dialog
 * titled with the event from the "bean" extra. Snooze sets an AlarmManager alarm that starts this
 * activity again in ten minutes with the same intent. Snooze and cancel both stop and release the
 * player and close the screen.
 */
package com.developer.hsz.schedule;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.developer.hsz.R;
import com.developer.hsz.common.LanguageChangeUtil;
import com.developer.hsz.main.bean.PlayDataBean;

import java.util.Calendar;

public class ScheduleAlarmActivity extends Activity {

	PlayDataBean playBean;
	MediaPlayer alarmMusic;
	private Intent intent;
	AlarmManager alarmManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		intent=getIntent();
		
		// Stays empty when the intent carries no bean, so the dialog has no message.
		String title="";
		
		playBean=(PlayDataBean) intent.getSerializableExtra("bean");
		if(playBean!=null){
			title=playBean.getTitle();
		}
		
		Uri alarmMusicUri = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM);  
		// With no default alarm sound, or one that can't be played, there is no player and the
		// alarm shows without sound.
		alarmMusic = alarmMusicUri == null ? null : MediaPlayer.create(this, alarmMusicUri);  
		if(alarmMusic!=null){
			alarmMusic.setLooping(true);  
			alarmMusic.start();  
		}
		
		
		new AlertDialog.Builder(this)
        .setTitle(LanguageChangeUtil.getString(R.string.schedule_alarm) )
        .setMessage(title)
        .setPositiveButton(R.string.suspend_alarm, new DialogInterface.OnClickListener() {
                
            public void onClick(DialogInterface dialog, int whichButton) {
            	Calendar c = Calendar.getInstance();
            	long now = c.getTimeInMillis();
            	// 600000 ms is 10 minutes from now.
            	long alarmTime = now+600000;
            	// Wraps the intent this activity received, so the snoozed alarm comes back with
            	// the same bean; it uses request code 0 and no flags.
            	PendingIntent pi=PendingIntent.getActivity(ScheduleAlarmActivity.this, 0, intent, 0);
        		alarmManager =(AlarmManager) getSystemService(ALARM_SERVICE);
        		// RTC_WAKEUP fires at that wall-clock time and wakes the device if it is asleep.
        		alarmManager.set(AlarmManager.RTC_WAKEUP, alarmTime, pi); 
        		Toast.makeText(ScheduleAlarmActivity.this, R.string.suspend_alarm_text, Toast.LENGTH_LONG).show();
        		
            	if(alarmMusic!=null){
            		// Stop comes before release; after release the player can't be used again.
            		alarmMusic.stop(); 
            		alarmMusic.release();
            	}
            	finish();
            }
        })
        .setNegativeButton(R.string.app_cancel, new DialogInterface.OnClickListener() {
            
            public void onClick(DialogInterface dialog, int whichButton) {
            	if(alarmMusic!=null){
            		alarmMusic.stop(); 
            		alarmMusic.release();
            	}
            	finish();
               }
           })
        // Back does not close the dialog: the sound stops only through snooze or cancel.
        .setCancelable(false)
        .show();
	}

}
