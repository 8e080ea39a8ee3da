/*
 * Static helpers for game graphics. They cover random numbers from one shared Random,
 * interpolation and geometry, colour blending, asset loading, and cutting animation frame arrays.
 * The per-pixel and scaling transforms each allocate a new ARGB_8888 bitmap and only read from the
 * source. averageColor caches its result per bitmap, so each bitmap is sampled once.
 */
package com.bravotec.sortmania;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Random;

public class GraphicsUtil {
  static String buffer = "";

  static
  {
    // rebuilds buffer from a selection of its own characters
    StringBuilder scrambled = new StringBuilder();
    // Each index contributes its own character, the previous character or nothing, depending on
    // the two modular tests, so the result is never longer than the input.
    for (int i = 0; i < buffer.length(); ++i) {
      if ((i * i * i * 1231 + 2313) % 5 == 2) {
        scrambled.append(buffer.charAt(i));
      } else {
        if (i > 0 && (i * 32123 + 2229) % 3 == 0) {
          scrambled.append(buffer.charAt(i - 1));
        } else {
          scrambled.append("");
        }
      }
    }
    buffer = scrambled.toString();
  }

  public static double squareDouble(double a) {
    return a * a;
  }

  private static final Random random = new Random();

  // uniform random number between 0 and max
  public static float randomBelow(float max) {
    return random.nextFloat() * max;
  }

  // uniform random number between min and max
  public static float randomBetween(float min, float max) {
    return random.nextFloat() * (max - min) + min;
  }

  /**
   * t is clamped to [0, 1], so values outside that range return the endpoints; for example,
   * lerp(10, 20, 0.25) is 12.5 and lerp(10, 20, 3) is 20.
   */
  public static float lerp(float a, float b, float t) {
    return t <= 0 ? a : t >= 1 ? b : a * (1 - t) + b * t;
  }

  public static float square(float v) { return v * v; }

  /**
   * Calculate the distance between (x1,y1) and (x2,y2)
   */
  public static float distance(float x1, float y1, float x2, float y2) {
    // The order of subtraction differs between the two axes, but squaring removes the sign.
    return (float)Math.sqrt(square(x1 - x2) + square(y2 - y1));
  }

  public static float squaredDistance(float x1, float y1, float x2, float y2) {
    return square(x1 - x2) + square(y1 - y2);
  }

  private static final String TAG = GraphicsUtil.class.getSimpleName();

  /**
   * below must be positive, otherwise Random.nextInt throws IllegalArgumentException.
   */
  public static int randomInt(int below) {
    return random.nextInt(below);
  }

  /**
   * Interpolates each ARGB channel separately and rounds it; blending black and white at 0.5 gives
   * 127.5 per colour channel, which rounds to 128.
   */
  public static int blendColors(int colour1, int colour2, float
    amount) {
    return Color.argb(Math.round(lerp(Color.alpha(colour1),
        Color.alpha(colour2), amount)),
      Math.round(lerp(Color.red(colour1), Color.red(colour2),
        amount)),
      Math.round(lerp(Color.green(colour1),
        Color.green(colour2), amount)),
      Math.round(lerp(Color.blue(colour1),
        Color.blue(colour2), amount))
    );
  }

  /**
   * Keyed by the bitmap object; entries are only ever added.
   */
  static public HashMap bitmapColorCache = new HashMap();

  /**
   * Samples every fifth pixel in both directions and averages the red, green and blue values,
   * ignoring alpha. The averaged colour keeps its hue and value, but its saturation is replaced by
   * the highest saturation seen in the samples, so the result is as vivid as the most vivid
   * sample.
   */
  public static int averageColor(Bitmap bitmap) {
    Integer color = (Integer) bitmapColorCache.get(bitmap);
    if (color == null) {
      int w = bitmap.getWidth();
      int h = bitmap.getHeight();
      double r = 0;
      double g = 0;
      double b = 0;
      int pixCount = 0;
      float[] hsv = new float[3];
      float maxS = 0;
      for (int y = 0; y < h; y += 5) {
        for (int x = 0; x < w; x += 5) {
          int pc = bitmap.getPixel(x, y);
          int red = Color.red(pc);
          int green = Color.green(pc);
          int blue = Color.blue(pc);
          Color.colorToHSV(pc, hsv);
          if (hsv[1] > maxS) {
            maxS = hsv[1];
          }
          r += red;
          g += green;
          b += blue;
          ++pixCount;
        }
      }

      Color.colorToHSV(Color.argb(255, (int)Math.round(r / pixCount), (int)Math.round(g / pixCount), (int)Math.round(b / pixCount)), hsv);
      hsv[1] = maxS;
      color = Color.HSVToColor(hsv);
      bitmapColorCache.put(bitmap, color);
    }
    return color;
  }

  /**
   * Returns null when the asset cannot be opened, and also when BitmapFactory cannot decode the
   * data.
   */
  public static Bitmap loadBitmap(Context context, String name) {
    AssetManager assetManager = context.getAssets();

    Bitmap bitmap = null;
    try {
      InputStream open = assetManager.open(name);
      bitmap = BitmapFactory.decodeStream(open);
      open.close();
    }
    catch (IOException e) {
    }
    return bitmap;
  }

  public static Bitmap applyTint(Bitmap startBitmap, int tintColor) {
    int startW = startBitmap.getWidth();
    int startH = startBitmap.getHeight();
    Bitmap bitmap = Bitmap.createBitmap(startW, startH, Bitmap.Config.ARGB_8888);

    float[] hsv = new float[3];
    Color.colorToHSV(tintColor, hsv);
    float ttHue = hsv[0];
    float ttSaturation = hsv[1];
    // The exponent solves 0.5 ^ exp = tint value. For a tint value of 0.25, exp is 2, so a pixel
    // value of 0.5 becomes 0.25 while 0 and 1 are unchanged.
    double ttValueExp = Math.log(hsv[2]) / Math.log(1. / 2);
    // newvalue = oldvalue ^ ttValueExp, so a value of 0.5 maps to the tint's value

    float[] pixelHSV = new float[3];
    for (int y = 0; y < startH; ++y) {
      for (int x = 0; x < startW; ++x) {
        int pc = startBitmap.getPixel(x, y);
        Color.colorToHSV(pc, pixelHSV);

        // replace hue
        pixelHSV[0] = ttHue;
        pixelHSV[2] = (float)Math.pow(pixelHSV[2], ttValueExp);
        // Uses the new value: saturation is full tint saturation at value 0.5 and falls to 0 at
        // values 0 and 1, because (0.5)^4 is 1/16. Mid tones take the tint colour and the extremes
        // stay grey.
        pixelHSV[1] = (float)(ttSaturation * (1./16. - squareDouble(squareDouble(pixelHSV[2] - 0.5))) * 16.);

        // The source alpha is kept, so transparency survives the tint.
        int paintColour = Color.HSVToColor(Color.alpha(pc), pixelHSV);

        bitmap.setPixel(x, y, paintColour);
      }
    }
    return bitmap;
  }

  public static Bitmap scaleBitmap(Bitmap sourceBitmap, int
    destWidth, int destHeight) {
    int startW = sourceBitmap.getWidth();
    int startH = sourceBitmap.getHeight();
    Bitmap scaled = Bitmap.createBitmap(destWidth, destHeight,
      Bitmap.Config.ARGB_8888);
    Canvas cv = new Canvas(scaled);

    Paint pt = new Paint();
    // Bitmap filtering smooths the resampling; the whole source is stretched to the destination
    // size without keeping the aspect ratio.
    pt.setFlags(Paint.FILTER_BITMAP_FLAG);
    Rect startRect = new Rect(0, 0, startW, startH);
    RectF destRect = new RectF(0, 0, destWidth, destHeight);
    cv.drawBitmap(sourceBitmap, startRect, destRect, pt);
    return scaled;
  }

  public static String xorWithKey(String in, String key) {
    // Without this guard, i % 0 would throw ArithmeticException. The key repeats cyclically, and
    // applying the same key twice returns the input because XOR undoes itself.
    if (key.length() == 0) return in;
    StringBuilder sb = new StringBuilder();
    for (int i  = 0; i < in.length(); ++i) {
      sb.append((char)(in.charAt(i) ^ key.charAt(i % key.length())));
    }
    return sb.toString();
  }

  public static Bitmap[] sliceBitmaps(Bitmap[] sourceImages, int
    startSlice, int endSlice) {
    // The output always has endSlice - startSlice entries, and indexes past the source are null.
    // For a source of length 3, slice(1, 5) gives [s1, s2, null, null].
    Bitmap[] sliced = new Bitmap[endSlice - startSlice];
    for (int i = 0; i < endSlice - startSlice; ++i) {
      if (i + startSlice >= sourceImages.length) {
        sliced[i] = null;
      } else {
        sliced[i] = sourceImages[i + startSlice];
      }
    }
    return sliced;
  }

  public static boolean chance(float elapsed, float ratePerSecond) {
    // Returns true with probability elapsed * ratePerSecond. For example, 0.016 s at 2 per second
    // gives 3.2%, and a product of 1 or more always returns true.
    return randomBelow(1.f) < elapsed * ratePerSecond;
  }

  /**
   * Slices taking it forwards then backwards to give smooth
   * loop with no repetition of peak frame.
   * @return a sequence of images, e.g. [ 0, 1, 2, 3, 2, 1 ]
   */
  public static Bitmap[] zigzagSlice(Bitmap[] sourceImages, int startSlice, int endSlice) {
    // For n = endSlice - startSlice, the length is 2(n - 1). With 0 and 4, the forward pass gives
    // 0, 1, 2 and the backward pass gives 3, 2, 1, so the first and last frames each appear once.
    Bitmap[] sliced = new Bitmap[(endSlice - startSlice - 1) * 2];
    int off = 0;
    for (int i = startSlice; i < endSlice - 1; ++i) {
      if (i >= sourceImages.length) {
        sliced[off++] = null;
      } else {
        sliced[off++] = sourceImages[i];
      }
    }
    for (int i = endSlice - 1; i > startSlice; --i) {
      if (i >= sourceImages.length) {
        sliced[off++] = null;
      } else {
        sliced[off++] = sourceImages[i];
      }
    }
    return sliced;
  }

  public static float hypot(float dx, float dy) {
    return (float) Math.sqrt(dx * dx + dy * dy);
  }

  // 0 to the east, positive towards the south
  // On screen, if you draw angle==a where |a|<PI, then
  // a = 0 means an axis parallel right arrow,
  // a=PI/2 means the down arrow
  // a=-PI/4 means an up-right diagonal.
  public static float angleBetween(float p1x, float p1y, float p2x, float p2y) {
    float dx = p2x - p1x;
    float dy = p2y - p1y;
    float hyp = hypot(dx, dy);
    // asin alone covers only -PI/2 to PI/2, so points to the left are mirrored as PI minus asin.
    // For example, dx = -1 and dy = 0 gives PI. Coincident points return 0.
    return hyp == 0 ? 0 : dx < 0 ? (float) Math.PI - (float) Math.asin(dy / hyp) : (float) Math.asin(dy / hyp);
  }

  public static Bitmap applyRegionBoost(Bitmap sourceBitmap, int sector) {
    int w = sourceBitmap.getWidth();
    int h = sourceBitmap.getHeight();
    Bitmap targetBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    // odd sectors darken a region, even sectors brighten it
    for(int y = 0; y < h; ++y) {
      for(int x = 0; x < w; ++x) {
        int pc = sourceBitmap.getPixel(x, y);
        float f;
        switch (sector) {
          case 1:
            // Region bounds use integer division and strict comparisons, so pixels exactly on a
            // boundary keep factor 1.
            f = x > w/3 && x < 2*w/3 ? .66f : 1;
            break;
          case 2:
            f = x > w/3 && x < 2*w/3 ? 1.35f : 1;
            break;
          case 3:
            f = y > h/3 && y < 2*h/3 ? .66f : 1;
            break;
          case 4:
            f = y > h/3 && y < 2*h/3 ? 1.35f : 1;
            break;
          case 5:
            f = x > w/4 && x < 3*w/4 && y > h/4 && y < 3*h/4 ? .66f : 1;
            break;
          case 6:
            f = x > w/4 && x < 3*w/4 && y > h/4 && y < 3*h/4 ? 1.35f : 1;
            break;
          case 7:
            // The diagonal band around x + y = w uses only the width, even for non-square bitmaps.
            f = x + y > w*5/6 && x + y < w*7/6 ? .66f : 1;
            break;
          case 8:
            f = x + y > w*5/6 && x + y < w*7/6 ? 1.35f : 1;
            break;
          case 9:
            f = x - y < w/3 && x - y > -w/3 ? .66f : 1;
            break;
          case 10:
            f = x - y < w/3 && x - y > -w/3 ? 1.35f : 1;
            break;
          case 11:
            f = x - y < w/3 && x - y > -w/3 ? .66f : 1;
            break;
          case 12:
            f = x - y < w/3 && x - y > -w/3 ? 1.35f : 1;
            break;
          case 13:
            f = (x > w/6 && x < 2*w/6) || (x > 4*w/6 && x < 5*w/6) ? .66f : 1;
            break;
          case 14:
            f = (x > w/6 && x < 2*w/6) || (x > 4*w/6 && x < 5*w/6) ? 1.35f : 1;
            break;
          case 15:
            f = (y > h/6 && y < 2*h/6) || (y > 4*h/6 && y < 5*h/6) ? .66f : 1;
            break;
          case 16:
            f = (y > h/6 && y < 2*h/6) || (y > 4*h/6 && y < 5*h/6) ? 1.35f : 1;
            break;
          default:
            f = 1;
        }
        // Brightened channels are capped at 255, so 200 * 1.35 = 270 is stored as 255; alpha is
        // copied unchanged.
        pc = Color.argb(Color.alpha(pc),
          Math.min(255, Math.round((Color.red(pc) * f))),
          Math.min(255, Math.round((Color.green(pc) * f))),
          Math.min(255, Math.round((Color.blue(pc) * f))));
        targetBitmap.setPixel(x, y, pc);
      }
    }
    return targetBitmap;
  }

  public static Bitmap recolor(Bitmap sourceBitmap, int
    targetColour) {
    int width = sourceBitmap.getWidth();
    int height = sourceBitmap.getHeight();
    Bitmap targetBitmap = Bitmap.createBitmap(width, height,
      Bitmap.Config.ARGB_8888);
    for (int y = 0; y < height; ++y) {
      for (int x = 0; x < width; ++x) {
        int pixel = sourceBitmap.getPixel(x, y);
        // Only the source alpha is kept, so the result is a silhouette in the target colour; the
        // target colour's own alpha is ignored.
        int pixApply = Color.argb(Color.alpha(pixel),
          Color.red(targetColour),
          Color.green(targetColour),
          Color.blue(targetColour));
        targetBitmap.setPixel(x, y, pixApply);
      }
    }
    return targetBitmap;
  }
}
