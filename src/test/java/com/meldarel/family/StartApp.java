/*
 * Starts a local socket server, passes its host and port to the app through the family.socket.host
 * and family.socket.port system properties, and only then launches the main activity. The decor
 * view is walked depth-first for visible text, then drawn into a bitmap of its own size for the
 * PNG. The server is stopped only if every step before it succeeds.
 */
package com.meldarel.family;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meldarel.family.ui.activity.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import server.MemorialSocketServer;

/**
 * The README's start command (not part of the test run): starts the replacement servers on
 * loopback, starts the app from its launcher, prints the visible text of the screen it reaches and
 * saves a PNG of it as target/screen.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        MemorialSocketServer socket = new MemorialSocketServer();
        socket.start(0);
        System.setProperty("family.socket.host", "127.0.0.1");
        System.setProperty("family.socket.port", String.valueOf(socket.getPort()));
        MainActivity main = AppStartTest.launch();
        View root = main.getWindow().getDecorView();
        System.out.println("Screen " + main.getClass().getSimpleName() + ":");
        printText(root);
        // The size comes from the laid-out decor view, and createBitmap throws if either size is
        // zero.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
        socket.stop();
    }

    private static void printText(View view) {
        // isShown is false when this view or any ancestor is not visible, so a hidden subtree is
        // skipped whole.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
