/*
 * Uploads a local file to Qiniu storage in two steps: fetch an upload token from the app server,
 * then hand the file to a shared UploadManager under a generated key. The caller's
 * UpCompletionHandler receives the Qiniu result, or complete("", null, null) when no token could
 * be obtained.
 */
package com.brarevex.ge.utils;

import android.text.TextUtils;

import com.android.volley.Response.ErrorListener;
import com.android.volley.Response.Listener;
import com.android.volley.VolleyError;
import com.brarevex.ge.http.volley.NetClient;
import com.brarevex.ge.http.volley.ObjectRequest;
import com.brarevex.ge.model.response.QnTokenRecord;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

public class QiNiuUploadUtil {

	private static UploadManager uploadManager;
	public static final String TAG = "QiNiuUploadUtil";
	/**
	 * The key is userId followed by the current time in milliseconds and an extension. For
	 * example, userId "u7" at 123 ms gives "u7123.jpg" when isType is true and "u7123.mp4" when it
	 * is false.
	 */
	private static String getUpLoadImgName(String userId, boolean isType) {
		StringBuilder stringBuilder = new StringBuilder();
		stringBuilder.append(userId);
		stringBuilder.append(System.currentTimeMillis());
		if (isType){
			stringBuilder.append(".jpg");// 图片
		}else {
			stringBuilder.append(".mp4");// 音频
		}
		return stringBuilder.toString();
	}

	/**
	 * Created lazily on first use and reused for every later upload.
	 */
	public static UploadManager getUploadManager() {
		if (uploadManager == null) {
			Configuration config = new Configuration.Builder()
					.build();
			// 重用uploadManager。一般地，只需要创建一个uploadManager对象
			uploadManager = new UploadManager(config);
		}
		return uploadManager;
	}

	private static void upLoad(String path,String finalUser, boolean isType,UpCompletionHandler handler,UploadOptions opt,String token){
		getUploadManager().put(path, getUpLoadImgName(finalUser,isType),
				token, handler, opt);
	}

	public static void upLoadImg(String path, String userId, boolean isType, UpCompletionHandler handler, UploadOptions opt){
		ObjectRequest<QnTokenRecord> request = new ObjectRequest<>(false, QnTokenRecord.Input.buildInput(), new Listener<QnTokenRecord>() {
			@Override
			public void onResponse(QnTokenRecord response) {
				// The token arrives in the message field, so code 1 with an empty message also
				// counts as failure.
				if (response != null && response.code == 1 && !TextUtils.isEmpty(response.message)){
					upLoad(path, userId, isType, handler, opt, response.message);
				}else {
					handler.complete("", null, null);
				}
			}
		}, new ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				handler.complete("", null, null);
			}
		});
		NetClient.request(request);
	}

}
