package com.alibaba.android.rimet;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.rimet.biz.home.v2.activity.HomeActivityV2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * The program's start in its host here: runs the launcher Activity (or, given -Durl=..., the page
 * that the URL opens), prints the screen's view tree and writes it as a PNG (-Dpng=..., default
 * target/screen.png). Nobody is signed in at the start; -Duser=NAME signs NAME in first, as the tests do.
 * Run it with: mvn -q test -Dtest=StartScreen [-Duser=...] [-Durl=...]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xxhdpi")
public class StartScreen {
    @Test
    public void start() throws Exception {
        String user = System.getProperty("user", "");
        if (!user.isEmpty()) {
            com.alibaba.wukong.auth.AuthService.getInstance().login(1L, user);
        }
        Activity home = Robolectric.buildActivity(HomeActivityV2.class).setup().get();
        Activity shown = home;
        if (home.isFinishing()) {
            // nobody is signed in: the start is the sign-in screen
            Intent signIn = Shadows.shadowOf(home).getNextStartedActivity();
            shown = Robolectric.buildActivity(Class.forName(signIn.getComponent().getClassName())
                    .asSubclass(Activity.class), signIn).setup().get();
        }
        String url = System.getProperty("url", "");
        if (!url.isEmpty()) {
            Activity from = shown;
            from.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(from.getPackageName()));
            Intent next = Shadows.shadowOf(from).getNextStartedActivity();
            if (next == null) {
                throw new IllegalArgumentException("no page opens " + url);
            }
            // the navigator starts page URLs as implicit intents: the manifest's filters pick the Activity
            String activityName = next.getComponent() != null ? next.getComponent().getClassName()
                    : from.getPackageManager().resolveActivity(next, 0).activityInfo.name;
            shown = Robolectric.buildActivity(Class.forName(activityName).asSubclass(Activity.class), next)
                    .setup().get();
        }
        View root = shown.getWindow().getDecorView();
        print(root, "");
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        String png = System.getProperty("png", "target/screen.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to " + png);
    }

    private static void print(View view, String indent) {
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getName());
        if (view.getId() != View.NO_ID) {
            try {
                line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                line.append(" #").append(view.getId());
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        if (view.getVisibility() != View.VISIBLE) {
            line.append(view.getVisibility() == View.GONE ? " (gone)" : " (invisible)");
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
