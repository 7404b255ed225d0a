/*
 * Glide stream loader for String models. getUrl passes each model through ImagesUrlHelper.fixUrl,
 * and getHeaders attaches one shared Headers object that carries a Basic Authorization header. The
 * credentials come from the Environment given to the constructor. Factory builds a new loader on
 * every build call and takes the Environment from CoreScope.
 */
package ca.zenvazo.iheartradio;

import android.content.Context;
import android.util.Base64;

import ca.zenvazo.iheartradio.environment.Environment;
import ca.zenvazo.iheartradio.utils.ImagesUrlHelper;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.Headers;
import com.bumptech.glide.load.model.LazyHeaderFactory;
import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader;
import com.bumptech.glide.load.model.stream.StreamModelLoader;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;

public class IHeartUrlLoader extends BaseGlideUrlLoader<String> {

    private Headers headers;

    public IHeartUrlLoader(Context context, final Environment environment) {
        super(context);
        // The header is wrapped in a LazyHeaderFactory, so LazyHeaders computes its value on
        // demand rather than here in the constructor.
        headers = new LazyHeaders.Builder().addHeader("Authorization", new LazyHeaderFactory() {
            @Override
            public String buildHeader() {
                // Joins the credentials as user:password. For example, user "a" and password "b"
                // give "a:b", which encodes to "YTpi" and yields "Basic YTpi".
                String creds = environment.iHeartBasicAuthUser() + ":" + environment.iHeartBasicAuthPassword();
                // Starts as an empty array, so if the UTF-8 lookup throws, the header is still
                // built instead of failing.
                byte[] data = new byte[0];
                try {
                    data = creds.getBytes("UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // NO_WRAP keeps Base64 from inserting line breaks, which would split the header
                // value.
                return "Basic " + Base64.encodeToString(data, Base64.NO_WRAP);
            }
        }).build();
    }

    @Override
    protected String getUrl(String model, int width, int height) {
        return ImagesUrlHelper.fixUrl(model);
    }

    @Override
    protected Headers getHeaders(String model, int width, int height) {
        // The same Headers instance is returned for every model and size, so all image requests
        // send identical credentials.
        return headers;
    }

    public static class Factory implements ModelLoaderFactory<String, InputStream> {

        @Override
        public StreamModelLoader<String> build(Context context, GenericLoaderFactory factories) {
            // The Environment is looked up from CoreScope on each build, so that scope must hold
            // one before Glide builds this loader.
            return new IHeartUrlLoader(context, CoreScope.get().get(Environment.class));
        }

        @Override
        public void teardown() {
        }
    }
}
