/*
 * Renders the home screen without a device. It starts the stub server and prints its URL, then
 * builds MainActivity under Robolectric with native graphics on a fixed 360x640dp xhdpi screen.
 * Once the ads button appears, it draws the decor view into a bitmap and writes that bitmap out as
 * a PNG.
 */
package com.sysanor.shortvideoapp;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.sysanor.shortvideoapp.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (mvn test -Dtest=Start): the stub server, then the launcher activity under
 * Robolectric; once its house ads have come, what the screen shows is saved as target/home.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        System.out.println("stub server: " + Stub.server().url());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Stub.await(() -> activity.ads.getVisibility() == View.VISIBLE);
        View screen = activity.getWindow().getDecorView();
        // At xhdpi, twice the mdpi density, the 360x640dp screen gives a bitmap of about 720x1280
        // pixels.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/home.png").getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("home screen: " + png);
    }
}
