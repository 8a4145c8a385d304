/*
 * Lists stock rows fetched from the endpoint named in the starting intent. onCreate reads the
 * title, api, view and extension extras and, when the network check passes, calls getData, which
 * signs a short-lived JWT, posts it, decodes the reply's token field and parses its stocks array
 * into arrayList. setAdapter then binds that list to the RecyclerView through StockDataAdapter,
 * which also receives view and extension. A shimmer placeholder runs while the screen waits and is
 * hidden once rows arrive or the request fails; back always opens StockListActivity.
 */
package com.example.usapennystocks.activites;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.VolleyError;
import com.example.usapennystocks.R;
import com.example.usapennystocks.adapters.StockDataAdapter;
import com.example.usapennystocks.data.Data;
import com.example.usapennystocks.helpers.Helper;
import com.example.usapennystocks.helpers.PreferClass;
import com.example.usapennystocks.models.StockdataModal;
import com.example.usapennystocks.services.VolleyClass;
import com.example.usapennystocks.services.VolleyListener;
import com.facebook.shimmer.ShimmerFrameLayout;

import io.jsonwebtoken.JwtBuilder;
import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.SignatureAlgorithm;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class StockDataActivity extends AppCompatActivity {

    /**
     * Intent extras read in onCreate; view and extension go unchanged to StockDataAdapter.
     */
    String title, api, view, extension;
    TextView titleTv;
    private Context context;
    private VolleyClass volleyClass;
    private RecyclerView recyclerView;
    /**
     * Rows parsed in getData and shown through the adapter; cleared at the start of each fetch.
     */
    private ArrayList<StockdataModal> arrayList = new ArrayList<>();
    private ShimmerFrameLayout shimmerLayout;
    ImageView back;
    StockDataAdapter adapter;
    private RelativeLayout headerLayout, searchLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_data);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;
        volleyClass = new VolleyClass(getApplicationContext());

        titleTv = findViewById(R.id.titleTv);
        title = getIntent().getStringExtra("title");
        api = getIntent().getStringExtra("api");
        view = getIntent().getStringExtra("view");
        extension = getIntent().getStringExtra("extension");

        titleTv.setText(title);


        shimmerLayout = findViewById(R.id.shimmer_view);
        recyclerView = findViewById(R.id.stockDataRv);
        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Without a network only a toast is shown and no request is made.
        if (Helper.checkNetwork(context)){
            if (arrayList.size()==0){
                getData();
            }else
                setAdapter();
        }else
            Helper.showToast(context, "no network found");
    }

    /**
     * Builds an HS256 JWT signed with Data.secretKey whose claim carries the stored TOKEN
     * preference and posts it as the token form field to api. The reply is JSON whose PARAM_TOKEN
     * field, passed through Helper.getStrDecoded, yields a second JSON object with status, message
     * and stocks.
     */
    private void getData() {

        arrayList.clear();


        long nowMillis = System.currentTimeMillis();
        Date now = new Date(nowMillis);
        // Expiry is now plus Data.timeOut read as milliseconds: a timeOut of 30000 at now = 1000
        // gives 31000. A non-numeric timeOut throws here, outside any try block.
        long expMillis  = nowMillis+ Integer.parseInt(Data.timeOut);
        // getBytes uses the platform default charset, which on Android is UTF-8.
        byte[] apiKeySecretBytes = Data.secretKey.getBytes();
        // Let's set the JWT Claims

        JwtBuilder builder = Jwts.builder().setIssuedAt(now)
                .signWith(SignatureAlgorithm.HS256, apiKeySecretBytes)
                .claim(Helper.PARAM_FIRE_TOKEN, PreferClass.getString(context,PreferClass.TOKEN));
        Date expDate = new Date(expMillis);
        builder.setExpiration(expDate);
        // compact() signs the claims and serializes them into the token string.
        String token = builder.compact();


        try {
            HashMap<String,String> hm = new HashMap<>();
            hm.put("token",token);
            // The outer try catches only what doPost itself throws; errors inside the listener go
            // to its own catch.
            volleyClass.doPost(api, hm, new VolleyListener() {
                @Override
                public void response(String response) {
                    try {
                        if (response!=null){
                            // Decoding the token field yields the JSON text parsed on the next
                            // line.
                            String payload = Helper.getStrDecoded(new JSONObject(response).getString(Helper.PARAM_TOKEN));

                            JSONObject object = new JSONObject(payload);
                            // status is compared as a string, ignoring case, so "true" and "TRUE"
                            // both pass; any other value shows the server's message.
                            if (object.getString("status").equalsIgnoreCase("true")){
                                JSONArray jsonArray = object.getJSONArray("stocks");
                                // A missing key in any entry throws, and the catch below swallows
                                // it. The list is left partly filled, no adapter is set and the
                                // shimmer is hidden.
                                for (int i=0; i<jsonArray.length(); i++){
                                    JSONObject job = jsonArray.getJSONObject(i);
                                    StockdataModal modal = new StockdataModal();
                                    modal.setSymbol(job.getString("Symbol"));
                                    // The key is spelled OPen exactly; getString is
                                    // case-sensitive, so the payload must use this spelling.
                                    modal.setOpen(job.getString("OPen"));
                                    modal.setHigh(job.getString("High"));
                                    modal.setLow(job.getString("Low"));
                                    modal.setClose(job.getString("Close"));
                                    modal.setVolume(job.getString("Volume"));
                                    modal.setPercentage(job.getString("Percentage"));
                                    arrayList.add(modal);
                                }

                                // On a server message or a null response the shimmer stays on
                                // screen.
                                setAdapter();
                                shimmerLayout.stopShimmer();
                                shimmerLayout.setVisibility(View.GONE);
                            }else {
                                Helper.showToast(context, ""+object.getString("message"));
                            }
                        }else {
                            Helper.showToast(context, "response is null");
                        }
                    }catch (Exception e){
                        shimmerLayout.stopShimmer();
                        shimmerLayout.setVisibility(View.GONE);
                        e.printStackTrace();
                    }

                }

                @Override
                public void failed(VolleyError error) {
                    // On a network or HTTP failure the shimmer is hidden and the VolleyError text
                    // is shown.
                    shimmerLayout.stopShimmer();
                    shimmerLayout.setVisibility(View.GONE);
                    Helper.showToast(context, ""+error);
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }

    }


    /**
     * Makes a new layout manager and adapter on each call, so each call rebinds the whole list.
     */
    private void setAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        adapter = new StockDataAdapter(context, arrayList, view, extension);
        recyclerView.setAdapter(adapter);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume; once data has loaded the view is GONE, so the restarted shimmer
        // stays unseen.
        shimmerLayout.startShimmer();
    }

    @Override
    protected void onPause() {
        // Stopped before super.onPause so the animation does not run while the activity is in the
        // background.
        shimmerLayout.stopShimmer();
        super.onPause();
    }

    /**
     * Both the back image and the system back key open a new StockListActivity and finish this
     * one, instead of returning to whatever screen came before.
     */
    @Override
    public void onBackPressed() {
        Intent main = new Intent(this, StockListActivity.class);
        startActivity(main);
        finish();
    }
}
