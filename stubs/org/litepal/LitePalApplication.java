// Stand-in for LitePal's org.litepal.LitePalApplication: keeps the context DataSupport opens its
// SQLite database ("litepal.db") with.
package org.litepal;

import android.content.Context;

public class LitePalApplication {
	private static Context context;

	public static void initialize(Context context) {
		LitePalApplication.context = context.getApplicationContext();
	}

	public static Context getContext() {
		return context;
	}
}
