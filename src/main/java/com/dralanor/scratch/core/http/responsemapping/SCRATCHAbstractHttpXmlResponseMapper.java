/*
 * Parses an HTTP response body into an XML DOM document and passes it to the subclass's
 * mapDocument. Any failure while parsing or mapping is logged and becomes a null result instead of
 * an exception.
 */
package com.dralanor.scratch.core.http.responsemapping;

import com.dralanor.scratch.core.http.SCRATCHHttpResponse;
import com.dralanor.scratch.core.http.SCRATCHHttpResponseMapper;
import com.dralanor.scratch.core.logging.SCRATCHLogger;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;

/**
 *	Maps a server response to an object
 */
public abstract class SCRATCHAbstractHttpXmlResponseMapper<T> implements SCRATCHHttpResponseMapper<T> {

    /**
     * Final, so every subclass goes through the same parsing path. The caller gets null, never a
     * thrown exception, when anything goes wrong.
     */
    public final T mapObject(SCRATCHHttpResponse httpResponse) {
        Object result;

        try {
            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            try {
                // Turning off external general entities, external parameter entities and external
                // DTD loading keeps the parser from fetching outside resources that the document
                // names.
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                documentBuilderFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            } catch (ParserConfigurationException ignored) {
                // Not every parser supports these features
            }
            DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();

            // The streamed body is used first. Only when it is null does the code fall back to the
            // string body, encoded with the platform default charset because getBytes takes no
            // argument. A null string body throws, and the catch below turns that into null.
            InputStream inputStream = httpResponse.getBodyData();
            if (inputStream == null) {
                inputStream = new ByteArrayInputStream(httpResponse.getBody().getBytes());
            }
            final Document document = documentBuilder.parse(inputStream);
            result = mapDocument(document);
        } catch (Exception e) {
            SCRATCHLogger.e(SCRATCHAbstractHttpXmlResponseMapper.class.getName(), "Unable to parse XML document", e);
            result = null;
        }

        // Unchecked cast back to T. result only ever holds mapDocument's return value or null.
        return (T) result;
    }

    /**
     * Subclass hook that receives a fully parsed document. Any exception it throws is caught by
     * mapObject and turns into a null result.
     */
    protected abstract T mapDocument(Document document);
}
