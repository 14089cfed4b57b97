/*
 * Finds DotCode-style barcodes in a grayscale frame. DotDetector runs on the full image, on a
 * series of downscaled copies and, when enabled, on a cropped copy, and all hits go into one list.
 * Hits from scaled passes are mapped back to full-image coordinates before they are pooled. The
 * pooled hits get bounds and a fixed confidence, GS1 element text is rewritten when GS1 DotCode is
 * requested, and ResultMerger then folds together near results with equal text. Settings limits
 * are checked between stages throughout.
 */
package com.aspose.barcode.internal.locator2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.XDimensionMode;
import com.aspose.barcode.internal.bb.ColorMode;
import com.aspose.barcode.internal.core.DecodeTypeChecks;
import com.aspose.barcode.internal.geometry3.Geometry;
import com.aspose.barcode.internal.geometry3.ImageCropper;
import com.aspose.barcode.internal.results.BarcodeHit;
import com.aspose.barcode.internal.results.BarcodeResult;
import com.aspose.barcode.internal.results.RegionMath;
import com.aspose.barcode.internal.recognition.ResultFilters;
import com.aspose.barcode.internal.tuples.Pair;
import com.aspose.barcode.internal.collections.ElementList;
import com.aspose.barcode.internal.gs1.Gs1Identifier;
import com.aspose.barcode.internal.gs1.Gs1Registry;
import com.aspose.barcode.internal.imaging.RasterImage;
import com.aspose.barcode.internal.text.TextBuilder;
import com.aspose.barcode.internal.options.SettingsChecks;
import com.aspose.barcode.internal.readers.BaseReader;
import com.aspose.barcode.internal.util.MathUtils;
import com.aspose.barcode.internal.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GrayBarcodeReader extends BaseReader {
  @Override
  protected List<BarcodeResult> decodeImage(int frameNumber) {
    // The limit check is repeated between each costly stage, so the limit is tested again after
    // every heavy step and not only once per frame.
    getSettings().checkLimit(true);
    ElementList<BarcodeHit> hits = new ElementList<BarcodeHit>();
    List<Throwable> exceptions = new ArrayList<Throwable>();

    DecodeSettings config = new DecodeSettings(getContext(), getSettings());

    RasterImage image = getImageSource().getImage(frameNumber, ColorMode.Gray, false);

    getSettings().checkLimit(true);

    hits.addRange(DotDetector.detect(image, config));

    // Scaled and cropped passes add to the same list, so one barcode can be found several times;
    // mergeResults later combines near copies with equal text.
    if (SettingsChecks.isScaledSearchEnabled(getContext().options)) {
      hits.addRange(scanScaled(image, config));
    }

    if (SettingsChecks.isCropSearchEnabled(getContext().options)) {
      // The crop pass requests the gray frame again with the same arguments and hands it to
      // ImageCropper.crop before detection.
      RasterImage bigImage = getImageSource().getImage(frameNumber, ColorMode.Gray, false);
      getSettings().checkLimit(true);
      RasterImage cutImage = ImageCropper.crop(bigImage);
      getSettings().checkLimit(true);
      hits.addRange(DotDetector.detect(cutImage, config));
    }

    getSettings().checkLimit(true);
    // GS1 rewriting runs before merging, so the merger compares the rewritten text of each result.
    List<BarcodeResult> results = mergeResults(addGs1Flags(hits, config));
    getSettings().checkLimit(true);

    return results;
  }


  // Repeatedly downscales the image by the factor and maps the hits back to the original coordinates.
  private ElementList<BarcodeHit> scanScaled(RasterImage image, DecodeSettings config) {
    ElementList<BarcodeHit> hits = new ElementList<BarcodeHit>();

    // Changes to the x-dimension are made on configCopy, so config as used by the other passes is
    // not assigned here.
    DecodeSettings configCopy = new DecodeSettings(config);
    if (getContext().options.getXDimension() == XDimensionMode.LARGE) {
      configCopy.xDimension = 3.5f;
    }

    getSettings().checkLimit(true);

    // scale tracks the total reduction, which is 4 after the first pass, 16 after the second and
    // 64 after the third, and is the multiplier that maps that pass's hits back.
    int factor = 4;
    int scale = 1;

    // The loop ends once either side divided by 4 is under 20. For example, if downscale divides
    // each side by the factor, a 1280x960 image is scanned at 320x240 and at 80x60, then stops
    // because 60/4 is 15.
    while ((image.width / factor >= 20) && (image.height / factor >= 20)) {
      scale *= factor;

      if (getContext().options.getXDimension() == XDimensionMode.USE_MINIMAL_X_DIMENSION) {
        // In minimal-x-dimension mode the expected dot size shrinks with the image; for example
        // 4.0 becomes 1.0 after one pass and 0.25 after two.
        configCopy.xDimension /= factor;
      }

      image = ImageCropper.downscale(image, factor);
      getSettings().checkLimit(true);

      ElementList<BarcodeHit> scaledHits = DotDetector.detect(image, configCopy);
      getSettings().checkLimit(true);

      // Offsets are zero because the whole image was downscaled, not a cut-out.
      hits.addRange(scaleHits(scaledHits, 0, 0, scale));
    }
    return hits;
  }

  private static ElementList<BarcodeResult> addGs1Flags(ElementList<BarcodeHit> hits, DecodeSettings config) {
    ElementList<BarcodeResult> result = new ElementList<BarcodeResult>();

    int i = 0;
    while (i < hits.size()) {
      // Items are BarcodeHit values read as BarcodeResult. Null entries are dropped, and the rest
      // are updated in place and returned in the same order.
      BarcodeResult conf = hits.getItem(i);
      if (null != conf) {
        conf.bounds = RegionMath.getBounds(conf.region);
        conf.confidence = 100;
        // Text is rewritten and the type switched to GS1 DotCode only when the requested types
        // include it and parsing recognized every identifier it met.
        if (config.decodeType.containsAny(DecodeType.GS_1_DOT_CODE)) {
          Pair<String, Boolean> resultProp = parseGs1Elements(conf.text);
          if (resultProp.second) {
            conf.decodeType = DecodeType.GS_1_DOT_CODE;
            conf.text = resultProp.first;
          }
        }
        result.addItem(conf);
      }
      i++;
    }
    return result;
  }

  // Rewrites FNC1-separated data as "(AI)value" pairs; the flag is false when an identifier is not recognized.
  private static Pair<String, Boolean> parseGs1Elements(String text) {
    try {
      // Empty text, or text that opens with a separator, is returned as is and flagged false.
      if (StringUtils.isNullOrEmpty(text) || StringUtils.startsWith(text, "<FNC1>")) {
        return new Pair<String, Boolean>(text, false);
      }
      String t = text;
      TextBuilder sb = new TextBuilder();
      while (t.length() > 0) {
        if (StringUtils.startsWith(t, "<FNC1>")) {
          // 6 is the length of "<FNC1>", so repeated separators are skipped one at a time.
          t = StringUtils.remove(t, 0, 6);
          continue;
        }

        Gs1Identifier field = Gs1Registry.findIdentifier(t);
        if (field == null) {
          return new Pair<String, Boolean>(sb.append(t).toString(), false);
        }

        // For example, if the registry matches a two-character variable-length identifier at the
        // start of "10ABC<FNC1>...", the builder gets "(10)ABC" and scanning resumes after the
        // separator.
        String identifier = StringUtils.format("({0})", new Object[]{StringUtils.substring(t, 0, field.getLength())});
        String value = StringUtils.remove(t, 0, field.getLength());

        sb.append(identifier);

        if (!field.isFixedLength()) {
          int delimIndex = StringUtils.indexOf(value, "<FNC1>");
          // A variable-length value without a closing separator runs to the end of the text, and
          // that counts as success.
          if (delimIndex == -1) {
            return new Pair<String, Boolean>(sb.append(value).toString(), true);
          }
          String substr = StringUtils.substring(value, 0, delimIndex);
          t = StringUtils.remove(value, 0, delimIndex + 6);
          sb.append(substr);
        } else {
          // A fixed-length value shorter than dataLength is taken as far as it goes and is not
          // rejected.
          int len = MathUtils.min(value.length(), field.dataLength);
          String data = StringUtils.substring(value, 0, len);
          t = StringUtils.remove(value, 0, len);
          sb.append(data);
        }
      }
      return new Pair<String, Boolean>(sb.toString(), true);
    } catch (RuntimeException e) {
      return new Pair<String, Boolean>(text, false);
    }
  }

  /**
   * Returns new BarcodeHit objects built from each input, with every region point passed through
   * RegionMath.transform using the given offset and scale.
   */
  public static ElementList<BarcodeHit> scaleHits(ElementList<BarcodeHit> hits, int x, int y, int scale) {
    ElementList<BarcodeHit> result = new ElementList<BarcodeHit>();

    int i = 0;
    while (i < hits.size()) {
      BarcodeHit hit = new BarcodeHit(hits.getItem(i));
      result.addItem(hit);

      int j = 0;
      while (j < hit.region.getCount()) {
        hit.region.setPoint(j, RegionMath.transform(hit.region.getPoint(j), x, y, scale));
        j++;
      }

      i++;
    }

    return result;
  }

  protected static class ResultMerger extends BaseReader.BaseResultMerger {
    public ResultMerger(BaseReader owner) {
      super(owner);
    }

    // Merges results whose regions lie close together and carry the same text.
    protected ElementList<BarcodeResult> mergeAdjacent(List<BarcodeResult> confidences) {
      ElementList<BarcodeResult> rawResults = new ElementList<BarcodeResult>();
      rawResults.addRange((Iterable) confidences);

      for (int i = 0; i < rawResults.size(); i++) {
        reader.getSettings().checkLimit(true);

        // j advances only when nothing is merged. After a merge the slot at j holds the next
        // element, and the merged result at i is tested against it and the ones after it.
        for (int j = i + 1; j < rawResults.size(); ) {
          BarcodeResult conf1 = rawResults.getItem(i);
          BarcodeResult conf2 = rawResults.getItem(j);

          // Near results with different text are kept apart; near results with the same text that
          // are distinct objects are merged.
          if (Geometry.areNear(conf1.region, conf2.region, 1.5) &&
              !(StringUtils.areEqual(conf1.text, conf2.text))) {
            j++;
          } else if (Geometry.areNear(conf1.region, conf2.region, 1.5) &&
              conf1 != conf2) {
            rawResults.setItem(i, merge(conf1, conf2));
            rawResults.removeAt(j);
          } else {
            j++;
          }
        }
      }
      return rawResults;
    }

    @Override
    protected List combineResults(List rawResults) {
      return mergeAdjacent(rawResults);
    }
  }

  @Override
  public boolean isSupported(BaseDecodeType decodeType) {
    // This reader handles only DotCode decode types.
    return DecodeTypeChecks.isDotCodeType(decodeType);
  }

  @Override
  protected List<BarcodeResult> mergeResults(List<BarcodeResult> confidences) {
    return ResultFilters.filter(confidences, new ResultMerger(this), getSettings());
  }


  @Override
  public List<BarcodeResult> readResults() {
    getSettings().checkLimit(true);
    List<BarcodeResult> result = new BaseReader.ReadTask(this).execute();
    getSettings().checkLimit(true);
    return result;
  }

  @Override
  public List<ColorMode> getColorModes() {
    List<ColorMode> list = new ArrayList<ColorMode>();
    list.add(ColorMode.Gray);
    return list;
  }
}
