/*
 * Drives the discovery activity, the feedback activity and the callback activity through
 * Robolectric by clicking their views. It then checks the intents they start, the files they
 * write, the toasts they show and whether they finish. Each check reads what the click left behind
 * through the activity's shadow: the next started activity, the result code or the latest toast.
 * setUp builds a fresh discovery screen before each test, while the feedback and callback tests
 * build their own activities.
 */
package com.pelrivio.wanalarm.view;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Process;
import android.widget.EditText;

import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.yxapi.YXEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** The discovery tab's share, rating and log copy, the feedback screen and the Yixin callback. */
@RunWith(RobolectricTestRunner.class)
public class MiscDiscoveryTest {

	private Application app;
	private MiscDiscovery discovery;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		// setup() runs create, start and resume, so the views exist and take clicks before any
		// test touches them.
		discovery = Robolectric.buildActivity(MiscDiscovery.class).setup().get();
	}

	@Test
	public void shareOpensChooserWithNameTextAndImage() {
		discovery.findViewById(R.id.misc_share).performClick();

		// getNextStartedActivity returns the recorded intent without launching anything; the send
		// intent sits inside the chooser's EXTRA_INTENT.
		Intent chooser = shadowOf(discovery).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		String name = app.getString(R.string.app_name);
		assertEquals(name, send.getStringExtra(Intent.EXTRA_SUBJECT));
		// The expected text joins the app name, the description and an image address with single
		// spaces between them.
		assertEquals(name + " " + app.getString(R.string.social_desc) + " http://www.app.example/image/app_icon_150x150_bgwhite.png",
				send.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensMarketPage() {
		discovery.findViewById(R.id.misc_evaluate).performClick();

		Intent market = shadowOf(discovery).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals(Uri.parse("market://details?id=com.pelrivio.wanalarm"), market.getData());
	}

	@Test
	public void longPressOnLogoCopiesLog() throws Exception {
		byte[] log = "16-12-26 08:00:00.000 start\n".getBytes(StandardCharsets.UTF_8);
		// The log goes into the files directory under the name the long press reads, so the copy
		// can be compared byte for byte.
		Files.write(new File(discovery.getFilesDir(), "applog.log").toPath(), log);

		discovery.findViewById(R.id.misc_logo).performLongClick();

		assertArrayEquals(log, Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), "log.txt").toPath()));
		assertEquals("日志文件已复制", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void longPressWithoutLogCopiesNothing() {
		// Deleting first keeps the test from depending on a file left behind; deleting a missing
		// file just returns false.
		new File(discovery.getFilesDir(), "applog.log").delete();

		discovery.findViewById(R.id.misc_logo).performLongClick();

		assertFalse(new File(Environment.getExternalStorageDirectory(), "log.txt").exists());
		assertEquals("没有日志文件", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void recreatingTheScreenKeepsTheProcess() {
		// Builds and recreates a second screen, then checks that the recreation did not kill the
		// process with the test's own pid.
		Robolectric.buildActivity(MiscDiscovery.class).setup().recreate();

		assertFalse(ShadowProcess.wasKilled(Process.myPid()));
	}

	@Test
	public void feedbackConfirmMailsText() {
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		((EditText) feedback.findViewById(R.id.text)).setText("The alarm rang late");
		feedback.findViewById(R.id.confirm).performClick();

		Intent chooser = shadowOf(feedback).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("The alarm rang late", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(app.getString(R.string.misc_feeback_mail_title), mail.getStringExtra(Intent.EXTRA_SUBJECT));
		// Only the number of recipients is checked, not the address itself.
		assertEquals(1, mail.getStringArrayExtra(Intent.EXTRA_EMAIL).length);
		assertTrue(feedback.isFinishing());
	}

	@Test
	public void feedbackEmptyOrCancelledSendsNothing() {
		FeedbackActivity empty = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		// With no text typed, confirm still finishes the screen but starts no chooser.
		empty.findViewById(R.id.confirm).performClick();
		assertNull(shadowOf(empty).getNextStartedActivity());
		assertTrue(empty.isFinishing());

		FeedbackActivity cancelled = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
		((EditText) cancelled.findViewById(R.id.text)).setText("never mind");
		cancelled.findViewById(R.id.cancel).performClick();
		assertNull(shadowOf(cancelled).getNextStartedActivity());
		// Cancel sets RESULT_CANCELED and finishes without starting anything, even though text was
		// typed.
		assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
		assertTrue(cancelled.isFinishing());
	}

	@Test
	public void yixinCallbackWithoutHandlerStillCloses() {
		// The intent carries the response extra, so onCreate takes the response path; create()
		// alone is enough because finishing is checked right after creation.
		YXEntryActivity entry = Robolectric.buildActivity(YXEntryActivity.class,
				new Intent(app, YXEntryActivity.class).putExtra("yixin_response", "ok")).create().get();

		assertTrue(entry.isFinishing());
	}
}
