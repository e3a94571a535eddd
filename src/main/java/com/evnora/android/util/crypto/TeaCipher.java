/*
 * Encrypts and decrypts byte arrays with the XXTEA block scheme over 32-bit little-endian words.
 * encrypt packs the bytes into ints plus a trailing plaintext length, runs encryptInts and unpacks
 * every word; decrypt packs without a length, runs decryptInts and uses the last word to trim the
 * padding.
 */
package com.evnora.android.util.crypto;

public class TeaCipher {
	// 工具类，私有构造函数防止实例化
	private TeaCipher() {
	}

	/**
	 * Example: 5 plaintext bytes become 2 data words plus the length word, so the result is 12
	 * bytes; empty input is returned as given.
	 */
	public static byte[] encrypt(byte[] content, byte[] key) {
		if (content.length == 0) {
			return content;
		}
		int[] toEncrypt = toIntArray(content, true);
		int[] keys = toIntArray(key, false);
		return toByteArray(encryptInts(toEncrypt, keys), false);
	}

	/**
	 * Expects the layout encrypt produces. Output is trimmed to the stored byte count, or is null
	 * when that count is negative or exceeds the decrypted bytes.
	 */
	public static byte[] decrypt(byte[] content, byte[] key) {
		if (content.length == 0) {
			return content;
		}
		int[] toDecrypt = toIntArray(content, false);
		int[] keys = toIntArray(key, false);
		return toByteArray(decryptInts(toDecrypt, keys), true);
	}

	/**
	 * 
	 * @param toEncrypt
	 *            要加密的字符串的整型数組表述，注意：其最後的一个元素为明文的字节数
	 * @param keys
	 *            密匙的整型数組表述，注意：只需要4个整数，即0到3，多余的将忽略，如果少于4，则 将在末尾添加零
	 */
	public static int[] encryptInts(int[] toEncrypt, int[] keys) {
		int n = toEncrypt.length - 1;
		// With fewer than two words the array is returned unchanged; encrypt of non-empty input
		// always yields at least two.
		if (n < 1) {
			return toEncrypt;
		}
		// Short keys are zero-padded to four words; key indices only reach 0 to 3, so extra words
		// are never read.
		if (keys.length < 4) {
			int[] key = new int[4];
			System.arraycopy(keys, 0, key, 0, keys.length);
			keys = key;
		}
		int z = toEncrypt[n], y = toEncrypt[0], delta = 0x9e3779b9, sum = 0, e;
		// Round count: 3 words give n = 2 and 6 + 52 / 3 = 23 rounds.
		int p, q = 6 + 52 / (n + 1);
		while (q-- > 0) {
			sum +=  delta;
			e = (sum >>>2 ) & 3;
			for (p = 0; p < n; p++) {
				y = toEncrypt[p + 1];
				z = toEncrypt[p] += ((z >>>5 )  ^ (y << 2)) + ((y >>>3 ) ^ (z << 4))
						^ (sum ^ y) + (keys[p & 3 ^ e] ^ z);
			}
			y = toEncrypt[0];
			z = toEncrypt[n] += ((z >>>5 ) ^ (y << 2)) + ((y >>>3) ^ (z << 4))
					^ (sum ^ y) + (keys[p & 3 ^ e] ^ z);
		}
		return toEncrypt;
	}

	public static int[] decryptInts(int[] toDecrypt, int[] keys) {
		int n = toDecrypt.length - 1;
		if (n < 1) {
			return toDecrypt;
		}
		if (keys.length < 4) {
			int[] key = new int[4];
			System.arraycopy(keys, 0, key, 0, keys.length);
			keys = key;
		}
		int z = toDecrypt[n], y = toDecrypt[0], delta = 0x9e3779b9, sum, e;
		int p, q = 6 + 52 / (n + 1);
		// sum starts where encryption ended, wrapping the same way in int arithmetic, and counts
		// down by delta to 0, giving q rounds in reverse.
		sum = q * delta;
		while (sum != 0) {
			e = (sum >>> 2) & 3;
			for (p = n; p > 0; p--) {
				z = toDecrypt[p - 1];
				y = toDecrypt[p] -= ((z >>> 5) ^ (y << 2))
						+ ((y >>> 3) ^ (z << 4))
						^ (sum ^ y) + (keys[p & 3 ^ e] ^ z);
			}
			z = toDecrypt[n];
			y = toDecrypt[0] -= ((z >>> 5) ^ (y << 2))
					+ ((y >>> 3) ^ (z << 4))
					^ (sum ^ y) + (keys[p & 3 ^ e] ^ z);
			sum -= delta;
		}
		return toDecrypt;
	}

	private static int[] toIntArray(byte[] content, boolean incLength) {
		int n = (((content.length & 3) == 0) ? (content.length >>> 2)
				: ((content.length >>> 2) + 1));
		int[] intArray;
		if (incLength) {
			intArray = new int[n + 1];
			intArray[n] = content.length;
		} else {
			intArray = new int[n];
		}
		for (int i = 0, length = content.length; i < length; ++i) {
			// Little-endian packing: byte i goes into word i / 4 at bit 8 × (i % 4), so bytes 01
			// 02 form 0x0201.
			intArray[i >>> 2] |= (content[i] & 0xff) << ((i & 3) << 3);
		}
		return intArray;
	}

	private static byte[] toByteArray(int[] content, boolean incLength) {
		int n = content.length << 2;
		if (incLength) {
			n = content[content.length - 1];
			if (n < 0 || n > (content.length << 2))
				return null;
		}
		byte[] byteArray = new byte[n];
		for (int i = 0; i < n; ++i) {
			byteArray[i] = (byte) ((content[i >>> 2] >>> ((i & 3) << 3)) & 0xff);
		}
		return byteArray;
	}
}
