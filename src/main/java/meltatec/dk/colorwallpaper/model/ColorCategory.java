package meltatec.dk.colorwallpaper.model;

import java.util.List;

/**
 * A named group of colours, filled by gson from res/raw/colors.json.
 */
public class ColorCategory {
    private String name;
    private List<ColorInfo> colorInfos;

    public String getName() {
        return name;
    }

    public List<ColorInfo> getColorInfos() {
        return colorInfos;
    }
}
