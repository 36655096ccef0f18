package android.support.v4.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

/**
 * Stand-in for the support library's notification helper: only the members this app calls.
 */
public class bc {
	/**
	 * The notification builder. It hands each setting on to the platform's Notification.Builder.
	 */
	public static class d {
		private final Notification.Builder builder;

		public d(Context context) {
			builder = new Notification.Builder(context);
		}

		/** Sets the title. */
		public d a(CharSequence title) {
			builder.setContentTitle(title);
			return this;
		}

		/** Sets the text. */
		public d b(CharSequence text) {
			builder.setContentText(text);
			return this;
		}

		/** Sets the small icon. */
		public d a(int icon) {
			builder.setSmallIcon(icon);
			return this;
		}

		/** Sets the intent sent when the notification is clicked. */
		public d a(PendingIntent intent) {
			builder.setContentIntent(intent);
			return this;
		}

		/** Sets the intent launched instead of posting the notification, as for an alarm. */
		public d a(PendingIntent intent, boolean highPriority) {
			builder.setFullScreenIntent(intent, highPriority);
			return this;
		}

		/** Adds an action button. */
		public d a(int icon, CharSequence title, PendingIntent intent) {
			builder.addAction(icon, title, intent);
			return this;
		}

		/** Sets whether the notification is ongoing. */
		public d c(boolean ongoing) {
			builder.setOngoing(ongoing);
			return this;
		}

		/** Sets the Notification.DEFAULT_* flags. */
		public d c(int defaults) {
			builder.setDefaults(defaults);
			return this;
		}

		/** Builds the notification. */
		public Notification c() {
			return builder.build();
		}
	}
}
