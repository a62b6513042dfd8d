package meltatec.dk.colorwallpaper.model;

/**
 * One colour of res/raw/colors.json: the colour as an ARGB int, its name and its description.
 */
public class ColorInfo {
    private int color;
    private String name;
    private String description;

    public int getColor() {
        return color;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }
}
