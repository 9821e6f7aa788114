package com.a.a.a.a;

import android.content.Context;
import android.os.Parcelable;
import android.view.View;
import android.widget.Toast;

/**
 * Stand-in for the activity toast of a library that no registry serves: n() shows its text as an
 * Android Toast, long when the duration asks for more than two seconds. The icon, button, colour,
 * frame and animations are not shown.
 */
public class c {

    /**
     * Called when the toast's button is pressed; this stand-in has no button.
     */
    public interface a_2 {
        void a(View view, Parcelable token);
    }

    private final Context context;
    private String text;
    private int duration;

    private c(Context context) {
        this.context = context;
    }

    public static c a(Context context, b_2 style, int type) {
        return new c(context);
    }

    public c a(int icon) {
        return this;
    }

    public c a(String tag, Parcelable token, a_2 listener) {
        return this;
    }

    public c a(String text) {
        this.text = text;
        return this;
    }

    public c b(int durationMs) {
        this.duration = durationMs;
        return this;
    }

    public c c(int colour) {
        return this;
    }

    public c d(int frame) {
        return this;
    }

    public c e(int animations) {
        return this;
    }

    public void n() {
        Toast.makeText(context, text, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }
}
