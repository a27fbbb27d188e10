/*
 * Builds the launcher intent from the manifest, resolves it to a class name, launches it and waits
 * a fixed stretch of wall-clock time. It then walks the decor view to print what is visible, and
 * renders that same view into an ARGB bitmap saved as PNG.
 */
package com.dorrivik.jtk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The README's start command (kept out of the normal test run): starts the backend replacement,
 * launches the manifest's LAUNCHER activity, idles the main looper, prints the view tree and
 * writes a PNG of the screen to target/screen.png.
 */
public class StartApp extends AppTest {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // setPackage limits resolution to this app's own package, so a launcher activity of any
        // other package cannot be chosen.
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
        // resolveActivity only names the activity; setting the class name makes the intent
        // explicit for launch. With no launcher activity in the manifest, info is null and this
        // line throws.
        main.setClassName(app, info.activityInfo.name);
        Activity activity = launch(main);
        // The deadline is fixed once, so the predicate turns true only after about 1500 ms of wall
        // time have passed since this line.
        long until = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > until);

        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + activity.getClass().getName() + " (backend at " + server.base() + ")");
        print(root, "");
        // The bitmap takes the decor view's laid-out size; a width or height of zero makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // A relative path, resolved against the working directory; the target directory must exist
        // or the stream cannot be opened.
        File png = new File("target/screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    /**
     * A view that is not VISIBLE is skipped together with its whole subtree; each level of depth
     * adds two spaces.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = "";
        try {
            // Only positive ids are looked up, so a view with View.NO_ID (-1) prints no id part.
            id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        } catch (RuntimeException e) {
            // an id made at run time has no name
        }
        // Any TextView subclass, buttons and edit texts included, prints its text in quotes.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
