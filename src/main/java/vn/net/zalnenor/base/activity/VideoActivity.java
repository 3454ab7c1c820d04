/*
 * Lists guide videos from the database in a grid and plays the tapped one as an embedded YouTube
 * iframe in a WebView. onCreate sets the header and a progress dialog, loads the list and enables
 * JavaScript, then attaches the grid listener. A tap stores selectedVideo and calls playVideo,
 * which converts the stored id with the session value, loads the iframe page and installs a client
 * that hides the WebView behind the dialog while loading. The videoLoaded flag is set before
 * loading and cleared on error; it decides whether the WebView reappears when the page finishes.
 */
package vn.net.zalnenor.base.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.mobile510.travel.dalat.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

import vn.net.zalnenor.base.dbmanager.TravelQueries;
import vn.net.zalnenor.base.dbmanager.model.Videos;
import vn.net.zalnenor.base.utility.AppSession;
import vn.net.zalnenor.base.utility.FontHelper;
import vn.net.zalnenor.base.utility.codec.KeyedStringConverter;

public class VideoActivity extends BaseActivity {

    @Bind(R.id.gridView)
    GridView gridView;
    @Bind(R.id.webView)
    WebView webView;

    private Dialog progressDialog;
    /**
     * Id placed in the embed URL for the current video: the converted id when conversion works,
     * otherwise the stored value.
     */
    String videoId;
    /**
     * True from each playVideo call until a load error arrives; onPageFinished shows the WebView
     * only while it is still true.
     */
    boolean videoLoaded;
    private List<Videos> videos;
    private VideoGridAdapter adapter;
    Videos selectedVideo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);
        ButterKnife.bind(this);

        setupToolbar();
        setupWebView();
        setupGridListener();
        applyTitleStyle();
        setupAds();
    }

    private void setupToolbar() {
        setupHeader(R.drawable.btn_back, "GUIDE VIDEOS", 0);

        // Alpha 1 out of 255 leaves the WebView background nearly transparent.
        webView.setBackgroundColor(Color.argb(0x01, 0, 0, 0));
        createProgressDialog();
    }

    private void setupGridListener() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectedVideo = videos.get(position);
                playVideo();
            }
        });
    }

    private void createProgressDialog() {
        // The dialog can't be dismissed by back or by touching outside it, so it closes only when
        // onPageFinished dismisses it.
        progressDialog = new Dialog(this, R.style.FullHeightDialog);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                onBackPressed();
            }
        });
        progressDialog.setContentView(R.layout.layout_dialog_progress);
        // A transparent window background plus full-width, content-height sizing means only the
        // dialog layout's own content shows.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        progressDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        TextView progressText = (TextView) progressDialog.findViewById(R.id.dialogTxt);
        FontHelper.applyTypeface(this, 12, progressText);
    }

    private void setupWebView() {
        // The grid is filled before the WebView is set up, and nothing plays until a grid item is
        // tapped.
        loadVideoList();

        webView.setWebViewClient(new WebViewClient());
        webView.setWebChromeClient(new WebChromeClient());

        // JavaScript and the app cache are turned on for the embedded YouTube player.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setSaveFormData(true);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void playVideo() {
        try {
            videoId = KeyedStringConverter.convert(selectedVideo.videoHashId, AppSession.getInstance(this).getSessionValue());
        } catch (Exception e) {
            videoId = selectedVideo.videoHashId;
        }

        // The player fills the page width at a fixed height of 230 CSS pixels.
        String size = "width=\"100%\" height=\"230\"";
        String html = "<html><body><iframe " + size + " src=\"https://www.youtube.com/embed/" + videoId + "\" frameborder=\"0\"></iframe></body></html>";
        webView.loadData(html, "text/html", "utf-8");
        // Resetting the flag on each call means an earlier error does not keep the newly chosen
        // video hidden.
        videoLoaded = true;
        // The client is replaced on every playVideo call. It hides the WebView and shows the
        // dialog when a page starts, and on finish shows the WebView only if no error arrived.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                webView.setVisibility(View.GONE);
                progressDialog.show();
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (videoLoaded) {
                    webView.setVisibility(View.VISIBLE);
                } else {
                    webView.setVisibility(View.GONE);
                }
                progressDialog.dismiss();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Marks the load as failed, so onPageFinished keeps the WebView hidden, and tells
                // the user.
                videoLoaded = false;
                showMessage("Can't load this video");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView handle navigations itself, including those the
                // embedded player makes.
                return false;
            }
        });
    }

    private void loadVideoList() {
        videos = TravelQueries.getAllVideos();
        adapter = new VideoGridAdapter(this, videos);
        gridView.setAdapter(adapter);
    }

    private void applyTitleStyle() {
        TextView title = (TextView) findViewById(R.id.lblTitle);
        FontHelper.applyTypeface(this, 12, title);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The WebView is resumed, paused and destroyed along with the activity, so its player and
        // scripts pause when the screen is left and its resources are released at the end.
        webView.onResume();
    }

    // This method will be called when the user will tap on home button etc
    @Override
    protected void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.destroy();
    }

    /**
     * Grid tiles that each show a YouTube thumbnail and the video's name.
     */
    public class VideoGridAdapter extends ArrayAdapter<Videos> {
        private List<Videos> videos;
        private Context context;
        private DisplayImageOptions displayOptions;

        public VideoGridAdapter(Context context, List<Videos> videos) {
            super(context, 0, videos);
            this.videos = videos;
            this.context = context;
            // One placeholder drawable is shown while loading, for an empty URL and on failure.
            // Images are cached in memory and on disk and rotated according to EXIF data.
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.video_thumb)
                    .showImageForEmptyUri(R.drawable.video_thumb)
                    .showImageOnFail(R.drawable.video_thumb)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .considerExifParams(true)
                    .build();
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Check if an existing view is being reused, otherwise inflate the view
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.layout_item_gird, parent, false);
            }

            // The thumbnail URL uses the converted video id; if conversion throws, the stored id
            // goes into the URL unchanged, the same fallback playVideo uses.
            try {
                ImageLoader.getInstance().displayImage(String.format("http://i.ytimg.com/vi/%s/hqdefault.jpg",
                        KeyedStringConverter.convert(getItem(position).videoHashId, AppSession.getInstance(VideoActivity.this).getSessionValue())),
                        (ImageView) convertView.findViewById(R.id.imgThumb), displayOptions);
            } catch (Exception e) {
                ImageLoader.getInstance().displayImage(String.format("http://i.ytimg.com/vi/%s/hqdefault.jpg", getItem(position).videoHashId),
                        (ImageView) convertView.findViewById(R.id.imgThumb), displayOptions);
            }

            TextView title = (TextView) convertView.findViewById(R.id.txtName);
            title.setText(getItem(position).videoName);

            // Applies the typeface to the views inside the tile's root layout each time a tile is
            // bound, recycled tiles included.
            FontHelper.applyTypefaceToViews(context, convertView.findViewById(R.id.rlItemGrid), 12);

            return convertView;
        }
    }
}
