/*
 * Shows a full-screen maintenance message. onCreate reads a message from the launch extras and
 * adds a MaintenanceFragment over the content view. Back starts another activity in a new task
 * instead of leaving this one. A static flag with a getter and setter records maintenance mode for
 * the whole process.
 */
package com.valtevel.woworker.ui.maintenance;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.valtevel.woworker.BaseActivity;

public class MaintenanceActivity extends BaseActivity {

    /**
     * Static, so it is shared by every instance and persists for the process. Nothing in this
     * activity's own lifecycle changes it.
     */
    private static boolean maintenanceMode = false;

    public static boolean isMaintenanceMode() {
        return maintenanceMode;
    }

    public static void setMaintenanceMode(boolean maintenanceMode) {
        MaintenanceActivity.maintenanceMode = maintenanceMode;
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(f.b.a.a_2.a(-347779746687004L));
        intent.addCategory(f.b.a.a_2.a(-347895710803996L));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String message = f.b.a.a_2.a(-347741091981340L);
        if (getIntent() != null) {
            Bundle extras = getIntent().getExtras();
            if (extras != null) {
                // Replaces the default whenever extras exist, even with null if the key is
                // missing.
                message = extras.getString(f.b.a.a_2.a(-347745386948636L));
            }
        }

        MaintenanceFragment maintenance = MaintenanceFragment.newInstance(message);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        transaction.add(android.R.id.content, maintenance);

        transaction.commit();
    }
}
