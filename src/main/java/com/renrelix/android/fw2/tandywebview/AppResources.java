/*
 * Holds Android resource ids as raw int constants, grouped by kind, for the web view package.
 * Every value repeats the AppResources class in the res package one for one, so a change to the
 * resources means updating both classes by hand. If these numbers drift from the ids in the built
 * app, lookups through them reach a different resource or fail.
 */
package com.renrelix.android.fw2.tandywebview;

public final class AppResources {
    public static final class Strings {
        public static final int app_name = 0x7f060017;
        public static final int renrelix_ch = 0x7f06005b;
        public static final int renrelix_pid = 0x7f06005c;
        public static final int renrelix_project_name = 0x7f06005d;
        public static final int renrelix_pv = 0x7f06005e;        
    }

    public static final class Layouts {
        public static final int global_loading = 0x7f04003b;
    }

    public static final class Ids {
        public static final int lin_global_error = 0x7f0c00bc;
        public static final int lin_global_loading = 0x7f0c00bb;
        public static final int txv_global_error = 0x7f0c00bd;
    }

    public static final class Drawables {
        public static final int global_loading_error = 0x7f020057;
        public static final int global_loading_more = 0x7f020058;
        public static final int global_loading_progress = 0x7f020059;
    }
    
    public static final class Styles {
		public static final int FW2_Custom_Dialog = 0x7f0900c6;
    }
}
