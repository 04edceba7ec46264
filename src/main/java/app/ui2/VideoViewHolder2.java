/*
 * Fills one video row from a VideoData: a thumbnail through Glide, the title, a formatted
 * duration, and a meta line with an abbreviated view count and a relative publish age. The
 * duration is parsed from a "PT…" string inside its own try, so bad input only blanks that field.
 * The view count and publish date are parsed without a fallback. The more button gets a
 * VideoItemClickListener in mode 1, while VideoAdapter2 puts mode 0 on the whole row.
 */
package app.ui2;

import android.content.Context;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.lorretro.tubemusic.models.VideoData;

import databinding.ControlsBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import java.util.Calendar;
import java.util.Collection;

public final class VideoViewHolder2 extends RecyclerView.ViewHolder {

    public final ControlsBinding binding;
    public final VideoAdapter2 adapter;

    public VideoViewHolder2(VideoAdapter2 videoAdapter2, ControlsBinding controlsBinding) {
        super(controlsBinding.getRoot());
        adapter = videoAdapter2;
        binding = controlsBinding;
    }

    /**
     * Exceptions from the view count or publish date parsing, and null fields checked outside the
     * duration try, propagate out of bind to onBindViewHolder, which catches them.
     */
    public final void bind(VideoData videoData) {
        ControlsBinding itemBinding = binding;
        ((ImageView) itemBinding.thumbnail).setClipToOutline(true);
        ((ImageView) itemBinding.avatar).setClipToOutline(true);

        Context context = adapter.context;
        // A null context stops the bind with this exception before any Glide request is made.
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }
        // The RequestManager comes from the adapter's context, so Glide ties its loads to that
        // context.
        RequestManager requestManager = Glide.get(context).getRequestManagerRetriever().get(context);

        requestManager.load(videoData.getThumbnail()).into((ImageView) itemBinding.thumbnail);

        ((TextView) itemBinding.title).setText(videoData.getTitle());

        TextView durationView = (TextView) itemBinding.durationView;
        String rawDuration = videoData.getDuration();
        // A null duration throws here, outside the try below, so it propagates out of bind.
        Intrinsics.checkNotNullParameter(rawDuration, "str");
        // trim leading and trailing whitespace
        int end = rawDuration.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= end) {
            // Like String.trim, any char at or below the space character (code 32) is stripped
            // from both ends; example " PT4M5S " becomes "PT4M5S".
            boolean isWhitespace = Intrinsics.compare(rawDuration.charAt(!startFound ? start : end), 32) <= 0;
            if (!startFound) {
                if (!isWhitespace) {
                    startFound = true;
                } else {
                    start++;
                }
            } else {
                if (!isWhitespace) {
                    break;
                }
                end--;
            }
        }
        // end is the last kept index, hence end + 1; an all-blank string leaves start past end and
        // gives an empty string.
        String trimmedDuration = rawDuration.subSequence(start, end + 1).toString();
        String durationText;
        try {
            // ISO 8601 duration such as "PT1H2M3S": drop the "PT" prefix, then split on the unit letters
            String duration;
            // Empty input leaves an empty duration; the final branch then throws on substring and
            // the catch shows empty text.
            if (Intrinsics.areEqual(trimmedDuration, "") || trimmedDuration.length() <= 0) {
                duration = "";
            } else {
                // Example: "PT1H2M3S" becomes "1H2M3S".
                duration = trimmedDuration.substring(2, trimmedDuration.length());
                Intrinsics.checkNotNullExpressionValue(duration, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }
            int seconds;
            int minutes;
            int hours;
            // Branches go from most units to fewest, and each strips the trailing unit letter
            // before splitting on the others. Example: "1H2M3S" becomes "1H2M3", splitting on M
            // gives ["1H2", "3"] so seconds is 3, and splitting "1H2" on H gives hours 1 and
            // minutes 2.
            if (StringsKt.contains(duration, "H", false) && StringsKt.contains(duration, "M", false) && StringsKt.contains(duration, "S", false)) {
                String withoutLastUnit = duration.substring(0, duration.length() - 1);
                Intrinsics.checkNotNullExpressionValue(withoutLastUnit, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String[] minuteParts = (String[]) ((Collection) new Regex("M").split(withoutLastUnit, 0)).toArray(new String[0]);
                seconds = Integer.parseInt(minuteParts[1]);
                String[] hourParts = (String[]) ((Collection) new Regex("H").split(minuteParts[0], 0)).toArray(new String[0]);
                minutes = Integer.parseInt(hourParts[1]);
                hours = Integer.parseInt(hourParts[0]);
            } else if (StringsKt.contains(duration, "H", false) && StringsKt.contains(duration, "M", false)) {
                String withoutLastUnit = duration.substring(0, duration.length() - 1);
                Intrinsics.checkNotNullExpressionValue(withoutLastUnit, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String[] hourParts = (String[]) ((Collection) new Regex("H").split(withoutLastUnit, 0)).toArray(new String[0]);
                minutes = Integer.parseInt(hourParts[1]);
                hours = Integer.parseInt(hourParts[0]);
                seconds = 0;
            } else if (StringsKt.contains(duration, "H", false) && StringsKt.contains(duration, "S", false)) {
                String withoutLastUnit = duration.substring(0, duration.length() - 1);
                Intrinsics.checkNotNullExpressionValue(withoutLastUnit, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String[] hourParts = (String[]) ((Collection) new Regex("H").split(withoutLastUnit, 0)).toArray(new String[0]);
                seconds = Integer.parseInt(hourParts[1]);
                hours = Integer.parseInt(hourParts[0]);
                minutes = 0;
            } else if (StringsKt.contains(duration, "M", false) && StringsKt.contains(duration, "S", false)) {
                String withoutLastUnit = duration.substring(0, duration.length() - 1);
                Intrinsics.checkNotNullExpressionValue(withoutLastUnit, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String[] minuteParts = (String[]) ((Collection) new Regex("M").split(withoutLastUnit, 0)).toArray(new String[0]);
                seconds = Integer.parseInt(minuteParts[1]);
                minutes = Integer.parseInt(minuteParts[0]);
                hours = 0;
            } else if (StringsKt.contains(duration, "H", false)) {
                String withoutLastUnit = duration.substring(0, duration.length() - 1);
                Intrinsics.checkNotNullExpressionValue(withoutLastUnit, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                hours = Integer.parseInt(withoutLastUnit);
                minutes = 0;
                seconds = 0;
            } else if (StringsKt.contains(duration, "M", false)) {
                String withoutLastUnit = duration.substring(0, duration.length() - 1);
                Intrinsics.checkNotNullExpressionValue(withoutLastUnit, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                minutes = Integer.parseInt(withoutLastUnit);
                hours = 0;
                seconds = 0;
            } else {
                // Neither H nor M: the value is read as seconds, example "45S" gives 45.
                String withoutLastUnit = duration.substring(0, duration.length() - 1);
                Intrinsics.checkNotNullExpressionValue(withoutLastUnit, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                seconds = Integer.parseInt(withoutLastUnit);
                hours = 0;
                minutes = 0;
            }
            // Seconds and minutes are zero-padded to two digits, and hours appear only when
            // nonzero. Examples: 1h 2m 3s gives "01:02:03", 4m 5s gives "04:05", 45s gives
            // "00:45".
            String secondsPad = seconds < 10 ? "0" : "";
            String secondsText = secondsPad + seconds;
            String minutesPad = minutes < 10 ? "0" : "";
            String minutesText = minutesPad + minutes;
            String hoursText = hours < 10 ? "0" + hours : "" + hours;
            durationText = hours == 0 ? minutesText + ":" + secondsText : hoursText + ":" + minutesText + ":" + secondsText;
        } catch (Exception e) {
            durationText = "";
        }
        durationView.setText(durationText);

        TextView metaView = (TextView) itemBinding.metaView;
        StringBuilder sb = new StringBuilder();
        String rawViewCount = videoData.getView_count();
        // A null view count throws here and leaves bind.
        Intrinsics.checkNotNullParameter(rawViewCount, "countStr");
        // trim leading and trailing whitespace
        int countEnd = rawViewCount.length() - 1;
        int countStart = 0;
        boolean countStartFound = false;
        while (countStart <= countEnd) {
            // Same trim rule as for the duration.
            boolean isBlank = Intrinsics.compare(rawViewCount.charAt(!countStartFound ? countStart : countEnd), 32) <= 0;
            if (!countStartFound) {
                if (!isBlank) {
                    countStartFound = true;
                } else {
                    countStart++;
                }
            } else {
                if (!isBlank) {
                    break;
                }
                countEnd--;
            }
        }
        // parseLong accepts only an optional sign and digits, so any other text throws out of
        // bind.
        long viewCount = Long.parseLong(rawViewCount.subSequence(countStart, countEnd + 1).toString());
        // Integer division truncates: 999 gives "999", 1,500 gives "1K+", 2,750,000 gives "2M+",
        // 3,200,000,000 gives "3B+"; anything outside the first three ranges takes the "B+" form.
        String viewsText = viewCount >= 0 && viewCount < 1000 ? viewCount + "" :
                viewCount >= 1000 && viewCount < 1000000 ? viewCount / 1000 + "K+" :
                        viewCount >= 1000000 && viewCount < 1000000000 ? viewCount / 1000000 + "M+" :
                                viewCount / 1000000000 + "B+";

        String publishedAt = videoData.getPublishedAt();
        Intrinsics.checkNotNullParameter(publishedAt, "publishedAt");
        // The text before the first "T" is taken as the date and split on "-", with its first
        // three fields read as year, month and day.
        String[] dateAndTime = (String[]) ((Collection) new Regex("T").split(publishedAt, 0)).toArray(new String[0]);
        String[] dateParts = (String[]) ((Collection) new Regex("-").split(dateAndTime[0], 0)).toArray(new String[0]);
        int year = Integer.parseInt(dateParts[0]);
        int month = Integer.parseInt(dateParts[1]);
        int day = Integer.parseInt(dateParts[2]);

        // Both calendars start at the current time; only year, month and day of published are
        // overwritten, and only those fields are compared below.
        Calendar published = Calendar.getInstance();
        Calendar now = Calendar.getInstance();
        // Calendar months are zero-based, so the parsed month is reduced by 1.
        published.set(year, month - 1, day);

        // Each difference is taken field by field, so any of them can be negative; the branches
        // below decide which unit to report.
        int yearDiff = now.get(Calendar.YEAR) - published.get(Calendar.YEAR);
        int monthDiff = now.get(Calendar.MONTH) - published.get(Calendar.MONTH);
        int dayDiff = now.get(Calendar.DAY_OF_MONTH) - published.get(Calendar.DAY_OF_MONTH);

        // age of the publish date; a negative month or day difference borrows 12 months or 30 days
        String ago;
        if (yearDiff == 0) {
            if (monthDiff == 0) {
                if (dayDiff != 0) {
                    // Same month: day 15 to day 17 gives "2 days ago", and day 15 to day 16 gives
                    // "1 day ago".
                    ago = dayDiff > 1 ? dayDiff + " days ago" : dayDiff + " day ago";
                } else {
                    ago = "less than 1 day ago";
                }
            } else if (monthDiff > 1) {
                ago = monthDiff + " months ago";
            } else if (dayDiff >= 0) {
                ago = monthDiff + " month ago";
            } else {
                dayDiff += 30;
                if (dayDiff > 0) {
                    ago = dayDiff > 1 ? dayDiff + " days ago" : dayDiff + " day ago";
                } else {
                    ago = "less than 1 day ago";
                }
            }
        } else if (yearDiff > 1) {
            // Two or more calendar years apart read as years; a one-year gap with monthDiff at
            // least 0 reads as "1 year ago".
            ago = yearDiff + " years ago";
        } else if (monthDiff >= 0) {
            ago = yearDiff + " year ago";
        } else {
            // A one-year gap with an earlier current month borrows 12 months. Example: published
            // in month 11, now month 2, gives -9 + 12 = "3 months ago".
            monthDiff += 12;
            if (monthDiff > 1) {
                ago = monthDiff + " months ago";
            } else if (dayDiff >= 0) {
                ago = monthDiff + " month ago";
            } else {
                dayDiff += 30;
                if (dayDiff > 0) {
                    ago = dayDiff > 1 ? dayDiff + " days ago" : dayDiff + " day ago";
                } else {
                    ago = "less than 1 day ago";
                }
            }
        }

        // Example result: "1K+ views • 3 days ago".
        metaView.setText(sb.append(viewsText).append(" views \u2022 ").append(ago).toString());
        ((ImageButton) itemBinding.moreButton).setOnClickListener(new VideoItemClickListener(adapter, videoData, 1));
    }
}
