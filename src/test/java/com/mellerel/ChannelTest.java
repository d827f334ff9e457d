/*
 * Base for the Robolectric tests of channel handlers. Each test gets a newly set-up Activity, and
 * listen wires all three DoHandle listeners to append to results. Tests then check the order and
 * the text of the entries, which start with login, logout or pay, plus defeat for a failure.
 */
package com.mellerel;

import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.ViewGroup;

import com.mellerel.common.listen.LoginListen;
import com.mellerel.common.listen.LogoutListen;
import com.mellerel.common.listen.PayListen;
import com.mellerel.presenter.DoHandle;

/** Stands in for the game: an Activity and listeners that record each result. */
@RunWith(RobolectricTestRunner.class)
public abstract class ChannelTest {
	protected Activity activity;
	protected final List<String> results=new ArrayList<>();

	@Before
	public void buildActivity() {
		// setup() runs create, start and resume, so the content frame exists for addContentView
		// before a handler is built.
		activity=Robolectric.buildActivity(Activity.class).setup().get();
	}

	/**
	 * Returns the same handle, so a test can write listen(new X(activity)) in one expression.
	 */
	protected <T extends DoHandle> T listen(T handle) {
		handle.set_login_listen(new LoginListen() {
			// A success entry is the prefix plus the JSON text. A defeat entry carries the
			// message, and a null message prints as null.
			public void success(String data) { results.add("login " + data); }
			public void defeat(String msg) { results.add("login defeat " + msg); }
		});
		handle.set_logout_listen(new LogoutListen() {
			public void success(String data) { results.add("logout " + data); }
			public void defeat(String msg) { results.add("logout defeat " + msg); }
		});
		handle.set_pay_listen(new PayListen() {
			public void success(String data) { results.add("pay " + data); }
			public void defeat(String msg) { results.add("pay defeat " + msg); }
		});
		return handle;
	}

	/**
	 * Runs the queued main-looper work, such as fragment commits from show() and posted click
	 * handlers.
	 */
	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Clicks a button of the dialog shown last, for example DialogInterface.BUTTON_POSITIVE, then
	 * idles so that its handler and the dismissal run.
	 */
	protected static void clickLatestDialog(int button) {
		((AlertDialog)ShadowDialog.getLatestDialog()).getButton(button).performClick();
		idle();
	}

	/**
	 * The activity's content frame. Views added through addContentView appear as its children.
	 */
	protected ViewGroup content() {
		return activity.findViewById(android.R.id.content);
	}
}
