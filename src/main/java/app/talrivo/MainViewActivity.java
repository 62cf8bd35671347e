package app.talrivo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

public class MainViewActivity extends AppCompatActivity {

    WebView webView;
    RelativeLayout loadLayout;



    protected boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return (activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting());
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mainview);

        if(!isNetworkAvailable()){
            Intent intent = new Intent(this, NameGameActivity.class);
            startActivity(intent);
            finish();
            return;
        }
        webView = findViewById(R.id.webView);
        loadLayout = findViewById(R.id.loadLayout);
        CookieManager cookieManager = CookieManager.getInstance();
        if(Build.VERSION.SDK_INT >= 21)
            cookieManager.setAcceptThirdPartyCookies(webView, true);
        else
            cookieManager.setAcceptCookie(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        webView.getSettings().setDomStorageEnabled(true);

        webView.setWebChromeClient(new WebChromeClient());

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if(url.equals("https://goodgame.ru/forum/")){
                    Intent intent = new Intent(MainViewActivity.this, NameGameActivity.class);
                    startActivity(intent);
                   finish();
                    return false;
                }else{
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                    loadLayout.setVisibility(View.GONE);
                    webView.setVisibility(View.VISIBLE);

            }
        });

        webView.loadUrl("http://203.0.113.10/click.php?key=YOUR_KEY");

    }
}
