/*
 * Shows one stock's closing prices as a line chart. onCreate reads the "symbol" extra, titles the
 * screen with it and fetches the chart JSON off the main thread. The text comes back to showGraph
 * on the main thread, which takes the close array from the first result and first quote, turns it
 * into floats and adds a LineView to the graph frame. LineView rescales the values to its current
 * size on every draw, so the chart follows the frame's layout.
 */
package com.example.usapennystocks.activites;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.usapennystocks.R;
import com.example.usapennystocks.data.Data;
import com.example.usapennystocks.helpers.Helper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Draws the closing prices of the "symbol" extra as a line, from the chart data at
 * Data.getYGRAPH + symbol.
 */
public class StockDeatilsActivity extends AppCompatActivity {

    String symbol;
    TextView titleTv;
    ImageView back;
    FrameLayout graph;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock_details);

        // Both arguments are the same flag, so only FLAG_FULLSCREEN is changed and every other
        // window flag keeps its value.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        context = this;
        // Null when the extra is missing. The same value titles the screen and completes the chart
        // URL, so the title always names the symbol that was fetched.
        symbol = getIntent().getStringExtra("symbol");
        titleTv = findViewById(R.id.titleTv);
        titleTv.setText(symbol);
        graph = findViewById(R.id.graph);
        back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes through onBackPressed, so the button and the system back key leave the same
                // way.
                onBackPressed();
            }
        });

        // UrlReader.read blocks, so it runs on its own thread and the answer is drawn on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // On a failed request read returns an empty or partial body rather than throwing,
                // so a failure shows up later as a JSON parse error in showGraph.
                final String body = new UrlReader().read(Data.getYGRAPH + symbol).toString();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showGraph(body);
                    }
                });
            }
        }).start();
    }

    /**
     * An empty body, an error object or a chart with no closing prices shows a toast and no graph.
     */
    private void showGraph(String body) {
        try {
            // Any missing key, a wrong type, or an empty result or quote array throws
            // JSONException here and ends in the toast below.
            JSONArray close = new JSONObject(body).getJSONObject("chart").getJSONArray("result").getJSONObject(0)
                    .getJSONObject("indicators").getJSONArray("quote").getJSONObject(0).getJSONArray("close");
            // Stops an empty array before a LineView is built, because onDraw reads values[0] as
            // its starting min and max.
            if (close.length() == 0) {
                throw new JSONException("no closing prices");
            }
            float[] values = new float[close.length()];
            for (int i = 0; i < close.length(); i++) {
                // A JSON null in the array makes getDouble throw, so one missing price drops the
                // whole graph and shows the toast.
                values[i] = (float) close.getDouble(i);
            }
            graph.addView(new LineView(context, values));
        } catch (JSONException e) {
            Helper.showToast(context, "no graph data found");
        }
    }

    /**
     * The values as one line across the view, the lowest at the bottom and the highest at the top.
     */
    static class LineView extends View {
        final float[] values;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        LineView(Context context, float[] values) {
            super(context);
            this.values = values;
            paint.setStyle(Paint.Style.STROKE);
            // Three density-independent pixels converted to pixels, so on a screen of density 2
            // the stroke is 6 px wide.
            paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
            paint.setColor(getResources().getColor(R.color.green));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            float min = values[0], max = values[0];
            for (float value : values) {
                min = Math.min(min, value);
                max = Math.max(max, value);
            }
            // When all values are equal the range falls back to 1, so the division below is never
            // by zero; every point then sits on the bottom edge.
            float range = max > min ? max - min : 1;
            // Spreads the points evenly from x 0 to the full width. A single value gets no step,
            // and its path holds only the moveTo, so no segment is drawn.
            float step = values.length > 1 ? getWidth() / (float) (values.length - 1) : 0;
            Path path = new Path();
            for (int i = 0; i < values.length; i++) {
                // Puts min at the bottom and max at the top. For values 2, 4, 3 in a 200 by 100
                // view, the range is 2 and the step 100, giving the points (0,100), (100,0) and
                // (200,50).
                float y = getHeight() - (values[i] - min) / range * getHeight();
                if (i == 0) {
                    path.moveTo(0, y);
                } else {
                    path.lineTo(i * step, y);
                }
            }
            canvas.drawPath(path, paint);
        }
    }
}
