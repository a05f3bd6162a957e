/*
 * Static helpers shared across the app's screens: theme colours and view tinting, text and HTML
 * cleanup, placeholder filling, file, URL and bitmap handling, date and duration labels, and
 * factories for built-in areas, categories and banners. The theme colours live in static fields
 * that initColors fills from hex strings. Tint helpers such as applyDefaultTint, tintCheckBox and
 * tintSpinnerBackground read those fields at call time, so initColors has to run first for them to
 * use the configured colours. Most text constants come from StringDecoder.decode, and localized
 * labels come from StringUtils.getString with a decoded key. There are no instance fields, so
 * every piece of state is static and shared by all callers.
 */
package com.valtevel.woworker.utils;

import android.content.res.AssetManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.webkit.MimeTypeMap;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.CompoundButtonCompat;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;
import androidx.exifinterface.media.ExifInterface;

import com.cristianlay.celeste.R;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Category;
import com.valtevel.woworker.beans.CompanyArea;
import com.valtevel.woworker.beans.DocumentProfile;

import f.b.decoder.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

    /**
     * Filled by initColors. Until it runs, each field holds the int default 0, which as a colour
     * is fully transparent black, so tinting before initColors leaves views invisible-tinted.
     */
    public static int colorPrimary;
    public static int colorSecondary;
    public static int colorTertiary;
    public static int colorAccent;
    /**
     * One shared generator, created in the static block before any method can run; randomInt and
     * randomString both draw from it.
     */
    public static SecureRandom random;

    /*
     * The same colours under the names other callers read. initColors sets them together with the
     * four above; a screen that assigns colorPrimary directly does not change them.
     */
    public static int primaryColor;
    public static int mainColor;
    public static int iconColor;
    public static int linkColor;
    public static int secondaryColor;
    public static int tertiaryColor;
    public static int highlightColor;

    /**
     * Compiled once when the class loads, with CASE_INSENSITIVE, and reused by every
     * matchesSearchPattern call.
     */
    private static final Pattern SEARCH_PATTERN;

    static {
        StringDecoder.decode(-42145578936348L);
        random = new SecureRandom();
        SEARCH_PATTERN = Pattern.compile(StringDecoder.decode(-42171348740124L), Pattern.CASE_INSENSITIVE);
    }

    /**
     * Builds up to two upper-case initials. With two or more parts it takes the first character of
     * the first two parts, for example "Ana" and "Ruiz" give "AR". With a single part it takes the
     * first two characters, for example "Ana" gives "AN", or one character when the part is that
     * short. An empty or null name returns the decoded default, upper-cased.
     */
    public static String getInitials(String name){
        String msg = StringDecoder.decode(-41647362730012L);
        if(!TextUtils.isEmpty(name)) {
            // The name is trimmed first so that leading separators do not produce an empty first
            // part.
            String[] split = name.trim().split(StringDecoder.decode(-41651657697308L));
            if (split.length > 1) {
                String initialOne = StringDecoder.decode(-41660247631900L);
                String initialTwo = StringDecoder.decode(-41664542599196L);

                if(!TextUtils.isEmpty(split[0])){
                    initialOne = split[0].substring(0, 1);
                }

                // An empty second part keeps the decoded default in place of its initial instead
                // of failing on substring.
                if(!TextUtils.isEmpty(split[1])){
                    initialTwo = split[1].substring(0, 1);
                }

                msg = initialOne+initialTwo;
            }else{
                msg = split[0].length() > 1 ? split[0].substring(0, 2) : split[0].substring(0, 1);
            }
        }


        // Upper-casing is applied on every path, including the decoded default.
        return msg.toUpperCase();
    }

    /**
     * Every failure lands in the empty catch, whether a field is missing, the holder is null or
     * the drawable cannot be loaded, so on a platform whose TextView lacks these fields the call
     * silently does nothing. applyEditTextTint and setCursorColor both reach this method.
     */
    public static void tintInternalDrawables(EditText editText, int color) {
        if(editText != null) {
            try {
                // Reads a drawable resource id and a holder object from private TextView fields
                Field field = TextView.class.getDeclaredField(StringDecoder.decode(-38138374449180L));
                field.setAccessible(true);
                int drawableResId = field.getInt(editText);

                field = TextView.class.getDeclaredField(StringDecoder.decode(-38219978827804L));
                field.setAccessible(true);
                Object target = field.get(editText);

                Drawable drawable = ContextCompat.getDrawable(editText.getContext(), drawableResId);
                // SRC_IN replaces the drawable's own colours with the given colour while keeping
                // its alpha shape.
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
                // The same tinted instance is placed in both slots of the array that is written
                // back.
                Drawable[] drawables = {drawable, drawable};

                // Stores the tinted drawables back on the holder object
                field = target.getClass().getDeclaredField(StringDecoder.decode(-38254338566172L));
                field.setAccessible(true);
                field.set(target, drawables);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Reports free space on the primary external storage in mebibytes. For example, 262144 free
     * blocks of 4096 bytes give 1073741824 bytes, which is 1024.0.
     */
    public static float getAvailableStorageMb() {
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

        // The block size is cast to long before multiplying; int blocks times int size would
        // overflow once free space passes 2 GiB.
        long sdAvailSize = (long) stat.getBlockSize()
                * stat.getAvailableBlocks();
        return sdAvailSize / (1024f * 1024f);
    }

    /**
     * Joins the count, a decoded separator and one of three texts. messageOne is used for exactly
     * 1, msgFormat for any count above 1, and messageTwo for 0 and for negative counts. For
     * example, count 3 gives "3", the separator and then msgFormat.
     */
    public static String formatCountLabel(String messageTwo, String messageOne, String msgFormat, int count) {
        StringBuilder format = new StringBuilder();
        format.append(count).append(StringDecoder.decode(-38129784514588L));

        if(count==1)
            format.append(messageOne);
        else if(count>1)
            format.append(msgFormat);
        else
            format.append(messageTwo);
        return format.toString();
    }

    /**
     * Scales maxSize by height/referenceHeight and clamps the result to between maxSize/4 and
     * maxSize*2. With maxSize 100 and referenceHeight 800, height 200 gives 25; height 100 gives
     * 12, which is raised to 25; height 2000 gives 250, which is cut to 200.
     */
    public static int computeClampedSize(int maxSize, int referenceHeight, int height) {

        // Casting height to double makes the division floating point. A referenceHeight of 0 then
        // gives Infinity, which the int cast turns into Integer.MAX_VALUE and the upper clamp
        // limits. A height of 0 with referenceHeight 0 gives NaN, which casts to 0 and is raised
        // to the minimum.
        int result = (int)((double)height/referenceHeight*maxSize);
        // maxSize/4 is integer division before widening, so maxSize 10 gives a floor of 2, not
        // 2.5.
        double currentMin = maxSize/4;
        double currentMax = maxSize*2;
        if(result<currentMin)
            result = (int)currentMin;
        if(result>currentMax)
            result = (int)currentMax;

        return result;
    }

    /**
     * Both times go through padTwoDigits, so single-digit values get the decoded prefix before
     * being joined with the decoded separator.
     */
    public static String formatTimeRange(int startTime, int endTime) {
        String timeStart = padTwoDigits(startTime);
        String timeEnd = padTwoDigits(endTime);
        return timeStart + StringDecoder.decode(-39534238820380L) + timeEnd;
    }

    /**
     * Maps 1..7 to one less, so 1 gives 0 and 7 gives 6; getDayKey relies on this. Any other level
     * is missing from the map, and unboxing the null from get throws NullPointerException.
     */
    public static int previousLevel(int level) {

        HashMap<Integer,Integer> levels = new HashMap<>();
        levels.put(2, 1);
        levels.put(3, 2);
        levels.put(4, 3);
        levels.put(5, 4);
        levels.put(6, 5);
        levels.put(7, 6);
        levels.put(1, 0);
        // The map is rebuilt on every call; the lookup depends only on these fixed pairs.
        return levels.get(level);

    }

    /**
     * Checked and unchecked both use colorPrimary, so the box colour does not change with state;
     * only the drawable's own shape tells them apart.
     */
    public static void tintCheckBox(CheckBox checkBox) {

        if(checkBox != null) {
            // A ColorStateList picks the first state set that matches. The empty set matches every
            // state, so it acts as the fallback after the checked entry.
            int[][] states = new int[][]{
                                            new int[]{android.R.attr.state_checked},
                                            new int[]{}
                                        };

            int[] colors = new int[]{
                                        CommonUtils.colorPrimary,
                                        CommonUtils.colorPrimary
                                    };

            CompoundButtonCompat.setButtonTintList(checkBox, new ColorStateList(states, colors));
        }
    }

    /**
     * Returns a new list holding, in their original order, only the categories of type 5, 6 or 7;
     * the input list is not changed. Among the factories below, createCompanyCategory and
     * createNetworkCategory have type 5 and so pass this filter, while the other built-in
     * categories have negative types and are dropped.
     */
    public static ArrayList<Category> filterSelectableCategories(ArrayList<Category> categories) {
        ArrayList<Category> selectCategories = new ArrayList<>();
        for(Category category: categories){
            if(category.getType() == 7 ||
                    category.getType() == 6 ||
                    category.getType() == 5
                ){
                selectCategories.add(category);
            }
        }
        return selectCategories;
    }

    /**
     * Uses colorPrimary for the tint and colorAccent for the text highlight, both read at call
     * time, so this follows the latest initColors call.
     */
    public static void applyDefaultTint(EditText editText) {
        applyEditTextTint(editText, colorPrimary, CommonUtils.colorAccent);
    }

    /**
     * Types 4 to 7 each choose between two localized labels depending on isDoubt. Every other type
     * returns one shared label and ignores isDoubt.
     */
    public static String getTypeLabel(boolean isDoubt, int type) {
        String label;
        switch (type){
            case 4:
                label =isDoubt
                        ? StringUtils.getString(StringDecoder.decode(-36291538511900L))
                        :StringUtils.getString(StringDecoder.decode(-36325898250268L));
                break;
            case 5:
                label = isDoubt
                            ? StringUtils.getString(StringDecoder.decode(-36038135441436L))
                            :StringUtils.getString(StringDecoder.decode(-36093970016284L));
                break;
            case 6:
                label = isDoubt
                        ? StringUtils.getString(StringDecoder.decode(-36192754264092L))
                        :StringUtils.getString(StringDecoder.decode(-36244293871644L));
                break;
            case 7:
                label = isDoubt
                        ? StringUtils.getString(StringDecoder.decode(-36145509623836L))
                        :StringUtils.getString(StringDecoder.decode(-36171279427612L));
                break;
            // Reached for any type outside 4..7, including negative built-in types.
            default:
                label = StringUtils.getString(StringDecoder.decode(-36355963021340L));
        }
        return label;
    }

    /**
     * The highlight colour is the tint colour with its alpha forced to 25 out of 255, roughly 10%
     * opacity, so selected text stays readable under it.
     */
    public static void tintEditTextWithAlpha(EditText editText, int color) {
        applyEditTextTint(
                editText,
                color,
                ColorUtils.setAlphaComponent(color, 25)
        );
    }

    /**
     * Multiplies the colour's existing alpha by the factor and keeps red, green and blue. For
     * example, alpha 255 with factor 0.5 gives 127.5, which Math.round makes 128. Factors from 0
     * to 1 keep the result within the 0–255 channel range.
     */
    public static int withAlpha(int color, float alphaFactor) {
        int a = Color.alpha(color);
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        // Asignar nuevo canal alpha
        int newAlpha = Math.round(a * alphaFactor);

        return Color.argb(newAlpha, r, g, b);
    }

    /**
     * Background tinting uses setBackgroundTintList on API 21 and ViewCompat.setBackgroundTintList
     * elsewhere; the color filter below covers backgrounds that ignore the tint list. The end
     * drawable always uses R.color.black30 regardless of color. On NoSuchMethodError only the
     * background and internal drawables are retinted, leaving highlight, start and end drawables
     * untouched. Other exceptions propagate.
     */
    public static void applyEditTextTint(EditText editText, int color,int accentColor) {
        ColorStateList colorStateList = ColorStateList.valueOf(color);

         if(editText != null) {

            try {
                // EditTextTint.tint runs before everything else. If it throws EditTextTintError,
                // the catch only logs, so neither the background nor the highlight or drawables
                // are tinted for that call.
                EditTextTint.tint(editText, color);
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                    editText.setBackgroundTintList(colorStateList);
                } else {
                    ViewCompat.setBackgroundTintList(editText, colorStateList);
                }

                //Pintar la lineaBajo si no ha sido posible
                editText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);

                editText.setHighlightColor(accentColor);

                // The internal drawables go through reflection, which fails silently, so a failure
                // there does not stop the start and end drawables from being tinted on the next
                // lines.
                tintInternalDrawables(editText, color);
                tintStartDrawable(editText, color);
                // The end drawable uses a fixed resource colour fetched from the view's own
                // resources, independent of the color argument.
                tintEndDrawable(editText, editText.getContext().getResources().getColor(R.color.black30));

            }catch (EditTextTint.EditTextTintError exception) {
                LogUtils.error(StringDecoder.decode(-38323058042908L), StringDecoder.decode(-38348827846684L), exception);
            }catch (NoSuchMethodError methodError){
                LogUtils.error(StringDecoder.decode(-38413252356124L), StringDecoder.decode(-38439022159900L), methodError);
                // This branch falls back to the compat call for the background tint list
                // regardless of API level.
                ViewCompat.setBackgroundTintList(editText, colorStateList);

                //Pintar la lineaBajo si no ha sido posible
                editText.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_IN);

                tintInternalDrawables(editText, color);

            }

        }
    }

    /**
     * Drops the first character of primaryColor and puts the decoded prefix and the alpha digits
     * before the rest. For example, alpha "80" with primaryColor #112233 puts 80 directly before
     * 112233. Color.parseColor throws IllegalArgumentException if the result is not a colour it
     * accepts.
     */
    public static int buildColorWithAlpha(String primaryColor, String alpha) {
        String colorWithAlpha = StringDecoder.decode(-38503446669340L)+alpha+primaryColor.substring(1);
        return Color.parseColor(colorWithAlpha);
    }

    /**
     * Unchecked and checked share one colour. Unlike tintCheckBox, this calls the platform
     * setButtonTintList directly rather than CompoundButtonCompat.
     */
    public static void tintRadioButton(RadioButton radioButton, int color) {
        if(radioButton != null) {
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_checked},
                    new int[]{android.R.attr.state_checked}
            };

            int[] colors = new int[]{
                    color,
                    color
            };

            android.content.res.ColorStateList colors2 = new android.content.res.ColorStateList(states, colors);

            // invalidate forces a redraw so the new tint shows without waiting for the next state
            // change.
            radioButton.setButtonTintList(colors2);
            radioButton.invalidate();
        }
    }

    /**
     * Built-in conversations area with id -8. The area factories use the distinct ids -8, -7, -9,
     * -10, -2 and -5, so each built-in area can be told apart by id.
     */
    public static CompanyArea createConversationsArea() {
        CompanyArea conv = new CompanyArea();
        conv.setId(String.valueOf(-8));
        conv.setName(StringUtils.getString(StringDecoder.decode(-38048180135964L)));
        // The icon is a drawable resource id written as decimal text, the same form createHomeArea
        // uses when no icon is given.
        conv.setIcon(String.valueOf(R.drawable.grouppickercell_icon_conversations));
        conv.setInteractiveEnabled(1);
        return conv;
    }

    /**
     * A null spinner is skipped, but a spinner without a background throws NullPointerException.
     * The filter is set on the background drawable itself without mutate.
     */
    public static void tintSpinnerBackground(Spinner spinnerGroup) {
        if(spinnerGroup != null) {
            spinnerGroup.getBackground().setColorFilter(CommonUtils.colorPrimary, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Home area with id and type both -7. A null or empty defaultIcon falls back to the bundled
     * drawable id as text; otherwise the given icon string is stored unchanged.
     */
    public static CompanyArea createHomeArea(String defaultIcon) {
        CompanyArea home = new CompanyArea();
        home.setId(String.valueOf(-7));
        home.setType(String.valueOf(-7));
        home.setName(StringUtils.getString(StringDecoder.decode(-38108309678108L)));
        if(TextUtils.isEmpty(defaultIcon)) {
            home.setIcon(String.valueOf(R.drawable.grouppickercell_icon_home));
        }else{
            home.setIcon(defaultIcon);
        }
        // Starts with an empty, non-null category list, so callers can add to it or iterate it
        // without a null check.
        home.setCategories(new ArrayList<Category>());
        home.setInteractiveEnabled(1);
        return home;
    }

    /**
     * Thumb and track both get the same colour with SRC_ATOP; either drawable is skipped when
     * null.
     */
    public static void tintSwitch(Switch mySwitch, int tintColor) {
        if(mySwitch != null) {

            if(mySwitch.getThumbDrawable() != null)
                mySwitch.getThumbDrawable().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
            if(mySwitch.getTrackDrawable() != null)
                mySwitch.getTrackDrawable().setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Built-in events area with id -9; like conversations it only enables interaction.
     */
    public static CompanyArea createEventsArea() {
        CompanyArea conv = new CompanyArea();
        conv.setId(String.valueOf(-9));
        conv.setName(StringUtils.getString(StringDecoder.decode(-37876381444124L)));
        conv.setIcon(String.valueOf(R.drawable.grouppickercell_icon_events));
        conv.setInteractiveEnabled(1);
        return conv;
    }

    /**
     * getCompoundDrawables returns left, top, right and bottom, so index 0 is the left drawable.
     * There is no null check on editText here, unlike the tint helpers that guard against null.
     */
    public static void tintStartDrawable(EditText editText, int color) {
        Drawable myDrawable = editText.getCompoundDrawables()[0];
        if(myDrawable != null) {
            // mutate gives this drawable its own state, so the colour filter does not spread to
            // other views that load the same resource.
            myDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Built-in surveys area with id -10.
     */
    public static CompanyArea createSurveysArea() {
        CompanyArea conv = new CompanyArea();
        conv.setId(String.valueOf(-10));
        conv.setName(StringUtils.getString(StringDecoder.decode(-37829136803868L)));
        conv.setIcon(String.valueOf(R.drawable.grouppickercell_icon_surveys));
        conv.setInteractiveEnabled(1);
        return conv;
    }

    /**
     * Index 2 of the left, top, right, bottom array is the right-hand drawable; it is mutated
     * before filtering for the same reason as the start drawable.
     */
    public static void tintEndDrawable(EditText editText, int color) {
        Drawable myDrawable = editText.getCompoundDrawables()[2];
        if(myDrawable != null) {
            myDrawable.mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Network area with id -2 and type 5. It is the only area factory that also enables reactions
     * and comments; getCurrentArea returns one of these.
     */
    public static CompanyArea createNetworkArea() {
        CompanyArea network = new CompanyArea();
        network.setId(String.valueOf(-2));
        network.setName(StringUtils.getString(StringDecoder.decode(-37919331117084L)));
        network.setIcon(String.valueOf(R.drawable.grouppickercell_icon_network));
        network.setInteractiveEnabled(1);
        network.setInteractiveReaction(1);
        network.setInteractiveComment(1);
        network.setType(String.valueOf(5));
        return network;
    }

    /**
     * Removes only trailing whitespace and keeps leading whitespace. For "ab  " of length 4, i
     * goes 3, 2 and stops at 1 on 'b', so subSequence(0, 2) gives "ab". An all-whitespace input
     * ends with i = -1 and returns an empty sequence.
     */
    public static CharSequence trimTrailingWhitespace(CharSequence source) {

        // A null source returns a decoded fallback instead of throwing.
        if(source == null)
            return StringDecoder.decode(-39783346923548L);

        int i = source.length();

        // loop back to the first non-whitespace character
        while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
        }

        return source.subSequence(0, i+1);
    }

    /**
     * Built-in groups area with id -5.
     */
    public static CompanyArea createGroupsArea() {
        CompanyArea conv = new CompanyArea();
        conv.setId(String.valueOf(-5));
        conv.setName(StringUtils.getString(StringDecoder.decode(-37966575757340L)));
        conv.setIcon(String.valueOf(R.drawable.grouppickercell_icon_groups));
        conv.setInteractiveEnabled(1);
        return conv;
    }

    /**
     * find succeeds if the pattern matches anywhere in the input, not only the whole string, and
     * case is ignored.
     */
    public static boolean matchesSearchPattern(String input) {
        return SEARCH_PATTERN.matcher(input).find();
    }

    /**
     * Maps a Calendar.DAY_OF_WEEK value to a localized day name; any value outside
     * Sunday..Saturday returns the decoded fallback.
     */
    private static String getDayName(int dayOfWeek) {
        if(dayOfWeek == Calendar.MONDAY) {
            return StringUtils.getString(StringDecoder.decode(-36587891255324L));
        } else  if(dayOfWeek == Calendar.TUESDAY) {
            return StringUtils.getString(StringDecoder.decode(-36656610732060L));
        } else  if(dayOfWeek == Calendar.WEDNESDAY) {
            return StringUtils.getString(StringDecoder.decode(-36725330208796L));
        } else  if(dayOfWeek == Calendar.THURSDAY) {
            return StringUtils.getString(StringDecoder.decode(-36794049685532L));
        } else  if(dayOfWeek == Calendar.FRIDAY) {
            return StringUtils.getString(StringDecoder.decode(-36862769162268L));
        } else  if(dayOfWeek == Calendar.SATURDAY) {
            return StringUtils.getString(StringDecoder.decode(-36931488639004L));
        } else  if(dayOfWeek == Calendar.SUNDAY) {
            return StringUtils.getString(StringDecoder.decode(-37000208115740L));
        }

        return StringDecoder.decode(-37068927592476L);
    }

    /**
     * Compiles the decoded regex on every call and requires it to match the whole string, because
     * matches is used rather than find.
     */
    private static boolean isHexColor(String color) {
        StringDecoder.decode(-39328080390172L);
        String regexColor = StringDecoder.decode(-39413979736092L);
        Pattern pattern = Pattern.compile(regexColor);
        return pattern.matcher(color).matches();
    }

    /**
     * Only the language part of the default locale, for example "es" for a Spanish locale, with no
     * country.
     */
    public static String getLanguageCode() {
        Locale current = Locale.getDefault();
        return current.getLanguage();
    }

    /**
     * Measures the straight-line distance between the two points in metres with
     * Location.distanceTo and rounds it to whole metres. Below 1 metre it returns a decoded text,
     * below 1000 it returns metres, and from 1000 up it returns kilometres.
     */
    public static String formatDistance(double latOrigin, double lonOrigin, double latDestination, double lonDestination) {
        Location locationOrigin = new Location(StringDecoder.decode(-40406117181468L));
        locationOrigin.setLatitude(latOrigin);
        locationOrigin.setLongitude(lonOrigin);

        Location locationDestination = new Location(StringDecoder.decode(-40410412148764L));
        locationDestination.setLatitude(latDestination);
        locationDestination.setLongitude(lonDestination);

        // Math.round on the float distance gives an int that is widened to double, so the metre
        // branch appends text such as "250.0" before the unit.
        double result = Math.round(locationOrigin.distanceTo(locationDestination));
        StringBuilder distance = new StringBuilder();
        if(result<1){
            return StringDecoder.decode(-40414707116060L);
        }else if(result<1000){
            distance.append(result).append(StringDecoder.decode(-40419002083356L));
        }else{
            // Kilometres keep fractions: 1530 metres become 1.53, which the decoded format string
            // then renders.
            double kmDistance = result/1000;
            distance.append(String.format(StringDecoder.decode(-40427592017948L), kmDistance)).append(StringDecoder.decode(-40449066854428L));
        }

        return distance.toString();
    }

    /**
     * Splits on the decoded separator and returns the last piece. A path with no separator comes
     * back whole. String.split drops trailing empty strings, so a trailing separator does not
     * yield an empty last segment.
     */
    public static String getLastSegment(String path) {
        String[] segments = path.split(StringDecoder.decode(-41097606916124L));
        return segments[segments.length-1];
    }

    /**
     * Cuts the input at the first occurrence of one decoded marker, then returns the lower-cased
     * text after the last occurrence of another. That text is shortened at two further markers. It
     * returns null when the second marker does not occur at all.
     */
    public static String extractSuffix(String url) {

        String newUrl = url;
        if (newUrl.contains(StringDecoder.decode(-40985937766428L))) {
            newUrl = newUrl.substring(0, newUrl.indexOf(StringDecoder.decode(-40994527701020L)));
        }

        if (newUrl.lastIndexOf(StringDecoder.decode(-41003117635612L)) == -1) {
            return null;
        } else {
            // The text after the last marker is cut at each of the next two markers in turn, so
            // whichever of the two appears first ends the suffix.
            String suffix = newUrl.substring(newUrl.lastIndexOf(StringDecoder.decode(-41011707570204L)) + 1);
            if (suffix.contains(StringDecoder.decode(-41020297504796L))) {
                suffix = suffix.substring(0, suffix.indexOf(StringDecoder.decode(-41028887439388L)));
            }
            if (suffix.contains(StringDecoder.decode(-41037477373980L))) {
                suffix = suffix.substring(0, suffix.indexOf(StringDecoder.decode(-41046067308572L)));
            }
            return suffix.toLowerCase();
        }
    }

    /**
     * With no separator, lastIndexOf gives -1, the +1 makes it 0, and the whole string is
     * returned.
     */
    public static String substringAfterLastSeparator(String url) {
        return url.substring(url.lastIndexOf(StringDecoder.decode(-39499879082012L))+1);
    }

    /**
     * Integer arithmetic with the multiply done first to keep precision. For example, 1080 * 960 /
     * 1920 gives 540. The fraction is truncated, a height of 0 throws ArithmeticException, and
     * very large products overflow int.
     */
    public static int scaleValue(int width, int height, int defaultMaxHeight) {

        return width * defaultMaxHeight / height;
    }


    /**
     * Reads a whole asset into a String using the platform default charset. If opening fails the
     * buffer stays null and the method returns null; the error is logged rather than thrown.
     */
    public static String readAssetAsString(AssetManager am, String fileName) {

        InputStream inputStream = null;
        byte[] buffer = null;
        try {
            inputStream = am.open(fileName);
            int size = inputStream.available();
            // The buffer size comes from available(), which is taken as the whole asset length.
            buffer = new byte[size];
            while(inputStream.read(buffer) > 0);
        } catch (IOException e) {
            LogUtils.error(StringDecoder.decode(-37163416872988L), StringDecoder.decode(-37189186676764L), e);
        } finally {
            // Closing happens in finally so the stream is released on both the success and the
            // failure path; a failure to close is ignored.
            try {
                if (inputStream != null) inputStream.close();
            } catch (IOException e) {
            }
        }

        if(buffer != null) {
            return new String(buffer);
        }
        return null;

    }


    /**
     * Looks the MIME type up from the text after the last decoded separator, or from the whole url
     * if there is none. Returns null for a null url or an extension MimeTypeMap does not know.
     */
    public static String getMimeType(String url) {
        String type = null;
        if (url != null) {
            String extension = url.substring(url.lastIndexOf(StringDecoder.decode(-40397527246876L))+1);
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public static SpannableString linkifyText(Spanned htmlMsg) {
        // The existing link spans are collected before linkifying, because Linkify.addLinks
        // removes the URLSpans already present in the buffer it works on.
        URLSpan[] currentSpans = htmlMsg.getSpans(0, htmlMsg.length(), URLSpan.class);
        SpannableString buffer = new SpannableString(htmlMsg);
        Linkify.addLinks(buffer, Linkify.ALL);
        for (URLSpan span : currentSpans) {
            int end = htmlMsg.getSpanEnd(span);
            int start = htmlMsg.getSpanStart(span);
            // Each original span is put back at the start and end it had in htmlMsg, so links from
            // the HTML survive next to the ones Linkify found.
            buffer.setSpan(span, start, end, 0);
        }
        return buffer;
    }

    /**
     * Inclusive at both ends. For min 3 and max 5, nextInt(3) gives 0..2, and adding 3 gives 3..5.
     * A max below min makes the bound zero or negative, and nextInt throws
     * IllegalArgumentException.
     */
    public static int randomInt(int min, int max) {
        return random.nextInt((max - min) + 1) + min;
    }

    /**
     * The offset is taken at the current instant, so daylight saving time is included when it is
     * in effect.
     */
    public static int getTimezoneOffsetHours() {
        long timezone = new Date().getTime();
        TimeZone tz = TimeZone.getDefault();
        long timeZoneOffset = tz.getOffset(timezone);

        // Integer division drops partial hours, so a +5:30 zone (19800000 ms) gives 5.
        return (int)timeZoneOffset / (60 * 60 * 1000);

    }

    /**
     * Custom banner of type -1 with no id set, unlike createDismissableBanner, which sets id -2.
     */
    public static Banner createDefaultBanner() {
        Banner defaultBanner = new Banner();

        defaultBanner.setColor(StringDecoder.decode(-40461951756316L));
        defaultBanner.setText(StringUtils.getString(StringDecoder.decode(-40496311494684L)));
        defaultBanner.setImageSmall(StringDecoder.decode(-40569325938716L));
        defaultBanner.setUrl(StringDecoder.decode(-40629455480860L));

        defaultBanner.setCustomBanner(true);
        defaultBanner.setType(-1);
        return defaultBanner;

    }

    /**
     * Hashes the bytes of input in the default charset with the decoded digest algorithm and
     * returns the digest as lowercase hex, two characters per byte. Returns null only if the
     * algorithm is unavailable.
     */
    public static String hashString(String input) {
        try {
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(-37266496088092L));
            byte[] messageDigest = md.digest(input.getBytes());

            StringBuilder hexString = new StringBuilder();
            // OR-ing in 0x100 forces a three-digit hex string, and substring(1, 3) keeps the last
            // two digits. For example, byte 0x0A becomes 0x10A, then "10a", then "0a"; byte -1
            // becomes 0x1FF and gives "ff".
            for (byte b : messageDigest)
                hexString.append(Integer.toHexString(0xFF & b | 0x100).substring(1, 3));
            return hexString.toString();
        } catch (NoSuchAlgorithmException ex) {
            LogUtils.error(StringDecoder.decode(-37283675957276L), StringDecoder.decode(-37309445761052L), ex);
            return null;
        }

    }

    /**
     * Cycles 1..7 forward, with 7 wrapping to 1. Any level outside 1..7 is missing, and unboxing
     * the null from get throws NullPointerException.
     */
    public static int getNextLevel(int level) {

        HashMap<Integer,Integer> levels = new HashMap<>();
        levels.put(1, 2);
        levels.put(2, 3);
        levels.put(3, 4);
        levels.put(4, 5);
        levels.put(5, 6);
        levels.put(6, 7);
        levels.put(7, 1);
        return levels.get(level);

    }

    /**
     * Dismissable custom banner of type -2 with id -2.
     */
    public static Banner createDismissableBanner() {

        Banner dismissableBanner = new Banner();
        dismissableBanner.setId(String.valueOf(-2));
        dismissableBanner.setColor(StringDecoder.decode(-40818434041884L));
        dismissableBanner.setText(StringUtils.getString(StringDecoder.decode(-40852793780252L)));
        dismissableBanner.setImageSmall(StringDecoder.decode(-40930103191580L));
        dismissableBanner.setUrl(StringDecoder.decode(-40981642799132L));
        dismissableBanner.setDismissable(1);

        dismissableBanner.setCustomBanner(true);
        dismissableBanner.setType(-2);
        return dismissableBanner;
    }

    /**
     * Resets all four colours to blue and gray defaults on each call, then overrides them with
     * every argument that passes isHexColor. Afterwards it copies them into the alias fields, so a
     * partial or invalid input never leaves values from an earlier call.
     */
    public static void initColors(String primary, String secondary, String tertiary){
        colorPrimary =       Color.BLUE;
        colorSecondary =     Color.GRAY;
        colorTertiary =      Color.GRAY;
        colorAccent =        Color.BLUE;

        if(isHexColor(primary)) {
            colorPrimary = Color.parseColor(primary);
            // The accent colour is the primary colour with the decoded prefix in place of its
            // first character, built the same way buildColorWithAlpha builds colours.
            String accentHex = StringDecoder.decode(-39310900520988L)+primary.substring(1);
            colorAccent = Color.parseColor(accentHex);
            // Tertiary falls back to primary only when tertiary is empty. A non-empty tertiary
            // that is not a hex colour stays gray even when primary is valid.
            if(TextUtils.isEmpty(tertiary))
                colorTertiary = Color.parseColor(primary);
        }

        if(isHexColor(secondary))
            colorSecondary = Color.parseColor(secondary);
        if(!TextUtils.isEmpty(tertiary)){
            if(isHexColor(tertiary))
                colorTertiary = Color.parseColor(tertiary);
        }

        // The aliases are written last so they match the final values above.
        primaryColor = colorPrimary;
        mainColor = colorPrimary;
        iconColor = colorPrimary;
        linkColor = colorPrimary;
        secondaryColor = colorSecondary;
        tertiaryColor = colorTertiary;
        highlightColor = colorAccent;
    }

    /**
     * Repeatedly removes either of two decoded endings and trims the remainder after each removal.
     * Several such endings in a row, even with whitespace between them, are all stripped. Text
     * ending in neither comes back unchanged.
     */
    public static String removeTrailingSuffixes(String in) {
        String out = in;
        StringDecoder.decode(-39787641890844L);
        StringDecoder.decode(-39813411694620L);
        while (out.endsWith(StringDecoder.decode(-39822001629212L)) || out.endsWith(StringDecoder.decode(-39847771432988L))) {
            if(out.endsWith(StringDecoder.decode(-39856361367580L))){
                out = out.substring(0, out.length() - StringDecoder.decode(-39882131171356L).length()).trim();
            } else if(out.endsWith(StringDecoder.decode(-39907900975132L))){
                out = out.substring(0, out.length() - StringDecoder.decode(-39916490909724L).length()).trim();
            }
        }
        return out;
    }

    /**
     * String.replace substitutes every literal occurrence, not only the first, and does not treat
     * the text as a regex.
     */
    public static String replaceFixedToken(String textHtml) {
        textHtml = textHtml.replace(StringDecoder.decode(-41668837566492L),StringDecoder.decode(-41677427501084L));
        return textHtml;
    }

    /**
     * A literal substring test; a null html throws NullPointerException.
     */
    public static boolean containsMarker(String html) {
        return html.contains(StringDecoder.decode(-41681722468380L));
    }

    /**
     * Masking with 0xffffff drops the alpha byte before formatting, so 0xFF336699 is formatted
     * from 0x336699.
     */
    public static String formatRgb(int color) {
        return String.format(StringDecoder.decode(-39508469016604L), color & 0xffffff);
    }

    /**
     * Weighs the channels with the BT.709 luminance coefficients. Anything below 190 out of 255
     * counts as dark, so pure green (about 182.4) is dark while yellow (about 236.6) and white
     * (255) are not.
     */
    public static boolean isDarkColor(int color) {
        double luminance = Color.red(color) * 0.2126 + Color.green(color) * 0.7152 + Color.blue(color) * 0.0722;
        return luminance < 190.0;
    }

    public static String formatCoordinate(String latitude) {
        // The text must be an int; it is read as millionths, so "40416775" becomes 40.416775
        // before the decoded DecimalFormat pattern is applied. Non-integer or out-of-range text
        // throws NumberFormatException.
        double latitudeBD = Integer.parseInt(latitude) * 1e-6;
        String formatStyle = StringDecoder.decode(-38902878627868L);
        DecimalFormat df = new DecimalFormat(formatStyle);
        return df.format(latitudeBD);
    }

    /**
     * Compares the lower-cased text after the last decoded separator with one decoded extension.
     * Without a separator, the whole name is compared.
     */
    public static boolean isSuffixMatch(String file) {
        String extension = file.substring(file.lastIndexOf(StringDecoder.decode(-39083267254300L))+1).toLowerCase();

        String extensionMatch = StringDecoder.decode(-39091857188892L);
        return extension.toLowerCase().equals(extensionMatch);

    }

    /**
     * Reads an integer tag from the stream, defaulting to 0. Values 6, 3 and 8 rotate the bitmap
     * by 90, 180 and 270 degrees. Any other value, and any IOException, returns mBitmap as it was.
     * The stream is not closed here.
     */
    public static Bitmap rotateBitmapByExif(InputStream is, Bitmap mBitmap) {
        Bitmap resultBitmap = mBitmap;
        try {
            ExifInterface ei = new ExifInterface(is);

            int orientation = ei.getAttributeInt(
                    StringDecoder.decode(-39109037058076L),
                    0
            );

            switch (orientation) {
                case 6:
                    resultBitmap = rotateBitmap(mBitmap, 90);
                    break;

                case 3:
                    resultBitmap = rotateBitmap(mBitmap, 180);
                    break;

                case 8:
                    resultBitmap = rotateBitmap(mBitmap, 270);
                    break;

                default:
                    break;
            }

        } catch (IOException e) {
            LogUtils.error(StringDecoder.decode(-39160576665628L), StringDecoder.decode(-39186346469404L), e);
        }

        // When a rotation happened this is a new bitmap; the original is not recycled here, so the
        // caller still owns both.
        return resultBitmap;

    }

    /**
     * Lower-cases the input and accepts only four decoded values; a null mimeType throws
     * NullPointerException.
     */
    public static boolean isSupportedType(String mimeType) {
        mimeType = mimeType.toLowerCase();
        return mimeType.equals( StringDecoder.decode(-38928648431644L))
                ||mimeType.equals( StringDecoder.decode(-38945828300828L))
                ||mimeType.equals( StringDecoder.decode(-38963008170012L))
                ||mimeType.equals( StringDecoder.decode(-38984483006492L));
    }

    /**
     * Built-in "all" category with id and type -8. The negative type keeps it out of
     * filterSelectableCategories.
     */
    public static Category createAllCategory() {
        Category all = new Category();
        all.setName(StringUtils.getString(StringDecoder.decode(-37721762621468L)));
        all.setImage(StringDecoder.decode(-37781892163612L));
        all.setId(String.valueOf(-8));
        all.setType(-8);
        all.setInteractiveEnabled(1);
        return all;
    }

    /**
     * Requires the separator at an index above 0, so a name with no separator or with its only
     * separator first returns false. Otherwise the lower-cased extension is compared with four
     * decoded values.
     */
    public static boolean hasSupportedExtension(String path) {
        int separatorIndex = path.lastIndexOf(StringDecoder.decode(-39001662875676L));
        if(separatorIndex>0){
            String ext = path.substring(separatorIndex+1);
            ext = ext.toLowerCase();
            return ext.equals( StringDecoder.decode(-39010252810268L))
                    ||ext.equals( StringDecoder.decode(-39027432679452L))
                    ||ext.equals( StringDecoder.decode(-39048907515932L))
                    ||ext.equals( StringDecoder.decode(-39066087385116L));
        }
        return false;
    }

    /**
     * Company category with id -7 and type 5, and creation enabled. Its help text is a decoded
     * string used as is, while createNetworkCategory resolves its help text through
     * StringUtils.getString.
     */
    public static Category createCompanyCategory() {
        Category company = new Category();
        company.setName(StringUtils.getString(StringDecoder.decode(-37373870270492L)));
        company.setImage(StringDecoder.decode(-37395345106972L));
        company.setId(String.valueOf(-7));
        company.setType(5);
        company.setInteractiveEnabled(1);
        company.setCreateEnabled(1);
        company.setHelpMsg(StringDecoder.decode(-37399640074268L));
        return company;
    }

    /**
     * Groups category with id and type -9, interactive and open to creation.
     */
    public static Category createGroupsCategory() {
        Category groups = new Category();
        groups.setName(StringUtils.getString(StringDecoder.decode(-37455474649116L)));
        groups.setImage(StringDecoder.decode(-37498424322076L));
        groups.setId(String.valueOf(-9));
        groups.setType(-9);
        groups.setInteractiveEnabled(1);
        groups.setCreateEnabled(1);
        return groups;
    }

    /**
     * Field types 1, 2 and 3 must match their decoded regex in full, because Pattern.matches
     * anchors both ends and compiles on every call. Any other typeField accepts every value.
     */
    public static boolean matchesTypePattern(int typeField, String value) {
            boolean match = true;

            if(typeField == 1) {
                match = Pattern.matches(
                        StringDecoder.decode(-41737557043228L),
                        value
                );
            }

            else if(typeField == 2) {
                match = Pattern.matches(
                        StringDecoder.decode(-41776211748892L),
                        value
                );
            }

            else if(typeField == 3) {
                match = Pattern.matches(
                        StringDecoder.decode(-41909355735068L),
                        value
                );
            }

            return match;
        }

    /**
     * Surveys category with id and type -10, interactive and open to creation.
     */
    public static Category createSurveysCategory() {
        Category surveys = new Category();
        surveys.setName(StringUtils.getString(StringDecoder.decode(-37403935041564L)));
        surveys.setImage(StringDecoder.decode(-37451179681820L));
        surveys.setId(String.valueOf(-10));
        surveys.setType(-10);
        surveys.setInteractiveEnabled(1);
        surveys.setCreateEnabled(1);
        return surveys;

    }

    /**
     * Type 7 and type 6 have their own localized titles; every other type keeps the default
     * computed first.
     */
    public static String getCategoryTitle(int type){
        String title = StringUtils.getString(StringDecoder.decode(-39551418689564L));
        if(type ==7)
            title = StringUtils.getString(StringDecoder.decode(-39620138166300L));

        if(type ==6)
            title = StringUtils.getString(StringDecoder.decode(-39688857643036L));
        return title;
    }

    /**
     * Network category with id -2 and type 5, the same id and type as createNetworkArea. Its help
     * text is localized.
     */
    public static Category createNetworkCategory() {

        Category network = new Category();
        network.setName(StringUtils.getString(StringDecoder.decode(-37502719289372L)));
        network.setImage(StringDecoder.decode(-37549963929628L));
        network.setId(String.valueOf(-2));
        network.setType(5);
        network.setInteractiveEnabled(1);
        network.setCreateEnabled(1);
        network.setHelpMsg(StringUtils.getString(StringDecoder.decode(-37554258896924L)));
        return network;

    }

    /**
     * Groups-area category with id and type -5, interactive but without creation enabled.
     */
    public static Category createGroupsAreaCategory() {
        Category groupsArea = new Category();
        groupsArea.setName(StringUtils.getString(StringDecoder.decode(-37635863275548L)));
        groupsArea.setImage(StringDecoder.decode(-37717467654172L));
        groupsArea.setId(String.valueOf(-5));
        groupsArea.setType(-5);
        groupsArea.setInteractiveEnabled(1);
        return groupsArea;
    }

    /**
     * NFD splits accented letters into a base letter plus combining marks, which the decoded
     * pattern then removes. Null or empty text returns the decoded fallback. The pattern is
     * compiled on every call.
     */
    public static String normalizeAndStrip(final String text) {
        return TextUtils.isEmpty(text)
                ? StringDecoder.decode(-41466974103580L)
                : Pattern.compile(StringDecoder.decode(-41471269070876L)).matcher(
                Normalizer.normalize(text, Normalizer.Form.NFD)
        ).replaceAll(StringDecoder.decode(-41527103645724L));
    }

    /**
     * Files category with id and type -6, interactive only.
     */
    public static Category createFilesCategory() {
        Category files = new Category();
        files.setName(StringUtils.getString(StringDecoder.decode(-37786187130908L)));
        files.setImage(StringDecoder.decode(-37824841836572L));
        files.setId(String.valueOf(-6));
        files.setType(-6);
        files.setInteractiveEnabled(1);
        return files;
    }

    /**
     * Colours the whole text with one span using flags 0.
     */
    public static SpannableString applyForegroundColor(String text, int color) {
        SpannableString spannableText = new SpannableString(text);
        spannableText.setSpan(new ForegroundColorSpan(color),0,spannableText.length(),0);
        return spannableText;
    }

    /**
     * Boolean.parseBoolean is true only for "true" in any letter case; null and every other text
     * give false.
     */
    public static boolean parseBooleanSafe(String value) {
        return Boolean.parseBoolean(value);
    }

    /**
     * Formats the date with a decoded pattern and splits it on a decoded separator. The first
     * three pieces go to EventDate in order, so the formatted date must yield at least three
     * pieces or the array access throws.
     */
    public static com.valtevel.woworker.customviews.event_view.EventDate createEventItem(String dateParse) {
        String finalDateFormat = StringDecoder.decode(-36386027792412L);
        String finalDate = DateUtils.formatDate(dateParse,finalDateFormat);

        //Date Format to send to view
        String[] dateComponents = finalDate.split( StringDecoder.decode(-36446157334556L));

        com.valtevel.woworker.customviews.event_view.EventDate eventItem = new com.valtevel.woworker.customviews.event_view.EventDate(
                dateComponents[0],
                dateComponents[1],
                dateComponents[2]
        );

        return eventItem;

    }

    public static double parseDoubleSafe(String value) {
        // The replacement runs before the try, so a null value throws NullPointerException instead
        // of returning 0.
        value = value.replace(StringDecoder.decode(-42128399067164L), StringDecoder.decode(-42136989001756L));
        // Text that is not a number after the replacement leaves this default of 0.
        double parsedValue = 0;

        try {
            parsedValue = Double.parseDouble(value);
        } catch (NumberFormatException ignored) {}

        return parsedValue;
    }

    /**
     * Builds the day number, the decoded separator and the upper-cased day name, with the number
     * bold and the name at 60% size. The badge is white for today, where the name is replaced by a
     * localized label, and gray otherwise.
     */
    public static SpannableString formatDayBadge(String rawDate, boolean isToday) {

        Calendar c = Calendar.getInstance();
        Date date = DateUtils.parseDate(rawDate);
        c.setTime(date);

        // Calendar.DATE is the day of the month, shown without padding.
        String dayNumber = String.valueOf(c.get(Calendar.DATE));
        String dayName = getDayName(c.get(Calendar.DAY_OF_WEEK));
        if(isToday){
            dayName = StringUtils.getString(StringDecoder.decode(-36454747269148L));
        }
        dayName = dayName.toUpperCase();
        String badgeFormat = StringDecoder.decode(-36519171778588L);
        String finalBadge = dayNumber+ badgeFormat + dayName;
        SpannableString formatBadge = new SpannableString(finalBadge);
        formatBadge.setSpan(
                new StyleSpan(android.graphics.Typeface.BOLD),
                0,
                dayNumber.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        // The size span starts one character after the number. For day 5, the bold span covers
        // 0..1 and the size span covers from 2 to 2 plus the name length, so it lines up with the
        // name only when badgeFormat is one character long.
        formatBadge.setSpan(
                new RelativeSizeSpan(0.6f),
                dayNumber.length()+1,
                dayNumber.length()+dayName.length()+1,
                0
        );


        if(isToday) {
            formatBadge.setSpan(new ForegroundColorSpan(Color.WHITE), 0, formatBadge.length(), 0);
        }else{
            formatBadge.setSpan(new ForegroundColorSpan(Color.GRAY), 0, formatBadge.length(), 0);
        }
        return formatBadge;
    }

    /**
     * Integer.parseInt(null) throws NumberFormatException too, so null and any non-integer text
     * return defaultValue.
     */
    public static int parseIntOrDefault(String intValue, int defaultValue) {
        try {
            return Integer.parseInt(intValue);
        } catch (NumberFormatException ignored) {
        }

        return defaultValue;
    }

    /**
     * Formats the date with a decoded pattern and upper-cases it. Everything before the first
     * decoded delimiter becomes bold, and everything from it to the end becomes 60% size and gray.
     * The formatted text must contain that delimiter: indexOf otherwise gives -1, and setSpan
     * rejects the range.
     */
    public static SpannableString formatUppercaseTitle(String rawDate) {
        String dateStr = DateUtils.formatDate(rawDate,  StringDecoder.decode(-36527761713180L));
        dateStr = dateStr.toUpperCase();
        SpannableString formatTitle = new SpannableString(dateStr);
        formatTitle.setSpan(
                new StyleSpan(android.graphics.Typeface.BOLD),
                0,
                dateStr.indexOf( StringDecoder.decode(-36570711386140L)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        formatTitle.setSpan(
                new RelativeSizeSpan(0.6f),
                dateStr.indexOf( StringDecoder.decode(-36579301320732L)),
                dateStr.length(),
                0
        );
        formatTitle.setSpan(new ForegroundColorSpan(Color.GRAY), 0, formatTitle.length(), 0);
        return formatTitle;
    }

    /**
     * Every value below 10 gets the decoded prefix, negatives included, so -3 gets it too. Values
     * of 10 and above are returned as plain digits.
     */
    public static String padTwoDigits(int value) {
        String stringValue;
        if(value <10){
            stringValue = StringDecoder.decode(-39542828754972L)+String.valueOf(value);
        }else{
            stringValue = String.valueOf(value);
        }
        return stringValue;
    }

    /**
     * Deletes depth first, children before their parent, because File.delete does not remove a
     * directory that still has entries. The boolean results of delete are ignored.
     */
    public static void deleteRecursively(File fileOrDirectory) {
        if (fileOrDirectory.exists()) {
            if (fileOrDirectory.isDirectory()) {
                File[] children = fileOrDirectory.listFiles();
                for (int i = 0; i < children.length; i++)
                {
                    if (children[i].isDirectory())
                        deleteRecursively(children[i]);
                    else
                        children[i].delete();
                }
            }

            fileOrDirectory.delete();
        }
    }

    /**
     * Collects every match of a decoded regex in order. A match that starts and ends with the two
     * decoded delimiters loses its first and last character, so a five-character wrapped match
     * becomes three characters. Null or empty text gives an empty list.
     */
    public static ArrayList<String> extractMatches(String text) {
        ArrayList<String> matchList =  new ArrayList<>();
        if(!TextUtils.isEmpty(text)) {
            String regex = StringDecoder.decode(-38512036603932L);
            Pattern pattern = Pattern.compile(regex);
            Matcher matcher = pattern.matcher(text);
            while(matcher.find()) {
                String match = matcher.group();

                if(match.startsWith( StringDecoder.decode(-38885698758684L))
                        && match.endsWith( StringDecoder.decode(-38894288693276L)))
                    match = match.substring(1, match.length()-1);

                matchList.add(match);

            }
        }
        return matchList;
    }

    /**
     * Type -1 names the file after the last segment of its container plus a decoded suffix; other
     * types use the stored file name.
     */
    public static String buildDocumentFileName(DocumentProfile element) {
        String fileName = element.getType() == -1
                ? getLastSegment(element.getContainer())+ StringDecoder.decode(-41054657243164L)
                :element.getFileName();

        if(!TextUtils.isEmpty(fileName)) {

            String postId = element.getContainer();
            // The hash covers the name, the container and the date, so the same file name from
            // another container or date gets a different prefix, while the same inputs always give
            // the same name.
            String hash = hashString(fileName+ postId + element.getDateTime());

            if(hash!=null){
                // Only the first six hex characters of the digest are kept as the prefix.
                hash = hash.substring(0, 6);
                fileName = hash+fileName;
            }
        }

        return fileName;

    }

    /**
     * For each marker it finds the next end token after the marker and the next closing token
     * after that. It swaps the closing token for a decoded replacement, then rewrites the marker
     * section with three literal replacements. Every marker must be followed by both tokens, or
     * indexOf returns -1 and substring throws.
     */
    private static String rewriteMarkedSections(String with) {

        String marker = StringDecoder.decode(-40109764438044L);
        while(with.contains(marker)){
            int markerIndex = with.indexOf(marker);
            int endIndex = with.indexOf( StringDecoder.decode(-40191368816668L), markerIndex);
            int closingIndex = with.indexOf( StringDecoder.decode(-40199958751260L), endIndex);

            // The closing token is replaced first. Since closingIndex is at or after endIndex, the
            // change only shifts text after the section, and markerIndex and endIndex stay valid
            // for the cut below.
            with = with.substring(0, closingIndex)
                    + StringDecoder.decode(-40234318489628L)
                    + with.substring(closingIndex+StringDecoder.decode(-40268678227996L).length());
            String section = with.substring(
                    markerIndex,
                    endIndex
            );

            section = section.replace(
                    marker,
                    StringDecoder.decode(-40303037966364L)
            ).replace(
                    StringDecoder.decode(-40358872541212L),
                    StringDecoder.decode(-40371757443100L)
            ).replace(
                    StringDecoder.decode(-40380347377692L),
                    StringDecoder.decode(-40388937312284L)
            );

            // The loop ends once no marker remains, which relies on the section rewrite replacing
            // the marker itself.
            with = with.substring(0, markerIndex)
                    + section
                    + with.substring(endIndex);

        }
        return with;

    }

    /**
     * Rounds to the nearest minute first, so seconds never show. Each unit is followed by a
     * decoded label. For example, 3690 s rounds to 3720, which is 1 hour and 2 minutes. Anything
     * under 30 s gives the minutes label with 0.
     */
    public static String formatDuration(long seconds) {

        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        String durationLabel;

        seconds = roundToHalfMinute(seconds);


        long hours = TimeUnit.SECONDS.toHours(seconds);
        long secondsMinusHours = seconds - TimeUnit.HOURS.toSeconds(hours);
        long minutes = TimeUnit.SECONDS.toMinutes(secondsMinusHours);
        long secondsMinusMinutes = secondsMinusHours - TimeUnit.MINUTES.toSeconds(minutes);


        if(hours>0 && minutes>0){

            // DecimalFormat uses locale grouping, so large hour counts such as 1000 may be shown
            // with a grouping separator.
            durationLabel = df.format((float)hours)
                                    +StringDecoder.decode(-37073222559772L)
                                    +df.format((float)minutes)
                                    +StringDecoder.decode(-37086107461660L);
        }else if(hours>0){
            durationLabel = df.format((float)hours)
                                    + StringDecoder.decode(-37094697396252L);
        }else{
            durationLabel = df.format((float)minutes)
                                    + StringDecoder.decode(-37103287330844L);
        }


        return durationLabel;
    }

    /**
     * Rounds to the nearest whole minute with ties going up: 89 has remainder 29 and becomes 60,
     * while 90 has remainder 30 and becomes 120. For negative input the remainder is negative, so
     * -50 becomes 0.
     */
    public static long roundToHalfMinute(long seconds) {
        long rounded = 0;

        long current = seconds %60;
        if(current >=30){
            rounded = seconds + (60-current);
        }else{
            rounded = seconds - (current);
        }

        return rounded;
    }

    /**
     * Finds each segment that starts at the earlier of two decoded start tokens and ends at the
     * nearest of three decoded end tokens, or at the end of the text. Two literal replacements are
     * applied to each segment.
     */
    public static String cleanMarkedSegments(String with) {
        String cleaned = with;

        boolean searching = true;
        int startFromIndex = 0;
        while(searching){

            // Searching runs on the unchanged input while results go into cleaned, so the indexes
            // found here are never shifted by earlier replacements.
            int firstIndex = with.indexOf(StringDecoder.decode(-41531398613020L), startFromIndex);

            int secondIndex = with.indexOf(StringDecoder.decode(-41552873449500L), startFromIndex);
            int startIndex = firstIndex !=-1
                ? (secondIndex !=-1
                    ? (firstIndex>=secondIndex?secondIndex:firstIndex)
                    :firstIndex)
                :secondIndex;

            if(startIndex ==-1){
                searching = false;
            }else {
                ArrayList<Integer> indexes = new ArrayList<>();
                // A missing end token counts as the end of the text, so after sorting, index 0 is
                // the nearest token that does occur.
                indexes.add(indexOfOrLength(with, StringDecoder.decode(-41570053318684L), startIndex));
                indexes.add(indexOfOrLength(with, StringDecoder.decode(-41578643253276L), startIndex));
                indexes.add(indexOfOrLength(with, StringDecoder.decode(-41587233187868L), startIndex));

                Collections.sort(indexes);
                int endIndex = indexes.get(0);
                startFromIndex = endIndex;

                String segment = with.substring(startIndex, endIndex);
                String cleanedSegment = segment.replace(
                        StringDecoder.decode(-41595823122460L),
                        StringDecoder.decode(-41604413057052L)
                ).replace(
                        StringDecoder.decode(-41621592926236L),
                        StringDecoder.decode(-41630182860828L)
                );

                // String.replace rewrites every copy of that segment text in cleaned, including
                // copies elsewhere in the text.
                cleaned = cleaned.replace(segment, cleanedSegment);
            }

        }

        return cleaned;
    }

    /**
     * Returns the length of the text in place of -1, so a missing target sorts after every token
     * that is found.
     */
    private static int indexOfOrLength(String with, String target, int fromIndex) {
        int ending = with.indexOf(target, fromIndex);
        return ending ==-1?with.length():ending;
    }

    /**
     * Multiplies by 140/412, about 0.34, so 412 gives 140 and 1080 gives about 367.0.
     */
    public static float scaleByFactor(int dp) {

        float scale = 140f/412f;
        return (float)dp*scale;
    }

    /**
     * Only 1 counts as true; 0, 2 and negatives are all false.
     */
    public static boolean isEnabled(int value) {
        return value == 1;
    }

    public static boolean intToBoolean(int value) {
        return value == 1;
    }

    /**
     * Truncates rather than rounds, so 3725 s passes 1 hour and 2 minutes to the decoded format
     * and drops 5 seconds. Hours are not wrapped at 24.
     */
    public static String formatHoursMinutes(long seconds) {
        long hours = TimeUnit.SECONDS.toHours(seconds);
        long secondsMinusHours = seconds - TimeUnit.HOURS.toSeconds(hours);
        long minutes = TimeUnit.SECONDS.toMinutes(secondsMinusHours);
        long secondsMinusMinutes = secondsMinusHours - TimeUnit.MINUTES.toSeconds(minutes);

        return String.format(StringDecoder.decode(-37120467200028L), hours, minutes);
    }

    public static Bitmap getVideoThumbnail(String path) throws Throwable {

        Bitmap bitmap = null;
        MediaMetadataRetriever mediaMetadataRetriever = null;
        try
        {
            mediaMetadataRetriever = new MediaMetadataRetriever();
            Map<String, String> headers = new HashMap<String, String>();
            // An empty header map is passed with the path.
            mediaMetadataRetriever.setDataSource(path, headers);
            // getFrameAtTime with no arguments lets the retriever choose the frame; the result can
            // be null.
            bitmap = mediaMetadataRetriever.getFrameAtTime();
        }
        catch (Exception e)
        {
            LogUtils.error(StringDecoder.decode(-41106196850716L), StringDecoder.decode(-41131966654492L), e);
            // Any failure is logged and then rethrown as a plain Throwable, with the original
            // message appended to a decoded prefix.
            throw new Throwable(StringDecoder.decode(-41217866000412L)+e.getMessage());
        }
        finally
        {
            // The retriever is released in finally on both success and failure; from API 29 close
            // is called as well.
            if (mediaMetadataRetriever != null)
            {
                mediaMetadataRetriever.release();
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                    mediaMetadataRetriever.close();

            }
        }
        return bitmap;
    }

    /**
     * Replaces every occurrence of the decoded placeholder with replaceWith. An empty value or a
     * null replaceWith returns the decoded default instead.
     */
    public static String replaceOrDefault(String value, String replaceWith) {
        String replacement = StringDecoder.decode(-39250770978844L);
        if(!TextUtils.isEmpty(value) && replaceWith !=null){
            replacement = value.replace(StringDecoder.decode(-39255065946140L), replaceWith);
        }
        return replacement;
    }

    /**
     * Creates a new bitmap with filtering on; the source bitmap is left as it is.
     */
    private static Bitmap rotateBitmap(Bitmap bitmap, float degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Both placeholders are replaced in order. If replaceOne itself contains the second
     * placeholder, that copy is also replaced by replaceTwo. A null replacement or an empty value
     * returns the decoded default.
     */
    public static String replaceBothPlaceholders(String value, String replaceOne, String replaceTwo) {
        String replacement = StringDecoder.decode(-39272245815324L);
        if(!TextUtils.isEmpty(value) && replaceOne !=null && replaceTwo !=null){
            replacement = value.replace(StringDecoder.decode(-39276540782620L), replaceOne)
                    .replace(StringDecoder.decode(-39293720651804L), replaceTwo) ;
        }
        return replacement;
    }

    /**
     * From Android N the two-argument fromHtml runs with FROM_HTML_MODE_LEGACY; below N the
     * one-argument overload runs.
     */
    public static Spanned fromHtmlCompat(String html) {
        int flag = android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.FROM_HTML_MODE_LEGACY
                : Html.FROM_HTML_MODE_COMPACT;

        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? Html.fromHtml(html, flag)
                : Html.fromHtml(html);
    }

    public static String randomString() {
        StringBuilder sb = new StringBuilder( 20 );
        // nextFloat is in [0, 1), so times 26 truncates to 0..25, and each of the 20 characters is
        // a lowercase letter from 'a' to 'z'.
        for( int i = 0; i < 20; i++ )
            sb.append( (char)('a'+(int)(random.nextFloat() * 26)) );
        return sb.toString();
    }

    public static String cleanText(String spanned) {

        String plainTextResult = spanned;
        // Marked sections are rewritten before the five literal replacements below, so those
        // replacements see the rewritten text.
        plainTextResult = rewriteMarkedSections(plainTextResult);
        plainTextResult = plainTextResult.replace(StringDecoder.decode(-39925080844316L), StringDecoder.decode(-39942260713500L));
        plainTextResult = plainTextResult.replace(StringDecoder.decode(-39959440582684L), StringDecoder.decode(-39985210386460L));
        plainTextResult = plainTextResult.replace(StringDecoder.decode(-40010980190236L), StringDecoder.decode(-40028160059420L));
        plainTextResult = plainTextResult.replace(StringDecoder.decode(-40045339928604L), StringDecoder.decode(-40071109732380L));
        plainTextResult = plainTextResult.replace(StringDecoder.decode(-40096879536156L), StringDecoder.decode(-40105469470748L));

        // Only trailing whitespace is removed at the end; leading whitespace stays.
        plainTextResult = trimTrailingWhitespace(plainTextResult.subSequence(0, plainTextResult.length())).toString();

        return plainTextResult;
    }

    /*
     * The helpers below are the ones above under the names their callers use.
     */

    /** Password as it is sent and stored: its hashString digest. */
    public static String encodePassword(String password) {
        return hashString(password);
    }

    public static String hash(String input) {
        // Same lowercase hex digest as hashString, or null when the algorithm is unavailable.
        return hashString(input);
    }

    /** Links found in the text, see extractMatches. */
    public static ArrayList<String> extractUrls(String text) {
        return extractMatches(text);
    }

    /** The home area, showing the given icon (or the bundled one). */
    public static CompanyArea findByIcon(String homeIcon) {
        return createHomeArea(homeIcon);
    }

    /** The area a profile posts to: the network. */
    public static CompanyArea getCurrentArea() {
        return createNetworkArea();
    }

    /** Last segment of a container path, as buildDocumentFileName names all-documents entries. */
    public static String formatFileName(String container) {
        return getLastSegment(container);
    }

    /**
     * A size in bytes as megabytes with at most two decimals; the caller appends the unit. Text
     * that is no number gives 0.
     */
    public static String formatSize(String bytes) {
        DecimalFormat df = new DecimalFormat();
        df.setMaximumFractionDigits(2);
        // The size is divided by 1048576, so "1572864" gives 1.5. parseDoubleSafe turns
        // non-numeric text into 0 but throws on null.
        return df.format(parseDoubleSafe(bytes) / (1024d * 1024d));
    }

    public static String format(String value, String replaceWith) {
        // Fills the single placeholder through replaceOrDefault, with its decoded default for
        // empty value or null replaceWith.
        return replaceOrDefault(value, replaceWith);
    }

    public static String format(String value, String replaceOne, String replaceTwo) {
        return replaceBothPlaceholders(value, replaceOne, replaceTwo);
    }

    public static String formatText(String value, String replaceWith) {
        // Same single-placeholder fill as format(value, replaceWith).
        return replaceOrDefault(value, replaceWith);
    }

    public static String formatTemplate(String value, String replaceWith) {
        return replaceOrDefault(value, replaceWith);
    }

    public static String formatWithArg(String value, String replaceWith) {
        return replaceOrDefault(value, replaceWith);
    }

    public static String replaceParam(String value, String replaceWith) {
        return replaceOrDefault(value, replaceWith);
    }

    public static String fillTemplate(String value, String replaceOne, String replaceTwo) {
        return replaceBothPlaceholders(value, replaceOne, replaceTwo);
    }

    public static String formatWithTwoArgs(String value, String replaceOne, String replaceTwo) {
        return replaceBothPlaceholders(value, replaceOne, replaceTwo);
    }

    /** Two placeholders; the second value is written with String.valueOf. */
    public static String replaceParams(String value, String replaceOne, Object replaceTwo) {
        // A null replaceTwo stays null, so replaceBothPlaceholders returns its decoded default
        // instead of inserting the text "null".
        return replaceBothPlaceholders(value, replaceOne, replaceTwo == null ? null : String.valueOf(replaceTwo));
    }

    public static String formatTwoDigits(int value) {
        // Same decoded prefix for every value below 10, as padTwoDigits.
        return padTwoDigits(value);
    }

    /** Label of a category type, see getTypeLabel. */
    public static String getCategoryKey(boolean isDoubt, int type) {
        return getTypeLabel(isDoubt, type);
    }

    /**
     * Calendar.DAY_OF_WEEK (Sunday 1 to Saturday 7) as the weekday of a working-hours timeslot
     * (Sunday 0 to Saturday 6).
     */
    public static int getDayKey(int dayOfWeek) {
        return previousLevel(dayOfWeek);
    }

    /** Extension of a file name or url, see extractSuffix. */
    public static String getFileExtension(String url) {
        return extractSuffix(url);
    }

    /** Name of a file from its path or url: the text after the last separator. */
    public static String getFileName(String path) {
        return substringAfterLastSeparator(path);
    }

    public static String getNameFromUrl(String url) {
        // Returns the whole url when it has no separator.
        return substringAfterLastSeparator(url);
    }

    public static String getFileNameFromUrl(String url) {
        return substringAfterLastSeparator(url);
    }

    /** Header height for a screen width, see scaleByFactor. */
    public static float getHeaderHeight(int width) {
        return scaleByFactor(width);
    }

    /** Height that keeps the width/height ratio at the given display width. */
    public static int scaleHeight(int displayWidth, int width, int height) {
        // The arguments are reordered, so this computes displayWidth * height / width in integer
        // arithmetic; a width of 0 throws ArithmeticException.
        return scaleValue(displayWidth, width, height);
    }

    public static String htmlToPlainText(String html) {
        // Runs rewriteMarkedSections, the five replacements and the trailing trim, in that order.
        return cleanText(html);
    }

    public static String removeTrailingBreaks(String html) {
        // Repeatedly strips the two decoded endings, as removeTrailingSuffixes does.
        return removeTrailingSuffixes(html);
    }

    public static String cleanTagContents(String html) {
        // Segment text that occurs more than once is cleaned everywhere it appears.
        return cleanMarkedSegments(html);
    }

    public static String formatComment(String comment) {
        // Replaces every literal occurrence of the decoded token.
        return replaceFixedToken(comment);
    }

    public static SpannableString formatSpans(SpannableString text) {
        // Links already in the text are kept at their positions next to the ones Linkify adds.
        return linkifyText(text);
    }

    public static CharSequence trim(CharSequence text) {
        // Removes only trailing whitespace; null returns the decoded fallback.
        return trimTrailingWhitespace(text);
    }

    /** Category type 10 holds events. */
    public static boolean isEventType(int categoryType) {
        return categoryType == 10;
    }

    /**
     * Category type 1 holds the company's publications: posted by the company, shown as HTML
     * without an author, shared by their url, not open to users' posts.
     */
    public static boolean isCompanyPublication(int categoryType) {
        return categoryType == 1;
    }

    public static boolean toBoolean(int value) {
        // Only 1 gives true.
        return intToBoolean(value);
    }

    public static boolean isTrue(String value) {
        // True only for "true" in any letter case; null gives false.
        return parseBooleanSafe(value);
    }

    public static boolean isFileExtensionMatch(String url) {
        // Compares the lower-cased extension with one decoded value.
        return isSuffixMatch(url);
    }

    /** An image extension or type, compared ignoring case (see isSupportedType). */
    public static boolean isImageType(String type) {
        return isSupportedType(type);
    }

    public static boolean isSupportedImageType(String extension) {
        // Lower-cases the value and checks it against the same four decoded values as isImageType.
        return isSupportedType(extension);
    }

    /** A path or url whose extension is an image one, see hasSupportedExtension. */
    public static boolean isImageFile(String path) {
        return hasSupportedExtension(path);
    }

    public static boolean isImageUrl(String url) {
        // A separator at index 0, or none at all, gives false.
        return hasSupportedExtension(url);
    }

    /** A client code has the form the search pattern accepts. */
    public static boolean isValidClientCode(String clientCode) {
        return matchesSearchPattern(clientCode);
    }

    /** Text without accents and other combining marks, see normalizeAndStrip. */
    public static String removeAccents(String text) {
        return normalizeAndStrip(text);
    }

    public static String replaceEntities(String text) {
        // Strips combining marks after NFD decomposition, exactly as removeAccents does.
        return normalizeAndStrip(text);
    }

    /**
     * Value of a delimited token of a search query: the localized text of its key (the token
     * without its delimiters). A token with no such text is kept as it is.
     */
    public static String resolveToken(String token) {
        // Strips leading and trailing non-word characters to get the key, so "[[user]]" gives
        // "user".
        String key = token.replaceAll("^\\W+|\\W+$", "");
        String text = StringUtils.getString(key);
        // The original token is kept when the key is empty or when the lookup gives back the key
        // itself unchanged.
        return TextUtils.isEmpty(key) || key.equals(text) ? token : text;
    }

    public static String toRgbHex(int color) {
        // The alpha byte is dropped before formatting.
        return formatRgb(color);
    }

    public static void applyPrimaryTint(EditText editText) {
        // Reads colorPrimary and colorAccent at call time.
        applyDefaultTint(editText);
    }

    public static void styleEditText(EditText editText) {
        applyDefaultTint(editText);
    }

    /** Gives the input its primary-colour look again. */
    public static void resetInput(EditText editText) {
        applyDefaultTint(editText);
    }

    public static void setTint(EditText editText, int color) {
        // Tints with the colour and uses the same colour at alpha 25 as the highlight.
        tintEditTextWithAlpha(editText, color);
    }

    public static void tintEditText(EditText editText, int color) {
        tintEditTextWithAlpha(editText, color);
    }

    /** Tints the cursor and selection handles, see tintInternalDrawables. */
    public static void setCursorColor(EditText editText, int color) {
        // Does nothing when the reflected fields are missing, because every failure is caught.
        tintInternalDrawables(editText, color);
    }

}
