// Stand-in for Minecraft's ReportedException: carries a crash report up to the game.
package net.minecraft;

public class ReportedException extends RuntimeException {
    private final CrashReport report;

    public ReportedException(CrashReport report) {
        this.report = report;
    }

    public CrashReport getReport() {
        return report;
    }
}
