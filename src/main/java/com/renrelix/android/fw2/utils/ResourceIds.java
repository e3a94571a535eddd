/*
 * Fixed numeric resource ids grouped by kind (strings, a layout, views, a dialog style,
 * drawables), used instead of looking resources up by name at run time as the ResourceUtils
 * getters do.
 */
package com.renrelix.android.fw2.utils;

public final class ResourceIds
{
    public static final class StringIds
    {
        /**
         * These are compile-time constants, so their values are copied into any class that reads
         * them and callers must be recompiled when a value changes.
         */
        public static final int app_name = 2131099671;
        public static final int renrelix_project_name = 2131099741;
        public static final int renrelix_ch = 2131099739;
        public static final int renrelix_pid = 2131099740;
        public static final int renrelix_pv = 2131099742;
    }
    
    public static final class LayoutIds
    {
        /**
         * Assigned in a static block rather than an initializer, so unlike StringIds and
         * DrawableIds these fields are not constant expressions and are read from this class at
         * run time.
         */
        public static final int global_loading;
        static
        {
            global_loading=2130968635;
        }
    }
    
    public static final class ViewIds
    {
        public static final int txv_global_error;
        public static final int lin_global_loading;
        public static final int lin_global_error;
        static
        {
            txv_global_error=2131493053;
            lin_global_loading=2131493051;
            lin_global_error=2131493052;
        }
    }
    
    public static final class CustomDialogIds
    {
        public static final int FW2_Custom_Dialog;
        static
        {
            FW2_Custom_Dialog=2131296454;
        }
    }
    
    public static final class DrawableIds{
        public static final int global_loading_error=2130837591;
        public static final int global_loading_more=2130837592;
        public static final int global_loading_progress=2130837593;
    }
}
