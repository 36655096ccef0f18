/*
 * Tests the update check with Robolectric against a JDK HttpServer on the loopback address. serve
 * publishes an update.xml carrying a given version code and a download URL, then points the
 * wanalarm.update.url system property at it. tearDown stops the server and restores the property.
 * Results arrive only after several main-looper runs, so waitFor repeatedly idles the looper and
 * polls for the dialog, toast, started activity or notification under test. The cases are: a newer
 * version offered, downloaded and handed to the installer; the download with unmounted storage; an
 * unchanged version; no network and an unreachable server; choosing Later; and the start-up
 * notification that opens UpgradeActivity. setUp restores default config and clears the UPGRADABLE
 * flags so every test starts from the same state.
 */
package com.pelrivio.wanalarm.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.pelrivio.wanalarm.MainActivity;
import com.pelrivio.wanalarm.R;
import com.pelrivio.wanalarm.alarm.AppConfig;
import com.pelrivio.wanalarm.alarm.GlobalStateManager;
import com.pelrivio.wanalarm.view.MiscDiscovery;
import com.pelrivio.wanalarm.view.UpgradeActivity;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Supplier;

/** The update check against a loopback update server, from the discovery tab and at start-up. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

	/**
	 * Body the server returns for the download; the first test compares the saved file with it
	 * byte for byte.
	 */
	private static final byte[] APK = "a small stand-in for the new version's package".getBytes(StandardCharsets.UTF_8);

	/**
	 * The property's value before any test changes it, restored in tearDown.
	 */
	private final String defaultUrl = System.getProperty("wanalarm.update.url");
	private Application app;
	private HttpServer server;

	@Before
	public void setUp() {
		app = RuntimeEnvironment.getApplication();
		AppConfig.init(app);
		// Defaults are saved as well as set, so anything that reloads the stored config sees them
		// too.
		AppConfig.getInstance().resetDefaults();
		AppConfig.getInstance().save();
		resetUpgradeFlags();
	}

	@After
	public void tearDown() {
		// Null when a test never served or already stopped the server, as the unreachable-server
		// case does.
		if (server != null) {
			server.stop(0);
		}
		System.setProperty("wanalarm.update.url", defaultUrl);
		resetUpgradeFlags();
	}

	private void resetUpgradeFlags() {
		GlobalStateManager states = GlobalStateManager.getInstance(app);
		// Fresh DisplayFlags are saved, so a dismissal recorded by laterIsRemembered does not
		// carry into the next test.
		states.setState(GlobalStateManager.StateKey.UPGRADABLE, new GlobalStateManager.DisplayFlags());
		states.saveStates();
	}

	/** Serves update.xml naming the given version code, and the download it points at, on 127.0.0.1. */
	private void serve(int version) throws IOException {
		// Port 0 lets the system choose a free port; a backlog of 0 uses the system default.
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
		// The port is read only after binding, since it is unknown until then.
		String base = "http://127.0.0.1:" + server.getAddress().getPort();
		// In these tests version 1 counts as current and version 2 as newer; the URL points back
		// at this server's download context.
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<update>\n    <version>" + version
				+ "</version>\n    <version_name>1.1</version_name>\n    <name>pelrivio-wanalarm-2.apk</name>\n"
				+ "    <url>" + base + "/pelrivio-wanalarm-2.apk</url>\n</update>\n";
		server.createContext("/update.xml", exchange -> reply(exchange, xml.getBytes(StandardCharsets.UTF_8)));
		server.createContext("/pelrivio-wanalarm-2.apk", exchange -> reply(exchange, APK));
		server.start();
		// The property is set only after the server is started, so the update address already
		// answers when the app reads it.
		System.setProperty("wanalarm.update.url", base + "/update.xml");
	}

	private static void reply(HttpExchange exchange, byte[] body) throws IOException {
		// Status 200 with the exact body length, so the response is sent with a fixed length
		// rather than chunked.
		exchange.sendResponseHeaders(200, body.length);
		// Closing the response stream completes the exchange.
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	/** Idles the main looper until the probe gives a value, for at most ten seconds. */
	private static <T> T waitFor(Supplier<T> probe) throws InterruptedException {
		// Each pass idles the looper before probing, so callbacks posted by the background work
		// run first.
		for (int i = 0; i < 1000; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T value = probe.get();
			// Null and Boolean.FALSE both mean not ready, so one helper serves object probes and
			// conditions such as the download dialog closing.
			if (value != null && !Boolean.FALSE.equals(value)) {
				return value;
			}
			Thread.sleep(10);
		}
		throw new AssertionError("timed out");
	}

	private static int upgradeIcon(MiscDiscovery discovery) {
		// getCreatedFromResId gives the drawable resource the upgrade button shows, which tells
		// the current and upgradable states apart.
		return shadowOf(((ImageButton) discovery.findViewById(R.id.misc_upgrade)).getDrawable()).getCreatedFromResId();
	}

	@Test
	public void newerVersionOffersUpdateThatDownloadsWithProgressAndOpensInstaller() throws Exception {
		serve(2);
		// Mounted external storage lets the download be written under the download folder.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MiscDiscovery discovery = Robolectric.buildActivity(MiscDiscovery.class).setup().get();

		discovery.findViewById(R.id.misc_upgrade).performClick();
		// The first dialog to appear is the update offer.
		AlertDialog offer = waitFor(ShadowAlertDialog::getLatestAlertDialog);
		assertEquals(R.drawable.ic_about_upgradable, upgradeIcon(discovery));
		// The message is the info string, a space, then version_name 1.1 from the served XML.
		assertEquals(app.getString(R.string.soft_update_info) + " 1.1", shadowOf(offer).getMessage().toString());

		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The download dialog is the next dialog that is not the offer.
		AlertDialog download = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != offer ? ShadowAlertDialog.getLatestAlertDialog() : null);
		Intent install = waitFor(() -> shadowOf(app).getNextStartedActivity());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		// The file is saved under download in external storage, using the name given in the XML.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "download/pelrivio-wanalarm-2.apk").getAbsolutePath(),
				install.getData().getPath());
		assertArrayEquals(APK, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
		// Progress reads 100 once the whole body has arrived, and the dialog must then close.
		assertEquals(100, ((ProgressBar) download.findViewById(R.id.update_progress)).getProgress());
		waitFor(() -> !download.isShowing());
	}

	@Test
	public void downloadWithoutStorageClosesWithoutInstaller() throws Exception {
		serve(2);
		// With unmounted storage the download dialog still opens and closes, but no installer
		// activity is started.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
		MiscDiscovery discovery = Robolectric.buildActivity(MiscDiscovery.class).setup().get();

		discovery.findViewById(R.id.misc_upgrade).performClick();
		AlertDialog offer = waitFor(ShadowAlertDialog::getLatestAlertDialog);
		offer.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		AlertDialog download = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != offer ? ShadowAlertDialog.getLatestAlertDialog() : null);
		waitFor(() -> !download.isShowing());

		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void sameVersionShowsLatestToastAndIcon() throws Exception {
		serve(1);
		MiscDiscovery discovery = Robolectric.buildActivity(MiscDiscovery.class).setup().get();

		discovery.findViewById(R.id.misc_upgrade).performClick();
		assertEquals(app.getString(R.string.abt_update_latest), waitFor(ShadowToast::getTextOfLatestToast));
		assertEquals(R.drawable.ic_about_upgrade, upgradeIcon(discovery));
		// An unchanged version shows only the toast and opens no dialog.
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void noNetworkOrUnreachableServerShowsNetworkUnavailable() throws Exception {
		MiscDiscovery discovery = Robolectric.buildActivity(MiscDiscovery.class).setup().get();
		String unavailable = app.getString(R.string.abt_update_network_unavail);

		// No active network: the check is not even started.
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Saved before being cleared, so the second half of the test can restore it.
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		shadowOf(connectivity).setActiveNetworkInfo(null);
		// With no active network the toast appears immediately, without waiting on the looper.
		discovery.findViewById(R.id.misc_upgrade).performClick();
		assertEquals(unavailable, ShadowToast.getTextOfLatestToast());

		// A network, but nobody answers at the update address.
		shadowOf(connectivity).setActiveNetworkInfo(network);
		// Serving and then stopping leaves the update URL pointing at a port where nothing
		// listens; nulling server keeps tearDown from stopping it again.
		serve(2);
		server.stop(0);
		server = null;
		// Clearing the toasts makes the wait below return only a toast shown by the second click,
		// not the first one.
		ShadowToast.reset();
		discovery.findViewById(R.id.misc_upgrade).performClick();
		assertEquals(unavailable, waitFor(ShadowToast::getTextOfLatestToast));
		// A failed check leaves the button on its default icon.
		assertEquals(R.drawable.ic_about_upgrade, upgradeIcon(discovery));
	}

	@Test
	public void laterIsRemembered() throws Exception {
		serve(2);
		MiscDiscovery discovery = Robolectric.buildActivity(MiscDiscovery.class).setup().get();

		discovery.findViewById(R.id.misc_upgrade).performClick();
		AlertDialog offer = waitFor(ShadowAlertDialog::getLatestAlertDialog);
		// The negative button is Later: it closes the offer and starts no download.
		offer.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(offer.isShowing());
		// The Later choice is stored as a dismissed UPGRADABLE flag.
		GlobalStateManager.DisplayFlags flags = (GlobalStateManager.DisplayFlags) GlobalStateManager.getInstance(app)
				.getState(GlobalStateManager.StateKey.UPGRADABLE).getValue();
		assertTrue(flags.isDismissed());
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void startUpCheckPostsNotificationThatOpensUpgradeScreen() throws Exception {
		serve(2);
		// Setting up MainActivity starts the start-up check with no click.
		Robolectric.buildActivity(MainActivity.class).setup();

		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		// The start-up update notification is posted under id 3000.
		Notification notification = waitFor(() -> shadowOf(notifications).getNotification(3000));
		assertEquals(app.getString(R.string.soft_update_info), shadowOf(notification).getContentTitle().toString());
		Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
		assertEquals(UpgradeActivity.class.getName(), opened.getComponent().getClassName());

		// The upgrade screen checks again and offers the update.
		AlertDialog startUpOffer = ShadowAlertDialog.getLatestAlertDialog();
		Robolectric.buildActivity(UpgradeActivity.class, opened).setup();
		AlertDialog offer = waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != startUpOffer ? ShadowAlertDialog.getLatestAlertDialog() : null);
		assertTrue(offer.isShowing());
	}
}
