/*
 * Reads a file from the assets' audio folder and returns it AES-decrypted with a Base64 key given
 * at construction, or null when reading or decryption fails.
 */
package com.Eldalix.LaguIndiaFullAlbum;

import android.content.Context;
import android.util.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

public class DeskripsiAsset {

	private Context context;
	private String key = "";

	public DeskripsiAsset(Context context, String key) 
	{
		this.context = context;
		this.key = key;
	}
	
	public synchronized byte[] getByte(String file)
	{
		// The whole Base64-decoded key becomes the AES key, so its decoded length must be a valid
		// AES key size.
		SecretKeySpec sksSpec = new SecretKeySpec(Base64.decode(key, Base64.DEFAULT), 0, Base64.decode(key, Base64.DEFAULT).length, "AES");
		byte[] decoded = null;
		
		try 
		{
		
			InputStream input = context.getAssets().open("audio/" + file);
			// available() is taken as the whole asset size and a single read() fills the buffer.
			byte[] buffer = new byte[input.available()];
			input.read(buffer);
			input.close();
			
			Cipher cipher = Cipher.getInstance("AES");
			cipher.init(Cipher.DECRYPT_MODE, sksSpec);
			decoded = cipher.doFinal(buffer);
		
		} 
		catch (NoSuchAlgorithmException | IllegalBlockSizeException | InvalidKeyException | IOException | BadPaddingException | NoSuchPaddingException e)
		{
			// Every listed failure is only logged and null is returned, so callers must check for
			// null.
			e.printStackTrace();
		}
		
		return decoded;
	}

}
