// Stand-in for the maker's tool SDK ReportingInteractionMode: how a crash report is told to the user.
package com.obraren.tool.statistics.internal.crashreport;

public enum ReportingInteractionMode {
    SILENT,
    TOAST,
    NOTIFICATION
}
