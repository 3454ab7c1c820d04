/*
 * Shows the 18 bundled JPEG photos from the assets Photos folder one at a time, with a counter
 * such as "5/18". currentIndex is the only state. The previous and next handlers move it by one,
 * and every load, counter update and save passes it through wrapIndex, so it may drift to any
 * integer while the shown number stays in 1..18. savePhoto copies the current asset to external
 * storage. setupAds keeps the bottom bar pinned to the screen bottom except while an ad is loaded.
 */
package vn.net.zalnenor.base.activity;

import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.google.android.gms.ads.AdListener;
import com.mobile510.travel.dalat.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import vn.net.zalnenor.base.utility.AppPrefs;
import vn.net.zalnenor.base.utility.FontHelper;

public class PhotoActivity extends BaseActivity {

    @Bind(R.id.lblTitle)
    TextView titleView;
    @Bind(R.id.indexPhoto)
    TextView indexView;
    @Bind(R.id.image)
    ImageView photoView;
    @Bind(R.id.layoutBottomPhoto)
    RelativeLayout bottomLayout;

    /**
     * Counts steps away from the first photo and is never reduced; it is only mapped through
     * wrapIndex where it is used.
     */
    int currentIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        showCurrentPhoto();
        applyFonts();

        setupAds();
    }

    private void showCurrentPhoto() {
        setupHeader(R.drawable.btn_back, "PHOTOS", R.drawable.btn_save_photo);

        // The asset URI uses the 1-based number, so index 0 loads Photos/1.jpg.
        ImageLoader.getInstance().displayImage(String.format("assets://Photos/%s.jpg", wrapIndex(this.currentIndex)),
                this.photoView);

        this.indexView.setText(String.format("%s/%s",wrapIndex(this.currentIndex), 18));
    }

    @OnClick(R.id.btnPrevious)
    public void previous(View view) {
        // Stepping back from index 0 gives -1, which wrapIndex turns into photo 18.
        this.currentIndex--;

        ImageLoader.getInstance().displayImage(String.format("assets://Photos/%s.jpg", wrapIndex(this.currentIndex)),
                this.photoView);

        this.indexView.setText(String.format("%s/%s",wrapIndex(this.currentIndex), 18));
    }

    @OnClick(R.id.btnNext)
    public void next(View view) {
        this.currentIndex++;

        ImageLoader.getInstance().displayImage(String.format("assets://Photos/%s.jpg", wrapIndex(this.currentIndex)),
                this.photoView);

        this.indexView.setText(String.format("%s/%s",wrapIndex(this.currentIndex), 18));
    }

    // Maps any index, also a negative one, onto the photo numbers 1..18
    private int wrapIndex(int currentIndex) {
        // Java's % keeps the sign of the dividend, so the +18 and the second %18 lift negatives
        // into range. For -1: -1 % 18 is -1, plus 18 is 17, 17 % 18 is 17, plus one gives 18. For
        // 18: the result is 0 + 1, so photo 1.
        return ((currentIndex % 18) + 18)%18 + 1;
    }

    private void applyFonts() {
        final int normalTypefaceIndex = 12;
        FontHelper.applyTypeface(this, normalTypefaceIndex, titleView);
        FontHelper.applyTypeface(this, normalTypefaceIndex, indexView);
    }

    @Override
    protected void savePhoto() {
        super.savePhoto();

        AssetManager assetManager = getAssets();

        // The target is named after the app name and the photo number, for example
        // "<app_name>_5.jpg" in the external storage root. Saving the same photo again
        // overwrites that file. Both streams are closed on failure too.
        try (InputStream istream  = assetManager.open(String.format("Photos/%s.jpg", wrapIndex(this.currentIndex)));
            OutputStream ostream = new FileOutputStream(
                    Environment.getExternalStorageDirectory() + File.separator + getString(R.string.app_name) + "_" + wrapIndex(this.currentIndex) + ".jpg")) {

            copyStream(istream,ostream);

            istream.close();
            ostream.flush();
            ostream.close();

            showMessage("Save this photo successfully");
        } catch(Exception e) {
            showMessage("Can not save this photo");
        }
    }

    private void copyStream(InputStream istream, OutputStream ostream) throws IOException {
        int size = 0;
        byte[] bytes = new byte[1024];

        // read returns how many bytes it filled, which can be fewer than 1024 on the last chunk,
        // so only that many are written; -1 ends the copy.
        while ((size = istream.read(bytes)) != -1) {
            ostream.write(bytes, 0, size);
        }
    }

    @Override
    protected void setupAds() {
        final LinearLayout layadDisplay = (LinearLayout) findViewById(R.id.layadDisplay);
        final FrameLayout layad = (FrameLayout) findViewById(R.id.layad);
        // The ad strip starts hidden and the bottom bar pinned to the parent's bottom, so the
        // layout is already right when ads are removed or never arrive.
        layad.setVisibility(View.GONE);
        final RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) bottomLayout.getLayoutParams();
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLayout.setLayoutParams(lp);
        if (!AppPrefs.getInstance(this).isAdsRemoved()) {
            AdManager.getAdView().setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    layad.setVisibility(View.VISIBLE);
                    // A rule value of 0 removes ALIGN_PARENT_BOTTOM from the bottom bar, so it is
                    // no longer pinned there while the ad shows.
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);

                    bottomLayout.setLayoutParams(lp);
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    layad.setVisibility(View.GONE);
                    // Re-adds the pin, so a failed load after a successful one restores the
                    // starting layout.
                    lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

                    bottomLayout.setLayoutParams(lp);
                }
            });
            AdManager.attachTo(layadDisplay);
        }
    }
}
