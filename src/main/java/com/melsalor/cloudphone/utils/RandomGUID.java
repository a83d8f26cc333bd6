/*
 * Generates a random identifier by MD5-hashing a seed built from a static id, the current time and
 * a random long, then formats the hash in a dashed layout. Each constructor does the work and
 * stores the seed and the hex hash in public fields, and toString formats the hash. One
 * SecureRandom, plus one Random seeded from it, is shared by all instances.
 */
package com.melsalor.cloudphone.utils;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Random;

public class RandomGUID {

    private static SecureRandom mySecureRand = new SecureRandom();
    private static Random myRand;
    private static String s_id;
    private static final int TWO_BYTES = 0xff;
    private static final int PAD_BELOW = 0x10;

    public String valueBeforeMD5 = "";
    public String valueAfterMD5 = "";

    static {
        // The faster generator is seeded once, when the class loads, from the secure one.
        long secureInitializer = mySecureRand.nextLong();
        myRand = new Random(secureInitializer);
    }

    /*
     * Default constructor. Allocates a new RandomGUID,
     * does all the work.
     */
    public RandomGUID() {

        getRandomGUID(false);

    }

    /**
     * Passing true draws the random part from SecureRandom, and false draws it from the seeded
     * Random.
     */
    public RandomGUID(boolean secure) {

        getRandomGUID(secure);

    }

    private void getRandomGUID(boolean secure) {

        StringBuffer sb = new StringBuffer(0x80);
        MessageDigest md5 = null;

        try {

            md5 = MessageDigest.getInstance("MD5");

        } catch (Throwable e) {
            // So we're not much on handling exceptions
        }

        // If MD5 could not be obtained, md5 is null, the update throws, and the catch leaves
        // valueAfterMD5 as "".
        try {

            long timeLong = System.currentTimeMillis();
            long randLong = 0;

            if (secure) {

                randLong = mySecureRand.nextLong();

            } else {

                randLong = myRand.nextLong();

            }

            // The seed has the form "<s_id>:<millis>:<random>", with s_id appended as text.
            valueBeforeMD5 = sb.append(s_id).append(":").append(
                    Long.toString(timeLong)).append(":").append(
                    Long.toString(randLong)).toString();

            // getBytes() here uses the platform default charset.
            md5.update(valueBeforeMD5.getBytes());

            byte[] array = md5.digest();
            StringBuffer sb2 = new StringBuffer(0x20);

            // Same mask-and-pad step as MD5Tool, so 16 digest bytes give 32 hex digits.
            for (int j = 0; j < array.length; ++j) {

                int b = array[j] & TWO_BYTES;

                if (b < PAD_BELOW) {
                    sb2.append('0');
                }

                sb2.append(Integer.toHexString(b));

            }

            valueAfterMD5 = sb2.toString();

        } catch (Throwable e) {
        }

    }

    @Override
    public String toString() {

        String raw = valueAfterMD5;
        StringBuffer sb = new StringBuffer(0x40);

        // Needs a hash of at least 20 characters, or substring throws. From the 32-digit hash it
        // takes digits 0-7, 9-11, 12-13, 16-19 and 20-31, inserting "-8", "-", "c7-" and "-", for
        // a 36-character result.
        sb.append(raw.substring(0, 8)).append("-8")
                .append(raw.substring(9, 12)).append("-")
                .append(raw.substring(12, 14)).append("c7-")
                .append(raw.substring(16, 20)).append("-").append(
                raw.substring(20));

        return sb.toString();

    }

    /**
     * Prints the seed, raw hash and formatted id for 100 new instances.
     */
    public static void main(String[] argv) {

        int ct = 0;

        while (ct < 100) {

            RandomGUID myGUID = new RandomGUID();
            System.out.println("Seeding String="
                    + myGUID.valueBeforeMD5);
            System.out.println("rawGUID=" + myGUID.valueAfterMD5);
            System.out.println("RandomGUID=" + myGUID.toString());

            ct++;

        }

    }

}
