/*
 * Shows a progress screen while barcode recognition runs in the background on the given bitmap.
 * onCreate locks the screen orientation. onViewCreated registers a background renderer, styles the
 * label, cancel button and progress bar from settings, and then submits a RecognitionTask to the
 * single-thread executor. The task's listener posts a ResultsTask to the main-thread handler,
 * which hands the results to the configured result handler and calls stopRecognition.
 * stopRecognition is reached from results, the cancel button or finishRecognition; it shuts down
 * the executor, releases the orientation lock and asks the parent BarcodeScannerFragment to show
 * the scanner again.
 */
package com.aspose.barcode.internal.scanner;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.aspose.barcode.R;
import com.aspose.barcode.barcoderecognition.BarCodeResult;
import com.aspose.barcode.component.barcodescanner.BarcodeRecognitionSettings;
import com.aspose.barcode.component.barcodescanner.BarcodeScannerFragment;
import com.aspose.barcode.internal.recognition.RecognitionTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RecognitionFragment extends Fragment {
    /**
     * Set only by the two-argument constructor; the no-argument one leaves settings and bitmap
     * null, and configureViews and startRecognition read them once the view exists.
     */
    public BarcodeRecognitionSettings settings;
    public Bitmap bitmap;
    /**
     * Runs one recognition at a time; after shutdownNow in stopRecognition or onDestroy it accepts
     * no new task.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so posted ResultsTask instances run on the UI thread, where
     * requireContext and the parent fragment call are used.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Delivers one batch of results on the main thread and then ends recognition, whether or not a
     * result handler is set.
     */
    public class ResultsTask implements Runnable {
        public BarCodeResult[] results;
        public ResultsTask(BarCodeResult[] r) {
            results = r;
        }

        @Override
        public void run() {
            if (settings.getBarcodeRecognitionResultHandler() != null) {
                settings.getBarcodeRecognitionResultHandler()
                        .processResult(requireContext(), results, settings.getBarcodeSettings());
            }
            RecognitionFragment.this.stopRecognition();
        }
    }

    public RecognitionFragment() {

    }

    public RecognitionFragment(Bitmap bitmap, BarcodeRecognitionSettings settings) {
        super();
        this.bitmap = Bitmap.createBitmap(bitmap);
        this.settings = settings;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fixes the orientation to the one in effect now; stopRecognition sets it back to
        // unspecified.
        requireActivity().setRequestedOrientation(
                Configuration.ORIENTATION_PORTRAIT == (getResources().getConfiguration()).orientation ?
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recognition_process, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        // The two layout listeners registered here fire after layout, so recognition may already
        // be running when the background and the progress bar size are applied.
        setBackgroundImage(view);
        configureViews(view);
        startRecognition();
    }

    public final void configureViews(View view) {
        // These views are found through the activity rather than the given view, so their ids must
        // be in the activity's current hierarchy by the time onViewCreated runs.
        ProgressBar progressBar = requireActivity().findViewById(R.id.recognitionProgressBar);
        TextView textView = requireActivity().findViewById(R.id.recognition_title);
        TextView button = requireActivity().findViewById(R.id.cancel_button_textView);

        textView.setTextColor(settings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().getRecognitionProcessAboveLabelTextColor());
        textView.setTextSize(settings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().getRecognitionProcessAboveLabelTextSize());
        textView.setText(settings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().getRecognitionProcessAboveLabelText());
        textView.setVisibility(settings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().getRecognitionProcessAboveLabelTextVisible()
                ? View.VISIBLE : View.INVISIBLE);

        button.setTextColor(settings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().getRecognitionCancelButtonTextColor());
        button.setTextSize(settings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().getRecognitionCancelButtonTextSize());
        button.setText(settings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().getRecognitionCancelButtonText());
        button.setVisibility(settings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().getRecognitionCancelButtonVisibility()
                ? View.VISIBLE : View.INVISIBLE);
        // Cancelling takes the same path as a finished recognition, minus the result handler.
        button.setOnClickListener(v -> stopRecognition());

        Space space = requireActivity().findViewById(R.id.cancel_button_offset);
        space.setMinimumWidth(settings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().getRecognitionCancelButtonRightOffset());

        progressBar.getIndeterminateDrawable().setColorFilter(
                settings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().getProgressBarColor(),
                PorterDuff.Mode.MULTIPLY);
        progressBar.getIndeterminateDrawable().setColorFilter(
                settings.getBarcodeScannerFragmentSettings().getRecognitionProcessingFragmentSettings().getProgressBarColor(),
                PorterDuff.Mode.MULTIPLY);

        // Sizing waits for layout because it needs the measured heights of the view, label and
        // button.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int progressBarSize = getSettings(RecognitionFragment.this).getBarcodeScannerFragmentSettings()
                        .getRecognitionProcessingFragmentSettings()
                        .getProgressBarSize();
                // If the button falls below the view, the bar shrinks to the space left over: with
                // a view height of 800, a label top of 100, a label height of 50 and a button
                // height of 60, the size is (int)(800 - 1.01 * 210) = 587. A size wider than the
                // view is then cut to the view width.
                if (button.getBottom() > view.getHeight()) {
                    progressBarSize = (int) (view.getHeight() - 1.01f * (textView.getTop()
                            + textView.getHeight() + button.getHeight()));
                }
                if (progressBarSize > view.getWidth()) {
                    progressBarSize = view.getWidth();
                }


                ViewGroup.LayoutParams mParams = progressBar.getLayoutParams();
                mParams.width = progressBarSize;
                mParams.height = progressBarSize;
                progressBar.setLayoutParams(mParams);
                // Removed after the first pass, so later layouts keep this size.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    /**
     * Whatever thread the task reports on, handler.post moves the ResultsTask onto the main
     * thread.
     */
    public final void startRecognition() {
        RecognitionTask task = new RecognitionTask(bitmap, settings);
        task.setListener(r -> handler.post(
                new ResultsTask(r)
        ));
        executor.execute(task);
    }

    public final void setBackgroundImage(View view) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressWarnings("deprecation")
            @Override
            public void onGlobalLayout() {
                // renderBackground gets the laid-out view, and a null bitmap leaves the current
                // background in place.
                Bitmap bitmap = getSettings(RecognitionFragment.this).getBarcodeScannerFragmentSettings()
                        .getRecognitionProcessingFragmentSettings()
                        .getBackgroundDuringRecognitionProcess().renderBackground(view);
                // Removed before the drawing work, so the background is set only once.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                if (bitmap != null) {
                    // The bitmap is stretched to the full display size, not to the view size,
                    // without filtering; getContext must be an Activity for the cast below.
                    DisplayMetrics metrics = new DisplayMetrics();
                    ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
                    int height = metrics.heightPixels;
                    int width = metrics.widthPixels;
                    view.setBackground(new BitmapDrawable(getResources(), Bitmap.createScaledBitmap(
                            bitmap, width, height, false)));
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // shutdownNow sends an interrupt to a running recognition task and drops queued ones.
        executor.shutdownNow();
        super.onDestroy();
    }

    /**
     * getSettings is the path the layout listeners use to read settings; finishRecognition lets
     * code holding a fragment reference end recognition.
     */
    public static BarcodeRecognitionSettings getSettings(RecognitionFragment fragment) {
        return fragment.settings;
    }

    public static void finishRecognition(RecognitionFragment fragment) {
        fragment.stopRecognition();
    }

    /**
     * Can run more than once, for example after results and after a cancel; the executor is shut
     * down only on the first call. The parent fragment must be a BarcodeScannerFragment, or the
     * cast fails.
     */
    public final void stopRecognition() {
        if (!executor.isShutdown()) {
            executor.shutdownNow();
        }
        requireActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        ((BarcodeScannerFragment) requireParentFragment()).showScannerFragment();
    }
}
