// Stand-in for Minecraft's CrashReportCategory: named details, each taken when it is set.
package net.minecraft;

import java.util.concurrent.Callable;

public class CrashReportCategory {
    final StringBuilder details;

    CrashReportCategory(String name) {
        details = new StringBuilder("-- ").append(name).append(" --\n");
    }

    public void setDetail(String name, Callable<String> detail) {
        String value;
        try {
            value = detail.call();
        } catch (Exception e) {
            value = "~~ERROR~~ " + e;
        }
        details.append(name).append(": ").append(value).append('\n');
    }
}
