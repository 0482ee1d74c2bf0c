/*
 * Holds one share grid cell: label, icon resource, an id that callers use as the share type, and
 * whether it is selected.
 */
package cn.velvinor.share;

public class ShareTypeItem {
    public long id;
    public String name;
    public int resourceId;
    public boolean selected;
    /**
     * Defaults to true, keeping the selection mark's space while unselected; setKeepSpace returns
     * this so it chains after the constructor.
     */
    public boolean keepSpace = true;

    public ShareTypeItem(String name, int resourceId, long id, boolean selected) {
        this.name = name;
        this.resourceId = resourceId;
        this.id = id;
        this.selected = selected;
    }

    public ShareTypeItem setKeepSpace(boolean keep) {
        this.keepSpace = keep;
        return this;
    }
}
