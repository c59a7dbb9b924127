/*
 * Serializable settings for the challenge screens; the nested toolbar part is Serializable too, so
 * the whole object serializes together.
 */
package config;

import java.io.Serializable;

/**
 * How the challenge screens look: the theme they use and the toolbar's header text.
 */
public class UiCustomization implements Serializable {

    public static class ToolbarCustomization implements Serializable {
        private String headerText;

        public String getHeaderText() {
            return headerText;
        }

        public void setHeaderText(String headerText) {
            this.headerText = headerText;
        }
    }

    /**
     * Zero, the default, means no theme; UiCustomizer then keeps the context's own.
     */
    private int themeResId;
    private final ToolbarCustomization toolbarCustomization = new ToolbarCustomization();

    public int getThemeResId() {
        return themeResId;
    }

    public void setThemeResId(int themeResId) {
        this.themeResId = themeResId;
    }

    /**
     * Always returns the same instance, so header text set on it changes this customization.
     */
    public ToolbarCustomization toolbarCustomization() {
        return toolbarCustomization;
    }
}
