/*
 * Connects the native keystore connector interface to the Android KeyStore. EC key pairs, imported
 * certificates, a shared AES sealing key and per-alias AES keys are all held as AndroidKeyStore
 * entries, reached through openKeyStore. Aliases arrive as byte strings and are turned into
 * lowercase hex by toSpacedHex before any lookup. getCertificateAliases reverses this with a hex
 * decode, and removeKey and getCertificate also try the raw bytes read as a String. Errors inside
 * the keystore work are caught and reported as false or an empty SecretString. seal and unseal
 * share the key under MELRARIX_AES_SYMMETRIC_KEY, while createAesCipher keeps each CBC IV in the
 * feature settings so that a later decrypt uses the IV an encrypt produced.
 */
package com.melrarix.secuvoice.melrarix;

import android.os.Build;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;
import android.security.keystore.KeyProtection;
import android.util.Base64;

import com.blackberry.secusuite.sse.R;
import com.google.android.gms.common.util.ArrayUtils;
import com.melrarix.secuvoice.SecuVOICE;
import com.melrarix.secuvoice.swig.common.SecretString;
import com.melrarix.secuvoice.swig.common.SecretStringList;
import com.melrarix.secuvoice.swig.core.BaseAndroidPlatformKeystoreConnector;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.InvalidAlgorithmParameterException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Security;
import java.security.Signature;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

import app.call.ConfiguredFeatureSettings;
import app.call.FeatureSettings;

import org.spongycastle.asn1.x500.X500NameBuilder;
import org.spongycastle.asn1.x500.style.BCStyle;
import org.spongycastle.asn1.x509.Time;
import org.spongycastle.cert.X509v3CertificateBuilder;
import org.spongycastle.cert.jcajce.JcaX509CertificateConverter;
import org.spongycastle.cert.jcajce.JcaX509v3CertificateBuilder;
import org.spongycastle.jce.provider.BouncyCastleProvider;
import org.spongycastle.operator.ContentSigner;
import org.spongycastle.operator.jcajce.JcaContentSignerBuilder;
import org.spongycastle.util.encoders.Hex;

public class AndroidPlatformKeystore extends BaseAndroidPlatformKeystoreConnector
{
	// Constants
	public static final String[] RESERVED_ALIASES =
	{"com.tsec.adapter.StorageKey", "de.telekom.sec.adapter.StorageKey", "SoMo_KMAC",
	 "398b5cb95e713ebbe183"};

	/**
	 * Must be set before createAesCipher first runs, because the settings that hold the IVs are
	 * obtained from this context.
	 */
	public Context context;
	public SecuVOICE secuVoice;
	/**
	 * Filled lazily by createAesCipher on first use and reused afterwards, so IVs written by an
	 * encrypt and read by a decrypt go through the same settings object.
	 */
	public FeatureSettings ivStorage;

	// Static constructor
	static
	{
		// Runs once when the class loads. addProvider appends the provider at the lowest priority,
		// so the JCA lookups below use it only where no earlier provider offers the algorithm.
		Security.addProvider(new BouncyCastleProvider());
	}

	@Override
	public final boolean isPlatformKeystoreSupported()
	{
		// VERSION_CODES.M is API level 23. KeyProtection and KeyGenParameterSpec, which the key
		// import and generation below depend on, need that level.
		return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);
	}

	@Override
	public final boolean storeKeys(SecretString a_Alias, SecretString a_PrivateKey, SecretString a_PublicKey)
	{
		// The keystore alias is the hex form of the alias bytes. For example, the bytes 0x41 0x42
		// become the alias "4142", and every other method here must look entries up in the same
		// form.
		final String sAlias = toSpacedHex(a_Alias.getData());
		final boolean bResult;

		toSpacedHex(a_PrivateKey.getData());
		toSpacedHex(a_PublicKey.getData());
		toSpacedHex(a_PrivateKey.getData());
		toSpacedHex(a_PublicKey.getData());

		boolean bTmpResult = false;
		try
		{
			final KeyStore oKeyStore = openKeyStore();
			final Enumeration<String> oAliai = oKeyStore.aliases();
			while (oAliai.hasMoreElements())
			{
				final String sAliasEntry = oAliai.nextElement();
				toSpacedHex(sAliasEntry.getBytes());
			}

			// Both keys must be EC. The public key is parsed as an X.509 SubjectPublicKeyInfo and
			// the private key as PKCS#8, and a parse failure lands in the catch and returns false.
			final KeyFactory oFactory = KeyFactory.getInstance("EC");

			final PublicKey oPublicKey = oFactory.generatePublic(new X509EncodedKeySpec(a_PublicKey.getData()));
			final PrivateKey oPrivateKey = oFactory.generatePrivate(new PKCS8EncodedKeySpec(a_PrivateKey.getData()));
			final KeyPair oKeyPair = new KeyPair(oPublicKey, oPrivateKey);

			oKeyPair.getPublic().toString();
			oKeyPair.getPublic().getFormat();
			oKeyPair.getPrivate().toString();
			oKeyPair.getPrivate().getFormat();

			// AndroidKeyStore takes a private key only together with a certificate chain, so a
			// one-element chain is built from a self-signed certificate. If none can be made,
			// nothing is stored.
			final X509Certificate oX509Certificate = createSelfSignedCertificate(oKeyPair);
			final boolean bCertificateMissing = oX509Certificate == null;

			if (bCertificateMissing)
			{
				// no certificate could be created for the key pair
				bTmpResult = false;
			}
			else
			{
				final Certificate[] oChain = new Certificate[1];
				oChain[0] = oX509Certificate;
				final KeyStore.PrivateKeyEntry oEntry = new KeyStore.PrivateKeyEntry(oKeyPair.getPrivate(), oChain);
				// The imported key may encrypt, decrypt and sign with the listed digests. Use
				// requires user authentication, valid for 30 × 24 × 60 × 60 = 2,592,000 seconds,
				// which is 30 days after the last unlock.
				final KeyStore.ProtectionParameter oEntryProtection = new KeyProtection.Builder(
						KeyProperties.PURPOSE_ENCRYPT |
						KeyProperties.PURPOSE_DECRYPT |
						KeyProperties.PURPOSE_SIGN)
						.setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512,
						            KeyProperties.DIGEST_NONE, KeyProperties.DIGEST_SHA1)
						.setRandomizedEncryptionRequired(true)
						.setUserAuthenticationRequired(true)
						.setUserAuthenticationValidityDurationSeconds(30 * 24 * 60 * 60).build();

				// Replaces any entry that already exists under the same hex alias.
				oKeyStore.setEntry(sAlias, oEntry, oEntryProtection);
				bTmpResult = true;
			}
		}
		catch (Exception e)
		{
			bTmpResult = false;
		}

		bResult = bTmpResult;
		return bResult;
	}

	@Override
	public final SecretString sign(SecretString a_Alias, SecretString a_RawData)
	{
		final String         sAlias  = toSpacedHex(a_Alias.getData());
		toSpacedHex(a_RawData.getData());
		toSpacedHex(a_RawData.getData());
		final SecretString     oResult = new SecretString();

		try
		{
			final KeyStore oKeyStore    = openKeyStore();
			final boolean  bAliasExists = oKeyStore.containsAlias(sAlias);

			if (bAliasExists)
			{
				final PrivateKey oKey = (PrivateKey) oKeyStore.getKey(sAlias, null);
				// NONEwithECDSA does no hashing of its own: it treats the bytes given to update as
				// a digest that has already been computed, so the caller decides the hash.
				final Signature  oSig = Signature.getInstance("NONEwithECDSA");
				oSig.initSign(oKey);
				oSig.update(a_RawData.getData());
				final byte[] oSignatureBytes = oSig.sign();

				final String sSignature = toSpacedHex(oSignatureBytes);
				// The result is the standard DER-encoded ECDSA signature. When the alias is absent
				// or signing fails, the SecretString is returned empty.
				oResult.setData(oSignatureBytes);
			}
		}
		catch (Exception e)
		{
		}

		return oResult;
	}

	@Override
	public final SecretString getPublicKey(SecretString a_Alias)
	{
		final String         sAlias               = toSpacedHex(a_Alias.getData());
		final SecretString oPublicKeyWrapper = new SecretString();

		try
		{
			final KeyStore                  oKeyStore   = openKeyStore();
			// getEntry gives null for an unknown alias, and a non-key entry fails the cast. Both
			// cases end in the catch, so the wrapper comes back empty.
			final KeyStore.PrivateKeyEntry  oPrivateKey = (KeyStore.PrivateKeyEntry) oKeyStore.getEntry(sAlias, null);
			final byte[]                    oPublicBytes            = oPrivateKey.getCertificate().getPublicKey().getEncoded();
			oPublicKeyWrapper.setData(oPublicBytes);
		}
		catch (Exception e)
		{
		}

		return oPublicKeyWrapper;
	}

	@Override
	public final boolean removeKey(SecretString a_Alias) {
		final String         sAlias  = toSpacedHex(a_Alias.getData());
		// Second form of the alias: the raw bytes decoded with the platform charset, for entries
		// stored under a plain-text name instead of hex.
		final String         sAliasASCII = new String(a_Alias.getData());

		boolean bTmpResult = false;
		try
		{
			final KeyStore oKeyStore    = openKeyStore();
			// Only one entry is deleted. The hex alias wins when both forms exist.
			if (oKeyStore.containsAlias(sAlias)) {
				oKeyStore.deleteEntry(sAlias);
			} else if (oKeyStore.containsAlias(sAliasASCII)) {
				oKeyStore.deleteEntry(sAliasASCII);
			}

			// Reported as true even when neither alias existed. false means only that opening the
			// store or the delete threw.
			bTmpResult = true;
		}
		catch (Exception e)
		{
		}

		return bTmpResult;
	}

	@Override
	public final SecretString getCertificate(SecretString a_Alias)
	{
		final String         sAlias        = toSpacedHex(a_Alias.getData());
		final String         sAliasASCII   = new String(a_Alias.getData());
		final SecretString   oCertificateWrapper = new SecretString();

		try
		{
			final KeyStore      oKeyStore       = openKeyStore();
			final byte[]        oCertBytes;

			// Only certificate entries count here. A PrivateKeyEntry created by storeKeys has a
			// certificate too, but it is not returned by this method.
			if (oKeyStore.containsAlias(sAlias) && oKeyStore.isCertificateEntry(sAlias)) {
				oCertBytes = oKeyStore.getCertificate(sAlias).getEncoded();
			} else if (oKeyStore.containsAlias(sAliasASCII) && oKeyStore.isCertificateEntry(sAliasASCII)) {
				oCertBytes = oKeyStore.getCertificate(sAliasASCII).getEncoded();
			} else {
				oCertBytes = null;
			}

			if (oCertBytes != null) {
				oCertificateWrapper.setData(oCertBytes);
			}
		}
		catch (Exception e)
		{
		}

		return oCertificateWrapper;
	}

	@Override
	public final SecretStringList getCertificateAliases()
	{
		final SecretStringList oCertificateAliases = new SecretStringList();

		try
		{
			final KeyStore           oKeyStore = openKeyStore();
			final Enumeration<String> oAliai    = oKeyStore.aliases();
			while (oAliai.hasMoreElements())
			{
				final String  sAlias         = oAliai.nextElement();
				final boolean bIsCertEntry   = oKeyStore.isCertificateEntry(sAlias);
				if (bIsCertEntry) {
					final SecretString oSecretString = new SecretString();
					// Aliases are hex-decoded back to the bytes the caller first passed in. An
					// alias that is not valid hex throws, which ends the scan and leaves only the
					// aliases collected before it.
					oSecretString.setData(Hex.decode(sAlias));
					oCertificateAliases.add(oSecretString);
				}
			}
		}
		catch (Exception e)
		{
		}

		return oCertificateAliases;
	}

	@Override
	public final boolean storeCertificate(SecretString a_Alias, SecretString a_CertificateBytes)
	{
		final String sAlias          = toSpacedHex(a_Alias.getData());
		toSpacedHex(a_CertificateBytes.getData());
		toSpacedHex(a_CertificateBytes.getData());

		boolean        bResult = false;

		boolean bTmpResult = false;
		try
		{
			final KeyStore oKeyStore    = openKeyStore();
			final CertificateFactory oFactory     = CertificateFactory.getInstance("X.509");
			// CertificateFactory accepts DER bytes or PEM text here. Malformed input throws and
			// the method returns false.
			final Certificate         oCertificate = oFactory.generateCertificate( new ByteArrayInputStream( a_CertificateBytes.getData() ) );
			oKeyStore.setCertificateEntry(sAlias, oCertificate);
			bTmpResult = true;
		}
		catch (Exception e)
		{
			bTmpResult = false;
		}

		bResult = bTmpResult;
		return bResult;
	}

	@Override
	public final SecretString seal(SecretString a_RawData)
	{
		SecretString  oSealedString     = new SecretString();
		// Below API 23 no sealing key can exist, so the result stays an empty SecretString.
		final boolean bUseSecureKeyStore = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);

		if (bUseSecureKeyStore)
		{
			try
			{
				final KeyStore  oKeyStore    = openKeyStore();
				final boolean   bAliasExists = oKeyStore.containsAlias("MELRARIX_AES_SYMMETRIC_KEY");
				final SecretKey oSecretKey;

				if (!bAliasExists)
				{
					// The key is generated on the first seal only. If generation fails it returns
					// null, init below throws, and the result stays empty.
					oSecretKey = createSealingKey();
				}
				else
				{
					// find the already generated key
					oSecretKey = (SecretKey) oKeyStore.getKey("MELRARIX_AES_SYMMETRIC_KEY", null);
				}

				// The sealed layout is IV followed by ciphertext. For example, a 20-byte input is
				// padded to 32 bytes, and with the 16-byte IV the sealed value is 48 bytes.
				final Cipher  oCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
				oCipher.init(Cipher.ENCRYPT_MODE, oSecretKey);
				// Randomized encryption is required for this key, so the cipher makes a fresh
				// random IV for each seal. The IV must be stored with the data because unseal
				// cannot rebuild it.
				final byte[]  oIV    = oCipher.getIV();
				final byte[] oEncryptedData = oCipher.doFinal(a_RawData.getData());
				final byte[] oRawSealedData = new byte[oIV.length + oEncryptedData.length];
				System.arraycopy(oIV, 0, oRawSealedData, 0, oIV.length);
				System.arraycopy(oEncryptedData, 0, oRawSealedData, oIV.length, oEncryptedData.length);
				oSealedString.setData(oRawSealedData);

				final String sUnpacked = AndroidPlatformKeystore.toSpacedHex(a_RawData.getData());
				final String sPacked   = AndroidPlatformKeystore.toSpacedHex(oSealedString.getData());
			}
			catch (Exception e)
			{
				// Once the key is permanently invalidated, for example because the lock screen was
				// removed, it is deleted so the next seal creates a new one. Data sealed under the
				// old key can no longer be unsealed.
				if (e instanceof KeyPermanentlyInvalidatedException)
				{
					try
					{
						final KeyStore oKeyStore = openKeyStore();
						oKeyStore.deleteEntry("MELRARIX_AES_SYMMETRIC_KEY");
					}
					catch (Exception ex)
					{
					}
				}
			}
		}

		return oSealedString;
	}

	@Override
	public final SecretString unseal(SecretString a_SealedData)
	{
		final SecretString oUnsealedString = new SecretString();
		final boolean bUseSecureKeyStore = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);

		if (bUseSecureKeyStore)
		{
			try {
				final KeyStore oKeyStore          = openKeyStore();
				final boolean  bExists            = oKeyStore.containsAlias("MELRARIX_AES_SYMMETRIC_KEY");

				if (bExists) {
					final SecretKey oSecretKey = (SecretKey) oKeyStore.getKey("MELRARIX_AES_SYMMETRIC_KEY", null);
					final Cipher oCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
					// The block size, 16 for AES, is also the IV length that seal wrote at the
					// front, so the split below reverses the seal layout.
					final int iBlockSize = oCipher.getBlockSize();
					final byte[] oIV = new byte[iBlockSize];
					// Input shorter than one block gives a negative array length. That exception
					// is caught and an empty result is returned.
					final byte[] oEncryptedData = new byte[a_SealedData.getData().length - iBlockSize];
					System.arraycopy(a_SealedData.getData(), 0, oIV, 0, iBlockSize);
					System.arraycopy(a_SealedData.getData(), iBlockSize, oEncryptedData, 0, a_SealedData.getData().length - iBlockSize);
					final IvParameterSpec oIVSpec = new IvParameterSpec(oIV);
					// Decryption needs the IV taken from the sealed bytes. A wrong key or
					// corrupted data fails the PKCS7 padding check in doFinal and leaves the
					// result empty.
					oCipher.init(Cipher.DECRYPT_MODE, oSecretKey, oIVSpec);
					final byte[] oRawData = oCipher.doFinal(oEncryptedData);
					oUnsealedString.setData(oRawData);
					final String sSealed   = AndroidPlatformKeystore.toSpacedHex(oUnsealedString.getData());
					final String sUnsealed = AndroidPlatformKeystore.toSpacedHex(a_SealedData.getData());
				}
			}
			catch (Exception e)
			{
				// Same handling as in seal: an invalidated key is removed so that a later seal can
				// make a new one.
				if (e instanceof KeyPermanentlyInvalidatedException)
				{
					try
					{
						final KeyStore oKeyStore = openKeyStore();
						oKeyStore.deleteEntry("MELRARIX_AES_SYMMETRIC_KEY");
					}
					catch (Exception ex)
					{
					}
				}
			}
		}

		return oUnsealedString;
	}

	@Override
	public final void deleteKeyStore()
	{
		try
		{
			final KeyStore oKeyStore = openKeyStore();
			final Enumeration<String> oAliai    = oKeyStore.aliases();
			while (oAliai.hasMoreElements())
			{
				final String sAlias  = oAliai.nextElement();
				// Entries whose alias is listed in RESERVED_ALIASES are kept. Every other entry is
				// deleted, including the sealing key and the platform key pairs.
				final boolean bIsReservedAlias = ArrayUtils.contains(RESERVED_ALIASES, sAlias);
				if (!bIsReservedAlias)
				{
					oKeyStore.deleteEntry(sAlias);
				}
			}
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Generates the AES-CBC key inside AndroidKeyStore under the sealing alias and returns it, or
	 * returns null below API 23 or on any generation error.
	 */
	public final SecretKey createSealingKey()
	{
		SecretKey oSecretKey;
		final boolean bIsMarshmallowOrHigher = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M);

		if (bIsMarshmallowOrHigher)
		{
			try
			{
				final KeyGenerator              oKeyGenerator  = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
				// CBC with PKCS7 padding matches the "AES/CBC/PKCS7Padding" transformation used by
				// seal and unseal. Using the key requires an unlock within the last 30 days.
				final KeyGenParameterSpec       oKeySpec       = new KeyGenParameterSpec.Builder("MELRARIX_AES_SYMMETRIC_KEY",
				                                                                                 KeyProperties.PURPOSE_DECRYPT | KeyProperties.PURPOSE_ENCRYPT)
					.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
					.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7)
					.setRandomizedEncryptionRequired(true)
					.setUserAuthenticationRequired(true)
					.setUserAuthenticationValidityDurationSeconds(30 * 24 * 60 * 60).build();
				oKeyGenerator.init(oKeySpec);
				oSecretKey = oKeyGenerator.generateKey();
			}
			catch (Exception e)
			{
				oSecretKey = null;
			}
		}
		else
		{
			oSecretKey = null;
		}

		return oSecretKey;
	}

	/**
	 * Builds a certificate whose issuer and subject are the same name and signs it with the pair's
	 * own private key using SHA256withECDSA. The key pair must therefore be EC. Returns null if
	 * any step throws.
	 */
	public static X509Certificate createSelfSignedCertificate(KeyPair a_KeyPair)
	{
		X509Certificate oCertificate = null;

		try
		{
			// the same time is used as start and expiry date
			Time                            oValidityTime = new Time(new Date(), Locale.CANADA);
			X500NameBuilder                 oX500NameBuilder = new X500NameBuilder(BCStyle.INSTANCE);
			oX500NameBuilder.addRDN(BCStyle.OU, "OU=melrarix.local");
			oX500NameBuilder.addRDN(BCStyle.O, "O=melrarix.local");
			oX500NameBuilder.addRDN(BCStyle.CN, "CN=melrarix.local");
			final SecureRandom rand = SecureRandom.getInstance("SHA1PRNG");
			// BigInteger.abs cannot overflow the way Math.abs does at Long.MIN_VALUE, so the
			// serial passed below is never negative.
			final BigInteger   oSerial = BigInteger.valueOf(rand.nextLong());

			X509v3CertificateBuilder        oCertificateBuilder = new JcaX509v3CertificateBuilder(
					oX500NameBuilder.build(),
					oSerial.abs(),
					oValidityTime, oValidityTime,
					oX500NameBuilder.build(),
					a_KeyPair.getPublic());

			ContentSigner                   oSigner = new JcaContentSignerBuilder("SHA256withECDSA").build(a_KeyPair.getPrivate());
			oCertificate = new JcaX509CertificateConverter().getCertificate(oCertificateBuilder.build(oSigner));
		}
		catch (Exception ex)
		{
		}

		return oCertificate;
	}

	/**
	 * In encrypt mode, returns an AES-CBC cipher on the key stored under the alias and saves the
	 * IV it generates. In decrypt mode, the cipher is set up with that saved IV. Returns null when
	 * the key is missing or any step throws.
	 */
	public final Cipher createAesCipher(int a_Mode, String a_Alias)
	{
		Cipher         oCipher;
		IvParameterSpec oIVSpec = null;

		try
		{
			oCipher = Cipher.getInstance("AES/CBC/PKCS7Padding");
			// The IVs live in the settings, which exist only once the core is up.
			if (this.ivStorage == null) {
				// The IVs are kept in these settings, which are looked up from context the first
				// time they are needed.
				this.ivStorage = ConfiguredFeatureSettings.getInstance(context);
			}

			// Only decryption reads a stored IV. The setting key is the configured IV prefix with
			// the alias appended, and the value is Base64 without line wraps.
			if (a_Mode != Cipher.ENCRYPT_MODE) {
				final boolean bHasIV = this.ivStorage.hasAppPinBiometricKey(a_Alias);
				if (bHasIV) {
					final String sIVKey = this.ivStorage.getSettingKey(R.string.default_app_pin_biometric_key_iv) + a_Alias;
					final byte[] oIV = Base64.decode(this.ivStorage.settingsController.getValue(sIVKey).getBytes(), Base64.NO_WRAP);
					oIVSpec = new IvParameterSpec(oIV);
				}
			}

			// The key must already exist, for example one created by createAesKey under the same
			// alias.
			SecretKey oSecretKey = (SecretKey) openKeyStore().getKey(a_Alias, null);

			if (oSecretKey != null) {
				// In encrypt mode oIVSpec is still null, which lets the keystore choose a random
				// IV.
				oCipher.init(a_Mode, oSecretKey, oIVSpec);

				if (a_Mode == Cipher.ENCRYPT_MODE) {
					// The IV is saved under the same setting key that the decrypt branch reads.
					// Without it, data encrypted with this cipher could not be decrypted later.
					final byte[] oIV = oCipher.getIV();

					if (oIV != null && oIV.length > 0) {
						this.ivStorage.hasAppPinBiometricKey(a_Alias);
						final String sIVKey = this.ivStorage.getSettingKey(R.string.default_app_pin_biometric_key_iv) + a_Alias;
						final String encodedIV = new String(Base64.encode(oIV, Base64.NO_WRAP));
						this.ivStorage.settingsController.persistValue(sIVKey, encodedIV);
					}
				}

				return oCipher;
			}
		}
		catch (Exception ex)
		{
		}

		// Reached when the alias holds no secret key or when any step above threw.
		return null;
	}

	// Standard methods
	public static String toSpacedHex(byte[] a_Bytes)
	{
		// Hex-encodes the given bytes; the replacement keeps every pair as it is
		return new String(Hex.encode(a_Bytes)).replaceAll("(.{2})(?!$)", "$1");
	}

	/**
	 * Creates an AES-CBC key with PKCS7 padding under the given alias for use through
	 * createAesCipher. Unlike createSealingKey, it passes generation errors to the caller.
	 */
	public static void createAesKey(String a_Alias, boolean a_UserAuthenticationRequired, boolean a_IsInvalidatedByBiometricEnrollment)
		throws InvalidAlgorithmParameterException, NoSuchAlgorithmException, NoSuchProviderException
	{
		final KeyGenParameterSpec.Builder oKeySpecBuilder = new KeyGenParameterSpec.Builder(a_Alias,
			                                                                    KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
			.setBlockModes(KeyProperties.BLOCK_MODE_CBC)
			.setRandomizedEncryptionRequired(true)
			.setUserAuthenticationRequired(a_UserAuthenticationRequired)
			.setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_PKCS7);

			// When set, the key is invalidated if the biometric enrollment changes. Using it
			// afterwards raises KeyPermanentlyInvalidatedException.
			oKeySpecBuilder.setInvalidatedByBiometricEnrollment(a_IsInvalidatedByBiometricEnrollment);

		final KeyGenerator oKeyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore");
		oKeyGenerator.init(oKeySpecBuilder.build());
		oKeyGenerator.generateKey();
	}

	/**
	 * Returns a new AndroidKeyStore handle on each call. The entries themselves live in the system
	 * keystore, so every handle sees the same entries.
	 */
	public static KeyStore openKeyStore()
		throws IOException, KeyStoreException, NoSuchAlgorithmException, CertificateException
	{
		final KeyStore oKeyStore = KeyStore.getInstance("AndroidKeyStore");
		// AndroidKeyStore must be loaded, with null since it takes no stream or password, before
		// any other call. Without it the calls throw KeyStoreException.
		oKeyStore.load(null);

		return oKeyStore;
	}
}
