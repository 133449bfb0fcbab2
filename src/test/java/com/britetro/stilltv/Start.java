/*
 * Boots SplashScreen under Robolectric and idles the main looper until act_layout is visible. It
 * then prints the visible text of the view tree and renders the decor view at 1280×720 into a PNG.
 * print walks the hierarchy depth-first from the decor view.
 */
package com.britetro.stilltv;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.britetro.stilltv.activities.SplashScreen;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start command (see the README): the app starts as Android starts it, at SplashScreen, against
 * the panel stand-in; the loopers run until the screen settles, then what it shows is printed and
 * a screenshot is kept in target/start.png. Nothing here signs in.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTestCase {
    @Test
    public void start() throws Exception {
        SplashScreen screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // waitFor fails the test after about 1000 rounds of idling and 10 ms sleeps if the layout
        // never appears.
        waitFor(() -> screen.act_layout.getVisibility() == View.VISIBLE);
        System.out.println("Panel stand-in at " + panel.baseUrl());
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView(), "  ");
        View root = screen.getWindow().getDecorView();
        // The view is measured and laid out by hand at a fixed 1280×720, so the draw below has
        // those bounds whatever the emulated display is.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/start.png");
    }

    static void print(View view, String indent) {
        // A view that is not visible hides its whole subtree, so its children are never visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() + String.valueOf(((TextView) view).getHint()).length() > 0) {
            TextView text = (TextView) view;
            // The hint is appended in brackets only for an empty field that has one.
            System.out.println(indent + view.getClass().getSimpleName() + ": " + text.getText()
                    + (text.getText().length() == 0 && text.getHint() != null ? "[" + text.getHint() + "]" : ""));
        }
        if (view instanceof ViewGroup) {
            // Children keep the same indent, so the output is a flat list in layout order.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
