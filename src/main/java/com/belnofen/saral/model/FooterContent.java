package com.belnofen.saral.model;

import java.io.Serializable;

/**
 * The "FooterContent" object of a homeData reply. No code reads its contents (the footer post is
 * fetched from messageBoardFeeds); it is Serializable because HomePageData, which holds it, is
 * cached through Java serialization.
 */
public class FooterContent implements Serializable {
}
