package upload;

/**
 * Keys of the image upload response that UploadImageResponse reads: an array of images, each with
 * its id, url, name and type.
 */
public final class ImageUploadKeys {

    public static final String IMAGES = "images";
    public static final String ID = "id";
    public static final String URL = "url";
    public static final String NAME = "name";
    public static final String TYPE = "type";

    private ImageUploadKeys() {
    }
}
