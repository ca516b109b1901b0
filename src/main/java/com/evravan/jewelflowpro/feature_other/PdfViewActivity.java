/*
 * Downloads the PDF at the "url" extra on an RxJava io thread into the cache directory, then on
 * the main thread opens it read-only with PdfRenderer and shows one ImageView per page in a
 * vertical RecyclerView. The renderer and its file descriptor are fields set only after the
 * download succeeds. PageAdapter reads the renderer for both the page count and each page's
 * bitmap, so the adapter is attached only once the renderer exists. onDestroy drops a pending
 * download and closes the renderer before the descriptor.
 */
package com.evravan.jewelflowpro.feature_other;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evravan.jewelflowpro.R;
import com.evravan.jewelflowpro.utils.jflib.JfToast;
import com.evravan.jewelflowpro.utils.jflib.JfToolbar;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * A PDF catalogue (extras title and url): downloaded to the cache, then its pages drawn one under
 * the other.
 */
public class PdfViewActivity extends AppCompatActivity {

    /**
     * Holds the download subscription; clear() in onDestroy disposes it, so a late result cannot
     * reach the views of a destroyed activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until the download succeeds; every adapter method dereferences it.
     */
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_view);
        String title = getIntent().getStringExtra("title");
        // A missing title extra becomes an empty toolbar title rather than null.
        new JfToolbar().setUp(this, null, title == null ? "" : title);
        final String url = getIntent().getStringExtra("url");
        final RecyclerView pages = findViewById(R.id.rv_pdf_pages);
        pages.setLayoutManager(new LinearLayoutManager(this));
        final View loader = findViewById(R.id.pb_loader);
        // fromCallable runs download() on the io scheduler; any exception it throws, such as a bad
        // url or a network failure, arrives at the error callback on the main thread instead of
        // crashing.
        disposables.add(Observable.fromCallable(() -> download(url))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    loader.setVisibility(View.GONE);
                    // If opening the file or creating the renderer throws here, RxJava's lambda
                    // observer passes the exception to the error callback below, which shows the
                    // toast.
                    descriptor = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
                    renderer = new PdfRenderer(descriptor);
                    // Set only now, because getItemCount and onBindViewHolder both call the
                    // renderer.
                    pages.setAdapter(new PageAdapter());
                }, error -> {
                    error.printStackTrace();
                    loader.setVisibility(View.GONE);
                    // On failure the loader is hidden and only a toast is shown; the page list
                    // stays empty.
                    JfToast.makeText(this, getString(R.string.pdf_could_not_open), Toast.LENGTH_SHORT);
                }));
    }

    /**
     * Streams the response body in 8 KB chunks into a fixed cache file, writing over any earlier
     * download, and returns that file for the renderer.
     */
    private File download(String url) throws Exception {
        File file = new File(getCacheDir(), "catalogue.pdf");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // try-with-resources closes both streams before the finally block disconnects; an HTTP
        // error status makes getInputStream throw, which ends up in the error callback.
        try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
        } finally {
            conn.disconnect();
        }
        return file;
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView page = new ImageView(PdfViewActivity.this);
            page.setAdjustViewBounds(true);
            page.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Each page is drawn at full screen width with its height scaled to keep the page's
            // aspect ratio: for 1080 px and a 595 x 842 page, 1080 * 842 / 595 = 1528 px. The
            // multiplication comes first, so integer division truncates only once.
            int width = getResources().getDisplayMetrics().widthPixels;
            // PdfRenderer allows only one open page at a time, so try-with-resources closes this
            // page before the next bind opens another.
            try (PdfRenderer.Page page = renderer.openPage(position)) {
                Bitmap bitmap = Bitmap.createBitmap(width, width * page.getHeight() / page.getWidth(), Bitmap.Config.ARGB_8888);
                // The page renders onto the bitmap's existing pixels; a white fill keeps
                // transparent page areas from showing through as blank.
                bitmap.eraseColor(Color.WHITE);
                page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
                ((ImageView) holder.itemView).setImageBitmap(bitmap);
            }
        }

        @Override
        public int getItemCount() {
            return renderer.getPageCount();
        }
    }

    @Override
    protected void onDestroy() {
        // Runs before the close calls, so a download still in flight cannot set a new renderer
        // afterwards.
        disposables.clear();
        try {
            // Both fields may still be null if the download never finished. The renderer is closed
            // before the descriptor it reads from.
            if (renderer != null) renderer.close();
            if (descriptor != null) descriptor.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
