package com.aspose.barcoderecognition;

/**
 * Grey-level histogram helpers of the locators: thresholds from a histogram (Otsu's method, as
 * BitMatrix2.getRectThreshold), binarization, equalization and the two band filters. Binary results
 * hold 0 for dark (bar) pixels and 255 for light ones.
 */
class HistogramUtil
{
    /**
     * Otsu's threshold of a histogram of any length: the last value of the lower class, so callers
     * test "value > threshold". A histogram with one populated value gives 0.
     */
    static byte findThreshold(int[] histogram)
    {
        double sum = 0;
        int total = 0;
        for (int i = 0; i < histogram.length; i++)
        {
            sum += (double) i * histogram[i];
            total += histogram[i];
        }

        double sumB = 0;
        int q1 = 0;
        double max = -1;
        int threshold = 0;
        for (int i = 0; i < histogram.length - 1; i++)
        {
            q1 += histogram[i];
            if (q1 == 0)
                continue;
            int q2 = total - q1;
            if (q2 == 0)
                break;
            sumB += (double) i * histogram[i];
            double m1 = sumB / q1;
            double m2 = (sum - sumB) / q2;
            double between = (double) q1 * q2 * (m1 - m2) * (m1 - m2);
            if (between <= max)
                continue;
            max = between;
            threshold = i;
        }
        return (byte) threshold;
    }

    /**
     * The names ImageUtil and BarcodeDetector call: blur is ImageWarper.applyFilter (box mean of
     * the given radius), cleanUp is ImageWarper.removeNoise.
     */
    static BitMatrix2 blur(BitMatrix2 image, int radius)
    {
        return ImageWarper.applyFilter(image, radius);
    }

    static BitMatrix2 cleanUp(BitMatrix2 image, int threshold)
    {
        return ImageWarper.removeNoise(image, threshold);
    }

    /**
     * Otsu's threshold of the whole image: the first value of the light class.
     */
    static byte computeThreshold(BitMatrix2 image)
    {
        return image.getThreshold();
    }

    /**
     * Pixels below the threshold become 0, the others 255.
     */
    static BitMatrix2 applyThreshold(BitMatrix2 image, byte threshold)
    {
        BitMatrix2 result = new BitMatrix2(image.getWidth(), image.getHeight());
        byte[] src = image.getData();
        byte[] dst = result.getData();
        int t = threshold & 0xFF;
        for (int i = 0; i < src.length; i++)
            dst[i] = (src[i] & 0xFF) < t ? (byte) 0 : (byte) -1;
        return result;
    }

    /**
     * Global binarization at the image's Otsu threshold.
     */
    static BitMatrix2 binarize(BitMatrix2 image)
    {
        return applyThreshold(image, computeThreshold(image));
    }

    /**
     * The name CandidateFilter uses for binarize: the image in black (0) and white (255).
     */
    static BitMatrix2 toBlackWhite(BitMatrix2 image)
    {
        return binarize(image);
    }

    /**
     * The name BarcodeBinarizer uses for binarizeWithLevel.
     */
    static BitMatrix2 binarize(BitMatrix2 image, int level)
    {
        return binarizeWithLevel(image, level);
    }

    /**
     * Local binarization: a pixel darker than the mean of the (2 * level + 1) square window around
     * it becomes 0, the others 255.
     */
    static BitMatrix2 binarizeWithLevel(BitMatrix2 image, int level)
    {
        int width = image.getWidth();
        int height = image.getHeight();
        BitMatrix2 result = new BitMatrix2(width, height);
        IntegralImage integral = new IntegralImage(image);
        byte[] src = image.getData();
        byte[] dst = result.getData();
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                int i = y * width + x;
                dst[i] = (src[i] & 0xFF) < integral.boxMean(x, y, level) ? (byte) 0 : (byte) -1;
            }
        }
        return result;
    }

    /**
     * Binarizes at the midpoint between the darkest and the lightest pixel. An image of one grey
     * level becomes all light.
     */
    static BitMatrix2 centralBinarize(BitMatrix2 image)
    {
        byte[] src = image.getData();
        int min = 255;
        int max = 0;
        for (int i = 0; i < src.length; i++)
        {
            int v = src[i] & 0xFF;
            if (v < min) min = v;
            if (max < v) max = v;
        }
        BitMatrix2 result = new BitMatrix2(image.getWidth(), image.getHeight());
        byte[] dst = result.getData();
        int middle = (min + max + 1) / 2;
        for (int i = 0; i < src.length; i++)
            dst[i] = (min < max && (src[i] & 0xFF) < middle) ? (byte) 0 : (byte) -1;
        return result;
    }

    /**
     * Grey erosion: every pixel takes the darkest value of its 3 x 3 neighbourhood, so dark bars
     * grow by one pixel on each side.
     */
    static BitMatrix2 erode(BitMatrix2 image)
    {
        int width = image.getWidth();
        int height = image.getHeight();
        BitMatrix2 result = new BitMatrix2(width, height);
        for (int y = 0; y < height; y++)
        {
            for (int x = 0; x < width; x++)
            {
                int min = 255;
                for (int dy = -1; dy <= 1; dy++)
                {
                    for (int dx = -1; dx <= 1; dx++)
                    {
                        int nx = x + dx;
                        int ny = y + dy;
                        if (0 <= nx && nx < width && 0 <= ny && ny < height)
                            min = Math.min(min, image.get(nx, ny) & 0xFF);
                    }
                }
                result.set(x, y, (byte) min);
            }
        }
        return result;
    }

    /**
     * Histogram equalization: each grey level is mapped through the cumulative histogram onto
     * 0..255.
     */
    static BitMatrix2 equalize(BitMatrix2 image)
    {
        byte[] src = image.getData();
        int[] histogram = new int[256];
        for (int i = 0; i < src.length; i++)
            histogram[src[i] & 0xFF]++;

        int[] map = new int[256];
        int cumulative = 0;
        int first = 0;
        while (first < 255 && histogram[first] == 0)
            first++;
        int below = histogram[first];
        for (int v = 0; v < 256; v++)
        {
            cumulative += histogram[v];
            // The darkest populated level maps to 0 and the lightest to 255.
            map[v] = src.length == below ? v : Math.max(0, (int) Math.round((cumulative - below) * 255.0 / (src.length - below)));
        }

        BitMatrix2 result = new BitMatrix2(image.getWidth(), image.getHeight());
        byte[] dst = result.getData();
        for (int i = 0; i < src.length; i++)
            dst[i] = (byte) map[src[i] & 0xFF];
        return result;
    }
}
