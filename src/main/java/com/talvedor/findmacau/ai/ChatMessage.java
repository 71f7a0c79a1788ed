/*
 * Mutable model for one chat row. The sent flag is fixed at construction, while the content, the
 * loading flag and the recommendations are changed in place as an answer arrives.
 */
package com.talvedor.findmacau.ai;

import com.talvedor.findmacau.data.remote.dto.AiRecommendDto;

import java.util.List;

/**
 * One row of the AI chat: a sent question or a received (possibly still streaming) answer with
 * the recommendations attached when it completes.
 */
public class ChatMessage {

    private String content;
    private boolean sent;
    /**
     * Starts false, and only setLoading changes it.
     */
    private boolean loading;
    /**
     * Null until setRecommendDto is called, so callers must allow for a row with no list.
     */
    private List<AiRecommendDto> recommendDto;

    public ChatMessage(String content, boolean sent) {
        this.content = content;
        this.sent = sent;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSent() {
        return sent;
    }

    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public List<AiRecommendDto> getRecommendDto() {
        return recommendDto;
    }

    public void setRecommendDto(List<AiRecommendDto> recommendDto) {
        this.recommendDto = recommendDto;
    }
}
