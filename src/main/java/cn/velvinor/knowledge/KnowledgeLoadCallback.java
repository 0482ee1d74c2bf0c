/*
 * Pair of hooks called when a knowledge refresh starts and when it ends.
 */
package cn.velvinor.knowledge;

public interface KnowledgeLoadCallback {
    public void onRefreshStart();

    public void onRefreshEnd();
}
