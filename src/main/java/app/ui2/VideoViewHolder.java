/*
 * Fills one video row from a VideoData: a Glide thumbnail, the title, a clock-style duration, and
 * a line that joins an abbreviated view count with a rough upload age. bind converts three values
 * in order. The duration is parsed inside its own try and falls back to empty text. The view count
 * and the published date are parsed with no guard, so a bad value there throws out of bind after
 * the earlier fields are already set. The adapter drops any such exception.
 */
package app.ui2;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.lorretro.tubemusic.models.VideoData;

import itembindings.VideoBinding;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.Calendar;
import java.util.Collection;

public final class VideoViewHolder extends RecyclerView.ViewHolder {
    public final VideoAdapter adapter;
    public final VideoBinding binding;

    public VideoViewHolder(VideoAdapter adapter, VideoBinding binding) {
        // binding.root becomes itemView, where the adapter attaches the row click listener.
        super(binding.root);
        this.adapter = adapter;
        this.binding = binding;
    }

    public final void bind(VideoData videoData) {
        Context context = this.adapter.context;
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }
        // Builds the same request that Glide.with(context) would. Loading into the ImageView
        // replaces any load still pending from the recycled row.
        RequestBuilder<Drawable> request = Glide.get(context).getRequestManagerRetriever().get(context).load(videoData.getThumbnail());
        VideoBinding videoBinding = this.binding;
        request.into(videoBinding.thumbnail);
        videoBinding.title.setText(videoData.getTitle());
        String rawDuration = videoData.getDuration();
        Intrinsics.checkNotNullParameter(rawDuration, "str");
        // trim leading and trailing whitespace
        int end = rawDuration.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            // Any character with a code of 32 or less counts as blank. The loop first moves start
            // right past blanks, then moves end left past blanks. For two spaces, PT5M and one
            // space, start stops at 2 and end at 5.
            boolean isBlank = Intrinsics.compare(rawDuration.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (isBlank) {
                    start++;
                } else {
                    startFound = true;
                }
            } else if (!isBlank) {
                break;
            } else {
                end--;
            }
        }
        // end + 1 is used because subSequence excludes its end index. An all-blank string leaves
        // start past end, which yields empty text.
        String trimmedTime = rawDuration.subSequence(start, end + 1).toString();
        String formattedDuration = "";
        // durations look like PT1H2M3S and are shown as [hh:]mm:ss
        try {
            String duration = "";
            // Drops the first two characters, the PT prefix. Empty text leaves duration empty; the
            // seconds-only branch then throws on substring(0, -1), the exception is caught, and
            // the duration shows as empty.
            if (!Intrinsics.areEqual(trimmedTime, "") && trimmedTime.length() > 0) {
                duration = trimmedTime.substring(2, trimmedTime.length());
                Intrinsics.checkNotNullExpressionValue(duration, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }
            int seconds = 0;
            int hours = 0;
            int minutes = 0;
            // The branches go from most units to fewest. Each drops the trailing unit letter and
            // then splits on the inner letters: 1H2M3S becomes 1H2M3, splitting on M gives 1H2 and
            // 3 seconds, and 1H2 split on H gives 1 hour and 2 minutes.
            if (StringsKt.contains(duration, "H", false) && StringsKt.contains(duration, "M", false) && StringsKt.contains(duration, "S", false)) {
                String withoutLastUnit = duration.substring(0, duration.length() - 1);
                Intrinsics.checkNotNullExpressionValue(withoutLastUnit, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String[] minuteParts = (String[]) ((Collection) new Regex("M").split(withoutLastUnit, 0)).toArray(new String[0]);
                int parsedSeconds = Integer.parseInt(minuteParts[1]);
                String[] hourParts = (String[]) ((Collection) new Regex("H").split(minuteParts[0], 0)).toArray(new String[0]);
                minutes = Integer.parseInt(hourParts[1]);
                hours = Integer.parseInt(hourParts[0]);
                seconds = parsedSeconds;
            } else if (StringsKt.contains(duration, "H", false) && StringsKt.contains(duration, "M", false)) {
                String withoutLastUnit = duration.substring(0, duration.length() - 1);
                Intrinsics.checkNotNullExpressionValue(withoutLastUnit, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String[] hourParts = (String[]) ((Collection) new Regex("H").split(withoutLastUnit, 0)).toArray(new String[0]);
                minutes = Integer.parseInt(hourParts[1]);
                hours = Integer.parseInt(hourParts[0]);
            } else if (StringsKt.contains(duration, "H", false) && StringsKt.contains(duration, "S", false)) {
                String withoutLastUnit = duration.substring(0, duration.length() - 1);
                Intrinsics.checkNotNullExpressionValue(withoutLastUnit, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String[] hourParts = (String[]) ((Collection) new Regex("H").split(withoutLastUnit, 0)).toArray(new String[0]);
                seconds = Integer.parseInt(hourParts[1]);
                hours = Integer.parseInt(hourParts[0]);
            } else if (StringsKt.contains(duration, "M", false) && StringsKt.contains(duration, "S", false)) {
                String withoutLastUnit = duration.substring(0, duration.length() - 1);
                Intrinsics.checkNotNullExpressionValue(withoutLastUnit, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String[] minuteParts = (String[]) ((Collection) new Regex("M").split(withoutLastUnit, 0)).toArray(new String[0]);
                seconds = Integer.parseInt(minuteParts[1]);
                minutes = Integer.parseInt(minuteParts[0]);
            } else if (StringsKt.contains(duration, "H", false)) {
                String withoutLastUnit = duration.substring(0, duration.length() - 1);
                Intrinsics.checkNotNullExpressionValue(withoutLastUnit, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                hours = Integer.parseInt(withoutLastUnit);
            } else if (StringsKt.contains(duration, "M", false)) {
                // Minutes only: 5M gives minutes = 5, shown as 05:00.
                String withoutLastUnit = duration.substring(0, duration.length() - 1);
                Intrinsics.checkNotNullExpressionValue(withoutLastUnit, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                minutes = Integer.parseInt(withoutLastUnit);
            } else {
                // No H or M means seconds only: 45S gives seconds = 45, shown as 00:45.
                String withoutLastUnit = duration.substring(0, duration.length() - 1);
                Intrinsics.checkNotNullExpressionValue(withoutLastUnit, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                seconds = Integer.parseInt(withoutLastUnit);
            }
            // Each is padded to two digits, and hours appear only when non-zero: hours, minutes,
            // seconds 0,4,5 give 04:05 and 1,2,3 give 01:02:03.
            String secondsStr = seconds < 10 ? "0" + seconds : "" + seconds;
            String minutesStr = minutes < 10 ? "0" + minutes : "" + minutes;
            String hourStr = hours < 10 ? "0" + hours : "" + hours;
            formattedDuration = hours == 0 ? minutesStr + ":" + secondsStr : hourStr + ":" + minutesStr + ":" + secondsStr;
        } catch (Exception unused) {
        }
        // Stays empty when any parsing step failed, for example a non-number between the unit
        // letters.
        videoBinding.duration.setText(formattedDuration);
        TextView viewsView = videoBinding.views;
        StringBuilder stringBuilder = new StringBuilder();
        String countStr = videoData.getView_count();
        Intrinsics.checkNotNullParameter(countStr, "countStr");
        // trim leading and trailing whitespace
        int countEnd = countStr.length() - 1;
        int countStart = 0;
        boolean countStartFound = false;
        while (countStart <= countEnd) {
            // The view count text gets the same blank trimming as the duration.
            boolean isBlank = Intrinsics.compare(countStr.charAt(!countStartFound ? countStart : countEnd), 32) <= 0;
            if (!countStartFound) {
                if (isBlank) {
                    countStart++;
                } else {
                    countStartFound = true;
                }
            } else if (!isBlank) {
                break;
            } else {
                countEnd--;
            }
        }
        // parseLong is outside the try. A non-numeric count throws to the caller after the duration
        // is already set. Integer division floors: 12345 / 1000 = 12, and 2500000 / 1000000 = 2.
        // Negative counts fall through to the last branch.
        long viewCount = Long.parseLong(countStr.subSequence(countStart, countEnd + 1).toString());
        // abbreviated view count such as 12K+
        StringBuilder viewsBuilder = stringBuilder.append(viewCount >= 0 && viewCount < 1000
                ? viewCount + ""
                : viewCount >= 1000 && viewCount < 1000000
                ? viewCount / 1000 + "K+"
                : viewCount >= 1000000 && viewCount < 1000000000
                ? viewCount / 1000000 + "M+"
                : viewCount / 1000000000 + "B+").append(" views \u2022 ");
        String publishedAt = videoData.getPublishedAt();
        Intrinsics.checkNotNullParameter(publishedAt, "publishedAt");
        // Only the text before the first T is used as the date; it is split on - into year, month
        // and day. Fewer than three parts, or parts that are not numbers, throw out of bind.
        String datePart = ((String[]) ((Collection) new Regex("T").split(publishedAt, 0)).toArray(new String[0]))[0];
        String[] dateParts = (String[]) ((Collection) new Regex("-").split(datePart, 0)).toArray(new String[0]);
        int year = Integer.parseInt(dateParts[0]);
        int month = Integer.parseInt(dateParts[1]);
        int day = Integer.parseInt(dateParts[2]);
        // Both calendars start at the current instant, so published keeps the current time of day
        // and only its date fields change.
        Calendar published = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        // Calendar months count from zero, hence month - 1.
        published.set(year, month - 1, day);
        // rough age of the upload, borrowing from the next larger unit when needed
        int yearDiff = now.get(Calendar.YEAR) - published.get(Calendar.YEAR);
        int monthDiff = now.get(Calendar.MONTH) - published.get(Calendar.MONTH);
        int dayDiff = now.get(Calendar.DAY_OF_MONTH) - published.get(Calendar.DAY_OF_MONTH);
        String ago;
        // Same year: 0 months apart gives a day count, and 2 or more months gives a month count.
        // At exactly 1 month, months are used only once the day is reached; otherwise 30 is added
        // to the day difference, so monthDiff 1 with dayDiff -10 gives 20 days ago.
        if (yearDiff == 0) {
            if (monthDiff == 0) {
                if (dayDiff != 0) {
                    ago = dayDiff > 1 ? dayDiff + " days ago"
                            : dayDiff + " day ago";
                } else {
                    // Same calendar day, regardless of the hours between.
                    ago = "less than 1 day ago";
                }
            } else if (monthDiff > 1) {
                ago = monthDiff + " months ago";
            } else if (dayDiff >= 0) {
                ago = monthDiff + " month ago";
            } else {
                dayDiff += 30;
                if (dayDiff > 0) {
                    ago = dayDiff > 1 ? dayDiff + " days ago"
                            : dayDiff + " day ago";
                } else {
                    ago = "less than 1 day ago";
                }
            }
        } else if (yearDiff > 1) {
            ago = yearDiff + " years ago";
        } else if (monthDiff >= 0) {
            ago = yearDiff + " year ago";
        } else {
            // One year apart with the month not yet reached borrows 12 months, so monthDiff -2
            // becomes 10 months ago. If that leaves exactly 1 month and the day is not reached, 30
            // days are added, so monthDiff -11 with dayDiff -5 gives 25 days ago.
            monthDiff += 12;
            if (monthDiff > 1) {
                ago = monthDiff + " months ago";
            } else if (dayDiff >= 0) {
                ago = monthDiff + " month ago";
            } else {
                dayDiff += 30;
                if (dayDiff > 0) {
                    ago = dayDiff > 1 ? dayDiff + " days ago"
                            : dayDiff + " day ago";
                } else {
                    ago = "less than 1 day ago";
                }
            }
        }
        // The final line joins the count and the age with a bullet, for example 12K+ views, a
        // bullet, then 3 days ago.
        viewsView.setText(viewsBuilder.append(ago).toString());
    }
}
