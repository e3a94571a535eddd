/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evnora.android.request;

class RequestHolder {

}
