/*
 * Runs HTTP requests off the calling thread. Each public http* method wraps its arguments in a
 * GetText job, pushes it at the front of a list, and starts a worker thread if none is running.
 * The worker removes jobs from the front, so the newest runs first. It performs a GET, a text
 * POST, a multipart image POST or a bitmap GET, and hands the result to the single listener stored
 * on the instance. The getInstance variants share one static object; getInstanceBit and
 * getNewInstance build fresh ones.
 */
package com.android.xm.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.xm.listener.HttpCallBackListener;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

public class XMHttpDownload {
	/**
	 * True while a worker is draining the list. The worker clears it once the list is empty, so a
	 * later enqueue starts a new thread.
	 */
	private boolean isrunning = false;
	/**
	 * Limits how many jobs may wait before a new one evicts the oldest. The value -1 means no
	 * limit and also puts the worker into bitmap-only mode.
	 */
	private int waitcount = 1;

	/**
	 * Index 0 holds the newest job, and the worker also takes jobs from index 0.
	 */
	private ArrayList<GetText> vector = null;

	private static XMHttpDownload instance = null;

	private XMHttpDownload instanceBit = null;

	private HttpCallBackListener textListener = null;

	public XMHttpDownload() {
		vector = new ArrayList<GetText>();
	}

	public static XMHttpDownload getInstance() {
		if (instance == null) {
			instance = new XMHttpDownload();
		}
		return instance;
	}


	/**
	 * Replaces the listener on the shared instance. A job still queued reports to whichever
	 * listener is set when it finishes, not to the one that queued it.
	 */
	public static XMHttpDownload getInstance(HttpCallBackListener textListener) {
		if (instance == null) {
			instance = new XMHttpDownload();
		}
		instance.textListener = textListener;
		return instance;
	}

	public static XMHttpDownload getInstanceBit(
			HttpCallBackListener textListener) {
		XMHttpDownload instanceBit = new XMHttpDownload();
		instanceBit.textListener = textListener;
		// -1 disables eviction and makes the worker treat every job as a bitmap download.
		instanceBit.waitcount = -1;
		return instanceBit;
	}

	public static XMHttpDownload getNewInstance(HttpCallBackListener textListener) {
		XMHttpDownload instance = new XMHttpDownload();
		instance.textListener = textListener;
		return instance;
	}

	public void httpGetString(String url) {
		GetText gt = new GetText(url);

		// Example with waitcount 1: the list holds [A]; adding B removes A, the last element, and
		// leaves [B]. A job the worker has already removed is not in the list, so it still
		// completes.
		if (vector.size() >= waitcount && waitcount != -1) {
			vector.remove(vector.size() - 1);
		}
		vector.add(0, gt);

		if (!isrunning) {
			isrunning = true;
			HttpThread ht = new HttpThread();
			ht.start();
		}
	}
	
	public void httpPostString(String url,String post) {
		GetText gt = new GetText(url,post);

		if (vector.size() >= waitcount && waitcount != -1) {
			vector.remove(vector.size() - 1);
		}
		vector.add(0, gt);

		if (!isrunning) {
			isrunning = true;
			HttpThread ht = new HttpThread();
			ht.start();
		}
	}
	
	public void httpPostStringAndImage(String url,Map<String, String> params,byte[] imageData,String pathString) {
		GetText gt = new GetText(url,params,imageData,pathString);

		if (vector.size() >= waitcount && waitcount != -1) {
			vector.remove(vector.size() - 1);
		}
		vector.add(0, gt);

		if (!isrunning) {
			isrunning = true;
			HttpThread ht = new HttpThread();
			ht.start();
		}
	}


	public void httpGetBitmap(String url, int tag) {
		GetText gt = new GetText(url, tag);

		if (vector.size() >= waitcount && waitcount != -1) {
			vector.remove(vector.size() - 1);
		}
		vector.add(0, gt);

		if (!isrunning) {
			isrunning = true;
			HttpThread ht = new HttpThread();
			ht.start();
		}
	}

	/**
	 * Reads the GET body line by line and joins the lines without separators. On a URL or IO error
	 * the result stays null, and null is what the listener receives.
	 */
	public String getText(GetText gt) {

		String result = null;
		HttpURLConnection urlConnection = null;
		InputStreamReader in = null;
		try {
			URL url = new URL(gt.url);
			urlConnection = (HttpURLConnection) url.openConnection();
			in = new InputStreamReader(urlConnection.getInputStream());
			BufferedReader buffer = new BufferedReader(in);
			String inputLine = null;
			StringBuffer sb = new StringBuffer();

			while ((inputLine = buffer.readLine()) != null) {
				sb.append(inputLine);
			}
			result = sb.toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		gt.result = result;
		return (String) gt.result;
	}
	
	/**
	 * Same flow as getText, but the request body is written first. writeBytes sends only the low
	 * eight bits of each char of postdata.
	 */
	public String httpPostText(GetText gt){
		String result = null;
		HttpURLConnection urlConnection = null;
		InputStreamReader in = null;
		try {
			URL url = new URL(gt.url);
			urlConnection = (HttpURLConnection) url.openConnection();
			urlConnection.setDoInput(true);
			urlConnection.setDoOutput(true);
			urlConnection.setRequestMethod("POST");
			DataOutputStream  dos = new DataOutputStream(urlConnection.getOutputStream());
			dos.writeBytes(gt.postdata);
			dos.flush();
			dos.close();
			
			in = new InputStreamReader(urlConnection.getInputStream());
			BufferedReader buffer = new BufferedReader(in);
			String inputLine = null;
			StringBuffer sb = new StringBuffer();

			while ((inputLine = buffer.readLine()) != null) {
				sb.append(inputLine);
			}
			result = sb.toString();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		gt.result = result;
		return (String) gt.result;
	}
	
	/**
	 * Builds a multipart/form-data body with one text part per params entry, then one image part
	 * with filename pathString and Content-Type image/jpeg, then the closing delimiter. A null
	 * params or imageData throws inside the try and is rethrown as a RuntimeException.
	 */
	public String httpPostImage(GetText gt) {
		String BOUNDARY = "******";
        String MULTIPART_FORM_DATA = "multipart/form-data";
		try {
			URL url = new URL(gt.url);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoInput(true);
			conn.setDoOutput(true);
			conn.setUseCaches(false);
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Connection", "Keep-Alive");
			conn.setRequestProperty("Charset", "UTF-8");
			  //设置边界  
			conn.setRequestProperty("Content-Type", MULTIPART_FORM_DATA + "; boundary=" + BOUNDARY);
			
			StringBuilder sb = new StringBuilder();
			// Each text part is "--" plus the boundary and CRLF, a Content-Disposition header, a
			// blank line, the value, and a final CRLF.
			for(Map.Entry<String, String> entry:gt.params.entrySet()){
				sb.append("--");
				sb.append(BOUNDARY);
				sb.append("\r\n");
				sb.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n\r\n");
				sb.append(entry.getValue());
				sb.append("\r\n");
			}

			DataOutputStream  dos = new DataOutputStream(conn.getOutputStream());
			dos.write(sb.toString().getBytes());
			sb = new StringBuilder();
			sb.append("--");
			sb.append(BOUNDARY);
			sb.append("\r\n");
			sb.append("Content-Disposition: form-data;"+"name=\"tupian\";"+"filename=\""+gt.pathString+"\""+"\r\n");
			sb.append("Content-Type: image/jpeg"+"\r\n\r\n");
	
			dos.write(sb.toString().getBytes());
			dos.write(gt.imageData,0,gt.imageData.length);
			dos.write("\r\n".getBytes());
			
			// The closing delimiter is the boundary with a trailing "--", which marks the end of
			// the multipart body.
			byte[] end_data = new StringBuilder().append("--").append(BOUNDARY).append("--\r\n").toString().getBytes();
			dos.write(end_data);
			dos.flush();
			/** 
			 * 获取响应码  200=成功 
	        * 当响应成功，获取响应的流  
			 */ 
			int res = conn.getResponseCode(); 
	            if(res==200){
	            	InputStream in = conn.getInputStream();
	            	InputStreamReader inputStreamReader = new InputStreamReader(in, "utf-8");
	            	BufferedReader reader = new BufferedReader(inputStreamReader);
	            	// Only the first line of the response is kept. It is null if the body is
	            	// empty.
	            	String tempString = reader.readLine();
	            	String result = "";
	            	result = tempString;
	            	dos.close();
	            	in.close();
	            	conn.disconnect();
					System.out.println("result---" + result);
	                
	            	gt.result = result;
	            	return result;
	            }else{
	                // Any non-200 status, or any exception, ends up as a RuntimeException that is
	                // caught in the worker, which then reports a null result.
	                throw new RuntimeException("请求url失败");
	            }

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
	

	/**
	 * The worker reads the decoded image from gt.result, not from the return value, which stays
	 * null. BitmapFactory.decodeStream yields null for data it cannot decode.
	 */
	public static Bitmap httpGetBitmap(GetText gt) {
		Bitmap bit = null;
		HttpURLConnection urlConnection = null;
		InputStreamReader in = null;
		try {
			URL url = new URL(gt.url);
			urlConnection = (HttpURLConnection) url.openConnection();
			gt.result = BitmapFactory.decodeStream(urlConnection
					.getInputStream());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (urlConnection != null) {
				urlConnection.disconnect();
			}
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		return bit;
	}

	private class HttpThread extends Thread {
		@Override
		public void run() {
			while (isrunning) {
				// An empty list ends this thread and clears the flag, so the next enqueue starts a
				// fresh worker.
				if (vector.size() == 0) {
					isrunning = false;
					break;
				}
				GetText gt = vector.remove(0);

				if (waitcount == -1) {
					httpGetBitmap(gt);
					if (textListener != null) {
						// If the result is null, no callback is made at all, so the caller never
						// hears about that tag.
						if (gt.result instanceof Bitmap) {
							textListener.callBackBitmap((Bitmap) gt.result,
									gt.tag);
						}
					}
				} else {
					// A type 2 job on a non-bitmap instance matches no branch, so gt.result keeps
					// its default "" and the listener receives an empty string.
					if(gt.type==0){
						getText(gt);
					}else if(gt.type==1){
						httpPostText(gt);
					}else if(gt.type==3){
						try {
							httpPostImage(gt);
						} catch (RuntimeException e) {
							e.printStackTrace();
							gt.result = null;
						}
					}
					if (textListener != null) {
							textListener.HttpCallBack((String) gt.result);
					}
				}
			}
		}
	}

	/**
	 * One queued request. type is 0 for GET, 1 for text POST, 2 for bitmap GET and 3 for multipart
	 * image POST. result ends up holding a String, a Bitmap or null.
	 */
	private class GetText {
		public String url = "";
		public String pathString;
		public byte[] imageData ;
		public Map<String, String> params;
		/**
		 * The default "" is what the listener receives when no branch writes a result.
		 */
		public Object result = "";
		public String postdata = "";
		public int type = 0;
		public int tag = -1;

		public GetText(String url) {
			this.url = url;
			type = 0;
		}

		public GetText(String url, int tag) {
			this.url = url;
			this.tag = tag;
			type = 2;
		}
		
		public GetText(String url,String postdata) {
			this.url = url;
			this.postdata=postdata;
			type = 1;
		}
		
		public GetText(String url,Map<String, String> params, byte[] imageData, String pathString) {
			this.url = url;
			this.params = params;
			this.imageData = imageData;
			this.pathString = pathString;
			type = 3;
		}
	}
}
