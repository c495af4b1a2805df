package com.belnofen.saral.model;

/**
 * A content language (DataController's language table): the id the posts carry in their
 * "language" field and the name the language filter shows.
 */
public class Language {

    private String id;
    private String name;

    public Language(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
