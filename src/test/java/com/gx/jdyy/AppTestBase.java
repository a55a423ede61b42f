package com.gx.jdyy;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gx.jdyy.framework.BeeQuery;
import com.gx.jdyy.model.UserModel;

import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/**
 * Runs each test against a fresh stub server on a loopback port, which the app reaches through
 * the jdyy.server setting.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected StubServer server;

	@Before
	public void startServer() throws Exception {
		server = StubServer.start();
		System.setProperty("jdyy.server", server.address());
	}

	@After
	public void stopServer() {
		server.stop();
	}

	protected Context context() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs the main looper until the condition holds, as requests answer on other threads. */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			Thread.sleep(10);
		}
		fail("condition not met in time");
	}

	/** Waits until every request under way has been answered and its answer handled. */
	protected void settle() throws Exception {
		waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(thread -> java.util.Arrays
				.stream(thread.getStackTrace()).anyMatch(frame -> frame.getClassName().startsWith(BeeQuery.class.getName()))));
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Logs the seeded account in through UserModel, as the login screen does. */
	protected void login() throws Exception {
		final UserModel model = new UserModel(context());
		model.storeLogin("store01", "123456");
		waitFor(() -> model.responseStatus != null);
	}

	protected void waitForToast(final String text) throws Exception {
		waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}
}
