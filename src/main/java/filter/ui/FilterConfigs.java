/*
 * Filter rule strings, indexed by their position in the filter list.
 */
package filter.ui;

/**
 * Filter rules in the renderer's config language, one per item of the filter list. The first is
 * no filter.
 */
public class FilterConfigs {
    /**
     * FilterAdapter makes one item per entry and reports taps by index, so reordering entries
     * changes which rule each item applies.
     */
    public static final String[] configs = {
            "",
            "@adjust saturation 0",
            "@adjust brightness 0.25",
            "@adjust contrast 1.5",
            "@adjust exposure 0.5",
            "@adjust hue 90",
            "@adjust sharpen 2"
    };
}
