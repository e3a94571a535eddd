package com.renrelix.android.fw2.utils.crypto;

/**
 * XXTEA 加解密
 */
public class XxteaCipher
{
	private XxteaCipher()
	{
	}

	/**
	 * 原文加密，不足4字节会补齐加密
	 * 
	 * @param data
	 *            原文
	 * @param secret
	 *            密钥
	 * @return 如果 {@code data.length} 等于零，返回原文
	 */
	public static byte[] encrypt(byte[] data, byte[] secret)
	{
		if (data.length == 0)
		{
			return data;
		}
		return toByteArray(encryptInts(toIntArray(data, true), toIntArray(secret, false)), false);
	}

	/**
	 * 密文解密
	 * 
	 * @param data
	 *            密文
	 * @param secret
	 *            密钥
	 * @return 如果 {@code data.length} 等于零，返回原文
	 */
	public static byte[] decrypt(byte[] data, byte[] secret)
	{
		if (data.length == 0)
		{
			return data;
		}
		return toByteArray(decryptInts(toIntArray(data, false), toIntArray(secret, false)), true);
	}

	/** DELTA 0x9e3779b9 */
	private static final int DELTA = (int)0x9e3779b9L;
	/** MX ((z>>>5^y<<2)+(y>>>3^z<<4))^((sum^y)+(k[p&3^e]^z)) */
	private static int MX(int sum, int y, int z, int p, int e, int[] k) {
		return ((z >>> 5 ^ (y << 2)) + (y >>> 3 ^ (z << 4))) ^ ((sum ^ y) + (k[p & 3 ^ e] ^ z));
	}

	/**
	 * 加密
	 * 
	 * @param v 原文
	 * @param k 密钥
	 * @return
	 */
	public static int[] encryptInts(int[] v, int[] k)
	{
		int n = v.length - 1;
		if (n < 1)
		{
			return v;
		}
		if (k.length < 4)
		{
			int[] _k = new int[4];
			System.arraycopy(k, 0, _k, 0, k.length);
			k = _k;
		}
		int z = v[n];
		int y = v[0];
		int sum = 0;
		int e;
		for (int q = 6 + 52 / (n + 1); q-- > 0;)
		{
			sum += DELTA;
			e = sum >>> 2 & 3;
			int p;
			for (p = 0; p < n; ++p)
			{
				y = v[p + 1];
				z = (v[p] += MX(sum, y, z, p, e, k));
			}
			y = v[0];
			z = (v[n] += MX(sum, y, z, p, e, k));
		}
		return v;
	}

	/**
	 * 解密
	 * 
	 * @param v 密文
	 * @param k 密钥
	 * @return
	 */
	public static int[] decryptInts(int[] v, int[] k)
	{
		int n = v.length - 1;
		if (n < 1)
		{
			return v;
		}
		if (k.length < 4)
		{
			int[] _k = new int[4];
			System.arraycopy(k, 0, _k, 0, k.length);
			k = _k;
		}
		int z = v[n];
		int y = v[0];
		int e;
		for (int q = 6 + 52 / (n + 1), sum = q * DELTA; sum != 0; sum -= DELTA)
		{
			e = sum >>> 2 & 3;
			int p;
			for (p = n; p > 0; --p)
			{
				z = v[p - 1];
				y = (v[p] -= MX(sum, y, z, p, e, k));
			}
			z = v[n];
			y = (v[0] -= MX(sum, y, z, p, e, k));
		}
		return v;
	}

	/**
	 * 字节数组转整型数组
	 * 
	 * @param data
	 *            字节数组
	 * @param includeLength
	 *            是否在返回数组中包含原始数据长度
	 * @return 整型数组
	 */
	private static int[] toIntArray(byte[] data, boolean includeLength)
	{
		int n = (((data.length & 3) == 0) ? (data.length >>> 2) : ((data.length >>> 2) + 1));
		int[] result;
		if (includeLength)
		{
			result = new int[n + 1];
			result[n] = data.length;
		}
		else
		{
			result = new int[n];
		}
		n = data.length;
		for (int i = 0; i < n; ++i)
		{
			result[i >>> 2] |= (0x000000FF & data[i]) << ((i & 3) << 3);
		}
		return result;
	}

	/**
	 * 整型数组转字节数组
	 * 
	 * @param data
	 *            整型数组
	 * @param includeLength
	 *            数组中是否包含原始数据长度
	 * @return 字节数组
	 */
	private static byte[] toByteArray(int[] data, boolean includeLength)
	{
		int n = data.length << 2;
		if (includeLength)
		{
			int m = data[data.length - 1];
			if (m > n)
			{
				return null;
			}
			else
			{
				n = m;
			}
		}
		byte[] result = new byte[n];
		for (int i = 0; i < n; ++i)
		{
			result[i] = (byte) ((data[i >>> 2] >>> ((i & 3) << 3)) & 0xff);
		}
		return result;
	}
}
