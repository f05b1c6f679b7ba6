/*
 * One-argument mapping functions selected by mode. They cover navigation state, language and
 * record keys, coroutine context lookup, and cleanup of OCR text. Mode 0 decodes saved strings
 * back into routes, the reverse of NavigationSaverOps mode 0. Modes 1 to 3 and the default each
 * read a single field, while modes 5, 15 and 16 return copies of settings or records built with
 * copy. Modes 7 to 14 rewrite regex matches and act as filter, join, parse and key helpers for the
 * numbers and rectangles in OCR output.
 */
package app.navigation;

import app.ocr.ErrorKind;
import app.ocr2.HtmlTextUtils;
import app.ocr2.NormRect;
import app.ocr2.OcrLine;
import app.translation.ImageRecord;
import app.translation.TranslationSettings;
import app.translation.Language;
import app.translation.RecordStatus;

import kotlinx.coroutines.CopyableThreadContextElement;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.CharsKt;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import textops.NumberPatterns;

public final class TextMatchMapper implements Function1 {
    public final int mode;

    public TextMatchMapper(int mode) {
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object obj) {
        Route route;
        switch (this.mode) {
            case 0:
                List list = (List) obj;
                Intrinsics.checkNotNullParameter(list, "encoded");
                ArrayList arrayList = new ArrayList();
                for (String str : (Iterable<String>) list) {
                    if (Intrinsics.areEqual(str, "onboarding")) {
                        route = OnboardingRoute.INSTANCE;
                    } else if (Intrinsics.areEqual(str, "home")) {
                        route = HomeRoute.INSTANCE;
                    } else if (Intrinsics.areEqual(str, "settings")) {
                        route = SettingsRoute.INSTANCE;
                    } else if (Intrinsics.areEqual(str, "privacy")) {
                        route = PrivacyRoute.INSTANCE;
                    } else if (StringsKt.startsWith(str, "viewer:", false) == true) {
                        // The prefix match is case-sensitive, and only the leading prefix is
                        // removed to form the item id.
                        route = new ViewerRoute(StringsKt.removePrefix(str, "viewer:"));
                    } else {
                        // An unrecognised string is dropped instead of causing a failure, so
                        // [home, bogus, settings] decodes to [home, settings], and an empty input
                        // gives an empty stack.
                        route = null;
                    }
                    if (route != null) {
                        arrayList.add(route);
                    }
                }
                return arrayList;
            case 1:
                Language language = (Language) obj;
                Intrinsics.checkNotNullParameter(language, "it");
                return language.code;
            case 2:
                Language language2 = (Language) obj;
                Intrinsics.checkNotNullParameter(language2, "it");
                return language2.code;
            case 3:
                ImageRecord record = (ImageRecord) obj;
                Intrinsics.checkNotNullParameter(record, "it");
                return record.id;
            case 4:
                CoroutineContext.Element element = (CoroutineContext.Element) obj;
                // Returns the element only when it is copyable and null otherwise, so this mode
                // works as a combined filter and cast.
                if (element instanceof CopyableThreadContextElement) {
                    return (CopyableThreadContextElement) element;
                }
                return null;
            case 5:
                TranslationSettings appSettings = (TranslationSettings) obj;
                Intrinsics.checkNotNullParameter(appSettings, "it");
                // Builds a new settings value through copy, passing true as the only non-null
                // argument.
                return TranslationSettings.copy(appSettings, null, null, null, null, true, 31);
            case 6:
                OcrLine ocrLine = (OcrLine) obj;
                Intrinsics.checkNotNullParameter(ocrLine, "line");
                NormRect normRect = ocrLine.boundingBox;
                // A line with no bounding box reports 0 as its left edge.
                float f = 0.0f;
                if (normRect != null) {
                    f = normRect.left;
                }
                return Float.valueOf(f);
            case 7:
                // Parses group 1 as a decimal int and turns it into a char; otherwise keeps the whole match.
                MatchResult match = (MatchResult) obj;
                Intrinsics.checkNotNullParameter(match, "match");
                String str2 = match.getGroupValues().get(1);
                Intrinsics.checkNotNullParameter(str2, "<this>");
                CharsKt.checkRadix(10);
                int length = str2.length();
                int accumulated = 0;
                Integer num = null;
                // This block parses an int by hand. The digits build up as a negative number so
                // that Integer.MIN_VALUE fits, and any break out of the block leaves num null.
                parse: {
                    if (length != 0) {
                        char firstChar = str2.charAt(0);
                        int firstCompare = Intrinsics.compare(firstChar, 48);
                        int limit = -2147483647;
                        int index;
                        int negative;
                        // A first character below '0' can only be a sign. A lone sign, or any
                        // other character in that range, is not a number.
                        if (firstCompare < 0) {
                            if (length == 1) {
                                break parse;
                            }
                            if (firstChar == '+') {
                                negative = 0;
                                index = 1;
                            } else {
                                if (firstChar != '-') {
                                    break parse;
                                }
                                // A leading '-' allows the one extra unit of magnitude that
                                // Integer.MIN_VALUE needs. Setting negative means the sign flip at
                                // the end is skipped.
                                limit = Integer.MIN_VALUE;
                                index = 1;
                                negative = index;
                            }
                        } else {
                            index = 0;
                            negative = index;
                        }
                        // This starting value acts as a marker. The first time accumulated drops
                        // below it, limit / 10 is computed and checked instead, so an overflow is
                        // caught before the multiply.
                        int limitBeforeMultiply = -59652323;
                        while (true) {
                            if (index >= length) {
                                // For "65", accumulated ends at -65, and because there is no '-',
                                // it is flipped to 65.
                                num = negative != 0 ? Integer.valueOf(accumulated) : Integer.valueOf(-accumulated);
                                break;
                            }
                            // A non-digit anywhere stops the parse with num still null; "12a" is
                            // one example.
                            int digit = Character.digit((int) str2.charAt(index), 10);
                            if (digit < 0) {
                                break;
                            }
                            if (accumulated < limitBeforeMultiply) {
                                if (limitBeforeMultiply != -59652323) {
                                    break;
                                }
                                limitBeforeMultiply = limit / 10;
                                if (accumulated < limitBeforeMultiply) {
                                    break;
                                }
                            }
                            int scaled = accumulated * 10;
                            // Stops if subtracting this digit would pass the limit. For
                            // "2147483648" with no sign, the scaled value -2147483640 is below
                            // -2147483647 + 8, so num stays null; with a leading '-', the same
                            // digits parse to Integer.MIN_VALUE.
                            if (scaled < limit + digit) {
                                break;
                            }
                            accumulated = scaled - digit;
                            index++;
                        }
                    }
                }
                String ch = null;
                if (num != null) {
                    // The cast keeps only the low 16 bits, so 65 gives "A" and 65601 also gives
                    // "A".
                    ch = String.valueOf((char) num.intValue());
                }
                if (ch != null) {
                    return ch;
                }
                // If group 1 is not a valid int, the match text is kept unchanged.
                return match.getValue();
            case 8:
                MatchResult cellMatch = (MatchResult) obj;
                Intrinsics.checkNotNullParameter(cellMatch, "cellMatch");
                // Only group 1 is converted to plain text; the rest of the match is dropped.
                return HtmlTextUtils.htmlToText(cellMatch.getGroupValues().get(1), false);
            case 9:
                String str3 = (String) obj;
                Intrinsics.checkNotNullParameter(str3, "it");
                // Non-empty strings give true, so this mode can serve as a filter that drops empty
                // strings.
                if (str3.length() > 0) {
                    return true;
                }
                return false;
            case 10:
                List list2 = (List) obj;
                Intrinsics.checkNotNullParameter(list2, "row");
                // Joins the row's items with single spaces and no prefix or suffix. The limit of
                // -1 means no truncation, so "..." never appears.
                return CollectionsKt.joinToString(list2, " ", "", "", -1, "...", null);
            case 11:
                MatchResult numberMatch = (MatchResult) obj;
                Intrinsics.checkNotNullParameter(numberMatch, "it");
                String group2 = numberMatch.getValue();
                Float parsedFloat = null;
                try {
                    Regex floatRegex = NumberPatterns.FLOAT;
                    // Only text that the FLOAT pattern matches in full is parsed. Anything else,
                    // or a failed parse, becomes NaN, which mode 12 reports as false.
                    if (floatRegex.matches(group2)) {
                        parsedFloat = Float.valueOf(Float.parseFloat(group2));
                    }
                } catch (NumberFormatException ignored) {
                }
                if (parsedFloat != null) {
                    return parsedFloat;
                }
                return Float.valueOf(Float.NaN);
            case 12:
                // Gives true for any value that is not NaN, including infinities.
                return Boolean.valueOf(!Float.isNaN(((Float) obj).floatValue()));
            case 13:
                NormRect normRect2 = (NormRect) obj;
                Intrinsics.checkNotNullParameter(normRect2, "it");
                return Float.valueOf(normRect2.top);
            case 14:
                NormRect normRect3 = (NormRect) obj;
                Intrinsics.checkNotNullParameter(normRect3, "it");
                return Float.valueOf(normRect3.left);
            case 15:
                ImageRecord recordToFail = (ImageRecord) obj;
                Intrinsics.checkNotNullParameter(recordToFail, "it");
                // Marks the scan failed with an auth error.
                return ImageRecord.copy(recordToFail, null, RecordStatus.FAILED, null, ErrorKind.AUTH, null, 375);
            case 16:
                ImageRecord recordToFinish = (ImageRecord) obj;
                Intrinsics.checkNotNullParameter(recordToFinish, "it");
                // Marks the scan done with no blocks.
                return ImageRecord.copy(recordToFinish, null, RecordStatus.DONE, null, null, EmptyList.INSTANCE, 119);
            // Any mode above 16 returns the OCR line's text.
            default:
                OcrLine ocrLine2 = (OcrLine) obj;
                Intrinsics.checkNotNullParameter(ocrLine2, "it");
                return ocrLine2.text;
        }
    }
}
