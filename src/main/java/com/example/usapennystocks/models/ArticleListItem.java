/*
 * Carries one article's title, HTML content and date as plain strings, set one by one and read
 * back by the article list adapter.
 */
package com.example.usapennystocks.models;

/**
 * One article from the server; its content is HTML.
 */
public class ArticleListItem {

    /**
     * All three stay null until their setters run.
     */
    private String title, content, date;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
