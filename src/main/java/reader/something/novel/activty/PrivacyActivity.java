/*
 * Shows either the privacy policy or the user agreement in a WebView, chosen by the int extra
 * "type" that start puts on the intent. The page URL is fetched from the server with a
 * per-document id and the channel id. A non-success code or a failed request falls back to a
 * bundled HTML asset. When any page finishes loading, two JavaScript functions on that page are
 * called to fill in the company and app names.
 */
package reader.something.novel.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import io.reactivex.rxjava3.observers.DefaultObserver;
import com.rxjava.rxlife.h_2;

import l.f.i.p;

import reader.something.novel.R;
import reader.something.novel.base.BaseActivity;
import reader.something.novel.entity.ApiConfig;
import reader.something.novel.entity.ChannelIdConfig;
import reader.something.novel.entity.PolicyInfoModel;
import reader.something.novel.entity.PolicyModel;

public class PrivacyActivity extends BaseActivity {

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_ui;
    }

    /**
     * Callers pass 0 for the privacy policy; any other value opens the user agreement.
     */
    public static void start(Context context,int type){
        Intent intent=new Intent(context,PrivacyActivity.class);
        intent.putExtra("type",type);
        context.startActivity(intent);
    }

    @Override
    protected void initViewsAndData() {
        // A missing extra defaults to 0, the privacy policy.
        int type=getIntent().getIntExtra("type",0);
        // 设置WebView支持JavaScript
        webView.getSettings().setJavaScriptEnabled(true);
        // 设置WebView默认使用UTF-8编码
        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Runs for every finished page, remote or bundled, so each page needs to define
                // setCompany and textModify; their return values are ignored.
                webView.evaluateJavascript("setCompany('"+getString(R.string.companyname)+"')",
                new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {

                    }
                });
                webView.evaluateJavascript("textModify('"+getString(R.string.app_name)+"')",
                        new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
            }
        });
        if(type==0) {
            topBar.setTitle("隐私政策");

            loadPrivacyPolicy();
        }else {
            topBar.setTitle("用户协议");
            loadUserAgreement();
        }
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
    }
    /**
     * 加载隐私政策的方法
     */
    private void loadPrivacyPolicy() {
        // The dialog opened here is closed in onComplete or onError, so each request ends with it
        // dismissed.
        showProgressDialog("加载中...");
        p request = p.n(ApiConfig.getPolicyInfo);
        request.d("umengid", "reader.something.novel");
        request.d("channelId", ChannelIdConfig.getValue());
        request.b(PolicyInfoModel.class).to(h_2.c(this)).a(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: "+policyInfoModel);
                // A success code loads the server's page path joined onto ApiConfig.baseUrl; any
                // other code shows the bundled privacy page.
                if(policyInfoModel.getCode()==PolicyModel.SUCCESSCODE)
                    webView.loadUrl(ApiConfig.baseUrl+policyInfoModel.getObj().getPageUrl());
                else
                    webView.loadUrl("file:///android_asset/privacy_policy.html");
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
                dismissProgressDialog();
                // A failed request shows the same bundled page as a non-success code.
                webView.loadUrl("file:///android_asset/privacy_policy.html");
            }
        });
    }

    /**
     * Same flow as loadPrivacyPolicy, differing only in the document id sent and the fallback
     * asset.
     */
    private void loadUserAgreement() {
        showProgressDialog("加载中...");
        p request = p.n(ApiConfig.getPolicyInfo);
        request.d("umengid", "reader.something.novel.UserRule");
        request.d("channelId", ChannelIdConfig.getValue());
        request.b(PolicyInfoModel.class).to(h_2.c(this)).a(new DefaultObserver<PolicyInfoModel>() {
            @Override
            public void onNext(PolicyInfoModel policyInfoModel) {
                System.out.println("onNext: "+policyInfoModel);
                if(policyInfoModel.getCode()==PolicyModel.SUCCESSCODE)
                    webView.loadUrl(ApiConfig.baseUrl+policyInfoModel.getObj().getPageUrl());
                else
                    webView.loadUrl("file:///android_asset/user_agreement.html");
            }

            @Override
            public void onComplete() {
                System.out.println("onComplete");
                dismissProgressDialog();
            }

            @Override
            public void onError(Throwable e) {
                System.out.println("onError: " + e.getMessage());
                dismissProgressDialog();
                webView.loadUrl("file:///android_asset/user_agreement.html");
            }
        });
    }

    private void onBackClicked(View view){
        finish();
    }
}
