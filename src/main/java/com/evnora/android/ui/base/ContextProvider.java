package com.evnora.android.ui.base;

import android.content.Context;

/**
 * This interface provide android {@link Context}.
 *
 */
public interface ContextProvider {

    /**
     * Returns the android context.
     */
    Context getContext();
}
