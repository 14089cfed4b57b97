package com.aspose.barcode.internal.events2;

import android.content.Context;
import android.util.Log;
import android.util.Range;
import android.util.Size;

import androidx.annotation.NonNull;

import com.aspose.barcode.internal.camera2.CameraHelper;

/**
 * Camera performance profile: preview size weights and factors, frame rate range and preview size,
 * selected from the benchmarked device performance level.
 */
public class PerformanceProfile {

    /**
     * Tag used for every log call in this class; the value is kept exactly as it stands.
     */
    public static final String TAG = "a";

    /**
     * Aspect-ratio and area weights, sampling and quality multipliers are fixed at construction and
     * only differ by performance level.
     */
    public final float ratioWeight;

    public final float areaWeight;

    public final float sampleScale;

    public final float qualityScale;

    /**
     * Preview size, filled in at runtime by {@link CameraHelper#configurePreviewSize}.
     */
    public Size size;

    /**
     * Stays null when a profile is built through the constructor directly; only forLevel fills it
     * in.
     */
    public Range<Integer> fpsRange;

    /**
     * @param ratioWeight  weight of the aspect-ratio deviation when a preview size is chosen
     * @param areaWeight   weight of the area deviation when a preview size is chosen
     * @param sampleScale  sampling multiplier
     * @param qualityScale quality multiplier
     */
    public PerformanceProfile(float ratioWeight, float areaWeight, float sampleScale, float qualityScale) {
        this.ratioWeight = ratioWeight;
        this.areaWeight = areaWeight;
        this.sampleScale = sampleScale;
        this.qualityScale = qualityScale;
    }

    public static long getBenchmarkScore() {
        return Benchmark.runBenchmark().score;
    }

    /**
     * Works from one unrepeated benchmark, so a device near a threshold can land in either
     * neighbouring level on different runs.
     */
    public static PerformanceLevel detectLevel() {

        long score = getBenchmarkScore();
        // The raw score is divided by 100,000 before comparing, so 65,000,000 ops gives 650, which
        // is still MID; STRONG needs more than 650 and WEAK needs less than 350.
        score /= 100_000;

        if (score > 650) return PerformanceLevel.STRONG;
        if (score < 350) return PerformanceLevel.WEAK;
        return PerformanceLevel.MID;
    }

    /**
     * Runs the benchmark synchronously, taking roughly 300 ms of warm-up plus three 150 ms
     * measurements, so this should not be called on a thread that must stay responsive.
     */
    public static PerformanceProfile create(@NonNull Context context, @NonNull Size size, int orientation) {

        PerformanceLevel level = detectLevel();

        Log.i(TAG, String.format("BenchmarkLevel was applied as %s", level));

        PerformanceProfile performanceProfile = PerformanceProfile.forLevel(level);
        // A failure while sizing the preview is logged and swallowed, so the returned profile can
        // still have a null size.
        try {
            CameraHelper.configurePreviewSize(performanceProfile, context, size, orientation);
        } catch (Exception e) {
            Log.e(TAG, e.getClass().getSimpleName() + ": " + e.getMessage(), e);
        }
        return performanceProfile;
    }

    /**
     * Return a tuned {@code PerformanceProfile} for the specified {@link PerformanceLevel}.
     *
     * @param level Performance level (weak/mid/strong).
     * @return PerformanceProfile configured for the given level.
     */
    @NonNull
    public static PerformanceProfile forLevel(@NonNull PerformanceLevel level) {
        final PerformanceProfile p;
        // WEAK and any unexpected value share one branch, so the weakest settings are the
        // fallback; a null level throws a NullPointerException from the switch.
        switch (level) {
            case STRONG:
                // The aspect-ratio and area weights trade off against each other, 0.60/0.40 here and
                // 0.40/0.60 for WEAK, while sampling and quality scale with the level.
                p = new PerformanceProfile(0.60f, 0.40f, 1.2f, 1.00f);
                // Android Range requires lower <= upper; each level's upper bound is the next
                // level's lower bound.
                p.fpsRange = new Range<Integer>(24, 30);
                break;
            case MID:
                p = new PerformanceProfile(0.50f, 0.50f, 1.0f, 0.9f);
                p.fpsRange = new Range<Integer>(15, 24);
                break;
            case WEAK:
            default:
                p = new PerformanceProfile(0.40f, 0.60f, 0.8f, 0.8f);
                p.fpsRange = new Range<Integer>(10, 15);
                break;
        }
        return p;
    }

    public Range<Integer> getFpsRange() {
        return fpsRange;
    }

    public Size getSize() {
        return size;
    }

    public void setSize(Size size) {
        this.size = size;
    }

    public float getRatioWeight() {
        return ratioWeight;
    }

    public float getAreaWeight() {
        return areaWeight;
    }

    public float getSampleScale() {
        return sampleScale;
    }

    public float getQualityScale() {
        return qualityScale;
    }

    /**
     * Supported performance tiers.
     */
    public enum PerformanceLevel {
        WEAK,
        MID,
        STRONG;

        /**
         * values() returns a new array on every call, so callers may modify it freely.
         */
        public static PerformanceLevel[] all() {
            return values();
        }
    }

    /* ========================
       QUICK BENCHMARK
       ======================== */
    public static final class Benchmark {

        /**
         * Benchmark result: single-thread and two-thread operation counts and a combined,
         * unitless score.
         */
        public static final class BenchmarkScore {
            public final long singleOps;
            public final long multiOps;
            public final long score; // combined score (unitless points)

            public BenchmarkScore(long singleOps, long multiOps) {
                this.singleOps = singleOps;
                this.multiOps = multiOps;
                // multi-thread ops are scaled by w before taking the maximum
                final double w = 0.6;
                this.score = Math.max(singleOps, (long) (multiOps * w));
            }

            @Override
            public String toString() {
                return "QuickScore{" +
                        "singleOps=" + singleOps +
                        ", multiOps=" + multiOps +
                        ", score=" + score +
                        '}';
            }
        }

        /**
         * Speed tier derived from a benchmark score.
         */
        public enum SpeedTier {
            WEAK, MID, STRONG;

            public static SpeedTier[] all() {return values();}
        }

        // Warm-up and measurement durations in milliseconds.
        public static final long warmupMillis = 300;
        public static final long measureMillis = 150;

        // Sink for results so the benchmark loops are not optimized away.
        public static volatile long sink;

        /* ======================
           Public API
           ====================== */

        /** Runs a quick synchronous benchmark: warm-up, then single-thread and two-thread measurements. */
        public static BenchmarkScore runBenchmark() {
            // Raise the thread priority; failures are ignored.
            try { android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY); }
            catch (Throwable ignored) {}

            // Warm-up: wake up the CPU and the JIT
            busyWait(warmupMillis);

            // This run only warms up the single-thread path; its count is discarded apart from the
            // sink.
            long warmupSingle = runSingleThread(measureMillis);
            // Fold the result into the sink so the JIT keeps the work
            sink ^= warmupSingle;

            long single = runSingleThread(measureMillis);

            long multi = runMultiThread(measureMillis);

            return new BenchmarkScore(single, multi);
        }

        /** Measures twice and returns the better result to reduce noise. */
        public static BenchmarkScore bestOfTwo() {
            BenchmarkScore first = runBenchmark();
            BenchmarkScore second = runBenchmark();
            return (first.score >= second.score) ? first : second;
        }

        /** Returns the best of three measurements. */
        public static BenchmarkScore bestOfThree() {
            // Starts null so the first measurement is always kept; a strictly higher score
            // replaces it, so ties keep the earlier one.
            BenchmarkScore since = null;
            for (int i = 0; i < 3; i++) {
                BenchmarkScore benchmarkScore = runBenchmark();
                if (since == null || benchmarkScore.score > since.score) {
                    since = benchmarkScore;
                }
            }
            return since;
        }

        /**
         * Classifies a score against the given thresholds.
         */
        public static SpeedTier classify(long score, long strongThreshold, long weakThreshold) {
            if (score >= strongThreshold) return SpeedTier.STRONG;
            if (score <= weakThreshold)   return SpeedTier.WEAK;
            return SpeedTier.MID;
        }

        /* =====================
           Implementation
           ===================== */

        public static long runSingleThread(long millis) {
            // Time is checked only between batches, so a run overshoots its deadline by up to one
            // batch.
            final long endNanos = System.nanoTime() + millis * 1_000_000L;
            long ops = 0;
            final int batch = 50_000;

            while (System.nanoTime() < endNanos) {
                ops += churn(batch);
            }
            return ops;
        }

        public static long runMultiThread(long millis) {
            final long endNanos = System.nanoTime() + millis * 1_000_000L;
            // Each thread writes only its own slot; join makes both writes visible before they are
            // summed.
            final long[] results = new long[2];
            final int batch = 50_000;

            Thread t1 = new Thread(() -> {
                long o = 0;
                while (System.nanoTime() < endNanos) o += churn(batch);
                results[0] = o;
            });
            Thread t2 = new Thread(() -> {
                long o = 0;
                while (System.nanoTime() < endNanos) o += churn(batch);
                results[1] = o;
            });

            t1.start(); t2.start();
            // If interrupted, the sum is taken without waiting, so unfinished threads contribute 0
            // and the score drops.
            try { t1.join(); t2.join(); } catch (InterruptedException ignored) {}

            return results[0] + results[1];
        }

        public static void busyWait(long millis) {
            long end = System.nanoTime() + millis * 1_000_000L;
            while (System.nanoTime() < end) {
                churn(10_000);
            }
        }

        /**
         * Synthetic CPU workload: xorshift-style mixing combined with a linear congruential
         * generator. The result is folded into the sink so the loop is not optimized away.
         */
        public static int churn(int batch) {
            // Both generators restart from the same seeds on every call, so each batch does
            // identical work.
            long x = 0x9E3779B97F4A7C15L;
            long y = 0xC0FFEE1234ABCDEFL;
            long local = 0;

            for (int i = 0; i < batch; i++) {
                x ^= (x << 7) ^ (x >>> 9) ^ (i * 40503);

                y = (y * 1664525L + 1013904223L) ^ (x >>> 13);
                local += (x ^ (y << 3)) + (y >>> 11);
            }

            // Fold the result into the sink so the JIT keeps the loop.
            sink ^= local;
            // The count of iterations is returned, not the mixed value, so ops measures loop
            // iterations completed.
            return batch;
        }
    }

    /**
     * Operation counts of a single-thread and a multi-thread run with a combined score.
     */
    public static final class OpsScore {
        public final long singleOps;
        public final long multiOps;
        public final long score; // combined score

        /**
         * Uses the same 0.6 weighting as BenchmarkScore; changing one without the other makes the
         * two scores disagree.
         */
        public OpsScore(long singleOps, long multiOps) {
            this.singleOps = singleOps;
            this.multiOps = multiOps;
            this.score = Math.max(singleOps, (long)(multiOps * 0.6));
        }

        @Override public String toString() {
            return "QuickScore{" +
                    "singleOps=" + singleOps +
                    ", multiOps=" + multiOps +
                    ", score=" + score +
                    '}';
        }
    }
}
