/*
 * Presents a LocalContest for display. The title and image pass through unchanged, the link gets
 * an app-view mode parameter, and the end date is formatted with a SimpleDateFormat supplied by
 * the caller. The formatter and string source are both transient. After deserialization, the
 * string source is fetched from CoreScope and a new formatter is built from the localized
 * CONSTEST_END_DATE pattern, so endDate keeps working.
 */
package ca.zenvazo.iheartradio.controller.viewdata.impl;

import ca.zenvazo.iheartradio.CoreScope;
import ca.zenvazo.iheartradio.LocalizedString;
import ca.zenvazo.iheartradio.controller.viewdata.LocalContestViewData;
import ca.zenvazo.iheartradio.model.LocalContest;

import com.dralanor.circumflex.LocalizedStringSource;
import com.dralanor.itch.core.ItchInject;
import com.dralanor.itch.core.ItchInjectable;
import com.dralanor.scratch.core.SCRATCHStringUtils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

@ItchInjectable
public class LocalContestViewDataImpl implements LocalContestViewData {

    private final LocalContest localContest;

    /**
     * This field is not serialized; readObject rebuilds it, because endDate would otherwise have
     * no formatter.
     */
    private transient SimpleDateFormat simpleDateFormat;

    @ItchInject
    public transient LocalizedStringSource stringSource;

    public LocalContestViewDataImpl(LocalContest localContest, SimpleDateFormat simpleDateFormat) {
        this.localContest = localContest;
        this.simpleDateFormat = simpleDateFormat;
        CoreScope.get().inject(this);
    }

    @Override
    public String title() {
        return localContest.title();
    }

    @Override
    public String imageUrl() {
        return localContest.image();
    }

    @Override
    public String url() {
        String url = localContest.link();
        if (SCRATCHStringUtils.isNotEmpty(url)) {
            // The parameter is joined with "&" when the link already has a query: "page?id=1"
            // becomes "page?id=1&mode=appview" and "page" becomes "page?mode=appview".
            String appendString = url.contains("?") ? "&mode=appview" : "?mode=appview";
            url += appendString;
        } else {
            // A link rejected by isNotEmpty comes back as an empty string, not as the raw value.
            url = "";
        }
        return url;
    }

    @Override
    public String endDate() {
        // The end date is taken as epoch milliseconds, the unit the Date constructor expects.
        return simpleDateFormat.format(new Date(localContest.endDate()));
    }


    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        stringSource = CoreScope.get().get(LocalizedStringSource.class);
        // The string source must be restored on the line above first, because the format pattern
        // comes from it.
        simpleDateFormat = new SimpleDateFormat(stringSource.get(LocalizedString.CONSTEST_END_DATE));
    }
}
