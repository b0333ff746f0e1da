/*
 * The start: runs the app as Android's launcher would, with Robolectric as its host. It starts
 * the server replacement on a free loopback port with stubs/data, points the app's API base
 * setting at it, launches LoginActivity and saves what the screen shows as a PNG, printing its
 * path. Run it with the README's start command.
 */
package stubs;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.solvolin.malta.co.Activities.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        ApiServer server = new ApiServer();
        System.setProperty("api.base.url", server.baseUrl());
        try {
            Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, launcher).setup().get();

            View screen = activity.getWindow().getDecorView().getRootView();
            Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(bitmap));

            File png = new File("target/screen-login.png").getAbsoluteFile();
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screen saved: " + png);
        } finally {
            server.stop();
        }
    }
}
