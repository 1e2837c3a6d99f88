/*
 * Performs RSA with BigInteger arithmetic and its own block framing. encrypt splits the plaintext
 * into chunks of keySize/8 − 11 bytes and pads each chunk to keySize/8 bytes with a marker byte
 * and a length. Each padded chunk is raised to e mod n, and the result is written with a 4-byte
 * length prefix. decrypt reads those records, raises each one to d mod n and strips the padding.
 * generateKeys and buildKeyComponents produce the array {e, d, n} that these two methods take.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.math.BigInteger;
import java.security.SecureRandom;

public class RsaCipher {

    /**
     * Key size in bits; it sets the padded block size (keySize/8 bytes) and the bit length of the
     * primes.
     */
    private int keySize;

    public RsaCipher(int keySize) {
        this.keySize = keySize;
    }

    // 解密一块数据
    private byte[] rsaProcessBlock(byte[] inputData, BigInteger d, BigInteger n) throws Throwable {

        byte[] dataToPlainText = new BigInteger(inputData).modPow(d, n).toByteArray();
        return unpadBlock(dataToPlainText);
    }

    // 加密一块数据
    private byte[] encryptChunk(byte[] data, int offset, int length, BigInteger e, BigInteger n, int blockSize) throws Throwable {

        byte[] toBeEncrypted =  data;


        // A copy is made only when the chunk is a slice; a whole array that starts at offset 0 is
        // used as is.
        if (data.length != length || offset != 0) {
            toBeEncrypted = new byte[length];
            System.arraycopy(data, offset, toBeEncrypted, 0, length);
        }

        byte[] block = padBlock(toBeEncrypted, blockSize);

        // Because the padded block starts with byte 1, it reads as a positive BigInteger.
        BigInteger plainTextInteger = new BigInteger(block);

        if (plainTextInteger.compareTo(n) > 0) {
            throw new Throwable("the message must be smaller than the modulue");
        }

        BigInteger c = plainTextInteger.modPow(e, n);
        return c.toByteArray();
    }

    // 在前面填充数据
    private byte[] padBlock(byte[] b, int blockSize) throws Throwable {

        if (b.length > (blockSize - 1)) {
            throw new Throwable("Message too large");
        }

        // Example with blockSize 128 and 3 data bytes: byte 0 is 1, bytes 1–4 are 0, 0, 0, 3,
        // bytes 125–127 hold the data, and the bytes in between stay zero.
        byte[] result = new byte[blockSize];
        result[0] = 1;
        int len = b.length;
        result[1] = (byte) (len >> 24);
        result[2] = (byte) (len >> 16);
        result[3] = (byte) (len >> 8);
        result[4] = (byte) len;

        System.arraycopy(b, 0, result, blockSize - len, len);
        return result;
    }

    // 去除填充数据
    private byte[] unpadBlock(byte[] block) throws Throwable {

        if (block.length < 5 || block[0] != 1)
            throw new Throwable("Not RSA Block");

        // Rebuilds the big-endian length written by padBlock; a first length byte with its high
        // bit set makes len negative, which the next check rejects.
        int len = ((block[1] & 0xff) << 24) + ((block[2] & 0xff) << 16) + ((block[3] & 0xff) << 8) + (block[4] & 0xff);

        if (len < 0 || len > block.length - 5)
            throw new Throwable("Not RSA Block");

        byte[] data = new byte[len];
        // Data is taken from the end of the block, which mirrors padBlock's right alignment, so
        // the result does not depend on the block's total length.
        System.arraycopy(block, block.length - len, data, 0, len);

        return data;
    }


    // 解密
    public byte[] decrypt(byte[] eb, BigInteger d, BigInteger n) throws Throwable {

        ByteArrayInputStream bais = new ByteArrayInputStream(eb);
        DataInputStream dis = new DataInputStream(bais);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] dbBlock;
        byte[] decryptedBlock;
        byte[] result;

        // Each record is a 4-byte length followed by that many ciphertext bytes; records are read
        // until the input is used up.
        while (dis.available() > 0) {

            int blockLength = dis.readInt();
            // A record length of zero or less, or one longer than the remaining bytes, is rejected
            // before any allocation.
            if (blockLength <= 0 || blockLength > dis.available()) {
                throw new Throwable("Invalid RSA block length");
            }
            dbBlock = new byte[blockLength];
            dis.readFully(dbBlock);
            decryptedBlock = rsaProcessBlock(dbBlock, d, n);
            baos.write(decryptedBlock);
        }

        dis.close();
        baos.close();
        result = baos.toByteArray();
        return result;
    }

    // 加密
    public byte[] encrypt(byte[] plaintext, BigInteger e, BigInteger n) throws Throwable {

        // Example: with keySize 1024, blocks are 128 bytes and chunks 117, so 300 bytes encrypt as
        // chunks of 117, 117 and 66. Empty plaintext skips the loop and gives empty output.
        int blockSize = keySize / 8;
        int chunkSize = blockSize - 11;
        int longDataRead = 0;
        byte[] ciphertextBlock;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        DataOutputStream dos = new DataOutputStream(baos);

        while (plaintext.length > longDataRead) {

            int length = Math.min(plaintext.length - longDataRead, chunkSize);
            ciphertextBlock = encryptChunk(plaintext, longDataRead, length, e, n, blockSize);

            // The ciphertext length can vary, since toByteArray may add a sign byte, so each block
            // carries its own length.
            dos.writeInt(ciphertextBlock.length);
            dos.write(ciphertextBlock);
            longDataRead += length;
        }

        dos.close();
        return baos.toByteArray();
    }

    // 根据p/q生成密钥对
    public BigInteger[] buildKeyComponents(BigInteger p, BigInteger q, BigInteger e) throws Throwable {

        if (e.compareTo(BigInteger.ONE) <= 0) {
            throw new Throwable("e must be larger than 1");
        }

        BigInteger[] keyComponents = new BigInteger[3];
        BigInteger n = p.multiply(q);
        // Equals pq − p − q + 1 = (p−1)(q−1). For example, p=5 and q=11 give n=55 and phi=40.
        BigInteger phi = n.subtract(p).subtract(q).add(BigInteger.ONE);

        if (e.compareTo(phi) >= 0) {
            throw new Throwable("e must be smaller than (p-1)*(q-1)");
        }

        // Coprimality guarantees that modInverse exists. For example, e=3 with phi=40 gives d=27,
        // since 3·27 = 81 = 2·40 + 1.
        if (phi.gcd(e).compareTo(BigInteger.ONE) != 0) {
            throw new Throwable("e must be coprime with (p-1)*(q-1)");
        }

        BigInteger d = e.modInverse(phi);

        keyComponents[0] = e; // public key component
        keyComponents[1] = d; // private key component
        keyComponents[2] = n; // modulus

        return keyComponents;
    }


    public BigInteger[] generateKeys() throws Throwable {

        SecureRandom random = new SecureRandom();
        // With keySize 1024, p and q are 511-bit primes and e is a random 512-bit prime.
        BigInteger p = BigInteger.probablePrime(keySize / 2 - 1, random);
        BigInteger q = BigInteger.probablePrime(keySize / 2 - 1, random);
        BigInteger e = BigInteger.probablePrime(keySize / 2, random);

        return buildKeyComponents(p, q, e);
    }





}
