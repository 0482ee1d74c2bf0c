/*
 * Main-thread step that shows the keyword and its translation in the selection menu.
 */
package ui;

class DictionaryLookupTask implements Runnable {
    final DictionaryLookupCallback owner;
    final String translation;

    DictionaryLookupTask(DictionaryLookupCallback owner, String translation) {
        this.owner = owner;
        this.translation = translation;
    }

    @Override
    public void run() {
        // Any exception from the menu is printed and swallowed, so it does not propagate out of
        // the posted task.
        try {
            this.owner.selectionMenu.showSearchResult(this.owner.keyword, this.translation);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
