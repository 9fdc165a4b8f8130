/*
 * Provides AES/CBC/PKCS5 encryption with Base64 output (and its decryption), and builds per-call IVs from an MD5 hash
 * of the data, a fixed string and the current time.
 */
package com.syvolix.sharescreen.core.utils

import android.util.Base64
import java.security.MessageDigest
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

object AesEncryption {

    // 计算IV时拼接的固定字符串
    private const val FIXED_STRING = "IV_SALT_PLACEHOLDER"

    // AES加密实现
    @Throws(Exception::class)
    fun encrypt(dataJson: String, key: String, iv: String): String {
        // The raw UTF-8 bytes are the key, so they must be 16, 24 or 32 bytes long, or init
        // throws.
        val keyBytes = key.toByteArray(Charsets.UTF_8)
        // CBC needs a 16-byte IV, and the 16 hex characters from getIvalue give exactly 16 bytes.
        val ivBytes = iv.toByteArray(Charsets.UTF_8)

        val secretKey = SecretKeySpec(keyBytes, "AES")
        val ivParameterSpec = IvParameterSpec(ivBytes)

        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, ivParameterSpec)

        val encryptedBytes = cipher.doFinal(dataJson.toByteArray(Charsets.UTF_8))
        // DEFAULT wraps the output at 76 characters and ends it with a newline.
        return Base64.encodeToString(encryptedBytes, Base64.DEFAULT)
    }

    // AES解密实现: the counterpart of encrypt (same key, IV and cipher); Base64 line breaks are ignored.
    @Throws(Exception::class)
    fun decrypt(data: String, key: String, iv: String): String {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(
            Cipher.DECRYPT_MODE,
            SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES"),
            IvParameterSpec(iv.toByteArray(Charsets.UTF_8))
        )
        return String(cipher.doFinal(Base64.decode(data, Base64.DEFAULT)), Charsets.UTF_8)
    }

    // 计算MD5的16位IV值
    fun getIvalue(data: String): String {
        // The millisecond time makes repeated calls with the same data give different IVs.
        val timestamp = Date().time
        val text = data + FIXED_STRING + timestamp

        return try {
            val md = MessageDigest.getInstance("MD5")
            val digest = md.digest(text.toByteArray(Charsets.UTF_8))
            val md5Hex = bytesToHex(digest)

            // 取MD5中间16位
            md5Hex.substring(8, 24)
        } catch (e: Exception) {
            // If this fails it returns "", which cipher init rejects, and the interceptor turns
            // that into an IOException.
            e.printStackTrace()
            ""
        }
    }

    // 将字节数组转换为十六进制字符串
    private fun bytesToHex(bytes: ByteArray) = bytes.joinToString("") { "%02x".format(it) }
}
