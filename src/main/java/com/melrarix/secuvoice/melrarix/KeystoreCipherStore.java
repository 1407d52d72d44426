/*
 * Stores byte values in SharedPreferences, each encrypted with an RSA key pair kept in
 * AndroidKeyStore and written as Base64. Writes always use the key under
 * MELRARIX_PLATFORM_KEYSTORE_V2, which writeEncryptedValue creates when it is absent or lacks a
 * certificate chain. A read tries the V2 key first and falls back to the older
 * MELRARIX_PLATFORM_KEYSTORE key. A value read with the old key is written again under V2, and the
 * old key is removed once no stored value still decrypts with it. An entry that cannot be found
 * makes the read delete both keys and throw KeyPermanentlyInvalidatedException.
 */
package com.melrarix.secuvoice.melrarix;

import android.os.Build;
import android.content.Context;
import android.content.SharedPreferences;
import android.security.KeyPairGeneratorSpec;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.util.Base64;

import com.melrarix.secuvoice.SecuVOICE;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.UnrecoverableEntryException;
import java.security.spec.AlgorithmParameterSpec;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.security.auth.x500.X500Principal;

public class KeystoreCipherStore
{
	public Context context;
	/**
	 * The values are read from and written to these preferences. While this is null, a write
	 * returns false and a read returns null.
	 */
	public SharedPreferences preferences;
	public SecuVOICE secuVoice;

	public final boolean writeEncryptedValue(String a_Key, byte[] a_Data)
	{
		boolean bResult = false;

		if (preferences != null)
		{
			String sEncodedResult = null;

			CipherOutputStream cipherOutputStream = null;
			ByteArrayOutputStream byteArrayOs = null;

			try
			{
				final KeyStore oKeyStore = KeyStore.getInstance("AndroidKeyStore");
				oKeyStore.load(null);

				// An alias without a certificate chain has no usable public key, so such an entry
				// is treated as missing.
				if (!oKeyStore.containsAlias("MELRARIX_PLATFORM_KEYSTORE_V2") ||
				    oKeyStore.getCertificateChain("MELRARIX_PLATFORM_KEYSTORE_V2") == null)
				{
					try
					{
						final KeyStore oOldKeyStore = KeyStore.getInstance("AndroidKeyStore");
						oOldKeyStore.load(null);
						// The stale entry is deleted first so that generation under the same alias
						// starts from scratch.
						oOldKeyStore.deleteEntry("MELRARIX_PLATFORM_KEYSTORE_V2");
					}
					catch (Exception exRemoveOldKeyPair)
					{
					}

					createPlatformKeyPair();
				}

				final PublicKey publicKey = loadPublicKey(oKeyStore);

				// The whole value becomes a single RSA block. With a 2048-bit key, PKCS#1 padding
				// leaves room for at most 256 − 11 = 245 bytes.
				final Cipher input = Cipher.getInstance("RSA/ECB/PKCS1Padding");
				input.init(Cipher.ENCRYPT_MODE, publicKey);

				byteArrayOs = new ByteArrayOutputStream();
				cipherOutputStream =
					new CipherOutputStream(byteArrayOs, input);
				cipherOutputStream.write(a_Data);
			}
			catch (Exception e)
			{
			}
			finally
			{
				// Closing the cipher stream calls doFinal, which writes the encrypted block into
				// byteArrayOs. The bytes must therefore be taken only after this close.
				if (cipherOutputStream != null)
				{
					try
					{
						cipherOutputStream.close();
					}
					catch (IOException ioe)
					{
						ioe.printStackTrace();
					}
				}

				if (byteArrayOs != null)
				{
					try
					{
						byteArrayOs.close();
					}
					catch (IOException ioe)
					{
						ioe.printStackTrace();
					}
				}
			}

			// byteArrayOs stays null when an error happened before it was created. If encryption
			// failed later it can be empty, and then nothing is stored.
			if (byteArrayOs != null)
			{
				final byte[] encryptedBytes = byteArrayOs.toByteArray();
				sEncodedResult = Base64.encodeToString(encryptedBytes, Base64.DEFAULT);
			}

			// Store encrypted bytes in shared preferences
			if ((sEncodedResult != null) && (sEncodedResult.length() > 0))
			{
				// Save the encrypted bytes to the shared preferences.
				SharedPreferences.Editor sharedEditor = preferences.edit();
				sharedEditor.putString(a_Key, sEncodedResult);
				// commit writes synchronously and gives the method its true or false result.
				bResult = sharedEditor.commit();
			}
		}

		return bResult;
	}

	public final byte[] readEncryptedValue(String a_Key) throws KeyPermanentlyInvalidatedException
	{
		byte[] byteData = null;

		if (preferences != null)
		{
			if (preferences.contains(a_Key))
			{
				// A missing value returns null without touching the keystore.
				final String sEncodedInput = preferences.getString(a_Key, "");
				CipherInputStream cipherInputStream = null;
				ByteArrayOutputStream byteArrayOs = null;
				boolean readWithOldKey = false;

				try
				{
					final KeyStore oKeyStore = KeyStore.getInstance("AndroidKeyStore");
					oKeyStore.load(null);

					boolean hasKeyEntry = oKeyStore.containsAlias("MELRARIX_PLATFORM_KEYSTORE");
					// The old alias is used for values the V2 key cannot decrypt, since values
					// written before migration were encrypted with it.
					readWithOldKey      = hasKeyEntry && !decryptsWithAlias(oKeyStore, "MELRARIX_PLATFORM_KEYSTORE_V2", sEncodedInput);
					// Example: when no old alias exists, readWithOldKey is false and V2 is used
					// even if it cannot decrypt the value.
					String  sAlias      = readWithOldKey ? "MELRARIX_PLATFORM_KEYSTORE" : "MELRARIX_PLATFORM_KEYSTORE_V2";

					// A missing entry is treated as invalidation and handled by the catch below,
					// which deletes both keys.
					KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) oKeyStore.getEntry(sAlias, null);
					if (privateKeyEntry != null) {
						final PrivateKey privateKey = privateKeyEntry.getPrivateKey();
						final Cipher output = Cipher.getInstance("RSA/ECB/PKCS1Padding");
						output.init(Cipher.DECRYPT_MODE, privateKey);

						// Stream the encrypted bytes
						final byte[] encryptedBytes = Base64.decode(sEncodedInput, Base64.DEFAULT);
						cipherInputStream = new CipherInputStream(new ByteArrayInputStream(encryptedBytes), output);

						byteArrayOs = new ByteArrayOutputStream();
						int nextByte;
						while ((nextByte = cipherInputStream.read()) != -1)
						{
							byteArrayOs.write((byte) nextByte);
						}
					}
					else {
						// Thrown inside the try so that the catch below clears both aliases and
						// passes the exception on.
						throw new KeyPermanentlyInvalidatedException("keyStore.getEntry returns null");
					}
				}
				catch (Exception e)
				{
					// Any other error is swallowed, leaving byteData null or holding whatever was
					// read.
					if (e instanceof KeyPermanentlyInvalidatedException) {
						try {
							final KeyStore oKeyStore = KeyStore.getInstance("AndroidKeyStore");
							oKeyStore.load(null);
							oKeyStore.deleteEntry("MELRARIX_PLATFORM_KEYSTORE");
						} catch (Exception excp) {

						}

						try {
							final KeyStore oKeyStore = KeyStore.getInstance("AndroidKeyStore");
							oKeyStore.load(null);
							oKeyStore.deleteEntry("MELRARIX_PLATFORM_KEYSTORE_V2");
						} catch (Exception excp) {

						}

						// Both aliases have now been deleted, so every stored value becomes
						// unreadable. The caller learns this from the exception that is passed on.
						throw new KeyPermanentlyInvalidatedException(e.getMessage());
					}
				}
				finally
				{
					if (cipherInputStream != null)
					{
						try
						{
							cipherInputStream.close();
						}
						catch (IOException ioe)
						{
							ioe.printStackTrace();
						}
					}

					if (byteArrayOs != null)
					{
						try
						{
							byteArrayOs.close();
						}
						catch (IOException ioe)
						{
							ioe.printStackTrace();
						}
					}
				}

				if (byteArrayOs != null)
				{
					byteData = byteArrayOs.toByteArray();
				}

				// migrate to v2
				boolean hasKeyEntry = false;
				try {
					final KeyStore oKeyStore = KeyStore.getInstance("AndroidKeyStore");
					oKeyStore.load(null);
					// The migration runs only if the old key decrypted this value and still
					// exists.
					hasKeyEntry = oKeyStore.containsAlias("MELRARIX_PLATFORM_KEYSTORE") && readWithOldKey;
				}
				catch(Exception e) {

				}

				// The value is encrypted again under V2, and the old key is deleted only after
				// that write succeeds and no other stored value still needs it. Otherwise values
				// still under the old key would become unreadable.
				if (hasKeyEntry && byteData != null && byteData.length > 0) {
					// This overwrites the same preference key with a V2 encryption of the plain
					// bytes.
					boolean bWriteSuccess = writeEncryptedValue(a_Key, byteData);
					if (bWriteSuccess) {
						try {
							final KeyStore oKeyStore = KeyStore.getInstance("AndroidKeyStore");
							oKeyStore.load(null);
							// Every stored string is tried with the old key. The key is deleted
							// only when none of them decrypts, so values that have not been read
							// yet stay readable.
							if (!hasValueUnderAlias(oKeyStore, "MELRARIX_PLATFORM_KEYSTORE")) {
								oKeyStore.deleteEntry("MELRARIX_PLATFORM_KEYSTORE");
							}
						} catch (Exception e) {

						}
					}
				}
			}
		}

		return byteData;
	}

	/**
	 * true only if the alias holds a private key and the whole Base64 value decrypts with it. A
	 * wrong key normally fails the PKCS#1 padding check, and strings that are not Base64 fail to
	 * decode.
	 */
	private static boolean decryptsWithAlias(KeyStore a_KeyStore, String a_Alias, String a_EncodedInput)
	{
		try {
			final KeyStore.PrivateKeyEntry oEntry = (KeyStore.PrivateKeyEntry) a_KeyStore.getEntry(a_Alias, null);
			if (oEntry == null) {
				return false;
			}
			final Cipher oCipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			oCipher.init(Cipher.DECRYPT_MODE, oEntry.getPrivateKey());
			oCipher.doFinal(Base64.decode(a_EncodedInput, Base64.DEFAULT));
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	private boolean hasValueUnderAlias(KeyStore a_KeyStore, String a_Alias)
	{
		// Each string value costs one RSA decryption attempt, so the cost grows with the number of
		// stored preferences.
		for (Object oValue : preferences.getAll().values()) {
			if (oValue instanceof String && decryptsWithAlias(a_KeyStore, a_Alias, (String) oValue)) {
				return true;
			}
		}
		return false;
	}

	public static PublicKey loadPublicKey(KeyStore a_KeyStore) throws KeyPermanentlyInvalidatedException, KeyStoreException, NoSuchAlgorithmException, UnrecoverableEntryException
	{
		// The public key comes from the certificate stored with the V2 entry. A missing entry is
		// reported as invalidation.
		final KeyStore.PrivateKeyEntry  oPrivateKeyEntry    = (KeyStore.PrivateKeyEntry) a_KeyStore.getEntry("MELRARIX_PLATFORM_KEYSTORE_V2", null);
		if (oPrivateKeyEntry != null) {
			return oPrivateKeyEntry.getCertificate().getPublicKey();
		} else {
			throw new KeyPermanentlyInvalidatedException("keyStore.getEntry returns null");
		}
	}

	/**
	 * Generates the 2048-bit RSA pair under the V2 alias. The API level decides which generator
	 * spec is used.
	 */
	public final void createPlatformKeyPair() throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException {
		// create the platform key pair v2
		AlgorithmParameterSpec oAlgSpec;
		final KeyPairGenerator oGenerator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");

		// Below API 23, KeyPairGeneratorSpec needs the context, a subject, a serial and a validity
		// period. The end date of Long.MAX_VALUE milliseconds leaves the certificate without a
		// practical expiry.
		if (!(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)) {
			final SecureRandom oRandom = SecureRandom.getInstance("SHA1PRNG");
			final BigInteger oSerialNr = BigInteger.valueOf(oRandom.nextLong());
			oAlgSpec = new KeyPairGeneratorSpec.Builder(context)
				.setAlias("MELRARIX_PLATFORM_KEYSTORE_V2")
				.setKeyType("RSA")
				.setKeySize(2048)
				.setSubject(new X500Principal("CN=melrarix.local"))
				.setSerialNumber(oSerialNr.abs())
				.setStartDate(new Date())
				.setEndDate(new Date(Long.MAX_VALUE))
				.setEncryptionRequired()
				.build();
		} else {
			// ECB with PKCS#1 padding matches the "RSA/ECB/PKCS1Padding" transformation used for
			// reading and writing. Using the key requires an unlock within the last 30 days.
			oAlgSpec = new KeyGenParameterSpec.Builder("MELRARIX_PLATFORM_KEYSTORE_V2",
				KeyProperties.PURPOSE_DECRYPT |
				KeyProperties.PURPOSE_ENCRYPT)
				.setBlockModes(KeyProperties.BLOCK_MODE_ECB)
				.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_RSA_PKCS1)
				.setRandomizedEncryptionRequired(true)
				.setUserAuthenticationRequired(true)
				.setUserAuthenticationValidityDurationSeconds(30 * 24 * 60 * 60)
				.build();
		}

		oGenerator.initialize(oAlgSpec);
		oGenerator.generateKeyPair();
	}
}
