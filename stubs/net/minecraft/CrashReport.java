// Stand-in for Minecraft's CrashReport: a title, its cause and categories of details.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class CrashReport {
    private final String title;
    private final Throwable exception;
    private final List<CrashReportCategory> categories = new ArrayList<>();

    private CrashReport(String title, Throwable exception) {
        this.title = title;
        this.exception = exception;
    }

    public static CrashReport forThrowable(Throwable exception, String title) {
        return new CrashReport(title, exception);
    }

    public CrashReportCategory addCategory(String name) {
        CrashReportCategory category = new CrashReportCategory(name);
        categories.add(category);
        return category;
    }

    public String getFriendlyReport() {
        StringBuilder report = new StringBuilder(title).append('\n').append(exception).append('\n');
        categories.forEach(category -> report.append(category.details));
        return report.toString();
    }
}
