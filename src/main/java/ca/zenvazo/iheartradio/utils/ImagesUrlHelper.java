package ca.zenvazo.iheartradio.utils;

//
// Image urls pointing to one of the not accessible base urls get that base url replaced
// by the accessible one.
//
public class ImagesUrlHelper {

    /**
     * Every base url listed below is swapped for this one.
     */
    private static final String ACCESSIBLE_BASE_URL = "http://assets-one.example";

    private static final String[] NOT_ACCESSIBLE_BASE_URLS = {
            "http://origin-two.example",
            "http://origin-three.example"
    };

    /**
     * Given a a url, it analyzes the url to see if uses any the not accessible base urls
     * @param imageUrl the url to analyze
     * @return the base url that is not accessible or null if the url does not have any of the not accessible base urls
     */
    private static String findAnyNotAccessibleUrl(String imageUrl) {
        // The first matching entry in array order wins. The match may occur anywhere in the url,
        // not only at its start.
        for (String baseUrl : NOT_ACCESSIBLE_BASE_URLS) {
            if (imageUrl.contains(baseUrl)) {
                return baseUrl;
            }
        }
        return null;
    }

    /**
     * Given a a url, it analyzes the url to see if uses any the not accessible base urls, and if it finds any, it replaces it
     * with the accessible base url
     * @param imageUrl the url to analyze, and replace if necessary
     * @return the resulting url
     */
    public static String fixUrl(String imageUrl) {
        // A null url is returned unchanged.
        if (imageUrl != null) {
            String findResult = findAnyNotAccessibleUrl(imageUrl);
            if (findResult != null) {
                // Replaces every occurrence of the matched base url, not only the first.
                imageUrl = imageUrl.replace(findResult, ACCESSIBLE_BASE_URL);
            }
        }
        return imageUrl;
    }
}
