/*
 * Shows a web page in a WebView for the page type given by NET_PAGE_TYPE, choosing the title and
 * top-bar visibility from that type. The incoming URL gets fixed query parameters and the session
 * id appended unless the type is 224 or 227, and it is loaded only when a network is active. Page
 * scripts reach the app through a JavaScript bridge, and a permission-guarded broadcast receiver
 * lets other components redirect or reload the page while it is open. Back, from the top bar or
 * the hardware key, steps back through WebView history and finishes the activity once none is
 * left.
 */
package leon.android.net;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import leon.android.CHS_Application;
import leon.android.DataStruct.DataStruct;
import leon.android.chs_kp_sub_a8xs.R;

public class WebLoadPage_Activity extends Activity {
	private Context mContext = null;
	private Toast mToast = null;

	private LinearLayout LY_TopBar;
	private LinearLayout LY_Back;
	private LinearLayout LY_Forward;
	private TextView TV_PageName;

	/**
	 * Registered in onCreate and unregistered in onDestroy.
	 */
	private CHS_WebLoadPage_BroadcastReceiver CHS_WebLoadPage_Receiver;// 用于接收UI等到各进程的值
	private WebView webView = null;
	private String URL = null;
	/**
	 * Page type code from the intent; the values tested in onCreate pick the title and decide
	 * whether the top bar is hidden.
	 */
	private int NETPageType = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		mContext = WebLoadPage_Activity.this;
		setContentView(R.layout.net_webloading_page);

		CHS_WebLoadPage_Receiver = new CHS_WebLoadPage_BroadcastReceiver();
		IntentFilter mIntentFilter = new IntentFilter();
		// Only broadcasts with this action, sent by holders of
		// CHS_Application.BROADCAST_PERMISSION, reach the receiver.
		mIntentFilter.addAction("android.intent.action.CHS_WebLoadPage_BroadcastReceiver");
		registerReceiver(CHS_WebLoadPage_Receiver, mIntentFilter, CHS_Application.BROADCAST_PERMISSION, null);

		initView();

		Bundle bundle = getIntent().getExtras();
		URL = bundle.getString("URL");
		NETPageType = bundle.getInt("NET_PAGE_TYPE");
		System.out.println("BUG  NETPageType:"+NETPageType);
		System.out.println("BUG  URL:"+URL);
		// The URL extra must be present; an empty one becomes null, so both the parameter append
		// and the load in initWebView are skipped.
		if(URL.equals("")){
			URL=null;
		}
		System.out.println("BUG  URL:"+URL);
		// Types 224 to 227 share one title; 229 also hides the top bar but sets the back control
		// visible.
		if (NETPageType >= 224 && NETPageType <= 227) {
			TV_PageName.setText(R.string.Details);
		} else if (NETPageType == 228) {
			TV_PageName.setText(R.string.loading_forpd);
		} else if (NETPageType == 229) {
			TV_PageName.setText(R.string.loading_Reg);
			LY_TopBar.setVisibility(View.GONE);
			LY_Back.setVisibility(View.VISIBLE);
		} else if (NETPageType == 230) {
			TV_PageName.setText(R.string.net_down);
		} else if (NETPageType == 231) {
			TV_PageName.setText(R.string.Mine_Essential_Information);
		} else if (NETPageType == 232) {
			TV_PageName.setText(R.string.Mine_Subscriptions);
		}

		// Parameters are joined with "&", so the passed URL is expected to carry a query already:
		// page?id=5 with session S becomes page?id=5&AgentID=16&softtype=2&sessionId=S, and the
		// session part is left off when the session id is empty.
		if (NETPageType != 224 && NETPageType != 227 && URL != null) {
			URL = URL + "&AgentID=16&softtype=2";
			if (!DataStruct.user.Get_sessionId().equals("")) {
				URL = URL + "&sessionId=" + DataStruct.user.Get_sessionId();
			}
		}

		System.out.println("BUG_NET WebLoadPage_Activity URL:"+URL);
		initWebView();
		
		// Types 232 to 235 hide the top bar once the WebView is set up.
		if(NETPageType==232
				|| NETPageType==233
				|| NETPageType==234 
				|| NETPageType==235 ){
			LY_TopBar.setVisibility(View.GONE);
		}
	}

	private void initView() {
		LY_Back = (LinearLayout) findViewById(R.id.id_llyout_net_back);
		TV_PageName = (TextView) findViewById(R.id.di_tv_net_page_name);

		LY_TopBar = (LinearLayout) findViewById(R.id.id_ly_top_bg);
		LY_Back = (LinearLayout) findViewById(R.id.id_llyout_net_back);
		LY_Forward = (LinearLayout) findViewById(R.id.id_llyout_net_forward);
		// The forward control is hidden, though initWebView still gives it a click listener.
		LY_Forward.setVisibility(View.INVISIBLE);
		LY_Back.setVisibility(View.VISIBLE);
	}

	// ---------------------------------------------------------------------------------------------------------------------
	
	private void initWebView() {
		
		webView = (WebView) findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		// JavaScript is needed for the bridge added below; the cache is bypassed so every load
		// fetches fresh content.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
		
		LY_Back.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {	
				System.out.println("BUG LY_Back:"+LY_Back);
				// Walks back through page history first; only when there is none does it drop the
				// WebView reference and close the screen.
				if (webView.canGoBack()) {
					webView.goBack();
				} else {
					webView = null;
					finish();
				}
			}

		});
		
		LY_Forward.setOnClickListener(new View.OnClickListener(){
			public void onClick(View v) {
				System.out.println("BUG LY_Forward:"+LY_Forward);
				if (webView.canGoForward()) {
					webView.goForward();
				}
			}
		});
		
		// Without an active network nothing is loaded and a long toast is shown, reusing mToast if
		// one exists so repeated calls update the same toast.
		if (isNetworkAvailable()) {
			if (URL != null) {
				webView.loadUrl(URL);
			}
		} else {
			if (mToast != null) {
				mToast.setText(R.string.loading_NoNet);
			} else {
				mToast = Toast.makeText(mContext, R.string.loading_NoNet,
						Toast.LENGTH_LONG);
			}
			mToast.show();
		}

		webView.setWebViewClient(new WebViewClient() { 
			public boolean shouldOverrideUrlLoading(WebView view, String url) { 
	         	view.loadUrl(url); 
	             return true; 
	    	} 
		}); 
 
		webView.setWebChromeClient(new WebChromeClient() { 
		 
		   public void onProgressChanged(WebView view, int progress) { 
		    // Scales the 0 to 100 page progress by 100 into the window progress range of 0 to
		    // 10000.
		    setProgress(progress * 100); 
		   } 
		 
		});
		webView.setWebChromeClient(new WebChromeClient() {
			public void onReceivedTitle(WebView view, String title) {
				
				// Only non-empty titles replace the heading, so a page without a title keeps the
				// one chosen from NET_PAGE_TYPE.
				if(title!=null && !title.equals("")){
					TV_PageName.setText(title);
				}
			}
		});
				
		//下载监听--系统下载
		webView.setDownloadListener(new MyWebViewDownLoadListener());
		
		webView.setWebViewClient(new WebViewClient(){  
            @Override  
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            	
            	System.out.println("BUG_NET onReceivedError errorCode:"+ errorCode);
            	// Any load error replaces the page with a bundled asset page.
            	view.loadUrl("file:///android_asset/error_handle.html");  
            } 
        });  
		  
        webView.getSettings().setJavaScriptEnabled(true);  
        // Exposes a WebViewJavaScript instance to page scripts under the global name
        // AndroidWebViewJavaScript.
        webView.addJavascriptInterface(new WebViewJavaScript(this), "AndroidWebViewJavaScript");

        webView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {  
            @Override  
            public void onGlobalLayout() {  
                // The root view height minus the bottom of the visible frame approximates the
                // keyboard height; for example 1920 minus 1100 gives 820 while it is open. It is
                // recomputed on every layout pass and shared through DataStruct.IMM_Hight.
                Rect r = new Rect();  
                //判断Window中可见区域的大小
                getWindow().getDecorView().getWindowVisibleDisplayFrame(r);  
                //获得屏幕的高度
                int screenHeight = getWindow().getDecorView().getRootView()  
                        .getHeight();  
                //软键盘的高度
                int heightDifference = screenHeight - r.bottom;  
                DataStruct.IMM_Hight = heightDifference; 
                
                System.out.println("BUG  DataStruct.IMM_Hight="+DataStruct.IMM_Hight); 
            }  
        });  
	}

	private boolean isNetworkAvailable() {
		ConnectivityManager connectivity = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// Returns true only when the connectivity service exists, it reports an active network,
		// and that network is available.
		if (connectivity != null) {
			NetworkInfo info = connectivity.getActiveNetworkInfo();
			if (info != null) {
				if (info.isAvailable()) {
					return true;
				}
			}
		}
		return false;
	}

	// -----------------------------------------------------------------------------------------------
	@Override
	public void onDestroy() {
		// Pairs with the registration in onCreate so the receiver does not outlive the activity.
		if (CHS_WebLoadPage_Receiver != null) {
			unregisterReceiver(CHS_WebLoadPage_Receiver);
		}
		webView = null;
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		switch (keyCode) {
		// Back is handled like the top-bar back control instead of being passed to super; all
		// other keys go to the default handler.
		case KeyEvent.KEYCODE_BACK:
			if (webView.canGoBack()) {
				webView.goBack(); // goBack()表示返回WebView的上一页面
			} else {
				webView = null;
				finish();// 结束当前页面
			}
			break;
		default:
			return super.onKeyDown(keyCode, event);
		}
		return false; // 已处理
	}

    // ---------------------------------------------------------------------------

	public class CHS_WebLoadPage_BroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String MSG_TYPE = "";

			// The intent must carry a msg extra; if it is missing, toString throws.
			MSG_TYPE = intent.getExtras().get("msg").toString();
			System.out.println("BUG CHS_WebLoadPage_BroadcastReceiver msg:"+MSG_TYPE);
			if (MSG_TYPE.equals("BoardCast_FlashWebLoadPage")) {
				// A flash message is acted on only when MSG_OPT equals
				// WebViewJavaScript.MSGOPT_PAGE_WebLoadPage as a string; MSG is then loaded with
				// the current session id appended.
				String MSG_OPT = intent.getExtras().get("MSG_OPT").toString();
				String MSG = intent.getExtras().get("MSG").toString();
				
				if ( MSG_OPT.equals(String.valueOf(WebViewJavaScript.MSGOPT_PAGE_WebLoadPage))) { 
					if (MSG != null) {
						webView.loadUrl(MSG+ "&sessionId="+ DataStruct.user.Get_sessionId());
					}
				}
			} else if (MSG_TYPE.equals("BoardCast_ReloadWebLoadPage")) {
				// A reload message refreshes the current page.
				webView.reload();
			}

		}
	}
	
	/**
	 * 下载监听器：交给系统打开下载链接
	 */
	private class MyWebViewDownLoadListener implements DownloadListener {
        @Override
        public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
            // Downloads are not handled in the WebView; the URL goes to whichever app handles
            // ACTION_VIEW for it.
            Uri uri = Uri.parse(url);//路径转化成uri
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        }
    }
}
