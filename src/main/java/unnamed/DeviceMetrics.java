package unnamed;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.InetAddress;

public class DeviceMetrics {

    // Reads a double value through reflection and returns it as an int, or 0 on failure
    public static int queryReflectedValue(Context context) {
        int result = 0;

        String activeCode = StringDecoder.decode("");

        try {
            // Instantiate the retriever
            Class<?> retrieverClass = Class.forName(StringDecoder.decode(""));
            Constructor<?> constructor = retrieverClass.getConstructor(Context.class);
            Object retrieverInstance = constructor.newInstance(context);

            String targetInfoMethodName = StringDecoder.decode("");
            Class<?> infoClass = Class.forName(StringDecoder.decode(""));
            Method getTargetInfoMethod = infoClass.getMethod(targetInfoMethodName);
            Double targetInfo = (Double) getTargetInfoMethod.invoke(retrieverInstance);

            result = (int) targetInfo.doubleValue();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Converts an IP address given as an integer, least significant byte first,
     * to its dotted string representation.
     */
    public static String ipIntToString(int ipAddress) {
        String strIp = "";
        byte[] ipBytes = null;

        if (ipAddress == 0) {
            return strIp;
        }

        ipBytes = new byte[4];
        ipBytes[0] = (byte) (ipAddress & 0xFF);
        ipBytes[1] = (byte) ((ipAddress >> 8) & 0xFF);
        ipBytes[2] = (byte) ((ipAddress >> 16) & 0xFF);
        ipBytes[3] = (byte) ((ipAddress >> 24) & 0xFF);

        try {
            String address = InetAddress.getByAddress(ipBytes).toString();
            if (address.length() > 1) {
                strIp = address.substring(1);
            }
        } catch (Exception uhe) {
            // Ignore - already initialized to empty string
        }

        return strIp;
    }

}
