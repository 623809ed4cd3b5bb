/*
 * Immutable description of one home tile. HomeFragment uses image as a compound drawable resource
 * and background as a background resource. It uses id as the category to open, unless isSolution
 * sends the tile to HomeListData.SOLUTION_ID instead.
 */
package letest.ncertbooks.model;

/**
 * A home tile: category id, title, image and background; isSolution tiles open the solution classes.
 */
public class PublisherModel {
    private final int id;
    private final String title;
    private final int image;
    private final int background;
    private final boolean isSolution;

    public PublisherModel(int id, String title, int image, int background, boolean isSolution) {
        this.id = id;
        this.title = title;
        this.image = image;
        this.background = background;
        this.isSolution = isSolution;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

    public int getBackground() {
        return background;
    }

    public boolean isSolution() {
        return isSolution;
    }
}
