/*
 * Tests TianShengDo with the TsGameSDKApi and FloatWindowManager classes on the test classpath.
 * Init needs appkey from the meta-data, login gets a counted account, pay answers from the static
 * paid flag, and the float window sits as the first content child.
 */
package com.mellerel.presenter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import android.content.DialogInterface;
import android.view.View;

import com.mellerel.ChannelTest;
import com.mellerel.common.bean.MellerelPay;
import com.zqhy.sdk.platform.TsGameSDKApi;

public class TianShengDoTest extends ChannelTest {

	/**
	 * paid is static and would carry into the next test, so it is reset after each one.
	 */
	@After
	public void unpaid() {
		TsGameSDKApi.paid=false;
	}

	/**
	 * The float window is expected as the first child of the content frame.
	 */
	private View floatWindow() {
		return content().getChildAt(0);
	}

	@Test
	public void initWithoutAppkeyFailsAndLoginIsRefused() {
		// appkey is removed before the handler is built, so its constructor sees it missing. The
		// toast must start with the expected failure prefix.
		shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData.remove("appkey");
		TianShengDo handle=listen(new TianShengDo(activity));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化失败"));
		handle.login();
		assertTrue(results.get(0).startsWith("login defeat "));
	}

	@Test
	public void loginGivesTheSdkAccountAndShowsTheFloatWindow() {
		TianShengDo handle=listen(new TianShengDo(activity));
		handle.login();
		// \d+ is needed because the account counter lives in a singleton and keeps counting across
		// tests. The token must look like a UUID.
		assertTrue(results.get(0).matches("login \\{\"uid\":\"ts_user\\d+\",\"token\":\"[-0-9a-f]+\",\"username\":\"ts_user\\d+\"\\}"));
		assertEquals(View.VISIBLE, floatWindow().getVisibility());
	}

	@Test
	public void payIsRefusedUnpaidAndSucceedsPaid() {
		TianShengDo handle=listen(new TianShengDo(activity));
		MellerelPay pay=new MellerelPay();
		pay.setService_id("s12");
		handle.pay(pay);
		assertTrue(results.isEmpty());

		handle.login();
		handle.pay(pay);
		// Unpaid, the defeat message is built from out_trade_no, which must equal handle.order_id.
		assertEquals("pay defeat unpaid: " + handle.order_id, results.get(1));

		TsGameSDKApi.paid=true;
		handle.pay(pay);
		idle();
		// Relies on JSONObject keeping insertion order, because DoHandle.pay puts order_id first.
		assertTrue(results.get(2).startsWith("pay {\"order_id\":\"" + handle.order_id + "\""));
		assertNotNull(activity.getFragmentManager().findFragmentByTag("warnDialog"));
	}

	@Test
	public void logoutNeedsASession() {
		TianShengDo handle=listen(new TianShengDo(activity));
		handle.logout();
		handle.login();
		handle.logout();
		// Entries: 0 is the defeat without a session, 1 the login and 2 the logout.
		assertEquals("logout defeat null", results.get(0));
		assertTrue(results.get(2).startsWith("logout {"));
		assertNull(handle.joData);
	}

	@Test
	public void floatWindowTapLogsOutAndLogsInAgain() {
		TianShengDo handle=listen(new TianShengDo(activity));
		handle.login();
		String first=handle.super_user_id;
		floatWindow().performClick();
		// substring(6) drops "login ", so the logout entry must carry the same JSON as the login.
		// A new login with a new uid follows.
		assertEquals("logout " + results.get(0).substring(6), results.get(1));
		assertTrue(results.get(2).startsWith("login "));
		assertNotEquals(first, handle.super_user_id);
	}

	@Test
	public void exitQuitFinishesAndKillsTheProcess() {
		TianShengDo handle=listen(new TianShengDo(activity));
		// A null listener, so the quit path must work without calling the game's listener.
		handle.logout_game(null);
		clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(activity.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void floatWindowFollowsTheLifecycle() {
		TianShengDo handle=listen(new TianShengDo(activity));
		handle.activity_resume();
		assertEquals(View.VISIBLE, floatWindow().getVisibility());
		handle.activity_stop();
		assertEquals(View.GONE, floatWindow().getVisibility());
		handle.activity_destroy();
		assertEquals(0, content().getChildCount());
	}
}
