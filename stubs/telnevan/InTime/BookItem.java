// Stand-in for the time plugin that this plugin depends on: a written book whose title, author and pages
// travel with its item stack, as the stack's book meta.
package telnevan.InTime;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.BookMeta;

public class BookItem {
    private final ItemStack item;

    public BookItem(ItemStack item) {
        this.item = item;
    }

    public String getTitle() {
        return meta().getTitle();
    }

    public String getAuthor() {
        return meta().getAuthor();
    }

    public String[] getPages() {
        return meta().getPages().toArray(new String[0]);
    }

    public void setTitle(String title) {
        BookMeta meta = meta();
        meta.setTitle(title);
        item.setItemMeta(meta);
    }

    public void setAuthor(String author) {
        BookMeta meta = meta();
        meta.setAuthor(author);
        item.setItemMeta(meta);
    }

    public void setPages(String[] pages) {
        BookMeta meta = meta();
        meta.setPages(pages);
        item.setItemMeta(meta);
    }

    public ItemStack getItemStack() {
        return item;
    }

    private BookMeta meta() {
        return (BookMeta) item.getItemMeta();
    }
}
