package com.example.usapennystocks.models;

/**
 * One entry of the stock menu: its title, the URL of its stock list, whether that list has graphs
 * and the extension appended to its symbols for the graph.
 */
public class StockListItem {

    private String name, api, graph, extension;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getApi() {
        return api;
    }

    public void setApi(String api) {
        this.api = api;
    }

    public String getGraph() {
        return graph;
    }

    public void setGraph(String graph) {
        this.graph = graph;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
