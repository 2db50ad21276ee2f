// Stand-in for the Bukkit server API (the host), with only the members this plugin, its tests and example call.
package org.bukkit.inventory.meta;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A written book's title, author and pages. */
public class BookMeta extends ItemMeta {
    private String title = "";
    private String author = "";
    private String[] pages = {};

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public List<String> getPages() {
        return new ArrayList<String>(Arrays.asList(pages));
    }

    public void setPages(String... pages) {
        this.pages = pages.clone();
    }

    @Override
    public BookMeta clone() {
        return (BookMeta) super.clone();
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof BookMeta)) return false;
        BookMeta book = (BookMeta) other;
        return title.equals(book.title) && author.equals(book.author) && Arrays.equals(pages, book.pages);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(new Object[]{title, author, Arrays.hashCode(pages)});
    }
}
