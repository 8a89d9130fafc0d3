/*
 * Keeps a started service alive so that, when the user removes the app's task, it can reset a
 * shared BaseActivity flag, store the network-first preference and empty the saved filter list.
 * onStartCommand returns START_STICKY so the system recreates the service after killing it, and
 * onTaskRemoved does the cleanup, reading connectivity through isNetworkAvailable.
 */
package com.po.nimtTeamSpace;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.po.nimtTeamSpace.models.DynamicFilterNew.DynamicSubDataModel;
import com.po.nimtTeamSpace.preferences.POPreferences;

import java.util.ArrayList;

public class StickyService extends Service {


    private SharedPreferences mPrefs;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {


        // When the flag was set, network-first is stored as false whatever the connectivity; both
        // branches clear the flag so the next run starts with it off.
        if(BaseActivity.iscanceluploadlocaldata){

            BaseActivity.iscanceluploadlocaldata=false;
            POPreferences.setnetworkfirst(getApplicationContext(),false);
        }
        else {
            BaseActivity.iscanceluploadlocaldata = false;
            POPreferences.setnetworkfirst(getApplicationContext(), isNetworkAvailable());
        }

        // clear the stored filter list when the task is removed
        ArrayList<DynamicSubDataModel> tempfilterdata = new ArrayList<DynamicSubDataModel>();
        POPreferences.setfilterList(getApplicationContext(), tempfilterdata);

    }


    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        // False when no network is active, since getActiveNetworkInfo returns null then.
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
