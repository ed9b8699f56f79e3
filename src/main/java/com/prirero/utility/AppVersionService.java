/*
 * Runs a check once an hour in the background and sends the user to LoginActivity when the
 * server's version entry for this build does not allow it. A Timer fires right after creation and
 * then hourly. Each tick posts to a Handler on the main thread, which starts an AsyncTask. That
 * task downloads and parses the version list off the UI thread, then judges one entry back on the
 * UI thread. Results go out only through AppData's statics and the activity start.
 */
package com.prirero.utility;

import android.app.Service;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.prirero.BaseObject.AppVersion;
import com.prirero.Constant.WebServiceURL;
import com.prirero.LoginActivity;
import com.prirero.R;
import com.prirero.parser.ParseContent;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class AppVersionService extends Service {
    /**
     * The service owns it: onCreate creates it, and onDestroy cancels and clears it.
     */
    private Timer timerInterval;

    @Override
    public void onCreate() {
        super.onCreate();

        timerInterval = new Timer();
        startService();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks. A task that has already started still runs on to its
        // onPostExecute.
        timerInterval.cancel();
        timerInterval = null;
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private void startService() {
        try {

            // A delay of 0 runs the first check right after onCreate; 3600000 ms is one hour
            // between starts.
            timerInterval.scheduleAtFixedRate(new dataLoad(), 0,
                    3600000);
        } catch (Exception e) {
            timerInterval.scheduleAtFixedRate(new dataLoad(), 0,
                    3600000);
        }
    }

    /**
     * Built while the service is constructed on the main thread, so with no Looper given it binds
     * to the main Looper. Each Timer tick therefore reaches the main thread, where the AsyncTask
     * is started.
     */
    private Handler dataLoadHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            new asyncDataLoder().execute();
        }
    };


    /**
     * Each tick builds a new task, so loc and arrayversion start out null on every run.
     */
    private class asyncDataLoder extends
            AsyncTask<Void, Void, Void> {
        ParseContent loc;
        private ArrayList<AppVersion> arrayversion;
        private String _Url = WebServiceURL.GETAPPVERSION();

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            // Runs on the main thread. Nothing happens unless the device is online and the
            // download produced a list.
            if (AppData.isOnline(AppVersionService.this)) {
                if (arrayversion != null) {

                    String bgcVersionTest = getResources().getString(R.string.BGCVersionCodeArray);
                    String bgcVersionCheck = getResources().getString(R.string.BGCVersionCode);
                    // The list must have at least as many entries as the number in the
                    // BGCVersionCodeArray resource. The entry at the BGCVersionCode index is then
                    // read, and that index must be below the list size or get throws.
                    if (arrayversion.size() > 0 && arrayversion.size() >= Long.parseLong(bgcVersionTest)) {

                        // The entry counts as enabled when its status is 1, or failing that when
                        // its test flag is the string "1". Either way its name goes into
                        // AppData.versionName.
                        if (arrayversion.get((int) Long.parseLong(bgcVersionCheck)).getAPP_VERSION_STATUS() == 1) {
                            AppData.versionName = arrayversion.get((int) Long.parseLong(bgcVersionCheck)).getAPP_VERSION_NAME();
                            AppData.isEnable = true;
                        } else {
                            if (arrayversion.get((int) Long.parseLong(bgcVersionCheck)).getAPP_VERSION_TEST().equals("1")) {
                                AppData.versionName = arrayversion.get((int) Long.parseLong(bgcVersionCheck)).getAPP_VERSION_NAME();
                                AppData.isEnable = true;
                            }
                        }
                        if (!AppData.isEnable) {
                            Intent i = new Intent(getBaseContext(),
                                    LoginActivity.class);
                            // A Service has no activity task to join, so starting an activity from
                            // it needs FLAG_ACTIVITY_NEW_TASK.
                            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            AppData.isDisableVersion = true;
                            startActivity(i);
                        } else {
                            // The enabled name must be this build's entry (ParseContent names it).
                            if (AppData.versionName.equals(arrayversion.get((int) Long.parseLong(bgcVersionCheck)).getAPP_VERSION_NAME())) {
                                AppData.isEnable = false;
                            } else {
                                Intent i = new Intent(getBaseContext(),
                                        LoginActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                AppData.isDisableVersion = true;
                                startActivity(i);
                            }
                            // Resetting isEnable makes every hourly check start from false.
                            AppData.isEnable = false;
                        }

                    }
                }
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                // If parsing fails, loc stays null and the next line throws NullPointerException.
                // The catch takes it, arrayversion stays null, and onPostExecute does nothing.
                parseXmlData(_Url);

                arrayversion = loc.getArrayAppVersion();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        public void parseXmlData(String Mainurl) {
            URL url;

            try {
                url = new URL(Mainurl);

                DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
                // Entity references stay unexpanded, and external general and parameter entities
                // are turned off. A parser without these features throws
                // ParserConfigurationException; that is ignored, and parsing goes on with the
                // parser's defaults.
                dbf.setExpandEntityReferences(false);
                try {
                    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (ParserConfigurationException e) {
                    // parser does not support these features
                }
                DocumentBuilder db = dbf.newDocumentBuilder();

                // The stream is closed in finally, whether or not parsing succeeds.
                InputStream in = url.openStream();
                Document doc;
                try {
                    doc = db.parse(new InputSource(in));
                } finally {
                    in.close();
                }

                // loc is set only after a full parse, so a failed download leaves it null.
                loc = new ParseContent();

                loc.parseXml(doc);

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (ParserConfigurationException e) {
                e.printStackTrace();
            } catch (SAXException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Run background service every hour
     *
     */

    private class dataLoad extends TimerTask {

        @Override
        public void run() {
            // TimerTask.run runs on the Timer's own thread, so it only posts an empty message and
            // leaves the work to dataLoadHandler.
            dataLoadHandler.sendEmptyMessage(0);
        }
    }
}
