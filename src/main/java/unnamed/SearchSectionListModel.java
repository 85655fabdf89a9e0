package unnamed;

import java.io.Serializable;

/**
 * The section of the result list a search result belongs to: its title.
 */
public class SearchSectionListModel implements Serializable {
    public String title;
}
