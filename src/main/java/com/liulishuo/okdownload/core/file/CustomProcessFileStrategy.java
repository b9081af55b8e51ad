/*
 * The file strategy of the app's process-wide OkDownload instance, installed by
 * CBApplication.onCreate; it keeps OkDownload's own handling of each task's output file.
 */
package com.liulishuo.okdownload.core.file;

public class CustomProcessFileStrategy extends ProcessFileStrategy {
}
