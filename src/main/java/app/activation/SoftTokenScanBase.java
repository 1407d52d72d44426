/*
 * Holds the state for the soft-token screen and reads a token from a content URI into a
 * SecretString for the coordinator.
 */
package app.activation;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.melrarix.secuvoice.swig.common.SecretString;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import callback.ResultCallback;
import app.ui.SharedStringResolver;

public class SoftTokenScanBase extends BaseCredentialFragment
{
	public static final int DEFAULT_REQUEST = 0;
	public Uri softTokenUri;
	public View qrCodeButton;
	public View selectFileButton;
	public SharedStringResolver promptFactory;
	public String backLabel;
	public String infoText;
	public final ActivityResultLauncher<Intent> scanLauncher;

	public SoftTokenScanBase()
	{
		// Registering in the constructor meets the AndroidX rule that result launchers must be
		// registered before the fragment is created.
		this.scanLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(21, this));
	}

	@Override
	public final void onForeground()
	{
		// This hook only asks the coordinator to step back.
		coordinator.back();
	}

	@Override
	public final void onBackground()
	{
	}

	@Override
	public final void updateToolbarState()
	{
	}
	
	/**
	 * Reads the whole stream 1024 bytes at a time; a 2500-byte file takes reads of 1024, 1024 and
	 * 452 bytes before read returns -1, and all 2500 bytes then go to the coordinator in one
	 * SecretString. An IOException skips the coordinator call.
	 */
	public final void loadFromUri(final Uri uri) {
		try {
			final InputStream inputStream = this.getContext().getContentResolver().openInputStream(uri);
			final byte[] dataBuffer = new byte[1024];
			final ByteArrayOutputStream buf = new ByteArrayOutputStream();
			int offset = 0;
			while ((offset = inputStream.read(dataBuffer, 0, dataBuffer.length)) != -1) {
				buf.write(dataBuffer, 0, offset);
			}
			buf.flush();
			final SecretString sec = new SecretString();
			sec.setData(buf.toByteArray());
			this.coordinator.softTokenLoaded(sec);
			sec.size();
		}
		catch (IOException ex) {}
	}
}
