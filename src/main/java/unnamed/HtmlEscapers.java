package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.annotations.GwtCompatible;

@Beta
@GwtCompatible
public final class HtmlEscapers {

  private HtmlEscapers() {}

  private static final StringTransform HTML_ESCAPER =
      EscaperBuilder.builder()
          .addEscape('"', "&quot;")
          .addEscape('\'', "&#39;")
          .addEscape('&', "&amp;")
          .addEscape('<', "&lt;")
          .addEscape('>', "&gt;")
          .build();

  /**
   * Returns a {@link StringTransform} that escapes the HTML characters {@code "}, {@code '},
   * {@code &}, {@code <} and {@code >} as entities.
   */
  public static StringTransform getHtmlEscaper() {
    return HTML_ESCAPER;
  }
}
