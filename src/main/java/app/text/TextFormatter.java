/*
 * Turns a list of data plus page metrics into displayable text.
 */
package app.text;

import java.util.List;

import app.paging.PageMetrics;

public interface TextFormatter {
   CharSequence format(List data, PageMetrics metrics);
}
