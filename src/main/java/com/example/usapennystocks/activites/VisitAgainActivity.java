/*
 * Shows the visit-again layout for 1.5 seconds, then finishes this activity and the activities
 * below it in the task that share its affinity.
 */
package com.example.usapennystocks.activites;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.example.usapennystocks.R;

public class VisitAgainActivity extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visit_again);

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                finishAffinity();
            }
        },1500);
    }
}
