package com.android.jtsysex.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicHeader;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;

/**
 * A class simply wrap the http request function.
 */
public class THttp {

	private HttpClient client; 
	private HttpParams params;
	
	private String url;
	private HttpPost post;
	private HttpGet  get;
	private int statusCode = -1;
	/**
	 * The buffer is never cleared, so each successful request appends its body after whatever
	 * earlier requests left here.
	 */
	private StringBuilder result = new StringBuilder();

	
	public THttp(String url) {
		this.url = url;
		params = createHttpParams();
		client = new DefaultHttpClient(params);
	}
	
	/**
	 * create an interface object with default field set.
	 * @return HttpParams Object.
	 */
	public final static HttpParams createHttpParams() {
		final HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setStaleCheckingEnabled(params, false);
		// Both timeouts are in milliseconds: 60 * 1000 = 60000 ms, one minute. The socket buffer
		// is 40 * 1024 = 40960 bytes.
		HttpConnectionParams.setConnectionTimeout(params, 60 * 1000);
		HttpConnectionParams.setSoTimeout(params, 60 * 1000);
		HttpConnectionParams.setSocketBufferSize(params, 40 * 1024);
		return params;
	}


	/**
	 * post a request to url with userdata, update the local http status code and
	 * httpentity data.
	 * @param userdata user data.
	 * @return results are showed as follows:
	 * <ul>
	 *   <li>error code, if status code is not 200.</li>
	 *   <li> 0, if handle the response successfully; others, if error occurs.</li>
	 * </ul>
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public int Post(String userdata) throws ClientProtocolException,IOException {
		
		// Reset first so that if execute throws, getState reports -1 rather than the previous
		// request's status.
		statusCode = -1;
		post = new HttpPost(this.url);
		// The body is encoded as UTF-8, matching the charset named in the header below.
		StringEntity myEntity = new StringEntity(userdata, "utf-8");
		myEntity.setContentType(new BasicHeader(
				HTTP.CONTENT_TYPE, "application/x-www-form-urlencoded;charset=UTF-8"));
		post.setEntity(myEntity);
		return this.handleResponse(this.client.execute(this.post));
	}
	
	/**
	 * get requests to url, update the local http status code and the results.
	 * @return results
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public int Get() throws ClientProtocolException,IOException {
		
		statusCode = -1;
		this.get = new HttpGet(url);
		return this.handleResponse(this.client.execute(this.get));
	}
	
	/**
	 * handle http response
	 * @param response http response
	 * @return return 
	 * <ul>
	 *   <li>error code, if status code is not 200.</li>
	 *   <li> 0, if handle the response successfully; others, if error occurs.</li>
	 * </ul>
	 * @throws IllegalStateException
	 * @throws IOException if reading response error.
	 */
	private int handleResponse(HttpResponse response) throws IllegalStateException, IOException {
		this.statusCode = response.getStatusLine().getStatusCode();
		// Only a 200 response has its body read; any other status leaves the result buffer
		// unchanged.
		if (this.statusCode == HttpStatus.SC_OK && response != null) {
			response.getAllHeaders();
			HttpEntity entity = response.getEntity();
			response.getFirstHeader("content-type");
			InputStream is = entity.getContent();
			InputStreamReader isr = new InputStreamReader(is);
			BufferedReader br = new BufferedReader(isr);
			String tmp;
			// readLine drops line terminators, so a multi-line body is stored with its lines
			// joined and no separators.
			while (( tmp = br.readLine()) != null) {
				this.result.append(tmp);
			}
			br.close();
		}
		// 0 means 200; any other status is returned as is, e.g. 404 returns 404.
		return this.statusCode == HttpStatus.SC_OK ? 0 : this.statusCode;
	}
	
	/**
	 * get http results
	 * @return results get from http request(post/get).
	 */
	public String getResult() {
		return this.result.toString();
	}
	
	/**
	 * get http status code.
	 * @return status code
	 */
	public int getState() {
		return this.statusCode;
	}
}
