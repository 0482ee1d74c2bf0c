/*
 * Request callback that RecommentKnowledgeAction passes with its recommend request, holding the
 * creating action as its only state.
 */
package cn.velvinor.pellevex.knowledge;

import okhttp3.Headers;

import com.belderix.iydtools.net.RequestCallback;

class RecommendKnowledgeHandler extends RequestCallback {

    final RecommentKnowledgeAction action;

    RecommendKnowledgeHandler(RecommentKnowledgeAction action) {
        this.action = action;
    }

    @Override
    public void onFailure(int errorCode, String message, Throwable throwable) {

    }

    @Override
    public void onSuccess(int flag, Headers response, String json) {

    }
}
