/*
 * Drives TestDo the way a game would: through the login form fragment, the floating menu and the
 * lines logged under Constant.tagWarn. Each test checks listener results, remaining views and
 * fragments. The helpers enterLogin and clickMenu look views up by child index, so they depend on
 * the child order in LoginDailog and SuperFloatView.
 */
package com.mellerel.application;

import static org.junit.Assert.*;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import android.content.DialogInterface;
import android.view.ViewGroup;
import android.widget.EditText;

import com.mellerel.ChannelTest;
import com.mellerel.common.bean.GameInfor;
import com.mellerel.common.bean.MellerelPay;
import com.mellerel.common.listen.LogoutGameListen;
import com.mellerel.presenter.floatview.SuperFloatView;
import com.mellerel.superutil.Constant;

public class TestDoTest extends ChannelTest {

	/**
	 * Opens the form tagged login, fills uid and token by child index and presses the button. The
	 * first idle lets show() commit the fragment before findFragmentByTag.
	 */
	private void enterLogin(TestDo handle, String uid, String token) {
		handle.login();
		idle();
		ViewGroup form=(ViewGroup)activity.getFragmentManager().findFragmentByTag("login").getView();
		((EditText)form.getChildAt(0)).setText(uid);
		((EditText)form.getChildAt(1)).setText(token);
		form.getChildAt(2).performClick();
		idle();
	}

	/**
	 * item is the child index in SuperFloatView (0 role, 1 logout, 2 exit). The menu is assumed to
	 * be the first content child.
	 */
	private void clickMenu(int item) {
		((SuperFloatView)content().getChildAt(0)).getChildAt(item).performClick();
		idle();
	}

	/**
	 * The message of the newest log line under the tag. This throws if nothing was logged yet.
	 */
	private String lastLog() {
		return ShadowLog.getLogsForTag(Constant.tagWarn).get(ShadowLog.getLogsForTag(Constant.tagWarn).size() - 1).msg;
	}

	@Test
	public void loginTakesTheInputAndShowsTheMenuOnce() {
		TestDo handle=listen(new TestDo(activity));
		handle.login();
		idle();
		handle.login();
		idle();
		assertEquals(1, activity.getFragmentManager().getFragments().size());

		enterLogin(handle, "", "");
		assertTrue(results.isEmpty());
		assertEquals(0, content().getChildCount());

		enterLogin(handle, "u1", "t1");
		assertEquals(1, results.size());
		// The JSON must hold uid u1 and token t1, whatever order the keys come in.
		assertTrue(results.get(0).matches("login .*\"uid\":\"u1\".*") && results.get(0).contains("\"token\":\"t1\""));
		assertTrue(content().getChildAt(0) instanceof SuperFloatView);

		enterLogin(handle, "u2", "t2");
		assertEquals(1, content().getChildCount());
	}

	@Test
	public void payNeedsASessionAndMakesANewOrderEachTime() {
		TestDo handle=listen(new TestDo(activity));
		MellerelPay pay=new MellerelPay();
		pay.setMoney(6);
		handle.pay(pay);
		assertTrue(results.isEmpty());

		enterLogin(handle, "u1", "t1");
		handle.pay(pay);
		// Read between the two calls, because the second pay replaces order_id.
		String first=handle.order_id;
		handle.pay(pay);
		// idle lets the warnDialog fragment commit before it is looked up.
		idle();
		assertNotEquals(first, handle.order_id);
		assertTrue(results.get(1).startsWith("pay ") && results.get(1).contains(first) && results.get(1).contains("\"uid\":\"u1\""));
		assertTrue(results.get(2).contains(handle.order_id));
		assertNotNull(activity.getFragmentManager().findFragmentByTag("warnDialog"));
	}

	@Test
	public void gameInfoLogsTheRoleTypeAndTheMenuSendsItAgain() {
		TestDo handle=listen(new TestDo(activity));
		GameInfor info=new GameInfor();
		// createrole and levelup must be logged as given, and any other role_type as enterserver.
		// After login, the role button must log the last info again.
		for (String type : Arrays.asList("createrole", "levelup", "other")) {
			info.setRole_type(type);
			handle.game_info(info);
			assertEquals(type.equals("other") ? "enterserver" : type, lastLog());
		}
		enterLogin(handle, "u1", "t1");
		info.setRole_type("levelup");
		handle.game_info(info);
		handle.activity_start();
		clickMenu(0);
		assertEquals("levelup", lastLog());
	}

	@Test
	public void logoutEndsTheSessionDirectlyOrFromTheMenu() {
		TestDo handle=listen(new TestDo(activity));
		handle.logout();
		assertEquals("logout defeat null", results.get(0));

		enterLogin(handle, "u1", "t1");
		handle.logout();
		idle();
		// Index 2, because 0 is the earlier defeat and 1 is the u1 login.
		assertTrue(results.get(2).startsWith("logout {"));
		assertNull(handle.super_user_id);
		assertNull(handle.joData);
		assertEquals(0, content().getChildCount());
		assertNotNull(activity.getFragmentManager().findFragmentByTag("warnDialog"));

		enterLogin(handle, "u2", "t2");
		// Logout from the menu passes through the confirm dialog. Entry 4 must still name u2 even
		// though joData ends up null.
		clickMenu(1);
		clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
		assertTrue(results.get(4).startsWith("logout {") && results.get(4).contains("u2"));
		assertNull(handle.joData);
		assertEquals(0, content().getChildCount());
	}

	@Test
	public void exitAsksTheGame() {
		TestDo handle=listen(new TestDo(activity));
		StringBuilder answers=new StringBuilder();
		LogoutGameListen listen=new LogoutGameListen() {
			public void confirm() { answers.append("confirm "); }
			public void cancel() { answers.append("cancel "); }
		};
		handle.logout_game(listen);
		clickLatestDialog(DialogInterface.BUTTON_POSITIVE);
		handle.logout_game(listen);
		clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
		assertEquals("confirm cancel ", answers.toString());

		enterLogin(handle, "u1", "t1");
		clickMenu(2);
		assertEquals("GameOut", lastLog());
		clickLatestDialog(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(activity.isFinishing());
	}

	@Test
	public void lifecycleLogsAndDestroyRemovesTheMenu() {
		TestDo handle=listen(new TestDo(activity));
		handle.activity_destroy();
		enterLogin(handle, "u1", "t1");
		handle.activity_pause();
		assertEquals("onPause", lastLog());
		handle.activity_destroy();
		assertEquals("onDestroy", lastLog());
		assertEquals(0, content().getChildCount());
	}
}
