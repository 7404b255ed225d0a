/*
 * Holds the entities of a JSON:API document as the list itself, since it extends ArrayList,
 * together with the document's meta node and its first, previous, next and last paging links. The
 * setters fill these fields after construction, and each one stays null until it is set.
 */
package com.dralanor.scratch.core.jsonapi;

import com.dralanor.scratch.core.json.SCRATCHJsonNode;

import java.util.ArrayList;

/**
 * The entities of a JSON:API document, with its meta node and paging links.
 */
public class SCRATCHJsonApiEntityList<T> extends ArrayList<T> {
    /**
     * The document's meta object, kept as a node for callers to read.
     */
    private SCRATCHJsonNode meta;
    private String firstLink;
    private String previousLink;
    /**
     * The URL of the next page as text, or null when it was never set.
     */
    private String nextLink;
    private String lastLink;

    public SCRATCHJsonNode getMeta() {
        return meta;
    }

    public void setMeta(SCRATCHJsonNode meta) {
        this.meta = meta;
    }

    public String getFirstLink() {
        return firstLink;
    }

    public void setFirstLink(String firstLink) {
        this.firstLink = firstLink;
    }

    public String getPreviousLink() {
        return previousLink;
    }

    public void setPreviousLink(String previousLink) {
        this.previousLink = previousLink;
    }

    public String getNextLink() {
        return nextLink;
    }

    public void setNextLink(String nextLink) {
        this.nextLink = nextLink;
    }

    public String getLastLink() {
        return lastLink;
    }

    public void setLastLink(String lastLink) {
        this.lastLink = lastLink;
    }
}
