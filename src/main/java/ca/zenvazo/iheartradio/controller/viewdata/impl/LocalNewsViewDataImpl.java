/*
 * Presents a LocalNews item for display. The author, title and image pass through unchanged, the
 * publication date becomes a localized relative phrase, and a non-empty link gets an app-view mode
 * parameter. The string source needed for the date text is injected in the constructor.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import ca.zenvazo.iheartradio.CoreScope;
import ca.zenvazo.iheartradio.LocalizedString;
import ca.zenvazo.iheartradio.controller.viewdata.LocalNewsViewData;
import ca.zenvazo.iheartradio.model.LocalNews;
import ca.zenvazo.iheartradio.utils.DateHelper;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHStringUtils;

import java.util.Date;

@ItchInjectable
public class LocalNewsViewDataImpl implements LocalNewsViewData {

    private final LocalNews localNews;
    @ItchInject
    public transient LocalizedStringSource stringSource;

    public LocalNewsViewDataImpl(LocalNews localNews) {
        this.localNews = localNews;
        CoreScope.get().inject(this);
    }

    @Override
    public String authorName() {
        return localNews.authorName();
    }

    @Override
    public String title() {
        return localNews.title();
    }

    @Override
    public String publicationDate() {
        // Two steps: DateHelper turns the timestamp, read as epoch milliseconds, into a time-ago
        // phrase, and that phrase is then placed into the localized NEWS_PUBLISHED_DATE_AGO
        // template.
        String timeAgo = DateHelper.timeAgoForDate(new Date(localNews.publicationDate()), stringSource);
        return stringSource.get(LocalizedString.NEWS_PUBLISHED_DATE_AGO, timeAgo);
    }

    @Override
    public String imageUrl() {
        return localNews.image();
    }

    @Override
    public String url() {
        String url = localNews.link();
        if (SCRATCHStringUtils.isNotEmpty(url)) {
            // Uses "&" when the link already has a query, otherwise "?", so "page" becomes
            // "page?mode=appview".
            String appendString = url.contains("?") ? "&mode=appview" : "?mode=appview";
            url += appendString;
        } else {
            // An empty link yields "" rather than the raw value.
            url = "";
        }
        return url;
    }
}
