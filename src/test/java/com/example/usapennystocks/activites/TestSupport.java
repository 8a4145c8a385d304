package com.example.usapennystocks.activites;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.View.MeasureSpec;

import androidx.recyclerview.widget.RecyclerView;

import com.firebase.client.DataSnapshot;
import com.firebase.client.Firebase;
import com.firebase.client.FirebaseError;
import com.firebase.client.ValueEventListener;

import org.robolectric.shadows.ShadowLog;

import java.util.function.BooleanSupplier;

final class TestSupport {

    /** Runs the main looper until the condition holds, for up to 20 s: the stand-in servers answer in that time. */
    static void waitFor(BooleanSupplier condition) {
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i == 1000) {
                throw new AssertionError("no answer from the stand-in servers in 20 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains(text));
    }

    /** The row at that adapter position, once the list has been laid out on a phone-sized screen. */
    static View row(RecyclerView list, int position) {
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(4000, MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The setting's value once the client has read it, so the app's listeners on it have had it too. */
    static String valueOf(Firebase setting) {
        String[] value = new String[1];
        boolean[] read = new boolean[1];
        setting.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue(String.class);
                read[0] = true;
            }

            @Override
            public void onCancelled(FirebaseError error) {
            }
        });
        waitFor(() -> read[0]);
        return value[0];
    }
}
