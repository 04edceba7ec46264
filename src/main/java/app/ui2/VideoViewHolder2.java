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

/**
 * Binds one VideoData row: thumbnail, title, formatted duration, a "views • age" line and the
 * more-button listener.
 */
public final class VideoViewHolder2 extends RecyclerView.ViewHolder {

    public final ControlsBinding binding;
    public final VideoAdapter2 adapter;

    public VideoViewHolder2(VideoAdapter2 videoAdapter2, ControlsBinding controlsBinding) {
        super(controlsBinding.getRoot());
        adapter = videoAdapter2;
        binding = controlsBinding;
    }

    /**
     * Exceptions from parsing the view count or publish date are not caught here. They propagate
     * to onBindViewHolder, which swallows them.
     */
    public final void bind(VideoData videoData) {
        ControlsBinding itemBinding = binding;
        ((ImageView) itemBinding.thumbnail).setClipToOutline(true);
        ((ImageView) itemBinding.avatar).setClipToOutline(true);

        Context context = adapter.context;
        // Glide refuses a null context, so this fails early with Glide's own message.
        if (context == null) {
            throw new NullPointerException("You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        }
        RequestManager requestManager = Glide.get(context).getRequestManagerRetriever().get(context);

        requestManager.load(videoData.getThumbnail()).into((ImageView) itemBinding.thumbnail);

        ((TextView) itemBinding.title).setText(videoData.getTitle());

        TextView textView = (TextView) itemBinding.durationView;
        String string = videoData.getDuration();
        Intrinsics.checkNotNullParameter(string, "str");
        // trim leading and trailing whitespace
        int length = string.length() - 1;
        int start = 0;
        boolean startFound = false;
        while (start <= length) {
            // Any character at or below the space code point counts as whitespace, as in
            // String.trim().
            boolean isWhitespace = Intrinsics.compare(string.charAt(!startFound ? start : length), 32) <= 0;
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
                length--;
            }
        }
        String string2 = string.subSequence(start, length + 1).toString();
        String durationText;
        try {
            // ISO 8601 duration such as "PT1H2M3S": drop the "PT" prefix, then split on the unit letters
            String str;
            // Input shorter than two characters, including empty, makes a substring call throw.
            // The catch below turns that into an empty duration.
            if (Intrinsics.areEqual(string2, "") || string2.length() <= 0) {
                str = "";
            } else {
                str = string2.substring(2, string2.length());
                Intrinsics.checkNotNullExpressionValue(str, "this as java.lang.String\u2026ing(startIndex, endIndex)");
            }
            int seconds;
            int minutes;
            int hours;
            // Example: "PT1H2M3S" becomes "1H2M3S", then "1H2M3". Splitting on M gives seconds 3,
            // and splitting "1H2" on H gives hours 1 and minutes 2.
            if (StringsKt.contains(str, "H", false) && StringsKt.contains(str, "M", false) && StringsKt.contains(str, "S", false)) {
                // The last character is always a unit letter. Dropping it leaves a bare number as
                // the final split part.
                String substring = str.substring(0, str.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String[] strings = (String[]) ((Collection) new Regex("M").split(substring, 0)).toArray(new String[0]);
                seconds = Integer.parseInt(strings[1]);
                String[] strings2 = (String[]) ((Collection) new Regex("H").split(strings[0], 0)).toArray(new String[0]);
                minutes = Integer.parseInt(strings2[1]);
                hours = Integer.parseInt(strings2[0]);
            } else if (StringsKt.contains(str, "H", false) && StringsKt.contains(str, "M", false)) {
                String substring2 = str.substring(0, str.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring2, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String[] strings3 = (String[]) ((Collection) new Regex("H").split(substring2, 0)).toArray(new String[0]);
                minutes = Integer.parseInt(strings3[1]);
                hours = Integer.parseInt(strings3[0]);
                seconds = 0;
            } else if (StringsKt.contains(str, "H", false) && StringsKt.contains(str, "S", false)) {
                String substring3 = str.substring(0, str.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring3, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String[] strings4 = (String[]) ((Collection) new Regex("H").split(substring3, 0)).toArray(new String[0]);
                seconds = Integer.parseInt(strings4[1]);
                hours = Integer.parseInt(strings4[0]);
                minutes = 0;
            } else if (StringsKt.contains(str, "M", false) && StringsKt.contains(str, "S", false)) {
                String substring4 = str.substring(0, str.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring4, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                String[] strings5 = (String[]) ((Collection) new Regex("M").split(substring4, 0)).toArray(new String[0]);
                seconds = Integer.parseInt(strings5[1]);
                minutes = Integer.parseInt(strings5[0]);
                hours = 0;
            } else if (StringsKt.contains(str, "H", false)) {
                String substring5 = str.substring(0, str.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring5, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                hours = Integer.parseInt(substring5);
                minutes = 0;
                seconds = 0;
            } else if (StringsKt.contains(str, "M", false)) {
                String substring6 = str.substring(0, str.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring6, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                minutes = Integer.parseInt(substring6);
                hours = 0;
                seconds = 0;
            } else {
                String substring7 = str.substring(0, str.length() - 1);
                Intrinsics.checkNotNullExpressionValue(substring7, "this as java.lang.String\u2026ing(startIndex, endIndex)");
                seconds = Integer.parseInt(substring7);
                hours = 0;
                minutes = 0;
            }
            // Seconds and minutes always have two digits. Hours appear only when nonzero: 0h 4m 5s
            // shows "04:05", 1h 2m 3s shows "01:02:03".
            String str5 = seconds < 10 ? "0" : "";
            String string3 = str5 + seconds;
            String str6 = minutes < 10 ? "0" : "";
            String string4 = str6 + minutes;
            String str7 = hours < 10 ? "0" + hours : "" + hours;
            durationText = hours == 0 ? string4 + ":" + string3 : str7 + ":" + string4 + ":" + string3;
        } catch (Exception e) {
            durationText = "";
        }
        textView.setText(durationText);

        TextView textView2 = (TextView) itemBinding.metaView;
        StringBuilder sb = new StringBuilder();
        String string5 = videoData.getView_count();
        Intrinsics.checkNotNullParameter(string5, "countStr");
        // trim leading and trailing whitespace
        int length2 = string5.length() - 1;
        int countStart = 0;
        boolean countStartFound = false;
        while (countStart <= length2) {
            boolean isBlank = Intrinsics.compare(string5.charAt(!countStartFound ? countStart : length2), 32) <= 0;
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
                length2--;
            }
        }
        // A non-numeric count throws here and leaves bind.
        long parseInt9 = Long.parseLong(string5.subSequence(countStart, length2 + 1).toString());
        // Integer division truncates: 999 shows "999", 1500 shows "1K+", 2500000 shows "2M+".
        String string6 = parseInt9 >= 0 && parseInt9 < 1000 ? parseInt9 + "" :
                parseInt9 >= 1000 && parseInt9 < 1000000 ? parseInt9 / 1000 + "K+" :
                        parseInt9 >= 1000000 && parseInt9 < 1000000000 ? parseInt9 / 1000000 + "M+" :
                                parseInt9 / 1000000000 + "B+";

        String string7 = videoData.getPublishedAt();
        Intrinsics.checkNotNullParameter(string7, "publishedAt");
        // Only the part before "T" is used, read as year-month-day. The time of day is ignored.
        String[] strings6 = (String[]) ((Collection) new Regex("T").split(string7, 0)).toArray(new String[0]);
        String[] strings7 = (String[]) ((Collection) new Regex("-").split(strings6[0], 0)).toArray(new String[0]);
        int parseInt10 = Integer.parseInt(strings7[0]);
        int parseInt11 = Integer.parseInt(strings7[1]);
        int parseInt12 = Integer.parseInt(strings7[2]);

        Calendar calendar = Calendar.getInstance();
        Calendar calendar2 = Calendar.getInstance();
        // Calendar months are zero-based, hence the minus one. The time-of-day fields keep the
        // current time.
        calendar.set(parseInt10, parseInt11 - 1, parseInt12);

        // Fields are subtracted one by one, not as elapsed time. A year difference of 1 with a
        // month difference of -2 reports "10 months ago".
        int cal1 = calendar2.get(Calendar.YEAR) - calendar.get(Calendar.YEAR);
        int cal2 = calendar2.get(Calendar.MONTH) - calendar.get(Calendar.MONTH);
        int cal3 = calendar2.get(Calendar.DAY_OF_MONTH) - calendar.get(Calendar.DAY_OF_MONTH);

        // age of the publish date; a negative month or day difference borrows 12 months or 30 days
        String diff;
        if (cal1 == 0) {
            if (cal2 == 0) {
                if (cal3 != 0) {
                    diff = cal3 > 1 ? cal3 + " days ago" : cal3 + " day ago";
                } else {
                    diff = "less than 1 day ago";
                }
            } else if (cal2 > 1) {
                diff = cal2 + " months ago";
            } else if (cal3 >= 0) {
                diff = cal2 + " month ago";
            } else {
                // Example: a month difference of 1 and a day difference of -5 report "25 days
                // ago".
                cal3 += 30;
                if (cal3 > 0) {
                    diff = cal3 > 1 ? cal3 + " days ago" : cal3 + " day ago";
                } else {
                    diff = "less than 1 day ago";
                }
            }
        } else if (cal1 > 1) {
            diff = cal1 + " years ago";
        } else if (cal2 >= 0) {
            diff = cal1 + " year ago";
        } else {
            cal2 += 12;
            if (cal2 > 1) {
                diff = cal2 + " months ago";
            } else if (cal3 >= 0) {
                diff = cal2 + " month ago";
            } else {
                cal3 += 30;
                if (cal3 > 0) {
                    diff = cal3 > 1 ? cal3 + " days ago" : cal3 + " day ago";
                } else {
                    diff = "less than 1 day ago";
                }
            }
        }

        textView2.setText(sb.append(string6).append(" views \u2022 ").append(diff).toString());
        ((ImageButton) itemBinding.moreButton).setOnClickListener(new VideoItemClickListener(adapter, videoData, 1));
    }
}
