/*
 * Encrypts or decrypts a whole stream with DES, using a key built from the bytes of the KEY field.
 * Both directions copy through doCopy, which closes both streams once the input is exhausted.
 */
package org.mineno.mailutils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 
 * Простейший шифровальщик
 * 
 */
public class Encryptor {
  private String KEY="CHANGEME";

  public void encrypt(InputStream in, OutputStream out) throws Throwable {
    encryptOrDecrypt(KEY, Cipher.ENCRYPT_MODE, in, out);
  }

  public void decrypt(InputStream in, OutputStream out) throws Throwable {
    encryptOrDecrypt(KEY, Cipher.DECRYPT_MODE, in, out);
  }

  private void encryptOrDecrypt(String key, int mode, InputStream in, OutputStream out) throws Throwable {
    // DESKeySpec takes the first 8 bytes and throws if there are fewer.
    DESKeySpec dks=new DESKeySpec(key.getBytes());
    SecretKeyFactory skf=SecretKeyFactory.getInstance("DES");
    SecretKey desKey=skf.generateSecret(dks);
    Cipher cipher=Cipher.getInstance("DES");
    // Any other mode value does nothing and leaves both streams open.
    if (mode==Cipher.ENCRYPT_MODE) {
      cipher.init(Cipher.ENCRYPT_MODE, desKey);
      // Encryption wraps the input, so ciphertext is read out; decryption wraps the output, so
      // plaintext is written out.
      CipherInputStream cis=new CipherInputStream(in, cipher);
      doCopy(cis, out);
    } else if (mode==Cipher.DECRYPT_MODE) {
      cipher.init(Cipher.DECRYPT_MODE, desKey);
      CipherOutputStream cos=new CipherOutputStream(out, cipher);
      doCopy(in, cos);
    }
  }

  private void doCopy(InputStream in, OutputStream out) throws IOException {
    // For example, 100 bytes are read and written as chunks of 64 and then 36.
    byte[] buffer=new byte[64];
    int data;
    while ((data=in.read(buffer))!=-1)
      out.write(buffer, 0, data);
    out.flush();
    // Closing a CipherOutputStream finishes the cipher, so the last decrypted block is only
    // written at this point.
    out.close();
    in.close();
  }
}
