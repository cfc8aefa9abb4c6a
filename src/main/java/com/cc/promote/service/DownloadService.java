/*
 * Fetches a remote JSON config on a background thread, copies its fields into the shared
 * preferences from PromoteUtils.getPreferences, and then downloads the images that the image ads,
 * exit ads and self ads refer to into the cache directory. After each download it rewrites the
 * stored ad lists so they point at local file paths. checkUpdate must save the config before
 * cacheAdImages reads it back from preferences. Each path through the two worker threads ends by
 * sending message 0 to stopHandler, which stops the service on the handler's thread.
 */
package com.cc.promote.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.StatFs;
import android.util.Log;

import base.util.PromoteUtils;

import common.data.ads.http.ConfigRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A started, not bound, service: each start request launches one update check, and the service
 * stays alive until stopHandler calls stopSelf.
 */
public class DownloadService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind, so the service only runs through start
        // requests.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        Log.e("checkUpdate", "start.....");
        // onStart runs on the main thread, so checkUpdate moves all network and file work onto a
        // new thread.
        checkUpdate(this);
    }

    /**
     * synchronized only covers creating and starting the thread; the worker runs after this method
     * returns, so two quick starts can still run two checks at once.
     */
    public synchronized void checkUpdate(final Context context) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // The check is marked done before the request is made, so the mark is kept
                    // even if the request or the parsing below throws.
                    if (PromoteUtils.shouldCheckUpdate(context)) {
                        PromoteUtils.markUpdateChecked(context);
                        ConfigRequest request = new ConfigRequest(
                                context);
                        String responseString = request.getResponse();
                        // An empty body or an empty JSON array leaves all stored values as they
                        // are and just stops the service; a null response would throw here and
                        // reach the outer catch, which also stops it.
                        if (responseString.equals("")
                                || responseString.equals("[]")) {
                            stopHandler.sendEmptyMessage(0);
                            return;
                        }
                        // A body that is not a JSON object, such as a non-empty array, throws
                        // JSONException, which the outer catch turns into a stop.
                        JSONObject json = new JSONObject(responseString);
                        // optInt gives 0 when the key is missing or not numeric, and the stored
                        // version also defaults to 0, so a first config without a version still
                        // passes the check below.
                        int version = json.optInt("version");
                        SharedPreferences sp = PromoteUtils.getPreferences(context);
                        int cversion = sp.getInt("version", 0);
                        // An equal version is applied again: with stored 3, a response of 3 or 4
                        // is saved, while 2 is ignored and the service stops.
                        if (version >= cversion) {
                            int newVersion = json.optInt("version");
                            // Each field gets its own edit and apply; apply updates the in-memory
                            // preferences at once, so the caching thread started below already
                            // sees the new values.
                            PromoteUtils.getPreferences(context).edit()
                                    .putInt("version", newVersion).apply(); // save version

                            int show = json.optInt("show");
                            PromoteUtils.getPreferences(context).edit()
                                    .putInt("show", show).apply(); // save show flag

                            // Defaults to 5 when the config has no update_interval.
                            int interval = json
                                    .optInt("update_interval", 5); // get
                                                                   // update
                                                                   // interval

                            PromoteUtils.getPreferences(context).edit()
                                    .putInt("update_interval", interval).apply(); // save update
                                                                                  // interval

                            String moreapp = json.optString("moreapp",
                                    "");
                            // A blank moreapp keeps the previously stored code rather than
                            // clearing it; textad and update follow the same rule, while imgad,
                            // exitad, self_ads and extends_data are passed on even when empty.
                            if (!moreapp.equals("")) {
                                PromoteUtils.getPreferences(context).edit()
                                        .putString("moreappCode", moreapp).apply();
                            }
                            String imgad = json.optString("imgad", "");

                            // cacheAdImages later reads image ads from the imgadCode preference
                            // and writes its filtered list back through this same call.
                            PromoteUtils.saveImageAds(context, imgad);// save ad code

                            String textad = json.optString("textad",
                                    "");
                            if (!textad.equals("")) {
                                PromoteUtils.getPreferences(context).edit()
                                        .putString("textadCode", textad).apply(); // save text ad code
                            }

                            String exitad = json.optString("exitad", "");
                            PromoteUtils.saveExitAds(context, exitad); // save exit ad

                            String updateinfo = json.optString(
                                    "update", "");
                            if (!updateinfo.equals("")) {
                                PromoteUtils.getPreferences(context).edit()
                                        .putString("updateinfoCode", updateinfo).apply(); // save update info
                            }
                            // Defaults to 2 when the config has no ad_type.
                            int adtype = json.optInt("ad_type", 2);
                            PromoteUtils.getPreferences(context).edit()
                                    .putInt("ad_type", adtype).apply(); // save ad type
                            String self_ads = json.optString("self_ads", "");
                            PromoteUtils.saveSelfAds(context, self_ads); // save self_ads
                            String extends_data = json.optString("extends_data", "");
                            PromoteUtils.getPreferences(context).edit()
                                    .putString("extends_data", extends_data).apply();
                            // The same cache path is measured here and used as the image directory
                            // in cacheAdImages.
                            String cachePath = PromoteUtils.getCachePath(context);
                            // free space in MB, 100 when it cannot be read
                            float spaceMB = 100;
                            try {
                            	// If StatFs or a reading from it throws, spaceMB keeps its
                            	// fallback of 100, which is above the 20 MB limit, so caching
                            	// still runs.
                            	StatFs fs = new StatFs(cachePath);
                            	long block = fs.getBlockSize();
                            	// The block count is multiplied by the block size as a long, so
                            	// large volumes do not overflow an int.
                            	long space = fs.getFreeBlocks()*block;
                            	// Example: 4096-byte blocks times 25600 free blocks is 104857600
                            	// bytes; the integer division by 1024 gives 102400, and the float
                            	// division by 1024 gives 100.0 MB.
                            	float freeMB = (float) (space / 1024 /1024f);
                            	// Any reading replaces the fallback of 100, so a full disk
                            	// (0 MB) skips caching.
                            	if(freeMB >= 0)
                            		spaceMB = freeMB;
                            	
                            } catch(Exception e) {
                            	e.printStackTrace();
                            } catch(Error e) {
                            	e.printStackTrace();
                            }
                            
                            // cache ad images
                            if(spaceMB > 20) {
                            	// Caching needs strictly more than 20 MB, so exactly 20 MB stops
                            	// instead. No stop is sent on this branch because cacheAdImages
                            	// sends its own when it finishes.
                            	cacheAdImages(context);
                            } else {
                            	stopHandler.sendEmptyMessage(0);
                            }
                        } else {
                            // Stored version is newer than the response: nothing is saved.
                            stopHandler.sendEmptyMessage(0);
                            return;
                        }

                    } else {
                    	// PromoteUtils decided no check is due, so the service stops at once.
                    	stopHandler.sendEmptyMessage(0);
                        return;
                    }
                } catch(Exception e) {
                	// Both Exception and Error end in a stop here, and the Error is swallowed,
                	// unlike in cacheAdImages, which rethrows it.
                	stopHandler.sendEmptyMessage(0);
                	e.printStackTrace();
                } catch(Error e) {
                	stopHandler.sendEmptyMessage(0);
                	e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Creates the cache directory on the calling thread, then starts a worker that runs three
     * passes in order: image ads, exit ads, self ads. Each pass rewrites its stored list so that
     * downloaded images are referenced by local absolute paths.
     */
    public void cacheAdImages(final Context context) {

        // The result of mkdirs is not checked; if the directory is missing, FileOutputStream fails
        // inside downloadFile, which returns null, and the affected entries are handled as failed
        // downloads.
        File dir = new File(PromoteUtils.getCachePath(context));
        if (!dir.exists()) {
            dir.mkdirs();
        }

        new Thread(new Runnable() {
            public void run() {
                try {
	                SharedPreferences sp = PromoteUtils.getPreferences(context);
	                String imgadString = sp.getString("imgadCode", "");
	                // download images for img ads
	                if (imgadString != null && !imgadString.equals("")) {
	                    JSONArray imglist = new JSONArray(imgadString);
	                    // Only entries whose image is present locally are copied into this new
	                    // list, so image ads that fail are dropped from the stored list.
	                    JSONArray nimglist = new JSONArray();
	                    for (int i = 0; i < imglist.length(); i++) {
	                        // getJSONObject is outside the per-entry try, so a non-object element
	                        // aborts all remaining passes through the outer catch, which still
	                        // stops the service.
	                        JSONObject img = imglist.getJSONObject(i);
	                        try {
	                            String pkgName = img.optString("package", "");
	                            // getString throws if imgurl is missing; the catch below skips
	                            // just that entry.
	                            String url = img.getString("imgurl");
	                            String fileName = "";
	                            try {
	                                // The file name is the MD5 of the URL as 32 lowercase hex
	                                // characters, so the same URL always maps to the same file and
	                                // is reused across runs.
	                                MessageDigest md = MessageDigest
	                                        .getInstance("MD5");
	                                // getBytes uses the platform default charset, so the name
	                                // depends on that charset for non-ASCII URLs.
	                                md.update(url.getBytes(), 0, url.getBytes().length);
	                                byte[] md5 = md.digest();
	
	                                if (md5 != null) {
	                                    StringBuffer hexValue = new StringBuffer(
	                                            md5.length * 2);
	                                    final String HEX_DIGITS = "0123456789abcdef";
	                                    for (int ch = 0; ch < md5.length; ch++) {
	                                        int d = md5[ch];
	                                        // The byte is sign-extended to an int, but masking
	                                        // with 0xf still picks the correct nibble: byte 0xAB
	                                        // is -85, (d >> 4) & 0xf is 10 giving 'a', and d & 0xf
	                                        // is 11 giving 'b', so the pair is "ab".
	                                        hexValue.append(HEX_DIGITS.charAt((d >> 4) & 0xf));
	                                        hexValue.append(HEX_DIGITS.charAt(d & 0xf));
	                                    }
	                                    fileName = hexValue.toString();
	                                }
	                            } catch (NoSuchAlgorithmException e) {
	                                e.printStackTrace();
	                            }
	                            try {
	                                File imgfile = new File(PromoteUtils.getCachePath(context)
	                                        + "/" + fileName);
	                                // exists() short-circuits, so a file that is already cached is
	                                // reused, whatever its size, without any network access; the
	                                // ternary yields the same boolean.
	                                boolean result = imgfile.exists()
	                                        || (downloadFile(DownloadService.this, url, imgfile) != null) ? true
	                                        : false;
	                                if (result) {
	                                    // The rebuilt entry holds only these four fields, so any
	                                    // other fields the server sent are dropped, and showed is
	                                    // reset to false on every run.
	                                    JSONObject nimg = new JSONObject();
	                                    nimg.put("imgurl",
	                                            imgfile.getAbsolutePath());
	                                    nimg.put("marketurl",
	                                            img.getString("marketurl"));
	                                    nimg.put("showed", false);
	                                    nimg.put("package", pkgName);
	                                    nimglist.put(nimg);
	                                }
	                            } catch (Exception e) {
	                                e.printStackTrace();
	                            }
	                        } catch (Exception e) {
	                            e.printStackTrace();
	                        }
	                    }
	                    // Saved even when empty, which replaces the whole stored image ad list.
	                    PromoteUtils.saveImageAds(context, nimglist.toString());
	                }

	                // download icons for exit ads
	                String exitadString = sp.getString("exitadCode", "");
	                // Unlike image ads, each exit ad keeps its original object with all its
	                // fields; only app_icon is replaced by the local path.
	                if (exitadString != null && !exitadString.equals("")) {
	                    JSONArray exiticonlist = new JSONArray(exitadString);
	                    JSONArray nexiticonlist = new JSONArray();
	                    for (int j = 0; j < exiticonlist.length(); j++) {
	                        JSONObject exitadobj = exiticonlist
	                                .getJSONObject(j);
	                        try {
	                            String temp_url = exitadobj
	                                    .getString("app_icon");
	                            String temp_fileName = "";
	                            try {
	                                MessageDigest md = MessageDigest
	                                        .getInstance("MD5");
	                                md.update(temp_url.getBytes(), 0, temp_url.getBytes().length);
	                                byte[] md5 = md.digest();
	
	                                if (md5 != null) {
	                                    StringBuffer hexValue = new StringBuffer(
	                                            md5.length * 2);
	                                    final String HEX_DIGITS = "0123456789abcdef";
	                                    for (int ch = 0; ch < md5.length; ch++) {
	                                        int d = md5[ch];
	                                        hexValue.append(HEX_DIGITS.charAt((d >> 4) & 0xf));
	                                        hexValue.append(HEX_DIGITS.charAt(d & 0xf));
	                                    }
	                                    temp_fileName = hexValue.toString();
	                                }
	                            } catch (NoSuchAlgorithmException e) {
	                                e.printStackTrace();
	                            }
	                            try {
	                                File imgfile = new File(PromoteUtils.getCachePath(context)
	                                        + "/" + temp_fileName);
	                                boolean temp_result = imgfile.exists()
	                                        || (downloadFile(DownloadService.this, temp_url, imgfile) != null) ? true
	                                        : false;
	                                if (temp_result) {
	                                    // This put changes the object inside exiticonlist in place
	                                    // before it is added to the new list.
	                                    exitadobj.put("app_icon",
	                                            imgfile.getAbsolutePath());
	                                    nexiticonlist.put(exitadobj);
	                                }
	                            } catch (Exception e) {
	                                e.printStackTrace();
	                            }
	                        } catch (Exception e) {
	                            e.printStackTrace();
	                        }
	                    }
	                    PromoteUtils.saveExitAds(context, nexiticonlist.toString());
	                }

	                // download images for self ads
	                String selfAdsString = PromoteUtils.getSelfAds(context);
	                if(selfAdsString!=null && !selfAdsString.equals("")) {
	                	JSONArray selfAdsArray = new JSONArray(selfAdsString);
	                	// Every self ad stays in the array; a failed download just leaves the
	                	// remote URL in its field.
	                	for(int i=0; i<selfAdsArray.length(); i++){
	                		JSONObject selfAdObj = selfAdsArray.getJSONObject(i);
	                		String app_icon_url = selfAdObj.optString("app_icon", "");
	                		String app_cover_url = selfAdObj.optString("app_cover", "");
	                		String pkgName = selfAdObj.optString("package", "");
	                		// The icon and the cover are each fetched only when the ad has a
	                		// non-empty package.
	                		if(!pkgName.equals("") && !app_icon_url.equals("")) {
	                			String fileName = "";
		                		try {
	                                MessageDigest md = MessageDigest
	                                        .getInstance("MD5");
	                                md.update(app_icon_url.getBytes(), 0, app_icon_url.getBytes().length);
	                                byte[] md5 = md.digest();
	
	                                if (md5 != null) {
	                                    StringBuffer hexValue = new StringBuffer(
	                                            md5.length * 2);
	                                    final String HEX_DIGITS = "0123456789abcdef";
	                                    for (int ch = 0; ch < md5.length; ch++) {
	                                        int d = md5[ch];
	                                        hexValue.append(HEX_DIGITS.charAt((d >> 4) & 0xf));
	                                        hexValue.append(HEX_DIGITS.charAt(d & 0xf));
	                                    }
	                                    fileName = hexValue.toString();
	                                }
	                            } catch (NoSuchAlgorithmException e) {
	                                e.printStackTrace();
	                            }
	                            try {
	                                File imgfile = new File(PromoteUtils.getCachePath(context)
	                                        + "/" + fileName);
	                                boolean result = imgfile.exists()
	                                        || (downloadFile(DownloadService.this, app_icon_url, imgfile) != null) ? true
	                                        : false;
	                                if (result) {
		                                selfAdObj.put("app_icon", imgfile.getAbsolutePath());
	                                }
	                            } catch (Exception e) {
	                                e.printStackTrace();
	                            }
	                		}
	                		
	                		// The cover is handled on its own, so a failed icon download does not
	                		// prevent the cover download.
	                		if(!pkgName.equals("") && !app_cover_url.equals("")) {
	                			String fileName = "";
		                		try {
	                                MessageDigest md = MessageDigest
	                                        .getInstance("MD5");
	                                md.update(app_cover_url.getBytes(), 0, app_cover_url.getBytes().length);
	                                byte[] md5 = md.digest();
	
	                                if (md5 != null) {
	                                    StringBuffer hexValue = new StringBuffer(
	                                            md5.length * 2);
	                                    final String HEX_DIGITS = "0123456789abcdef";
	                                    for (int ch = 0; ch < md5.length; ch++) {
	                                        int d = md5[ch];
	                                        hexValue.append(HEX_DIGITS.charAt((d >> 4) & 0xf));
	                                        hexValue.append(HEX_DIGITS.charAt(d & 0xf));
	                                    }
	                                    fileName = hexValue.toString();
	                                }
	                            } catch (NoSuchAlgorithmException e) {
	                                e.printStackTrace();
	                            }
	                            try {
	                                File imgfile = new File(PromoteUtils.getCachePath(context)
	                                        + "/" + fileName);
	                                boolean result = imgfile.exists()
	                                        || (downloadFile(DownloadService.this, app_cover_url, imgfile) != null) ? true
	                                      : false;
	                                if (result) {
		                                selfAdObj.put("app_cover", imgfile.getAbsolutePath());
	                                }
	                            } catch (Exception e) {
	                                e.printStackTrace();
	                            }
	                		}
	                		
	                	}
	                	
	                	// The array is saved back in full, with the local paths filled in wherever
	                	// the downloads succeeded.
	                	PromoteUtils.saveSelfAds(context, selfAdsArray.toString());
	                }
	                // Stops the service only after all three passes have finished.
	                stopHandler.sendEmptyMessage(0);
                } catch(Exception localException) {
                	localException.printStackTrace();
                	stopHandler.sendEmptyMessage(0);
                } catch(Error error) {
                	// The stop is sent first, and the Error is then rethrown, which ends this
                	// worker thread.
                	stopHandler.sendEmptyMessage(0);
                	throw error;
                }
            }
        }).start();
    }

    /**
     * Downloads a URL into imgfile and returns its absolute path only after an HTTP 200 response
     * has been copied completely; any other status or a failure returns null.
     */
    public static String downloadFile(DownloadService service, String temp_url,
            File imgfile) {

        URL url;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        HttpURLConnection conn;
        int responseCode;
        String result = null;
        try {

            url = new URL(temp_url);
            conn = (HttpURLConnection) url.openConnection();
            // Each limit is 30 seconds: one for connecting, one for each read that blocks.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod("GET");

            // A status other than 200 returns null without creating or changing the file.
            responseCode = conn.getResponseCode();
            Log.e("image url", responseCode + "/" + temp_url);
            if (responseCode == HttpURLConnection.HTTP_OK) {
                if (!imgfile.exists() || imgfile.length() == 0) {
                    imgfile.createNewFile();
                }
                // download the file
                inputStream = conn.getInputStream();
                // Opening the stream truncates any existing content, so a stale file is fully
                // replaced.
                outputStream = new FileOutputStream(imgfile);

                // The body is copied in 8 KB chunks until read returns -1 at the end of the
                // stream.
                byte[] buf = new byte[8192];
                int c;
                while ((c = inputStream.read(buf)) != -1) {

                    outputStream.write(buf, 0, c);
                }
                outputStream.flush();
                // result is set only after the whole body has been written and flushed, so a
                // failure while copying leaves it null.
                result = imgfile.getAbsolutePath();
                // A failure while closing here is only logged; the path is still returned.
                try {
                    outputStream.close();
                    inputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Exception e) {
            try {
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
                // Deleting the partial file stops the exists() check in cacheAdImages from reusing
                // a cut-off image on the next run.
                if (imgfile.exists()) {
                    imgfile.delete();
                }
                e.printStackTrace();
            } finally {
                // The streams may be closed a second time here; closing an already closed stream
                // does nothing.
                try {
                    if (outputStream != null) {
                        outputStream.close();
                    }
                    if (inputStream != null) {
                        inputStream.close();
                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        } catch (Error e) {
        	 // An Error is handled like an exception: the partial file is deleted, the streams are
        	 // closed, and null is returned without rethrowing.
        	 try {
	            if (outputStream != null) {
	                try {
	                    outputStream.close();
	                } catch (IOException e2) {
	                    e2.printStackTrace();
	                }
	            }
	            if (imgfile.exists()) {
	                imgfile.delete();
	            }
	            e.printStackTrace();
	        } finally {
	            try {
	                if (outputStream != null) {
	                    outputStream.close();
	                }
	                if (inputStream != null) {
	                    inputStream.close();
	                }
	            } catch (IOException e2) {
	                e2.printStackTrace();
	            }
	        }
		}
        return result;
    }
    
    /**
     * Built with the no-argument constructor during service construction, so the handler is tied
     * to the main thread's looper and stopSelf runs there; messages with any what other than 0 are
     * ignored.
     */
    public Handler stopHandler = new Handler() {
    	@Override
    	public void handleMessage(Message msg) {
    		if(msg.what == 0) {
    			Log.e("checkUpdate", "stop.....");
    	        // stopSelf takes no start id, so the first message 0 from any check stops the
    	        // service.
    	        stopSelf();
    		}
    	}
    };
}
