package com.valtevel.woworker.utils;

/** The list handler of Html.fromHtml, under the name the event list uses. */
public class HtmlTagHandler extends HtmlListTagHandler {
}
