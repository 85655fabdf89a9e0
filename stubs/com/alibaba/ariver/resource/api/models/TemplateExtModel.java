/*
 * Stand-in for the mini-app engine's template extension config (read from its JSON text).
 */
package com.alibaba.ariver.resource.api.models;

public class TemplateExtModel {
}
