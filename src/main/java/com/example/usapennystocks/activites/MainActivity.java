package com.example.usapennystocks.activites;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.usapennystocks.R;

/**
 * The app's main screen: it opens the stock menu, and back leaves through VisitAgainActivity.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.stockMenu).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stock menu opens this screen again on back, so this one finishes.
                startActivity(new Intent(MainActivity.this, StockListActivity.class));
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, VisitAgainActivity.class));
    }
}
