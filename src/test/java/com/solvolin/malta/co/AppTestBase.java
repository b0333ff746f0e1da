package com.solvolin.malta.co;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.solvolin.malta.co.Classes.API.Responses.LoginResponse;
import com.solvolin.malta.co.Classes.Models.Store;
import com.solvolin.malta.co.Classes.Models.User;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubs.ApiServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app in Robolectric against the server replacement on a loopback port, serving
 * stubs/data unless a test serves its own files.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    private static ApiServer server;
    private final List<ApiServer> ownServers = new ArrayList<>();
    protected Application app;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new ApiServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void pointAppAtServer() {
        System.setProperty("api.base.url", server.baseUrl());
        app = RuntimeEnvironment.getApplication();
        // Granted, so that no screen asks for them on top of what a test looks at.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The device is on a connected network.
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // The logged-in user is a process-wide singleton, which outlives a test.
        User user = User.getLoggedInUser(app);
        if (user != null) {
            user.logout(app);
        }
    }

    @After
    public void stopOwnServers() {
        for (ApiServer own : ownServers) {
            own.stop();
        }
    }

    /** Serves the given files (name, content, name, content...) from a server of the test's own. */
    protected void serve(String... namesAndContents) throws IOException {
        File dir = Files.createTempDirectory("data").toFile();
        for (int i = 0; i < namesAndContents.length; i += 2) {
            Files.write(new File(dir, namesAndContents[i]).toPath(), namesAndContents[i + 1].getBytes(StandardCharsets.UTF_8));
        }
        ApiServer own = new ApiServer(dir);
        ownServers.add(own);
        System.setProperty("api.base.url", own.baseUrl());
    }

    /** Points the app at a path where the server answers 404, so every reply has no body. */
    protected void serveNoBody() {
        System.setProperty("api.base.url", server.baseUrl() + "nothing/");
    }

    /** Points the app at a port where no server listens. */
    protected void serveNothing() throws IOException {
        ApiServer closed = new ApiServer();
        closed.stop();
        System.setProperty("api.base.url", closed.baseUrl());
    }

    protected User logIn() {
        LoginResponse response = new LoginResponse();
        response.status = 1;
        response.encrypted_id = "u-1001";
        response.first_name = "Maria";
        response.surname = "Borg";
        return User.login(app, response);
    }

    protected static Store store(String name, boolean syncedOnline) {
        Store store = new Store();
        store.store_name = name;
        store.synced_online = syncedOnline;
        return store;
    }

    protected static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    protected Intent nextStartedActivity() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds: replies and AsyncTasks come from other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The rows a user sees, laid out tall enough to show all of them. */
    protected static List<View> rows(RecyclerView list) {
        idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getVisibility() == View.VISIBLE && row.getHeight() > 0) {
                rows.add(row);
            }
        }
        return rows;
    }

    protected static List<String> rowTexts(RecyclerView list) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            texts.add(text(row));
        }
        return texts;
    }

    /** The first row whose text starts with the given one. */
    protected static View row(RecyclerView list, String start) {
        for (View row : rows(list)) {
            if (text(row).startsWith(start)) {
                return row;
            }
        }
        throw new AssertionError("no row " + start + " in " + rowTexts(list));
    }

    protected static void tap(View view) {
        view.performClick();
        idle();
    }

    /**
     * A finger on the middle of a laid-out view: the touch goes to its parent, so whatever lies on
     * top there (a word on a button) gets it first.
     */
    protected static void touch(View view) {
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        ViewGroup parent = (ViewGroup) view.getParent();
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        parent.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The visible texts of a view and its children, joined by single spaces. */
    protected static String text(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                String child = text(group.getChildAt(i));
                if (child.length() > 0) {
                    text.append(text.length() > 0 ? " " : "").append(child);
                }
            }
        }
        return text.toString();
    }
}
