/*
 * Stand-in for the mini-app engine's page: the address it shows.
 */
package com.alibaba.ariver.app.api;

public interface Page {
    String getPageURI();
}
