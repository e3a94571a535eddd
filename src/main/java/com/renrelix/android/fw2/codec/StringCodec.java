/*
 * Prefixes a string with a one-digit mode marker and transforms the body by Base64 or by one of
 * two keyed encryptions from CodecUtils, and reverses this on decode. Both directions read the
 * mode and key from a RequestConfig. Decode only acts when the first character of the input equals
 * the configured decode mode; otherwise the input comes back as given.
 */
package com.renrelix.android.fw2.codec;

import android.text.TextUtils;

import com.renrelix.android.fw2.request.RequestConfig;
import com.renrelix.android.fw2.utils.CodecUtils;

public class StringCodec {

	// 编码/解码模式
	public static final int MODE_NONE = -1;
	public static final int MODE_PLAIN = 0;
	public static final int MODE_KEYED = 1;
	public static final int MODE_SALTED = 2;

	/**
	 * The mode comes from getEncodeMode and the key from getEncodeKey; encode and decode
	 * read different getters, so a round trip only works when they agree.
	 */
	public static String encode(RequestConfig config, String string) {
		int mode = config.getEncodeMode();
		String key = config.getEncodeKey();

		// Each known mode puts its own digit before the result, e.g. mode 1 on "abc" gives "1"
		// followed by the encrypted text; any other mode, MODE_NONE included, returns the input
		// unchanged and without a prefix.
		switch (mode) {
		case MODE_PLAIN:
			string = String.valueOf(MODE_PLAIN)
					+ CodecUtils.encodeBase64(string);
			break;
		case MODE_KEYED:
			string = String.valueOf(MODE_KEYED)
					+ CodecUtils.encrypt(string, key);
			break;
		case MODE_SALTED:
			string = String.valueOf(MODE_SALTED)
					+ CodecUtils.encryptSecondary(string, key);
			break;
		default:
			break;
		}

		return string;
	}

	public static String decode(RequestConfig config, String string) {
		int mode = config.getDecodeMode();
		String key = config.getDecodeKey();

		String mode_string;
		// Null or empty input gives an empty mode_string, which matches no mode, so it is returned
		// as given.
		if (!TextUtils.isEmpty(string)) {
			mode_string = String.valueOf(string.charAt(0));
		} else {
			mode_string = "";
		}

		// Only the first character is compared, so input with another mode's prefix, or none, is
		// returned undecoded; MODE_NONE's two-character "-1" can never match one character.
		if (mode_string.equals(String.valueOf(mode))) {
			string = string.substring(String.valueOf(mode).length());
			switch (mode) {
			case MODE_PLAIN:
				string = CodecUtils.decodeBase64ToString(string);
				break;
			case MODE_KEYED:
				string = CodecUtils.decrypt(string, key);
				break;
			case MODE_SALTED:
				string = CodecUtils.decryptSecondary(string, key);
				break;
			default:
				break;
			}
		}
		return string;
	}
}
