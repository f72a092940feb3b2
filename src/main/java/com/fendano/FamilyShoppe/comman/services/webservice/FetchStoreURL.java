/*
 * An IntentService whose onHandleIntent is empty, so each intent sent to it completes without
 * doing any work.
 */
package com.fendano.FamilyShoppe.comman.services.webservice;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.PendingIntent;
import android.content.Intent;

public class FetchStoreURL extends IntentService {

	private AlarmManager alarmMgr;
	private PendingIntent alarmIntent;
	
	String storeUrl="";
	public FetchStoreURL() {
		super(FetchStoreURL.class.getName());
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		
		
	}

	
}
