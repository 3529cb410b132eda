/*
 * Static helpers shared across the app: reading and writing text in app-private storage or at a
 * file path, reading raw resources as text, comparing strings, launching or detecting installed
 * apps, checking network availability, showing an informational dialog, looking up the user's
 * country and reading the premium flag. Most methods report failure through their return value
 * (null, "" or false) rather than by throwing. The public static fields are mutable global state
 * that other code assigns and reads. isNetwork hands off to isNetwork23 on devices older than API
 * 23.
 */
package com.soltevel.avionics;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.Log;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Locale;

// This class contains all utility functions

public class Utils {

    public static final String LOG_TAG   = "Utils";

    /**
     * Mutable globals shared with the rest of the app; no method in this class reads or writes
     * them.
     */
    public static String FTPStatus;
    public static String ServerIP       = "203.0.113.26";
    public static String StudentName;
    public static String StudentID      = "userdata";
    public static String GroupName;

    /**
     * Message kinds for showMsgInternet; any other value, MSG_INTERNET included, gets the default
     * title and message.
     */
    public static final int MSG_INTERNET    = 1;
    public static final int MSG_RESUME_QUIZ = 2;
    public static final int MSG_PRO         = 3;


    /**
     * Returns null if either argument is null and "" if the file does not exist or reading fails.
     * Otherwise it returns every line followed by "\n", so stored "a\r\nb" comes back as "a\nb\n".
     */
    public static String readPrivateFile(Context c, String filename) {
        if((filename == null) || (c == null)) return null;
        // This existence check keeps a missing file ("") apart from null arguments (null).
        if(!c.getFileStreamPath(filename).exists()) {
            return "";
        }

        String ret = "";

        try {
            FileInputStream inputStream = c.getApplicationContext().openFileInput(filename);

            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
                StringBuffer stringBuffer = new StringBuffer();
                String receiveString;
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuffer.append(receiveString + "\n");
                }

                bufferedReader.close();
                inputStreamReader.close();
                inputStream.close();
                // ret is assigned only after the whole loop, so an exception partway through still
                // yields "" and never a partial text.
                ret = stringBuffer.toString();
            }
        } catch (Exception e) {
                e.printStackTrace();
        }
        return ret;
    }

    // returns false if there is an error
    public static boolean savePrivateFile(Context c, String filename, String text) {
        boolean retVal = true;

        try {
            FileOutputStream outputStream = c.getApplicationContext().openFileOutput(filename, Context.MODE_PRIVATE);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);
            outputStreamWriter.write(text);
            outputStreamWriter.flush();
            outputStreamWriter.close();
            outputStream.close();
        }
        catch (IOException e) {
            e.printStackTrace();
            Log.w(LOG_TAG, "savePrivateFile: Problem saving " + filename);
            retVal = false;
        }

        return(retVal);
    }

    /**
     * Turns the resource name into an id with getIdentifier, which gives 0 when no raw resource
     * matches. openRawResource then throws NotFoundException and the method returns null. Bytes
     * are copied one at a time and decoded with the platform default charset. If a read fails
     * partway, the bytes gathered so far are returned.
     */
    public static String readTxtFromResource(Context context, String resName)
    {
        int id = context.getResources().getIdentifier(resName, "raw", context.getPackageName());
        InputStream inputStream;
        try {
            inputStream = context.getResources().openRawResource(id);
        } catch (Resources.NotFoundException e) {
            Log.e(LOG_TAG, "readTxtFromResource : File not found" + resName);
            return null;
        }

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int i;
        try {
            i = inputStream.read();
            while (i != -1)
            {
                byteArrayOutputStream.write(i);
                i = inputStream.read();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArrayOutputStream.toString();
    }


    /*** Reads a text file ****/
    public static String readFromFile(String path) {
        File file = new File(path);
        StringBuilder text = new StringBuilder();
        BufferedReader br;

        try {
            br = new BufferedReader(new FileReader(file));
            String line;

            while ((line = br.readLine()) != null) {
                text.append(line);
                text.append('\n');
            }
            text.append('\n');
            br.close();
        }
        catch (IOException e) {
            Log.e(LOG_TAG, "readFromFile("+path +") got IO Exception! - Failed");
            return null;
        }

        return text.toString();
    }

    /**
     * createNewFile only creates a file that does not exist yet. FileOutputStream then truncates
     * it, so earlier contents are replaced. A trailing newline is always added to data. Any
     * exception gives false.
     */
    public static boolean writeToFile(String filePath, String data) {
        File file = new File(filePath);

        try {
            file.createNewFile();
            FileOutputStream outputStream = new FileOutputStream(file);
            OutputStreamWriter outputStreamWriter = new OutputStreamWriter(outputStream);

            outputStreamWriter.write(data + "\n");
            outputStreamWriter.flush();
            outputStreamWriter.close();
            outputStream.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }


    /**
     * Compares char by char, matching s1.equals(s2) when both are non-null; a null on either side,
     * even both, gives false. For example, "ab" and "abc" fail at the length check before any
     * chars are compared.
     */
    public static boolean stringCompare(String s1, String s2)
    {
        if((s1!=null) && (s2!=null)) {
            char[] c1 = s1.toCharArray();
            char[] c2 = s2.toCharArray();
            if (c1.length != c2.length)
                return(false);

            for (int i = 0; i < c1.length; i++)
                if (c1[i] != c2[i])
                    return (false);
            return (true);
        }
        return(false);
    }



    /**
     * Uses the same name-to-id lookup as readTxtFromResource. The stream is opened only to prove
     * the resource exists and is closed right away.
     */
    public static boolean isRawFileAvailable(Context context, String resName) {
        InputStream inputStream;

        int id = context.getResources().getIdentifier(resName, "raw", context.getPackageName());
        try {
            inputStream = context.getResources().openRawResource(id);
        } catch (Resources.NotFoundException e) {
            return false;
        }

        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return true;
    }


    /**
     * getLaunchIntentForPackage returns null when the package is not installed or has no launcher
     * activity; that case gives false. FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start
     * the app. setFlags replaces any flags the intent already had.
     */
    public static boolean openApp(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        Intent i = manager.getLaunchIntentForPackage(packageName);
        if (i == null) {
            return(false);
        }
        else {
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
            return(true);
        }
    }


    /**
     * A NameNotFoundException from the package lookup is taken to mean the package is absent.
     */
    public static boolean isAppInstalled(PackageManager manager, String packageName) {
        try {
            manager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * getActiveNetwork needs API 23, hence the hand-off for older devices. From API 23 on, true
     * needs an active network with capabilities that include a cellular or Wi-Fi transport. A
     * network whose transports are only others, such as Ethernet, counts as unavailable here.
     */
    public static boolean isNetwork(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return isNetwork23(context);
        }

        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(connectivityManager == null) {
            Log.i(LOG_TAG, "isNetwork: Connectivity Manager NULL");
            return false;
        }

        // Get active network
        Network activeNetwork = connectivityManager.getActiveNetwork();
        if(activeNetwork == null) {
            Log.i(LOG_TAG, "isNetwork: Net NULL");
            return false;
        }

        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork);

        if(networkCapabilities == null) {
            Log.i(LOG_TAG, "isNetwork: Network capabilities NULL");
            return false;
        }

        if (!(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) &&
                !(networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI))) {
            Log.w(LOG_TAG, "isNetwork: Network not available");
            return false;
        }

        Log.i(LOG_TAG, "isNetwork: Network AVAILABLE");
        return true;
    }

/** Checks if internet is available or not **/
    public static boolean isNetwork23(Context context)
    {
        boolean isNetwork = false;

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();

            if (networkInfo != null && networkInfo.isConnected()) {
                isNetwork = true;
            }

        return(isNetwork);
    }

    /**
     * Needs a Context that can host a dialog, such as an Activity. MSG_RESUME_QUIZ swaps only the
     * message; MSG_PRO swaps both title and message.
     */
    public static void showMsgInternet(Context c, int msgType) {
        String title    = c.getResources().getString(R.string.InternetRequired);
        String msg      = c.getResources().getString(R.string.MSG_ProWorksWithoutNet);

        if(msgType == MSG_RESUME_QUIZ) {
            msg     = c.getResources().getString(R.string.MSG_ProResume);
        }
        else if(msgType == MSG_PRO) {
            title   = c.getResources().getString(R.string.UpgradePro);
            msg     = c.getResources().getString(R.string.MSG_ProStart);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(c);
        builder.setTitle(title);
        // The empty listener leaves the Ok button's default behaviour, closing the dialog.
        builder.setMessage(msg).setCancelable(true).setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialog, final int id) {
            }
        });

        AlertDialog alert = builder.create();

        alert.show();

    }

    // Get user country from the SIM or the network
    public static String getUserCountry(Context context) {
        try {
            final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            final String simCountry = tm.getSimCountryIso();
            if (simCountry != null && simCountry.length() == 2) { // SIM country code is available
                String sCountry = simCountry.toLowerCase(Locale.US);
                return new Locale("", sCountry).getDisplayCountry();
            }
            else if (tm.getPhoneType() != TelephonyManager.PHONE_TYPE_CDMA) { // device is not a CDMA phone
                String networkCountry = tm.getNetworkCountryIso();
                if (networkCountry != null && networkCountry.length() == 2) { // network country code is available
                    String nCountry = networkCountry.toLowerCase(Locale.US);
                    return new Locale("", nCountry).getDisplayCountry();
                }
            }
        }
        catch (Exception e) { }
        return null;
    }

    /** Checks if we have a PRO version app **/
    public static boolean isPRO(Context c) {
        return(Options.mIsPremium);
    }
}
