/*
 * Supplies two fixed web assets as Java strings: a navigation stylesheet and an HTML page that
 * lays out a 200px navigation column beside an iframe showing one sheet at a time. The two belong
 * together: the page's markup uses the nav, nav-list and nav-header classes, and its script
 * assigns setSelected, all of which the stylesheet styles. The page string holds dollar-prefixed
 * tokens such as $book, $range_option, $application_css, $worksheets_icons, $file_location and
 * $startup$. Nothing here replaces those tokens, so a caller that serves the string unchanged
 * shows them literally. Neither method reads or writes state, and there is no required call order.
 */
package fuck;

/**
 * Has no fields and no explicit constructor, so each instance behaves the same and the methods can
 * be called in any order or concurrently. The class is final, so these templates can only change
 * by editing the literals here, never through a subclass. Each method body is one concatenation of
 * string literals, which Java folds into a compile-time constant. As a result, every call returns
 * the same interned String rather than building a new one. Any edit must keep each piece a
 * literal, or that guarantee is lost.
 */
public final class HtmlTemplates {

    /**
     * Returns the navigation stylesheet as plain CSS text with no surrounding style tag. The
     * caller must wrap it or save it as a .css file before a browser will apply it. The
     * a.setSelected rule gives the link the page script marks a dark red bold look, so renaming
     * that class here also breaks the highlight set by markSelected and markSelectedInitial. The
     * .nav-list rules pair 15px side padding with -15px margins on each link and header. That
     * pairing lets a link's hover or active background stretch across the full list width while
     * its text stays indented.
     */
    public final String getNavStylesheet() {
        // Links directly inside .nav list items are fixed at 150px wide with nowrap and ellipsis,
        // so a long sheet name is cut off with dots rather than wrapping. Properties written with
        // a leading star, such as *width, *margin and *zoom, are only read by old Internet
        // Explorer versions and are ignored elsewhere. The :before and :after rules with display
        // table and clear both make the floated tab and pill items stay inside their container's
        // height. The quote characters inside content are escaped for Java, so they reach the
        // browser as an empty CSS string.
        return "img {\n" +
                "  max-width: 100%;\n" +
                "  vertical-align: middle;\n" +
                "  border: 0;\n" +
                "  -ms-interpolation-mode: bicubic;\n" +
                "}\n" +
                "body {\n" +
                "  margin: 0;\n" +
                "  font-family: Arial, sans-serif;\n" +
                "  font-size: 12px;\n" +
                "  line-height: 16px;\n" +
                "  color: #333333;\n" +
                "  background-color: #ffffff;\n" +

                "}\n"+
                "a {\n" +
                "  color: #000000;\n" +
                "  text-decoration: none;\n" +
                "}\n" +
                "a:hover {\n" +
                "  color: #000000;\n" +
                "  text-decoration: underline;\n" +
                "}\n" +
                "a.setSelected{\n" +
                "  color: #9d261d;\n" +
                "  font-weight: bold;\n" +
                "  text-decoration: none;\n" +
                "  text-shadow: none;\n" +
                "  background-color: transparent;\n" +
                "}\n" +
                "ul,\n" +
                "ol {\n" +
                "  padding: 0;\n" +
                "  margin: 0 0 8px 25px;\n" +
                "}\n" +
                "ul ul,\n" +
                "ul ol,\n" +
                "ol ol,\n" +
                "ol ul {\n" +
                "  margin-bottom: 0;\n" +
                "}\n" +
                ".nav {\n" +
                "  margin-left: 0;\n" +
                "  margin-bottom: 16px;\n" +
                "  list-style: none;\n" +
                "}\n" +
                ".nav > li > a {\n" +
                "  display: block;\n" +
                "  width:150px;\n" +
                "  white-space: nowrap;\n" +
                "  overflow: hidden;\n" +
                "  text-overflow: ellipsis;\n" +
                "}\n" +
                ".nav > li > a:hover {\n" +
                "  text-decoration: none;\n" +
                "  background-color: #f5f5f5;\n" +
                "}\n" +
                ".nav > .pull-right {\n" +
                "  float: right;\n" +
                "}\n" +
                ".nav .nav-header {\n" +
                "  display: block;\n" +
                "  padding: 3px 15px;\n" +
                "  font-size: 11px;\n" +
                "  font-weight: bold;\n" +
                "  line-height: 16px;\n" +
                "  color: #999999;\n" +
                "  text-shadow: 0 1px 0 rgba(255, 255, 255, 0.5);\n" +
                "  text-transform: uppercase;\n" +
                "}\n" +
                ".nav li + .nav-header {\n" +
                "  margin-top: 9px;\n" +
                "}\n" +
                ".nav-list {\n" +
                "  padding-left: 15px;\n" +
                "  padding-right: 15px;\n" +
                "  margin-bottom: 0;\n" +
                "}\n" +
                ".nav-list > li > a,\n" +
                ".nav-list .nav-header {\n" +
                "  margin-left: -15px;\n" +
                "  margin-right: -15px;\n" +
                "  text-shadow: 0 1px 0 rgba(255, 255, 255, 0.5);\n" +
                "}\n" +
                ".nav-list > li > a {\n" +
                "  padding: 3px 15px;\n" +
                "}\n" +
                ".nav-list > .active > a,\n" +
                ".nav-list > .active > a:hover {\n" +
                "  color: #ffffff;\n" +
                "  text-shadow: 0 -1px 0 rgba(0, 0, 0, 0.2);\n" +
                "  background-color: #1155cc;\n" +
                "}\n" +
                ".nav-list [class^=\"icon-\"] {\n" +
                "  margin-right: 2px;\n" +
                "}\n" +
                ".nav-list .divider {\n" +
                "  *width: 100%;\n" +
                "  height: 1px;\n" +
                "  margin: 7px 1px;\n" +
                "  *margin: -5px 0 5px;\n" +
                "  overflow: hidden;\n" +
                "  background-color: #e5e5e5;\n" +
                "  border-bottom: 1px solid #ffffff;\n" +
                "}\n" +
                ".nav-tabs,\n" +
                ".nav-pills {\n" +
                "  *zoom: 1;\n" +
                "}\n" +
                ".nav-tabs:before,\n" +
                ".nav-pills:before,\n" +
                ".nav-tabs:after,\n" +
                ".nav-pills:after {\n" +
                "  display: table;\n" +
                "  content: \"\";\n" +
                "}\n" +
                ".nav-tabs:after,\n" +
                ".nav-pills:after {\n" +
                "  clear: both;\n" +
                "}\n" +
                ".nav-tabs > li,\n" +
                ".nav-pills > li {\n" +
                "  float: left;\n" +
                "}\n" +
                ".nav-tabs > li > a,\n" +
                ".nav-pills > li > a {\n" +
                "  padding-right: 12px;\n" +
                "  padding-left: 12px;\n" +
                "  margin-right: 2px;\n" +
                "  line-height: 14px;\n" +
                "}\n" +
                ".nav-tabs {\n" +
                "  border-bottom: 1px solid #ddd;\n" +
                "}\n" +
                ".nav-tabs > li {\n" +
                "  margin-bottom: -1px;\n" +
                "}\n" +
                ".nav-tabs > li > a {\n" +
                "  padding-top: 8px;\n" +
                "  padding-bottom: 8px;\n" +
                "  line-height: 16px;\n" +
                "  border: 1px solid transparent;\n" +
                "  -webkit-border-radius: 4px 4px 0 0;\n" +
                "  -moz-border-radius: 4px 4px 0 0;\n" +
                "  border-radius: 4px 4px 0 0;\n" +
                "}\n" +
                ".nav-tabs > li > a:hover {\n" +
                "  border-color: #f5f5f5 #f5f5f5 #dddddd;\n" +
                "}\n" +
                ".nav-tabs > .active > a,\n" +
                ".nav-tabs > .active > a:hover {\n" +
                "  color: #555555;\n" +
                "  background-color: #ffffff;\n" +
                "  border: 1px solid #ddd;\n" +
                "  border-bottom-color: transparent;\n" +
                "  cursor: default;\n" +
                "}\n" +
                ".nav-pills > li > a {\n" +
                "  padding-top: 8px;\n" +
                "  padding-bottom: 8px;\n" +
                "  margin-top: 2px;\n" +
                "  margin-bottom: 2px;\n" +
                "  -webkit-border-radius: 5px;\n" +
                "  -moz-border-radius: 5px;\n" +
                "  border-radius: 5px;\n" +
                "}\n" +
                ".nav-pills > .active > a,\n" +
                ".nav-pills > .active > a:hover {\n" +
                "  color: #ffffff;\n" +
                "  background-color: #1155cc;\n" +
                "}\n" +
                ".nav-stacked > li {\n" +
                "  float: none;\n" +
                "}\n" +
                ".nav-stacked > li > a {\n" +
                "  margin-right: 0;\n" +
                "}\n" +
                ".nav-tabs.nav-stacked {\n" +
                "  border-bottom: 0;\n" +
                "}\n" +
                ".nav-tabs.nav-stacked > li > a {\n" +
                "  border: 1px solid #ddd;\n" +
                "  -webkit-border-radius: 0;\n" +
                "  -moz-border-radius: 0;\n" +
                "  border-radius: 0;\n" +
                "}\n" +
                ".nav-tabs.nav-stacked > li:first-child > a {\n" +
                "  -webkit-border-radius: 4px 4px 0 0;\n" +
                "  -moz-border-radius: 4px 4px 0 0;\n" +
                "  border-radius: 4px 4px 0 0;\n" +
                "}\n" +
                ".nav-tabs.nav-stacked > li:last-child > a {\n" +
                "  -webkit-border-radius: 0 0 4px 4px;\n" +
                "  -moz-border-radius: 0 0 4px 4px;\n" +
                "  border-radius: 0 0 4px 4px;\n" +
                "}\n" +
                ".nav-tabs.nav-stacked > li > a:hover {\n" +
                "  border-color: #ddd;\n" +
                "  z-index: 2;\n" +
                "}\n" +
                ".nav-pills.nav-stacked > li > a {\n" +
                "  margin-bottom: 3px;\n" +
                "}\n" +
                ".nav-pills.nav-stacked > li:last-child > a {\n" +
                "  margin-bottom: 1px;\n" +
                "}\n" +
                ".nav-tabs .dropdown-menu {\n" +
                "  -webkit-border-radius: 0 0 5px 5px;\n" +
                "  -moz-border-radius: 0 0 5px 5px;\n" +
                "  border-radius: 0 0 5px 5px;\n" +
                "}\n" +
                ".nav-pills .dropdown-menu {\n" +
                "  -webkit-border-radius: 4px;\n" +
                "  -moz-border-radius: 4px;\n" +
                "  border-radius: 4px;\n" +
                "}\n" +
                ".nav-tabs .dropdown-toggle .caret,\n" +
                ".nav-pills .dropdown-toggle .caret {\n" +
                "  border-top-color: #1155cc;\n" +
                "  border-bottom-color: #1155cc;\n" +
                "  margin-top: 6px;\n" +
                "}\n" +
                ".nav-tabs .dropdown-toggle:hover .caret,\n" +
                ".nav-pills .dropdown-toggle:hover .caret {\n" +
                "  border-top-color: #1155cc;\n" +
                "  border-bottom-color: #1155cc;\n" +
                "}\n" +
                ".nav-tabs .active .dropdown-toggle .caret,\n" +
                ".nav-pills .active .dropdown-toggle .caret {\n" +
                "  border-top-color: #333333;\n" +
                "  border-bottom-color: #333333;\n" +
                "}\n" +
                ".nav > .dropdown.active > a:hover {\n" +
                "  color: #000000;\n" +
                "  cursor: pointer;\n" +
                "}\n" +
                ".nav-tabs .open .dropdown-toggle,\n" +
                ".nav-pills .open .dropdown-toggle,\n" +
                ".nav > li.dropdown.open.active > a:hover {\n" +
                "  color: #ffffff;\n" +
                "  background-color: #999999;\n" +
                "  border-color: #999999;\n" +
                "}\n" +
                ".nav li.dropdown.open .caret,\n" +
                ".nav li.dropdown.open.active .caret,\n" +
                ".nav li.dropdown.open a:hover .caret {\n" +
                "  border-top-color: #ffffff;\n" +
                "  border-bottom-color: #ffffff;\n" +
                "  opacity: 1;\n" +
                "  filter: alpha(opacity=100);\n" +
                "}\n" +
                ".tabs-stacked .open > a:hover {\n" +
                "  border-color: #999999;\n" +
                "}";
    }

    /**
     * Returns the full frame page as HTML, with a leading comment block, a head holding the styles
     * and script, and a body with two divs. The $application_css token sits inside the inline
     * style element, ahead of the layout rules. Whatever replaces it is therefore overridden by
     * those later rules wherever both set the same property. The page also links application.css
     * by a relative path, so that file must be reachable next to the served page. The title and
     * the list header both repeat $range_option, so one substitution fills both places.
     */
    public final String getSheetFramePage() {
        // The 200px width of #framecontent, the left offset of #maincontent and the IE6 body
        // padding must stay equal, or the two columns overlap or leave a gap. init() sets the
        // iframe height to 90% of the largest of five document heights. For example, a largest
        // value of 800 gives "720px", and onresize reruns the same sizing. markSelected() clears
        // the className of every link in the navigation column and then marks the clicked one.
        // This also wipes any other class on those links. markSelectedInitial() assumes
        // $worksheets_icons produces at least one link, marks the first and loads its href into
        // the iframe, replacing the $startup$ source. Reaching the iframe's document this way
        // requires it to be same-origin.
        return "<!DOCTYPE html>\n"+"<!--\n" +
                "  ~ SAMPLESOFT CONFIDENTIAL\n" +
                "  ~ Unpublished Copyright (c) 2002-2015 Samplesoft Ltd, All Rights Reserved.\n" +
                "  ~\n" +
                "  ~ NOTICE:  All information contained herein is, and remains the property of Samplesoft Ltd.  The intellectual\n" +
                "  ~ and technical concepts contained herein are proprietary to Samplesoft Ltd and may be covered by U.S.\n" +
                "  ~ and Foreign Patents, patents in process, and are protected by trade secret or copyright law. Dissemination of this\n" +
                "  ~ information or reproduction of this material is strictly forbidden unless prior written permission is obtained from\n" +
                "  ~ Samplesoft Ltd.\n" +
                "  ~\n" +
                "  ~ The copyright notice above does not evidence any actual or intended publication or disclosure of this source code,\n" +
                "  ~ which includes  information that is confidential and/or proprietary, and is a trade secret, of Samplesoft Ltd.\n" +
                "  ~ ANY REPRODUCTION, MODIFICATION, DISTRIBUTION, PUBLIC  PERFORMANCE, OR PUBLIC DISPLAY OF OR\n" +
                "  ~ THROUGH USE  OF THIS  SOURCE CODE  WITHOUT  THE EXPRESS WRITTEN CONSENT OF COMPANY IS\n" +
                "  ~ STRICTLY PROHIBITED, AND IN VIOLATION OF APPLICABLE LAWS AND INTERNATIONAL TREATIES.  THE\n" +
                "  ~ RECEIPT OR POSSESSION OF THIS SOURCE CODE AND/OR RELATED INFORMATION DOES NOT CONVEY OR\n" +
                "  ~ IMPLY ANY RIGHTS TO REPRODUCE, DISCLOSE OR DISTRIBUTE ITS CONTENTS, OR TO MANUFACTURE, USE,\n" +
                "  ~ OR SELL ANYTHING THAT IT  MAY DESCRIBE, IN WHOLE OR IN PART.\n" +
                "  -->\n"+
                "\n"+
                "<html>\n"+
                "<head>\n"+
                "    <meta http-equiv=\"Content-Type\" content=\"text/html;charset=UTF-8\">\n"+
                "    <title>$book - $range_option</title>\n"+
                "    <link rel=\"stylesheet\" type=\"text/css\" href=\"application.css\">\n"+
                "    <style type=\"text/css\">\n"+
                "\n"+
                "        $application_css\n"+
                "\n"+
                "        body {\n"+
                "        margin: 0;\n"+
                "        padding: 0;\n"+
                "        border: 0;\n"+
                "        overflow: hidden;\n"+
                "        height: 100%;\n"+
                "        max-height: 100%;\n"+
                "        }\n"+
                "\n"+
                "        #framecontent {\n"+
                "        position: absolute;\n"+
                "        top: 0;\n"+
                "        bottom: 0;\n"+
                "        left: 0;\n"+
                "        width: 200px; /*Width of frame div*/\n"+
                "        height: 100%;\n"+
                "        overflow: auto; /*Disable scrollbars. Set to \"scroll\" to enable*/\n"+
                "        color: white;\n"+
                "        }\n"+
                "\n"+
                "        #maincontent {\n"+
                "        position: fixed;\n"+
                "        top: 0;\n"+
                "        left: 200px; /*Set left value to WidthOfFrameDiv*/\n"+
                "        right: 0;\n"+
                "        bottom: 0;\n"+
                "        overflow: auto;\n"+
                "        background: #fff;\n"+
                "        }\n"+
                "\n"+
                "        .innertube {\n"+
                "        margin: 15px; /*Margins for inner DIV inside each DIV (to provide padding)*/\n"+
                "        }\n"+
                "\n"+
                "        * html body {\n"+
                "        /*IE6 hack*/\n"+
                "        padding: 0 0 0 200px; /*Set value to (0 0 0 WidthOfFrameDiv)*/\n"+
                "        }\n"+
                "\n"+
                "        * html #maincontent {\n"+
                "        /*IE6 hack*/\n"+
                "        height: 100%;\n"+
                "        width: 100%;\n"+
                "        }\n"+
                "    </style>\n"+
                "    <script>\n"+
                "    function init() {\n"+
                "    var body = document.body, html = document.documentElement;\n"+
                "    var height = Math.max( body.scrollHeight, body.offsetHeight,html.clientHeight, html.scrollHeight, html.offsetHeight );\n"+
                "    document.getElementById(\"content_frame\").style.height = String(height * 0.9) +\"px\";\n"+
                "    }\n"+
                "\n"+
                "    function markSelected(obj) {\n"+
                "        var x = document.getElementById(\"framecontent\");\n"+
                "        var y = x.getElementsByTagName(\"a\");\n"+
                "        var i;\n"+
                "        for (i = 0; i < y.length; i++) {\n"+
                "            y[i].className = \"\";\n"+
                "        }\n"+
                "        obj.className = \"setSelected\";\n"+
                "    }\n"+
                "\n"+
                "    function markSelectedInitial() {\n"+
                "        var x = document.getElementById(\"framecontent\");\n"+
                "        x.getElementsByTagName(\"a\")[0].className = \"setSelected\";\n"+
                "        document.getElementById(\"content_frame\").contentWindow.document.location.href = x.getElementsByTagName(\"a\")[0].href;\n"+
                "    }\n"+
                "\n"+
                "    </script>\n"+
                "</head>\n"+
                "<body onload=\"init(); markSelectedInitial()\" onresize=\"init()\">\n"+
                "<div id=\"framecontent\">\n"+
                "    <div class=\"innertube\">\n"+
                "        <ul class=\"nav nav-list\">\n"+
                "            <li class=\"nav-header\">\n"+
                "                $range_option\n"+
                "            </li>\n"+
                "            $worksheets_icons\n"+
                "        </ul>\n"+
                "    </div>\n"+
                "</div>\n"+
                "<div id=\"maincontent\">\n"+
                "    <div class=\"innertube\">\n"+
                "        <iframe id=\"content_frame\" name=\"content_frame\" src=\"$file_location/sheets/$startup$.html\" style=\"width: 100%;border: none\"></iframe>\n"+
                "    </div>\n"+
                "</div>\n"+
                "</div>\n"+
                "</body>\n"+
                "</html>";
    }

}
