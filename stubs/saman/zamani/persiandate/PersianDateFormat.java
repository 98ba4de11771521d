/*
 * Stand-in for the PersianDate library's formatter, which no registry serves: the two
 * constructors and format(), for patterns of Y, m, d, H, i and s with Latin digits.
 */
package saman.zamani.persiandate;

import java.util.Locale;

public class PersianDateFormat {
    public enum PersianDateNumberCharacter { ENGLISH }

    private final String pattern;

    public PersianDateFormat(String pattern) {
        this(pattern, PersianDateNumberCharacter.ENGLISH);
    }

    public PersianDateFormat(String pattern, PersianDateNumberCharacter numberCharacter) {
        this.pattern = pattern;
    }

    public String format(PersianDate date) {
        StringBuilder out = new StringBuilder();
        for (char c : pattern.toCharArray()) {
            switch (c) {
                case 'Y': out.append(date.getShYear()); break;
                case 'm': out.append(String.format(Locale.US, "%02d", date.getShMonth())); break;
                case 'd': out.append(String.format(Locale.US, "%02d", date.getShDay())); break;
                case 'H': out.append(String.format(Locale.US, "%02d", date.getHour())); break;
                case 'i': out.append(String.format(Locale.US, "%02d", date.getMinute())); break;
                case 's': out.append(String.format(Locale.US, "%02d", date.getSecond())); break;
                default: out.append(c);
            }
        }
        return out.toString();
    }
}
